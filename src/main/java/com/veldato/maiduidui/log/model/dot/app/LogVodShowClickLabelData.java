/*
 * Builds the payload of a VOD show or click log event. The static createDef factories seed the
 * video ID, a target type and target ID, the target media ID and a second action type of 1, and
 * then callers chain setters that each return this. Most setters pass the value through the
 * inherited checkValue before storing it, but setIsSelectionsModule and setSecondActionType store
 * it as given. wrapperParentLog takes the page's "item_id" from a common bean, and
 * mergeRecommendField later copies that parent item ID into itemId when itemId is still empty.
 */
package com.veldato.maiduidui.log.model.dot.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.navigation.MddRouter;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.annotation.MddLogFormatParam;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import app.util5.NumberUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP 行为和曝光日志
 */
public class LogVodShowClickLabelData extends LogLabelJsonData {

    /**
     * Values for card_bhv_type; OUTSIDE ("0") is also the field's initial value, so a record that
     * never calls setCardBhvType still carries it.
     */
    public static final String CARD_BHV_TYPE_OUTSIDE = "0";
    public static final String CARD_BHV_TYPE_TAB = "1";
    public static final String CARD_BHV_TYPE_INSIDE = "2";


    /**
     * Shared core of the two Context overloads. Target ID and target media ID both equal vodUuid,
     * and the target type comes from mapping searchRouteId; the parent bean is attached by the
     * callers, not here.
     */
    private static LogVodShowClickLabelData createDef(String vodUuid,int searchRouteId){
        String targetId = vodUuid;
        String targetType = getRouterId(searchRouteId);
        return new LogVodShowClickLabelData()
                .setVodUuid(vodUuid)
                .setTargetMediaId(vodUuid)
                .setSecondActionType(1)
                .setTargetType(targetType)
                .setTargetId(targetId);
    }

    /**
     * 将路由编号转换为打点使用的路由ID
     */
    public static String getRouterId(int routeId){
        // The mapping itself lives in MddRouter.mapRouteId; this only forwards the number.
        return MddRouter.mapRouteId(routeId);
    }

    public static LogVodShowClickLabelData createDef(Context context, String vodUuid){
        // -1 stands for "no route" when the caller has no search route; its mapped value is
        // whatever MddRouter returns for it.
        LogVodShowClickLabelData logVodShowClickLabelData = createDef(vodUuid, -1);
        // The bean built from the context supplies the page item ID that mergeRecommendField may
        // later copy into itemId.
        logVodShowClickLabelData.wrapperParentLog(LogManager.Companion.buildCommonBean(context));
        return logVodShowClickLabelData;
    }

    public static LogVodShowClickLabelData createDef(Context context, String vodUuid,int searchRouteId){
        LogVodShowClickLabelData logVodShowClickLabelData = createDef(vodUuid, searchRouteId);
        logVodShowClickLabelData.wrapperParentLog(LogManager.Companion.buildCommonBean(context));
        return logVodShowClickLabelData;
    }


    /**
     * 路由信息为空时，跳转类型默认为 1004，跳转内容ID为传入的视频ID
     */
    public static LogVodShowClickLabelData createDef(@Nullable Context context, String vodUuid,@Nullable RouteLogInfo search){
        // This local is only the default target type; the second_action_type field itself is still
        // set to 1 below. With search null the result is targetType "1004" and targetId =
        // targetMediaId = vodUuid.
        String secondActionType= "1004";
        String targetType = secondActionType;
        String targetId= vodUuid;
        String targetMediaId=vodUuid;

        // Route info overrides the defaults only when it is both non-null and non-empty.
        if(search!=null&&!search.isEmpty())
        {
            // Only a route ID that LogFormatter supports keeps a media ID (the route's log value);
            // any other route clears targetMediaId to null.
            if(LogFormatter.isSupportedRouteId(search.getRouteId())){
                targetMediaId= search.getLogValue();
            } else {
                targetMediaId = null;
            }
            // Target type and target ID are replaced from the route whether or not its route ID is
            // supported, so only the media ID depends on that check.
            targetType = search.getRouteId();
            targetId = search.getLogValue();
        }
        // The overridden wrapperParentLog returns this class, so the chain ends with the same type
        // and no cast is needed.
        return new LogVodShowClickLabelData()
                .setVodUuid(vodUuid)
                .setTargetMediaId(targetMediaId)
                .setSecondActionType(1)
                .setTargetType(targetType)
                .setTargetId(targetId)
                .wrapperParentLog(LogManager.Companion.buildCommonBean(context));
    }

    /**
     * 点播ID
     */
    @MddLogFormatParam(index = 0,name="点播ID")
    @SerializedName("vod_uuid")
    private String vodUuid;

    /**
     * 主题ID(uuid)
     */
    @MddLogFormatParam(index = 1,name="主题ID")
    @SerializedName("pcsi_uuid")
    private String pcsiUuid;

    /**
     * 专题ID
     */
    @MddLogFormatParam(index = 2,name="专题ID")
    @SerializedName("pthi_uuid")
    private String pthiUuid;

