/*
 * Binds a dialog layout whose confirm button calls onClick on a bound RoundMeiPage. No observable
 * fields are tracked, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark work.
 * executeBindings reinstalls the button's click listener whenever either bit is set. The listener
 * object is created once and repointed at each new model.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import mei.RoundMeiPage;

public class FragmentCmdMeiRoundBindingImpl extends DialogInputBinding {
    /**
     * No included layouts. Of the five slots, 0 is the root, 1 the button, and 2 to 4 are views
     * found by id.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.textView17, 2);
        VIEW_IDS.put(R.id.et_fragment_setting_data, 3);
        VIEW_IDS.put(R.id.textView11, 4);
    }

    private SettingClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentCmdMeiRoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private FragmentCmdMeiRoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0,
            (android.widget.Button) bindings[1],
            (android.widget.EditText) bindings[3],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[2]
        );
        this.mConfirmButton.setTag(null);
        this.mRootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        // 标记：绑定所有数据
        synchronized (this) {
            // Replaces every bit with 0x2, which the 0x3 mask in executeBindings covers together
            // with the view-model bit 0x1.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 66 is accepted; any other id returns false and leaves state untouched.
        if (66 == variableId) {
            setViewModel((RoundMeiPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RoundMeiPage ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(66);

        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock, so a setter that runs during the pass schedules a fresh
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoundMeiPage viewModel = this.mViewModel;

        SettingClickListener onClickListener = null;

        // Example: setViewModel(null) sets 0x1 and the mask matches. viewModel is null, so
        // onClickListener stays null and the button's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (clickListener == null) {
                    clickListener = new SettingClickListener();
                }
                onClickListener = clickListener.setViewModel(viewModel);
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mConfirmButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * setViewModel returns this only for a non-null model, so null never yields an installed
     * listener.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private RoundMeiPage viewModel;

        public SettingClickListener setViewModel(RoundMeiPage viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }
}
