/*
 * One row of a device report, built from a timeline entry, a parking report or an over-speed
 * report. Each constructor copies the shared fields (layout, type code, locations, times,
 * duration) and keeps its source object. The text, icon and navigation methods switch on the type
 * code to choose the formatting and which source to read. A source object is only set by its own
 * constructor. Branches that read parkingReport, overSpeedReport or dynamic therefore depend on
 * the type check that guards them.
 */
package app.report;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceDynamic;
import com.fentevik.motorcycle.data.api.model.OverSpeedReport;
import com.fentevik.motorcycle.data.api.model.ParkingReport;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;

import java.util.Date;

import app.util.DisplayFormatter;

public class ReportItem implements DatedReportItem {
    /**
     * Both are taken from the app component at the moment the item is created.
     */
    protected final DisplayFormatter repository = App.getComponent().getDisplayFormatter();
    protected final Context context = App.getComponent().getContext();

    private final Device device;
    private final int layoutId;

    // State code of a device dynamic, or 1000 for a parking report and 1001 for an over-speed report
    protected final int type;

    protected final LatLng startLocation;
    protected final LatLng location;

    protected final Date startTime, endTime;
    protected final int duration;

    /**
     * Only the field for the constructor that was used is set; the other two stay null.
     */
    private DeviceDynamic dynamic;
    private ParkingReport parkingReport;
    private OverSpeedReport overSpeedReport;

    @Override
    public Date getStartTime() {
        return startTime;
    }

    public CharSequence getStartTimeText() {
        return repository.formatRelativeDay(this.startTime);
    }

    public int getLayoutId() {
        return layoutId;
    }

    public LatLng getLocation() {
        return location;
    }

    public CharSequence getParkingEndText() {
        // Parking-only texts return an empty string for other types, so one binding can call them
        // on any item.
        if (type != 1000) {
            return "";
        }

        return context.getString(R.string.parking_end_time, repository.formatDateTimeFull(endTime));
    }

    public CharSequence getAddressText() {
        if (type != 1000) {
            return "";
        }

        return context.getString(R.string.address_latlng, location.getLat(), location.getLng());
    }

    /**
     * Parking shows ACC on or off from the report's state code. Over-speed shows start~end, or
     * only the start while it has no end. Every other type falls back to the start hour and
     * minute.
     */
    public CharSequence getStatusText() {
        if (type == 1000) {
            return context.getString(DeviceState.fromState(parkingReport.getState()).isAccOn()
                    ? R.string.car_state_acc_on
                    : R.string.car_state_acc_off);
        }

        if (type == 1001) {
            String startText = repository.formatHourMinute(startTime);
            if (endTime != null) {
                return startText + "~" + repository.formatHourMinute(endTime);
            }
            return startText;
        }

        return getTimeText();
    }

    public LatLng getStartLocation() {
        return startLocation;
    }

    @Deprecated
    public Date getReportDate() {
        return getStartTime();
    }

    public CharSequence getParkingStartText() {
        if (type != 1000) {
            return "";
        }

        return context.getString(R.string.parking_start_time, repository.formatDateTimeFull(startTime));
    }

    /**
     * 1000 and 1001 are this class's own codes for parking and over-speed. A parking icon depends
     * on the ACC state, and any code not listed gets the offline icon.
     */
    public Drawable getIcon() {
        int res;
        switch (type) {
            case DeviceDynamic.STATE_RUN:
                res = R.drawable.ico_dynamic_online;
                break;
            case DeviceDynamic.STATE_STOP_ACC_ON:
                res = R.drawable.ico_dynamic_acc_on;
                break;
            case DeviceDynamic.STATE_STOP_ACC_OFF:
                res = R.drawable.ico_dynamic_acc_off;
                break;
            case DeviceDynamic.STATE_GPS_INVALID:
                res = R.drawable.ico_dynamic_uncertain;
                break;
            case DeviceDynamic.STATE_ALARM:
                res = R.drawable.ico_dynamic_alarm;
                break;
            case 1001:
                res = R.drawable.ico_dynamic_online;
                break;
            case 1000:
                DeviceState state = DeviceState.fromState(parkingReport.getState());
                res = state.isAccOn() ? R.drawable.ico_dynamic_acc_on : R.drawable.ico_dynamic_stop;
                break;
            default:
                res = R.drawable.ico_dynamic_offline;
        }
        return ContextCompat.getDrawable(context, res);
    }

    public CharSequence getOverSpeedText() {
        if (type != 1001) {
            return "";
        }

        return context.getString(R.string.title_text_over_speed_report_part2,
                repository.formatSpeed(overSpeedReport.getLimitSpeed()).toString(),
                repository.formatSpeed(overSpeedReport.getMaxSpeed()).toString());
    }

    public CharSequence getTimeText() {
        return repository.formatHourMinute(startTime);
    }

