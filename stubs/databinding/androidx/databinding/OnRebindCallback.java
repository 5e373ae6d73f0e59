// Stand-in for androidx.databinding.OnRebindCallback (data binding runtime, not on Maven Central).
package androidx.databinding;

/** Told before a binding runs its pending bindings; returning false from onPreBind skips that pass. */
public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }
}
