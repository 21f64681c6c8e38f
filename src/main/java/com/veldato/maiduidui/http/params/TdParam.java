/*
 * Gathers six identifier values from DeviceInfo, LogManager and AppInfoModel into a new sorted map
 * on each call.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.model.AppInfoModel;

import java.util.Map;
import java.util.TreeMap;

import app.util5.DeviceInfo;

import com.veldato.maiduidui.log.LogManager;

public class TdParam {
    public static Map<String, String> getTdParam() {
        // TreeMap iterates keys in String order, so androidid comes first and realDistinctId last.
        // Each value is read at call time, and a null static is stored as a null value.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("androidid", DeviceInfo.getAndroidId());
        treeMap.put("oaid", LogManager.oaid);
        treeMap.put("distinctid", LogManager.distinctId);
        treeMap.put("deviceNum", AppInfoModel.UNIQUE_ID);
        treeMap.put("realDistinctId", AppInfoModel.SENSOR_REAL_DISTINCT_ID);
        treeMap.put("distinctAnonymousId", AppInfoModel.SENSORS_ANONYMOUS_ID);
        return treeMap;
    }
}
