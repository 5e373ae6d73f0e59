/*
 * Camera listener that emits the shared RxErrorUtil.EMPTY marker on every camera change, move
 * start and move finish, ignoring the int passed to the move callbacks.
 */
package app.util;

import cn.selrora.maplib.map.MapController;

import io.reactivex.ObservableEmitter;

class MapCallback implements MapController.OnCameraChangeListener {
    final ObservableEmitter emitter;

    MapCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onCameraChange() {
        emitter.onNext(RxErrorUtil.EMPTY);
    }

    @Override
    public void onCameraMoveStarted(int i) {
        emitter.onNext(RxErrorUtil.EMPTY);
    }

    @Override
    public void onCameraMoveFinished(int i) {
        emitter.onNext(RxErrorUtil.EMPTY);
    }
}
