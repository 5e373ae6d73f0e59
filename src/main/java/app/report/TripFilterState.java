package app.report;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.fentevik.motorcycle.App;

import app.util.DisplayFormatter;

import java.util.Calendar;

/**
 * A time-range filter: a start and an end date and the preset button (daysOption) that stands for
 * them. Checking a preset sets the dates (applyPreset); changing the dates checks the preset that
 * matches them (matchPreset). unit picks how the dates are shown: whole days for DAY, else with
 * the time of day.
 */
public abstract class TripFilterState extends BaseObservable {
    protected final Context context;
    public final ObservableField<Calendar> startDate;
    public final ObservableField<Calendar> endDate;
    public final ObservableInt daysOption;
    private final TimeRange unit;
    private final DisplayFormatter formatter;

    protected TripFilterState(Calendar startTime, Calendar endTime, TimeRange unit) {
        this.context = App.getComponent().getContext();
        this.formatter = App.getComponent().getDisplayFormatter();
        this.unit = unit;
        this.startDate = new ObservableField<>(startTime);
        this.endDate = new ObservableField<>(endTime);
        this.daysOption = new ObservableInt(matchPreset(startTime, endTime));
        daysOption.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                applyPreset(daysOption.get(), startDate, endDate);
            }
        });
        startDate.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(54);
                daysOption.set(matchPreset(startDate.get(), endDate.get()));
            }
        });
        endDate.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(15);
                daysOption.set(matchPreset(startDate.get(), endDate.get()));
            }
        });
    }

    protected abstract void applyPreset(int presetButtonId, ObservableField<Calendar> startTime, ObservableField<Calendar> endTime);

    protected abstract int matchPreset(Calendar startTime, Calendar endTime);

    public void setStartDate(Calendar startDate) {
        this.startDate.set(startDate);
    }

    public void setEndDate(Calendar endDate) {
        this.endDate.set(endDate);
    }

    public CharSequence getStartDateText() {
        return formatDate(startDate.get());
    }

    public CharSequence getEndDateText() {
        return formatDate(endDate.get());
    }

    private CharSequence formatDate(Calendar calendar) {
        return unit == TimeRange.DAY ? formatter.formatDate(calendar.getTime()) : formatter.formatDateMinute(calendar.getTime());
    }

    /**
     * 1 while a preset button is checked, 0 for a custom range (-1).
     */
    public int getDaysOptionState(int option) {
        return option != -1 ? 1 : 0;
    }

    /**
     * The whole days the range spans, a started day counting as one.
     */
    public int getDateRangeState(Calendar start, Calendar end) {
        long day = 24L * 60 * 60 * 1000;
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis() + day - 1) / day);
    }
}
