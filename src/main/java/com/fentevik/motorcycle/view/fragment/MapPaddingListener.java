/*
 * Created for each map shift in MainFragment.onShadowLayoutChange and attached to the map
 * container's animation.
 */
package com.fentevik.motorcycle.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.selrora.maplib.map.MapController;

import app.util.LogUtil;

// Once the map container has moved, sets the map's top padding to the upward shift.
class MapPaddingListener extends AnimatorListenerAdapter {
    final MainFragment fragment;
    final int offset;

    MapPaddingListener(MainFragment frag, int height) {
        this.fragment = frag;
        this.offset = height;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LogUtil.logInfo("map-anim", "mapContainer> animation end & set padding.");
        if (fragment.mapView != null) {
            MapController mapController = fragment.mapView;
            // Only upward moves set padding: offset -60 gives a top padding of 60, while 0 or a
            // downward move gives 0.
            mapController.setPadding(0, offset < 0 ? -offset : 0, 0, 0);
        }
    }
}
