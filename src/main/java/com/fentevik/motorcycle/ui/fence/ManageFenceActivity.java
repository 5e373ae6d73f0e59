package com.fentevik.motorcycle.ui.fence;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.FenceWithDeviceNames;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.DeleteFenceParams;
import com.fentevik.motorcycle.databinding.RecyclerBindingAdapters;
import com.fentevik.motorcycle.databinding.ActivityFenceManageBinding;

import java.util.List;

import app.recycler.MultiTypeRegistry;
import app.util.ErrorMessages;
import app.util.RxErrorUtil;
import fence.FenceItemModel;
import io.reactivex.Observable;

/**
 * The fence management screen, opened from the drawer: the user's fences from fence/get. A click
 * edits a fence, a long click deletes it once confirmed, the add item starts a new one.
 */
public class ManageFenceActivity extends BaseActivity {
    private final ObservableArrayList<FenceItemModel> items = new ObservableArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_fence_manage);
        ActivityFenceManageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fence_manage);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerBindingAdapters.bindRecyclerView(binding.recyclerView, items,
                new MultiTypeRegistry<FenceItemModel>().register(FenceItemModel.class, R.layout.item_fence_manage), null, this, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fence_manage, menu);
        return true;
    }

    /** The add item opens the editor on a new fence. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fence_manage_add) {
            EditFenceActivity.start(this, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        App.getComponent().getTgService().getFencesWithDeviceNames()
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(this::show, ErrorMessages::reportAndShowError);
    }

    private void show(List<FenceWithDeviceNames> fences) {
        items.clear();
        for (FenceWithDeviceNames fence : fences) {
            items.add(new FenceItemModel(fence, v -> EditFenceActivity.start(this, fence), v -> confirmDelete(fence)));
        }
    }

    private boolean confirmDelete(FenceWithDeviceNames fence) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_delete)
                .setPositiveButton(R.string.ok, (dialog, which) -> delete(fence))
                .show();
        return true;
    }

    private void delete(FenceWithDeviceNames fence) {
        Observable.fromCallable(() -> App.getComponent().getTgService().deleteFence(new DeleteFenceParams(fence.getId())).execute().body())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(result -> load(), ErrorMessages::reportAndShowError);
    }
}
