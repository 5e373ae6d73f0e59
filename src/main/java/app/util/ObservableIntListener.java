package app.util;

import androidx.databinding.Observable;

/**
 * Emits the changed property id, not a value.
 */
class ObservableIntListener extends Observable.OnPropertyChangedCallback {
    final d9.p_2 emitter;

    ObservableIntListener(d9.p_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        emitter.c(i);
    }
}
