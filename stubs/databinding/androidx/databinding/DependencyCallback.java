// Part of the androidx.databinding runtime stand-in: lets an observable value follow the observables it is computed from.
package androidx.databinding;

/** Re-notifies a value's callbacks when any of the observables it depends on changes. */
final class DependencyCallback extends Observable.OnPropertyChangedCallback {
    private final BaseObservable value;

    private DependencyCallback(BaseObservable value) {
        this.value = value;
    }

    static void register(BaseObservable value, Observable... dependencies) {
        if (dependencies == null || dependencies.length == 0) {
            return;
        }
        DependencyCallback callback = new DependencyCallback(value);
        for (Observable dependency : dependencies) {
            dependency.addOnPropertyChangedCallback(callback);
        }
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        value.notifyChange();
    }
}
