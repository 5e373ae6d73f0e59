/*
 * Base for range-driven list fragments: onItemsLoaded forwards each loaded list to the subclass's
 * showItems and always returns 0.
 */
package app.report;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ReportListFragment<ITEM, VM extends RangeListViewModel<ITEM>, BINDING extends ViewDataBinding> extends DeviceBindingFragment<VM, BINDING> {
    protected abstract void showItems(List<ITEM> items);

    public int onItemsLoaded(List<ITEM> items){
        showItems(items);
        return 0;
    }
}
