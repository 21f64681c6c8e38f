/*
 * Turns fling gestures on an image view into numeric callback events for a splash ad. The view
 * registers itself as its own touch listener and hands every touch event to a platform
 * GestureDetector, whose listener is wrapped in DefGestureDetector. Only the fling handler does
 * work: it compares the fling's start and end points against a pixel distance threshold. Each
 * fling reports at most one event (upward slide, rightward slide, or any other long enough slide)
 * to the callback set through setOnGestureCallBack. With no callback set, gestures are still
 * detected but nothing is reported.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.util5.DisplayUtils;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ClickableViewAccessibility")
public final class SplashGesturesView extends AppCompatImageView implements View.OnTouchListener {

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Event codes passed to OnGestureCallBack.onCallBack. A fling matches at most one of them, and
     * they are tested in the order up, right, any.
     */
    public static final int EVENT_GESTURES_SLIDE_UP = 3;
    public static final int EVENT_GESTURES_SLIDE_RIGHT = 4;
    public static final int EVENT_GESTURES_SLIDE_ANY = 5;

    @Nullable
    private OnGestureCallBack mOnGestureCallBack;

    /**
     * Minimum travel in pixels that a fling must cover. The constructor takes it in dp, but
     * setSlideDistance stores it as raw pixels.
     */
    private int mSlideDistance;
    
    @Nullable
    private Context mContext;

    @Nullable
    private GestureDetector myGesture;

    /**
     * Constructor
     */
    @JvmOverloads
    public SplashGesturesView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            @Nullable Integer slideDistanceDp) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // A null slideDistanceDp falls back to 80 dp. DisplayUtils.dpToPxCompat turns that value
        // into the threshold that onFling compares against pixel coordinates.
        mSlideDistance = DisplayUtils.dpToPxCompat(context, (float)(slideDistanceDp != null ? slideDistanceDp : 80));
        // The view listens to its own touches, so onTouch below receives every event for this
        // view.
        setOnTouchListener(this);
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);

        // Only onFling reacts to gestures; the other handlers return false or do nothing.
        DefGestureDetector.OnGestureListener l = new DefGestureDetector.OnGestureListener() {
            @Override
            public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e2 != null) {
                    float startY = e1.getY();
                    float endY = e2.getY();
                    float startX = e1.getX();
                    float endX = e2.getX();
                    // The 130 limit on sideways drift is in raw pixels and does not scale with
                    // density. Example with a 240 px threshold: a fling from (500, 900) to (540,
                    // 600) rises 300 px and drifts 40 px, so it reports SLIDE_UP.
                    if (startY - endY > mSlideDistance && Math.abs(startX - endX) < 130) {
                        // 从下向上滑动
                        if (mOnGestureCallBack != null) {
                            mOnGestureCallBack.onCallBack(EVENT_GESTURES_SLIDE_UP);
                        }

                    } else if (endX - startX > mSlideDistance && Math.abs(startY - endY) < 130) {
                        // 从左向右滑动
                        if (mOnGestureCallBack != null) {
                            mOnGestureCallBack.onCallBack(EVENT_GESTURES_SLIDE_RIGHT);
                        }

                    } else if (Math.abs(endX - startX) > mSlideDistance || Math.abs(startY - endY) > mSlideDistance) {
                        if (mOnGestureCallBack != null) {
                            mOnGestureCallBack.onCallBack(EVENT_GESTURES_SLIDE_ANY);
                        }
                    }
                }
                // Returns false whether or not an event was reported.
                return false;
            }
            @Override
            public boolean onDown(@NotNull MotionEvent e) {
                return false;
            }
            @Override
            public void onLongPress(@NotNull MotionEvent e) {
            }
            @Override
            public boolean onScroll(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }
            @Override
            public void onShowPress(@NotNull MotionEvent e) {
            }
            @Override
            public boolean onSingleTapUp(@NotNull MotionEvent e) {
                return false;
            }
        };
        // The detector is built from the constructor context, which is also kept in mContext.
        myGesture = new GestureDetector(mContext, new DefGestureDetector(l));
    }

    @JvmOverloads
    public SplashGesturesView(@NotNull Context context) {
        this(context, null, 0, null);
    }

    @JvmOverloads
    public SplashGesturesView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    @JvmOverloads
    public SplashGesturesView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    // OnTouchListener
    @Override
    public boolean onTouch(@Nullable View v, @NotNull MotionEvent event) {
        // Every overload reaches the four-argument constructor, which assigns myGesture, so events
        // normally go to the detector and its result becomes the consumed flag.
        return myGesture != null ? myGesture.onTouchEvent(event) : true;
    }

    public interface OnGestureCallBack {
        void onCallBack(int eventNo);
    }

    // 手势事件
    public final void setOnGestureCallBack(@Nullable OnGestureCallBack l) {
        mOnGestureCallBack = l;
    }

    // 设置滑动距离
    public final void setSlideDistance(int dis) {
        // Takes pixels directly, unlike the constructor's dp argument. It applies from the next
        // fling, because onFling reads the field each time.
        this.mSlideDistance = dis;
    }

    public static final class Companion {
        private Companion() {}
    }
}
