package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class FeedBarkDataParams implements Params {
    /**
     * Both values are stored as given. sugtype is a String, not a number.
     */
    public FeedBarkDataParams(String suggest, String sugtype) {
        this.suggest = suggest;
        this.sugtype = sugtype;
    }

    @c_2("suggest")
    private String suggest;

    @c_2("sugtype")
    private String sugtype;
}
