/*
 * Binds a radio-group action layout to a SleepModeMeiPage so that taps on the confirm button reach
 * the page's onClick. The constructor maps six views. setViewModel and invalidateAll set bits in a
 * dirty-flag field guarded by synchronizing on this, then request a rebind. executeBindings
 * snapshots and clears those bits, builds or reuses a forwarding listener, and attaches it to the
 * button.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import mei.SleepModeMeiPage;

/**
 * Binding for the radio action layout. The bound SleepModeMeiPage handles clicks on the confirm
 * button through its onClick.
 */
public class ActionRadioBinding extends FragmentCmdMeiSleepModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 2–5 of the six-slot bindings array. Slots 0 and 1 (root layout and
     * confirm button) are not listed; they are found through their binding tags, which the
     * constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView17, 2);
        sViewsWithIds.put(R.id.textView12, 3);
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.textView11, 5);
    }
    private ActionClickListener clickHandler;

    public ActionRadioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the slot indexes here jump
        // around (1, 0, 4, 5, 3, 2). Passing 0 declares that no observable fields are tracked,
        // which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RadioGroup) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared only after mapBindings has read them.
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll. That call then replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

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
        synchronized(this) {
                // Assignment rather than OR: after a full invalidation, any earlier partial bits
                // no longer matter.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 66 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (66 == variableId) {
            setViewModel((SleepModeMeiPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SleepModeMeiPage viewModel) {
        // The page is not registered for change notifications, so only replacing it through this
        // setter (bit 0x1) causes a rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs while bindings
        // execute leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SleepModeMeiPage viewModel = this.viewModel;
        // Mask 0x3 covers both the viewModel bit (0x1) and the invalidateAll bit (0x2). For
        // example, a fresh setViewModel gives 0x1 & 0x3 = 1, so the listener is rebuilt.
        long viewModelDirty = dirtyFlags & 0x3L;
        ActionClickListener viewModelOnClickListener;
        if (viewModelDirty != 0 && viewModel != null) {
            // viewModel::onClick
            ActionClickListener listener = clickHandler;
            // One listener object is created lazily and reused on each pass; only its target page
            // changes.
            if (listener == null) {
                listener = new ActionClickListener();
                clickHandler = listener;
            }
            viewModelOnClickListener = listener.withHandler(viewModel);
        }
        else {
            viewModelOnClickListener = null;
        }

        if (viewModelDirty != 0) {
            // When the page is null, a null listener is set, which detaches any earlier click
            // handling from the button.
            this.confirmButton.setOnClickListener(viewModelOnClickListener);
        }
    }
    /**
     * Forwards View clicks to the handler page. withHandler returns null for a null page, so a
     * listener is never attached with nothing to forward to.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private SleepModeMeiPage handler;
        public ActionClickListener withHandler(SleepModeMeiPage value) {
            this.handler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.handler.onClick(arg0);
        }
    }
}
