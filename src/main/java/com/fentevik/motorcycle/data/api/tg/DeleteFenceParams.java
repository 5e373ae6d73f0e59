package com.fentevik.motorcycle.data.api.tg;

import w4.c_2;

public class DeleteFenceParams implements Params{
    /**
     * Holds only the fence id, sent under the key id.
     */
    public DeleteFenceParams(String id) {
        this.id = id;
    }

    @c_2("id")
    private String id;
}
