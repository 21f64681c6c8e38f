package app.common;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An implicit intent (no component) is refused by the picture-in-picture launchers, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class PipIntentTest {

    @Test
    public void anImplicitIntentIsNotResolved() {
        Intent implicit = new Intent(Intent.ACTION_VIEW);
        assertFalse(PipIntentHelper.INSTANCE.canResolveComponent(implicit));
        assertFalse(PipLaunchOps.Companion.canResolveActivity(implicit));
    }
}
