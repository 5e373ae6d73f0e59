/*
 * Keeps the current account in GlobalPrefManager and mirrors each change to userLiveData for
 * observers. Every mutation reads pref.user, copies it with the changed fields and passes it to
 * saveUser, which publishes first and then persists. Publishing also records the uid and username
 * with the error reporter and logs a set_user analytics event. Construction publishes the saved
 * user once, and restore repeats that.
 */
package com.fentevik.motorcycle.data

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fentevik.motorcycle.App
import com.fentevik.motorcycle.data.api.model.LoginResult
import com.fentevik.motorcycle.data.api.model.MileageUnit
import com.fentevik.motorcycle.data.api.model.OrgData
import com.fentevik.motorcycle.data.pref.GlobalPrefManager
import com.fentevik.motorcycle.ui.base.ThirdpartyInfo
import app.util.RxErrorUtil
import app.util.subscribeOnNextQuiet
import app.util2.AnalyticsTracker
import app.util2.CryptoUtils
import app.util2.ReportLogger

class UserManager(
    private val pref: GlobalPrefManager,
    private val errorReporter: ReportLogger,
    private val analytics: AnalyticsTracker,
) {
    val userLiveData = MutableLiveData<User>()

    /**
     * postValue hands the value to the main thread later, so if several posts come quickly,
     * observers may get only the latest.
     */
    private fun publishUser(liveData: MutableLiveData<User>, user: User) {
        errorReporter.recordEvent("userId", user.uid)
        errorReporter.recordEvent("name", user.username)
        val bundle = Bundle().apply {
            putString("user_id", user.uid)
            putString("user_name", user.username)
        }
        analytics.logEvent("set_user", bundle)

        liveData.postValue(user)
    }

    init {
        publishUser(userLiveData, pref.user)
    }

    val currentUser: User get() = pref.user

    /**
     * Publishes the saved user again, as App does on start and on a configuration change.
     */
    fun restore() {
        publishUser(userLiveData, pref.user)
    }

    /**
     * currentUser reads pref.user, so the next call sees this user only after this assignment.
     */
    private fun saveUser(user: User) {
        publishUser(userLiveData, user)
        pref.user = user
    }

    /**
     * Starts from the empty user, so uid, token, profile and org list are always dropped. Only
     * username, the password fields and org id survive, as the flags allow, and org id is kept
     * only with the username. For example, resetUser(false, true) keeps username and org id but
     * clears both password fields.
     */
    fun resetUser(resetUsername: Boolean, resetPassword: Boolean) {
        var newUser = User.empty
        val user = currentUser
        val orgId = if (resetUsername) {
            null
        } else {
            user.orgId
        }

        newUser = newUser.copy(
            username = if (resetUsername) "" else user.username,
            plainPassword = if (resetPassword) "" else user.plainPassword,
            encryptPassword = if (resetPassword) {
                null
            } else {
                user.encryptPassword
            },
            _orgId = orgId,
        )

        saveUser(newUser)
    }

    fun clearPassword() {
        saveUser(currentUser.copy(plainPassword = "", encryptPassword = null))
    }

    fun refreshOrgList() {
        // The org list is copied onto the user read when the result arrives, not when the request
        // began, so changes made in between are kept.
        val observable = App.getComponent().getTgService().getOrganizations().compose(RxErrorUtil.observableSchedulersTransformer())
        observable.subscribeOnNextQuiet {
            saveUser(currentUser.copy(orgList = it))
        }
    }

    fun login(
        decodedToken: String,
        username: String,
        password: String,
        thirdPartyInfo: ThirdpartyInfo?,
        loginResult: LoginResult,
    ) {
        val user = loginResult.user
        val avatar = user.avatar ?: ""
        val uid = user.uid
        // Only the encrypted password is stored, keyed by username, and plainPassword stays empty.
        val encryptPassword = CryptoUtils.encryptString(username, password)
        val nickName = user.name ?: ""
        val email = user.email
        val phone = user.phone
        val jpushAlias = user.jpushAlias ?: ""
        // The org id carries over from the previous user, while the org list comes from this
        // login.
        val orgId = currentUser.orgId
        val orgList = loginResult.orgList
        val unit = user.userConfig?.getMileageUnit() ?: MileageUnit.KM

        saveUser(
            User(
                avatar = avatar,
                _uid = uid,
                _token = decodedToken,
                username = username,
                encryptPassword = encryptPassword,
                nickName = nickName,
                email = email,
                phone = phone,
                jpushAlias = jpushAlias,
                thirdpartyInfo = thirdPartyInfo,
                orgList = orgList,
                _orgId = orgId,
                mileageUnit = unit,
            )
        )
    }

    fun setOrgId(orgId: String) {
        saveUser(currentUser.copy(_orgId = orgId))
    }

    fun setOrgList(orgList: List<OrgData>) {
        saveUser(currentUser.copy(orgList = orgList))
    }

    fun updateProfile(avatar: String, nickName: String, email: String?) {
        saveUser(currentUser.copy(avatar = avatar, nickName = nickName, email = email))
    }
}
