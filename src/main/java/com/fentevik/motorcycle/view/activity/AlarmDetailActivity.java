/*
 * Shows the details of one alarm and marks its position on a map. The Alarm comes from a
 * parcelable extra, or is empty if that extra is missing. It feeds an AlarmDetailViewModel for the
 * text fields and sets the map fragment's first camera position. Once the map is ready, the
 * alarm's device is fetched and a marker is drawn, using the device image, the alarm's device
 * state and its angle. When opened from a notification, the screen is launched in a new task, and
 * back rebuilds the parent stack first.
 */
package com.fentevik.motorcycle.view.activity;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.rx.ResultIsNullOnNoSuccessMaybeObserver;
import com.fentevik.motorcycle.databinding.HomeBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.util.WarningFlags;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.fentevik.motorcycle.viewmodel.AlarmDetailViewModel;

import io.reactivex.disposables.Disposable;

import app.ui.map.MarkerIconGenerator;

import app.util.RxErrorUtil;

public class AlarmDetailActivity extends BaseActionBarActivity
        implements MapController.OnMapReadyListener {
    /**
     * The extra keys here are read back in onCreate. FLAG_ACTIVITY_NEW_TASK is what Android
     * requires to start an activity from a context that is not an activity.
     */
    public static void start(Context context, Alarm alarm, boolean openFromNotification) {
        Intent intent = new Intent(context, AlarmDetailActivity.class);
        intent.putExtra("extra_alarm", alarm);
        intent.putExtra("extra_from_notification", openFromNotification);
        if(openFromNotification)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private Alarm alarm;
    /**
     * Holds the device lookup started in onMapReady, which is disposed in onDestroy.
     */
    private Disposable disposable;
    private boolean fromNotification;
    private MapController mapView;

    @Override
    public void onMapReady(MapController mapView) {
        this.mapView = mapView;

        // The device may arrive as null, and the icon is then rendered with no image URL. toBitmap
        // fills the anchor PointF, and setAnchor reuses it so the marker is placed at the icon's
        // own anchor point.
        disposable = App.getComponent().getDevicesRepository()
                .getDevice(alarm.getDeviceId()).compose(RxErrorUtil.maybeSchedulersTransformer())
                .subscribeWith(new ResultIsNullOnNoSuccessMaybeObserver<Device>() {
                    @Override public void onResult(Device device) {
                        PointF anchor = new PointF();
                        DeviceState state = DeviceState.fromState(alarm.getDeviceState());
                        AlarmDetailActivity.this.mapView.addMarker(new MarkerBuilder()
                                .setPosition(LatLng.fromWgs84(alarm.getLat(), alarm.getLng()))
                                .setBitmap(new MarkerIconGenerator(AlarmDetailActivity.this).render(null,
                                        device != null ? device.getImgUrl() : null, state,
                                        alarm.getAngle(), WarningFlags.NONE).toBitmap(anchor))
                                .setAnchor(anchor.x, anchor.y));
                    }
                });
    }

    @Override public void onBackPressed() {
        // Starts the parent activity together with its declared parent stack, so back lands inside
        // the app rather than leaving it.
        if (fromNotification) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(getParentActivityIntent()).startActivities();
        }
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_alarm_detail);
        HomeBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_alarm_detail);

        alarm = getIntent().getParcelableExtra("extra_alarm");
        // An empty Alarm stands in for a missing extra, so the later getters never run on null.
        if (alarm == null)
            alarm = new Alarm();

        fromNotification = getIntent().getBooleanExtra("extra_from_notification", false);
        if (fromNotification) {
            App.getComponent().getAlarmNotifier().cancel(-1);
        }

        binding.setViewModel(new AlarmDetailViewModel(alarm));
        binding.setFormatter(App.getComponent().getDisplayFormatter());

        // After recreation, the fragment tagged "map" is found and reused instead of being added a
        // second time. The camera, at the alarm position with zoom 15, is set only when the
        // fragment is first created. The listener is set again each time because the activity
        // instance is new.
        MyLocationMapFragment mapFragment = (MyLocationMapFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            MapOptions options = new MapOptions();
            options.setCamera(LatLng.fromWgs84(alarm.getLat(), alarm.getLng()), 15.0F);
            mapFragment = MyLocationMapFragment.newInstance(options);
            getSupportFragmentManager().beginTransaction().add(R.id.map_layout, mapFragment, "map").commit();
        }
        mapFragment.setMapReadyListener(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the device callback from adding a marker after the activity is
        // destroyed.
        RxErrorUtil.disposeAll(disposable);
    }
}
