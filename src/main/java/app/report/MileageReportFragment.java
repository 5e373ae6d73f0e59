/*
 * Shows distance per period as a bar chart. onViewCreated styles the chart once, then showItems
 * turns each IMileageData into a bar whose x is its list index and whose height is its value times
 * the display unit's width. Bars and x labels share the index mapping of toChartX and toIndex, so
 * DateAxisFormatter can find the item behind any label in viewModel.items. Label text depends on
 * the range held in rangeModel, and a date is shortened when it repeats the month or year of the
 * label before it. The formatter reads viewModel.items each time a label is drawn, so labels
 * follow the latest list.
 */
package app.report;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chart.BarXAxisRenderer;
import app.chart.BarYAxisRenderer;
import app.chart.ChartMarkerView;
import app.chart.ChartUtils;
import app.chart.DecimalAxisFormatter;
import app.util.ItemLabel;
import app.util.LogUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.IMileageData;
import com.fentevik.motorcycle.databinding.ChartBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerWhiteActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 里程报表
 */

public class MileageReportFragment extends ReportListFragment<IMileageData,
		MileageViewModel, ChartBinding> {

	/**
	 * Display distance unit: its text is appended to the marker and y-axis patterns, and its width
	 * is the factor applied to each mileage value.
	 */
	private ItemLabel distanceUnit;

	//绘制周，月，年坐标轴的日期
	private DateAxisFormatter formatter;

	private void styleChart(BarChart mChart) {
		mChart.setDrawBarShadow(false);
		mChart.setDrawValueAboveBar(true);
		mChart.setDrawGridBackground(false);
		// Scaling, pinch zoom and double-tap zoom are all off, so the bars stay at their laid-out
		// positions.
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(false);
		mChart.setDoubleTapToZoomEnabled(false);

		// distanceUnit is set only here but read by showItems, so styleChart must run before the first
		// showItems. It runs in onViewCreated.
		distanceUnit = App.getComponent().getDisplayFormatter().getDistanceUnit();

		// The marker and the y labels share one pattern; for example, a unit text of "km" would
		// give "0.0km".
		String format = "0.0" + distanceUnit.text;
		MarkerView mv = new ChartMarkerView(getContext(), format);
		mv.setChartView(mChart);
		mChart.setMarker(mv);

		int gridColor = ContextCompat.getColor(getContext(), cn.selrora.tracker.R.color.grid_gray);
		XAxis xAxis = mChart.getXAxis();
		mChart.setXAxisRenderer(new BarXAxisRenderer(mChart));

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(true);
		xAxis.setGridLineWidth(1f);
		xAxis.setGridColor(gridColor);
		xAxis.setDrawAxisLine(true);
		xAxis.setAxisLineWidth(1f);
		xAxis.setAxisLineColor(Color.BLACK);
		// Granularity 1 keeps x labels on whole values, which are the only positions that map back
		// to an item; the axis is asked for 7 labels.
		xAxis.setGranularity(1f);
		xAxis.setLabelCount(7);
		xAxis.setValueFormatter(formatter = new DateAxisFormatter());

		YAxis leftAxis = mChart.getAxisLeft();
		mChart.setRendererLeftYAxis(new BarYAxisRenderer<>(mChart));
		leftAxis.setLabelCount(6, false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridColor(gridColor);
		leftAxis.setGridLineWidth(1f);

		leftAxis.setDrawAxisLine(true);
		leftAxis.setAxisLineColor(Color.BLACK);
		leftAxis.setAxisLineWidth(1f);
		leftAxis.setDrawZeroLine(false);
		// With no bottom space and a fixed minimum of 0, every bar rises from the zero line
		// whatever the data's smallest value is.
		leftAxis.setSpaceBottom(0f);
		leftAxis.setAxisMinimum(0f);
		//y轴标记的格式化器
		leftAxis.setValueFormatter(new DecimalAxisFormatter(format));

		// Only the left axis carries values.
		mChart.getAxisRight().setEnabled(false);
		//右下角的标签
		mChart.getDescription().setEnabled(false);
		//左下角的标签
		mChart.getLegend().setEnabled(false);
	}

	/**
	 * Opens this fragment in a container activity titled with the mileage-analysis string, passing
	 * the device in arguments built by DeviceBindingFragment.
	 */
	public static void start(Context context, Device device) {
		SimpleFragmentContainerWhiteActivity.startFragmentWithArgs(context, cn.selrora.tracker.R.string.mileag_analyze,
				MileageReportFragment.class, DeviceBindingFragment.newArguments(device));
	}

	//给x轴提供坐标
	private float toChartX(int index) {
		// The x position equals the item's list index, so item 3 is drawn at 3.0; toIndex is the
		// inverse.
		return 0 + index;
	}

	private int toIndex(float x) {
		// The cast truncates toward zero, so a fractional x such as 2.7 maps to index 2.
		return (int) (x - 0);
	}

	@Override
	protected int layoutId() {
		return cn.selrora.tracker.R.layout.layout_chart_mileage;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the base setup so that contentBinding.chart is available to style.
		styleChart(contentBinding.chart);
	}

	@Override
	protected void showItems(List<IMileageData> items) {
		BarChart chart = contentBinding.chart;
		//数据
		ArrayList<BarEntry> values = new ArrayList<>();
		// One entry per item, in list order; an empty list yields no entries.
		for (int i = 0; i < items.size(); ++i) {
			IMileageData item = items.get(i);
			// Bar height is the item value times distanceUnit.width.
			values.add(new BarEntry(toChartX(i), item.getValue() * distanceUnit.width));
		}

		// Reuses the existing data set when ChartUtils.hasDataSet allows it; otherwise a new
		// data set and bar data are built.
		if (ChartUtils.hasDataSet(chart, values)) {
			((BarDataSet) chart.getData().getDataSetByIndex(0))
					.setValues(values);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			BarDataSet dataSet = new BarDataSet(values, getString(cn.selrora.tracker.R.string.mileage));
			dataSet.setColors(new int[]{cn.selrora.tracker.R.color.chart_bar}, getContext());
			BarData data = new BarData(dataSet);
			data.setBarWidth(0.85f);
			data.setDrawValues(false);
			chart.setData(data);
		}
		// Both paths end with a 300 ms animation along x, so the bars replay on every update.
		chart.animateX(300);
	}

	@Override
	protected MileageViewModel createViewModel(TimeRangeViewModel rangeModel) {
		return new MileageViewModel(this.rangeModel);
	}

	/**
	 * Builds x labels from the dates of the items the bars were drawn from, choosing the format by
	 * the selected TimeRange.
	 */
	private class DateAxisFormatter extends ValueFormatter {
		SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
		SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
		SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

		/**
		 * One Calendar shared by getField, so each call overwrites the time set by the call before
		 * it.
		 */
		private Calendar calendar = Calendar.getInstance();

		private int getField(Date date, int field) {
			calendar.setTime(date);
			return calendar.get(field);
		}

		@Override
		public String getAxisLabel(float value, AxisBase axis) {
			// Turns the axis value back into a list index; values outside the list give an empty
			// label.
			int i = toIndex(value);
			List<IMileageData> items = viewModel.items;
			TimeRange range = rangeModel.rangeUnit.get();
			//这里是用来显示X坐标轴的数据
			if (i < 0 || i >= items.size()) {
				LogUtil.logDebug("chart", "index(%s)超出了list(%s)的范围", value, items.size());
				return "";
			}
			IMileageData item = items.get(i);
			Date date = item.getDate();
			switch (range) {
				case DAY:
					return hourMinuteFormat.format(date);
				case WEEK_1:
				case MONTH_1:
					// For week and month ranges, a label keeps only the day of month when the
					// previous axis entry falls in the same month. For example, entries for 30
					// Mar, 31 Mar and 1 Apr give "03/30", "31" and "04/01". When findEntryIndex
					// gives 0 or less, the full MM/dd is used.
					int previousIndex = ChartUtils.findEntryIndex(axis, value);
					if (previousIndex > 0) {
						// The earlier entry's axis value is mapped to an item index and
						// bounds-checked before its date is read.
						int previous = toIndex(axis.mEntries[previousIndex - 1]);
						if (previous >= 0 && previous < items.size() && getField(date, Calendar.MONTH) == getField(items.get(previous).getDate(), Calendar.MONTH)) {
							return String.valueOf(getField(date, Calendar.DATE));
						}
					}
					return monthDayFormat.format(date);
				case YEAR_1:
					previousIndex = ChartUtils.findEntryIndex(axis, value);
					if (previousIndex > 0) {
						int previous = toIndex(axis.mEntries[previousIndex - 1]);
						if (previous >= 0 && previous < items.size() && getField(date, Calendar.YEAR) == getField(items.get(previous).getDate(), Calendar.YEAR)) {
							// Calendar.MONTH counts from 0, hence the +1; a March item after
							// another from the same year shows "3".
							return String.valueOf(getField(date, Calendar.MONTH) + 1);
						}
					}
					return yearMonthFormat.format(date);
				// Other ranges, such as HOUR_1, use the item's own label.
				default:
					return item.getLabel();
			}
		}
	}
}
