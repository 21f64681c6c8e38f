/*
 * Pairs a version string with a value string and turns the version into a comparable number. The
 * number is worked out once and cached in versionCode.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import app.util5.NumberUtils2;

/**
 * <pre>
 *     desc   : 每一项数据版本类
 * </pre>
 */

public class LiveChatConfigItem {

    private String version;

    private String value;

    /**
     * -1 means the code has not been computed yet. Being transient, the field is skipped by
     * serializers that honor the modifier.
     */
    private transient long versionCode = -1;

    /**
     * Reads segments from the last one backwards. Each segment is shifted by the digits used so
     * far, and it uses at least two digits. For "1.2.3": 3 gives 3, then 2×100 gives 203, then
     * 1×10^4 gives 10203. For "1.10.3": 3, then 10×100 gives 1003, then 1×10^4 gives 11003. A null
     * or empty version returns 0, and a segment that fails to parse counts as 0. The sum is
     * computed in double and narrowed back to int, so totals beyond int range stop at
     * Integer.MAX_VALUE.
     */
    public static long toVersionCode(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        int result = 0;
        String[] split = version.split("\\.");
        if (split != null && split.length > 0) {
            int count = 0;
            // 从最后一段开始，每段至少占两位
            for (int i = split.length - 1; i >= 0; i--) {
                int v = NumberUtils2.parseIntWithFallback(split[i], 0);
                result += v * Math.pow(10, count);
                count += split[i].length() <= 1 ? 2 : split[i].length();
            }
        }
        return result;
    }

    /**
     * Computes the code on the first call only. A later setVersion does not clear the cache, so
     * the version should be set before the first call.
     */
    public long getVersionCode() {
        if (versionCode == -1) {
            versionCode = toVersionCode(version);
        }
        return versionCode;
    }

    public String getValue() {
        return value;
    }

    public String getVersion() {
        return version;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "LiveChatConfigItem{" +
                "version='" + version + '\'' +
                ", value='" + value + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
