/*
 * Supplies the app's shared objects, all derived from one App instance. The ReportLogger feeds the
 * Gson naming hook, and that Gson in turn feeds both the OkHttp interceptor chain and the Retrofit
 * converters. The client and the Gson then go into three TgService builds, which share
 * newRetrofitBuilder and differ only in their RxJava call adapter. The rest provide Picasso, a
 * Room database, an RxCache provider set and small helpers, each newly built per call.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AppModule {

    /**
     * Set once by the constructor, so provideApp, provideApplication and provideContext all return
     * this same object.
     */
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

    Gson provideGson(final ReportLogger storage) {
        return new GsonBuilder()
                .setFieldNamingStrategy(new ClassFieldNamingStrategy(field -> toLowerCaseFieldName(storage, field)))
                .registerTypeAdapterFactory(DateTypeAdapter.FACTORY)
                .registerTypeAdapterFactory(BoolTypeAdapter.FACTORY)
                .registerTypeAdapter(WarningFlags.class, WarningFlags.ADAPTER)
                .registerTypeAdapter(DeviceState.class, DeviceState.ADAPTER)
                .setVersion(1.1D)
                .create();
    }

    // Logs every field whose serialized name differs from its declared name after lower-casing
    private static String toLowerCaseFieldName(ReportLogger storage, Field f) {
        // Whatever translateName returns is used as the JSON name; the log call below never
        // changes the result.
        String newName = LowerCaseFieldNamingStrategy.INSTANCE.translateName(f);
        if (!newName.equals(f.getName())){
            storage.logMessage("不建议使用lowerCase: " + f);
        }
        return newName;
    }

    SettingsStore provideSettingsStore(Context context) {
        return new SettingsStore(context);
    }

    /**
     * Reads the user held by UserManager at the moment of the call; later changes to the current
     * user are not reflected in the returned value.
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
     * Timeouts are 10, 10 and 30 seconds, in that order. The interceptors are added in a fixed
     * order.
     */
    OkHttpClient provideOkHttpClient(Context context, UserManager userManager, Gson gson) {
        // OkHttp runs application interceptors in the order added on the way out and in reverse on
        // the way back, so each one sees the request as already changed by those above it. Moving
        // one changes what the later ones receive. Api::getBaseUrl, userManager::getCurrentUser
        // and Api::isV2Enabled are passed as method references, so each value is read whenever the
        // interceptor calls it rather than fixed at build time. The HttpLoggingInterceptor is set
        // to Level.NONE and logs nothing.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new BaseUrlInterceptor(Api::getBaseUrl))
                .addInterceptor(new RequestFieldInterceptor())
                .addInterceptor(new TimeErrorInterceptor(TgService.CODE_TIME_ERR))
                .addInterceptor(new AutoLoginInterceptor(context))
                .addInterceptor(new ErrorProcessInterceptor())
                .addInterceptor(new RealTimeInterceptor())
                .addInterceptor(new DataParamsInterceptor(gson))
                .addInterceptor(new InsertSignInterceptor(userManager::getCurrentUser, Api::isV2Enabled))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new HttpDecodedLoggingInterceptor(false))
                .build();
    }

    /**
     * Shares newRetrofitBuilder with the other TgService providers; only the call adapter
     * differs.
     */
    TgService provideTgServiceDefault(OkHttpClient client, Gson gson) {
        // RxJava2CallAdapterFactory.create() runs each call synchronously on whichever thread
        // subscribes, so callers choose the thread themselves.
        return newRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TgService.class);
    }

    /**
     * Retrofit tries converter factories in the order added and uses the first one that accepts
     * the type. Scalars therefore handles strings and primitives before Gson, and Gson comes last
     * because it accepts every type, so no factory after it would be reached. The base URL is read
     * once, when this builder is made.
     */
    private Retrofit.Builder newRetrofitBuilder(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(Api.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(DateConverterFactory.create())
                .addConverterFactory(ParamsConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client);
    }

    /**
     * Adds VideoThumbnailRequestHandler to Picasso's handlers; debug indicators and logging are
     * turned off.
     */
    Picasso providePicasso(Context context) {
        return new Picasso.Builder(context)
                .addRequestHandler(new VideoThumbnailRequestHandler())
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .build();
    }

    /**
     * Same as the default service except that the call adapter subscribes on Schedulers.io().
     */
    TgService provideTgServiceWithScheduler(OkHttpClient client, Gson gson) {
        // Every returned Observable subscribes on Schedulers.io(), so requests leave the caller's
        // thread without an explicit subscribeOn.
        return newRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(TgService.class);
    }

    /**
     * Same as the default service except that calls are made asynchronously.
     */
    TgService provideTgServiceRx(OkHttpClient client, Gson gson) {
        // createAsync sends each request through OkHttp's asynchronous enqueue, so it runs on
        // OkHttp's dispatcher threads.
        return newRetrofitBuilder(client, gson)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()
                .create(TgService.class);
    }

    PoiDatabase providePoiDatabase(Context context) {
        // Room opens the database lazily; PoiSQLiteInitializer, as a RoomDatabase.Callback, is
        // invoked by Room when the database is created or opened.
        return Room.databaseBuilder(context, PoiDatabase.class, PoiDatabase.DATABASE_NAME)
                .addCallback(new PoiSQLiteInitializer(context))
                .build();
    }

    RxCacheProviders provideRxCacheProviders(Context context) {
        File cacheDirectory = new File(context.getCacheDir(), "rx_cache");
        // A failed mkdirs is only logged, and building the cache carries on with the same
        // directory.
        if (!cacheDirectory.exists()) {
            if (!cacheDirectory.mkdirs()) {
                LogUtil.logWarning("RxCacheProviders", "create %s failed!!", cacheDirectory);
            }
        }

        // Caps the disk cache at 60 MB, stores entries as JSON through GsonSpeaker, and returns
        // expired data when the loader yields nothing. using() returns a proxy implementing
        // RxCacheProviders.
        RxCacheProviders provider = new RxCache.Builder()
                .setMaxMBPersistenceCache(60)
                .useExpiredDataIfLoaderNotAvailable(true)
                .persistence(cacheDirectory, new GsonSpeaker())
                .using(RxCacheProviders.class);
        return provider;
    }
}
