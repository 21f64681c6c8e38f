/*
 * Checks that DeviceProfile.isFoldDevice returns false on the default Robolectric device, which
 * the test treats as a phone outside the fold list.
 */
package app.common;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceProfileTest {

    @Test
    public void aPhoneOutsideTheFoldListIsNoFoldDevice() {
        assertFalse(DeviceProfile.isFoldDevice());
    }
}
