package com.fentevik.motorcycle.databinding;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

/**
 * A view model that can also be observed for property changes.
 * Handles the listener registration of {@link Observable}.
 */
public class ObservableViewModel extends ViewModel implements Observable {
    /**
     * Created on the first add. It is marked transient, so Java serialization skips it.
     */
    private transient PropertyChangeRegistry callbacks;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Only the lazy creation is locked; the add itself runs outside the lock.
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        PropertyChangeRegistry registry;
        synchronized (this) {
            registry = callbacks;
            if (registry == null) {
                return;
            }
        }
        registry.remove(callback);
    }



    /**
     * Notifies listeners that the property with the given id has changed.
     */
    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry registry;
        synchronized (this) {
            // The registry is read under the lock and notified outside it, so callbacks run
            // without holding this monitor. If no listener was ever added, nothing happens.
            registry = callbacks;
            if (registry == null) {
                return;
            }
        }
        registry.notifyCallbacks(this, fieldId, null);
    }
}
