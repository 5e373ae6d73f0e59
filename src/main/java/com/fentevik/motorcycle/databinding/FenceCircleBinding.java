/*
 * Drives a FenceCircleView from a FenceViewModel and an EditFenceActivity. The view model is
 * observed as field 0, its radius ObservableFloat as field 1 and its color ObservableInt as field
 * 2. Each change sets dirty bits, and executeBindings asks the activity to turn the view model's
 * coordinate and radius into a tint index and a circle radius. Without an activity, a rebind sets
 * tint 0 and radius 0.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.fence.EditFenceActivity;
import com.fentevik.motorcycle.widget.FenceCircleView;

import com.fentevik.motorcycle.ui.fence.FenceViewModel;

public class FenceCircleBinding extends EditFenceCircleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public FenceCircleBinding(DataBindingComponent bindingComponent, View root) {
        // The single slot holds the circle view, which is also the layout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FenceCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: view model, radius and color.
        super(bindingComponent, root, 3
            , (FenceCircleView) bindings[0]
            );
        this.circleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 view model replaced or all its properties changed, 0x2 radius value, 0x4 color
     * value, 0x8 activity set, 0x10 property 45, 0x20 full invalidation.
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
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FenceViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelRadius((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FenceViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        // property id of the coordinate
        if (fieldId == 45) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRadius(ObservableFloat object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // A color change sets 0x14, which is its own bit plus the 0x10 bit. Traced through
                // the masks: 0x14 & 0x3b = 0x10 re-reads coordinate and radius, 0x14 & 0x39 = 0x10
                // recomputes the tint, and 0x14 & 0x25 = 0x4 refreshes the color registration.
                dirtyFlags |= 0x14L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 68 sets the view model and 66 sets the activity; any other id returns false.
        if (68 == variableId) {
            setViewModel((FenceViewModel) variable);
        }
        else {
            if (66 != variableId) {
                return false;
            }
            setActivity((EditFenceActivity) variable);
        }
        return true;
    }

    @Override
    public void setActivity(EditFenceActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FenceViewModel viewModel) {
        // Slot 0 is rebound to the new view model. The radius and color slots are rebound inside
        // executeBindings, because they are fields of this object.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FenceViewModel viewModel = this.viewModel;
        EditFenceActivity Activity = this.activity;
        float circleRadius = 0.0F;
        double viewModelCoordinate = 0.0;
        float viewModelRadiusGet;

        // If none of the six bits (0x3f) is set, nothing is read and the radius stays 0.
        if ((dirtyFlags & 0x3fL) != 0) {
            ObservableInt viewModelColor = null;
            // Mask 0x3b covers every bit except the color bit 0x4: anything that can change the
            // coordinate, the radius or the activity re-reads both values.
            if ((dirtyFlags & 0x3bL) != 0) {
                ObservableFloat viewModelRadius;
                if (viewModel != null) {
                    // read viewModel.coordinate
                    viewModelCoordinate = viewModel.getCoordinate();
                    // read viewModel.radius
                    viewModelRadius = viewModel.radius;
                }
                else {
                    viewModelRadius = null;
                }
                // Re-registering on each read moves observation from an old radius object to the
                // current one. For a null view model, the radius is treated as 0.
                updateRegistration(1, viewModelRadius);
                if (viewModelRadius != null) {
                    viewModelRadiusGet = viewModelRadius.get();
                }
                else {
                    viewModelRadiusGet = 0.0F;
                }
            }
            else {
                viewModelRadiusGet = 0.0F;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // Registers the current color observable so its changes reach
                // onChangeViewModelColor. With no view model, a null is registered.
                updateRegistration(2, viewModel != null ? viewModel.color : viewModelColor);
            }
        }
        else {
            viewModelRadiusGet = 0.0F;
        }
        int circleTint = 0;
        // The radius is recomputed for the same bits under which it was read.
        long radiusDirty = dirtyFlags & 0x3bL;
        if (radiusDirty != 0) {
            // Mask 0x39 leaves out the radius bit 0x2, so a pure radius change recomputes the
            // radius but not the tint. Without an activity the tint stays 0.
            if ((dirtyFlags & 0x39L) != 0 && Activity != null) {
                circleTint = Activity.getCircleTint(viewModelCoordinate);
            }
            if (Activity != null) {
                // The activity combines the coordinate with the observed radius. If the view model
                // is null, it receives 0.0 and 0.0F.
                circleRadius = Activity.getCircleRadius(viewModelCoordinate, viewModelRadiusGet);
            }
        }

        if ((dirtyFlags & 0x39L) != 0) {
            ViewBindingAdapters.setTintIndex(this.circleView, circleTint);
        }
        if (radiusDirty != 0) {
            this.circleView.setRadius(circleRadius);
        }
    }
}
