/*
 * Request body carrying the old and new password strings under the keys oldpass and newpass,
 * exactly as given.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.google.gson.annotations.SerializedName;

public class ChangePassword implements Params {

    public ChangePassword(String oldpass, String newpass) {
        this.oldpass = oldpass;
        this.newpass = newpass;
    }

    @SerializedName("oldpass")
    private String oldpass;

    @SerializedName("newpass")
    private String newpass;

}
