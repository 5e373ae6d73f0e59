/*
 * Provider that builds a new FileDownloadManager on every get call, asking the context provider
 * for a Context each time. create makes the factory, and the static newInstance does the
 * construction, so both paths build the instance the same way.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import javax.inject.Provider;

public final class FileDownloadManager_Factory implements Provider<FileDownloadManager> {
  private final Provider<Context> appContextProvider;

  public FileDownloadManager_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileDownloadManager get() {
    return newInstance(appContextProvider);
  }

  public static FileDownloadManager_Factory create(Provider<Context> appContextProvider) {
    return new FileDownloadManager_Factory(appContextProvider);
  }

  public static FileDownloadManager newInstance(Provider<Context> appContextProvider) {
    return new FileDownloadManager(appContextProvider.get());
  }
}
