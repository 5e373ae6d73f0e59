package com.fentevik.motorcycle.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

import app.util.LogUtil;
import app.util.RxErrorUtil;
import cn.selrora.tracker.R;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * App updates: App starts it, and it checks for a new version at most once a day through the
 * default variant's update source (GooglePlayUpdater, the server's datamotor/api/open/app).
 */
public class UpdateManager {

    private static final long CHECK_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    private final Context appContext;
    private final FileDownloadManager fileDownloadManager;
    private final GlobalPrefManager pref;
    private final App app;
    private final NotifyManager notifyManager;
    private final MutableLiveData<Boolean> hasNewVersion = new MutableLiveData<>(false);
    /** The update apk being downloaded. */
    private long downloadId = FileDownloadManager.NO_DOWNLOAD_ID;
    private final Updater updater;
    private UpdateInfo updateInfo;

    /** Orders version names by their dot-separated numbers ("1.2.10" after "1.2.9"); a missing or non-numeric part counts as 0. */
    public static final Comparator<String> versionNameComparator = (first, second) -> {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Integer.compare(versionPart(a, i), versionPart(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    };

    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public UpdateManager(Context appContext, FileDownloadManager fileDownloadManager,
                         GlobalPrefManager pref, App app, NotifyManager notifyManager) {
        this.appContext = appContext;
        this.fileDownloadManager = fileDownloadManager;
        this.pref = pref;
        this.app = app;
        this.notifyManager = notifyManager;
        this.updater = new GooglePlayUpdater(appContext);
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

    /** Asks the update source; a new version is kept and offered in the update dialog. */
    public void checkUpdate(boolean showDialog) {
        updater.checkUpdate()
                .compose(RxErrorUtil.singleIoMainTransformer())
                .subscribe(info -> onChecked(info, showDialog), RxErrorUtil::reportError);
    }

    private void onChecked(UpdateInfo info, boolean showDialog) {
        updateInfo = info;
        hasNewVersion.setValue(!info.isPlaceholder());
        showUpdateDialogIfNeeded(showDialog);
    }

    /** Downloads the new apk (the receiver installs it when done), or opens the update page. */
    private void startUpdate(Activity activity) {
        if (!updateInfo.getApkUrl().isEmpty()) {
            downloadId = fileDownloadManager.enqueueDownload(updateInfo.getApkUrl(), "update.apk",
                    appContext.getString(R.string.app_name), updateInfo.getVersionName(), true, true);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getPageUrl())));
        }
    }

    public long getDownloadId() {
        return downloadId;
    }

    /** Opens the package installer on a finished download; does nothing while it is not finished. */
    public static void tryInstallDownloadedApk(Context context, FileDownloadManager fileDownloadManager, long downloadId) {
        Uri uri = fileDownloadManager.getDownloadUri(downloadId);
        if (uri == null) {
            return;
        }
        // The installer reads the apk through the app's file provider (a file:// address may not leave the app).
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, "cn.selrora.tracker.ShareFileProvider", new File(uri.getPath())),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.logWarning("UpdateManager", "no installer: %s", e);
        }
    }

    public LiveData<Boolean> getHasNewVersion() {
        return hasNewVersion;
    }

    /** Shows the update dialog on the current screen when a new version is known. */
    public void showUpdateDialogIfNeeded(boolean force) {
        Activity activity = app.getCurrentActivity();
        if (hasNewVersion.getValue() != Boolean.TRUE || activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(updateInfo.getVersionName())
                .setMessage(updateInfo.getChangeLog())
                .setPositiveButton(R.string.ok, (dialog, which) -> startUpdate(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Shows the notes of a just-installed version; none are kept while no source is joined. */
    public void showInfoDialog(Activity activity, boolean onlyOnce) {
    }
}
