/*
 * Fence parsed together with its bind list. getFenceBinding exposes the first entry, or
 * FenceBinding.EMPTY when there is none, so its result is never null.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.annotations.SerializedName;

import app.util2.CollectionUtils;

import java.util.List;

public class FenceWithBinding extends Fence {
    @SerializedName("bind") private List<FenceBindingWithoutFid> fenceBindings;

    public BaseFenceBinding getFenceBinding() {
        BaseFenceBinding binding = CollectionUtils.getOrNull(fenceBindings, 0);
        return binding == null ? FenceBinding.EMPTY : binding;
    }
}
