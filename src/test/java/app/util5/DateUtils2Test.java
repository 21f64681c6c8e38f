/*
 * Checks that DateUtils2.formatDuration rounds 59,600 ms up to a whole minute and shows "01:00",
 * so the rounding carries into the minutes.
 */
package app.util5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtils2Test {

    @Test
    public void durationRoundingUpToAFullMinuteCarriesIntoTheMinutes() {
        assertEquals("01:00", DateUtils2.formatDuration(59_600L));
    }
}
