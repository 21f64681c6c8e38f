/*
 * Collects the parent-log fields of one route (item ids, parent tab, category, module, sequence
 * and recommendation ids) in one map of String or Integer values, so they can be carried into
 * later log events. The typed setters and both putData overloads filter input before it reaches
 * the map, and getStr and getInt return a value only when its stored type matches. copyFrom merges
 * another instance in, optionally dropping page-level keys, while removeParentValue,
 * removeRecommendData and reset remove subsets or everything. begin and end only toggle isRouter
 * (begin also stamps routerTime), and no map operation reads that flag.
 */
package com.veldato.maiduidui.log.model.page;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc   MddParentLog上报的log需要触发公共字段实体类
 */
public class MddParentLogCommonBean {

    /**
     * Map keys. Through the named setters, parent_seq is stored as an Integer and every other key
     * as a String.
     */
    public static final String ITEM_ID = "item_id";
    public static final String PARENT_ITEM_ID = "parent_item_id";
    public static final String PARENT_ACTUAL_TAB_ID = "parent_actual_tab_id";
    public static final String PARENT_CATEGORY = "parent_category";
    public static final String PARENT_MODULE_ID = "parent_module_id";
    public static final String PARENT_SEQ = "parent_seq";
    public static final String SCM = "scm";
    public static final String VOLCENGINE_REQUEST_ID = "volcengine_request_id";
    public static final String VOLCENGINE_TRANS_DATA = "volcengine_trans_data";
    public static final String RECOMMEND_FIELD_ID = "recommendFieldId";

    /**
     * Holds only String or Integer values, because the two putData overloads are the only writers
     * besides copyFrom, which copies another instance's entries as they are. A later put on the
     * same key overwrites the earlier value.
     */
    private final Map<String, Object> logDataMap = new HashMap<>();
    private boolean isRouter;
    private long routerTime = 0;
    public static final String FIRST_ACTUAL_TAB_ID = "first_actual_tab_id";
    /**
     * Keys removed by removeRecommendData; the last entry is the same literal as
     * RECOMMEND_FIELD_ID.
     */
    private static final String[] recommendFields = {ITEM_ID, PARENT_ITEM_ID, SCM,VOLCENGINE_REQUEST_ID, VOLCENGINE_TRANS_DATA, "recommendFieldId"};

    /**
     * copyFrom 过滤时排除的页面级 Key
     */
    private static final String[] blockPageKeys = {PARENT_CATEGORY, PARENT_SEQ, PARENT_MODULE_ID};


