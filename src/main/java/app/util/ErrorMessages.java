package app.util;

import android.content.Context;

import app.util2.CodedError;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ErrorMessages {

    private static final String TAG = "f";

    /**
     * CodedError labels come first. Connect and timeout errors get network texts. Anything
     * else is logged and gets a generic text.
     */
    public static String getErrorMessage(Context context, Throwable throwable) {
        String errorMessage;
        if (throwable instanceof CodedError) {
            errorMessage = ((CodedError) throwable).getLabel(context);
            // An error with no label is logged and falls back to the unknown-code text filled
            // with its code.
            if (errorMessage == null) {
                LogUtil.logWarning(TAG, "%s", throwable.toString());
                int code = ((CodedError) throwable).getCode();
                errorMessage = context.getString(R.string.code_unknown_value, code);
            }
        } else if (throwable instanceof ConnectException) {
            errorMessage = context.getString(R.string.no_net_error);
        } else if (throwable instanceof SocketTimeoutException) {
            errorMessage = context.getString(R.string.net_timeout);
        } else {
            LogUtil.logWarning(TAG, "%s", throwable.toString());
            errorMessage = context.getString(R.string.code_unknown);
        }

        return errorMessage;
    }

    public static void showError(Throwable throwable) {
        // Takes the context from the app component, so no activity is needed.
        Context context = App.getComponent().getContext();
        LogUtil.showToast(context, getErrorMessage(context, throwable));
    }

    /** Converts an exception to an error message, reports the exception and shows the message to
     * the user. */
    public static void reportAndShowError(Throwable throwable) {
        // Reporting comes before the toast, so the error is recorded even if showing it fails.
        RxErrorUtil.reportError(throwable);
        showError(throwable);
    }
}
