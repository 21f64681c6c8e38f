/*
 * Static string helpers with no shared state. They trim a short colon suffix, escape a fixed set
 * of marks, mask 11-char phone numbers, collect regex matches, truncate by width or weight, and
 * format counts scaled by 10000 with a unit string resource appended. The rest produce random
 * alphanumerics or check for null and empty values. Some helpers build on others, such as
 * absNumericString on removeDashes and isNumeric, which in turn uses isEmpty and isDigits.
 */
package app.util5;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.common.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String处理类
 *
 */
public class StringUtils2 {

    /**
     * 如果字符串长度不小于19且最后三位是冒号加两位字符
     * 去除长度的后三位
     */
    public static String trimSuffixAfterColon(String content) {
        String trimedContent = content;
        if (trimedContent != null) {
            int contentLens = trimedContent.length();
            int colonIndex = trimedContent.lastIndexOf(":");
            // lastIndexOf gives -1 when there is no colon, so the difference is never 3 then. For
            // example, a 19-char text ending in :xy with the colon at index 16 loses those three
            // chars.
            if (contentLens >= 19
                    && (contentLens - colonIndex) == 3) {
                trimedContent = trimedContent.substring(0, colonIndex);
            }
        }
        return trimedContent;
    }

    /**
     * 将字符串中的unicode合并字符转成十六进制转义文本，其余字符原样保留
     */
    public static String escapeUnicode(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (isCombiningMark(c)) {
                // 转成十六进制转义文本
                buf.append("\\u" + String.format("%04x", (int) c));
            } else {
                buf.append(c);
            }
        }

