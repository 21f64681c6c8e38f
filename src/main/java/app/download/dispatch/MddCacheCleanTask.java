/*
 * Runs one cleanup pass when the pre-cache directory has entries. It loads the cache rows and
 * removes subdirectories whose name matches no row's video id. It then hands the oldest rows
 * beyond a byte limit to deletion, sparing any row whose episode id equals currentUrl. Finally it
 * posts an empty-tag VodPlayEvent.
 */
package app.download.dispatch;

import android.text.TextUtils;

import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;

import app.cache.db2.M3u8Master;
import app.cache.db2.Mp4Cache;
import app.event.VodPlayEvent;
import app.belbeto.CacheManager;
import app.common2.FileUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MddCacheCleanTask extends CacheCleaner {

    @NotNull
    public final String emptyTag = "";

    @Nullable
    public final String currentUrl;

    public MddCacheCleanTask(@Nullable String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * Walks items newest first while keeping a running byte total. Once the total reaches maxSize,
     * that item and every older one are deleted and their playback record is removed. Spared items
     * still add to the total. Example: maxSize 100 and sizes 40, 50, 30 give totals 40, 90, 120,
     * so only the third item goes; with sizes 60 and 40 the second hits exactly 100 and is deleted
     * too.
     */
    public final void trimToSize(long maxSize) {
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
                long createTime = mp4Cache.getCreationTime();
                items.add(new CacheSizeItem(mp4Cache, (M3u8Master) null, createTime, mp4Size, 2, (DefaultConstructorMarker) null));
            }
        }

        // newest first, so the oldest items are the ones past the size limit
        CollectionsKt.sortWith(items, (first, second) -> compareByTime(first, second));
        long totalSize = 0L;
        for (CacheSizeItem item : items) {
            totalSize += item.getItemSize();
            if (totalSize >= maxSize && !TextUtils.equals(this.currentUrl, item.getName())) {
                item.delete();
                MddVodFreeTimeAnalysisManager.Companion.instance().removePlayback(item.getName());
            }
        }
    }

    /**
     * Orders by descending timestamp and returns only the sign of the long difference, so large
     * gaps cannot flip sign as an int cast could. Example: o1 at 100 and o2 at 200 give diff 100,
     * result 1, so o1 sorts after o2.
     */
    public static final int compareByTime(CacheSizeItem o1, CacheSizeItem o2) {
        long diff = o2.getTimestamp() - o1.getTimestamp();
        return diff > 0L ? 1 : (diff < 0L ? -1 : 0);
    }

    /**
     * Matches a pre-cache directory name (a video uuid, see CacheManager.getVodDirPath) against each
     * HLS and MP4 row's video id.
     */
    public final boolean isInUse(String hostUrl) {
        List<M3u8Master> hlsCaches = this.getHlsCaches();
        if (hlsCaches != null) {
            for (M3u8Master hlsCache : hlsCaches) {
                if (TextUtils.equals(hlsCache.getVodId(), hostUrl)) {
                    return true;
                }
            }
        }

        List<Mp4Cache> mp4Caches = this.getMp4Caches();
        if (mp4Caches != null) {
            for (Mp4Cache mp4Cache : mp4Caches) {
                if (TextUtils.equals(mp4Cache.getVodId(), hostUrl)) {
                    return true;
                }
            }
        }

        // Also reached when both lists are null, which is why loadCaches must run before
        // deleteStaleDirs.
        return false;
    }

    /**
     * Only subdirectories are considered, so plain files in the folder stay. If listFiles returns
     * null, the not-null check throws and the catch ends the sweep with nothing deleted. Any other
     * exception also stops the remaining directories from being checked.
     */
    public final void deleteStaleDirs(File preCacheDir) {
        try {
            File[] dirs = preCacheDir.listFiles();
            Intrinsics.checkNotNullExpressionValue(dirs, "listFiles(...)");
            for (File dir : dirs) {
                if (dir.isDirectory() && !isInUse(dir.getName())) {
                    FileUtil.deleteRecursive(dir.toString(), true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void run() {
        File preCacheDir = new File(CacheManager.getInstance().getPreCacheDir());
        if (!this.hasCacheDir()) return;
        // Loading must come before the directory sweep, since isInUse reads the lists just loaded.
        this.loadCaches();
        deleteStaleDirs(preCacheDir);

        // The byte limit comes from MddVodFreeTimeAnalysisManager; trimming runs after the stale
        // directories are gone.
        long maxSize = MddVodFreeTimeAnalysisManager.Companion.maxSizeBytes();
        this.trimToSize(maxSize);
        VodPlayEvent.sender.post(emptyTag);
    }
}
