/*
 * Checks that the banner view survives measure and layout with an empty ad list and creates no
 * page. The view is placed in a real activity and given an empty list and a callback that does
 * nothing. It is then measured and laid out at exactly 1080 by 400 pixels, and its banner pager
 * must end with no child views.
 */
package com.veldato.maiduidui.custom.cyclepager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.AdInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCycleViewTest {

    @Test
    public void anEmptyAdListLaysOutWithNoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCycleView view = new ImageCycleView(activity);
        activity.setContentView(view);
        view.setAdData(new ArrayList<AdInfo>(), new ImageCycleView.AdCallback() {
            @Override
            public void loadImage(String imageUrl, ImageView iv) {
            }

            @Override
            public void onAdClick(AdInfo adinfo, int position, View imageView) {
            }
        });
        // Exact specs fix the size, so layout runs over a nonzero area even though there is
        // nothing to show.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);

        assertEquals(0, ((ViewPager) view.findViewById(R.id.pager_banner)).getChildCount());
    }
}
