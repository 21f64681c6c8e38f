/*
 * Runs Mp4CacheDao against an in-memory M3U8Database. It checks that inserting a row with an
 * existing uuid replaces it, that file sizes sum per episode and overall, and that updateFinish
 * marks only the row it names. The database is closed in finally so a failed assert does not leak
 * it.
 */
package cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.cache.db.Mp4CacheDao;
import app.cache.db2.Mp4Cache;

import com.veldato.m3u8cachelib.database.M3U8Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class M3U8DatabaseTest {

    /**
     * Builds a row with vodId fixed at "v1". Only the uuid, episode and size vary between rows.
     */
    private static Mp4Cache cache(String uuid, String episodeId, long size) {
        Mp4Cache cache = new Mp4Cache();
        cache.uuid = uuid;
        cache.vodId = "v1";
        cache.episodeId = episodeId;
        cache.fileSize = size;
        return cache;
    }

    @Test
    public void mp4CacheRowsAreReplacedByUuidSummedAndMarkedFinished() {
        // Main-thread queries are allowed so the test can call the DAO synchronously.
        M3U8Database db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), M3U8Database.class)
                .allowMainThreadQueries().build();
        try {
            Mp4CacheDao dao = db.getMp4Dao();
            dao.insert(cache("a", "e1", 100));
            dao.insert(cache("b", "e1", 50));
            // uuid "a" again: the row is replaced, so e1 sums to 300 + 50 = 350, not 450.
            dao.insert(cache("a", "e1", 300));
            dao.insert(cache("c", "e2", 7));
            assertEquals(350, dao.sumFileSizeByEpisode("e1"));
            // Total over all rows: 350 + 7 = 357.
            assertEquals(357, dao.sumFileSize());
            // Marks only "b" as finished. "a" staying at 0 shows the update is keyed by uuid.
            dao.updateFinish("b", 1);
            assertEquals(1, dao.findByUuid("b").get(0).isFinish);
            assertEquals(0, dao.findByUuid("a").get(0).isFinish);
            // Two rows for e1 under v1, because replacing "a" did not add a row.
            assertEquals(2, dao.findByVodAndEpisode("v1", "e1").size());
        } finally {
            db.close();
        }
    }
}
