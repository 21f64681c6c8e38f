package app.common;

import android.text.TextUtils;

public class ByteTruncator {
    // Counts ASCII chars as one and other chars as two when cutting to length
    public static String truncate(String source, int length) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        int len = 0;
        int x = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c < 128) {
                len++;
            } else {
                len += 2;
            }
            // x marks the char that reaches the limit, or that passes it by one when the char is
            // wide. The cut keeps a char that reaches the limit and excludes one that passes it.
            // Example: "ab中d" with length 3 returns "ab".
            if (length == len || (c >= 128 && length + 1 == len)) {
                x = length == len ? i + 1 : i;
            }
        }
        if (len <= length) {
            return source;
        }
        return "" + source.substring(0, x);
    }
}
