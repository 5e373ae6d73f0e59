/*
 * Holds one memoising Provider per app service and hands instances out through getters. The
 * constructor only wires providers together: each is wrapped in DoubleCheck, which builds its
 * value on the first get and returns that same value afterwards. Dependencies are passed as
 * providers or read inside lambdas, so building the component builds no service. A getter call
 * builds the requested service and, before it, any of its dependencies not yet built; later calls
 * to any getter reuse them.
 */
package app.di;

import android.content.Context;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.AlarmManager;
import com.fentevik.motorcycle.data.AlarmManager_Factory;
import com.fentevik.motorcycle.data.CacheStore;
import com.fentevik.motorcycle.data.DeviceCache;
import com.fentevik.motorcycle.data.DevicesRepository;
import com.fentevik.motorcycle.data.DevicesRepository_Factory;
import com.fentevik.motorcycle.data.FileDownloadManager;
import com.fentevik.motorcycle.data.FileDownloadManager_Factory;
import com.fentevik.motorcycle.data.JPushManager;
import com.fentevik.motorcycle.data.JPushManager_Factory;
import com.fentevik.motorcycle.data.LocationManager;
import com.fentevik.motorcycle.data.NotifyManager;
import com.fentevik.motorcycle.data.NotifyManager_Factory;
import com.fentevik.motorcycle.data.RxCacheProviders;
import com.fentevik.motorcycle.data.TreeStateRepository;
import com.fentevik.motorcycle.data.UpdateManager;
import com.fentevik.motorcycle.data.UpdateManager_Factory;
import com.fentevik.motorcycle.data.UpgradeRepository;
import com.fentevik.motorcycle.data.UserManager;
import com.fentevik.motorcycle.data.UserManager_Factory;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.pref.DefaultPrefManager;
import com.fentevik.motorcycle.data.pref.DefaultPrefManager_Factory;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager_Factory;
import com.fentevik.motorcycle.data.pref.UserPrefManager;
import com.fentevik.motorcycle.data.pref.UserPrefManager_Factory;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import app.ui.MainHandler;
import app.util.DisplayFormatter;
import app.util2.AnalyticsTracker;
import app.util2.LocaleManager;
import app.util2.ReportLogger;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

/**
 * The app's object graph, written by hand in the form a generated component takes: each service
 * is made once, when first asked for, from AppModule and the *_Factory classes.
 */
public class AppComponent {

    /**
     * Each field is a DoubleCheck-wrapped provider assigned once in the constructor; the getters
     * below only call get on them.
     */
    private final Provider<App> appProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ReportLogger> loggerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DefaultPrefManager> defaultPrefManagerProvider;
    private final Provider<GlobalPrefManager> globalPrefManagerProvider;
    private final Provider<UserPrefManager> userPrefManagerProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<DisplayFormatter> displayFormatterProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Three separate TgService singletons: the default one from the module and two built by their
     * own factories, all sharing the one OkHttpClient and Gson.
     */
    private final Provider<TgService> tgServiceProvider;
    private final Provider<TgService> tgServiceRxProvider;
    private final Provider<TgService> tgServiceWithSchedulerProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<DevicesRepository> devicesRepositoryProvider;
    private final Provider<TreeStateRepository> treeStateRepositoryProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<NotifyManager> notifyManagerProvider;
    private final Provider<JPushManager> jPushManagerProvider;
    private final Provider<FileDownloadManager> fileDownloadManagerProvider;
    private final Provider<UpdateManager> updateManagerProvider;
    private final Provider<UpgradeRepository> upgradeRepositoryProvider;
    private final Provider<MainHandler> mainHandlerProvider;
    private final Provider<RxCacheProviders> cacheProvidersProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<CacheStore> cacheStoreProvider;
    private final Provider<DeviceCache> deviceCacheProvider;
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<ActivityHelperRegistry> activityHelperRegistryProvider;
    private final Provider<LifecycleTracker> lifecycleTrackerProvider;
    private final Provider<app.settings.SettingsStore> settingsProvider;
    private final Provider<com.fentevik.motorcycle.widget.WebEngineSetup> webEngineSetupProvider;

