package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

/**
 * No constructor or accessors. The imgurl key is held in a field named type.
 */
public class BindingDevice implements Params{

    @c_2("title")
    private String name;
    @c_2("devid")
    private String devid;
    @c_2("imgurl")
    private String type;
}
