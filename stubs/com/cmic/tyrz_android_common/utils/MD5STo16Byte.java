// Stand-in for the common utilities of the China Mobile one-key-login SDK (tyrz_android_common; no
// registry serves it). MD5 as 32 lower-case hex digits (a file name for a URL).
package com.cmic.tyrz_android_common.utils;

public final class MD5STo16Byte {
    private MD5STo16Byte() {
    }

    public static String getMD5Str32(String text) {
        return MD5Util.getMD5Str32(text);
    }
}
