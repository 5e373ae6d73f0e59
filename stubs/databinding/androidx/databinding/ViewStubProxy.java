// Stand-in for androidx.databinding.ViewStubProxy (data binding runtime, not on Maven Central).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** Holds a ViewStub of a binding until it inflates, then the inflated root and its binding, if any. */
public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                binding = DataBindingUtil.bind(containingBinding == null ? null : containingBinding.bindingComponent,
                        inflated, stub.getLayoutResource());
                ViewStubProxy.this.viewStub = null;
                if (containingBinding != null) {
                    containingBinding.setContainedBinding(binding);
                    containingBinding.requestRebind();
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The stub, or null once it has inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
