/*
 * Binds the alarm list screen: a view model supplies an observable alarm list and two observable
 * booleans, and an activity supplies click handling. Each setter or observable callback sets a bit
 * in one dirty-flag word and requests a rebind. executeBindings later takes and clears that word
 * under the object lock and updates only the views whose masks intersect it. The enabled flag
 * drives the visibility of enabledLayout, and the list size together with the show flag drives the
 * empty text. Both action texts share one cached click listener that forwards to the activity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;
import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.view.activity.AlarmActivity;
import com.fentevik.motorcycle.viewmodel.AlarmListViewModel;

public class AlarmBindingImpl extends AlarmListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expressions to slots 5, 6 and 7 of the
     * bindings array, so mapBindings can place them beside the tagged views in slots 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ptr_layout, 5);
        sViewsWithIds.put(R.id.ptr_content, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    /**
     * Kept across rebinds, so a new activity only retargets this one object instead of allocating
     * a listener each pass.
     */
    private AlarmClickListener mAlarmClickListener;
    /**
     * Bits: 0x1 list, 0x2 enabled, 0x4 show, 0x8 view model, 0x10 activity, 0x20 full
     * invalidation; 0x100 and 0x200 are only set on the local copy in executeBindings. Starting at
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 8 views, indices 0 to 7, which the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Handles observable slot 1. Only property id 0, the id reported when the whole observable
     * changes, sets the enabled bit; returning true makes the base class request a rebind, while
     * any other id changes nothing.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean EnabledField, int localFieldId) {
        switch (localFieldId) {
            case 0 :
            {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onShowChanged(androidx.databinding.ObservableBoolean ShowField, int localFieldId) {
        switch (localFieldId) {
            case 0 :
            {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 0: any list change reported under id 0 marks the list bit, so size and
     * emptiness are recomputed on the next pass.
     */
    private boolean onListChanged(ObservableList<AlarmItem.SavedAlarmItem> list, int localFieldId) {
        switch (localFieldId) {
            case 0 :
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((ObservableList<AlarmItem.SavedAlarmItem>) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onShowChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (68 == variableId) {
            setViewModel((AlarmListViewModel) value);
        }
        else if (66 == variableId) {
            setActivity((AlarmActivity) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(AlarmActivity value) {
        this.activity = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AlarmListViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AlarmListViewModel viewModel = this.viewModel;
        int listSize = 0;
        AlarmClickListener alarmViewModelOnClickAndroidViewViewOnClickListener2 = null;
        final AlarmActivity activity = this.activity;
        boolean activityJavaLangObjectNullShowGetFirst = false;
        int enabledGetVisible2 = 0;
        boolean friendsJavaLangObjectNullShowGetSecond = false;
        boolean listIsEmpty = false;
        boolean activityJavaLangObjectNull = false;
        ObservableList<AlarmItem.SavedAlarmItem> viewModelList = null;
        ObservableBoolean enabled = null;
        ObservableBoolean show = null;

        // Outer mask 0x2f covers every input except the activity.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x2dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.alarms;
                }
                // Moves slot 0's observation to the current list; with a null view model the slot
                // is given null and no list is observed.
                updateRegistration(0, viewModelList);


                // A null list counts as size 0, that is, empty.
                listSize = viewModelList != null ? viewModelList.size() : 0;

                // Example: three items give listSize 3 and listIsEmpty false, so 0x100 is set,
                // show is never read and the empty text stays hidden. An empty list sets 0x200,
                // which gates the show read below.
                listIsEmpty = (listSize) ==(0);
                if((dirtyFlags & 0x2dL) != 0) {
                    if(listIsEmpty) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    enabled = viewModel.selectionState;
                }
                updateRegistration(1, enabled);


                // A null view model or null enabled field counts as false. Example: enabled true
                // gives false here and VISIBLE below; false or null gives GONE.
                activityJavaLangObjectNull = !(enabled != null ? enabled.get() : false);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(activityJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                enabledGetVisible2 = activityJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // With a null activity the listener variable stays null, and the apply step below then
        // clears the click listener on both texts.
        if ((dirtyFlags & 0x30L) != 0) {

            if (activity != null) {
                alarmViewModelOnClickAndroidViewViewOnClickListener2 = (mAlarmClickListener == null) ? (mAlarmClickListener = new AlarmClickListener()) : mAlarmClickListener;
                alarmViewModelOnClickAndroidViewViewOnClickListener2 = alarmViewModelOnClickAndroidViewViewOnClickListener2.setValue(activity);
            }
        }
        // The show flag is read and observed only in a pass where the list turned out empty.
        if ((dirtyFlags & 0x200L) != 0) {

            if (viewModel != null) {
                // read viewModel.show
                show = viewModel.loadingRefresh;
            }
            updateRegistration(2, show);


            friendsJavaLangObjectNullShowGetSecond = !(show != null ? show.get() : false);
        }
        // the empty view is shown only while the list is empty and show is off
        activityJavaLangObjectNullShowGetFirst = ((dirtyFlags & 0x2dL) != 0) ? (listIsEmpty ? friendsJavaLangObjectNullShowGetSecond : false) : false;
        // Each apply step uses the same mask as its read step, so a view is written only when its
        // inputs were recomputed in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.firstActionText.setOnClickListener(alarmViewModelOnClickAndroidViewViewOnClickListener2);
            this.secondActionText.setOnClickListener(alarmViewModelOnClickAndroidViewViewOnClickListener2);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.enabledLayout.setVisibility(enabledGetVisible2);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            ViewBindingAdapter.setVisible(this.emptyText, activityJavaLangObjectNullShowGetFirst);
        }
    }

    private AlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 3 observed-field slots, matching ids 0 to 2 used by updateRegistration, and hands
        // the mapped views to the superclass by their bindings index.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.enabledLayout.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, since no setter has run yet.
        invalidateAll();
    }

    /**
     * Forwards a click on either action text to the activity's onClickView. setValue returns null
     * for a null activity, so the caller installs no listener rather than one with no target.
     */
    public static class AlarmClickListener implements android.view.View.OnClickListener {
        private AlarmActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickView(arg0);
        }

        public AlarmClickListener setValue(AlarmActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
}
