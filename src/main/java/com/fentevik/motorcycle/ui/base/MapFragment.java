/*
 * Map fragment that keeps MapOptions in its arguments and, when its view is created, asks
 * MapFactory for a Baidu or Google map controller, stores it in the inherited wrapper field and
 * returns that controller's view.
 */
package com.fentevik.motorcycle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.maplib.map.MapController;
import cn.selrora.maplib.map.MapOptions;

public class MapFragment extends cn.selrora.maplib.map.MapFragment {

    public static MapFragment newInstance(MapOptions options) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putParcelable("map_options", options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wrapper = MapFactory.createMap(getActivity(), getMapOptions());
        return wrapper.getMapView();
    }
}
