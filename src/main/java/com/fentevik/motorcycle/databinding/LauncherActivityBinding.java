/*
 * Binds the launcher screen's ad views to a LauncherViewModel handler and to a LauncherActivity.
 * The handler's adCountdown fills the title text through the skip_ad format string, adImageLoaded
 * drives that text's visibility, and the activity receives clicks on the title and the right icon.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. The bits are 0x1 countdown, 0x2 image-loaded flag, 0x4 handler, 0x8 activity and 0x10
 * full rebind.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import cn.selrora.tracker.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.view.activity.LauncherActivity;

public class LauncherActivityBinding extends LauncherBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ad logo view id to slot 3 of the bindings array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    private LauncherClickListener clickListener;
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_advertis_logo, 3);
    }

    public LauncherActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views: slot 0 is the root layout, 1 the right icon, 2 the title
        // text and 3 the logo, as the private constructor below unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeSkipCount(ObservableInt skipCount, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks the countdown dirty; any other field id is ignored and
            // returns false.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x10, which every
                // mask in executeBindings includes, forcing all views to refresh.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids 0 and 1 match the updateRegistration calls in executeBindings, so the
            // countdown and image-loaded observables report here.
            case 0: return onChangeSkipCount((ObservableInt) object, fieldId);
            case 1: return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // handler
            case 68: {
                setHandler((LauncherActivity.LauncherViewModel) variable);
                break;
            }
            // activity
            case 66: {
                setActivity((LauncherActivity) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setActivity(LauncherActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings rebuild the click listener.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setHandler(LauncherActivity.LauncherViewModel handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x4 enables both handler branches in executeBindings, since a new handler brings
            // new observables to watch.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LauncherActivity.LauncherViewModel handler = this.handler;
        LauncherActivity activity = this.activity;
        boolean handlerVisibleGet = false;
        String handlerSkipCountTitleText;

        // 0x17 covers the countdown, visibility, handler and full-rebind bits; with only the
        // activity bit set, the handler work is skipped.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableInt handlerSkipCount;
                if (handler != null) {
                    handlerSkipCount = handler.adCountdown;
                } else {
                    handlerSkipCount = null;
                }
                // Re-registers local id 0 against the current handler's countdown, or drops it
                // when the handler is null, so later changes reach onChangeSkipCount.
                updateRegistration(0, handlerSkipCount);
                // A missing handler or countdown formats as 0; a countdown of 5 is passed as the
                // argument to skip_ad.
                int handlerSkipCountGet = handlerSkipCount != null ? handlerSkipCount.get() : 0;
                handlerSkipCountTitleText = this.titleText.getResources().getString(R.string.skip_ad, handlerSkipCountGet);
            } else {
                handlerSkipCountTitleText = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean handlerVisible;
                if (handler != null) {
                    handlerVisible = handler.adImageLoaded;
                } else {
                    handlerVisible = null;
                }
                updateRegistration(1, handlerVisible);
                if (handlerVisible != null) {
                    handlerVisibleGet = handlerVisible.get();
                }
            }
        } else {
            handlerSkipCountTitleText = null;
        }

        // 0x18 is the activity bit plus the full-rebind bit.
        long activityDirty = dirtyFlags & 0x18L;
        LauncherClickListener activityOnClickAndroidViewViewOnClickListener;
        if (activityDirty != 0 && activity != null) {
            LauncherClickListener listener = this.clickListener;
            // The listener object is created once and reused; only its activity reference changes.
            if (listener == null) {
                listener = new LauncherClickListener();
                this.clickListener = listener;
            }
            // setActivity returns null for a null activity, which removes the click listeners set
            // below.
            activityOnClickAndroidViewViewOnClickListener = listener.setActivity(activity);
        } else {
            activityOnClickAndroidViewViewOnClickListener = null;
        }

        if (activityDirty != 0) {
              this.iconRight.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
              this.titleText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Text and visibility each apply only under their own mask, so a countdown tick does not
        // touch visibility and vice versa.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, handlerSkipCountTitleText);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setVisible(this.titleText, handlerVisibleGet);
        }
    }

    private LauncherActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the number of observable local fields, matching ids 0 and 1 used in
        // onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.iconRight.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class LauncherClickListener implements android.view.View.OnClickListener{
        private LauncherActivity activity;
        public LauncherClickListener setActivity(LauncherActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets executeBindings clear the views' listeners
            // with the same call.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onClick(arg0); 
        }
    }

}
