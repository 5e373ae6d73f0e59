package model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.util.ErrorMessages
import app.util.RxErrorUtil
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.tg.LoginApi

/**
 * The login-safety screen's model: deletes the account of the logged-in user on the server,
 * then logs out (the main handler's message 1000).
 */
class SettingLoginViewModel : ViewModel() {
    private val loading = ObservableBoolean(false)

    fun loading(): ObservableBoolean = loading

    fun deleteAccount() {
        val user = App.getComponent().userManager.currentUser
        App.getComponent().tgService
            .unregisterAccount(user.username, LoginApi.encryptPassword(user.password))
            .compose(RxErrorUtil.observableSchedulersTransformer())
            .compose(RxErrorUtil.applyLoadingIndicator(loading))
            .subscribe({ App.getComponent().mainHandler.sendEmptyMessage(1000) }, ErrorMessages::reportAndShowError)
    }
}
