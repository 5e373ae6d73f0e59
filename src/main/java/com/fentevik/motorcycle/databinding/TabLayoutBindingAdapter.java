/*
 * Static helpers linking a TabLayout to binding expressions. bindTabListeners merges three
 * optional callbacks and an inverse-binding change callback into one OnTabSelectedListener. It
 * keeps a single such listener per TabLayout by tracking it in a view tag. selectTab moves the
 * selection to a position unless that position is already selected.
 */
package com.fentevik.motorcycle.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import com.google.android.material.tabs.TabLayout;

import cn.selrora.tracker.R;

import logging.LogForest;
import logging.Logger;

public class TabLayoutBindingAdapter {

    private static final Logger logger = LogForest.instance;

    /**
     * Any argument callback may be null and is then skipped. Only a selection fires
     * changeCallback, so a two-way bound position updates on select, not on unselect or reselect.
     */
    public static void bindTabListeners(final TabLayout bottomNavView, final TabSelectedListener selectedListener, final TabUnselectedListener unselectedListener, final TabReselectedListener reselectedListener, final InverseBindingListener changeCallback) {
        final TabLayout.OnTabSelectedListener itemSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab item) {
                logger.info("onTabSelected %d", item.getPosition());
                if (selectedListener != null) {
                    selectedListener.onTabSelected(item);
                }
                if (changeCallback != null) {
                    changeCallback.onChange();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab item) {
                logger.info("onTabUnselected %d", item.getPosition());
                if (unselectedListener != null) {
                    unselectedListener.onTabUnselected(item);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab item) {
                logger.info("onTabReselected %d", item.getPosition());
                if (reselectedListener != null) {
                    reselectedListener.onTabReselected(item);
                }
            }
        };
        // trackListener stores the new listener under the tag id and returns the one stored
        // before. Removing that one keeps repeated bindings from stacking listeners that would
        // fire every callback more than once.
        bottomNavView.addOnTabSelectedListener(itemSelectedListener);
        // Replace the listener registered by an earlier binding, if any
        TabLayout.OnTabSelectedListener oldListener = ListenerUtil.trackListener(bottomNavView, itemSelectedListener, R.id.tag_tab_selected_listener);
        if (oldListener != null) {
            bottomNavView.removeOnTabSelectedListener(oldListener);
        }
    }

    public static void selectTab(TabLayout bottomNavView, int position) {
        // Returning early when the position already matches means a value written back through the
        // inverse binding triggers no further tab events.
        int current = bottomNavView.getSelectedTabPosition();
        if (current == position) {
            return;
        }
        TabLayout.Tab menuItem = bottomNavView.getTabAt(position);
        // getTabAt returns null for an out-of-range position, which is silently ignored.
        if (menuItem != null) {
            menuItem.select();
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(TabLayout.Tab menuItem);
    }

    interface TabUnselectedListener {
        void onTabUnselected(TabLayout.Tab menuItem);
    }

    interface TabReselectedListener {
        void onTabReselected(TabLayout.Tab menuItem);
    }
}
