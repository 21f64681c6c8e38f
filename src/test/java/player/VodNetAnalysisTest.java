/*
 * Tests VodNetAnalysisHelper on Robolectric's paused main looper, where idleFor moves the clock
 * forward and runs whatever falls due. The listener from helper() writes "start" or "end" into
 * heard, so each test checks which low-network events came and in what order. One test covers load
 * timing, the other covers frame counts within a time window.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import app.playback.VodNetAnalysisHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodNetAnalysisTest {

    private final List<String> heard = new ArrayList<>();

    private VodNetAnalysisHelper helper() {
        VodNetAnalysisHelper helper = new VodNetAnalysisHelper();
        helper.addListener(new VodNetAnalysisHelper.NetLowListener() {
            @Override public void onLowEnd() { heard.add("end"); }
            @Override public void onLowStart() { heard.add("start"); }
        });
        return helper;
    }

    @Test
    public void aLoadThatOutlivesTheTimeoutEndsLowOnceAndAnEndedLoadDoesNot() {
        VodNetAnalysisHelper helper = helper();
        helper.startLoading(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        helper.endLoad();
        // A second load started straight after the first ends. The final counts show that the
        // first one is still counted.
        helper.startLoading(false); // the first load is pending: its stats are kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        helper.endLoad();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("end"), heard);
        // The second load ran for exactly the 2 virtual seconds idled between its start and end,
        // so 2000. The 10 seconds idled after it bring no second event.
        assertEquals(2000, helper.getLastLoadDuration());
        assertEquals(2, helper.getLoadCount());
    }

    @Test
    public void stallsStartLowOnlyAtTheThresholdInsideOneWindow() {
        VodNetAnalysisHelper helper = helper();
        // Three frames in the first window give no event.
        for (int i = 0; i < 3; i++) {
            helper.onFrame();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // With the 11 seconds passed, this frame and the next four count from zero. That makes 5,
        // not 8, and the "start" comes within these five.
        helper.onFrame(); // the window has passed: counting starts over
        for (int i = 0; i < 4; i++) {
            helper.onFrame();
        }
        assertEquals(List.of("start"), heard);
        assertEquals(5, helper.getLowCount());
    }
}
