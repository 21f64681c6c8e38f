/*
 * Lays out a header above a scrolling list so that the header scrolls away first, up to a stuck
 * position, before the list scrolls. The stuck position is maxY, which is the header height minus
 * limitTop. Drags arrive two ways: as nested pre-scrolls from a RecyclerView child, and as this
 * view's own touch events. Both paths pass through moveDistanceY and limitScrollY, which keep
 * scrollY within 0..mTopViewHeight. On ACTION_UP a Scroller fling starts, and computeScroll
 * advances it each frame through computeScrollLimit2; when the header sticks on the way up, the
 * remaining velocity is handed to the list's fling. Subclasses hook in through handlerChildScroll
 * and isHandlerAllEvent.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

/**
 * 页面布局:上方头部，下方滚动区域
 * 功能：头部区域先滚动，列表后滚动，处理与recyclerview的嵌套滑动联动
 */
public class HeadListScrollView2 extends LinearLayout implements NestedScrollingParent2
{
    private View head;

    /**
     * Stuck scroll offset, set in onSizeChanged to the same value as mTopViewHeight; it stays 0
     * until the first size change.
     */
    private int maxY = 0;
    private Scroller mScroller;
    private int mTouchSlop, mMinimumVelocity, mMaximumVelocity;
    /**
     * Created on the first touch event and released either on ACTION_UP or when a nested
     * pre-scroll cancels a running fling.
     */
    private VelocityTracker mVelocityTracker;

    private RecyclerView recyclerView;


    private Context context ;
    private static final String TAG = "head_scroll"  ;

    //只支持单指触摸
    public float downX, downY, mLastMotionX, mLastMotionY;
    /**
     * Called from scrollTo; View.scrollBy goes through scrollTo, so every header move, whether
     * drag or fling, reports here.
     */
    private OnScrollListener onScrollListener;

