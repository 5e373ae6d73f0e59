// Stand-in for androidx.databinding.ObservableLong (data binding runtime, not on Maven Central).
package androidx.databinding;

/** A long that tells its callbacks when set() changes it. */
public class ObservableLong extends BaseObservable {
    private long value;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
