/*
 * End-to-end Robolectric job against a local AppServer: log in from the mine tab with a code, open
 * a video from home, send a comment from its discussion tab, then open my comments from the mine
 * menu and check the comment shows with its video's title. Each activity a click starts is built
 * by the test from the intent AppFlow.nextStarted returns.
 */
package comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MyCommentActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The my-comments job: a logged-in member comments on a video in its 讨论 tab; the mine
 * menu's 我的評論 entry opens MyCommentActivity, whose list shows the comment with the video it is on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port; its url is published through AppServer.PROPERTY
        // before any page is opened.
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Stopped after each test, so every test starts with a server of its own.
        server.stop();
    }

    @Test
    public void aVideoCommentIsListedInMyCommentsWithItsVideo() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // Logs in with the given phone number on the login page the name tap started.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        // Built with setup from the started intent, since Robolectric does not launch started
        // activities by itself.
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        AppFlow.clickable(video.getWindow().getDecorView(), "讨论").performClick();
        AppFlow.run(5);
        // The discussion fragment's send bar opens the comment popup, whose input and send button
        // are then found in the page's window.
        video.videoCommentFragment.getView().findViewById(R.id.text_send_post).performClick();
        AppFlow.run(1);
        View decor = video.getWindow().getDecorView();
        EditText input = decor.findViewById(R.id.et_content);
        input.setText("配乐很棒");
        AppFlow.run(1);
        decor.findViewById(R.id.tv_send).performClick();
        AppFlow.run(3);
        // Finishing the video page hands the flow back to home's tabs for the second half.
        video.finish();

        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的評論").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertNotNull(intent);
        // The menu entry must have started MyCommentActivity, checked by class name before that
        // page is built.
        assertEquals(MyCommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(page.findViewById(R.id.message_viewpager));
        assertTrue(texts.toString(), texts.contains("配乐很棒"));
        assertTrue(texts.toString(), texts.contains("来自视频：城市之光"));
    }
}
