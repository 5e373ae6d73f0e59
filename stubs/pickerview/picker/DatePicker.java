package picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView time picker (TimePickerBuilder / TimePickerView), which Maven
 * Central does not serve. It shows the platform date and time pickers with the caller's custom
 * button layout inside the given container; submit() hands the picked date to the listener.
 */
public class DatePicker {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public interface CustomListener {
        void customLayout(View view);
    }

    private final Builder builder;
    private final LinearLayout root;
    private final android.widget.DatePicker datePicker;
    private final TimePicker timePicker;

    private DatePicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // the platform pickers as spinners (the Holo theme's picker styles), so that the date and the time both fit
        // a small window; opaque in that theme's background and taking the taps, over the views it is shown on
        Context pickers = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
        TypedArray background = pickers.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        root.setBackgroundColor(background.getColor(0, Color.WHITE));
        background.recycle();
        root.setClickable(true);
        if (builder.customLayoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.customLayoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        datePicker = new android.widget.DatePicker(pickers);
        datePicker.setCalendarViewShown(false);
        timePicker = new TimePicker(pickers);
        timePicker.setIs24HourView(true);
        boolean[] shown = builder.shownFields;
        datePicker.setVisibility(shown[0] || shown[1] || shown[2] ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(shown[3] || shown[4] ? View.VISIBLE : View.GONE);
        root.addView(datePicker);
        root.addView(timePicker);
    }

    public void setDate(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
    }

    public void show() {
        if (root.getParent() == null && builder.container != null) {
            builder.container.addView(root);
        }
    }

    public void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    /** Hands the picked date (seconds zero) to the builder's listener. */
    public void submit() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        builder.listener.onTimeSelect(calendar.getTime(), root);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private ViewGroup container;
        private int customLayoutRes;
        private CustomListener customListener;
        private boolean[] shownFields = {true, true, true, false, false, false};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setCustomLayout(int layoutRes, CustomListener customListener) {
            this.customLayoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** The unit labels; the platform pickers show their own. */
        public Builder setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
            return this;
        }

        /** Year, month, day, hour, minute, second. */
        public Builder setShownFields(boolean[] shownFields) {
            this.shownFields = shownFields;
            return this;
        }

        /** The wheel line spacing; the platform pickers have none. */
        public Builder setLineSpacing(float lineSpacingMultiplier) {
            return this;
        }

        public DatePicker build() {
            return new DatePicker(this);
        }
    }
}
