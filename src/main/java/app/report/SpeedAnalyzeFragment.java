/*
 * Speed analysis chart: a pie chart over speed data with its own color set. It opens inside
 * ChartContainerFragment together with the speed chart view model.
 */
package app.report;

import android.content.Context;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.SpeedData;
import com.fentevik.motorcycle.ui.analyze.SpeedChartLayoutViewModel;
import com.fentevik.motorcycle.ui.base.container.ContainerActivity;

import app.util.AppUtils;

public class SpeedAnalyzeFragment extends PieChartFragment<SpeedData> {
    /**
     * These are color resource ids, not colors; getPieColors resolves them against the current
     * context.
     */
    private static final int[] CHART_COLORS = new int[]{
            R.color.speed_pie_0,
            R.color.speed_pie_20,
            R.color.speed_pie_40,
            R.color.speed_pie_60,
            R.color.speed_pie_80,
            R.color.speed_pie_100,
    };

    @Override
    protected int[] getPieColors() {
        return AppUtils.getColors(getContext(), CHART_COLORS);
    }

    /**
     * Launches a container activity titled for speed analysis that hosts ChartContainerFragment.
     * This class and the speed view model class go in as arguments.
     */
    public static void open(Context context, Device device) {
        ContainerActivity.Companion.launchWithArguments(context, R.string.title_speed_analyze, ChartContainerFragment.class,
                ChartContainerFragment.createArguments(SpeedAnalyzeFragment.class, SpeedChartLayoutViewModel.class, device));
    }
}
