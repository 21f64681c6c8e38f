/*
 * String helpers for UI text: emptiness tests and defaults, count formatting with a ten-thousand
 * unit read from resources, truncation by weighted character width, phone masking, collecting
 * regex matches, and escaping a fixed set of characters. All methods are static and keep no state;
 * randomAlphanumeric creates a new Random on each call.
 */
package app.common2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.common.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.startsWith("http")) {
            return true;
        } else if (url.startsWith("www")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDigits(String test) {
        // The pattern "[0-9]*" also matches the empty string, so isDigits("") is true;
        // Pattern.matcher throws NullPointerException for null.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(test).matches();
    }

    public static String removeNewlines(String text) {
        if (TextUtils.isEmpty(text)) return text;
        return text.replace("\n", "");
    }

    public static String randomAlphanumeric(int len) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // A length of 0 or less returns "".
        for (int i = 0; i < len; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String formatCount(int num) {
        // Values below 10000, negatives included, are printed as they are; 12345 becomes "1.2"
        // followed by the unit text.
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            String p = format.format(num / 10000f);
            return p + ResourceUtils.getString2(R.string.num_unit_ten_thousand);
        }
    }

    public static String formatCountPrecise(int num) {
        // This is the same as formatCount with two decimals, so 12345 becomes "1.23" followed by
        // the unit text.
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            DecimalFormat format = new DecimalFormat("0.00");
            String p = format.format(num / 10000f);
            return p + ResourceUtils.getString2(R.string.num_unit_ten_thousand);
        }
    }

    public static String trimSuffix(String date) {
        if (date != null) {
            int length = date.length();
            int lastSeperator = date.lastIndexOf(":");
            // A value of at least 19 characters whose last colon is two characters from the end
            // loses that colon and the two characters; without a colon, lastIndexOf gives -1 and
            // the value is unchanged.
            if (length >= 19 && (length - lastSeperator) == 3) {
                date = date.substring(0, lastSeperator);
            }
        }
        return date;
    }

    public static final char[] combiningMarks = new char[]{0x20E3, 0x0308, 0x0303, 0x0323, 0x0338, 0x20D2, 0x20E0, 0x203B};

    public static boolean isCombiningMark(char c) {
        // Matching is by exact char value against the combiningMarks array only.
        for (char combiningMark : combiningMarks) {
            if (combiningMark == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * 特殊字符替换成unicode编码
     *
     * @return 原ID，可能未修改
     */
    public static String escapeNonAscii(String wechatId) {
        if (TextUtils.isEmpty(wechatId)) {
            return wechatId;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < wechatId.length(); i++) {
            char c = wechatId.charAt(i);
            if (isCombiningMark(c)) {
                // A listed character becomes a backslash, "u" and four lowercase hex digits; every
                // other character is copied unchanged.
                sb.append("\\u" + String.format("%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * 截取字符串直到xx字后断尾。
     */
    public static String truncate(final String str, int letters) {
        // Null and empty both give "". The limit counts chars, so "abcdef" with 4 gives "abcd...",
        // and a negative limit makes substring throw.
        if (TextUtils.isEmpty(str)) return str == null ? "" : str;
        final int len = str.length();
        if (len > letters) {
            return str.substring(0, letters) + "...";
        }
        return str;
    }

    public static String truncateByLetterWidth(final String str, int letters) {
        if (TextUtils.isEmpty(str)) return str;
        float w = 0;
        int index = 0;
        for (int i = 0; i < str.length(); i++) {
            char item = str.charAt(i);
            boolean k = Character.isLowerCase(item) || Character.isUpperCase(item) || Character.isDigit(item);
            if (k) {
                // Letters and digits weigh 0.5 and everything else weighs 1. The cut falls before
                // the character that first pushes the total past the limit: "abcdef" with 2 gives
                // "abcd...".
                w += 0.5;
            } else {
                w++;
            }
            if (letters < w) {
                index = i;
                break;
            }
        }
        // Index 0 also stands for "no cut", so a string whose first character alone is over the
        // limit comes back whole.
        if (index == 0) return str;
        return str.substring(0, index) + "...";
    }

    /**
     * @param ignoreEllipsis false直接截取文本，true最后拼接...
     */
    public static String truncateByVisualWidth(final String str, int letters, boolean ignoreEllipsis) {
        if (TextUtils.isEmpty(str)) return str;
        int w = 0;
        int index = 0;
        for (int i = 0; i < str.length(); i++) {
            char item = str.charAt(i);
            boolean k = Character.isLowerCase(item) || Character.isUpperCase(item) || Character.isDigit(item);
            if (k) {
                // Letters and digits weigh 1 and other characters weigh 2, so "ab中文" with 3
                // overflows at index 2 and gives "ab..." when ignoreEllipsis is true, or "ab" when
                // it is false.
                w += 1;
            } else {
                // 汉字
                w += 2;
            }
            if (letters < w) {
                index = i;
                break;
            }
        }
        if (index == 0) return str;
        if (ignoreEllipsis) {
            return str.substring(0, index) + "...";
        } else {
            return str.substring(0, index);
        }
    }

    /**
     * 限制最大显示字符宽度
     */
    public static String ellipsizeByCharWidth(String str, int maxWidth, boolean ellipsizeNotSupported) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        int eIndex = -1;//省略符号索引
        float tmpCount = 0;

        for (int i = 0, len = str.toCharArray().length; i < len; i++) {
            String srcChar = String.valueOf(str.toCharArray()[i]);

            // Characters above 0xff weigh 1 and the rest weigh 0.5, so "abc" with maxWidth 1
            // overflows at index 2 and gives "ab", plus "..." when the flag is true.
            if (srcChar.matches("[^\\x00-\\xff]")) {//汉字
                tmpCount += 1;
            } else {//字母
                tmpCount += 0.5;
            }

            if (maxWidth < tmpCount) {
                eIndex = i;
                break;
            }
        }

        // An overflow at index 0 returns the whole string.
        if (eIndex <= 0 || eIndex >= str.length()) {
            return str;
        } else {
            return str.substring(0, eIndex) + (ellipsizeNotSupported ? "..." : "");
        }
    }

    /**
     * 查找匹配字符串分割成列表
     */
    public static ArrayList<String> findAllMatches(String input, String pattern) {
        // Null or empty input gives null rather than an empty list.
        if (input == null || input.isEmpty()) return null;

        ArrayList<String> result = new ArrayList<String>();

        if (pattern == null || pattern.isEmpty()) {
            // With no pattern, the whole input is the single element.
            result.add(input);
            return result;
        }

        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(input);

        while (matcher.find()) {
            // Each whole match is added in order, and matches do not overlap.
            result.add(matcher.group());
        }

        return result;
    }

    public static String toAbsoluteNumber(String numberStr) {
        // Dashes are stripped only for the check: "-12" passes and Integer.valueOf parses the
        // original string to give "12", but a string like "1-2" passes and then throws
        // NumberFormatException. Non-digits return a fixed text.
        if (isDigits(removeDashes(numberStr))) {
            int number = Integer.valueOf(numberStr);
            int absNumber = Math.abs(number);
            String absNumberStr = String.valueOf(absNumber);
            return absNumberStr;
        } else {
            return "不是数字";
        }
    }

    @NonNull
    public static String emptyToDefault(String str, @Nullable String defaultStr) {
        // A null default is treated as "", which is how the result stays non-null.
        if (defaultStr == null) defaultStr = "";
        if (TextUtils.isEmpty(str)) return defaultStr;
        return str;
    }

    @NonNull
    public static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String removeDashes(String str) {
        return str.replace("-", "");
    }

    public static String emptyIfEmpty(String groupName) {
        // This behaves like emptyIfNull but uses the local isEmpty check.
        return isEmpty(groupName) ? "" : groupName;
    }

    public static String maskPhone(String phone) {
        if (isEmpty(phone)) {
            return "";
        } else {
            // Only 11-character values are masked, keeping the first 3 and last 4, so
            // "12345678901" becomes "123****8901"; any other length is returned unchanged.
            if (phone.length() != 11) {
                return phone;
            }
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }

    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean bothEmpty(String a, String b) {
        return isEmpty(a) && isEmpty(b);
    }

    public static boolean isSvgaFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The suffix check is case-sensitive, so ".SVGA" returns false.
        if (url.endsWith(".svga")) {
            return true;
        }
        return false;
    }
}
