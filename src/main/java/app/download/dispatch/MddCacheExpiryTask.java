/*
 * Removes cache entries older than a configured number of days. If the pre-cache directory has
 * entries, it loads the rows, deletes each one whose creation time plus the expiry span has
 * passed, spares the entry matching currentUrl, and then posts an empty-tag VodPlayEvent.
 */
package app.download.dispatch;

import android.text.TextUtils;

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;

import app.cache.db2.M3u8Master;
import app.cache.db2.Mp4Cache;
import app.event.VodPlayEvent;
import app.belbeto.CacheManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MddCacheExpiryTask extends CacheCleaner {

    @NotNull
    public final String emptyTag = "";

    @Nullable
    public final String currentUrl;

    public MddCacheExpiryTask(@Nullable String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * Builds the same HLS and MP4 items as the size-based cleaner, but decides by age alone, in
     * list order rather than sorted.
     */
    public final void deleteExpired(int expiryDays) {
        List<CacheSizeItem> items = new ArrayList<>();
        List<M3u8Master> hlsCaches = this.getHlsCaches();
        if (hlsCaches != null) {
            for (M3u8Master hlsCache : hlsCaches) {
                long hlsSize = this.getHlsSize(hlsCache);
                long createTime = hlsCache.getCreationTime();
                items.add(new CacheSizeItem((Mp4Cache) null, hlsCache, createTime, hlsSize, 1, (DefaultConstructorMarker) null));
            }
        }

        List<Mp4Cache> mp4Caches = this.getMp4Caches();
        if (mp4Caches != null) {
            for (Mp4Cache mp4Cache : mp4Caches) {
                long mp4Size = this.getMp4Size(mp4Cache);
                long createTime = (long) mp4Cache.getCreationTime();
                items.add(new CacheSizeItem(mp4Cache, (M3u8Master) null, createTime, mp4Size, 2, (DefaultConstructorMarker) null));
            }
        }

        // The long literal keeps the product in long arithmetic. Example: 7 days gives 7 × 86,400
        // × 1,000 = 604,800,000 ms.
        long expiryMillis = expiryDays * 86400L * 1000;
        long now = System.currentTimeMillis();
        for (CacheSizeItem item : items) {
            // Strictly greater, so an item exactly at its expiry instant survives this pass.
            if (now > item.getTimestamp() + expiryMillis) {
                // The entry whose episode id equals currentUrl is kept however old it is.
                if (!TextUtils.equals(this.currentUrl, item.getName())) {
                    item.delete();
                    MddVodFreeTimeAnalysisManager.Companion.instance().removePlayback(item.getName());
                }
            }
        }
    }

    @Override
    public void run() {
        File preCacheDir = new File(CacheManager.getInstance().getPreCacheDir());
        if (!this.hasCacheDir()) return;
        // Unlike the size-based cleaner, no stale-directory sweep follows loading here.
        this.loadCaches();

        int expiryDays = MddVodFreeTimeAnalysisManager.Companion.maxDays();
        this.deleteExpired(expiryDays);
        VodPlayEvent.sender.post(emptyTag);
    }
}
