package com.fentevik.motorcycle.ui.fence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.selrora.maplib.LatLng;
import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;
import cn.selrora.tracker.R;

import cn.selrora.common.ui.base.BaseActivity;

import com.fentevik.motorcycle.data.api.model.Fence;
import com.fentevik.motorcycle.databinding.EditFenceBinding;
import com.fentevik.motorcycle.databinding.EditFenceCircleBinding;
import com.fentevik.motorcycle.ui.base.MapFragment;

/**
 * Map editor of a circle fence: the circle stays at the middle of the map, the map is moved under
 * it, the seek bar sets its radius. A null fence starts a new one.
 */
public class EditFenceActivity extends BaseActivity implements MapController.OnMapReadyListener,
        MapController.OnCameraChangeListener {
    private static final int REQUEST_NAME = 1;

    private EditFenceBinding binding;
    private FenceViewModel viewModel;
    private MapController map;

    public static void start(Context context, Fence fence) {
        context.startActivity(new Intent(context, EditFenceActivity.class).putExtra("fence", fence));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fence fence = (Fence) getIntent().getSerializableExtra("fence");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fence_map);
        viewModel = new FenceViewModel(fence);
        binding.setViewModel(viewModel);
        binding.setActivity(this);

        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            MapOptions options = new MapOptions();
            if (fence != null) {
                options.setCamera(fence.getCenter(), 15.0F);
            }
            mapFragment = MapFragment.newInstance(options);
            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, "map").commitNow();
        }
        mapFragment.whenMapReady(this);
        EditFenceCircleBinding circle = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_circle_view_in_fence_map, binding.mapContainer, true);
        circle.setViewModel(viewModel);
        circle.setActivity(this);
    }

    @Override
    public void onMapReady(MapController map) {
        this.map = map;
        map.setOnCameraChangeListener(this);
        onCameraChange();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        viewModel.color.set(1);
    }

    @Override
    public void onCameraChange() {
        viewModel.setCenter(map.getCameraPosition().target);
    }

    @Override
    public void onCameraMoveFinished(int reason) {
        viewModel.color.set(0);
        onCameraChange();
    }

    /**
     * The circle's tint index: 1 while the map is being moved, else 0.
     */
    public int getCircleTint(double latitude) {
        return viewModel.color.get();
    }

    /**
     * Pixels of a radius in metres at the given latitude for the map's zoom (256 dp tiles).
     */
    public float getCircleRadius(double latitude, float meters) {
        if (map == null) {
            return 0;
        }
        double metersPerDp = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, map.getCameraPosition().zoom);
        return (float) (meters / metersPerDp * getResources().getDisplayMetrics().density);
    }

    /**
     * First action: back; second: rename the fence; third: bring the map back to the fence.
     */
    public void onViewClicked(View view) {
        if (view == binding.firstActionText) {
            finish();
        } else if (view == binding.secondActionText) {
            startActivityForResult(new Intent(this, EditFenceNameActivity.class)
                    .putExtra("name", viewModel.title.get()), REQUEST_NAME);
        } else if (view == binding.thirdActionText && map != null) {
            Fence fence = (Fence) getIntent().getSerializableExtra("fence");
            if (fence != null) {
                map.animateCameraTo(fence.getCenter(), (int) map.getCameraPosition().zoom);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK && data != null) {
            viewModel.title.set(data.getStringExtra("name"));
        }
    }
}
