package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import na.a_2;

/**
 * Each get() builds a new UserPrefManager. The constructor is package-private, so this factory
 * must stay in this package.
 */
public final class UserPrefManager_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  public UserPrefManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPrefManager get() {
    return provideInstance(contextProvider);
  }

  public static UserPrefManager_Factory create(a_2<Context> contextProvider) {
    return new UserPrefManager_Factory(contextProvider);
  }

  public static UserPrefManager provideInstance(a_2<Context> contextProvider) {
    // The context is read from the provider on every call.
    return new UserPrefManager(contextProvider.get());
  }
}
