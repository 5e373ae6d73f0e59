package com.fentevik.motorcycle.data.api.tg;

import java.io.Serializable;

import w4.c_2;

public class CheckCodeParams implements Params, Serializable {

    @c_2("account")
    private String account;

    @c_2("code")
    private String code;

    @c_2("mail")
    private String mail;

    /**
     * The parameter order is account, mail, code, which differs from the field order.
     */
    public CheckCodeParams(String account, String mail, String code) {
        this.account = account;
        this.code = code;
        this.mail = mail;
    }
}
