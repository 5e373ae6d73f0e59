package com.fentevik.motorcycle.data.api.tg;

import annotation.ParamKey;

public class SignInParams implements Params
{
    @ParamKey("account")
    private String account;
    @ParamKey("code")
    private String code;
    @ParamKey("mail")
    private String mail;
    @ParamKey("pass")
    private String password;

    /**
     * Arguments run account, mail, code, password, not in field order; swapping mail and code
     * sends each under the other key.
     */
    public SignInParams(String account, String mail, String code, String password)
    {
        this.account = account;
        this.code = code;
        this.mail = mail;
        this.password = password;
    }
}
