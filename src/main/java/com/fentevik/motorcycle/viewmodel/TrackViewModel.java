/*
 * Loads the recorded positions of one device between two dates for track playback and exposes them
 * in journeys through a ListLoadViewModel. It also holds the display flags for track, markers and
 * labels. The loader's request maps the response rows and, when the keyframe player is in use,
 * merges consecutive entries at the same coordinates into one entry with a running count. After
 * loading, a no-data toast appears when there are no entries, or only one entry with at most one
 * point. load just starts the loader.
 */
package com.fentevik.motorcycle.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import app.track.KeyframeTrackPlayer;
import app.util.LogUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.JourneyHistoryResult;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.JourneyHistoryParams;
import com.fentevik.motorcycle.databinding.ObservableListWrapper;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.view.activity.BackTrackActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackViewModel {
  private Activity activity;
  public final ObservableBoolean loading = new ObservableBoolean(false);
  public ObservableBoolean showTrack = new ObservableBoolean(true);
  public ObservableBoolean showMarkers = new ObservableBoolean(true);
  public ObservableBoolean showLabels = new ObservableBoolean(false);

  private final String deviceId;

  private String label;
  private Date startDate;
  private Date endDate;

  final public ObservableInt pointCount;
  final public ObservableList<JourneyHistoryResult> journeys;

  final public ObservableBoolean hasRoute;

  final public ListLoadViewModel<JourneyHistoryResult> journeyLoader;

  public TrackViewModel(Activity activity, String deviceId, String label, Date startDate,
                        Date endDate) {
    this.activity = activity;
    this.deviceId = deviceId;
    this.label = label;
    this.startDate = startDate;
    this.endDate = endDate;
    pointCount = new ObservableInt(0);
    journeys = new ObservableArrayList<>();
    // This is recomputed on every get() and is true only with two or more points, since a single
    // point cannot form a route. It is tied to journeys through ObservableListWrapper.wrapObservableList, so
    // bindings see it change with the list.
    hasRoute = new ObservableBoolean(ObservableListWrapper.wrapObservableList(journeys)) {
      @Override
      public boolean get() {
        return journeys.size() >= 2;
      }
    };

    // The loader is given journeys, the same list that hasRoute watches.
    journeyLoader = new ListLoadViewModel<JourneyHistoryResult>(journeys) {
      @Override
      protected Observable<List<JourneyHistoryResult>> createRequest() {
        // The request uses the constructor's deviceId, startDate and endDate captured at
        // construction.
        return App.getComponent().getTgService()
            .getJourneyHistory(new JourneyHistoryParams(deviceId, startDate, endDate))
            .map(RowsWrapper::getRows)
            .map(TrackViewModel::collapseSamePoints);
      }

      @Override
      protected void onLoaded(List<JourneyHistoryResult> entities) {
        // The base loader handles the entities first; the toast check then only inspects them.
        super.onLoaded(entities);
        // No entries, or a single entry with a count of 0 or 1, shows the toast; two entries do
        // not, whatever their counts.
        if (entities.size() == 0 ||
            (entities.size() == 1 && entities.get(0).getPointCount() <= 1)) {
          LogUtil.showToastRes(activity, R.string.no_data);
        }
      }
    };
  }

  private static List<JourneyHistoryResult> collapseSamePoints(List<JourneyHistoryResult> entities) {
    // Merging only happens for the keyframe player and a non-empty list; otherwise the rows are
    // returned unchanged.
    if (BackTrackActivity.playerClass.equals(KeyframeTrackPlayer.class) && entities.size() > 0) {
      // 同一点多个的情况
      List<JourneyHistoryResult> list = new ArrayList<>();
      list.add(entities.get(0));
      JourneyHistoryResult r = entities.get(0);
      for (int i = 1, size = entities.size(); i < size; i++) {
        JourneyHistoryResult currentR = entities.get(i);
        // Only neighbouring entries are compared, with exact double equality, so the same spot
        // visited twice with other points in between stays as two entries.
        if (currentR.getLat() == r.getLat() && currentR.getLng() == r.getLng()) {
          // 要加总计数
          currentR.setPointCount(r.getPointCount() + 1);
          // The kept entry is replaced by the latest one in the run, so the run ends up as its
          // last entry carrying the running count.
          list.set(list.size() - 1, currentR);
        } else {
          list.add(currentR);
        }
        r = currentR;
      }
      return list;
    }
    return entities;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getLabel() {
    return label;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void load() {
    journeyLoader.load();
  }
}
