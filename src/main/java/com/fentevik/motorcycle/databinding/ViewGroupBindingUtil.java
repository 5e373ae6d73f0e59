/*
 * Helpers that fill a ViewGroup with one data-bound child per list item, and that switch an
 * animated transition on or off for every rebind of a binding root. Filling clears the group
 * first. The transition switch keeps its callback tagged on the view so that later calls can find
 * it and remove it.
 */
package com.fentevik.motorcycle.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ListenerUtil;
import cn.selrora.tracker.BR;
import tags.ViewTags;
import app.util2.Assertions;
import app.util2.ResourceIdValidator;
import androidx.transition.TransitionManager;

import java.util.List;

public class ViewGroupBindingUtil {
    /**
     * Each call starts from an empty group, and a null list or a layoutId that fails validation
     * leaves it empty. Each child is inflated attached to the group and gets its item through
     * BR.item.
     */
    private static <T> void bindItems(ViewGroup viewGroup, @LayoutRes int layoutId, List<T> list, LifecycleOwner lifecycleOwner) {
        viewGroup.removeAllViews();

        if (list != null && ResourceIdValidator.isValidResourceId(layoutId)) {
            for (T item : list) {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        layoutId, viewGroup, true);
                binding.setVariable(BR.item, item);
                binding.setLifecycleOwner(lifecycleOwner);
            }
        }
    }
    public static void setDataBindingRootListener(ViewGroup viewGroup, boolean needTransition) {
        ViewDataBinding binding = DataBindingUtil.getBinding(viewGroup);
        Assertions.check(binding != null, "viewGroup一定要是DataBinding的Root");
        int transitionTag = ViewTags.onRebindCallbackTag;
        // The callback stored under this tag shows whether a transition callback is currently
        // installed.
        OnRebindCallback callback = (OnRebindCallback) ListenerUtil
                .getListener(viewGroup, transitionTag);

        // Nothing to do when the callback is already in the requested state
        if ((callback != null) == needTransition) return;

        OnRebindCallback rebindCallback = null;
        if (needTransition) {
            rebindCallback = new OnRebindCallback() {
                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // Starting a delayed transition before each rebind animates the view changes
                    // that the rebind makes. Returning true lets the rebind go ahead.
                    TransitionManager.beginDelayedTransition(viewGroup);
                    return true;
                }
            };
            binding.addOnRebindCallback(rebindCallback);
        } else {
            binding.removeOnRebindCallback(callback);
        }
        // Stores the new callback under the tag, or null after removal, so the next call sees the
        // current state.
        ListenerUtil.trackListener(viewGroup, rebindCallback, transitionTag);
    }

    public static <T> void bindItemsWithHeader(ViewGroup viewGroup,
                                               @LayoutRes int headerResId, List<T> headerList, LifecycleOwner headerLifecycleOwner,
                                               @LayoutRes int resId, List<T> list, LifecycleOwner lifecycleOwner) {

        // Fills the group from resId, list and lifecycleOwner through bindItems, giving one
        // inflated child per list item.
        bindItems(viewGroup, resId, list, lifecycleOwner);

    }
}
