/*
 * Each test runs against its own AppServer, started before it and stopped after it. The first test
 * reaches the video library through home's filter button and filters by year. The second builds
 * the library directly with a vodType extra and checks which page it opens on. Both read texts
 * from the view of the fragment that the pager currently shows.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.EpisodeSelectActivity;
import com.veldato.maiduidui.adapter.EpisodeSelectViewpagerAdapter;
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
 * The video filter job: on home the user opens the TV channel, whose top bar shows the filter
 * button; it opens the video library (EpisodeSelectActivity) on its series page with the server's
 * filter rows and the page's videos. Picking the year 2023 leaves the sample video of that year.
 */
@RunWith(FreshAppRunner.class)
public class VideoFilterJobTest {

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
    public void pickingAYearShowsThatYearsVideos() throws Exception {
        Activity home = AppFlow.openHome();
        View filter = home.findViewById(R.id.iv_top_filter);
        // The filter button is hidden on the default channel and is only shown once the TV channel
        // is picked.
        assertFalse(filter.isShown());
        AppFlow.clickable(home.findViewById(R.id.tabs), "電視劇").performClick();
        AppFlow.run(3);
        assertTrue(filter.isShown());
        filter.performClick();
        // The filter's intent is read straight after the click, with no AppFlow.run in between.
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(EpisodeSelectActivity.class.getName(), next.getComponent().getClassName());
        Activity library = Robolectric.buildActivity(EpisodeSelectActivity.class, next).setup().get();
        AppFlow.run(5);

        ViewPager pager = library.findViewById(R.id.viewpager);
        // Texts are read only from the current page's view, not from neighbouring pages the pager
        // may also hold.
        View page = ((EpisodeSelectViewpagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> texts = AppFlow.texts(page);
        assertTrue(texts.toString(), texts.contains("城市之光"));
        assertTrue(texts.toString(), texts.contains("海港往事"));

        // The year is picked among the filter rows in appbarEpisodeSelectView. After filtering,
        // 海港往事 remains and 城市之光 is gone.
        AppFlow.clickable(page.findViewById(R.id.appbarEpisodeSelectView), "2023").performClick();
        AppFlow.run(3);
        texts = AppFlow.texts(page);
        assertTrue(texts.toString(), texts.contains("海港往事"));
        assertFalse(texts.toString(), texts.contains("城市之光"));
    }

    @Test
    public void theLibraryOpensOnThePageOfTheRequestedType() throws Exception {
        // Home is opened first even though its screen is not used; the library is then built from
        // a hand-made intent.
        AppFlow.openHome();
        // Type 2 (综艺) is the second page: the pages hold types 0, 2 and 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeSelectActivity.class)
                .putExtra("vodType", 2);
        Activity library = Robolectric.buildActivity(EpisodeSelectActivity.class, intent).setup().get();
        AppFlow.run(5);

        ViewPager pager = library.findViewById(R.id.viewpager);
        // With pages ordered as types 0, 2 and 1, vodType 2 maps to index 1.
        assertEquals(1, pager.getCurrentItem());
        View page = ((EpisodeSelectViewpagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> texts = AppFlow.texts(page);
        assertTrue(texts.toString(), texts.contains("周末厨房"));
    }
}
