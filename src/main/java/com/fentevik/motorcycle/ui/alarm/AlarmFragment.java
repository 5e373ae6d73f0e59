/*
 * Shows reminder messages as two pager tabs, each a MessageListFragment for one type taken from
 * tabTypes. open() starts a container activity with an empty title and the requested type in the
 * arguments. onCreate reads that type back, defaulting to 1, and onActivityCreated, which runs
 * later, turns it into the tab to select.
 */
package com.fentevik.motorcycle.ui.alarm;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.util2.ArrayUtils;
import app.util2.BundleBuilder;
import app.util2.BundleUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.PagerFragment;
import com.fentevik.motorcycle.ui.base.container.GrayNoActionBarContainerActivity;

public class AlarmFragment extends PagerFragment {
    public static void open(Context context, int type) {
        GrayNoActionBarContainerActivity.Companion.launchWithArguments(context,
                R.string.empty, AlarmFragment.class, new BundleBuilder().putInt("type", type).getBundle());
    }

    /**
     * Parallel to tabTitles: index i of both arrays describes the same tab, so both must keep the
     * same length and order, since getCount uses one and getPageTitle indexes the other.
     */
    private static final int[] tabTypes = {1, 2};
    private static final int[] tabTitles = {R.string.title_message_expire, R.string.title_message_maintain};

    private int type;

    @Override
    protected PagerAdapter createAdapter() {
        return new AlarmPagerAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Example: type 2 is found at index 1, so the second tab is shown.
        int position = ArrayUtils.indexOf(tabTypes, type);
        // an unknown type falls back to the second tab
        binding.pager.setCurrentItem(position == -1 ? 1 : position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = BundleUtils.getValueOrDefault(getArguments(), "type", 1);
    }

    private class AlarmPagerAdapter extends FragmentPagerAdapter {
        public AlarmPagerAdapter() {
            // Uses the child fragment manager so the page fragments are owned by this fragment
            // rather than by the activity.
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return tabTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return AlarmFragment.this.getString(tabTitles[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return MessageListFragment.newInstance(tabTypes[position]);
        }
    }
}
