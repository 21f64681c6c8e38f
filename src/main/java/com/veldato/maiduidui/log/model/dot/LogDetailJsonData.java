/*
 * Builds the detail-log payload from two sources: typed fields serialized under their
 * @SerializedName keys, and a free-form oldDataMap filled by the V1 puts, setItemId and the append
 * overloads. wrapperParentLog first captures parent-page values into transient parent fields.
 * mergeRecommendField must run after it to copy those values into any empty own field, falling
 * back to "other" for scm. createOldJson emits the map with the common fields added. createJson
 * first lets map values for scm, recommendFieldId and the two volcengine ids override the fields,
 * then serializes the object; both output methods change the object's state.
 */
package com.veldato.maiduidui.log.model.dot;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util5.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class LogDetailJsonData {
    private static final String ADVERT_ID = "advert_id";//广告活动ID

    private static final String VOD_SOURCE_TYPE = "vod_source_type";//多入口来源类型

    /**
     * Created on the first accepted V1 put; it is read only by createOldJson, createJson and
     * getOldDataMapValue.
     */
    private transient Map<String, Object> oldDataMap = null;
    /**
     * Fallback scm used by setScm and mergeRecommendField.
     */
    private final transient String DEF_SCM = "other";//无自定义scm则用"other"补齐
    @SerializedName("scm")
    private String scm;//多入口标识
    @SerializedName(VOD_SOURCE_TYPE)
    private Integer entrySourceType;//多入口来源
    @SerializedName(ADVERT_ID)
    private Integer advertUuid;//广告活动id
    @SerializedName("$is_channel_callback_event")
    private boolean isChannelCallbackEvent;
    @SerializedName("sensor_distinct_id")
    private String sensorDistinctId;//神策id
    /**
     * The four transient parent fields are written by wrapperParentLog and read only by
     * mergeRecommendField. They are cleared by clearParentRecommendField, or by
     * mergeRecommendField on detail-page exposure and click.
     */
    private transient String parentRequestId = null;//父页面请求id
    @SerializedName("volcengine_request_id")
    private String volcengineRequestId;//子页面火山请求id
    private transient String parentTransData = null;//父页面子链
    @SerializedName("volcengine_trans_data")
    private String volcengineTransData;//子页面子链
    private transient String parentScm = null;//父页面多入口
    @SerializedName("parent_item_id")
    private String parentItemId;//透传父页面item_id
    private transient String parentRecommendFieldId = null;//父页面recommendFieldId
    @SerializedName("recommendFieldId")
    private String recommendFieldId;//子页面recommendFieldId
    /**
     * A primitive, so it holds 0 until setRegion is called.
     */
    @SerializedName("region")
    private int region;


    public LogDetailJsonData() {
        scm = null;
        entrySourceType = null;
        advertUuid = null;
        parentRequestId = null;
        parentTransData = null;
        parentScm = null;
        parentRecommendFieldId = null;
    }

    /*--------------------------通用数据设置-----------------------------*/
    public LogDetailJsonData putObjV1(String key, Object value) {
        // Unlike the other V1 puts, any non-null object is kept, including -1 and nested JSON
        // values; a repeated key replaces the earlier value.
        if (!TextUtils.isEmpty(key) && value != null) {
            if (oldDataMap == null) {
                oldDataMap = new HashMap<>();
            }
            oldDataMap.put(key, value);
        }
        return this;
    }

    public LogDetailJsonData putIntV1(String key, Integer value) {
        if (!TextUtils.isEmpty(key) && value != null && value != -1) {
            if (oldDataMap == null) {
                oldDataMap = new HashMap<>();
            }
            oldDataMap.put(key, value);
        }
        return this;
    }

    public LogDetailJsonData putLongV1(String key, Long value) {
        // Same rule as putIntV1: a Long of -1 is dropped.
        if (!TextUtils.isEmpty(key) && value != null && value != -1) {
            if (oldDataMap == null) {
                oldDataMap = new HashMap<>();
            }
            oldDataMap.put(key, value);
        }
        return this;
    }

    public LogDetailJsonData putDataV1(String key, String value) {
        // Only null or empty strings are dropped here; "-1" is stored, unlike in setItemId, which
        // rejects it.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (oldDataMap == null) {
                oldDataMap = new HashMap<>();
            }
            oldDataMap.put(key, value);
        }
        return this;
    }

    private String getOldDataMapValue(String key) {
        if (oldDataMap == null || oldDataMap.isEmpty()) {
            return null;
        }
        Object o = oldDataMap.get(key);
        // Non-string entries are stringified, so an Integer 5 is read back as "5".
        return o == null ? null : String.valueOf(o);
    }


    /*--------------------------end-----------------------------*/


    public void clearParentRecommendField() {
        // Own fields and parentItemId are left as they are.
        parentRequestId = null;
        parentTransData = null;
        parentScm = null;
        parentRecommendFieldId = null;
    }

    /**
     * 合并父页面透传字段
     */
    public void mergeRecommendField(String parentPageId, String actionType) {
        // For the detail page's own exposure and click events the parent values are cleared, so
        // the steps below can only keep the own value or fall back to "other".
        if (TextUtils.equals(parentPageId, "drama_detail_page") &&
                (TextUtils.equals(actionType, "exposure") || TextUtils.equals(actionType, "click"))) {
            //详情页的曝光事件和点击事件不用父页面的recommendField
            parentScm = null;
            parentRequestId = null;
            parentTransData = null;
            parentRecommendFieldId = null;
        }
        //若自己有则用自己，没有自己的则用父页面，若都没有则补"other"
        if (isEmptyValueStr(scm)) {
            scm = parentScm;
        }
        if (isEmptyValueStr(volcengineRequestId)) {
            volcengineRequestId = parentRequestId;
        }
        if (isEmptyValueStr(volcengineTransData)) {
            volcengineTransData = parentTransData;
        }
        if (isEmptyValueStr(recommendFieldId)) {
            recommendFieldId = parentRecommendFieldId;
        }

        if (isEmptyValueStr(scm)) {
            scm = DEF_SCM;
        }

    }

    public String createOldJson() {
        if (oldDataMap == null || oldDataMap.isEmpty()) {
            //没有功能埋点数据，只输出通用字段
            JSONObject json = new JSONObject();
            try {
                // The empty-map branch writes only these four common fields; the volcengine ids,
                // sensorDistinctId, parentItemId, region and the channel flag appear in neither
                // branch.
                if (!TextUtils.isEmpty(scm)) {
                    json.put("scm", scm);
                }
                if (!TextUtils.isEmpty(recommendFieldId)) {
                    json.put("recommendFieldId", recommendFieldId);
                }
                // -1 is filtered here, while setEntrySourceType and setAdvertUuid reject only
                // LogFormatter.INVALID_ID.
                if (entrySourceType != null && entrySourceType != -1) {
                    json.put(VOD_SOURCE_TYPE, entrySourceType);
                }
                if (advertUuid != null && advertUuid != -1) {
                    json.put(ADVERT_ID, advertUuid);
                }
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        } else {
            // Here the common fields are written into oldDataMap itself and overwrite map entries
            // with the same key, the opposite priority to createJson. The map keeps these entries
            // afterwards.
            if (!TextUtils.isEmpty(scm)) {
                oldDataMap.put("scm", scm);
            }
            if (!TextUtils.isEmpty(recommendFieldId)) {
                oldDataMap.put("recommendFieldId", recommendFieldId);
            }
            if (entrySourceType != null && entrySourceType != -1) {
                oldDataMap.put(VOD_SOURCE_TYPE, entrySourceType);
            }
            if (advertUuid != null && advertUuid != -1) {
                oldDataMap.put(ADVERT_ID, advertUuid);
            }
            return JsonUtils2.toJson4(oldDataMap);
        }
    }

    public String createJson() {
        // Map values win here: non-empty map entries are copied into the fields through the
        // setters. A "-1" map value therefore clears recommendFieldId or a volcengine id via
        // checkValue, while setScm keeps "-1" as it is.
        if (oldDataMap != null && !oldDataMap.isEmpty()) {
            //有功能埋点数据
            String scmRedis = getOldDataMapValue("scm");
            if (!TextUtils.isEmpty(scmRedis)) {//功能埋点中的scm优先
                setScm(scmRedis);
            }
            String recommendFieldIdRedis = getOldDataMapValue("recommendFieldId");
            if (!TextUtils.isEmpty(recommendFieldIdRedis)) {//功能埋点中的recommendFieldId优先
                setRecommendFieldId(recommendFieldIdRedis);
            }
            //功能埋点中的火山引擎字段优先
            String volcengine_request_idRedis = getOldDataMapValue("volcengine_request_id");
            if (!TextUtils.isEmpty(volcengine_request_idRedis)) {
                setVolcengineRequestId(volcengine_request_idRedis);
            }

            String volcengine_trans_dataRedis = getOldDataMapValue("volcengine_trans_data");
            if (!TextUtils.isEmpty(volcengine_trans_dataRedis)) {
                setVolcengineTransData(volcengine_trans_dataRedis);
            }
        }
        // Only the four keys above are moved from the map into fields before the object is
        // serialized.
        return JsonUtils2.toJson4(this);
    }

    public LogDetailJsonData append(String json) {
        // Null, empty and "-1" input add nothing, and a string that is not a JSON object is
        // ignored.
        if (TextUtils.isEmpty(json)) {
            return this;
        }
        if (TextUtils.equals(json, "-1")) {
            return this;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each top-level key goes through putObjV1, so nested objects are stored as
                // JSONObject values and existing keys are overwritten.
                Object value = jsonObject.get(key);
                putObjV1(key, value);
            }
        } catch (JSONException e) {
            //无效的JSON直接忽略
        }
        return this;
    }

    public LogDetailJsonData append(LogFormatter.LogJsonBuilder builder) {
        if (builder == null) {
            return this;
        }
        JSONObject json = builder.getJson();
        // A null JSON or key iterator adds nothing; a key whose value cannot be read is skipped
        // without stopping the loop.
        if (json == null) {
            return this;
        }
        Iterator<String> iterator = json.keys();
        if (iterator == null) {
            return this;
        }
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = json.get(key);
                putObjV1(key, value);
            } catch (JSONException e) {
                //取值失败的字段直接跳过
            }
        }
        return this;
    }

    public LogDetailJsonData append(VodExtendData vodExtendData) {
        if (vodExtendData == null) {
            return this;
        }
        // Null fields are skipped, and putIntV1 also drops any of these values that equal -1.
        if (vodExtendData.getVod_cache() != null) {
            putIntV1("vod_cache", vodExtendData.getVod_cache());
        }
        if (vodExtendData.getVod_view() != null) {
            putIntV1("vod_view", vodExtendData.getVod_view());
        }
        if (vodExtendData.getVod_vip() != null) {
            putIntV1("vod_vip", vodExtendData.getVod_vip());
        }
        return this;
    }


    public boolean isEmptyValueStr(String tvGuideEventId) {
        return tvGuideEventId == null || TextUtils.isEmpty(tvGuideEventId) || TextUtils.equals(tvGuideEventId, "-1");
    }

    public String checkValue(String tvGuideEventId) {
        return isEmptyValueStr(tvGuideEventId) ? null : tvGuideEventId;
    }


    public static LogDetailJsonData build() {
        return new LogDetailJsonData();
    }

    public LogDetailJsonData setSensorDistinctId(String sensorDistinctId) {
        this.sensorDistinctId = checkValue(sensorDistinctId);
        return this;
    }

    public String getSensorDistinctId() {
        return this.sensorDistinctId;
    }

    /**
     * 设置渠道回调事件标记
     */
    public LogDetailJsonData setChannelCallbackEvent(boolean channelCallbackEvent) {
        this.isChannelCallbackEvent = channelCallbackEvent;
        return this;
    }


    public LogDetailJsonData setRegion(int region) {
        this.region = region;
        return this;
    }

    public int getRegion() {
        return this.region;
    }

    public boolean isChannelCallbackEvent() {
        return this.isChannelCallbackEvent;
    }

    /**
     * 多入口标识，为空时默认为other
     */
    public LogDetailJsonData setScm(String scm) {
        // Only null or empty input becomes "other"; "-1" is stored unchanged, unlike in
        // mergeRecommendField, where it counts as empty.
        if (TextUtils.isEmpty(scm)) {
            this.scm = DEF_SCM;
        } else {
            this.scm = scm;
        }
        return this;
    }

    public String getScm() {
        return scm;
    }

    public LogDetailJsonData setEntrySourceType(int vodSourceType) {
        // The invalid id leaves any earlier value in place rather than clearing it; setAdvertUuid
        // follows the same rule.
        if (vodSourceType == LogFormatter.INVALID_ID) {
            return this;
        }
        this.entrySourceType = vodSourceType;
        return this;
    }

    public LogDetailJsonData setAdvertUuid(int advertUuid) {
        if (advertUuid == LogFormatter.INVALID_ID) {
            return this;
        }
        this.advertUuid = advertUuid;
        return this;
    }

    /**
     * 子log包装
     * 来自于父页面的数据直接从父页面获取
     */
    public LogDetailJsonData wrapperParentLog(MddParentLogCommonBean mddParentLogCommonBean) {
        // Returns null rather than this, so a chained call on the result needs a null check.
        if (mddParentLogCommonBean == null) {
            return null;
        }

        // These parent fields are overwritten with whatever getStr returns, while parentScm below
        // keeps its earlier value when the parent has none.
        parentRequestId = mddParentLogCommonBean.getStr("volcengine_request_id");
        parentTransData = mddParentLogCommonBean.getStr("volcengine_trans_data");
        String parentScm = mddParentLogCommonBean.getStr("scm");//父页面多入口参数
        if (!TextUtils.isEmpty(parentScm)) {
            this.parentScm = parentScm;
        }
        parentRecommendFieldId = mddParentLogCommonBean.getStr("recommendFieldId");
        // parentItemId is assigned directly, so it bypasses the "-1" check in setParentItemId.
        parentItemId = mddParentLogCommonBean.getStr("parent_item_id");
        String itemId = mddParentLogCommonBean.getStr("item_id");
        // The parent's item_id goes into oldDataMap through setItemId, which also rejects "-1".
        if (!TextUtils.isEmpty(itemId)) {
            setItemId(itemId);
        }
        return this;
    }

    public LogDetailJsonData setItemId(String itemId) {
        // item_id lives in oldDataMap, not in a field, so it appears in createOldJson output and
        // makes the map non-empty for createJson.
        if (isEmptyValueStr(itemId)) {
            return this;
        }
        this.putDataV1("item_id", itemId);
        return this;
    }

    public LogDetailJsonData setParentItemId(String parentItemId) {
        this.parentItemId = checkValue(parentItemId);
        return this;
    }

    public String getParentItemId() {
        return this.parentItemId;
    }

    /**
     * The string setters store null for null, empty or "-1" input through checkValue.
     */
    public LogDetailJsonData setVolcengineRequestId(String volcengineRequestId) {
        this.volcengineRequestId = checkValue(volcengineRequestId);
        return this;
    }

    public String getVolcengineRequestId() {
        return this.volcengineRequestId;
    }

    public LogDetailJsonData setVolcengineTransData(String volcengineTransData) {
        this.volcengineTransData = checkValue(volcengineTransData);
        return this;
    }

    public String getVolcengineTransData() {
        return this.volcengineTransData;
    }

    public LogDetailJsonData setRecommendFieldId(String recommendFieldId) {
        this.recommendFieldId = checkValue(recommendFieldId);
        return this;
    }

    public String getRecommendFieldId() {
        return this.recommendFieldId;
    }
}
