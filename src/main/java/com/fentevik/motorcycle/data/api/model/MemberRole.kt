package com.fentevik.motorcycle.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each role's SerializedName name equals its value string. Keep the two identical.
 */
enum class MemberRole(private val value: String)
{
    @SerializedName("guest") GUEST ("guest"),
    @SerializedName("read") READ("read"),
    @SerializedName("member") MEMBER("member"),
    @SerializedName("engineer") ENGINEER("engineer"),
    @SerializedName("service") SERVICE("service"),
    @SerializedName("admin") ADMIN("admin"),
    @SerializedName("owner") OWNER("owner")
}
