/*
 * Shows the date label of a FileListViewModel.DateHeader in a single text view. setViewModel,
 * reached directly or through setVariable with BR.item, stores the header in videoCallback, marks
 * bit 0x1 and requests a rebind; executeBindings then copies getDateLabel() into the text view, or
 * null when no header is set. Nothing inside the header is observed, so a new label appears only
 * after a header is set again or invalidateAll runs.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.video.FileListViewModel;

public class SingleTextBinding extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView textView;

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: bindings[0] is the text view, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local ids and no views are passed to the parent, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; it falls in mask 0x3 like the header bit, so the
                // first pass sets the label.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((FileListViewModel.DateHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FileListViewModel.DateHeader ViewModel) {
        this.videoCallback = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change made during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence presenterTitleGet = null;
        com.fentevik.motorcycle.ui.video.FileListViewModel.DateHeader presenter = videoCallback;
        boolean presenterJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null header the label stays null and the text view is set with that null.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                presenterTitleGet = presenter.getDateLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, presenterTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
