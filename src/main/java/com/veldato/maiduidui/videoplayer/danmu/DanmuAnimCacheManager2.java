/*
 * Keeps a lock-guarded in-memory list of animated-image entries for danmaku (scrolling comments),
 * each keyed by an int uuid and a source URL. Subclasses supply building, drawing and per-danmaku
 * release. Entries come in through addCache and are found by linear scans in findByUuid or
 * findBySourceUrl, and getGifDrawableByUrl and getBitmap build null-returning lookups on those.
 * Each entry's reference count decides which drawables startAllGifs plays and which
 * releaseUnreferenced stops, recycles and drops, while releaseAll discards everything. Every
 * method that reads or changes animCaches directly holds the list's own monitor, so other code
 * that changes it needs that same lock to stay consistent.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.R2LRichDanmaku;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;

import anim.AnimDrawable;

public abstract class DanmuAnimCacheManager2 {

    public final String TAG = DanmuAnimCacheManager2.class.getSimpleName();

    /**
     * Also the lock object for every method here. Because it is final, the monitor never changes.
     * Entries stay in insertion order, and both find methods return the earliest match.
     */
    @NotNull
    public final ArrayList<AnimCacheBean> animCaches = new ArrayList<>();


    /**
     * 获取缓存数量上限
     *
     * @return int
     */
    public abstract int getMaxCacheSize();

    /**
     * 构建动态弹幕缓存
     *
     * @param uuid int
     */
    @Nullable
    public abstract DanmuAnimCacheModel buildAnimCacheModel(int uuid);

    /**
     * 更新动态弹幕内容
     *
     * @param danmu DanmuModel
     * @param key   String
     */
    public abstract void updateDanmu(@NotNull DanmuModel danmu, @NotNull String key);

    /**
     * 释放指定弹幕
     *
     * @param danmu BaseDanmaku
     */
    public abstract void releaseDanmu(@NotNull BaseDanmaku danmu);

    public final String getTag() {
        return TAG;
    }

    /**
     * 释放所有弹幕
     */
    public final void releaseAll() {
        // Drops every entry, including those whose refCount is above zero. Each drawable is
        // stopped before it is recycled.
        synchronized (animCaches) {
            for (AnimCacheBean animCache : animCaches) {
                GifDrawable gifDrawable = animCache.getDrawable();
                if (gifDrawable != null) {
                    gifDrawable.stop();
                }
                if (animCache.getDrawable() != null) {
                    animCache.getDrawable().recycle();
                }
            }
            // Clearing after the loop, not inside it, keeps the for-each iterator from throwing
            // ConcurrentModificationException.
            animCaches.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * 释放未被引用的动图资源
     */
    public final void releaseUnreferenced() {
        synchronized (animCaches) {
            // Removal waits for this separate list because removing from animCaches inside the
            // for-each loop would throw ConcurrentModificationException.
            List<AnimCacheBean> markForRemove = new ArrayList<>();
            for (AnimCacheBean animCache : animCaches) {
                // Zero or below counts as unreferenced, so an entry decremented past zero is still
                // freed. Example: counts 2, 0 and -1 leave only the first entry in the cache.
                if (animCache.getReferenceCount() <= 0) {
                    GifDrawable gifDrawable = animCache.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.stop();
                    }
                    if (animCache.getDrawable() != null) {
                        animCache.getDrawable().recycle();
                    }
                    markForRemove.add(animCache);
                }
            }
            // Skips the removeAll call when nothing was marked.
            if (!markForRemove.isEmpty()) {
                animCaches.removeAll(CollectionsKt.toSet(markForRemove));
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * 根据网络地址查询并返回 GIF 资源
     *
     * @param sourceUrl String?
     * @return GifDrawable?
     */
    @Nullable
    public final AnimDrawable getGifDrawableByUrl(@Nullable String sourceUrl) {
        // A null URL returns at once. An empty one is turned away inside findBySourceUrl.
        if (sourceUrl == null) {
            return null;
        }
        AnimCacheBean cacheBean = findBySourceUrl(sourceUrl);
        if (cacheBean == null) {
            return null;
        }
        // This is the drawable of the first entry with that URL, and it can still be null if the
        // entry was cached without one.
        return cacheBean.getDrawable();
    }

    /**
     * 根据唯一标识查询并返回 bitmap 资源
     *
     * @param uuid int
     * @return [Bitmap?]
     */
    @Nullable
    public final Bitmap getBitmap(int uuid) {
        // Follows uuid to entry, entry to drawable and drawable to bitmap, returning null at the
        // first missing link. Only the entry lookup holds the list lock.
        AnimCacheBean animCache = findByUuid(uuid);
        if (animCache == null) {
            return null;
        }
        AnimDrawable boltDrawable = animCache.getDrawable();
        if (boltDrawable == null) {
            return null;
        }
        // Whatever AnimDrawable.getBitmap returns for the drawable is handed back.
        Bitmap finalBitmap = boltDrawable.getBitmap();
        if (finalBitmap == null) {
            return null;
        }
        return finalBitmap;
    }

    /**
     * 动图缓存数量
     *
     * @return int
     */
    public final int getCacheCount() {
        synchronized (animCaches) {
            return animCaches.size();
        }
    }

    /**
     * 统计当前正在播放的动图数量
     *
     * @return int
     */
    public final int countPlayingGifs() {
        int count = 0;
        synchronized (animCaches) {
            for (AnimCacheBean animCache : animCaches) {
                GifDrawable gifDrawable = animCache.getDrawable();
                // An entry without a drawable counts as not running.
                boolean isRunning = gifDrawable != null && gifDrawable.isRunning();
                if (isRunning) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 使所有的 gif 图开始播放
     */
    public final void startAllGifs() {
        // 使缓存中所有被引用的动图开始播放
        synchronized (animCaches) {
            for (AnimCacheBean animCache : animCaches) {
                // Unlike pauseAllGifs, this skips entries whose refCount is zero or below, so
                // their drawables are left in whatever state they were in.
                if (animCache.getReferenceCount() > 0) {
                    GifDrawable gifDrawable = animCache.getDrawable();
                    if (gifDrawable != null) {
                        gifDrawable.start();
                    }
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * 使所有 GIF 暂停播放
     */
    public final void pauseAllGifs() {
        synchronized (animCaches) {
            for (AnimCacheBean animCache : animCaches) {
                GifDrawable gifDrawable = animCache.getDrawable();
                // Every running drawable is paused, whatever its reference count.
                boolean isRunning = gifDrawable != null && gifDrawable.isRunning();
                if (isRunning) {
                    GifDrawable gifDrawable2 = animCache.getDrawable();
                    if (gifDrawable2 != null) {
                        gifDrawable2.pause();
                    }
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * 缓存一条动图信息
     *
     * @param cache AnimCacheBean
     */
    public final void addCache(@NotNull AnimCacheBean cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        synchronized (animCaches) {
            // Appends without checking uuid or URL, so duplicates are possible. Lookups then
            // return the one added first.
            animCaches.add(cache);
        }
    }

    /**
     * 绘制弹幕，Rich 弹幕与普通弹幕分别处理
     *
     * @param context      Context
     * @param danmaku      BaseDanmaku
     * @param danmu        DanmuModel
     * @param listener     DanmuCompletionListener?
     */
    public final void drawDanmaku(
            @NotNull Context context,
            @NotNull BaseDanmaku danmaku,
            @NotNull DanmuModel danmu,
            @Nullable DanmuCompletionListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(danmaku, "danmaku");
        Intrinsics.checkNotNullParameter(danmu, "danmuModel");
        // Dispatch is by runtime type: R2LRichDanmaku instances go to drawRichDanmaku and any
        // other BaseDanmaku to drawNormalDanmaku. The listener is passed through unchanged and may
        // be null.
        if (danmaku instanceof R2LRichDanmaku) {
            drawRichDanmaku(context, (R2LRichDanmaku) danmaku, danmu, listener);
        } else {
            drawNormalDanmaku(context, danmaku, danmu, listener);
        }
    }

    /**
     * 绘制普通弹幕，并等待回调
     *
     * @param context  Context
     * @param danmaku  BaseDanmaku
     * @param listener DanmuCompletionListener
     */
    public abstract void drawNormalDanmaku(
            @NotNull Context context,
            @NotNull BaseDanmaku danmaku,
            @NotNull DanmuModel danmu,
            @Nullable DanmuCompletionListener listener);

    /**
     * 绘制 Rich 弹幕
     *
     * @param context    Context
     * @param danmaku    BaseDanmaku
     * @param danmu      DanmuModel
     * @param listener   DanmuCompletionListener
     */
    public abstract void drawRichDanmaku(
            @NotNull Context context,
            @NotNull R2LRichDanmaku danmaku,
            @NotNull DanmuModel danmu,
            @Nullable DanmuCompletionListener listener);

    /**
     * 根据弹幕数据中的 uuid 查询并返回对应的动态弹幕缓存
     *
     * @param uuid int
     * @return AnimCacheBean?
     */
    @Nullable
    public final AnimCacheBean findByUuid(int uuid) {
        synchronized (animCaches) {
            // An empty list returns null without iterating.
            if (animCaches.isEmpty()) {
                return null;
            }
            for (AnimCacheBean animCache : animCaches) {
                // Compares against each entry's uuid through getKey, and the first match in
                // insertion order wins.
                if (uuid == animCache.getKey()) {
                    return animCache;
                }
            }
            Unit unit = Unit.INSTANCE;
            return null;
        }
    }

    /**
     * 根据网络地址查询并返回动态弹幕缓存
     *
     * @param sourceUrl String
     * @return AnimCacheBean?
     */
    @Nullable
    public final AnimCacheBean findBySourceUrl(String sourceUrl) {
        synchronized (animCaches) {
            // A null or empty URL never matches, not even an entry stored with an empty URL.
            if (TextUtils.isEmpty(sourceUrl) || animCaches.isEmpty()) {
                return null;
            }
            for (AnimCacheBean animCache : animCaches) {
                // TextUtils.equals compares string content, and the first entry with that URL is
                // returned.
                if (TextUtils.equals(animCache.getUrl(), sourceUrl)) {
                    return animCache;
                }
            }
            Unit unit = Unit.INSTANCE;
            return null;
        }
    }

    /**
     * 缓存回调
     */
    public interface DanmuCompletionListener {
        /**
         * Passed through drawDanmaku to the subclass draw methods, which report their outcome
         * here.
         */
        void onComplete(boolean isSuccess);
    }

    /**
     * 动态弹幕缓存数据
     */
    public static final class AnimCacheBean {

        /**
         * The key findByUuid compares against, and it cannot change after construction.
         */
        public final int uuid;

        @NotNull
        public final String sourceUrl;   // GIF 资源加载的地址

        @Nullable
        public File cacheFile;           // GIF 缓存的文件

        @Nullable
        public AnimDrawable gifDrawable; // GIF 缓存的动图

        public int intrinsicWidth;       // 动图本源宽度

        public int intrinsicHeight;      // 动图本源高度

        /**
         * At zero or below, the entry can be freed by releaseUnreferenced and is skipped by
         * startAllGifs. In this class only setRefCount and the constructors assign it.
         */
        public int refCount;             // 引用计数

        public AnimCacheBean(int uuid, @NotNull String sourceUrl, @Nullable File cacheFile, @Nullable AnimDrawable gifDrawable, int intrinsicWidth, int intrinsicHeight, int refCount) {
            Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
            this.uuid = uuid;
            this.sourceUrl = sourceUrl;
            this.cacheFile = cacheFile;
            this.gifDrawable = gifDrawable;
            this.intrinsicWidth = intrinsicWidth;
            this.intrinsicHeight = intrinsicHeight;
            this.refCount = refCount;
        }

        /**
         * Default-argument constructor: each set mask bit swaps the matching argument for a
         * default. Bit 4 gives a null file, bit 8 a null drawable, 0x10 and 0x20 give width and
         * height -1, and 0x40 gives refCount 0. Example: mask 0x70 keeps file and drawable but
         * yields width -1, height -1 and refCount 0.
         */
        public AnimCacheBean(int uuid, String sourceUrl, File file, AnimDrawable gifDrawable, int intrinsicWidth, int intrinsicHeight, int refCount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(uuid, sourceUrl, (mask & 4) != 0 ? null : file, (mask & 8) != 0 ? null : gifDrawable, (mask & 0x10) != 0 ? -1 : intrinsicWidth, (mask & 0x20) != 0 ? -1 : intrinsicHeight, (mask & 0x40) != 0 ? 0 : refCount);
        }

        /**
         * Each set bit in i3 keeps that field from the source entry, and each clear bit takes the
         * passed argument instead. Example: i3 = 0x7F ignores every argument and clones all
         * fields. i3 = 0x3F replaces only refCount.
         */
        public static AnimCacheBean copy$default(AnimCacheBean animCacheBean, int uuid, String sourceUrl, File file, AnimDrawable gifDrawable, int intrinsicWidth, int intrinsicHeight, int refCount, int i3, Object obj) {
            return animCacheBean.copy((i3 & 1) != 0 ? animCacheBean.uuid : uuid, (i3 & 2) != 0 ? animCacheBean.sourceUrl : sourceUrl, (i3 & 4) != 0 ? animCacheBean.cacheFile : file, (i3 & 8) != 0 ? animCacheBean.gifDrawable : gifDrawable, (i3 & 16) != 0 ? animCacheBean.intrinsicWidth : intrinsicWidth, (i3 & 32) != 0 ? animCacheBean.intrinsicHeight : intrinsicHeight, (i3 & 64) != 0 ? animCacheBean.refCount : refCount);
        }

        public final int getUuid() {
            return uuid;
        }

        @NotNull
        public final String getSourceUrl() {
            return sourceUrl;
        }

        @Nullable
        public final File getCacheFile() {
            return cacheFile;
        }

        public final void setCacheFile(@Nullable File cacheFile) {
            this.cacheFile = cacheFile;
        }

        @Nullable
        public final AnimDrawable getGifDrawable() {
            return gifDrawable;
        }

        public final void setGifDrawable(@Nullable AnimDrawable gifDrawable) {
            this.gifDrawable = gifDrawable;
        }

        public final int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        public final void setIntrinsicWidth(int intrinsicWidth) {
            this.intrinsicWidth = intrinsicWidth;
        }

        public final int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        public final void setIntrinsicHeight(int intrinsicHeight) {
            this.intrinsicHeight = intrinsicHeight;
        }

        public final int getRefCount() {
            return refCount;
        }

        public final void setRefCount(int refCount) {
            this.refCount = refCount;
        }

        @Override
        @NotNull
        public String toString() {
            return "AnimCacheBean(uuid=" + uuid + ", sourceUrl=" + sourceUrl + ", cacheFile=" + cacheFile + ", gifDrawable=" + gifDrawable + ", intrinsicWidth=" + intrinsicWidth + ", intrinsicHeight=" + intrinsicHeight + ", refCount=" + refCount + ")";
        }

        @Override
        public int hashCode() {
            // Combines all seven fields in declaration order with the 31 multiplier, and a null
            // file or drawable adds 0, which keeps it consistent with equals. Because mutable
            // fields such as refCount are included, an entry changed while held in a hash-based
            // set no longer hashes to where it was stored.
            int result = this.uuid;
            int result2 = ((result * 31) + this.sourceUrl.hashCode()) * 31;
            File file = this.cacheFile;
            int result3 = (result2 + (file == null ? 0 : file.hashCode())) * 31;
            AnimDrawable gifDrawable = this.gifDrawable;
            return ((((((result3 + (gifDrawable != null ? gifDrawable.hashCode() : 0)) * 31) + this.intrinsicWidth) * 31) + this.intrinsicHeight) * 31) + this.refCount;
        }

        @NotNull
        public final AnimCacheBean copy(int uuid, @NotNull String sourceUrl, @Nullable File file, @Nullable AnimDrawable gifDrawable, int intrinsicWidth, int intrinsicHeight, int refCount) {
            Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
            return new AnimCacheBean(uuid, sourceUrl, file, gifDrawable, intrinsicWidth, intrinsicHeight, refCount);
        }

        /**
         * The getters from getFile to getKey return the same fields under other names. The manager
         * reads entries through getDrawable, getReferenceCount, getUrl and getKey.
         */
        @Nullable
        public final File getFile() {
            return cacheFile;
        }

        @Nullable
        public final AnimDrawable getDrawable() {
            return gifDrawable;
        }

        public final int getWidth() {
            return intrinsicWidth;
        }

        public final int getHeight() {
            return intrinsicHeight;
        }

        public final int getReferenceCount() {
            return refCount;
        }

        @NotNull
        public final String getUrl() {
            return sourceUrl;
        }

        public final int getKey() {
            return uuid;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Compares all seven fields, so two entries with the same uuid and URL are unequal
            // once their refCount or drawable differ.
            if (this == other) {
                return true;
            }
            if (!(other instanceof AnimCacheBean)) {
                return false;
            }
            AnimCacheBean animCacheBean = (AnimCacheBean) other;
            if (this.uuid != animCacheBean.uuid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sourceUrl, animCacheBean.sourceUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cacheFile, animCacheBean.cacheFile)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gifDrawable, animCacheBean.gifDrawable)) {
                return false;
            }
            if (this.intrinsicWidth != animCacheBean.intrinsicWidth) {
                return false;
            }
            if (this.intrinsicHeight != animCacheBean.intrinsicHeight) {
                return false;
            }
            return this.refCount == animCacheBean.refCount;
        }
    }
}
