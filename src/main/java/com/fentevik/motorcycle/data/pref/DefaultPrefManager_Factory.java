package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import na.a_2;

/**
 * Each get() builds a new DefaultPrefManager. The constructor is package-private, so this factory
 * must stay in this package.
 */
public final class DefaultPrefManager_Factory implements a_2 {
  private final a_2<Context> ctxProvider;

  public DefaultPrefManager_Factory(a_2<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DefaultPrefManager get() {
    return provideInstance(ctxProvider);
  }

  public static DefaultPrefManager_Factory create(a_2<Context> ctxProvider) {
    return new DefaultPrefManager_Factory(ctxProvider);
  }

  public static DefaultPrefManager provideInstance(a_2<Context> ctxProvider) {
    // The context is read from the provider on every call.
    return new DefaultPrefManager(ctxProvider.get());
  }
}
