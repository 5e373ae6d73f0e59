/*
 * Shows the maintenance reminder list as a pull-to-refresh list inside a gray container activity
 * titled title_maintain_list. onCreateView gets a MaintainListViewModel scoped to this fragment
 * and starts its load. It then binds the view model through PtrListBinder to an item_alarm adapter
 * with padded dividers.
 */
package com.fentevik.motorcycle.ui.alarm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.util.DividerFactory;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.RefreshListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.ui.base.ViewModelBaseActivity;
import com.fentevik.motorcycle.ui.base.container.GrayContainerActivity;

public class MaintainListFragment extends ViewModelBaseActivity {

    public static void open(Context context) {
        GrayContainerActivity.Companion.launchWithArguments(context, R.string.title_maintain_list, MaintainListFragment.class, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // load() returns early once loaded, so recreating the view reuses the retained view model
        // and its list instead of fetching again.
        MaintainListViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(MaintainListViewModel.class).load();
        RefreshListBinding binding = PtrListBinder.inflateAndBind(inflater, container, false, true, new AutoLoadAdapter<>(R.layout.item_alarm), viewModel);
        binding.recyclerView.addItemDecoration(DividerFactory.createPaddedDivider(getContext()));
        return binding.getRoot();
    }
}
