/*
 * Loads the alarm types from the service as soon as it is built and lets the user tick which ones
 * are on through each type's pushNotice flag. In select mode, ticks are preset from selectedIds,
 * and confirming publishes the ticked type codes as a one-shot Event through filterResult.
 * Otherwise, confirming sends the whole list to the server as the filter, and a successful save
 * asks the push manager to update its tags. Every change to the ticks raises property id 8 so
 * bound counts refresh.
 */
package com.fentevik.motorcycle.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.RetryClickListener;
import app.util.AppUtils;
import app.util.Event;
import app.util.RxErrorUtil;
import app.util2.LazyIterable;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.ApiCallback;
import com.fentevik.motorcycle.data.api.model.AlarmType;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.AlarmFilterAddParams;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class AlarmTypeFilterViewModel extends BaseObservable implements RetryClickListener {

  public ObservableList<AlarmType> alarmTypes = new ObservableArrayList<>();
  /**
   * 0 before the first load, 1 while loading, 2 after a failure (which enables retry), 3 once the
   * list is filled.
   */
  public ObservableInt loadStatus = new ObservableInt(0);
  /**
   * Set to 1 when a save is subscribed, 2 on error and 3 on completion.
   */
  public ObservableInt saveStatus = new ObservableInt(0);
  private Call<RowsWrapper<AlarmType>> typeRequest;
  private Call<RowsWrapper<AlarmType>> saveRequest;
  private Disposable saveDisposable;
  private MutableLiveData<Event<List<Integer>>> filterResult = new MutableLiveData<>();
  /**
   * Type codes to pre-tick in select mode; when null, the ticks the server returned are kept.
   */
  private List<Integer> selectedIds;
  private boolean selectMode;

  public AlarmTypeFilterViewModel(boolean selectMode, List<Integer> selectedIds) {
    this.selectMode = selectMode;
    this.selectedIds = selectedIds;
    loadAlarmTypes();
  }

  private void onStart(Disposable d) {
    saveStatus.set(1);
  }

  /**
   * The response string is ignored, and any successful save refreshes the push tags (their ALARM= tags follow the filter).
   */
  private static void refreshAlarmCount(String d) {
    App.getComponent().jPushManager().updateTags();
  }

  private void onError(Throwable t) {
    saveStatus.set(2);
  }

  private void onComplete() {
    saveStatus.set(3);
  }

  public void selectAll() {
    // Ticks everything unless everything is already ticked, in which case it clears all. With 3 of
    // 5 ticked, 3 < 5 so all become true; with 5 of 5, all become false. With an empty list, 0 < 0
    // is false and the loop has nothing to change.
    boolean selected = countSelected() < alarmTypes.size();
    for (AlarmType alarmType : alarmTypes) {
      alarmType.setPushNotice(selected);
    }
    notifyPropertyChanged(8);
  }

  public void toggleAlarmType(int position) {
    AlarmType alarmType = alarmTypes.get(position);
    alarmType.setPushNotice(!alarmType.isPushNotice());
    notifyPropertyChanged(8);
  }

  public void saveFilter() {
    // Disposing the previous save first means only the latest save drives saveStatus and the tag
    // refresh.
    RxErrorUtil.disposeAll(saveDisposable);

    // The full list is sent, ticked or not. Subscribe sets status 1, then completion sets 3 or an
    // error sets 2. Each emitted value triggers the tag refresh, and errors also go to
    // RxErrorUtil.reportError.
    saveDisposable = App.getComponent().getTgService()
        .addAlarmFilter(new AlarmFilterAddParams(alarmTypes))
        .compose(RxErrorUtil.observableSchedulersTransformer())
        .doOnSubscribe(this::onStart)
        .doOnComplete(this::onComplete)
        .doOnError(this::onError)
        .subscribe(AlarmTypeFilterViewModel::refreshAlarmCount, RxErrorUtil::reportError);
  }

  @Override
  public void onRetryClick(View view) {
    // Retry only acts after a failed load, not while a load is running or after one succeeded.
    if (loadStatus.get() == 2) {
      loadAlarmTypes();
    }
  }

  public int countSelected() {
    int total = 0;
    for (AlarmType alarmType : alarmTypes) {
      if (alarmType.isPushNotice()) {
        total++;
      }
    }
    return total;
  }

  public LiveData<Event<List<Integer>>> getFilterResult() {
    return filterResult;
  }

  public void loadAlarmTypes() {
    AppUtils.close2(typeRequest);
    loadStatus.set(1);
    typeRequest = App.getComponent().getTgService().getAlarmTypes(AppUtils.getLanguage());
    typeRequest.enqueue(new ApiCallback<RowsWrapper<AlarmType>>() {
      @Override
      public void onError(Call<RowsWrapper<AlarmType>> call, Throwable t) {
        loadStatus.set(2);
      }

      @Override
      public void onSuccess(Call<RowsWrapper<AlarmType>> call, Response<RowsWrapper<AlarmType>> response) {
        List<AlarmType> list = response.body().getRows();
        if (selectMode && selectedIds != null) {
          for (AlarmType alarmType: list) {
            // A type ends up ticked exactly when its code appears in selectedIds, which overrides
            // the server's flag.
            alarmType.setPushNotice(selectedIds.indexOf(alarmType.getType()) != -1);
          }
        }
        // The server result replaces the list rather than merging into it, so repeated loads do
        // not duplicate types.
        alarmTypes.clear();
        alarmTypes.addAll(list);
        notifyPropertyChanged(8);
        loadStatus.set(3);
      }
    });
  }

  public void cancelLoad() {
    // Disposing saveDisposable stops the pending save from updating saveStatus or refreshing the
    // tags.
    AppUtils.close2(typeRequest, saveRequest);
    RxErrorUtil.disposeAll(saveDisposable);
  }

  public void onConfirmClick(View v) {
    if (selectMode) {
      // Collects the codes of ticked types in list order; in select mode nothing is sent to the
      // server.
      List<Integer> selectedTypes = LazyIterable.wrap(alarmTypes).filter(AlarmType::isPushNotice)
          .map(AlarmType::getType).toList();
      filterResult.setValue(new Event<>(selectedTypes));
    } else {
      saveFilter();
    }
  }
}
