/*
 * Draws oil sensor readings as one filled line chart. onCreateView builds an OilReportViewModel
 * for the device from the arguments and hands both it and this fragment to the layout. getChart
 * and getViewModel expose the chart and model to the ReportChartFragment base. renderChart turns
 * each report list into entries, reusing the existing data set on later calls.
 */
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

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.tg.OilSensorReport;
import com.fentevik.motorcycle.databinding.LineChartBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

public class OilReportFragment extends ReportChartFragment<OilSensorReport>{
    private LineChartBinding binding;
    private OilReportViewModel viewModel;

    @Override
    protected void setupChart(LineChart chart){
        super.setupChart(chart);
        // The marker reads the device through a lambda when it is shown, not now, so it picks up
        // the filter model's current device.
        DevicePercentFormatter marker = new DevicePercentFormatter(getContext(), ()->getDevice());
        marker.setChartView(chart);
        chart.setMarker(marker);
            // The left axis is fixed at 0 to 100 whatever the data. It shares the marker's decimal
            // format, so axis labels and marker text agree.
            YAxis left = chart.getAxisLeft();
            left.setAxisMinimum(0);
            left.setAxisMaximum(100);
            left.setValueFormatter(new DecimalValueFormatter(marker.getDecimalFormat()));
    }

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
        Device device = ReportArgs.getDevice(getArguments());
        viewModel = new OilReportViewModel(device);
        binding.setSecondarySeries(viewModel);
        binding.setPrimarySeries(this);
        return binding.getRoot();
    }

    /**
     * X is the item's position, not its time: three reports with values 20, 35 and 50 become
     * points (0,20), (1,35) and (2,50). Returns 0 in every case.
     */
    public int renderChart(LineChart chart, List<OilSensorReport> items){
        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            yVals.add(new Entry(i, items.get(i).getValue()));
        }
        // When the chart already has data, the first data set is updated in place and both the
        // data and the chart are notified, which keeps its styling. Otherwise a new styled set is
        // built.
        boolean dataInitialized = ChartUtils.hasDataSet(chart, yVals);
        if (dataInitialized) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            int mainColor = ContextCompat.getColor(getContext(), R.color.chart_bar);
            LineDataSet set1 = new LineDataSet(yVals, getString(R.string.title_oil));
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighLightColor(mainColor);
            // The vertical highlight uses dashes of 10 with gaps of 5, starting at phase 0.
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawValues(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setColor(mainColor);
            set1.setDrawCircles(false);
            set1.setLineWidth(1f);
            set1.setDrawFilled(true);
            set1.setFillColor(mainColor);
            // Fill alpha is on a 0 to 255 scale, so 51 gives the area under the line about 20
            // percent opacity in the bar color.
            set1.setFillAlpha(51);
            chart.setData(new LineData(set1));
        }
        // Runs on both paths, so every render replays a 300 ms horizontal animation.
        chart.animateX(300);
        return 0;
    }
}
