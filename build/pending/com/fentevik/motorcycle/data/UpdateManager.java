package com.fentevik.motorcycle.data;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
    private final MutableLiveData<Boolean> hasNewVersion = new MutableLiveData<>(false);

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
            checkUpdate(false);
        }
    }

    /** With no update source joined, a check finds no new version and hasNewVersion stays false. */
    public void checkUpdate(boolean showDialog) {
        hasNewVersion.setValue(false);
    }

    public LiveData<Boolean> getHasNewVersion() {
        return hasNewVersion;
    }

    /** Shows the update dialog only when a new version is known (never, while no source is joined). */
    public void showUpdateDialogIfNeeded(boolean force) {
    }

    /** Shows the notes of a just-installed version; none are kept while no source is joined. */
    public void showInfoDialog(Activity activity, boolean onlyOnce) {
    }
}
