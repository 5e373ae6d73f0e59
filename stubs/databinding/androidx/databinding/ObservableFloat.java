// Stand-in for androidx.databinding.ObservableFloat (data binding runtime, not on Maven Central).
package androidx.databinding;

/** A float that tells its callbacks when set() changes it. */
public class ObservableFloat extends BaseObservable {
    private float value;

    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
