/*
 * Runs the shared steps of cache cleanup. loadCaches reads HLS master rows of cache type 0 and all
 * MP4 rows from the database into two lists. The size helpers measure each row's bytes, and
 * hasCacheDir tells whether the pre-cache directory holds anything. Both shown subclasses check
 * the directory, load the lists, then wrap each row in a CacheSizeItem that pairs it with its
 * creation time and size and can hand it to the proxy-cache plugin. The two lists are the only
 * state that loading shares with the later passes over them.
 */
package app.download.dispatch;

import android.text.TextUtils;

import bean.CacheItemBuilder;
import bean.CacheKeyBuilder;
import app.cache.db.M3U8MasterDao;
import app.cache.db.Mp4CacheDao;
import app.cache.db2.M3u8Master;
import app.cache.db2.Mp4Cache;
import cachedb.CacheHelper;
import app.belbeto.M3U8Downloader;
import app.belbeto.CacheManager;
import app.plugin.HttpProxyCacheServerPlugin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CacheCleaner implements CacheTask {
    @Nullable
    public List<Mp4Cache> mp4Caches;
    @Nullable
    public List<M3u8Master> hlsCaches;

    /**
     * Replaces both lists with fresh query results. Call it before any pass that reads them,
     * because a pass over a null list finds no rows and quietly does nothing.
     */
    public final void loadCaches() {
        M3U8MasterDao m3u8MasterDao = CacheHelper.getM3u8Dao();
        Mp4CacheDao mp4Dao = CacheHelper.getEpisodeDao();
        hlsCaches = m3u8MasterDao.findByCacheType(0);
        mp4Caches = mp4Dao.findAll();
    }

    /**
     * Reports zero whenever CacheHelper says caching is disabled; otherwise returns the
     * downloader's cached byte count for the row's uuid.
     */
    public final long getHlsSize(@NotNull M3u8Master hlsCache) {
        Intrinsics.checkNotNullParameter(hlsCache, "hlsCache");
        if (!CacheHelper.isCacheEnabled()) {
            return 0L;
        }
        return M3U8Downloader.getInstance().getCachedSize(hlsCache.getUuid());
    }

    /**
     * Measures the file at cachePath/fileName. TextUtils.isEmpty also rejects null, so a row
     * missing either part, or whose file no longer exists, counts as zero bytes.
     */
    public final long getMp4Size(@NotNull Mp4Cache mp4Cache) {
        Intrinsics.checkNotNullParameter(mp4Cache, "mp4Cache");
        String cachePath = mp4Cache.getCachePath();
        String fileName = mp4Cache.getFileName();
        if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(fileName)) {
            return 0L;
        }
        File file = new File(cachePath, fileName);
        return !file.exists() ? 0L : file.length();
    }

    /**
     * True only when the pre-cache path exists, is a directory, can be listed, and has at least
     * one entry. An existing but empty folder gives false, and listFiles returning null on an I/O
     * error also gives false.
     */
    public final boolean hasCacheDir() {
        File dir = new File(CacheManager.getInstance().getPreCacheDir());
        if (!dir.exists()) {
            return false;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        return !(files.length == 0);
    }

    @Nullable
    public final List<M3u8Master> getHlsCaches() {
        return hlsCaches;
    }

    @Nullable
    public final List<Mp4Cache> getMp4Caches() {
        return mp4Caches;
    }

    public final void setHlsCaches(@Nullable List<M3u8Master> list) {
        hlsCaches = list;
    }

    public final void setMp4Caches(@Nullable List<Mp4Cache> list) {
        mp4Caches = list;
    }

    /**
     * Class represents cache item.
     */
    public static final class CacheSizeItem {

        /**
         * The subclasses set exactly one of the two rows per item. getName, getType and getUrl
         * test hlsCache first, so it would win if both were set.
         */
        @Nullable
        public final Mp4Cache mp4Cache;

        @Nullable
        public final M3u8Master hlsCache;

        /**
         * The row's creation time: trimming sorts by it and the expiry check adds the expiry span
         * to it.
         */
        public final long createTime;

        public final long size;

        public CacheSizeItem(@Nullable Mp4Cache mp4, @Nullable M3u8Master hls, long createTime, long size) {
            this.mp4Cache = mp4;
            this.hlsCache = hls;
            this.createTime = createTime;
            this.size = size;
        }

        /**
         * Get size of cache.
         * @return size of file.
         */
        public final long getItemSize() {
            return this.size;
        }

        /**
         * Get timestamp.
         * @return create time of file.
         */
        public final long getTimestamp() {
            return this.createTime;
        }

        @Nullable
        public final Mp4Cache getMp4CacheItem() {
            return mp4Cache;
        }

        @Nullable
        public final M3u8Master getHlsCacheItem() {
            return hlsCache;
        }

        /**
         * Delete cache file.
         */
        public final void delete() {
            // Each non-null row is handled on its own, so an item holding both rows passes both to
            // the plugin, and an item holding neither does nothing.
            if (hlsCache != null) {
                // Only the uuid slot of the key is filled; the other two arguments are null.
                CacheKeyBuilder hlsKey = CacheKeyBuilder.build(null, hlsCache.getUuid(), null);
                HttpProxyCacheServerPlugin.Companion.addTaskListener(hlsKey);
            }

            if (mp4Cache != null) {
                // Builds an MP4 item the same way: only the uuid is filled, the other arguments
                // are null or zero.
                CacheItemBuilder builder = CacheItemBuilder.build(null, mp4Cache.getUuid(), null,
                        null, 0, 0);
                HttpProxyCacheServerPlugin.Companion.addTaskCallback(builder);
            }
        }

        /**
         * Returns the episode id of whichever row is present. The cleanup tasks compare this value
         * with currentUrl to spare the entry that is playing.
         */
        @Nullable
        public final String getName() {
            if (hlsCache != null) {
                return hlsCache.getEpisodeId();
            } else if (mp4Cache != null) {
                return mp4Cache.getEpisodeId();
            } else {
                return null;
            }
        }

        /**
         * Returns a fixed label chosen by which row is present, with a third fixed string when
         * neither row is set.
         */
        @NotNull
        public final String getType() {
            if (hlsCache != null) {
                return "HLS";
            } else if (mp4Cache != null) {
                return "MP4";
            } else {
                return "未知";
            }
        }

        /**
         * Returns the row's vodName, not an address, despite the method name.
         */
        @Nullable
        public final String getUrl() {
            if (hlsCache != null) {
                return hlsCache.getVodName();
            } else if (mp4Cache != null) {
                return mp4Cache.getVodName();
            } else {
                return null;
            }
        }

        /**
         * Synthetic default-argument constructor. Bit 1 of mask replaces mp4 with null and bit 2
         * replaces hls. For example, mask 1 keeps the given hls row and drops mp4, which is how
         * HLS items are built, and mask 2 does the reverse for MP4 items. marker is ignored.
         */
        public CacheSizeItem(Mp4Cache mp4, M3u8Master hls, long createTime, long size, int mask,
                             DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : mp4, (mask & 2) != 0 ? null : hls, createTime, size);
        }

        @Nullable
        public final Mp4Cache component1() {
            return mp4Cache;
        }

        @Nullable
        public final M3u8Master component2() {
            return hlsCache;
        }

        public final long component3() {
            return createTime;
        }

        public final long component4() {
            return size;
        }

        @NotNull
        public final CacheSizeItem copy(@Nullable Mp4Cache mp4, @Nullable M3u8Master hls,
                                        long createTime, long size) {
            return new CacheSizeItem(mp4, hls, createTime, size);
        }

        /**
         * Takes each argument whose mask bit is set from item instead: 1 for mp4, 2 for hls, 4 for
         * createTime, 8 for size. For example, mask 12 gives a copy with the new rows but the
         * original time and size. obj is ignored.
         */
        public static CacheSizeItem copy$default(CacheSizeItem item, Mp4Cache mp4, M3u8Master hls,
                                                 long createTime, long size, int mask, Object obj) {
            if (((mask & 1) != 0)) {
                mp4 = item.mp4Cache;
            }
            if (((mask & 2) != 0)) {
                hls = item.hlsCache;
            }
            if (((mask & 4) != 0)) {
                createTime = item.createTime;
            }
            if (((mask & 8) != 0)) {
                size = item.size;
            }
            return item.copy(mp4, hls, createTime, size);
        }

        @Override
        @NotNull
        public String toString() {
            return "CacheSizeItem(mp4Cache=" + this.mp4Cache + ", hlsCache=" + this.hlsCache +
                    ", createTime=" + this.createTime + ", size=" + this.size + ")";
        }

        /**
         * Mixes the same four fields that equals compares, so items that are equal always hash
         * alike.
         */
        @Override
        public int hashCode() {
            int result = (this.mp4Cache == null ? 0 : this.mp4Cache.hashCode()) * 31;
            result = (result + (this.hlsCache != null ? this.hlsCache.hashCode() : 0)) * 31
                    + Long.hashCode(this.createTime);
            return result * 31 + Long.hashCode(this.size);
        }

        /**
         * Intrinsics.areEqual is null-safe and otherwise defers to the rows' own equals. The two
         * longs are compared directly.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CacheSizeItem)) {
                return false;
            }
            CacheSizeItem item = (CacheSizeItem) other;
            if (!Intrinsics.areEqual(this.mp4Cache, item.mp4Cache)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hlsCache, item.hlsCache)) {
                return false;
            }
            if (this.createTime != item.createTime) {
                return false;
            }
            return this.size == item.size;
        }
    }
}
