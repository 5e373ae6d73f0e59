/*
 * Shows stored media as a two-tab pager, with images first and videos second, inside a container
 * activity that has no action bar. The pager adapter builds each page fragment from a class in one
 * array and takes its title from a string resource at the same index in another. Back presses are
 * passed on to whichever child fragment can handle them.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.base.PagerFragment;
import com.fentevik.motorcycle.ui.base.container.BackHandler;
import com.fentevik.motorcycle.ui.base.container.NoActionBarContainerActivity;

public class MediaTabsFragment extends PagerFragment implements BackHandler {
    
    /**
     * Parallel to TAB_CLASSES. getCount reads this array's length, and getItem indexes TAB_CLASSES
     * with the same position, so both arrays must keep the same length and order.
     */
    private static final int[] TAB_TITLES = {
            R.string.title_image,
            R.string.title_video,
    };

    private static final Class[] TAB_CLASSES = {
            FileFragment.ImageFragment.class,
            FileFragment.VideoFragment.class,
    };

    public static void start(Context context) {
        NoActionBarContainerActivity.Companion.launch(context, R.string.empty, MediaTabsFragment.class);
    }

    @Override
    public boolean handleBackPress() {
        return BackHandler.Companion.canHandleBack(getChildFragmentManager());
    }

    @Override
    protected PagerAdapter createAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public Fragment getItem(int position) {
                return Fragment.instantiate(getContext(), TAB_CLASSES[position].getName());
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        };
    }
}