        return buf.toString();
    }


    /**
     * Scanned linearly by isCombiningMark, and only these eight chars are escaped.
     */
    public static final char[] combiningMarks = {'\u20E3', '\u0308', '\u0303', '\u0323', '\u0338', '\u20D2', '\u20E0', '\u203B',};

    /**
     * 字符是否复合字符(Combining Mark)
     */
    public static boolean isCombiningMark(char c) {
        for (char mark : combiningMarks) {
            if (mark == c) {
                return true;
            }
        }
        return false;
    }


    /**
     * 手机号脱敏
     */
    public static String maskPhone(String phone) {
        if (isNullOrEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // Keeps the first three and last four chars, e.g. 12345678901 becomes 123****8901; any
        // other length is returned unmasked.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 将字符串数字变成绝对值
     *
     * @param originalNum 原始整数字符串，例如134,-134
     * @return 成功返回 原始数字的绝对值字符串，不是数字则返回 "不是数字"
     */
    public static String absNumericString(String originalNum) {
        // A null argument throws here. The digit check runs with every dash removed, and
        // lastIndexOf then allows at most one dash, at index 0, so -134 passes while 1-34 and
        // --134 fail.
        String orin = removeDashes(originalNum);
        // 去除负号后校验，负号只能在开头
        if (isNumeric(orin) && originalNum.lastIndexOf('-') <= 0) {
            // Digit strings beyond the int range make Integer.valueOf throw NumberFormatException
            // instead of returning the fallback text.
            int value = Integer.valueOf(originalNum);
            int abs = Math.abs(value);
            //方法需要一个整型数据类型以十进制（base 10）来显示其各个数位的字符串表示
            String s = String.valueOf(abs);
            return s;
        }

        return "不是数字";
    }

    /**
     * 分组提取使用
     *
     * @param content      原始字符串
     * @param regularExpre 正则表达式
     */
    public static ArrayList<String> findAllMatches(String content, String regularExpre) {
        if (StringUtils2.isNullOrEmpty(content)) {
            return null;
        }
        ArrayList<String> results = new ArrayList<String>();

        if (StringUtils2.isNullOrEmpty(regularExpre)) {
            // With no pattern the whole content is the only result, while empty content returns
            // null rather than an empty list.
            results.add(content);
            return results;
        }
        Pattern pattern = Pattern.compile(regularExpre);

        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            // group() returns the whole match, not capture groups.
            results.add(matcher.group());
        }

        return results;
    }

    public static boolean bothEmpty(String one, String other) {

        return StringUtils2.isNullOrEmpty(one) && StringUtils2.isNullOrEmpty(other);
    }


    public static String ellipsizeByWidth(String data, int maxLen, boolean showEllipsis) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        float width = 0;// 两个英文字符算一个数字
        int i = 0;
        char[] chs = data.toCharArray();
        for (; i < chs.length; i++) {
            String s = String.valueOf(chs[i]);// 避免直接调用char占unicode位为2时返回错误
            // Any char outside 0x00..0xff counts as width 1 and the others as 0.5, and i stops at
            // the first char that pushes the width past maxLen. For example, abcdef with maxLen 2
            // stops at i 4 and returns abcd plus the ellipsis.
            if (s.matches("[^\\x00-\\xff]")) {
                width += 1;
            } else {
                width += 0.5;// 占一个字节2个实际的宽度
            }
            if (maxLen < width) {
                break;
            }
        }

        int len = data.length();
        // i is 0 when even the first char exceeds maxLen and equals len when nothing does, and
        // both cases return the text unchanged.
        if (i > 0 && i < len) {
            data = data.substring(0, i)
                    + ((showEllipsis) ? "..." : "");
        }
        return data;
    }

    /**
     * 超过最大长度时截断并追加省略号
     */
    public static String ellipsize(String data, int maxLen) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (data.length() > maxLen) {
            // maxLen counts chars, not width, and the ellipsis comes on top, e.g. abcdef with 3
            // gives abc followed by three dots.
            data = data.substring(0, maxLen) + "...";
        }
        return data;
    }


    /**
     * 根据字符串长度截断指定位数(适用于固定长度的英文与数字字符截取)
     *
     * @param data   字符串
     * @param maxLen 最大长度 ->输入一个为4位数的字符！
     */
    public static String ellipsizeByCharWidth(String data, int maxLen) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        float sumWidth = 0;//两个英文字符算一个数字
        int index = 0;

        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            // The case and digit tests accept letters and digits from any script, not only ASCII,
            // and other chars count as 1.
            boolean isNumOrEnglish = Character.isLowerCase(c)
                    || Character.isUpperCase(c) || Character.isDigit(c);

            sumWidth += (isNumOrEnglish) ? 0.5 : 1.0;
            if (maxLen < sumWidth) {
                index = i;
                break;
            }
        }

        // index stays 0 both when the text fits and when the first char alone exceeds maxLen, so
        // either way the text comes back unchanged.
        if (index == 0) {
            return data;
        }

        return data.substring(0, index) + "...";
    }

    /**
     * 根据字符串的权重截断指定位置
     *
     * @param data           原始字符串
     * @param weight         目标权重,以4为例, 4*字母  或者 2*汉字
     * @param showEllipsis   是否显示省略号
     */
    public static String truncateByWeight(String data, int weight, boolean showEllipsis) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        int sumWeight = 0;//英文与数字权重为1，其他字符为2
        int index = 0;

        //循环查找下标
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            boolean isNumOrEnglish = Character.isLowerCase(c)
                    || Character.isUpperCase(c) || Character.isDigit(c);

            sumWeight += (isNumOrEnglish) ? 1 : 2;
            // E.g. ab followed by two CJK chars with weight 4 sums to 1, 2, 4, 6 and stops at
            // index 3, keeping ab and the first CJK char.
            if (weight < sumWeight) {
                index = i;
                break;
            }
        }

        if (index == 0) {
            return data;
        }
        return (showEllipsis) ? data.substring(0, index) + "..." : data.substring(0, index);
    }

    /**
     * 格式化数字大额数字为 10000 => 1.0万
     */
    public static String formatCountWan1(int original) {
        if (original < 10000) {
            return String.valueOf(original);
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.0");//1位小数的格式
        // Float division, then rounding to one decimal: 12345 gives 1.2 and 99999 gives 10.0
        // before the unit string is appended.
        String wan = decimalFormat.format((original / 10000.0f) /*原始数字*/);

        int unitId = R.string.num_unit_ten_thousand;
        String wanOut = wan + ResourceHelper.getString2(unitId);
        return wanOut;
    }

    /**
     * 格式化数字大额数字为 10000 => 1.00万
     */
    public static String formatCountWan2(int original) {
        // Numbers below 10000, negatives included, are returned as plain digits.
        if (original < 10000) {
            return String.valueOf(original);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//2位小数的格式
        // E.g. 12345 gives 1.23 with two decimals.
        String wan = decimalFormat.format((original / 10000.0f) /*原始数字*/);

        int unitId = R.string.num_unit_ten_thousand;
        String wanOut = wan + ResourceHelper.getString2(unitId);
        return wanOut;
    }


    public static String randomAlphanumeric(int count) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < count; i++) {
            // nextInt(62) covers exactly the 62 chars of str, and a count of 0 or below gives the
            // empty string.
            int num = random.nextInt(62);
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }


    /**
     * 移除换行符
     */
    public static String removeNewlines(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String removed = input.replace("\n", "");
        return removed;
    }

    public static boolean isUrl(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        // Only prefixes are checked and the test is case-sensitive, so httpx counts as a URL and
        // HTTP does not.
        if (input.startsWith("http")) {
            return true;
        }

        if (input.startsWith("www")) {
            return true;
        }

        return false;
    }


    /**
     * 确认一个字符串是否都为数字
     *
     * @param strNum
     * @return 成功都为true，否则为 false
     */
    public static boolean isDigits(String strNum) {
        // The star also matches the empty string, so an empty input counts as digits and a null
        // input throws; isNumeric adds the non-empty check.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(strNum).matches();
    }

    public static boolean isNumeric(String value) {
        return !isEmpty(value) && isDigits(value);
    }

    public static boolean isSvgaFile(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }

        // A case-sensitive suffix test on the whole string, so a query string after .svga makes it
        // false.
        if (urlString.endsWith(".svga")) {
            return true;
        }

        return false;
    }


    public static boolean isNullOrEmpty(String value) {
        return (value == null) || (value.length() == 0);
    }

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isNullOrEmpty(value);
    }


    @NonNull
    public static String defaultIfEmpty(String value, String defaultValue) {
        // A null default falls back to the empty string, so the result is never null.
        return TextUtils.isEmpty(value) ? ((defaultValue != null) ? defaultValue : "") : value;
    }

    @NonNull
    public static String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static String removeDashes(String number) {
        // Removes every dash, not only a leading one, and null input throws.
        return number.replace("-", "");
    }

    public static String emptyIfNull(String value) {
        if ((isNullOrEmpty(value))) {
            return "";
        }
        return value;
    }

}
