package special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.ThemeArticleListActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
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
 * The special collections job: home's 专题 module (md105) lists the subjects the server gives (sj1
 * 港劇回味, sj2 週末下飯); the user taps the first, its page shows its title, its videos (海港往事,
 * 城市之光) and its special collection (st1 下饭综艺合集); tapping
 * the special collection opens its page (the special route) with its video, which opens the video
 * page for that video (v3).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialJobTest {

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
    public void aSubjectFromHomeLeadsToASpecialCollectionAndItsVideo() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.nextStarted();
        View subjectName = AppFlow.findText(home.getWindow().getDecorView(), "港劇回味");
        ((View) subjectName.getParent()).findViewById(R.id.click_view).performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(ThemeArticleListActivity.class.getName(), next.getComponent().getClassName());
        Activity subject = Robolectric.buildActivity(ThemeArticleListActivity.class, next).setup().get();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(subject.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("港剧回味"));
        assertTrue(texts.toString(), texts.contains("海港往事"));
        assertTrue(texts.toString(), texts.contains("城市之光"));
        // the special collection's row follows the videos, below the screen's fold
        ((PullToRefreshRecyclerView) subject.findViewById(R.id.pull)).getRefreshableView().scrollToPosition(2);
        texts = AppFlow.runUntilShown(subject, "下饭综艺合集", 2);
        assertTrue(texts.toString(), texts.contains("下饭综艺合集"));
        AppFlow.findText(subject.getWindow().getDecorView(), "下饭综艺合集").performClick();
        AppFlow.run(1);

        next = AppFlow.nextStarted();
        assertEquals(MoreSpecialActivity.class.getName(), next.getComponent().getClassName());
        Activity special = Robolectric.buildActivity(MoreSpecialActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(special.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("下饭综艺合集"));
        assertTrue(texts.toString(), texts.contains("周末厨房"));
        assertFalse(texts.toString(), texts.contains("海港往事"));
        AppFlow.clickable(special.getWindow().getDecorView(), "周末厨房").performClick();
        AppFlow.run(1);

        next = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v3", next.getStringExtra("vodUuid"));
    }
}
