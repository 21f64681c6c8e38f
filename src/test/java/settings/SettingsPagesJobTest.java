/*
 * Walks a logged-in member from home to the settings page and checks its jobs: clearing the cache,
 * the notification switch, switching the use area, and the pages that it and mine open in a web
 * view. A new AppServer is started before each test and stopped after it, with its URL in
 * AppServer.PROPERTY. Most tests reach the settings page through settings() and check the results
 * in the views, in the toast, or in what the server stored for NUMBER. Web pages are checked by
 * assertPageLoaded, which takes the URL the WebView last loaded and fetches it from the server to
 * compare the page title.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.OtherSettingActivity;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.SettingPushActivity;
import com.veldato.maiduidui.activity.UseAreaActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.BottomTabBar;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import nightmode.NightModeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The settings page's own jobs, for a logged-in member (mine's 设置): clearing the cache, the
 * notification switch, the area, the company information; and the policy pages that mine and the
 * log-in link to, the stand-in's own pages that the server's configuration names.
 */
@RunWith(FreshAppRunner.class)
public class SettingsPagesJobTest {

    private static final String NUMBER = "13800000001";

    private AppServer server;
    /**
     * Set by settings() and by the policy test, which both open home through AppFlow.openHome.
     */
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void clearingTheCacheClearsItAndTheAppGoesOn() throws Exception {
        Activity settings = settings();
        // The cache size text is read before the clear, so that a change can be checked after it.
        String before = ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString();
        AppFlow.clickable(settings.getWindow().getDecorView(), "清除缓存").performClick();
        AppFlow.run(3);
        // The toast uses its own view, so its text is read from the toast_text view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("清除缓存成功", toast.getText().toString());
        String after = ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString();
        // Only a change in the size text is checked, not a particular value.
        assertNotEquals(before, after);
        assertFalse(settings.isFinishing());

        // the cache cleared restarts the free-time pre-download, which loads the server's
        // configuration: 其他设置's free-time switch is on, and turned off and on again stays so
        assertTrue(freeTimeSwitch(settings).isChecked());
        // toggle returns the same button after finishing its page, so this reads the tapped
        // switch; the next call opens a new page and reads the kept state.
        assertFalse(toggle(freeTimeSwitch(settings)).isChecked());
        assertFalse(freeTimeSwitch(settings).isChecked());
        toggle(freeTimeSwitch(settings));
        assertTrue(freeTimeSwitch(settings).isChecked());
    }

    /** 其他设置 opened (the one open before closed), its free-time cache switch. */
    private static SwitchButton freeTimeSwitch(Activity settings) throws Exception {
        AppFlow.clickable(settings.getWindow().getDecorView(), "其他设置").performClick();
        AppFlow.run(1);
        // openStarted builds the page that the row started, and the switch is read from it
        // straight away, with no wait after the build.
        return AppFlow.openStarted(OtherSettingActivity.class).findViewById(R.id.mdd_free_time_cache_toggle);
    }

    private static SwitchButton toggle(SwitchButton button) throws Exception {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Waits after the tap, then finishes the switch's page so that a later freeTimeSwitch call
        // builds a new one.
        AppFlow.run(1);
        ((Activity) button.getContext()).finish();
        return button;
    }

    @Test
    public void notificationsTurnedOffAreKeptAndShown() throws Exception {
        Activity settings = settings();
        // openPush waits after building the page, so the switch shows the member's setting, and it
        // starts on.
        SwitchButton push = openPush(settings).findViewById(R.id.sbNoticeSwitch);
        assertTrue(push.isChecked());
        long now = SystemClock.uptimeMillis();
        push.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        push.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppFlow.run(2);
        // Turning notifications off stores 0 under PUSH_RECEIVE_SYSTEM on the server for the
        // number.
        assertEquals("0", server.setting(NUMBER, "PUSH_RECEIVE_SYSTEM"));

        ((Activity) push.getContext()).finish();
        AppFlow.run(1);
        // A new push page reads the kept setting and shows the switch off.
        assertFalse(((SwitchButton) openPush(settings).findViewById(R.id.sbNoticeSwitch)).isChecked());
    }

