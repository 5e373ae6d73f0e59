/*
 * Binds an ActionViewModel to a layout with four buttons and two inner ConstraintLayouts. The view
 * model's toggled observable swaps the background colors of the first and fourth buttons and
 * decides whether the top or the bottom layout is shown. All four buttons share one listener that
 * forwards clicks to the view model's onClick. Setters and callbacks set bits in dirtyFlags, and
 * executeBindings applies only the sections whose bits are set.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;

import toggle.ActionViewModel;

public class ProfileStatusBinding extends FragmentCmdControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Bindings 7, 8 and 9 are found by their resource ids rather than by binding tags; they
        // are only passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView11, 8);
        sViewsWithIds.put(R.id.textView8, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout layoutTop;
    private final ConstraintLayout layoutBottom;
    // listener instance, created lazily and bound to the view model
    private ButtonClickListener clickListener;
    private long dirtyFlags = -1L;

    public ProfileStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProfileStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, 0, which holds the view model's toggled field.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (Button) bindings[6]
            , (Button) bindings[4]
            , (Button) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[7]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTop = (ConstraintLayout) bindings[3];
        this.layoutTop.setTag(null);
        this.layoutBottom = (ConstraintLayout) bindings[5];
        this.layoutBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 toggled changed, 0x2 view model replaced, 0x4 full rebind; every mask
                // below includes 0x4.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.item is the only variable this binding accepts; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ActionViewModel viewModel) {
        // The view model itself is not registered as an observable; only its toggled field is, in
        // executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToggled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToggled(ObservableBoolean toggledObj, int fieldId) {
        // ObservableBoolean raises BR._all when set, so any toggle marks 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared under the lock, so changes made during this pass set new bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActionViewModel viewModel = this.viewModel;
        ButtonClickListener viewModelClickListener = null;
        boolean toggled = false;
        // 0x7 is any of the three bits; every change re-reads toggled and re-registers slot 0.
        long toggledFlags = dirtyFlags & 0x7L;
        int firstButtonColor = 0;
        int fourthButtonColor = 0;
        boolean topVisible;
        boolean bottomVisible;

        if (toggledFlags != 0L) {
            ObservableBoolean viewModelToggled;
            if (viewModel != null) {
                viewModelToggled = viewModel.toggled;
            } else {
                viewModelToggled = null;
            }
            // With no view model the slot is registered with null, which drops the subscription to
            // the previous view model's toggled field.
            updateRegistration(0, viewModelToggled);
            if (viewModelToggled != null) {
                toggled = viewModelToggled.get();
            }
            if (toggledFlags != 0L) {
                if (toggled) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: toggled true gives the first button white_p80 and the fourth black_p10,
            // hides layoutTop and shows layoutBottom; toggled false reverses both colors and both
            // visibilities.
            firstButtonColor = toggled ? getColorFromResource(this.firstButton, R.color.white_p80)
                    : getColorFromResource(this.firstButton, R.color.black_p10);
            topVisible = !toggled;
            fourthButtonColor = toggled ? getColorFromResource(this.fourthButton, R.color.black_p10)
                    : getColorFromResource(this.fourthButton, R.color.white_p80);
            // The listener is re-pointed only for a new view model or a full rebind; for a toggle
            // alone it stays null, and the block at 828 does not run for 0x1 by itself.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                if (clickListener == null) {
                    clickListener = new ButtonClickListener();
                }
                viewModelClickListener = clickListener.setViewModel(viewModel);
            }
            bottomVisible = toggled;
        } else {
            bottomVisible = false;
            fourthButtonColor = 0;
            topVisible = false;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // The color ints become ColorDrawables through Converters before being set as
            // backgrounds.
            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(firstButtonColor));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(fourthButtonColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.layoutTop, topVisible);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.layoutBottom, bottomVisible);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // One listener serves all four buttons; the view model's onClick receives the clicked
            // view. A null listener removes the handlers.
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.thirdButton.setOnClickListener(viewModelClickListener);
            this.fourthButton.setOnClickListener(viewModelClickListener);
        }
    }

    /**
     * setViewModel returns null for a null view model, so no handler is installed that would call
     * onClick on null.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        private ActionViewModel viewModel;

        public ButtonClickListener setViewModel(ActionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            viewModel.onClick(arg0);
        }
    }
}
