/*
 * Abstract map fragment that keeps one pending map-ready listener and registers itself as the
 * wrapper's status callback once its view exists. The wrapper's ready callbacks come back through
 * onMapReady, which forwards them to the stored listener. Map options are read from the fragment
 * arguments.
 */
package cn.selrora.maplib.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrora.maplib.BaseMapFragment;

import app.util2.BundleUtils;

public abstract class MapFragment extends BaseMapFragment<MapController> implements MapController.OnMapReadyListener {

    private MapController.OnMapReadyListener readyListener;


    private void notifyMapReady(MapController.OnMapReadyListener l) {
        l.onMapReady(wrapper);
    }

    /**
     * If the wrapper is already ready, the listener is posted to the map view. Otherwise it
     * replaces any listener stored earlier.
     */
    public void whenMapReady(MapController.OnMapReadyListener l) {
        if (wrapper != null && wrapper.isReady()) {
            wrapper.getMapView().post(() -> notifyMapReady(l));
        } else {
            readyListener = l;
        }
    }


    @Override
    public void onMapReady(MapController ready) {
        if (readyListener != null) {
            readyListener.onMapReady(ready);
        }
    }


    protected MapOptions getMapOptions() {
        // Reads "map_options" from the arguments and returns null when the value is absent.
        return BundleUtils.getValueOrDefault(getArguments(), "map_options", (MapOptions) null);
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Runs after super.onViewCreated, which this call relies on to have set up wrapper.
        wrapper.setOnMapStatusCallback(this);
    }
}
