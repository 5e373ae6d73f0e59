/*
 * Fragment that shows either a Baidu panorama or a Google Street View presenter, as chosen by
 * MapFactory, with a media-overlay flag that controls the presenter's surface. The flag comes
 * either from newInstance arguments, read in onCreate, or from the PanoramaFragment styleable when
 * the fragment is declared in a layout, read in onInflate. onCreateView builds the presenter,
 * applies the flag and returns its view, with an unavailable layout as the other branch.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.tracker.R;

import app.panorama.LifecycleFragment;
import app.panorama.PanoramaViewContract;


public class PanoramaFragment extends LifecycleFragment {

    private static final String ARGS_MEDIA_OVERLAY = "args_media_overlay";

    private boolean mediaOverlay = false;

    public static boolean isUnavailable(PanoramaViewContract panorama) {
        // The panorama is currently treated as always available.
        return false;
    }

    public static PanoramaFragment newInstance(boolean mediaOverlay) {
        Bundle args = new Bundle();
        args.putBoolean(ARGS_MEDIA_OVERLAY, mediaOverlay);
        PanoramaFragment fragment = new PanoramaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment inflated from XML has no arguments, so the value set by onInflate is kept.
        if (args != null) {
            mediaOverlay = args.getBoolean(ARGS_MEDIA_OVERLAY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wrapper = MapFactory.createPanorama(getActivity());
        wrapper.setSurfaceEnabled(mediaOverlay);
        View contentView;
        if (!isUnavailable(wrapper)) {
            contentView = wrapper.getView();
        } else {
            // Reached only when isUnavailable returns true.
            contentView = inflater.inflate(R.layout.layout_baidu_panorama_unavailable, container, false);
        }
        return contentView;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanoramaFragment);
        // Reads the first attribute of the PanoramaFragment styleable and defaults to false when
        // the layout omits it.
        mediaOverlay = typedArray.getBoolean(0, false);
        // A TypedArray must be recycled once its values have been read.
        typedArray.recycle();
    }
}
