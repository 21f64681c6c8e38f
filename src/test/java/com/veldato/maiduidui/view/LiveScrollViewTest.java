/*
 * Checks that LiveScrollView settles at the full offset in the down direction after a short
 * downward drag ends in a fast upward flick. A listener that accepts every touch and every scroll
 * is set, so only the view's own gesture handling decides the result. Touches are sent through
 * dispatchTouchEvent with explicit event times, and the test then reads the pending state and the
 * scroller's target.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveScrollViewTest {

    @Test
    public void aFlickUpAfterASlightDragDownSettlesAtTheFullOffset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveScrollView view = new LiveScrollView(activity);
        view.setLiveScrollListener(new LiveScrollView.LiveScrollListener() {
            @Override
            public void onScrollChanged(int maxScrollOffset, int curScrollOffset) {
            }

            @Override
            public void onScrollSettled(int direction) {
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public boolean isTouchInContent(int x, int y) {
                // Every touch counts as inside the content, so no touch is filtered out.
                return true;
            }

            @Override
            public boolean canScroll(int direction) {
                // Scrolling is allowed both ways, so the direction comes from the gesture alone.
                return true;
            }
        });
        // Laid out at 1080x1920, which gives the 1920 checked below.
        view.layout(0, 0, 1080, 1920);

        // The finger drags down a little, then flicks up fast.
        touch(view, MotionEvent.ACTION_DOWN, 0, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 200, 1150);
        touch(view, MotionEvent.ACTION_MOVE, 400, 1300);
        // The last two steps each move up 100 px in 16 ms, a fast flick. The finger still ends 100
        // px below where it went down.
        touch(view, MotionEvent.ACTION_MOVE, 416, 1200);
        touch(view, MotionEvent.ACTION_UP, 432, 1100);

        // The flick's speed, not the net downward drag, decides the settled state.
        assertEquals(LiveScrollView.DIRECTION_DOWN, view.pendingScrollState);
        // 1920 is the laid-out height, the full offset.
        assertEquals(1920, view.scroller.getFinalY());
    }

    /**
     * Every event uses down time 0 and x 540, and its time is in ms from that start.
     * MotionEvent.obtain draws from a pool, so each event is recycled after dispatch.
     */
    private static void touch(LiveScrollView view, int action, long time, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 540, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
