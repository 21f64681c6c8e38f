package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.SelectFriendToShareActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import app.common.ShareManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The share job: a logged-in member who follows 追剧达人 opens a video from home and taps 分享 in the
 * page's menu bar. The share panel lists the app's friends target and the third-party platforms;
 * QQ answers through the share SDK's stand-in, which can't reach it, and 微信 finds no WeChat app
 * (the page says the share went wrong). 站内好友 lists the followed member; the share sent to him
 * is kept by the server, his chat in the messages shows a shared film and the chat shows the video.
 */
@RunWith(FreshAppRunner.class)
public class ShareVideoJobTest {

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
    public void aVideoSharedToAFriendShowsInTheirChat() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        // The member follows 追剧达人 (a topic post's author) from his member page.
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Activity member = Robolectric.buildActivity(MemberPageActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        member.findViewById(R.id.ll_follow_member).performClick();
        AppFlow.run(3);
        member.finish();
        topic.finish();
        AppFlow.run(1);

        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);

        // QQ: the share SDK's stand-in answers through its callback that it can't share.
        page.findViewById(R.id.layout_vod_detail_action_share_video).performClick();
        AppFlow.run(2);
        View panel = ShareManager.getInstance().getShareDialog().getDialog().getWindow().getDecorView();
        List<String> targets = AppFlow.texts(panel);
        assertTrue(targets.toString(), targets.containsAll(List.of("站内好友", "微信", "朋友圈", "QQ", "QQ空间", "微博", "举报")));
        AppFlow.clickable(panel, "QQ").performClick();
        AppFlow.run(2);
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("抱歉分享出错，再试试吧，好东西值得跟大家分享"));
        // 微信: the device has no WeChat app, so that share goes wrong too.
        ShadowToast.reset();
        page.findViewById(R.id.layout_vod_detail_action_share_video).performClick();
        AppFlow.run(2);
        panel = ShareManager.getInstance().getShareDialog().getDialog().getWindow().getDecorView();
        AppFlow.clickable(panel, "微信").performClick();
        AppFlow.run(2);
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("抱歉分享出错，再试试吧，好东西值得跟大家分享"));

        // 站内好友: the followed member is listed; the share is sent to him.
        page.findViewById(R.id.layout_vod_detail_action_share_video).performClick();
        AppFlow.run(2);
        panel = ShareManager.getInstance().getShareDialog().getDialog().getWindow().getDecorView();
        sendToHim(panel);
        page.finish();
        AppFlow.run(1);

        // His chat in the messages shows the shared film, and the chat shows the video.
        View row = messagesRow(home);
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).contains("分享了一部影片"));
        row.performClick();
        AppFlow.run(1);
        Activity chat = AppFlow.openStarted(ChatDetailActivity.class);
        AppFlow.run(2);
        List<String> shown = AppFlow.texts(chat.findViewById(R.id.pull));
        assertTrue(shown.toString(), shown.contains("第3集什么时候更新？"));
        assertTrue(shown.toString(), shown.contains("城市之光"));
    }

    /**
     * The other kinds that a share panel's 站内好友 sends: the member follows 追剧达人 from a topic's
     * post and sends him his member page and the topic (each panel's 站内好友); the chat shows a card
     * of each, and a card tapped opens its page.
     */
    @Test
    public void aTopicAndAMemberSharedToAFriendShowAsCardsInTheChat() throws Exception {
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
        AppFlow.run(4);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Activity member = AppFlow.openStarted(MemberPageActivity.class);
        AppFlow.run(4);
        member.findViewById(R.id.ll_follow_member).performClick();
        AppFlow.run(2);
        Thread.sleep(600); // the page drops a click within 500 ms (wall clock) of the last one
        member.findViewById(R.id.iv_more).performClick();
        AppFlow.run(2);
        sendToHim(ShareManager.getInstance().getShareDialog().getDialog().getWindow().getDecorView());
        member.finish();
        AppFlow.run(1);
        topic.findViewById(R.id.img_more).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share).performClick();
        AppFlow.run(2);
        sendToHim(ShareManager.getInstance().getShareDialog().getDialog().getWindow().getDecorView());
        assertEquals(List.of("第3集什么时候更新？", "share11", "share6"), server.chat("13800000001", "m2002"));
        topic.finish();
        AppFlow.run(1);

        messagesRow(home).performClick();
        AppFlow.run(1);
        Activity chat = AppFlow.openStarted(ChatDetailActivity.class);
        AppFlow.run(2);
        View pull = chat.findViewById(R.id.pull);
        AppFlow.clickable(pull, "追剧达人").performClick();
        AppFlow.run(1);
        assertEquals(MemberPageActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        View card = AppFlow.clickable(pull, "城市之光讨论区");
        assertTrue(AppFlow.texts(card).toString(), AppFlow.texts(card).contains("聊聊城市之光"));
        card.performClick();
        AppFlow.run(1);
        assertEquals(TopicMainActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    /** The share panel's 站内好友: 追剧达人 picked and the share sent (发送成功). */
    private static void sendToHim(View panel) throws InterruptedException {
        AppFlow.clickable(panel, "站内好友").performClick();
        AppFlow.run(1);
        Activity friends = AppFlow.openStarted(SelectFriendToShareActivity.class);
        AppFlow.run(2);
        AppFlow.clickable(friends.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        friends.findViewById(R.id.topbar_right_textview).performClick();
        AppFlow.run(3);
        assertTrue(friends.isFinishing());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("发送成功"));
    }

    /** Mine -> 我的消息: the row of the chat with 追剧达人, a second after the last tap (a chat opens at most once a second, ClickThrottle). */
    private static View messagesRow(Activity home) throws InterruptedException {
        ((BottomTabBar) home.findViewById(R.id.bottom_tab_bar)).findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Activity messages = AppFlow.openStarted(MineMsgActivity.class);
        AppFlow.run(2);
        Thread.sleep(1100);
        return AppFlow.clickable(messages.getWindow().getDecorView(), "追剧达人");
    }
}
