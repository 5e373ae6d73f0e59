package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

/**
 * No constructor or setters. The name field is sent under the key title.
 */
public class EditUserInfo implements Params {

    @c_2("title")
    private String name;

    @c_2("devid")
    private String devid;

    @c_2("license")
    private String license;

    @c_2("imgurl")
    private String imgurl;
}
