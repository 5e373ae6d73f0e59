/*
 * Map marker contract extending MapOverlay. It covers position, rotation, title and snippet, an
 * extra-info Bundle, anchor, icon, visibility, z-index and info-window display, with two
 * deprecated icon setters alongside setIcon. The interface is annotated @Keep so code shrinking
 * does not remove it.
 */
package cn.selrora.maplib.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Keep;

import cn.selrora.maplib.LatLng;

import overlay.IconDescriptor;
import overlay.MapOverlay;

@Keep
public interface Marker extends MapOverlay {

    LatLng getPosition();

    void setPosition(LatLng p);

    float getRotation();

    void setRotation(float rotation);

    String getTitle();

    String getSnippet();

    Bundle getExtraInfo();

    void setExtraInfo(Bundle infoBundle);

    boolean isVisible();

    void setAnchor(float anchorX, float anchorY);

    void setIcon(IconDescriptor icon);

    @Deprecated
    void setIconBitmap(Bitmap icon);

    @Deprecated
    void setIconResId(int iconResId);

    @Override
    void setVisible(boolean visible);

    int getZIndex();

    void setZIndex(int zIndex);

    boolean isInfoWindowShown();

    void showInfoWindow();

    void hideInfoWindow();

    @Override
    void remove();
}
