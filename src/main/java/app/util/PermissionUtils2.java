/*
 * Helpers for Android runtime permission requests. requestPermission either shows a rationale
 * dialog or asks right away. When a fragment is given, the request goes through that fragment, so
 * the result returns there; otherwise it goes through the activity. RationaleDialogFragment asks
 * for fine location again when OK is pressed. SettingsDialogFragment links to this app's system
 * settings page. Both dialogs, when built with finish set, show a toast and close the host
 * activity once they are dismissed.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.selrora.tracker.R;

public class PermissionUtils2 {

    /**
     * Expects parallel arrays as delivered to a permission result callback. The first matching
     * name decides the result, and a name that is absent gives false.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, 
                                              String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    
    /**
     * shouldShowRequestPermissionRationale is true after an earlier denial. The dialog is added to
     * the fragment's child manager so that its getParentFragment() returns that fragment and the
     * repeated request is routed back to it. The dialog always asks for ACCESS_FINE_LOCATION,
     * whatever permission was passed here.
     */
    public static void requestPermission(final FragmentActivity activity, final Fragment fragment,
                                         int requestCode, String permission, boolean locationRequired) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {    // 同意失败还会再次请求
            DialogUtil.showDialogSafely(RationaleDialogFragment.newInstance(requestCode, locationRequired),
                    fragment != null? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), "dialog");
        } else {
            doRequestPermissions(activity, fragment, new String[]{permission}, requestCode);
        }
    }

    /**
     * With a fragment, the result arrives in that fragment's onRequestPermissionsResult. Without
     * one, it arrives in the activity's.
     */
    private static void doRequestPermissions(Activity activity, Fragment fragment, String[] permissions, int
                                                      requestCode) {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Shows rationale dialog for acquiring the GPS permission.
     */
    public static class RationaleDialogFragment extends DialogFragment {

        /**
         * Loaded from the arguments in onCreateDialog and cleared when OK is pressed, so only a
         * cancel or a dismissal without OK closes the activity.
         */
        private boolean finishOnDismiss = false;


        public static RationaleDialogFragment newInstance(int requestCode, boolean finish) {
            RationaleDialogFragment dialog = new RationaleDialogFragment();
            Bundle args = new Bundle();
            args.putInt("requestId", requestCode);
            args.putBoolean("finish", finish);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final int requestId = getArguments().getInt("requestId");
            finishOnDismiss = getArguments().getBoolean("finish");
            return new AlertDialog.Builder(getActivity()).setMessage(R.string.permission_rationale_location)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doRequestPermissions(getActivity(), getParentFragment(), new String[]{
                                            Manifest.permission.ACCESS_FINE_LOCATION},
                                    requestId);
                            // Cleared so that the dismissal following OK does not finish the
                            // activity while the permission request is pending.
                            finishOnDismiss = false;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                LogUtil.showToastRes(getContext(), R.string.permission_required_toast);
                getActivity().finish();
            }
        }
    }

    /**
     * Shows a dialog telling that the location permission was denied, with a shortcut to the app settings.
     */
    public static class SettingsDialogFragment extends DialogFragment {

        private boolean finishOnDismiss = false;

        /**
         * The package URI opens this app's detail page in system settings, and
         * FLAG_ACTIVITY_NEW_TASK starts it in a new task.
         */
        private void openAppSettings(DialogInterface dialog, int which) {
            startActivity(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getContext().getPackageName(), null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        public static SettingsDialogFragment newInstance(boolean finish) {
            SettingsDialogFragment dialog = new SettingsDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("finish", finish);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // No button clears the flag here, so with finish set, any way of closing this dialog,
            // including the settings shortcut, finishes the activity.
            finishOnDismiss = getArguments().getBoolean("finish");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.location_permission_denied)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNeutralButton(R.string.app_settings, this::openAppSettings)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss && getActivity() != null) {
                LogUtil.showToastRes(getActivity(), R.string.permission_required_toast);
                getActivity().finish();
            }
        }
    }
}
