/*
 * Handles a Flutter about page. It locks the activity to portrait on init and opens native HTML
 * pages when shown or hidden. It closes its activity on finish and sends signing and URL error
 * handling to AboutDataProvider.
 */
package seldalor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.activity.SysHtmlActivity;

import java.util.Map;

import app.flutter.page.ActionFlutterHandler;
import app.flutter.page.AppDataFlutterHandler;
import app.util5.DeviceInfo;
import app.util5.Logger2;
import app.util6.BackStackManager;

public class AboutPage extends ActionFlutterHandler {
    public MddBoostFlutterActivity activity;

    @Override
    public String getTag() {
        // The tag is "v" followed by the SDK version.
        return getVersionText();
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        Logger2.log("flutter 关于页面初始化");
        this.activity = activity;
        // Unlike AboutDataProvider.init, this needs a non-null activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        Logger2.log("flutter 关于页面销毁");
    }

    @Override
    public void onShow() {
        // Passes "PrivacyAgreement" as the HTML_NUM key for the page to open.
        openHtmlPage("PrivacyAgreement");
    }

    @Override
    public void onHide() {
        openHtmlPage("UseAgreement");
    }

    @Override
    public void finishPage() {
        if (activity != null){
            activity.finish();
        }
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return AboutDataProvider.signRequest(param);
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> data) {
        // Only pulls out the URL, with no rewriting, unlike AboutDataProvider.gtmReplaceUrl.
        return AppDataFlutterHandler.extractUrl(data);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> data) {
        AboutDataProvider.handleUrlError(data);
    }

    /**
     * 获取版本号
     * @return String
     */
    public final String getVersionText(){
        return "v" + DeviceInfo.getSdkVersion();
    }


    /***********************打开Html页面**************************/
    public void openHtmlPage(String htmlNum){
        try {
            Activity curActivity = BackStackManager.getInstance().getTopActivity();
            if (curActivity == null) return;
            Intent intent = new Intent(curActivity, SysHtmlActivity.class);
            intent.putExtra("HTML_NUM", htmlNum);
            curActivity.startActivity(intent);
        } catch (Exception e){
            throw e;
        }
    }
}
