/*
 * Records show and click analytics for video cards in one list, using the context, list type,
 * module id, parent module and category fixed at construction. sourceType picks the data source: 0
 * reads themeParam and tags the label with a pthi uuid; 1 reads vodParam and tags a rank-list tab
 * id. Each card show or click writes two records with the same label, value and detail: a typed
 * event ("vod_show"/"vod_click") and a base event ("exposure"/"click"). Clicks first update the
 * parent log bean. Separate methods log the theme and rank-tab headers themselves.
 */
package com.veldato.maiduidui.log;

import android.content.Context;

import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;

/**
 * getContext is overridden to return the context given to the constructor.
 */
public final class VodListLogger extends ContextProvider {

    @NotNull
    public final Context context;

    /**
     * 0 means a theme list and 1 means a rank list. Any other value leaves label and detail null
     * in logShow and logClick.
     */
    public final int sourceType;

    /**
     * Sent as the pthi uuid for theme lists and as the rank-list tab id for rank lists.
     */
    @NotNull
    public final String moduleUuid;

    public final int seq;

    @NotNull
    public final String parentModuleId;

    @NotNull
    public final String parentCategory;

    /**
     * Insertion-ordered set of positions; within this class it is only created and cleared.
     */
    @NotNull
    public final Set<Integer> shownPositions;

    public VodListLogger(@NotNull Context mContext, int sourceType, @NotNull String uuid, int seq, @NotNull String parentModuleId, @NotNull String category) {
        this.context = mContext;
        this.sourceType = sourceType;
        this.moduleUuid = uuid;
        this.seq = seq;
        this.parentModuleId = parentModuleId;
        this.parentCategory = category;
        this.shownPositions = new LinkedHashSet();
    }

    @Override
    @NotNull
    public Context getContext() {
        return this.context;
    }

    /**
     * Only the parameter matching sourceType is read, so the other may be null. A missing item
     * gives a null uuid and vod type -1. seq is 1-based: position 0 is logged as seq 1.
     */
    public final void logShow(@Nullable VodItemModel vodParam, @Nullable VodThemeListItemModel themeParam, int position) {
        int cumulativeSeq = position + 1;
        LogLabelJsonData logiLabel = null;
        LogDetailJsonData logiDetail = null;
        switch (this.sourceType) {

            case 0:
                LogLabelJsonData logiLabel2 = LogVodShowClickLabelData.createDef(this.context, themeParam != null ? themeParam.getVodUuid() : null, themeParam != null ? themeParam.getVodType() : -1).setPthiUuid(this.moduleUuid).setCardBhvTypeToV2("2");

                logiLabel = logiLabel2;
                logiDetail = LogFormatter.createLogDetail(this.context);
                break;
            case 1:
                LogLabelJsonData logiLabel3 = LogVodShowClickLabelData.createDef(this.context, vodParam != null ? vodParam.getUuid() : null, vodParam != null ? vodParam.getVodType() : -1).setRankListTabId(this.moduleUuid).setCardBhvTypeToV2("2");

                logiLabel = logiLabel3;
                // Rank lists also repeat the tab id in the detail data, not only in the label.
                logiDetail = LogFormatter.createLogDetail(this.context).putDataV1("rank_list_tab_id", this.moduleUuid);
                break;
            default:
                logiDetail = null;
                break;
        }
        // One value object is shared by both records, so the typed and base events carry the same
        // seq and card style.
        LogValueJsonData logiValue = LogFormatter.createLogValue(this.context).setSeq(Integer.valueOf(cumulativeSeq)).setStyle(ActionCodes.CARD_STYLE);
        LogManager.recordTyped2(this.parentCategory, "vod_show", logiLabel, logiValue, logiDetail);
        LogManager.recordBaseLog(this.parentCategory, "exposure", logiLabel, logiValue, logiDetail);
    }

