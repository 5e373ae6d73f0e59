package app.util;

import cn.selrora.maplib.map.MapController;

/**
 * All three camera events turn into the same EMPTY item, and the move argument is dropped.
 */
class MapCallback implements MapController.OnCameraChangeListener {
    final d9.p_2 emitter;

    MapCallback(d9.p_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onCameraChange() {
        emitter.c(RxErrorUtil.EMPTY);
    }

    @Override
    public void onCameraMoveStarted(int i) {
        emitter.c(RxErrorUtil.EMPTY);
    }

    @Override
    public void onCameraMoveFinished(int i) {
        emitter.c(RxErrorUtil.EMPTY);
    }
}
