/*
 * Binds one trace item to a card of text views. The GackramTraceItemViewModel set as the item
 * variable, and that model's addressInfo and device observables, each take one of three listener
 * slots. A change reported on any slot sets bits in a 12-bit dirty mask and requests a rebind.
 * executeBindings then takes a snapshot of the mask, clears it, calls only the getters whose bits
 * are set and writes the results into the matching views. Every mask includes bit 0x1 (a new view
 * model) and bit 0x800 (a full rebind).
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.trace.GackramTraceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

import app.model.DeviceItemModel;

public class TraceInfoBinding extends TraceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the bottomBackground id to slot 10 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private final TextView mboundView9;
    /**
     * Starts with every bit set. Bit 0x1 is the view model, 0x2 the addressInfo observable and 0x4
     * the device observable. Bits 0x8 to 0x400 are single view-model properties, and 0x800 is a
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bottomBackground, 10);
    }

    public TraceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the number of slots mapBindings fills from the root. The private constructor
        // unpacks indexes 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TraceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 for the view model,
        // 1 for addressInfo and 2 for device. Indexes 1 to 8 and 10 go to superclass fields, while
        // 0 and 9 are kept here.
        super(bindingComponent, root, 3
                , (View) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (SingleLineTextView) bindings[1]
                , (TextView) bindings[7]
        );
        this.endText.setTag(null);
        this.distanceText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.scoreText.setTag(null);
        this.startText.setTag(null);
        this.durationText.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and it decides how object
        // is cast. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeTraceViewModel((GackramTraceItemViewModel) object
                        , fieldId);
            case 1:
                return onChangeItemListObservable((ObservableField<DeviceItemModel>) object
                        , fieldId);
            case 2:
                return onChangeDeviceObservable((ObservableField<Device>) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeTraceViewModel(GackramTraceItemViewModel traceViewModel, int fieldId) {
        // Each property id maps to one bit. For example, id 53 sets 0x80, which only the 0x881
        // mask tests, so only getSpeedText runs and only distanceText is rewritten. BR._all marks
        // bit 0x1, which every mask contains.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeviceObservable(ObservableField<Device> deviceObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x7cc sets bits 0x4, 0x8, 0x40, 0x80, 0x100, 0x200 and 0x400. A device change
                // therefore refreshes the visibility-and-tint step and the address, status, speed,
                // end, time and duration texts.
                mDirtyFlags |= 0x7ccL;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemListObservable(ObservableField<DeviceItemModel> itemListObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x32 sets bits 0x2, 0x10 and 0x20. This re-registers addressInfo (mask 0x803)
                // and re-reads the distance and nearest-landmark texts (0x811 and 0x821).
                mDirtyFlags |= 0x32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted. Returning false for any other id tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setTraceViewModel((GackramTraceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTraceViewModel(GackramTraceItemViewModel traceViewModel) {
        // Registering in slot 0 moves the listener to this view model, so its property changes
        // reach onFieldChange case 0.
        updateRegistration(0, traceViewModel);
        this.viewModel = traceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so changes that arrive during binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Values stay null while the view model is null, so a pass with no view model clears every
        // text it rebinds.
        CharSequence viewModelDistanceText = null;
        CharSequence viewModelStatusText = null;
        CharSequence viewModelNearestLandmarkText = null;
        CharSequence viewModelEndText = null;
        CharSequence viewModelDurationText = null;
        CharSequence viewModelAddressText = null;
        CharSequence viewModelTimeText = null;
        CharSequence viewModelSpeedText = null;
        boolean deviceObservableDeviceStateNullBooleanTrue = false;
        int viewModelFetchAddressId = 0;
        GackramTraceItemViewModel viewModel = this.viewModel;
        if ((0xfffL & dirtyFlags) != 0) {
            if ((0x811L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelDistanceText = viewModel.getDistanceText();
                }
            }
            if ((0x841L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelStatusText = viewModel.getStatusText();
                }
            }
            if ((0x803L & dirtyFlags) != 0) {
                // Re-registers slot 1 on the current addressInfo, or on nothing when the view
                // model is null, so later changes reach onChangeItemListObservable.
                updateRegistration(1, viewModel != null ? viewModel.addressInfo : null);
            }
            if ((0x821L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelNearestLandmarkText = viewModel.getNearestLandmarkText();
                }
            }
            if ((0x805L & dirtyFlags) != 0) {
                final ObservableField<Device> deviceObservable = viewModel != null ? viewModel.device : null;
                updateRegistration(2, deviceObservable);
                final Device deviceObservableGet = deviceObservable != null ? deviceObservable.get() : null;
                // With no view model the index stays 0; otherwise fetchAddress receives the
                // current device, which may be null.
                viewModelFetchAddressId = viewModel != null ? viewModel.fetchAddress(deviceObservableGet) : 0;
                final boolean deviceObservableDeviceStateNull = deviceObservableGet != null ? deviceObservableGet.hasState() : false;
                // shown while the device has no state (or there is no device)
                deviceObservableDeviceStateNullBooleanTrue = !deviceObservableDeviceStateNull;
            }
            if ((0x901L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelEndText = viewModel.getCommunicationTimeText();
                }
            }
            if ((0xc01L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelDurationText = viewModel.getAccStateText();
                }
            }
            if ((0x809L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelAddressText = viewModel.getLocationText();
                }
            }
            if ((0xa01L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTimeText = viewModel.getTimeText();
                }
            }
            if ((0x881L & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelSpeedText = viewModel.getSpeedText();
                }
            }
        }
        // Views are written only after all reads, and each write is guarded by the same mask as
        // its value, so a view is touched only when its value was recomputed. The speed text goes
        // into distanceText and the distance text goes into scoreText.
        if ((0x901L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.endText, viewModelEndText);
        }
        if ((0x881L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, viewModelSpeedText);
        }
        if ((0x841L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((0x805L & dirtyFlags) != 0) {
            ViewBindingAdapter.setVisible(this.mboundView9, deviceObservableDeviceStateNullBooleanTrue);
            // startText gets its tint here and its text in the 0x821 step below, and either step
            // can run without the other.
            ViewBindingAdapters.setTintIndex(this.startText, viewModelFetchAddressId);
        }
        if ((0x811L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelDistanceText);
        }
        if ((0x821L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.startText, viewModelNearestLandmarkText);
        }
        if ((0xc01L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelDurationText);
        }
        if ((0x809L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressText);
        }
        if ((0xa01L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelTimeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORs. 0x800 alone is enough because every mask in executeBindings
            // contains it, so the next pass rebinds all views.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
