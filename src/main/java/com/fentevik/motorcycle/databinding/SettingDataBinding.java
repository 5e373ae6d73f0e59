/*
 * Binds a fence input form to a FenceInputViewModel, where the only bound behaviour is routing the
 * button's clicks to the view model's onClick. The view model is a plain field with no observable
 * slots. Views therefore change only when setViewModel or invalidateAll marks the flags and
 * executeBindings runs.
 */
package com.fentevik.motorcycle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import mei.FenceInputViewModel;

public class SettingDataBinding extends FenceInputBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 2 to 4 are found by id, while the root at slot 0 and the button at slot 1 carry
        // binding tags, which the constructor clears.
        viewIds.put(R.id.textView17, 2);
        viewIds.put(R.id.et_fragment_setting_data, 3);
        viewIds.put(R.id.textView11, 4);
    }




    /**
     * Starts with all bits set, though the constructor's invalidateAll replaces it with 2.
     */
    private long   dirtyFlags = -1L;
    private ItemClickListener clickListener;
    public SettingDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewIds));
    }
    private SettingDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditText) bindings[3],(ConstraintLayout) bindings[0]
                , (TextView) bindings[4], (TextView) bindings[2]
        );
        this.button.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit; setViewModel uses 0x1, and executeBindings acts on
            // either through the mask 0x3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 66 is the only variable id accepted; other ids return false.
        if (66 == variableId) {
            setViewModel((FenceInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    public void setViewModel(@Nullable FenceInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemClickListener viewModelItemClickListenerJavaLangObjectViewModel = null;
        FenceInputViewModel viewModel = this.viewModel;


        // Example: setViewModel(null) sets 0x1, no listener is bound, and the button's click
        // listener is cleared to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {

                // One ItemClickListener is created lazily and rebound to each new view model
                // instead of being rebuilt.
                if (clickListener == null) {
                    clickListener = new ItemClickListener();
                }
                // read (viewModel).onClick(android.view.View)
                viewModelItemClickListenerJavaLangObjectViewModel = clickListener.bind(viewModel);
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setOnClickListener(viewModelItemClickListenerJavaLangObjectViewModel);
        }
    }
    public static class ItemClickListener implements View.OnClickListener {
        private FenceInputViewModel viewModel;
        public ItemClickListener bind(FenceInputViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model lets the caller clear the button's listener
            // instead of installing one that would call into null.
            return  value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

}
