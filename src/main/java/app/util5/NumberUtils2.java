/*
 * Provides lenient parsing, bounds checks and display formatting for numbers and mixed-width text.
 * Most methods swallow bad input and return a fallback (0, null or the caller's default) instead
 * of throwing. The count formatters shorten large numbers with "k" for thousands and "w" for units
 * of ten thousand. The width helpers count CJK ideographs as two columns.
 */
package app.util5;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 各种数字格式化工具
 */
public class NumberUtils2 {
    public static int parseIntOrDefault(String numberStr, int defaultValue) {
        if (TextUtils.isEmpty(numberStr)) {
            return defaultValue;
        }

        try {
            // Integer.valueOf rejects whitespace, decimals and values outside the int range; all
            // of these yield defaultValue.
            return Integer.valueOf(numberStr);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only String, Long and Integer values are converted. null and every other type, such as
     * Double, become 0.
     */
    public static Long toLong(Object value) {
        if (value == null) {
            return 0L;
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(value.toString());
            } catch (Exception e) {
                return 0L;
            }
        } else if (value instanceof Long) {
            try {
                return (Long) value;
            } catch (Exception e) {
                return 0L;
            }
        } else if (value instanceof Integer) {
            return (long) ((Integer) value);
        }
        return 0L;
    }

    public static boolean isValidIndex(int index, List list) {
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

    // 获取数组中的最大值
    public static int maxOf(int[] arr) {
        // An empty or null array yields 0, which looks the same as a real maximum of 0.
        if (arr == null || arr.length <= 0) {
            return 0;
        }

        int max = arr[0];
        for (int i : arr) {
            if (i > max) max = i;
        }
        return max;
    }

    // 获取数组中的最小值
    public static int minOf(int[] arr) {
        if (arr == null || arr.length <= 0) {
            return 0;
        }

        int min = arr[0];
        for (int i : arr) {
            if (i < min) min = i;
        }
        return min;
    }

    public static String formatOneDecimalHalfUp(double value) {
        value = value * 1d;
        String modelPrice = "#####0.0";
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the separator
        // may be a comma. Example: 2.46 gives "2.5" and 2.44 gives "2.4". The zero before the
        // point is mandatory, so 0.3 gives "0.3".
        DecimalFormat df = new DecimalFormat(modelPrice);
        df.setRoundingMode(RoundingMode.HALF_UP); // 四舍五入
        return df.format(value);
    }

    public static String formatOneDecimalDown(double value) {
        value = value * 1d;
        String modelPrice = "#####0.0";
        DecimalFormat df = new DecimalFormat(modelPrice);
        // Truncates toward zero: 3.99 gives "3.9" and -3.99 gives "-3.9".
        df.setRoundingMode(RoundingMode.DOWN); // 舍弃
        return df.format(value);
    }

    public static String formatFull(double value) {
        // Keeps up to 11 fraction digits, drops trailing zeros, and rounds with DecimalFormat's
        // default HALF_EVEN.
        String modelPrice = "###################.###########";
        DecimalFormat df = new DecimalFormat(modelPrice);
        return df.format(value);
    }

    public static String formatTwoDecimalsDown(double value) {
        String modelPrice = "###################.##";
        DecimalFormat df = new DecimalFormat(modelPrice);
        // 1.239 gives "1.23", and 2.0 gives "2" because both fraction digits are optional.
        df.setRoundingMode(RoundingMode.DOWN); // 舍弃
        return df.format(value);
    }

    public static String formatFloatOneDecimal(float value) {
        // 保留一位小数
        String modelPrice = "######0.0";
        DecimalFormat df = new DecimalFormat(modelPrice);
        // No rounding mode is set, so the HALF_EVEN default applies, unlike the HALF_UP and DOWN
        // variants above.
        return df.format(value);
    }

    public static String formatFloatTwoDecimals(float value) {
        // 保留二位小数
        String modelPrice = "######0.00";
        DecimalFormat df = new DecimalFormat(modelPrice);
        return df.format(value);
    }

    public static int getIntOrDefault(String key, Map<String, Object> map, int defaultValue) {
        if (map == null)
            return defaultValue;
        if (map.get(key) == null)
            return defaultValue;
        // A Long or a String stored under the key returns the default instead of a converted
        // value.
        if (!(map.get(key) instanceof Integer))
            return defaultValue;
        return (int) map.get(key);
    }

    // 如果位置处于有效范围内，就返回原来的，否则就返回null
    public static <T> T getOrNull(int pos, List list) {
        if (isValidIndex(pos, list)) {
            // The cast is unchecked, so a wrong element type fails with ClassCastException at the
            // caller's assignment, not here.
            return (T) list.get(pos);
        }
        return null;
    }

    public static String formatCountWan(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 becomes 1.2345 and then "1.2w". 10000 gives "1.0w" because, unlike formatCountK,
        // this method keeps the ".0".
        return NumberUtils2.formatOneDecimalHalfUp(Math.round(count * 1d) / 10000d) + "w";
    }

    public static String formatCountK(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String result = "";

        if (count < 10000) {
            // Math.round(count * 100d) / 100 is long division and returns count unchanged. So 1234
            // becomes 1.234, truncated to "1.2k", and 1000 becomes "1.0k".
            result =  NumberUtils2.formatOneDecimalDown(Math.round(count * 1d * 100) / 100 / 1000d)  + "k";
        }else{
            result =  NumberUtils2.formatOneDecimalDown(Math.round(count * 1d * 100) / 100 / 10000d * 1d) + "w";
        }
        // Removes ".0" so whole values read as "1k" or "3w", while 25000 stays "2.5w".
        return result.contains(".0") ? result.replace(".0", "") : result;
    }

    public static String formatCountInt(int count) {
        // 10000 itself stays "10000" here, whereas formatCountK already gives "1w". 20000 gives
        // "2w", and from 1000000 up the text is capped at "100w+".
        if (count <= 10000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            String modelPrice = "#####0.0";
            double value = Math.round(count * 1d * 100) / 100 / 10000d * 1d;
            DecimalFormat df = new DecimalFormat(modelPrice);
            df.setRoundingMode(RoundingMode.DOWN); // 舍弃
            String result = df.format(value) + "w";
            return result.contains(".0") ? result.replace(".0", "") : result;
        } else {
            return "100w+";
        }
    }

    // 获取一个字符串的长度
    // 英文占1个 字符，汉字占2个字符
    public static int getDisplayLength(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }

        char[] chars = name.toCharArray();
        int length = 0;
        // Example: "ab中" gives 1 + 1 + 2 = 4.
        for (char ch : chars) {
            if (isChinese(ch)) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    public static boolean isChinese(char ch) {
        // Only the CJK Unified Ideographs range U+4E00 to U+9FA5 matches. Full-width punctuation,
        // other scripts and each half of a surrogate pair count as one column. A regex is compiled
        // on every call.
        return String.valueOf(ch).matches("[\u4e00-\u9fa5]");
    }

    public static boolean isLowerLetter(char ch) {
        if (ch >= 'a' && ch <= 'z') {
            return true;
        }
        return false;
    }

    public static float getLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }

        try {
            // Returns the UTF-16 length as a float, with no width weighting.
            return text.length();
        } catch (Exception e) {
            return 0f;
        }
    }

    // 按照长度截取一个字符串
    // 1 个 英文字符占1个长度
    // 1 个 中文字符占2个长度
    public static String truncateByWidth(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Every char is at most 2 wide, so a text of at most maxLength / 2 chars always fits. With
        // maxLength 10, any five chars return unchanged.
        if (text.length() <= maxLength / 2) { // 判断最短的可能长度
            return text;
        }
        StringBuffer sb = new StringBuffer();
        char[] chars = text.toCharArray();
        int length = 0;
        for (char ch : chars) {
            if (isChinese(ch)) {
                length += 2;
            } else {
                length += 1;
            }
            sb = sb.append(ch);
            // The char is appended before the check, so a wide char can overshoot by one. "ab中中中"
            // with maxLength 5 reaches widths 1, 2, 4, 6 and returns "ab中中". No ellipsis is added.
            if (length >= maxLength) {
                return sb.toString();
            }
        }
        // The whole text fit within maxLength.
        return text;
    }

    public static String formatOneDecimal(double value) {
        // 保留一位小数
        String modelPrice = "######0.0";
        DecimalFormat df = new DecimalFormat(modelPrice);
        return df.format(value * 1.0d);
    }

    public static int parseIntSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.valueOf(text);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongSafe(String text) {
        try {
            // null makes parseLong throw NumberFormatException, which is caught here and gives 0.
            return Long.parseLong(text);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean parseBoolean(String text) {
        // Only the exact lowercase "true" gives true; "True", " true" and null give false.
        if (TextUtils.equals("true", text)) {
            return true;
        } else {
            return false;
        }
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntWithFallback(String text, int fallbackValue) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallbackValue;
        }
    }

    public static double parseDouble(String text) {
        try {
            // Unlike the int parsers, Double.valueOf trims surrounding whitespace and accepts
            // forms such as "1e3" and "NaN".
            return Double.valueOf(text);
        } catch (Exception e) {
            return 0d;
        }
    }

    public static float parseFloat(String text) {
        try {
            return Float.valueOf(text);
        } catch (Exception e) {
            return 0f;
        }
    }
}
