package com.fentevik.motorcycle.data.api.model

import com.fentevik.motorcycle.data.User
import w4.c_2

data class OrgData(
    @c_2("organize_id") val id: String = "",
    @c_2("organize_name") val name: String = "",
    @c_2("custom_avatar") val avatar: String? = null,
    @c_2("member_role") private val role: MemberRole? = null,
    @c_2("short_name") val nickname: String? = null
)
{
    companion object
    {
        // fromUser leaves id at its default, which equals ID_USER. It also sets no role and no
        // nickname fallback beyond the user's own.
        const val ID_USER = ""

        fun fromUser(user: User) = OrgData(
                name = user.username,
                nickname = user.nickName,
                avatar = user.avatar
        )
    }
}
