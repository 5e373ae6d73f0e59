/*
 * Builds a fresh NotifyManager for each get call and asks the held provider for a Context every
 * time; create and the constructor only store that provider, so no Context is fetched until get
 * runs.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import javax.inject.Provider;

public final class NotifyManager_Factory implements Provider {
  private final Provider<Context> appContextProvider;

  public NotifyManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotifyManager get() {
    return newInstance(appContextProvider);
  }

  public static NotifyManager_Factory create(Provider<Context> appContextProvider) {
    return new NotifyManager_Factory(appContextProvider);
  }

  public static NotifyManager newInstance(Provider<Context> appContextProvider) {
    return new NotifyManager(appContextProvider.get());
  }
}
