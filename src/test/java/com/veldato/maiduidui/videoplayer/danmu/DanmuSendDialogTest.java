/*
 * Checks that DanmuSendDialog.setHotMessages takes an empty list without creating the hot-message
 * adapter.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DanmuSendDialogTest {

    @Test
    public void anEmptyHotMessageListIsAccepted() {
        DanmuSendDialog dialog = new DanmuSendDialog(RuntimeEnvironment.getApplication());

        dialog.setHotMessages(new ArrayList<>());

        // The adapter stays null, so an empty list leaves it unset rather than failing.
        assertEquals(null, dialog.hotMsgAdapter);
    }
}
