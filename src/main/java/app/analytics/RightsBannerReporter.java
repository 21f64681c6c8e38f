/*
 * Sends analytics events for a rights banner and its VIP-buy button through LogFormatter and
 * LogManager. Each report method builds a label or banner object, a value object and a detail
 * object, then records them under the tabId set with setTabId5. Banner exposure is deduplicated
 * per module and item through shownKeys, which persists until clearShownKeys is called. Clicks and
 * VIP-button exposures are never deduplicated.
 */
package app.analytics;

import android.content.Context;

import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

/**
 * 权益banner上报
 */
public class RightsBannerReporter extends ContextProvider {

    /**
     * Stays null when the constructor receives null; the report methods pass this field on
     * directly, while getContext falls back to the superclass.
     */
    public Context context;
    /**
     * Null until setTabId5 is called; it is the first argument to every LogManager call, separate
     * from the "-1" set on each value object.
     */
    public String tabId;
    /**
     * Exposure keys already logged. It is only ever added to here and emptied by clearShownKeys,
     * and contains scans the whole list.
     */
    public final List<String> shownKeys = new ArrayList<>();

    public RightsBannerReporter(Context context) {
        if (context == null) return;
        this.context = context;
    }

    //VIP购买点击
    public void reportVipBuyClick(String moduleId, int index) {
        // Click and show build identical payloads; only the event name passed to recordTyped2
        // differs.
        LogLabelJsonData labelData = LogFormatter.createLogLabel(context, 7);
        labelData.putParam3("tips_type", 23);
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId("-1")
                .setSeq(index)
                .setModuleId(moduleId)
                .setModuleSeq("-1")
                .setVirtualTabId("-1")
                .setActualTabId("-1");
        LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2(tabId, "vip_buy_btn_click"
                , labelData, valueData, detailData);
    }


    //VIP购买曝光
    public void reportVipBuyShow(String moduleId, int index) {
        LogLabelJsonData labelData = LogFormatter.createLogLabel(context, 7);
        labelData.putParam3("tips_type", 23);
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId("-1")
                .setSeq(index)
                .setModuleId(moduleId)
                .setModuleSeq("-1")
                .setVirtualTabId("-1")
                .setActualTabId("-1");
        LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2(tabId, "vip_buy_btn_show"
                , labelData, valueData, detailData);
    }


    //权益banner点击
    public void reportBannerClick(String moduleId, RightsModuleItemModel itemModel, int index, int returnType) {
        // itemModel itself must be non-null, since it is dereferenced here; only its uuid, user
        // type and rights type default, to "-1" or -1.
        String rightsModuleItemId = itemModel.getUuid() != null ? itemModel.getUuid().toString() : "-1";
        int rightsUserType = itemModel.getUserType() != null ? itemModel.getUserType() : -1;
        int rightsType = itemModel.getRightsType() != null ? itemModel.getRightsType() : -1;

        LogBannerData bannerData = LogBannerData.createDef(context, null)
                .setBannerId(rightsModuleItemId)
                .setBannerType("9")
                .setIsFirstShow(1)
                .setIsUniqueId("-1")
                .setExperimentalGroupId("-1")
                .setExperimentalGroupName("")
                .setResourcePosition(0);

        // The rights fields are written twice, into the banner object with putInt/putData and into
        // the detail object with the V1 variants, so both carry them.
        bannerData.putInt(ReportParamKeys.rightsUserType, rightsUserType);
        bannerData.putInt(ReportParamKeys.rightsType, rightsType);
        bannerData.putData(ReportParamKeys.title, itemModel.getTitle());

        bannerData.putInt(ReportParamKeys.clickReturnType, returnType);

        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId("-1")
                .setSeq(index)
                .setModuleId(moduleId)
                .setModuleSeq("-1")
                .setVirtualTabId("-1")
                .setActualTabId("-1");
        LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
        detailData.putIntV1(ReportParamKeys.rightsUserType, rightsUserType);
        detailData.putIntV1(ReportParamKeys.rightsType, rightsType);
        detailData.putDataV1(ReportParamKeys.title, itemModel.getTitle());

        detailData.putIntV1(ReportParamKeys.clickReturnType, returnType);
        // One click produces two records from the same objects: "banner_click" through
        // recordTyped2, then a generic "click" through recordBaseLog.
        LogManager.recordTyped2(tabId, "banner_click"
                , bannerData, valueData, detailData);
        LogManager.recordBaseLog(tabId, "click", bannerData, valueData, detailData);
    }

    //权益banner曝光
    public void reportBannerShow(String moduleId, int index, RightsModuleItemModel itemModel) {
        String rightsModuleItemId = itemModel.getUuid() != null ? itemModel.getUuid().toString() : "-1";
        int rightsUserType = itemModel.getUserType() != null ? itemModel.getUserType() : -1;
        int rightsType = itemModel.getRightsType() != null ? itemModel.getRightsType() : -1;

        // The key has the form "rights_module_item:<module>-<uuid>", for example module "m1" and
        // uuid "abc" give "rights_module_item:m1-abc". index is not part of the key, so the same
        // item at another position is still skipped.
        String key = String.format("rights_module_item:%s-%s", moduleId, rightsModuleItemId);
        // Items with no uuid all map to "-1", so only the first such item in a module is reported
        // until the keys are cleared.
        if (shownKeys.contains(key)) return;
        shownKeys.add(key);

        LogBannerData bannerData = LogBannerData.createDef(context, null)
                .setBannerId(rightsModuleItemId)
                .setBannerType("9")
                .setIsFirstShow(1)
                .setIsUniqueId("-1")
                .setExperimentalGroupId("-1")
                .setExperimentalGroupName("")
                .setResourcePosition(0);

        bannerData.putInt(ReportParamKeys.rightsUserType, rightsUserType);
        bannerData.putInt(ReportParamKeys.rightsType, rightsType);
        bannerData.putData(ReportParamKeys.title, itemModel.getTitle());


        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId("-1")
                .setSeq(index)
                .setModuleId(moduleId)
                .setModuleSeq("-1")
                .setVirtualTabId("-1")
                .setActualTabId("-1");
        LogDetailJsonData detailData = LogFormatter.createLogDetail(context);
        detailData.putIntV1(ReportParamKeys.rightsUserType, rightsUserType);
        detailData.putIntV1(ReportParamKeys.rightsType, rightsType);
        detailData.putDataV1(ReportParamKeys.title, itemModel.getTitle());

        // Like a click, an exposure is recorded twice: "banner_show" and then a generic
        // "exposure"; clickReturnType is not included here.
        LogManager.recordTyped2(tabId, "banner_show"
                , bannerData, valueData, detailData);
        LogManager.recordBaseLog(tabId, "exposure", bannerData, valueData, detailData);
    }

    /**
     * After this call, the next reportBannerShow for any item logs again.
     */
    public void clearShownKeys() {
        shownKeys.clear();
    }

    /**
     * Returns the stored context, or the superclass value when the constructor received null.
     */
    @Override
    public Context getContext() {
        return context != null ? context : super.getContext();
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId5(String tabId) {
        this.tabId = tabId;
    }
}
