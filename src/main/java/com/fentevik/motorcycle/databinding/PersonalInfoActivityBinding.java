/*
 * Binds a personal-information screen to its PersonalInfoActivity. One reused click stub forwards
 * clicks on seven container views to the activity's onClick. The activity's frameVisible
 * ObservableBoolean sets the visibility of relativeSecond. Dirty bit 0x1 comes from frameVisible
 * changes through onFieldChange, 0x2 from setPersonalInfoActivity and 0x4 from invalidateAll.
 * executeBindings reads and clears these bits under the lock before updating views. A frameVisible
 * change alone touches only the visibility, while a new activity or a full rebind also resets
 * every click listener.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.personalinfo.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivityBinding extends PersonalInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These id-only views take slots 8 to 15 of the 16-slot array; slots 0 to 7 are the bound
        // views, with slot 0 (frameFirst) as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.iv_personal_image, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.line_h_1, 11);
        sViewsWithIds.put(R.id.tv_personal_name, 12);
        sViewsWithIds.put(R.id.tv_personal_image, 13);
        sViewsWithIds.put(R.id.tv_personal_image_mail, 14);
        sViewsWithIds.put(R.id.select_way_view, 15);
    }

    /**
     * One stub shared by all seven clickable views, created on the first pass that has an
     * activity.
     */
    private PersonalInfoActivityOnClick mActivityOnClickTimePeriodPlot;
    /**
     * Bit 0x1 means frameVisible changed, 0x2 a new activity, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public PersonalInfoActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover index 15, the highest id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PersonalInfoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for frameVisible.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[10]
                , (CircleImageView) bindings[9]
                , (View) bindings[11]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (View) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
        );
        // Clears the lookup tags that mapBindings left on the eight bound views.
        this.rootLayout.setTag(null);
        this.frameFirst.setTag(null);
        this.relativeSecond.setTag(null);
        this.relativeFirst.setTag(null);
        this.frameSecond.setTag(null);
        this.linearFirst.setTag(null);
        this.linearThird.setTag(null);
        this.linearSecond.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 makes all three checks in executeBindings pass,
                // since masks 0x7 and 0x6 both contain it.
                mDirtyFlags = 0x4L;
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
            // Only variable id 66 is accepted, the same id the setter reports through
            // notifyPropertyChanged.
            if (66 == variableId) {
                setPersonalInfoActivity((PersonalInfoActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPersonalInfoActivity(PersonalInfoActivity PersonalInfoActivity) {
        // Stored before the flag is set so the next pass reads this activity; a null activity
        // makes that pass clear every click listener.
        this.personalInfoActivity = PersonalInfoActivity;
        synchronized(this) {
            // Example: the flags are 0x4 after construction and become 0x6, so the next pass
            // updates both the click handlers and relativeSecond.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a frameVisible change that arrives during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PersonalInfoActivity personalInfoActivity = this.personalInfoActivity;
        ObservableBoolean activityNFu = null;
        boolean activityNFuchecked = false;
        PersonalInfoActivityOnClick androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot = null;

        long temp = dirtyFlags & 0x7L;


        if (temp != 0L) {


            // frameVisible is read on every pass with work, not only on 0x1, so a new activity
            // always gets its own field registered.
            if (personalInfoActivity != null) {
                // read personalInfoActivity.frameVisible
                    activityNFu = personalInfoActivity.frameVisible;
            }
            // Slot 0 follows the current activity's frameVisible; null unregisters the previous
            // one.
            updateRegistration(0, activityNFu);


            if (activityNFu != null) {
                // read personalInfoActivity.frameVisible.get()
                activityNFuchecked = activityNFu.get();
            }
            // The stub is rebuilt only for 0x2 or 0x4; a frameVisible change alone leaves the
            // listeners as they are.
            if ((dirtyFlags & 0x6L) != 0 && personalInfoActivity != null) {
                // read (__ = personalInfoActivity)::onClick
                if (mActivityOnClickTimePeriodPlot == null) {
                    mActivityOnClickTimePeriodPlot = new PersonalInfoActivityOnClick();
                }
                androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot = mActivityOnClickTimePeriodPlot.setValue(personalInfoActivity);
            }
        }
        // Seven views get the same listener; frameFirst is not among them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.relativeSecond.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.relativeFirst.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.frameSecond.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.linearFirst.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.linearThird.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
            this.linearSecond.setOnClickListener(androidCompatFuchangmentPersonalInfoActivityOnClickTimePeriodPlot);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // relativeSecond is passed false when the activity or frameVisible is null.
            ViewBindingAdapter.setVisible(this.relativeSecond, activityNFuchecked);
        }
    }
    // Listener Stub Implementations
    public static class PersonalInfoActivityOnClick implements android.view.View.OnClickListener{
        private PersonalInfoActivity value;
        public PersonalInfoActivityOnClick setValue(PersonalInfoActivity value) {
            this.value = value;
            // A null result lets a missing activity clear all seven listeners with the same
            // assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // All seven views share this stub, so the View argument is the only way the activity's
            // onClick can tell which view was clicked.
            this.value.onClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Slot 0, frameVisible, is the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFrameVisible((ObservableBoolean) localFieldObj, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1 and returns true only for whole-object notifications; other field ids are ignored.
     */
    private boolean onChangeFrameVisible(ObservableBoolean frameVisible, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
