/*
 * When the process attaches, records the start time and static instance, sets up logging, the
 * context provider and the dependency component, and points a field of an optional car-control
 * class at a folder under the files directory. collectModules overrides the ModularApplication
 * hook and adds a component for each module that ModuleComponent.create returns. onCreate
 * continues only in the main process. There it starts the component's services in a fixed order,
 * tracks the resumed activity and registers host services with ModuleManager. Other code reaches
 * the instance and component through the static getters.
 */
package com.fentevik.motorcycle;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;

import appcontext.AppContextProvider;

import com.fentevik.motorcycle.ui.base.MapFactory;
import com.squareup.picasso.Picasso;

import app.di.AppComponent;
import app.di.AppComponentInitializer;

import host.HostExtension;
import host.HostService;

import java.io.File;
import java.util.List;

import logging.AndroidLogger;
import logging.LogForest;

import modular.ModularApplication;
import modular.ModuleComponent;
import modular.ModuleManager;

import util.ActivityLifecycleAdapter;
import app.util2.FileUtils;
import app.util2.LogUtils;
import util.ProcessUtils;
import app.util2.ReflectUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

public class App extends ModularApplication implements HasActivityInjector {

    /**
     * Assigned before super.attachBaseContext, so it is already set while the base class attaches;
     * null before that.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Written only by the lifecycle callbacks registered in onCreate: set on resume, cleared to
     * null on pause. It is null whenever no activity is resumed, and it is never set outside the
     * main process.
     */
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Elapsed-realtime milliseconds since boot, captured as the first step of attachBaseContext,
     * before any other setup.
     */
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    /**
     * Package-private with no injection annotation; AppInjector.injectActivityProvider writes it,
     * and activityInjector returns null until then.
     */
    DispatchingAndroidInjector<Activity> activityProvider;

    /**
     * Built in attachBaseContext. onCreate and onConfigurationChanged read it through
     * getComponent, so it must exist before either of them runs.
     */
    public static AppComponent component;

    public static AppComponent getComponent() {
        return component;
    }

    /**
     * Loaded by class name and checked against null before the CARDVR_PATH step. It is also passed
     * to ModuleComponent.create.
     */
    public static final Class<? extends ModuleComponent> carControlApplication =
            ReflectUtils.loadClass("com.car.control.CarControlApplication");

    public static final Class<? extends ModuleComponent> flutterModuleContext =
            ReflectUtils.loadClass("cn.selrora.flutter.FlutterModuleContext");

    @Override
    protected void attachBaseContext(Context base) {
        startTime = SystemClock.elapsedRealtime();

        instance = this;

        super.attachBaseContext(base);

        // 日志打印
        LogForest.shared.plant(
                new AndroidLogger()
                        .withMinLevel(5));
        // 初始化上下文提供者
        AppContextProvider.init(this);
        // 初始化依赖注入
        component = AppComponentInitializer.createAppComponent(this);

        // 设置 CARDVR_PATH 目录
        if (carControlApplication != null) {
            // Sets a static field on another class by reflection to an absolute path such as
            // <filesDir>/car-assist. Reflection failures are only printed, so startup carries on
            // without the field set.
            try {
                ReflectUtils.setStaticField("com.car.control.Custom", "CARDVR_PATH",
                        null, new File(FileUtils.getFilesDir(), "car-assist").getAbsolutePath());
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void collectModules(List<ModuleComponent> list) {
        // 初始化模块管理器
        ModuleManager.getInstance().init(this);
        // 车辆控制模块
        ModuleComponent carControlComponent = ModuleComponent.create(carControlApplication, this);
        // A null component is skipped, so the list ends up with zero, one or two entries.
        if (carControlComponent != null) {
            list.add(carControlComponent);
        }
        // FLUTTER模块
        ModuleComponent flutterModuleComponent = ModuleComponent.create(flutterModuleContext, this);
        if (flutterModuleComponent != null) {
            list.add(flutterModuleComponent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Secondary processes stop here after logging their name, so none of the services below
        // start in them.
        if (!ProcessUtils.isMainProcess(this)) {
            LogUtils.debug(String.format("子进程: %s", ProcessUtils.currentProcessName()));
            return;
        }

        // 启动位置服务
        getComponent().locationManager().start(this);
        // 启动缓存服务
        getComponent().cacheStore().start(this);
        // 启动会话服务
        getComponent().getUserManager().restore();
        // 启动通知管理器
        getComponent().notifyManager().createNotificationChannels();
        // Installs the component's Picasso as the global singleton; Picasso accepts this only
        // once, before Picasso.get is first used.
        Picasso.setSingletonInstance(getComponent().picasso());
        // 启动极光推送
        getComponent().jPushManager().initJPush();
        // 启动升级管理器
        getComponent().getUpdateManager().start();
        // 初始化地图厂商
        MapFactory.initSdk(this);

        // 注册Activity生命周期
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                currentActivity = null;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                currentActivity = activity;
            }
        });

        // The empty bodies compile only if neither interface has abstract methods. Lookups through
        // ModuleManager therefore get the interfaces' default behaviour.
        ModuleManager.getInstance().register(HostService.class, new HostService() {
        });
        ModuleManager.getInstance().register(HostExtension.class, new HostExtension() {
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Uses the same main-process guard as onCreate, so state is refreshed only in the process
        // where the services were started.
        if (!ProcessUtils.isMainProcess(this)) {
            LogUtils.debug(String.format("子进程: %s", ProcessUtils.currentProcessName()));
            return;
        }

        // 恢复会话
        getComponent().getUserManager().restore();
        // 更新极光推送
        getComponent().jPushManager().checkLanguageChange();
        // 更新通知管理器
        getComponent().notifyManager().createNotificationChannels();
        // 更新设备缓存
        getComponent().deviceCache().onConfigurationChanged(newConfig);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Returns whatever AppInjector stored, or null if injectActivityProvider has not been
        // called.
        return activityProvider;
    }
}
