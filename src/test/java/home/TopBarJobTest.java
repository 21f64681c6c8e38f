/*
 * Checks the top-bar buttons a home channel shows by tapping each one and naming the activity it
 * starts. homeOnChannel opens home, discards what home starts by itself, and selects a channel
 * tab. tap and started then click a button and read the next started intent. When that intent is
 * the code log-in page, started logs the visitor in against the running server and returns the
 * intent started after it, so each test sees the page past the log-in. homeOnChannel is also used
 * by the other home tests.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CantoneseSlangLibraryActivity;
import com.veldato.maiduidui.activity.DownloadVodActivity;
import com.veldato.maiduidui.activity.PlayHistoryActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The top bar's function buttons, which each channel names (funcEntrance01/02): the user opens the
 * channel and taps its button.
 */
@RunWith(FreshAppRunner.class)
public class TopBarJobTest {

    private static AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Home with the given channel open; returns home. */
    static Activity homeOnChannel(String channel) throws InterruptedException {
        Activity home = AppFlow.openHome();
        AppFlow.nextStarted();
        // The tab is found by its text among the tab strip's views, so the label must match
        // exactly as written, traditional characters included.
        AppFlow.clickable(home.findViewById(R.id.tabs), channel).performClick();
        // Lets the channel's content load before callers read it or click in it.
        AppFlow.run(3);
        return home;
    }

    /** Taps a top-bar button and returns the page it starts, logging a visitor in when asked. */
    private static Intent tap(Activity home, int button) throws InterruptedException {
        View view = home.findViewById(button);
        // Fails when the channel does not show this button, instead of clicking a hidden one.
        assertTrue(view.isShown());
        view.performClick();
        return started();
    }

    /** The page started, past the log-in that a visitor is asked for (a later test of the class finds the member logged in). */
    private static Intent started() throws InterruptedException {
        // The visitor logs in with this number when asked to; started(String) lets a test pick
        // another, as the go-live test does.
        return started("13800000330");
    }

    /** The same, the visitor logging in with the given number. */
    private static Intent started(String phone) throws InterruptedException {
        // Lets the click's work finish so that its started intent is queued.
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        // Only the code log-in page is stepped past; any other page is returned as it is, so a
        // test that runs while logged in gets its page directly.
        if (next.getComponent().getClassName().equals(LoginDialogCodeActivity.class.getName())) {
            AppFlow.logInWithCode(next, server, phone);
            AppFlow.run(1);
            // After the log-in, the page the button asked for is started next, and that is the
            // intent returned.
            next = AppFlow.nextStarted();
        }
        return next;
    }

    @Test
    public void historyButtonOpensTheWatchHistory() throws Exception {
        Activity home = homeOnChannel("片單");
        Intent next = tap(home, R.id.iv_top_history);
        assertEquals(PlayHistoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void downloadButtonOpensTheDownloads() throws Exception {
        Activity home = homeOnChannel("片單");
        Intent next = tap(home, R.id.iv_top_download);
        assertEquals(DownloadVodActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void slangButtonOpensTheSlangCards() throws Exception {
        Activity home = homeOnChannel("粵語");
        Intent next = tap(home, R.id.iv_top_cantonese_slang);
        assertEquals(CantoneseSlangLibraryActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CantoneseSlangLibraryActivity.class, next).setup().get();
        AppFlow.run(2);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("知识卡"));
    }

    @Test
    public void publishButtonOffersAPostAndAVote() throws Exception {
        Activity home = homeOnChannel("粵語");
        home.findViewById(R.id.iv_top_publish).performClick();
        AppFlow.run(1);
        // The menu is a PopupWindow, not an activity, so it is read from Robolectric's shadow of
        // the application, which keeps the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> texts = AppFlow.texts(popup.getContentView());
        assertTrue(texts.toString(), texts.contains("发帖子"));
        assertTrue(texts.toString(), texts.contains("发投票"));
        AppFlow.clickable(popup.getContentView(), "发帖子").performClick();
        // Choosing an entry dismisses the menu before the post page is started.
        assertFalse(popup.isShowing());
        // Also steps past the log-in if the visitor is asked for it.
        Intent next = started();
        assertEquals(SendPostActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void goLiveButtonOpensTheAnchorsRoomForACertifiedMember() throws Exception {
        Activity home = homeOnChannel("發現");
        // Clicks here instead of through tap, so that it can pass its own number to started.
        View button = home.findViewById(R.id.iv_top_live);
        assertTrue(button.isShown());
        button.performClick();
        // the visitor logs in as a member the server has certified (sample goLive)
        Intent next = started("13800000021");
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
    }
}
