/*
 * Binds a settings form to an OutageFragment view model. The view model's loading value swaps the
 * colours of two tab buttons and chooses whether the scroll view or the container is shown. Its
 * selectedOption integer drives a radio group in both directions, and four buttons send their
 * clicks to the model's onClick. Setters and observable callbacks OR bits into mPendingFlags under
 * the object lock and request a rebind. executeBindings then takes and clears those bits in one
 * locked step and refreshes only the views whose bits are set. The constructor ends with
 * invalidateAll, so the first pass binds every view and attaches the radio group's inverse
 * listener.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;

import ui.command.OutageFragment;

public class DeviceSettingsBinding extends FormBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no binding tag to their slots, 8 to 18, in the bindings array;
   * slots 0 to 7 come from tagged views, so 19 slots are needed in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view8, 8);
    sViewsWithIds.put(R.id.textView, 9);
    sViewsWithIds.put(R.id.et_check_time, 10);
    sViewsWithIds.put(R.id.textView3, 11);
    sViewsWithIds.put(R.id.et_charge_time, 12);
    sViewsWithIds.put(R.id.textView12, 13);
    sViewsWithIds.put(R.id.rb_sms, 14);
    sViewsWithIds.put(R.id.rb_gprs_sms, 15);
    sViewsWithIds.put(R.id.rb_gprs_sms_call, 16);
    sViewsWithIds.put(R.id.textView11, 17);
    sViewsWithIds.put(R.id.textView8, 18);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ScrollView mScrollView;
  @NonNull
  private final ConstraintLayout mContainer;
  // listeners
  private ItemClickHandler mItemClickHandler;
  // Inverse Binding Event Handlers
  private InverseBindingListener mCheckedChangedCallback;

  // 0x1: viewModel.selectedOption, 0x2: viewModel.loading, 0x4: viewModel, 0x8: invalidateAll
  private long mPendingFlags = -1L;

  public DeviceSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Scans the root once for the 19 bound views, then hands the filled array to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DeviceSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    // The 2 is the number of observable fields this binding tracks, matching the two cases in
    // onFieldChange; the casts pick each view out of its slot.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[2]
        , (android.widget.EditText) bindings[12]
        , (android.widget.EditText) bindings[10]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[8]
        );
    // Clearing each tag drops the marker mapBindings used to find the view.
    this.firstTabButton.setTag(null);
    this.panelButton.setTag(null);
    this.formButton.setTag(null);
    this.secondTabButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mScrollView = (ScrollView) bindings[3];
    this.mScrollView.setTag(null);
    this.mContainer = (ConstraintLayout) bindings[6];
    this.mContainer.setTag(null);
    this.radioGroup.setTag(null);
    setRootTag(root);
    // listeners
    mCheckedChangedCallback = new InverseBindingListener() {
      // Runs after the user checks a radio button and copies the group's checked view id into
      // viewModel.selectedOption; if the view model or selectedOption is null the choice is not
      // stored, and with nothing checked the -1 Android reports is stored as is.
      @Override
      public void onChange() {
        // Inverse of viewModel.selectedOption
        int viewModelSelectedTypeGet = radioGroup.getCheckedRadioButtonId();
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectedOption != null
        boolean viewModelSelectedTypeJavaLangObjectNull = false;
        // viewModel
        OutageFragment viewModel = DeviceSettingsBinding.this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ObservableInt viewModelSelectedType = viewModel.selectedOption;

          viewModelSelectedTypeJavaLangObjectNull = (viewModelSelectedType) != (null);
          if (viewModelSelectedTypeJavaLangObjectNull) {
            viewModelSelectedType.set(viewModelSelectedTypeGet);
          }
        }
      }
    };
    // Marks everything pending so the first executeBindings binds all views and attaches
    // mCheckedChangedCallback.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x8 alone matches every mask
        // executeBindings tests (0xd, 0xe, 0xc, 0x8).
        mPendingFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the starting -1, means a pass is still owed.
        if (mPendingFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is viewModel.selectedOption and 1 is viewModel.loading, as registered through
    // updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeModelCount((ObservableInt) object, fieldId);
      case 1 :
        return onChangeModelEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelCount(ObservableInt ModelCount, int fieldId) {
    // Only a whole-object notification (BR._all) marks the selectedOption bit; any other property
    // id returns false and leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mPendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mPendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    // Only BR.item is accepted; any other id returns false to show the variable was not set here.
    if (BR.item == variableId) {
      setViewModel((OutageFragment) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OutageFragment viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 matches every mask in executeBindings, so a new view model re-reads selectedOption
      // and loading and re-points the click handler.
      mPendingFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  /**
   * One instance, kept in mItemClickHandler, serves all four buttons and is re-pointed at each new
   * view model.
   */
  public static class ItemClickHandler implements android.view.View.OnClickListener {
    @Nullable
    private OutageFragment mModel;

    /**
     * A null model yields a null listener, so the buttons end up with no click handling instead of
     * a handler with no target.
     */
    public ItemClickHandler setValue(@Nullable OutageFragment value) {
      this.mModel = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.mModel.onClick(arg0);
    }
  }
  @Override
  protected void executeBindings() {
    // Taking and clearing the flags in one locked block means changes arriving during this pass
    // queue fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mPendingFlags;
      mPendingFlags = 0;
    }
    int viewModelSelectedType = 0;
    // viewModel.loading.get()
    boolean modelEnabled = false;
    // !viewModel.loading.get()
    boolean notModelEnabled = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.selectedOption
    ObservableInt viewModelSelectedType1 = null;
    // viewModel
    OutageFragment viewModel = this.viewModel;
    // viewModel.loading
    ObservableBoolean viewModelLoading = null;
    // background color of the second tab button
    int columnId = 0;
    // background color of the first tab button
    int columnId1 = 0;
    ItemClickHandler viewModelItemClickHandler = null;

    // Computed whenever any bit is set; every later mask is a subset of 0xf, so the null check is
    // ready wherever it is read.
    if ((dirtyFlags & 0xfL) != 0) {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
    }
    // 0xd covers selectedOption, viewModel and invalidateAll changes.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModelJavaLangObjectNull) {
            // read viewModel.selectedOption
            viewModelSelectedType1 = viewModel.selectedOption;
        }
        // Re-points local field 0 at the current selectedOption, or at null when there is no view
        // model.
        updateRegistration(0, viewModelSelectedType1);

        // Without an observable the option stays 0, and that value is still pushed to the radio
        // group.
        if (viewModelSelectedType1 != null) {
            // read viewModel.selectedOption.get()
            viewModelSelectedType = viewModelSelectedType1.get();
        }
    }
    // 0xe covers loading, viewModel and invalidateAll changes; a null view model or a null loading
    // reads as false.
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModelJavaLangObjectNull) {
            // read viewModel.loading
            viewModelLoading = viewModel.loading;
        }
        updateRegistration(1, viewModelLoading);

        if (viewModelLoading != null) {
            // read viewModel.loading.get()
            modelEnabled = viewModelLoading.get();
        }
        if((dirtyFlags & 0xeL) != 0) {
            if(modelEnabled) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        // viewModel.loading.get() ? @color/black_p10 : @color/white_p80
        columnId = ((modelEnabled) ? (getColorFromResource(this.secondTabButton, R.color.black_p10)) : (getColorFromResource(this.secondTabButton, R.color.white_p80)));
        // viewModel.loading.get() ? @color/white_p80 : @color/black_p10
        columnId1 = ((modelEnabled) ? (getColorFromResource(this.firstTabButton, R.color.white_p80)) : (getColorFromResource(this.firstTabButton, R.color.black_p10)));
        // !viewModel.loading.get()
        notModelEnabled = !modelEnabled;
    }
    // The handler is built only for a non-null view model; otherwise it stays null and the buttons
    // lose their listener.
    if (((dirtyFlags & 0xcL) != 0) && (viewModelJavaLangObjectNull)) {
        // read (viewModel::onClick)
        viewModelItemClickHandler = (((mItemClickHandler == null) ? (mItemClickHandler = new ItemClickHandler()) : mItemClickHandler).setValue(viewModel));
    }
    // Example: loading true gives the first tab white_p80 and the second black_p10, hides
    // mScrollView and shows mContainer; loading false swaps both colours and both visibilities.
    if ((dirtyFlags & 0xeL) != 0) {
        ViewBindingAdapter.setBackground(this.firstTabButton, Converters.convertColorToDrawable(columnId1));
        ViewBindingAdapter.setBackground(this.secondTabButton, Converters.convertColorToDrawable(columnId));
        com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mScrollView, notModelEnabled);
        com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.mContainer, modelEnabled);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // All four buttons share one handler, so the view model's onClick has to tell them apart
        // by the view it receives.
        this.firstTabButton.setOnClickListener(viewModelItemClickHandler);
        this.panelButton.setOnClickListener(viewModelItemClickHandler);
        this.formButton.setOnClickListener(viewModelItemClickHandler);
        this.secondTabButton.setOnClickListener(viewModelItemClickHandler);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Pushes the stored id into the group; the inverse listener carries user changes back the
        // other way.
        RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelSelectedType);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Attached only on an invalidateAll pass, because the callback object never changes after
        // construction.
        RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, mCheckedChangedCallback);
    }
  }
}
