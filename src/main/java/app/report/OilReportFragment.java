package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.chart.ChartUtils;
import app.chart.DecimalValueFormatter;

import cn.selrora.tracker.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.tg.OilSensorReport;
import com.fentevik.motorcycle.databinding.LineChartBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Oil sensor chart for one device. The view model starts on the current day.
 */
public class OilReportFragment extends ReportChartFragment<OilSensorReport>{
    private LineChartBinding binding;
    private OilReportViewModel viewModel;

    @Override
    protected void setupChart(LineChart chart){
        super.setupChart(chart);
        // The marker reads the device through a supplier at display time, so it follows the
        // filter's current device rather than the one present at setup.
        DevicePercentFormatter marker = new DevicePercentFormatter(getContext(), ()->getDevice());
        marker.setChartView(chart);
        chart.setMarker(marker);
            b3.a_2 left = chart.getAxisLeft();
            left.G(0);
            left.F(100);
            // The axis formatter reuses the marker's decimal format, so axis labels and marker
            // values are written alike.
            left.Q(new DecimalValueFormatter(marker.getDecimalFormat()));
    }

    /**
     * Valid only after onCreateView has set viewModel. An earlier call throws
     * NullPointerException.
     */
    private Device getDevice() {
        return viewModel.filterModel.device.get();
    }

    @Override protected AbstractReportListViewModel<OilSensorReport> getViewModel() {
        return viewModel;
    }

    @Override
    protected LineChart getChart() {
        return binding.chart;
    }

    public static void start(Context context, Device device) {
        SimpleFragmentContainerActivity.startFragmentWithArgs(context, R.string.title_oil, OilReportFragment.class, ReportArgs.newArguments(device));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_oil, container, false);
        // Null when the bundle carries no device.
        Device device = ReportArgs.getDevice(getArguments());
        viewModel = new OilReportViewModel(device);
        binding.setModel(viewModel);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Each report becomes an entry at its list index, so x is the position, not a time. The list
     * order is the order drawn.
     */
    public int renderChart(LineChart chart, List<OilSensorReport> items){
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            yVals.add(new Entry(i, items.get(i).getValue()));
        }
        // An existing data set is reused and only its entries are replaced. Styling from the else
        // branch therefore stays, and runs only on the first call.
        boolean dataInitialized = ChartUtils.hasDataSet(chart, yVals);
        if (dataInitialized) {
            c3.j_2 set1 = (c3.j_2) ((c3.i_2) chart.getData()).e(0);
            set1.U0(yVals);
            ((c3.i_2) chart.getData()).s();
            chart.v();
        } else {
            int mainColor = ContextCompat.getColor(getContext(), R.color.chart_bar);
            c3.j_2 set1 = new c3.j_2(yVals, getString(R.string.title_oil));
            set1.P0(true);
            set1.W0(mainColor);
            set1.X0(10f, 5f, 0f);
            set1.x0(false);
            set1.O0(false);
            set1.d1(c3.j_2.a_2.LINEAR);
            set1.L0(mainColor);
            set1.c1(false);
            set1.b1(1f);
            set1.Y0(true);
            set1.a1(mainColor);
            set1.Z0(51);
            chart.setData(new c3.i_2(set1));
        }
        // Always returns 0, whichever branch ran.
        chart.f(300);
        return 0;
    }
}
