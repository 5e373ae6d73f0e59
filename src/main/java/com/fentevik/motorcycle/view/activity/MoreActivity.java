/*
 * Shows a grid of actions for one device passed in the launch intent, with a device info entry and
 * a snapshot entry in the options menu. onCreate leaves with a toast if no device was given;
 * otherwise it binds a DeviceActionMenu view model to the recycler layout. Listeners adjust
 * overscroll by whether the list reaches the bottom of its parent and toggle the action bar shadow
 * once the first item scrolls out of view. A span lookup makes feature buttons single cells and
 * all other rows full width.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtil;
import app.util.WindowInsetsUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.RecyclerBinding;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.device.DeviceInfoFragment;
import com.fentevik.motorcycle.viewmodel.DeviceActionMenu;
import com.fentevik.motorcycle.widget.ActionBarPlus;

import app.snapshot.DeviceSnapshotFragment;

public class MoreActivity extends BaseActionBarActivity {

    private DeviceActionMenu viewModel;

    private boolean atScrollTop = true;

    private static void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Overscroll glow is enabled only when the list's bottom edge reaches the parent's height,
        // meaning its content fills or overflows the space.
        if (bottom >= ((ViewGroup)view.getParent()).getHeight()) {
            view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        } else {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public static void launch(Context context, Device device) {
        Intent intent = new Intent(context, MoreActivity.class);
        // The same key is read back in onCreate; a launch without it ends the activity at once.
        intent.putExtra("arg_drive", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarTranslucent(false);
        super.onCreate(savedInstanceState);
        Device device = getIntent().getParcelableExtra("arg_drive");
        // Leaves before any layout is set, so nothing below runs without a device.
        if (device == null) {
            LogUtil.showToastRes(this, R.string.code_unknown);
            LogUtil.logAppInfo("start MoreActivity failed, must have device. (intent=%s)", getIntent());
            finish();
            return;
        }

        setTitle(R.string.title_more);

        RecyclerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_more);
        viewModel = new DeviceActionMenu(device, this);
        binding.setViewModel(viewModel);
        // Pending bindings run at once so the adapter and layout manager exist before the
        // listeners and span lookup are attached.
        binding.executePendingBindings();

        binding.recyclerView.addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                        -> onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean scrolled = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
                // The shadow is set or cleared only when the computed state differs from the
                // stored one, so repeated scroll events make no repeated calls.
                if (atScrollTop != scrolled) {
                    if (scrolled) {
                        ActionBarPlus.setSystemActionBarShadow(MoreActivity.this);
                    } else {
                        ActionBarPlus.clearSystemActionBarShadow(MoreActivity.this);
                    }
                    atScrollTop = scrolled;
                }
            }
        });

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize(int position) {
                            //noinspection ConstantConditions
                            return binding.recyclerView.getAdapter().getItemViewType(position) == R.layout.item_feature_btn ?
                                    1 : gridManager.getSpanCount();
                        }
                    }
            );
        }

        WindowInsetsUtil.applyNavBarColor(getWindow(), binding.recyclerView);
        // Starts without a shadow because the list begins at its top.
        ActionBarPlus.clearSystemActionBarShadow(this);
        // Replaces the earlier generic title with the device name once the view model holds the
        // device.
        setTitle(viewModel.getDevice().getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_console_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more_console_menu:
                DeviceInfoFragment.show(this, viewModel.getDevice());
                break;
            case R.id.snapshot_menu:
                DeviceSnapshotFragment.start(this, viewModel.getDevice());
                break;
        }
        // Both menu actions use the device held by the view model, and the result of the base
        // class is still returned.
        return super.onOptionsItemSelected(item);
    }
}
