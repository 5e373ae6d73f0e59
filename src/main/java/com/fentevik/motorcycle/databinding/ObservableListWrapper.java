package com.fentevik.motorcycle.databinding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

/**
 * An Observable that notifies a change whenever the wrapped list changes, so a value computed from
 * the list (an ObservableBoolean with it as dependency) is rebound with it.
 */
public class ObservableListWrapper extends BaseObservable {

    public static <T> Observable wrapObservableList(ObservableList<T> list) {
        final ObservableListWrapper wrapper = new ObservableListWrapper();
        list.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                wrapper.notifyChange();
            }
        });
        return wrapper;
    }
}
