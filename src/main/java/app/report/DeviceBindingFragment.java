/*
 * Base for chart screens that nest a subclass layout inside a shared chart frame. onCreateView
 * inflates the frame, builds a TimeRangeViewModel from the device argument, and inflates the
 * subclass layout into the frame's container. It then creates the subclass view model from that
 * range model and registers it as the range model's listener, so range refreshes reach it.
 * onDestroyView disposes that listener.
 */
package app.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util2.BundleUtils;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.BaseChartBinding;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;
import com.fentevik.motorcycle.widget.ActionBarPlus;

public abstract class DeviceBindingFragment<VM extends LoadStateViewModel, BINDING extends ViewDataBinding> extends BaseFragment {
    protected VM viewModel;
    protected TimeRangeViewModel rangeModel;
    protected BINDING contentBinding;
    protected BaseChartBinding fragmentBinding;

    /**
     * Stores the device under the same "arg_device" key that onCreateView reads back.
     */
    public static Bundle newArguments(Device device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_device", device);
        return bundle;
    }

    /**
     * Hook for subclasses that need their own range model. The device is null when the argument
     * was absent.
     */
    protected TimeRangeViewModel createRangeModel(Device device) {
        return new TimeRangeViewModel(device);
    }

    protected abstract VM createViewModel(TimeRangeViewModel rangeModel);

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false);
        rangeModel = createRangeModel(BundleUtils.getValueOrDefault(getArguments(), "arg_device", null));
        fragmentBinding.setViewModel(rangeModel);
        // Passing true attaches the content layout to frameContainer, so only the outer root is
        // returned.
        contentBinding = DataBindingUtil.inflate(inflater, layoutId(), fragmentBinding.frameContainer, true);
        viewModel = createViewModel(rangeModel);
        // data binding variable ids of the content layout
        contentBinding.setVariable(68, viewModel);
        contentBinding.setVariable(66, this);
        // Must follow createViewModel so that refresh on the range model has a target.
        // onDestroyView also relies on this field being set.
        rangeModel.setListener(viewModel);
        // Casts the host, so this fragment must live in an AppCompatActivity.
        ActionBarPlus.clearSystemActionBarShadow((AppCompatActivity) getActivity());
        ActionBarPlus.setDefaultShadow(fragmentBinding.tabLayout, true);
        return fragmentBinding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        rangeModel.refresher.dispose();
    }
}
