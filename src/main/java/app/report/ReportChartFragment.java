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

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * 统计图通用界面
 */

public abstract class ReportChartFragment<T extends DatedReportItem> extends ReportFragment {

	/**
	 * Read through a method reference by the X axis formatter, so it sees the current list on each
	 * draw. Entry x values index into this list.
	 */
	private List getItems() {
		return getViewModel().items;
	}

	protected abstract LineChart getChart();

	protected abstract AbstractReportListViewModel<T> getViewModel();

	protected void setupChart(LineChart chart) {
		// 禁止捏合缩放
		chart.setPinchZoom(false);
		// Only horizontal scaling is allowed; the vertical scale stays fixed.
		chart.setScaleXEnabled(true);
		chart.setScaleYEnabled(false);

		chart.setOnChartGestureListener(new ChartGestureAdapter() {
			@Override
			public void c(MotionEvent lastPerformedGesture,
						  h3.b_2.a_2 lastGesture) {
				if (lastGesture != h3.b_2.a_2.SINGLE_TAP) {
					chart.o(null);
				}
			}
		});

		int gridColor = ContextCompat.getColor(getContext(), R.color.grid_gray);
		b3.i_2 xAxis = chart.getXAxis();
		chart.setXAxisRenderer(new GridXAxisRenderer<>(chart));

		xAxis.H(true);
		xAxis.E(1f);
		xAxis.D(Color.BLACK);
		xAxis.L(1f);
		xAxis.K(gridColor);

		xAxis.U(b3.i_2.a_2.BOTTOM);
		xAxis.J(1f);
		//X轴标签格式化器
		xAxis.Q(new ReportTimeAxisFormatter(this::getItems));

		b3.j_2 leftAxis = chart.getAxisLeft();
		chart.setRendererLeftYAxis(new GridYAxisRenderer<>(chart));
		leftAxis.H(true);
		leftAxis.E(1f);
		leftAxis.D(Color.BLACK);
		leftAxis.L(1f);
		leftAxis.K(gridColor);
		leftAxis.h0(b3.j_2.b_2.OUTSIDE_CHART);

		chart.getAxisRight().g(false);
		chart.getLegend().g(false);
		chart.getDescription().g(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getViewModel must already return the model created in the subclass's onCreateView. The
		// model's filterModel is shared with this fragment before loading starts.
		AbstractReportListViewModel<T> viewModel = getViewModel();
		filterModel = viewModel.filterModel;
		viewModel.listViewModel.load();
		setupChart(getChart());
	}

}
