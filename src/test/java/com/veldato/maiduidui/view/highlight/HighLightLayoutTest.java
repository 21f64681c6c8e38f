/*
 * Robolectric test that a freshly built HighLightLayout can be measured, laid out and drawn before
 * any regions are given to it.
 */
package com.veldato.maiduidui.view.highlight;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HighLightLayoutTest {

    @Test
    public void aLayoutCanBeDrawnBeforeItsRegionsAreSet() {
        HighLightLayout layout = new HighLightLayout(RuntimeEnvironment.getApplication(), null);
        // EXACTLY specs of 100 fix the size, so layout and drawing run on a non-empty 100 by 100
        // area.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);

        // There is no assertion: the test fails only if drawing throws.
        layout.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
