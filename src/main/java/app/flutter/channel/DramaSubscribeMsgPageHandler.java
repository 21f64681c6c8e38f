/*
 * Routes the drama-subscription page's Flutter events to a DramaFlutterHandler. release()
 * subscribes the refresh and load-more events. onMethodCall checks for a current
 * MddBoostFlutterActivity and a channel, strips the dramaSubscribeMsgPage/ prefix and calls the
 * matching channel method.
 */
package app.flutter.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import app.flutter.page.DramaFlutterHandler;

import java.util.Map;

/**
 * 剧集订阅
 *
 */
public class DramaSubscribeMsgPageHandler extends BaseChannelHandler {

    public static final String DRAMA_SUBSCRIBE_MSG_PAGE = "dramaSubscribeMsgPage";

    @Override
    public String getInitialRoute() {
        return DRAMA_SUBSCRIBE_MSG_PAGE;
    }

    @Override
    public void release() {
        super.release();
        // Removers go into listeners so onDetach can unsubscribe both events.
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("refreshDramaSubscribeMsg"), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName("loadMoreDramaSubscribeMsg"), eventCallback));

    }

    @Override
    public boolean onMethodCall(String name, Map<String, Object> arguments) {
        // Unlike the other page handlers here, this one never invokes super.onMethodCall; the base
        // version only returns true.
        Activity localActivity = FlutterBoost.instance().currentActivity();
        if (localActivity == null) {
            return false;
        }
        if (!(localActivity instanceof MddBoostFlutterActivity)) {
            return false;
        }
        DramaFlutterHandler channel = getChannel();
        if (channel == null) {
            return false;
        }
        String page = getInitialRoute() + "/";
        // e.g. dramaSubscribeMsgPage/finishPage becomes finishPage.
        String method = name.replace(page, "");
        // TextUtils.equals tolerates null; an unmatched method name does nothing and still returns
        // true.
        if (TextUtils.equals("finishPage", method)) {
            channel.finishPage();
        } else if (TextUtils.equals("refreshDramaSubscribeMsg", method)) {
            channel.onHide();
        } else if (TextUtils.equals("loadMoreDramaSubscribeMsg", method)) {
            channel.onShow();
        }
        return true;
    }
}
