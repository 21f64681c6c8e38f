/*
 * Checks that StaggeredCustomAdShowView keeps an ad's media view in its content container when the
 * same ad is bound twice. The ad is an anonymous BaseInfoFlowAdData whose overrides do nothing.
 * The test binds it, binds it again, then checks the media view's parent.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaggeredCustomAdShowViewTest {

    @Test
    public void theSameAdBoundAgainAfterARefreshShowsItsMediaView() {
        Application app = RuntimeEnvironment.getApplication();
        StaggeredCustomAdShowView view = new StaggeredCustomAdShowView(app);
        View mediaView = new View(app);
        // buildThirdAdInfo returns null and the lifecycle calls are empty, so only the media view
        // set below matters.
        BaseInfoFlowAdData ad = new BaseInfoFlowAdData() {
            @Override
            public AdFirmInfo buildThirdAdInfo(String key) {
                return null;
            }

            @Override
            public void onAdDestroy() {
            }

            @Override
            public void onAdResume(boolean resume) {
            }
        };
        ad.setMediaView(mediaView);
        // The first bind puts the media view into the cell.
        view.bindMediaView(ad);

        // The list is refreshed and the cell binds the same ad again.
        view.bindMediaView(ad);

        // After the second bind, the content container must still be the media view's parent.
        // Rebinding must not leave the view detached.
        assertSame(view.findViewById(R.id.layout_ad_staggered_content), mediaView.getParent());
    }
}
