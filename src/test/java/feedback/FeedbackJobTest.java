/*
 * One test drives the whole job in order: it opens "mine", logs in through the name tap, opens the
 * feedback page from the menu, types a text and submits it. It then checks three results: the
 * server's record of feedback for that phone, the latest toast and the page's finishing state.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.FeedbackActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;

/**
 * The feedback job: a logged-in user taps 问题反馈 (shown 問題反饋) in the menu of "mine", writes the
 * feedback and submits it; the server keeps the text, and the page thanks the user and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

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
    public void sentFeedbackIsKeptAndThePageCloses() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        // The menu item is matched by the text the menu shows, which differs in script from the
        // page title checked below.
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "問題反饋").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        AppFlow.run(1);
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("问题反馈"));

        String text = "第2集的字幕比声音慢了两秒";
        ((EditText) page.findViewById(R.id.et_content)).setText(text);
        View submit = page.findViewById(R.id.btn_submit);
        // The submit button must be clickable once the content field holds text.
        assertTrue(submit.isClickable());
        submit.performClick();
        AppFlow.run(3);

        // singletonList demands that the server kept exactly one entry for this phone, equal to
        // the typed text.
        assertEquals(Collections.singletonList(text), server.feedback("13800000001"));
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("堆仔已收到你的反馈"));
        // isFinishing is true once finish() has been called, even though the activity has not been
        // destroyed yet.
        assertTrue(page.isFinishing());
    }
}
