/*
 * Describes an organization entry of a login result, read from snake_case JSON keys.
 */
package com.fentevik.motorcycle.data.api.model

import com.fentevik.motorcycle.data.User
import com.google.gson.annotations.SerializedName

data class OrgData(
    @SerializedName("organize_id") val id: String = "",
    @SerializedName("organize_name") val name: String = "",
    @SerializedName("custom_avatar") val avatar: String? = null,
    @SerializedName("member_role") private val role: MemberRole? = null,
    @SerializedName("short_name") val nickname: String? = null
)
{
    companion object
    {
        // fromUser leaves id at its default "", so entries built from a user carry this id.
        const val ID_USER = ""

        // Wraps a user as an organization entry with no role, using the username as name.
        fun fromUser(user: User) = OrgData(
                name = user.username,
                nickname = user.nickName,
                avatar = user.avatar
        )
    }
}
