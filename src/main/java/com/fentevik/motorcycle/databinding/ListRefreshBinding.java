/*
 * Derives the visibility of the empty text, error text and recycler view from a LoadViewModel and
 * a separate ObservableBoolean, and installs a click callback on the error text. Setters and
 * observable callbacks OR bits into mDirtyFlags; executeBindings snapshots them and records
 * intermediate results such as loaded and not loading as extra bits in its local copy, which later
 * steps test. The view model's error and loading fields are registered again on each relevant
 * pass, so their listeners follow whichever view model is current.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.LoadViewModel;


/**
 * Shows the list, empty text and error text from a LoadViewModel and a loading flag. Tapping the
 * error text calls the view model's load().
 */
public class ListRefreshBinding extends RefreshListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ptr_content view is found by id and placed at slot 4 of the five-slot bindings
        // array.
        sViewsWithIds.put(R.id.ptr_content, 4);
    }
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public ListRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local ids: 0 is viewState.error, 1 is viewState.loading, 2 is the view
        // model, 3 is loading.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyText.setTag(null);
        this.errorText.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The ClickHandler is built with this binding and source id 1, and is set as the error
        // text's listener on the first pass.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask that tests input bits, and it alone installs the error
                // text listener.
                mDirtyFlags = 0x40L;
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
        // Id 47 sets the view model and 40 the loading flag; other ids return false.
        if (47 == variableId) {
            setViewModel((LoadViewModel) variable);
        }
        else if (40 == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(androidx.databinding.ObservableBoolean Loading) {
        // Local id 3 routes changes of this flag to onChangeIsEmpty, which marks 0x8 (masks 0x6c
        // and 0x4e: empty text and recycler).
        updateRegistration(3, Loading);
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setViewModel(LoadViewModel ViewModel) {
        // Local id 2 routes the view model's property changes to onChangeViewState.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Error changes set 0x31, which is 0x1 | 0x10 | 0x20. viewState.loading changes set 0x32,
                // which is 0x2 | 0x10 | 0x20.
                return onChangeFlagB((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagA((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewState((LoadViewModel) object, fieldId);
            case 3 :
                return onChangeIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagB(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x31L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagA(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(LoadViewModel ViewState, int fieldId) {
        // BR._all marks 0x4, which is in masks 0x6c, 0x45, 0x54 and 0x4e, so every visibility is
        // recomputed. Id 18 marks only 0x10 (error visibility, mask 0x54), and id 57 only 0x20
        // (loaded state and empty text, mask 0x6c).
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.databinding.ObservableBoolean IsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadViewModel ViewState = viewModel;
        androidx.databinding.ObservableBoolean loading = this.loading;
        boolean emptyTextVisible = false;
        boolean viewStateLoaded;
        boolean viewStateErrorVisible;
        boolean viewStateNotLoading;
        // 0x7f covers all input bits 0x1 to 0x40; bits above them are only added to the local copy
        // during this pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            long viewStateLoadedFlags = dirtyFlags & 0x6cL;
            if (viewStateLoadedFlags != 0) {
                if (ViewState != null) {
                    viewStateLoaded = ViewState.isLoaded();
                } else {
                    viewStateLoaded = false;
                }
                if (viewStateLoadedFlags != 0) {
                    // Loaded is kept as 0x400 in the local copy so the loading flag read below can
                    // test it; 0x200 is not tested later.
                    dirtyFlags |= viewStateLoaded ? 0x400L : 0x200L;
                }
            } else {
                viewStateLoaded = false;
            }
            androidx.databinding.ObservableBoolean viewStateLoading = null;
            if ((dirtyFlags & 0x45L) != 0) {
                // This only keeps the error listener on the current field; the error text's
                // visibility comes from isError() under mask 0x54, reached by the 0x10 that error
                // changes also set.
                updateRegistration(0, ViewState != null ? ViewState.error : null);
            }
            viewStateErrorVisible = (dirtyFlags & 0x54L) != 0 && ViewState != null ? ViewState.isError() : false;
            long viewStateLoadingFlags = dirtyFlags & 0x4eL;
            if (viewStateLoadingFlags != 0) {
                if (ViewState != null) {
                    viewStateLoading = ViewState.loading;
                }
                // With no view model or no loading field, null is registered under local id 1.
                updateRegistration(1, viewStateLoading);
                // A missing loading field counts as not loading.
                viewStateNotLoading = !(viewStateLoading != null ? viewStateLoading.get() : false);
                if (viewStateLoadingFlags != 0) {
                    if (viewStateNotLoading) {
                        // 0x100 records "not loading", which makes recycler visibility read the
                        // loading flag below.
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        // 0x80 marks loading, and with viewStateNotLoading false the recycler is
                        // hidden below.
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewStateNotLoading = false;
            }
        } else {
            viewStateNotLoading = false;
            viewStateLoaded = false;
            viewStateErrorVisible = false;
        }
        boolean loadingGet;
        boolean recyclerVisible;
        // loading is read only when the state is loaded (0x400) or not loading (0x100). Otherwise it
        // stays false.
        if ((dirtyFlags & 0x500L) != 0) {
            if (loading != null) {
                loadingGet = loading.get();
            } else {
                loadingGet = false;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                recyclerVisible = !loadingGet;
            } else {
                recyclerVisible = false;
            }
        } else {
            loadingGet = false;
            recyclerVisible = false;
        }
        long recyclerFlags = 0x4eL & dirtyFlags;
        // The recycler is visible only when viewState is not loading and the loading variable (the
        // no-data flag) is false. Example: not loading with that flag true gives hidden.
        if (recyclerFlags == 0 || !viewStateNotLoading) {
            recyclerVisible = false;
        }
        long emptyTextFlags = dirtyFlags & 0x6cL;
        if (emptyTextFlags != 0 && viewStateLoaded) {
            // Empty text shows only when the view model reports loaded and the loading variable is
            // true; for example, loaded with that flag true gives visible, while not loaded gives
            // hidden whatever the flag holds.
            emptyTextVisible = loadingGet;
        }
        if (emptyTextFlags != 0) {
            ViewBindingAdapter.setVisible(this.emptyText, emptyTextVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Set only on passes with the invalidate bit, since the callback object never changes
            // after construction.
            this.errorText.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            ViewBindingAdapter.setVisible(this.errorText, viewStateErrorVisible);
        }
        // recyclerFlags uses the same mask 0x4e as the not-loading step, so the recycler is
        // updated exactly when viewStateNotLoading was computed.
        if (recyclerFlags != 0) {
            ViewBindingAdapter.setVisible(this.recyclerView, recyclerVisible);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Uses the inherited view model. If it is null, the click does nothing.
        LoadViewModel presenter = viewModel;
        if (presenter != null) {
            presenter.load();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState.error
        flag 1 (0x2L): viewState.loading
        flag 2 (0x4L): viewState
        flag 3 (0x8L): loading
        flag 6 (0x40L): null
    flag mapping end*/
}
