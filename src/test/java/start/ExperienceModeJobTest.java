package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import app.util5.LegacySpUtil;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.activity.ExperienceModeActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;

/**
 * Experience (visitor) mode: on the first start the user declines the privacy consent (不同意),
 * then in the reminder picks 仅使用基本功能; the experience page (ExperienceModeActivity) lists the
 * server's simple-watch video modules (api/module/listSimpleWatchModules) without consent stored.
 * Its 进入完整模式 button shows the consent again; agreeing stores it and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceModeJobTest {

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
    public void decliningTheConsentOpensTheExperienceModeAndAgreeingThereOpensHome() throws Exception {
        AppFlow.online();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppFlow.run(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(reminder.getWindow().getDecorView()).contains("仅使用基本功能"));
        reminder.findViewById(R.id.cancel_button).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(ExperienceModeActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ExperienceModeActivity.class, intent).setup().get();
        AppFlow.run(4);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("熱播好劇") && texts.contains("城市之光") && texts.contains("进入完整模式"));
        assertFalse(LegacySpUtil.getBooleanOrDefault("PRIVACY_AGREEMENT_DIALOG_SHOW", false));

        AppFlow.clickable(page.getWindow().getDecorView(), "进入完整模式").performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        assertTrue(LegacySpUtil.getBooleanOrDefault("PRIVACY_AGREEMENT_DIALOG_SHOW", false));
        assertEquals(MainHomeActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
