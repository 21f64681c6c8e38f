/*
 * Checks that TopicListTracker and TopicListLogger go through every visible feed post even when a
 * post has no topics. Each test builds two text posts, "a" and "b", and a layout manager that
 * reports positions 0 to 1 as visible. An anonymous subclass supplies those items, the layout
 * manager and a context. Both uuids must then be recorded in order.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import ad.shortvideo.pendant.FeedEntry;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopicListTrackerTest {

    /**
     * Only the uuid is set; the topics keep their default, which is the no-topics case under test.
     */
    static PostModel post(String uuid) {
        PostModel post = new PostModel();
        post.setUuid(uuid);
        return post;
    }

    /**
     * Overriding the two find methods fixes the visible range without attaching a RecyclerView or
     * laying anything out.
     */
    static LinearLayoutManager showing(int first, int last) {
        return new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int findFirstVisibleItemPosition() {
                return first;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return last;
            }
        };
    }

    @Test
    public void aPostWithoutTopicsDoesNotStopThePass() {
        List<FeedEntry> items = Arrays.asList(new FeedEntry(post("a"), FeedEntry.TYPE_TEXT), new FeedEntry(post("b"), FeedEntry.TYPE_TEXT));
        LinearLayoutManager layoutManager = showing(0, 1);
        TopicListTracker tracker = new TopicListTracker() {
            public LinearLayoutManager getLayoutManager() { return layoutManager; }
            public List<FeedEntry> getItems() { return items; }
            // No current uuid is given, and the page type and list type are both 0.
            public String getCurrentUuid() { return null; }
            public int getPageType() { return 0; }
            public int getListType() { return 0; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        };
        tracker.trackVisibleItems();
        // A pass that stopped at the first post would leave "b" out of the list.
        assertEquals(Arrays.asList("a", "b"), tracker.trackedUuids);
    }

    @Test
    public void theLoggerAlsoReportsThePostsAfterOneWithoutTopics() {
        List<FeedEntry> items = Arrays.asList(new FeedEntry(post("a"), FeedEntry.TYPE_TEXT), new FeedEntry(post("b"), FeedEntry.TYPE_TEXT));
        LinearLayoutManager layoutManager = showing(0, 1);
        TopicListLogger logger = new TopicListLogger() {
            public int getListType() { return 0; }
            public int getScene() { return 0; }
            public String getSourceUuid() { return null; }
            public LinearLayoutManager getLayoutManager() { return layoutManager; }
            public List<FeedEntry> getItems() { return items; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        };
        logger.reportVisibleTopics();
        // As with the tracker, "b" is recorded only if the logger keeps going after "a".
        assertEquals(Arrays.asList("a", "b"), logger.shownUuids);
    }
}
