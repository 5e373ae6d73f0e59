/*
 * Holds the login response as a user plus that user's organizations; every field has a default.
 */
package com.fentevik.motorcycle.data.api.model

data class LoginResult @JvmOverloads constructor(
    val user: UserData = UserData(),
    val orgList: List<OrgData> = listOf()
)
{
}
