/*
 * Pushes a progress value into a ProgressBar. The progress ObservableInt is registered as observed
 * local field 0, so both replacing it and changing its value set bit 0x1 and schedule a rebind.
 * executeBindings reads the current integer, using 0 when no ObservableInt is set, and hands it
 * with the ProgressBar to WebAppController.setProgress. The WebView is only located, never updated
 * here.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView has an id but no expression, so it takes slot 2 and keeps its tag; the root
        // and the ProgressBar are slots 0 and 1.
        sViewsWithIds.put(cn.selrora.tracker.R.id.webview_html, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;

    /**
     * Bits are 0x1 for progress replaced or changed and 0x2 for everything.
     */
    private long mDirtyFlags = -1L;
    public WebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false;
        if (43 == variableId) {
            setProgress((androidx.databinding.ObservableInt) variable);
            _flag = true;
        }
        return _flag;
    }

    @Override
    public void setProgress(@Nullable androidx.databinding.ObservableInt Progress) {
        // updateRegistration moves the observer from the previous ObservableInt to this one, so
        // only the current object triggers rebinds; passing null only unregisters.
        updateRegistration(0, Progress);
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
        // Returning true lets the base class schedule a rebind; any other field id returns false
        // and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so a change that arrives during
            // this pass triggers the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt progress = this.progress;
        int progressGet_0 = 0;

        // 0x3 covers both bits, so any pending change pushes the value, and a null progress pushes
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {


                if (progress != null) {
                    // read progress.get()
                    progressGet_0 = progress.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.webapp.WebAppController.setProgress(this.progressBar, progressGet_0);
        }
    }
}
