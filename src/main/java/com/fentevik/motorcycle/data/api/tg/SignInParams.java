/*
 * Request body carrying account, code, mail and password exactly as given, with no hashing here.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class SignInParams implements Params
{
    @SerializedName("account")
    private String account;
    @SerializedName("code")
    private String code;
    @SerializedName("mail")
    private String mail;
    @SerializedName("pass")
    private String password;

    /**
     * Parameter order is account, mail, code, password, unlike the field order, so swapping mail
     * and code still compiles.
     */
    public SignInParams(String account, String mail, String code, String password)
    {
        this.account = account;
        this.code = code;
        this.mail = mail;
        this.password = password;
    }
}
