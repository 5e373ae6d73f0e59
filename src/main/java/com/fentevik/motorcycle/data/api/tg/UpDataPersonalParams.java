/*
 * Request body for updating a user's profile: nickname, email, phone and image URL, the last sent
 * as imgurl.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class UpDataPersonalParams  implements Params
{
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("imgurl")
    private String url;

    public UpDataPersonalParams(String nickName, String email, String phone, String url)
    {
        this.nickName = nickName;
        this.email = email;
        this.phone = phone;
        this.url = url;
    }
}
