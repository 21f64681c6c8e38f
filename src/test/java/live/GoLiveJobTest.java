package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.dialog.live.LiveAudienceMgrDialog;
import com.veldato.maiduidui.view.BottomTabBar;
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
 * Going live: mine's 我要開播 menu entry (the server's live/push route) asks the server whether the
 * member may go live (userLiveApi/live/liveAuth). A certified member gets the anchor's room with
 * its camera preview and preview page (PreLiveFragment; he has allowed the camera, microphone and
 * media); he types the title, taps start, picks 直接开播 in the share tips, and the room is opened at the
 * server (userLiveApi/live/openLive) with his title: the page turns into the anchor's live room,
 * its heat and air time running, and pushes (the LiteAV pusher stand-in sends nothing). Closing it
 * (back, 是否结束直播, 确定) closes the room at the server (userLiveApi/live/closeLive) and shows the
 * end page with the figures of its answer. From 本场榜 the anchor opens a member's card, whose 管理
 * mutes him (userLiveApi/anchorManage/setForbid); the card opened again shows him muted; made a
 * manager (userLiveApi/anchorManage/setManager), his card carries the 房管 badge. For a
 * member who is not certified see GoLiveRefusedTest.
 */
@RunWith(FreshAppRunner.class)
public class GoLiveJobTest {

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
    public void aCertifiedMemberGoesLiveWithHisTitle() throws Exception {
        Activity room = goLive(server);

        assertEquals("周末一起看港剧", server.openedLive("13800000021"));
        // the room pushes to the address the server gave (the pusher stand-in sends nothing)
        assertTrue(((app.live2.LiveRoom) ((LiveRoomActivity) room).getRoomManager()).pusher.isPushing());
        List<String> texts = AppFlow.texts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("热度:0") && texts.contains("系统提示：请文明发言，理性互动"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("00:00:\\d\\d") && !t.equals("00:00:00")));
    }

    @Test
    public void theAnchorClosesHisLiveAndSeesItsEndPage() throws Exception {
        Activity room = goLive(server);
        // Back while live asks, as the exit button does, whether to end the live.
        room.onBackPressed();
        AppFlow.run(1);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(confirm).contains("是否结束直播"));
        AppFlow.clickable(confirm, "确定").performClick();
        AppFlow.run(3);

        assertNull(server.openedLive("13800000021"));
        // the end page: the anchor and the live's figures from closeLive's answer
        List<String> texts = AppFlow.texts(room.findViewById(R.id.pro_live_content));
        assertTrue(texts.toString(), texts.containsAll(List.of("麦友1001", "本场观看人数", "0", "本场时长")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("00:00:\\d\\d")));
    }

    @Test
    public void theAnchorMutesAViewerFromHisCard() throws Exception {
        Activity room = goLive(server);
        // 本场榜 (the ranks' first page): 追剧达人's card, whose 管理 opens the management dialog
        room.findViewById(R.id.img_noble_enter_bg).performClick();
        AppFlow.run(3);
        View stars = null;
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveAudienceMgrDialog) {
                ViewPager pages = f.getView().findViewById(R.id.viewpager);
                stars = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
            }
        }
        AppFlow.clickable(stars, "追剧达人").performClick();
        AppFlow.run(3);
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理").performClick();
        AppFlow.run(2);
        View manage = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(manage).containsAll(List.of("设为管理员", "禁言", "踢出房间", "拉黑")));
        AppFlow.clickable(manage, "禁言").performClick();
        AppFlow.run(1);
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppFlow.run(2);
        // userLiveApi/anchorManage/setForbid, kept by the server (the sample's m2002)
        assertEquals(1, server.livePermission("13800000021", "m2002", "isForbid"));

        // The card opened again (a second later: its click throttle) shows him muted.
        Thread.sleep(1100);
        AppFlow.clickable(stars, "追剧达人").performClick();
        AppFlow.run(3);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, card.findViewById(R.id.iv_manager_category).getVisibility());
        AppFlow.clickable(card, "管理").performClick();
        AppFlow.run(2);
        manage = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(manage).contains("解除禁言"));

        // 设为管理员 (userLiveApi/anchorManage/setManager); his card opened again carries the 房管 badge
        AppFlow.clickable(manage, "设为管理员").performClick();
        AppFlow.run(1);
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppFlow.run(2);
        assertEquals(1, server.livePermission("13800000021", "m2002", "isManager"));
        Thread.sleep(1100);
        AppFlow.clickable(stars, "追剧达人").performClick();
        AppFlow.run(3);
        ImageView badge = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.iv_manager_category);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.ic_fangguan, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** The certified member goes live (mine's 我要開播) with his title; returns the room. */
    static Activity goLive(AppServer server) throws Exception {
        Activity home = logIn(server, "13800000021");
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我要開播").performClick();
        AppFlow.run(2);
        Intent intent = AppFlow.nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        // He allowed the camera, microphone and media when the system asked, on an earlier visit.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        AppFlow.run(3);

        ((EditText) visible(room.getWindow().getDecorView(), R.id.et_live_title)).setText("周末一起看港剧");
        visible(room.getWindow().getDecorView(), R.id.btn_start_live).performClick();
        AppFlow.run(1);
        assertNull(server.openedLive("13800000021"));
        AppFlow.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接开播").performClick();
        AppFlow.run(10);
        return room;
    }

    static Activity logIn(AppServer server, String phone) throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, phone);
        AppFlow.run(2);
        while (AppFlow.nextStarted() != null) {
            // what home started before
        }
        return home;
    }

    /** The first visible view with the id (the room holds a portrait and a hidden landscape preview). */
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
