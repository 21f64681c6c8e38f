/*
 * Robolectric test that a NinePictureView given one photo lists two adapter items, the photo and
 * the add-photo entry.
 */
package com.veldato.maiduidui.view.post;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.veldato.maiduidui.model.Photo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NinePictureViewTest {

    @Test
    public void theViewBuildsAndShowsItsPhotos() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NinePictureView view = new NinePictureView(activity);
        try {
            // A default-constructed Photo is enough, since only the item count is checked.
            view.setImgUrls(Collections.singletonList(new Photo()));

            // one photo plus the "add_photo" entry
            assertEquals(2, view.recyclerView.getAdapter().getItemCount());
        } finally {
            // unregister sits in finally so it runs even when the assertion fails.
            view.unregister();
        }
    }
}
