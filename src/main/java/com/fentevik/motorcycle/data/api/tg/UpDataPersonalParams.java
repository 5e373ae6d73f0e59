package com.fentevik.motorcycle.data.api.tg;

import annotation.ParamKey;

public class UpDataPersonalParams  implements Params
{
    @ParamKey("nickname")
    private String nickName;
    @ParamKey("email")
    private String email;
    @ParamKey("phone")
    private String phone;
    /**
     * The avatar address is sent under the key "imgurl".
     */
    @ParamKey("imgurl")
    private String url;

    public UpDataPersonalParams(String nickName, String email, String phone, String url)
    {
        this.nickName = nickName;
        this.email = email;
        this.phone = phone;
        this.url = url;
    }
}
