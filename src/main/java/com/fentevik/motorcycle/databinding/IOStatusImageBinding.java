/*
 * Shows an IOStatus as the icon of the layout's single ImageView, which is also the root view, by
 * passing the status to MapBindingAdapter.setIoStatusIcon. Nothing is observed, so the icon
 * changes only after setStatus or invalidateAll. Bit 0x1 marks a new status and 0x2 a full rebind.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.data.api.model.IOStatus;

public class IOStatusImageBinding extends StatusBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;
    // views
    private final ImageView statusImage;

    public IOStatusImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private IOStatusImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the status is read once per pass, and later changes inside it are
        // not tracked.
        super(bindingComponent, root, 0
        );
        this.statusImage = (ImageView) bindings[0];
        this.statusImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass always sets the icon.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not an IOStatus throws ClassCastException; any other variable id
            // returns false.
            setStatus((IOStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatus(IOStatus Status) {
        this.status = Status;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;

        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IOStatus status = this.status;

        // Either bit triggers the update, so a null status is passed on to the adapter as well.
        if ((dirtyFlagsCopy & 0x3L) != 0) {
            MapBindingAdapter.setIoStatusIcon(this.statusImage, status);
        }
    }
}