    @Test
    public void theMainlandAreaIsChosenAndTheAppRestartsInIt() throws Exception {
        Activity settings = settings();
        // The member starts in the Hong Kong area, and the area page shows that selector selected.
        assertTrue(AppInfoModel.isHKArea(settings));
        AppFlow.clickable(settings.getWindow().getDecorView(), "使用地区").performClick();
        AppFlow.run(1);
        Activity area = AppFlow.openStarted(UseAreaActivity.class);
        assertTrue(area.findViewById(R.id.hk_selector).isSelected());
        AppFlow.clickable(area.getWindow().getDecorView(), "中国内地").performClick();
        AppFlow.run(1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Switching asks first, with a warning that the app must restart.
        assertTrue(AppFlow.texts(dialog).contains("切换地区后需要重启应用，确定切换吗？"));
        dialog.findViewById(R.id.btn_ok).performClick();
        // The area is stored once the server has the settings; the app then restarts (ends its
        // process) half a second later, which the test does not run into.
        for (int i = 0; i < 50 && AppInfoModel.isHKArea(area); i++) {
            // Up to 50 rounds, each idling the main looper 50 ms and sleeping 20 ms, and stopping
            // as soon as the area is no longer Hong Kong: at most 2.5 s of looper time and 1 s of
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("中国内地", AppInfoModel.getUseArea(area));
        assertFalse(AppInfoModel.isHKArea(area));
        // After the switch the server holds 1 under PUSH_RECEIVE_CHAT for the number.
        assertEquals("1", server.setting(NUMBER, "PUSH_RECEIVE_CHAT"));
    }

    @Test
    public void theMainlandAreaChosenKeepsTheTheme() throws Exception {
        Activity settings = settings();
        // The night mode in use before the switch, compared with the one after it.
        int theme = NightModeUtils.getNightMode(settings);
        AppFlow.clickable(settings.getWindow().getDecorView(), "使用地区").performClick();
        AppFlow.run(1);
        Activity area = AppFlow.openStarted(UseAreaActivity.class);
        AppFlow.clickable(area.getWindow().getDecorView(), "中国内地").performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        for (int i = 0; i < 50 && AppInfoModel.isHKArea(area); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // No theme was saved on entering Hong Kong, so the one in use stays.
        assertFalse(AppInfoModel.isHKArea(area));
        assertEquals(theme, NightModeUtils.getNightMode(area));
    }

    @Test
    public void theCompanyInformationPageOpens() throws Exception {
        Activity settings = settings();
        AppFlow.clickable(settings.getWindow().getDecorView(), "公司信息").performClick();
        AppFlow.run(1);
        // The company page is a WebActivity, checked for the title 公司信息.
        assertPageLoaded(AppFlow.openStarted(WebActivity.class), "公司信息");
    }

    @Test
    public void thePolicyPagesOpenFromMineAndTheLogIn() throws Exception {
        // This test does not log in; it opens home itself and sets the home field.
        home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        // The privacy policy row on mine opens a WebActivity titled 隐私政策.
        home.findViewById(R.id.layout_policy_privacy).performClick();
        AppFlow.run(1);
        assertPageLoaded(AppFlow.openStarted(WebActivity.class), "隐私政策");

        // the log-in's 《用户服务协议》 link
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Activity login = AppFlow.openStarted(LoginDialogCodeActivity.class);
        TextView agreement = login.findViewById(R.id.tv_login_dialog_code_agreement);
        Spanned text = (Spanned) agreement.getText();
        int at = text.toString().indexOf("《用户服务协议》");
        // Takes the first ClickableSpan that covers the first character of 《用户服务协议》 in the
        // agreement text and calls its onClick with the text view, as a tap on the link would.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        AppFlow.run(1);
        assertPageLoaded(AppFlow.openStarted(WebActivity.class), "用户协议");
    }

    /** The web page shows the page that the server's configuration names, which the server serves. */
    private void assertPageLoaded(Activity web, String title) throws Exception {
        AppFlow.run(1);
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        // The URL that the WebView last loaded, the WebView being the first one found under the
        // page.
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL must sit under this test's server at /page/, as the server's configuration names
        // it.
        assertTrue(url, url.startsWith(server.url() + "/page/"));
        // The page is fetched again over a real connection and decoded as UTF-8 to check its title
        // element.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>" + title + "</title>"));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: the view itself first, then each child's subtree in turn;
        // null when no view of the type is found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Home, mine, log-in with a code, settings. */
    private Activity settings() throws Exception {
        // Keeps home in the field for the test.
        home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // The log-in page is the intent that the name click started.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, NUMBER);
        home.findViewById(R.id.layout_setting).performClick();
        AppFlow.run(1);
        return AppFlow.openStarted(SettingActivity.class);
    }

    private static Activity openPush(Activity settings) throws Exception {
        AppFlow.clickable(settings.getWindow().getDecorView(), "通知").performClick();
        AppFlow.run(1);
        Activity push = AppFlow.openStarted(SettingPushActivity.class);
        // A wait after the build, so the switch is read once the page is set up.
        AppFlow.run(1);
        return push;
    }
}
