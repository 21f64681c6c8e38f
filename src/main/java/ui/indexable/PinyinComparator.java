/*
 * Orders index entries by pinyinIndex. A null index counts as "" and surrounding whitespace is
 * trimmed. compareKeys then walks both keys one character at a time through getKeyAt until the
 * characters differ or both keys run out.
 */
package ui.indexable;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * 用于比较两个拼音字段得先后顺序
 * 通过 {@link IndexEntry#getPinyinIndex()}, 获取拼音字段
 */
public class PinyinComparator<T extends IndexableItem> implements Comparator<IndexEntry<T>> {

    @Override
    public int compare(IndexEntry<T> indexEntry1, IndexEntry<T> indexEntry2) {
        String pinyin1 = indexEntry1.getPinyinIndex();
        if (pinyin1 == null) {
            pinyin1 = "";
        }
        String pinyin2 = indexEntry2.getPinyinIndex();
        if (pinyin2 == null) {
            pinyin2 = "";
        }
        pinyin1 = pinyin1.trim();
        pinyin2 = pinyin2.trim();
        return compareKeys(pinyin1, pinyin2);
    }

    public final int compareKeys(String key1, String key2) {
        int index = 0;
        String keyValue1 = getKeyAt(key1, index);
        String keyValue2 = getKeyAt(key2, index);
        // The loop stops at the first differing character or when both return "". For "ab" against
        // "abc", index 2 gives "" against "c", so the shorter key sorts first.
        while (keyValue1.equals(keyValue2) && !keyValue1.equals("")) {
            index++;
            keyValue1 = getKeyAt(key1, index);
            keyValue2 = getKeyAt(key2, index);
        }
        return keyValue1.compareTo(keyValue2);
    }

    @NonNull
    public final String getKeyAt(String key, int index) {
        // This first length check counts the whole key, including any "#X#" tag. A tagged key gets
        // a second check against its pinyin part only.
        if (key.length() < index + 1) {
            return "";
        }
        // For "#A#ABC", index 0 reads "A" from the part after the tag, then lowercases it through
        // normalizeKey.
        if (PinyinUtils.isTagged(key)) {
            String pinyin = PinyinUtils.extractPinyin(key);
            if (pinyin.length() < index + 1) {
                return "";
            }
            String keyValue = pinyin.substring(index, index + 1);
            return PinyinUtils.normalizeKey(keyValue);
        } else {
            String keyValue = key.substring(index, index + 1);
            return PinyinUtils.normalizeKey(keyValue);
        }
    }
}
