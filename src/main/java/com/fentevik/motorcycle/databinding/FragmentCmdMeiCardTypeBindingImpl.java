/*
 * Binds a layout of four buttons and two indicator layouts to a CardTypeMeiPage presenter. The
 * presenter's selected ObservableBoolean sets the background colours of btnOne and btnFour and
 * picks which indicator is visible. All four buttons share one listener that forwards clicks to
 * the presenter. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and applies just the updates their masks cover:
 * 0x1 for a selected change, 0x2 for a new presenter and 0x4 for a full invalidation.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import mei.CardTypeMeiPage;
import cn.selrora.tracker.R;

public class FragmentCmdMeiCardTypeBindingImpl extends com.fentevik.motorcycle.databinding.ItemActionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 11 of the bindings array; the private constructor casts those
     * slots to the text views, edit text and divider view it passes up.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.editText4, 9);
        sViewsWithIds.put(R.id.textView11, 10);
        sViewsWithIds.put(R.id.textView13, 11);
    }
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout unselectedIndicator;
    private ChoiceClickListener clickListener;
    private final ConstraintLayout selectedIndicator;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentCmdMeiCardTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot for each index 0 to 11 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCmdMeiCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; id 0, the selected flag, is the only one
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2], (android.widget.Button) bindings[6], (android.widget.Button) bindings[4], (android.widget.Button) bindings[1], (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.view.View) bindings[7]);

        this.btnOne.setTag(null);
        this.btnTwo.setTag(null);
        this.btnThree.setTag(null);
        this.btnFour.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unselectedIndicator = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.unselectedIndicator.setTag(null);
        this.selectedIndicator = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.selectedIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x4 lies inside both the 0x7 and 0x6
                // masks of executeBindings, so this one bit forces every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.item leaves the binding unchanged and returns false.
        if (BR.item == variableId) {
            setPresenter((CardTypeMeiPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(CardTypeMeiPage Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x7 and 0x6 masks, so a new presenter refreshes the
            // colours, the indicators and the button listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        // Only a whole-value change marks bit 0x1. That bit is in the 0x7 mask but not in 0x6, so
        // a selection change restyles the views but leaves the click listeners alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardTypeMeiPage presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListenerJavaLangObjectNullPresenter = null;
        boolean isSelected = false;
        int btnOneColor = 0;
        int btnFourColor;
        boolean showUnselected;
        boolean showSelected;
        long presenterFlags = dirtyFlags & 0x7L;
        if (presenterFlags != 0) {
            ObservableBoolean selected;
            if (presenter != null) {
                selected = presenter.selected;
            } else {
                selected = null;
            }
            // Re-registers field 0 on the current presenter's selected observable on every pass,
            // so after a presenter swap onChangeSelected follows the new one. With a null
            // presenter or field, isSelected stays false.
            updateRegistration(0, selected);
            if (selected != null) {
                isSelected = selected.get();
            }
            if (presenterFlags != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: selected true gives btnOne white_p80 and btnFour black_p10; selected false
            // swaps the two colours.
            btnOneColor = isSelected ? getColorFromResource(this.btnOne, R.color.white_p80)
                    : getColorFromResource(this.btnOne, R.color.black_p10);
            showUnselected = !isSelected;
            btnFourColor = isSelected ? getColorFromResource(this.btnFour, R.color.black_p10)
                    : getColorFromResource(this.btnFour, R.color.white_p80);
            // The listener is re-pointed only when bit 0x2 or 0x4 is set and the presenter is
            // non-null; otherwise the local stays null.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                if (clickListener == null) {
                    clickListener = new ChoiceClickListener();
                }
                androidViewViewOnClickListenerJavaLangObjectNullPresenter = clickListener.setItem(presenter);
            }
            showSelected = isSelected;
        } else {
            showSelected = false;
            btnFourColor = 0;
            showUnselected = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.btnOne, Converters.convertColorToDrawable(btnOneColor));
            ViewBindingAdapter.setBackground(this.btnFour, Converters.convertColorToDrawable(btnFourColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.unselectedIndicator, showUnselected);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.selectedIndicator, showSelected);
        }
        // When bit 0x2 or 0x4 is set and the presenter is null, all four buttons receive a null
        // listener, so their click handlers are removed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnOne.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnTwo.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnThree.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnFour.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
        }
    }

    public static class ChoiceClickListener implements android.view.View.OnClickListener {
        private CardTypeMeiPage item;

        public ChoiceClickListener setItem(CardTypeMeiPage value) {
            this.item = value;
            // Returning null for a null item means the binding installs no listener at all rather
            // than one with nothing to forward to.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Every click from the four buttons reaches the same presenter method, with the
            // clicked View passed along.
            this.item.onClick(arg0);
        }
    }
}
