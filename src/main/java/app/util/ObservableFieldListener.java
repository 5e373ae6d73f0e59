package app.util;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.ObservableEmitter;

/**
 * Ignores the property id and emits field.get() read when the callback runs.
 */
class ObservableFieldListener extends Observable.OnPropertyChangedCallback {
    final ObservableEmitter emitter;
    final ObservableField field;

    ObservableFieldListener(ObservableEmitter emitter, ObservableField field) {
        this.emitter = emitter;
        this.field = field;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        emitter.onNext(field.get());
    }
}
