/*
 * Binds a settings form to a SpeedFragment presenter. The presenter's loading ObservableBoolean
 * swaps the background colours of btnOne and btnFour and shows either the primary or the secondary
 * layout. All four buttons share one listener that forwards clicks to the presenter. Callbacks
 * only OR bits into mDirtyFlags and request a rebind, and executeBindings applies just the updates
 * those bits call for. Bit 0x1 is set when loading changes, 0x2 for a new presenter and 0x4 for a
 * full invalidation.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.tracker.R;
import ui.command.SpeedFragment;

public class SpeedSettingsBinding extends com.fentevik.motorcycle.databinding.RadioFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ten views are found by id, at slots 7 to 16. The remaining slots up to 6 hold the buttons
     * and layouts that the constructor clears tags on.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.et_continue, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.et_speed, 11);
        sViewsWithIds.put(R.id.textView12, 12);
        sViewsWithIds.put(R.id.radioGroup, 13);
        sViewsWithIds.put(R.id.cmd_sms, 14);
        sViewsWithIds.put(R.id.textView11, 15);
        sViewsWithIds.put(R.id.textView8, 16);
    }
    private final ConstraintLayout rootLayout;
    private SpeedClickListener clickListener;
    private final ConstraintLayout secondaryLayout;
    private final ConstraintLayout primaryLayout;
    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;
    public SpeedSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array, covering every index from 0 to 16 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SpeedSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only id 0, the loading flag, is handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1], (android.widget.Button) bindings[6], (android.widget.Button) bindings[4], (android.widget.Button) bindings[2], (android.widget.RadioButton) bindings[14]
            , (android.widget.EditText) bindings[9], (android.widget.EditText) bindings[11], (android.widget.RadioGroup) bindings[13], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[16], (android.view.View) bindings[7]);

        this.btnOne.setTag(null);
        this.btnTwo.setTag(null);
        this.btnThree.setTag(null);
        this.btnFour.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.primaryLayout.setTag(null);
        this.secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.secondaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both the 0x7 and 0x6 masks, so this single bit refreshes colours,
                // layouts and listeners.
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
        // Only BR.item is accepted; any other variable id returns false and changes nothing.
        if (BR.item == variableId) {
            setPresenter((SpeedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(SpeedFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 hits the 0x7 and 0x6 masks, so swapping presenters both restyles the views
            // and re-points the button listeners.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies in 0x7 but not 0x6, so a loading change updates colours and
                    // layouts while the listeners stay as they are.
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
            // Taking and zeroing the flags under the lock lets a change made during this pass
            // queue its bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpeedFragment presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListenerJavaLangObjectNullPresenter = null;
        boolean isLoading = false;
        int btnOneColor = 0;
        int btnFourColor;
        boolean showPrimary;
        boolean showSecondary;
        long presenterFlags = dirtyFlags & 0x7L;
        if (presenterFlags != 0) {
            ObservableBoolean loading;
            if (presenter != null) {
                loading = presenter.loading;
            } else {
                loading = null;
            }
            // Field 0 is re-attached to the current presenter's loading observable on each pass;
            // with no presenter it registers null and isLoading stays false.
            updateRegistration(0, loading);
            if (loading != null) {
                isLoading = loading.get();
            }
            if (presenterFlags != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: loading true gives btnFour black_p10 and btnOne white_p80; loading false
            // reverses both.
            btnFourColor = isLoading ? getColorFromResource(this.btnFour, R.color.black_p10)
                    : getColorFromResource(this.btnFour, R.color.white_p80);
            btnOneColor = isLoading ? getColorFromResource(this.btnOne, R.color.white_p80)
                    : getColorFromResource(this.btnOne, R.color.black_p10);
            // showPrimary and showSecondary are always opposite here, so exactly one of the two
            // layouts is visible after a bind.
            showPrimary = !isLoading;
            // The shared listener is re-pointed only on a presenter change or full invalidation,
            // and only for a non-null presenter; otherwise the buttons receive null.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                if (clickListener == null) {
                    clickListener = new SpeedClickListener();
                }
                androidViewViewOnClickListenerJavaLangObjectNullPresenter = clickListener.setItem(presenter);
            }
            showSecondary = isLoading;
        } else {
            showSecondary = false;
            showPrimary = false;
            btnFourColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.btnOne, Converters.convertColorToDrawable(btnOneColor));
            ViewBindingAdapter.setBackground(this.btnFour, Converters.convertColorToDrawable(btnFourColor));
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.primaryLayout, showPrimary);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.secondaryLayout, showSecondary);
        }
        // With no presenter, this block leaves all four buttons without a click handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnOne.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnTwo.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnThree.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
            this.btnFour.setOnClickListener(androidViewViewOnClickListenerJavaLangObjectNullPresenter);
        }
    }

    public static class SpeedClickListener implements android.view.View.OnClickListener {
        private SpeedFragment item;

        public SpeedClickListener setItem(SpeedFragment value) {
            this.item = value;
            // A null item yields a null listener, so no click handler is installed for it.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Each of the four buttons reaches the same presenter method, with the clicked View
            // passed along.
            this.item.onClick(arg0);
        }
    }
}
