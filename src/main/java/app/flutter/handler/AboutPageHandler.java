/*
 * Connects the Flutter about page to native actions. addSubscriptions pairs four
 * aboutPage/<method> keys with the shared base listener, so each event then arrives in
 * handleEvent. There the event name is reduced to its method part and routed to the
 * AboutPageBridge, which supplies the app version, opens the agreement or privacy page, or closes
 * the page. The version is answered by sending it back under the same event name, wrapped as a
 * data entry. Nothing happens, and false is returned, until a bridge exists and FlutterBoost's f()
 * returns an activity.
 */
package app.flutter.handler;

import android.app.Activity;

import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;

import java.util.Map;

import bridge.AboutPageBridge;

public class AboutPageHandler extends BaseChannelHandler {
    public final String className;
    public final String finishMethod;
    public final String mddVersionMethod;
    public final String privacyInfoMethod;
    public final String userAgreementMethod;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    public static final String PAGE_NAME = "aboutPage";

    public AboutPageHandler() {
        this.className = AboutPageHandler.class.getSimpleName();
        this.mddVersionMethod = "getMddVersion";
        this.userAgreementMethod = "userAgreementPage";
        this.privacyInfoMethod = "privacyInfoPage";
        this.finishMethod = "finishPage";
    }

    @Override
    public void addSubscriptions() {
        super.addSubscriptions();
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey(this.mddVersionMethod), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey(this.userAgreementMethod), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey(this.privacyInfoMethod), this.listener));
        this.subscriptions.add(FlutterBoost.l().c(buildPageKey(this.finishMethod), this.listener));
    }

    @Override
    public boolean handleEvent(String eventName, Map<String, Object> params) {
        super.handleEvent(eventName, params);
        AboutPageBridge bridge = (AboutPageBridge) getBridge();
        Activity activity = FlutterBoost.l().f();
        if (bridge == null || activity == null) {
            return false;
        }
        // Strips the page prefix, so aboutPage/privacyInfoPage becomes privacyInfoPage; a name
        // without that prefix is compared unchanged.
        String pageName = eventName.replace("aboutPage/", "");
        if (this.mddVersionMethod.equals(pageName)) {
            sendToFlutter(eventName, wrapData(bridge.getAppVersion()));
        } else if (this.userAgreementMethod.equals(pageName)) {
            bridge.openUseAgreement();
        } else if (this.privacyInfoMethod.equals(pageName)) {
            bridge.openPrivacyAgreement();
        } else {
            // Any name not matched above closes the page, not only finishPage.
            bridge.finishPage();
        }
        return true;
    }

    @Override
    public void attachActivity(MddBoostFlutterActivity activity) {
        super.attachActivity(activity);
    }
}
