/*
 * Holds the state of a pie chart screen: a report loader fixed to the current day, the legend
 * entries the fragment publishes, and a provider of legend item views. load() runs inside the
 * constructor, so creating the view model through the factory also starts the request.
 */
package app.report;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import recycler.SingleLayoutProvider;

import com.github.mikephil.charting.components.LegendEntry;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.data.api.model.PieData;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class PieChartViewModel<ITEM extends PieData> extends ListLoadViewModel<ITEM> {
    public final ObservableField<List<LegendEntry>> legendItems;
    public final ReportViewModel<List<ITEM>> dataLoader;
    public final SingleLayoutProvider<LegendEntry> legendButtons;

    public PieChartViewModel(Device device) {
        super();
        // Starts as an empty list, so bound views have a value before the first bindPieData.
        legendItems = new ObservableField<>(Collections.emptyList());
        legendButtons = new SingleLayoutProvider<>(R.layout.item_label);
        Calendar today = TimeRange.DAY.currentStart();
        dataLoader = new ReportViewModel<>(device, today, TimeRange.DAY.next(today), this);
        load();
    }

    /** 创建拥有一个构造参数（device）的ViewModel */
    public static class DeviceViewModelFactory implements ViewModelProvider.Factory {
        private Device device;

        public DeviceViewModelFactory(Device device) {
            this.device = device;
        }

        /**
         * Reflection looks for a public constructor that takes exactly one Device. Any failure,
         * such as a missing constructor or one that throws, is rethrown as a RuntimeException
         * naming the class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.getConstructor(Device.class).newInstance(device);
            } catch (Exception e) {
                throw new RuntimeException(modelClass + "须包含传入device的构造器", e);
            }
        }
    }
}
