/*
 * List view model that keeps its items in an ObservableArrayList and exposes the shared
 * TimeRangeViewModel driving its date range.
 */
package app.report;

import com.fentevik.motorcycle.ui.base.ListLoadViewModel;

public abstract class RangeListViewModel<ITEM> extends ListLoadViewModel<ITEM> {
    public final TimeRangeViewModel rangeModel;
    public RangeListViewModel(TimeRangeViewModel rangeModel) {
        super(new androidx.databinding.ObservableArrayList<>());
        this.rangeModel = rangeModel;
    }
}
