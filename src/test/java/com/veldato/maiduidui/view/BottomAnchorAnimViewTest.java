/*
 * Checks that BottomAnchorAnimView stays visible when a second update arrives partway through the
 * time the anchors are shown. The view is attached to a live activity and given one live anchor.
 * The test moves the main looper forward in steps, then reads the view's visibility.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomAnchorAnimViewTest {

    @Test
    public void anUpdateKeepsTheAnchorsShownForAFullMinute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomAnchorAnimView view = new BottomAnchorAnimView(activity);
        activity.setContentView(view);
        FollowLiveAnchorModel anchor = new FollowLiveAnchorModel();
        anchor.setNickName("主播");
        anchor.setLiveUuid(1L);
        List<FollowLiveAnchorModel> anchors = Collections.singletonList(anchor);

        view.updateAnchors(anchors);
        // 40 s after the first update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        view.updateAnchors(anchors);
        // This is 70 s after the first update but only 30 s after the second. The view must still
        // be showing, so the second update restarted the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
