/*
 * Binds one fence list row to a FenceItemModel. The row's name, icon, radius text, device names
 * and address come from the model's fence, and a click or a long press on the row goes back to the
 * model. No observables are tracked, so only setFenceModel or invalidateAll sets bits in
 * mPendingFlags. executeBindings takes and clears those bits under the lock and rewrites every
 * view when either bit is set. The constructor's invalidateAll makes the first pass bind all
 * views.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.FenceWithDeviceNames;

import fence.FenceItemModel;

public class FenceItemBinding extends ConstraintBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Only the divider line is found by id, in slot 5; the other views are found by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.line_h_1, 5);
  }
  // listeners
  private FenceClickHandler mFenceClickHandler;
  private FenceLongClickHandler mFenceLongClickHandler;

  // 0x1: viewModel, 0x2: invalidateAll
  private long mPendingFlags = -1L;

  public FenceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FenceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    // Zero observable fields are tracked, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (android.view.View) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.itemLayout.setTag(null);
    this.radiusView.setTag(null);
    this.addressView.setTag(null);
    this.deviceNamesView.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mPendingFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mPendingFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * With no registered observables, no field change can mark this row dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = false;
    // Only BR.item is accepted, and the value is cast to FenceItemModel, so any other type throws
    // ClassCastException.
    if (BR.item == variableId) {
      setFenceModel((FenceItemModel) variable);
      variableSet = true;
    }
    return variableSet;
  }

  /**
   * Stores the model in viewModel and sets bit 0x1, which matches the 0x3 mask that rewrites the
   * whole row.
   */
  public void setFenceModel(@Nullable FenceItemModel FenceModel) {
    this.viewModel = FenceModel;
    synchronized(this) {
      mPendingFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  public static class FenceClickHandler implements android.view.View.OnClickListener {
    @Nullable
    private FenceItemModel mModel;

    /**
     * A null model yields a null listener, which removes the row's click handling; the same
     * instance is reused on every rebind.
     */
    public FenceClickHandler setValue(@Nullable FenceItemModel value) {
      this.mModel = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.mModel.onItemClick(arg0);
    }
  }
  public static class FenceLongClickHandler implements android.view.View.OnLongClickListener {
    @Nullable
    private FenceItemModel mModel;

    public FenceLongClickHandler setValue(@Nullable FenceItemModel value) {
      this.mModel = value;
      return value == null ? null : this;
    }
    @Override
    public boolean onLongClick(android.view.View arg0) {
      return this.mModel.onItemLongClick(arg0);
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mPendingFlags;
      mPendingFlags = 0;
    }
    // viewModel
    FenceItemModel viewModel = this.viewModel;
    // model.getType()
    int modelType = 0;
    FenceClickHandler viewModelFenceClickHandler = null;
    FenceLongClickHandler viewModelFenceLongClickHandler = null;
    LatLng modelCenter = null;
    String modelBindDeviceNames = null;
    // TextUtils.isEmpty(model.getBindDeviceNames())
    boolean deviceNamesEmpty = false;
    // model.getType() == 0
    boolean modelTypeNull = false;
    String stringFenceRadiusSizeMModelRadiusText = null;
    Drawable modelIcon = null;
    String modelName = null;

    // 0x3 is hit by a new model or by invalidateAll; a null model or null fence leaves every value
    // at its null or zero default.
    if ((dirtyFlags & 0x3L) != 0) {
        // model
        FenceWithDeviceNames model = null;
        String modelRadiusText = null;
        int modelIconRes = 0;

        if (viewModel != null) {
            // read (viewModel::onItemClick)
            viewModelFenceClickHandler = (((mFenceClickHandler == null) ? (mFenceClickHandler = new FenceClickHandler()) : mFenceClickHandler).setValue(viewModel));
            // read viewModel.getFence()
            model = viewModel.getFence();
            // read (viewModel::onItemLongClick)
            viewModelFenceLongClickHandler = (((mFenceLongClickHandler == null) ? (mFenceLongClickHandler = new FenceLongClickHandler()) : mFenceLongClickHandler).setValue(viewModel));
        }

        if (model != null) {
            modelCenter = model.getCenter();
            modelName = model.getName();
            modelBindDeviceNames = model.getBindDeviceNames();
            modelType = model.getType();
            modelRadiusText = model.getRadiusText();
            modelIconRes = model.getIconRes();
        }
        // A null or empty names string counts as empty and later switches in the
        // fence_not_binding_car text.
        deviceNamesEmpty = TextUtils.isEmpty(modelBindDeviceNames);
        modelTypeNull = (modelType) == (0);
        // modelRadiusText fills the format argument of fence_radius_size and is null when there is
        // no fence.
        stringFenceRadiusSizeMModelRadiusText = radiusView.getResources().getString(R.string.fence_radius_size, modelRadiusText);
        // Icon resource 0 means no icon, so the name gets no start drawable.
        modelIcon = modelIconRes != 0 ? getRoot().getContext().getDrawable(modelIconRes) : null;
        if((dirtyFlags & 0x3L) != 0) {
            if(deviceNamesEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(modelTypeNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
    // the radius is also shown for fences of type 10
    boolean modelTypeTen = ((dirtyFlags & 0x4L) != 0) && modelType == 10;
    String modelBindDeviceNamesText = null;
    boolean radiusVisible = false;
    // Type 0 sets bit 0x8 and shows the radius; any other type sets 0x4 and shows it only for type
    // 10. Example: types 0 and 10 show the radius, type 5 hides it.
    if ((dirtyFlags & 0x3L) != 0) {
        modelBindDeviceNamesText = deviceNamesEmpty ? deviceNamesView.getResources().getString(R.string.fence_not_binding_car) : modelBindDeviceNames;
        radiusVisible = modelTypeNull ? true : modelTypeTen;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The handlers sit on the row layout itself, so a tap anywhere on the row reaches
        // onItemClick and a long press reaches onItemLongClick, whose result tells Android whether
        // the press was consumed.
        this.itemLayout.setOnClickListener(viewModelFenceClickHandler);
        this.itemLayout.setOnLongClickListener(viewModelFenceLongClickHandler);
        TextViewBindingAdapter.setText(this.radiusView, stringFenceRadiusSizeMModelRadiusText);
        ViewBindingAdapter.setVisible(this.radiusView, radiusVisible);
        // The fence center goes to MapBindingAdapter.bindAddress, with the remaining arguments
        // fixed as false, null and null.
        MapBindingAdapter.bindAddress(this.addressView, modelCenter, false, null, null);
        TextViewBindingAdapter.setText(this.deviceNamesView, modelBindDeviceNamesText);
        TextViewBindingAdapter.setDrawableStart(this.nameView, modelIcon);
        TextViewBindingAdapter.setText(this.nameView, modelName);
    }
  }
}
