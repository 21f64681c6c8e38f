/*
 * Checks the fragment's name input filter: with a 6-character name already filled, typing x over
 * the whole selected name must keep x rather than reject it as over the limit.
 */
package com.veldato.maiduidui.fragment;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansGroupFragmentTest {

    @Test
    public void aNameAtTheLimitCanBeReplacedByTypingOverTheSelection() {
        FansGroupFragment fragment = new FansGroupFragment();
        SpannedString dest = new SpannedString("abcdef");

        // The whole 6-character name is selected and "x" typed over it.
        CharSequence kept = fragment.filter.filter("x", 0, 1, dest, 0, dest.length());

        assertEquals("x", String.valueOf(kept));
    }
}
