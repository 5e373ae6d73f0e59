/*
 * Shows one snapshot detail as a marker on a map. start passes the detail under the "xx" key, and
 * onCreateView adds a map fragment with my-location turned off, registers this fragment as its
 * ready listener and reads the detail back. When the map is ready, a marker is placed with a
 * placeholder icon and Picasso then swaps in the snapshot image.
 */
package app.snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.Marker;
import cn.selrora.maplib.map.MarkerBuilder;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.SnapshotDetailData;
import com.fentevik.motorcycle.databinding.FrameLayoutBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerGrayActivity;
import com.fentevik.motorcycle.view.fragment.MyLocationMapFragment;
import com.squareup.picasso.Picasso;

import app.util2.BundleUtils;

public class SnapshotMapFragment extends BaseFragment implements MapController.OnMapReadyListener {

    private SnapshotDetailData snapshot;
    private MyLocationMapFragment mapFragment;
    private Marker marker;
    private MarkerIconTarget iconTarget;

    public static void start(Context context, SnapshotDetailData snapshot) {
        Bundle builder = new Bundle();
        builder.putParcelable("xx", snapshot);
        SimpleFragmentContainerGrayActivity.startFragmentWithArgs(
                context, R.string.title_snapshot_map, SnapshotMapFragment.class, builder);
    }


    @Override
    public void onMapReady(MapController mapController) {
        // The snapshot's coordinates are taken as WGS84 and converted by LatLng.fromWgs84, and the
        // result is used for both the marker and the camera.
        LatLng position = LatLng.fromWgs84(this.snapshot.getLat(), this.snapshot.getLng());
        this.marker = mapController.addMarker(
                new MarkerBuilder()
                        .setIconResId(R.drawable.snapshot_img_placeholder)
                        .setPosition(position));
        mapController.moveCamera(position, 15, 0);

        // The target is kept in a field because Picasso holds targets only weakly. A target
        // referenced nowhere else could be collected before its callback runs.
        this.iconTarget = new MarkerIconTarget(marker);
        Picasso.get()
                .load(snapshot.getImgUrl())
                .resizeDimen(R.dimen.snapshot_img_size, R.dimen.snapshot_img_size)
                .tag(this)
                .into(iconTarget);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_snapshot_map, container, false);
        //noinspection ConstantConditions
        mapFragment = MyLocationMapFragment.addTo(
                getChildFragmentManager(),
                R.id.mapContainer,
                new MyLocationMapFragment.Builder().setEnableMyLocation(false));
        mapFragment.setMapReadyListener(this);

        // onMapReady reads this field, so it has to hold the detail by the time the map reports
        // ready.
        snapshot = BundleUtils.getValueOrDefault(getArguments(), "xx", null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the image request tagged with this fragment in onMapReady, so the marker target
        // gets no callback after the view is gone.
        Picasso.get().cancelTag(this);
    }
}
