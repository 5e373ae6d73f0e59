/*
 * Request body asking for a verification code for an account, with a mail address and a language
 * string. The constructor takes mail before lang.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class GetCodeParams implements Params {

    public GetCodeParams(String account, String mail ,String lang) {
        this.account = account;
        this.mail = mail;
        this.lang = lang;
    }

    @SerializedName("account")
    private String account;

    @SerializedName("lang")
    private String lang;

    @SerializedName("mail")
    private String mail;
}
