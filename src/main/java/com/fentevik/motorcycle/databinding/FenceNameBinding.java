/*
 * Binds a layout holding a single edit text for a fence name to the activity that handles it.
 * Subclasses implement setActivity, which replaces mActivity, while the view reference stays fixed
 * from construction.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.fence.EditFenceNameActivity;

public abstract class FenceNameBinding extends ViewDataBinding {

    protected EditFenceNameActivity mActivity;

    public final EditText etName;

    protected FenceNameBinding(Object component, View root, int localFieldCount
        , EditText etName
    ) {
        super(component, root, localFieldCount);
        this.etName = etName;
    }
    public abstract void setActivity(@Nullable EditFenceNameActivity Activity);

}
