/*
 * Runs the mainland-area journeys against a local AppServer. startServer stores 中国内地 as the using
 * area before any activity exists, so the home built afterwards takes the mainland path. The tests
 * cover the mainland mine fragment with a code log-in, a password log-in, resetting a forgotten
 * password with the SMS code and then logging in with it, and choosing the dark theme and seeing
 * it kept. The helpers mine, passwordLogIn and openTheme chain the taps and AppFlow steps needed
 * to reach each page.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatDelegate;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.ThemeSettingActivity;
import com.veldato.maiduidui.activity.login.ForgotPasswordActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.activity.login.LoginDialogPasswordActivity;
import com.veldato.maiduidui.fragment.FragmentMineV2;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import nightmode.NightModeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The mainland area's jobs: the app starts with the area that 使用地区 stored (中国内地, see
 * SettingsPagesJobTest), out of its Hong Kong mode: the mainland "mine" page, the password log-in
 * and the forgotten password, the theme setting.
 */
@RunWith(FreshAppRunner.class)
public class MainlandJobTest {

    /**
     * Assigned in startServer and stopped in stopServer, so each test talks to its own server
     * instance.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The URL must be published before any activity is built, because the app reads
        // AppServer.PROPERTY to reach the server.
        System.setProperty(AppServer.PROPERTY, server.url());
        // What the area's switch stores (LegacySpUtil: the preferences "app_mdd_sp"), which the
        // app reads on its next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_mdd_sp", 0).edit()
                .putString("APP_USING_AREA", "中国内地").commit();
    }

    @After
    public void stopServer() {
        // JUnit runs this even after a failed test, so no server is left running.
        server.stop();
    }

    @Test
    public void theMainlandMinePageShowsTheLoggedInMember() throws Exception {
        Activity home = mine();
        // isHKArea returning false shows the seeded area was read. The fragment tagged mine being
        // FragmentMineV2 confirms the mainland page was chosen.
        assertFalse(AppInfoModel.isHKArea(home));
        assertTrue(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("mine") instanceof FragmentMineV2);
        AppFlow.clickable(home.getWindow().getDecorView(), "登录/注册").performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // The nickname comes from the server's account for this number; the wait is bounded by 5
        // because the page refreshes after log-in.
        AppFlow.runUntil(5, () -> AppFlow.texts(home.getWindow().getDecorView()).contains("麦友1001"));
        List<String> shown = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("麦友1001"));
    }

    @Test
    public void aMemberLogsInWithHisPassword() throws Exception {
        Activity home = mine();
        Activity password = passwordLogIn(home);
        ((EditText) password.findViewById(R.id.et_login_dialog_password_phone)).setText("13800000002");
        ((EditText) password.findViewById(R.id.et_login_dialog_password_password)).setText("mdd2024pass");
        // The check box must be ticked before btnCommit. The test server accepts this phone and
        // password pair, which the assertions confirm through UserSession.
        password.findViewById(R.id.cb_login_dialog_password_check).performClick();
        password.findViewById(R.id.btnCommit).performClick();
        AppFlow.run(3);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000002", UserSession.getInstance().getUser().getNum());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndLogsIn() throws Exception {
        Activity home = mine();
        Activity password = passwordLogIn(home);
        ((EditText) password.findViewById(R.id.et_login_dialog_password_phone)).setText("13800000002");
        // A user's next tap comes later than the page's throttle of fast repeats (real time).
        Thread.sleep(app.util5.ClickThrottle.MIN_CLICK_INTERVAL + 100);
        // The phone is typed on the password page first; the next assertion checks that the forgot
        // page carries it over.
        password.findViewById(R.id.tv_forgot_password).performClick();
        AppFlow.run(1);
        Activity forgot = AppFlow.openStarted(ForgotPasswordActivity.class);
        assertEquals("13800000002", ((EditText) forgot.findViewById(R.id.et_reset_code_phone)).getText().toString());
        // The countdown tap makes the server issue a code, which sentCode then returns for that
        // number.
        forgot.findViewById(R.id.cv_reset_code_countdown).performClick();
        AppFlow.run(2);
        ((EditText) forgot.findViewById(R.id.et_reset_code_code)).setText(server.sentCode("13800000002"));
        ((EditText) forgot.findViewById(R.id.et_reset_code_password)).setText("newpass2025");
        forgot.findViewById(R.id.btnCommit).performClick();
        AppFlow.run(2);
        // A successful reset finishes the forgot page. The password page is still open underneath,
        // so the new password is entered there.
        assertTrue(forgot.isFinishing());

        ((EditText) password.findViewById(R.id.et_login_dialog_password_password)).setText("newpass2025");
        password.findViewById(R.id.cb_login_dialog_password_check).performClick();
        password.findViewById(R.id.btnCommit).performClick();
        AppFlow.run(3);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("13800000002", UserSession.getInstance().getUser().getNum());
    }

    @Test
    public void theDarkThemeIsChosenAndKept() throws Exception {
        Activity home = mine();
        AppFlow.clickable(home.getWindow().getDecorView(), "设置").performClick();
        AppFlow.run(1);
        Activity settings = AppFlow.openStarted(SettingActivity.class);
        Activity theme = openTheme(settings);
        // Light is the selection a fresh app starts with, which makes the change to dark visible.
        assertTrue(theme.findViewById(R.id.light_selector).isSelected());
        AppFlow.clickable(theme.getWindow().getDecorView(), "深色").performClick();
        AppFlow.run(1);
        assertTrue(theme.findViewById(R.id.dark_selector).isSelected());
        theme.finish();
        AppFlow.run(1);
        // Checked as the stored night mode after the theme page closes, not only as a selected
        // view.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, NightModeUtils.getNightMode(home));

        // Opening the page again from the same settings page shows the stored mode is read back
        // into the selectors.
        Activity again = openTheme(settings);
        assertTrue(again.findViewById(R.id.dark_selector).isSelected());
    }

    /**
     * Taps 主题设置 on the settings page and returns the ThemeSettingActivity that tap started.
     */
    private static Activity openTheme(Activity settings) throws Exception {
        AppFlow.clickable(settings.getWindow().getDecorView(), "主题设置").performClick();
        AppFlow.run(1);
        return AppFlow.openStarted(ThemeSettingActivity.class);
    }

    /** Mine's 登录/注册, then the code dialog's 密码登录: the password log-in. */
    private static Activity passwordLogIn(Activity home) throws Exception {
        AppFlow.clickable(home.getWindow().getDecorView(), "登录/注册").performClick();
        AppFlow.run(1);
        Activity code = AppFlow.openStarted(LoginDialogCodeActivity.class);
        AppFlow.clickable(code.getWindow().getDecorView(), "密码登录").performClick();
        AppFlow.run(1);
        return AppFlow.openStarted(LoginDialogPasswordActivity.class);
    }

    /**
     * Same as the mine helper in AccountJobTest: open home, tap the mine tab's click range, and
     * run two AppFlow steps. Here it runs under the mainland area seeded in startServer.
     */
    private static Activity mine() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        return home;
    }
}