    /**
     * The parent log bean is filled with this list's module id, the 1-based click seq and the
     * category, then begin() is called. All of this is skipped when no bean exists for the
     * context. Label and detail are then built exactly as in logShow.
     */
    public final void logClick(@Nullable VodItemModel vodParam, @Nullable VodThemeListItemModel themeParam, int position) {
        LogLabelJsonData logLabel;
        LogDetailJsonData logDetail = null;
        int clickSeq = position + 1;
        Context context = this.context;
        MddParentLogCommonBean bean = LogManager.INSTANCE.getParentLogBean(context);
        if (bean != null) {
            bean.setParentModuleId(this.parentModuleId);
            bean.setParentSeq(clickSeq);
            bean.setParentCategory(this.parentCategory);
            bean.begin();
        }
        switch (sourceType){

            case 0:
                String uuid = null;
                if (themeParam != null) {
                    uuid = themeParam.getVodUuid();
                }
                int vodType = -1;
                if (themeParam != null) {
                    vodType = themeParam.getVodType();
                }
                LogLabelJsonData logiCardBhvTypeToV2 = LogVodShowClickLabelData.createDef(context, uuid, vodType)
                        .setPthiUuid(this.moduleUuid).setCardBhvTypeToV2("2");


                LogDetailJsonData logiDetail = LogFormatter.createLogDetail(context);
                logLabel = logiCardBhvTypeToV2;
                logDetail = logiDetail;
                break;
            case 1:
                logLabel = LogVodShowClickLabelData.createDef(context, vodParam != null ? vodParam.getUuid() : null, vodParam != null ? vodParam.getVodType() : -1).setRankListTabId(this.moduleUuid).setCardBhvTypeToV2("2");
                logDetail = LogFormatter.createLogDetail(context).putDataV1("rank_list_tab_id", this.moduleUuid);
                break;
            default:
                logLabel = null;
                logDetail = null;
                break;
        }
        LogValueJsonData logiValue = LogFormatter.createLogValue(this.context).setSeq(Integer.valueOf(clickSeq)).setStyle(ActionCodes.CARD_STYLE);
        LogManager.recordTyped2(this.parentCategory, "vod_click", logLabel, logiValue, logDetail);
        LogManager.recordBaseLog(this.parentCategory, "click", logLabel, logiValue, logDetail);
    }

    public final void clearShownPositions() {
        this.shownPositions.clear();
    }

    public final void logThemeShow() {
        // Header exposure for a theme list: label type 2 with advert_id "-1" and second action
        // type 4. Card behaviour is "1", versus "2" for individual cards.
        LogLabelJsonData logiCardBhvTypeToV2 = LogFormatter.createLogLabel(this.context, 2).putParam0("pthi_uuid", this.moduleUuid != null ? this.moduleUuid : "").putParam1("advert_id", "-1").setSecondActionTypeToV2(4).setCardBhvTypeToV2("1");
        LogValueJsonData logiValue = LogFormatter.createLogValue(this.context);
        LogDetailJsonData logiDetail = LogFormatter.createLogDetail(this.context);
        LogManager.recordTyped2(this.parentCategory, "vod_theme_show", logiCardBhvTypeToV2, logiValue, logiDetail);
        LogManager.recordBaseLog(this.parentCategory, "exposure", logiCardBhvTypeToV2, logiValue, logiDetail);
    }

    public final void logRankListTabShow() {
        // Header exposure for a rank-list tab: label type 1 and second action type 11, again with
        // card behaviour "1".
        LogLabelJsonData logiCardBhvTypeToV2 = LogFormatter.createLogLabel(this.context, 1).putParam0("rank_list_tab_id", this.moduleUuid).setSecondActionTypeToV2(11).setCardBhvTypeToV2("1");
        LogValueJsonData logiValue = LogFormatter.createLogValue(this.context);
        LogDetailJsonData logiDetail = LogFormatter.createLogDetail(this.context);
        LogManager.recordTyped2(this.parentCategory, "rank_list_tab_show", logiCardBhvTypeToV2, logiValue, logiDetail);
        LogManager.recordBaseLog(this.parentCategory, "exposure", logiCardBhvTypeToV2, logiValue, logiDetail);
    }

}
