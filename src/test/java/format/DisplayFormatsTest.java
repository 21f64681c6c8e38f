/*
 * Pins how three helpers format numbers for display: seconds as a duration that gains an hour
 * field only when there are hours, counts shortened to k or w with the decimal cut rather than
 * rounded and no trailing zero, and a 万+ cap on like counts.
 */
package format;

import static org.junit.Assert.assertEquals;

import app.common.LiveUtils;
import app.player.TimeFormatter;
import app.util5.NumberUtils2;

import org.junit.Test;

public class DisplayFormatsTest {

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        assertEquals("00:00", TimeFormatter.formatDuration(0));
        assertEquals("59:59", TimeFormatter.formatDuration(3599));
        // 3725 s is 3600 + 120 + 5, so 1 hour, 2 minutes and 5 seconds; the hour shows unpadded.
        assertEquals("1:02:05", TimeFormatter.formatDuration(3725));
    }

    @Test
    public void countsBecomeThousandsOrTenThousandsCutDownWithoutATrailingZero() {
        assertEquals("999", NumberUtils2.formatCountK(999));
        assertEquals("1.2k", NumberUtils2.formatCountK(1299));
        assertEquals("1k", NumberUtils2.formatCountK(1000));
        // 25600 is 2.56w, and 2.5w shows the second decimal is cut, not rounded.
        assertEquals("2.5w", NumberUtils2.formatCountK(25600));
        // 100500 is 10.05w; cut to 10.0, the zero is dropped.
        assertEquals("10w", NumberUtils2.formatCountK(100500));
    }

    @Test
    public void likeCountsJustBelowTenMillionShowTheCap() {
        assertEquals("999万+", LiveUtils.formatCountWanPlus(9_999_999));
        assertEquals("999万+", LiveUtils.formatCountWanPlus(10_000_000));
    }
}
