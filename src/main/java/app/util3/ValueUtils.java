/*
 * Static helpers that turn missing or loosely typed input into usable values without throwing.
 * They cover bounds-checked list access, parsing strings to numbers with a fallback, and
 * formatting doubles and floats to decimal text through DecimalFormat. The parsers catch failures
 * and return zero or a caller default, so bad input looks the same as a real zero. Each formatter
 * builds its own DecimalFormat per call, so no state is shared and the decimal separator follows
 * the default locale.
 */
package app.util3;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ValueUtils {

    /**
     * 判断下标是否有效
     */
    public static boolean isValidIndex(int index, List list) {
        // A list of size 3 accepts only indexes 0 to 2; a null or empty list rejects every index.
        if (list == null) {
            return false;
        }
        if (list.isEmpty()) {
            return false;
        }
        if (index < 0) {
            return false;
        }
        if (index >= list.size()) {
            return false;
        }
        return true;
    }

    public static int maxOfArray(int[] arr) {
        // Null or empty input returns 0, which cannot be told apart from a real maximum of 0.
        // Starting from arr[0] rather than 0 keeps all-negative arrays right, e.g. {-5, -2} gives
        // -2.
        if (arr != null && arr.length > 0) {
            int target = arr[0];
            for (int a : arr) {
                if (a > target) {
                    target = a;
                }
            }
            return target;
        }

        return 0;
    }


    public static String formatOneDecimalHalfUp(double d) {//保留1为小数,四舍五入
        // At least one integer digit and exactly one fraction digit; HALF_UP turns 1.25 into
        // "1.3".
        DecimalFormat df = new DecimalFormat("#####0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String b = df.format(d * 1.0);//四舍五入
        return b;
    }

    public static String formatOneDecimalDown(double d) {//保留1为小数,直接去掉
        DecimalFormat df = new DecimalFormat("#####0.0");
        // DOWN truncates toward zero, so 1.99 gives "1.9" and -1.99 gives "-1.9".
        df.setRoundingMode(RoundingMode.DOWN);
        String b = df.format(d * 1.0);
        return b;
    }

    public static String formatFull(double d) {//不转换,保留所有
        // Up to eleven fraction digits with trailing zeros dropped, rounded with DecimalFormat's
        // default HALF_EVEN.
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(d);
    }

    public static String formatTwoDecimalDown(double d) {//2位小数,不四舍五入,直接砍掉
        // Truncates to two decimals and drops trailing zeros: 3.10 gives "3.1" and 3.0 gives "3".
        DecimalFormat df = new DecimalFormat("###################.##");
        df.setRoundingMode(RoundingMode.DOWN);
        String b = df.format(d);
        return b;
    }

    public static String formatFloatOneDecimal(float d) {
        DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(d);
    }

    public static String formatFloatTwoDecimal(float d) {
        // Always pads to two decimals, so 2f gives "2.00"; rounding is the default HALF_EVEN.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(d);
    }

    public static <T> T getOrNull(int index, List list) {
        if (isValidIndex(index, list)) {
            // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the
            // caller assigns the result.
            return (T) list.get(index);
        }
        return null;
    }

    public static String formatDoubleOneDecimal(double d) {//保留1位小数,不足补0
        DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(d * 1.0);
    }

    public static float lengthAsFloat(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            // Returns the count of UTF-16 units as a float; null and empty give 0.
            return string.length();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseTrimmedInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Trimming lets " 42 " parse as 42, unlike parseIntOrDefaultIfBlank, which returns its
            // default for that input.
            return Integer.valueOf(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntOrDefaultIfBlank(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return Integer.valueOf(s);
        } catch (Exception e) {
            return def;
        }
    }

    public static Long toLong(Object object) {
        if (object == null) {
            return 0L;
        }
        if (object instanceof String) {
            try {
                // Strings are parsed, Long is returned as is, Integer is widened; any other type,
                // such as Double, yields 0.
                return Long.valueOf(object.toString());
            } catch (Exception e) {
                return 0L;
            }
        }
        if (object instanceof Long) {
            try {
                return (Long) object;
            } catch (Exception e) {
                return 0L;
            }
        }
        if (object instanceof Integer) {
            return Long.valueOf((Integer) object);
        }
        return 0l;
    }

    public static boolean isChineseChar(char c) {
        return String.valueOf(c).matches("[\u4e00-\u9fa5]");
    }

    public static boolean isLowerAsciiLetter(char c) {
        return c >= 'a' && c <= 'z';
    }

    public static boolean isTrue(String bool) {
        // Case-sensitive: "True" and null both give false.
        if (TextUtils.equals("true", bool)) {
            return true;
        }
        return false;
    }

    public static int parseIntOrZero(String string) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntOrDefault(String string, int def) {
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            return def;
        }
    }

    public static double parseDoubleOrZero(String string) {
        try {
            return Double.valueOf(string);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloatOrZero(String string) {
        try {
            return Float.valueOf(string);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongOrZero(String string) {
        try {
            return Long.parseLong(string);
        } catch (Exception e) {
            return 0;
        }
    }
}
