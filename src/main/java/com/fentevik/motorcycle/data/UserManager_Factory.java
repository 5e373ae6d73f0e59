/*
 * Builds UserManager instances from providers of the global preferences, a ReportLogger and an
 * AnalyticsTracker, resolving all three on every get, so each call returns a new UserManager.
 */
package com.fentevik.motorcycle.data;

import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import javax.inject.Provider;

import app.util2.AnalyticsTracker;
import app.util2.ReportLogger;

public final class UserManager_Factory implements Provider {
  private final Provider<GlobalPrefManager> prefProvider;

  private final Provider<ReportLogger> errorReporterProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public UserManager_Factory(Provider<GlobalPrefManager> prefProvider,
      Provider<ReportLogger> errorReporterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.prefProvider = prefProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserManager get() {
    return newInstance(prefProvider, errorReporterProvider, analyticsProvider);
  }

  public static UserManager_Factory create(Provider<GlobalPrefManager> prefProvider,
      Provider<ReportLogger> errorReporterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new UserManager_Factory(prefProvider, errorReporterProvider, analyticsProvider);
  }

  public static UserManager newInstance(Provider<GlobalPrefManager> prefProvider,
      Provider<ReportLogger> errorReporterProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Each provider is queried once per build, left to right; errorReporterProvider supplies the
    // ReportLogger. The three argument types differ, so swapping their order would fail to
    // compile.
    return new UserManager(prefProvider.get(), errorReporterProvider.get(), analyticsProvider.get());
  }
}
