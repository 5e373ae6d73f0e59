package app.report;

import android.content.Context;

import app.util2.ArrayUtils;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.AlarmData;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.ui.analyze.AlarmChartLayoutViewModel;
import com.fentevik.motorcycle.ui.base.container.ContainerActivity;

public class AlarmPieFragment extends PieChartFragment<AlarmData> {
    /**
     * The order of the joined arrays sets the colour sequence given to pie slices.
     */
    private static int[] chartColors = ArrayUtils.concatIntArrays(k3.a_2.f, k3.a_2.d,
            k3.a_2.c, k3.a_2.b, k3.a_2.a
    );

    public static void start(Context context, Device device) {
        // Opens inside ChartContainerFragment. Its arguments name this fragment, the view model
        // class to build and the device.
        ContainerActivity.Companion.start(context, R.string.title_sos, ChartContainerFragment.class,
                ChartContainerFragment.createArguments(AlarmPieFragment.class, AlarmChartLayoutViewModel.class, device)
        );
    }

    @Override
    protected int[] getPieColors() {
        return chartColors;
    }
}
