/*
 * Turns analytics events and push-popup interactions into app log records. handleEvent maps an
 * event name to a small type code, and each code writes a LogManager record whose property JSON
 * buildProps copies from a fixed key list. A popup click is split across two calls: handleEvent
 * stores the click's properties in the shared static PendingPush, and savePending stores the plan
 * and target ids. Whichever of the two arrives second lets flush report push_pop_click through
 * reportPushPopClick, while a close action reports push_pop_cancel instead. trackVodEvent is a
 * separate path that forwards selected in-app actions to SensorsTracker when a preference allows
 * it.
 */
package analytics2;

import com.veldato.maiduidui.log.LogManager;
import app.runtime.AppRuntime;
import app.analytics2.JsonValue;

import android.content.Context;
import android.text.TextUtils;

import app.common2.PreferenceUtils;

import com.veldato.maiduidui.log.LogFormatter;

import org.json.JSONObject;

public class PushTracker {

    /**
     * One process-wide slot for a half-finished popup click: handleEvent fills its props and
     * savePending fills its ids, and the second call completes the pair.
     */
    public static PendingPush pending = new PendingPush();

    /**
     * Two-stage dispatch: the name first becomes a code, then the code picks the record.
     * AppPushClick (0), $AppStart (1) and unknown names (-1) reach default and log nothing. Any
     * exception thrown in here, including one caused by a null properties object, is swallowed
     * without output.
     */
    public static void handleEvent(String eventName, JSONObject properties, Context context) {
        try {
            // This early return also keeps a null name away from the string switch below, which
            // would throw on null.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            int type;
            switch (eventName) {
                case "$AppStart":
                    type = 1;
                    break;
                case "$AppEnd":
                    type = 2;
                    break;
                case "AppInstall":
                    type = 3;
                    break;
                case "AppPushClick":
                    type = 0;
                    break;
                case "$PlanPopupDisplay":
                    type = 4;
                    break;
                case "$PlanPopupClick":
                    type = 5;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 2:
                    // $AppEnd becomes an "exit" record carrying only duration, screen name and
                    // title, with the leading $ stripped from each key by buildProps.
                    LogManager.addLog(
                            AppRuntime.getInstance().getContext(),
                            "-1",
                            "exit",
                            "-1",
                            LogFormatter.emptyLogRecord(),
                            buildProps(new String[]{"$event_duration", "$screen_name", "$title"}, properties).toString()
                    );
                    break;
                case 3:
                    // The install record copies attribution fields such as the utm_* values and
                    // matching keys; any key missing from the event is simply omitted.
                    LogManager.addLog(
                            AppRuntime.getInstance().getContext(),
                            "-1",
                            "app_install",
                            "-1",
                            LogFormatter.emptyLogRecord(),
                            buildProps(new String[]{"$browser", "$utm_source", "$utm_medium", "$utm_term", "$utm_content", "$utm_campaign", "$ios_install_source", "$ios_install_disable_callback", "$is_channel_callback_event", "$utm_matching_type", "$matched_key", "$matching_key_list"}, properties).toString()
                    );
                    break;
                case 4: {
                    // A missing $sf_plan_id is replaced by Integer -1, so str becomes "-1" and
                    // pushType stays "-1". A present id such as "p42" keeps str as "p42" and takes
                    // one of the branches below.
                    Object planId = properties.opt("$sf_plan_id") == null ? -1 : properties.opt("$sf_plan_id");
                    String str = planId != null ? planId.toString() : "";
                    // An empty-string plan id is normalized to "-1" as well, so it is treated
                    // exactly like a missing one.
                    if (TextUtils.isEmpty(str)) str = "-1";
                    String pushType = "-1";
                    if (!str.equals("-1")) {
                        if (planId.toString().contains("")) {
                            pushType = "2";
                        } else if (planId.toString().contains("")) {
                            pushType = "3";
                        } else {
                            pushType = "1";
                        }
                    }
                    // The eight joined fields start with the plan id and end with pushType; the
                    // fixed 2, 2 match the push_pop_type and push_pop_moment params of the
                    // exposure record written below.
                    String logInfo = LogFormatter.joinObjects8(str, 2, 2, -1, -1, -1, -1, pushType);
                    LogManager.addLog(
                            AppRuntime.getInstance().getContext(),
                            "-1",
                            "push_pop",
                            logInfo,
                            LogFormatter.emptyLogRecord(),
                            buildProps(new String[]{"$sf_plan_id", "$sf_plan_type", "$sf_channel_service_name", "$sf_channel_category", "$sf_audience_id", "$sf_plan_strategy_id", "$sf_succeed", "$sf_fail_reason", "$sf_msg_title", "$sf_msg_content", "$sf_platform_tag", "$sf_msg_id", "$sf_lib_version", "$sf_msg_image_url"}, properties).toString()
                    );
                    // Besides the LogManager record, a popup display also emits a base exposure
                    // log built with label 8, action types 0 and 18, and the plan id and pushType
                    // as params.
                    LogManager.addBaseLog(
                            "-1",
                            "exposure",
                            LogFormatter.createLogLabel(context, 8).setFirstActionTypeToV2(0).setSecondActionTypeToV2(18).putParam0("push_id", str).putParam1("push_pop_type", "2").putParam2("push_pop_moment", "2").putParam7("push_type", pushType),
                            LogFormatter.createLogValue(context),
                            LogFormatter.createLogDetail(context)
                    );
                    break;
                }
                case 5: {
                    // Only the exact string "close" counts as a close. Passing a null plan id
                    // makes reportPushPopCancel skip its id match, so it then only requires
                    // $sf_plan_id to be a String.
                    if ("close".equals(properties.opt("$sf_msg_element_action"))) {
                        reportPushPopCancel(null, "-1", "-1", properties);
                    } else {
                        // Any other click only stashes the properties. If savePending already
                        // supplied a plan id within the last 500 ms, flush reports at once;
                        // otherwise flush just restarts the timer and waits for savePending.
                        pending.setProps(properties);
                        pending.flush(context);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * type is placed directly in the record's fourth field, where the other records carry "-1" or
     * a joined field string; the props keys are copied with the $ removed.
     */
    public static void reportClickPush(String type, JSONObject props) {
        LogManager.addLog(
                AppRuntime.getInstance().getContext(),
                "-1",
                "click_push",
                type,
                LogFormatter.emptyLogRecord(),
                buildProps(new String[]{"$sf_msg_title", "$sf_msg_content", "$sf_link_url", "$sf_plan_id", "$sf_audience_id", "$sf_plan_strategy_id", "$sf_plan_type", "$sf_strategy_unit_id", "$sf_enter_plan_time", "$sf_channel_id", "$sf_channel_category"}, props).toString()
        );
    }

    /**
     * Counterpart of the $PlanPopupClick branch: the click is reported by whichever of the two
     * calls runs second. A null or empty planId never satisfies flush, so nothing is reported.
     */
    public static void savePending(String planId, String banner, Context context) {
        pending.setPlanId(planId);
        pending.setTargetId(banner);
        pending.flush(context);
    }

    /**
     * Copies each listed key into a new builder under its name without the leading $. It looks up
     * the $-prefixed key first and then the bare one; for example, "$sf_plan_id" with source
     * {"sf_plan_id":"p1"} yields sf_plan_id=p1. A key found under neither name is omitted, and an
     * exception stops the loop but still returns what was copied so far.
     */
    public static LogFormatter.LogJsonBuilder buildProps(String[] keys, JSONObject source) {
        LogFormatter.LogJsonBuilder params = LogFormatter.newLogJsonBuilder();
        try {
            for (String key : keys) {
                String target;
                if (key.startsWith("$")) {
                    // replaceFirst takes a regular expression, so the $ must be escaped; only the
                    // first $ is removed.
                    target = key.replaceFirst("\\$", "");
                } else {
                    target = key;
                }
                Object value = source.opt(key);
                // opt returns null only for an absent key, so a JSONObject.NULL value is copied as
                // is.
                if (value == null) {
                    value = source.opt(target);
                }
                if (value != null) {
                    params.putValue(target, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * When planId is non-empty, it must equal the event's $sf_plan_id; the String-to-Object equals
     * means a numeric stored id never matches. An event whose id is missing (replaced by Integer
     * -1) or is not a String is dropped by the instanceof check.
     */
    public static void reportPushPopCancel(String planId, String contentType, String contentId, JSONObject props) {
        if (props == null) return;
        Object propPlanId = props.opt("$sf_plan_id") == null ? -1 : props.opt("$sf_plan_id");
        if (!TextUtils.isEmpty(planId) && !planId.equals(propPlanId)) return;
        if (!(propPlanId instanceof String)) return;
        // An empty or null content type or id becomes Integer -1 in the joined fields; for
        // example, contentType "" and contentId "9" give ..., -1, "9".
        Object pushType = !TextUtils.isEmpty(contentType) ? contentType : Integer.valueOf(-1);
        Object target = !TextUtils.isEmpty(contentId) ? contentId : Integer.valueOf(-1);
        // The joined fields are the plan id, then 0, 2, 2, then type and target; the click record
        // below uses 1 in the second slot instead of 0.
        String logProps = LogFormatter.joinObjects6(propPlanId, 0, 2, 2, pushType, target);
        LogManager.addLog(
                AppRuntime.getInstance().getContext(),
                "-1",
                "push_pop_cancel",
                logProps,
                LogFormatter.emptyLogRecord(),
                buildProps(new String[]{"$sf_plan_id", "$sf_plan_type", "$sf_channel_service_name", "$sf_channel_category", "$sf_audience_id", "$sf_plan_strategy_id", "$sf_msg_title", "$sf_msg_content", "$sf_msg_element_type", "$sf_msg_element_content", "$sf_msg_element_action", "$sf_msg_image_url", "$sf_msg_action_id", "$sf_platform_tag", "$sf_msg_id", "$sf_close_type", "$sf_lib_version"}, props).toString()
        );
    }

    /**
     * Applies the same gating as reportPushPopCancel. When called from PendingPush.flush, planId
     * is null, so only the instanceof String check applies.
     */
    public static void reportPushPopClick(String planId, String contentType, String contentId, JSONObject props, Context context) {
        if (props == null) return;
        Object propPlanId = props.opt("$sf_plan_id") == null ? -1 : props.opt("$sf_plan_id");
        if (!TextUtils.isEmpty(planId) && !planId.equals(propPlanId)) return;
        if (!(propPlanId instanceof String)) return;
        String planIdStr = propPlanId.toString();
        String pushType;
        if (!planIdStr.equals("-1")) {
            if (planIdStr.contains("")) {
                pushType = "";
            } else if (planIdStr.contains("")) {
                pushType = "";
            } else {
                pushType = "";
            }
        } else {
            pushType = "";
        }
        // As in the cancel record, an empty type or id becomes Integer -1 here, while the exposure
        // params below use the string "-1".
        Object pushTypeValue = !TextUtils.isEmpty(contentType) ? contentType : Integer.valueOf(-1);
        Object targetValue = !TextUtils.isEmpty(contentId) ? contentId : Integer.valueOf(-1);
        // The nine fields are the plan id, 1, 2, 2, type, target, -1, -1 and pushType.
        String logProps = LogFormatter.joinObjects9(planIdStr, 1, 2, 2, pushTypeValue, targetValue, -1, -1, pushType);
        LogManager.addLog(
                AppRuntime.getInstance().getContext(),
                "-1",
                "push_pop_click",
                logProps,
                LogFormatter.emptyLogRecord(),
                buildProps(new String[]{"$sf_plan_id", "$sf_plan_type", "$sf_channel_service_name", "$sf_channel_category", "$sf_audience_id", "$sf_plan_strategy_id", "$sf_msg_title", "$sf_msg_content", "$sf_msg_element_type", "$sf_msg_element_content", "$sf_msg_element_action", "$sf_msg_image_url", "$sf_msg_action_id", "$sf_platform_tag", "$sf_msg_id", "$sf_close_type", "$sf_lib_version"}, props).toString()
        );
        // A click also emits a base exposure record built with label 9, action types 0 and 18, and
        // the push id, click type, popup type, moment, target and pushType as params.
        LogManager.addBaseLog(
                "-1",
                "exposure",
                LogFormatter.createLogLabel(context, 9)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteValue("", contentType, contentId))
                        .setFirstActionTypeToV2(0)
                        .setSecondActionTypeToV2(18)
                        .putParam0("push_id", planIdStr)
                        .putParam1("push_pop_click_type", "1")
                        .putParam2("push_pop_type", "2")
                        .putParam3("push_pop_moment", "2")
                        .putParam4("target_type", TextUtils.isEmpty(contentType) ? "-1" : contentType)
                        .putParam5("target_id", TextUtils.isEmpty(contentId) ? "-1" : contentId)
                        .putParam8("push_type", pushType),
                LogFormatter.createLogValue(context),
                LogFormatter.createLogDetail(context)
        );
    }

    /**
     * Does nothing unless the preference CLIENT_SENSORS_LOG_ENABLE is exactly "1". Each recognized
     * action selects which comma-separated fields of data, read with JsonValue.fromCsv(data,
     * index), become event properties. A null action throws inside the try and is only printed.
     */
    public static void trackVodEvent(int category, String group, String action, String data, String extra, String extra2) {
        if (!"1".equals(PreferenceUtils.getString("CLIENT_SENSORS_LOG_ENABLE"))) {
            return;
        }
        int type = -1;
        try {
            switch (action) {
                case "vip_buy_btn_click":
                    type = 0;
                    break;
                case "vod_click":
                    type = 1;
                    break;
                case "duibi_pay_btn_click":
                    type = 2;
                    break;
                case "gift_send":
                    type = 3;
                    break;
                case "close_live":
                    type = 4;
                    break;
                case "empty_search_result":
                    type = 5;
                    break;
                case "search_hist_kw_click":
                    type = 6;
                    break;
                case "search_hot_kw_click":
                    type = 7;
                    break;
                case "search_click":
                    type = 8;
                    break;
                case "search_word_click":
                    type = 9;
                    break;
                case "vod_play":
                    type = 10;
                    break;
                case "vod_collect":
                    type = 11;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                    // vip_buy_btn_click sends tips_type taken from field index 3 of data.
                    SensorsTracker.trackEventWithProps(
                            action,
                            new analytics2.EventProperties().put("tips_type", JsonValue.fromCsv(data, 3).asString())
                    );
                    break;
                case 1: {
                    // vod_click is tracked only when the value JsonValue reads from extra2 is "1";
                    // otherwise nothing is sent.
                    String flag = JsonValue.fromJson(extra2, "").asString();
                    if ("1".equals(flag)) {
                        SensorsTracker.trackEventWithProps(
                                action,
                                new analytics2.EventProperties()
                                        .put("", JsonValue.fromCsv(data, 0).asString())
                                        .put("", JsonValue.fromCsv(data, 5).asLong())
                        );
                    }
                    break;
                }
                case 2:
                case 3:
                    // duibi_pay_btn_click and gift_send are tracked by name alone, without
                    // properties.
                    SensorsTracker.trackEvent(action);
                    break;
                case 4:
                    // close_live sends live_uuid from field 0 and host_id from field 3.
                    SensorsTracker.trackEventWithProps(
                            action,
                            new analytics2.EventProperties()
                                    .put("live_uuid", JsonValue.fromCsv(data, 0).asString())
                                    .put("host_id", JsonValue.fromCsv(data, 3).asString())
                    );
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // All five search actions send field 0 of data as keyword.
                    SensorsTracker.trackEventWithProps(
                            action,
                            new analytics2.EventProperties().put("keyword", JsonValue.fromCsv(data, 0).asString())
                    );
                    break;
                case 10:
                    // vod_play sends field 0 as a string and field 4 read as a long.
                    SensorsTracker.trackEventWithProps(
                            action,
                            new analytics2.EventProperties()
                                    .put("", JsonValue.fromCsv(data, 0).asString())
                                    .put("", JsonValue.fromCsv(data, 4).asLong())
                    );
                    break;
                case 11:
                    SensorsTracker.trackEventWithProps(
                            action,
                            new analytics2.EventProperties().put("", JsonValue.fromCsv(data, 0).asString())
                    );
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the two halves of a popup click until both are present. Each setter first discards
     * state older than 500 ms since the last flush, so a half left over from an earlier click
     * cannot pair with a new one.
     */
    public static class PendingPush {
        public String planId;
        public JSONObject props;
        /**
         * "-1" is also the value reset restores, so an unset target is reported as "-1".
         */
        public String targetId = "-1";
        public boolean reported;
        public long startTime;

        public void setProps(JSONObject props) {
            if (isExpired()) reset();
            this.props = props;
        }

        public void setPlanId(String planId) {
            if (isExpired()) reset();
            this.planId = planId;
        }

        public void setTargetId(String targetId) {
            if (isExpired()) reset();
            this.targetId = targetId;
        }

        public void flush(Context context) {
            // Reports only when props and a non-empty planId are both present. planId and targetId
            // are passed as reportPushPopClick's content type and content id, and the null first
            // argument disables its plan-id match.
            if (!reported && props != null && !TextUtils.isEmpty(planId)) {
                reportPushPopClick(null, planId, targetId, props, context);
                // Clearing after the report stops a later flush from sending the same click twice.
                reset();
            }
            // The timer is set even when nothing was reported, so the window always counts from
            // the latest flush. For example, props at t=0 and savePending at t=300 pair up; at
            // t=700, setPlanId first finds the state expired and drops the props.
            startTime = System.currentTimeMillis();
        }

        public void reset() {
            reported = false;
            props = null;
            planId = null;
            targetId = "-1";
            startTime = 0;
        }

        // Pending data older than 500 ms since the last flush is discarded
        public final boolean isExpired() {
            // A startTime of 0, as in a fresh or just-reset slot, never counts as expired.
            return startTime > 0 && System.currentTimeMillis() - startTime > 500;
        }
    }
}
