/*
 * Records analytics events for a VIP purchase page: goods exposure, selection and click,
 * pay-button and dialog actions, page stay, finished payments, and a redirect popup shown after
 * payment. Page, content and goods context sits in mutable public fields filled by setPageName,
 * setContentInfo and setGoodsInfo. The instance event methods read those fields when they run, so
 * the fields must be set before events fire, or the defaults (-1, null, "vip_buy_page") are sent.
 * Most events go to LogManager as a LogParamHelper parameter string plus an A/B trail or sequence
 * string. The ...ToSc methods instead send key/value EventProperties to SensorsTracker.
 */
package app.payment;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogParamHelper;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common2.JsonUtil;

import analytics2.EventProperties;
import analytics2.SensorsTracker;

import app.navigation.MddRouter;

import pay.DeviceUtils2;

/**
 * The context fields are plain public fields with no locking. Callers may write them directly as
 * well as through the setters, and a later write changes every event sent after it.
 */
public class VipBuyTracker implements GoodsEventListener {

    /**
     * Only the push popup label events read this (createLabelData, getCurrentPage, getFromPage).
     * It is assigned only by setContentInfo, so those events get null if setContentInfo was never
     * called.
     */
    public Context context;
    public String pageName = "vip_buy_page";//默认：VIP购买页
    /**
     * "-1" is the sentinel the ...ToSc methods compare against to pick page_type: 1 while it stays
     * "-1", 2 once any other value (including null) is set.
     */
    public String contentUuid = "-1";
    public int contentType = -1;
    public int vodNum = -1;
    /**
     * onPageChanged treats payType 5 specially when it works out the device type.
     */
    public int payType = -1;
    public int goodCategory = -1;
    public String goodUuid = null;
    public String activityUuid = null;
    public String activityGoodsUuid = null;
    /**
     * Only logPageStayToSc reads this field. onGoodsShow and onGoodsClick take a parameter of the
     * same name that shadows it.
     */
    public String goodsStrategyId;//商品策略id

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentUuid() {
        return contentUuid;
    }

    public int getVodNum() {
        return vodNum;
    }


    /**
     * Besides the content triple, this is the only place the context field is assigned.
     */
    public void setContentInfo(String contentUuid, int contentType, int vodNum, Context context) {
        this.contentUuid = contentUuid;
        this.contentType = contentType;
        this.vodNum = vodNum;
        this.context = context;
    }

    /**
     * stgId is stored as goodsStrategyId. Other methods read these values later and never reset
     * them, so they persist until the next call.
     */
    public void setGoodsInfo(int payType, int goodCategory, String goodUuid, String activityUuid, String activityGoodsUuid, String stgId) {
        this.payType = payType;
        this.goodCategory = goodCategory;
        this.goodUuid = goodUuid;
        this.activityUuid = activityUuid;
        this.activityGoodsUuid = activityGoodsUuid;
        this.goodsStrategyId = stgId;
    }

    /**
     * 跳转点击相关商品
     *
     * @param routeLogInfo routeLogInfo
     */
    public static void logBuyTabClick(RouteLogInfo routeLogInfo) {
        // A null route info sends nothing.
        if (routeLogInfo == null) {
            return;
        }
        // The label holds two parameters: the route id and the route log value.
        LogLabelJsonData data = LogLabelJsonData.create(2)
                .putParam0("PARAM_0", routeLogInfo.getRouteId())
                .putParam1("PARAM_1", routeLogInfo.getLogValue());
        // Static, so it ignores pageName and always logs under "vip_buy_page" with the application
        // context.
        LogManager.logLabelEvent("vip_buy_page", "vip_buy_tab_click", data, LogParamHelper.getCurrentPage(MddApplication.getApp()), LogParamHelper.getFromPage(MddApplication.getApp()));
    }

