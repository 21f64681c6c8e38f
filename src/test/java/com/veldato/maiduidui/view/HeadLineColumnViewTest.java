/*
 * Checks that a tap on HeadLineColumnView opens the first headline actually shown, when the server
 * list starts with a null entry. Two articles are built with the helper and bound through a
 * ModuleDataWrapper. After the marquee is clicked, the test reads the next activity started from
 * the hosting activity.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeadLineColumnViewTest {

    @Test
    public void aTapOnTheFirstShownHeadlineOpensThatHeadline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeadLineColumnView view = new HeadLineColumnView(activity);
        ModuleDataWrapper module = new ModuleDataWrapper();
        // The server list has an empty slot before the two articles.
        module.setHeadLineModels(Arrays.asList(null, article(1L, "Spring line-up", "a1"), article(2L, "Cast news", "a2")));
        // The view receives the list as it comes, null slot included.
        view.bindData(module);

        // The click goes to the marquee as a whole, so the view has to map it to the headline
        // shown first.
        view.marqueeView.performClick();

        // This returns the intent the activity was asked to start, or null if nothing was started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no headline was opened", opened);
        // a1 belongs to the first real article, the one after the null slot.
        assertEquals("a1", opened.getStringExtra("articleUuid"));
    }

    /**
     * Builds a headline with redirect type 1 and the article uuid as its redirect value. The test
     * expects that value back as the articleUuid extra.
     */
    private static HeadLineModel article(long uuid, String title, String articleUuid) {
        HeadLineModel model = new HeadLineModel();
        model.setUuid(uuid);
        model.setTitle(title);
        model.setRedirectType(1);
        model.setRedirectValue(articleUuid);
        return model;
    }
}
