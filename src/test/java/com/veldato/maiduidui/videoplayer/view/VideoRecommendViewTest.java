/*
 * Checks that the top close button inside VideoRecommendView hides the view after show has been
 * called.
 */
package com.veldato.maiduidui.videoplayer.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.veldato.maiduidui.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRecommendViewTest {

    @Test
    public void theTopCloseButtonClosesTheRecommendation() {
        VideoRecommendView view = new VideoRecommendView(RuntimeEnvironment.getApplication());
        // show comes first, so the GONE below comes from the click and not from the view's
        // starting state.
        view.show();

        // The button is looked up by id inside the view, then clicked.
        view.findViewById(R.id.top_close_button).performClick();

        assertEquals(View.GONE, view.getVisibility());
    }
}
