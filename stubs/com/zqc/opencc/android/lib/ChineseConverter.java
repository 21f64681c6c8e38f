// Stand-in for the OpenCC Android library's converter (no registry serves it): hands on to
// opencc4j, which is served and does the Hong Kong conversion in Java.
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhHkConverterUtil;

public final class ChineseConverter {
    private ChineseConverter() {
    }

    /** Converts {@code text} as {@code type} says; null stays null. */
    public static String b(String text, ConversionType type, Context context) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        switch (type) {
            case S2HK:
                return ZhHkConverterUtil.toTraditional(text);
            case HK2S:
                return ZhHkConverterUtil.toSimple(text);
            default:
                return text;
        }
    }
}
