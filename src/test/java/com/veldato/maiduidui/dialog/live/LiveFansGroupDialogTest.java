package com.veldato.maiduidui.dialog.live;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveFansGroupDialogTest {

    @Test
    public void typingOverASelectionOfAFullNameKeepsTheTypedText() {
        LiveFansGroupDialog dialog = new LiveFansGroupDialog();
        // "abcdef" already fills the 6 units; "cd" (2 to 4) is selected and "xy" typed over it.
        CharSequence kept = dialog.filter.filter("xy", 0, 2, new SpannedString("abcdef"), 2, 4);

        assertEquals("xy", kept.toString());
    }
}
