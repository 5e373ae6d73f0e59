/*
 * Wires a pull-to-refresh RecyclerView layout to a list load view model. bindList gives the
 * adapter its data, an optional load-more footer and the view models, then installs a refresh
 * handler that loads when the user pulls. A subscription to viewModel.loading lives only while the
 * root view is attached. It ends the refresh animation when loading stops and, in lazy mode,
 * scrolls up and shows the header when loading starts. In eager mode a first refresh is posted
 * right after binding.
 */
package com.fentevik.motorcycle.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import app.util.RxErrorUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.BaseViewModelBinding;
import com.fentevik.motorcycle.databinding.RefreshListBinding;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PtrListBinder {

    public static RefreshListBinding inflatePtrList(LayoutInflater inflater
            , ViewGroup container
            , boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_ptr_list, container, attachToParent);
    }

    /**
     * Inflates the list layout and binds it in one step, returning the binding so the caller can
     * use its root.
     */
    public static <DATA> RefreshListBinding inflateAndBind(LayoutInflater inflater,
                                                           ViewGroup container,
                                                           boolean attachToParent,
                                                           boolean lazyLoadWhenCreate,
                                                           AutoLoadAdapter<DATA> adapter,
                                                           ListLoadingState<DATA> loadingState
    ) {

        RefreshListBinding binding = inflatePtrList(inflater, container, attachToParent);
        bindPtrList(binding, lazyLoadWhenCreate, adapter, loadingState);
        return binding;
    }

    public static <DATA> void bindPtrList(RefreshListBinding binding,
                                          boolean lazyLoadWhenCreate,
                                          AutoLoadAdapter<DATA> adapter,
                                          ListLoadingState<DATA> loadingState
    ) {

        // The adapter shows loadingState.items and noData comes from listViewModel, which must be
        // set. loadMoreViewModel may be null, which leaves out the load-more footer.
        bindList(binding, lazyLoadWhenCreate
                , adapter
                , loadingState.items
                , loadingState.listViewModel.noData
                , loadingState.listViewModel
                , loadingState.loadMoreViewModel);
    }

    public static <DATA> void bindList(RefreshListBinding binding,
                                       boolean lazyLoadWhenCreate,
                                       AutoLoadAdapter<DATA> adapter,
                                       List<DATA> data,
                                       ObservableBoolean noData,
                                       LoadViewModel viewModel,
                                       LoadMoreListViewModel<DATA> loadMoreViewModel
    ) {

        boolean loadMore = loadMoreViewModel != null;
        Context context = binding.getRoot().getContext();

        binding.setViewModel(viewModel);
        binding.setLoading(noData);

        if (loadMore) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // The load-more view model is both the adapter's listener and the variable of its
            // footer layout. That layout is inflated against the RecyclerView for layout params
            // but left unattached for the adapter to place.
            adapter.setLoadMoreListener(loadMoreViewModel);

            BaseViewModelBinding loadMoreBinding = DataBindingUtil.inflate(inflater
                    , R.layout.layout_load_more2
                    , binding.recyclerView
                    , false
            );
            loadMoreBinding.setViewModel(loadMoreViewModel);
            adapter.setLoadMoreView(loadMoreBinding.getRoot());


            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            adapter.setFooterView(view);
        }

        adapter.setData(data);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);

        // Last-update times are keyed by the view model's class name, so view models of class
        // a.b.C use ptr:a.b.C and share it.
        binding.refreshLayout.setLastUpdateTimeKey("ptr:" + viewModel.getClass().getName());
        configurePtrHeader(binding.refreshLayout);

        binding.refreshLayout.setPtrHandler(new PtrHandlerAdapter(binding.recyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // In lazy mode a pull loads only if nothing is running, so the header that
                // scrollToTop shows for a load already in progress does not start a second one. In
                // eager mode every pull reloads.
                if (lazyLoadWhenCreate) {
                    viewModel.loadIfIdle();
                } else {
                    viewModel.load();
                }

            }
        });

        // Every change of viewModel.loading is handled on the chosen scheduler by
        // onLoadingChanged while the list view is attached to a window.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // The field initializer subscribes as soon as the listener is created, before any
            // attach. Detach disposes the subscription and nulls it, and the next attach
            // subscribes again.
            private Disposable disposable = subscribeLoading(viewModel, binding, lazyLoadWhenCreate);

            @Override
            public void onViewAttachedToWindow(View v) {
                // The null check keeps the first attach from adding a second subscription to the
                // initial one.
                if (disposable == null) {
                    disposable = subscribeLoading(viewModel, binding, lazyLoadWhenCreate);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }
        });

        // Posting defers autoRefresh until after binding; the refresh handler then calls load.
        if (!lazyLoadWhenCreate) {
            binding.refreshLayout.postDelayed(binding.refreshLayout::autoRefresh, 0);
        }
    }

    private static Disposable subscribeLoading(LoadViewModel viewModel
            , RefreshListBinding binding
            , boolean lazyLoadWhenCreate) {
        // A zero-delay debounce on the main thread moves handling there and can fold emissions
        // that arrive together into the last one.
        return RxErrorUtil.observeObservableWith(viewModel.loading, true)
                .debounce(0, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    onLoadingChanged(viewModel, binding, lazyLoadWhenCreate, i);
                });
    }

    private static void onLoadingChanged(LoadViewModel viewModel
            , RefreshListBinding binding
            , boolean lazyLoadWhenCreate
            , Integer i) {
        // Loading stopped closes the header. Loading started in lazy mode scrolls up and shows the
        // header, so a load begun elsewhere is visible.
        if (!viewModel.loading.get()) {
            binding.refreshLayout.refreshComplete();
        } else if (lazyLoadWhenCreate) {
            scrollToTop(binding);
        }
    }

    private static void scrollToTopAndRefresh(RefreshListBinding binding) {
        binding.recyclerView.scrollToPosition(0);
        binding.refreshLayout.autoRefresh();
    }

    public static void scrollToTop(RefreshListBinding binding) {
        Runnable runnable = () -> {
            scrollToTopAndRefresh(binding);
        };

        // wait until the header has been laid out
        if (binding.refreshLayout.getHeaderHeight() == 0) {
            binding.refreshLayout.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Refresh handler base whose pull-down check uses the given scroller, here the RecyclerView,
     * instead of the frame's content view. Subclasses only supply onRefreshBegin.
     */
    public abstract static class PtrHandlerAdapter implements PtrHandler {

        private View contentView;

        public PtrHandlerAdapter(View ptrScroller) {
            this.contentView = ptrScroller;
        }

        @Override
        public boolean checkCanDoRefresh(final PtrFrameLayout frame, View ptrContent, View header) {
            // Falls back to the frame's content view when no scroller was given.
            View scroller = contentView;
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, scroller != null ? scroller : ptrContent, header);
        }
    }

    /**
     * Per PtrFrameLayout's settings, a resistance of 3 moves the header a third of the finger
     * travel, and ratio 1 refreshes after a pull of one header height. The header closes over 500
     * ms.
     */
    public static void configurePtrHeader(PtrFrameLayout refreshLayout) {
        refreshLayout.setResistance(3);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1);
        refreshLayout.setDurationToCloseHeader(500);
    }
}
