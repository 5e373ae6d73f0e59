// Stand-in for androidx.databinding.ObservableField (data binding runtime, not on Maven Central).
package androidx.databinding;

/** A value that tells its callbacks when set() replaces it with a different object. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
