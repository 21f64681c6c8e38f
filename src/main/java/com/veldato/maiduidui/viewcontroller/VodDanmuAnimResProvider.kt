/*
 * Loads the images shown in logo and rich danmaku and manages the animated emoji they share.
 * updateDanmu runs first: it parses the text into pattern items, attaches cache or config models
 * from the callback, and flags whether any cached gif emoji is present. drawNormalDanmaku and
 * drawRichDanmaku then decode bitmaps on IoExecutor and post completion to the main-looper
 * handler. Animated emoji drawables are shared per uuid through findByUuid/addCache and
 * reference-counted: drawRichDanmaku adds one per item and starts playback, and releaseDanmu
 * removes one and stops playback at zero. frameCount tracks how many static emoji bitmaps are
 * currently assigned to items.
 */
package com.veldato.maiduidui.viewcontroller

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import anim.AnimDrawable
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel
import com.veldato.maiduidui.videoplayer.bean.DanmuModel
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimCacheManager2
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimResUtil
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.R2LRichDanmaku
import app.util5.DisplayUtils
import app.util5.IoExecutor
import java.io.File

/**
 * Animation resource provider for the VOD danmu engine (DanmakuFlameMaster).
 * Built on [DanmuAnimCacheManager2] and [DanmuAnimResUtil].
 *
 * Responsibilities:
 * - Asynchronous image loading.
 * - Looking up cache and config models through [AnimResCallback].
 * - Gif emoji reference counting and playback control.
 */
class VodDanmuAnimResProvider(callback: AnimResCallback?) : DanmuAnimCacheManager2() {
    /**
     * Lookups the provider delegates to its owner; every call site treats a null result as "skip
     * this item" or "not configured".
     */
    interface AnimResCallback {
        fun getCacheModelByIndex(index: Int): DanmuAnimCacheModel?
        fun getConfigModelBySource(source: String): DanmuAnimConfigModel?
        fun getCacheModelBySource(source: String): DanmuAnimCacheModel?
    }