    /**
     * Logs a goods exposure under event name "pay_finish". The pay parameters combine the goods
     * model with the tracker's content and goods context.
     */
    @Override
    public void onGoodsShow(MddGoodsModel goodsModel, int type, int location, int activityType, String goodsStrategyId) {
        //item tip点击类型：-1:无tip, 0:延时光, 1:置灰
        String activityTip = "-1";
        // activityTip stays "-1" unless the goods is a countdown goods. Tip status 1 or 2 gives
        // "0" and status 3 gives "1", so a countdown goods with status 2 logs "0" and one with
        // status 5 logs "-1".
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 ||
                    goodsModel.getGoodsTipStatus() == 2) {
                activityTip = "0";//延时光
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                activityTip = "1";//置灰
            }
        }
        // Show events send the sale price and the list location. The click handler fills the same
        // two slots with calculateTotalPrice() and location.
        String pm = LogParamHelper.getGoodsPayParams(
                goodsModel.getGoodsUuid(),
                goodsModel.getActivityUuid(),
                goodsModel.getScribingPrice(),
                goodsModel.getSalePrice(),
                type,
                contentUuid,
                contentType,
                vodNum,
                payType,
                goodCategory,
                goodsModel.getPositionStrategyUuid(),
                goodsModel.getStrategyUuid(),
                goodsModel.isAutoRenewGoodLog(),
                goodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0,
                activityTip,
                goodsModel.getIsYearCard(),
                goodsModel.getDiscountAmount(),
                location,
                goodsStrategyId);
        // The "" + concatenation turns getSeq() into the string getSeqParam expects, whatever its
        // numeric type.
        String seq = LogParamHelper.getSeqParam("" + goodsModel.getSeq());
        // Both branches overwrite this initial value. The event page is "live_page" only when
        // pageName equals it exactly, and "drama_detail_page" for any other page, including the
        // default "vip_buy_page".
        String abTrail = pageName;
        // plan_id is chosen by isAutoRenewGood(), while the pay params use isAutoRenewGoodLog();
        // the two are separate getters.
        boolean isHorizontal = goodsModel.isAutoRenewGood();
        if (TextUtils.equals(pageName, "live_page")) {
            abTrail = pageName;
        } else {
            abTrail = "drama_detail_page"; //剧详页
        }
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", AppInfoModel.getVipBuyTipsAbDefConfig(isHorizontal));
        // The extra JSON carries a single key, e.g. {"plan_id": <config value>}.
        LogManager.logEventWithExtra(MddApplication.getApp(), abTrail, "pay_finish", pm, seq, JsonUtil.toJson(params));
    }

    /**
     * The three agreement tip events share one shape: plan_id fixed at 3, "-1" in the first
     * parameter slot, and the A/B trail in the slot where goods events pass their seq string.
     */
    public void logAgreementTipsShow() {
        String pm = LogParamHelper.getAbTrail();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", 3);

        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vip_agreement_tips_show", "-1", pm, JsonUtil.toJson(params));
    }

    public void logAgreementTipsSure() {
        String pm = LogParamHelper.getAbTrail();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", 3);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vip_agreement_tips_sure", "-1", pm, JsonUtil.toJson(params));

    }

    public void logAgreementTipsCancel() {
        String pm = LogParamHelper.getAbTrail();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", 3);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vip_agreement_tips_cancel", "-1", pm, JsonUtil.toJson(params));
    }

    /**
     * Unlike onGoodsShow, the page is always "pay_finish_page" whatever pageName holds. The price
     * sent is calculateTotalPrice() rather than the sale price.
     */
    @Override
    public void onGoodsClick(MddGoodsModel goodsModel, int type, int location, int activityType, String goodsStrategyId) {
        //item tip点击类型：-1:无tip, 0:延时光, 1:置灰
        String activityTip = "-1";
        // Same tip mapping as onGoodsShow: status 1 or 2 gives "0", status 3 gives "1", and
        // anything else gives "-1".
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 ||
                    goodsModel.getGoodsTipStatus() == 2) {
                activityTip = "0";//延时光
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                activityTip = "1";//置灰
            }
        }

        // The price slot takes calculateTotalPrice() rather than the sale price, and the location
        // slot takes location.
        String pm = LogParamHelper.getGoodsPayParams(
                goodsModel.getGoodsUuid(),
                goodsModel.getActivityUuid(),
                goodsModel.getScribingPrice(),
                goodsModel.calculateTotalPrice(),//成交价
                type,
                contentUuid,
                contentType,
                vodNum,
                payType,
                goodCategory,
                goodsModel.getPositionStrategyUuid(),
                goodsModel.getStrategyUuid(),
                goodsModel.isAutoRenewGoodLog(),
                goodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0,
                activityTip,
                goodsModel.getIsYearCard(),
                goodsModel.getDiscountAmount(),
                location,
                goodsStrategyId);
        String seq = LogParamHelper.getSeqParam("" + goodsModel.getSeq());
        // plan_id is derived exactly as in onGoodsShow, so a show and a click of the same goods
        // carry the same plan_id.
        boolean isHorizontal = goodsModel.isAutoRenewGood();
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", AppInfoModel.getVipBuyTipsAbDefConfig(isHorizontal));
        LogManager.logEventWithExtra(MddApplication.getApp(), "pay_finish_page", "pay_finish", pm, seq, JsonUtil.toJson(params));
    }

    /**
     * Selection sends only the goods item params. No content, pay type or category context is
     * included, only the goods fields and the tip value.
     */
    @Override
    public void onGoodsSelected(MddGoodsModel goodsModel) {
        //item tip点击类型：-1:无tip, 0:延时光, 1:置灰
        String activityTip = "-1";
        // Same three-way tip mapping as the other goods events.
        if (goodsModel.isTargetCountdownGoods()) {
            if (goodsModel.getGoodsTipStatus() == 1 ||
                    goodsModel.getGoodsTipStatus() == 2) {
                activityTip = "0";//延时光
            } else if (goodsModel.getGoodsTipStatus() == 3) {
                activityTip = "1";//置灰
            }
        }

        // The sale price goes here, not calculateTotalPrice(), so selection and exposure report
        // the same price field.
        String pm = LogParamHelper.getGoodsItemParams(
                goodsModel.getGoodsUuid(),
                goodsModel.getActivityUuid(),
                goodsModel.getScribingPrice(),
                goodsModel.getSalePrice(),
                goodsModel.getPositionStrategyUuid(),
                goodsModel.getStrategyUuid(),
                activityTip,
                goodsModel.getIsYearCard(),
                goodsModel.getDiscountAmount());
        String seq = LogParamHelper.getSeqParam("" + goodsModel.getSeq());
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_pay_item_click", pm, seq);
    }

    /**
     * Arguments go to getPageStayParams in the order progress, isManualConfirm, payResult, which
     * differs from the order of this method's parameters.
     */
    @Override
    public void onProgress(int progress, int payResult, int isManualConfirm) {
        String pm = LogParamHelper.getPageStayParams(progress,
                isManualConfirm,
                payResult,
                contentUuid,
                contentType,
                vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_page_stay", pm, abTrail);
    }

    @Override
    public void onPageChanged(int progress, int isManualConfirm) {
        // deviceType is 1 only when payType is 5 and the app is in a small window, and 0
        // otherwise. Thanks to short-circuit evaluation, isSmallWindow is queried only when
        // payType is 5.
        int deviceType = 0;
        if (payType == 5 && DeviceUtils2.isSmallWindow(MddApplication.getApp())) {
            deviceType = 1;
        }
        // goodUuid comes from the last setGoodsInfo call, so it is null until one has been made.
        String pm = LogParamHelper.getPayButtonParams(progress,
                contentUuid,
                contentType,
                vodNum,
                payType,
                goodCategory,
                goodUuid,
                deviceType);
        String abTrail = LogParamHelper.getAbTrail();

        Map<String, Object> params = new HashMap<>();
        // plan_id carries the isManualConfirm value here, not an A/B config value.
        params.put("plan_id", isManualConfirm);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vip_pay_btn_click", pm, abTrail, JsonUtil.toJson(params));
    }


    /**
     * This callback and the five below share one shape: content params built from contentUuid,
     * contentType and vodNum plus the A/B trail, logged under pageName. Each callback is tied to
     * one fixed event name, e.g. onLoad sends vip_pay_cancel_btn_click, so check the event string
     * before reusing a callback.
     */
    @Override
    public void onLoad() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_pay_cancel_btn_click", pm, abTrail);
    }

    /**
     * Sends vip_question_click with the content params.
     */
    @Override
    public void onClose() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_question_click", pm, abTrail);
    }

    /**
     * Sends vip_continue_pay_btn_click with the content params.
     */
    @Override
    public void onDismiss() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_continue_pay_btn_click", pm, abTrail);
    }

    /**
     * Sends vip_pay_over_btn_click with the content params.
     */
    @Override
    public void onFinish() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_pay_over_btn_click", pm, abTrail);
    }

    /**
     * Sends vip_pay_fail_tips with the content params.
     */
    @Override
    public void onStart() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_pay_fail_tips", pm, abTrail);
    }

    /**
     * Sends vip_servicer_click with the content params.
     */
    @Override
    public void onRetry() {
        String pm = LogParamHelper.getContentParams(contentUuid, contentType, vodNum);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_servicer_click", pm, abTrail);
    }

    /**
     * Sends one vip_pay_item_show event per goods, in list order. A null or empty list sends none,
     * and a null element inside the list is not skipped.
     */
    public void logPayItemsShow(List<MddGoodsModel> goodsModels) {
        if (goodsModels == null || goodsModels.size() == 0) return;
        for (MddGoodsModel goodsModel : goodsModels) {
            //item tip点击类型：-1:无tip, 0:延时光, 1:置灰  检测到归属于倒计时商品
            String activityTip = "-1";
            // Same tip mapping as the single-goods events, worked out separately for each goods.
            if (goodsModel.isTargetCountdownGoods()) {
                if (goodsModel.getGoodsTipStatus() == 1 ||
                        goodsModel.getGoodsTipStatus() == 2) {
                    activityTip = "0";//延时光
                } else if (goodsModel.getGoodsTipStatus() == 3) {
                    activityTip = "1";//置灰
                }
            }
            String pm = LogParamHelper.getGoodsItemParams(
                    goodsModel.getGoodsUuid(),
                    goodsModel.getActivityUuid(),
                    goodsModel.getScribingPrice(),
                    goodsModel.getSalePrice(),
                    goodsModel.getPositionStrategyUuid(),
                    goodsModel.getStrategyUuid(),
                    activityTip,
                    goodsModel.getIsYearCard(),
                    goodsModel.getDiscountAmount());
            String seq = LogParamHelper.getSeqParam("" + goodsModel.getSeq());
            LogManager.logEvent(MddApplication.getApp(), pageName, "vip_pay_item_show", pm, seq);
        }
    }

    public void logPageStayToSc(int time, int status, int isManual) {
        // TextUtils.equals is null-safe, so a null contentUuid counts as a content entrance.
        // Default "-1" gives page_type 1, while "abc" or null gives 2.
        boolean isIllPayEntrance = !TextUtils.equals(contentUuid, "-1");
        int pageType = (isIllPayEntrance) ? 2 : 1;
        // Null or empty activity uuid, activity goods uuid and strategy id are sent as "-1".
        // good_uuid is sent as stored, which may be null.
        EventProperties properties = new EventProperties().put("stay_time", time)
                .put("is_click_pay", isManual)
                .put("pay_status", status)
                .put("content_uuid", contentUuid)
                .put("content_type", contentType)
                .put("vod_num", vodNum)
                .put("page_type", pageType)
                .put("good_uuid", goodUuid)
                .put("activity_uuid", TextUtils.isEmpty(activityUuid) ? "-1" : activityUuid)
                .put("activity_goods_uuid", TextUtils.isEmpty(activityGoodsUuid) ? "-1" : activityGoodsUuid)
                .put("goods_strategy_id", TextUtils.isEmpty(goodsStrategyId) ? "-1" : goodsStrategyId);
        // Goes to SensorsTracker rather than LogManager, so this event has no A/B trail or seq
        // string.
        SensorsTracker.trackEventWithProps("vip_page_stay_sc", properties);
    }

    public void logPageShowToSc() {
        // Same page_type rule as logPageStayToSc: 1 only while contentUuid is exactly "-1".
        boolean isIllPayEntrance = !TextUtils.equals(contentUuid, "-1");
        int pageType = (isIllPayEntrance) ? 2 : 1;
        EventProperties properties = new EventProperties()
                .put("page_type", pageType)
                .put("content_uuid", contentUuid)
                .put("vod_num", vodNum);
        SensorsTracker.trackEventWithProps("vip_page_show_sc", properties);
    }

    /**
     * A null goods model sends nothing. The order id is optional and handled below.
     */
    public void logPayFinishToSc(MddGoodsModel mddGoodsModel, int is_auto_renew, String orderId) {
        if (mddGoodsModel == null) return;
        String activityName = mddGoodsModel.getActivityName();
        // A null activity name becomes "" so the property is always a string.
        activityName = TextUtils.isEmpty(activityName) ? "" : activityName;
        // pay_amount uses calculateTotalPrice() and VIP_price uses the scribing price. Content and
        // pay context come from the tracker fields, while strategy ids come from the goods model.
        EventProperties properties = new EventProperties().put("good_uuid", mddGoodsModel.getGoodsUuid())
                .put("activity_uuid", mddGoodsModel.getActivityUuid())
                .put("activity_goods_uuid", mddGoodsModel.getActivityGoodsUuid())
                .put("VIP_price", mddGoodsModel.getScribingPrice())
                .put("pay_amount", mddGoodsModel.calculateTotalPrice())
                .put("content_uuid", contentUuid)
                .put("vod_num", vodNum)
                .put("pay_type", payType)
                .put("good_category", goodCategory)
                .put("position_strategy_id", mddGoodsModel.getPositionStrategyUuid())
                .put("goods_strategy_id", mddGoodsModel.getStrategyUuid())
                .put("seq", is_auto_renew)
                .put("is_auto_renew", mddGoodsModel.isAutoRenewGoodLog())
                .put("order_additional_type", mddGoodsModel.isCheckStrategyAdditionalGoods() ? 1 : 0)
                .put("good_name", mddGoodsModel.getGoodsName())
                .put("activity_name", activityName);
        // order_id is added in the same call and falls back to "-1" when null or empty.
        SensorsTracker.trackEventWithProps("pay_finish_to_sc",
                properties.put("order_id", TextUtils.isEmpty(orderId) ? "-1" : orderId));
    }

    /*所有Push弹窗相关日志*/

    public void logPushPopExposure(PaySuccessRedirectConfigModel mode) {
        // A null config sends nothing. The route log info gives the target type and id for both
        // events below.
        if (mode == null) return;
        RouteLogInfo logInfo = MddRouter.buildLogInfo(mode.getRouteUrl(), mode.getRedirectType(), mode.getRedirectValue());
        int pushPopType = 2;
        int pushPopMoment = -1;
        // isAutoClose is 1 when the auto-skip time is positive (3 gives 1, 0 or -1 gives 0).
        // isAutoClick takes the close switch value unchanged.
        int isAutoClose = (mode.getAutoSkipTime() > 0) ? 1 : 0;
        int isAutoClick = mode.getCloseSwitch();
        int pushType = 4;
        String pm = LogParamHelper.getPushPopParams(
                mode.getUuid(),
                pushPopType,
                pushPopMoment,
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                isAutoClose,
                isAutoClick,
                pushType);
        String abTrail = LogParamHelper.getAbTrail();
        // Each exposure sends two events: this "push_pop" event with a parameter string, and a V2
        // label "exposure" event whose params repeat the same values.
        LogManager.logEvent(MddApplication.getApp(), pageName, "push_pop", pm, abTrail);

        // Label type 8 holds eight params. The context field must already be set through
        // setContentInfo.
        LogLabelJsonData data = LogParamHelper.createLabelData(context, 8)
                .setTargetMediaIdToV2(LogParamHelper.getTargetMediaId("", logInfo))
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(18)
                .putParam0("push_id", String.valueOf(mode.getUuid()))
                .putParam1("push_pop_type", "2")
                .putParam2("push_pop_moment", "-1")
                .putParam3("target_type", logInfo.getRouteId()) //目标类型
                .putParam4("target_id", logInfo.getLogValue()) //目标ID
                .putParam5("is_auto_skip", String.valueOf(isAutoClose))
                .putParam6("is_auto_close", String.valueOf(isAutoClick))
                .putParam7("push_type", "4");
        LogManager.logLabelEventV2(pageName, "exposure", data, LogParamHelper.getCurrentPage(context), LogParamHelper.getFromPage(context));
    }

    public void logPushPopClick(PaySuccessRedirectConfigModel mode) {
        if (mode == null) return;
        RouteLogInfo logInfo = MddRouter.buildLogInfo(mode.getRouteUrl(), mode.getRedirectType(), mode.getRedirectValue());
        // Derived exactly as in logPushPopExposure, so the exposure and click events of one popup
        // agree.
        int isAutoClose = (mode.getAutoSkipTime() > 0) ? 1 : 0;
        int isAutoClick = mode.getCloseSwitch();
        int pushType = 4;
        // The literals 1, 2 and 2 are the same click type, popup type and moment written as "1",
        // "2" and "2" into the label params below.
        String pm = LogParamHelper.getPushPopClickParams(
                mode.getUuid(),
                1,
                2,
                2,
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                isAutoClose,
                isAutoClick,
                pushType
        );
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "push_pop_click", pm, abTrail);

        // Label type 9 holds nine params. Unlike exposure, it puts push_type through
        // String.valueOf(pushType) instead of a literal.
        LogLabelJsonData data = LogParamHelper.createLabelData(context, 9)
                .setTargetMediaIdToV2(LogParamHelper.getTargetMediaId("", logInfo))
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(18)
                .putParam0("push_id", String.valueOf(mode.getUuid()))
                .putParam1("push_pop_click_type", "1")
                .putParam2("push_pop_type", "2")
                .putParam3("push_pop_moment", "2")
                .putParam4("target_type", logInfo.getRouteId()) //目标类型
                .putParam5("target_id", logInfo.getLogValue()) //目标ID
                .putParam6("is_auto_skip", String.valueOf(isAutoClose))
                .putParam7("is_auto_close", String.valueOf(isAutoClick))
                .putParam8("push_type", String.valueOf(pushType));
        LogManager.logLabelEventV2(pageName, "click", data, LogParamHelper.getCurrentPage(context), LogParamHelper.getFromPage(context));
    }

    /**
     * Auto enter sends only the parameter-string event, with no V2 label event. Its second-to-last
     * slot gets the raw close switch value.
     */
    public void logPushPopAutoEnter(PaySuccessRedirectConfigModel mode) {
        if (mode == null) return;
        RouteLogInfo logInfo = MddRouter.buildLogInfo(mode.getRouteUrl(), mode.getRedirectType(), mode.getRedirectValue());
        String pm = LogParamHelper.getPushPopActionParams(
                mode.getUuid(),
                -1,
                2,
                -1,
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                mode.getCloseSwitch(),
                4);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "push_pop_auto_enter", pm, abTrail);
    }

    /**
     * Same shape as logPushPopAutoEnter, except that the second-to-last slot gets isAutoClose,
     * derived from the auto-skip time, instead of the close switch.
     */
    public void logPushPopCancel(PaySuccessRedirectConfigModel mode) {
        if (mode == null) return;
        RouteLogInfo logInfo = MddRouter.buildLogInfo(mode.getRouteUrl(), mode.getRedirectType(), mode.getRedirectValue());
        int isAutoClose = (mode.getAutoSkipTime() > 0) ? 1 : 0;
        String pm = LogParamHelper.getPushPopActionParams(
                mode.getUuid(),
                -1,
                2,
                -1,
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                isAutoClose,
                4);
        String abTrail = LogParamHelper.getAbTrail();
        LogManager.logEvent(MddApplication.getApp(), pageName, "push_pop_cancel", pm, abTrail);
    }

}
