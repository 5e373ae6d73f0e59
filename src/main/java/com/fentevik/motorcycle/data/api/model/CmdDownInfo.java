package com.fentevik.motorcycle.data.api.model;

import w4.c_2;

/**
 * Holds the reply payload under the key "reply"; it has no getter.
 */
public class CmdDownInfo {

    /**
     * 回包数据
     */
    @c_2("reply")
    private String reply;

}
