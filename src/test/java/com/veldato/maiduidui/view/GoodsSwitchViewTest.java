/*
 * Checks that GoodsSwitchView ends on the goods that were shown without animation, even when they
 * arrived while an earlier fade was running. The test shows one goods item, then another, and lets
 * the looper run one second. It then reads the description from whichever panel is visible.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GoodsSwitchViewTest {

    @Test
    public void goodsShownWithoutFadeDuringAFadeStayShownAfterIt() {
        GoodsSwitchView view = new GoodsSwitchView(RuntimeEnvironment.getApplication());
        view.showGoods("", "", "轮播商品", true, false);
        // New data comes while that fade runs, shown without animation.
        view.showGoods("", "", "最新商品", false, false);
        // One second of main-looper time lets the first fade's posted work finish before the
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Which panel ends up visible is not fixed, so the test reads the description from the one
        // that is shown.
        boolean topShown = view.findViewById(R.id.flTopPanel).getVisibility() == View.VISIBLE;
        TextView desc = view.findViewById(topShown ? R.id.tvTopGoodsDesc : R.id.tvBottomGoodsDesc);
        // The latest goods must win over the earlier ones, whichever panel holds them.
        assertEquals("最新商品", desc.getText().toString());
    }
}
