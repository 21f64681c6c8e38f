/*
 * Lets the user drag this layout's content vertically, then animates it either back to rest or a
 * full maxScrollOffset up or down. The listener decides which touches belong to the content and
 * which directions may complete. dispatchTouchEvent sees every event before the children. It first
 * checks for a tap near the center, then fixes the gesture's axis once touchSlop is passed. A
 * vertical gesture moves the content by 80% of the finger movement. On release it picks a target
 * from the fling speed or the distance dragged. The Scroller animation runs through computeScroll,
 * which reports each offset and, when a move completes, the settled direction. Each completed move
 * sets limitScroll, which hands later touches straight to the children until
 * setLimitScroll(false).
 */
package com.veldato.maiduidui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import app.common.DebugLog2;
import app.util5.DisplayUtils;

public class LiveScrollView extends FrameLayout {

    public final String TAG = LiveScrollView.class.getSimpleName();

    // bottom edge from the last layout, used as the full scroll distance
    public int maxScrollOffset = 0;

    /**
     * Decides which touches belong to the content and which directions may be completed, and
     * receives offset, settle and center-tap callbacks.
     */
    public LiveScrollListener listener;

    // largest |scrollY| allowed while dragging; half of the larger screen side by default
    public int limitMaxScrollSize = -1;

    /**
     * Codes follow the sign of scrollY: DIRECTION_DOWN is used when the content has been pushed up
     * (positive scrollY, finger moving up) and ends at +maxScrollOffset; DIRECTION_UP ends at
     * -maxScrollOffset.
     */
    public static final int DIRECTION_UP = -1;
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_DOWN = 1;

    // 垂直方向滑动事件
    public boolean verticalScrollFlag = false;

    /**
     * touchDownX/Y measure total displacement since the down point to pick the axis; lastTouchY
     * gives the per-event delta used for scrolling.
     */
    public float touchDownX;
    public float touchDownY;
    public float lastTouchY;

    public Scroller scroller = null;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public int scrollDuration = 500;           // milliseconds
    public VelocityTracker velocityTracker;
    /**
     * Direction of the animation in flight; computeScroll reports it once through onScrollSettled
     * when the Scroller finishes, then resets it. Snap-backs leave it DIRECTION_NONE, so they
     * report nothing.
     */
    public int pendingScrollState = DIRECTION_NONE;
    /**
     * When true, dispatchTouchEvent only runs the center-tap check and passes everything else to
     * the children. It is set by each completed move and by expand(), and cleared only through
     * setLimitScroll.
     */
    public boolean limitScroll = false;

    /**
     * With no listener this returns false, so every release animates back to 0.
     */
    public boolean checkScrollDirection(int direction){
        if(listener != null){
            return listener.canScroll(direction);
        }
        return false;
    }

    public interface LiveScrollListener {
        void onScrollChanged(int maxScrollOffset, int curScrollOffset);
        void onScrollSettled(int direction);
        void onCenterClick();
        boolean isTouchInContent(int x, int y);
        boolean canScroll(int direction);
    }

    public LiveScrollView(Context context) {
        super(context);
        initConfig(context);
    }

