/*
 * Checks the messages pages reached from mine's 我的消息 for a member who logged in with the code
 * flow, against a fresh local AppServer for each test. The helpers chain: logIn returns home on
 * mine, and openMessages builds MineMsgActivity from the intent its menu row starts. openHeader
 * then taps one header entry, asserts which activity it started, and builds it. Most tests pass
 * the page to AppFlow.runUntilShown with a text that marks loaded content, then assert on the
 * texts it returns. The last test follows a member and opens his fans list.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AtMeMsgActivity;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.CommentMsgActivity;
import com.veldato.maiduidui.activity.FansListActivity;
import com.veldato.maiduidui.activity.ForwardMsgActivity;
import com.veldato.maiduidui.activity.LikeMsgActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.UnFollowChatSessionActivity;
import com.veldato.maiduidui.activity.VoteMsgActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The messages page's interact tab, for the member who wrote the topic post 求第4集更新: its header
 * leads to the likes, forwards, replies and mentions of his posts, which the server keeps (the
 * sample members' and those the app posts); its 未关注人消息 row leads to the chats of members he does
 * not follow. The notifications tab's 投票通知 leads to the votes others gave his vote posts. A member
 * the user follows lists him among his fans.
 */
@RunWith(FreshAppRunner.class)
public class InteractionMsgJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The URL is published before any activity is built; every test opens home only after
        // this.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens home and logs in from mine; returns home (on mine). */
    private Activity logIn() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // The login activity is whatever the tap on tx_name started. logInWithCode completes the
        // code flow with this server and phone number. The nickname 麦友1001 that the replies and
        // the fans list show below belongs to this member.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        return home;
    }

    /** Logs in from mine and opens 我的消息; returns the messages page. */
    private Activity openMessages() throws Exception {
        Activity home = logIn();
        // 我的消息 is found by its text in mine's menu, so home must still be on the mine tab that
        // logIn leaves it on.
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Activity page = Robolectric.buildActivity(MineMsgActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(3);
        return page;
    }

    /** Taps one of the interact tab's header entries and opens the page it starts. */
    private <T extends Activity> Activity openHeader(Activity messages, int entry, Class<T> page) throws Exception {
        messages.findViewById(entry).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        // Checking the started class before building catches a header entry that opens the wrong
        // page. The intent is then used unchanged, so its extras reach the page.
        assertEquals(page.getName(), next.getComponent().getClassName());
        // The page is returned already set up. Callers wait for its content through
        // AppFlow.runUntilShown.
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void aLikeOfMyPostShowsInLikesAndOpensThePost() throws Exception {
        // layout_menu_1 to layout_menu_4 are, in order, the likes, forwards, replies and mentions
        // entries. Each is paired with the activity class asserted here and in the tests below.
        Activity likes = openHeader(openMessages(), R.id.layout_menu_1, LikeMsgActivity.class);
        // The list fills after a server call, so the test waits for the liker's name, with a bound
        // of 10, before checking the row's texts.
        List<String> texts = AppFlow.runUntilShown(likes, "追剧达人", 10);
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("赞了你的帖子"));
        assertTrue(texts.toString(), texts.contains("求第4集更新"));

        // Tapping the post's title in the like row opens that post.
        AppFlow.clickable(likes.getWindow().getDecorView(), "求第4集更新").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(NewPostDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity post = Robolectric.buildActivity(NewPostDetailActivity.class, next).setup().get();
        // The post page is waited on until its body, 什么时候更新？, shows, and is then checked for its
        // title.
        texts = AppFlow.runUntilShown(post, "什么时候更新？", 10);
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
    }

    @Test
    public void aForwardOfMyPostShowsInForwards() throws Exception {
        Activity forwards = openHeader(openMessages(), R.id.layout_menu_2, ForwardMsgActivity.class);
        List<String> texts = AppFlow.runUntilShown(forwards, "追剧达人", 10);
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("转发了帖子"));
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
    }

    @Test
    public void aReplyToMyPostShowsInReplies() throws Exception {
        Activity replies = openHeader(openMessages(), R.id.layout_menu_3, CommentMsgActivity.class);
        List<String> texts = AppFlow.runUntilShown(replies, "影视小编", 10);
        assertTrue(texts.toString(), texts.contains("影视小编"));
        // The reply is matched as one whole text, with the mention of this member at its start.
        assertTrue(texts.toString(), texts.contains("@麦友1001 第4集下周五更新"));
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
    }

    @Test
    public void aMentionOfMeShowsInAtMe() throws Exception {
        Activity mentions = openHeader(openMessages(), R.id.layout_menu_4, AtMeMsgActivity.class);
        List<String> texts = AppFlow.runUntilShown(mentions, "影视小编", 10);
        assertTrue(texts.toString(), texts.contains("影视小编"));
        assertTrue(texts.toString(), texts.contains("在评论中@了你"));
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
    }

    @Test
    public void aChatOfSomeoneNotFollowedOpensFromUnfollowedMessages() throws Exception {
        Activity messages = openMessages();
        // The messages list sits inside a pull-to-refresh wrapper; getRefreshableView gives the
        // RecyclerView inside it.
        RecyclerView list = ((com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView)
                messages.findViewById(R.id.refreshable_recyclerview)).getRefreshableView();
        // The 未关注人消息 row is the list's last item. A RecyclerView only creates views for the rows
        // it lays out, so the list is scrolled there before the row is searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        AppFlow.clickable(list, "未关注人消息").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(UnFollowChatSessionActivity.class.getName(), next.getComponent().getClassName());
        Activity strangers = Robolectric.buildActivity(UnFollowChatSessionActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(strangers, "影视小编", 10);
        assertTrue(texts.toString(), texts.contains("欢迎关注影视小编"));

        // Tapping the sender's name in the session list opens the chat with him.
        AppFlow.clickable(strangers.getWindow().getDecorView(), "影视小编").performClick();
        AppFlow.run(1);
        next = AppFlow.nextStarted();
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatDetailActivity.class, next).setup().get();
        texts = AppFlow.runUntilShown(chat, "欢迎关注影视小编", 10);
        assertTrue(texts.toString(), texts.contains("欢迎关注影视小编"));
    }

    @Test
    public void votesOnMyVoteShowInVoteNotifications() throws Exception {
        Activity messages = openMessages();
        // Vote notifications sit under the 通知 tab, which must be selected before 投票通知 can be
        // found.
        AppFlow.clickable(messages.getWindow().getDecorView(), "通知").performClick();
        AppFlow.run(2);
        AppFlow.clickable(messages.getWindow().getDecorView(), "投票通知").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(VoteMsgActivity.class.getName(), next.getComponent().getClassName());
        Activity votes = Robolectric.buildActivity(VoteMsgActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(votes, "周末吃红烧肉还是白切鸡？", 10);
        assertTrue(texts.toString(), texts.contains("周末吃红烧肉还是白切鸡？"));
        // The summary row is matched as one whole text, including its count of 2 voters.
        assertTrue(texts.toString(), texts.contains("昨天有2人参与了你的投票"));
    }

    @Test
    public void aFollowedMemberListsTheFollowerAmongHisFans() throws Exception {
        Activity home = logIn();
        ((BottomTabBar) home.findViewById(R.id.bottom_tab_bar)).findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Activity member = Robolectric.buildActivity(MemberPageActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        // Following him makes the logged-in member one of his fans, which is what the fans list
        // checks.
        member.findViewById(R.id.ll_follow_member).performClick();
        AppFlow.run(3);

        // ll_fans is the member page's fans entry; here it starts FansListActivity.
        member.findViewById(R.id.ll_fans).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(FansListActivity.class.getName(), next.getComponent().getClassName());
        Activity fans = Robolectric.buildActivity(FansListActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(fans, "麦友1001", 10);
        // The list's title is the member's name, 追剧达人, followed by 的粉丝.
        assertTrue(texts.toString(), texts.contains("追剧达人的粉丝"));
        assertTrue(texts.toString(), texts.contains("麦友1001"));
    }
}
