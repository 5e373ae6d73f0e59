/*
 * Holds one car's fence list as LiveData, filled from tgService.getCarFences. A load starts from
 * the constructor only when a car id is given, and loadFences can be called again to switch cars.
 * Each call disposes the previous subscription first, so a slower earlier response cannot
 * overwrite a newer one; onCleared disposes the last one.
 */
package app.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.util.RxErrorUtil
import app.util.subscribeOnSuccess
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.Fence
import com.fentevik.motorcycle.ui.base.ListViewModelBase
import io.reactivex.disposables.Disposable

public class FenceViewModel(carId: String?) : ListViewModelBase() {
    private val mutableFences: MutableLiveData<List<Fence>> = MutableLiveData<List<Fence>>()

    public val fences: LiveData<List<Fence>> = mutableFences

    private var disposable: Disposable? = null

    init {
        if (carId != null) {
            this.loadFences(carId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        val current = this.disposable
        // A null field means no load was ever started, for example because the constructor got a
        // null carId.
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
    }

    public fun loadFences(carId: String) {
        val current = this.disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }

        // Only the rows of the response are kept, and they replace the whole list on success.
        this.disposable =
            App
                .getComponent()
                .tgService
                .getCarFences(carId, AppUtils.getLanguage())
                .map<List<Fence>> { it.rows }
                .compose(RxErrorUtil.singleIoMainTransformer())
                .subscribeOnSuccess {
                    mutableFences
                        .value = it
                }
    }
}
