/*
 * Queues two live-info messages on LiveRoomOverlayManager and runs two refreshes, with the
 * interval forced to have passed before the second. Only the newer message may reach
 * refreshLiveRoom, and only once. The older one must be neither shown first nor applied on the
 * later refresh.
 */
package app.live;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomOverlayManagerTest {

    @Test
    public void onlyTheNewestQueuedLiveInfoIsShownAndOlderOnesAreNotAppliedLater() {
        final List<LiveInfoVoMsgCt> shown = new ArrayList<>();
        // An anonymous fragment records each message it is asked to show instead of updating
        // views.
        LiveRoomOverlayManager manager = new LiveRoomOverlayManager(new FragmentLiveRoom() {
            @Override
            public void refreshLiveRoom(LiveInfoVoMsgCt liveInfoVoMsgCt) {
                shown.add(liveInfoVoMsgCt);
            }
        });
        LiveInfoVoMsgCt older = new LiveInfoVoMsgCt();
        LiveInfoVoMsgCt newer = new LiveInfoVoMsgCt();
        manager.enqueueMessage(older);
        manager.enqueueMessage(newer);

        manager.refreshNextMessage();
        manager.lastRefreshTime = 0; // the next refresh interval has passed
        manager.refreshNextMessage();

        assertEquals(Arrays.asList(newer), shown);
    }
}