    /**
     * Builds one description per type. The default sits mid-switch, but it only catches codes that
     * no case lists, such as offline. Run shows distance and approximate duration from the
     * dynamic, and the stop types add the ACC state and duration.
     */
    public CharSequence getDescription() {
        StringBuilder description = new StringBuilder();

        switch (type) {
            case DeviceDynamic.STATE_RUN:
                description.append(context.getString(R.string.run_xx_duration_xx,
                        repository.formatDistanceOrLess(dynamic.getMileage(), dynamic.getDuration()).toString(),
                        repository.formatApproxDuration(dynamic.getDuration())));
                break;
            case DeviceDynamic.STATE_STOP_ACC_ON:
                description.append(context.getString(R.string.device_state_stop));
                description.append("(" + context.getString(R.string.car_state_acc_on) + ")");
                description.append(" ");
                description.append(repository.formatApproxDuration(duration));
                break;
            case DeviceDynamic.STATE_STOP_ACC_OFF:
                description.append(context.getString(R.string.device_state_stop));
                description.append("(" + context.getString(R.string.car_state_acc_off) + ")");
                description.append(" ");
                description.append(repository.formatApproxDuration(duration));
                break;
            default:
                description.append(context.getString(R.string.offling));
                description.append(" ");
                description.append(repository.formatApproxDuration(duration));
                break;
            case DeviceDynamic.STATE_ALARM:
                description.append(dynamic.getAlarmName());
                break;
            case DeviceDynamic.STATE_GPS_INVALID:
                description.append(context.getString(R.string.Not_ocate));
                description.append(" ");
                break;
            // An over-speed entry without an end time is shown as an ongoing alarm instead of a
            // duration.
            case 1001:
                if (endTime != null) {
                    description.append(context.getString(R.string.title_text_over_speed_report_part1,
                            repository.formatDuration(duration)));
                } else {
                    description.append(context.getString(R.string.title_text_over_speed_alarm));
                }
                break;
            case 1000:
                description.append(context.getString(R.string.parking_durtion, repository.formatApproxDuration(duration)));
                break;
        }
        return description.toString();
    }

    /**
     * Only the offline state counts as unknown, so codes 1000 and 1001 are known.
     */
    public boolean isKnownType() {
        return type != DeviceDynamic.STATE_OFFLINE;
    }

    public boolean hasLocation() {
        // An over-speed entry with both coordinates zero is treated as having no position; every
        // other type reports true.
        if (type == 1001) {
            return location.getLat() != 0 || location.getLng() != 0;
        }
        return true;
    }

    public boolean isTrackable() {
        return type == DeviceDynamic.STATE_RUN || type == 1001;
    }

    /**
     * Run and over-speed open track playback. Without an end time they use a 180000 ms window, so
     * a start of 10:00:00 gives an end of 10:03:00. Types not listed do nothing.
     */
    public void openDetail(Context context) {
        switch (type) {
            case DeviceDynamic.STATE_RUN:
            case 1001:
                BackTrackActivity.start(context, device, startTime, endTime != null ? endTime : new Date(startTime.getTime() + 180000L));
                break;
            case 1000:
                StopDetailFragment.startFromParking(context, parkingReport, device.getName());
                break;
            case DeviceDynamic.STATE_STOP_ACC_ON:
            case DeviceDynamic.STATE_STOP_ACC_OFF:
                StopDetailFragment.start(context, dynamic);
                break;
            case DeviceDynamic.STATE_ALARM:
                AlarmDetailActivity.start(context, dynamic.toAlarm(), false);
                break;
        }
    }

    /**
     * Shared constructor; the constructors below supply the type code and layout for each source.
     */
    public ReportItem(Device device, int layoutId, int type,
                      LatLng startLocation, LatLng location,
                      Date startTime, Date endTime, int duration) {
        this.device = device;
        this.layoutId = layoutId;
        this.type = type;
        this.startLocation = startLocation;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public ReportItem(Device device, DeviceDynamic dynamic) {
        // A timeline entry's type is its start state, and its location is the end point.
        this(device, R.layout.layout_device_dynamic_stub, dynamic.getStartState(),
                dynamic.getStartLatLng(), dynamic.getEndLatLng(),
                dynamic.getStartTime(), dynamic.getEndTime(), dynamic.getDuration());
        this.dynamic = dynamic;
    }

    public ReportItem(Device device, ParkingReport parkingReport) {
        // Parking has no start location, so getStartLocation returns null for it.
        this(device, R.layout.layout_device_dynamic_stub_for_parking, 1000,
                null, parkingReport.getLatLng(),
                parkingReport.getStartTime(), parkingReport.getEndTime(), parkingReport.getDuration());
        this.parkingReport = parkingReport;
    }

    public ReportItem(Device device, OverSpeedReport overSpeedReport) {
        this(device, R.layout.layout_device_dynamic_stub_for_over_speed, 1001,
                LatLng.fromWgs84(overSpeedReport.getStartLat(), overSpeedReport.getStartLng()),
                LatLng.fromWgs84(overSpeedReport.getEndLat(), overSpeedReport.getEndLng()),
                overSpeedReport.getStartTime(), overSpeedReport.getEndTime(), overSpeedReport.getDuration());
        this.overSpeedReport = overSpeedReport;
    }
}
