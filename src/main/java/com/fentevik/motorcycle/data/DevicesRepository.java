/*
 * Caches the device tree (cars with their groups and real-time states) in LiveData and serves it
 * through RxJava streams. Reads use the cache when it holds devices. Otherwise they fetch the car
 * tree and real states together from TgService and rebuild every Device, replacing the cache.
 * getDevicesWithRealState asks only for recent states and updates the cached Device objects in
 * place. It republishes the tree only if that tree is still the cached one. resetDeviceTree
 * returns the cache to EMPTY.
 */
package com.fentevik.motorcycle.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fentevik.motorcycle.data.api.RealTimes;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.Car;
import com.fentevik.motorcycle.data.api.model.CarTreeData;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.GroupNodeData;
import com.fentevik.motorcycle.data.api.model.RealState;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils;

public class DevicesRepository {

  private TgService mTgService;

  // 缓存设备树
  private final MutableLiveData<DeviceTreeData> mDeviceTree;

  // 上次实时数据刷新的时间（接收到服务器返回段实时数据的时间）
  private volatile long mRealDataReceiveTime = 0;

  public DevicesRepository(TgService tgService) {
    this.mTgService = tgService;

    mDeviceTree = new MutableLiveData<>();
    // Starting with EMPTY keeps getValue() non-null for every read of data.devices.
    mDeviceTree.setValue(DeviceTreeData.EMPTY);
  }

  /**
   * Holder with final fields. withDevices shares the same groups list, so filtered copies keep all
   * groups.
   */
  public static class DeviceTreeData {
    public static final DeviceTreeData EMPTY = new DeviceTreeData(Collections.emptyList(), Collections.emptyList());

    public final List<Device> devices;
    public final List<GroupNodeData> groups;

    public DeviceTreeData withDevices(List<Device> devices) {
      return new DeviceTreeData(devices, groups);
    }

    public DeviceTreeData(List<Device> devices, List<GroupNodeData> groups) {
      this.devices = devices;
      this.groups = groups;
    }
  }

  /**
   * Expired devices are the only ones dropped when includeInvisible is false.
   */
  private static boolean isVisible(Device device) {
    return !device.isExpired();
  }

  private static Long currentRealTime() {
    return RealTimes.getInstance().getCurrentTimeMillis();
  }

  private static boolean isDeviceWithId(String deviceId, Device device) {
    return device.getDeviceId().equals(deviceId);
  }

  private static DeviceTreeData filterVisibleDevices(DeviceTreeData data) {
    return data.withDevices(CollectionUtils.filter(data.devices, DevicesRepository::isVisible));
  }

  private static List<Device> extractDevices(DeviceTreeData data) {
    return data.devices;
  }

  private static List<Device> extractAllDevices(DeviceTreeData data) {
    return data.devices;
  }

  /**
   * Zip combiner for fetchDeviceTree. It makes a fresh Device per Car, applies matching real
   * states, posts the tree and records updateTime. postValue is asynchronous, so a getValue right
   * after may still see the old tree, while the returned data is already the new one.
   */
  private DeviceTreeData buildDeviceTree(
      CarTreeData carTreeData,
      Map<String, RealState> realStates,
      Long updateTime) {
    // 无论是否刷新到了实时数据，注意仍然要更新静态数据，否则可能导致点击同组的车时可以看到之前的行驶日志，即上一辆车的行驶日志
    // 即不论是否刷新到数据，都需要重建，而不只是刷新了实时数据再更新
    List<Device> devices = new ArrayList<>();
    for (Car car : carTreeData.getCars()) {
      Device device = new Device(car);
      device.updateStateFromMap(realStates);
      devices.add(device);
    }
    DeviceTreeData data = new DeviceTreeData(devices, carTreeData.getGroups());
    mDeviceTree.postValue(data);
    mRealDataReceiveTime = updateTime;
    return data;
  }

  /**
   * Updates the cached Device objects in place. devices is the list held by data, so comparing
   * data against the current value decides whether the change is republished.
   */
  private ObservableSource<List<Device>> updateRealStates(
          final List<Device> devices,
          DeviceTreeData data,
          long nextReceiveTime,
          Map<String, RealState> realStates) {
    // 根据刷新的实时状态更新
    int refreshedCount = 0;
    for (Device device : devices) {
      if (device.updateStateFromMap(realStates)) {
        refreshedCount++;
      }
    }
    // 刷新了的设备大于零，同时如果当前的设备树仍然未被更改，才需要发送更新后的数据
    // 如果设备树在执行这段代码时已经被刷新为新的了，那么返回的是导致这里的代码阻塞了很久的老的数据
    // 发送这样的数据毫无意义，而且有可能隔壁车的实时数据就发送错了
    if (refreshedCount > 0) {
      //noinspection ConstantConditions
      if (data == mDeviceTree.getValue()) {
        // Reposting the same object lets observers see the in-place updates.
        mDeviceTree.postValue(data);
      }
    }
    // 缓存刷新的时间及更新后的设备数据
    mRealDataReceiveTime = nextReceiveTime;
    // The receive time advances even when no device changed or the tree was replaced meanwhile.
    return Observable.just(devices);
  }

