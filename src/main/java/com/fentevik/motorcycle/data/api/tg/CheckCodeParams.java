/*
 * Request body for checking a code against an account and mail address. It is also Serializable,
 * so it can be passed whole.
 */
package com.fentevik.motorcycle.data.api.tg;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CheckCodeParams implements Params, Serializable {

    @SerializedName("account")
    private String account;

    @SerializedName("code")
    private String code;

    @SerializedName("mail")
    private String mail;

    /**
     * Arguments come in the order account, mail, code, which differs from the field order.
     */
    public CheckCodeParams(String account, String mail, String code) {
        this.account = account;
        this.code = code;
        this.mail = mail;
    }
}
