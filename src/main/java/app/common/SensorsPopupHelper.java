/*
 * Connects the Sensors Focus popup SDK and Sensors Analytics push tracking to the app's router and
 * event tracker. initSensorsFocus registers a campaign listener that can veto popups, keeps the
 * popup state in ModeEvent2 and sends clicks through MddRouter and EventTracker. trackPushClick
 * builds an "AppPushClick" event from a push payload and then reports a comma-joined target.
 * handleLandingPayload opens a LINK landing page when it is a router URI, and isSensorsPlanMessage
 * detects plan payloads by a key name.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.EventTracker;
import app.event.ModeEvent2;
import app.util5.LegacySpUtil;
import app.account.SLinkSchemeHandler;
import app.common.toast.ToastUtils;
import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.sensorsdata.sf.core.entity.SFCampaign;
import com.sensorsdata.sf.ui.listener.SensorsFocusCampaignListener;
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.util.UserSession;

import org.json.JSONObject;

public class SensorsPopupHelper {

    public static final String LOG_TAG = "SensorsPopupUtils";

    public static void handleLandingPayload(String landing_page) {
        // Any JSON or navigation exception is caught and printed, so a bad payload only has no
        // effect.
        try {
            if (!TextUtils.isEmpty(landing_page)) {
                JSONObject landing_page_json = new JSONObject(landing_page);
                String landing_page_type = landing_page_json.optString("sf_landing_type");
                if ("OPEN_APP".equals(landing_page_type)) {
                    Log.e("TODO", "-- 请启动 App --");
                } else if ("LINK".equals(landing_page_type)) {
                    String link_url = landing_page_json.optString("sf_link_url");
                    if (!TextUtils.isEmpty(link_url)) {
                        Log.e("TODO", "-- 请处理打开 URL --: " + link_url);
                        // Links that isRouterUri rejects are not opened.
                        if(MddRouter.isRouterUri(link_url)){
                            MddRouter.getInstance().createRequest(link_url).navigate();
                        }
                    }
                } else if ("CUSTOMIZED".equals(landing_page_type)) {
                    JSONObject customized = landing_page_json.optJSONObject("customized");
                    if (customized != null) {
                        Log.e("TODO", "-- 请处理自定义消息--: " + customized);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void initSensorsFocus(Context context){
        SFConfigOptions options = new SFConfigOptions("https://sensors-focus.example/api/v2")
                .setCampaignListener(new SensorsFocusCampaignListener() {
                    @Override
                    public void onCampaignStart(SFCampaign campaign) {
                        // Campaign 启动的回调，参数是本次弹窗数据实体
                        // SFCampaign 是 SDK 在 core 模块中定义的实体对象
                        ModeEvent2.updateMode(true);
                    }
                    @Override
                    public boolean campaignShouldStart(SFCampaign campaign) {
                        // A stored false for ENABLE_PUSH_POPUP_OR_SENSOR_POPUP blocks every
                        // campaign; if the key was never stored, the default true lets campaigns
                        // through.
                        if(!LegacySpUtil.getBooleanOrDefault("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", true)){
                            return false;
                        }
                        // Blocks popups within 30 000 ms of the value from
                        // SLinkSchemeHandler.Companion.getLastHandleTime(). For example, 20 000 ms after it
                        // returns false; 31 000 ms after it goes on.
                        if(System.currentTimeMillis()-SLinkSchemeHandler.Companion.getLastHandleTime()<30*1000){
                            return false;
                        }
                        // ModeEvent2.reset runs only for campaigns allowed to start; the start,
                        // fail and end callbacks then set the mode to true or false.
                        ModeEvent2.reset();
                        return true;
                    }
                    @Override
                    public void onCampaignFailed(SFCampaign campaign, int failCode, String failMessage) {
                        // Campaign 展示失败的回调，返回展示失败某创意的失败原因
                        ModeEvent2.updateMode(false);
                    }
                    @Override
                    public void onCampaignClick(SFCampaign campaign) {
                        // Youth or visitor sessions get only a toast: no action runs and nothing
                        // is tracked.
                        if (UserSession.isYouthOrVisitorMode()) {
                            // Uses the Context passed to initSensorsFocus, which the listener
                            // holds for as long as the SDK keeps it.
                            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                            return;
                        }

                        SensorsFocusActionModel sensorsFocusActionModel = campaign.getAction();

                        if (null == sensorsFocusActionModel) {
                            return;
                        }

                        boolean isClose = false;

                        String value = sensorsFocusActionModel.getValue();

                        RouteLogInfo receiveRouteLogInfo = null;

                        // The log info is built before the switch, so every action that is not
                        // CLOSE, COPY included, is tracked with the route id and log value of the
                        // action's value; a value that is not a router URI reports "-1" for both.
                        if (MddRouter.isRouterUri(value)) {
                            receiveRouteLogInfo = MddRouter.getInstance().createRequest(value).buildLogInfo();
                        }

                        switch (sensorsFocusActionModel) {
                            case OPEN_LINK:
                                if (MddRouter.isRouterUri(value)) {
                                    MddRouter.getInstance().createRequest(value).navigate();
                                }
                                break;
                            case COPY:
                                value = sensorsFocusActionModel.getValue();
                                ClipboardUtils.copyText(MddApplication.getApp(), value);
                                break;
                            case CLOSE:
                                isClose = true;
                                break;
                            default:
                                break;
                        }

                        // CLOSE is the only action left out of EventTracker.updatePending.
                        if (!isClose) {
                            EventTracker.updatePending(receiveRouteLogInfo == null ? "-1" : receiveRouteLogInfo.getRouteId(), receiveRouteLogInfo == null ? "-1" : receiveRouteLogInfo.getLogValue(), context);
                        }
                    }
                    @Override
                    public void onCampaignEnd(SFCampaign campaign) {
                        // Campaign 结束的回调，参数是本次弹窗数据实体
                        ModeEvent2.updateMode(false);
                    }
                });
        // The listener is already set in the options, so it is in place when the SDK starts.
        SensorsFocusAPI.startWithConfigOptions(context, options);
    }

    public static void trackPushClick(String customMsgObj, String auto_message, String message) {
        try {
            JSONObject auto_message_json  = null;
            if(!TextUtils.isEmpty(customMsgObj)){
                // A malformed customMsgObj throws here, and the empty catch at the end then skips
                // both tracking calls; without customMsgObj only the title and content become
                // properties.
                auto_message_json  = new JSONObject(customMsgObj);
            }

            JSONObject properties = new JSONObject();
            properties.put("$sf_msg_title", auto_message);
            properties.put("$sf_msg_content", message);

            String planID = null;
            String planLink=null;
            if (auto_message_json != null) {
                String messageId = auto_message_json.optString("sf_msg_id");
                planID = auto_message_json.optString("sf_plan_id");
                properties.put("$sf_msg_id", messageId);
                properties.put("$sf_plan_id", planID);
                // On Android, optString returns the text "null" for a JSON null, so that case
                // leaves $sf_audience_id out, while a missing key gives "" and is still put.
                boolean bl_nul=!"null".equals(auto_message_json.optString("sf_audience_id"));
                if(bl_nul){
                    properties.put("$sf_audience_id", auto_message_json.optString("sf_audience_id"));
                }
                planLink= auto_message_json.optString("sf_link_url");
                properties.put("$sf_link_url", planLink);
                properties.put("$sf_plan_strategy_id", auto_message_json.optString("sf_plan_strategy_id"));
                properties.put("$sf_plan_type", auto_message_json.optString("sf_plan_type"));
                properties.put("$sf_strategy_unit_id", auto_message_json.optString("sf_strategy_unit_id"));
            }
            SensorsDataAPI.sharedInstance().track("AppPushClick", properties);

            int msgId=2;
            RouteLogInfo receiveRouteLogInfo = null;
            if (MddRouter.isRouterUri(planLink)) {
                receiveRouteLogInfo = MddRouter.getInstance().createRequest(planLink).buildLogInfo();
            }
            // The target has the form "planId,2,routeId,logValue", with -1 for a missing plan id
            // or route info; a payload without a plan or a router link gives "-1,2,-1,-1".
            String id = TextUtils.isEmpty(planID) ? "-1" : planID;
            String target = String.format("%s,%s,%s,%s", id, msgId, receiveRouteLogInfo == null ? -1 : receiveRouteLogInfo.getRouteId(), receiveRouteLogInfo == null ? -1 : receiveRouteLogInfo.getLogValue());
            EventTracker.trackClickPush(target, properties);
        }catch (Exception e){}
    }

    /**
     * A plain substring test: any text containing "sf_plan_type", even outside a JSON key, counts,
     * and null gives false.
     */
    public static boolean isSensorsPlanMessage(String auto_message) {
        boolean bl = false;
        if(auto_message!=null){
            if(auto_message.contains("sf_plan_type")){
                bl=true;
            }
        }
        return bl;
    }

}
