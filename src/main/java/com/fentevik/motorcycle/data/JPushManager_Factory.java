/*
 * Builds a new JPushManager on each get call from the Context its provider returns at that moment;
 * nothing is cached between calls.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import javax.inject.Provider;

public final class JPushManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public JPushManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JPushManager get() {
    return newInstance(contextProvider);
  }

  public static JPushManager_Factory create(Provider<Context> contextProvider) {
    return new JPushManager_Factory(contextProvider);
  }

  public static JPushManager newInstance(Provider<Context> contextProvider) {
    return new JPushManager(contextProvider.get());
  }
}
