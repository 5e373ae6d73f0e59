/*
 * Shows one page of reminder messages, either expiry or maintenance, chosen by the type argument.
 * The view is inflated in onCreateView, and onActivityCreated, which runs after it, binds that
 * view to lists from a MessageViewModel. The view model is scoped to the host activity, so sibling
 * pages share one instance and one request. Each page then picks only its own list and empty flag.
 */
package com.fentevik.motorcycle.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;

import app.util.DividerFactory;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.RefreshListBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.ui.base.ViewModelBaseActivity;

import app.util2.BundleUtils;

public class MessageListFragment extends ViewModelBaseActivity {
    private RefreshListBinding binding;

    private int type;

    /**
     * Stores the type in the arguments so it survives the fragment being recreated by the system;
     * onCreate reads it back.
     */
    public static MessageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MessageViewModel viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MessageViewModel.class).load();
        ObservableList items;
        ObservableBoolean empty;
        // Any type other than 1, including the default 2, selects the maintenance list and flag.
        if (type != 1) {
            items = viewModel.maintainItems;
            empty = viewModel.maintainEmpty;
        } else {
            items = viewModel.expireItems;
            empty = viewModel.expireEmpty;
        }
        PtrListBinder.bindList(binding, true, new AutoLoadAdapter<>(R.layout.item_alarm), items, empty, viewModel.loader, null);
        binding.recyclerView.addItemDecoration(DividerFactory.createPaddedDivider(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = BundleUtils.getValueOrDefault(getArguments(), "type", 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PtrListBinder.inflatePtrList(inflater, container, false);
        return binding.getRoot();
    }
}
