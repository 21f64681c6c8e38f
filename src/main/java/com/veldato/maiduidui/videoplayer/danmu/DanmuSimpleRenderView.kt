/*
 * Renders exactly one danmaku inside a text view, sizing the view to the danmaku's paint width and
 * height and drawing it through the attached DanmakuContext displayer. addDanmaku fills the single
 * slot and asks the animation cache provider to prepare it, and reset releases it.
 * attachDanmuContext must be called first, or measuring, drawing and frame fetching do nothing.
 * Each draw schedules a delayed message on the main-looper handler; that message runs a task
 * through AnimDrawable.execute, which swaps in fresh bitmaps for animated rich items and then
 * posts an invalidate, so draw and refresh form a loop until pause, stopAnim or reset removes the
 * pending message.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import anim.AnimDrawable
import com.veldato.maiduidui.videoplayer.bean.DanmuModel
import kotlin.math.abs
import kotlin.math.max
import master.flame.danmaku.danmaku.model.AlphaValue
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.R2LRichDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext

class DanmuSimpleRenderView constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private val TAG = DanmuSimpleRenderView::class.java.simpleName

    private var danmuModel: DanmuModel? = null

    /**
     * The one danmaku this view shows; while it is non-null, addDanmaku refuses any other.
     */
    private var danmaku: BaseDanmaku? = null

    var mDanmakuContext: DanmakuContext? = null

    private var danmuAnimResProvider: DanmuAnimCacheManager2? = null

    private var isPause = false

    private val REFRESH_GIF = 1128

    private var lastDrawTime: Long = 0

    /**
     * Minimum gap in milliseconds between animation refreshes, used as the delay after a real draw
     * and as the floor of nextDelayTime.
     */
    private var drawWaitTime = 50L

    /**
     * On the refresh message it hands the bitmap swap to AnimDrawable.execute instead of doing it
     * inline on the main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == REFRESH_GIF) {
                AnimDrawable.execute(refreshGifBitmapRunnable)
            }
        }
    }

    /**
     * Replaces the frame of each rich item whose type is 2 with the provider's current bitmap for
     * that item's uuid, and leaves other items and non-rich danmaku untouched. It locks the class
     * object, the same lock draw holds, so frames are not swapped while any instance is drawing.
     */
    private fun refreshAmin() {
        if (isPause) {
            return
        }
        if (danmaku is R2LRichDanmaku) {
            val r2LRichDanmaku: R2LRichDanmaku = danmaku as R2LRichDanmaku
            val richItems = r2LRichDanmaku.richItems
            if (richItems.isNullOrEmpty() || richItems.isNullOrEmpty()) {
                return
            }
            synchronized(DanmuSimpleRenderView::class.java) {
                for (richItem in richItems) {
                    if (richItem.type == 2) {
                        richItem.frame = danmuAnimResProvider?.getBitmap(richItem.uuid)
                    }
                }
            }
        }
    }

    private val refreshGifBitmapRunnable = Runnable {
        if (isPause) {
            return@Runnable
        }
        refreshAmin()
        // The invalidate is posted back to the view because this runnable runs wherever
        // AnimDrawable.execute places it, and the pause flag is checked again since it may have
        // changed meanwhile.
        post {
            if (!isPause) {
                invalidate()
            }
        }
    }

    private fun canDrawNextFrame(): Boolean {
        return abs(System.currentTimeMillis() - lastDrawTime) >= drawWaitTime
    }

    /**
     * Only a rich danmaku that has a model gets a refresh, and any pending message is removed
     * first, so at most one refresh is ever queued.
     */
    private fun wantToRefreshNextFrame(delayTime: Long) {
        if (isPause) {
            return
        }
        if (danmaku != null && danmuModel != null) {
            if (danmaku is R2LRichDanmaku) {
                handler.removeMessages(REFRESH_GIF)
                handler.sendEmptyMessageDelayed(REFRESH_GIF, delayTime)
            }
        } else {
            return
        }

    }

    /**
     * Time since the last draw, raised to at least drawWaitTime; with a last draw 20 ms ago and
     * drawWaitTime 50 it gives 50, and 120 ms ago gives 120.
     */
    private val nextDelayTime: Long
        get() {
            val currentTime = System.currentTimeMillis()
            val lastTime = lastDrawTime
            var delay = abs(currentTime - lastTime)
            delay = max(delay, drawWaitTime)
            return delay
        }

    val danmuPadding: Int
        get() = if (danmaku != null) {
            danmaku!!.padding
        } else {
            0
        }

    val danmuTextSize: Float
        get() = if (danmaku != null) {
            danmaku!!.textSize
        } else {
            DanmuConfig.baseTextSize.toFloat()
        }

    val tagDanmu: DanmuModel?
        get() = danmuModel

    val transparencyConfig: Int
        get() = if (mDanmakuContext != null) {
            mDanmakuContext!!.transparency
        } else AlphaValue.MAX

    fun hasDanmuData(): Boolean {
        return danmuModel != null && danmaku != null
    }

    fun isRichDanmu(): Boolean {
        return BaseDanmaku.isRichDanma(danmaku)
    }

    fun attachDanmuContext(
        danmakuContext: DanmakuContext?,
        danmuAnimResProvider: DanmuAnimCacheManager2
    ) {
        mDanmakuContext = danmakuContext
        this.danmuAnimResProvider = danmuAnimResProvider
    }

    /**
     * Returns false and changes nothing while a danmaku is held, so call reset first to reuse the
     * view. The model is taken from the danmaku's tag, and the provider is asked to prepare the
     * danmaku only when both provider and model exist; it then relays out and redraws on
     * completion whatever the success flag.
     */
    fun addDanmaku(baseDanmaku: BaseDanmaku): Boolean {
        if (danmaku != null) {                      //渲染器只支持一条弹幕
            return false
        }
        danmaku = baseDanmaku
        danmuModel = null
        if (baseDanmaku.tag is DanmuModel) {
            danmuModel = baseDanmaku.tag as DanmuModel
        }
        if (danmuAnimResProvider != null && danmuModel != null) {
            danmuAnimResProvider!!.drawDanmaku(context, baseDanmaku, danmuModel!!, object : DanmuAnimCacheManager2.DanmuCompletionListener {
                override fun onComplete(success: Boolean) {
                    requestLayout()
                    invalidate()
                }
            })

        }
        requestLayout()
        return true
    }

    /**
     * Cancels any pending refresh and hands the held danmaku back to the provider before clearing
     * the slot, so a later addDanmaku is accepted.
     */
    fun reset() {
        handler.removeMessages(REFRESH_GIF)
        danmuModel = null
        if (danmaku != null && danmuAnimResProvider != null) {
            danmuAnimResProvider!!.releaseDanmu(danmaku!!)
        }
        danmaku = null
    }

    /**
     * The displayer measures first so paintWidth and paintHeight are current, and they then become
     * the exact size regardless of the measure specs; with no danmaku the text view measures
     * normally.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (danmaku != null && mDanmakuContext != null) {
            mDanmakuContext!!.displayer?.measure(danmaku, false)
        }
        if (danmaku != null) {
            setMeasuredDimension(danmaku!!.paintWidth.toInt(), danmaku!!.paintHeight.toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * After drawing the danmaku at the origin, it records the draw time and queues the next
     * refresh drawWaitTime later, which keeps the animation loop going.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (danmaku != null && danmuModel != null) {
            synchronized(DanmuSimpleRenderView::class.java) {
                if (mDanmakuContext != null) {
                    mDanmakuContext!!.displayer?.drawDanmaku(danmaku, canvas, 0f, 0f, false)
                }
                lastDrawTime = System.currentTimeMillis()
                wantToRefreshNextFrame(drawWaitTime)
            }
        } else {
            wantToRefreshNextFrame(nextDelayTime)
        }

    }

    /**
     * True only when this view holds a danmaku and model and the other danmaku's tag is a
     * DanmuModel with the same content per DanmuModel.isSameContent; the BaseDanmaku objects
     * themselves are not compared.
     */
    fun isSame(danmu: BaseDanmaku): Boolean {
        if (danmaku != null && danmuModel != null) {
            val tag = danmu.tag
            if (tag != null && tag is DanmuModel) {
                return DanmuModel.isSameContent(danmuModel, tag)
            }
        }
        return false
    }

    fun notifyConfigureChanged() {
        requestLayout()
        invalidate()
    }

    fun pause() {
        isPause = true
        handler.removeMessages(REFRESH_GIF)
    }

    /**
     * Clears the pause flag and queues a refresh with no delay, restarting the loop that pause
     * cut.
     */
    fun resume() {
        isPause = false
        wantToRefreshNextFrame(0)
    }

    /**
     * Cancels the pending refresh without setting isPause, so the next draw starts the loop again.
     */
    fun stopAnim() {
        handler.removeMessages(REFRESH_GIF)
    }
}
