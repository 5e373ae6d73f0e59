package app.report;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import app.util.AppUtils;
import app.util2.DateUtils;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.IMileageData;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mileage per period of the selected range. Each row carries the running total up to it, so the
 * last row (mileageList) gives the range's total.
 */
public class MileageViewModel extends RangeListViewModel<IMileageData> {
    public final ObservableField<IMileageData> mileageList = new ObservableField<>();

    public MileageViewModel(TimeRangeViewModel rangeModel) {
        super(rangeModel);
    }

    /**
     * type is the range unit's ordinal (DAY 1, WEEK_1 2, MONTH_1 3, YEAR_1 4).
     */
    @Override
    protected Observable<List<IMileageData>> createRequest() {
        return App.getComponent().getTgService().getMileageReport(rangeModel.device.getDeviceId(),
                rangeModel.getSelectedDate(), rangeModel.getRangeStart(),
                DateUtils.timeZoneOffset(Api.isV2Enabled()), rangeModel.rangeUnit.get().ordinal(),
                AppUtils.getLanguage())
                .map(RowsWrapper::getRows)
                .map(ArrayList<IMileageData>::new);
    }

    @Override
    protected void onLoaded(List<IMileageData> value) {
        super.onLoaded(value);
        mileageList.set(value.isEmpty() ? null : value.get(value.size() - 1));
        notifyPropertyChanged(61);
    }

    @Bindable
    public CharSequence getTotalText() {
        IMileageData last = mileageList.get();
        return App.getComponent().getDisplayFormatter().formatDistance(last == null ? 0 : last.getMileage()).toString();
    }
}
