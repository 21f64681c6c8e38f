/*
 * Forwards Flutter events of the dramaSubscribeMsgPage to a DramaSubscribeBridge. addSubscriptions
 * pairs the refresh and load-more keys with the base listener. handleEvent strips the page prefix
 * and calls refresh, loadMore or finishPage. It returns false when FlutterBoost's f() gives no
 * MddBoostFlutterActivity or no bridge is available, and true otherwise, even for names it does
 * not know.
 */
package app.flutter.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import java.util.Map;

import bridge.DramaSubscribeBridge;

public class DramaSubscribeMsgHandler extends BaseChannelHandler {
    public static final String PAGE_NAME = "dramaSubscribeMsgPage";

    public DramaSubscribeMsgHandler() {
    }

    @Override
    public void addSubscriptions() {
        super.addSubscriptions();
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("refreshDramaSubscribeMsg"), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey("loadMoreDramaSubscribeMsg"), this.listener));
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
        DramaSubscribeBridge bridge = (DramaSubscribeBridge) getBridge();
        if (bridge == null) {
            return false;
        }
        // For example, dramaSubscribeMsgPage/loadMoreDramaSubscribeMsg becomes
        // loadMoreDramaSubscribeMsg.
        String pageName = eventName.replace("dramaSubscribeMsgPage/", "");
        if (TextUtils.equals("finishPage", pageName)) {
            bridge.finishPage();
        } else if (TextUtils.equals("refreshDramaSubscribeMsg", pageName)) {
            bridge.refresh();
        } else if (TextUtils.equals("loadMoreDramaSubscribeMsg", pageName)) {
            bridge.loadMore();
        }
        return true;
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }
}
