package danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.EditText;
import app.autoplay.DanmuController;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.util.AutoVideoPlayUtil;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.BottomTabBar;
import danmu.render.DanmuColorManager;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The danmaku job: a logged-in member plays a video full screen; the episode's danmaku from the
 * server come over the video at their second, and a danmaku written in the page's danmaku input is
 * posted, kept by the server and shown over the video.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuJobTest {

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
    public void serverDanmakuAndASentOneAreShownOverTheVideo() throws Exception {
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
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity page = controller.get();
        AppFlow.run(3);
        MddVideoView video = page.getVideoView();

        // Danmaku are shown full screen: the button asks for landscape, and the device turns.
        video.findViewById(R.id.video_full_screen).performClick();
        AppFlow.run(0.5);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        Configuration portrait = page.getResources().getConfiguration();
        Configuration landscape = new Configuration(portrait);
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = portrait.screenHeightDp;
        landscape.screenHeightDp = portrait.screenWidthDp;
        controller.configurationChange(landscape, page.getResources().getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);

        // The server's danmaku at second 12 of episode 1 comes over the video at that second. The
        // danmaku view's clock runs on the page's time and the player's progress on the wall clock,
        // so the danmaku is looked for at each step of the play (under load the two drift apart).
        DanmakuView danmakuView = video.findViewById(R.id.sv_danmaku);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 80 && !seen.contains("前方高能！"); i++) {
            AppFlow.run(0.5);
            Thread.sleep(500);
            seen.addAll(shown(danmakuView));
        }
        assertTrue(seen.toString(), seen.contains("前方高能！"));

        // The danmaku input: the text is written and sent.
        video.findViewById(R.id.send_danmu_entra_layout_landscape).performClick();
        AppFlow.run(1);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.danmu_edittext)).setText("这集太精彩了");
        input.findViewById(R.id.danmu_send_button).performClick();
        play(video, video.getPlayerProgress() + 2);

        assertTrue(server.danmakus("v1-e1").toString(), server.danmakus("v1-e1").contains("这集太精彩了"));
        assertTrue(shown(danmakuView).toString(), shown(danmakuView).contains("这集太精彩了"));
    }

    @Test
    public void anOwnedColourStaysNewAfterAColourWhoseIdItBeginsIsRecorded() {
        // The send dialog marks an owned colour new until its id is recorded: colour 11 seen
        // leaves colour 1 new.
        DanmuColorManager.saveUnlockedColorUuid(11);
        assertTrue(DanmuColorManager.isColorUuidNew(1));
    }

    @Test
    public void theAutoplayDanmuLogsCarryThePlayersSourceTag() {
        DanmuController controller = new DanmuController();
        controller.autoVideoPlayUtil = new AutoVideoPlayUtil();
        controller.autoVideoPlayUtil.sourceTag = "tag";
        assertEquals("tag", controller.getMetaData());
    }

    /**
     * Plays the page up to the given second. The player ticks its progress at most every half
     * second of wall-clock time, so each half second of the page is given as much real time.
     */
    private static void play(MddVideoView video, int second) throws InterruptedException {
        for (int i = 0; i < 80 && video.getPlayerProgress() < second; i++) {
            AppFlow.run(0.5);
            Thread.sleep(500);
        }
    }

    /** The texts of the danmaku on screen over the video. */
    private static List<String> shown(DanmakuView danmakuView) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku danmaku : danmakuView.getCurrentVisibleDanmakus().getCollection()) {
            texts.add(String.valueOf(danmaku.text));
        }
        return texts;
    }
}
