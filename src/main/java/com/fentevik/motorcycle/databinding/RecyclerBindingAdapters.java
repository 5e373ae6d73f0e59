/*
 * Static helpers that bind list data to a RecyclerView or a ViewPager and manage decorations and
 * layout managers. Both bind methods share bindAdapter. It picks an adapter, pushes the items, the
 * type provider and the lifecycle owner into it, and attaches it only when it is not the one
 * already on the view. Decorations are tracked per tag key, so a new one replaces the previous one
 * of the same kind.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.adapters.ListenerUtil;

import adapter.ItemAdapter;
import adapter.ItemAdapterRegistry;
import pager.ItemPagerAdapter;
import recycler.ItemRecyclerAdapter;
import app.recycler.ItemTypeProvider;
import app.recycler.LayoutManagers;
import tags.ViewTags;

import java.util.List;

public class RecyclerBindingAdapters {

    public static <T> void bindRecyclerView(RecyclerView recyclerView,
            List<T> items,
            ItemTypeProvider<T> itemTypeProvider,
            ItemRecyclerAdapter<T> itemAdapter,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            int theme) {
        bindAdapter(recyclerView, ItemAdapterRegistry.RecyclerRegistry.INSTANCE,
                items, itemTypeProvider, itemAdapter, lifecycleOwner, theme);
    }

    public static <T> void bindViewPager(ViewPager viewPager,
            List<T> items,
            ItemTypeProvider<T> itemTypeProvider,
            ItemPagerAdapter<T> itemAdapter,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            int theme)  {
        bindAdapter(viewPager, ItemAdapterRegistry.PagerRegistry.INSTANCE,
                items, itemTypeProvider, itemAdapter, lifecycleOwner, theme);
    }

    @SuppressWarnings("unchecked")
    private static <T> void bindAdapter(View view,
            ItemAdapterRegistry registry,
            List<T> items,
            ItemTypeProvider<T> itemTypeProvider,
            ItemAdapter<T> itemAdapter,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            int theme)  {

        // reuse the adapter already attached to the view when none is given
        ItemAdapter adapter = registry.findAdapter(view);
        // The passed adapter wins. Otherwise the one the registry finds on the view is used, and
        // otherwise a new one is created for the theme. Example: the first call with no adapter
        // creates one and attaches it; a later call finds it, reuses it and skips attaching.
        if (itemAdapter == null) {
            if (adapter == null) {
                itemAdapter = registry.createAdapter(theme);
            } else {
                itemAdapter = adapter;
            }
        }

        // These three setters run on every call, for reused adapters as well.
        itemAdapter.setItems(items);
        itemAdapter.setItemSource(itemTypeProvider);
        itemAdapter.setLifecycleOwner(lifecycleOwner);

        // This is a reference comparison. A caller-supplied adapter that differs from the one
        // found replaces it on the view.
        if (itemAdapter != adapter) {
            registry.attachAdapter(view, itemAdapter);
        }
    }

    public static void addItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        replaceItemDecoration(recyclerView, decoration, ViewTags.ITEM_DECORATION);
    }

    public static void addDividerDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        replaceItemDecoration(recyclerView, decoration, ViewTags.DIVIDER_DECORATION);
    }

    private static void replaceItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration replace, int key) {
        // trackListener stores replace under key on the view and returns the decoration stored
        // there before, so the old one is removed. A null replace only removes the old one.
        RecyclerView.ItemDecoration decoration = ListenerUtil.trackListener(recyclerView, replace, key);
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        if (replace != null) {
            recyclerView.addItemDecoration(replace);
        }
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerProvider layoutManagerProvider) {
        // The provider creates a new layout manager on every call.
        recyclerView.setLayoutManager(layoutManagerProvider.createLayoutManager(recyclerView));
    }
}
