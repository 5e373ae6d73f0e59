/*
 * Shows one stop on a map together with its device name, its ACC state and either a time or a
 * duration. Both start methods pack the values into arguments through buildArguments. onCreateView
 * reads the same keys back into a StopDetailViewModel bound to the layout, then adds or reuses the
 * map fragment, whose ready callback places a marker at the stop. Entry from a DeviceDynamic shows
 * the end time, while entry from a ParkingReport sets showDuration and shows how long the stop
 * lasted.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.util.DisplayFormatter;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.DeviceDynamic;
import com.fentevik.motorcycle.data.api.model.ParkingReport;
import com.fentevik.motorcycle.databinding.StopDetailBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerActivity;
import com.fentevik.motorcycle.util.DeviceState;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;

import java.util.Date;

/**
 * 报告停留经纬度详细页面
 */

public class StopDetailFragment extends BaseFragment implements MapController.OnMapReadyListener {

	private StopDetailViewModel viewModel;

	/**
	 * These keys must match the ones read in onCreateView; time goes in as a Serializable and
	 * address as a Parcelable.
	 */
	public static Bundle buildArguments(boolean showDuration, LatLng address,
										String deviceName, int state, Date time, int duration) {

		return new BundleBuilder().putBoolean("showDuration", showDuration)
				.putParcelable("address", address)
				.putString("deviceName", deviceName)
				.putInt("state", state)
				.putSerializable("time", time)
				.putInt("duration", duration)
				.getBundle();

	}

	public static void start(Context context, DeviceDynamic deviceDynamic) {
		SimpleFragmentContainerActivity.startFragmentWithArgs(context,
				R.string.title_stop_detail, StopDetailFragment.class,
				buildArguments(false,
						deviceDynamic.getEndLatLng(), deviceDynamic.getDeviceName(),
						deviceDynamic.getState(), deviceDynamic.getEndTime(),
						deviceDynamic.getDuration()));
	}

	public static void startFromParking(Context context,
										ParkingReport parkingReport, String deviceName) {
		SimpleFragmentContainerActivity.startFragmentWithArgs(context,
				R.string.title_stop_detail, StopDetailFragment.class,
				buildArguments(true, parkingReport.getLatLng(), deviceName,
						parkingReport.getState(), parkingReport.getEndTime(),
						parkingReport.getDuration()));

	}

	@Override
	public void onMapReady(MapController controller) {
		// Puts a marker at the stop, titled with the device name, and opens its info window right
		// away.
		controller.addMarker(new MarkerBuilder().setIconResId(R.drawable.ico_default_marker)
				.setPosition(viewModel.getAddress()).setTitle(viewModel.getDeviceName()))
				.showInfoWindow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StopDetailBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_stop_detail, container, false);
		Bundle bundle = getArguments();
		// Each key is read with a default given here: false, null, an empty name, 0, null and 0,
		// in argument order.
		viewModel = new StopDetailViewModel(
				BundleUtils.getValueOrDefault(bundle, "showDuration", false),
				BundleUtils.getValueOrDefault(bundle, "address", null),
				BundleUtils.getValueOrDefault(bundle, "deviceName", ""),
				BundleUtils.getValueOrDefault(bundle, "state", 0),
				BundleUtils.getValueOrDefault(bundle, "time", null),
				BundleUtils.getValueOrDefault(bundle, "duration", 0)
		);

		binding.setDetailItem(viewModel);
		// Looking the map up by tag lets a recreated view reuse the existing map fragment instead
		// of adding a second one.
		MyLocationMapFragment mapFragment = (MyLocationMapFragment) getFragmentManager()
				.findFragmentByTag("map");

		if (mapFragment == null) {
			MapOptions options = new MapOptions();
			// The camera starts centred on the stop at zoom 15.
			options.setCamera(viewModel.getAddress(), 15f);

			mapFragment = MyLocationMapFragment.newInstance(options);

			getFragmentManager().beginTransaction()
					.add(R.id.map_layout, mapFragment,
							"map").commit();
		}

		// Set on both new and reused map fragments; location tracking is turned off for this
		// screen.
		mapFragment.setMapReadyListener(this);
		mapFragment.setLocationTracking(false);
		return binding.getRoot();
	}

	public static class StopDetailViewModel {

		private DeviceState state;

		/**
		 * Builds the state label followed by the ACC on or off text, chosen by DeviceState.isAccOn
		 * and read from the app context's strings.
		 */
		public CharSequence getStateText() {
			String state = context.getString(this.state.isAccOn() ? R.string.car_state_acc_on
					: R.string.car_state_acc_off);
			return context.getString(R.string.state_info) + state;
		}

		private LatLng address;

		public LatLng getAddress() {
			return address;
		}

		public String getDeviceName() {
			return deviceName;
		}

		private String deviceName;

		private Date time;

		private boolean showDuration;

		private int duration;

		/**
		 * App context from the component, used for every string lookup in this view model.
		 */
		private Context context = App.getComponent().getContext();

		private DisplayFormatter formatter;

		/**
		 * With showDuration set, shows the approximate duration; otherwise shows the time to the
		 * minute.
		 */
		public CharSequence getTimeText() {
			if (showDuration) {
				return context.getString(R.string.duration_dd,
						formatter.formatApproxDuration(this.duration));
			}
			return context.getString(R.string.time_info)
					+ formatter.formatDateMinute(this.time);
		}

		public StopDetailViewModel(boolean showDuration, LatLng address,
								   String deviceName, int state, Date time, int duration) {
			this.showDuration = showDuration;
			this.address = address;
			this.deviceName = deviceName;
			// The raw int state is converted once, here, into a DeviceState.
			this.state = DeviceState.fromState(state);
			this.time = time;
			this.duration = duration;
			formatter = App.getComponent().getDisplayFormatter();
		}
	}
}
