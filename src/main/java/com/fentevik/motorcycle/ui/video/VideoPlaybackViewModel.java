/*
 * Backs the record playback screen. It loads one device channel's recordings for a selected day,
 * tracks the time picked on a ruler and whether a recording covers it, and on play fetches
 * playback streams and turns them into video items. Nearly every field is created in init, which
 * must run before the other methods and takes effect only once per instance. Play errors are shown
 * on the current items, while record-list errors go through the shared error display.
 */
package com.fentevik.motorcycle.ui.video;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.report.TimeRange;
import io.reactivex.Observable;
import app.util.DisplayFormatter;
import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;
import app.util2.LocalDates;

import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.RecordData;
import com.fentevik.motorcycle.data.api.model.RecordPlayData;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.RecordListParams;
import com.fentevik.motorcycle.data.api.tg.RecordPlayParams;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.databinding.ObservableViewModel;
import com.fentevik.motorcycle.ui.base.DataLoadViewModel;
import com.fentevik.motorcycle.widget.VideoRulerView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VideoPlaybackViewModel extends ObservableViewModel {
    private TgService service;
    private DisplayFormatter formatter;
    private WeakReference<RxPermissions> activityRef;
    private SingleDisposableContainer disposables;
    public ObservableBoolean ready;
    public ObservableBoolean controlsShown;
    public ObservableInt channel;
    public ObservableBoolean dataReady;
    public ObservableField<Calendar> selectedDay;
    private Device device;
    public ObservableLong currentTime;
    public ObservableBoolean playing;
    private boolean initialized = false;
    public ObservableFloat rulerScale;
    public ObservableBoolean hasRecord;
    public DataLoadViewModel<List<RecordData>> recordList;
    public ObservableField<List<VideoItemViewModel>> items;

    public VideoPlaybackViewModel(TgService service, DisplayFormatter formatter) {
        this.service = service;
        this.formatter = formatter;
    }

    /**
     * Scans the loaded list and returns the first record whose start and end bound the time,
     * inclusive at both ends. For example, a record from 10:00 to 10:30 matches 10:00, 10:15 and
     * 10:30. It returns null before any list has loaded.
     */
    private RecordData findRecordAt(long time) {
        List<RecordData> records = recordList.data.get();
        if (records == null) {
            return null;
        }
        for (RecordData record : records) {
            if (time >= record.getStartTime().getTime() && time <= record.getEntTime().getTime()) {
                return record;
            }
        }
        return null;
    }

    /**
     * Passes null data, so the item is a placeholder with no channel or stream, used while play
     * data loads.
     */
    private VideoItemViewModel createEmptyItem() {
        return new VideoItemViewModel(null, VideoPlaybackViewModel.this);
    }

    private VideoItemViewModel createItem(RecordPlayData data) {
        return new VideoItemViewModel(data, VideoPlaybackViewModel.this);
    }

    private void setItems(List<VideoItemViewModel> newItems) {
        items.set(newItems);
    }

    /**
     * Shows the message on the items present when the request fails, which after onPlayClick is
     * the placeholder.
     */
    private void onLoadError(Throwable error) {
        VideoItemViewModel.showErrorOnAll(items.get(), error);
        RxErrorUtil.reportError(error);
    }

    public void onRulerChanged(VideoRulerView view) {
        currentTime.set(view.getCurrTime());
    }

    public void onPrevDay(View v) {
        selectedDay.set(TimeRange.DAY.next(selectedDay.get()));
    }

    public void onNextDay(View v) {
        selectedDay.set(TimeRange.DAY.previous(selectedDay.get()));
    }

    /**
     * The tapped item is not used, so controls are shown or hidden for the whole screen.
     */
    public void toggleControls(VideoItemViewModel item) {
        controlsShown.set(!controlsShown.get());
    }

    public int loadCount(Calendar dayStart, int deviceState) {
        recordList.load();
        return 0;
    }

    /**
     * Sets hasRecord from findRecordAt, which reads the view model's loaded list. The return value
     * is always 0.
     */
    public int checkRecordAt(long time, List<RecordData> recordList) {
        hasRecord.set(findRecordAt(time) != null);
        return 0;
    }

    public void setPlaying(boolean curTime) {
        this.playing.set(curTime);
    }

    /**
     * Takes the date object from LocalDates and overwrites its time with the ruler's current
     * milliseconds before formatting.
     */
    public CharSequence getDateText() {
        Date date = LocalDates.getLocalDate();
        date.setTime(currentTime.get());
        return formatter.formatShortDateTime(date);
    }

    public Device getDevice() {
        return device;
    }

    public WeakReference<RxPermissions> getActivityRef() {
        return activityRef;
    }

    /**
     * The first call stores the device, channel and permission reference and creates all
     * observable state. Later calls return this unchanged, so their arguments are ignored.
     */
    public VideoPlaybackViewModel init(
            Device device, int channel,
            WeakReference<RxPermissions> activityCallbackRef) {
        if (initialized) {
            return this;
        }
        initialized = true;
        this.device = device;
        this.channel = new ObservableInt(channel);
        this.activityRef = activityCallbackRef;
        this.selectedDay = new ObservableField<>(TimeRange.DAY.currentStart());
        this.rulerScale = new ObservableFloat(0);
        this.currentTime = new ObservableLong(0);
        this.playing = new ObservableBoolean(false);
        this.hasRecord = new ObservableBoolean(false);
        this.controlsShown = new ObservableBoolean(true);
        this.dataReady = new ObservableBoolean(false);
        this.items = new ObservableField<>(Collections.emptyList());
        this.disposables = new SingleDisposableContainer();
        // Recomputed when controlsShown or dataReady changes: it is true until data is ready, then
        // it follows controlsShown.
        this.ready = new ObservableBoolean(this.controlsShown, this.dataReady) {
            @Override
            public boolean get() {
                return !dataReady.get() || controlsShown.get() ;
            }
        };
        this.recordList = new DataLoadViewModel<List<RecordData>>() {

            @Override
            protected void handleError(Throwable throwable) {
                ErrorMessages.showError(throwable);
                super.handleError(throwable);
            }

            @Override
            protected void onLoaded(List<RecordData> data) {
                super.onLoaded(data);
                LogUtil.logTraceJoined(data);
            }

            // Requests one day of records for the current device and channel, from the selected
            // day's start to the next day's start, and keeps only the rows.
            @Override
            protected Observable<List<RecordData>> createRequest() {
                return VideoPlaybackViewModel.this.service
                        .getRecordList(new RecordListParams(
                                VideoPlaybackViewModel.this.device.getDeviceId(), VideoPlaybackViewModel.this.channel.get(),
                                VideoPlaybackViewModel.this.selectedDay.get().getTime(),
                                TimeRange.DAY.next(VideoPlaybackViewModel.this.selectedDay.get()).getTime())
                        ).map(RowsWrapper::getRows);
            }

        };
        return this;
    }

    /**
     * True only when the selected day began before today's start, so today itself does not count
     * as past.
     */
    public boolean isPastDay() {
        return selectedDay.get().compareTo(TimeRange.DAY.currentStart()) < 0;
    }


    /**
     * Does nothing unless a loaded record covers the ruler time. Otherwise it first shows one
     * placeholder item in the loading state, whose click listener calls this method again. It then
     * fetches playback rows for that record from the selected time, maps each row to an item and
     * replaces the list, with the request going through disposePrevObservable and the shared
     * container.
     */
    public void onPlayClick(View view) {
        long time = currentTime.get();
        RecordData record = findRecordAt(time);
        if (record != null) {
            items.set(VideoItemViewModel.createItems(1,
                    this::createEmptyItem, this::onPlayClick));
            service.getRecordPlay(
                    new RecordPlayParams(this.device.getDeviceId(), record, new Date(time))
            )
                    .map(RowsWrapper::getRows)
                    .compose(RxErrorUtil.transformListMap(this::createItem))
                    .compose(RxErrorUtil.observableSchedulersTransformer())
                    .compose(RxErrorUtil.disposePrevObservable(disposables))
                    .subscribe(this::setItems, this::onLoadError);
        }
    }
}
