/*
 * Checks that the subscribe button of VipPagePadView opens the subscription manager in full style
 * when the view's type is set to 3.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipPagePadViewTest {

    @Test
    public void theFullPadPageOpensTheSubscribeManagerInFullStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipPagePadView view = new VipPagePadView(activity);
        // VipPagePadFullView's type; that view cannot be built here, as view_vip_pay_pad has no
        // iv_back.
        view.vipViewType = 3;

        // The click starts an activity from the hosting activity, which the shadow then records.
        view.subscribeButton.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getBooleanExtra falls back to false, so a missing extra fails the test just as a false
        // one would.
        assertTrue(intent.getBooleanExtra("isFullStyle", false));
    }
}
