/*
 * Checks the text BuyVodPopupView shows when coins are short. The popup is bound with goods whose
 * ticket has a price of 120 and a single pay channel. The test then reads the price line.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.VodTicketGoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BuyVodPopupViewTest {

    @Test
    public void theCoinShortfallUsesTheBoundGoodsPrice() {
        BuyVodPopupView popup = new BuyVodPopupView(RuntimeEnvironment.getApplication());
        VodTicketGoodModel ticket = new VodTicketGoodModel();
        ticket.setDuibPrice(120L);
        // MDD is the only pay channel, which is the path whose text is checked.
        ticket.setPayChannelList(Collections.singletonList(new PayChannelModel("堆币支付", PayChannelModel.MDD)));
        GetVodTicketGoodModel goods = new GetVodTicketGoodModel();
        goods.setLocationVodTicketGoods(ticket);

        // The ticket reaches the popup only through the goods wrapper, set as its location ticket
        // goods.
        popup.bindAndShow(goods);

        // The 120 in the expected text is the duibPrice set on the ticket, so the shortfall comes
        // from the bound goods.
        assertEquals("充值堆币后购买(还差120堆币)", popup.preferentialPriceView.getText().toString());
    }
}
