/*
 * Temperature report screen: a line chart with one curve for each temperature sensor that has any
 * non-zero reading. onCreateView builds a TemperatureReportViewModel for the device in the
 * arguments and binds this fragment, the view model and the display formatter to the layout. The
 * base class then starts loading and calls setupChart, which adds a degree-formatted marker, y
 * labels and a legend. updateChart turns a list of reports into curves; it builds new data sets
 * only when the number of curves changes, and otherwise swaps new values into the existing ones.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.chart.ChartMarkerView;
import app.chart.DecimalAxisFormatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.components.MarkerView;

import cn.selrora.tracker.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.tg.TemperatureSensorReport;
import com.fentevik.motorcycle.databinding.TemperatureReportBinding;
import com.fentevik.motorcycle.ui.base.SimpleFragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 温度报表
 */

public class TemperatureReportFragment extends ReportChartFragment<TemperatureSensorReport> {

	private TemperatureReportBinding binding;

	private TemperatureReportViewModel viewModel;

	@Override
	protected LineChart getChart() {
		return binding.chartView;
	}

	@Override
	protected AbstractReportListViewModel<TemperatureSensorReport> getViewModel() {
		return viewModel;
	}

	public static void start(Context context, Device device) {
		SimpleFragmentContainerActivity.startFragmentWithArgs(
				context, R.string.title_report_temperature,TemperatureReportFragment.class,
				ReportArgs.newArguments(device));
	}

	@Override
	protected void setupChart(LineChart chart) {
		super.setupChart(chart);
		// The marker and the y labels use the same degree pattern; for example, 21.5 shows as
		// "21.5℃".
		MarkerView marker = new ChartMarkerView(getContext(), "##0.0℃");
		marker.setChartView(chart);
		chart.setMarker(marker);
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setValueFormatter(new DecimalAxisFormatter("##0.0℃"));
		// Unlike the base setup, the legend is shown, so each sensor curve can be told apart by
		// its label.
		leftAxis.setDrawZeroLine(true);

		chart.getLegend().setEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Device device = ReportArgs.getDevice(getArguments());
		// The binding must exist before the base onViewCreated calls getChart, and onViewCreated
		// runs after this method returns.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_temperature, container, false);
		viewModel = new TemperatureReportViewModel(device);
		binding.setFirstViewModel(this);
		binding.setSecondViewModel(viewModel);
		binding.setChartModel(App.getComponent().getDisplayFormatter());
		return binding.getRoot();
	}

	/**
	 * Returns 0 in every case.
	 */
	public int updateChart(LineChart chart, List<TemperatureSensorReport> data) {
		//存列表。为啥是4.因为有4个温度传感器
		List curveList = new ArrayList<>(4);
		//从0到3。seasonIdxs这个季节下标的意思是。第0个温度，第1个温度，第2个温度，第3个温度
		List seasonIdxs = new ArrayList<>();
		// Sensor indexes run from 0 to 3; each point uses the row position j as its x, so points
		// follow the list order.
		for (int i = 0; i < 4; i++) {
			boolean allZero = true;
			List curve = new ArrayList<>(data.size());
			for (int j = 0; j < data.size(); j++) {
				TemperatureSensorReport item = data.get(j);
				float temp = item.getTemperature(i);
				//放数据
				curve.add(new Entry(j, temp));
				//判断所有温度是不是都为0
				if (temp != 0) {
					allZero = false;
				}
			}
			//判断绘制曲线的规则。有数据的就绘制
			if (!allZero) {
				// A sensor whose every reading is exactly 0 is left out, and the kept sensor's
				// index is stored alongside its curve. For example, if only sensors 0 and 2 are
				// non-zero, there are two curves and seasonIdxs is [0, 2].
				curveList.add(curve);
				seasonIdxs.add(i);
			}
		}

		//封装列表放到图表中
		LineData lineData = chart.getData();
		YAxis leftAxis = chart.getAxisLeft();
		// Clears any earlier fixed minimum so that it is decided again from the new data below.
		leftAxis.resetAxisMinimum();

		//如果图表为空。或者图表条数与需要绘制的曲线条数不一致
		if (lineData == null || lineData.getDataSetCount() != curveList.size()) {
			// New data sets are built when the chart has no data or when the number of kept curves
			// has changed.
			int[] chartColors = ColorTemplate.MATERIAL_COLORS;
			List<ILineDataSet> lineChartDataSets = new ArrayList<>(curveList.size());
			// 每条曲线生成一个数据集
			for (int i = 0; i < curveList.size(); i++) {
				List list = (List) curveList.get(i);
				//seasonIdx从0到3
				int seasonIdx = (int) seasonIdxs.get(i);
				LineDataSet lineChartDataSet = new LineDataSet(list,
						getString(R.string.report_temp_season_n, seasonIdx));
				lineChartDataSet.setDrawVerticalHighlightIndicator(true);
				// The colour follows the sensor index, not the curve position, so sensor 2 keeps
				// MATERIAL_COLORS[2] whether or not the sensors before it are shown.
				int color = chartColors[seasonIdx % chartColors.length];
				lineChartDataSet.setHighLightColor(color);
				lineChartDataSet.enableDashedHighlightLine(10F, 5F, 0F);
				lineChartDataSet.setDrawValues(false);
				lineChartDataSet.setDrawHorizontalHighlightIndicator(false);
				//设置线条模式
				lineChartDataSet.setMode(LineDataSet.Mode.LINEAR);
				lineChartDataSet.setColor(color);
				lineChartDataSet.setDrawCircles(false);
				lineChartDataSet.setLineWidth(1f);
				lineChartDataSet.setDrawFilled(false);
				lineChartDataSets.add(lineChartDataSet);
			}
			LineData tmpLineData = new LineData(lineChartDataSets);
			// If every value is above zero, the axis starts at 0; otherwise the minimum is left
			// automatic so that negative readings stay visible.
			if (tmpLineData.getYMin() > 0) {
				leftAxis.setAxisMinimum(0f);
			}
			chart.setData(tmpLineData);
		} else {
			//填充温度数据
			for (int i = 0; i < lineData.getDataSetCount(); i++) {
				// The curve count is the same, so data sets are reused by position; label and
				// colour are reset because a different sensor may now sit at that position.
				LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);
				dataSet.setValues((List<Entry>) curveList.get(i));
				int seasonIdx = (int) seasonIdxs.get(i);
				int color = ColorTemplate.MATERIAL_COLORS[seasonIdx % ColorTemplate.MATERIAL_COLORS.length];
				dataSet.setLabel(getString(R.string.report_temp_season_n, seasonIdx));
				dataSet.setColor(color);
				dataSet.setHighLightColor(color);
			}
			lineData.notifyDataChanged();
			if (lineData.getYMin() > 0) {
				leftAxis.setAxisMinimum(0f);
			}
			chart.notifyDataSetChanged();
		}
		// Animates on both paths.
		chart.animateX(300);
		return 0;
	}
}
