/*
 * Builds the body for real-time queries: a filter type plus one entry per device id, each pairing
 * the company id and the device id under the cid and devid keys.
 */
package com.fentevik.motorcycle.data.api.tg;

import com.fentevik.motorcycle.data.api.model.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class RealParams implements Params
{
    /**
     * Values sent in the type field; ofDevice always uses FILTER_TYPE_DEVICE.
     */
    public static final int FILTER_TYPE_ACCOUNT = 0;
    public static final int FILTER_TYPE_COMPANY = 1;
    public static final int FILTER_TYPE_DEVICE = 2;

    @SerializedName("type")
    private int filterType;
    @SerializedName("list")
    private List<Map<String, String>> list;

    public RealParams(int filterType, String companyId, List<String> deviceIds)
    {
        this.filterType = filterType;
        this.list = new ArrayList<>();

        // Every entry shares the one company id; an empty id list gives an empty list field.
        for (String id: deviceIds) {
            this.list.add(toParamMap(companyId, id));
        }
    }

    private Map<String, String> toParamMap(String companyId, String deviceId)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", companyId);
        map.put("devid", deviceId);
        return map;
    }

    public static RealParams ofDevice(Device device)
    {
        // Example: company c1 and device d7 give type 2 with list [{cid: c1, devid: d7}].
        return new RealParams(FILTER_TYPE_DEVICE, device.getCompanyId(), Collections.singletonList(device.getDeviceId()));
    }
}
