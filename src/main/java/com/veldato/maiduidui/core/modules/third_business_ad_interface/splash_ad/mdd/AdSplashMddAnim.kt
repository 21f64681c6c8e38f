/*
 * Plays a looping, frame-by-frame gesture hint animation on an ImageView by posting delayed
 * callbacks to a main-thread Handler. start() resets the frame index and calls play(). play()
 * picks the frame array for gesturesType, works out the per-frame delay, records the next drawable
 * id and schedules runnable. runnable runs loadImg(), which shows that frame from the cache or by
 * decoding it, advances the index and calls play() again. The cycle repeats until stop() sets
 * isStop, clears the view, recycles the cached bitmaps and drops pending callbacks.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.veldato.maiduidui.core.modules.third_business_ad_interface.R
import java.lang.ref.SoftReference

/**
 * duration is the length of one full cycle in milliseconds, because play() divides it evenly
 * across the frames. For example, 1000 with 20 frames gives 50 ms per frame.
 */
class AdSplashMddAnim(context: Context, gesturesType: Int, duration: Long, gesturesImg: ImageView) {
    private var context: Context? = context
    private var gesturesType: Int
    private var duration: Long
    private var gesturesImg: ImageView?
    private var drawableImg = 0
    /**
     * Checked at the top of loadImg(), so a callback that still runs after stop() does nothing and
     * does not reschedule.
     */
    var isStop = false
    /**
     * Index of the frame play() selects next. It is wrapped back to 0 in play() once it reaches
     * the array size.
     */
    private var position = 0
    /**
     * Each frame array holds 20 drawable ids. Each is built only when its type's branch in play()
     * first reads it.
     */
    private val gesturesUpImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_up_01,
            R.drawable.gestures_up_02,
            R.drawable.gestures_up_03,
            R.drawable.gestures_up_04,
            R.drawable.gestures_up_05,
            R.drawable.gestures_up_06,
            R.drawable.gestures_up_07,
            R.drawable.gestures_up_08,
            R.drawable.gestures_up_09,
            R.drawable.gestures_up_10,
            R.drawable.gestures_up_11,
            R.drawable.gestures_up_12,
            R.drawable.gestures_up_13,
            R.drawable.gestures_up_14,
            R.drawable.gestures_up_15,
            R.drawable.gestures_up_16,
            R.drawable.gestures_up_17,
            R.drawable.gestures_up_18,
            R.drawable.gestures_up_19,
            R.drawable.gestures_up_20
        )
    }

    private val gesturesRightImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_right_01,
            R.drawable.gestures_right_02,
            R.drawable.gestures_right_03,
            R.drawable.gestures_right_04,
            R.drawable.gestures_right_05,
            R.drawable.gestures_right_06,
            R.drawable.gestures_right_07,
            R.drawable.gestures_right_08,
            R.drawable.gestures_right_09,
            R.drawable.gestures_right_10,
            R.drawable.gestures_right_11,
            R.drawable.gestures_right_12,
            R.drawable.gestures_right_13,
            R.drawable.gestures_right_14,
            R.drawable.gestures_right_15,
            R.drawable.gestures_right_16,
            R.drawable.gestures_right_17,
            R.drawable.gestures_right_18,
            R.drawable.gestures_right_19,
            R.drawable.gestures_right_20
        )
    }

    private val gesturesAnyImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_any_01,
            R.drawable.gestures_any_02,
            R.drawable.gestures_any_03,
            R.drawable.gestures_any_04,
            R.drawable.gestures_any_05,
            R.drawable.gestures_any_06,
            R.drawable.gestures_any_07,
            R.drawable.gestures_any_08,
            R.drawable.gestures_any_09,
            R.drawable.gestures_any_10,
            R.drawable.gestures_any_11,
            R.drawable.gestures_any_12,
            R.drawable.gestures_any_13,
            R.drawable.gestures_any_14,
            R.drawable.gestures_any_15,
            R.drawable.gestures_any_16,
            R.drawable.gestures_any_17,
            R.drawable.gestures_any_18,
            R.drawable.gestures_any_19,
            R.drawable.gestures_any_20
        )
    }

    private val gesturesShakeImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_shake_01,
            R.drawable.gestures_shake_02,
            R.drawable.gestures_shake_03,
            R.drawable.gestures_shake_04,
            R.drawable.gestures_shake_05,
            R.drawable.gestures_shake_06,
            R.drawable.gestures_shake_07,
            R.drawable.gestures_shake_08,
            R.drawable.gestures_shake_09,
            R.drawable.gestures_shake_10,
            R.drawable.gestures_shake_11,
            R.drawable.gestures_shake_12,
            R.drawable.gestures_shake_13,
            R.drawable.gestures_shake_14,
            R.drawable.gestures_shake_15,
            R.drawable.gestures_shake_16,
            R.drawable.gestures_shake_17,
            R.drawable.gestures_shake_18,
            R.drawable.gestures_shake_19,
            R.drawable.gestures_shake_20
        )
    }

    private val gesturesClickHandImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_click_hand_01,
            R.drawable.gestures_click_hand_02,
            R.drawable.gestures_click_hand_03,
            R.drawable.gestures_click_hand_04,
            R.drawable.gestures_click_hand_05,
            R.drawable.gestures_click_hand_06,
            R.drawable.gestures_click_hand_07,
            R.drawable.gestures_click_hand_08,
            R.drawable.gestures_click_hand_09,
            R.drawable.gestures_click_hand_10,
            R.drawable.gestures_click_hand_11,
            R.drawable.gestures_click_hand_12,
            R.drawable.gestures_click_hand_13,
            R.drawable.gestures_click_hand_14,
            R.drawable.gestures_click_hand_15,
            R.drawable.gestures_click_hand_16,
            R.drawable.gestures_click_hand_17,
            R.drawable.gestures_click_hand_18,
            R.drawable.gestures_click_hand_19,
            R.drawable.gestures_click_hand_20
        )
    }

    private val gesturesClickImages: IntArray by lazy {
        intArrayOf(
            R.drawable.gestures_click_01,
            R.drawable.gestures_click_02,
            R.drawable.gestures_click_03,
            R.drawable.gestures_click_04,
            R.drawable.gestures_click_05,
            R.drawable.gestures_click_06,
            R.drawable.gestures_click_07,
            R.drawable.gestures_click_08,
            R.drawable.gestures_click_09,
            R.drawable.gestures_click_10,
            R.drawable.gestures_click_11,
            R.drawable.gestures_click_12,
            R.drawable.gestures_click_13,
            R.drawable.gestures_click_14,
            R.drawable.gestures_click_15,
            R.drawable.gestures_click_16,
            R.drawable.gestures_click_17,
            R.drawable.gestures_click_18,
            R.drawable.gestures_click_19,
            R.drawable.gestures_click_20
        )
    }
    /**
     * Keyed by drawable id. Soft references let the collector reclaim frames under memory
     * pressure, and loadImg() then decodes them again. stop() recycles every live entry and
     * empties the map.
     */
    private val bitMapCache: MutableMap<Int, SoftReference<Bitmap>> = mutableMapOf()

    /**
     * Bound to the main looper, so loadImg() and its setImageBitmap calls run on the UI thread.
     */
    private val imgHandler = Handler(Looper.getMainLooper())

    private val runnable = Runnable { loadImg() }

    init {
        this.gesturesType = gesturesType
        this.duration = duration
        this.gesturesImg = gesturesImg
    }
    /**
     * Placeholder only: play() overwrites it before every postDelayed call.
     */
    private var delayTime = 50L

    /**
     * Shows the frame chosen by the last play() call, then schedules the following one, so each
     * run extends the loop by one frame.
     */
    private fun loadImg() {
        if (isStop) return
        // If anything in the block throws, play() is never reached and the loop ends without a new
        // callback.
        try {
            this.context?.let { context ->
                gesturesImg?.let { gesturesImg ->
                    val bitmapRef = bitMapCache[drawableImg]
                    // get() returns null when the entry is missing or was reclaimed; either case
                    // falls through to a fresh decode.
                    var bitmap = bitmapRef?.get()
                    if (bitmap != null) {
                        // A cached bitmap that is already recycled is not shown, but position
                        // still advances, so that frame is skipped.
                        if (!bitmap.isRecycled) gesturesImg.setImageBitmap(bitmap)
                    } else {
                        // decodeResource returns null if the resource cannot be decoded. The frame
                        // is then neither cached nor shown, yet the loop carries on.
                        bitmap = BitmapFactory.decodeResource(context.resources, drawableImg)
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitMapCache[drawableImg] = SoftReference(bitmap)
                            gesturesImg.setImageBitmap(bitmap)
                        }
                    }
                    // Advanced past the array end on the last frame; play() wraps it to 0.
                    position ++
                    play()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each branch wraps position before indexing, so the array read stays in bounds. Long division
     * truncates the delay: a duration of 30 gives 1 ms per frame, and any duration under 20 gives
     * 0.
     */
    private fun play() {
        when (gesturesType) {
            CLICK_TYPE -> {
                if (position >= gesturesClickImages.size) position = 0
                delayTime = duration / gesturesClickImages.size
                drawableImg = gesturesClickImages[position]
            }
            CLICK_HAND_TYPE -> {
                if (position >= gesturesClickHandImages.size) position = 0
                delayTime = duration / gesturesClickHandImages.size
                drawableImg = gesturesClickHandImages[position]
            }
            UP_TYPE -> {
                if (position >= gesturesUpImages.size) position = 0
                delayTime = duration / gesturesUpImages.size
                drawableImg = gesturesUpImages[position]
            }
            RIGHT_TYPE -> {
                if (position >= gesturesRightImages.size) position = 0
                delayTime = duration / gesturesRightImages.size
                drawableImg = gesturesRightImages[position]
            }
            ANY_TYPE -> {
                if (position >= gesturesAnyImages.size) position = 0
                delayTime = duration / gesturesAnyImages.size
                drawableImg = gesturesAnyImages[position]
            }
            SHAKE_TYPE -> {
                if (position >= gesturesShakeImages.size) position = 0
                delayTime = duration / gesturesShakeImages.size
                drawableImg = gesturesShakeImages[position]
            }
            else -> {
                if (position >= gesturesClickImages.size) position = 0
                delayTime = duration / gesturesClickImages.size
                drawableImg = gesturesClickImages[position]
            }
        }
        // Clearing pending callbacks first keeps at most one frame queued, so calling start()
        // twice does not double the frame rate.
        imgHandler.removeCallbacksAndMessages(null)
        // The same runnable is reused for every post.
        imgHandler.postDelayed(runnable, delayTime)
    }

    /**
     * Restarts from frame 0. The first frame appears only after one delayTime, because play()
     * schedules it rather than showing it.
     */
    fun start() {
        this.isStop = false
        this.position = 0
        play()
    }

    fun stop() {
        this.isStop = true
        // The view is detached from its bitmap before the cached bitmaps are recycled, so it does
        // not keep a recycled bitmap.
        this.gesturesImg?.setImageDrawable(null)
        for (softRef in this.bitMapCache.entries) {
            val bitmap = softRef.value.get()
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
        }
        // Emptying the map means a later start() decodes every frame again.
        this.bitMapCache.clear()
        // Drops any queued frame. isStop also stops a callback that is already running.
        this.imgHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Accepted values for gesturesType; each selects one 20-frame array in play().
     */
    companion object {
        const val CLICK_TYPE = 1
        const val CLICK_HAND_TYPE = 2
        const val UP_TYPE = 3
        const val RIGHT_TYPE = 4
        const val ANY_TYPE = 5
        const val SHAKE_TYPE = 6
    }
}
