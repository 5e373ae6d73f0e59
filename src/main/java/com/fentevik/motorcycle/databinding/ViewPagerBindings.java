/*
 * Static helpers for a ViewPager that set the current page and swap page-change listeners. Each
 * listener is tracked under a view tag, so a rebind removes the listener it replaces.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.viewpager.widget.ViewPager;

import tags.ViewTags;

public class ViewPagerBindings {
    public static void setOnPageChangeListener(ViewPager view
            , final ViewPager.OnPageChangeListener listener) {
        updatePageChangeListener(view, ViewTags.pageChangeListener, listener);
    }

    public static void setCurrentItem(ViewPager view, int currentItem, Boolean smoothScroll) {
        // Skips the call when the pager is already on that page; a null smoothScroll uses the
        // pager's single-argument setter.
        if (view.getCurrentItem() != currentItem) {
            if (smoothScroll == null) {
                view.setCurrentItem(currentItem);
            } else {
                view.setCurrentItem(currentItem, smoothScroll);
            }
        }
    }

    public static void updatePageChangeListener(ViewPager view, int tag,
                                                 ViewPager.OnPageChangeListener listener){
        // trackListener stores the listener under the tag and returns the one stored before, which
        // is removed first; passing null only removes it.
        final ViewPager.OnPageChangeListener oldListener = ListenerUtil.trackListener(view, listener, tag);
        if (oldListener != null) {
            view.removeOnPageChangeListener(oldListener);
        }
        if (listener != null) {
            view.addOnPageChangeListener(listener);
        }
    }

    public static void setOnPageChangeCallback(ViewPager view, final InverseBindingListener callback) {
        // Wraps the inverse-binding callback so that only page selections report a change. It uses
        // its own tag, so it coexists with a listener set through setOnPageChangeListener.
        final ViewPager.OnPageChangeListener listener = callback == null ? null : new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callback.onChange();
            }
        };
        updatePageChangeListener(view, ViewTags.pageSelectedListener, listener);
    }
}
