/*
 * Binds a dialog form of four buttons, two panels and two text inputs to a ConfigViewModel through
 * Android data binding. The view model's enabled ObservableBoolean sets both button backgrounds
 * and decides which panel gets a true flag. A single OnClickHandler bound to the view model takes
 * clicks from all four buttons. setViewModel and changes to enabled set bits in mDirtyFlags and
 * request a rebind, and executeBindings applies only the parts whose bits are set.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;

import mei.ConfigViewModel;

public class ConfigDialogExtendedBinding extends EditFormBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	/**
	 * Maps the ids of views without binding expressions to slots 7 to 13, which follow the tagged
	 * views in slots 0 to 6.
	 */
	private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
		viewsWithIds.put(cn.selrora.tracker.R.id.view8, 7);
		viewsWithIds.put(cn.selrora.tracker.R.id.textView, 8);
		viewsWithIds.put(cn.selrora.tracker.R.id.editText4, 9);
		viewsWithIds.put(cn.selrora.tracker.R.id.textView11, 10);
		viewsWithIds.put(cn.selrora.tracker.R.id.tv_time_interval, 11);
		viewsWithIds.put(cn.selrora.tracker.R.id.et_time_interval, 12);
		viewsWithIds.put(cn.selrora.tracker.R.id.tv_time_interval_hint, 13);
    }
	
	// views
	
	private final ConstraintLayout rootLayout;
	private final ConstraintLayout firstLayout;
	private final ConstraintLayout secondLayout;

	public ConfigDialogExtendedBinding(DataBindingComponent bindingComponent, View root) {
		// Fourteen slots: 0 to 6 are found by binding tags and 7 to 13 through the id map.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
	}
	private ConfigDialogExtendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The single observer slot is for enabled. Slots 12 and 13, the second EditText and the
		// hint TextView, are found only through the id map.
		super(bindingComponent, root, 1
			, (Button) bindings[1]
			, (Button) bindings[6]
			, (Button) bindings[4]
			, (Button) bindings[2]
			, (EditText) bindings[9]
			, (EditText) bindings[12]
			, (TextView) bindings[8]
			, (TextView) bindings[10]
			, (TextView) bindings[11]
			, (TextView) bindings[13]
			, (View) bindings[7]
			);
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
		setRootTag(root);
		invalidateAll();
	}
	/**
	 * One instance is shared by all four buttons and is rebound to whichever view model is
	 * current; bind returns null for a null view model.
	 */
	public static class OnClickHandler implements View.OnClickListener{
		private ConfigViewModel value;
		public OnClickHandler bind(ConfigViewModel value) {
			this.value = value;
			return (value) == null ? null : this;
		}
		@Override
		public void onClick(View arg0) {
			this.value.onClick(arg0);
		}
	}
	// bits: 0x1 viewModel.enabled, 0x2 viewModel, 0x4 all
	private long mDirtyFlags = -1L;
	private OnClickHandler viewModelListener;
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
		synchronized(this) {
			// 0x4 alone satisfies both the 0x7 and 0x6 masks, so a full pass follows.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		  // Only the item variable is accepted; any other id returns false.
		  if (BR.item == variableId) {
			setViewModel((ConfigViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}
	@Override
	public void setViewModel( ConfigViewModel ViewModel) {
		// Bit 0x2 makes the next pass re-read enabled from the new view model and rebind the click
		// handler.
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only registered observable, and a whole-object change to it sets bit 0x1.
		switch (localFieldId) {
			case 0 :
				return onChangeEnabled((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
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
		long dirtyFlags = 0;
		// Taking the snapshot and clearing it under the lock keeps a bit set during the update for
		// another pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelEnabledGet = false;
		OnClickHandler viewModelListener = null;
		int viewModelEnabledViewColorBlackP10 = 0;
		boolean viewModelEnabledInt0 = false;
		int viewModelInt0ViewColorWhiteP80ViewColorBlackP10 = 0;
		boolean viewModelEnabledNot = false;
		ObservableBoolean viewModelEnabled = null;

		ConfigViewModel viewModelJavaLangObjectNull = viewModel;

		// Bits 0x1, 0x2 and 0x4 all lead here, because enabled must be re-read whenever the view
		// model or the flag may have changed.
		if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.enabled
                viewModelEnabled = (viewModelJavaLangObjectNull != null) ? viewModelJavaLangObjectNull.enabled : null;

            // Moves slot 0 onto the current enabled field, or clears it when there is none, so an
            // old view model's flag no longer triggers passes.
            updateRegistration(0, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }

                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.enabled.get() ? @color/black_p10 : @color/white_p80
                viewModelEnabledViewColorBlackP10 = viewModelEnabledGet ? getColorFromResource(this.fourthButton, cn.selrora.tracker.R.color.black_p10) : getColorFromResource(this.fourthButton, cn.selrora.tracker.R.color.white_p80);
                // Worked case: with no view model or field, enabled is false, so fourthButton gets
                // white_p80 and firstButton black_p10, firstLayout receives true and secondLayout
                // false. A true flag swaps all four.
                viewModelEnabledInt0 = viewModelEnabledGet ? true : false;
                viewModelEnabledNot = !viewModelEnabledGet;
                // read viewModel.enabled.get() ? @color/white_p80 : @color/black_p10
                viewModelInt0ViewColorWhiteP80ViewColorBlackP10 = viewModelEnabledGet ? getColorFromResource(this.firstButton, cn.selrora.tracker.R.color.white_p80) : getColorFromResource(this.firstButton, cn.selrora.tracker.R.color.black_p10);
            // Only a view-model change or a full pass rebinds the handler; a toggle of enabled
            // alone, 0x1, fails 0x6.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelJavaLangObjectNull != null) {
                    if (this.viewModelListener == null) {
                        this.viewModelListener = new OnClickHandler();
                    }
                    viewModelListener = this.viewModelListener.bind(viewModelJavaLangObjectNull);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.firstButton, Converters.convertColorToDrawable(viewModelInt0ViewColorWhiteP80ViewColorBlackP10));
            ViewBindingAdapter.setBackground(this.fourthButton, Converters.convertColorToDrawable(viewModelEnabledViewColorBlackP10));
            // firstLayout is passed the negated flag and secondLayout the flag itself, so exactly
            // one of them receives true.
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.firstLayout, viewModelEnabledNot);
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.secondLayout, viewModelEnabledInt0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstButton.setOnClickListener(viewModelListener);
            this.secondButton.setOnClickListener(viewModelListener);
            this.thirdButton.setOnClickListener(viewModelListener);
            this.fourthButton.setOnClickListener(viewModelListener);
        }
    }
}
