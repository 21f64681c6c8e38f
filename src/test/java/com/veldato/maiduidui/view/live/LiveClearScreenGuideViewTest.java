/*
 * Robolectric tests of the show cycle of a LiveClearScreenGuideView built with no delay and a
 * one-second duration and set as an activity's content: a show after the fade has run, and two
 * shows back to back.
 */
package com.veldato.maiduidui.view.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveClearScreenGuideViewTest {

    @Test
    public void aSecondShowAfterTheFadeIsOpaque() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveClearScreenGuideView guide = new LiveClearScreenGuideView.Builder(activity)
                .setText2("guide").setDelay(0L).setDuration(1000L).build();
        activity.setContentView(guide);

        guide.show();
        // Three seconds of looper time cover the zero delay plus the 1000 ms duration, so the
        // guide has reached GONE before the second show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, guide.getVisibility());
        guide.show();

        assertEquals(View.VISIBLE, guide.getVisibility());
        // A delta of 0 demands alpha of exactly 1.0 after the second show, not the value the
        // earlier fade ended on.
        assertEquals(1.0F, guide.getAlpha(), 0.0F);
    }

    @Test
    public void aSecondShowKeepsOneGuideLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveClearScreenGuideView guide = new LiveClearScreenGuideView.Builder(activity)
                .setText2("guide").setDelay(0L).setDuration(1000L).build();
        activity.setContentView(guide);

        guide.show();
        // Called again before the looper has run anything, so the first show is still pending; the
        // child count must stay at one.
        guide.show();

        assertEquals(1, guide.getChildCount());
    }
}
