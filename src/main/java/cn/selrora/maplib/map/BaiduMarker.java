/*
 * Wraps one Baidu SDK marker so it can be driven through the library's Marker interface. Positions
 * pass through the coordinate type recorded for the marker, and rotation goes through
 * AngleUtils.invertAngle in both directions. The snippet and info-window anchor are read from the
 * marker's extra-info Bundle. Info windows are built as a small vertical view of title and snippet
 * and shown through the owning BaiduMapAdapter, which remembers the selected marker.
 */
package cn.selrora.maplib.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;

import app.util2.BundleUtils;

import overlay.AngleUtils;
import overlay.BaiduOverlay;
import overlay.IconDescriptor;

public class BaiduMarker extends BaiduOverlay<com.baidu.mapapi.map.Marker> implements Marker {

    public BaiduMarker(MapController map, com.baidu.mapapi.map.Marker overlay, LatLng.CoordType coordType) {
        super(map, overlay, coordType);
    }

    @Override
    public LatLng getPosition() {
        // Reads the SDK position in the coordType recorded at construction or by the last
        // setPosition.
        return LatLng.from(coordType, overlay.getPosition());
    }

    @Override
    public float getRotation() {
        return AngleUtils.invertAngle(overlay.getRotate());
    }

    @Override
    public String getSnippet() {
        // The snippet lives in the extra-info Bundle under a fixed key; this returns null when it
        // is absent.
        return BundleUtils.getValueOrDefault(overlay.getExtraInfo(), "__snippet", null);
    }

    @Override
    public String getTitle() {
        return overlay.getTitle();
    }

    @Override
    public void hideInfoWindow() {
        getAdapter().clearInfoWindow();
    }

    public float getInfoAnchorY() {
        // Defaults to 0 when the key is missing; showInfoWindow uses the value to compute its
        // vertical offset.
        return BundleUtils.getValueOrDefault(overlay.getExtraInfo(), "__infoWindowAnchorY", 0.0f);
    }

    @Override
    public boolean isInfoWindowShown() {
        return getAdapter().isSelected(overlay);
    }

    protected BaiduMapAdapter getAdapter() {
        // The cast requires the marker to belong to a BaiduMapAdapter; any other MapController
        // throws ClassCastException here.
        return (BaiduMapAdapter) map;
    }

    @Override
    public void setAnchor(float x, float y) {
        overlay.setAnchor(x, y);
    }

    @Override
    public void setIcon(IconDescriptor iconDescriptor) {
        overlay.setIcon(iconDescriptor.getBaiduDescriptor());
    }

    @Override
    public void setIconBitmap(Bitmap bitmap) {
        overlay.setIcon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void setIconResId(int resId) {
        overlay.setIcon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(resId));
    }

    @Override
    public void setPosition(LatLng position) {
        // The map's current coordinate type is read once, used for the conversion and stored, so
        // getPosition later decodes the SDK position the same way.
        LatLng.CoordType coordType = map.coordType();
        overlay.setPosition(position.toBaidu(coordType));
        this.coordType = coordType;
    }

    @Override
    public void setRotation(float rotation) {
        overlay.setRotate(AngleUtils.invertAngle(rotation));
    }

    @Override
    public void showInfoWindow() {
        Context context = map.getMapView().getContext();
        // Hidden markers, and markers with neither title nor snippet, show nothing.
        if (!overlay.isVisible()) {
            return;
        }
        this.getAdapter().getInfoWindowHolder();
        View infoView = buildInfoView(context);
        if (infoView == null) {
            return;
        }
        infoView.setOnClickListener(v -> onInfoClick(v));
        infoView.setOnLongClickListener(v -> onInfoLongClick(v));
        // Example: an icon 100 px tall, an info anchor of 0 and a marker anchor of 1 give
        // round(100 × (0 − 1)) = −100.
        int yOffset = Math.round(this.overlay.getIcon().getBitmap().getHeight()
                * (this.getInfoAnchorY() - this.overlay.getAnchorY()));
        InfoWindow iw = new InfoWindow(
                infoView,
                overlay.getPosition(),
                yOffset
        );
        // Handing the SDK marker over lets the adapter mark it selected for isInfoWindowShown.
        getAdapter().showInfoWindow(iw, overlay);
    }

    // 组装Marker的InfoWindow内容
    private ViewGroup buildInfoContent(Context context) {
        LinearLayout container;
        boolean hasContent = false;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        // The title row is bold, opaque black and centred; the snippet below is grey and uses
        // default layout.
        if (!TextUtils.isEmpty(this.getTitle())) {
            TextView title = new TextView(context);
            title.setText(this.getTitle());
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(0xff000000);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(title, layoutParams);
            hasContent = true;
        }
        if (!TextUtils.isEmpty(this.getSnippet())) {
            TextView snippetTv = new TextView(context);
            snippetTv.setText(this.getSnippet());
            snippetTv.setTextColor(0xff888888);
            container.addView(snippetTv);
            hasContent = true;
        }
        // Returning null when both are empty makes buildInfoView and showInfoWindow stop early.
        if (!hasContent) {
            return null;
        }
        return container;
    }

    private View buildInfoView(Context context) {
        ViewGroup container = buildInfoContent(context);
        if (container == null) {
            return null;
        }
        return applyInfoBackground(container);
    }

    private void onInfoClick(View infoView1) {
        getAdapter().getMarkerHolder();
    }

    private boolean onInfoLongClick(View infoView1) {
        this.getAdapter().getOverlayHolder();
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }

    private <V extends View> V applyInfoBackground(V view) {
        // The rounded-rectangle drawable is set on the container itself, and the same view is
        // returned for chaining.
        view.setBackgroundResource(R.drawable.rect_round);
        return view;
    }
}
