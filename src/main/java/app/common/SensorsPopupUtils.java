/*
 * Connects the Sensors Focus popup SDK and Sensors push data to the app's router and tracking.
 * initSensorsFocus registers a campaign listener that gates popups on a preference switch and a
 * 30-second delay after start, and reports popup visibility to PopupStateNotifier. The same
 * listener turns clicks into navigation, clipboard copies or closes. trackPushClick turns a push's
 * extra JSON into an AppPushClick event and a comma-joined report for PushTracker, both using
 * RouteLogInfo resolved through MddRouter.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.sensorsdata.sf.core.entity.SFCampaign;
import com.sensorsdata.sf.ui.listener.SensorsFocusCampaignListener;
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.util.UserSession;

import analytics2.PushTracker;

import app.common2.PreferenceUtils;

import app.event2.PopupStateNotifier;

import app.router.MddRouter;

import org.json.JSONObject;

import quicklogin.SLinkHandler;

import app.image.placeholder.Toaster;

/**
 *
 * @Description: 神策弹窗工具类
 */
public class SensorsPopupUtils {

    public static final String TAG = "SensorsPopupUtils";

    /**
     * 初始化神策弹窗
     *
     * @param context
     */
    public static void initSensorsFocus(Context context) {
        // The listener is attached to the config before the SDK starts, so each campaign passes
        // through the callbacks below; context is captured here and later used for toasts and
        // pending click records.
        SensorsFocusAPI.startWithConfigOptions(context, new SFConfigOptions("https://analytics.example/api/v2")
                .setCampaignListener(new SensorsFocusCampaignListener( ) {
                    /**
                     * 判断当前弹框活动活动是否符合展示条件，如符合返回true，否则返回false
                     * @param campaign 弹框活动对象
                     *
                     * @return 是否可以展示弹框    true 支持展示弹窗    false 不支持展示弹窗
                     */
                    @Override
                    public boolean campaignShouldStart(SFCampaign campaign) {
                        // The preference defaults to true, so popups are allowed until something
                        // stores false under this key.
                        boolean enablePush = PreferenceUtils.getBoolean("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", true);
                        if (!enablePush)//页面开关关闭，不展示弹框
                            return false;
                        long currentTime = System.currentTimeMillis( );
                        long appStartTime = SLinkHandler.state.start( );
                        // Elapsed milliseconds are compared with 30000: a campaign 12 s after the
                        // recorded start gives 12000 < 30000 and is refused, while one at 45 s
                        // passes. The start value is read from SLinkHandler.state on every check.
                        if (currentTime - appStartTime < 30 * 1000)//打开APP30秒内都不展示
                            return false;
                        return true;
                    }

                    /**
                     * 点击事件全局回调
                     * @param campaign 弹框活动对象
                     */
                    @Override
                    public void onCampaignClick(SFCampaign campaign) {
                        // Restricted sessions get a toast and no action at all, so nothing is
                        // navigated, copied or recorded.
                        if (UserSession.isRestrictedMode()) {
                            Toaster.showShortToast(context, UserSession.getVisitorUnusableText());
                            return;
                        }
                        SensorsFocusActionModel model = campaign.getAction( );
                        if (model == null) return;
                        String value = model.getValue( );
                        boolean closeAction = false;//是否是关闭动作
                        RouteLogInfo routeLogInfo = null;
                        // Route log info is taken from the action value before the switch, so it
                        // exists for any routable value whatever the action type, COPY included.
                        if (MddRouter.canRoute(value)) {
                            routeLogInfo = MddRouter.getInstance( ).build(value).getRouteLogInfo( );
                        }

                        switch (model) {
                            case OPEN_LINK://请处理打开 URL
                                if (MddRouter.canRoute(value)) {
                                    MddRouter.getInstance( ).build(value).navigate( );
                                }
                                break;
                            case COPY://请处理复制到剪切板的动作
                                String copy = model.getValue( );
                                ClipboardUtils.copyText(MddApplication.getApp( ), copy);
                                break;
                            case CLOSE://关闭弹框
                                closeAction = true;
                                break;
                            default:
                                break;
                        }
                        // Every action except CLOSE records a pending click, even COPY and
                        // unhandled types; a value the router cannot handle is stored with route
                        // id and log value "-1".
                        if (!closeAction) {
                            String logValue = routeLogInfo == null ? "-1" : routeLogInfo.getLogValue( );
                            PushTracker.savePending(
                                    routeLogInfo == null ? "-1" : routeLogInfo.getRouteId( ),
                                    logValue, context);
                        }
                    }

                    /**
                     * 弹框活动显示后消失的回调
                     * @param campaign  弹框活动对象
                     */
                    @Override
                    public void onCampaignEnd(SFCampaign campaign) {
                        // onCampaignEnd and onCampaignStart bracket the popup's visible period
                        // with false and true, so other code can tell whether a popup is on
                        // screen; onCampaignFailed sends no state change.
                        PopupStateNotifier.notifyShowing(false);
                    }

                    /**
                     * 在弹框活动构建视图失败或加载出错时回调此方法
                     * @param campaign  SFCampaign 弹框活动对象
                     * @param errorCode int 错误码
                     * @param errorMsg  String 错误描述
                     */
                    @Override
                    public void onCampaignFailed(SFCampaign campaign, int errorCode, String errorMsg) {
                    }

                    /**
                     * 弹框活动显示时的回调
                     * @param campaign  弹框活动对象
                     */
                    @Override
                    public void onCampaignStart(SFCampaign campaign) {
                        PopupStateNotifier.notifyShowing(true);
                    }
                }));
    }

