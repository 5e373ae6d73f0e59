/*
 * Base binding for a pull-to-refresh list: a PtrClassicFrameLayout with a RecyclerView, plus a
 * FrameLayout and text views for the empty and error states. The loading flag and the
 * LoadViewModel are separate variables, each stored by its own subclass setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.ui.base.LoadViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final TextView errorText;
    public final FrameLayout frameLayout;
    /**
     * A separate ObservableBoolean variable, supplied through setLoading independently of
     * viewModel.
     */
    protected ObservableBoolean loading;
    protected LoadViewModel viewModel;
    public final PtrClassicFrameLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected RefreshListBinding(Object object, View view, int localFieldCount, TextView emptyText, TextView errorText, FrameLayout frameLayout, PtrClassicFrameLayout refreshLayout, RecyclerView recyclerView) {
        super(object, view, localFieldCount);
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.frameLayout = frameLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(ObservableBoolean loading);

    public abstract void setViewModel(LoadViewModel viewModel);
}
