/*
 * Drives the home screen against an AppServer whose URL is passed through a system property. Each
 * test gets its own server, started before it and stopped after it. The first test finds a channel
 * tab by its title, taps it, and checks which texts the selected pager page shows. The second test
 * opens the channel grid popup, enters edit mode, and drags one channel onto the pin slot with
 * synthetic touch events. It then confirms that channel is the first tab, both on this home screen
 * and on a newly built MainHomeActivity.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The channel job: on home the user taps the short-drama channel tab; its page loads that
 * channel's modules from the server and shows them (the stand-in's sample data for t300). The
 * channel grid (home's arrow): a channel dragged onto its pin slot and 完成 comes first on home,
 * also on the next start.
 */
@RunWith(FreshAppRunner.class)
public class ChannelTabJobTest {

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
    public void tappingAChannelTabShowsThatChannelsModules() throws Exception {
        Activity home = AppFlow.openHome();
        ViewGroup tabStrip = tabStrip(home);
        View shortDrama = null;
        // Scans every tab and keeps the last one whose title matches. If none matches, the click
        // below fails with a NullPointerException.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView title = tabStrip.getChildAt(i).findViewById(R.id.tv_tab_title);
            if ("短劇".contentEquals(title.getText())) {
                shortDrama = tabStrip.getChildAt(i);
            }
        }
        shortDrama.performClick();
        AppFlow.run(5);

        ViewPager pager = home.findViewById(R.id.pager);
        // The tapped tab must have moved the pager to item 2.
        assertEquals(2, pager.getCurrentItem());
        // Takes the fragment behind the current item from SysTabAdapter and reads the texts from
        // its view.
        View page = ((SysTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> texts = AppFlow.texts(page);
        assertTrue(texts.toString(), texts.contains("一口氣看完"));
        assertTrue(texts.toString(), texts.contains("重返十八歲"));
        // A title from a different page must be absent, so the page shows this channel's modules
        // only.
        assertFalse(texts.toString(), texts.contains("熱播好劇"));
    }

    @Test
    public void aChannelDraggedOntoThePinSlotComesFirstAlsoOnTheNextStart() throws Exception {
        Activity home = AppFlow.openHome();
        home.findViewById(R.id.view_filter).performClick();
        AppFlow.run(2);
        // The filter view opens the grid as a popup window, so it is reached through Robolectric's
        // latest popup rather than through the activity.
        View grid = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View list = grid.findViewById(R.id.recyclerview);
        // All four channel names must be listed before editing starts.
        assertTrue(AppFlow.texts(list).containsAll(List.of("推薦", "劇庫", "資訊", "服務號")));
        // The first tap on tvEdit enters edit mode; the second tap, further down, finishes it.
        grid.findViewById(R.id.tvEdit).performClick();
        AppFlow.run(1);
        // a long press on 劇庫, moved onto the slot 拖动可置顶, let go; then 完成
        float[] from = centre(AppFlow.findText(list, "劇庫")), to = centre(AppFlow.findText(list, "拖动可置顶"));
        // One down time is shared by every event, so down, moves and up form a single gesture.
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, from[0], from[1], down);
        // Waits between down and the first move so the press is held long enough to count as a
        // long press.
        AppFlow.run(1);
        // Ten moves along a straight line, each a tenth of the way. For example, going from x =
        // 100 to x = 300, step 5 is at 200 and step 10 is exactly on the target.
        for (int i = 1; i <= 10; i++) {
            touch(grid, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10, down);
            AppFlow.run(0.1);
        }
        touch(grid, MotionEvent.ACTION_UP, to[0], to[1], down);
        AppFlow.run(1);
        grid.findViewById(R.id.tvEdit).performClick();
        AppFlow.run(2);
        assertEquals("劇庫", firstTab(home));

        // A fresh activity must show the same order, so the choice has to be stored and not only
        // held by the first activity's views.
        Activity next = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        AppFlow.run(5);
        assertEquals("劇庫", firstTab(next));
    }

    /**
     * The first child of the tabs view holds one child view per tab, in display order.
     */
    private static ViewGroup tabStrip(Activity home) {
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
    }

    private static String firstTab(Activity home) {
        return ((TextView) tabStrip(home).getChildAt(0).findViewById(R.id.tv_tab_title)).getText().toString();
    }

    /**
     * Window coordinates of the view's middle: its window position plus half its size. For a view
     * at (40, 200) that is 100 by 50, this gives (90, 225).
     */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /**
     * Sends the event to the root view so it is routed as a real touch would be. The coordinates
     * are therefore window-relative, with no meta keys pressed.
     */
    private static void touch(View window, int action, float x, float y, long down) {
        window.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
