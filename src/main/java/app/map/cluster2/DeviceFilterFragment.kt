/*
 * Hosts the device filter screen: it inflates the data-binding layout, gets a
 * DeviceFilterViewModel scoped to this fragment and attaches it, then hands both the fragment and
 * the view model to the binding.
 */
package app.map.cluster2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.selrora.common.ui.base.BaseFragment
import cn.selrora.tracker.R
import com.fentevik.motorcycle.databinding.SearchLayoutBinding

class DeviceFilterFragment : BaseFragment() {

    private lateinit var binding: SearchLayoutBinding
    private lateinit var vm: DeviceFilterViewModel

    fun onClick(v: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_filter, container, false)
        // attach() only sets the loaded flag on its first call, so the same instance comes back
        // again when the view is recreated.
        vm = ViewModelProvider(this).get(DeviceFilterViewModel::class.java).attach()
        // With the view lifecycle owner, the binding observes the view model's LiveData only while
        // this fragment's view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setListModel(this)
        binding.setTabModel(vm)
        return binding.root
    }

    companion object Factory {

        fun create(): DeviceFilterFragment = DeviceFilterFragment()
    }

}
