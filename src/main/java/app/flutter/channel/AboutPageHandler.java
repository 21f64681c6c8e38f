/*
 * Bridges the Flutter about page to native code. release() subscribes four aboutPage/<method>
 * events to the shared eventCallback, which routes each event into onMethodCall. onMethodCall
 * strips the route prefix and maps the method onto the lazily created ActionFlutterHandler
 * channel, replying to Flutter only for the version query.
 */
package app.flutter.channel;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import app.flutter.page.ActionFlutterHandler;

import java.util.Map;

public class AboutPageHandler extends BaseChannelHandler {


    public static final String ABOUT_PAGE = "aboutPage";
    public final String tag = AboutPageHandler.class.getSimpleName();
    public final String mddVersionMethod = "getMddVersion";
    public final String userAgreementPage = "userAgreementPage";
    public final String privacyInfoPage = "privacyInfoPage";
    public final String finishPage = "finishPage";


    @Override
    public void release() {
        super.release();

        // Each remover is kept in listeners so onDetach can unsubscribe these four events.
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName(mddVersionMethod), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName(userAgreementPage), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName(privacyInfoPage), eventCallback));
        listeners.add(FlutterBoost.instance().addEventListener(formatPageName(finishPage), eventCallback));
    }


    @Override
    public boolean onMethodCall(String name, Map<String, Object> arguments) {

        super.onMethodCall(name, arguments);

        ActionFlutterHandler channel = getChannel();

        Activity localActivity = FlutterBoost.instance().currentActivity();

        // Returning false leaves the event unhandled when no channel can be built or no activity
        // is in front.
        if (channel == null || localActivity == null) {
            return false;
        }
        // For example aboutPage/privacyInfoPage becomes privacyInfoPage.
        String method = name.replace(ABOUT_PAGE + "/", "");

        if (mddVersionMethod.equals(method)) {
            // Replies on the same event name with a map whose data entry is the channel tag.
            sendToFlutter(name, buildDataMap(channel.getTag()));
        } else if (userAgreementPage.equals(method)) {
            channel.onHide();
        } else if (privacyInfoPage.equals(method)) {
            channel.onShow();
        } else {
            // Any unmatched method name, finishPage included, ends up here and closes the page.
            channel.finishPage();
        }
        return true;
    }


    @Override
    public void onAttach(MddBoostFlutterActivity activity) {
        super.onAttach(activity);

    }

    @Override
    public String getInitialRoute() {
        return ABOUT_PAGE;
    }
}
