/*
 * Shows one device's alarm report as a pull-to-refresh list. The view is inflated in onCreateView,
 * and then onActivityCreated builds an AlarmReportViewModel for the device read from the fragment
 * arguments. It hands that model's report filter to the base class and binds the list to the
 * model. Tapping an item opens the alarm detail screen. The companion start launches the fragment
 * inside a gray container activity, with the device packed into its arguments.
 */
package app.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.selrora.tracker.R
import com.fentevik.motorcycle.databinding.RefreshListBinding
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter
import com.fentevik.motorcycle.ui.base.PtrListBinder.bindPtrList
import com.fentevik.motorcycle.ui.base.PtrListBinder.inflatePtrList
import com.fentevik.motorcycle.ui.base.container.GrayContainerActivity
import com.fentevik.motorcycle.view.activity.AlarmDetailActivity
import app.util.DividerFactory
import app.util.EventObserver
import com.fentevik.motorcycle.data.api.model.Device

class AlarmReportFragment : ReportFragment() {

    private lateinit var binding: RefreshListBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A custom factory is needed because the view model takes the device as a constructor
        // argument, which the default factory cannot supply.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AlarmReportViewModel(ReportArgs.getDevice(arguments)) as T
            }
        })[AlarmReportViewModel::class.java]
        filterModel = viewModel.reports
        bindPtrList(binding, true, AutoLoadAdapter(R.layout.item_alarm), viewModel)
        binding.recyclerView.addItemDecoration(DividerFactory.createInsetDivider(requireContext()))
        // Observed with the view's lifecycle owner, so LiveData stops delivering events once the
        // view is destroyed; the item is converted to an alarm for the detail screen.
        viewModel.itemClickEvent.observe(viewLifecycleOwner, EventObserver { item ->
            AlarmDetailActivity.start(context, item.toAlarm(), false)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding must be assigned here, because onActivityCreated runs later and
        // reads it.
        binding = inflatePtrList(inflater, container, false)
        return binding.root
    }

    companion object {

        @JvmStatic
        fun start(context: Context, device: Device) {
            GrayContainerActivity.launchWithArguments(
                context,
                R.string.title_alarm_report,
                AlarmReportFragment::class.java,
                ReportArgs.newArguments(device)
            )
        }
    }
}
