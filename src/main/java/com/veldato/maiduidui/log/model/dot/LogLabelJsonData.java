/*
 * Builds a label-level log payload in which each value is stored by key name and can also be tied
 * to a numbered slot, so the same data can be rendered as the legacy comma-separated ext string.
 * Callers start with create(labelNum), then chain putParam or putParamN calls, each of which
 * stores the value through putObj and records slot-to-key in keyIndexMap. createOldLabel walks the
 * slots in order and joins the matching dataMap values, writing -1 for gaps; when no slot was ever
 * recorded it falls back to reflection formatting through LogParamFormatter. Separately,
 * initPageParentItemId stores a parent id that mergeRecommendField later copies into item_id. That
 * copy happens only when item_id is absent, and it is skipped after cancelMergeRecommendField or
 * for the excluded drama_detail_page events.
 */
package com.veldato.maiduidui.log.model.dot;

import android.text.TextUtils;

import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import java.util.HashMap;
import java.util.Map;

import app.analytics.LogParamFormatter;

/**
 * <p>
 * 标签级别ext字段(V2新方案)
 * <p/>
 */
public class LogLabelJsonData extends LogBaseJsonData {

    /**
     * Maps slot index to key name and is created lazily on the first non-empty key, so null means
     * no slot was recorded and createOldLabel takes the reflection path.
     */
    private transient Map<Integer, String> keyIndexMap = null;
    /**
     * Stays -1 for instances not made by create, meaning no minimum slot count; create sets it to
     * labelNum - 1.
     */
    private transient int maxIndex = -1;
    /**
     * True until cancelMergeRecommendField is called; once false, isWithOutPageItemId always
     * answers true and mergeRecommendField never adds item_id.
     */
    private transient boolean canMergeRecommendField = true;
    /**
     * Holds the parent item id aside; nothing writes it into the data until mergeRecommendField
     * finds item_id missing.
     */
    public transient String pageParentItemId = null;

    /**
     * 创建一个LogLabelJsonData对象
     * @param labelNum 标签长度，也可以理解为是 原先ext中逗号分隔的参数中的逗号的个数
     */
    public static LogLabelJsonData create(int labelNum) {
        // For example, labelNum 3 gives maxIndex 2, so the old label always has at least three
        // slots even if fewer are filled.
        LogLabelJsonData data = new LogLabelJsonData();
        // 最大的Index
        data.maxIndex = labelNum - 1;
        return data;
    }

