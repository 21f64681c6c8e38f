/*
 * Wraps a content view supplied by a subclass in a vertical container, with a header layout above
 * it and a footer layout below it, both pushed out of sight by negative padding. Touches go to the
 * content until it reports it is at its top or bottom edge. After that, further vertical drag is
 * intercepted, and pullEvent scrolls the whole container by half the finger travel, moving the
 * state through PULL_TO_REFRESH and RELEASE_TO_REFRESH. A release past the layout's content height
 * enters REFRESHING and calls the listener once the reveal animation ends. onRefreshComplete or
 * resetState animates the container back to RESET.
 */
package com.veldato.maiduidui.view.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veldato.maiduidui.view.pulltorefresh.internal.LoadingLayout;

/**
 * 下拉刷新 / 上拉加载更多的容器：头部和底部的 LoadingLayout 藏在可刷新视图的上下两侧，
 * 内容视图到顶（或到底）后继续拖动时把容器整体滚动露出它们，松手超过其高度即进入刷新，
 * 并通过 {@link OnRefreshListener} 回调；调用 {@link #onRefreshComplete()} 后收回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Finger travel is divided by this to get the container scroll, so a 200 px drag scrolls 100
     * px. It also halves the view height to give the maximum pull: a 1000 px container allows 500
     * px.
     */
    static final float FRICTION = 2.0f;
    /**
     * Duration of every animated scroll in smoothScrollTo, whether it uncovers a layout for a
     * refresh or returns to zero.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * Sets which ends may be pulled, and the container attaches or detaches the header and footer
     * to match. mCurrentMode holds the single side in use during a pull or refresh.
     */
    public enum Mode {
        /** 不能拉动 */
        DISABLED,
        /** 只能在顶部下拉刷新 */
        PULL_FROM_START,
        /** 只能在底部上拉加载 */
        PULL_FROM_END,
        /** 两端都可以 */
        BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * RESET is at rest, and PULL_TO_REFRESH and RELEASE_TO_REFRESH are the two drag phases.
     * REFRESHING follows a drag released far enough, MANUAL_REFRESHING follows setRefreshing, and
     * isRefreshing treats these last two alike.
     */
    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING
    }

    /**
     * 刷新回调。下拉触发 onPullDownToRefresh，上拉触发 onPullUpToRefresh；
     * 两者默认都转给 onRefresh，只关心“刷新了”的调用方实现 onRefresh 即可。
     */
    public interface OnRefreshListener<V extends View> {
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }
    }

    /**
     * 分别处理下拉和上拉的回调。
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    private final int mTouchSlop;
    /**
     * Latest finger position. In the intercept path it stays at the down point until a drag is
     * claimed, so the slop test there measures total travel from the down point.
     */
    private float mLastMotionX, mLastMotionY;
    /**
     * Where the gesture started. pullEvent measures the pull distance from here, so it is only
     * written on ACTION_DOWN.
     */
    private float mInitialMotionX, mInitialMotionY;
    /**
     * True from the move that claims the gesture until UP, CANCEL or a reset. While it is set,
     * every further event is intercepted and fed to pullEvent.
     */
    private boolean mIsBeingDragged = false;

    private State mState = State.RESET;
    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * Side of the current pull or refresh. It picks which layout is updated and which listener
     * method runs; any value other than PULL_FROM_END is treated as the header side.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;

    T mRefreshableView;
    /**
     * Holds the content view. onSizeChanged sets its height to the container's, so the header and
     * footer lie outside the visible area.
     */
    private final FrameLayout mRefreshableViewWrapper;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;

    private OnRefreshListener<T> mOnRefreshListener;
    /**
     * The running scroll animation, or null. Only one runs at a time, because smoothScrollTo stops
     * the previous one first.
     */
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // This subclass hook runs inside the superclass constructor, before any subclass field
        // initialisers, so implementations must not rely on their own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both layouts are built whatever the mode; updateUIForMode decides which of them are
        // attached.
        mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
        mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
        updateUIForMode();
    }

    /**
     * 创建被包裹的可刷新视图。
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容视图是否已到顶，可以开始下拉。
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容视图是否已到底，可以开始上拉。
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    public void setHeaderBackground(int color) {
        mHeaderLayout.setBackgroundColor(color);
    }

    public void setHeaderBackground(Drawable drawable) {
        mHeaderLayout.setBackground(drawable);
    }

    public final Mode getMode() {
        return mMode;
    }

    /**
     * The layouts are re-attached and the padding recomputed only when the mode actually changes.
     */
    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 数据加载结束时调用：收起头部 / 底部，回到 RESET。
     */
    public final void onRefreshComplete() {
        // Ignored unless refreshing, so a call made during a drag does not disturb it.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * 代码触发刷新：露出头部（只能上拉时露出底部），滚动结束后回调刷新监听。
     */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // A second call while already refreshing does nothing. With doScroll false, the listener
        // is called at once and the container does not move.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /**
     * 不论当前处于什么状态，都回到 RESET 并收起头部 / 底部。
     */
    public final void resetState() {
        setState(State.RESET);
    }

    /**
     * 把容器的拉动偏移归零（不在刷新时）。
     */
    public final void resetScrollPosition() {
        if (!isRefreshing()) {
            // The animation is stopped first so it cannot move the container again after the jump
            // to zero.
            stopScrollAnimation();
            setHeaderScroll(0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // In DISABLED mode no gesture is ever taken from the content.
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        final int action = event.getActionMasked();
        // The gesture is over: the drag flag is cleared and the UP or CANCEL is left to the
        // content.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag is claimed, every later event of the gesture is intercepted at once, without
        // the checks below.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isRefreshing()) {
                    // 刷新中不把滑动交给内容视图
                    return true;
                }
                // The vertical move must exceed the slop and also beat the horizontal move.
                // Example: with a slop of 16, moving 20 px down and 5 px across with the list at
                // its top claims a header pull.
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff = y - mLastMotionY;
                    final float oppositeDiff = x - mLastMotionX;
                    final float absDiff = Math.abs(diff);
                    if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // A positive diff means the finger moved down, which pulls the header.
                        // Each side is checked on its own because in BOTH mode isReadyForPull
                        // passes when either end is reached.
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = y;
                            mLastMotionX = x;
                            mIsBeingDragged = true;
                            mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Positions are recorded only when some end of the content is already reached.
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        // While refreshing, every event is consumed and ignored, so the container stays where the
        // refresh put it.
        if (isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // The new finger position is stored first because pullEvent reads it.
                    pullEvent();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Claiming the DOWN keeps the rest of the gesture coming to this view when no
                // child took it.
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only if the release came in RELEASE_TO_REFRESH and a
                    // listener is set. Any other release animates back to zero through RESET.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // 内容区始终占满容器，头部 / 底部在它之外
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            // The new height is applied by a layout requested after the current size change, not
            // during it.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * In BOTH mode either end counts; the actual side is settled in onInterceptTouchEvent.
     */
    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    private int getMaximumPullScroll() {
        return Math.round(getHeight() / FRICTION);
    }

    /**
     * The scroll is the finger travel from the down point divided by FRICTION, held to one sign
     * per side: negative uncovers the header, positive the footer. Example: a header pull from
     * y=100 to y=300 gives min(-200, 0) / 2 = -100.
     */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        final LoadingLayout layout;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getContentSize();
            layout = mFooterLayout;
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getContentSize();
            layout = mHeaderLayout;
        }
        setHeaderScroll(newScrollValue);
        if (newScrollValue != 0 && !isRefreshing()) {
            final int abs = Math.abs(newScrollValue);
            // The icon turns with the fraction uncovered, so 30 px of a 60 px content gives 0.5. A
            // content size of 0 (not yet laid out) counts as fully uncovered.
            layout.onPull(itemDimension > 0 ? abs / (float) itemDimension : 1f);
            // Up to the content size the state is PULL_TO_REFRESH, and past it RELEASE_TO_REFRESH,
            // which can only be reached from PULL_TO_REFRESH. With 60 px of content, -40 gives
            // PULL_TO_REFRESH and then -100 gives RELEASE_TO_REFRESH.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= abs) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < abs) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setHeaderScroll(int value) {
        final int max = getMaximumPullScroll();
        // Clamps the scroll to plus or minus the maximum pull, e.g. ±500 for a 1000 px container,
        // for drags and animations alike.
        value = Math.min(max, Math.max(-max, value));
        scrollTo(0, value);
    }

    final void setState(State state) {
        setState(state, true);
    }

    final void setState(State state, boolean doScroll) {
        // The state is stored before the handlers run, because onRefreshing reads it to tell a
        // manual refresh from a dragged one.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                (mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout).pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                (mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout).releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                break;
            default:
                break;
        }
    }

    private void onRefreshing(boolean doScroll) {
        // Every attached layout shows its refreshing look, not only the one on the active side.
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.refreshing();
        }
        // A manual refresh uses the footer only when the mode allows the footer alone, and the
        // header otherwise. A dragged refresh keeps the side that was dragged.
        if (mState == State.MANUAL_REFRESHING && !mMode.showHeaderLoadingLayout() && mMode.showFooterLoadingLayout()) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else if (mState == State.MANUAL_REFRESHING) {
            mCurrentMode = Mode.PULL_FROM_START;
        }
        if (doScroll) {
            // Scrolls by exactly the content height, negative to uncover the header and positive
            // for the footer. The listener runs when the animation ends.
            int target = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout.getContentSize() : -mHeaderLayout.getContentSize();
            smoothScrollTo(target, new Runnable() {
                @Override
                public void run() {
                    callRefreshListener();
                }
            });
        } else {
            callRefreshListener();
        }
    }

    private void onReset() {
        // Clearing the drag flag here also ends a drag interrupted by resetState.
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0, null);
    }

    private void callRefreshListener() {
        if (mOnRefreshListener == null) {
            return;
        }
        // The footer side goes to onPullUpToRefresh and the header side to onPullDownToRefresh;
        // both fall back to onRefresh by default.
        if (mCurrentMode == Mode.PULL_FROM_END) {
            mOnRefreshListener.onPullUpToRefresh(this);
        } else {
            mOnRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            // Listeners are removed before cancel because a cancelled animator still fires its end
            // callback, which would run a pending onFinished such as a refresh call.
            mScrollAnimator.removeAllListeners();
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void smoothScrollTo(int scrollValue, final Runnable onFinished) {
        stopScrollAnimation();
        final int oldScrollValue = getScrollY();
        // Already in place: the callback runs at once and no animation starts.
        if (oldScrollValue == scrollValue) {
            if (onFinished != null) {
                onFinished.run();
            }
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(oldScrollValue, scrollValue);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.setInterpolator(new DecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values go through setHeaderScroll, so the clamp also applies while animating.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callback, so a callback that starts another scroll does not
                // cancel an animator that has already finished.
                mScrollAnimator = null;
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        });
        mScrollAnimator.start();
    }

    /**
     * 头部 / 底部的高度设为最大拉动距离，并用负 padding 把它们藏到容器之外。
     */
    private void refreshLoadingViewsSize() {
        // Each layout gets 1.2 times the maximum pull as its height and as negative padding: a
        // 1000 px container gives 500 * 1.2 = 600 px. Before the first layout the height is 0, so
        // both values stay 0 until onSizeChanged runs.
        final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int pTop = 0;
        int pBottom = 0;
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.setHeight(maximumPullScroll);
            pTop = -maximumPullScroll;
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.setHeight(maximumPullScroll);
            pBottom = -maximumPullScroll;
        }
        // Left and right padding are kept; top and bottom are replaced, with 0 on a side that has
        // no layout.
        setPadding(getPaddingLeft(), pTop, getPaddingRight(), pBottom);
    }

    private void updateUIForMode() {
        // Each layout is removed before it is re-added, since a view that already has a parent
        // cannot be added again.
        if (this == mHeaderLayout.getParent()) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            // The header goes in at index 0, above the content wrapper; the footer goes in at -1,
            // after it.
            super.addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (this == mFooterLayout.getParent()) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        // With BOTH, the side starts as the header until a drag picks one.
        mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
    }
}
