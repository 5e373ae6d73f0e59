package com.fentevik.motorcycle.ui.fence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.FenceWithBinding;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.AddFenceBindingParams;
import com.fentevik.motorcycle.data.api.tg.GetFencesForDeviceIdParams;
import com.fentevik.motorcycle.databinding.RecyclerBindingAdapters;
import com.fentevik.motorcycle.databinding.TrackListBinding;

import java.util.List;

import app.recycler.MultiTypeRegistry;
import app.util.ErrorMessages;
import app.util.RxErrorUtil;
import setting.SettingViewModel;

/**
 * The fences of one device, opened from the device's action menu with the device as extra "device".
 * Each row's two check boxes are the fence's alarm types for the device; a change is saved through
 * fencebind/add.
 */
public class DeviceBindFenceActivity extends BaseActivity {
    private final ObservableArrayList<SettingViewModel> items = new ObservableArrayList<>();
    private Device device;

    public static void start(Context context, Device device) {
        Intent intent = new Intent(context, DeviceBindFenceActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_fence);
        device = getIntent().getParcelableExtra("device");
        TrackListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fence_manage_add);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerBindingAdapters.bindRecyclerView(binding.recyclerView, items,
                new MultiTypeRegistry<SettingViewModel>().register(SettingViewModel.class, R.layout.item_device_bind_fence), null, this, 0);
        App.getComponent().getTgService().getFencesForDevice(new GetFencesForDeviceIdParams(device.getDeviceId()))
                .map(RowsWrapper::getRows)
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(this::show, ErrorMessages::reportAndShowError);
    }

    private void show(List<FenceWithBinding> fences) {
        items.clear();
        for (FenceWithBinding fence : fences) {
            SettingViewModel model = new SettingViewModel(fence, fence.getFenceBinding().getAlarmType());
            model.flags.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    save(fence, model.flags.get());
                }
            });
            items.add(model);
        }
    }

    private void save(FenceWithBinding fence, int flags) {
        AddFenceBindingParams params = new AddFenceBindingParams(fence.getId(), device.getCarId(), device.getDeviceId(),
                flags, fence.getFenceBinding().getRuleId());
        io.reactivex.Observable.fromCallable(() -> App.getComponent().getTgService().addFenceBinding(params).execute().body())
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(RxErrorUtil::noopConsumer, ErrorMessages::reportAndShowError);
    }
}
