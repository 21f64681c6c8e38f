package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CaptchaActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.view.BottomTabBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.AppServer;
import start.AppFlow;

/**
 * Log-in with a Hong Kong number: in the SMS log-in dialog the user picks the +852 region, types an
 * eight-digit number, agrees and asks for the code; for that region the app first opens the
 * captcha page (CaptchaActivity, route captcha), whose web view loads the captcha address of the
 * server's configuration (CAPTCHA_H5_URL); no code is sent before it. The captcha is that web
 * page's (a third-party check), so the log-in goes no further here.
 */
@RunWith(RobolectricTestRunner.class)
public class HkCaptchaJobTest {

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
    public void aHongKongNumberAsksForTheCaptchaFirst() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Intent started = AppFlow.nextStarted();
        assertEquals(LoginDialogCodeActivity.class.getName(), started.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginDialogCodeActivity.class, started).setup().get();
        AppFlow.run(1);
        login.findViewById(R.id.region_code).performClick();
        AppFlow.run(1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.region_hk).performClick();
        AppFlow.run(1);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText("61234567");
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        AppFlow.run(1);
        Intent captcha = AppFlow.nextStarted();
        assertNull(server.sentCode("61234567"));
        assertEquals(CaptchaActivity.class.getName(), captcha.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CaptchaActivity.class, captcha).setup().get();
        AppFlow.run(1);
        assertEquals(server.url() + "/captcha/index.html", ((X5WebView) page.findViewById(R.id.webView)).getUrl());
    }
}
