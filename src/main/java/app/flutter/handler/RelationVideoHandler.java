/*
 * Handles four relationVideoPage events from Flutter by calling a RelationVideoBridge. The member
 * uuid request is answered by sending the owner uuid back under the same event name. The show,
 * abuse click and abuse reason events pass their parameter map straight to the bridge. Keys are
 * written out in full instead of built with buildPageKey, and handleEvent compares full event
 * names, so no prefix is stripped. Each event that passes the activity and bridge checks is logged
 * before routing.
 */
package app.flutter.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.Logger;
import bridge.RelationVideoBridge;

public class RelationVideoHandler extends BaseChannelHandler {
    public static final String PAGE_NAME = "relationVideoPage";

    public RelationVideoHandler() {
    }

    @Override
    public void addSubscriptions() {
        super.addSubscriptions();
        // These literals equal what buildPageKey would build from PAGE_NAME.
        this.subscriptions.add(FlutterBoost.l().c("relationVideoPage/getMemberUuid", this.listener));
        this.subscriptions.add(FlutterBoost.l().c("relationVideoPage/vodShow", this.listener));
        this.subscriptions.add(FlutterBoost.l().c("relationVideoPage/vodAbuseClick", this.listener));
        this.subscriptions.add(FlutterBoost.l().c("relationVideoPage/vodAbuseReason", this.listener));
    }

    @Override
    public boolean handleEvent(String eventName, Map<String, Object> params) {
        Activity activity = FlutterBoost.l().f();
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof MddBoostFlutterActivity)) {
            return false;
        }
        MddBoostFlutterActivity flutterActivity = (MddBoostFlutterActivity) activity;
        RelationVideoBridge bridge = (RelationVideoBridge) getBridge();
        if (bridge == null) {
            return false;
        }
        Logger.logWithTag("relationVideoPage", "eventListener 接收 : " + eventName + " " + params);
        if (TextUtils.equals(eventName, "relationVideoPage/getMemberUuid")) {
            Map<String, Object> map = new HashMap();
            map.put("data", bridge.getOwnerUuid());
            // Replies through the activity's own sendToFlutter rather than the base helper, with
            // the uuid under data.
            flutterActivity.sendToFlutter(eventName, map);
        } else if (TextUtils.equals(eventName, "relationVideoPage/vodAbuseClick")) {
            bridge.onAbuseClick(params);
        } else if (TextUtils.equals(eventName, "relationVideoPage/vodAbuseReason")) {
            bridge.onAbuseReason(params);
        } else if (TextUtils.equals(eventName, "relationVideoPage/vodShow")) {
            bridge.onVodShow(params);
        }
        // The base result is true, so any event that gets past the checks returns true.
        return super.handleEvent(eventName, params);
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
