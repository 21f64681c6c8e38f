/*
 * Handles the related-video page's Flutter events. release() subscribes four
 * relationVideoPage/<method> events, built by plain concatenation, which gives the same names
 * formatPageName would. onMethodCall requires a current MddBoostFlutterActivity and a
 * RelationVideoFlutterHandler channel, logs every event, then compares the full event name to
 * choose a channel call. Only getMemberUuid sends a reply back to Flutter.
 */
package app.flutter.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import app.flutter.Logger2;
import app.flutter.page.RelationVideoFlutterHandler;

import java.util.HashMap;
import java.util.Map;

public class RelationVideoPageHandler extends BaseChannelHandler {

    public static final String RELATION_VIDEO_PAGE = "relationVideoPage";

    @Override
    public String getInitialRoute() {
        return RELATION_VIDEO_PAGE;
    }

    @Override
    public void release() {
        super.release();

        listeners.add(FlutterBoost.instance().addEventListener(RELATION_VIDEO_PAGE + "/" + "getMemberUuid", eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(RELATION_VIDEO_PAGE + "/" + "vodShow", eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(RELATION_VIDEO_PAGE + "/" + "vodAbuseClick", eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(RELATION_VIDEO_PAGE + "/" + "vodAbuseReason", eventCallback));

    }

    @Override
    public boolean onMethodCall(String name, Map<String, Object> arguments) {
        Activity localActivity = FlutterBoost.instance().currentActivity();
        if (localActivity == null) {
            // Returns false without logging when there is no activity, or when the activity or
            // channel has the wrong type or is missing.
            return false;
        }
        if (!(localActivity instanceof MddBoostFlutterActivity)) {
            return false;
        }
        MddBoostFlutterActivity currentActivity = (MddBoostFlutterActivity) localActivity;
        RelationVideoFlutterHandler channel = getChannel();
        if (channel == null) {
            return false;
        }
        Logger2.print(getInitialRoute(), "eventListener 接收 : " + name + " " + arguments);

        // Full names are compared here, so no prefix stripping is needed.
        if (TextUtils.equals(name, RELATION_VIDEO_PAGE + "/" + "getMemberUuid")) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            // The reply carries channel.getPageName() under data and goes through the activity's
            // own sendToFlutter rather than this class's.
            stringObjectMap.put("data", channel.getPageName());
            currentActivity.sendToFlutter(name, stringObjectMap);
        } else if (TextUtils.equals(name, RELATION_VIDEO_PAGE + "/" + "vodAbuseClick")) {
            channel.onGetMemberUuid(arguments);
        } else if (TextUtils.equals(name, RELATION_VIDEO_PAGE + "/" + "vodAbuseReason")) {
            channel.onNavigatePage(arguments);
        } else if (TextUtils.equals(name, RELATION_VIDEO_PAGE + "/" + "vodShow")) {
            channel.onVodShow(arguments);
        }
        // The base returns true, so every event that passes the checks, matched or not, reports
        // success.
        return super.onMethodCall(name, arguments);
    }
}
