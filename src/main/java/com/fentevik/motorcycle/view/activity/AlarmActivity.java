/*
 * Shows the saved alarms in a paged pull-to-refresh list, with a selection mode for marking
 * checked alarms read. onCreate builds an AlarmListViewModel and reacts to its observable flags:
 * loadingRefresh ends the refresh animation, and selectionState swaps the adapter's selection
 * tracker and the options menu. The adapter holds viewModel.alarms directly, and binding the last
 * row asks the view model for older alarms. A refresh starts automatically once onCreate has
 * returned, and again when the filter screen returns RESULT_OK for request code 1.
 */
package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.databinding.AlarmListBinding;
import com.fentevik.motorcycle.databinding.BooleanFlagsBinding;
import com.fentevik.motorcycle.databinding.DeprecatedBindingBase;
import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.viewmodel.AlarmListViewModel;

import app.recycler.BindingViewHolder;
import app.recycler.ComplexAdapter;
import app.recycler.ItemSelectionTracker;
import app.recycler.SelectableListAdapter;

import app.util.DividerFactory;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AlarmActivity extends BaseActionBarActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AlarmActivity.class));
    }

    private AlarmListBinding binding;
    private AlarmListViewModel viewModel;
    private boolean initialLoad = true;
    private SelectableListAdapter<AlarmItem.SavedAlarmItem> adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one passed to AlarmFilterActivity.startForResult in
        // onOptionsItemSelected. The alarms list is cleared before autoRefresh, so rows loaded
        // under the previous filter are dropped before the reload.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            viewModel.alarms.clear();
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves that mode. Setting the flag to false fires the
        // selectionState callback, which removes the tracker and rebuilds the menu.
        if (viewModel.selectionState.get()) {
            viewModel.selectionState.set(false);
        } else
            super.onBackPressed();
    }

    /**
     * Handles the select-all and invert buttons. A null tracker means selection mode is off, so
     * the selection is left alone. Loop indices are data positions: with 3 alarms and only row 1
     * checked, invert leaves rows 0 and 2 checked.
     */
    public void onClickView(View view) {
        ItemSelectionTracker tracker = adapter.getSelectionTracker();
        switch (view.getId()) {
            case R.id.btn_all_selection:
                if (tracker != null) {
                    for (int i = 0; i < viewModel.alarms.size(); ++i)
                        tracker.setItemChecked(i, true);
                }
                break;
            case R.id.btn_invert_selection:
                if (tracker != null) {
                    for (int i = 0; i < viewModel.alarms.size(); ++i) {
                        tracker.setItemChecked(i, !tracker.isItemChecked(i));
                    }
                }
                break;
        }
        // Runs for any view id, so changed check states are redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_alarm);

        // Opening the list cancels every pending alarm notification held by the notifier.
        App.getComponent().getAlarmNotifier().cancelAll();

        binding = DataBindingUtil.setContentView(this, R.layout.alarm_activity);

        viewModel = new AlarmListViewModel();
        // A progress dialog follows viewModel.readLoading for the lifecycle of this activity.
        new ProgressDialogBindingHelper(this, viewModel.readLoading).setLifecycleOwner(asLifecycleOwner());

        binding.setViewModel(viewModel);
        binding.setActivity(this);

        // Only the change to false matters: refreshComplete then closes the pull-to-refresh header
        // once loading has finished.
        viewModel.loadingRefresh.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int b) {
                if (!viewModel.loadingRefresh.get()) {
                    binding.refreshLayout.refreshComplete();
                }
            }
        });
        // Entering selection mode installs a new ItemSelectionTracker, so earlier checks are not
        // kept. Leaving sets it to null, and other methods test for that null to tell whether
        // selection mode is on. Invalidating the menu re-runs onCreateOptionsMenu, which switches
        // between the alarm and alarm_editing menus.
        viewModel.selectionState.addOnPropertyChangedCallback(new DeprecatedBindingBase() {
            @Override
            public void onPropertyChanged(Observable sender, int property) {
                if (viewModel.selectionState.get()) {
                    adapter.setSelectionTracker(new ItemSelectionTracker(2));
                } else {
                    adapter.setSelectionTracker(null);
                }
                supportInvalidateOptionsMenu();
            }
        });

        // The loadingMore and hasMoreData checks below stop a second page request while one is
        // running, and stop requests once no more data is left.
        adapter = new SelectableListAdapter<AlarmItem.SavedAlarmItem>(R.layout.item_alarm) {
            @Override public void bindDataViewHolder(BindingViewHolder holder, int position) {
                // Load the next page once the last row is bound
                if (position == getDataCount() - 1 && !viewModel.loadingMore.get() && viewModel.hasMoreData.get()) {
                    viewModel.loadOlderAlarms();
                }
                super.bindDataViewHolder(holder, position);
            }
        };

        // The load-more indicator binds directly to the view model's loadingMore and hasMoreData
        // observables and becomes the adapter header. It is inflated with attachToRoot false
        // because the adapter attaches it.
        BooleanFlagsBinding page_indicator = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_load_more, binding.recyclerView, false);
        page_indicator.setLoading(viewModel.loadingMore);
        page_indicator.setHasMore(viewModel.hasMoreData);

        adapter.setHeaderView(page_indicator.getRoot());
        View footer = new View(this);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        adapter.setFooterView(footer);

        // The adapter shares viewModel.alarms, so clearing or loading in the view model changes
        // the rows. Click positions index this same list.
        adapter.setItems(viewModel.alarms);
        adapter.setOnItemClickListener(new ComplexAdapter.OnItemClickListener() {
            @Override public void onItemClick(ComplexAdapter parent, RecyclerView.ViewHolder view, int position, long itemId) {
                // Details open only outside selection mode. The false argument marks the screen as
                // not opened from a notification.
                if (adapter.getSelectionTracker() == null) {
                    AlarmDetailActivity.start(AlarmActivity.this, viewModel.alarms.get(position).getAlarm(), false);
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(DividerFactory.createInsetDivider(asContext()));

        binding.refreshLayout.setLastUpdateTimeRelateObject(this);
        binding.refreshLayout.setLoadingMinTime(500);
        binding.refreshLayout.setPtrHandler(new PtrListBinder.PtrHandlerAdapter(binding.recyclerView) {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // If a refresh starts during selection mode, it is ended at once. The minimum time
                // drops to 0 so refreshComplete takes effect immediately, then goes back to 500 ms
                // for later refreshes.
                if (!viewModel.selectionState.get()) {
                    viewModel.refreshAlarms();
                } else {
                    binding.refreshLayout.setLoadingMinTime(0);
                    binding.refreshLayout.refreshComplete();
                    binding.refreshLayout.setLoadingMinTime(500);
                }
            }

            // The pull gesture is blocked in selection mode. Otherwise the base handler decides
            // whether the list can be pulled.
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !viewModel.selectionState.get() && super.checkCanDoRefresh(frame, content, header);
            }
        });
        PtrListBinder.configurePtrHeader(binding.refreshLayout);

        // Posting with a zero delay defers the first autoRefresh until after onCreate has
        // returned.
        binding.refreshLayout.postDelayed(this::refreshList, 0);
    }

    private void refreshList() {
        binding.refreshLayout.autoRefresh();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The menu depends on selectionState, and the selectionState callback invalidates the menu
        // whenever that flag changes.
        getMenuInflater().inflate(viewModel.selectionState.get() ?
                R.menu.alarm_editing : R.menu.alarm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_filter uses request code 1, which onActivityResult handles. action_edit turns on
        // selection mode through the observable. action_editing_del passes the checked items to
        // markRead, and does nothing when no tracker exists.
        switch (item.getItemId()){
            case R.id.action_filter:
                AlarmFilterActivity.startForResult(this, 1);
                return true;
            case R.id.action_edit:
                viewModel.selectionState.set(true);
                return true;
            case R.id.action_editing_del:
                ItemSelectionTracker tracker = adapter.getSelectionTracker();
                if (tracker != null)
                    viewModel.markRead(tracker.getCheckedItems());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