    /**
     * 是否是页面 Key 的极其特殊的 Key
     *
     * @param key 键
     * @return 结果
     */
    private boolean isBlockPageKey(String key) {
        // Linear scan of the three block keys. A null key never matches, because TextUtils.equals
        // is false when only one side is null.
        for (String blockKey: blockPageKeys) {
            if (TextUtils.equals(blockKey, key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 开始本次路由
     */
    public void begin() {
        // Sets only the flag and the time; entries already in the map stay, so reset has to come
        // first if a route should start with no data.
        isRouter = true;
        routerTime = System.currentTimeMillis();
    }

    /**
     * 赋值数据
     *
     * @param bean     源数据
     * @param isFilter 是否排除页面级 Key
     * @return 结果
     */
    public boolean copyFrom(MddParentLogCommonBean bean, boolean isFilter) {

        // A null or empty source returns false and leaves this map unchanged. Otherwise the result
        // is true, even when filtering skipped every key.
        if (bean == null) {
            return false;
        }

        if (bean.logDataMap.isEmpty()) {
            return false;
        }

        // Merges rather than replaces: keys only in this map survive, and shared keys take the
        // source value. With isFilter, parent_category, parent_seq and parent_module_id are
        // skipped, but parent_actual_tab_id is still copied. Example: this holds {scm:a,
        // parent_seq:3} and the source holds {scm:b, parent_seq:5, item_id:x}; with the filter on,
        // the result is {scm:b, parent_seq:3, item_id:x}.
        for (String key : bean.logDataMap.keySet()) {

            if (isFilter) {
                if (isBlockPageKey(key)) {
                    continue;
                }

            }

            this.logDataMap.put(key, bean.logDataMap.get(key));
        }

        return true;
    }

    /**
     * 获取 Integer 类型的 parent log 数据
     *
     * @param key 键
     * @return 结果
     */
    public Integer getInt(String key) {
        // Returns null for an empty key, a missing key, or a value stored as a String.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        Object value;
        value = logDataMap.get(key);

        if (value == null) {
            return null;
        }

        if (value instanceof Integer) {
            return (Integer) logDataMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * 获取 String 类型的 parent log 数据
     *
     * @param key 键
     * @return 结果
     */
    public String getStr(String key) {
        // Mirror of getInt: an Integer value such as parent_seq reads as null here, not as its
        // text.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        Object value;
        value = logDataMap.get(key);

        if (value == null) {
            return null;
        }

        if (value instanceof String) {
            return (String) logDataMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * 赋值 parent log 数据
     *
     * @param key 键
     * @return 结果
     */
    public MddParentLogCommonBean putData(String key, String value) {
        // Rejects an empty key, and a null, empty or "-1" value, returning this so chained calls
        // go on. A rejected value does not remove an older entry under the same key, so
        // setItemId("-1") leaves a previous item_id in place.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || TextUtils.equals(value, "-1")) {
            return this;
        }

        logDataMap.put(key, value);

        return this;
    }

    /**
     * 移除对应的 key 数据
     *
     * @param key 键
     * @return 结果
     */
    public MddParentLogCommonBean removeData(String key) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }

        logDataMap.remove(key);
        return this;
    }

    /**
     * 清除parent数据
     * @return 结果
     */
    public MddParentLogCommonBean removeParentValue() {
        // Drops four parent keys but keeps parent_item_id, which goes only through removeData,
        // removeRecommendData or reset.
        this.removeData(PARENT_CATEGORY);
        this.removeData(PARENT_SEQ);
        this.removeData(PARENT_MODULE_ID);
        this.removeData(PARENT_ACTUAL_TAB_ID);
        return this;
    }

    /**
     * The empty check only skips the loop; removing an absent key changes nothing.
     */
    public void removeRecommendData() {
        if (logDataMap.isEmpty()) {
            return;
        }

        for (String key : recommendFields) {
            removeData(key);
        }
    }

    /**
     * 重置传递状态
     *
     * @return 结果
     */
    public MddParentLogCommonBean reset() {
        // Clears the data and the flag but leaves routerTime at the value from the last begin.
        logDataMap.clear();
        isRouter = false;

        return this;
    }

    /**
     * 设置 item id
     *
     * @param itemId item id
     * @return 结果
     */
    public MddParentLogCommonBean setItemId(String itemId) {
        // isEmptyValueStr applies the same null, empty and "-1" test that putData applies again,
        // so these values are rejected at both steps.
        if (isEmptyValueStr(itemId)) {
            return this;
        }

        this.putData(ITEM_ID, itemId);

        return this;
    }

    /**
     * 设置 PARENT_ACTUAL_TAB_ID
     *
     * @return 结果
     */
    public MddParentLogCommonBean setParentActualTabId(String parentItemId) {
        if (isEmptyValueStr(parentItemId)) {
            return this;
        }

        this.putData(PARENT_ACTUAL_TAB_ID, parentItemId);

        return this;
    }

    /**
     * 设置 PARENT_CATEGORY
     *
     * @return 结果
     */
    public MddParentLogCommonBean setParentCategory(String parentItemId) {
        if (isEmptyValueStr(parentItemId)) {
            return this;
        }

        this.putData(PARENT_CATEGORY, parentItemId);

        return this;
    }

    /**
     * 设置 PARENT_ITEM_ID
     *
     * @return 结果
     */
    public MddParentLogCommonBean setParentItemId(String parentItemId) {
        if (isEmptyValueStr(parentItemId)) {
            return this;
        }

        this.putData(PARENT_ITEM_ID, parentItemId);

        return this;
    }

    /**
     * 设置 PARENT_MODULE_ID
     *
     * @return 结果
     */
    public MddParentLogCommonBean setParentModuleId(String parentItemId) {
        if (isEmptyValueStr(parentItemId)) {
            return this;
        }

        this.putData(PARENT_MODULE_ID, parentItemId);

        return this;
    }

    /**
     * 设置 PARENT_SEQ
     *
     * @return 结果
     */
    public MddParentLogCommonBean setParentSeq(int value) {
        // Unlike the String setters, -1 here removes an older parent_seq instead of being ignored:
        // setParentSeq(2) then setParentSeq(-1) leaves no parent_seq. Any other int, including 0
        // or other negatives, is boxed and goes to the Integer putData overload.
        if (value == -1) {
            this.removeData(PARENT_SEQ);
            return this;
        }

        this.putData(PARENT_SEQ, value);
        return this;
    }
    /**
     *设置 recommendFieldId
     *
     * @return 结果
     */
    public MddParentLogCommonBean setRecommendFieldId(String recommendFieldId) {
        if (isEmptyValueStr(recommendFieldId)) {
            return this;
        }
        // Writes under the literal that equals RECOMMEND_FIELD_ID, so removeRecommendData finds
        // and removes it.
        this.putData("recommendFieldId", recommendFieldId);

        return this;
    }

    /**
     *设置 volcengine_request_id
     *
     * @return 结果
     */
    public MddParentLogCommonBean setRequestId(String requestId) {
        if (isEmptyValueStr(requestId)) {
            return this;
        }
        this.putData(VOLCENGINE_REQUEST_ID, requestId);

        return this;
    }

    /**
     *设置 scm
     *
     * @return 结果
     */
    public MddParentLogCommonBean setScm(String scm) {
        if (isEmptyValueStr(scm)) {
            return this;
        }
        this.putData(SCM, scm);

        return this;
    }

    /**
     *设置 volcengine_trans_data
     *
     * @return 结果
     */
    public MddParentLogCommonBean setTransData(String transData) {
        if (isEmptyValueStr(transData)) {
            return this;
        }
        this.putData(VOLCENGINE_TRANS_DATA, transData);

        return this;
    }

    /**
     * 赋值 parent log 数据
     *
     * @param key 键
     * @return 结果
     */
    public MddParentLogCommonBean putData(String key, Integer value) {
        // Only null is rejected; an Integer -1 passed here directly is stored, since the "-1"
        // filter applies only to strings and to setParentSeq.
        if (TextUtils.isEmpty(key) || value == null) {
            return this;
        }

        logDataMap.put(key, value);
        return this;
    }

    /**
     * 结束本次路由
     */
    public void end() {
        // Clears only isRouter; the map keeps its data for later reads or copyFrom.
        isRouter = false;

    }

    /**
     * 获取 parent_item_id 的值
     *
     * @return 结果
     */
    public String getParentItemId() {
        // Returns null when parent_item_id was never set, was removed, or holds a non-String
        // value.
        return this.getStr(PARENT_ITEM_ID);
    }

    /**
     * 判断一个字符串是否是空值?<p>
     * 判断的情况有以下几种：
     * <ol>
     * <li>字符串为空（null）；</li>
     * <li>字符串是空字符串（为空）——<code>""</code>；</li>
     * <li>字符串是 <code>"-1"</code>。</li>
     * </ol>
     *
     * @param str 要判断的字符串
     * @return 是空值则为true，否则为false
     */
    public boolean isEmptyValueStr(String str) {
        return
                str == null ||
                TextUtils.isEmpty(str) ||
                TextUtils.equals(str, "-1");
    }

    /**
     * 判断本条路由是否开始了
     *
     * @return 结果
     */
    public boolean isRouter() {
        return isRouter;
    }
}
