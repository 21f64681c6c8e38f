/*
 * Checks that DanmuDuplicateMergingLayoutView becomes visible again when a danmaku is offered
 * after the view was hidden. The view is built from the application with no attribute set and
 * hidden first. It is then given a right-to-left danmaku lasting 4000 ms.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.R2LDanmaku;

@RunWith(RobolectricTestRunner.class)
public class DanmuDuplicateMergingLayoutViewTest {

    @Test
    public void aSingleDanmakuIsShownAfterTheLayoutWasHidden() {
        DanmuDuplicateMergingLayoutView view =
                new DanmuDuplicateMergingLayoutView(RuntimeEnvironment.getApplication(), null);
        // The earlier merged danmaku has faded out.
        view.hide();

        view.tryShowDanmaku(new R2LDanmaku(new Duration(4000)), 1);

        // The hide call must not block later danmaku, so the view has to be VISIBLE again.
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
