/*
 * Java side of the Flutter about screen. It supplies a version label and opens the privacy and use
 * agreements as HTML pages on whichever activity is on top of the back stack. URL rewriting,
 * error-host recording and request signing are handed to the shared static helpers in
 * FlutterBridgeBase and AppDataPage. finishPage only closes a screen once init has stored the
 * hosting activity; before that it does nothing.
 */
package app.flutter.page;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.activity.SysHtmlActivity;

import java.util.Map;

import app.common2.DebugLog;
import app.common2.DeviceInfo;

import app.util6.BackStackManager;

import bridge.AboutPageBridge;
import bridge.FlutterBridgeBase;

public class AboutPage extends AboutPageBridge {

    public MddBoostFlutterActivity activity;

    @Override
    public void openPrivacyAgreement() {
        openHtmlPage("PrivacyAgreement");
    }

    @Override
    public void openUseAgreement() {
        openHtmlPage("UseAgreement");
    }

    @Override
    public String getAppVersion() {
        return versionLabel();
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> args) {
        return FlutterBridgeBase.wrapGtmUrl(args);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> args) {
        AppDataPage.recordUrlHost(args);
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return AppDataPage.buildSignedRequest(param);
    }

    /**
     * Prefixes the device version name with "v", so a version name of 1.2 yields "v1.2".
     */
    public final String versionLabel() {
        return "v" + DeviceInfo.getVersionName();
    }

    /**
     * Launches SysHtmlActivity with the given key in the HTML_NUM extra. It returns quietly when
     * no activity is on the back stack, and any exception from starting the activity reaches the
     * caller.
     */
    public void openHtmlPage(String num) {
        try {
            Activity activity1 = BackStackManager.getInstance().getTopActivity();
            if (activity1 == null) {
                return;
            }
            Intent intent = new Intent(activity1, SysHtmlActivity.class);
            intent.putExtra("HTML_NUM", num);
            activity1.startActivity(intent);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        DebugLog.printDefault("flutter 关于页面初始化");
        // Kept so that finishPage can close this screen later.
        this.activity = activity;

        // Locks the hosting activity to portrait for the lifetime of the page.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void finishPage() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        DebugLog.printDefault("flutter 关于页面销毁");
    }

}
