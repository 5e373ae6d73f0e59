/*
 * Holds the user's devices for switching between them, tracks the selected index and refreshes the
 * list on a repeating countdown. Nothing loads until setTreeState supplies the tree. After that,
 * loadDevices fetches devices, passes them through filterListOf with isNotOnline and isNotInTree,
 * restores the selection to the same device and starts a countdown of getRefreshInterval seconds.
 * When that countdown ends, nextMode starts the next load, and a failed load starts a 5-second
 * countdown instead. Reminder messages load separately into messages from the constructor. The
 * activity is held weakly and used only to open the car binding screen when no devices are bound.
 */
package com.fentevik.motorcycle.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import app.util.DisplayFormatter;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.DevicesRepository;
import com.fentevik.motorcycle.data.TreeState;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.MessagesData;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.databinding.MapBindingAdapter;
import com.fentevik.motorcycle.view.activity.BindingCarActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceSwitchViewModel {
  public final ObservableList<Device> devices = new ObservableArrayList<>();
  public final ObservableInt selectedIndex = new ObservableInt(0);
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
  public final MutableLiveData<MessagesData> messages = new MutableLiveData<>();

  public final ObservableBoolean isEditable = new ObservableBoolean(false);

  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  public final ObservableBoolean isSyncing = new ObservableBoolean(false);
  public ObservableInt countdown = new ObservableInt(0);
  /**
   * Counts finished countdowns; nextMode uses it to choose the next load mode.
   */
  private int retryCount = 0;

  private final TgService tgService;
  private final SingleDisposableContainer deviceListDisposables;
  private final SingleDisposableContainer timerDisposables;

  private Disposable deviceRequest;
  private Disposable countdownTimer;

  /**
   * Null until setTreeState runs; loadDevices and startCountdown return early while it is null.
   */
  private volatile TreeState mTreeState = null;

  /**
   * A device asked for through selectDevice before it was in the list; the next load selects it,
   * and any selectIndex call clears it.
   */
  private Device pendingDevice = null;

  private final WeakReference<Activity> activityRef;

  /**
   * Makes the first loadDevices call also run checkBoundDevices, exactly once.
   */
  private boolean initial = true;

  public DeviceSwitchViewModel(Activity activity) {
    activityRef = new WeakReference<>(activity);

    tgService = App.getComponent().getTgService();
    deviceListDisposables = new SingleDisposableContainer();
    timerDisposables = new SingleDisposableContainer();

    initState();
  }

  /**
   * Turns ticks elapsed into seconds left: with countSeconds 5, ticks 0..5 become 5..0.
   */
  private static Long remaining(int countSeconds, Long cur) {
    return (long) countSeconds - cur;
  }

  private void onLoadStart(Disposable d) {
    refreshing.set(true);
  }

  private void onLoadError(Throwable t) {
    startCountdown(5);
  }

  private void onDevicesLoaded(List<Device> devices) {
    // The selected device is read before the list is replaced, so the selection follows the device
    // rather than its old position.
    Device selectedDevice = getSelectedDevice();
    this.devices.clear();
    this.devices.addAll(devices);
    int newIndex = this.selectedIndex.get();
    if (pendingDevice != null) {
      selectedDevice = pendingDevice;
    }
    if (selectedDevice != null) {
      // The search starts at the old index. If the device has moved from index 2 to 4, index 4 is
      // selected; if it is gone, the old index is kept and clamped by selectIndex.
      int index = indexOfDevice(selectedDevice, newIndex);
      if (index != -1) {
        newIndex = index;
      }
    }
    selectIndex(newIndex);
    // Every successful load restarts the full refresh countdown.
    startCountdown(getRefreshInterval());
  }

  private void onCountdownTick(Long cur) {
    countdown.set(cur.intValue());
  }

  private void nextMode() {
    retryCount++;
    // Retry 1 gives mode 2, every multiple of 4 gives mode 0, and all others give mode 1. So
    // retries 1, 2, 3, 4, 5 load with modes 2, 1, 1, 0, 1.
    int mode = 1;
    if (retryCount % 4 == 0) {
      mode = 0;
    } else if (retryCount == 1) {
      mode = 2;
    }
    loadDevices(mode);
  }

  private void hideProgress() {
    refreshing.set(false);
  }

  private void onMessagesLoaded(MessagesData messagesData) {
    messages.setValue(messagesData);
  }

  private void startCountdown(int countSeconds) {
    if (mTreeState == null) {
      LogUtil.logWarning("MainViewModel", "mTreeState is null, waiting for init");
      return;
    }
    // Any running countdown is disposed first so two timers cannot both call nextMode.
    RxErrorUtil.disposeAll(countdownTimer);
    // Emits countSeconds + 1 ticks, the first at once and then one per second; for 5 seconds the
    // display goes 5, 4, ..., 0. Ticks and the final nextMode are moved to the main thread before
    // they touch bindable state or start a load.
    countdownTimer = Observable.intervalRange(0L, countSeconds + 1, 0L, 1000L, TimeUnit.MILLISECONDS)
        .map(cur -> remaining(countSeconds, cur))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::onCountdownTick)
        .doOnComplete(this::nextMode)
        .subscribe();
  }

  private void initState() {
    loading.setValue(false);
    messages.setValue(MessagesData.EMPTY);
    subscribeMessages();
  }

  private void onDeviceListEmpty(List<Device> devices) {
    Activity activity = activityRef.get();
    // The binding screen opens only if the list is empty and the activity has not been collected.
    if (devices.size() == 0 && activity != null) {
      BindingCarActivity.start(activity);
    }
  }

  private boolean isNotInTree(Device device) {
    return !mTreeState.isNodeChecked(device.getTreeNodeId());
  }

  private static boolean isNotOnline(Device device) {
    return !device.isExpired();
  }

  public void loadDevices(int mode) {
    if (mTreeState == null) {
      LogUtil.logWarning("MainViewModel", "mTreeState is null, waiting for init");
      return;
    }
    // The pending countdown is disposed as well, so it cannot start a second load while this one
    // runs.
    RxErrorUtil.disposeAll(deviceRequest, countdownTimer);
    DevicesRepository repository = App.getComponent().getDevicesRepository();

    LogUtil.logInfo("MainViewModel", "loadDeviceList, mode=%s", mode);
    Observable<List<Device>> source;
    // Mode 1 reads devices with real state and mode 2 uses getDevices(true). Any other value,
    // including the 0 from nextMode, calls fetchDevices; modes 1 and 0 add a half-second delay.
    switch (mode) {
      case 1:
        source = repository.getDevicesWithRealState()
            .compose(RxErrorUtil.delayHalfSecond());
        break;
      case 2:
        source = repository.getDevices(true);
        break;
      default:
        source = repository.fetchDevices().compose(RxErrorUtil.delayHalfSecond());
        break;
    }
    deviceRequest = source
        .compose(RxErrorUtil.filterListOf(DeviceSwitchViewModel::isNotOnline))
        .compose(RxErrorUtil.filterListOf(this::isNotInTree))
        .compose(RxErrorUtil.observableSchedulersTransformer())
        .doOnSubscribe(this::onLoadStart)
        .doFinally(this::hideProgress)
        .doOnError(this::onLoadError)
        .subscribe(this::onDevicesLoaded, RxErrorUtil::reportError);
    if (initial) {
      initial = false;
      checkBoundDevices();
    }
  }

  public void checkBoundDevices() {
    App.getComponent().getDevicesRepository().getDevices(true).compose(RxErrorUtil.observableSchedulersTransformer())
        .subscribe(this::onDeviceListEmpty, RxErrorUtil::reportError);
  }

  public void restoreCountdown() {
    // Resumes with the seconds left, capped at the interval: a stored 12 with an interval of 10
    // restarts at 10.
    startCountdown(Math.min(countdown.get(), getRefreshInterval()));
  }

  public void cancelLoad() {
    RxErrorUtil.disposeAll(deviceRequest, countdownTimer);
  }

  public void subscribeMessages() {
    tgService.getReminders().compose(RxErrorUtil.observableSchedulersTransformer())
        .compose(RxErrorUtil.disposePrevObservable(deviceListDisposables))
        .subscribe(this::onMessagesLoaded, RxErrorUtil::reportError);
  }

  public void selectIndex(int position) {
    // Clearing pendingDevice first means an explicit choice overrides a device still waiting to
    // appear.
    pendingDevice = null;
    if (devices.size() > 0) {
      // Clamps to the list: -1 becomes 0, and 7 becomes 4 with five devices. On an empty list the
      // index stays as it was.
      selectedIndex.set(Math.min(Math.max(0, position), devices.size() - 1));
    }
  }

  public void moveSelection(int offset) {
    selectIndex(selectedIndex.get() + offset);
  }

  public void selectDevice(Device device) {
    int index = indexOfDevice(device, 0);
    if (index != -1) {
      selectIndex(index);
    } else {
      // The device is not loaded yet, so it is remembered for onDevicesLoaded to select.
      pendingDevice = device;
    }
  }

  public void setTreeState(TreeState treeState) {
    mTreeState = treeState;
    // Supplying the tree is what starts the first load, in mode 1.
    loadDevices(1);
  }

  public int indexOfDevice(Device device, int start) {
    if (devices.size() == 0) return -1;
    for (int i = 0; i < devices.size(); i++) {
      // Wraps around the list: starting at 3 among 5 devices, it checks 3, 4, 0, 1, 2. Matches
      // compare deviceId with equals.
      int index = (start + i) % devices.size();
      Device d = devices.get(index);
      if (d.getDeviceId().equals(device.getDeviceId())) {
        return index;
      }
    }
    return -1;
  }

  public int getRefreshInterval() {
    return App.getComponent().getGlobalPrefManager().getDeviceStateRefreshIntervalSecond() * 1000 / 1000;
  }

  public Device getSelectedDevice() {
    if (devices.size() == 0) return null;
    // Depends on selectIndex having kept selectedIndex inside the current list.
    return devices.get(selectedIndex.get());
  }

  public Drawable getDeviceIcon(Context context, Device device) {
    // A null device passes a null image url to MapBindingAdapter.
    int iconRes = MapBindingAdapter.getMainIconRes(context, device != null ? device.getImgUrl() : null);
    return ContextCompat.getDrawable(context, iconRes);
  }

  public String getDeviceStatus(Device device) {
    return DisplayFormatter.formatOfflineTime(device);
  }
}
