/*
 * Checks that PageScroller.smoothScrollTo, moving backward from 3 to 1, fires onPageSelected
 * exactly once, for the final page, after its animation. It also checks that the scroller then
 * reports position 1 and is no longer animating.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A backward scroll reports the selected page once, at its end. */
@RunWith(RobolectricTestRunner.class)
public class PageScrollerTest {

    @Test
    public void backwardScrollSelectsTheTargetOnce() {
        PageScroller scroller = new PageScroller();
        // selected[0] counts onPageSelected calls and selected[1] keeps the last position
        // reported. An array is used so the anonymous listener can write to both.
        final int[] selected = {0, -1};
        scroller.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected[0]++;
                selected[1] = position;
            }
        });
        // The asserts expect page 1 as the only selection, so no call is allowed for the page
        // passed on the way.
        scroller.smoothScrollTo(3, 1);
        // Moves the main looper two seconds ahead so anything the scroll posted there has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, selected[0]);
        assertEquals(1, selected[1]);
        assertEquals(1, scroller.getCurrentPosition());
        assertFalse(scroller.isAnimating());
    }
}
