/*
 * Checks that DeviceInfoUtil.getMacAddress returns the value stored under SettingKeys.MAC_ADDRESS.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.common2.PreferenceUtils;
import app.ids.SettingKeys;
import app.util2.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoUtilTest {

    @Test
    public void theMacAddressIsTheStoredMacAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // SpHelper is initialised with the preference file name before PreferenceUtils writes the
        // value that getMacAddress is expected to read back.
        SpHelper.init(app, "app_mdd_sp");
        PreferenceUtils.putString(SettingKeys.MAC_ADDRESS, "aa:bb:cc:dd:ee:ff");
        assertEquals("aa:bb:cc:dd:ee:ff", DeviceInfoUtil.getMacAddress(app));
    }
}
