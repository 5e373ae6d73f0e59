/*
 * Drives a journey list screen: it keeps the candidate devices, the selected index and a chosen
 * day, and pages through the selected device's journeys inside a 24-hour window. The constructor
 * creates two loaders over the shared items list, one for the first page and one for later pages,
 * both reading the page counter. It then loads the device list from the repository and restores
 * the selection. It also merges changes to the devices, date, checked button and selection into a
 * single stream, debounced by 16 ms on the main thread, which restarts the list. DefaultTimeRange
 * separately turns radio presets into start and end calendars for the back-track screen.
 */
package com.fentevik.motorcycle.viewmodel;

import androidx.core.util.Pair;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import app.report.TimeRange;
import app.report.TripFilterState;

import app.track.DeviceTrip;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.Journey;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.databinding.CheckedButtonGroup;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ListLoadingState;
import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;
import com.fentevik.motorcycle.view.activity.JourneyActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.RxErrorUtil;

import app.util2.CollectionUtils;
import app.util2.DateUtils;

public class JourneyViewModel extends ListLoadingState<DeviceTrip> {
    private final WeakReference<JourneyActivity> activityRef;
    private final Context context;
    public final ObservableField<Date> selectedDate;
    public final ObservableList<Device> devices;
    public final ObservableInt selectedIndex;
    public final CheckedButtonGroup journeyBinding;
    public final TripFilterState timeRange;
    public final ObservableBoolean refreshing;
    public ObservableInt page = new ObservableInt(1);

