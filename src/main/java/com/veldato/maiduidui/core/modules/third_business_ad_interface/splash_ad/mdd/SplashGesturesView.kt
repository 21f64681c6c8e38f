/*
 * Turns swipes on an image into direction events for a single OnGestureListener. A GestureDetector
 * feeds the fling start and end points to onFling, which sorts them against a distance threshold
 * into up, right or any-direction events. The event numbers match the strategy values
 * AdSplashMddView uses, so it can compare them directly. The threshold starts as the constructor's
 * dp value converted to pixels, 80 dp by default, and setSlideDistance can replace it later.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import splashsupport.GestureDelegate
import util.DensityUtil

@SuppressLint("ClickableViewAccessibility")
class SplashGesturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    slideDistance: Int? = null
) :
    AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener {

    companion object {
        //上滑事件
        const val EVENT_GESTURES_SLIDE_UP = 3

        //右滑事件
        const val EVENT_GESTURES_SLIDE_RIGHT = 4

        //滑动(全部触发)
        const val EVENT_GESTURES_SLIDE_ANY = 5
    }

    private var mContext: Context? = context
    private var myGesture: GestureDetector? = null
    private var mSlideDistance = DensityUtil.dp2px(context, slideDistance?.toFloat() ?: 80F)
    private var mOnGestureCallBack: OnGestureListener? = null

    init {
        // The view is clickable, so it keeps getting the rest of the touch stream even though
        // every detector callback reports its event as unhandled.
        setOnTouchListener(this)
        isClickable = true
        isLongClickable = true
        isFocusable = true
        val customListener = object : GestureDelegate.Callback() {
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {}

            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                return false
            }

            override fun onFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                me1 ?: return false
                me2 ?: return false
                // Upward travel must pass the threshold while horizontal drift stays under 130 px.
                // With a 160 px threshold, a fling from y 800 to y 600 with 50 px drift gives 200
                // > 160, so it reports an up swipe.
                if (me1.y - me2.y > mSlideDistance && Math.abs(me1.x - me2.x) < 130) {
                    mOnGestureCallBack?.onGesture(EVENT_GESTURES_SLIDE_UP)
                    return false
                } else if (me2.x - me1.x > mSlideDistance && Math.abs(me1.y - me2.y) < 130) {
                    mOnGestureCallBack?.onGesture(EVENT_GESTURES_SLIDE_RIGHT)
                    return false
                } else if (Math.abs(me2.x - me1.x) > mSlideDistance
                    || Math.abs(me1.y - me2.y) > mSlideDistance
                ) {
                    mOnGestureCallBack?.onGesture(EVENT_GESTURES_SLIDE_ANY)
                }
                return false
            }

            override fun onShowPress(e: MotionEvent) {}
        }
        // GestureDelegate wraps the callback before the detector receives it.
        myGesture = GestureDetector(mContext, GestureDelegate(customListener))
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Returns the detector's result, so touches the detector does not handle still go on to
        // the view's own touch handling.
        return myGesture?.onTouchEvent(event) ?: true
    }

    /**暴露手势接口*/
    fun setOnGestureCallBack(mOnGestureCallBack: OnGestureListener?) {
        this.mOnGestureCallBack = mOnGestureCallBack
    }

    /**设置滑动距离*/
    fun setSlideDistance(mSlideDistance: Int) {
        // The value is stored as given, with no dp conversion, unlike the constructor argument.
        this.mSlideDistance = mSlideDistance
    }

    interface OnGestureListener {
        fun onGesture(gestureType: Int)
    }
}
