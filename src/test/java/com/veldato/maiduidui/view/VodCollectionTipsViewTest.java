/*
 * Checks that VodCollectionTipsView clips to its own path when its parent draws it with a positive
 * clip top. The view sits in a 200x200 frame, is given a clip top of 50, and the frame is drawn
 * onto a bitmap-backed canvas. The canvas overrides clipPath to record whether the view's own path
 * was passed in.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodCollectionTipsViewTest {

    @Test
    public void aPositiveClipTopClipsWhenTheParentDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        VodCollectionTipsView tips = new VodCollectionTipsView(activity);
        parent.addView(tips);
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        parent.measure(spec, spec);
        // Measured and laid out at 200x200, so the tips view has a size before it is drawn.
        parent.layout(0, 0, 200, 200);
        tips.setClipTopToDownY(50);

        // A one-element array, because the anonymous canvas can only capture effectively final
        // locals.
        final boolean[] clipped = {false};
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                // This compares by identity with the view's own clipPath. The |= keeps the flag
                // true once any call matches.
                clipped[0] |= path == tips.clipPath;
                return super.clipPath(path);
            }
        };
        // The parent is drawn rather than the tips view itself, so the child goes through the
        // parent's drawing pass.
        parent.draw(canvas);

        assertTrue(clipped[0]);
    }
}
