package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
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
 * The post page job: a logged-in user opens a topic from home and taps a post; its page shows the
 * post's title, text and author and, further down, its reply from the server. The user likes the
 * post (one like more, the like shown as done) and writes a reply, listed under the post; the post
 * opened again still shows the like and the reply, kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobTest {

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
    public void aLikeAndAReplyOnAPostsPageAreKept() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        View post = AppFlow.clickable(topic.getWindow().getDecorView(), "第3集太好哭了");
        post.performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(NewPostDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NewPostDetailActivity.class, next).setup().get();
        AppFlow.run(5);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        assertTrue(texts.toString(), texts.contains("李明那段独白太好了。"));
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertEquals("25", ((TextView) page.findViewById(R.id.tv_like)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_comment)).getText().toString());

        page.findViewById(R.id.imgLike).performClick();
        AppFlow.run(3);
        assertEquals("26", ((TextView) page.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(R.drawable.ic_like_video_selected, likeIcon(page));

        // The replies are under the post: the list scrolled down shows the server's reply.
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.pull)).getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("同感，这段演得真好。"));
        assertTrue(texts.toString(), texts.contains("影视小编"));

        // The reply bar opens the reply popup; the reply is written and sent (writing takes a
        // moment: the popup drops a tap within 1.5 s of the last tap).
        page.findViewById(R.id.view_bottom_edit).performClick();
        AppFlow.run(1);
        View decor = page.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.et_content)).setText("我也哭了");
        AppFlow.run(10);
        decor.findViewById(R.id.tv_send).performClick();
        AppFlow.run(3);
        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("我也哭了"));
        assertTrue(texts.toString(), texts.contains("麦友1001"));
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_comment)).getText().toString());
        page.finish();

        // Opened again, the page has both from the server.
        post.performClick();
        AppFlow.run(1);
        Activity again = Robolectric.buildActivity(NewPostDetailActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        assertEquals("26", ((TextView) again.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(R.drawable.ic_like_post_selected, likeIcon(again));
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_comment)).getText().toString());
        list = ((PullToRefreshRecyclerView) again.findViewById(R.id.pull)).getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("我也哭了"));
        assertTrue(texts.toString(), texts.contains("同感，这段演得真好。"));
    }

    private static int likeIcon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }
}
