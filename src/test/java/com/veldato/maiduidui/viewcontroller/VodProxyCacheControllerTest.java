/*
 * Robolectric test of VodProxyCacheController.isCacheComplete: an m3u8 cache entry goes into the
 * private m3u8Caches list and a matching process entry into the list held by the Kotlin Lazy
 * behind processes, both reached by reflection, then the cached URL is queried.
 */
package com.veldato.maiduidui.viewcontroller;

import static org.junit.Assert.assertTrue;

import com.veldato.maiduidui.activity.VideoPlayActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.db2.M3u8Master;
import kotlin.Lazy;

@RunWith(RobolectricTestRunner.class)
public class VodProxyCacheControllerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void thePlayUrlOfAFullyCachedEpisodeIsComplete() throws Exception {
        // The activity is built but not set up; it is passed only as the constructor argument.
        VodProxyCacheController controller = new VodProxyCacheController(Robolectric.buildActivity(VideoPlayActivity.class).get());
        M3u8Master cache = new M3u8Master();
        cache.uuid = "m3u8-1";
        cache.url = "https://cdn.example.com/vod/ep1.m3u8";
        ((List<M3u8Master>) field(controller, "m3u8Caches")).add(cache);
        ((List<VodProxyCacheController.CacheProcessData>) ((Lazy<?>) field(controller, "processes$delegate")).getValue())
                .add(new VodProxyCacheController.CacheProcessData(100, "m3u8-1", VodProxyCacheController.CacheProcessData.TYPE_M3U8, null));

        // The cache entry and the process entry of type M3U8 with 100 share the uuid m3u8-1, and
        // the query goes by the cache's url.
        assertTrue(controller.isCacheComplete("https://cdn.example.com/vod/ep1.m3u8"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, so the named
        // field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
