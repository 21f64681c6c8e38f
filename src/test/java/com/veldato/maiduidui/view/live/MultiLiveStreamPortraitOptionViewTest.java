/*
 * Robolectric tests of a MultiLiveStreamPortraitOptionView set as an activity's content: a show
 * after a finished hide must make it visible again, and a tap on a bar with no items must not
 * throw.
 */
package com.veldato.maiduidui.view.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiLiveStreamPortraitOptionViewTest {

    @Test
    public void showAfterAFinishedHideMakesTheBarVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLiveStreamPortraitOptionView view = new MultiLiveStreamPortraitOptionView(activity, null);
        activity.setContentView(view);

        view.hide();
        // One second of looper time lets the hide finish, which the GONE check confirms before
        // show is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view.getVisibility());
        view.show();

        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aTapOnAnEmptyBarIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLiveStreamPortraitOptionView view = new MultiLiveStreamPortraitOptionView(activity, null);
        activity.setContentView(view);
        // Idling first runs whatever was posted to the main looper, so the tap reaches a bar in
        // its settled empty state.
        shadowOf(Looper.getMainLooper()).idle();

        // An ACTION_UP at (10, 10) with no assertion; the test fails only if checkItemClick
        // throws.
        view.checkItemClick(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10f, 10f, 0));
    }
}
