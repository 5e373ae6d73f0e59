/*
 * Binds the fence editing screen. A FenceViewModel supplies an observable progress value, title,
 * enabled state and label, and an EditFenceActivity receives clicks on the action texts. The seek
 * bar shows progress offset by 200 within a 0 to 4800 range, and an inverse listener writes user
 * moves back into the progress field, so the view and model stay in step both ways. Setters and
 * observable callbacks set bits in one dirty word, and executeBindings clears it under the object
 * lock before recomputing and writing only the affected views.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;
import com.fentevik.motorcycle.ui.fence.EditFenceActivity;
import com.fentevik.motorcycle.ui.fence.FenceViewModel;
import app.util.ItemLabel;

public class EditFenceBindingImpl extends EditFenceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views without binding expressions to slots 12 to 16 of the bindings array;
        // slots 0 to 11 hold tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.imageView4, 13);
        sViewsWithIds.put(R.id.ll_botton_layout, 14);
        sViewsWithIds.put(R.id.cl_botton_layout, 15);
        sViewsWithIds.put(R.id.linearLayout2, 16);
    }

    /**
     * One cached listener per target type, retargeted on each pass through setValue instead of
     * being reallocated.
     */
    private ViewModelClickListener mViewModelClickListener;
    private ActivityClickListener mActivityClickListener;
    /**
     * Bits: 0x1 progress, 0x2 view model, 0x4 title, 0x8 activity, 0x10 full invalidation. The
     * initial -1 marks everything dirty until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.FrameLayout frameWrapper;
    private final android.widget.TextView subtitleValue;
    private final android.widget.FrameLayout frameWrapper2;
    private final android.widget.TextView subtitleValue2;

    public EditFenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 17 views, indices 0 to 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 observes the view model object itself, registered in setViewModel, so a whole-object
     * notification (id 0) sets the same 0x2 bit as replacing it.
     */
    private boolean onViewModelChanged(FenceViewModel value, int localFieldId) {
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

    /**
     * Progress changes, including those made by the inverse listener, set 0x1 and trigger a rebind
     * of the seek bar and progress text.
     */
    private boolean onProgressChanged(androidx.databinding.ObservableInt ProgressField, int localFieldId) {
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

    private boolean onTitleChanged(ObservableField<String> title, int localFieldId) {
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 1 :
                return onViewModelChanged((FenceViewModel) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (68 == variableId) {
            setViewModel((FenceViewModel) value);
        } else if (66 == variableId) {
            setActivity((EditFenceActivity) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(com.fentevik.motorcycle.ui.fence.EditFenceActivity value) {
        this.activity = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FenceViewModel value) {
        updateRegistration(1, value);
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        final FenceViewModel viewModel = this.viewModel;
        final com.fentevik.motorcycle.ui.fence.EditFenceActivity activity = this.activity;
        int viewModelEnable = 0;
        int viewModelProgressK2 = 0;
        ViewModelClickListener viewModelOnAddListener1 = null;
        int viewModelProgressK = 0;
        String viewModelProgressGetFullText = null;
        String stringValueOfViewModelProgressKInt = null;
        String stringValueOfViewModelProgressKInt2 = null;
        String viewModelProgressGetFullText2 = null;
        String viewModelProgressGetFullText3 = null;
        String viewModelTitleK = null;
        ObservableField<String> viewModelTitle = null;
        ActivityClickListener activityBackClickAndroidViewViewOnClickListener = null;
        ItemLabel viewModelProgressGetFullText1 = null;
        androidx.databinding.ObservableInt viewModelProgress = null;

        if ((dirtyFlags & 0x17L) != 0) {


            // With a null view model, viewModelEnable stays 0 and the add listener stays null, so
            // the button is disabled and unclickable.
            if ((dirtyFlags & 0x12L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enable
                    viewModelEnable = viewModel.isEnable() ? 1 : 0;
                    // read viewModel::onAdd
                    viewModelOnAddListener1 = (mViewModelClickListener == null) ? (mViewModelClickListener = new ViewModelClickListener()) : mViewModelClickListener;
                    viewModelOnAddListener1 = viewModelOnAddListener1.setValue(viewModel);
                }
            }
            // The label is re-read together with progress because the progress text appends its
            // fullText.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                    // read viewModel.getLabel()
                    viewModelProgressGetFullText1 = viewModel.getLabel();
                }
                updateRegistration(0, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressK = viewModelProgress.get();
                }
                if (viewModelProgressGetFullText1 != null) {
                    // read viewModel.getLabel().fullText
                    viewModelProgressGetFullText = viewModelProgressGetFullText1.fullText;
                }
                // Seek bar position is progress minus 200. Example: progress 1200 gives position
                // 1000; progress 5000 gives 4800, the bar's maximum.
                viewModelProgressK2 = viewModelProgressK - 200;


                stringValueOfViewModelProgressKInt = viewModelProgressK + " ";

                // Example: progress 1200 with fullText "m" gives "1200 m". A null label or null
                // fullText becomes the word null after the number, per Java string concatenation.
                stringValueOfViewModelProgressKInt2 = stringValueOfViewModelProgressKInt + viewModelProgressGetFullText;

                // The fixed limit texts depend only on the label, so they are rebuilt only on view
                // model or full invalidation, not on a plain progress change.
                if ((dirtyFlags & 0x12L) != 0) {

                    viewModelProgressGetFullText2 = "5000 " + viewModelProgressGetFullText;

                    viewModelProgressGetFullText3 = "200 " + viewModelProgressGetFullText;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Slot 2 follows the current title field, so later title sets mark 0x4 without
                // another setViewModel.
                updateRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleK = viewModelTitle.get();
                }
            }
        }
        // A null activity leaves the listener null, which clears the click listeners on all three
        // action texts below.
        if ((dirtyFlags & 0x18L) != 0) {

            if (activity != null) {
                activityBackClickAndroidViewViewOnClickListener = (mActivityClickListener == null) ? (mActivityClickListener = new ActivityClickListener()) : mActivityClickListener;
                activityBackClickAndroidViewViewOnClickListener = activityBackClickAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.addButton.setEnabled(viewModelEnable != 0);
            this.addButton.setOnClickListener(viewModelOnAddListener1);
            // frameWrapper, frameWrapper2 and thirdActionText all follow the same enable flag as
            // the add button.
            ViewBindingAdapter.setVisible(this.frameWrapper, viewModelEnable != 0);
            TextViewBindingAdapter.setText(this.subtitleValue,  viewModelProgressGetFullText2);
            ViewBindingAdapter.setVisible(this.frameWrapper2, viewModelEnable != 0);
            TextViewBindingAdapter.setText(this.subtitleValue2, viewModelProgressGetFullText3);
            ViewBindingAdapter.setVisible(this.thirdActionText, viewModelEnable != 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.firstActionText.setOnClickListener(activityBackClickAndroidViewViewOnClickListener);
            this.secondActionText.setOnClickListener(activityBackClickAndroidViewViewOnClickListener);
            this.thirdActionText.setOnClickListener(activityBackClickAndroidViewViewOnClickListener);
        }
        // Runs only on a full invalidation; the max and the inverse listener are set once rather
        // than on every progress change.
        if ((dirtyFlags & 0x10L) != 0) {

            progressSeekBar.setMax(4800);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.progressSeekBar, null, null, null, mProgressListener);
        }
        // Writing the same position the user just chose comes back through the inverse listener as
        // the same value, so no change is written.
        if ((dirtyFlags & 0x13L) != 0) {

            SeekBarBindingAdapter.setProgress(this.progressSeekBar, viewModelProgressK2);
            TextViewBindingAdapter.setText(this.progressText, stringValueOfViewModelProgressKInt2);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleK);
        }
    }

    private EditFenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 3 observed-field slots and the tagged and untagged views by their bindings index;
        // the constructor then keeps five views of its own that the superclass does not declare.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.SeekBar) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find the views that carry binding expressions.
        this.addButton.setTag(null);
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameWrapper = (android.widget.FrameLayout) bindings[1];
        this.frameWrapper.setTag(null);
        this.subtitleValue = (android.widget.TextView) bindings[10];
        this.subtitleValue.setTag(null);
        this.frameWrapper2 = (android.widget.FrameLayout) bindings[6];
        this.frameWrapper2.setTag(null);
        this.subtitleValue2 = (android.widget.TextView) bindings[8];
        this.subtitleValue2.setTag(null);
        this.progressSeekBar.setTag(null);
        this.thirdActionText.setTag(null);
        this.titleText.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs the one-time seek bar setup and binds every view.
        invalidateAll();
    }

    /**
     * Forwards add-button clicks to the view model's onAdd. setValue returns null for a null
     * model, so no listener is installed.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private FenceViewModel value;

        public ViewModelClickListener setValue(FenceViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAdd(arg0);
        }
    }

    /**
     * Forwards action-text clicks to the activity's onViewClicked, with the same null-to-null rule
     * in setValue.
     */
    public static class ActivityClickListener implements android.view.View.OnClickListener {
        private com.fentevik.motorcycle.ui.fence.EditFenceActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClicked(arg0);
        }

        public ActivityClickListener setValue(com.fentevik.motorcycle.ui.fence.EditFenceActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    // writes the seek bar position back into viewModel.progress, offset by the 200 minimum
    private androidx.databinding.InverseBindingListener mProgressListener = new androidx.databinding.InverseBindingListener() {
        // Example: the user drags to position 0, and 200 is written; position 4800 writes 5000. If
        // the view model or its progress field is null, the move is dropped.
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel
            FenceViewModel viewModel = EditFenceBindingImpl.this.viewModel;

            // viewModel.progress
            androidx.databinding.ObservableInt viewModelProgress = null;

            // seek bar position
            int seekBarMProgress = progressSeekBar.getProgress();

            boolean viewModelJavaLangObjectNull = false;
            // viewModel.progress != null
            boolean viewModelProgressJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelProgress = viewModel.progress;

                viewModelProgressJavaLangObjectNull = (viewModelProgress) != (null);
            }

            if (viewModelProgressJavaLangObjectNull) {
                // Setting progress fires onProgressChanged, which schedules a pass that writes the
                // same position back to the bar.
                viewModelProgress.set(seekBarMProgress + 200);
            }
        }
    };
}
