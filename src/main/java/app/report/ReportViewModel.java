/*
 * Holds the device, date range and selection that define a report, each as an ObservableField, and
 * notifies a callback when any of them changes. The constructor merges the four fields' change
 * streams, debounces them on the Android main thread and passes each surviving change to
 * notifyChanged. notifyChanged calls the registered ReportCallback, or source.load when none was
 * set or the weakly held one has been collected. setDateRange writes both dates, so it produces
 * two field changes.
 */
package app.report;

import androidx.databinding.ObservableField;

import app.util.RxErrorUtil;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.DeviceFeature;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 报告类视图模型，包含一些通用属性
 */

public class ReportViewModel<T> {
	// 绑定设备
	public final ObservableField<Device> device;

	// 绑定开始日期
	public final ObservableField<Calendar> startDate;

	// 绑定结束日期
	public final ObservableField<Calendar> endDate;

	// 绑定选择
	public final ObservableField<List<Integer>> selection;

	/**
	 * Only stored and returned here; changing it does not call notifyChanged.
	 */
	private DeviceFeature feature = null;

	/**
	 * Held weakly so that this view model does not keep the callback's owner alive.
	 */
	private WeakReference<ReportCallback> callbackRef;
	private final ReportCallback fallbackCallback;

	public LoadStateViewModel<T> getSource() {
		return source;
	}

	public final LoadStateViewModel<T> source;

	public ReportViewModel(Device device, Calendar startDate, Calendar endDate, LoadStateViewModel<T> source) {
		this(device, startDate, endDate, null, source);
	}

	public ReportViewModel(Device device, Calendar startDate, Calendar endDate, List<Integer> selection, LoadStateViewModel<T> source) {
		this.device = new ObservableField<>(device);
		this.startDate = new ObservableField<>(startDate);
		this.endDate = new ObservableField<>(endDate);
		this.selection = new ObservableField<>(selection);
		this.source = source;
		// Default action when no callback is reachable: load the source again.
		this.fallbackCallback = source::load;
		// A zero-millisecond debounce still defers emission to the main thread, so a newer change
		// that arrives before that emission runs replaces the older one, and two quick sets such
		// as setDateRange lead to a single notification.
		io.reactivex.Observable.merge(RxErrorUtil.observeFieldWith(this.device, false),
				RxErrorUtil.observeFieldWith(this.startDate, false),
				RxErrorUtil.observeFieldWith(this.endDate, false),
				RxErrorUtil.observeFieldWith(this.selection, false))
				.debounce(0, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(o -> notifyChanged(o));
	}
	//只要只要这4个字段中的其中一个发生了变化。就会走这里
	//通知改变。通知后重新进行加载。
	private void notifyChanged(Object o) {
		ReportCallback c = null;
		if (callbackRef != null) {
			c = callbackRef.get();
		}
		if (c == null) {
			c = fallbackCallback;
		}
		c.onChanged();
	}

	public DeviceFeature getFeature() {
		return feature;
	}

	public void setSelection(List<Integer> selection) {
		this.selection.set(selection);
	}

	public void setDevice(Device device) {
		this.device.set(device);
	}

	public void setFeature(DeviceFeature feature) {
		this.feature = feature;
	}

	public void setCallback(ReportCallback callback) {
		// Replaces any earlier callback; only the latest one is notified.
		this.callbackRef = new WeakReference<>(callback);
	}

	public void setDateRange(Calendar start, Calendar end) {
		startDate.set(start);
		endDate.set(end);
	}

	/**
	 * 报表值改变回调
	 */
	public interface ReportCallback {
		// 值改变
		void onChanged();
	}
}
