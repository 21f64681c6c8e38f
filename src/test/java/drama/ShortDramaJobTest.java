/*
 * Each test starts its own AppServer and sets its url() as AppServer.PROPERTY before any activity
 * opens, then stops it afterwards, so no server state carries from one test to the next. openDrama
 * is the path all three tests share: it picks the channel tab by its title, taps the drama inside
 * the current channel page, and builds ShortDramaActivity from the intent the tap started. The
 * tests then tap views and read texts through AppFlow and ShadowDialog, with an AppFlow.run call
 * after each tap and before the next check.
 */
package drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The short-drama job: on home the user opens the short-drama channel and taps the drama; its page
 * shows the drama with its episodes, and the episode picked from its list becomes the one shown; its
 * settings sheet sets the play speed.
 */
@RunWith(FreshAppRunner.class)
public class ShortDramaJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Stopped after every test, whether it passed or failed.
        server.stop();
    }

    /** Home's short-drama channel, its drama tapped: the drama's page. */
    private static Activity openDrama() throws Exception {
        Activity home = AppFlow.openHome();
        // The tabs view's first child is the strip holding one view per channel; each carries its
        // title in tv_tab_title.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView title = tabStrip.getChildAt(i).findViewById(R.id.tv_tab_title);
            // contentEquals is used because getText returns a CharSequence that need not be a
            // String. The loop does not stop at a match, and if no title matches, no tab is
            // clicked.
            if ("短劇".contentEquals(title.getText())) {
                tabStrip.getChildAt(i).performClick();
            }
        }
        AppFlow.run(5);
        ViewPager pager = home.findViewById(R.id.pager);
        // The search for the drama's title is limited to the view of the channel page the pager
        // currently shows, not the whole home screen.
        View channel = ((SysTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        AppFlow.clickable(channel, "重返十八歲").performClick();
        AppFlow.run(1);
        // The started intent is captured, and the activity is built from it by hand below.
        Intent intent = AppFlow.nextStarted();
        assertNotNull(intent);
        assertEquals(ShortDramaActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ShortDramaActivity.class, intent).setup().get();
        AppFlow.run(5);
        return page;
    }

    @Test
    public void aShortDramaFromItsChannelPlaysTheEpisodePicked() throws Exception {
        Activity page = openDrama();
        // This same view is read again after the pick, so the later check sees the page's state
        // after the change.
        View episodes = page.findViewById(R.id.vertical_player_recyclerview);
        List<String> shown = AppFlow.texts(episodes);
        assertTrue(shown.toString(), shown.contains("短剧 | 重返十八歲"));
        assertTrue(shown.toString(), shown.contains("共3集"));
        assertTrue(shown.toString(), shown.contains("第1集"));

        // The episode strip opens the drama's episode list; the user picks episode 2.
        page.findViewById(R.id.tv_episode_info_container).performClick();
        AppFlow.run(2);
        // The episode list opens in bottom_container, and its episode pager shows one entry per
        // episode: "1", "2", "3" for the three episodes.
        View list = page.findViewById(R.id.bottom_container);
        assertEquals("重返十八歲", ((TextView) list.findViewById(R.id.short_drama_name)).getText().toString());
        assertEquals(List.of("1", "2", "3"), AppFlow.texts(list.findViewById(R.id.episode_view_pager)));
        // The lookup is limited to the list, so it does not match a "2" elsewhere on the page.
        AppFlow.clickable(list, "2").performClick();
        AppFlow.run(3);

        shown = AppFlow.texts(episodes);
        assertTrue(shown.toString(), shown.contains("第2集"));
        // With 第2集 present and 第1集 gone, the pick replaced the shown episode instead of adding a
        // second one.
        assertFalse(shown.toString(), shown.contains("第1集"));
    }

    /** The settings button opens the settings sheet; its 1.5X sets the speed, which the sheet opened again shows. */
    @Test
    public void theSettingsSheetSetsTheSpeed() throws Exception {
        Activity page = openDrama();
        page.findViewById(R.id.setting_button).performClick();
        AppFlow.run(1);
        // The settings sheet is a dialog; getLatestDialog returns the one shown most recently.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(sheet).toString(), AppFlow.texts(sheet).containsAll(List.of("播放设置", "720P", "1.5X", "举报")));
        AppFlow.clickable(sheet, "1.5X").performClick();
        AppFlow.run(2);
        // Choosing a speed closes the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The sheet is opened again so the selected speed can be read from a new instance; 1.5X
        // must be selected and 1X must not.
        page.findViewById(R.id.setting_button).performClick();
        AppFlow.run(1);
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(sheet.findViewById(R.id.rate_1_5x).isSelected());
        assertFalse(sheet.findViewById(R.id.rate_1x).isSelected());
    }

    /**
     * The settings sheet's 举报, once logged in, opens the report sheet, which is always
     * night-styled; the drama's page behind it stays in its day mode.
     */
    @Test
    public void theNightReportSheetLeavesThePageInDayMode() throws Exception {
        Activity page = openDrama();
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode flags
        // do not affect the check.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, page.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        page.findViewById(R.id.setting_button).performClick();
        AppFlow.run(1);
        // While logged out, the report entry starts the login page instead; its intent is handed
        // to logInWithCode.
        ShadowDialog.getLatestDialog().findViewById(R.id.layerReport).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        // Once logged in, the same two taps open the report sheet itself.
        page.findViewById(R.id.setting_button).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.layerReport).performClick();
        AppFlow.run(1);
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(report).toString(), AppFlow.texts(report).containsAll(List.of("举报", "确定")));
        // The page is checked again after the report sheet is shown, to confirm its day mode is
        // unchanged.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, page.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
