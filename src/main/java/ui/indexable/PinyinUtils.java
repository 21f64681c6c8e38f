/*
 * String helpers for tagged pinyin keys of the form "#TAG#rest". They test whether a string is
 * tagged or starts with a letter, split out the tag or the rest, and normalize a single comparison
 * character.
 */
package ui.indexable;

import java.util.regex.Pattern;

import text.TextConverter;

public class PinyinUtils {
    public static final String TAGGED_PATTERN = "^#[a-zA-Z]+#.+";
    public static final String LETTER_PATTERN = "^[a-zA-Z].*+";

    /**
     * 获取带标记的拼音中的拼音部分
     * sample
     * 输入：#A#ABC
     * 输出：ABC
     *
     * @param pinyinWithKey 原始字符串
     * @return 带标记的拼音中的拼音部分
     */
    public static String extractPinyin(String pinyinWithKey) {
        // Splitting "#A#ABC" gives "", "A", "ABC", so index 2 is the text after the second '#'. A
        // further '#' cuts it short: "#A#B#C" gives "B". Fewer than two '#' throws
        // ArrayIndexOutOfBoundsException.
        String[] pinyinKeys = pinyinWithKey.split("#");
        return pinyinKeys[2];
    }

    /**
     * 获取字符串中得标记
     * sample
     * 输入：#A#ABC
     * 输出：A
     */
    public static String extractPinyinIndex(String pinyinWithKey) {
        String[] pieces = pinyinWithKey.split("#");
        return pieces[1];
    }

    /**
     * 获取字符串第二个字符
     * 比如 #A#ABC，结果为：A
     */
    public static String getSecondChar(String pinyinWithKey) {
        // No tag check is made; a string shorter than two characters throws
        // StringIndexOutOfBoundsException.
        return pinyinWithKey.substring(1, 2);
    }

    /**
     * 标准化需要比较得键
     * 无法比较 null，统一转为 “”
     * 转换后转为小写
     */
    public static String normalizeKey(String key) {
        // Null short-circuits to "". Otherwise the converted text is lowercased in the default
        // locale.
        if (key == null) {
            return "";
        } else {
            String keyValue = TextConverter.convert(key, "");
            return keyValue.toLowerCase();
        }
    }

    public static boolean startsWithLetter(String src) {
        return Pattern.matches(LETTER_PATTERN, src);
    }

    /**
     * 匹配带特定标记得字符串
     * 判断是否需要截取后续位置字符与字符串比较
     * @return 是否为带标记的字符串
     */
    public static boolean isTagged(String src) {
        // Pattern.matches must cover the whole string, so "#A#" alone fails because at least one
        // character must follow the second '#'.
        return Pattern.matches(TAGGED_PATTERN, src);
    }
}
