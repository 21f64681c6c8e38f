/*
 * Turns pay-page callbacks and explicit log calls into analytics events for the VIP purchase page.
 * Page context (content uuid, type, episode number, Android context) comes in through
 * setPageParams, and order context (pay type, category, goods and activity ids) through
 * setOrderParams. These fields feed most events, so both setters should run before logging, or the
 * -1 and null defaults are sent instead. Each event goes to one of two sinks: LogManager, as
 * positional strings built by LogFormatter's joinObjects helpers, or SensorsTracker, as JSON
 * properties. Several goods events share one rule that maps a goods tip status to a countdown
 * flag.
 */
package app.vip.pay;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.navigation.MddRouter;
import app.pay.UnionPayStarter;
import app.util5.JsonUtils2;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipBuyPageLogger implements PayPageView {
    /**
     * Page name put on most LogManager events; setPageName can replace it, and onVipBuyClick
     * checks it for "live_page".
     */
    public String pageName = "vip_buy_page";
    /**
     * The "-1" default doubles as a sentinel: logPageShow and logPageStayStatistics report
     * page_type 1 while it is unchanged and 2 once a real uuid is set.
     */
    public String contentUuid = "-1";
    public int contentType = -1;
    public int vodNum = -1;
    /**
     * Compared with 5 in onTabChanged to decide the union-pay flag; also sent in the pay-type slot
     * of the purchase events.
     */
    public int payType = -1;
    public int goodCategory = -1;
    public String goodUuid = null;
    public String activityUuid = null;
    public String activityGoodsUuid = null;
    public String goodsStrategyId;
    /**
     * Set only through setPageParams here; the push-pop exposure and click logs build their label,
     * value and detail from it, so it must be assigned before those calls.
     */
    public Context context;

    /**
     * Static, so it needs no logger instance and takes its context from MddApplication. A null
     * route info records nothing. Otherwise it sends a two-parameter label holding the route id
     * and log value, under the fixed page name "vip_buy_page" rather than the pageName field.
     */
    public static void logVipBuyTabClick(RouteLogInfo routeLogInfo) {
        if (routeLogInfo == null) {
            return;
        }
        LogManager.recordTyped2(
            "vip_buy_page",
            "vip_buy_tab_click",
            LogLabelJsonData.create(2)
                .putParam0("PARAM_0", routeLogInfo.getRouteId())
                .putParam1("PARAM_1", routeLogInfo.getLogValue()),
            LogFormatter.createLogValue(MddApplication.getApp()),
            LogFormatter.createLogDetail(MddApplication.getApp()));
    }

    /**
     * Sends the vip_pay_cancel_btn_click event with the three page-context fields and an empty
     * second record; nothing is shown or hidden here.
     */
    @Override // app.vip.pay.PayPageView
    public void showLoading() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_pay_cancel_btn_click", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Sends vip_servicer_click with the same three page-context fields as showLoading.
     */
    @Override // app.vip.pay.PayPageView
    public void hideLoading() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_servicer_click", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Sends vip_question_click with the three page-context fields.
     */
    @Override // app.vip.pay.PayPageView
    public void showEmpty() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_question_click", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Records a pay_finish event under the fixed page "pay_finish_page", whatever pageName holds.
     * The goods fields, the caller's page, refresh price and order id go into a 19-slot joined
     * string, the goods sequence into the second field, and an A/B plan id into JSON params.
     */
    @Override // app.vip.pay.PayPageView
    public void onBuyClick(MddGoodsModel goodsModel, int payPage, int position, int refreshPrice, String payBuyOrderId) {
        // Countdown flag: "-1" for goods without a countdown, "0" when the tip status is 1 or 2,
        // "1" when it is 3, and "-1" for any other status. For example, a countdown item with
        // status 3 logs "1".
        String countdownStatus = "-1";
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 || goodsModel.getGoodsTipStatus() == 2) {
                countdownStatus = "0";
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                countdownStatus = "1";
            } else {
                goodsModel.getGoodsTipStatus();
            }
        }
        String mappingFieldJoin = LogFormatter.joinObjects19(
            goodsModel.getGoodsUuid(),
            goodsModel.getActivityUuid(),
            goodsModel.getScribingPrice(),
            goodsModel.calculateTotalPrice(),
            payPage,
            this.contentUuid,
            this.contentType,
            this.vodNum,
            this.payType,
            this.goodCategory,
            goodsModel.getPositionStrategyUuid(),
            goodsModel.getStrategyUuid(),
            goodsModel.isAutoRenewGoodLog(),
            goodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0,
            countdownStatus,
            goodsModel.getIsYearCard(),
            goodsModel.getDiscountAmount(),
            refreshPrice,
            payBuyOrderId);
        boolean isAutoRenewGood = goodsModel.isAutoRenewGood();
        Map params = new HashMap();
        // plan_id comes from an app-level config chosen by whether the goods auto-renew.
        params.put("plan_id", AppInfoModel.getVipBuyTipsAbDefConfig(isAutoRenewGood));
        String mappingField2 = LogFormatter.logWithField2("" + goodsModel.getSeq());
        LogManager.logEventWithParams(MddApplication.getApp(), "pay_finish_page", "pay_finish", mappingFieldJoin, mappingField2, JsonUtils2.toJson4(params));
    }

    /**
     * Logs vip_pay_btn_click under pageName. The tab id leads the joined string, followed by the
     * page and order context. The resource type travels as plan_id in the JSON params.
     */
    @Override // app.vip.pay.PayPageView
    public void onTabChanged(int tabId, int reSourceType) {
        // 1 only when the stored pay type is 5 and the union-pay SDK reports it is available on
        // this device; 0 in every other case, including pay type 5 without the SDK.
        int unionPayGoodsLog = (this.payType == 5 && UnionPayStarter.isUnionPayAvailable(MddApplication.getApp())) ? 1 : 0;
        String mappingFieldJoin = LogFormatter.joinObjects8(
            tabId,
            this.contentUuid,
            this.contentType,
            this.vodNum,
            this.payType,
            this.goodCategory,
            this.goodUuid,
            unionPayGoodsLog);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        Map params = new HashMap();
        params.put("plan_id", reSourceType);
        LogManager.logEventWithParams(MddApplication.getApp(), this.pageName, "vip_pay_btn_click", mappingFieldJoin, emptyLogRecord, JsonUtils2.toJson4(params));
    }

    /**
     * Same 19-slot layout as onBuyClick, with three differences: the price slot uses getSalePrice,
     * slot 18 carries the press time instead of a refresh price, and the page name depends on
     * pageName. The payType parameter shadows the field, so slot 5 gets the argument and slot 9
     * gets this.payType.
     */
    @Override // app.vip.pay.PayPageView
    public void onVipBuyClick(MddGoodsModel goodsModel, int payType, int pressTime, int planId, String payBuyOrderId) {
        String countdownStatus = "-1";
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 || goodsModel.getGoodsTipStatus() == 2) {
                countdownStatus = "0";
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                countdownStatus = "1";
            } else {
                goodsModel.getGoodsTipStatus();
            }
        }
        String mappingFieldJoin = LogFormatter.joinObjects19(
            goodsModel.getGoodsUuid(),
            goodsModel.getActivityUuid(),
            goodsModel.getScribingPrice(),
            goodsModel.getSalePrice(),
            payType,
            this.contentUuid,
            this.contentType,
            this.vodNum,
            this.payType,
            this.goodCategory,
            goodsModel.getPositionStrategyUuid(),
            goodsModel.getStrategyUuid(),
            goodsModel.isAutoRenewGoodLog(),
            goodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0,
            countdownStatus,
            goodsModel.getIsYearCard(),
            goodsModel.getDiscountAmount(),
            pressTime,
            payBuyOrderId);
        String mappingField2 = LogFormatter.logWithField2("" + goodsModel.getSeq());
        // Keeps "live_page" when that is the current page name; any other value, including the
        // default "vip_buy_page", is logged as "drama_detail_page".
        String realPageName = TextUtils.equals(this.pageName, "live_page") ? this.pageName : "drama_detail_page";
        boolean isAutoRenewGood = goodsModel.isAutoRenewGood();
        Map params = new HashMap();
        params.put("plan_id", AppInfoModel.getVipBuyTipsAbDefConfig(isAutoRenewGood));
        LogManager.logEventWithParams(MddApplication.getApp(), realPageName, "pay_finish", mappingFieldJoin, mappingField2, JsonUtils2.toJson4(params));
    }

    /**
     * Sends vip_pay_fail_tips with the three page-context fields.
     */
    @Override // app.vip.pay.PayPageView
    public void onRetry() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_pay_fail_tips", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Sends vip_page_stay. The order of the six slots is pay result, auto type, press time, then
     * the page context, which differs from the parameter order.
     */
    @Override // app.vip.pay.PayPageView
    public void onPayResult(int payResult, int pressTime, int autoType) {
        String mappingFieldJoin = LogFormatter.joinObjects6(payResult, autoType, pressTime, this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_page_stay", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Sends vip_pay_over_btn_click with the three page-context fields.
     */
    @Override // app.vip.pay.PayPageView
    public void onBackPressed() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_pay_over_btn_click", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Sends vip_pay_item_click for one goods item, using the same 9-slot layout that
     * logPayItemShow uses for each exposed item. No order context or page price is included, and
     * the goods sequence goes into the second field.
     */
    @Override // app.vip.pay.PayPageView
    public void onGoodsShown(MddGoodsModel goodsModel) {
        String countdownStatus = "-1";
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 || goodsModel.getGoodsTipStatus() == 2) {
                countdownStatus = "0";
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                countdownStatus = "1";
            } else {
                goodsModel.getGoodsTipStatus();
            }
        }
        String mappingFieldJoin = LogFormatter.joinObjects9(
            goodsModel.getGoodsUuid(),
            goodsModel.getActivityUuid(),
            goodsModel.getScribingPrice(),
            goodsModel.getSalePrice(),
            goodsModel.getPositionStrategyUuid(),
            goodsModel.getStrategyUuid(),
            countdownStatus,
            goodsModel.getIsYearCard(),
            goodsModel.getDiscountAmount());
        String mappingField2 = LogFormatter.logWithField2("" + goodsModel.getSeq());
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_pay_item_click", mappingFieldJoin, mappingField2);
    }

    /**
     * Sends vip_continue_pay_btn_click with the three page-context fields; no view is refreshed.
     */
    @Override // app.vip.pay.PayPageView
    public void refreshView() {
        String mappingFieldJoin = LogFormatter.joinObjects3(this.contentUuid, this.contentType, this.vodNum);
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_continue_pay_btn_click", mappingFieldJoin, emptyLogRecord);
    }

    /**
     * Stores the page context read by most events. A null contentUuid is stored as is, and
     * pageType then becomes 2 because it no longer equals "-1".
     */
    public void setPageParams(String contentUuid, int contentType, int vodNum, Context context) {
        this.contentUuid = contentUuid;
        this.contentType = contentType;
        this.vodNum = vodNum;
        this.context = context;
    }

    /**
     * Stores the order context. logPageStayStatistics swaps "-1" in for empty activity and
     * strategy ids, but sends goodUuid unchanged.
     */
    public void setOrderParams(int payType, int goodCategory, String goodUuid, String activityUuid, String activityGoodsUuid, String goodsStrategyId) {
        this.payType = payType;
        this.goodCategory = goodCategory;
        this.goodUuid = goodUuid;
        this.activityUuid = activityUuid;
        this.activityGoodsUuid = activityGoodsUuid;
        this.goodsStrategyId = goodsStrategyId;
    }

    /**
     * Reports the finished payment to SensorsTracker. A null model sends nothing. Goods fields
     * come from the selected model, while the page and order context come from this logger.
     * Sequence and order id are passed in by the caller.
     */
    public void logPayFinishToSc(MddGoodsModel selectedGoodsModel, int seq, String payBuyOrderId) {
        if (selectedGoodsModel == null) {
            return;
        }
        String activityName = selectedGoodsModel.getActivityName();
        // TextUtils.isEmpty is true for both null and "", so either becomes an empty string before
        // it is sent.
        if (TextUtils.isEmpty(activityName)) {
            activityName = "";
        }
        SensorsTracker.trackWithProperties(
            "pay_finish_to_sc",
            new SafeJsonObject()
                .put("good_uuid", selectedGoodsModel.getGoodsUuid())
                .put("activity_uuid", selectedGoodsModel.getActivityUuid())
                .put("activity_goods_uuid", selectedGoodsModel.getActivityGoodsUuid())
                .put("VIP_price", selectedGoodsModel.getScribingPrice())
                .put("pay_amount", selectedGoodsModel.calculateTotalPrice())
                .put("content_uuid", this.contentUuid)
                .put("vod_num", this.vodNum)
                .put("pay_type", this.payType)
                .put("good_category", this.goodCategory)
                .put("position_strategy_id", selectedGoodsModel.getPositionStrategyUuid())
                .put("goods_strategy_id", selectedGoodsModel.getStrategyUuid())
                .put("seq", seq)
                .put("is_auto_renew", selectedGoodsModel.isAutoRenewGoodLog())
                .put("order_additional_type", selectedGoodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0)
                .put("good_name", selectedGoodsModel.getGoodsName())
                .put("activity_name", activityName)
                .put("order_id", TextUtils.isEmpty(payBuyOrderId) ? "-1" : payBuyOrderId));
    }

    /**
     * Sends a page-show event whose page_type is 1 while contentUuid is still the "-1" default and
     * 2 otherwise. For example, after setPageParams("abc", ...) it sends 2.
     */
    public void logPageShow() {
        int pageType;
        if (TextUtils.equals(this.contentUuid, "-1")) {
            pageType = 1;
        } else {
            pageType = 2;
        }
        SensorsTracker.trackWithProperties("vip_page_show_sc", new SafeJsonObject().put("page_type", pageType).put("content_uuid", this.contentUuid).put("vod_num", this.vodNum));
    }

    /**
     * Sends stay statistics with the same page_type rule as logPageShow. The properties are mapped
     * as follows: autoOpen to is_click_pay, refreshPrice to pay_status, and stayTime to stay_time.
     */
    public void logPageStayStatistics(int stayTime, int refreshPrice, int autoOpen) {
        int pageType;
        if (TextUtils.equals(this.contentUuid, "-1")) {
            pageType = 1;
        } else {
            pageType = 2;
        }
        SensorsTracker.trackWithProperties(
            "vip_page_stay_sc",
            new SafeJsonObject()
                .put("stay_time", stayTime)
                .put("is_click_pay", autoOpen)
                .put("pay_status", refreshPrice)
                .put("content_uuid", this.contentUuid)
                .put("content_type", this.contentType)
                .put("vod_num", this.vodNum)
                .put("page_type", pageType)
                .put("good_uuid", this.goodUuid)
                .put("activity_uuid", TextUtils.isEmpty(this.activityUuid) ? "-1" : this.activityUuid)
                .put("activity_goods_uuid", TextUtils.isEmpty(this.activityGoodsUuid) ? "-1" : this.activityGoodsUuid)
                .put("goods_strategy_id", TextUtils.isEmpty(this.goodsStrategyId) ? "-1" : this.goodsStrategyId));
    }

    /**
     * Logs the automatic entry of the post-payment redirect popup, and does nothing for a null
     * config. The route id and log value come from the router helper, built from the popup's url
     * and redirect settings.
     */
    public void logPushPopAutoEnter(PaySuccessRedirectConfigModel popConfig) {
        if (popConfig == null) {
            return;
        }
        RouteLogInfo routeLog = MddRouter.buildLogInfo(popConfig.getRouteUrl(), popConfig.getRedirectType(), popConfig.getRedirectValue());
        // Eight slots: uuid, -1, 2, -1, route id, route log value, close switch, and 4. Unlike
        // exposure and cancel, this event carries no auto-skip flag.
        String mappingFieldJoin = LogFormatter.joinObjects8(
            popConfig.getUuid(),
            -1,
            2,
            -1,
            routeLog.getRouteId(),
            routeLog.getLogValue(),
            popConfig.getCloseSwitch(),
            4);
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "push_pop_auto_enter", mappingFieldJoin, LogFormatter.emptyLogRecord());
    }

    /**
     * Logs the popup exposure twice: as a push_pop event through logEvent, and as an "exposure"
     * base log with a labelled parameter set built from this.context.
     */
    public void logPushPopExposure(PaySuccessRedirectConfigModel popConfig) {
        if (popConfig == null) {
            return;
        }
        RouteLogInfo routeLog = MddRouter.buildLogInfo(popConfig.getRouteUrl(), popConfig.getRedirectType(), popConfig.getRedirectValue());
        // Auto-skip flag: 1 when the configured auto-skip time is positive, 0 for zero or negative
        // values.
        int isYes = popConfig.getAutoSkipTime() > 0 ? 1 : 0;
        String mappingFieldJoin = LogFormatter.joinObjects8(popConfig.getUuid(), 2, -1, routeLog.getRouteId(), routeLog.getLogValue(), isYes, popConfig.getCloseSwitch(), 4);
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "push_pop", mappingFieldJoin, LogFormatter.emptyLogRecord());
        // The label's param values repeat the joined string in the same order, as strings; the
        // first label argument is 8, matching its eight params.
        LogLabelJsonData logLabel = LogFormatter.createLogLabel(this.context, 8)
            .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLog))
            .setFirstActionTypeToV2(0)
            .setSecondActionTypeToV2(18)
            .putParam0("push_id", String.valueOf(popConfig.getUuid()))
            .putParam1("push_pop_type", "2")
            .putParam2("push_pop_moment", "-1")
            .putParam3("target_type", routeLog.getRouteId())
            .putParam4("target_id", routeLog.getLogValue())
            .putParam5("is_auto_skip", String.valueOf(isYes))
            .putParam6("is_auto_close", String.valueOf(popConfig.getCloseSwitch()))
            .putParam7("push_type", "4");
        LogManager.recordBaseLog(this.pageName, "exposure", logLabel, LogFormatter.createLogValue(this.context), LogFormatter.createLogDetail(this.context));
    }

    /**
     * Logs a popup click as push_pop_click through logEvent and as a "click" base log. Both carry
     * the nine values uuid, 1, 2, 2, route id, log value, auto-skip flag, close switch and 4.
     */
    public void logPushPopClick(PaySuccessRedirectConfigModel popConfig) {
        if (popConfig == null) {
            return;
        }
        RouteLogInfo routeLog = MddRouter.buildLogInfo(popConfig.getRouteUrl(), popConfig.getRedirectType(), popConfig.getRedirectValue());
        int isYes = popConfig.getAutoSkipTime() > 0 ? 1 : 0;
        String mappingFieldJoin = LogFormatter.joinObjects9(popConfig.getUuid(), 1, 2, 2, routeLog.getRouteId(), routeLog.getLogValue(), isYes, popConfig.getCloseSwitch(), 4);
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "push_pop_click", mappingFieldJoin, LogFormatter.emptyLogRecord());
        // The label is created with 9, matching the nine params put below it.
        LogLabelJsonData logLabel = LogFormatter.createLogLabel(this.context, 9)
            .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLog))
            .setFirstActionTypeToV2(0)
            .setSecondActionTypeToV2(18)
            .putParam0("push_id", String.valueOf(popConfig.getUuid()))
            .putParam1("push_pop_click_type", "1")
            .putParam2("push_pop_type", "2")
            .putParam3("push_pop_moment", "2")
            .putParam4("target_type", routeLog.getRouteId())
            .putParam5("target_id", routeLog.getLogValue())
            .putParam6("is_auto_skip", String.valueOf(isYes))
            .putParam7("is_auto_close", String.valueOf(popConfig.getCloseSwitch()))
            .putParam8("push_type", "4");
        LogManager.recordBaseLog(this.pageName, "click", logLabel, LogFormatter.createLogValue(this.context), LogFormatter.createLogDetail(this.context));
    }

    /**
     * Logs push_pop_cancel through logEvent only, with no base log. Its eight slots hold the
     * auto-skip flag but not the close switch.
     */
    public void logPushPopCancel(PaySuccessRedirectConfigModel popConfig) {
        if (popConfig == null) {
            return;
        }
        RouteLogInfo routeLog = MddRouter.buildLogInfo(popConfig.getRouteUrl(), popConfig.getRedirectType(), popConfig.getRedirectValue());
        int isYes = popConfig.getAutoSkipTime() > 0 ? 1 : 0;
        String mappingFieldJoin = LogFormatter.joinObjects8(popConfig.getUuid(), -1, 2, -1, routeLog.getRouteId(), routeLog.getLogValue(), isYes, 4);
        LogManager.logEvent(MddApplication.getApp(), this.pageName, "push_pop_cancel", mappingFieldJoin, LogFormatter.emptyLogRecord());
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The three agreement-tip events send "-1" as the joined field, an empty second record, and a
     * fixed plan_id of 3 in the JSON params.
     */
    public void logAgreementTipsSure() {
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        Map params = new HashMap();
        params.put("plan_id", 3);
        LogManager.logEventWithParams(MddApplication.getApp(), this.pageName, "vip_agreement_tips_sure", "-1", emptyLogRecord, JsonUtils2.toJson4(params));
    }

    public void logAgreementTipsCancel() {
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        Map params = new HashMap();
        params.put("plan_id", 3);
        LogManager.logEventWithParams(MddApplication.getApp(), this.pageName, "vip_agreement_tips_cancel", "-1", emptyLogRecord, JsonUtils2.toJson4(params));
    }

    public void logAgreementTipsShow() {
        String emptyLogRecord = LogFormatter.emptyLogRecord();
        Map params = new HashMap();
        params.put("plan_id", 3);
        LogManager.logEventWithParams(MddApplication.getApp(), this.pageName, "vip_agreement_tips_show", "-1", emptyLogRecord, JsonUtils2.toJson4(params));
    }

    /**
     * Sends one vip_pay_item_show event per goods item, and nothing for a null or empty list. The
     * countdown flag follows the same rule as the other goods events, so a non-countdown item or
     * an unknown status gives "-1".
     */
    public void logPayItemShow(List<MddGoodsModel> goodsModelList) {
        String goodsLimitStatus;
        if (goodsModelList == null || goodsModelList.size() == 0) {
            return;
        }
        for (MddGoodsModel item : goodsModelList) {
            if (item.isTargetCountdownGoods()) {
                if (item.getGoodsTipStatus() == 1 || item.getGoodsTipStatus() == 2) {
                    goodsLimitStatus = "0";
                } else if (item.getGoodsTipStatus() == 3) {
                    goodsLimitStatus = "1";
                } else {
                    item.getGoodsTipStatus();
                    goodsLimitStatus = "-1";
                }
            } else {
                goodsLimitStatus = "-1";
            }
            String mappingFieldJoin = LogFormatter.joinObjects9(item.getGoodsUuid(), item.getActivityUuid(), item.getScribingPrice(), item.getSalePrice(), item.getPositionStrategyUuid(), item.getStrategyUuid(), goodsLimitStatus, item.getIsYearCard(), item.getDiscountAmount());
            String mappingField2 = LogFormatter.logWithField2("" + item.getSeq());
            LogManager.logEvent(MddApplication.getApp(), this.pageName, "vip_pay_item_show", mappingFieldJoin, mappingField2);
        }
    }

    /**
     * The three getters return the page context last set by setPageParams, or the -1 defaults.
     */
    public String getContentUuid() {
        return this.contentUuid;
    }

    public int getVodNum() {
        return this.vodNum;
    }

    public int getContentType() {
        return this.contentType;
    }
}
