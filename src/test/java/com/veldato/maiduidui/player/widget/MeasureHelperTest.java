/*
 * Checks MeasureHelper in wrap-content mode when the video has non-square pixels. The helper is
 * tied to a plain view and given the video size and the sample aspect ratio. It is then measured
 * against exact specs, and the test reads back the size it computed.
 */
package com.veldato.maiduidui.player.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasureHelperTest {

    @Test
    public void aWrapContentVideoWithNarrowPixelsIsFittedIntoTheView() {
        MeasureHelper helper = new MeasureHelper(new View(RuntimeEnvironment.getApplication()));
        helper.setAspectRatio(IRenderView.AR_ASPECT_WRAP_CONTENT);
        // 400x300 with 1:2 pixels shows as 400x600, taller than the 1000x500 view.
        helper.setVideoSize(400, 300);
        helper.setVideoSampleAspectRatio(1, 2);

        // Both specs are EXACTLY, so the 1000x500 view is the box the video must fit inside.
        helper.doMeasure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));

        // Height is the limit here. Scaling 600 down to 500 also scales the 400 width by 5/6,
        // which gives 333.3 and leaves 333.
        assertEquals(333, helper.getMeasuredWidth());
        assertEquals(500, helper.getMeasuredHeight());
    }
}
