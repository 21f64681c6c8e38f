/*
 * Serves the Flutter activity-message list under the activityMsgPage route. release() subscribes
 * seven activityMsgPage/<method> events to eventCallback, so each event reaches onMethodCall.
 * onMethodCall requires a current MddBoostFlutterActivity and a SysMsgHandler channel, then strips
 * the route prefix and forwards the method and its arguments to that channel. Refresh, paging,
 * clearing, clicking and log clearing all go through the one channel instance cached by the base
 * class.
 */
package app.flutter.channel;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import app.flutter.Logger2;
import app.flutter.page.SysMsgHandler;

import java.util.ArrayList;
import java.util.Map;

public class ActivityMsgPageHandler extends BaseChannelHandler {


    public static final String ACTIVITY_MSG_PAGE = "activityMsgPage";

    @Override
    public String getInitialRoute() {
        return ACTIVITY_MSG_PAGE;
    }


    public final String tag = ActivityMsgPageHandler.class.getSimpleName();


    @Override
    public void release() {
        super.release();

        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("finishPage"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("cleanAllSysMsg"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("cleanUnreadContentSysMsg"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("clickSysMsgAtIndex"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("refreshSysMsg"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("loadMoreSysMsg"), eventCallback));

        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("cleanAllSysMsgLog"), eventCallback));


    }


    @Override
    public boolean onMethodCall(String name, Map<String, Object> arguments) {
        super.onMethodCall(name, arguments);

        // Prefix to strip, e.g. activityMsgPage/loadMoreSysMsg becomes loadMoreSysMsg.
        String page = getInitialRoute() + "/";
        Activity localActivity = FlutterBoost.instance().currentActivity();

        if (localActivity == null) {
            return false;
        }

        // Only the Flutter container activity is accepted; any other foreground activity makes the
        // call a no-op returning false.
        if (!(localActivity instanceof MddBoostFlutterActivity)) {
            return false;
        }

        SysMsgHandler channel = getChannel();


        if (channel == null) {
            return false;
        }


        String method = name.replace(page, "");
        if ("refreshSysMsg".equals(method)) {
            channel.refreshSysMsg();
            return true;
        }

        if ("loadMoreSysMsg".equals(method)) {
            // len must arrive as an Integer; a missing or non-Integer value falls back to 0.
            int currentLen = getIntParam(arguments, "len", 0);
            channel.loadMoreSysMsg(currentLen);
        } else if ("finishPage".equals(method)) {
            channel.finishPage();
        } else if ("cleanAllSysMsg".equals(method)) {
            channel.cleanAllSysMsg();
        } else if ("cleanUnreadContentSysMsg".equals(method)) {

            // Both keys must be present; otherwise nothing is marked read, yet the event is still
            // reported as handled. pageName is only logged, never passed to the channel.
            if (arguments.get("uuidList") == null || arguments.get("pageName") == null) {
                return true;
            }
            ArrayList<String> arrayList = (ArrayList) arguments.get("uuidList");
            String pageName = (String) arguments.get("pageName");
            channel.readNoContentMsg(arrayList);
            Logger2.log("cleanUnreadContentSysMsg 参数:" + pageName + " " + arrayList);

        } else if ("clickSysMsgAtIndex".equals(method)) {
            // A missing or non-String uuid is passed on as the empty string.
            String uuid = getStringParam(arguments, "uuid", "");
            channel.clickSysMsgAtIndex(uuid);
        } else if ("cleanAllSysMsgLog".equals(method)) {
            channel.cleanAllSysMsgLog();
        }

        // Unknown method names also return true without any action.
        return true;
    }
}
