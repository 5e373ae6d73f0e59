package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class GetCodeParams implements Params {

    /**
     * The parameter order is account, mail, lang, which differs from the field order.
     */
    public GetCodeParams(String account, String mail ,String lang) {
        this.account = account;
        this.mail = mail;
        this.lang = lang;
    }

    @c_2("account")
    private String account;

    @c_2("lang")
    private String lang;

    @c_2("mail")
    private String mail;
}
