/*
 * Binds a screen's views to a BindDeviceActivity and a DeviceTypeSelector, and drives the binding
 * of an included layout, referenced as toolbar. Each setter records its input as a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views that depend on them: the shared click listener on bindButton and
 * scanIcon when the activity changes, and the toolbar's view model when the selector changes. The
 * included binding is kept in step because invalidateAll, hasPendingBindings and setLifecycleOwner
 * are forwarded to it, and its bindings run at the end of every pass.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.view.activity.BindDeviceActivity;

public class BindDeviceBindingImpl extends BindDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the count passed to mapBindings; the include is found under the view
        // in slot 0, and its binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_device_img_grid"},
            new int[] {3},
            new int[] {cn.selrora.tracker.R.layout.layout_device_img_grid});
        // Views with an id but no expression take the remaining slots 4 to 6, which the
        // constructor passes on as the two EditTexts and a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.selrora.tracker.R.id.editText2, 4);
        sViewsWithIds.put(cn.selrora.tracker.R.id.line_h_1, 5);
        sViewsWithIds.put(cn.selrora.tracker.R.id.editText3, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private BindDeviceClickListener clickListener;

    /**
     * Bits are 0x1 for the included layout, 0x2 for the activity, 0x4 for the view model and 0x8
     * for everything; invalidateAll in the constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    public BindDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BindDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field; onFieldChange treats field 0 as the included
        // DeviceViewBinding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.fentevik.motorcycle.databinding.DeviceViewBinding) bindings[3]
            );
        this.bindButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scanIcon.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing is enough, because both masks tested in
                // executeBindings (0xa and 0xc) contain 0x8.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // waits for the toolbar too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean _flag = false;
        // Any other variable id returns false, so the caller can tell that the variable does not
        // belong to this layout.
        if (66 == variableId) {
            setActivity((BindDeviceActivity) variable);
            _flag = true;
        }
        else if (21 == variableId) {
            setViewModel((com.fentevik.motorcycle.ui.device.DeviceTypeSelector) variable);
            _flag = true;
        }
        return _flag;
    }

    @Override
    public void setActivity(@Nullable BindDeviceActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fentevik.motorcycle.ui.device.DeviceTypeSelector ViewModel) {
        this.deviceViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDeviceImgGrid((com.fentevik.motorcycle.databinding.DeviceViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDeviceImgGrid(com.fentevik.motorcycle.databinding.DeviceViewBinding LayoutDeviceImgGrid, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentevik.motorcycle.view.activity.BindDeviceActivity Activity = this.activity;
        com.fentevik.motorcycle.ui.device.DeviceTypeSelector viewModel = this.deviceViewModel;

        BindDeviceClickListener androidxDatabindingViewDataBindingSafeUnboxActivity = null;
        // 0xa is 0x8 | 0x2, so the listener is rebuilt after invalidateAll or setActivity; with a
        // null activity it stays null.
        if ((dirtyFlags & 0xal) != 0) {



                if (Activity != null) {
                    // One BindDeviceClickListener is created lazily and reused, and only its
                    // activity is swapped, so both views share the same instance.
                    androidxDatabindingViewDataBindingSafeUnboxActivity = (((clickListener == null) ? (clickListener = new BindDeviceClickListener()) : clickListener)).withActivity(Activity);
                }
        }

        if ((dirtyFlags & 0xal) != 0) {
            // A null listener here removes any listener set by an earlier pass.
            this.bindButton.setOnClickListener(((android.view.View.OnClickListener) (androidxDatabindingViewDataBindingSafeUnboxActivity)));
            this.scanIcon.setOnClickListener(((android.view.View.OnClickListener) (androidxDatabindingViewDataBindingSafeUnboxActivity)));
        }
        // 0xc is 0x8 | 0x4, so the toolbar receives the selector after invalidateAll or
        // setViewModel; bit 0x1 on its own updates nothing here.
        if ((dirtyFlags & 0xcl) != 0) {
            this.toolbar.setDeviceViewModel(viewModel);
        }
        // This runs after setDeviceViewModel, so the toolbar's own pass already sees the new
        // model.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    public static class BindDeviceClickListener implements android.view.View.OnClickListener{
        private BindDeviceActivity activity;

        public BindDeviceClickListener withActivity(@Nullable BindDeviceActivity activity) {
                this.activity = activity;
            // Returns null for a null activity, so a caller that installs the result clears the
            // view's listener.
            return (activity == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Both views forward here, so the activity gets the clicked view, which is the only
            // way to tell the two apart.
            this.activity.onClick(arg0);
        }
    }
}
