package comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The comment job: a logged-in user opens a video from home, its 讨论 tab lists the video's
 * comments from the server, and a comment written in the comment popup and sent shows in the list.
 * A comment's like and the member's own comment deleted (its long-press menu) hold when the page
 * is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentJobTest {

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
    public void aSentCommentShowsInTheVideosDiscussion() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertNotNull(intent);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);

        // The head's 讨论 tab: the video's newest comment from the sample.
        AppFlow.clickable(page.getWindow().getDecorView(), "讨论").performClick();
        AppFlow.run(5);
        View discussion = page.videoCommentFragment.getView();
        View list = discussion.findViewById(R.id.detail_recyclerview);
        List<String> texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("每周五更新两集。"));

        // The comment bar opens the comment popup; the text is written and sent.
        discussion.findViewById(R.id.text_send_post).performClick();
        AppFlow.run(1);
        View decor = page.getWindow().getDecorView();
        EditText input = decor.findViewById(R.id.et_content);
        assertNotNull(input);
        input.setText("好看，再刷一遍");
        AppFlow.run(1);
        decor.findViewById(R.id.tv_send).performClick();
        AppFlow.run(3);

        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("好看，再刷一遍"));
        assertTrue(texts.toString(), texts.contains("麦友1001"));

        // 影视小编's comment liked (30 to 31); the like is throttled on the wall clock.
        Thread.sleep(600);
        row(list, "每周五更新两集。").findViewById(R.id.likeLayout).performClick();
        AppFlow.run(2);
        assertEquals("31", likes(list, "每周五更新两集。"));
        // My comment, long pressed, offers 删除 (not 举报); deleted, it leaves the list.
        Thread.sleep(900);
        AppFlow.findText(list, "好看，再刷一遍").performLongClick();
        AppFlow.run(1);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse(AppFlow.texts(menu).toString(), AppFlow.texts(menu).contains("举报"));
        AppFlow.clickable(menu, "删除").performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        assertFalse(AppFlow.texts(list).contains("好看，再刷一遍"));

        // The page opened again: the like kept, the deleted comment gone.
        page.finish();
        AppFlow.run(1);
        page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);
        AppFlow.clickable(page.getWindow().getDecorView(), "讨论").performClick();
        AppFlow.run(5);
        list = page.videoCommentFragment.getView().findViewById(R.id.detail_recyclerview);
        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("每周五更新两集。"));
        assertFalse(texts.toString(), texts.contains("好看，再刷一遍"));
        assertEquals("31", likes(list, "每周五更新两集。"));
    }

    /** The list's row that shows the text (the view around it that holds a like). */
    private static View row(View list, String text) {
        View row = AppFlow.findText(list, text);
        while (row.findViewById(R.id.likeLayout) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String likes(View list, String text) {
        return ((TextView) row(list, text).findViewById(R.id.textGood)).getText().toString();
    }
}
