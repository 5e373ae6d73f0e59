package app.report;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.fentevik.motorcycle.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A start/end time filter with preset radio buttons. daysOption holds the checked preset's id:
 * checking a preset sets the dates through applyPreset, and dates set otherwise check the preset
 * that matchPreset finds for them.
 */
public abstract class TripFilterState extends BaseObservable {
    protected final Context context;
    public final ObservableField<Calendar> startDate;
    public final ObservableField<Calendar> endDate;
    public final ObservableInt daysOption = new ObservableInt(-1);

    /**
     * A missing start is the current period of the range, a missing end the period after start.
     */
    public TripFilterState(Calendar startTime, Calendar endTime, TimeRange range) {
        context = App.getComponent().getContext();
        if (startTime == null) {
            startTime = range.currentStart();
        }
        if (endTime == null) {
            endTime = range.next(startTime);
        }
        startDate = new ObservableField<>(startTime);
        endDate = new ObservableField<>(endTime);
    }

    protected abstract void applyPreset(int presetButtonId, ObservableField<Calendar> startTime, ObservableField<Calendar> endTime);

    protected abstract int matchPreset(Calendar startTime, Calendar endTime);

    public void setStartDate(Calendar date) {
        startDate.set(date);
        notifyPropertyChanged(54);
    }

    public void setEndDate(Calendar date) {
        endDate.set(date);
        notifyPropertyChanged(15);
    }

    @Bindable
    public CharSequence getStartDateText() {
        return format(startDate.get());
    }

    @Bindable
    public CharSequence getEndDateText() {
        return format(endDate.get());
    }

    private static CharSequence format(Calendar date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Applies the checked preset to the dates unless they already match it; the binding hands the
     * returned 0 to a no-op adapter.
     */
    public int getDaysOptionState(int checkedId) {
        Calendar start = startDate.get();
        Calendar end = endDate.get();
        if (start == null || end == null || matchPreset(start, end) != checkedId) {
            applyPreset(checkedId, startDate, endDate);
        }
        return 0;
    }

    /**
     * Checks the preset matching the dates; the binding hands the returned 0 to a no-op adapter.
     */
    public int getDateRangeState(Calendar start, Calendar end) {
        if (start != null && end != null) {
            daysOption.set(matchPreset(start, end));
        }
        return 0;
    }
}
