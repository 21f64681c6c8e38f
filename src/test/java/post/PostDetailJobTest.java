package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.fragment.PostDetailFragment;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * A post's page and menus, for a logged-in member (麦友1001, the author of 求第4集更新) who opens a
 * topic from home and taps a post: the like and the replies, a reply to a reply, a reply's like,
 * his reply deleted from its long-press menu, and the post's more menu (report, edit, delete). The
 * like, the popup's send and the menus are throttled on the wall clock, so the tests give each tap
 * a moment.
 */
@RunWith(FreshAppRunner.class)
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

    /** Home, the member logged in, the topic 城市之光讨论区 opened from home; returns its page. */
    private Activity openTopic() throws Exception {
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
        Activity topic = AppFlow.openStarted(TopicMainActivity.class);
        AppFlow.run(5);
        return topic;
    }

    /** The post of that title tapped in the topic's list; returns its page, the replies loaded. */
    private static Activity openPost(Activity topic, String title) throws Exception {
        AppFlow.clickable(topic.getWindow().getDecorView(), title).performClick();
        AppFlow.run(1);
        Activity page = AppFlow.openStarted(NewPostDetailActivity.class);
        AppFlow.run(5);
        return page;
    }

    /** The page's list scrolled to its end (the replies are under the post). */
    private static RecyclerView replies(Activity page) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.pull)).getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        return list;
    }

    /** The list's row that holds the view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The reply popup's text written (a moment, as the popup drops a quick send) and sent. */
    private static void send(Activity page, String text) throws Exception {
        View decor = page.getWindow().getDecorView();
        ((EditText) decor.findViewById(R.id.et_content)).setText(text);
        AppFlow.run(10);
        decor.findViewById(R.id.tv_send).performClick();
        AppFlow.run(3);
    }

    /** The entry of the menu last shown (cell.PostMorePopup, cell.CommentMorePopup) tapped. */
    private static void menu(String entry) throws Exception {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        AppFlow.clickable(menu.getContentView(), entry).performClick();
        AppFlow.run(1);
    }

    @Test
    public void aLikeAndAReplyOnAPostsPageAreKept() throws Exception {
        Activity topic = openTopic();
        View post = AppFlow.clickable(topic.getWindow().getDecorView(), "第3集太好哭了");
        post.performClick();
        AppFlow.run(1);
        Activity page = AppFlow.openStarted(NewPostDetailActivity.class);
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

        RecyclerView list = replies(page);
        texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("同感，这段演得真好。"));
        assertTrue(texts.toString(), texts.contains("影视小编"));

        // The reply bar opens the reply popup; the reply is written and sent.
        page.findViewById(R.id.view_bottom_edit).performClick();
        AppFlow.run(1);
        send(page, "我也哭了");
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
        texts = AppFlow.texts(replies(again));
        assertTrue(texts.toString(), texts.contains("我也哭了"));
        assertTrue(texts.toString(), texts.contains("同感，这段演得真好。"));

        // The topic opened again lists the post with its like (api/topic/listPostOrderAndFilter.action).
        topic.finish();
        Activity topicAgain = Robolectric.buildActivity(TopicMainActivity.class, topic.getIntent()).setup().get();
        AppFlow.run(5);
        texts = AppFlow.texts(rowOf(AppFlow.findText(topicAgain.getWindow().getDecorView(), "第3集太好哭了")));
        assertTrue(texts.toString(), texts.contains("26"));
    }

    /**
     * 精选 lists the replies by api/reply/listPostFirstReply.action's postCommentFilterType 1 (热门),
     * the most liked first, 全部 (0) the newest first: 同感 (2 likes), then the member's two replies,
     * the later one liked.
     */
    @Test
    public void choiceListsTheMostLikedRepliesFirst() throws Exception {
        Activity page = openPost(openTopic(), "第3集太好哭了");
        page.findViewById(R.id.view_bottom_edit).performClick();
        AppFlow.run(1);
        send(page, "先写的");
        Thread.sleep(1500);
        page.findViewById(R.id.view_bottom_edit).performClick();
        AppFlow.run(1);
        send(page, "后写的");
        View later = rowOf(AppFlow.findText(replies(page), "后写的"));
        Thread.sleep(1500);
        later.findViewById(R.id.likeLayout).performClick();
        AppFlow.run(3);

        assertEquals(List.of("同感，这段演得真好。", "后写的", "先写的"), tab(page, "精选"));
        assertEquals(List.of("后写的", "先写的", "同感，这段演得真好。"), tab(page, "全部"));
    }

    /** The replies' tab tapped (the list scrolled from its top until the tab shows); the replies then listed, in order. */
    private static List<String> tab(Activity page, String name) throws Exception {
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.pull)).getRefreshableView();
        for (int row = 0; row < list.getAdapter().getItemCount() && AppFlow.findText(list, name) == null; row++) {
            list.scrollToPosition(row);
            AppFlow.run(1);
        }
        AppFlow.clickable(list, name).performClick();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(replies(page));
        texts.retainAll(List.of("同感，这段演得真好。", "先写的", "后写的"));
        return texts;
    }

    /**
     * A reply's 回复 answers it (api/postComment/replyComment.action with its uuid), and the answer
     * is answered in turn; both show under the reply. Opened again, the page offers 展开2条回复,
     * which lists them (api/reply/listPostSecondReply.action).
     */
    @Test
    public void aReplyToAReplyShowsUnderIt() throws Exception {
        Activity page = openPost(openTopic(), "第3集太好哭了");
        RecyclerView list = replies(page);
        Thread.sleep(1500);
        rowOf(AppFlow.findText(list, "同感，这段演得真好。")).findViewById(R.id.text_to_reply).performClick();
        AppFlow.run(1);
        send(page, "我也觉得");
        Thread.sleep(1500);
        rowOf(AppFlow.findText(list, "回复 影视小编 : 我也觉得")).findViewById(R.id.text_to_reply).performClick();
        AppFlow.run(1);
        send(page, "第4集更好");
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("回复 麦友1001 : 第4集更好"));
        page.finish();

        Activity again = Robolectric.buildActivity(NewPostDetailActivity.class, page.getIntent()).setup().get();
        AppFlow.run(5);
        list = replies(again);
        AppFlow.clickable(list, "展开2条回复").performClick();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(replies(again));
        assertTrue(texts.toString(), texts.contains("回复 影视小编 : 我也觉得"));
        assertTrue(texts.toString(), texts.contains("回复 麦友1001 : 第4集更好"));
    }

    /** A reply's like is posted (api/postComment/like.action) and kept: 3 likes, also opened again. */
    @Test
    public void aReplysLikeIsKept() throws Exception {
        Activity page = openPost(openTopic(), "第3集太好哭了");
        View reply = rowOf(AppFlow.findText(replies(page), "同感，这段演得真好。"));
        Thread.sleep(1500);
        reply.findViewById(R.id.likeLayout).performClick();
        AppFlow.run(3);
        assertEquals("3", ((TextView) reply.findViewById(R.id.textGood)).getText().toString());
        page.finish();

        Activity again = Robolectric.buildActivity(NewPostDetailActivity.class, page.getIntent()).setup().get();
        AppFlow.run(5);
        reply = rowOf(AppFlow.findText(replies(again), "同感，这段演得真好。"));
        assertEquals("3", ((TextView) reply.findViewById(R.id.textGood)).getText().toString());
    }

    /** The member's own reply, long-pressed, offers 删除; confirmed, it is deleted at the server. */
    @Test
    public void ownReplyDeletedFromItsMenu() throws Exception {
        Activity page = openPost(openTopic(), "第3集太好哭了");
        page.findViewById(R.id.view_bottom_edit).performClick();
        AppFlow.run(1);
        send(page, "说错了");
        Thread.sleep(1500);
        RecyclerView list = replies(page);
        rowOf(AppFlow.findText(list, "说错了")).performLongClick();
        AppFlow.run(1);
        menu("删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(3);
        assertFalse(AppFlow.texts(list).contains("说错了"));
        page.finish();

        Activity again = Robolectric.buildActivity(NewPostDetailActivity.class, page.getIntent()).setup().get();
        AppFlow.run(5);
        List<String> texts = AppFlow.texts(replies(again));
        assertTrue(texts.toString(), texts.contains("同感，这段演得真好。"));
        assertFalse(texts.toString(), texts.contains("说错了"));
    }

    /** Another's post: its more menu's 举报 opens the reasons; 广告, confirmed, is posted and kept. */
    @Test
    public void aPostReportedFromItsMenu() throws Exception {
        FragmentActivity page = (FragmentActivity) openPost(openTopic(), "第3集太好哭了");
        Thread.sleep(1500);
        page.findViewById(R.id.iv_top_more).performClick();
        AppFlow.run(1);
        menu("举报");
        AppFlow.run(1);
        PostDetailFragment post = (PostDetailFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostDetailFragment).findFirst().get();
        DialogFragment reasons = (DialogFragment) post.getChildFragmentManager().findFragmentByTag("base_bottom_dialog");
        View dialog = reasons.getDialog().getWindow().getDecorView();
        AppFlow.clickable(dialog, "广告").performClick();
        dialog.findViewById(R.id.btnConfirm).performClick();
        AppFlow.run(3);
        assertTrue(server.requests("13800000001").toString(), server.requests("13800000001").get(0).startsWith("举报帖子 p1 "));
    }

    /** The member's own post: its more menu's 编辑 opens the editor with it; the change is kept. */
    @Test
    public void ownPostEditedFromItsMenu() throws Exception {
        Activity topic = openTopic();
        Activity page = openPost(topic, "求第4集更新");
        Thread.sleep(1500);
        page.findViewById(R.id.iv_top_more).performClick();
        AppFlow.run(1);
        menu("编辑");
        Activity editor = AppFlow.openStarted(SendPostActivity.class);
        AppFlow.run(2);
        EditText text = editor.findViewById(R.id.et_content);
        assertEquals("什么时候更新？", text.getText().toString());
        text.setText("第4集什么时候更新？");
        AppFlow.run(10);
        AppFlow.clickable(editor.getWindow().getDecorView(), "发布").performClick();
        AppFlow.run(3);
        assertTrue(editor.isFinishing());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("修改成功"));
        page.finish();

        List<String> texts = AppFlow.texts(openPost(topic, "求第4集更新").getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第4集什么时候更新？"));
    }

    /** A topic row's more button on the member's own post: 删除, confirmed, takes it off the topic. */
    @Test
    public void ownPostDeletedFromTheTopicsList() throws Exception {
        Activity topic = openTopic();
        View row = rowOf(AppFlow.findText(topic.getWindow().getDecorView(), "求第4集更新"));
        Thread.sleep(1500);
        row.findViewById(R.id.icon_more).performClick();
        AppFlow.run(1);
        menu("删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(3);
        assertFalse(AppFlow.texts(topic.getWindow().getDecorView()).contains("求第4集更新"));

        topic.finish();
        Activity again = Robolectric.buildActivity(TopicMainActivity.class, topic.getIntent()).setup().get();
        AppFlow.run(5);
        List<String> texts = AppFlow.texts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        assertFalse(texts.toString(), texts.contains("求第4集更新"));
    }

    private static int likeIcon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }
}
