/*
 * Keeps the alarm rows shown to the user, newest first, and fills them with three server requests.
 * refreshAlarms either loads a fresh first page or fetches alarms newer than the first row.
 * loadOlderAlarms appends alarms older than the last row. markRead sends the ids of the selected
 * rows and drops those rows once the server accepts. Each request kind has its own Call field, and
 * the previous call of that kind goes to AppUtils.close2 before a new one starts. The boolean
 * flags let bindings show progress, end of data and selection mode.
 */
package com.fentevik.motorcycle.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import app.util.AppUtils;
import app.util2.CollectionUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.ApiCallback;
import com.fentevik.motorcycle.data.api.DelayApiCallback;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Alarm;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.AlarmNewlyParams;
import com.fentevik.motorcycle.data.api.tg.AlarmReadParams;
import com.fentevik.motorcycle.ui.alarm.AlarmItem;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmListViewModel {
  /**
   * Kept newest first: refresh results are inserted at index 0 and older pages are appended, so
   * the first and last ids serve as paging anchors.
   */
  public ObservableList<AlarmItem.SavedAlarmItem> alarms = new ObservableArrayList<>();

  private Call<RowsWrapper<Alarm>> refreshRequest;
  private Call<RowsWrapper<Alarm>> olderRequest;
  private Call<String> readRequest;

  public ObservableBoolean loadingRefresh = new ObservableBoolean(false);
  public ObservableBoolean loadingMore = new ObservableBoolean(false);
  /**
   * Starts true and is set false only when an older page comes back empty; nothing here sets it
   * back to true.
   */
  public ObservableBoolean hasMoreData = new ObservableBoolean(true);
  /**
   * Passed into every SavedAlarmItem built here, so one flag switches selection mode for all rows
   * at once.
   */
  public ObservableBoolean selectionState = new ObservableBoolean(false);
  public ObservableBoolean readLoading = new ObservableBoolean(false);

  public AlarmListViewModel() {
  }

  public void markRead(List<Integer> indexes) {
    // With nothing selected, selection mode simply ends and no request is sent.
    if (indexes.size() == 0) {
      selectionState.set(false);
      return;
    }
    // Sorts the caller's list in place.
    Collections.sort(indexes);
    // After sorting, ids[i] and selected.get(i) refer to the same row, so the ids go out in
    // ascending row order.
    int[] ids = new int[indexes.size()];
    List<AlarmItem.SavedAlarmItem> selected = new ArrayList<>();
    for (int i = 0; i < indexes.size(); i++) {
      // The indexes are positions in alarms; success removes the items found at them now.
      AlarmItem.SavedAlarmItem alarmItem = alarms.get(indexes.get(i));
      selected.add(alarmItem);
      ids[i] = alarmItem.getAlarm().getId();
    }
    AppUtils.close2(readRequest);
    readLoading.set(true);
    readRequest = App.getComponent().getTgService().markAlarmRead(new AlarmReadParams(ids));
    readRequest.enqueue(new ApiCallback<String>() {
      @Override
      public void onError(Call<String> call, Throwable t) {
        // On failure the rows and selection mode stay as they were; only the busy flag is cleared.
        readLoading.set(false);
      }

      @Override
      public void onSuccess(Call<String> call, Response<String> response) {
        selectionState.set(false);
        // Rows are removed by object rather than by position, so indexes shifting as earlier rows
        // go (or as a refresh inserts rows) cannot remove the wrong item.
        for (int i = indexes.size() - 1; i >= 0; i--) {
          alarms.remove(selected.get(i));
        }
        readLoading.set(false);
      }
    });
  }

  public void refreshAlarms() {
    AppUtils.close2(refreshRequest);
    loadingRefresh.set(true);
    // The callback reads reset as it was at call time. For an empty list it asks for the latest
    // rows with ROWS_NORMAL and replaces the list. Otherwise it asks for rows newer than the first
    // row's id with ROWS_MAXIMUM and inserts them at the front.
    boolean reset = alarms.size() == 0;
    TgService service = App.getComponent().getTgService();
    int fromId = reset ? AlarmNewlyParams.MSG_ID_FOR_OBTAIN_LATEST : alarms.get(0).getAlarm().getId();
    refreshRequest = service
        .getNewAlarms(new AlarmNewlyParams(AlarmNewlyParams.QUERY_TYPE_NEW, fromId, reset ? AlarmNewlyParams.ROWS_NORMAL : AlarmNewlyParams.ROWS_MAXIMUM));
    refreshRequest.enqueue(new DelayApiCallback<RowsWrapper<Alarm>>() {

      private AlarmItem.SavedAlarmItem toSavedItem(Alarm alarm) {
        return new AlarmItem.SavedAlarmItem(selectionState, alarm);
      }

      @Override
      public void onError(Call<RowsWrapper<Alarm>> call, Throwable t) {
        loadingRefresh.set(false);
      }

      @Override
      public void onSuccess(Call<RowsWrapper<Alarm>> call, Response<RowsWrapper<Alarm>> response) {
        // Each row is wrapped with the shared selectionState, as in loadOlderAlarms.
        List<AlarmItem.SavedAlarmItem> items = CollectionUtils.map(response.body().getRows(), this::toSavedItem);
        if (reset) {
          // Clearing first keeps rows added since the call from being duplicated when a fresh page
          // replaces the list.
          alarms.clear();
          alarms.addAll(items);
        } else {
          alarms.addAll(0, items);
        }
        loadingRefresh.set(false);
      }
    });
  }

  public void loadOlderAlarms() {
    // An empty list has no oldest id to page from, so nothing is requested and loadingMore stays
    // untouched.
    if (alarms.size() == 0) return;
    AppUtils.close2(olderRequest);
    loadingMore.set(true);
    olderRequest = App.getComponent().getTgService()
        .getNewAlarms(new AlarmNewlyParams(AlarmNewlyParams.QUERY_TYPE_OLD, alarms.get(alarms.size() - 1).getAlarm().getId(), AlarmNewlyParams.ROWS_NORMAL));
    olderRequest.enqueue(new DelayApiCallback<RowsWrapper<Alarm>>() {

      private AlarmItem.SavedAlarmItem toSavedItem(Alarm alarm) {
        return new AlarmItem.SavedAlarmItem(selectionState, alarm);
      }

      @Override
      public void onError(Call<RowsWrapper<Alarm>> call, Throwable t) {
        loadingMore.set(false);
      }

      @Override
      public void onSuccess(Call<RowsWrapper<Alarm>> call, Response<RowsWrapper<Alarm>> response) {
        List<AlarmItem.SavedAlarmItem> items = CollectionUtils.map(response.body().getRows(), this::toSavedItem);
        // An empty page is the only signal that no older alarms remain.
        if (items.size() == 0) {
          hasMoreData.set(false);
        } else {
          alarms.addAll(items);
        }
        loadingMore.set(false);
      }
    });
  }
}
