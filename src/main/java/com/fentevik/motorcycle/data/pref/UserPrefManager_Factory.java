/*
 * Provider that creates a new UserPrefManager on each get(), pulling a context from its provider
 * every time. create() wraps the constructor, and the static provideInstance does the same work
 * without a factory instance.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import javax.inject.Provider;

public final class UserPrefManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public UserPrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPrefManager get() {
    return provideInstance(contextProvider);
  }

  public static UserPrefManager_Factory create(Provider<Context> contextProvider) {
    return new UserPrefManager_Factory(contextProvider);
  }

  public static UserPrefManager provideInstance(Provider<Context> contextProvider) {
    return new UserPrefManager(contextProvider.get());
  }
}
