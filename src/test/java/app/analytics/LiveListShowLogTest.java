/*
 * Checks that LiveListLogger and LiveListTracker each record every live once, in row order, when
 * the first live was already recorded. Both get two live rows holding lives 1, 2 and 3, and the
 * positions 0 to 1. Both are expected to end with the list "1", "2", "3".
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veldato.maiduidui.http.model.LiveInfoModel;

import ad.shortvideo.pendant.LiveListHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The member live list reports each visible live once, however the reported ones are placed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveListShowLogTest {

    /**
     * Only the uuid is set; the recorded ids are compared as strings.
     */
    private static LiveInfoModel live(long uuid) {
        LiveInfoModel live = new LiveInfoModel();
        live.setLiveUuid(uuid);
        return live;
    }

    private static List<LiveListHolder> rows() {
        return Arrays.asList(
                new LiveListHolder(LiveListHolder.TYPE_LIVE, Arrays.asList(live(1), live(2))),
                new LiveListHolder(LiveListHolder.TYPE_LIVE, Arrays.asList(live(3))));
    }

    @Test
    public void liveListLoggerReportsTheLivesAfterAnAlreadyReportedOne() {
        LiveListLogger logger = new LiveListLogger();
        // Seeding "1" makes the first live a repeat. Lives 2 and 3 must still be added, and "1"
        // must not appear twice.
        logger.shownLiveIds.add("1");
        logger.reportLiveShow(rows(), 0, 1);
        assertEquals(Arrays.asList("1", "2", "3"), logger.shownLiveIds);
    }

    @Test
    public void liveListTrackerTracksTheLivesAfterAnAlreadyTrackedOne() {
        LiveListTracker tracker = new LiveListTracker();
        tracker.trackedLiveUuids.add("1");
        tracker.trackLiveShow(rows(), 0, 1);
        assertEquals(Arrays.asList("1", "2", "3"), tracker.trackedLiveUuids);
    }
}
