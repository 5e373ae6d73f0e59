package com.fentevik.motorcycle.data;

import android.content.Context;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import java.util.concurrent.TimeUnit;

/**
 * App updates: App starts it, and it checks for a new version at most once a day. The update
 * sources (GooglePlayUpdater, FirUpdater, CoolApkUpdater, NoneUpdater) are not joined yet, so a
 * check finds no new version.
 */
public class UpdateManager {

    private static final long CHECK_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    private final Context appContext;
    private final FileDownloadManager fileDownloadManager;
    private final GlobalPrefManager pref;
    private final App app;
    private final NotifyManager notifyManager;

    public UpdateManager(Context appContext, FileDownloadManager fileDownloadManager,
                         GlobalPrefManager pref, App app, NotifyManager notifyManager) {
        this.appContext = appContext;
        this.fileDownloadManager = fileDownloadManager;
        this.pref = pref;
        this.app = app;
        this.notifyManager = notifyManager;
    }

    public void start() {
        checkUpdateIfDue();
    }

    public void checkUpdateIfDue() {
        long now = System.currentTimeMillis();
        if (now - pref.getAutoCheckUpdateTime() >= CHECK_INTERVAL_MS) {
            pref.setAutoCheckUpdateTime(now);
            checkUpdate();
        }
    }

    public void checkUpdate() {
    }

    public boolean getHasNewVersion() {
        return false;
    }
}
