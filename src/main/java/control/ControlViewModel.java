package control;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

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

    /*
     * The debug panel's buttons (fragment_debug). No screen of this build opens the panel, so
     * they have nothing to act on.
     */
    public void onSynsClick(View v) {
    }

    public void onLogClick(View v) {
    }

    public void onAlarmClick(View v) {
    }

    public void onLightClick(View v) {
    }

    public void onCutoffFuelOrClosePlateClick(View v) {
    }

    public void onDallingANDDormeClick(View v) {
    }

    public void onRestartClick(View v) {
    }

    public void onRefreshClick(View v) {
    }

    public void onPowerOffClick(View v) {
    }

    public void onSixthButtonClick(View v) {
    }

    /** The debug panel's device: its name (with a hint) and the track, alarm and light switches. */
    public static class ControlState extends BaseObservable {
        private String name;
        private String hintText;
        private boolean trackChecked;
        private boolean alarmChecked;
        private boolean lightChecked;

        public ControlState(String name, String hintText) {
            this.name = name;
            this.hintText = hintText;
        }

        public String getNameText() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(5);
        }

        public String getHintText() {
            return hintText;
        }

        public boolean isTrackChecked() {
            return trackChecked;
        }

        public void setTrackChecked(boolean trackChecked) {
            this.trackChecked = trackChecked;
            notifyPropertyChanged(30);
        }

        public boolean isAlarmChecked() {
            return alarmChecked;
        }

        public void setAlarmChecked(boolean alarmChecked) {
            this.alarmChecked = alarmChecked;
            notifyPropertyChanged(52);
        }

        public boolean isLightChecked() {
            return lightChecked;
        }

        public void setLightChecked(boolean lightChecked) {
            this.lightChecked = lightChecked;
            notifyPropertyChanged(48);
        }
    }
}
