/*
 * Checks that DefaultSourceCache keeps an entry's creation time when the entry is put again under
 * the same uuid. It also checks that a second DefaultSourceCache finds an entry the first one
 * holds only in memory.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import cache.proxy.SourceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultSourceCacheTest {

    @Test
    public void anUpdateKeepsTheCreationTimeAndASecondCacheKeepsUnsavedEntries() throws Exception {
        CacheManager.instance = null;
        DefaultSourceCache cache = new DefaultSourceCache(RuntimeEnvironment.getApplication());
        // no throttled save runs during the test, so the entries live only in memory
        ((JsonCacheInfoDao) CacheManager.getInstance().dao).lastSaveTime = Long.MAX_VALUE;

        cache.putByUuid("u1", new SourceInfo("u1", "http://a/1.mp4", 10, "video/mp4"));
        long created = cache.getByUuid("u1").getCreateTime();
        // The 20 ms pause means a new timestamp would differ from the first one, so an overwritten
        // creation time would fail the assertion.
        Thread.sleep(20);
        // This second put for u1 differs from the first only in its third argument.
        cache.putByUuid("u1", new SourceInfo("u1", "http://a/1.mp4", 20, "video/mp4"));
        assertEquals(created, cache.getByUuid("u1").getCreateTime());

        DefaultSourceCache second = new DefaultSourceCache(RuntimeEnvironment.getApplication());
        // No save has run, so finding u1 here shows the second cache sees the in-memory entries
        // rather than a saved file.
        assertNotNull(second.getByUuid("u1"));
    }
}
