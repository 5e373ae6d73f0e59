/*
 * Supplies the alarm pie chart screen. start opens a ContainerActivity titled with the SOS string.
 * That activity hosts ChartContainerFragment, whose arguments name this fragment,
 * AlarmChartLayoutViewModel and the device. The inherited PieChartFragment code loads and draws
 * the chart, and this class only picks the slice colors.
 */
package app.report;

import com.github.mikephil.charting.utils.ColorTemplate;
import android.content.Context;

import app.util2.ArrayUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.AlarmData;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.analyze.AlarmChartLayoutViewModel;
import com.fentevik.motorcycle.ui.base.container.ContainerActivity;

public class AlarmPieFragment extends PieChartFragment<AlarmData> {
    /**
     * Five library palettes joined end to end in this order, built once and shared by every
     * instance. Slices take colors by position, so this order decides each slice's color.
     */
    private static int[] chartColors = ArrayUtils.concatIntArrays(ColorTemplate.MATERIAL_COLORS, ColorTemplate.COLORFUL_COLORS,
            ColorTemplate.PASTEL_COLORS, ColorTemplate.JOYFUL_COLORS, ColorTemplate.LIBERTY_COLORS
    );

    public static void start(Context context, Device device) {
        ContainerActivity.Companion.launchWithArguments(context, R.string.title_sos, ChartContainerFragment.class,
                ChartContainerFragment.createArguments(AlarmPieFragment.class, AlarmChartLayoutViewModel.class, device)
        );
    }

    @Override
    protected int[] getPieColors() {
        return chartColors;
    }
}
