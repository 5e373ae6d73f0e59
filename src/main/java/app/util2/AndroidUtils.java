/*
 * Static helpers that read facts about the running app and device: SDK level checks, theme colour,
 * heap limit, manifest meta-data, signing certificate digests, version info and screen
 * configuration, plus a wrapped activity start. The methods share no state, and each one queries
 * only the Context it is given. The PackageManager lookups catch their checked failures, print the
 * stack trace and return a fallback (null, -1 or "0.0.0") instead of throwing. isAtLeastP picks
 * which version-code field getVersionCode reads, and LocaleUtils relies on isAtLeastN.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidUtils {
    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastNMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Resolves android.R.attr.colorBackground against the theme of the given context, so different
     * themed contexts can give different colours.
     */
    public static int getWindowBackgroundColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        // The default is opaque white. The TypedArray must be recycled only after reading.
        int c = a.getColor(0, Color.WHITE);
        a.recycle();
        return c;
    }

    // Uses the large memory class when the app declares largeHeap.
    public static int getMemoryClassMb(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // FLAG_LARGE_HEAP is set when the manifest requests a large heap; both ActivityManager
        // values are per-app heap limits in megabytes.
        boolean isLargeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        return isLargeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
    }

    public static String getMetaDataString(Context context, String metaKey) {
        try {
            // Without GET_META_DATA the returned ApplicationInfo does not have metaData filled in.
            android.content.pm.ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle b = ai.metaData;
            // metaData is null when the manifest declares no meta-data; a missing key or a
            // non-string value also yields null.
            return b != null ? b.getString(metaKey) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Colon-separated hex digests of the app's signing certificates.
    public static String[] getSigningCertificateDigests(Context context, String algorithm) {
        try {
            // GET_SIGNATURES fills packageInfo.signatures with one entry per signing certificate.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String[] digests = new String[packageInfo.signatures.length];
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

            for(int i = 0; i < packageInfo.signatures.length; ++i) {
                // Each certificate's encoded bytes are hashed on their own, giving one digest
                // string per signature in the same order.
                messageDigest.update(packageInfo.signatures[i].toByteArray());
                byte[] digest = messageDigest.digest();
                messageDigest.reset();
                StringBuilder hexString = new StringBuilder();

                for(int j = 0; j < digest.length; ++j) {
                    if (j != 0) {
                        hexString.append(":");
                    }

                    // Masking with 255 turns a signed byte into 0..255, so -1 becomes "ff"; a
                    // one-digit result such as "a" is padded below to "0a".
                    String s = Integer.toHexString(digest[j] & 255);
                    if (s.length() == 1) {
                        hexString.append("0");
                    }

                    hexString.append(s);
                }

                digests[i] = hexString.toString();
            }

            return digests;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From P on the full 64-bit version code is read; before that the int versionCode is
            // widened to long.
            return isAtLeastP() ? pInfo.getLongVersionCode() : (long)pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 signals that the package lookup failed.
            return -1L;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0.0.0";
        }
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Only ActivityNotFoundException is wrapped in a checked Exception, with the original as its
     * cause; other runtime exceptions from startActivity pass through unwrapped.
     */
    public static void startActivitySafely(Context context, Intent intent) throws Exception {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new Exception(e);
        }
    }
}
