/*
 * Builds the flat list of rows for one device's action page: an optional header, section titles
 * stored as string resource ids, button entries and a divider, plus a registry that pairs each row
 * class with its layout. Which buttons appear depends on the device's feature flags and on its
 * alarm state. Each button's listener calls a private method that opens a screen or report for the
 * same device. The menu object itself can be the header row, which exposes the device and its
 * formatted mileage.
 */
package com.fentevik.motorcycle.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.recycler.ItemTypeProvider;
import app.recycler.MultiTypeRegistry;

import app.report.AlarmPieFragment;
import app.report.AlarmReportFragment;
import app.report.MileageReportFragment;
import app.report.OilReportFragment;
import app.report.ParkingReportFragment;
import app.report.SpeedAnalyzeFragment;
import app.report.TemperatureReportFragment;

import app.snapshot.DeviceSnapshotFragment;

import app.util.FormattedValue;
import app.util.MapPlaces;

import app.util2.AndroidUtils;
import app.util2.DpUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceKt;
import com.fentevik.motorcycle.ui.base.MapFactory;
import com.fentevik.motorcycle.ui.cmddown.CmdDownActivity;
import com.fentevik.motorcycle.ui.fence.DeviceBindFenceActivity;
import com.fentevik.motorcycle.ui.video.RealtimeVideoFragment;
import com.fentevik.motorcycle.view.activity.JourneyActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceActionMenu {
    private final Device device;
    private final Context context;
    public final ItemTypeProvider<Object> adapter;
    public final List<Object> items;

    public DeviceActionMenu(Device device, Context context) {
        this.device = device;
        this.context = context;
        this.items = new ArrayList<>();
        // When the feature asks for a header, the menu object itself becomes the first row; the
        // registry below pairs DeviceActionMenu with the header layout.
        if(device.getFeature().isHeadInMorePage())
            items.add(this);
        // Section titles are added as boxed Integer string ids, and the registry pairs
        // Integer.class with the title layout, so any Integer placed in items is laid out as a
        // title.
        items.add(R.string.title_car_control);
        items.add(new MenuItem2(context, R.string.title_my_track, R.drawable.ico_cmd_track, view -> openTrack(view)));
        items.add(new MenuItem2(context, R.string.title_cmd_down, R.drawable.ico_cmd_down, view -> openCmdDown(view)));
        items.add(new MenuItem2(context, R.string.device_dynamic, R.drawable.ico_device_state, view -> openDeviceDynamic(view)));
        items.add(new MenuItem2(context, R.string.title_find_my_car, R.drawable.ico_cmd_find_my_car, view -> openFindMyCar(view)));
        items.add(new MenuItem2(context, R.string.title_fence, R.drawable.ico_cmd_fence, view -> openFence(view)));
        // Realtime video is offered only when DeviceKt.hasActiveAlarms returns true for this
        // device, not through a feature flag like the snapshot, oil and temperature entries.
        if (DeviceKt.hasActiveAlarms(device))
            items.add(new MenuItem2(context, R.string.title_realtime_video, R.drawable.ico_cmd_live, view -> openRealtimeVideo(view)));
        if (device.getFeature().isSnapshot())
            items.add(new MenuItem2(context, R.string.title_snapshot_list, R.drawable.ico_cmd_snapshot, view -> openSnapshots(view)));
        // Separates the control section from the statistics section, using the window background
        // colour and 8 dp converted to pixels as its spacing.
        items.add(new DividerItem(AndroidUtils.getWindowBackgroundColor(context), (int) DpUtil.dpToPx(8.0F)));
        items.add(R.string.statistics_analyze);
        items.add(new MenuItem2(context, R.string.mileag_analyze, R.drawable.ico_cmd_mileage, view -> openMileage(view)));
        items.add(new MenuItem2(context, R.string.title_sos, R.drawable.cmd_sos_analyze, view -> openSos(view)));
        items.add(new MenuItem2(context, R.string.title_speed_analyze, R.drawable.ico_device_speed, view -> openSpeedAnalysis(view)));
        items.add(new MenuItem2(context, R.string.title_parking_report, R.drawable.ico_cmd_parking, view -> openParkingReport(view)));
        items.add(new MenuItem2(context, R.string.title_over_speed_report, R.drawable.ico_cmd_over_speed, view -> openOverSpeedReport(view)));
        if (device.getFeature().isOil())
            items.add(new MenuItem2(context, R.string.title_oil, R.drawable.ico_cmd_oil, view -> openOil(view)));
        if (device.getFeature().isTemperature())
            items.add(new MenuItem2(context, R.string.title_report_temperature, R.drawable.ico_cmd_temperature, view -> openTemperature(view)));
        items.add(new MenuItem2(context, R.string.title_alarm_report, R.drawable.ico_cmd_alarm_report, view -> openAlarmReport(view)));

        // Every row added above is one of these four classes, each paired here with its layout; a
        // new row class needs its own register call.
        adapter = new MultiTypeRegistry<>()
                .register(DeviceActionMenu.class, R.layout.layout_head_more)
                .register(Integer.class, R.layout.item_title)
                .register(DividerItem.class, R.layout.layout_divider_line)
                .register(MenuItem2.class, R.layout.item_feature_btn);
    }

    //Command Down
    private void openCmdDown(View view) {
        CmdDownActivity.start(context, this.device);
    }

    private void openDeviceDynamic(View view) {
        // Device dynamic, parking report and over-speed report all open ParkingReportFragment and
        // differ only in the third argument: -1 here, 1000 and 1001 further down.
        ParkingReportFragment.start(context, this.device, -1);
    }

    private void openFindMyCar(View view) {
        showCarInfo();
    }

    private void openFence(View view) {
        DeviceBindFenceActivity.start(context, this.device);
    }

    //realtime video
    private void openRealtimeVideo(View view) {
        RealtimeVideoFragment.start(context, this.device);
    }

    private void openSnapshots(View view) {
        DeviceSnapshotFragment.start(context, this.device);
    }

    private void openMileage(View view) {
        MileageReportFragment.start(context, this.device);
    }

    //navigate to the location of the device
    private void showCarInfo() {

        if (device != null) {
            // Builds a navigator on the search client from MapFactory and navigates to
            // device.getLatLng() with the default option.
            new MapPlaces.MapNavigator(context, MapFactory.createSearchClient(context)).navigateDefault(device.getLatLng());
        }
    }

    //open the track
    private void openTrack(View view) {
        JourneyActivity.start(context, this.device);
    }

    //open sos
    private void openSos(View view) {
        AlarmPieFragment.start(context, this.device);
    }

    // speed analytics
    private void openSpeedAnalysis(View view) {
        SpeedAnalyzeFragment.open(context, this.device);
    }

    // parking report
    private void openParkingReport(View view) {
        // Same screen as the device dynamic entry, with 1000 as the third argument.
        ParkingReportFragment.start(context, this.device, 1000);
    }

    // overspeed report
    private void openOverSpeedReport(View view) {
        // Same screen again, with 1001 as the third argument.
        ParkingReportFragment.start(context, this.device, 1001);
    }

    // oil report
    private void openOil(View view) {
        OilReportFragment.start(context, this.device);
    }

    //temperature report
    private void openTemperature(View view) {
        TemperatureReportFragment.start(context, this.device);
    }

    //alarm report
    private void openAlarmReport(View view) {
        AlarmReportFragment.start(context, this.device);
    }

    /**
     * Passes device.getMileage() through the app-wide display formatter and returns the result as
     * a distance.
     */
    public FormattedValue getStatusInfo() {
        return App.getComponent().getDisplayFormatter().formatDistance(device.getMileage());
    }

    public Device getDevice() {
        return device;
    }

    /**
     * The no-argument constructor leaves both color and spacing null, so the bound layout receives
     * unset values.
     */
    @MultiTypeRegistry.LayoutId(R.layout.layout_divider_line)
    public static class DividerItem {
        public Integer color;
        public Integer spacing;

        public DividerItem() {
            this(null, null);
        }

        public DividerItem(Integer color, Integer spacing) {
            this.color = color;
            this.spacing = spacing;
        }
    }

    /**
     * One button row: a title id, an icon id and a click listener; the icon is resolved only when
     * getIcon is called.
     */
    public static class MenuItem2 {
        public int titleRes;
        public View.OnClickListener onClickListener;
        private int iconRes;
        private Context context;

        public MenuItem2(Context context, int titleRes, int iconRes, View.OnClickListener onClickListener) {
            this.context = context;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.onClickListener = onClickListener;
        }

        public Drawable getIcon() {
            // Ids of zero or below give a null icon, so a button can be built without one.
            return iconRes > 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        }
    }

}
