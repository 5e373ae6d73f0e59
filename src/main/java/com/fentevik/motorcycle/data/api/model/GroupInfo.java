/*
 * Gson target for a group record. id has no @SerializedName, so it maps from the key id by field
 * name, and the class declares no accessors.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

public class GroupInfo {
    private int id;
    @SerializedName("gid") private String groupId;
    @SerializedName("title") private String groupName;
    @SerializedName("cid") private int companyId;
    @SerializedName("pid") private String parentId;
}
