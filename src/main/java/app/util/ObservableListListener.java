/*
 * List change callback that emits the watched list itself from onChanged, rather than the list
 * argument handed to the callback.
 */
package app.util;

import androidx.databinding.ObservableList;

import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;

import io.reactivex.ObservableEmitter;

class ObservableListListener extends ObservableListCallbackBase {
    final ObservableEmitter emitter;
    final ObservableList list;

    ObservableListListener(ObservableEmitter emitter, ObservableList list) {
        this.emitter = emitter;
        this.list = list;
    }

    @Override
    public void onChanged(ObservableList observableList) {
        emitter.onNext(list);
    }
}
