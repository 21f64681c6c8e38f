/*
 * Checks that PlayerPool treats a second recordPosition for a key it already holds as an update.
 * Once ten resume points are stored, changing one must change its value in place and must not drop
 * any other entry.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerPoolTest {

    @Test
    public void updatingAStoredPositionInAFullPoolKeepsTheOtherResumePoints() {
        PlayerPool pool = new PlayerPool();
        for (int i = 0; i < 10; i++) {
            pool.recordPosition("video" + i, 100 + i);
        }
        // video5 is already stored, so this overwrites it rather than adding an eleventh entry. A
        // size of 10 afterwards, with video0 still at 100, shows that nothing was evicted.
        pool.recordPosition("video5", 300);

        assertEquals(100, pool.getPosition("video0"));
        assertEquals(300, pool.getPosition("video5"));
        assertEquals(10, pool.positions.size());
    }
}
