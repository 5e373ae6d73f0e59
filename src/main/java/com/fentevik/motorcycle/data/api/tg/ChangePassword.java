package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class ChangePassword implements Params {

    /**
     * Both passwords are kept as plain strings and sent under oldpass and newpass.
     */
    public ChangePassword(String oldpass, String newpass) {
        this.oldpass = oldpass;
        this.newpass = newpass;
    }

    @c_2("oldpass")
    private String oldpass;

    @c_2("newpass")
    private String newpass;

}
