/*
 * Checks that MyLifecycleHandler, registered for an application's activity lifecycle callbacks,
 * reports going to the background exactly once. The activity is paused and resumed along the way
 * and then stopped, and only the stop must count.
 */
package com.my.adpoymer.config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app counts as gone to the background once its last started activity stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLifecycleHandlerTest {

    @Test
    public void pausedAndResumedActivityStillReportsBackWhenStopped() {
        // An array lets the listener lambda increment the count.
        final int[] backs = {0};
        Application app = RuntimeEnvironment.getApplication();
        MyLifecycleHandler handler = new MyLifecycleHandler();
        handler.setStatusListener(() -> backs[0]++);
        app.registerActivityLifecycleCallbacks(handler);
        try {
            // setup runs create, start and resume. The extra pause, resume and pause must not
            // count as leaving, and the final stop is the single report expected.
            Robolectric.buildActivity(Activity.class).setup().pause().resume().pause().stop();
        } finally {
            app.unregisterActivityLifecycleCallbacks(handler);
            // statusListener is static, so it is cleared as well. Otherwise this counter would
            // keep receiving calls in later tests.
            MyLifecycleHandler.statusListener = null;
        }
        assertEquals(1, backs[0]);
    }
}
