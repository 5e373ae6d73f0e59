package com.fentevik.motorcycle;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Under Robolectric's paused clock the pull-to-refresh header's scroll animation reposts itself without end while the
 * main looper idles: an automatic refresh begins the load at once instead.
 */
@Implements(PtrFrameLayout.class)
public class ShadowPtrFrameLayout extends ShadowViewGroup {
    @RealObject
    private PtrFrameLayout real;

    @Implementation
    protected void autoRefresh(boolean atOnce, int duration) throws ReflectiveOperationException {
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(real)).onRefreshBegin(real);
    }
}
