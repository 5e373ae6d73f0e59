/*
 * Two-way binds a DeviceListViewModel's searchText ObservableField to the query of a SearchView,
 * which is also the layout root. executeBindings registers the field in slot 0 and pushes its
 * value into the search view. The inverse listener, handed to SearchViewBindingAdapter on a full
 * rebind, copies typed queries back into searchText. Dirty bits recorded by the setter,
 * invalidateAll and onFieldChange decide which of these steps the next pass performs.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class DeviceSearchBinding extends SearchMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        // Copies the current query into viewModel.searchText; if the view model or its field is
        // null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText
            java.lang.String viewModelSearchTextGetStringInto = SearchViewBindingAdapter.getQueryText(searchView);

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSearchTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchTextJavaLangObjectNull = (mViewModel.searchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {



                    mViewModel.searchText.set(viewModelSearchTextGetStringInto);
                }
            }
        }
    };
    /**
     * Bit 0x1 is a searchText change, 0x2 a new view model, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public DeviceSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped: the SearchView in slot 0, which is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DeviceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SearchView) bindings[0]
            );
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 68 is the only accepted variable id; setVariable returns false for any other.
        if (68 == variableId) {
            setViewModel((com.fentevik.motorcycle.ui.device.DeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fentevik.motorcycle.ui.device.DeviceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the searchText field registered in executeBindings; only a BR._all
                // notification marks it dirty.
                return onChangeModelKeyword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelKeyword(ObservableField<java.lang.String> ModelKeyword, int fieldId) {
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
        java.lang.String modelSearchTextGet = null;
        com.fentevik.motorcycle.ui.device.DeviceListViewModel modelViewModel = mViewModel;
        ObservableField<java.lang.String> modelSearchText = null;

        // Any dirty bit rereads searchText; with a null view model, the registration is cleared
        // and a null query is pushed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (modelViewModel != null) {
                    // read ViewModel.searchText
                    modelSearchText = modelViewModel.searchText;
                }
                // Re-registering slot 0 ties later searchText changes to onFieldChange, so
                // replacing the view model stops updates from the old field.
                updateRegistration(0, modelSearchText);


                if (modelSearchText != null) {
                    // read ViewModel.searchText.get()
                    modelSearchTextGet = modelSearchText.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only when the full-rebind bit 0x4 is set, not on each query
            // change.
            SearchViewBindingAdapter.setQueryListener(this.searchView, null, mTextWatcher);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            SearchViewBindingAdapter.setQueryText(this.searchView, modelSearchTextGet, null);
        }
    }
}
