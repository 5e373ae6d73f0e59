/*
 * Assembles UpdateManager instances from five providers: the Context, the file download manager,
 * the global preferences, the App and the notification manager. create and the constructor only
 * store the providers; get calls newInstance, which resolves each provider and builds a new
 * UpdateManager every time.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import javax.inject.Provider;

public final class UpdateManager_Factory implements Provider {
  /**
   * Providers are held rather than values, so dependencies are resolved only when an UpdateManager
   * is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<FileDownloadManager> fileDownloadManagerProvider;

  private final Provider<GlobalPrefManager> prefProvider;

  private final Provider<App> appProvider;

  private final Provider<NotifyManager> notifyManagerProvider;

  public UpdateManager_Factory(Provider<Context> appContextProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<GlobalPrefManager> prefProvider,
      Provider<App> appProvider,
      Provider<NotifyManager> notifyManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
    this.prefProvider = prefProvider;
    this.appProvider = appProvider;
    this.notifyManagerProvider = notifyManagerProvider;
  }

  @Override
  public UpdateManager get() {
    return newInstance(appContextProvider, fileDownloadManagerProvider, prefProvider, appProvider, notifyManagerProvider);
  }

  public static UpdateManager_Factory create(Provider<Context> appContextProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<GlobalPrefManager> prefProvider,
      Provider<App> appProvider,
      Provider<NotifyManager> notifyManagerProvider) {
    return new UpdateManager_Factory(appContextProvider, fileDownloadManagerProvider, prefProvider, appProvider, notifyManagerProvider);
  }

  public static UpdateManager newInstance(Provider<Context> appContextProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<GlobalPrefManager> prefProvider,
      Provider<App> appProvider,
      Provider<NotifyManager> notifyManagerProvider) {
    // Java evaluates arguments left to right, so each provider is queried once per build in the
    // listed order; that order must match the parameters of the UpdateManager constructor.
    return new UpdateManager(appContextProvider.get(), fileDownloadManagerProvider.get(), prefProvider.get(), appProvider.get(), notifyManagerProvider.get());
  }
}
