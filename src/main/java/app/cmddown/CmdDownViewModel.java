/*
 * Sends a command to a device and shows its reply, after the user confirms a dialog on the hosting
 * activity. The public send methods pick a numeric command code and a parameter string based on
 * the device protocol, then ask for confirmation. On confirm, the code and parameter are stored
 * and requestTask is loaded. Its request posts the command and then polls for the reply, retrying
 * on a waiting code and giving up after a timeout. The result or an error message is shown on the
 * activity if it still exists.
 */
package app.cmddown;

import android.content.DialogInterface;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.ApiException;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.CmdReply;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.LoadViewModel;
import com.fentevik.motorcycle.ui.cmddown.CmdDownActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.util.RxErrorUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CmdDownViewModel {
    private Device device;
    /**
     * Held weakly so this object does not keep the activity alive; every use checks for null and
     * skips the UI step when the activity is gone.
     */
    private WeakReference<CmdDownActivity> activityRef;

    public final ObservableInt pendingSelection;

    /**
     * Set by startRequest and read by createRequest, so they must be written before
     * requestTask.load() for the request to carry the right values.
     */
    private int pendingCode;
    private String pendingParam;

    public final ObservableBoolean menuVisible;
    public final LoadViewModel<String> requestTask;

    public CmdDownViewModel(CmdDownActivity activity, Device device) {
        this.activityRef = new WeakReference<>(activity);
        this.device = device;

        pendingSelection = new ObservableInt(0);
        menuVisible = new ObservableBoolean(false);
        // Reports the reply text, or an error message, through the activity.
        requestTask = new LoadViewModel<String>() {
            // TimeoutException comes from the 15 second timeout in requestCmdReply and gets its
            // own message; every other error shows the generic one.
            @Override
            protected void handleError(Throwable e) {
                super.handleError(e);
                CmdDownActivity a = activityRef.get();
                if (a != null) {
                    a.showMessage(a.getString(e instanceof TimeoutException
                            ? R.string.request_timout
                            : R.string.get_cmd_down_unknow));
                }
            }

            @Override
            protected void onLoaded(String s) {
                CmdDownActivity a = activityRef.get();
                if (a != null) {
                    a.showMessage(s);
                }
            }

            @Override
            protected Observable<String> createRequest() {
                return sendCommand(device.getDeviceId(),
                        pendingCode,
                        device.getProtocol(),
                        pendingParam);
            }
        };
    }

    /**
     * The dialog and button index are not needed; only the captured code and parameter are passed
     * on.
     */
    private void onConfirm(int code, String param, DialogInterface dialog, int which) {
        startRequest(code, param);
    }

    /**
     * Only an ApiException whose code equals TgService.CODE_WAITING counts as "reply not ready
     * yet"; any other error is left for the error handler.
     */
    private static boolean isRetryableError(Throwable throwable) {
        return throwable instanceof ApiException
                && ((ApiException) throwable).getCode() == TgService.CODE_WAITING;
    }

    /**
     * Handler for retryWhen: the error stream is filtered through RxErrorUtil with
     * isRetryableError, and each signal is delayed 1000 ms, so a retry is spaced one second after
     * a waiting response.
     */
    private static ObservableSource withRetryDelay(Observable source) {
        return source.compose(RxErrorUtil.retryWhenError(CmdDownViewModel::isRetryableError))
                .delay(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Fetches the reply for the device and command code, re-polling while the server reports
     * waiting. If no reply arrives within 15000 ms, a TimeoutException ends the chain; the reply
     * object is reduced to its text.
     */
    private static ObservableSource requestCmdReply(String deviceId, int code, String param) {
        return App.getComponent().getTgService()
                .getCommandReply(deviceId, code)
                .retryWhen(CmdDownViewModel::withRetryDelay)
                .timeout(15000, TimeUnit.MILLISECONDS)
                .map(CmdReply::getReply);
    }

    /**
     * Posts the command first, and only after that emits does it start polling for the reply with
     * the same device id and code.
     */
    private Observable<String> sendCommand(String deviceId,
                                    int code,
                                    String protocol,
                                    String param) {
        return App.getComponent().getTgService()
                .sendCommand(deviceId, code, protocol, param)
                .flatMap(s -> requestCmdReply(deviceId, code, s));
    }

    public void cancelRequest() {
        requestTask.dispose();
    }

    /**
     * Code and parameter go into fields because the request is built later by createRequest, not
     * passed to load().
     */
    public void startRequest(int code, String param) {
        this.pendingCode = code;
        this.pendingParam = param;
        requestTask.load();
    }

    /**
     * Does nothing if the activity is gone; otherwise the request starts only from the confirm
     * callback.
     */
    public void showConfirmDialog(int cmdCode, String param) {
        CmdDownActivity a = activityRef.get();
        if (a == null) {
            return;
        }

        a.showSendConfirm((dialog, which) ->
                onConfirm(cmdCode, param, dialog, which));
    }

    public void sendCustomCommand(String text) {
        switch (device.getProtocol()) {
            case "TG-MEI":
            case "TG-FIFO": {
                // For MEI and FIFO the code is derived from the text before the first comma, e.g.
                // "A01,5" uses the hash of "A01". M1 and BSJ808 use the current time in seconds.
                // Any other protocol matches no case, so nothing is sent.
                String[] array = text.split(",");
                showConfirmDialog(CmdStrings.toNumericHash(array[0]), text);
                break;
            }
            case "TG-M1":
            case "TG-BSJ808": {
                showConfirmDialog(CmdStrings.currentTimeSeconds(), text);
                break;
            }
        }
    }

    /**
     * Same code rules as sendCustomCommand, but the parameter is built from the parts. M1 joins
     * with a trailing '#' ("a","b" gives "a,b#"), while the others give "a,b". MEI and FIFO read
     * params[0], so an empty array throws there.
     */
    public void sendCommands(String... params) {
        String protocol = device.getProtocol();
        switch (protocol) {
            case "TG-MEI":
            case "TG-FIFO":
                this.showConfirmDialog(CmdStrings.toNumericHash(params[0]), CmdStrings.join(false, params));
                return;
            case "TG-M1":
                this.showConfirmDialog(CmdStrings.currentTimeSeconds(), CmdStrings.joinWithHash(params));
                return;
            case "TG-BSJ808":
                this.showConfirmDialog(CmdStrings.currentTimeSeconds(), CmdStrings.join(false, params));
                return;
            default:
                return;
        }
    }

    @Deprecated
    public void sendRawCommand(String value) {
        showConfirmDialog(CmdStrings.currentTimeSeconds(), value);
    }
}
