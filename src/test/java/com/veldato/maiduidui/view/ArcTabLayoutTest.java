/*
 * Checks that ArcTabLayout measures a child added with plain ViewGroup.LayoutParams. It also
 * checks that the layout derives its own height from the width when the height is left
 * unspecified.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArcTabLayoutTest {

    @Test
    public void aTabAddedWithPlainLayoutParamsIsMeasured() {
        ArcTabLayout layout = new ArcTabLayout(RuntimeEnvironment.getApplication());
        // Plain LayoutParams, not a layout-specific subclass, so the layout has to accept and
        // measure them as they are.
        layout.addView(new View(RuntimeEnvironment.getApplication()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the width is fixed. The height spec is UNSPECIFIED with size 0, so the height must
        // come from the layout's ratio.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 1600 wide at the default 16:9 gives 900.
        assertEquals(900, layout.getMeasuredHeight());
    }
}
