/*
 * Binds a single TextView to a CommandSpec: the text is a fixed description prefix followed by the
 * string for the spec's name resource. setViewModel and invalidateAll only set dirty bits and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock and
 * writes the text when either bit is set.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import cmdspec.CommandSpec;

public class CommandDescriptionBinding extends SimpleItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray views = null;

    private final TextView description;
    /**
     * Bit 0x1 means a new view model and 0x2 a full refresh; the initial -1 has every bit set, so
     * the first pass always binds.
     */
    private long dirtyFlags = -1;

    public CommandDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, views));
    }

    private CommandDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to route and always returns false.
        super(bindingComponent, root, 0);
        description = (TextView) bindings[0];
        description.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-refresh bit, which the 0x3 mask in
            // executeBindings still catches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68 is accepted; any other id returns false so the caller knows the variable was
        // not consumed.
        if (68 == variableId) {
            setViewModel((CommandSpec) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CommandSpec ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int e = 0;
        CommandSpec viewModel = this.viewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelE = null;
        java.lang.String stringBuilder = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model e stays 0 and no name string is looked up.
                if (viewModel != null) {
                    // read viewModel.getNameRes()
                    e = viewModel.getNameRes();
                }

            // A resource id of 0 is treated as no name, so getString is never called with it.
            androidxDatabindingViewDataBindingSafeUnboxViewModelE = e != 0 ? getRoot().getContext().getString(
                    e) : null;

                stringBuilder = description.getResources().getString(R.string.cmd_description)
                        + androidxDatabindingViewDataBindingSafeUnboxViewModelE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.description, stringBuilder);
        }
    }
}
