package app.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.v_2
import app.util.AppUtils
import app.util.RxUtil
import app.util.subscribeOnSuccess
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Fence
import com.fentevik.motorcycle.ui.base.ListViewModelBase
import app.rx.disposable.b_2

public class FenceViewModel(carId: String?) : ListViewModelBase() {
    private val mutableFences: v_2<List<Fence>> = v_2<List<Fence>>()

    public val fences: LiveData<List<Fence>> = mutableFences

    private var disposable: b_2? = null

    init {
        // A null carId loads nothing, and fences has no value until loadFences is called.
        if (carId != null) {
            this.loadFences(carId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the callback from posting to fences after the view model is
        // cleared.
        val current = this.disposable
        if (current != null && !current.d()) {
            current.e()
        }
    }

    public fun loadFences(carId: String) {
        // Dropping the earlier request stops its response from overwriting fences for the new
        // carId.
        val current = this.disposable
        if (current != null && !current.d()) {
            current.e()
        }

        this.disposable =
            App
                .app()
                .tgService
                .getFenceList(carId, AppUtils.getLanguage())
                .m { it.rows }
                .c(RxUtil.io2mainSingle())
                .subscribeOnSuccess {
                    mutableFences
                        .n(it)
                }
    }
}
