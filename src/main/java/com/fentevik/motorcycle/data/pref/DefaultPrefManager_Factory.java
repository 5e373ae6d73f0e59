/*
 * Provider that builds a DefaultPrefManager from a context provider. Neither get() nor
 * provideInstance keeps the result, so each call creates a fresh manager with its own empty cache
 * over the same default preferences.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import javax.inject.Provider;

public final class DefaultPrefManager_Factory implements Provider {
  private final Provider<Context> ctxProvider;

  public DefaultPrefManager_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public DefaultPrefManager get() {
    return provideInstance(ctxProvider);
  }

  public static DefaultPrefManager_Factory create(Provider<Context> ctxProvider) {
    return new DefaultPrefManager_Factory(ctxProvider);
  }

  public static DefaultPrefManager provideInstance(Provider<Context> ctxProvider) {
    // The context is fetched from the provider anew on every call.
    return new DefaultPrefManager(ctxProvider.get());
  }
}
