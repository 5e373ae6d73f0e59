// Stand-in for androidx.databinding.ObservableInt (data binding runtime, not on Maven Central).
package androidx.databinding;

/** A int that tells its callbacks when set() changes it. */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt() {
    }

    /** A value computed in an overridden get(): it notifies whenever one of dependencies changes. */
    public ObservableInt(Observable... dependencies) {
        DependencyCallback.register(this, dependencies);
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
