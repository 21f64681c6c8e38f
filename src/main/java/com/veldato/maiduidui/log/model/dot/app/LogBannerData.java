/*
 * Holds the fields of one banner tracking event, which Gson serializes under the snake_case keys
 * in each @SerializedName. Eight fields also carry an @MddLogFormatParam, numbered by index 0 to 7
 * in an order unlike their declaration, so bannerId is 0 and resourcePosition is 7. Callers
 * usually start from createDef, which fills the jump-target fields from a RouteLogInfo and links
 * the parent page log, then chain setters that each return this. The item id can be back-filled
 * later: wrapperParentLog passes the parent page's item_id to initPageParentItemId, and
 * mergeRecommendField copies pageParentItemId into itemId only when itemId is still empty.
 */
package com.veldato.maiduidui.log.model.dot.app;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.annotation.MddLogFormatParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

/**
 * Banner埋点数据
 */
public class LogBannerData extends LogLabelJsonData {
    /**
     * 事件动作类型
     */
    @SerializedName("second_action_type")
    private Integer secondActionType;

    /**
     * 事件业务类型
     */
    @SerializedName("first_action_type")
    private Integer firstActionType = 0;

    /**
     * Banner 类型
     */
    @MddLogFormatParam(index = 1,name = "banner_type")
    @SerializedName("banner_type")
    private String bannerType;


    /**
     * 跳转内容ID
     */
    @MddLogFormatParam(index = 3,name = "跳转内容ID")
    @SerializedName("target_id")
    private String targetId;


    /**
     * 跳转类型
     */
    @MddLogFormatParam(index =2,name = "跳转类型")
    @SerializedName("target_type")
    private String targetType;

    /**
     * 媒资内容ID
     */
    @SerializedName("target_media_id")
    private String targetMediaId;

    /**
     * Banner位置 ID
     */
    @SerializedName("banner_position")
    private String bannerPosition;

    /**
     * Banner   ID
     */
    @MddLogFormatParam(index =0,name = "bannerID")
    @SerializedName("banner_id")
    private String bannerId;


    /**
     * 实验组ID
     */
    @MddLogFormatParam(index = 6,name = "实验组ID")
    @SerializedName("experimental_group_id")
    private String experimentalGroupId;

    /**
     * 实验组名称
     */
    @SerializedName("experimental_group_name")
    private String experimentalGroupName;

    /**
     * 单次唯一请求id
     */
    @SerializedName("is_unique_id")
    @MddLogFormatParam(index = 5,name = "单次唯一请求id")
    private String isUniqueId;

    /**
     * 是否首次展示
     */
    @SerializedName("is_first_show")
    @MddLogFormatParam(index = 4,name = "是否首次展示")
    private String isFirstShow;

    /**
     * 是否资源位投放
     */
    @MddLogFormatParam(index = 7,name = "是否资源位投放")
    @SerializedName("resource_position")
    private int resourcePosition;

    /**
     * 商品ID
     */
    @SerializedName("item_id")
    private String itemId;

    /**
     * Each call builds a new instance, and both arguments may be null. With a null logInfo the
     * target fields stay unset, but the action types and the parent-log link below are still
     * applied.
     */
    public static LogBannerData createDef(@Nullable Context context, @Nullable RouteLogInfo logInfo) {
        LogBannerData self = new LogBannerData();
        if (logInfo != null) {
            self
                    .setTargetType(logInfo.getRouteId())
                    .setTargetId(logInfo.getLogValue());
            // targetMediaId is filled only for route ids that LogFormatter accepts. For other
            // routes the log value goes to targetId alone and the media id stays null.
            if (LogFormatter.isSupportedRouteId(logInfo.getRouteId())) {
                self
                        .setTargetMediaId(logInfo.getLogValue());
            }
        }
        // Second action type 2 is fixed for every banner event made here. The parent bean comes
        // from the context, and wrapperParentLog ignores it when it is null.
        self.setSecondActionType(2)
                .setFirstActionTypeToV2(0)
                .wrapperParentLog(LogManager.Companion.getParentLogBean(context));
        return self;
    }

