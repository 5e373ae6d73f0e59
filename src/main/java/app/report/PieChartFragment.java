/*
 * Base for pie chart screens that show labelled values as percentage slices. onCreateView gets the
 * PieChartViewModel subclass named in the arguments through a factory that passes in the device,
 * and binds it and this fragment to the layout. onViewCreated then styles the chart. bindPieData
 * turns each loaded item into a slice, building the data set on first use and updating it
 * afterwards, and publishes the legend entries to the view model.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;


import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.fentevik.motorcycle.data.api.model.PieData;
import com.fentevik.motorcycle.databinding.PieChartListBinding;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PieChartFragment<ITEM extends PieData> extends BaseFragment {
    private PieChartListBinding binding;
    private PieChartViewModel viewModel;

    private void setupChart(PieChart chart) {
        // Percent mode, together with the PercentFormatter set in bindPieData, shows slices as
        // shares: values 3 and 1 read as 75 % and 25 %.
        chart.setUsePercentValues(true);
        chart.setDrawEntryLabels(false);
        float padding = 10;
        chart.setExtraOffsets(padding, padding, padding, 15f);
        chart.getDescription().setEnabled(false);
        // The built-in legend is hidden; bindPieData publishes its entries through the view model
        // instead.
        chart.getLegend().setEnabled(false);
    }

    protected abstract int[] getPieColors();

    public int bindPieData(List<? extends PieData> alarmDatas){
        PieChart chart = binding.pieChart;
        Context context = getContext();
        List<PieEntry> entries = new ArrayList<>();
        for (PieData pieData : alarmDatas) {
            entries.add(new PieEntry(pieData.getValue(), pieData.getLabel()));
        }
        // A missing data set means this is the first call, so the set is created with colors and
        // text styling. Later calls only swap the values and notify the data and the chart,
        // keeping that styling.
        if (chart.getData() == null || chart.getData().getDataSet() == null){
            PieDataSet dataSet = new PieDataSet(entries, null);
            dataSet.setColors(getPieColors());
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            ChartData<IPieDataSet> data = new com.github.mikephil.charting.data.PieData(dataSet);
            data.setValueTextSize(11f);
            data.setValueTextColor(ContextCompat.getColor(context, R.color.white));
            data.setValueFormatter(new PercentFormatter());
            chart.setData((com.github.mikephil.charting.data.PieData) data);
        } else {
            ((PieDataSet) chart.getData().getDataSet()).setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }

        chart.animateY(1000, Easing.EaseInOutQuad);
        // Read after the data is set, so the entries match the current slices and their colors.
        viewModel.legendItems.set(Arrays.asList(chart.getLegend().getEntries()));
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_chart_pie, container, false);
        // The provider is scoped to this fragment, so the same view model is returned across
        // recreation. The class from the arguments must be a PieChartViewModel subclass with a
        // public Device constructor, or the factory throws.
        viewModel = new ViewModelProvider(this, new PieChartViewModel.DeviceViewModelFactory(ChartContainerFragment.getDevice(args)))
                .get((Class<PieChartViewModel>) ChartContainerFragment.getViewModelClass(args));
        binding.setChartItem(this);
        binding.setChartCategory(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling waits until the view exists and binding.pieChart has been inflated.
        setupChart(binding.pieChart);
    }
}
