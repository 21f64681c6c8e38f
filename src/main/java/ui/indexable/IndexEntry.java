/*
 * Wraps one row of an indexed list: the source data plus its display name, pinyin, index key, view
 * type and position. Sort order uses the two largest int values as markers for pinned and last
 * entries. A new entry starts with sortOrder at SORT_LAST, so it counts as last until changed, and
 * with position -1.
 */
package ui.indexable;

/**
 * 索引项
 */
public class IndexEntry<T> {
    /**
     * isPinned and isLast compare sortOrder against these exact values, so any other number is
     * neither.
     */
    public static final int SORT_PINNED = Integer.MAX_VALUE - 1;
    public static final int SORT_LAST = Integer.MAX_VALUE;
    /**
     * getType is matched against these two values. The default type 0 is neither header nor title.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TITLE = 2;
    // 原始数据
    public T data;
    // item 类型
    public int type;
    // 名称字段
    public String name;
    // 索引字段，可含索引标记
    public String pinyinIndex;
    // 拼音字段
    public String pinyin;
    // 数据整体顺序
    public int sortOrder = Integer.MAX_VALUE;
    // item 位置
    public int position = -1;
    // 索引 key
    public String indexKey;

    public IndexEntry() {

    }

    /**
     * The name is copied into pinyin and indexKey. pinyinIndex stays null, which PinyinComparator
     * treats as "".
     */
    public IndexEntry(String name, int sort) {
        this.name = name;
        this.pinyin = this.name;
        this.indexKey = name;
        this.sortOrder = sort;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPinyinIndex() {
        return pinyinIndex;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getPosition() {
        return position;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public boolean isLast() {
        return sortOrder == SORT_LAST;
    }

    public boolean isTitle() {
        return type == TYPE_TITLE;
    }

    public boolean isHeader() {
        return type == TYPE_HEADER;
    }

    public boolean isPinned() {
        return sortOrder == SORT_PINNED;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyinIndex(String pinyinIndex) {
        this.pinyinIndex = pinyinIndex;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }
}