    /**
     * Package-private, so it is made from within app.di, as AppComponentInitializer does with a
     * new AppModule. The order of assignments matters: a provider handed to a factory or read
     * inside a lambda must already be assigned, since the compiler rejects reading a final field
     * earlier. Lambdas call get only when their own provider is first asked, so each dependency is
     * built at that moment.
     */
    AppComponent(AppModule module) {
        appProvider = DoubleCheck.provider(ProvideAppFactory.create(module));
        contextProvider = DoubleCheck.provider(ProvideContextFactory.create(module));
        loggerProvider = DoubleCheck.provider(ProvideStorageFactory.create(module));
        analyticsProvider = DoubleCheck.provider(ProvideKeyValueStoreFactory.create(module, contextProvider));
        // Gson's factory takes the logger provider, so the first Gson request also builds the
        // logger.
        gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(module, loggerProvider));
        defaultPrefManagerProvider = DoubleCheck.provider(DefaultPrefManager_Factory.create(contextProvider));
        // GlobalPrefManager needs Gson and DefaultPrefManager as well as the context, so asking
        // for it builds those first if they do not exist yet.
        globalPrefManagerProvider = DoubleCheck.provider(
                GlobalPrefManager_Factory.create(contextProvider, gsonProvider, defaultPrefManagerProvider));
        userPrefManagerProvider = DoubleCheck.provider(UserPrefManager_Factory.create(contextProvider));
        // UserManager pulls in GlobalPrefManager, the logger and analytics; through
        // GlobalPrefManager it also reaches Gson and DefaultPrefManager.
        userManagerProvider = DoubleCheck.provider(
                UserManager_Factory.create(globalPrefManagerProvider, loggerProvider, analyticsProvider));
        displayFormatterProvider = DoubleCheck.provider(
                ProvideSessionManagerFactory.create(module, contextProvider, userManagerProvider));
        // The lambda hands built instances to the module, so the client's first get also builds
        // the context, the UserManager chain and Gson.
        okHttpClientProvider = DoubleCheck.provider(() -> module.provideOkHttpClient(
                contextProvider.get(), userManagerProvider.get(), gsonProvider.get()));
        // E.g. the first getTgService call runs this lambda: it gets the client, building it and
        // its chain as above, then Gson, which that chain has already built and is reused, then
        // the module's default service; a later getDevicesRepository reuses that service.
        tgServiceProvider = DoubleCheck.provider(
                () -> module.provideTgServiceDefault(okHttpClientProvider.get(), gsonProvider.get()));
        tgServiceRxProvider = DoubleCheck.provider(
                ProvideTgServiceRxFactory.create(module, okHttpClientProvider, gsonProvider));
        tgServiceWithSchedulerProvider = DoubleCheck.provider(
                ProvideTgServiceWithSchedulerFactory.create(module, okHttpClientProvider, gsonProvider));
        picassoProvider = DoubleCheck.provider(() -> module.providePicasso(contextProvider.get()));
        // DevicesRepository, and below it DeviceCache and UpgradeRepository, all sit on the
        // default TgService, not on the Rx or scheduler ones.
        devicesRepositoryProvider = DoubleCheck.provider(DevicesRepository_Factory.create(tgServiceProvider));
        treeStateRepositoryProvider = DoubleCheck.provider(
                () -> module.provideTreeStateRepository(contextProvider.get()));
        alarmManagerProvider = DoubleCheck.provider(AlarmManager_Factory.getInstance());
        notifyManagerProvider = DoubleCheck.provider(NotifyManager_Factory.create(contextProvider));
        jPushManagerProvider = DoubleCheck.provider(JPushManager_Factory.create(contextProvider));
        fileDownloadManagerProvider = DoubleCheck.provider(FileDownloadManager_Factory.create(contextProvider));
        // UpdateManager takes five providers, among them the App itself and the download and
        // notify managers, each still built only on first use.
        updateManagerProvider = DoubleCheck.provider(UpdateManager_Factory.create(contextProvider,
                fileDownloadManagerProvider, globalPrefManagerProvider, appProvider, notifyManagerProvider));
        upgradeRepositoryProvider = DoubleCheck.provider(() -> new UpgradeRepository(tgServiceProvider.get()));
        // Constructor references and dependency-free lambdas also go through DoubleCheck, so each
        // is built on its first get and shared after.
        mainHandlerProvider = DoubleCheck.provider(MainHandler::new);
        cacheProvidersProvider = DoubleCheck.provider(() -> module.provideRxCacheProviders(contextProvider.get()));
        locationManagerProvider = DoubleCheck.provider(LocationManager::new);
        cacheStoreProvider = DoubleCheck.provider(CacheStore::new);
        deviceCacheProvider = DoubleCheck.provider(() -> new DeviceCache(devicesRepositoryProvider.get()));
        localeManagerProvider = DoubleCheck.provider(() -> new LocaleManager(contextProvider.get()));
        activityHelperRegistryProvider = DoubleCheck.provider(ActivityHelperRegistry::new);
        // These last three are assigned in another order than declared; only assignment before use
        // matters, and the lifecycle tracker needs analytics, which is assigned earlier.
        webEngineSetupProvider = DoubleCheck.provider(com.fentevik.motorcycle.widget.WebEngineSetup::new);
        settingsProvider = DoubleCheck.provider(() -> module.provideSettingsStore(contextProvider.get()));
        lifecycleTrackerProvider = DoubleCheck.provider(() -> new LifecycleTracker(analyticsProvider.get()));
    }

    /**
     * Each getter returns the shared instance from its provider, building it and its dependencies
     * on the first call; DoubleCheck makes concurrent first calls agree on one instance.
     */
    public App getApp() {
        return appProvider.get();
    }

    public Context getContext() {
        return contextProvider.get();
    }

    public ReportLogger getLogger() {
        return loggerProvider.get();
    }

    public AnalyticsTracker getAnalytics() {
        return analyticsProvider.get();
    }

    public Gson getGson() {
        return gsonProvider.get();
    }

    public DefaultPrefManager getDefaultPrefManager() {
        return defaultPrefManagerProvider.get();
    }

    public GlobalPrefManager getGlobalPrefManager() {
        return globalPrefManagerProvider.get();
    }

    public UserPrefManager getUserPrefManager() {
        return userPrefManagerProvider.get();
    }

    public UserManager getUserManager() {
        return userManagerProvider.get();
    }

    public DisplayFormatter getDisplayFormatter() {
        return displayFormatterProvider.get();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClientProvider.get();
    }

    public TgService getTgService() {
        return tgServiceProvider.get();
    }

    public TgService getTgServiceRx() {
        return tgServiceRxProvider.get();
    }

    public TgService getTgServiceWithScheduler() {
        return tgServiceWithSchedulerProvider.get();
    }

    public Picasso picasso() {
        return picassoProvider.get();
    }

    public DevicesRepository getDevicesRepository() {
        return devicesRepositoryProvider.get();
    }

    public TreeStateRepository getTreeStateRepository() {
        return treeStateRepositoryProvider.get();
    }

    public AlarmManager getAlarmManager() {
        return alarmManagerProvider.get();
    }

    public NotifyManager notifyManager() {
        return notifyManagerProvider.get();
    }

    /** The system notifications the alarm pushes are shown in. */
    public androidx.core.app.NotificationManagerCompat getAlarmNotifier() {
        // Not held by a provider: each call asks NotificationManagerCompat.from with the shared
        // context, which is built on first use.
        return androidx.core.app.NotificationManagerCompat.from(getContext());
    }

    public com.fentevik.motorcycle.widget.WebEngineSetup getWebEngineSetup() {
        return webEngineSetupProvider.get();
    }

    public app.settings.SettingsStore getSettings() {
        return settingsProvider.get();
    }

    public JPushManager jPushManager() {
        return jPushManagerProvider.get();
    }

    public FileDownloadManager getFileDownloadManager() {
        return fileDownloadManagerProvider.get();
    }

    public UpdateManager getUpdateManager() {
        return updateManagerProvider.get();
    }

    public UpgradeRepository getUpgradeRepository() {
        return upgradeRepositoryProvider.get();
    }

    public MainHandler getMainHandler() {
        return mainHandlerProvider.get();
    }

    public RxCacheProviders getCacheProviders() {
        return cacheProvidersProvider.get();
    }

    public LocationManager locationManager() {
        return locationManagerProvider.get();
    }

    public CacheStore cacheStore() {
        return cacheStoreProvider.get();
    }

    public DeviceCache deviceCache() {
        return deviceCacheProvider.get();
    }

    public LocaleManager getLocaleManager() {
        return localeManagerProvider.get();
    }

    /** The main screen's name for the locale manager. */
    public LocaleManager getLocaleHelper() {
        // Same provider as getLocaleManager, so both names return one instance.
        return localeManagerProvider.get();
    }

    public ActivityHelperRegistry helperRegistry() {
        // One registry is shared app-wide, so the helper a screen registers replaces the one
        // registered before it.
        return activityHelperRegistryProvider.get();
    }

    public LifecycleTracker lifecycleTracker() {
        // One tracker for all screens: it keeps a single screen name, so the last attach decides
        // what refresh reports.
        return lifecycleTrackerProvider.get();
    }

    /**
     * The activities that ask for it (the web pages) have no members to inject, so it injects
     * nothing.
     */
    public AndroidInjector<android.app.Activity> getActivityInjector() {
        return activity -> {
        };
    }
}