    private void saveKeyIndex(int index, String key) {
        // An empty key records no slot, so that slot prints -1 in the old label even though the
        // value was passed to putObj.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (keyIndexMap == null) {
            keyIndexMap = new HashMap<>();
        }
        // A second key for the same index replaces the first, so the later putParam call decides
        // that slot.
        keyIndexMap.put(index, key);
    }

    /**
     *
     * @return 基于组装的字段key及变几排序，生成并获取老方案的ext字符串
     */
    public String createOldLabel() {
        // The slot-based join is chosen only when at least one slot was recorded; otherwise the
        // object is formatted by reflection over its class.
        if (keyIndexMap != null && !keyIndexMap.isEmpty()) {
            return createOldLabelFromIndexKey();
        } else {
            return createOldLabel(this, this.getClass());
        }
    }

    /**
     * @return 基于组装的字段key生成并获取老方案的ext字符串
     */
    public String createOldLabel(Object src, Class clazz) {
        return LogParamFormatter.getInstance().formatParams(src, clazz);
    }

    private String createOldLabelFromIndexKey() {
        // Returns null when either map is missing or empty, even if create set a slot count.
        if (keyIndexMap == null || keyIndexMap.isEmpty()
                || dataMap == null || dataMap.isEmpty()) {
            return null;
        }
        // The slot count is the larger of labelNum - 1 and the highest recorded index, so a slot
        // put beyond labelNum still appears; create(2) followed by putParam3 gives four slots.
        int maxIndexTemp = maxIndex;
        for (Integer index : keyIndexMap.keySet()) {
            if (index == null) {
                continue;
            }
            maxIndexTemp = Math.max(index, maxIndexTemp);
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index <= maxIndexTemp; index++) {
            // The builder is tested before each slot, so no comma is written ahead of the first
            // slot.
            if (!TextUtils.isEmpty(builder)) {
                builder.append(",");
            }
            String key = keyIndexMap.get(index);
            Object value = null;
            if (!TextUtils.isEmpty(key)) {
                value = dataMap.get(key);
            }
            if (value != null) {
                builder.append(value);
            } else {
                // A slot with no key, or whose key has no value in dataMap, prints -1; create(3),
                // putParam0("a", "x"), putParam2("b", 5) yields "x,-1,5".
                builder.append("-1");
            }
        }
        return builder.toString();
    }

    public LogLabelJsonData putParam(int index, String key, Object value) {
        // Empty values are dropped entirely, neither stored nor given a slot, so their slot later
        // prints -1.
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(index, key);
        return this;
    }

    /**
     * putParam0 to putParam18 are fixed-slot forms of putParam with the same empty-value check and
     * the index taken from the method name.
     */
    public LogLabelJsonData putParam0(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(0, key);
        return this;
    }

    public LogLabelJsonData putParam1(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(1, key);
        return this;
    }

    public LogLabelJsonData putParam2(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(2, key);
        return this;
    }

    public LogLabelJsonData putParam3(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(3, key);
        return this;
    }

    public LogLabelJsonData putParam4(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(4, key);
        return this;
    }

    public LogLabelJsonData putParam5(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(5, key);
        return this;
    }

    public LogLabelJsonData putParam6(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(6, key);
        return this;
    }

    public LogLabelJsonData putParam7(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(7, key);
        return this;
    }

    public LogLabelJsonData putParam8(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(8, key);
        return this;
    }

    public LogLabelJsonData putParam9(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(9, key);
        return this;
    }

    public LogLabelJsonData putParam10(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(10, key);
        return this;
    }

    public LogLabelJsonData putParam11(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(11, key);
        return this;
    }

    public LogLabelJsonData putParam12(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(12, key);
        return this;
    }

    public LogLabelJsonData putParam13(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(13, key);
        return this;
    }

    public LogLabelJsonData putParam14(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(14, key);
        return this;
    }

    public LogLabelJsonData putParam15(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(15, key);
        return this;
    }

    public LogLabelJsonData putParam16(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(16, key);
        return this;
    }

    public LogLabelJsonData putParam17(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(17, key);
        return this;
    }

    public LogLabelJsonData putParam18(String key, Object value) {
        if (isEmptyLogValue(value)) {
            return this;
        }
        putObj(key, value);
        saveKeyIndex(18, key);
        return this;
    }

    /**
     * 设置pageItemId，存储下来，后面需要时才会被设置到item_id
     */
    public void initPageParentItemId(String pageItemId) {
        // An empty id is ignored, so a previously stored parent id is kept rather than cleared.
        if (isEmptyValueStr(pageItemId)) {
            return;
        }
        pageParentItemId = pageItemId;
    }

    /**
     * 是否不需要自动添加item_id参数
     */
    public boolean isWithOutPageItemId(String spm, String pageItemId) {
        // The opt-out is checked first, so it overrides any spm or event value.
        if (!canMergeRecommendField) {
            return true;
        }
        // Only drama_detail_page exposure and click events skip item_id; any other spm, or any
        // other event on that page, gets the merge.
        if (!TextUtils.equals(spm, "drama_detail_page")) {
            return false;
        }
        return TextUtils.equals(pageItemId, "exposure") || TextUtils.equals(pageItemId, "click");
    }

    /**
     * 数据中没有item_id时，用pageParentItemId补上item_id
     */
    public void mergeRecommendField(String spm, String pageItemId) {
        if (isWithOutPageItemId(spm, pageItemId)) {
            return;
        }
        if (isEmptyValueStr(pageParentItemId)) {
            return;
        }
        // No item_id is added to an empty data map, so a payload with no fields does not end up
        // holding only item_id.
        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }

        // An item_id already present is never overwritten; the parent id only fills the gap.
        if (dataMap.get("item_id") == null) {
            setItemIdToV2(pageParentItemId);
        }
    }

    /**
     * 设置first_action_type，为null或-1时不设置
     */
    public LogLabelJsonData setFirstActionTypeToV2(Integer actionType) {
        // Both null and -1 leave first_action_type unset.
        if (actionType != null && actionType != -1) {
            putInt("first_action_type", actionType);
        }
        return this;
    }

    /**
     * 设置second_action_type
     */
    public LogLabelJsonData setSecondActionTypeToV2(int actionType) {
        // Written for every int, -1 included, unlike the first action type.
        putInt("second_action_type", actionType);
        return this;
    }

    /**
     * 卡片的行为类型
     */
    public LogLabelJsonData setCardBhvTypeToV2(String data) {
        if (isEmptyValueStr(data)) {
            return this;
        }
        putData("card_bhv_type", data);
        return this;
    }

    /**
     * 内容的itemId
     */
    public LogLabelJsonData setItemIdToV2(String data) {
        if (isEmptyValueStr(data)) {
            return this;
        }
        putData("item_id", data);
        return this;
    }

    /**
     * 内容的mediaId
     */
    public LogLabelJsonData setTargetMediaIdToV2(String data) {
        if (isEmptyValueStr(data)) {
            return this;
        }
        putData("target_media_id", data);
        return this;
    }

    @Override
    public String createJson() {
        return super.createJson();
    }

    @Override
    public LogLabelJsonData putData(String key, String data) {
        // Empty strings are rejected before reaching the base class, so every putData through this
        // class, including the setXxxToV2 helpers, skips empty values.
        if (isEmptyValueStr(data)) {
            return this;
        }
        super.putData(key, data);
        return this;
    }

    public LogLabelJsonData cancelMergeRecommendField() {
        canMergeRecommendField = false;
        return this;
    }

    public LogLabelJsonData wrapperParentLog(MddParentLogCommonBean parentLogCommonBean) {
        return this;
    }

    private void wrapperItemIdForMapData() {

    }

    private void wrapperItemIdForBean() {

    }
}
