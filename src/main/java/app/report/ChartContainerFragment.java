/*
 * Hosts a chart fragment inside a filter container layout and binds that layout to the chart view
 * model's data loader. The fragment class, view model class and device all travel in the argument
 * bundle that createArguments builds. Class entries that are missing fall back to the speed chart
 * defaults. Setting filterModel here lets the inherited filter menu and filter callback drive the
 * chart.
 */
package app.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.FrameSpaceBinding;
import com.fentevik.motorcycle.ui.analyze.SpeedChartLayoutViewModel;

import app.util2.BundleUtils;

public class ChartContainerFragment extends ReportFragment {
    private FrameSpaceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_condition_container, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        Device device = getDevice(args);

        final FragmentManager fragmentManager = getChildFragmentManager();
        final String contentFragmentTag = ".content-fragment";
        // Looking up the child by tag first reuses a fragment restored after recreation. Without
        // this check a second content fragment would be added on top of it.
        Fragment fragment = fragmentManager.findFragmentByTag(contentFragmentTag);

        if (fragment == null) {
            Class<? extends Fragment> fragmentClass = getFragmentClass(args);
            fragment = Fragment.instantiate(getContext(), fragmentClass.getName(), args);
            fragmentManager.beginTransaction().add(R.id.chart_container, fragment, contentFragmentTag).commit();
        }

        Class<? extends PieChartViewModel> viewModelClass = getViewModelClass(args);
        // The view model is scoped to the content fragment, not to this container, so a provider
        // on that fragment asking for the same class gets this same instance. The factory supplies
        // the device.
        PieChartViewModel viewModel = new ViewModelProvider(fragment, new PieChartViewModel.DeviceViewModelFactory(device))
                .get(viewModelClass);

        // This lets the inherited onFilterConfirmed and filter menu act on the chart's data
        // loader.
        filterModel = viewModel.dataLoader;
        binding.setViewModel(filterModel);
    }

    static Class<? extends PieChartViewModel> getViewModelClass(Bundle args) {
        return BundleUtils.getValueOrDefault(args, "viewModelClass", SpeedChartLayoutViewModel.class);
    }

    static Class<? extends Fragment> getFragmentClass(Bundle args) {
        return BundleUtils.getValueOrDefault(args, "fragmentClass", SpeedAnalyzeFragment.class);
    }

    static Device getDevice(Bundle args) {
        // With no arguments this returns null, and the null device is then handed to the view
        // model factory.
        return args != null ? args.<Device>getParcelable("device") : null;
    }

    /**
     * The keys written here must match those read by the static getters above.
     */
    static Bundle createArguments(Class<? extends Fragment> cls, Class<? extends PieChartViewModel> viewModel, Device device) {
        Bundle result = new Bundle();
        result.putParcelable("device", device);
        result.putSerializable("fragmentClass", cls);
        result.putSerializable("viewModelClass", viewModel);
        return result;
    }
}
