/*
 * Shows a list's load status through a progress bar and a retry text. It has two inputs: a view
 * model that receives retry clicks, and an int position set from outside. Each setter ORs its own
 * bit and requests a rebind. executeBindings copies and clears the bits under the lock, then
 * rewrites only the views whose input changed, and full-rebind bit 4 is in both masks. No
 * observable is registered, so a change inside the view model is picked up only when a setter or
 * invalidateAll runs again.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.viewmodel.AlarmTypeFilterViewModel;

/**
 * Load state of a list, included by activity_alarm_filter. position is the view model's load
 * status (0 initial, 1 running, 2 failed, 3 done): the progress bar shows while running, the retry
 * text after a failure, and a click on it calls viewModel.onRetryClick. Dirty bits: 1 view model,
 * 2 position, 4 full rebind.
 */
public class LayoutLoadStateBinding extends IndexedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView retryText;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public LayoutLoadStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutLoadStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.retryText = (TextView) bindings[2];
        this.retryText.setTag(null);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // position is set only through setPosition, by the including binding.
        if (68 == variableId) {
            setViewModel((AlarmTypeFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AlarmTypeFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        // Unlike setViewModel, this sends no notifyPropertyChanged. It only marks bit 2 and
        // schedules a pass.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Held in a final local so the anonymous listener keeps this pass's view model even if
        // setViewModel later replaces the field.
        final AlarmTypeFilterViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null view model removes the listener instead of installing one that would call
            // through null.
            this.retryText.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.onRetryClick(view);
                }
            });
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Any other value, such as 0 or 3, hides both views. For example position 2 gives the
            // progress bar GONE and the retry text VISIBLE.
            this.progressBar.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            this.retryText.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
