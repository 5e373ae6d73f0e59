/*
 * Passes a Fragment's lifecycle on to the map wrapper's lifecycle object, so the map is created,
 * started, paused and destroyed together with the fragment's view. wrapper must be set before
 * onViewCreated; the later callbacks skip a null wrapper.
 */
package cn.selrora.maplib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mapwrapper.MapWrapper;

/**
 * A fragment showing a map or panorama: the subclass sets wrapper in onCreateView, and this class
 * passes the fragment's lifecycle on to it.
 */
public abstract class BaseMapFragment<W extends MapWrapper> extends Fragment {

    protected W wrapper;

    public W getController() {
        return wrapper;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not null-checked: a subclass that left wrapper unset fails here. The saved state is
        // handed on so the map can restore itself.
        wrapper.getLifecycle().onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (wrapper != null) wrapper.getLifecycle().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wrapper != null) wrapper.getLifecycle().onResume();
    }

    @Override
    public void onPause() {
        // On the way down the wrapper is told before the fragment's own super call, the reverse of
        // onStart and onResume.
        if (wrapper != null) wrapper.getLifecycle().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (wrapper != null) wrapper.getLifecycle().onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the fragment's view rather than the fragment, pairing with
        // onViewCreated, where it is created.
        if (wrapper != null) wrapper.getLifecycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (wrapper != null) wrapper.getLifecycle().onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (wrapper != null) wrapper.getLifecycle().onLowMemory();
    }
}
