package app.di;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.RxCacheProviders;
import com.fentevik.motorcycle.data.TreeStateRepository;
import com.fentevik.motorcycle.data.User;
import com.fentevik.motorcycle.data.UserManager;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.AutoLoginInterceptor;
import com.fentevik.motorcycle.data.api.BaseUrlInterceptor;
import com.fentevik.motorcycle.data.api.BoolTypeAdapter;
import com.fentevik.motorcycle.data.api.ClassFieldNamingStrategy;
import com.fentevik.motorcycle.data.api.DataParamsInterceptor;
import com.fentevik.motorcycle.data.api.DateConverterFactory;
import com.fentevik.motorcycle.data.api.DateTypeAdapter;
import com.fentevik.motorcycle.data.api.ErrorProcessInterceptor;
import com.fentevik.motorcycle.data.api.HttpDecodedLoggingInterceptor;
import com.fentevik.motorcycle.data.api.InsertSignInterceptor;
import com.fentevik.motorcycle.data.api.LowerCaseFieldNamingStrategy;
import com.fentevik.motorcycle.data.api.ParamsConverterFactory;
import com.fentevik.motorcycle.data.api.RealTimeInterceptor;
import com.fentevik.motorcycle.data.api.RequestFieldInterceptor;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.TimeErrorInterceptor;
import com.fentevik.motorcycle.data.api.VideoThumbnailRequestHandler;
import com.fentevik.motorcycle.data.db.PoiDatabase;
import com.fentevik.motorcycle.data.db.PoiSQLiteInitializer;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.settings.SettingsStore;
import app.util.DisplayFormatter;
import app.util.LogUtil;
import app.util2.AnalyticsTracker;
import app.util2.FirebaseLogger;
import app.util2.FirebaseReporter;
import app.util2.ReportLogger;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;
import vb.x_2;

/**
 * Holds the App passed in. The App, Application and Context providers all return that same
 * instance.
 */
public class AppModule {

    private App app;

    public AppModule(App app) {
        this.app = app;
    }

    App provideApp() {
        return app;
    }

    Application provideApplication() {
        return app;
    }

    DisplayFormatter provideSessionManager(Context context, UserManager userManager) {
        return new DisplayFormatter(context, userManager);
    }

    ReportLogger provideStorage() {
        return new FirebaseLogger();
    }

    /**
     * Every field name goes through toLowerCaseFieldName, so each renamed field is reported to
     * storage. Version 1.1 decides which versioned fields Gson includes.
     */
    Gson provideGson(final ReportLogger storage) {
        return new GsonBuilder()
                .setFieldNamingStrategy(new ClassFieldNamingStrategy(field -> toLowerCaseFieldName(storage, field)))
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(BoolTypeAdapter.FACTORY)
                .c(WarningFlags.class, WarningFlags.TYPE_ADAPTER)
                .c(DeviceState.class, DeviceState.TYPE_ADAPTER)
                .setVersion(1.1D)
                .create();
    }

    // Logs every field whose serialized name differs from its declared name after lower-casing
    private static String toLowerCaseFieldName(ReportLogger storage, Field f) {
        String newName = LowerCaseFieldNamingStrategy.INSTANCE.translateName(f);
        // Compares against the declared name, so fields the strategy leaves unchanged are not
        // reported.
        if (!newName.equals(f.getName())){
            // The message discourages lowercase naming and names the field.
            storage.logMessage("不建议使用lowerCase: " + f);
        }
        return newName;
    }

    SettingsStore provideSettingsStore(Context context) {
        return new SettingsStore(context);
    }

    /**
     * Returns whatever user userManager holds at the moment this is called.
     */
    User provideCurrentUser(UserManager userManager) {
        return userManager.getCurrentUser();
    }

    Context provideContext() {
        return app;
    }

    AnalyticsTracker provideKeyValueStore(Context context) {
        return new FirebaseReporter(context);
    }

    TreeStateRepository provideTreeStateRepository(Context context) {
        return new TreeStateRepository(context);
    }

    /**
     * Timeouts are 10, 10 and 30 seconds, in that order. The objects passed to a are added in a
     * fixed order.
     */
    x_2 provideOkHttpClient(Context context, UserManager userManager, Gson gson) {
        return new x_2.b_2()
                .d(10, TimeUnit.SECONDS)
                .j(10, TimeUnit.SECONDS)
                .h(30, TimeUnit.SECONDS)
                .i(true)
                .a(new BaseUrlInterceptor(Api::getBaseUrl))
                .a(new RequestFieldInterceptor())
                .a(new TimeErrorInterceptor(1002))
                .a(new AutoLoginInterceptor(context))
                .a(new ErrorProcessInterceptor())
                .a(new RealTimeInterceptor())
                .a(new DataParamsInterceptor(gson))
                .a(new InsertSignInterceptor(userManager::getCurrentUser, Api::isV2Enabled))
                .a(new gc.a_2().d(gc.a_2.a_3.NONE))
                .a(new HttpDecodedLoggingInterceptor(false))
                .b();
    }

    /**
     * Shares newRetrofitBuilder with the other TgService providers; only the ed.h_2 argument
     * differs.
     */
    TgService provideTgServiceDefault(x_2 client, Gson gson) {
        return newRetrofitBuilder(client, gson)
                .a(ed.h_2.d())
                .e()
                .d(TgService.class);
    }

    /**
     * Reads the base URL once, when the builder is created. Each call makes a fresh builder, so
     * the services share no builder state.
     */
    private dd.t_2.b_2 newRetrofitBuilder(x_2 client, Gson gson) {
        return new dd.t_2.b_2()
                .c(Api.getBaseUrl())
                .b(gd.k_2.d())
                .b(DateConverterFactory.create())
                .b(ParamsConverterFactory.create(gson))
                .b(fd.a_2.d(gson))
                .g(client);
    }

    Picasso providePicasso(Context context) {
        return new Picasso.Builder(context)
                .addRequestHandler(new VideoThumbnailRequestHandler())
                .c(false)
                .d(false)
                .build();
    }

    /**
     * Same as the default service except that ed.h_2.f receives aa.a_2.b().
     */
    TgService provideTgServiceWithScheduler(x_2 client, Gson gson) {
        return newRetrofitBuilder(client, gson)
                .a(ed.h_2.f(aa.a_2.b()))
                .e()
                .d(TgService.class);
    }

    /**
     * Same as the default service except that ed.h_2.e is used.
     */
    TgService provideTgServiceRx(x_2 client, Gson gson) {
        return newRetrofitBuilder(client, gson)
                .a(ed.h_2.e())
                .e()
                .d(TgService.class);
    }

    /**
     * PoiSQLiteInitializer is handed to the builder before build, with the same context.
     */
    PoiDatabase providePoiDatabase(Context context) {
        return Room.databaseBuilder(context, PoiDatabase.class, PoiDatabase.DATABASE_NAME)
                .a(new PoiSQLiteInitializer(context))
                .build();
    }

    RxCacheProviders provideRxCacheProviders(Context context) {
        File cacheDirectory = new File(context.getCacheDir(), "rx_cache");
        // If the directory is missing and mkdirs fails, only a warning is logged. The provider is
        // still built on that path.
        if (!cacheDirectory.exists()) {
            if (!cacheDirectory.mkdirs()) {
                LogUtil.logWarning("RxCacheProviders", "create %s failed!!", cacheDirectory);
            }
        }

        RxCacheProviders provider = new RxCache.Builder()
                .setMaxMBPersistenceCache(60)
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(cacheDirectory, new GsonSpeaker())
                .using(RxCacheProviders.class);
        return provider;
    }
}
