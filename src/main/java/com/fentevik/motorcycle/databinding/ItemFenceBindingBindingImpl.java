/*
 * Binds a device list row of an icon, a single-line title and two checkboxes, all driven by one
 * DeviceItemModel. The model's checkedA, title, device and checkedB observables sit in slots 0 to
 * 3, and each sets its own dirty bit on change. executeBindings therefore re-reads and applies
 * only the parts that changed. Both checkboxes are two-way: inverse listeners write their checked
 * state back into checkedA and checkedB, and click callbacks forward to the model's onItemClick.
 * Callbacks and listeners are installed once, on the initial pass.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.widget.SingleLineTextView;
import device.DeviceItemModel;

public class ItemFenceBindingBindingImpl extends CheckBoxBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final ConstraintLayout rootLayout;
    // dirty flags:
    // 0x1L: handler.checkedA
    // 0x2L: handler.title
    // 0x4L: handler.device
    // 0x8L: handler.checkedB
    // 0x10L: handler
    // 0x20L: initial binding
    private long dirtyFlags = -1;
    public ItemFenceBindingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five mapped views: the root at 0, the icon at 1, the text at 2, and the first
        // and second checkbox at 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFenceBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, one for each model field registered in executeBindings.
        super(bindingComponent, root, 4,
            (CheckBox) bindings[3],
            (CheckBox) bindings[4],
            (ImageView) bindings[1],
            (SingleLineTextView) bindings[2]);
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Each ClickHandler is built with this binding as its listener and a source id. onClick
        // tells the two checkboxes apart by that id.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeDevice((ObservableField<Device>) object, fieldId);
            case 3 :
                return onChangeCheckedB((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedA(ObservableBoolean CheckedA, int fieldId) {
        // All four change handlers set their bit only for BR._all notifications; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevice(ObservableField<Device> Device, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedB(ObservableBoolean CheckedB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and the value must be a DeviceItemModel or null.
        if (BR.item == variableId) {
            setHandler((DeviceItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // Both ids lead to the same onItemClick call, whichever checkbox was tapped. With no model
        // bound, a click does nothing.
        switch(sourceId) {
            case 1: {
                DeviceItemModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The flag holds true when viewModel is non-null, and onItemClick runs only in
                // that case.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick();
                }
                break;
            }
            case 2: {
                DeviceItemModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItemClick();
                }
                break;
            }
        }
    }

    /**
     * Stores the model in the inherited viewModel field, marks bit 0x10 and notifies property id
     * 28. The new model's observables are registered on the next pass.
     */
    public void setHandler(@Nullable DeviceItemModel Handler) {
        this.viewModel = Handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }


    /**
     * Installed on the initial pass, this copies firstCheck's checked state into handler.checkedA.
     * It does nothing when the model or its checkedA is null.
     */
    private InverseBindingListener checkedCallbackD = new InverseBindingListener() {

        @Override
        public void onChange() {
            // firstCheck -> handler.checkedA
            boolean checked = firstCheck.isChecked();
            // handler
            DeviceItemModel viewModel = ItemFenceBindingBindingImpl.this.viewModel;
            // handler != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableBoolean checkedA = viewModel.checkedA;
                if (checkedA != null) {
                    checkedA.set(checked);
                }
            }
        }
    };
    /**
     * Mirrors checkedCallbackD for secondCheck, writing into handler.checkedB under the same null
     * checks.
     */
    private InverseBindingListener checkedCallbackE = new InverseBindingListener() {

        @Override
        public void onChange() {
            // secondCheck -> handler.checkedB
            boolean checked = secondCheck.isChecked();
            // handler
            DeviceItemModel viewModel = ItemFenceBindingBindingImpl.this.viewModel;
            // handler != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableBoolean checkedB = viewModel.checkedB;
                if (checkedB != null) {
                    checkedB.set(checked);
                }
            }
        }
    };


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean handlerCheckedAGet = false;
        String handlerTitleGet = null;
        Device handlerDeviceGet = null;
        DeviceItemModel handler = this.viewModel;
        boolean handlerCheckedBGet = false;
        ObservableBoolean checkedA = null;
        ObservableField<String> title = null;
        ObservableField<Device> device = null;
        ObservableBoolean checkedB = null;

        // 0x3f matches any bit. Each inner block then narrows to its own field bit plus the
        // handler bit (0x10) and the initial bit (0x20).
        if ((dirtyFlags & 0x3fL) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {

                        if (handler != null) {
                            // read handler.checkedA
                            checkedA = handler.checkedA;
                        }
                    // Slot 0 is re-pointed at the current model's checkedA. A null model or null
                    // field leaves handlerCheckedAGet false, so firstCheck is set unchecked.
                    updateRegistration(0, checkedA);


                        if (checkedA != null) {
                            // read handler.checkedA.get()
                            handlerCheckedAGet = checkedA.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (handler != null) {
                            // read handler.title
                            title = handler.title;
                        }
                    updateRegistration(1, title);


                        // A null model or null title leaves handlerTitleGet null, and that null is
                        // what setText receives.
                        if (title != null) {
                            // read handler.title.get()
                            handlerTitleGet = title.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (handler != null) {
                            // read handler.device
                            device = handler.device;
                        }
                    updateRegistration(2, device);


                        // A null model or device leaves handlerDeviceGet null for
                        // setDeviceBackground.
                        if (device != null) {
                            // read handler.device.get()
                            handlerDeviceGet = device.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (handler != null) {
                            // read handler.checkedB
                            checkedB = handler.checkedB;
                        }
                    updateRegistration(3, checkedB);


                        if (checkedB != null) {
                            // read handler.checkedB.get()
                            handlerCheckedBGet = checkedB.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.firstCheck, handlerCheckedAGet);
        }
        // Tied to the initial bit only. Swapping models later keeps these listeners, because they
        // read the current viewModel when each event fires.
        if ((dirtyFlags & 0x20L) != 0) {

            this.firstCheck.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.firstCheck, null, checkedCallbackD);
            this.secondCheck.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.secondCheck, null, checkedCallbackE);
        }
        // Example: checkedB.set(true) sets only 0x8. That passes 0x38 but not 0x31, 0x34 or 0x32,
        // so secondCheck is the only view updated.
        if ((dirtyFlags & 0x38L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.secondCheck, handlerCheckedBGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            MapBindingAdapter.setDeviceBackground(this.iconView, handlerDeviceGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.textView, handlerTitleGet);
        }
    }
}
