/*
 * Checks that UserSession.loadUserFromPrefs reads the nickname stored in the legacy prefs into the
 * rebuilt user.
 */
package com.veldato.maiduidui.util;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util5.LegacySpUtil;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void aUserRebuiltFromPrefsKeepsTheSavedNickname() {
        // The prefs helper is set up with the application before anything is written to it.
        LegacySpUtil.init(RuntimeEnvironment.getApplication());
        LegacySpUtil.putString("USERNAME", "13800000000");
        LegacySpUtil.putString("NICK_NAME", "Ada");

        // Both the user name and the nickname are stored beforehand, so the rebuild has a saved
        // account to work from.
        User user = UserSession.getInstance().loadUserFromPrefs();

        assertEquals("Ada", user.getNickName());
    }
}
