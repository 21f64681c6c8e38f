/*
 * Initialises CacheManager, inserts one M3u8Master row straight through CacheHelper's DAO, and
 * lists the playlists for its episode. The single result must carry the playlist's own uuid.
 */
package app.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.cache.db2.M3u8Master;
import app.cache.model.M3u8DbModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cachedb.CacheHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Test
    public void anEpisodesPlaylistsAreListedByItsUuid() {
        CacheManager.init(RuntimeEnvironment.getApplication(), null);
        // a playlist saved as the m3u8 download saves it: its own uuid, under the episode's
        M3u8Master master = new M3u8Master();
        master.setUuid("m3u8-1");
        master.setVodId("vod-1");
        master.setEpisodeId("episode-1");
        CacheHelper.getM3u8Dao().insert(master);

        // The lookup uses the episode id, and the expected uuid differs from both the episode and
        // vod ids, so returning the wrong id fails the check.
        List<M3u8DbModel> list = CacheManager.getM3u8List("episode-1");
        assertEquals(1, list.size());
        assertEquals("m3u8-1", list.get(0).getUuid());
    }
}
