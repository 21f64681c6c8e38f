/*
 * Checks that a crop built with both sides zero takes its target size from each bitmap it
 * transforms, not from the first one. One crop instance transforms a 100 by 50 bitmap and then a
 * 40 by 80 bitmap, and the second result must come out 40 by 80.
 */
package com.veldato.maiduidui.core.modules.image_loader.transformations;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One crop with a zero side, reused for images of different sizes, fits each image. */
@RunWith(RobolectricTestRunner.class)
public class CropTransformationTest {

    @Test
    public void zeroSidesFollowEachImage() {
        Context context = RuntimeEnvironment.getApplication();
        CropTransformation crop = new CropTransformation(0, 0);

        crop.transform(context, new BitmapPoolAdapter(),
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 100, 50);
        Bitmap second = crop.transform(context, new BitmapPoolAdapter(),
                Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888), 40, 80);

        assertEquals(40, second.getWidth());
        assertEquals(80, second.getHeight());
        // Equality with a fresh zero-sided crop shows that the first transform left no stored size
        // on the instance.
        assertEquals(new CropTransformation(0, 0), crop);
    }
}
