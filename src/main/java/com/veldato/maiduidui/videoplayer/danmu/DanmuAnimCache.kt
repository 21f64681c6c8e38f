/*
 * Keeps a shared list of animated-image entries for danmaku, which can be looked up by numeric id
 * or by source URL. Subclasses supply the capacity, the loading and the per-item drawing. Every
 * access to the list locks on the list itself. Each entry carries a reference count: startActive
 * restarts entries above zero, and removeUnreferenced drops those at zero or below. draw picks
 * rich or plain drawing by the danmaku's runtime type.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import com.veldato.maiduidui.videoplayer.bean.DanmuModel
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.R2LRichDanmaku
import anim.AnimDrawable
import java.io.File

abstract class DanmuAnimCache {
    /**
     * Width and height stay at -1 until something sets them. refCount starts at 0, so an entry
     * that is added but never incremented is removed by the next removeUnreferenced.
     */
    data class AnimCacheBean(
        val uuid: Int,
        val sourceUrl: String,
        var cacheFile: File? = null,
        var gifDrawable: AnimDrawable? = null,
        var intrinsicWidth: Int = -1,
        var intrinsicHeight: Int = -1,
        var refCount: Int = 0
    )

    interface AnimStateListener {
        fun onStateChanged(isRunning: Boolean)
    }

    /**
     * Because this uses the base class literal, the tag is "DanmuAnimCache" for every subclass.
     */
    val tag: String = DanmuAnimCache::class.java.simpleName

    private val caches: ArrayList<AnimCacheBean> = ArrayList()

    protected abstract fun getCapacity(): Int

    protected abstract fun loadAnim(danmuModel: DanmuModel, gifUrl: String)

    protected abstract fun getAnimCacheModel(mUuid: Int): DanmuAnimCacheModel?

    abstract fun release(danmaku: BaseDanmaku)

    abstract fun drawDanmaku(
        context: Context,
        danmaku: BaseDanmaku,
        danmuModel: DanmuModel,
        listener: AnimStateListener?
    )

    abstract fun drawRichDanmaku(
        context: Context,
        richDanmaku: R2LRichDanmaku,
        danmuModel: DanmuModel,
        listener: AnimStateListener?
    )

    fun clearAll() {
        synchronized(caches) {
            caches.forEach {
                it.gifDrawable?.stop()
                it.gifDrawable?.recycle()
            }
            caches.clear()
        }
    }

    // Stops, recycles and drops every entry that is no longer referenced
    fun removeUnreferenced() {
        synchronized(caches) {
            // Matches are gathered first and removed after the loop, since removing inside forEach
            // would throw ConcurrentModificationException.
            val tmp: MutableList<AnimCacheBean> = arrayListOf()
            caches.forEach {
                if (it.refCount <= 0) {
                    it.gifDrawable?.stop()
                    it.gifDrawable?.recycle()
                    tmp.add(it)
                }
            }

            if (tmp.isNotEmpty()) {
                caches.removeAll(tmp.toList())
            }
        }
    }

    fun findByUrl(gifUrl: String): AnimCacheBean? {
        synchronized(caches) {
            // An empty URL always yields null, even if an entry's sourceUrl is empty. The inline
            // forEach lets return exit findByUrl directly.
            if (!TextUtils.isEmpty(gifUrl)) {
                if (caches.isNotEmpty())
                    caches.forEach {
                        if (TextUtils.equals(it.sourceUrl, gifUrl)) {
                            return it
                        }
                    }
            }
        }
        return null
    }

    fun findByUuid(mUuid: Int): AnimCacheBean? {
        synchronized(caches) {
            if (caches.isNotEmpty())
                caches.forEach {
                    // The first match wins, and addCache does not reject duplicate ids.
                    if (mUuid == it.uuid) {
                        return it
                    }
                }
        }
        return null
    }

    fun getDrawableByUrl(gifUrl: String?): AnimDrawable? {
        if (gifUrl == null) {
            return null
        }
        return findByUrl(gifUrl)?.gifDrawable
    }

    fun getBitmapByUuid(mUuid: Int): Bitmap? {
        // Yields null when no entry matches, when the entry has no drawable, or when the drawable
        // has no bitmap.
        return findByUuid(mUuid)?.gifDrawable?.bitmap
    }

    fun getCount(): Int {
        synchronized(caches) {
            return caches.size
        }
    }

    fun countRunning(): Int {
        synchronized(caches) {
            var count = 0
            caches.forEach {
                // Entries without a drawable are never counted as running.
                if (it.gifDrawable?.isRunning == true) {
                    count++
                }
            }
            return count
        }
    }

    fun draw(
        context: Context,
        danmaku: BaseDanmaku,
        danmuModel: DanmuModel,
        listener: AnimStateListener?
    ) {
        if (danmaku is R2LRichDanmaku) {
            drawRichDanmaku(context, danmaku, danmuModel, listener)
        } else {
            drawDanmaku(context, danmaku, danmuModel, listener)
        }
    }

    fun pauseAll() {
        synchronized(caches) {
            caches.forEach {
                // Only running drawables are paused. startActive resumes only entries whose
                // refCount is positive.
                if (it.gifDrawable?.isRunning == true) {
                    it.gifDrawable?.pause()
                }
            }
        }
    }

    /**
     * No duplicate or capacity check happens here, and getCapacity is not consulted by this class.
     */
    fun addCache(cache: AnimCacheBean) {
        synchronized(caches) {
            caches.add(cache)
        }
    }

    // Restarts the animations of entries that are still referenced
    fun startActive() {
        synchronized(caches) {
            caches.forEach {
                if (it.refCount > 0) {
                    it.gifDrawable?.start()
                }
            }
        }
    }
}
