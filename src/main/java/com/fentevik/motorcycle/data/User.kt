/*
 * Holds the signed-in account as one immutable value that Gson reads and writes under the
 * serialized keys, and that the sign interceptor reads through getUid, getToken and
 * hasCredentials. Every change is made by copy, so each state of the account is a new instance.
 * The password is resolved on read, and the encrypted form wins over the plain one.
 */
package com.fentevik.motorcycle.data

import com.fentevik.motorcycle.data.api.InsertSignInterceptor
import com.fentevik.motorcycle.data.api.model.MileageUnit
import com.fentevik.motorcycle.data.api.model.OrgData
import com.fentevik.motorcycle.ui.base.ThirdpartyInfo
import app.util2.CryptoUtils
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("url")
    val avatar: String = "",
    @SerializedName("uid")
    private val _uid: String = "",
    @SerializedName("token")
    private val _token: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("password")
    val plainPassword: String = "",
    @SerializedName("pwd2")
    val encryptPassword: String? = null,
    @SerializedName("nickName")
    val nickName: String = "",
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("jpushAlias")
    val jpushAlias: String = "",
    @SerializedName("thirdparty2")
    val thirdpartyInfo: ThirdpartyInfo? = null,
    @SerializedName("orgList")
    val orgList: List<OrgData> = emptyList(),
    @SerializedName("orgId")
    private val _orgId: String? = null,
    @SerializedName("mileageUnit")
    val mileageUnit: MileageUnit = MileageUnit.KM,
) : InsertSignInterceptor.User {

    override fun getUid(): String = _uid

    override fun getToken(): String = _token

    val orgId: String? get() = _orgId

    /**
     * True only when both uid and token are non-empty, so the default User() always returns false.
     */
    override fun hasCredentials(): Boolean {
        return uid.isNotEmpty() && token.isNotEmpty()
    }

    /**
     * Decrypts with username as the key, as UserManager.login encrypts, so username and
     * encryptPassword must change together.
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

    companion object {
        /**
         * Returns one shared default instance, which callers can change only through copy.
         */
        val empty get() = EMPTY
        private val EMPTY = User()
    }
}