    /**
     * 推送点击埋点上报
     */
    public static void trackPushClick(String extraJson, String title, String body) {
        //AppPushClick
        try {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(extraJson)) {
                // A non-empty but malformed extraJson throws here and the catch below ends the
                // method, so neither the Sensors event nor the PushTracker report is sent.
                jsonObject = new JSONObject(extraJson);
            }
            String sf_link_url = null;
            String sf_plan_id = null;
            JSONObject pros = new JSONObject( );
            pros.put("$sf_msg_title", title);
            pros.put("$sf_msg_content", body);
            // With no extra JSON only title and body are tracked, and sf_plan_id stays null, which
            // becomes "-1" in the line report.
            if (jsonObject != null) {
                //消息id
                pros.put("$sf_msg_id", jsonObject.optString("sf_msg_id"));
                //计划ID
                sf_plan_id = jsonObject.optString("sf_plan_id");
                pros.put("$sf_plan_id", sf_plan_id);

                // optString turns a missing key into an empty string, so only an audience id that
                // reads as the text "null" is left out; an absent one is still sent as empty.
                if (!"null".equals(jsonObject.optString("sf_audience_id"))) {
                    //人群ID
                    pros.put("$sf_audience_id", jsonObject.optString("sf_audience_id"));
                }
                sf_link_url = jsonObject.optString("sf_link_url");
                //链接（深度链接）
                pros.put("$sf_link_url", sf_link_url);
                pros.put("$sf_plan_strategy_id", jsonObject.optString("sf_plan_strategy_id"));
                pros.put("$sf_plan_type", jsonObject.optString("sf_plan_type"));
                pros.put("$sf_strategy_unit_id", jsonObject.optString("sf_strategy_unit_id"));
            }
            //神策
            SensorsDataAPI.sharedInstance().track("AppPushClick", pros);

            //上报: 计划ID, 线类型, 线ID, 线日志值
            int linetype = 2;
            // linetype is fixed at 2; lineId and lineLogValue keep "-1" unless the link resolves
            // to RouteLogInfo through MddRouter.
            String lineId = "-1", lineLogValue = "-1";
            RouteLogInfo routeLogInfo = null;
            if (MddRouter.canRoute(sf_link_url)) {
                routeLogInfo = MddRouter.getInstance( ).build(sf_link_url).getRouteLogInfo( );
            }

            if (routeLogInfo != null) {
                lineId = routeLogInfo.getRouteId( );
                lineLogValue = routeLogInfo.getLogValue( );
            }
            // A missing plan id comes back from optString as empty, which is also mapped to "-1".
            String sf_platId = TextUtils.isEmpty(sf_plan_id) ? "-1" : sf_plan_id;

            // Example: plan id "88" with a link the router cannot resolve gives "88,2,-1,-1", sent
            // together with the same properties already tracked.
            PushTracker.reportClickPush(String.format("%s,%s,%s,%s", sf_platId, linetype, lineId, lineLogValue), pros);

        } catch (Exception e) {
        }
    }

    /**
     * 是否是神策弹窗消息
     *
     * @param extraJson
     */
    public static boolean isSensorsMessage(String extraJson) {
        // A plain substring test on the raw text with no JSON parsing, so the key appearing
        // anywhere, even inside a value, counts.
        return extraJson != null && extraJson.contains("sf_plan_type");
    }


    /**
     * 处理自定义弹框行为
     *
     * @param json 自定义数据，如：{"sf_landing_type":"OPEN_APP"}
     */
    public static void handleLandingType(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // sf_landing_type is read separately in each branch; values other than OPEN_APP,
                // LINK and CUSTOMIZED fall through with no effect.
                if ("OPEN_APP".equals(jsonObject.optString("sf_landing_type"))) {
                    Log.e("TODO", "-- 请启动 App --");
                    //TODO 客户端处理自定义弹框 - 打开App
                } else if ("LINK".equals(jsonObject.optString("sf_landing_type"))) {
                    String url = jsonObject.optString("sf_link_url");
                    if (!TextUtils.isEmpty(url)) {
                        Log.e("TODO", "-- 请处理打开 URL --: " + url);
                        //TODO 客户端处理自定义弹框 - 打开URL
                        if (MddRouter.canRoute(url)) {
                            // Navigation happens only in the LINK case, for a non-empty url that
                            // MddRouter.canRoute accepts.
                            MddRouter.getInstance( ).build(url).navigate( );
                        }
                    }
                } else if ("CUSTOMIZED".equals(jsonObject.optString("sf_landing_type"))) {
                    //TODO 客户端处理自定义弹框 - 自定义消息
                    JSONObject customized = jsonObject.optJSONObject("customized");
                    if (customized != null) {
                        Log.e("TODO", "-- 请处理自定义消息--: " + customized);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors from a malformed json string are printed and swallowed, so callers
            // never see them.
            e.printStackTrace( );
        }
    }
}
