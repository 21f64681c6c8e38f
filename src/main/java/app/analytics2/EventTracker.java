/*
 * Turns push and popup events, given as JSON properties, into app log records through LogManager,
 * and forwards chosen in-app events to SensorsTracker. Each tracker copies a fixed list of keys
 * out of the incoming JSON with extractProperties, builds a joined business id with LogFormatter,
 * and records both. A popup click is logged only once two halves meet in the shared static pending
 * object: the click properties from trackAppEvent and the target type and id from updatePending.
 * They can arrive in either order but must fall within 500 ms of each other. Every entry point is
 * static, so all callers share that pending state.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogFormatter;

import app.util5.LegacySpUtil;

import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;
import app.runtime.AppRuntime;

public class EventTracker {
    /**
     * Shared by trackAppEvent and updatePending; keeps whichever half of a popup click came first
     * until the other half completes it or 500 ms pass.
     */
    public static PendingEvent pending = new PendingEvent();

    /**
     * Records a click_push log that uses the title as its business id and the push message
     * properties from jsonObject as its payload; absent keys are left out.
     */
    public static void trackClickPush(String title, JSONObject jsonObject) {
        LogFormatter.LogJsonBuilder object = extractProperties(new String[]{
                        "$sf_msg_title", "$sf_msg_content", "$sf_link_url", "$sf_plan_id", "$sf_audience_id",
                        "$sf_plan_strategy_id", "$sf_plan_type", "$sf_strategy_unit_id", "$sf_enter_plan_time",
                        "$sf_channel_id", "$sf_channel_category"
                },
                jsonObject);

        LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", "click_push", title,
                LogFormatter.emptyLogRecord(), object.toString());

    }

    /**
     * Copies the listed keys into a new builder, storing each under its name with one leading "$"
     * removed. Example: "$sf_plan_id" looks up "$sf_plan_id", then "sf_plan_id", and stores any
     * hit as "sf_plan_id". Keys found in neither spelling are skipped, so the builder can come
     * back empty.
     */
    public static LogFormatter.LogJsonBuilder extractProperties(String[] params, JSONObject jsonObject) {
        LogFormatter.LogJsonBuilder newObject = LogFormatter.newLogJsonBuilder();
        try {
            for (String param : params) {
                // The dollar sign must be escaped because replaceFirst takes a regex, and a bare
                // "$" would match the end of input and strip nothing.
                String cutParam = !param.startsWith("$") ? param : param.replaceFirst("\\$", "");
                // The prefixed spelling wins when both are present; the bare one is only a
                // fallback.
                Object obtain = jsonObject.opt(param);
                if (obtain == null) {
                    obtain = jsonObject.opt(cutParam);
                }
                if (obtain != null) {
                    newObject.putValue(cutParam, obtain);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps the keys already copied; a null jsonObject
            // lands here on its first key and yields an empty builder.
            e.printStackTrace();
        }
        return newObject;
    }

    /**
     * Records push_pop_cancel for a popup dismissal. A non-empty filterId must equal the plan id,
     * and the plan id must be a String. A missing $sf_plan_id becomes the Integer -1, which fails
     * the String check, so nothing is recorded without a string plan id.
     */
    public static void trackPushPopCancel(String filterId, String targetType, String targetId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Object planId = jsonObject.opt("$sf_plan_id") == null ? -1 : jsonObject.opt("$sf_plan_id");
        if (!TextUtils.isEmpty(filterId) && !filterId.equals(planId)) {
            return;
        }
        if (!(planId instanceof String)) {
            return;
        }
        // An empty target type or id is written as the number -1 in the joined business id.
        String businessId = LogFormatter.joinObjects6(
                planId,
                0,
                2, 2,
                !TextUtils.isEmpty(targetType) ? targetType : -1,
                !TextUtils.isEmpty(targetId) ? targetId : -1);

        String eventName = "push_pop_cancel";
        LogFormatter.LogJsonBuilder object = extractProperties(new String[]{"$sf_plan_id", "$sf_plan_type",
                        "$sf_channel_service_name", "$sf_channel_category", "$sf_audience_id", "$sf_plan_strategy_id",
                        "$sf_msg_title", "$sf_msg_content", "$sf_msg_element_type", "$sf_msg_element_content", "$sf_msg_element_action",
                        "$sf_msg_image_url", "$sf_msg_action_id", "$sf_platform_tag", "$sf_msg_id", "$sf_close_type", "$sf_lib_version"
                },
                jsonObject);
        LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", eventName, businessId, LogFormatter.emptyLogRecord(),
                object.toString());

    }

    /**
     * Applies the same two checks as trackPushPopCancel, with businessId acting as the plan-id
     * filter; the pending flush passes null, so only the String check applies there. Writes a
     * push_pop_click record and then an exposure base log for the same plan.
     */
    public static void trackPushPopClick(String businessId,
                                         String type, String id, JSONObject jsonObject, Context context) {
        if (jsonObject == null) {
            return;
        }
        Object planId;
        if (jsonObject.opt("$sf_plan_id") == null) {
            planId = -1;
        } else {
            planId = jsonObject.opt("$sf_plan_id");
        }
        if (!TextUtils.isEmpty(businessId) && !businessId.equals(planId)) {
            return;
        }
        if (!(planId instanceof String)) {
            return;
        }
        String planOrigId = planId.toString();

        final String pushType;
        if (planOrigId.equals("-1")){
             pushType = "";
        }else if(planOrigId.contains("")){
            pushType = "";

        }else if(planOrigId.contains("")){
            pushType = "";
        }else{
            pushType = "";
        }
        String businessId2 = LogFormatter.joinObjects9(planOrigId,
                1, 2, 2, !TextUtils.isEmpty(type) ? type : -1, !TextUtils.isEmpty(id) ? id : -1, -1, -1, pushType);

        String eventName = "push_pop_click";
        LogFormatter.LogJsonBuilder object = extractProperties(new String[]{"$sf_plan_id", "$sf_plan_type",
                        "$sf_channel_service_name", "$sf_channel_category", "$sf_audience_id", "$sf_plan_strategy_id",
                        "$sf_msg_title", "$sf_msg_content", "$sf_msg_element_type", "$sf_msg_element_content", "$sf_msg_element_action",
                        "$sf_msg_image_url", "$sf_msg_action_id", "$sf_platform_tag", "$sf_msg_id", "$sf_close_type", "$sf_lib_version"
                },
                jsonObject);
        LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", eventName, businessId2, LogFormatter.emptyLogRecord(),
                object.toString());

        // The exposure entry repeats the plan id and the target type and id, but writes empty ones
        // as the string "-1" instead of the number -1 used in the joined id.
        LogManager.recordBaseLog("-1", "exposure", LogFormatter.createLogLabel(context,9)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteValue("",type,id))
                        .setFirstActionTypeToV2(0)
                        .setSecondActionTypeToV2(18)
                        .putParam0("push_id", planOrigId)
                        .putParam1("push_pop_click_type", "1")
                        .putParam2("push_pop_type", "2")
                        .putParam3("push_pop_moment", "2")
                        .putParam4("target_type", TextUtils.isEmpty(type) ? "-1" : type)
                        .putParam5("target_id", TextUtils.isEmpty(id) ? "-1" : id)
                        .putParam8("push_type", pushType)
                , LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
    }

    /**
     * Maps an event name to a code and acts only on codes 2 to 5. AppPushClick, $AppStart and
     * unknown names get codes with no case below and record nothing. Any exception inside, such as
     * a null jsonObject reaching case 4 or 5, ends the call silently.
     */
    public static void trackAppEvent(String eventName, JSONObject jsonObject, Context context) {
        try {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            int eventCode = -1;
            switch (eventName) {
                case "AppPushClick":
                    eventCode = 0;
                    break;
                case "$AppStart":
                    eventCode = 1;
                    break;
                case "$AppEnd":
                    eventCode = 2;
                    break;
                case "AppInstall":
                    eventCode = 3;
                    break;
                case "$PlanPopupDisplay":
                    eventCode = 4;
                    break;
                case "$PlanPopupClick":
                    eventCode = 5;
                    break;
                default:
                    break;
            }
            switch (eventCode) {
                case 2:
                    // $AppEnd is logged as an exit event carrying duration, screen name and title.
                    LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", "exit", "-1", LogFormatter.emptyLogRecord(),
                            extractProperties(new String[]{"$event_duration", "$screen_name", "$title"},
                                    jsonObject).toString());
                    break;
                case 3:
                    LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", "app_install", "-1",
                            LogFormatter.emptyLogRecord(), extractProperties(new String[]{
                                            "$browser", "$utm_source", "$utm_medium", "$utm_term", "$utm_content", "$utm_campaign",
                                            "$ios_install_source", "$ios_install_disable_callback", "$is_channel_callback_event",
                                            "$utm_matching_type", "$matched_key", "$matching_key_list"
                                    },
                                    jsonObject).toString());
                    break;
                case 4:
                    Object planId;
                    if (jsonObject.opt("$sf_plan_id") == null) {
                        planId = -1;
                    } else {
                        planId = jsonObject.opt("$sf_plan_id");
                    }



                    // A missing plan id arrives here as the Integer -1 and becomes the text "-1".
                    // Unlike the click and cancel paths, this display path does not require the
                    // plan id to be a String.
                    String planOrigId = planId == null ? "" : planId.toString();
                    if (TextUtils.isEmpty(planOrigId)){
                        planOrigId = "-1";
                    }

                    final String pushType;
                    if (planOrigId.equals("-1")){
                        pushType = "-1";
                    }else if(planOrigId.contains("")){
                        pushType = "2";
                    }else if(planOrigId.contains("")){
                        pushType = "3";
                    }else {
                        pushType = "1";
                    }
                    String businessId = LogFormatter.joinObjects8(planOrigId, 2, 2, -1, -1, -1, -1, pushType);
                    String eventName1 = "push_pop";
                    LogFormatter.LogJsonBuilder object = extractProperties(new String[]{
                                    "$sf_plan_id", "$sf_plan_type", "$sf_channel_service_name", "$sf_channel_category",
                                    "$sf_audience_id", "$sf_plan_strategy_id", "$sf_succeed", "$sf_fail_reason",
                                    "$sf_msg_title", "$sf_msg_content", "$sf_platform_tag", "$sf_msg_id",
                                    "$sf_lib_version", "$sf_msg_image_url"

                            },
                            jsonObject);
                    LogManager.recordLog(AppRuntime.getInstance().getContext(), "-1", eventName1, businessId, LogFormatter.emptyLogRecord(),
                            object.toString());

                    LogManager.recordBaseLog("-1", "exposure", LogFormatter.createLogLabel(context,8)
                                    .setFirstActionTypeToV2(0).setSecondActionTypeToV2(18)
                                    .putParam0("push_id", planOrigId)
                                    .putParam1("push_pop_type", "2")
                                    .putParam2("push_pop_moment", "2")
                                    .putParam7("push_type", pushType),
                            LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));

                    break;
                case 5:
                    // A close action is logged as a cancel with target type and id "-1"; the null
                    // filter skips plan-id matching.
                    if ("close".equals(jsonObject.opt("$sf_msg_element_action"))) {
                        trackPushPopCancel(null, "-1", "-1", jsonObject);
                    } else {
                        // Any other popup click stores its properties and tries to flush. The
                        // record is written only once updatePending has also supplied a target
                        // type within 500 ms.
                        pending.setParams(jsonObject);
                        pending.flush(context);
                    }
                    break;
            }


        } catch (Exception e) {

        }

    }

    /**
     * @param eventName 神策事件名
     * @param extra     app埋点传递参数
     */
    public static void trackSensorsEvent(int eventCode, String id, String eventName,
                                         String extra, String content, String advString) {
        // Sends nothing unless the stored flag is exactly "1"; a missing value fails the same way.
        if (!"1".equals(LegacySpUtil.getString("CLIENT_SENSORS_LOG_ENABLE"))) {
            return;
        }

        // Names not listed keep code -1 and send nothing. A null eventName throws in the string
        // switch, and the catch below handles it.
        int code = -1;
        try {
            switch (eventName) {
                case "vip_buy_btn_click":
                    code = 0;
                    break;
                case "vod_click":
                    code = 1;
                    break;
                case "duibi_pay_btn_click":
                    code = 2;
                    break;
                case "gift_send":
                    code = 3;
                    break;
                case "close_live":
                    code = 4;
                    break;
                case "empty_search_result":
                    code = 5;
                    break;
                case "search_hist_kw_click":
                    code = 6;
                    break;
                case "search_hot_kw_click":
                    code = 7;
                    break;
                case "search_click":
                    code = 8;
                    break;
                case "search_word_click":
                    code = 9;
                    break;
                case "vod_play":
                    code = 10;
                    break;
                case "vod_collect":
                    code = 11;
                    break;
            }

            switch (code) {
                case 0:
                    // tips_type is the fourth comma field of extra, so "a,b,c,d" gives "d". With
                    // fewer fields, fromCsv leaves the value null, and JSONObject.put drops the
                    // key when given a null value.
                    SensorsTracker.trackWithProperties(eventName,new SafeJsonObject()
                                    .put("tips_type", JsonValue.fromCsv(extra, 3).asString()));
                    break;
                case 1:
                    if ("1".equals(JsonValue.fromJson(advString, "").asString())) {
                        SensorsTracker.trackWithProperties(eventName, new SafeJsonObject()

                                .put("", JsonValue.fromCsv(extra, 0).asString())
                                .put("", JsonValue.fromCsv(extra, 5).asLong()));
                    }
                    break;
                case 2:
                    // These two events are sent without properties.
                    SensorsTracker.track2(eventName);
                    break;
                case 3:
                    SensorsTracker.track2(eventName);
                    break;
                case 4:
                    // live_uuid and host_id come from the first and fourth fields of extra.
                    SensorsTracker.trackWithProperties(eventName,new SafeJsonObject()
                                    .put("live_uuid", JsonValue.fromCsv(extra, 0).asString())
                                    .put("host_id", JsonValue.fromCsv(extra, 3).asString()));
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // All five search events send only the first field of extra as keyword.
                    SensorsTracker.trackWithProperties(eventName,new SafeJsonObject()

                                    .put("keyword", JsonValue.fromCsv(extra, 0).asString()));
                    break;
                case 10:
                    SensorsTracker.trackWithProperties(eventName,new SafeJsonObject()
                                    .put("", JsonValue.fromCsv(extra, 0).asString())
                                    .put("", JsonValue.fromCsv(extra, 4).asLong()));
                    break;
                case 11:
                    SensorsTracker.trackWithProperties(eventName, new SafeJsonObject()
                            .put("", JsonValue.fromCsv(extra, 0).asString()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds one popup click in two parts until both are present. Each setter first clears
     * everything if the last flush was more than 500 ms ago, so an old half is dropped instead of
     * being paired with a new one.
     */
    public static class PendingEvent {
        public boolean pending;
        public JSONObject params;
        public String targetType;
        /**
         * The default target id, which reset restores.
         */
        public String targetId = "-1";
        /**
         * Time of the last flush in milliseconds; 0 means no flush since the last reset and turns
         * expiry off.
         */
        public long lastActivityTime;

        public void reset() {
            pending = false;
            params = null;
            targetType = null;
            targetId = "-1";
            lastActivityTime = 0;
        }

        public final boolean isExpired() {
            // Example: a flush at 1000 ms and a setter at 1600 ms gives 600 > 500, so the state is
            // reset first; a setter at 1400 ms keeps it.
            return lastActivityTime > 0 && (System.currentTimeMillis() - lastActivityTime) > 500;
        }

        public void setTargetId(String id) {
            if (isExpired()) {
                reset();
            }
            targetId = id;
        }

        public void setParams(JSONObject params) {
            if (isExpired()) {
                reset();
            }
            this.params = params;
        }

        public void setTargetType(String id) {
            if (isExpired()) {
                reset();
            }
            targetType = id;
        }

        public void flush(Context context) {
            // Needs the click properties and a non-empty target type; targetId may still be the
            // "-1" default.
            if (!pending && params != null && !TextUtils.isEmpty(targetType)) {
                trackPushPopClick(null, targetType, targetId, params, context);
                reset();
            }
            // Stamped after every flush, recorded or not, so the 500 ms window restarts now. After
            // a recorded click the state is empty but the stamp remains.
            lastActivityTime = System.currentTimeMillis();
        }
    }

    /**
     * Supplies the target half of a popup click. Type and id are both set before the flush, so one
     * flush sees both and records the click if the properties came within 500 ms.
     */
    public static void updatePending(String type, String id, Context context) {
        pending.setTargetType(type);
        pending.setTargetId(id);
        pending.flush(context);
    }
}
