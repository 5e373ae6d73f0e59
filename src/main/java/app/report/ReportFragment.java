/*
 * Base for report screens. It shows a filter menu item when a filterModel exists and opens
 * ReportFilterSheet prefilled from that model. When the sheet is confirmed, the result is applied
 * back to the model. Subclasses assign filterModel. Because the sheet is shown through the child
 * fragment manager, it finds this fragment as its parent listener.
 */
package app.report;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cn.selrora.common.ui.base.BaseFragment;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.model.Device;

import java.util.Calendar;
import java.util.List;

public class ReportFragment extends BaseFragment implements ReportFilterSheet.FilterListener {
    protected ReportViewModel filterModel;

    @Override
    public void onFilterConfirmed(Device device, Calendar startTime, Calendar endTime, List<Integer> alarmTypes) {
        // The device is applied first, then the date range, then the alarm selection. Without a
        // model nothing happens.
        if (filterModel != null) {
            filterModel.setDevice(device);
            filterModel.setDateRange(startTime, endTime);
            filterModel.setSelection(alarmTypes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The filter item only appears if filterModel is already set when the menu is built.
        if (filterModel != null) {
            inflater.inflate(R.menu.report, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_condition) {
            if (filterModel != null) {
                ReportFilterSheet sheet = ReportFilterSheet.fromFilterModel(filterModel);
                sheet.show(getChildFragmentManager(), ReportFilterSheet.class.getName());
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
