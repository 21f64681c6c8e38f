/*
 * Gathers log values in a lazily created map and turns them, together with the object's own
 * serialized fields, into one JSON string. The put methods skip empty keys and absent values, and
 * may shorten strings through LogJsonUtil.truncate. createJson then lays the map over the
 * serialized object, or emits the map alone when isOnlyCustomData is set. The check helpers treat
 * null, empty and "-1" strings and invalid numbers as no value.
 */
package com.veldato.maiduidui.log.model.dot;

import android.text.TextUtils;

import com.veldato.maiduidui.log.LogJsonUtil;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.HashMap;
import java.util.Map;

import app.util5.JsonUtils2;

import org.json.JSONObject;

public class LogBaseJsonData {
    /**
     * Null until the first accepted put; reset empties it but keeps the instance.
     */
    public transient Map<String, Object> dataMap = null;
    private transient boolean isOnlyCustomData = false;
    /**
     * True by default, so strings are truncated unless setCutLogLen(false) is called before the
     * puts.
     */
    private transient boolean isCutLogLen = true;

    public String checkValue(String tvGuideEventId) {
        return isEmptyValueStr(tvGuideEventId) ? null : tvGuideEventId;
    }

    /**
     * Integer ids are compared with LogFormatter.INVALID_ID, Long ids with -1.
     */
    public boolean isInvalidValueNum(Integer num) {
        return num == null || num.equals(LogFormatter.INVALID_ID);
    }

    public boolean isInvalidValueNum(Long num) {
        return num == null || num.longValue() == -1;
    }

    public boolean isEmptyValueStr(String tvGuideEventId) {
        return tvGuideEventId == null || TextUtils.isEmpty(tvGuideEventId) || TextUtils.equals(tvGuideEventId, "-1");
    }

    /**
     * Any other type, such as Float, never counts as empty.
     */
    public boolean isEmptyLogValue(Object value) {
        if (value == null)
            return true;
        if (value instanceof String) {
            return isEmptyValueStr((String) value);
        } else if (value instanceof Integer) {
            return isInvalidValueNum((Integer) value);
        } else if (value instanceof Long) {
            return isInvalidValueNum((Long) value);
        } else {
            return false;
        }
    }

    public Integer checkValue(Integer tvGuideEventId) {
        return isInvalidValueNum(tvGuideEventId) ? null : tvGuideEventId;
    }

    public Long checkValue(Long tvGuideEventId) {
        return isInvalidValueNum(tvGuideEventId) ? null : tvGuideEventId;
    }

    public LogBaseJsonData putInt(String key, Integer value) {
        if (!TextUtils.isEmpty(key) && value != null && value != -1) {
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            dataMap.put(key, value);
        }
        return this;
    }

    public LogBaseJsonData putData(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            if (isCutLogLen) {
                value = LogJsonUtil.truncate(value);
            }
            dataMap.put(key, value);
        }
        return this;
    }

    public LogBaseJsonData putObj(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (dataMap == null) {
                dataMap = new HashMap<>();
            }
            // Numbers of these three types are stored unchanged; other objects are stringified
            // only while truncation is on, and are otherwise stored as given.
            if (value instanceof Integer) {
                dataMap.put(key, value);
            } else if (value instanceof Long) {
                dataMap.put(key, value);
            } else if (value instanceof Float) {
                dataMap.put(key, value);
            } else {
                if (isCutLogLen) {
                    value = LogJsonUtil.truncate(String.valueOf(value));
                }
                dataMap.put(key, value);
            }
        }
        return this;
    }

    public LogBaseJsonData reset() {
        if (dataMap != null)
            dataMap.clear();
        return this;
    }

    public String createJson() {
        if (isOnlyCustomData) {
            // An empty map yields null here rather than an empty JSON object.
            if (dataMap == null || dataMap.isEmpty()) {
                return null;
            }
            return LogJsonUtil.toJson2(dataMap);
        }
        if (dataMap == null || dataMap.isEmpty()) {
            return LogJsonUtil.toJson2(this);
        } else {
            // If parsing fails, an empty object is used and only the map entries appear.
            JSONObject json = JsonUtils2.parseJsonObject(LogJsonUtil.toJson2(this));
            if (json == null) {
                json = new JSONObject();
            }
            // A map entry replaces a serialized field with the same key; a failing put is printed
            // and skipped.
            for (String key : dataMap.keySet()) {
                try {
                    json.put(key, dataMap.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return json.toString();
        }
    }

    public void setCutLogLen(boolean cutLogLen) {
        isCutLogLen = cutLogLen;
    }
}