    public JourneyViewModel(CheckedButtonGroup journeyBinding, JourneyActivity activity, Device device) {
        // The full-list loader always requests page 1 and resets page to 1 once its rows arrive.
        listViewModel = new ListLoadViewModel<DeviceTrip>(items) {
            @Override
            protected Observable<List<DeviceTrip>> createRequest() {
                return fetchJourneys(false);
            }

            @Override
            protected void onLoaded(List<DeviceTrip> journeyItems) {
                super.onLoaded(journeyItems);
                page.set(1);
            }
        };
        // Load-more requests page + 1 and advances page only when onLoaded runs, so after a failed
        // request the next attempt asks for the same page.
        loadMoreViewModel = new LoadMoreListViewModel<DeviceTrip>(items) {
            @Override
            protected Observable<List<DeviceTrip>> createRequest() {
                return fetchJourneys(true);
            }

            @Override
            protected void onLoaded(List<DeviceTrip> journeyItems) {
                super.onLoaded(journeyItems);
                page.set(page.get() + 1);
            }
        };

        // Uses the application context; the activity is held only through activityRef, so this
        // model keeps no strong reference to it.
        context = App.getComponent().getContext();

        this.activityRef = new WeakReference<>(activity);
        this.refreshing = new ObservableBoolean(false);
        this.timeRange = new DefaultTimeRange();
        this.journeyBinding = journeyBinding;

        selectedDate = new ObservableField<>(DateUtils.today());
        this.devices = new ObservableArrayList<>();
        this.selectedIndex = new ObservableInt(-1);

        // A device passed in is shown at once as the only entry and selected, before the
        // repository list arrives.
        if (device != null) {
            this.devices.add(device);
            this.selectedIndex.set(0);
        }
        // Once getDevices(false) emits, buildSelection locates the passed device in the fresh list
        // and applyLoaded replaces the list and selects it; errors go to reportError.
        App.getComponent().getDevicesRepository().getDevices(false)
                .map(list -> buildSelection(device, list))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(pair -> applyLoaded(pair), RxErrorUtil::reportError);

        // Reload the list whenever the device list, date, binding state or selection changes
        Observable.merge(RxErrorUtil.observeObservableListWith(devices, true)
                        .doOnNext(list -> reselectCurrent(list))
                        .map(list -> initialIndex(list)),
                RxErrorUtil.observeObservableValue(selectedDate),
                RxErrorUtil.observeObservableValue(journeyBinding),
                RxErrorUtil.observeObservableValue(selectedIndex))
                .debounce(16L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(integer -> reloadList(integer));
    }

    /**
     * The index is -1 when there is no target; otherwise it is whatever findIndex returns for a
     * matching device id.
     */
    private static Pair<List<Device>, Integer> buildSelection(Device target, List<Device> devices) {
        int index = target != null ? CollectionUtils.findIndex(devices, it -> isSameDevice(target, it)) : -1;
        return Pair.create(devices, index);
    }

    /**
     * The clear and addAll calls raise change events on devices, which feed the reload stream; an
     * index of -1 leaves the selection to reselectCurrent.
     */
    private void applyLoaded(Pair<List<Device>, Integer> pair) {
        List<Device> devices = pair.first;
        Integer index = pair.second;
        this.devices.clear();
        this.devices.addAll(devices);
        if (index != -1) {
            selectDevice(index);
        }
    }

    /**
     * Re-applies the current index after every device-list change so selectDevice clamps it into
     * the new size; for example -1 with three devices becomes min(max(0, -1), 2) = 0.
     */
    private void reselectCurrent(ObservableList<Device> list) {
        selectDevice(selectedIndex.get());
    }

    /**
     * The value only marks a device-list change for the merged stream; reloadList ignores it.
     */
    private static Integer initialIndex(ObservableList<Device> devices) {
        return 0;
    }

    /**
     * Every merged event restarts from page 1 through the full-list loader, and the 16 ms debounce
     * folds a burst such as clear, addAll and a selection change into one load.
     */
    private void reloadList(Integer index) {
        listViewModel.load();
    }

    private Observable<List<DeviceTrip>> fetchJourneys(boolean loadMore) {
        Device currentDevice = getSelectedDevice();

        JourneyActivity activity = activityRef.get();
        if (currentDevice != null && activity != null) {
            Observable<RowsWrapper<Journey>> response;

            // The activity shifts the chosen date by the checked button to get the start; the end
            // is exactly 24 hours later, 86,400,000 ms.
            Date startTime = activity.shiftDate(selectedDate.get(), journeyBinding.getCheckedId());
            Date endTime = new Date(startTime.getTime() + 24 * 60 * 60 * 1000);

            // With page at 2 after two pages, load-more asks for page 3; a fresh load always asks
            // for page 1 with 10 rows.
            int pageIndex = loadMore ? 1 + page.get() : 1;
            int pageSize = 10;
            final int finalPageIndex = pageIndex;
            response = App.getComponent().getTgService()
                    .getJourneys(currentDevice.getDeviceId(), startTime, endTime, pageIndex, pageSize)
                    .compose(RxErrorUtil.composeOnMain(n -> watchHasMore(finalPageIndex, pageSize, n)));

            return response.map(RowsWrapper::getRows)
                    .compose(RxErrorUtil.transformListMap(journey -> toJourneyItem(currentDevice, journey)));
        } else {
            // With no selected device, or once the activity has been collected, the request fails
            // with an error instead of returning an empty list.
            return Observable.error(new Exception(String.format("device=%s, activity=%s, has null.", currentDevice, activity)));
        }
    }

    private void updateHasMore(int pageIndex, int pageSize, RowsWrapper<Journey> journeyRowsWrapper) {
        // For example, page 2 of size 10 against a total of 15 gives 20 >= 15, so loadingMore is
        // set to true.
        loadMoreViewModel.loadingMore.set(pageIndex * pageSize >= journeyRowsWrapper.getTotal());
    }

    private ObservableSource watchHasMore(int pageIndex, int pageSize, Observable<RowsWrapper<Journey>> n) {
        return n.doOnNext(wrapper -> updateHasMore(pageIndex, pageSize, wrapper));
    }

    private static DeviceTrip toJourneyItem(Device currentDevice, Journey journey) {
        return new DeviceTrip(currentDevice, journey);
    }

    private static boolean isSameDevice(Device target, Device device) {
        // Matches by device id; a listed device with a null id throws NullPointerException here.
        return device.getDeviceId().equals(target.getDeviceId());
    }


    public void openBackTrack(View v) {
        Device device = getSelectedDevice();
        if (device != null) {
            // Uses the filter's start and end dates, not the selected date or the 24-hour window
            // of the list.
            BackTrackActivity.start(v.getContext(), device, timeRange.startDate.get().getTime(), timeRange.endDate.get().getTime());
        }
    }

    public void selectDevice(int index) {
        if (devices.size() > 0) {
            // Clamps into 0..size-1, so 5 with three devices becomes 2; with no devices the
            // selection stays as it is.
            this.selectedIndex.set(Math.min(Math.max(0, index), devices.size() - 1));
        }
    }

    public void moveSelection(int offset) {
        // Relies on the clamp, so moving -1 from index 0 stays at 0 and moving past the end stays
        // on the last device.
        selectDevice(selectedIndex.get() + offset);
    }


    /**
     * Time-range filter that starts with the window of the 1h choice: the last hour.
     */
    private static class DefaultTimeRange extends TripFilterState {

        public DefaultTimeRange() {
            this(Calendar.getInstance());
        }

        private DefaultTimeRange(Calendar now) {
            // Starts the filter one HOUR_1 step before now, ending at now, with the one-hour
            // preset checked.
            super(TimeRange.HOUR_1.shiftCalendar(now, -1), now, TimeRange.HOUR_1);
        }

        @Override
        protected void applyPreset(int checkedId,
                                   ObservableField<Calendar> startTime,
                                   ObservableField<Calendar> endTime) {
            // The hourly presets end now and step back 1, 3 or 24 HOUR_1 units; today runs from
            // the current day start to the next one; any other id leaves both times unchanged.
            switch (checkedId) {
                case R.id.rb_1_hour: {
                    endTime.set(Calendar.getInstance());
                    startTime.set(TimeRange.HOUR_1.shiftCalendar(endTime.get(), -1));
                    break;
                }
                case R.id.rb_3_hour: {
                    endTime.set(Calendar.getInstance());
                    startTime.set(TimeRange.HOUR_1.shiftCalendar(endTime.get(), -3));
                    break;
                }
                case R.id.rb_24_hour: {
                    endTime.set(Calendar.getInstance());
                    startTime.set(TimeRange.HOUR_1.shiftCalendar(endTime.get(), -24));
                    break;
                }
                case R.id.rb_to_day: {
                    TimeRange timeRange = TimeRange.DAY;
                    startTime.set(timeRange.currentStart());
                    endTime.set(timeRange.next(startTime.get()));
                    break;
                }

            }
        }

        @Override
        protected int matchPreset(Calendar start, Calendar end) {
            TimeRange timeRange = TimeRange.DAY;
            Calendar today = timeRange.currentStart();
            Calendar nextDay = timeRange.next(today);

            // Today is checked first, so a span from the day start to the next day start maps to
            // rb_to_day rather than rb_24_hour.
            if (start.equals(today) && end.equals(nextDay)) {
                return R.id.rb_to_day;
            }
            // Lengths are compared exactly against 3,600,000, 10,800,000 and 86,400,000 ms; any
            // other length returns -1.
            long time = end.getTimeInMillis() - start.getTimeInMillis();

            if (time == 1000 * 60 * 60) {
                return R.id.rb_1_hour;
            }
            if (time == 1000 * 60 * 60 * 3) {
                return R.id.rb_3_hour;
            }
            if (time == 1000 * 60 * 60 * 24) {
                return R.id.rb_24_hour;
            }

            return -1;
        }

    }

    public void setRefreshing(boolean value) {
        this.refreshing.set(value);
    }

    public Device getSelectedDevice() {
        int index = selectedIndex.get();
        // An index of -1 or one beyond the list gives null, which callers treat as no selection.
        if (index >= 0 && index < devices.size()) {
            return devices.get(index);
        }
        return null;
    }
}
