package com.fentevik.motorcycle.data

import com.fentevik.motorcycle.data.api.InsertSignInterceptor
import com.fentevik.motorcycle.data.api.model.MileageUnit
import com.fentevik.motorcycle.data.api.model.OrgData
import com.fentevik.motorcycle.ui.base.ThirdPartyInfo
import app.util2.CryptoUtils
import w4.c_2

data class User(
    @c_2("url")
    val avatar: String = "",
    @c_2("uid")
    private val _uid: String = "",
    @c_2("token")
    private val _token: String = "",
    @c_2("username")
    val username: String = "",
    @c_2("password")
    val plainPassword: String = "",
    @c_2("pwd2")
    val encryptPassword: String? = null,
    @c_2("nickName")
    val nickName: String = "",
    @c_2("email")
    val email: String? = null,
    @c_2("phone")
    val phone: String? = null,
    @c_2("jpushAlias")
    val jpushAlias: String = "",
    @c_2("thirdparty2")
    val thirdpartyInfo: ThirdPartyInfo? = null,
    @c_2("orgList")
    val orgList: List<OrgData> = emptyList(),
    @c_2("orgId")
    private val _orgId: String? = null,
    @c_2("mileageUnit")
    val mileageUnit: MileageUnit = MileageUnit.KM,
) : InsertSignInterceptor.User {

    override val uid: String get() = _uid

    override val token: String get() = _token

    val orgId: String? get() = _orgId

    /**
     * Both values are needed, so a half-filled user counts as logged out.
     */
    override fun hasCredentials(): Boolean {
        return uid.isNotEmpty() && token.isNotEmpty()
    }

    /**
     * The encrypted form wins and is decrypted with the username as key, so changing username
     * without re-encrypting breaks decryption.
     */
    val password: String get() = encryptPassword?.let {
        CryptoUtils.decryptString(username, it)
    } ?: plainPassword

    // Selected org, else the first org with an id, else the first without one, else one built from this user
    val currentOrg: OrgData get() = orgList.find {
        it.id == _orgId
    } ?: orgList.find {
        it.id != ""
    } ?: orgList.find {
        it.id == ""
    } ?: OrgData.fromUser(this)

    val orgName: String
        get() = currentOrg.id

    /**
     * All callers share this one instance; changes go through copy.
     */
    companion object {
        val empty get() = EMPTY
        private val EMPTY = User()
    }
}
