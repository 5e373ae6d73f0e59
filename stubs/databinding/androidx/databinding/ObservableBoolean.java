// Stand-in for androidx.databinding.ObservableBoolean (data binding runtime, not on Maven Central).
package androidx.databinding;

/** A boolean that tells its callbacks when set() changes it. */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    /** A value computed in an overridden get(): it notifies whenever one of dependencies changes. */
    public ObservableBoolean(Observable... dependencies) {
        DependencyCallback.register(this, dependencies);
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
