/*
 * Binds one trace row, driven by a TraceItemViewModel: a ConstraintLayout of text views for a
 * device's times, location, GPS and ACC state, temperature, position and state. The view model
 * itself is observed in slot 1, so each of its property notifications marks one text dirty. Its
 * address and device fields are observed in slots 0 and 2. executeBindings takes the dirty bits,
 * re-reads only the getters whose masks overlap, then pushes text and visibility into the matching
 * views. Device-derived position and state go through MapBindingAdapter.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.maplib.LatLng;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.trace.TraceItemViewModel;
import com.fentevik.motorcycle.widget.SingleLineTextView;

public class TraceItemBinding extends TraceDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits: 1 address, 2 new model or BR._all, 4 device, 8 location, 16 ACC state, 32 GPS
     * state, 64 temperature, 128 time, 256 communication time and 512 full rebind. The field
     * starts with every bit set until the constructor's invalidateAll sets 512.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView noStateView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // statusLayout has an id but no binding expression. mapBindings puts it at index 11, and
        // the constructor hands that entry to the superclass as its LinearLayout.
        sViewsWithIds.put(R.id.statusLayout, 11);
    }


    public TraceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve views are collected: index 0 is the root, 10 the no-state text and 11 the id-only
        // statusLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private boolean onTraceChanged(TraceItemViewModel localFieldObject, int fieldId) {
        // Each recognised property id maps to one bit, so only that text refreshes. For example,
        // id 38 sets 8, which re-runs only getLocationText (mask 522). BR._all sets 2, and 2 is in
        // every mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * A device change sets 508 = 4+8+16+32+64+128+256. That covers the device-derived views and
     * every text getter, but not the address (bit 1).
     */
    private boolean onDeviceChanged(ObservableField<Device> localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 508L;
        }
        return true;
    }

    /**
     * Reached through slot 0, which executeBindings registers with viewModel.address.
     */
    private boolean onTitleChanged(ObservableField<CharSequence> localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is in every mask in executeBindings.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onTraceChanged((TraceItemViewModel) object, fieldId);
            case 2:
                return onDeviceChanged((ObservableField<Device>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setTrace((TraceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrace(@Nullable TraceItemViewModel Trace) {
        // Registering the model in slot 1 routes its property notifications into onTraceChanged. A
        // null model unregisters the previous one.
        updateRegistration(1, Trace);
        this.viewModel = Trace;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TraceItemViewModel viewModel = this.viewModel;
        boolean viewModelDeviceGetHasState = false;
        boolean viewModelAddressGetLength6Boolean = false;
        Device viewModelDeviceGet = null;
        MapBindingAdapter.AddressDisplayCallback viewModelAddressBinder = null;
        CharSequence viewModelGetTimeText = null;
        CharSequence viewModelGetCommunicationTimeText = null;
        CharSequence viewModelGetLocationText = null;
        ObservableField<Device> viewModelDevice = null;
        CharSequence viewModelGetGpsStateText = null;
        ObservableField<CharSequence> viewModelAddress = null;
        LatLng viewModelDeviceGetLatLng = null;
        boolean viewModelDeviceGetHasStateNot = false;
        CharSequence viewModelAddressGet = null;
        boolean viewModelTemperatureTextLengthBoolean = false;
        CharSequence viewModelGetTemperatureText = null;
        CharSequence viewModelGetAccStateText = null;
        // Every mask below is 512 plus 2 plus the bit of one input. A full rebind or a new model
        // therefore refreshes everything, while a single property change touches one getter.
        if ((dirtyFlags & 1023) != 0) {
            if ((dirtyFlags & 515) != 0) {
                viewModelAddress = viewModel != null
                        ? viewModel.address : null;
                updateRegistration(0, viewModelAddress);

                // Example: a null address counts as length 0, so the address view is hidden. A
                // three-character address has length 3 and is shown.
                viewModelAddressGet = viewModelAddress != null
                        ? viewModelAddress.get() : null;

                // viewModel.address.length() > 0
                viewModelAddressGetLength6Boolean = (viewModelAddressGet != null ? viewModelAddressGet.length() : 0) > 0;
            }
            if ((dirtyFlags & 578) != 0) {
                // The temperature view is shown only for non-empty text; null or empty text hides
                // it.
                viewModelGetTemperatureText = viewModel != null
                        ? viewModel.getTemperatureText() : null;
                // viewModel.temperatureText.length() > 0
                viewModelTemperatureTextLengthBoolean = (viewModelGetTemperatureText != null ? viewModelGetTemperatureText.length() : 0) > 0;
            }
            // The device and addressBinder are read together. Re-registering slot 2 follows the
            // current device field, or unregisters it when the model is null.
            if ((dirtyFlags & 518) != 0) {
                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.device;
                    // read viewModel.addressBinder
                    viewModelAddressBinder = viewModel.addressBinder;
                }
                updateRegistration(2, viewModelDevice);

                if (viewModelDevice != null) {
                    viewModelDeviceGet = viewModelDevice.get();
                }
                // With no device, hasState stays false and latLng stays null, so the no-state view
                // shows and the state view hides.
                if (viewModelDeviceGet != null) {
                    // viewModel.device.hasState()
                    viewModelDeviceGetHasState = viewModelDeviceGet.hasState();
                    // viewModel.device.getLatLng()
                    viewModelDeviceGetLatLng = viewModelDeviceGet.getLatLng();
                }
                // !viewModel.device.hasState()
                viewModelDeviceGetHasStateNot = !viewModelDeviceGetHasState;
            }
            // Each getter below runs for its own property bit, a new model (2) or a full rebind
            // (512). The bits are GPS 32, ACC 16, communication time 256, location 8 and time 128.
            if ((dirtyFlags & 546) != 0) {
                if (viewModel != null) {
                    // read viewModel.getGpsStateText()
                    viewModelGetGpsStateText = viewModel.getGpsStateText();
                }
            }
            if ((dirtyFlags & 530) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAccStateText()
                    viewModelGetAccStateText = viewModel.getAccStateText();
                }
            }

            if ((dirtyFlags & 770) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCommunicationTimeText()
                    viewModelGetCommunicationTimeText = viewModel.getCommunicationTimeText();
                }
            }
            if ((dirtyFlags & 522) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLocationText()
                    viewModelGetLocationText = viewModel.getLocationText();
                }
            }
            if ((dirtyFlags & 642) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTimeText()
                    viewModelGetTimeText = viewModel.getTimeText();
                }
            }
        }

        // noStateView and stateView always receive opposite visibility, both derived from
        // hasState.
        if ((dirtyFlags & 518) != 0) {
            ViewBindingAdapter.setVisible(this.noStateView,
                    viewModelDeviceGetHasStateNot);
            // The position view is given the device's coordinates and the model's addressBinder.
            MapBindingAdapter.bindAddress(positionView,
                    viewModelDeviceGetLatLng, false, viewModelAddressBinder, null);
            ViewBindingAdapter.setVisible(stateView,
                    viewModelDeviceGetHasState);
            MapBindingAdapter.setStateTextWithDistance(stateView,
                    viewModelDeviceGet);
        }
        if ((dirtyFlags & 530) != 0) {
            TextViewBindingAdapter.setText(accStateView,
                    viewModelGetAccStateText);
        }
        if ((dirtyFlags & 522) != 0) {
            TextViewBindingAdapter.setText(locationView,
                    viewModelGetLocationText);
        }
        if ((dirtyFlags & 546) != 0) {
            TextViewBindingAdapter.setText(gpsStateView,
                    viewModelGetGpsStateText);
        }
        if ((dirtyFlags & 515) != 0) {
            TextViewBindingAdapter.setText(addressView,
                    viewModelAddressGet);
            ViewBindingAdapter.setVisible(addressView,
                    viewModelAddressGetLength6Boolean);
        }
        if ((dirtyFlags & 578) != 0) {
            TextViewBindingAdapter.setText(temperatureView,
                    viewModelGetTemperatureText);
            ViewBindingAdapter.setVisible(temperatureView,
                    viewModelTemperatureTextLengthBoolean);
        }
        if ((dirtyFlags & 642) != 0) {
            TextViewBindingAdapter.setText(timeView,
                    viewModelGetTimeText);
        }
        if ((dirtyFlags & 770) != 0) {
            TextViewBindingAdapter.setText(communicationTimeView,
                    viewModelGetCommunicationTimeText);
        }
    }

    private TraceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 3 reserves observable slots 0 to 2. The views come from fixed indices collected by
        // mapBindings.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[11]
                , (TextView) bindings[3]
                , (SingleLineTextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                );

        this.accStateView.setTag(null);

        this.locationView.setTag(null);

        this.gpsStateView.setTag(null);

        this.addressView.setTag(null);

        this.temperatureView.setTag(null);

        this.positionView.setTag(null);

        this.timeView.setTag(null);

        this.stateView.setTag(null);

        this.communicationTimeView.setTag(null);

        // The root and noStateView are held by this class rather than the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noStateView = (TextView) bindings[10];
        this.noStateView.setTag(null);
        setRootTag(root);
        // Replaces the all-set initial flags with 512, so the first pass binds every view.
        invalidateAll();
    }

}
