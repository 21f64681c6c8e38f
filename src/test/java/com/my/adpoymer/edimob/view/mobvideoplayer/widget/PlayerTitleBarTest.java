package com.my.adpoymer.edimob.view.mobvideoplayer.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.my.adpoymer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerTitleBarTest {

    @Test
    public void theCountdownPastTheFirstMinuteCountsTheWholeElapsedTime() {
        // Built directly on the application context, with no activity around it.
        PlayerTitleBar bar = new PlayerTitleBar(RuntimeEnvironment.getApplication());
        // Two updates of a 90 s total, at 5 s and then at 65 s. The text after the second must
        // reflect the whole 65 s elapsed, not only the part since the minute boundary.
        bar.updateTime(5_000, 90_000);
        bar.updateTime(65_000, 90_000);
        assertEquals("奖励将于24秒后发放", ((TextView) bar.findViewById(R.id.tv_time)).getText().toString());
    }
}
