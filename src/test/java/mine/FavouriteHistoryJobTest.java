/*
 * Drives the app through its screens against a local AppServer to check that a video collected on
 * its play page is then listed under 我的收藏. The server is started before the test and stopped after
 * it, and its url is put in the system property AppServer.PROPERTY before the home screen opens.
 * The test logs in, opens the video from the home tab, collects it, finishes the page and reads
 * the favourites page's texts.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CollectionActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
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
 * The favourites job: a logged-in user opens a video from home, taps 收藏 in the page's menu bar
 * (the page posts it and then shows it as collected), goes to "mine" and opens 我的收藏, which lists
 * the video.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteHistoryJobTest {

    private AppServer server;

    /**
     * Runs before each test, so each test has its own server, and the property already holds that
     * server's url when AppFlow.openHome is called.
     */
    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    /**
     * Runs even when an assertion fails, so a failed test does not leave its server running.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aCollectedVideoIsListedInMyFavourites() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        // The tap on the name starts the login page; its intent is handed to logInWithCode with
        // the number 13800000001.
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        // Robolectric records a started activity instead of launching it, so the test checks the
        // intent's class and then builds the activity from it.
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);
        page.findViewById(R.id.layout_vod_detail_action_collection).performClick();
        AppFlow.run(2);
        // Only the label's text is checked, so this passes once the page has updated, whatever
        // request it made.
        assertEquals("已收藏", ((TextView) page.findViewById(R.id.text_vod_detail_action_collection)).getText().toString());
        page.finish();
        AppFlow.run(1);

        // The home activity and its tab bar are the ones from the start of the test, reused after
        // the play page is finished.
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的收藏").performClick();
        AppFlow.run(1);
        intent = AppFlow.nextStarted();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        Activity favourites = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        AppFlow.run(3);
        // Only the texts under the viewpager are read, so the title cannot match a view outside
        // the favourites list.
        List<String> listed = AppFlow.texts(favourites.findViewById(R.id.viewpager));
        assertTrue(listed.toString(), listed.contains("城市之光"));
    }
}
