/*
 * Binds the feedback screen to its activity. Clicks on the submit button go to the activity. A
 * flow layout is filled from the tag item list with the item_feedback layout. The screen also
 * holds an edit text and an included check layout that has its own binding. The setters for the
 * activity and the list record dirty bits under a lock and request a rebind; executeBindings later
 * takes and clears those bits and updates only the views that depend on them. The included binding
 * is invalidated, given the lifecycle owner and executed along with this one, so the two stay in
 * step.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.selrora.tracker.R;

import com.fynn.fluidlayout.FluidLayout;
import com.fentevik.motorcycle.view.activity.FeedBarkActivity;

import java.util.List;

public class FeedbackActivityBindingImpl extends FeedBarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots in all. The included item_feedback layout sits under the
        // view in slot 1, and its binding is stored in slot 3, which the constructor reads as the
        // included check binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_feedback"},
            new int[] {3},
            new int[] {R.layout.item_feedback});
        sViewsWithIds = new SparseIntArray();
        // Lets mapBindings find the edit text by its id and store it in slot 4.
        sViewsWithIds.put(R.id.editText, 4);
    }

    // values last passed to bindItemsWithHeader
    private int mOldItemLayout;
    private List<FeedBarkActivity.TagItem> mOldItems;
    private LifecycleOwner mOldLifecycleOwner;
    /**
     * Created the first time it is needed and reused after that, so each rebind only points it at
     * the current activity.
     */
    private SubmitClickSubmitClickListener mSubmitClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4. The
     * bits are 0x1 for a changed activity, 0x2 for changed items and 0x4 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;
    private final FeedBarkCheckBinding mboundView01;

    public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (EditText) bindings[4]
            , (FluidLayout) bindings[1]
            );
        // Clears the tags on the views once they have been mapped into their slots.
        this.button.setTag(null);
        this.tagLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 holds the included layout's binding, and setContainedBinding registers it as a
        // child of this binding.
        this.mboundView01 = (FeedBarkCheckBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the 0x4 bit, which both the 0x7 and 0x5 masks in executeBindings include, so
        // the next pass rebinds everything.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it also rebinds fully on the next pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 66 and 29 are the only variable ids this binding accepts. Any other id returns false,
        // which tells the caller the variable was not set.
        if (66 == variableId) {
            setFeedBarkActivity((FeedBarkActivity) variable);
        }
        else if (29 == variableId) {
            setItems((List<FeedBarkActivity.TagItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedBarkActivity(@Nullable FeedBarkActivity FeedBarkActivity) {
        // The field is assigned before the bit is set and the rebind is requested, so
        // executeBindings reads the new value.
        this.feedBarkActivity = FeedBarkActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable List<FeedBarkActivity.TagItem> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field count is 0, so no observable is registered and no change notice marks
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedBarkActivity feedBarkActivity = this.feedBarkActivity;
        List<FeedBarkActivity.TagItem> items = this.items;
        LifecycleOwner lifecycleOwner = null;
        SubmitClickSubmitClickListener feedBarkActivitySubmitClickListener = null;

        // 0x7 covers all three bits. For example, setItems alone sets 0x2, which passes here and
        // at the list check below but not at the 0x5 check. The button keeps its current listener,
        // while the lifecycle owner is recomputed from the current activity.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null activity leaves the listener variable null, so the button loses its
                // listener below.
                if ((dirtyFlags & 0x5L) != 0 && feedBarkActivity != null) {
                    if (mSubmitClickListener == null) {
                        mSubmitClickListener = new SubmitClickSubmitClickListener();
                    }
                    feedBarkActivitySubmitClickListener = mSubmitClickListener.setValue(feedBarkActivity);
                }

                if (feedBarkActivity != null) {
                    lifecycleOwner = feedBarkActivity.asLifecycleOwner();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setOnClickListener(feedBarkActivitySubmitClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The values from the previous pass are passed alongside the new ones. The new ones
            // are then recorded, so the next call receives them as the old values.
            ViewGroupBindingUtil.bindItemsWithHeader(this.tagLayout, mOldItemLayout, mOldItems, mOldLifecycleOwner, R.layout.item_feedback, items, lifecycleOwner);
            mOldItemLayout = R.layout.item_feedback;
            mOldItems = items;
            mOldLifecycleOwner = lifecycleOwner;
        }
        // Runs the included binding's pending work after this binding's own.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class SubmitClickSubmitClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.view.activity.FeedBarkActivity value;
        /**
         * Returns null for a null activity, so the view gets no listener; otherwise it returns
         * itself, which lets one instance be reused across rebinds.
         */
        public SubmitClickSubmitClickListener setValue(com.fentevik.motorcycle.view.activity.FeedBarkActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's submit handler.
            this.value.onSubmitClick(arg0); 
        }
    }
}
