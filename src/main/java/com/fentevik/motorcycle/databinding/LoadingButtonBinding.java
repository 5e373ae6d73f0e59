/*
 * Binds a loading button made of a progress bar, a clickable title that calls load() on the view
 * model, and a subtitle. The view model is observed in slot 3 for property ids 35, 18 and 57, and
 * its loading, noData and error observables are observed in slots 0, 1 and 2. executeBindings
 * recomputes a view only when its mask meets the dirty bits: 0x98 for the progress bar, 0xa8 for
 * the title, 0xca for the subtitle and 0x80 for the click listener. The subtitle is decided in two
 * steps: isLoaded() picks bit 0x200 or 0x100, and noData is read and registered only under 0x200.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.base.LoadStateViewModel;
import com.fentevik.motorcycle.ui.base.LoadViewModel;

import callback.ClickHandler;

/**
 * Dirty bits: 0x1 loading, 0x2 noData, 0x4 error, 0x8 view model, 0x10/0x20/0x40 view
 * model properties 35/18/57, 0x80 full invalidate, 0x100/0x200 not loaded/loaded.
 */
public class LoadingButtonBinding extends BaseBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView titleText;
    private final TextView subtitleText;
    /**
     * A single ClickHandler with source id 1 routes clicks to onClick; it is created once here and
     * installed on the title on a full invalidate.
     */
    private final View.OnClickListener callback;
    private long dirtyFlags = -1;

    public LoadingButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private LoadingButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed-field slots are declared, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);

        // listeners
        callback = new ClickHandler(this, 1);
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
            // 0x80 lies in every view mask, so a full invalidate recomputes all three views and
            // installs the click listener.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    /**
     * 0x71 = 0x40 | 0x20 | 0x10 | 0x1. A loading change re-evaluates progress (0x98), title
     * visibility (mask 0xa8) and the report/subtitle branch (mask 0xca).
     */
    private boolean onChangeViewModelIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x71L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsVisible(ObservableBoolean isVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 lies only in the 0xca mask, so a noData change re-evaluates just the
                // subtitle branch.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanRefresh(ObservableBoolean canRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x74 = 0x40 | 0x20 | 0x10 | 0x4, so an error change re-runs the same three view
                // branches as a loading change, but sets 0x4 instead of 0x1, which re-registers
                // the error observable under mask 0x8c.
                dirtyFlags |= 0x74L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoadStateViewModel ViewModel, int fieldId) {
        // Each property id maps to a single view: 35 (0x10) falls only in the progress mask 0x98,
        // 18 (0x20) only in the title mask 0xa8, and 57 (0x40) only in the subtitle mask 0xca.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelCanRefresh((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((LoadStateViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33 is accepted, and its value must be a LoadStateViewModel.
        if (33 == variableId) {
            setBaseViewModel((LoadStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // baseViewModel
        LoadViewModel ViewModel = baseViewModel;
        // baseViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            ViewModel.load();
        }
    }

    @Override
    public void setBaseViewModel(LoadStateViewModel ViewModel) {
        // Registering slot 3 first moves the property observer from the old view model to the new
        // one before the field is replaced.
        updateRegistration(3, ViewModel);
        this.baseViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadStateViewModel ViewModel = this.baseViewModel;
        boolean isigVisible = false;
        boolean ViewModelIsProgressVisible = false;
        boolean ViewModelIsTitleVisible = false;
        boolean ViewModelReportEnabled = false;

        // 0xff covers every external bit; 0x100 and 0x200 are only set inside this pass.
        if ((dirtyFlags & 0xffL) != 0) {

                // The loading observable is re-registered on a loading change, a new view model or
                // a full invalidate (0x89).
                if ((dirtyFlags & 0x89L) != 0) {

                        // read baseViewModel.isLoading
                        updateRegistration(0, (ViewModel != null) ? ViewModel.loading : null);
                }
                // read baseViewModel.isLoading()
                ViewModelIsProgressVisible = ((dirtyFlags & 0x98L) != 0 && ViewModel != null) ? ViewModel.isLoading() : false;
                if ((dirtyFlags & 0x8cL) != 0) {

                        // read baseViewModel.canRefresh
                        updateRegistration(2, (ViewModel != null) ? ViewModel.error : null);
                }
                // read baseViewModel.isError()
                ViewModelIsTitleVisible = ((dirtyFlags & 0xa8L) != 0 && ViewModel != null) ? ViewModel.isError() : false;
                // For example, if isLoaded() is true, 0x200 is set and noData is read below; if it
                // is false, 0x100 is set and the subtitle stays hidden.
                if ((dirtyFlags & 0xcaL) != 0) {

                        // read baseViewModel.isLoaded()
                        ViewModelReportEnabled = ((ViewModel != null) ? ViewModel.isLoaded() : false);
                        if ((dirtyFlags & 0xcaL) != 0) {


                            dirtyFlags |= ((ViewModelReportEnabled)) ? (0x200L)
                                                : (0x100L);
                        }
                }
        }
        boolean viewModelReportEnabledInvokeExpr = false;
        if ((dirtyFlags & 0x200L) != 0) {

                // read baseViewModel.isVisible
                ObservableBoolean ViewModelIsVisible1 = (ViewModel != null) ? ViewModel.noData : null;
                // noData is registered only while loaded, so its changes reach this binding only
                // after a loaded pass.
                updateRegistration(1, ViewModelIsVisible1);

                // read baseViewModel.isVisible.get()
                viewModelReportEnabledInvokeExpr = (ViewModelIsVisible1 != null) ? ViewModelIsVisible1.get() : false;
        }

        // The subtitle is visible only when the view model is loaded and noData is true: loaded
        // with noData false hides it, and not loaded hides it regardless.
        if ((dirtyFlags & 0xcaL) != 0 && ViewModelReportEnabled) {

            isigVisible = viewModelReportEnabledInvokeExpr;
        }
        if ((dirtyFlags & 0x98L) != 0) {

            ViewBindingAdapter.setVisible(this.progressBar, ViewModelIsProgressVisible);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener does not depend on the view model, so it is set only on a full
            // invalidate.
            this.titleText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                ViewBindingAdapter.setVisible(this.titleText, ViewModelIsTitleVisible);
        }
        if ((dirtyFlags & 0xcaL) != 0) {

            ViewBindingAdapter.setVisible(this.subtitleText, isigVisible);
        }
    }
}
