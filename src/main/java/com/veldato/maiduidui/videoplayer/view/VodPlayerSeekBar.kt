/*
 * A SeekBar that draws a bitmap over the standard thumb, tilts that bitmap while the progress is
 * dragged, and draws white dots at the progress values in pointArr. Every progress callback goes
 * through the private MineSeekBarChangeListener, which passes it on to the caller's listener and
 * picks the tilt direction from whether progress rises or falls, then resets the tilt when
 * tracking stops. A drag can come from this view's own touches, optionally as a relative offset
 * when isEnableTouchSeekEvent is set, or from another view through userTouchSeekListener, which
 * blocks outside setProgress calls until onReset. The thumb bitmap is held through a weak
 * reference and decoded from a resource when needed.
 */
package com.veldato.maiduidui.videoplayer.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.SeekBar
import app.callback2.PageSizeListener
import app.runtime.AppRuntime
import app.util5.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.videoplayer.R
import java.lang.ref.WeakReference
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class VodPlayerSeekBar : VodColorSeekBar {
    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private val TAG = VodPlayerSeekBar::class.java.simpleName
    private lateinit var paint: Paint
    /**
     * Pixels by which the thumb bitmap extends past the thumb bounds on each side; recomputed by
     * changeThumbSize on each draw.
     */
    private var scanSize = 5
    /**
     * Destination rectangle for the thumb bitmap in canvas coordinates.
     */
    private var rect = Rect(0, 0, 10, 10)
    private val THUMB_ANIM_UP = 1
    private val THUMB_ANIM_RESET = 0
    private val THUMB_ANIM_DOWN = 2
    private val THUMB_ANIM_NONE = -1
    /**
     * Holds one of the THUMB_ANIM_* values; the start methods return early when it already equals
     * the requested type.
     */
    private var animType = -1
    private val MAX_DEGREES = 35f
    private val MIN_DEGREES = -35f
    /**
     * Set to this in initView and used as the seek target by userTouchSeekListener.
     */
    var tagSeekBar: VodPlayerSeekBar? = null
    private val THUMB_ANIM_TIME = 1000L
    private var finalAnimDegrees = 0f
    /**
     * Progress at ACTION_DOWN in relative drag mode; -1 means no drag baseline, and ACTION_MOVE
     * does nothing until it is set.
     */
    private var lastTouchProcess = -1
    /**
     * Progress computed from the relative drag; while not -1 it replaces the progress that SeekBar
     * reports in onProgressChanged.
     */
    private var moveTouchProcess = -1
    /**
     * Absolute progress under the finger at the last ACTION_MOVE, or -1 if none happened since
     * ACTION_DOWN.
     */
    private var defMoveTouchProcess = -1
    private var downX = -1f
    /**
     * Source rectangle inside the bitmap; null draws the whole bitmap, and changeThumbBitmap sets
     * it to a centered square crop.
     */
    private var src: Rect? = null

    /**
     * 最小滑动的距离 超过该值 播放动画
     */
    var minMoveAnimProcess = 15


    /**
     * Read by changeThumbSize on the next draw; initView sets the default of 18dp.
     */
    fun changeDrawThumbSize(drawSize: Int) {
        thumbMaxSize = drawSize
    }

    //当前手柄图片的旋转角度
    private var bitmapDegrees = 0f

    /**
     * 是否绘制手柄图片
     */
    var isDrawVodThumb = true

    /**
     * 点的集合
     */
    val pointArr: MutableList<Int> = ArrayList()

    /**
     * 控制上下移动的动画
     * 为null的时候 不执行动画
     */
    private var lastAnim: ValueAnimator? = null


    private fun changeThumbSize() {
        // Example: thumbMaxSize 54 and a thumb 30 high give scanSize 12, so rect is the thumb
        // bounds grown by 12 px on each side; a thumb taller than the maximum is clamped to 0.
        scanSize = (thumbMaxSize - thumb.bounds.height()) / 2
        if (scanSize < 0) {
            scanSize = 0
        }
        // The offset paddingLeft - thumbOffset matches the translation SeekBar applies when it
        // draws its own thumb, so the bitmap sits over it.
        rect.set(paddingLeft - thumbOffset - scanSize + thumb.bounds.left, thumb.bounds.top - scanSize, paddingLeft - thumbOffset + scanSize + thumb.bounds.right, thumb.bounds.bottom + scanSize)
    }

    private val mineSeekBarChangeListener = MineSeekBarChangeListener()

    /**
     * 手柄图片的弱引用
     */
    private var vodThumbBitmapRf: WeakReference<Bitmap>? = null

    /**
     * 调用方传入的手柄图片
     */
    private var customThumbBitmap: Bitmap? = null

    /**
     * 是否开启滑动手柄变换效果
     */
    var isOpenThumbAnim: Boolean = true

    private var otherSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    private var isUserTouchSeekFromOtherView = false
    /**
     * Lets another view drive seeking: the first nonzero offset begins tracking, and the sign of
     * the offset chooses the tilt.
     */
    val userTouchSeekListener = object : PageSizeListener {
        override fun onSizeChanged(offsetX: Int, position: Int) {
            if (offsetX == 0) return
            if (!isOpenThumbAnim) return
            // Starting tracking once makes the internal listener set isTouching and reset
            // startProgress before any progress arrives.
            if (!isUserTouchSeekFromOtherView) {
                isUserTouchSeekFromOtherView = true
                mineSeekBarChangeListener.onStartTrackingTouch(tagSeekBar)
            }
            // A positive offset tilts toward MIN_DEGREES, a negative one toward MAX_DEGREES.
            if (offsetX > 0)
                this@VodPlayerSeekBar.startAnimDown()
            else
                this@VodPlayerSeekBar.startAnimUp()
            // Goes through setSeekProgress because the overridden setProgress ignores calls while
            // isUserTouchSeekFromOtherView is set.
            tagSeekBar?.setSeekProgress(position)
        }

        override fun onReset() {
            if (!isOpenThumbAnim) return
            mineSeekBarChangeListener.onStopTrackingTouch(tagSeekBar)
            isUserTouchSeekFromOtherView = false
        }
    }

    var isEnableTouchSeekEvent = false

    @SuppressLint("WrongConstant")
    private fun getVodThumbBitmap(): Bitmap? {
        // While customThumbBitmap holds a strong reference, this weak reference stays filled, so a
        // custom bitmap is reused until clearThumbBitmap.
        val vodThumbBitmap = vodThumbBitmapRf?.get()
        if (vodThumbBitmap != null && !vodThumbBitmap.isRecycled) return vodThumbBitmap

        if (AppRuntime.getInstance().context == null) return null

        val bmp = BitmapFactory.decodeResource(AppRuntime.getInstance().context.resources, R.drawable.media_thumb, null)
        vodThumbBitmapRf = WeakReference(bmp)
        // Resets the crop, which belonged to the previous custom bitmap, so the resource bitmap is
        // drawn whole.
        src = null
        return bmp
    }

    /**
     * 绘制手柄图片的最大尺寸
     * 与当前手柄高度的差值用来计算手柄图片向外扩展的大小
     */
    private var thumbMaxSize = 0

    override fun setProgress(progress: Int) {
        // Outside progress updates are dropped while another view drives the drag, so they do not
        // move the bar under the user.
        if (isUserTouchSeekFromOtherView) return
        super.setProgress(progress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the tilt animation so its update listener stops invalidating a detached view.
        stopAnim(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearThumbBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        // Custom drawing runs before super, so it ends up beneath the track and thumb.
        customProDrawListener?.drawCustom(this, canvas)
        super.onDraw(canvas)
        if (isDrawVodThumb) {
            changeThumbSize()
        }
        if (pointArr.isNotEmpty()) {
            val centerY = height / 2f
            for (point in pointArr) {
                // Point values are in progress units; for example, width 300, padding 15 on each
                // side, max 1000 and point 500 give centerX = 270 * 0.5 + 15 = 150.
                val centerX = (width * 1f - paddingStart - paddingEnd) * point / max + paddingStart
                canvas.drawCircle(centerX, centerY, DisplayUtils.dpToPx(context, 1.5f).toFloat(), paint)
            }
        }
        if (isDrawVodThumb) {
            canvas.save()
            // Rotates about the center of rect so the bitmap tilts in place; save and restore keep
            // the rotation from affecting later drawing.
            canvas.rotate(bitmapDegrees, rect.left + (rect.right - rect.left) * 1f / 2, rect.top + (rect.bottom - rect.top) * 1f / 2)
            val vodThumbBitmap = getVodThumbBitmap()
            if (vodThumbBitmap != null) {
                canvas.drawBitmap(vodThumbBitmap, src, rect, paint)
            }
            canvas.restore()
        }
    }

    /**
     * 开启触摸拖动时 根据手指相对按下位置的偏移计算进度
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // In relative mode a drag moves progress by the finger's offset from ACTION_DOWN instead
        // of jumping to the touched spot.
        if (isEnableTouchSeekEvent) {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                defMoveTouchProcess = -1
                lastTouchProcess = progress
            } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                val maxProgress = max
                if (maxProgress > 0 && lastTouchProcess >= 0) {
                    // Example: max 1000, width 500, down at x 100 with progress 400, move to x
                    // 150: moveProcess 300, downProcess 200, result 500, clamped to 0..max.
                    val moveProcess = event.x * maxProgress / measuredWidth
                    val downProcess = maxProgress * downX / measuredWidth
                    moveTouchProcess = Math.min(Math.max((lastTouchProcess + moveProcess - downProcess).toInt(), 0), maxProgress)
                    defMoveTouchProcess = moveProcess.toInt()
                    setSeekProgress(moveTouchProcess)
                }
            } else if (event != null && (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) && abs(event.x - downX) < 10f) {
                // On a tap that moved less than 10 px, the override becomes the absolute spot of
                // the last move, or -1 if there was no move, which lets SeekBar's own tap position
                // stand.
                moveTouchProcess = defMoveTouchProcess
            }
        }
        // SeekBar still handles every event; its progress callback then applies moveTouchProcess.
        return super.onTouchEvent(event)
    }


    /**
     * 开始 从当前status到某个status的动画
     */
    private fun startAnimToFinalStatus(finalAnimDegrees: Float) {
        this.finalAnimDegrees = finalAnimDegrees
        if (bitmapDegrees == finalAnimDegrees) return

        // Duration is proportional to the angle left to travel: 0 to 35 degrees takes 500 ms, -35
        // to 35 takes 1000 ms, and 10 degrees (about 143 ms) is raised to 300 ms.
        var dTime = abs((bitmapDegrees - finalAnimDegrees) / abs(MAX_DEGREES - MIN_DEGREES)) * THUMB_ANIM_TIME

        if (dTime < 300)
            dTime = 300f
        ValueAnimator().apply {
            setDuration(dTime.toLong())
            setFloatValues(bitmapDegrees, finalAnimDegrees)
            addUpdateListener { anim ->
                bitmapDegrees = anim.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clears the listeners and sets animType to NONE, so the same direction can be
                    // requested again later.
                    stopAnim(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            // Kept so that the next start method or a detach can cancel it.
            lastAnim = this
            start()
        }
    }

    /**
     * 向下旋转到MIN_DEGREES
     */
    fun startAnimDown() {
        if (animType == THUMB_ANIM_DOWN) return
        // The new animation starts from the current bitmapDegrees, so reversing mid-way continues
        // from the present angle.
        stopAnim(true)
        animType = THUMB_ANIM_DOWN
        startAnimToFinalStatus(MIN_DEGREES)
    }

    /**
     * 还原到0
     */
    fun startAnimReset() {
        if (animType == THUMB_ANIM_RESET) return
        stopAnim(true)
        animType = THUMB_ANIM_RESET
        startAnimToFinalStatus(0f)
    }

    fun startAnimUp() {
        if (animType == THUMB_ANIM_UP) return
        stopAnim(true)
        animType = THUMB_ANIM_UP
        startAnimToFinalStatus(MAX_DEGREES)
    }

    /**
     * 停止动画
     */
    fun stopAnim(isCancel: Boolean) {
        // Cancelling a running animator also fires onAnimationEnd, which calls stopAnim(false); in
        // every case lastAnim ends null and animType NONE.
        if (isCancel) lastAnim?.cancel()
        lastAnim?.removeAllListeners()
        lastAnim?.removeAllUpdateListeners()
        lastAnim = null
        animType = THUMB_ANIM_NONE
    }

    /**
     * 初始化画笔、手柄图片最大尺寸和进度监听
     */
    fun initView() {
        tagSeekBar = this
        paint = Paint()
        paint.color = Color.WHITE
        thumbMaxSize = DisplayUtils.dpToPx(context, 18f)
        // Uses super's setter because the override stores the caller's listener instead of
        // registering it.
        super.setOnSeekBarChangeListener(mineSeekBarChangeListener)
    }

    /**
     * 本次触摸是否已经滑动超过触摸阈值
     */
    var isMovedSeek = false
        private set

    /**
     * 最近一次按下时的x坐标。
     */
    private var downTouchXPoint = -1f

    /**
     * 记录按下位置 并判断是否滑动超过触摸阈值。
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    isMovedSeek = false
                    downTouchXPoint = x
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isMovedSeek) {
                        // Once the horizontal distance reaches the touch slop this stays true
                        // until the next ACTION_DOWN or ACTION_CANCEL; ACTION_UP leaves it set.
                        isMovedSeek = abs(x - downTouchXPoint) >= ViewConfiguration.get(context).scaledTouchSlop
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    isMovedSeek = false
                    downTouchXPoint = -1f
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun changeThumbBitmap(bitmap: Bitmap?) {
        bitmap ?: return
        // Recycles the bitmap cached before, whether it was the resource bitmap or an earlier
        // custom one; the bitmap passed in here is recycled in the same way on the next change or
        // on onDestroy.
        clearThumbBitmap()
        vodThumbBitmapRf = WeakReference<Bitmap>(bitmap)
        customThumbBitmap = bitmap
        var dstRect = Rect()
        dstRect.left = 0
        dstRect.top = 0
        // Crops a centered square: 200x120 gives transferWidth 40 and src (40, 0, 160, 120), and
        // 120x200 gives (0, 40, 120, 160).
        if (bitmap.width == bitmap.height) {
            dstRect.right = bitmap.width
            dstRect.bottom = bitmap.height
        } else if (bitmap.width > bitmap.height) {
            val transferWidth = (bitmap.width - bitmap.height) / 2
            dstRect.left = transferWidth
            dstRect.right = bitmap.width - transferWidth
            dstRect.bottom = bitmap.height
        } else {
            val transferWidth = (bitmap.height - bitmap.width) / 2
            dstRect.right = bitmap.width
            dstRect.bottom = bitmap.height - transferWidth
            dstRect.top = transferWidth
        }
        src = dstRect
    }

    fun clearThumbBitmap() {
        customThumbBitmap = null
        if (vodThumbBitmapRf == null) return
        // Returns early when the weakly held bitmap has already been collected.
        if (vodThumbBitmapRf?.get() == null) return
        vodThumbBitmapRf?.get()?.recycle()
        vodThumbBitmapRf?.clear()
        vodThumbBitmapRf = null
    }

    interface CustomProDrawListener {
        /**
         * @param vodPlayerSeekBar 当前进度条
         * @param canvas           canvas
         */
        fun drawCustom(vodPlayerSeekBar: VodPlayerSeekBar, canvas: Canvas)
    }

    /**
     * 自定义画图的监听
     */
    var customProDrawListener: CustomProDrawListener? = null

    /**
     * Keeps the drag state (isTouching, startProgress, lastProgress) that decides when the tilt
     * starts and which way it goes.
     */
    private inner class MineSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        private var isTouching = false
        private var isAnimStarted = false//滑动动画是否开始
        private var lastProgress = 0//最近一次的进度 用来判断是向上下移动
        private var startProgress = 0//最初的progress

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            var currentProgress = progress
            // In relative drag mode the progress SeekBar took from the absolute touch position is
            // replaced by the relative value and written back to the bar.
            if (isEnableTouchSeekEvent && moveTouchProcess != -1) {
                currentProgress = moveTouchProcess
                seekBar?.progress = currentProgress
            }
            // The caller's listener is not told about progress changes while another view drives
            // the drag.
            if (!isUserTouchSeekFromOtherView)
                otherSeekBarChangeListener?.onProgressChanged(seekBar, currentProgress, fromUser)
            if (isOpenThumbAnim) {
                // Outside a drag, progress is only recorded so the first drag step compares
                // against the latest value.
                if (!isTouching) {
                    lastProgress = currentProgress
                    return
                }
                // onStartTrackingTouch sets -1, so the first change of a drag becomes the
                // baseline.
                if (startProgress < 0) {
                    startProgress = currentProgress
                }
                // The threshold is 1 when another view drives the drag and 15 otherwise,
                // overwriting any value set on the public field.
                minMoveAnimProcess = if (isUserTouchSeekFromOtherView) 1 else 15
                // Example with threshold 15 and baseline 100: progress 116 starts the tilt; after
                // that every change tilts down when progress fell and up otherwise.
                if (isAnimStarted || abs(startProgress - currentProgress) > minMoveAnimProcess) {
                    isAnimStarted = true
                    if (lastProgress > currentProgress) {
                        startAnimDown()
                    } else {
                        startAnimUp()
                    }
                }
            }
            lastProgress = currentProgress

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            startProgress = -1
            if (!isUserTouchSeekFromOtherView)
                otherSeekBarChangeListener?.onStartTrackingTouch(seekBar)
            isTouching = true
        }

        @SensorsDataInstrumented
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            lastTouchProcess = -1
            if (!isUserTouchSeekFromOtherView)
                otherSeekBarChangeListener?.onStopTrackingTouch(seekBar)
            isTouching = false
            isAnimStarted = false
            startProgress = -1
            if (isOpenThumbAnim)
                // Returns the tilt to 0 degrees.
                startAnimReset()
            moveTouchProcess = -1
            lastTouchProcess = -1
            // Reports the seek to the Sensors Data analytics SDK as a view click.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        // Keeps the caller's listener for forwarding by the internal listener, which stays
        // registered with SeekBar.
        otherSeekBarChangeListener = l
    }

    private fun setSeekProgress(p: Int) {
        // Bypasses the overridden setProgress so drags still move the bar while outside updates
        // are blocked.
        super.setProgress(p)
    }

    /**
     * Kotlin runs property initializers and init blocks in order, so with this block last,
     * mineSeekBarChangeListener and the other fields are set when initView runs.
     */
    init {
        initView()
    }

}
