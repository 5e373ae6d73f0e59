package com.fentevik.motorcycle.data;

import android.content.Context;

import na.a_2;

public final class FileDownloadManager_Factory implements a_2<FileDownloadManager> {
  private final a_2<Context> appContextProvider;

  public FileDownloadManager_Factory(a_2<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileDownloadManager get() {
    // Each get() creates a new manager and resolves the context provider again.
    return newInstance(appContextProvider);
  }

  public static FileDownloadManager_Factory create(a_2<Context> appContextProvider) {
    return new FileDownloadManager_Factory(appContextProvider);
  }

  /**
   * The context is taken from the provider once, at construction.
   */
  public static FileDownloadManager newInstance(a_2<Context> appContextProvider) {
    return new FileDownloadManager(appContextProvider.get());
  }
}
