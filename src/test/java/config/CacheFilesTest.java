/*
 * Checks that CacheFiles puts its video cache and process config directories under the app's
 * internal cache dir, and that getBaseDir returns that cache dir even when passed true.
 */
package config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheFilesTest {

    @Test
    public void videoCacheLivesUnderTheAppCacheDirWhateverTheExternalFlag() {
        Context context = RuntimeEnvironment.getApplication();
        File cache = context.getCacheDir();
        assertEquals(new File(cache, "video-cache"), CacheFiles.getCacheDir(context));
        assertEquals(new File(cache, "video-process-config"), CacheFiles.getProcessConfigDir(context));
        // true is the flag the test name calls external; the result is still the internal cache
        // dir.
        assertEquals(cache, CacheFiles.getBaseDir(context, true));
    }
}
