/*
 * Base map presenter that tracks whether the map has loaded and holds a single load callback plus
 * the FragmentDelegate it was built with. Subclasses call markReady when loading finishes. The
 * camera and status methods hand this presenter to MapHelper methods.
 */
package cn.selrora.maplib.map;

import mapwrapper.FragmentDelegate;
import maputil.LatLngBounds2;
import overlay.MapHelper;

import java.util.List;

public abstract class AbstractMapPresenter implements MapController {

    private boolean ready = false;
    private OnMapLoadedListener readyCallback;
    private FragmentDelegate lifecycle;

    public AbstractMapPresenter(FragmentDelegate lifecycle) {
        this.lifecycle = lifecycle;
    }

    public boolean isReady2() {
        return ready;
    }

    /**
     * The stored callback is kept after firing. Only one listener is held at a time.
     */
    protected void markReady() {
        ready = true;
        if (readyCallback != null) {
            readyCallback.onMapLoaded();
        }
    }

    @Override
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        // A listener set after the map is ready is posted to the map view, so it runs later on the
        // view's queue and not inside this call. Before the map is ready, each call replaces the
        // previous listener, and null clears it.
        if (ready) {
            if (listener != null) {
                getMapView().post(() -> listener.onMapLoaded());
            }
        } else {
            readyCallback = listener;
        }
    }

    @Override
    public FragmentDelegate getLifecycle() {
        return lifecycle;
    }


    @Override
    public void addOverlay(LatLngBounds2 bounds, int durationMs) {
        MapHelper.moveToPoint(this, bounds, durationMs);

    }

    @Override
    public void detachOverlay(LatLngBounds2 bounds, int durationMs) {
        MapHelper.fitToView(this, bounds, durationMs);


    }

    @Override
    public void setRoutePoints(List points, int durationMs) {
        MapHelper.zoomToPoints(this, points, durationMs);

    }

    @Override
    public void setOnMapStatusCallback(OnMapReadyListener listener) {
        MapHelper.registerListener(this, listener);
    }
}
