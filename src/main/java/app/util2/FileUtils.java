/*
 * Resolves the app's cache and files directories and creates subdirectories on demand.
 * getDirectory does the choosing, using the Context from AppContextProvider; getCacheDir and
 * getFilesDir call it with the external preference on. getSubDirectory builds on getCacheDir, and
 * LogUtils uses it for its log files.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;

import appcontext.AppContextProvider;

public class FileUtils {
    /**
     * mkdirs also creates missing parent directories; a path that already exists is returned
     * unchanged.
     */
    public static File ensureDirectory(File path) throws FileNotFoundException {
        if (!path.exists() && !path.mkdirs()) {
            throw new FileNotFoundException(path.toString());
        } else {
            return path;
        }
    }

    public static File getCacheDir() {
        return getDirectory(true, true);
    }

    public static File getSubDirectory(String name) {
        File dir = new File(getCacheDir(), name);

        try {
            ensureDirectory(dir);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return dir;
    }

    // Prefers external storage when isFirstChoice is set and it is mounted, else falls back to internal storage.
    public static File getDirectory(boolean cache, boolean isFirstChoice) {
        Context context = AppContextProvider.getContext();
        File dir = null;
        if (isFirstChoice && isExternalStorageMounted()) {
            if (cache) {
                // getExternalCacheDir and getExternalFilesDir can return null when the storage is
                // not usable; the null check below then falls back to internal storage.
                dir = context.getExternalCacheDir();
            } else {
                dir = context.getExternalFilesDir(null);
            }
        }

        if (dir == null) {
            if (cache) {
                dir = context.getCacheDir();
            } else {
                dir = context.getFilesDir();
            }
        }

        return dir;
    }

    public static File getFilesDir() {
        return getDirectory(false, true);
    }

    private static boolean isExternalStorageMounted() {
        boolean mounted;
        try {
            mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            // Any failure while reading the state counts as unmounted, which sends getDirectory to
            // internal storage.
            mounted = false;
        }

        return mounted;
    }
}
