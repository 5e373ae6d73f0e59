/*
 * Wires one button's clicks to a BindingCarActivity. setActivity and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * installs or clears the button's OnClickListener. The layout has no observable fields, so only
 * these two setters cause work.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

public class CarActivityBinding extends BindingCarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the textView10 id to slot 2 of the bindings array, which the private constructor hands
     * to the superclass as its TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView10, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final Button actionButton;
    // listeners
    private CarActivityBinding.ActivityClickListener mActivityClickListener;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full rebind; the constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CarActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 and 1 hold the root layout and the button, and 2 holds
        // the view listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because executeBindings tests only the mask 0x3, so
                // 0x2 alone redoes all the work.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 66 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false.
        if (66 == variableId) {
            setActivity((com.fentevik.motorcycle.view.activity.BindingCarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.fentevik.motorcycle.view.activity.BindingCarActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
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
            mDirtyFlags = 0;
        }
        com.fentevik.motorcycle.view.activity.BindingCarActivity activity = mActivity;
        CarActivityBinding.ActivityClickListener activityViewOnClickAndroidViewViewOnClickListener = null;
        CarActivityBinding.ActivityClickListener activityViewOnClickAndroidViewViewOnClickListenerSetActivityActivity = null;

        // One ActivityClickListener is created lazily and reused across rebinds; its setActivity
        // returns the listener itself once an activity is present.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {

                if (mActivityClickListener == null) {
                    mActivityClickListener = new CarActivityBinding.ActivityClickListener();
                }
                activityViewOnClickAndroidViewViewOnClickListener = mActivityClickListener;
                activityViewOnClickAndroidViewViewOnClickListenerSetActivityActivity = activityViewOnClickAndroidViewViewOnClickListener.setActivity(activity);
        }
        // With a null activity the listener variable stays null, so the button's click listener is
        // removed rather than left pointing at a former activity.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(activityViewOnClickAndroidViewViewOnClickListenerSetActivityActivity);
        }
    }
    public static class ActivityClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.view.activity.BindingCarActivity activity;
        public ActivityClickListener setActivity(com.fentevik.motorcycle.view.activity.BindingCarActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to clear it.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding the listener is installed only after a non-null setActivity, so
            // activity is set when a click arrives.
            this.activity.onClick(arg0);
        }
    }
}
