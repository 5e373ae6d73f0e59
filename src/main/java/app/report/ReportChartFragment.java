/*
 * Base for report screens drawn as line charts. Subclasses supply the chart and an
 * AbstractReportListViewModel. onViewCreated takes the filter model, starts loading and then
 * styles the chart. X-axis labels come from ReportTimeAxisFormatter, which pulls the view model's
 * current items through getItems. Subclasses extend setupChart to add markers or axis formats, as
 * TemperatureReportFragment does after calling this version.
 */
package app.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chart.ChartGestureAdapter;
import app.chart.GridXAxisRenderer;
import app.chart.GridYAxisRenderer;
import app.chart.ReportTimeAxisFormatter;

import cn.selrora.tracker.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * 统计图通用界面
 */

public abstract class ReportChartFragment<T extends DatedReportItem> extends ReportFragment {

	/**
	 * Returns the view model's list field directly, so the axis formatter sees whatever items are
	 * loaded when it runs.
	 */
	private List getItems() {
		return getViewModel().items;
	}

	protected abstract LineChart getChart();

	protected abstract AbstractReportListViewModel<T> getViewModel();

	protected void setupChart(LineChart chart) {
		// 禁止捏合缩放
		chart.setPinchZoom(false);
		// Only horizontal zoom is allowed; the y scale stays fixed.
		chart.setScaleXEnabled(true);
		chart.setScaleYEnabled(false);

		chart.setOnChartGestureListener(new ChartGestureAdapter() {
			@Override
			public void onChartGestureEnd(MotionEvent lastPerformedGesture,
						  ChartTouchListener.ChartGesture lastGesture) {
				// Any gesture other than a single tap, such as a drag or a zoom, clears the
				// highlight, so a marker does not stay on a point the user has moved away from.
				if (lastGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
					chart.highlightValues(null);
				}
			}
		});

		int gridColor = ContextCompat.getColor(getContext(), R.color.grid_gray);
		XAxis xAxis = chart.getXAxis();
		chart.setXAxisRenderer(new GridXAxisRenderer<>(chart));

		xAxis.setDrawAxisLine(true);
		xAxis.setAxisLineWidth(1f);
		xAxis.setAxisLineColor(Color.BLACK);
		xAxis.setGridLineWidth(1f);
		xAxis.setGridColor(gridColor);

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Granularity 1 keeps labels on whole x values, matching item indexes.
		xAxis.setGranularity(1f);
		//X轴标签格式化器
		xAxis.setValueFormatter(new ReportTimeAxisFormatter(this::getItems));

		YAxis leftAxis = chart.getAxisLeft();
		chart.setRendererLeftYAxis(new GridYAxisRenderer<>(chart));
		leftAxis.setDrawAxisLine(true);
		leftAxis.setAxisLineWidth(1f);
		leftAxis.setAxisLineColor(Color.BLACK);
		leftAxis.setGridLineWidth(1f);
		leftAxis.setGridColor(gridColor);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		chart.getAxisRight().setEnabled(false);
		chart.getLegend().setEnabled(false);
		chart.getDescription().setEnabled(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AbstractReportListViewModel<T> viewModel = getViewModel();
		// The filter model is taken from the view model before loading starts. setupChart comes
		// last and needs getChart, which subclasses fill from the binding they create in
		// onCreateView.
		filterModel = viewModel.filterModel;
		viewModel.listViewModel.load();
		setupChart(getChart());
	}

}
