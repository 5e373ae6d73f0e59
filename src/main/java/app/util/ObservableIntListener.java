/*
 * Property callback that emits the changed property id, not a value, so subscribers read the
 * observable themselves.
 */
package app.util;

import androidx.databinding.Observable;

import io.reactivex.ObservableEmitter;

class ObservableIntListener extends Observable.OnPropertyChangedCallback {
    final ObservableEmitter emitter;

    ObservableIntListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        emitter.onNext(i);
    }
}
