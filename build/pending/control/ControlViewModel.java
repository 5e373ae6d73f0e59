package control;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.pref.GlobalPrefManager;

/**
 * The hidden debug controls: the server address (long press on the login screen) and the video
 * debug info (long press on the version in the settings).
 */
public class ControlViewModel {

    /** Asks for the server address to use in place of the built-in one; empty restores it. */
    public static void show(Context context) {
        GlobalPrefManager pref = App.getComponent().getGlobalPrefManager();
        EditText input = new EditText(context);
        input.setText(pref.getBaseUrl4Debug());
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    pref.setBaseUrl4Debug(url.isEmpty() ? null : url);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Turns the debug info on the video screens on or off. */
    public static void toggleDebug(Context context) {
        GlobalPrefManager pref = App.getComponent().getGlobalPrefManager();
        pref.setShowVideoInfo4Debug(!pref.isShowVideoInfo4Debug());
    }
}
