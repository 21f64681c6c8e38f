package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.activity.CaptchaActivity;
import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.activity.HKViewingHistoryActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The account's jobs around mine: the log-in with a Hong Kong number (its captcha checked by the
 * server), the experience (visitor) mode of a first run whose consent is declined, and mine's own
 * watch history row.
 */
@RunWith(FreshAppRunner.class)
public class AccountJobTest {

    private AppServer server;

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
    public void aHongKongNumberLogsInAfterTheCaptcha() throws Exception {
        Activity home = mine();
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Activity login = AppFlow.openStarted(LoginDialogCodeActivity.class);
        login.findViewById(R.id.region_code).performClick();
        AppFlow.run(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.region_hk).performClick();
        AppFlow.run(1);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText("51234567");
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        AppFlow.run(1);

        Intent toCaptcha = AppFlow.nextStarted();
        assertEquals(CaptchaActivity.class.getName(), toCaptcha.getComponent().getClassName());
        Activity captcha = Robolectric.buildActivity(CaptchaActivity.class, toCaptcha).setup().get();
        AppFlow.run(1);
        WebView web = find(captcha.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/page/captcha.html", url);
        // The user answers the page's question; its script checks the answer with the server and
        // hands the ticket to the app's bridge.
        String page = read(url);
        Matcher question = Pattern.compile("data-challenge=\"(\\w+)\"><label>(\\d+) \\+ (\\d+) = \\?").matcher(page);
        assertTrue(page, question.find());
        int answer = Integer.parseInt(question.group(2)) + Integer.parseInt(question.group(3));
        String ticket = read(server.url() + "/captcha/verify?challenge=" + question.group(1) + "&answer=" + answer);
        ((JsBridge) shadowOf(web).getJavascriptInterface("app")).mddCaptchaSuccess(ticket);
        AppFlow.run(1);
        assertTrue(captcha.isFinishing());
        shadowOf(login).receiveResult(toCaptcha, shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        AppFlow.run(4);

        String code = server.sentCode("51234567");
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_code)).setText(code);
        AppFlow.run(3);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("51234567", UserSession.getInstance().getUser().getNum());
    }

    @Test
    public void declinedConsentOpensTheExperienceModeAndAgreeingGoesHome() throws Exception {
        AppFlow.online();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppFlow.run(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        Activity experience = AppFlow.openStarted(ExperienceModeActivity.class);
        AppFlow.run(3);
        assertTrue(UserSession.isVisitorMode());
        assertTrue(AppFlow.texts(experience.getWindow().getDecorView()).toString(),
                AppFlow.texts(experience.getWindow().getDecorView()).contains("城市之光"));

        experience.findViewById(R.id.tvConfirm).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void minesHistoryRowOpensTheWatchHistory() throws Exception {
        Activity home = mine();
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        AppFlow.run(2);
        assertTrue(AppFlow.texts(home.findViewById(R.id.recycle_history)).toString(),
                AppFlow.texts(home.findViewById(R.id.recycle_history)).contains("重返十八歲 - 2"));
        home.findViewById(R.id.rl_history_record).performClick();
        AppFlow.run(1);
        Activity history = AppFlow.openStarted(HKViewingHistoryActivity.class);
        AppFlow.clickable(history.getWindow().getDecorView(), "短剧").performClick();
        AppFlow.run(2);
        List<String> shown = AppFlow.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("重返十八歲")));
    }

    private static Activity mine() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        return home;
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
