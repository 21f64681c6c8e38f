/*
 * Checks that ViewSlideHelper calls its done callback exactly once when a slide-out is cancelled
 * right after it starts. The cancel must fire the callback, and it must not fire a second time
 * from the animation ending.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewSlideHelperTest {

    @Test
    public void cancellingASlideOutReportsDoneOnce() {
        final int[] done = new int[1];
        // The callback counts calls in an array so the lambda can change the count.
        ViewSlideHelper helper = new ViewSlideHelper(() -> done[0]++);
        Application context = RuntimeEnvironment.getApplication();

        helper.slideOutWithFade(new View(context), new View(context));
        // Cancelled before the looper has run any frame of the slide.
        helper.cancelAnimations();

        assertEquals(1, done[0]);
    }
}
