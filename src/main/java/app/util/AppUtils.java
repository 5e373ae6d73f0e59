/*
 * Static helpers that release a mixed set of resources by their runtime type, resolve color
 * resource ids to color ints, turn a byte count into a short sized string with a 1024-step unit,
 * and read the language string resource through the app component. The only state is the constant
 * unit suffixes used by formatFileSize.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;

import io.reactivex.disposables.Disposable;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;

import retrofit2.Call;

public class AppUtils {

    /**
     * Checks each argument against Closeable, AsyncTask, Call and Disposable in that order, and
     * the first match decides how it is released. Null entries are skipped. An IOException from
     * close is printed and the loop goes on. Calls and disposables are cancelled only if they are
     * not already cancelled or disposed.
     */
    public static void close2(Object... objects) {
        for (Object o : objects) {
        if (o == null) {
            continue;
        }

        if (o instanceof Closeable) {
            try {
                ((Closeable) o).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (o instanceof AsyncTask) {
            ((AsyncTask) o).cancel(true);
        } else if (o instanceof Call) {
            Call job = (Call) o;
            if (!job.isCanceled()) {
                job.cancel();
            }
        } else if (o instanceof Disposable) {
            Disposable disposable = (Disposable) o;
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        } else {
            // Throwing ends the loop, so any arguments after an unsupported one are left open.
            throw new IllegalArgumentException("unsupported type to close, " + o);
        }
    }
    }

    /**
     * The result has the same length and order as colorIds, and an empty array gives an empty
     * array.
     */
    public static int[] getColors(Context context, int[] colorIds) {
        int[] resultColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            resultColors[i] = ContextCompat.getColor(context, colorIds[i]);
        }
        return resultColors;
    }

    private static final String KB = "KB";
    private static final String MB = "MB";
    private static final String GB = "GB";
    private static final String TB = "TB";

    /**
     * Divides by 1024 at each step and stops at the first unit where the next step would drop
     * below 1. For example, 1536 gives 1.5 KB, printed as "1.50KB". Values of 1024 TB and above
     * stay in TB.
     */
    public static String formatFileSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is concatenated with no rounding, so 512 gives
            // "512.0Byte".
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Builds the BigDecimal from the decimal string of the double, then rounds half-up to
            // two places, so 1.5 prints as "1.50".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + KB;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + MB;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + GB;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + TB;
    }


    /**
     * Reads R.string.lang from the app component's context, so the value follows that context's
     * resource configuration.
     */
    public static String getLanguage() {
        return App.getComponent().getContext().getString(R.string.lang);
    }
}
