/*
 * Checks how MddCloudVideoView handles its children when playback moves to a render view made for
 * a new bitrate. The view is attached to a real activity and given three things: an HDR render
 * view, a bitrate render view and a cover bitmap. After changeBitrateToRenderView runs and the
 * main looper drains, the bitrate view must be its only child.
 */
package com.veldato.maiduidui.player.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MddCloudVideoViewTest {

    @Test
    public void aBitrateSwitchLeavesOnlyTheNewRenderView() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        MddCloudVideoView cloudView = new MddCloudVideoView(context);
        // Attaching the view to the activity's content puts it in a live window, as it would be
        // during playback.
        context.setContentView(cloudView);
        // An HDR render view brings the empty TextureView along with it.
        cloudView.setRenderView(new HDRSurfaceRenderView(context));
        TextureRenderView bitrateView = new TextureRenderView(context);
        cloudView.setBitrateRenderView(bitrateView);
        cloudView.showCoverBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The four children include the TextureView brought in by the HDR view, besides the views
        // and cover added here.
        assertEquals(4, cloudView.getChildCount());

        cloudView.changeBitrateToRenderView();
        // Idling runs any work the switch posted to the main looper, so the count below reflects
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, cloudView.getChildCount());
        // The remaining child must be the very instance passed to setBitrateRenderView.
        assertSame(bitrateView, cloudView.getChildAt(0));
    }
}