    public interface  OnScrollListener{
        void onScroll(int currentY, int maxY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    public HeadListScrollView2(@NonNull Context context)
    {
        super(context);
        init(context);
    }
    @SuppressLint("NewApi")
    private int getScrollerVelocity(int distance,int duration) {
        if(mScroller==null)
            return 0;
        if(sysVersion>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return (int)mScroller.getCurrVelocity();
        return distance/duration;
    }

    /**
     * Default hook consumes nothing; the returned pixels count toward consumed[1]. Callers pass
     * the nested-scroll type as the first argument.
     */
    public int handlerChildScroll(int currentY, int dy) {
        return 0;
    }

    /**
     * When this returns true, onNestedPreScroll consumes the whole dy, so neither the header nor
     * the list moves.
     */
    public boolean isHandlerAllEvent(int dy) {//是否处理事件
        return false;
    }

    public void setRecyclerView(RecyclerView rv) {
        recyclerView = rv;
    }

    private int sysVersion;
    /**
     * Milliseconds left in the fling; for example, a 2000 ms fling with 500 ms passed leaves 1500.
     */
    private int calcDuration(int duration,int timePassed) {
        return duration-timePassed;
    }

    private int mLastScrollerY = 0;
    private void init(Context context){
        this.context = context;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // The slop is forced to 1 px, so a drag starts after more than 1 px of movement instead of
        // the system slop.
        mTouchSlop = 1;
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        sysVersion = Build.VERSION.SDK_INT;
        // Default height of the header strip that stays visible once the header is stuck.
        limitTop = DisplayUtils.dpToPxCompat(context,60);
    }


    public void  setLimitTop(int limitTop){
        this.limitTop = limitTop;
        // Triggers onMeasure to recompute the extra height; maxY follows in onSizeChanged once the
        // size actually changes.
        requestLayout();
    }




    @Override
    public void computeScroll() {
        // Runs during each draw; the postInvalidateOnAnimation calls inside schedule the next
        // frame until the fling ends.
        computeScrollLimit2();
        super.computeScroll();
    }

    public void reSetCurY(){
    }

    /**
     * fling过程中按scroller的增量滚动头部区域，到达边界后停止，
     * 向上到达吸顶位置时把剩余速度交给列表fling
     */
    public void computeScrollLimit2(){
        if (mScroller.computeScrollOffset()) {
            int currx = mScroller.getCurrX();
            int curY = mScroller.getCurrY();
            // Per-frame step relative to the previous frame. mLastScrollerY is seeded with scrollY
            // when the fling starts, so a fling begun at 100 that reports 130 gives dy 30.
            int dy = curY - mLastScrollerY;
            int consumeY = 0;
            //如果向上滑动，则head要向上滚动
            //如果向下滑动，则recycleView要向上滚动(滑到顶部才能下拉)
            if(mDirection==DIRECTION_DOWN){//顶部区域向下滑动
                // Clamps so scrollY never drops below 0; for example, at scrollY 10 a dy of -25
                // becomes -10.
                consumeY = limitScrollY(dy);
                // Checked before this frame's step is applied, so the fling stops on the frame
                // after scrollY reaches 0.
                if(getScrollY()<=0){//recycle 顶部区域
                    mScroller.abortAnimation();
                    log("computeScroll end 1");
                    ViewCompat.postInvalidateOnAnimation(this);
                    return;
                }
            }else{//顶部区域向上滑动
                consumeY = limitScrollY(dy);
                // Once the header is stuck, the remaining fling continues in the list instead of
                // the header.
                if(getScrollY()>=maxY){
                    recycleViewFling(mScroller.getCurrY());
                    mScroller.abortAnimation();
                    log("computeScroll end 2");
                    ViewCompat.postInvalidateOnAnimation(this);
                    return;
                }
            }

            scrollBy(0, consumeY);
            log("computeScrollLimit2:" + curY + "  " + mLastScrollerY+" "+getScrollY()+" "+dy);
            mLastScrollerY = curY;
            ViewCompat.postInvalidateOnAnimation(this);
        }else{
            // Reset so the next fling's first step starts from its own seed.
            mLastScrollerY = 0;
        }
    }

    /**
     * head和列表区域之间的滚动
     * 到达边界后把剩余速度交给列表fling
     */
    public void computeScrollLimit() {
        if(!mScroller.computeScrollOffset())
            return;
        int deltaY = mScroller.getCurrY() - getScrollY();
        int oldY = getScrollY();
        int mDeltaY = mDirection==DIRECTION_DOWN?limitScrollY(deltaY):limitScrollY(deltaY);
       if(mDirection==DIRECTION_DOWN&&getScrollY()<=0){
           recycleViewFling(mScroller.getCurrY());
           mScroller.abortAnimation();
           log("computeScroll end 1");
        }else if(mDirection!=DIRECTION_DOWN&&getScrollY()>=maxY){
              int curY = mScroller.getCurrY();
              recycleViewFling(curY);
              mScroller.abortAnimation();
              log("computeScroll end 2");
        }else{
            scrollBy(mScroller.getCurrX(), mDeltaY);
           log("computeScroll "+mDirection+"  "+mDeltaY+" "+deltaY+" /sy= "+oldY+"/top= "+mTopViewHeight);
            invalidate();
        }
    }

    /**
     * Passes the remaining distance and remaining time (final Y minus current Y, total duration
     * minus time passed) to getScrollerVelocity, and uses the result as the list's vertical fling.
     */
    private void recycleViewFling(int curY) {
        int fy = mScroller.getFinalY();
        int d = fy-curY;
        int duration = calcDuration(mScroller.getDuration(),mScroller.timePassed());
        log("duration:"+duration+"  "+d);
        if(recyclerView!=null){
            recyclerView.fling(0,getScrollerVelocity(d,duration));
        }
    }

    /**
     * Follows the Scroller's absolute position with no clamping at either edge.
     */
    public void computeScrollLimitAll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }



    private int limitTop = 0;
    //头view代替区域高度
    private int mTopViewHeight;

    /**
     * With no list attached, the list counts as at top, so the header is free to scroll down.
     */
    public boolean isTop() {
        if(recyclerView==null)
            return true;
        return isRecyclerViewTop(recyclerView);
    }

    public boolean isStickied(){
        return getScrollY()>=maxY;
    }

    /**
     * Only LinearLayoutManager is inspected; any other layout manager returns false, which blocks
     * the header from scrolling down.
     */
    private boolean  isRecyclerViewTop(RecyclerView recyclerView){
        if(recyclerView==null)
            return false;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if(lm instanceof LinearLayoutManager){
            LinearLayoutManager llm=  (LinearLayoutManager) lm;
            //第一个可见位置
            int first = llm.findFirstVisibleItemPosition();
            View firstView = recyclerView.getChildAt(0);
            // An empty list counts as at top; otherwise adapter position 0 must be first visible
            // with its view's top exactly at 0.
            if(firstView==null||first==0&&firstView.getTop()==0)
                return true;
            else
                return false;
        }
        return false;
    }

    /**
     * 停止recyclerview滑动
     */
    public static void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // A synthetic ACTION_CANCEL resets the list's touch state and stops its scrolling; the
        // event is recycled right after dispatch.
        MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(ev);
        ev.recycle();
    }


