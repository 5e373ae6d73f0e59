/*
 * Load view model for a single value: each loaded value is stored in data, and noData follows it.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public abstract class DataLoadViewModel<DATA> extends LoadStateViewModel<DATA> {
    public final ObservableField<DATA> data;

    public DataLoadViewModel() {
        this(new ObservableField<DATA>());
    }

    public DataLoadViewModel(ObservableField<DATA> data) {
        this.data = data;
        // data is noData's dependency, so a change to data notifies noData's observers; noData
        // reads true while data holds null.
        noData = new ObservableBoolean(data) {
            @Override
            public boolean get() {
                return data.get() == null;
            }
        };
    }

    @Override
    protected void onLoaded(DATA value) {
        data.set(value);
    }
}