    /**
     * Adds no message handling of its own; it is used only to post completion runnables.
     */
    class MainThreadHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Set to null by release(), after which every lookup through it yields null, so later draws
     * attach no emoji frames.
     */
    var callback: AnimResCallback?
    var frameCount: Long = 0
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, while loading runs on
     * IoExecutor.
     */
    private val handler: MainThreadHandler = MainThreadHandler(Looper.getMainLooper())
    /**
     * Computed once on first use: 30dp above API 31, 25dp for API 28 to 31, and 15dp below 28. It
     * caps the emoji height and is also passed to AnimDrawable.
     */
    private val MAX_RICH_IMG_HEIGHT: Int by lazy {
        if (Build.VERSION.SDK_INT > 31) {
            DisplayUtils.dpToPx(MddApplication.getApp(), 30f)
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                DisplayUtils.dpToPx(MddApplication.getApp(), 25f)
            } else {
                DisplayUtils.dpToPx(MddApplication.getApp(), 15f)
            }
        }
    }
    /**
     * Playback speed applied to every AnimDrawable created here.
     */
    private val gifAnimSpeed: Float by lazy { if (Build.VERSION.SDK_INT >= 28) 0.8f else 0.5f }

    init {
        this.callback = callback
    }

    /**
     * releaseAll runs before the callback is cleared.
     */
    fun release() {
        releaseAll()
        this.callback = null
    }

    /**
     * The cache limit reported to the base class depends on the API level; from API 28 up it is
     * the smaller one.
     */
    override fun getMaxCacheSize(): Int {
        return if (Build.VERSION.SDK_INT >= 28) 41 else 83
    }

    override fun drawNormalDanmaku(
        context: Context,
        danmaku: BaseDanmaku,
        danmuModel: DanmuModel,
        listener: DanmuCompletionListener?
    ) {
        // With no roleImage there is nothing to load, so the listener hears false immediately, on
        // the calling thread.
        if (TextUtils.isEmpty(danmuModel.roleImage)) {
            listener?.onComplete(false)
            return
        }
        // Decodes the logo off the main thread at 48dp square.
        IoExecutor.getInstance().execute(Runnable {
            // Checked again inside the task. If roleImage is empty by then, no completion is
            // posted at all.
            if (!TextUtils.isEmpty(danmuModel.roleImage)) {
                danmuModel.logoBitmap = ImageLoaderHelper.getInstance().loadBitmapSync(
                    context, danmuModel.roleImage, ImageLoaderOption()
                        .overrideDimensions(
                            DisplayUtils.dpToPxCompat(
                                context,
                                48f
                            ), DisplayUtils.dpToPxCompat(context, 48f)
                        )
                )
                // logoBitmap is set either way, but the listener is notified only while the
                // Activity is not finishing.
                if (!(context as Activity).isFinishing) {
                    handler.post { notifyLogoLoaded(listener) }
                }
            }
        })
    }


    override fun drawRichDanmaku(
        context: Context, danmaku: R2LRichDanmaku,
        danmuModel: DanmuModel, listener: DanmuCompletionListener?
    ) {
        // One task handles the logo, then each rich item in order, then a single completion post.
        IoExecutor.getInstance().execute(Runnable {
            if (!TextUtils.isEmpty(danmuModel.roleImage)) {
                danmuModel.logoBitmap = ImageLoaderHelper.getInstance().loadBitmapSync(
                    context, danmuModel.roleImage, ImageLoaderOption()
                        .overrideDimensions(
                            DisplayUtils.dpToPxCompat(
                                context,
                                48f
                            ), DisplayUtils.dpToPxCompat(context, 48f)
                        )
                )
            }
            //处理动图富文本弹幕
            for (item in danmaku.richItems) {
                when (item.type) {
                    1 -> {
                        //正常表情包
                        val cacheModel = callback?.getCacheModelByIndex(item.uuid)
                        if (cacheModel != null) {
                            var imgHeight = cacheModel.intrinsicHeight
                            var imgWidth = cacheModel.intrinsicWidth
                            // The image is scaled down only when its size is known and it is
                            // taller than the cap, keeping the aspect ratio with integer division.
                            // For example, 120x60 with a 45px cap becomes 90x45.
                            if (cacheModel.hasSize() && cacheModel.intrinsicHeight > MAX_RICH_IMG_HEIGHT) {
                                imgHeight = MAX_RICH_IMG_HEIGHT
                                imgWidth =
                                    imgHeight * cacheModel.intrinsicWidth / cacheModel.intrinsicHeight
                            }
                            val imgLoaderOpt = ImageLoaderOption()
                            // When the size is unknown, no override is passed and the loader
                            // decodes at its own default size.
                            if (cacheModel.hasSize()) {
                                imgLoaderOpt.overrideDimensions(
                                    imgWidth,
                                    imgHeight
                                )
                            }
                            val emojiBitmap =
                                ImageLoaderHelper.getInstance()
                                    .loadBitmapSync(context, cacheModel.cacheFile, imgLoaderOpt)
                            // A null bitmap still overwrites item.frame, but it is not counted.
                            if (emojiBitmap != null) {
                                frameCount++
                            }
                            item.frame = emojiBitmap
                        }
                    }

                    2 -> {
                        //动图表情
                        var cacheBean = findByUuid(item.uuid)
                        if (cacheBean == null) {
                            val cacheModel = callback?.getCacheModelByIndex(item.uuid)
                            // A bean is built only when the cache file is ready; otherwise the
                            // item stays without an animation until a later draw.
                            if (cacheModel != null && cacheModel.checkCacheReady()) {
                                val gifAnimDrawable = AnimDrawable(
                                    context,
                                    File(cacheModel.cacheFile),
                                    MAX_RICH_IMG_HEIGHT
                                )
                                gifAnimDrawable.setSpeed(gifAnimSpeed)
                                // A new bean starts with reference count 0 and is raised just
                                // below.
                                cacheBean = AnimCacheBean(
                                    cacheModel.uuid, cacheModel.emojiImageUrl,
                                    File(cacheModel.cacheFile),
                                    gifAnimDrawable,
                                    cacheModel.intrinsicWidth,
                                    cacheModel.intrinsicHeight,
                                    0
                                )
                            }
                            cacheBean?.let { addCache(it) }
                        }
                        // The gif is started only when a drawable exists and is not already
                        // running, so shared gifs aren't restarted.
                        val needStart = cacheBean != null && cacheBean.drawable?.isRunning == false
                        if (needStart) {
                            cacheBean?.drawable?.start()
                        }

                        //动图表情生命周期由引用计数管理
                        if (cacheBean != null) {
                            // Each item adds one reference, so a danmaku that holds the same gif
                            // twice counts twice, matching one decrement per item in releaseDanmu.
                            cacheBean.setRefCount(cacheBean.referenceCount + 1)
                        }
                    }
                }
            }
            // Completion is reported as true no matter how many items actually loaded.
            if (!(context as Activity).isFinishing) {
                handler.post { notifyRichLoaded(listener) }
            }
        })
    }

    override fun updateDanmu(danmuModel: DanmuModel, processedContent: String) {
        //带表情标志的需要处理弹幕
        if (danmuModel.isBarrageEmoji == 0) {
            // Both "no emoji" paths clear the same three fields, so results from an earlier call
            // never stay on the model.
            danmuModel.setRichText(false)
            danmuModel.setGifAnim(false)
            danmuModel.setPatternCodeResult(null)
            return
        }
        val patternCodeResult = DanmuAnimResUtil.parsePattern(processedContent)
        if (patternCodeResult.isMatch
            && patternCodeResult.items != null && !patternCodeResult.items.isEmpty()
        ) {
            var hasGifEmoji = false
            //从缓存和配置列表中查找表情包资源
            for (item in patternCodeResult.items) {
                // Unmatched items are left unchanged.
                if (item.isMatch) {
                    var cacheModel: DanmuAnimCacheModel? =
                        callback?.getCacheModelBySource(item.source)
                    // A cache hit takes priority and fills both cache and config. emojiImageType 1
                    // marks it as a gif.
                    if (cacheModel != null) {
                        if (cacheModel.emojiImageType == 1) {
                            hasGifEmoji = true
                        }
                        item.cache = cacheModel
                        item.config = cacheModel
                        item.isConfig = true
                    } else {
                        // A config-only match sets isConfig and config but does not touch
                        // item.cache, and it never sets the gif flag.
                        val configModel = callback?.getConfigModelBySource(item.source)
                        if (configModel != null) {
                            item.isConfig = true
                            item.config = configModel
                        } else {
                            item.isConfig = false
                        }
                    }
                }
            }
            // At this point the rich flag is true whenever the parse matched with at least one
            // item, even if no item resolved to a model.
            danmuModel.setPatternCodeResult(patternCodeResult)
            danmuModel.setRichText(true)
            danmuModel.setGifAnim(hasGifEmoji)
        } else {
            danmuModel.setRichText(false)
            danmuModel.setGifAnim(false)
            danmuModel.setPatternCodeResult(null)
        }
    }

    /**
     * Returns null once release() has cleared the callback.
     */
    override fun buildAnimCacheModel(index: Int): DanmuAnimCacheModel? {
        return callback?.getCacheModelByIndex(index)
    }


    override fun releaseDanmu(danmaku: BaseDanmaku) {
        // Only rich danmaku tagged with a DanmuModel are processed; anything else returns
        // unchanged.
        if (danmaku.tag == null || danmaku.tag !is DanmuModel || !BaseDanmaku.isRichDanma(danmaku)) {
            return
        }
        val danRichDanmaku = danmaku as R2LRichDanmaku
        val danmuModel: DanmuModel = danmaku.tag as DanmuModel
        // A rich danmaku without items needs no cleanup.
        val richItems = danRichDanmaku.richItems ?: return

        //删除弹幕
        //1、正常表情图片出屏回收bitmap；2、gif表情释放引用纹理数减一，如为0则停止gif播放，
        for (item in richItems) {
            when (item.type) {
                1 -> {
                    //正常表情包
                    if (item.frame != null) {
                        // Decremented only when a frame was present, mirroring the increment in
                        // drawRichDanmaku.
                        frameCount--
                    }
                    item.frame = null
                }

                2 -> {
                    //动图表情
                    item.frame = null
                    //清理动图表情缓存
                    val cacheBean = findByUuid(item.uuid)
                    if (cacheBean != null) {

                        //清理动图表情缓存
                        cacheBean.setRefCount(cacheBean.referenceCount - 1)
                        if (cacheBean.referenceCount < 0) {
                            cacheBean.setRefCount(0)
                        }
                        if (cacheBean.referenceCount == 0) {
                            cacheBean.drawable?.stop()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both notifiers report success and are called only from runnables posted to the
         * main-looper handler.
         */
        private fun notifyLogoLoaded(listener: DanmuCompletionListener?) {
            listener?.onComplete(true)
        }

        private fun notifyRichLoaded(listener: DanmuCompletionListener?) {
            listener?.onComplete(true)
        }
    }
}
