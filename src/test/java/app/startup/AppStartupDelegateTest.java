/*
 * Checks AppStartupDelegate.canNavigate when it is handed the Application instead of an Activity,
 * before privacy has been agreed. The call must return false, and it must still leave a
 * started-activity intent that targets WelcomeActivity.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.veldato.maiduidui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before privacy is agreed, a navigation from the application context opens the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupDelegateTest {

    @Test
    public void welcomeOpensFromApplicationContextBeforePrivacyAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new AppStartupDelegate().canNavigate(app));
        // Robolectric records startActivity calls made on the application instead of launching
        // them. The next recorded intent therefore shows where the delegate sent the user.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
