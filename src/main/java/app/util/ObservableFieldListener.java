package app.util;

import androidx.databinding.Observable;
import androidx.databinding.l_2;

/**
 * Ignores the property id and emits field.k() read when the callback runs.
 */
class ObservableFieldListener extends Observable.OnPropertyChangedCallback {
    final d9.p_2 emitter;
    final l_2 field;

    ObservableFieldListener(d9.p_2 emitter, l_2 field) {
        this.emitter = emitter;
        this.field = field;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        emitter.c(field.k());
    }
}