    @Override
    public void mergeRecommendField(String source, String target) {
        // Leaves itemId untouched when isWithOutPageItemId reports that this source and target
        // pair needs no page item id.
        if (isWithOutPageItemId(source, target)) {
            return;
        }
        // An itemId that is already set is kept. Only an empty one, as judged by isEmptyValueStr,
        // takes pageParentItemId.
        if (isEmptyValueStr(itemId)) {
            setItemId(pageParentItemId);
        }
    }



    /**
     * Unlike the Integer overload, this always assigns the checkValue result, even when that
     * result is null.
     */
    public LogBannerData setIsFirstShow(String isFirstShow) {
        this.isFirstShow = checkValue(isFirstShow);
        return this;
    }

    /**
     * Overrides only to narrow the return type to LogBannerData, so a chain can go on with this
     * class's setters.
     */
    @Override
    public LogBannerData putObj(String key, Object obj) {

        super.putObj(key, obj);
        return this;
    }

    /**
     * When checkValue yields null, the earlier isFirstShow is kept. Otherwise the number is stored
     * as text, so 1 becomes "1".
     */
    public LogBannerData setIsFirstShow(Integer isFirstShow) {
        if (checkValue(isFirstShow) == null) {
            return this;
        }
        this.isFirstShow = String.valueOf(isFirstShow);
        return this;
    }

    /**
     * Reads only item_id from the parent bean and does not call the superclass version. A null
     * bean leaves the object unchanged.
     */
    @Override
    public LogBannerData wrapperParentLog(MddParentLogCommonBean parentLogCommon) {
        if (parentLogCommon != null) {
            initPageParentItemId(parentLogCommon.getStr("item_id"));
        }
        return this;
    }

    /**
     * Narrows the return type for chaining, the same way putObj does.
     */
    @Override
    public LogBannerData putData(String key, String string) {
        super.putData(key, string);
        return this;
    }

    /**
     * Follows the same skip-on-null rule as the Integer setIsFirstShow. A value such as 3 becomes
     * "3" and then passes through checkValue again as a string.
     */
    public LogBannerData setBannerType(Integer bannerType) {
        if (checkValue(bannerType) == null) {
            return this;
        }
        this.bannerType = checkValue(String.valueOf(bannerType));
        return this;
    }

    public LogBannerData setBannerType(String bannerType) {
        this.bannerType = checkValue(bannerType);
        return this;
    }

    public LogBannerData setBannerId(String bannerId) {
        this.bannerId = checkValue(bannerId);
        return this;
    }

    public LogBannerData setBannerPosition(String bannerPosition) {
        this.bannerPosition = checkValue(bannerPosition);
        return this;
    }

    public LogBannerData setExperimentalGroupId(String experimentalGroupId) {
        this.experimentalGroupId = checkValue(experimentalGroupId);
        return this;
    }

    public LogBannerData setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = checkValue(experimentalGroupName);
        return this;
    }

    public LogBannerData setFirstActionType(Integer firstActionType) {
        this.firstActionType = checkValue(firstActionType);
        return this;
    }

    public LogBannerData setIsUniqueId(String isUniqueId) {
        this.isUniqueId = checkValue(isUniqueId);
        return this;
    }

    public LogBannerData setItemId(String itemId) {
        this.itemId = checkValue(itemId);
        return this;
    }

    /**
     * Routes the generic item-id entry point to this class's own itemId field, the one
     * mergeRecommendField checks.
     */
    @Override
    public LogLabelJsonData setItemIdToV2(String itemId) {
        return setItemId(itemId);
    }

    /**
     * resourcePosition is a primitive int here, so it reads 0 until it is set.
     */
    public LogBannerData setResourcePosition(int resourcePosition) {
        this.resourcePosition = checkValue(resourcePosition);
        return this;
    }

    public LogBannerData setSecondActionType(Integer secondActionType) {
        this.secondActionType = checkValue(secondActionType);
        return this;
    }

    public LogBannerData setTargetId(String targetId) {
        this.targetId = checkValue(targetId);
        return this;
    }

    public LogBannerData setTargetMediaId(String targetMediaId) {
        this.targetMediaId = checkValue(targetMediaId);
        return this;
    }

    public LogBannerData setTargetType(String targetType) {
        this.targetType = checkValue(targetType);
        return this;
    }
}
