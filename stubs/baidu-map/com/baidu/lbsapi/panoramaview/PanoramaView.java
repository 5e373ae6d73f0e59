// Stand-in for the Baidu Panorama SDK's PanoramaView: a view with one drawing surface (nothing is drawn on it)
// that keeps the position it is asked to show.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    private PanoramaViewListener listener;
    private double longitude;
    private double latitude;

    public PanoramaView(Context context) {
        super(context);
        addView(new SurfaceView(context));
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanorama(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
