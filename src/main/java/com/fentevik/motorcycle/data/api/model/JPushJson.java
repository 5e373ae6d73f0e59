/*
 * Parses a push payload in two passes: the outer JSON's data field holds a JSON string, which is
 * then parsed into the requested class.
 */
package com.fentevik.motorcycle.data.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JPushJson {
    private String data;

    public JPushJson() {
    }

    public String getData() {
        return data;
    }

    /**
     * Returns null after printing the stack trace when either pass hits malformed JSON. A payload
     * without data passes null to the second fromJson, which Gson answers with null.
     */
    public static <T> T parse(Gson gson, String json, Class<T> cls) {
        try {
            JPushJson jPushJson = gson.fromJson(json, JPushJson.class);
            String dataJson = jPushJson.getData();
            return gson.fromJson(dataJson, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "JPushJson{" +
                "data=" + data +
                '}';
    }
}
