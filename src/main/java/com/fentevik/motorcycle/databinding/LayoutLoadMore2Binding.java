/*
 * Keeps a load-more footer in step with one ObservableBoolean of a LoadMoreListViewModel. Setting
 * the view model, invalidating everything, or a change reported on observable slot 0 each ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings then copies and clears the bits under
 * the lock, re-registers slot 0 to the current view model's loadingMore, and rewrites the progress
 * bar and the text together. Every pending bit leads to the same full pass, so the bits only
 * decide whether a pass does anything.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.LoadMoreListViewModel;

/**
 * Load-more footer of a LoadMoreListViewModel list: the progress bar and the loading text show
 * until viewModel.loadingMore is set (the list models set it once a page says nothing more is to
 * load), then the no-more text. Dirty bits: 1 loadingMore, 2 view model, 4 full rebind.
 */
public class LayoutLoadMore2Binding extends BaseViewModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView messageText;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4, so a
     * new binding reports pending work until its first pass.
     */
    private long dirtyFlags = -1L;

    public LayoutLoadMore2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutLoadMore2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 is viewModel.loadingMore.
        super(bindingComponent, root, 1);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending 0x1 or 0x2, which loses nothing
            // because executeBindings treats every bit alike.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) on slot 0 count. Any other field id is ignored
        // and returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null variable passes the cast and clears the view model. A value of another type fails
        // with ClassCastException.
        if (68 == variableId) {
            setViewModel((LoadMoreListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoadMoreListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A pass with no bit set, such as a second pass with no change in between, leaves every
        // view untouched.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        LoadMoreListViewModel viewModel = this.viewModel;
        ObservableBoolean loadingMore = viewModel != null ? viewModel.loadingMore : null;
        // Registering again on each pass moves the listener to the current view model's
        // observable. With a null view model the slot is registered to null.
        updateRegistration(0, loadingMore);
        // A null view model or a null loadingMore counts as false, so the footer falls back to the
        // progress bar and the loading text.
        boolean noMore = loadingMore != null && loadingMore.get();
        this.progressBar.setVisibility(noMore ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.messageText,
                this.messageText.getResources().getString(noMore ? R.string.no_more : R.string.loading));
    }
}
