/*
 * Adapts four kinds of records to one set of text getters that an item_alarm row can bind to: live
 * device alarms, saved alarms, expiry reminders and maintenance reminders. Each subclass keeps its
 * source record and builds display strings on demand from string resources and the shared
 * DisplayFormatter. The base constructor fetches that formatter, together with the Context, from
 * the App component. The optional getters return null unless a subclass overrides them, and only
 * DeviceAlarmItem reacts to clicks, by posting itself through a LiveData callback.
 */
package com.fentevik.motorcycle.ui.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.report.DatedReportItem;
import app.util.DisplayFormatter;
import app.util.Event;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.AlarmReportData;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.ExpireMessageData;
import com.fentevik.motorcycle.data.api.model.MaintainMessageData;

import java.util.Date;

public abstract class AlarmItem {
    /**
     * Selection flag; saved items take it from the caller, so the flag can be shared or held
     * outside the item, while the other subclasses start with their own false flag.
     */
    public final ObservableBoolean checked;

    protected final Context context;
    protected final DisplayFormatter formatter;

    /**
     * Reads context and formatter from the App component on every construction, so the component
     * must be set up before any item is built.
     */
    public AlarmItem(ObservableBoolean checked) {
        this.checked = checked;
        context = App.getComponent().getContext();
        formatter = App.getComponent().getDisplayFormatter();
    }

    abstract public CharSequence getAlarmName();

    /**
     * Null by default, meaning the row has no click action; only DeviceAlarmItem overrides it.
     */
    public View.OnClickListener getClickListener() {
        return null;
    }

    abstract public CharSequence getImeiText();

    abstract public CharSequence getTimeText();

    public CharSequence getAdditionalText() {
        return null;
    }

    abstract public CharSequence getDetail();

    public static class DeviceAlarmItem extends AlarmItem implements DatedReportItem {
        private Device device;
        private AlarmReportData alarmReport;

        private MutableLiveData<Event<DeviceAlarmItem>> callback;
        /**
         * Created once per item, so the getter returns the same listener instance every time.
         */
        private View.OnClickListener clickListener = v -> onItemClick(v);

        public DeviceAlarmItem(Device device, AlarmReportData alarmReport, MutableLiveData<Event<DeviceAlarmItem>> callback) {
            super(new ObservableBoolean(false));
            this.device = device;
            this.alarmReport = alarmReport;
            this.callback = callback;
        }

        /**
         * Wraps this item in a new Event and sets it on the callback; LiveData.setValue must be
         * called on the main thread, which holds for a view click.
         */
        private void onItemClick(View v) {
            callback.setValue(new Event<>(this));
        }

        @Override
        public Date getStartTime() {
            return alarmReport.getEventTime();
        }

        @Override
        public CharSequence getAlarmName() {
            return context.getString(R.string.alarm_name, alarmReport.getName());
        }

        @Override
        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        @Override
        public CharSequence getTimeText() {
            return context.getString(R.string.alarm_time, formatter.formatDateMinute(alarmReport.getEventTime()));
        }

        @Override
        public CharSequence getImeiText() {
            return context.getString(R.string.car_imei, device.getDeviceId());
        }

        @Override
        public CharSequence getAdditionalText() {
            // TextUtils.isEmpty treats null and an empty string alike, so either case shows the
            // no_data text inside the alarm_additional template.
            CharSequence additionalText = alarmReport.getAdditionalText();
            return context.getString(R.string.alarm_additional, TextUtils.isEmpty(additionalText) ? context.getString(R.string.no_data) : additionalText);
        }

        @Override
        public CharSequence getDetail() {
            return device.getDisplayName();
        }

        /**
         * Copies the device and report fields into a new Alarm; the literal 0, 0 and 1 arguments
         * are fixed rather than taken from the report, and the display name is turned into a
         * String.
         */
        public Alarm toAlarm() {
            return new Alarm(0,
                    device.getDeviceId(),
                    device.getDisplayName().toString(),
                    alarmReport.getType(),
                    alarmReport.getName(),
                    alarmReport.getLat(),
                    alarmReport.getLng(),
                    alarmReport.getAngle(),
                    0,
                    alarmReport.getSpeed(),
                    alarmReport.getDeviceState(),
                    1,
                    alarmReport.getEventTime(),
                    alarmReport.getAdditional());
        }
    }

    public static class ExpireMessageItem extends AlarmItem {
        private ExpireMessageData expireMessage;

        public ExpireMessageItem(ExpireMessageData expireMessage) {
            super(new ObservableBoolean(false));
            this.expireMessage = expireMessage;
        }

        @Override
        public CharSequence getAlarmName() {
            // The name slot shows the registration time and the time slot shows the expiry time,
            // each formatted to the minute.
            return context.getString(R.string.register_time_f, formatter.formatDateMinute(expireMessage.getRegisterTime()));
        }

        @Override
        public CharSequence getTimeText() {
            return context.getString(R.string.expire_time_f, formatter.formatDateMinute(expireMessage.getExpireTime()));
        }

        @Override
        public CharSequence getImeiText() {
            // Expiry reminders have no IMEI line, so an empty string is returned instead of null.
            return "";
        }

        @Override
        public CharSequence getDetail() {
            return expireMessage.getDeviceName();
        }
    }

    public static class MaintainMessageItem extends AlarmItem {
        private MaintainMessageData maintainMessage;

        public MaintainMessageItem(MaintainMessageData maintainMessage) {
            super(new ObservableBoolean(false));
            this.maintainMessage = maintainMessage;
        }

        @Override
        public CharSequence getAlarmName() {
            // The next service mileage is formatted as a distance, and toString turns the
            // formatter's result into a plain String for the format argument.
            return context.getString(R.string.maintain_next_mileage, formatter.formatDistance(maintainMessage.getNextMileage()).toString());
        }

        @Override
        public CharSequence getTimeText() {
            // Formats with formatDate rather than the minute format used by the other items.
            return context.getString(R.string.maintain_next_time, formatter.formatDate(maintainMessage.getTime()));
        }

        @Override
        public CharSequence getImeiText() {
            // The IMEI slot is reused here to show the current mileage.
            return formatter.formatDistance(maintainMessage.getMileage()).toString();
        }

        @Override
        public CharSequence getDetail() {
            return maintainMessage.getDeviceName();
        }
    }

    public static class SavedAlarmItem extends AlarmItem {
        private Alarm alarm;

        public SavedAlarmItem(ObservableBoolean checked, Alarm alarm) {
            super(checked);
            this.alarm = alarm;
        }

        @Override
        public CharSequence getAlarmName() {
            // Unlike DeviceAlarmItem, the name comes from formatter.formatAlarm applied to the
            // whole Alarm, and getAdditionalText falls back on the alarm's type description.
            return context.getString(R.string.alarm_name, formatter.formatAlarm(alarm));
        }

        @Override
        public CharSequence getTimeText() {
            return context.getString(R.string.alarm_time, formatter.formatDateMinute(alarm.getEventTime()));
        }

        @Override
        public CharSequence getImeiText() {
            return context.getString(R.string.car_imei, alarm.getDeviceId());
        }

        @Override
        public CharSequence getAdditionalText() {
            CharSequence text = alarm.getTypeDescription();
            return context.getString(R.string.alarm_additional, TextUtils.isEmpty(text) ? context.getString(R.string.no_data) : text);
        }

        @Override
        public CharSequence getDetail() {
            return alarm.getDeviceName();
        }

        /**
         * Returns the same Alarm instance that was passed to the constructor.
         */
        public Alarm getAlarm() {
            return alarm;
        }
    }
}
