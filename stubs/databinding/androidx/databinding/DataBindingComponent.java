// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not on Maven Central).
package androidx.databinding;

/** Marker for the object that bindings receive to reach instance binding adapters; the app has none. */
public interface DataBindingComponent {
}
