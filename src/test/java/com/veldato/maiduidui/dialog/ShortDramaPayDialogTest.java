/*
 * Checks that the pay dialog lists only the channels it shows when a hidden channel comes first in
 * the ticket's list. A ticket priced 9.9 carries a bank channel followed by an Alipay channel.
 * After the dialog is shown and its transactions and main looper are flushed, the pay type layout
 * must hold exactly one row, and that row must be named alipay.
 */
package com.veldato.maiduidui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.PayTicketGoodModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortDramaPayDialogTest {

    @Test
    public void aHiddenBankChannelBeforeAlipayLeavesOnlyAlipayListed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayTicketGoodModel ticket = new PayTicketGoodModel();
        ticket.setSalePrice("9.9");
        ticket.setDescription("ticket");
        ticket.setPayChannelList(Arrays.asList(
                new PayChannelModel("bank", PayChannelModel.BANK),
                new PayChannelModel("alipay", PayChannelModel.ALI)));

        ShortDramaPayDialog dialog = ShortDramaPayDialog.Companion.create();
        dialog.show(activity.getSupportFragmentManager(), ticket);
        // Flushing the transaction and the main looper lets the dialog create its view and rows
        // before the assertions read them.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // The bank channel (payType 2) is never shown; the Alipay row is the only one.
        LinearLayout payTypes = dialog.getView().findViewById(R.id.layout_pay_type);
        assertEquals(1, payTypes.getChildCount());
        TextView name = payTypes.getChildAt(0).findViewById(R.id.text_pay_type_name);
        assertEquals("alipay", name.getText().toString());
    }
}
