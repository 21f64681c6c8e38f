/*
 * Turns an untyped value into an action string and a data map, both read from a nested
 * "requestParam" HashMap.
 */
package com.veldato.flutter.model;

import java.util.HashMap;

public class FlutterRequestParam {

    private String action;

    private HashMap<Object, Object> data;

    /**
     * Returns null unless params is a HashMap holding a HashMap under "requestParam". When it
     * does, an object is always returned, and action or data stays null if missing or of the wrong
     * type. For example, {requestParam: {action: "x"}} gives action "x" and null data.
     */
    public static FlutterRequestParam toParam(Object params) {

        FlutterRequestParam requestParam = null;

        if (params == null) {
            return requestParam;
        }

        // Only HashMap and its subclasses pass this check; other Map types yield null.
        if (!(params instanceof HashMap)) {
            return requestParam;
        }

        HashMap hashMap = (HashMap) params;

        Object obj = hashMap.get("requestParam");

        if (obj != null && (obj instanceof HashMap)) {

            HashMap paramMap = (HashMap)obj;
            requestParam = new FlutterRequestParam();

            obj = paramMap.get("action");
            if (obj != null && (obj instanceof String)) {
                String action = (String)obj;
                requestParam.setAction(action);
            }

            obj = paramMap.get("data");
            if (obj != null && (obj instanceof HashMap)) {
                HashMap data = (HashMap) obj;
                // The nested map itself is stored, not a copy, through an unchecked raw-type cast.
                requestParam.setData(data);
            }
        }

        return requestParam;
    }

    public String getAction() {
        return action;
    }

    public HashMap<Object, Object> getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(HashMap<Object, Object> data) {
        this.data = data;
    }
}
