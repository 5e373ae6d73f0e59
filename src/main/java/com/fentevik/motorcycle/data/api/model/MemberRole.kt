package com.fentevik.motorcycle.data.api.model

import w4.c_2

/**
 * Each role's c_2 name equals its value string. Keep the two identical.
 */
enum class MemberRole(private val value: String)
{
    @c_2("guest") GUEST ("guest"),
    @c_2("read") READ("read"),
    @c_2("member") MEMBER("member"),
    @c_2("engineer") ENGINEER("engineer"),
    @c_2("service") SERVICE("service"),
    @c_2("admin") ADMIN("admin"),
    @c_2("owner") OWNER("owner")
}
