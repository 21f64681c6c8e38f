/*
 * Checks that a touch on the timeline of a bound VideoProgressView leaves RangeSliderController at
 * position 0 while no range has been added. The controller is bound to the progress view, and a
 * down event goes straight to the progress view's RecyclerView.
 */
package com.veldato.maiduidui.videoplayer.editor;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeSliderControllerTest {

    @Test
    public void aTouchOnTheTimelineBeforeARangeIsAddedIsLeftToTheList() {
        RangeSliderController controller = new RangeSliderController();
        VideoProgressView progressView = new VideoProgressView(RuntimeEnvironment.getApplication());
        // Binding links the controller to this progress view, so touches on its list can reach the
        // controller.
        controller.bindProgressView(progressView);
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant. The touch lands at x 50, y 10
        // with no meta state.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 10f, 0);

        progressView.getRecyclerView().dispatchTouchEvent(down);

        // The position stays at 0, so the touch moved nothing while no range exists.
        assertEquals(0L, controller.getCurrentPosition());
    }
}
