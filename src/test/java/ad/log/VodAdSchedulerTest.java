/*
 * Checks that VodAdScheduler, given time links starting at 0, 120, 300 and 500 with no interval
 * set, keeps only one link.
 */
package ad.log;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VodAdSchedulerTest {

    @Test
    public void defaultIntervalKeepsOnlyTheFirstLink() {
        List<AdvertModel.LabelTimeLink> links = new ArrayList<>();
        // Only the start point is set on each link; every other field keeps its default.
        for (int start : new int[]{0, 120, 300, 500}) {
            AdvertModel.LabelTimeLink link = new AdvertModel.LabelTimeLink();
            link.setStartPoint(start);
            links.add(link);
        }
        VodAdScheduler scheduler = new VodAdScheduler();
        scheduler.setTimeLinks(links);
        assertEquals(1, scheduler.getLabelTimeLinks().size());
    }
}