    /**
     * 内容来源ID：推荐标识ID
     */
    @MddLogFormatParam(index = 3,name="内容来源ID：推荐标识ID")
    @SerializedName("context_source_id")
    private String contextSourceId;


    /**
     * 内容来源载体ID
     */
    @MddLogFormatParam(index = 4,name="内容来源载体ID")
    @SerializedName("context_carrier_id")
    private String contextCarrierId;

    /**
     * 集数
     */
    @MddLogFormatParam(index = 5,name="集数")
    @SerializedName("vod_num")
    private Integer vodNum;

    /**
     * 频道id
     */
    @MddLogFormatParam(index = 6,name="频道ID")
    @SerializedName("channel_id")
    private String channelId;

    /**
     * uuid
     */
    @SerializedName("item_id")
    private String itemId;

    /**
     * 跳转类型
     */
    @MddLogFormatParam(index = 7,name="跳转类型")
    @SerializedName("target_type")
    private String targetType;

    /**
     * 	跳转内容ID
     */
    @MddLogFormatParam(index = 8,name="跳转内容ID")
    @SerializedName("target_id")
    private String targetId;

    /**
     *   视频类型uuid  默认等于vod_uuid
     */
    @SerializedName("target_media_id")
    private String targetMediaId;

    /**
     * 二级分类行为类型
     */
    @SerializedName("second_action_type")
    private Integer secondActionType;

    /**
     * 榜单tab ID
     */
    @SerializedName("rank_list_tab_id")
    private String rankListTabId;

    /**
     * 点击条目在所在榜单中的序号
     */
    @SerializedName("rank_list_detail_seq")
    private Integer rankListDetailSeq;

    /**
     * 来源页面的点播uuid
     */
    @SerializedName("source_page_vod_uuid")
    private String sourcePageVodUuid;

    /**
     * 分集tab名称
     */
    @SerializedName("vod_saction_tab_name")
    private String vodSactionTabName;

    /**
     * 入口来源类型
     */
    @SerializedName("vod_source_type")
    private Integer entrySourceType = null;

    /**
     * ADVERT_ID is reused as the JSON key of advertUuid.
     */
    private static final String ADVERT_ID = "advert_id";
    private static final String VOD_SOURCE_TYPE = "vod_source_type";

    /**
     * The three search fields are filled either by one of the appendSearchKey overloads or by
     * their own setters, and the last call wins.
     */
    @SerializedName("search_key")
    private String searchKey;

    @SerializedName("search_precise")
    private Integer searchPrecise;

    @SerializedName("search_artist")
    private Integer searchArtist;

    /**
     * A null builder leaves all three search fields untouched. Otherwise each one is overwritten
     * from the builder's values.
     */
    public LogVodShowClickLabelData appendSearchKey(LogFormatter.LogJsonBuilder cliKey){
        if(cliKey==null) return this;
        this.searchKey = checkValue(cliKey.getString("search_key"));
        this.searchPrecise = checkValue(cliKey.getInteger("search_precise"));
        this.searchArtist =  checkValue(cliKey.getInteger("search_artist"));
        return this;
    }

    /**
     * Runs only when the inherited isWithOutPageItemId check lets it through. It then fills itemId
     * from pageParentItemId only if itemId is empty, so an item ID set earlier through setItemId
     * is kept.
     */
    @Override
    public void mergeRecommendField(String key, String cliKey) {
        if(isWithOutPageItemId(key, cliKey))
            return;
        if(isEmptyValueStr(itemId))
            setItemId(pageParentItemId);
    }

    public LogVodShowClickLabelData setRankListDetailSeq(Integer rankListDetailSeq){
        this.rankListDetailSeq = checkValue(rankListDetailSeq);
        return this;
    }

    /**
     * Text that does not parse falls back to -1 before checkValue sees it, e.g. "3" gives 3 and
     * "abc" gives -1.
     */
    public LogVodShowClickLabelData setRankListDetailSeq(String rankListDetailSeq){
        this.rankListDetailSeq = checkValue(NumberUtils2.parseIntOrDefault(rankListDetailSeq, -1));
        return this;
    }

    /**
     * A null bean is ignored. Only "item_id" is read from the bean, and nothing else in it reaches
     * this record.
     */
    @Override
    public LogVodShowClickLabelData wrapperParentLog(MddParentLogCommonBean commonBean){
        if(commonBean!=null){
            initPageParentItemId(commonBean.getStr("item_id"));
        }
        return this;
    }