    public LiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }

    public void setLimitScroll(boolean limitScroll) {
        this.limitScroll = limitScroll;
    }

    public void setLimitMaxScrollSize(int limitMaxScrollSize) {
        this.limitMaxScrollSize = limitMaxScrollSize;
    }

    public void setLiveScrollListener(LiveScrollListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity or the cast throws. The drag limit is half the larger of
     * screen height and window width, e.g. 2340 and 1080 give 1170. clickSlop becomes 20 dp in
     * pixels, replacing the field's 30 default.
     */
    public final void initConfig(Context context) {
        Activity activity = (Activity) context;
        int height = DisplayUtils.getScreenHeight(activity);
        int width = DisplayUtils.getWindowWidth(activity);
        int size = Math.max(height, width);
        limitMaxScrollSize = size / 2;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);

        clickSlop = DisplayUtils.dpToPx(context, 20.0F);
    }

    public boolean touchAllowed = true;

    /**
     * 判断是否为画面中心的点击
     * @param event
     */
    public final void handleClickEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) actionCount = 0;else actionCount ++;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressX = event.getX();
                pressY = event.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                float eventX = event.getX();
                float eventY = event.getY();
                float xDiff = Math.abs(eventX - pressX);
                float yDiff = Math.abs(eventY - pressY);
                // A tap counts when the finger moved less than 3*clickSlop sideways and clickSlop
                // vertically, and the press lay within that same box around the view's center.
                // With clickSlop 60 px that is 180 px either side horizontally and 60 px
                // vertically.
                boolean isClick = xDiff < clickSlop*3 && yDiff < clickSlop;
                if(isClick) {
                    float dx = Math.abs(pressX - getWidth()/2);
                    float dy = Math.abs(pressY - getHeight()/2);
                    isClick = dx < clickSlop*3 && dy < clickSlop;
                    if(isClick) {
                        if(listener != null) {
                            listener.onCenterClick();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public float pressX;
    public float pressY;
    public int clickSlop = 30;
    public int actionCount = 0;
    public Paint debugPaint = new Paint();


    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            // Called while drawing; while the Scroller runs it applies the next offset and
            // invalidates to get another frame. When it is done, a pending direction is reported
            // once and cleared.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                invalidate();
            } else {
                if(pendingScrollState != DIRECTION_NONE) {
                    DebugLog2.printToConsole(TAG, "computeScroll : " + pendingScrollState);
                    scroller.abortAnimation();
                    if (listener != null) {
                        listener.onScrollSettled(pendingScrollState);
                    }
                    pendingScrollState = DIRECTION_NONE;
                }
            }
        }
        // Fires on every computeScroll, animating or not, so listeners follow drags as well as
        // animations.
        if (listener != null) {
            listener.onScrollChanged(maxScrollOffset, getScrollY());
        }
    }

    /**
     * Obtained lazily; recycleVelocityTracker releases it on each release, so every gesture gets a
     * fresh one.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(TAG, "dispatchTouchEvent:"+limitScroll+" "+event.getX()+"  "+event.getY());

        // Runs before the limitScroll and content checks, so center taps still register while
        // touches are locked or start outside the content.
        handleClickEvent(event);

        if(limitScroll){
            return super.dispatchTouchEvent(event);
        }

        // Decided once per gesture on ACTION_DOWN: a down outside the content sends the whole
        // gesture to the children. Without a listener the touch is allowed.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(listener != null && !listener.isTouchInContent((int)event.getX(), (int)event.getY())) {
                touchAllowed = false;
                return super.dispatchTouchEvent(event);
            }else{
                touchAllowed = true;
            }
        }

        if(!touchAllowed){
            return super.dispatchTouchEvent(event);
        }
        int pointerCount = event.getPointerCount();
        DebugLog2.printToConsole(TAG, "dispatchTouchEvent : " + event.getAction() + "  " + pointerCount);

        final float x = event.getX();
        final float y = event.getY();
        final float xDiff = Math.abs(x - touchDownX);
        final float yDiff = Math.abs(y - touchDownY);

        // Tracking before the switch ensures the tracker exists when the release reads it.
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                lastTouchY = y;
                verticalScrollFlag = false;
                directionUndecided = true;
                // Stops any animation in progress so the finger takes over from the current
                // offset.
                scroller.abortAnimation();
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved up since the last event, e.g. y 500 then 480
                // gives 20, which scrolls the content up.
                final float scrollY = lastTouchY - y;

                lastTouchY = y;
                // The axis locks on the first direction whose total displacement passes touchSlop
                // and dominates the other; it stays fixed until the next ACTION_DOWN.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    if (directionUndecided) {
                        verticalScrollFlag = false;
                        directionUndecided = false;
                    }
                    DebugLog2.printToConsole(TAG, "set verticalScrollFlag : " + verticalScrollFlag);
                } else if (yDiff > touchSlop && yDiff > xDiff) {
                    if (directionUndecided) {
                        verticalScrollFlag = true;
                        directionUndecided = false;

                        if (scrollY > 0) {
                            checkScrollDirection(DIRECTION_DOWN);
                        } else {
                            checkScrollDirection(DIRECTION_UP);
                        }
                    }
                    DebugLog2.printToConsole(TAG, "set verticalScrollFlag : " + verticalScrollFlag + scrollY);
                }
                if (verticalScrollFlag) {
                    // Content follows 80% of the finger, e.g. a 20 px move scrolls 16 px.
                    int dy = (int) (scrollY * 0.8);
                    //限制滑动
                    DebugLog2.logTrace(TAG, "滑动限制:"+dy+"  "+limitMaxScrollSize+" "+getScrollY());
                    // Moves away from 0 stop once |scrollY| reaches limitMaxScrollSize, but moves
                    // back toward 0 still apply: at scrollY 1170 with limit 1170, dy 16 is dropped
                    // and dy -16 applied. The test runs before the step, so the last step can pass
                    // the limit by up to one dy. A limit of 0 or less disables it.
                    boolean isScrollBoundary = (limitMaxScrollSize > 0 && Math.abs(getScrollY()) >= limitMaxScrollSize) &&
                            ((getScrollY() < 0 && dy < 0) || (getScrollY() > 0 && dy > 0));
                    scrollBy(0, isScrollBoundary ? 0 : dy);
                    invalidate();
                    // Consuming vertical moves keeps them from the children.
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // calculate velocity
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Pixels per second, capped at maxFlingVelocity and scaled by 0.8, so the 3000
                // threshold needs about 3750 px/s of raw speed.
                final float Vvelocity = velocityTracker.getYVelocity() * 0.8f;
                DebugLog2.printToConsole(TAG, "getScrollY:" + getScrollY() + "  " + Vvelocity);

                // Remaining distance to a full move, e.g. maxScrollOffset 2000 and scrollY 600
                // give 1400.
                int gap = maxScrollOffset - Math.abs(getScrollY());

                // 当手指有上下松开的速度，进行滑动
                if (verticalScrollFlag && (Math.abs(Vvelocity) > 3000.0F)) {
                    // Negative velocity means the finger was moving up, so the content goes to
                    // +maxScrollOffset if that direction is allowed; a refused direction animates
                    // back to 0.
                    if (Vvelocity < 0) {
                        // scroll down
                        if (checkScrollDirection(DIRECTION_DOWN)) {
                            limitScroll = true;
                            pendingScrollState = DIRECTION_DOWN;
                            // Fling targets end at exactly +maxScrollOffset or -maxScrollOffset
                            // from any start.
                            scroller.startScroll(0, getScrollY(), 0, maxScrollOffset - getScrollY(), scrollDuration);
                        } else {
                            pendingScrollState = DIRECTION_NONE;
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY(), scrollDuration);
                        }
                    } else {
                        // scroll up
                        if (checkScrollDirection(DIRECTION_UP)) {
                            pendingScrollState = DIRECTION_UP;
                            limitScroll = true;
                            scroller.startScroll(0, getScrollY(), 0, -maxScrollOffset - getScrollY(), scrollDuration);
                        } else {
                            pendingScrollState = DIRECTION_NONE;
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY(), scrollDuration);
                        }
                    }

                } else {
                    // settle by distance: past a quarter of the height the move is finished
                    if (Math.abs(getScrollY()) > maxScrollOffset * 0.25) {
                        // Past a quarter, e.g. |scrollY| 600 against a 500 threshold for
                        // maxScrollOffset 2000, the sign of scrollY picks the direction; adding or
                        // subtracting gap takes 600 to 2000 and -600 to -2000.
                        if (getScrollY() > 0) {
                            // scroll down
                            if (checkScrollDirection(DIRECTION_DOWN)) {
                                pendingScrollState = DIRECTION_DOWN;
                                limitScroll = true;
                                scroller.startScroll(0, getScrollY(), 0, gap, scrollDuration);
                            } else {
                                pendingScrollState = DIRECTION_NONE;
                                scroller.startScroll(0, getScrollY(), 0, -getScrollY(), scrollDuration);
                            }
                        } else {
                            // scroll up
                            if (checkScrollDirection(DIRECTION_UP)) {
                                pendingScrollState = DIRECTION_UP;
                                limitScroll = true;
                                scroller.startScroll(0, getScrollY(), 0, -gap, scrollDuration);
                            } else {
                                pendingScrollState = DIRECTION_NONE;
                                scroller.startScroll(0, getScrollY(), 0, -getScrollY(), scrollDuration);
                            }
                        }
                    } else {
                        // Short drags without a fling always return to 0.
                        pendingScrollState = DIRECTION_NONE;
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), scrollDuration);
                    }
                }
                invalidate();
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if(pointerCount > 1){
                    lastTouchY = event.getY(1);
                }
                break;

            default:
                break;
        }

        // Once a gesture is vertical, its release is consumed too, so the children get no click
        // from it.
        if (verticalScrollFlag) {
            return true;
        }

        // pass the event to the children
        return super.dispatchTouchEvent(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Starts the same completed move as a downward settle without touch, locking touches; from
     * scrollY 0 it animates to maxScrollOffset and reports DIRECTION_DOWN when finished.
     */
    public void expand() {
        limitScroll = true;
        pendingScrollState = DIRECTION_DOWN;
        int gap = maxScrollOffset - Math.abs(getScrollY());
        scroller.startScroll(0, getScrollY(), 0, gap, scrollDuration);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        DebugLog2.printToConsole(TAG, "onInterceptTouchEvent : " + ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // bottom is the bottom edge in the parent's coordinates, used as the full move distance;
        // it equals the height only when top is 0.
        maxScrollOffset = bottom;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public boolean directionUndecided = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(TAG, "onTouchEvent : " + event.getAction());
        return super.onTouchEvent(event);
    }

}