    public HeadListScrollView2(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        init(context);
    }
    public HeadListScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if(onScrollListener!=null)
            onScrollListener.onScroll(y,maxY);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Later replaced in onMeasure by child 0.
        head = findViewById(R.id.head);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        head = getChildAt(0);
        // The header is measured first so its height can enlarge this view's own height.
        measureChildWithMargins(head,widthMeasureSpec,0,0,0);
        int childLen = head.getMeasuredHeight();
        // Example: a 1800 px viewport, a 600 px header and limitTop 180 give a 2220 px layout, so
        // after scrolling 420 px the list fills the 1800 px viewport exactly.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec)+childLen-limitTop,MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 600 - 180 = 420 px of header scroll before the header sticks.
        maxY = mTopViewHeight = head.getMeasuredHeight()-limitTop;
        log("onSizeChanged:"+mTopViewHeight);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        Log.e(TAG, "onStartNestedScroll");
        // Accepts every nested scroll on any axis. Clearing touchDown lets pre-scrolls move the
        // header rather than be swallowed; touchDown is only true between this view's own
        // ACTION_DOWN and the next nested-scroll start.
        touchDown = false;
        return true;
    }



    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        Log.e(TAG, "onNestedScrollAccepted" );
        // Direction is re-learned for each nested scroll from its first touch pre-scroll.
        scrollDirection = DIRECTION_NONE;
    }

    private int scrollDirection = -1;//滑动方向
    private final static int DIRECTION_NONE = -1;//滑动方向
    private final static int DIRECTION_UP = 1;//滑动方向
    private final static int DIRECTION_DOWN = 2;//滑动方向

    private boolean touchDown = false;
    /**
     * When true, onNestedPreScroll returns without consuming anything.
     */
    public boolean isTest = false;

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        Log.e(TAG, "onNestedPreScroll:"+type+"  "+dy+" "+testDirection());

        if(isTest)
            return;

        // Direction is updated only by touch scrolls (type 0); flings (type 1) keep the direction
        // of the last drag.
        if(type==0){
            if(dy<0)
               scrollDirection = DIRECTION_DOWN;
            else{
                scrollDirection = DIRECTION_UP;
            }
        }

        // Any new nested pre-scroll cancels the header's own running fling.
        if(!mScroller.isFinished()){
            mScroller.abortAnimation();
            recycleVelocityTracker();
        }
        // Steps that run against the current direction pass through unconsumed; after an upward
        // drag, for example, later steps with dy < 0 are ignored.
        if(scrollDirection==DIRECTION_UP&&dy<=0)//向上滑动的判断
            return;
        if(scrollDirection==DIRECTION_DOWN&&dy>=0)//向下滑动的判断
            return;
        if(isHandlerAllEvent(dy)){
            consumed[1] = dy;
            return;
        }

        if(!touchDown){


        int consumeY = 0;
        //dy<0 如果子列表是向下滑动,scroller通知child scroll
        if(dy<0&&isTop()){
           consumeY = handlerChildScroll(type,dy);
        }

        // The header takes what is left; for example, with dy -50 and the child consuming -20, the
        // header gets -30, clamped by limitScrollY.
        consumed[1] =  consumeY+ moveDistanceY(dy-consumeY);//减去上一步消耗的

        //头部没有消耗时交给子区域处理
        if(consumed[1]==0&&dy>0){
            consumed[1] =  handlerChildScroll(type,dy);
        }

        //列表已在顶部且无消耗的惯性滑动,停止子view滚动
        if(dy<0&&isTop()&&consumed[1]==0&& type==1 ){
            forceStopRecyclerViewScroll(recyclerView);
        }

        }else{
            // While the touch began on this view, the whole dy is swallowed and the list is held
            // still.
            consumed[1] = dy;
            forceStopRecyclerViewScroll(recyclerView);
        }
    }

    /**
     * Returns the clamped dy as the consumed amount. Upward moves apply only while the header is
     * below the stuck position; downward moves apply only with the list at top and scrollY above
     * 0.
     */
    private int moveDistanceY(int dy) {//没有处理手指触摸滑动mDirection变化
        log("scroll event y:"+dy);
        if(dy>0) {//手指上滑视觉上向下滑动,区域上方隐藏
            if (getScrollY() < mTopViewHeight) {
                dy = limitScrollY(dy);
                scrollBy(0, (int) (dy*scrollSize));
                log("scroll event 1:"+dy);
                return dy;
            }else{
                log("scroll event 2");
            }
        }else{
            //手指下滑,列表不在顶部时不滚动头部
            if(isTop()){
                if (getScrollY() > 0) {//防止重复下拉
                   dy = limitScrollY(dy);
                   scrollBy(0, (int) (dy*scrollSize));
                   log("scroll event 3");
                   return dy;
                }else{
                   log("scroll event 4");
                }
            }else{
                log("scroll event 5");
            }
        }
        return 0;
    }
    /**
     * Multiplier on the actual header scroll only; the consumed amount returned ignores it, so 1
     * keeps the two equal.
     */
    private float scrollSize = 1f;


    /**
     * Keeps scrollY within 0..mTopViewHeight; for example, at 400 with a top of 420, dy 50 becomes
     * 20, and at 30, dy -50 becomes -30.
     */
    private int limitScrollY(int dy) {
        if(dy>0){//头部区域滑动的,手指向上滑动
            if(getScrollY()+dy>mTopViewHeight){
                return mTopViewHeight-getScrollY();
            }else
                return dy;
        }else{
            if(getScrollY()+dy<0){//下拉区域头部滑过区域
                return -getScrollY();
            }else
                return dy;
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
       Log.e(TAG, "onStopNestedScroll" );
    }


    private int mActivePointerId = -1;


    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Log.e(TAG, "onNestedScroll" );
    }

    private boolean mIsBeingDragged = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("onTouchEvent:" + event.getX() + ":" + event.getY() + ":" + event.getAction());

        int x = (int)event.getX();
        int y = (int)event.getY();
        obtainVelocityTracker(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //停止列表滑动
                touchDown = true;
                // A touch during a running fling counts as a drag at once, catching the fling
                // where it is.
                mIsBeingDragged = !mScroller.isFinished();
                if(!mScroller.isFinished()){
                    ViewParent parent = getParent();
                    if(parent!=null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    log("down true scroller在滑动中");
                }else{
                    log("down false 上次滑动已经停止:"+mScroller.isFinished());
                }
                if (!mScroller.isFinished()) {//手指第二次触摸
                    mScroller.abortAnimation();
                }
                mActivePointerId = event.getPointerId(0);
                mLastMotionX = downX = x;
                mLastMotionY = downY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = event.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + mActivePointerId + " in onTouchEvent");
                    break;
                }
                int activeY = (int) event.getY(activePointerIndex);
                // Positive when the finger moves up, which scrolls the header up.
                int deltaY = (int) (mLastMotionY - activeY);
                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    log("move 3 scroller滑动中 "  );
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    // The slop is removed so the header does not jump at drag start; with a slop
                    // of 1, a delta of 5 becomes 4.
                    if (deltaY > 0) {
                        deltaY -= mTouchSlop;
                    } else {
                        deltaY += mTouchSlop;
                    }
                }
                // mLastMotionY advances only when a step is applied, so tiny moves accumulate
                // until they exceed the slop.
                if (mIsBeingDragged &&  Math.abs(deltaY) > mTouchSlop) {
                    log("move start dy:"+deltaY);
                    int movecY = deltaY;
                    log("move end dy:"+moveDistanceY(movecY));

                    mLastMotionX = x;
                    mLastMotionY = activeY;
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == mActivePointerId) {
                    // If the tracked finger lifted, tracking switches to the other of the first
                    // two pointers.
                    mActivePointerId = event.getPointerId(upIndex == 0 ? 1 : 0);
                }
                mLastMotionY = (int) event.getY(event.findPointerIndex(mActivePointerId));
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                float velocityY = mVelocityTracker.getYVelocity();
                // Damps the fling; for example, 3000 px/s becomes 2400.
                final float mRatio = 0.8f;
                velocityY*=mRatio;
                // Positive velocity means the finger moved down, so the header should scroll down.
                boolean down = velocityY>0;
                mDirection = down ? DIRECTION_DOWN:DIRECTION_UP;
                if(mDirection==DIRECTION_DOWN&&getScrollY()<=0){
                    //已在顶部，不再fling头部
                    log("fling 2:" + mDirection + " " + isStickied() + " " + getScrollY());
                }else {
                    log("fling 1:" + mDirection + " " + isStickied());
                    // The fling starts at the current scrollY with the velocity negated and no Y
                    // bounds; clamping happens per frame in computeScrollLimit2, which reads the
                    // step relative to mLastScrollerY.
                    mScroller.fling(0,getScrollY(), 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    mLastScrollerY = getScrollY();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                recycleVelocityTracker();

                break;
        }
        return true;
    }

    /**
     * Set on ACTION_UP and read by computeScrollLimit2 to choose which edge ends the fling.
     */
    private int mDirection;

    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }
    private void recycleVelocityTracker(){
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void  log(String msg){
        StringBuilder stringBuilder = new StringBuilder("滑动过程:");
        stringBuilder.append(msg);
    }
    /**
     * Text form of scrollDirection for the nested pre-scroll log line.
     */
    private String testDirection() {
        if(scrollDirection==DIRECTION_NONE)
            return "none";
        if(scrollDirection == DIRECTION_UP)
            return "上滑动";
        if(scrollDirection == DIRECTION_DOWN)
            return "下滑动";
        return "none";
    }
}
