/*
 * These are Robolectric tests of a logged-in viewer in the sample live room. Each test gets its
 * own AppServer, and the app is pointed at it through a system property before any activity is
 * built. openRoom logs the viewer in and then opens the room. Taps are replayed on real views and
 * dialogs, and AppFlow.run lets posted work and server replies settle. Each test then checks one
 * of three things: the texts on screen, the next activity intent started, or what the server
 * recorded for the viewer's phone number.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.util5.ClickThrottle;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.SelectFriendToShareActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.LiveMorePanelView;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * A logged-in viewer in the sample room (home's live card): sends a gift, which lowers his purse,
 * and is offered the recharge when the purse is too small for the next; opens the anchor's card
 * and from it the noble rights; opens the anchor's fan club, whose joining his purse can't pay, so
 * he is sent to top up; shares the room from the more panel with a friend, whose chat then shows the
 * room's card; opens the room's ranks;
 * opens the PK button's records and its list of anchors to invite; reports the anchor from his card.
 */
@RunWith(FreshAppRunner.class)
public class LiveRoomViewerJobTest {

    /**
     * A new server for every test, started in startServer and stopped in stopServer, so reports,
     * follows and purse changes from one test never reach another.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // This is set before openRoom builds any activity, so every screen the test opens talks to
        // this test's server.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSentGiftLowersThePurseAndTooSmallAPurseOffersTheRecharge() throws Exception {
        Activity room = openRoom(server);
        View panel = room.findViewById(R.id.v_live_room_gift_giving);
        // The gift panel stays GONE until the gift button is tapped, so the texts read below come
        // from the opened panel.
        assertEquals(View.GONE, panel.getVisibility());
        room.findViewById(R.id.img_gift_select).performClick();
        AppFlow.run(2);
        List<String> shown = AppFlow.texts(panel);
        // The last entry, 100, is the viewer's purse before any gift, which the next two steps
        // spend against.
        assertTrue(shown.toString(), shown.containsAll(List.of("小心心", "10堆币", "棒棒糖", "30堆币", "跑车", "520堆币", "100")));

        AppFlow.clickable(panel, "棒棒糖").performClick();
        panel.findViewById(R.id.tv_giving).performClick();
        AppFlow.run(3);
        // The lollipop costs 30, so the purse drops from 100 to 70 once the send has gone through
        // the server.
        assertTrue(AppFlow.texts(panel).toString(), AppFlow.texts(panel).contains("70"));
        // One gift gives one row with its count, not one for its send start and one for its batch.
        List<String> messages = AppFlow.texts(room.findViewById(R.id.messageRecycleView));
        // Counting with frequency catches a message shown twice, which contains alone would miss.
        assertEquals(messages.toString(), 1, Collections.frequency(messages, "_麦友1001 赠送了 1个棒棒糖"));

        AppFlow.clickable(panel, "跑车").performClick();
        panel.findViewById(R.id.tv_giving).performClick();
        AppFlow.run(2);
        List<String> recharge = AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The sports car costs 520 and the purse now holds 70, so the dialog must name the gap:
        // 520 - 70 = 450.
        assertTrue(recharge.toString(), recharge.contains("还差450堆币可赠送跑车"));
    }

    @Test
    public void theAnchorsCardLeadsToTheNobleRights() throws Exception {
        Activity room = openRoom(server);
        // Tapping the room's head opens the anchor's card as a dialog, and the latest dialog is
        // read as that card.
        room.findViewById(R.id.layoutRoomHead).performClick();
        AppFlow.run(2);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = AppFlow.texts(card);
        assertTrue(shown.toString(), shown.containsAll(List.of("影视小编", "粉丝 1.2k", "关注 12", "影视解说")));

        AppFlow.clickable(card, "成为贵族").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        // Only the intent is checked here; the rights page is then built from it by hand, since
        // nothing starts activities in these tests.
        assertEquals(AllNobleRightActivity.class.getName(), next.getComponent().getClassName());
        Activity rights = Robolectric.buildActivity(AllNobleRightActivity.class, next).setup().get();
        AppFlow.run(3);
        shown = AppFlow.texts(rights.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("贵族特权", "贵族·青铜特权", "进场特效", "贵族勋章", "青铜", "白银")));
    }

    @Test
    public void aReasonTappedOnTheAnchorsCardReportsHim() throws Exception {
        Activity room = openRoom(server);
        room.findViewById(R.id.layoutRoomHead).performClick();
        AppFlow.run(2);
        // The report entry on the card opens a second dialog of reasons, which becomes the latest
        // dialog.
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        AppFlow.run(1);
        View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(reasons).containsAll(List.of("色情低俗", "谩骂攻击", "广告", "政治敏感")));
        AppFlow.clickable(reasons, "谩骂攻击").performClick();
        AppFlow.run(2);
        // userLiveApi/audienceManage/reportUser: the anchor (sample m2001) with the reason's type
        assertEquals(List.of("m2001:2"), server.liveReports("13800000001"));
    }

    @Test
    public void theFanClubsJoiningBeyondThePurseSendsTheViewerToTopUp() throws Exception {
        Activity room = openRoom(server);
        room.findViewById(R.id.layout_top_fans).performClick();
        // The fans area at the top of the room opens the fan club as a dialog.
        AppFlow.run(2);
        Dialog club = ShadowDialog.getLatestDialog();
        List<String> shown = AppFlow.texts(club.getWindow().getDecorView());
        // Joining costs 200, shown on the button, which the viewer's purse can't cover.
        assertTrue(shown.toString(), shown.containsAll(List.of("影视小编的粉丝团", "小编团", "36", "打赏200堆币加入")));

        club.findViewById(R.id.ll_join_in).performClick();
        AppFlow.run(2);
        // Joining beyond the purse brings up a dialog whose recharge button leads to the top-up
        // page.
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(TopUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theMorePanelSharesTheRoomWithAFriend() throws Exception {
        Activity room = openRoom(server);
        View root = room.getWindow().getDecorView();
        // The viewer follows the anchor, who becomes a friend to share with.
        room.findViewById(R.id.img_top_follow_liver).performClick();
        AppFlow.run(2);
        room.findViewById(R.id.layout_live_more).performClick();
        AppFlow.run(1);
        AppFlow.clickable(root, "分享").performClick();
        AppFlow.run(1);
        // The share sheet shows on the room's own window, not in a dialog, so the room's root is
        // searched.
        assertTrue(AppFlow.texts(root).containsAll(List.of("站内好友", "微信", "朋友圈", "QQ", "QQ空间", "微博")));
        AppFlow.clickable(root, "站内好友").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(SelectFriendToShareActivity.class.getName(), next.getComponent().getClassName());
        Activity friends = Robolectric.buildActivity(SelectFriendToShareActivity.class, next).setup().get();
        AppFlow.run(3);
        AppFlow.clickable(friends.getWindow().getDecorView(), "影视小编").performClick();
        AppFlow.run(1);
        // The top bar's right button sends the share to the ticked friend; a finishing page and
        // the success toast show the send went through.
        friends.findViewById(R.id.topbar_right_textview).performClick();
        AppFlow.run(3);
        assertTrue(friends.isFinishing());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("发送成功"));

        // Back on home, mine -> 我的消息 -> his chat shows the room's card, which opens the room.
        room.finish();
        AppFlow.run(1);
        // Home was opened inside openRoom and isn't held here, so it is found among the resumed
        // activities once the room has finished; get fails the test if none is resumed.
        Activity home = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof MainHomeActivity).findFirst().get();
        ((BottomTabBar) home.findViewById(R.id.bottom_tab_bar)).findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Activity messages = AppFlow.openStarted(MineMsgActivity.class);
        AppFlow.run(2);
        // A chat opens at most once a second of wall-clock time after the last tap (ClickThrottle).
        Thread.sleep(1100);
        AppFlow.clickable(messages.getWindow().getDecorView(), "影视小编").performClick();
        AppFlow.run(1);
        Activity chat = AppFlow.openStarted(ChatDetailActivity.class);
        AppFlow.run(2);
        // The shared room card is found in the chat's message list by its heading text.
        View card = AppFlow.clickable(chat.findViewById(R.id.pull), "我给你分享了一个直播");
        assertTrue(AppFlow.texts(card).toString(), AppFlow.texts(card).contains("今晚一起追剧"));
        card.performClick();
        AppFlow.run(1);
        // The card opens the room again; only the started intent's class is checked.
        assertEquals(LiveRoomActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMorePanelTappedOpenAgainWhileSlidingOutShows() throws Exception {
        Activity room = openRoom(server);
        // The panel slides as on a device: a frame drawn moves it, and an ended slide reports
        // through the main looper.
        ShadowView.setUseRealViewAnimations(true);
        // The first tap opens the more panel, which the next assertion sees as shown.
        room.findViewById(R.id.layout_live_more).performClick();
        AppFlow.run(1);
        LiveMorePanelView panel = AppFlow.firstOf(room.getWindow().getDecorView(), LiveMorePanelView.class);
        assertTrue(panel.isShown());
        // A tap outside slides the panel out; the more button, tapped again a frame later, opens
        // it again.
        Thread.sleep(ClickThrottle.MIN_CLICK_INTERVAL + 100);
        // Sleeping past the throttle interval, with a 100 ms margin, keeps the outside tap from
        // being dropped as too soon after the opening tap.
        panel.performClick();
        // Drawing one frame onto a 1x1 bitmap moves the slide-out by a single frame, so the
        // reopening tap lands while the panel is still sliding.
        panel.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        room.findViewById(R.id.layout_live_more).performClick();
        AppFlow.run(0.1);
        // The panel must still be shown after the slide-out has ended and reported, so the earlier
        // slide doesn't hide the reopened panel.
        assertTrue(panel.isShown());
    }

    @Test
    public void theRanksListTheStarGiversTheNoblesAndTheAudience() throws Exception {
        Activity room = openRoom(server);
        room.findViewById(R.id.img_noble_enter_bg).performClick();
        AppFlow.run(3);
        LiveAudienceMgrDialog ranks = null;
        // The ranks open as a fragment dialog, not a ShadowDialog, so it is looked up among the
        // room's fragments; if more than one matches, the last is kept.
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveAudienceMgrDialog) {
                ranks = (LiveAudienceMgrDialog) f;
            }
        }
        assertNotNull(ranks);
        ViewPager pages = ranks.getView().findViewById(R.id.viewpager);
        // There is one page for each of the three tabs checked next.
        assertEquals(3, pages.getAdapter().getCount());
        List<String> tabs = AppFlow.texts(ranks.getView().findViewById(R.id.tabs));
        assertTrue(tabs.toString(), tabs.containsAll(List.of("本场榜", "贵族", "在线观众")));
        // 本场榜: this round's star givers; 贵族: the nobles online; 在线观众: the viewer himself.
        assertTrue(page(pages, 0).toString(), page(pages, 0).containsAll(List.of("追剧达人", "1.3k 星光")));
        assertTrue(page(pages, 1).toString(), page(pages, 1).containsAll(List.of("成为贵族，尊享豪华特权", "追剧达人")));
        assertTrue(page(pages, 2).toString(), page(pages, 2).containsAll(List.of("麦友1001", "观众")));
    }

    @Test
    public void thePkButtonOpensThePkRecordsAndTheAnchorsToInvite() throws Exception {
        Activity room = openRoom(server);
        View pk = room.findViewById(R.id.img_to_pk);
        // The button must be on screen for the viewer before it is tapped.
        assertTrue(pk.isShown());
        pk.performClick();
        AppFlow.run(1);
        Dialog launch = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(launch.getWindow().getDecorView()).containsAll(List.of("邀请PK", "PK记录")));
        // PK记录: the records of the member himself (userLiveApi/livepk/pkhistory); the viewer held none.
        AppFlow.clickable(launch.getWindow().getDecorView(), "PK记录").performClick();
        AppFlow.run(2);
        View records = room.findViewById(R.id.live_pk_history_popup_view);
        assertTrue(records.isShown());
        // With no records, the history view shows its empty-state view.
        assertTrue(records.findViewById(R.id.no_data_view).isShown());

        // The throttle would drop a second tap on the PK button this soon after the first, so the
        // test waits past its interval.
        Thread.sleep(ClickThrottle.MIN_CLICK_INTERVAL + 100);
        pk.performClick();
        AppFlow.run(1);
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请PK").performClick();
        AppFlow.run(1);
        // Inviting asks for confirmation first; only after it does the anchor list load.
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppFlow.run(2);
        // 邀请主播PK lists the anchors live elsewhere (userLiveApi/liveAnchor/pkMemberList).
        List<String> anchors = AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(anchors.toString(), anchors.containsAll(List.of("邀请主播PK", "美食小当家")));
    }

    private static List<String> page(ViewPager pages, int index) throws InterruptedException {
        // Selecting the page and running the looper lets its fragment build its view. Then the
        // texts are read from the fragment the adapter returns for that index.
        pages.setCurrentItem(index);
        AppFlow.run(1);
        return AppFlow.texts(((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView());
    }

    /** A member logs in (mine -> log in) and opens the live card on home: the sample room. */
    static Activity openRoom(AppServer server) throws InterruptedException {
        // openRoom is also used by LivePlaybackJobTest. It always logs in the same member, whose
        // phone number is the key for server.liveReports.
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // The login screen is the intent that tapping the name just started.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        // The empty loop drains every pending started intent, so the nextStarted after the card
        // tap returns the room's intent and not an earlier one.
        while (AppFlow.nextStarted() != null) {
            // what home started before (its permission request)
        }
        // visible only finds the card through a chain of VISIBLE views, so a hidden copy under
        // another tab is skipped. A null here ends the test with a NullPointerException.
        visible(home.getWindow().getDecorView(), R.id.layout_member_live).performClick();
        Intent next = AppFlow.nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        Activity room = Robolectric.buildActivity(LiveRoomActivity.class, next).setup().get();
        // Five looper runs give the room time to enter at the server and draw its anchor and heat
        // before callers read them.
        AppFlow.run(5);
        return room;
    }

    /**
     * visible searches depth first and returns the first view with the id. A view that is
     * INVISIBLE or GONE cuts off its whole branch, including itself, and null means no visible
     * match.
     */
    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
