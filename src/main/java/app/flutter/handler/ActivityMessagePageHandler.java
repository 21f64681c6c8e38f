/*
 * Routes system-message events from the Flutter page activityMsgPage to an ActivityMessageBridge.
 * addSubscriptions pairs seven activityMsgPage/<method> keys with the inherited listener.
 * handleEvent strips the prefix and calls the matching bridge action: refresh, load more, clear
 * all, mark read, open a message, clear the log or close the page. Events are dropped with false
 * unless FlutterBoost's f() returns an MddBoostFlutterActivity and a bridge can be obtained; any
 * other event name still returns true.
 */
package app.flutter.handler;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import java.util.ArrayList;
import java.util.Map;

import bridge.ActivityMessageBridge;
import app.common.Logger;

public class ActivityMessagePageHandler extends BaseChannelHandler {
    public final String className;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    public static final String PAGE_NAME = "activityMsgPage";

    public ActivityMessagePageHandler() {
        this.className = ActivityMessagePageHandler.class.getSimpleName();
    }

    @Override
    public void addSubscriptions() {
        super.addSubscriptions();
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("finishPage"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("cleanAllSysMsg"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("cleanUnreadContentSysMsg"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("clickSysMsgAtIndex"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("refreshSysMsg"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("loadMoreSysMsg"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("cleanAllSysMsgLog"), this.listener));
    }

    @Override
    public boolean handleEvent(String eventName, Map<String, Object> params) {
        super.handleEvent(eventName, params);
        Activity activity = FlutterBoost.l().f();
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof MddBoostFlutterActivity)) {
            return false;
        }
        // Built by the base class on its first call from the page name, then reused.
        ActivityMessageBridge bridge = (ActivityMessageBridge) getBridge();
        if (bridge == null) {
            return false;
        }
        // For example, activityMsgPage/loadMoreSysMsg becomes loadMoreSysMsg.
        String pageName = eventName.replace(getPageName() + "/", "");
        if ("refreshSysMsg".equals(pageName)) {
            bridge.refreshSysMsg();
            return true;
        } else if ("loadMoreSysMsg".equals(pageName)) {
            // len falls back to 0 when params is null or empty, the key is absent, or the value is
            // not an Integer.
            bridge.loadMoreSysMsg(getInt(params, "len", 0));
        } else if ("finishPage".equals(pageName)) {
            bridge.finishPage();
        } else if ("cleanAllSysMsg".equals(pageName)) {
            bridge.cleanAllSysMsg();
        } else if ("cleanUnreadContentSysMsg".equals(pageName)) {
            // Both uuidList and pageName must be present; if either is missing, nothing is done
            // and true is still returned.
            if (!(params.get("uuidList") == null || params.get("pageName") == null)) {
                ArrayList<String> uuidList = (ArrayList<String>) params.get("uuidList");
                String msgPageName = (String) params.get("pageName");
                bridge.readNoContentMsg(uuidList);
                // The pageName value is only logged; the bridge receives just the uuid list.
                Logger.log("cleanUnreadContentSysMsg 参数:" + msgPageName + " " + uuidList);
            }
        } else if ("clickSysMsgAtIndex".equals(pageName)) {
            // A missing or non-String uuid reaches the bridge as an empty string.
            bridge.clickSysMsgAtIndex(getString(params, "uuid", ""));
        } else if ("cleanAllSysMsgLog".equals(pageName)) {
            bridge.cleanAllSysMsgLog();
        }
        return true;
    }
}