    /**
     * 从 JSON 字符串中读取搜索参数
     */
    public LogVodShowClickLabelData appendSearchKey(String searchLog){
        // An empty string or the literal "-1" means there are no search parameters, so parsing is
        // skipped.
        if(TextUtils.isEmpty(searchLog))
            return this;
        if(TextUtils.equals(searchLog,"-1"))
            return this;

        JSONObject cliKey ;
        // getString and getInt throw JSONException when a key is missing or has the wrong type.
        // Since the fields are assigned in order, a failure partway leaves the earlier ones
        // updated: with search_key present but search_precise missing, searchKey changes while
        // searchPrecise and searchArtist keep their old values.
        try {
            cliKey = new JSONObject(searchLog);
            this.searchKey = checkValue(cliKey.getString("search_key"));
            this.searchPrecise = checkValue(cliKey.getInt("search_precise"));
            this.searchArtist =  checkValue(cliKey.getInt("search_artist"));
        } catch (JSONException e) {
            // 格式不正确时忽略搜索参数
        }
        return this;
    }

    /**
     * Set to one of the CARD_BHV_TYPE_* values; it starts as CARD_BHV_TYPE_OUTSIDE.
     */
    @SerializedName("card_bhv_type")
    private String cardBhvType = CARD_BHV_TYPE_OUTSIDE;

    @SerializedName(ADVERT_ID)
    private Integer advertUuid = null;

    public Integer getAdvertUuid() {
        return advertUuid;
    }

    public Integer getEntrySourceType() {
        return entrySourceType;
    }

    public LogVodShowClickLabelData setAdvertUuid(Integer advertUuid) {
        this.advertUuid = checkValue(advertUuid);
        return this;
    }

    public LogVodShowClickLabelData setCardBhvType(String cardBhvType) {
        this.cardBhvType = checkValue(cardBhvType);
        return this;
    }

    public LogVodShowClickLabelData setChannelId(String channelId) {
        this.channelId = checkValue(channelId);
        return this;
    }

    public LogVodShowClickLabelData setContextCarrierId(String contextCarrierId) {
        this.contextCarrierId = checkValue(contextCarrierId);
        return this;
    }

    public LogVodShowClickLabelData setContextSourceId(String contextSourceId) {
        this.contextSourceId = checkValue(contextSourceId);
        return this;
    }

    public LogVodShowClickLabelData setEntrySourceType(Integer entrySourceType) {
        this.entrySourceType = checkValue(entrySourceType);
        return this;
    }


    @SerializedName("is_selections_module")
    private Integer isSelectionsModule;

    /**
     * Stored as given, without checkValue, unlike most setters here.
     */
    public LogVodShowClickLabelData setIsSelectionsModule(Integer isSelectionsModule) {
        this.isSelectionsModule = isSelectionsModule;
        return this;
    }




    public LogVodShowClickLabelData setItemId(String itemId) {
        this.itemId = checkValue(itemId);
        return this;
    }

    public LogVodShowClickLabelData setPcsiUuid(String pcsiUuid) {
        this.pcsiUuid = checkValue(pcsiUuid);
        return this;
    }

    public LogVodShowClickLabelData setPthiUuid(String pthiUuid) {
        this.pthiUuid = checkValue(pthiUuid);
        return this;
    }

    public LogVodShowClickLabelData setRankListTabId(String rankListTabId) {
        this.rankListTabId = checkValue(rankListTabId);
        return this;
    }

    public LogVodShowClickLabelData setSearchArtist(Integer searchArtist) {
        this.searchArtist = checkValue(searchArtist);
        return this;
    }

    public LogVodShowClickLabelData setSearchKey(String searchKey) {
        this.searchKey = checkValue(searchKey);
        return this;
    }

    public LogVodShowClickLabelData setSearchPrecise(Integer searchPrecise) {
        this.searchPrecise = checkValue(searchPrecise);
        return this;
    }

    /**
     * Stored without checkValue; every createDef sets it to 1.
     */
    public LogVodShowClickLabelData setSecondActionType(Integer secondActionType) {
        this.secondActionType = secondActionType;
        return this;
    }

    public LogVodShowClickLabelData setSourcePageVodUuid(String sourcePageVodUuid) {
        this.sourcePageVodUuid = checkValue(sourcePageVodUuid);
        return this;
    }

    public LogVodShowClickLabelData setTargetId(String targetId) {
        this.targetId = checkValue(targetId);
        return this;
    }

    public LogVodShowClickLabelData setTargetMediaId(String targetMediaId) {
        this.targetMediaId = checkValue(targetMediaId);
        return this;
    }

    public LogVodShowClickLabelData setTargetType(String targetType) {
        this.targetType = checkValue(targetType);
        return this;
    }

    public LogVodShowClickLabelData setVodNum(Integer vodNum) {
        this.vodNum = checkValue(vodNum);
        return this;
    }

    public LogVodShowClickLabelData setVodSactionTabName(String vodSactionTabName) {
        this.vodSactionTabName = checkValue(vodSactionTabName);
        return this;
    }

    public LogVodShowClickLabelData setVodUuid(String vodUuid) {
        this.vodUuid = checkValue(vodUuid);
        return this;
    }

    /**
     * The v2 item-ID hook writes the same itemId field as setItemId, through checkValue.
     */
    @Override
    public LogLabelJsonData setItemIdToV2(String itemId) {
        return setItemId(itemId);
    }
}
