/*
 * Binds a view model's selected flag and its click handling onto a form with four buttons and two
 * switchable layouts. The constructor finds the views, and invalidateAll then marks everything
 * dirty and requests a rebind. setViewModel and changes to the observed flag only set bits in
 * dirtyFlags. executeBindings later reads and clears those bits and writes only the affected
 * values into the views. The selected flag picks the background colors of two buttons and decides
 * which of the two layouts receives true, and one shared ClickListener forwards every button click
 * to the view model.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;


import cn.selrora.tracker.R;

import mei.StopTrackMeiPage;

public class ActionButtonsBinding extends InputFormBinding {
    /**
     * Views that carry no binding expressions get fixed slots 7–13 by id, so the super constructor
     * can receive them from the bindings array.
     */
    private static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.view8, 7);
        viewIdIndexMap.put(R.id.textView, 8);
        viewIdIndexMap.put(R.id.editText4, 9);
        viewIdIndexMap.put(R.id.textView11, 10);
        viewIdIndexMap.put(R.id.textView12, 11);
        viewIdIndexMap.put(R.id.radioGroup, 12);
        viewIdIndexMap.put(R.id.textView13, 13);
    }
    /**
     * Bit 0x1 means the observed selected flag changed, 0x2 means a new view model was set, and
     * 0x4 means a full rebind was requested. Starting at -1 keeps hasPendingBindings true until
     * invalidateAll replaces the value.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout firstLayout;
    private final ConstraintLayout secondLayout;
    /**
     * Created on the first pass that has a non-null view model, then rebound to each new model
     * rather than replaced.
     */
    private ActionButtonsBinding.ClickListener clickListener;
    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Asks the library to fill a 14-slot array with the views found under root, with no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdIndexMap));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; slot 0 is used for the
        // view model's selected flag.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (Button) bindings[1]
                , (EditText) bindings[9]
                , (RadioGroup) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (View) bindings[7]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLayout = (ConstraintLayout) bindings[3];
        this.firstLayout.setTag(null);
        this.secondLayout = (ConstraintLayout) bindings[5];
        this.secondLayout.setTag(null);
        // Links root to this binding, and invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops any narrower bits, because 0x4 alone already hits
            // both masks that executeBindings tests (0x7 and 0x6).
            dirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the ObservableBoolean registered in executeBindings, so
                // the cast matches what was registered.
                return onStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * A change reported as BR._all marks bit 0x1 and returns true, so the library schedules a
     * rebind; any other field id is ignored.
     */
    private boolean onStateChanged(ObservableBoolean e, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item belongs to this layout. Returning false tells the caller the variable was
        // not taken.
        if (BR.item == variableId) {
            setViewModel((StopTrackMeiPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StopTrackMeiPage ViewModel) {
        // The flag inside the new model is not registered here: bit 0x2 falls inside the 0x7 mask,
        // so executeBindings re-reads model.selected and registers it.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StopTrackMeiPage model = this.viewModel;
        int textColorInt = 0;
        int textColorInt1 = 0;
        boolean boolean1 = false;
        ObservableBoolean e = null;
        ActionButtonsBinding.ClickListener alarmResetDeviceClickListener = null;
        boolean selected = false;
        long rawBooleanValue = (dirtyFlags & 0x7L);
        if (rawBooleanValue != 0) {
            if (model != null) {
                // A null model leaves e null, which unregisters any earlier flag and makes
                // selected false.
                e = model.selected;
            }
            updateRegistration(0, e);
            selected = (e != null) ? e.get() : false;
            if ((rawBooleanValue != 0)) {
                if (selected) {
                    dirtyFlags |= 0x10l;
                    dirtyFlags |= 0x40l;
                } else {
                    dirtyFlags |= 0x8l;
                    dirtyFlags |= 0x20l;
                }
            }
            // For example, selected true gives fourthButton black_p10 and firstButton white_p80,
            // and false swaps them, so the two buttons always show opposite colors.
            textColorInt1 = selected ? ViewDataBinding.getColorFromResource(this.fourthButton, R.color.black_p10) : ViewDataBinding.getColorFromResource(this.fourthButton, R.color.white_p80);
            textColorInt = selected ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.white_p80) : ViewDataBinding.getColorFromResource(this.firstButton, R.color.black_p10);
            boolean1 = !(selected);
            // Listeners are rebound only when the model was replaced or everything was
            // invalidated. A flag change alone (0x1) leaves the listeners already set on the
            // buttons.
            if ((dirtyFlags & 0x6l) != 0 && model != null) {
                if (this.clickListener == null) {
                    this.clickListener = new ClickListener();
                }
                alarmResetDeviceClickListener = this.clickListener.bind(model);
            }
        }
        if ((dirtyFlags & 0x7l) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstButton, androidx.databinding.adapters.Converters.convertColorToDrawable(textColorInt));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fourthButton, androidx.databinding.adapters.Converters.convertColorToDrawable(textColorInt1));
            // The two layouts always receive opposite values: firstLayout gets !selected and
            // secondLayout gets selected.
            ViewBindingAdapter.setVisible(this.firstLayout, boolean1);
            ViewBindingAdapter.setVisible(this.secondLayout, selected);
        }
        if ((dirtyFlags & 0x6l) != 0) {
            // All four buttons share one listener. When the model is null the listener is null,
            // and the clicks are removed.
            this.firstButton.setOnClickListener(alarmResetDeviceClickListener);
            this.secondButton.setOnClickListener(alarmResetDeviceClickListener);
            this.thirdButton.setOnClickListener(alarmResetDeviceClickListener);
            this.fourthButton.setOnClickListener(alarmResetDeviceClickListener);
        }
    }

    public static class ClickListener implements View.OnClickListener {
        private StopTrackMeiPage value;
        public ClickListener bind(StopTrackMeiPage value) {
            this.value = value;
            // Returning null for a null model hands setOnClickListener null instead of a listener
            // with no model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The clicked view is passed along, and it is the only thing that tells the model's
            // onClick which of the four buttons fired.
            this.value.onClick(view);
        }
    }
    private static final ViewDataBinding.IncludedLayouts includes = null;
}
