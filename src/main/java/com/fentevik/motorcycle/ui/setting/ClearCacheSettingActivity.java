/*
 * Shows how much space the app's internal and external cache directories use, and deletes both
 * after the user confirms a dialog. On create and after each clear, refreshCacheSize measures the
 * directories through the shared schedulers transformer and writes the formatted size into
 * cacheSizeText, which the bound layout reads. Confirming the dialog puts a placeholder into that
 * text, deletes the files in the same way, then measures again. onCreate looks up a dialog already
 * held under the same tag and rebinds its positive listener, so a dialog restored with the screen
 * still calls back into the current activity.
 */
package com.fentevik.motorcycle.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.databinding.ClearCacheSettingBinding;
import com.fentevik.motorcycle.widget.dialog.AlertDialogFragment;

import io.reactivex.Observable;

import java.io.File;

import dialogs.DialogUtils;
import app.util.AppUtils;
import app.util.RxErrorUtil;

public class ClearCacheSettingActivity extends BaseActionBarActivity {

    /**
     * Starts empty, holds "..." while a clear runs, and otherwise holds the size formatted by
     * AppUtils.formatFileSize.
     */
    public final ObservableField<String> cacheSizeText = new ObservableField<>("");

    private void startClearCache() {
        cacheSizeText.set("...");
        // When the deletion completes, onCacheCleared measures again instead of assuming zero,
        // because deleteRecursively can stop partway.
        RxErrorUtil.fromRunnable(this::clearCacheFiles)
                .compose(RxErrorUtil.observableSchedulersTransformer()).subscribe(this::onCacheCleared, RxErrorUtil::reportError);
    }

    /**
     * Removes the cache directories themselves as well as their contents. The external cache is
     * touched only when the storage state is exactly MEDIA_MOUNTED.
     */
    public static void deleteCacheFiles(Context context) {
        File cacheDir = context.getCacheDir();
        deleteRecursively(cacheDir);
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            File folder = context.getExternalCacheDir();
            deleteRecursively(folder);
        }
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false and leaving
     * later siblings in place. A plain file skips the loop and is deleted directly. A null
     * argument returns false. Example: for dir holding a.txt and sub/b.txt, b.txt and sub are
     * removed before dir, and a.txt is removed in the order list() returns.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if(!success){
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Measures the same two roots that deleteCacheFiles deletes, under the same mounted check, so
     * the reported figure covers what a clear removes.
     */
    private static long computeCacheSize(Context context){
        File cacheDir = context.getCacheDir();
        long size = computeDirectorySize(cacheDir);
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            File folder = context.getExternalCacheDir();
            size += computeDirectorySize(folder);
        }
        return size;
    }

    /**
     * Adds file lengths recursively. For example, a 100-byte file plus a subfolder holding a
     * 50-byte file gives 150. Any exception is caught and logged, and the sum reached at that
     * level is returned. A failure inside a subfolder therefore only drops that subfolder's
     * remainder.
     */
    private static long computeDirectorySize(File dir) {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += computeDirectorySize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private void clearCacheFiles() {
        deleteCacheFiles(getApplicationContext());
    }

    private void onCacheCleared(Object ignored) {
        refreshCacheSize();
    }

    private void onConfirmClear(DialogInterface dialog, int which) {
        startClearCache();
    }

    /**
     * Returns a boxed Long so it can serve as the Callable for Observable.fromCallable in
     * refreshCacheSize.
     */
    private Long readCacheSize() {
        return computeCacheSize(getApplicationContext());
    }

    private void showCacheSize(Long size) {
        cacheSizeText.set(AppUtils.formatFileSize(size));
    }

    /**
     * Only the positive button gets a listener. The neutral cancel button triggers no work.
     */
    private void bindDialogListener(AlertDialogFragment dialog) {
        dialog.setPositiveListener(this::onConfirmClear);
    }

    private void refreshCacheSize() {
        Observable.fromCallable(this::readCacheSize)
                .compose(RxErrorUtil.observableSchedulersTransformer()).subscribe(this::showCacheSize, RxErrorUtil::reportError);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ClearCacheSettingActivity.class);
        context.startActivity(intent);
    }

    public void onClickView(View v) {
        // The tag passed to DialogUtils.show must match the one onCreate looks up, or a recreated
        // dialog loses its listener.
        AlertDialogFragment dialog =
                new AlertDialogFragment.Params(this)
                        .setMessage(R.string.confirm_clear_cache)
                        .setPositiveText(R.string.ok)
                        .setNeutralText(R.string.cancel)
                        .create2();
        bindDialogListener(dialog);
        DialogUtils.show(dialog, getSupportFragmentManager(), "tag_clear_cache_dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting_clear);
        ClearCacheSettingBinding binding = DataBindingUtil.setContentView(this, R.layout.setting_clear_cache);
        binding.setActivity(this);
        refreshCacheSize();

        // This runs after refreshCacheSize, so a restored dialog can start a clear while the first
        // measurement is still pending.
        AlertDialogFragment dialog = (AlertDialogFragment) getSupportFragmentManager().findFragmentByTag("tag_clear_cache_dialog");
        if (dialog != null) {
            bindDialogListener(dialog);
        }
    }
}
