/*
 * Checks that VipCardView shows the sale price when the card leaves the screen before its price
 * roll finishes. The card sits in a frame inside a live activity and is bound with countdown goods
 * that have two prices. The roll is started, the card is removed at once, and the test reads the
 * price text.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.veldato.maiduidui.http.model.MddGoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VipCardViewTest {

    @Test
    public void aCardScrolledAwayDuringThePriceRollShowsTheSalePrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The frame stands for the list holding the card, so the card can be removed from it
        // later.
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        VipCardView card = new VipCardView(activity);
        list.addView(card);
        MddGoodsModel goods = new MddGoodsModel();
        goods.setGoodSalePrice("30");
        goods.setSalePrice("19.9");
        // The goods are flagged for the countdown, the state in which startPriceRoll is called.
        goods.setTargetCountdownGoods(true);
        goods.setGoodsTipStatus(3);
        card.bindGoods(goods);
        // The roll starts while the card is attached.
        card.startPriceRoll();

        // Scrolled away before the roll reaches the sale price.
        list.removeView(card);

        // The expected text is built with VipPayView.formatPrice, so the test follows that format.
        // 19.9 is the sale price, not the 30 the goods also carry.
        assertEquals(VipPayView.formatPrice("19.9"), card.goodsPriceView.text);
    }
}
