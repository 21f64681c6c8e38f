/*
 * Checks that a follow made on a member page is what mine's follow list shows, and that an
 * unfollow made there lasts. One test builds the whole chain: login, topic, member page and
 * follow, then mine's menu to MyFollowActivity, whose member list is read on its own. Activities
 * are built by hand from the intents they start. Each is finished once done, so the later taps act
 * on home, which stays on the mine tab.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The my-follows job: a logged-in member follows a topic post's author (追剧达人) on the member
 * page; mine's 我的關注 menu opens the follow page, whose member list shows the author as followed;
 * unfollowing there, confirmed, shows the follow button again, and the page opened again from mine
 * lists nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowJobTest {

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
    public void aFollowedMemberIsListedOnMyFollowsUntilUnfollowed() throws Exception {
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
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Activity member = Robolectric.buildActivity(MemberPageActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        member.findViewById(R.id.ll_follow_member).performClick();
        AppFlow.run(3);
        // Finishing the member page and the topic leaves home as the page that the next tab and
        // menu taps act on.
        member.finish();
        topic.finish();

        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的關注").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(MyFollowActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MyFollowActivity.class, intent).setup().get();
        AppFlow.run(3);
        // Only the list's texts are read, so labels elsewhere on the page cannot satisfy the
        // checks.
        View list = page.findViewById(R.id.rv_hot_ranking);
        List<String> texts = AppFlow.texts(list);
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("已关注"));

        // Tapping the followed button does not unfollow at once. It opens a confirm dialog, and
        // that dialog's confirm button is tapped next.
        AppFlow.clickable(list, "已关注").performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(3);
        texts = AppFlow.texts(list);
        // The button reading 关注 again is the unfollowed state. 已关注 contains 关注 as a substring, but
        // List.contains compares whole texts with equals, so only the plain 关注 matches.
        assertTrue(texts.toString(), texts.contains("关注"));
        page.finish();

        // Home is still on the mine tab, so its menu is tapped again without switching tabs. The
        // new page loads its list afresh from the server, where the follow was removed.
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的關注").performClick();
        AppFlow.run(1);
        page = Robolectric.buildActivity(MyFollowActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(page.findViewById(R.id.rv_hot_ranking));
        // After the confirmed unfollow, the author's name must be gone from the reloaded list.
        assertFalse(texts.toString(), texts.contains("追剧达人"));
    }
}