  /** 重置设备树 */
  public void resetDeviceTree() {
    mDeviceTree.setValue(DeviceTreeData.EMPTY);
  }

  /** 根据 ID 查询设备 */
  public Maybe<Device> findDeviceById(String deviceId) {
    // Searches the cached or fetched tree including expired devices; completes empty when no
    // device has the id.
    return getDevices(true).flatMap(Observable::fromIterable).filter(it -> isDeviceWithId(deviceId, it)).firstElement();
  }

  /** 获取设备树（如果有缓存就返回缓存） */
  public Observable<DeviceTreeData> getDeviceTree(boolean includeInvisible) {
    DeviceTreeData data = mDeviceTree.getValue();
    Observable<DeviceTreeData> observable;
    // The cache counts as present only with at least one device, so a tree with no cars is fetched
    // again on every call.
    if (data.devices.size() > 0) {
      observable = Observable.just(data);
    } else {
      observable = fetchDeviceTree();
    }
    // Filtering builds a new DeviceTreeData, so the cached tree keeps its expired devices.
    return !includeInvisible ?
        observable.map(DevicesRepository::filterVisibleDevices) : observable;
  }

  public LiveData<DeviceTreeData> getDeviceTreeLive() {
    return mDeviceTree;
  }

  /** 获取设备树（无论有没有缓存都重新获取） */
  public Observable<DeviceTreeData> fetchDeviceTree() {
    // The time is read by fromCallable at subscription, not when this method is called. If either
    // network call fails, buildDeviceTree never runs and the cache is unchanged.
    return Observable.zip(
        mTgService.getCarTree(), mTgService.getRealStates().map(RowsWrapper::getRows).map(RealState::mapByDeviceId),
            Observable.fromCallable(DevicesRepository::currentRealTime),
            this::buildDeviceTree);
  }

  /** 获取设备列表（如果有缓存就用缓存）*/
  public Observable<List<Device>> getDevices(boolean includeInvisible) {
    return getDeviceTree(includeInvisible).map(DevicesRepository::extractDevices);
  }

  /** The device with this id from the device list (cached if any); empty when it has none. */
  public Maybe<Device> getDevice(String deviceId) {
    // firstElement takes only the first emitted list, which is then searched linearly.
    return getDevices(true).firstElement()
        .flatMap(devices -> {
          for (Device device : devices) {
            if (deviceId.equals(device.getDeviceId())) {
              return Maybe.just(device);
            }
          }
          return Maybe.empty();
        });
  }

  /** 获取设备列表（无论有没有缓存都重新获取）*/
  public Observable<List<Device>> fetchDevices() {
    // Includes expired devices, unlike getDevices(false).
    return fetchDeviceTree().map(DevicesRepository::extractAllDevices);
  }

  /**
   * 获取设备列表（包含实时数据）
   *   - 没有缓存就先重新获取
   *   - 已有缓存就重新刷新实时数据
   */
  public Observable<List<Device>> getDevicesWithRealState() {
    DeviceTreeData data = mDeviceTree.getValue();
    final List<Device> devices = data.devices;
    // An empty cache falls back to a full fetch, which also records the receive time.
    if (devices.size() == 0) {
      return fetchDevices();
    }
    // Captured before the request is made, so it becomes the next lower bound even if the request
    // takes long.
    final long nextReceiveTime = RealTimes.getInstance().getCurrentTimeMillis();
    // The lower bound is the last receive time minus 3 × 60,000 = 180,000 ms, e.g. 1,000,000 →
    // 820,000, overlapping the previous window by three minutes. It is null when no receive time
    // has been recorded yet.
    return mTgService.getNewlyRealStates(mRealDataReceiveTime > 0 ? mRealDataReceiveTime - 3 * 60_000 : null)
        .map(RowsWrapper::getRows)
        .map(RealState::mapByDeviceId)
        .flatMap(realStates -> updateRealStates(devices, data, nextReceiveTime, realStates));
  }

  /** 是否有缓存 */
  @SuppressWarnings("ConstantConditions")
  public boolean hasDevices() {
    // getValue() is never null because only EMPTY or built trees are stored.
    return mDeviceTree.getValue().devices.size() > 0;
  }
}
