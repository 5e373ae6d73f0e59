/*
 * Abstract screen that inflates a tab-and-pager layout through data binding. Once the activity is
 * created, it connects a subclass-supplied PagerAdapter to the pager and links the tab layout to
 * that pager.
 */
package com.fentevik.motorcycle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.TabPagerBinding;

public abstract class PagerFragment extends ViewModelBaseActivity {

    protected TabPagerBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set binding, so createAdapter is called once for each
        // activity creation.
        binding.pager.setAdapter(createAdapter());
        // The true flag makes the tabs follow later changes in the adapter's data.
        binding.tabLayout.setupWithViewPager(binding.pager, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TabPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pager, container, false);
        return binding.getRoot();
    }

    protected abstract PagerAdapter createAdapter();
}
