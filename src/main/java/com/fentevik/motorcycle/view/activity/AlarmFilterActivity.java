/*
 * Lists alarm types so the user can toggle them, in one of two modes. A plain start or
 * startForResult uses the receive_alarm title. select_mode, started from a fragment with
 * preselected type ids, uses the alarm_select title. The view model reports progress through
 * saveStatus, which drives a progress dialog, and it also emits chosen lists through
 * getFilterResult. Status 3 and each emitted list both end the activity with RESULT_OK, the latter
 * carrying the ids under "alarmTypes".
 */
package com.fentevik.motorcycle.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.AlarmType;
import com.fentevik.motorcycle.databinding.RecyclerListBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.viewmodel.AlarmTypeFilterViewModel;

import app.recycler.ComplexAdapter;
import app.recycler.DividerItemDecoration;
import app.recycler.SelectableListAdapter;

import app.util.EventObserver;
import app.util.LogUtil;

import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmFilterActivity extends BaseActionBarActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AlarmFilterActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AlarmFilterActivity.class), requestCode);
    }

    /**
     * Sends the current type ids and select_mode true, and the result goes back to the fragment
     * under the same request code.
     */
    public static void startForResultFromFragment(Fragment fragment, List<Integer> alarmTypes, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(),
                AlarmFilterActivity.class).putIntegerArrayListExtra("alarmTypes",
                CollectionUtils.toArrayList(alarmTypes))
                .putExtra("select_mode", true), requestCode);
    }

    private ProgressDialog progressDialog;
    private SelectableListAdapter<AlarmType> adapter;
    private AlarmTypeFilterViewModel viewModel;

    private void finishWithResult(List<Integer> types) {
        // The result reuses the "alarmTypes" key that the input extra uses.
        setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("alarmTypes",
                CollectionUtils.toArrayList(types)));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean selectMode = getIntent().getBooleanExtra("select_mode", false);
        // When the extra is absent, getIntegerArrayListExtra returns null, and that null is passed
        // to the view model unchanged.
        ArrayList<Integer> alarmTypes = getIntent().getIntegerArrayListExtra("alarmTypes");

        setTitle(selectMode ? R.string.title_alarm_select : R.string.receive_alarm);
        RecyclerListBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_alarm_filter);
        binding.setViewModel(viewModel = new AlarmTypeFilterViewModel(selectMode, alarmTypes));

        adapter = new SelectableListAdapter<>(R.layout.item_alarm_filter);
        // The adapter shares viewModel.alarmTypes, so toggling by position in the view model
        // updates the rows it shows.
        adapter.setItems(viewModel.alarmTypes);
        adapter.setOnItemClickListener(new ComplexAdapter.OnItemClickListener() {
            @Override public void onItemClick(ComplexAdapter parent, RecyclerView.ViewHolder view, int position, long itemId) {
                viewModel.toggleAlarmType(position);
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, -1));

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.uploading);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
            }
        });

        viewModel.saveStatus.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int b) {
                // Status 1 shows the dialog. Status 2 shows a failure toast and dismisses it.
                // Status 3 dismisses it and finishes with RESULT_OK but no data, and for request
                // code 1 that makes AlarmActivity reload. Any other value is ignored.
                switch (viewModel.saveStatus.get()) {
                    case 1:
                        progressDialog.show();
                        break;
                    case 2:
                        LogUtil.showToastRes(AlarmFilterActivity.this, R.string.upload_failed);
                        progressDialog.dismiss();
                        break;
                    case 3:
                        progressDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });
        // Each event emitted by getFilterResult while the activity is alive ends it through
        // finishWithResult.
        viewModel.getFilterResult().observe(asLifecycleOwner(), new EventObserver<>(this::finishWithResult));
    }

    @Override protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        // cancelLoad then stops any work still running in the view model.
        progressDialog.dismiss();
        super.onDestroy();
        viewModel.cancelLoad();
    }
}
