/*
 * Checks SafetyUrlChecker against the SAFETY_URL_SETTING value in ConfigStore. With no stored
 * setting, or with an empty black list, an API is not blocked. A list entry that contains the API
 * path blocks it.
 */
package api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafetyUrlCheckerTest {

    @Test
    public void anApiIsBlockedWhenAStoredEntryContainsItAndNothingIsBlockedWithoutAList() {
        ConfigStore.init(RuntimeEnvironment.getApplication(), "app_mdd_sp");
        SafetyUrlChecker checker = SafetyUrlChecker.INSTANCE;
        assertFalse(checker.isBlockedApi("api/memberlogin/getCodeV2"));
        // An empty array still blocks nothing.
        ConfigStore.putString("SAFETY_URL_SETTING", "{\"ANDROID_SAFETY_URL_BLACK_LIST\":[]}");
        assertFalse(checker.isBlockedApi("api/memberlogin/getCodeV2"));
        // The null entry must be tolerated. The second entry still matches because it contains the
        // API path, despite its leading slash and query.
        ConfigStore.putString("SAFETY_URL_SETTING",
                "{\"ANDROID_SAFETY_URL_BLACK_LIST\":[null,\"/api/memberlogin/getCodeV2?x=1\"]}");
        assertTrue(checker.isBlockedApi("api/memberlogin/getCodeV2"));
        // A path that no entry contains stays unblocked.
        assertFalse(checker.isBlockedApi("api/member/resetPasswordByCodeV2"));
    }
}
