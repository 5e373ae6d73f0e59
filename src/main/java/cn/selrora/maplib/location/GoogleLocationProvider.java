/*
 * Provides WGS84 locations from the Google fused location client. When the provider is attached to
 * an activity and the settings have not yet been accepted, start first checks the device location
 * settings. It may show a resolution dialog, whose result comes back through onActivityResult with
 * request code 2. Every path ends in startUpdatesSafely, which registers the callback only while
 * started is true and stops the provider if permission is missing. Fixes come back through a
 * weakly held callback into notifyLocation.
 */
package cn.selrora.maplib.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.selrora.maplib.LatLng;

import app.util2.Assertions;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

import java.lang.ref.WeakReference;

import maputil.ActivityTask;
import maputil.LocationCoordUtils;
import maputil.MapLog;
import maputil.ResolutionStarter;

public class GoogleLocationProvider extends AbstractLocationProvider {

    private final FusedLocationProviderClient fusedClient;
    private final SettingsClient settingsClient;
    private final LocationCallback callback;
    private final LocationRequest request;
    private final LatLng.CoordType coordType;
    private LocationSettingsRequest settingsRequest;
    /**
     * started2 is true while attach has been called with true. settingsSatisfied lets start skip
     * the settings check.
     */
    private boolean started2;
    private boolean settingsSatisfied = false;

    /**
     * The callback reaches its provider only through a weak reference, so the callback registered
     * with the fused client does not keep the provider reachable. Fixes arriving after the
     * provider is collected are dropped.
     */
    private static class LocationResultCallback extends LocationCallback {

        private WeakReference<GoogleLocationProvider> owner;

        public LocationResultCallback(GoogleLocationProvider o) {
            this.owner = new WeakReference<>(o);
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            GoogleLocationProvider o = owner.get();
            if (o == null) {
                return;
            }
            // Only the most recent location of a batch is delivered.
            Location loc = locationResult.getLastLocation();
            if (loc == null) {
                return;
            }
            LocationCoordUtils.setCoordType(loc, o.coordType);
            o.notifyLocation(loc);
        }
    }

    private Activity activity = null;
    private Fragment fragment = null;

    public GoogleLocationProvider(Context context, LocationClientOptions options, LocationListener listener) {
        super(context, listener);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // An Activity context is kept and preferred for both clients. Otherwise the plain context
        // is used.
        fusedClient = activity != null ? LocationServices.getFusedLocationProviderClient(activity)
                : LocationServices.getFusedLocationProviderClient(context);
        settingsClient = activity != null ? LocationServices.getSettingsClient(activity)
                : LocationServices.getSettingsClient(context);

        callback = new LocationResultCallback(this);

        LatLng.CoordType requestedType = options.getCoordType();
        // Only null or WGS84 is accepted. The provider always reports WGS84.
        if (requestedType != null && requestedType != LatLng.CoordType.WGS84) {
            throw new IllegalArgumentException("Google定位SDK不支持" + requestedType + "坐标");
        }
        coordType = LatLng.CoordType.WGS84;
        int priority = LocationRequest.PRIORITY_LOW_POWER;
        switch (options.getAccuracy()) {
            case HIGH:
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
                break;
        }

        //创建定位请求
        request = LocationRequest.create()
                .setInterval(options.getInterval())
                .setFastestInterval(options.getInterval() / 2)
                .setPriority(priority);

        //创建定位设置请求
        settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .build();
    }

    /**
     * Returns if stop ran before this call, so no check is started for a stopped provider.
     */
    private void checkSettings() {
        if (!started) {
            return;
        }
        ActivityTask<LocationSettingsResponse> task = ActivityTask.of(settingsClient.checkLocationSettings(settingsRequest), activity);
        task.addOnSuccessListener((res) -> onSettingsSatisfied(res))
                .addOnFailureListener((e) -> onSettingsFailed(e));
    }

    private void onSettingsSatisfied(LocationSettingsResponse res) {
        startUpdatesSafely();
    }

    private void onSettingsFailed(Exception e) {
        // The failure is treated as an ApiException, and its status code chooses the path below.
        final int code = ((ApiException) e).getStatusCode();
        MapLog.logFormatted("checkLocationSettings失败, code=%s", code);
        switch (code) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // With no activity, no dialog is shown and no updates are requested on this path.
                if (activity != null) {
                    try {
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // Request code 2 is the one onActivityResult handles.
                        ResolutionStarter.of(rae, activity, fragment).startResolution(2);
                    } catch (IntentSender.SendIntentException sie) {
                        sie.printStackTrace();
                        // If the dialog cannot be sent, updates are requested anyway with the
                        // current settings.
                        startUpdatesSafely();
                    }
                }
                break;
            // Falls through to the default, which requests updates with whatever settings exist.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // 完全没有办法了
            default:
                startUpdatesSafely();
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        if (!started) {
            return;
        }
        // Callbacks are delivered on the looper of the thread calling this method.
        fusedClient.requestLocationUpdates(request, callback, Looper.myLooper());
    }

    /**
     * A SecurityException here means location permission is missing, so the provider stops instead
     * of letting the exception escape.
     */
    private void startUpdatesSafely() {
        try {
            requestUpdates();
        } catch (SecurityException e) {
            e.printStackTrace();
            // 没有定位权限时直接停止
            stop();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                MapLog.logFormatted("询问用户改变设置的弹窗的结果: %s",
                        resultCode == Activity.RESULT_OK);
                // Refused: the next start (the resume after this dialog) asks no more; accepted: it checks again.
                settingsSatisfied = resultCode != Activity.RESULT_OK;
                // Updates are requested whether the user accepted or refused.
                startUpdatesSafely();
                return true;
        }
        return false;
    }

    @Override
    public void attach(boolean start, Activity act, Fragment parent) {
        // Detaching only clears started2; the stored activity and fragment are kept.
        started2 = start;
        if (start) {
            // The activity passed here is checked against the constructor's context.
            Assertions.check(act == context, "传入的activity(" + act + ")要和构造器中传入的context"
                    + context + "是同一个对象!!");
            activity = act;
            fragment = parent;
        }
    }

    @Override
    public void start() {
        // Calling start again while started does nothing.
        if (!started) {
            started = true;
            // The settings check runs only when attached and not already marked satisfied.
            // Otherwise updates are requested directly.
            if (started2 && !settingsSatisfied) {
                checkSettings();
            } else {
                startUpdatesSafely();
            }
        }
    }

    @Override
    public void stop() {
        // The callback is removed only if the provider was started, so repeated stops are
        // harmless.
        if (started) {
            started = false;
            fusedClient.removeLocationUpdates(callback);
        }
    }
}
