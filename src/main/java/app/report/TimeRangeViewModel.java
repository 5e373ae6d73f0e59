/*
 * Tracks the date range a chart screen shows: a selected start date and a range unit, both
 * observable for data binding. The unit starts as the first option. selectRange and setRange
 * replace the unit and reset the selection to its current start. moveBack and moveForward step the
 * selection by one unit. refresh forwards to the LoadStateViewModel given through setListener,
 * which must be called first.
 */
package app.report;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import app.util.DisplayFormatter;

import java.util.Calendar;
import java.util.Date;

public class TimeRangeViewModel extends BaseObservable {
    public final ObservableField<Calendar> dateSelected;
    public final ObservableField<TimeRange> rangeUnit;
    /**
     * Computed once at construction from DAY.next of the day start, so isBeforeToday keeps
     * comparing against it even if the model outlives that day.
     */
    private Calendar today = TimeRange.DAY.next(TimeRange.DAY.currentStart());

    protected Device device;
    private final DisplayFormatter formatter;
    public LoadStateViewModel refresher;

    /**
     * Index order matters: selectRange(0), (1) and (2) pick week, month and year, and any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static final TimeRange[] rangeOptions = new TimeRange[]{
        TimeRange.WEEK_1, TimeRange.MONTH_1, TimeRange.YEAR_1,
    };

    public TimeRangeViewModel(Device device) {
        TimeRange unit = rangeOptions[0];
        this.device = device;
        dateSelected = new ObservableField<>(unit.currentStart());
        rangeUnit = new ObservableField<>(unit);
        formatter = App.getComponent().getDisplayFormatter();
    }

    protected Date getRangeStart() {
        return rangeUnit.get().next(dateSelected.get()).getTime();
    }

    public int refresh() {
        refresher.load();
        return 0;
    }

    /**
     * 选界面上选中的时间
     */
    protected Date getSelectedDate() {
        return dateSelected.get().getTime();
    }

    public CharSequence getDateLabel() {
        Calendar now = dateSelected.get();
        TimeRange timeRange = rangeUnit.get();
        switch(timeRange) {
            case DAY:
                return formatter.formatDate(now.getTime());
            // For longer units the label ends one day before the next unit start, which gives an
            // inclusive end date.
            default:
                Calendar until = timeRange.next(now);
                until.add(Calendar.DATE, -1);
                return String.format("%s - %s", formatter.formatDate(now.getTime()), formatter.formatDate(until.getTime()));
        }
    }

    public boolean isBeforeToday() {
        // The comparison is strict, so a value equal to today gives false.
        return rangeUnit.get().next(dateSelected.get()).compareTo(today) < 0;
    }

    public void moveBack() {
        dateSelected.set(rangeUnit.get().next(dateSelected.get()));
    }

    public void moveForward() {
        dateSelected.set(rangeUnit.get().previous(dateSelected.get()));
    }

    public void selectRange(int range) {
        setRange(rangeOptions[range]);
    }

    public void setListener(LoadStateViewModel refresher) {
        this.refresher = refresher;
    }

    public void setRange(TimeRange unit) {
        rangeUnit.set(unit);
        dateSelected.set(unit.currentStart());
    }

}
