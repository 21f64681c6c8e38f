package com.veldato.maiduidui.view.pager2banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a ViewPager2. With a looping adapter (Banner2BaseAdapter) the pager holds
 * Integer.MAX_VALUE virtual pages and starts in their middle, so it pages on without end; page
 * callbacks and the indicator get the real (data) position. It turns to the next page by itself
 * while auto loop is on and more than one item is shown.
 */
public class ViewPager2Banner extends FrameLayout {

    /** An adapter whose pages stand for fewer real items (Banner2BaseAdapter). */
    public interface LoopAdapter {
        int getRealCount();

        int getRealPosition(int position);
    }

    private static final long AUTO_TURNING_TIME = 3000L;

    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private ViewPager2.PageTransformer marginTransformer;
    private RecyclerView.Adapter<?> adapter;
    private IndicatorView indicator;
    private boolean autoLoop = true;
    private boolean dragging;
    private int tempPosition;
    private ValueAnimator scrollAnimator;
    private long autoTurningTime = AUTO_TURNING_TIME;
    private long pagerScrollDuration;
    private int dataSize = -1;
    private boolean nestScrollIntercept;

    private final Runnable autoTurning = new Runnable() {
        @Override
        public void run() {
            if (autoLoop && getRealCount() > 1) {
                if (pagerScrollDuration > 0 && (isLooping() || viewPager2.getCurrentItem() < getRealCount() - 1)) {
                    scrollBy(1, true, pagerScrollDuration);
                } else {
                    next(true);
                }
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ViewPager2Banner(Context context) {
        this(context, null);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toRealPosition(position);
                if (indicator != null) {
                    indicator.onPageScrolled(real, positionOffset, getRealCount());
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks()) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tempPosition = position;
                int real = toRealPosition(position);
                if (indicator != null) {
                    indicator.onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks()) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
                // A drag holds the auto turning; it starts again once the pager is idle.
                if (dragging) {
                    stopTurning();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startTurning();
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks()) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private List<ViewPager2.OnPageChangeCallback> callbacks() {
        List<ViewPager2.OnPageChangeCallback> list = new ArrayList<>(pageCallbacks);
        if (pageChangeCallback != null) {
            list.add(pageChangeCallback);
        }
        return list;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public RecyclerView getRecyclerView() {
        View child = viewPager2.getChildAt(0);
        return child instanceof RecyclerView ? (RecyclerView) child : null;
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(pool);
        }
    }

    /** Sets the one outside page callback; it hears real positions, after those added. */
    public void setPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.pageChangeCallback = callback;
    }

    public void addPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.remove(callback);
        pageCallbacks.add(callback);
    }

    public void addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
    }

    public void removePageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.removeTransformer(transformer);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    public void setUserInputEnabled(boolean enabled) {
        viewPager2.setUserInputEnabled(enabled);
    }

    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (autoLoop) {
            startTurning();
        } else {
            stopTurning();
        }
    }

    /**
     * Shows neighbouring pages: the pager's list gets left and right padding (not clipped), and
     * pages stand margin pixels apart.
     */
    public void applyPagePadding(int left, int right, int margin) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setPadding(left, recyclerView.getPaddingTop(), right, recyclerView.getPaddingBottom());
            recyclerView.setClipToPadding(false);
        }
        if (marginTransformer != null) {
            transformers.removeTransformer(marginTransformer);
        }
        marginTransformer = new MddMarginPageTransformer(margin);
        transformers.addTransformer(marginTransformer);
        viewPager2.requestTransform();
    }

    /** Puts the indicator in place of the one before; attachToBanner adds it over the pager. */
    public void replaceIndicator(IndicatorView indicatorView, boolean attachToBanner) {
        if (indicator != null && indicator.getParent() == this) {
            removeView(indicator);
        }
        indicator = indicatorView;
        if (indicatorView != null && attachToBanner && indicatorView.getParent() == null) {
            addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        }
        updateIndicator();
    }

    public void updateIndicator() {
        if (indicator != null) {
            indicator.initIndicatorCount(getRealCount(), getCurrentItem());
        }
    }

    /** Sets the adapter and shows the item at startIndex (a real position). */
    public void setAdapter(RecyclerView.Adapter<?> adapter, int startIndex) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        int start = getCenteredPosition(startIndex);
        tempPosition = start;
        viewPager2.setCurrentItem(start, false);
        updateIndicator();
        startTurning();
    }

    /** The virtual position near the middle of the looping pages that shows the given item. */
    public int getCenteredPosition(int realPosition) {
        int count = getRealCount();
        if (count <= 0) {
            return 0;
        }
        if (!isLooping()) {
            return Math.max(0, Math.min(realPosition, count - 1));
        }
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % count + realPosition;
    }

    /** Shows the given item (a real position), moving from the current page. */
    public void selectItem(int item, boolean smooth) {
        int count = getRealCount();
        if (count <= 0) {
            return;
        }
        int target;
        if (isLooping()) {
            int current = viewPager2.getCurrentItem();
            target = current - toRealPosition(current) + item;
        } else {
            target = Math.max(0, Math.min(item, count - 1));
        }
        tempPosition = target;
        viewPager2.setCurrentItem(target, smooth);
    }

    /** Turns to the next page; without looping the last page turns back to the first. */
    public void next(boolean smooth) {
        int count = getRealCount();
        if (count <= 1) {
            return;
        }
        int current = viewPager2.getCurrentItem();
        int target = isLooping() ? current + 1 : (current + 1) % count;
        tempPosition = target;
        viewPager2.setCurrentItem(target, smooth && target != 0);
    }

    /**
     * Moves by offset pages. A smooth move drags the pager over the duration in milliseconds, so
     * that the pages pass at that pace.
     */
    public void scrollBy(int offset, boolean smooth, long duration) {
        if (offset == 0 || getRealCount() <= 0) {
            return;
        }
        int target = viewPager2.getCurrentItem() + offset;
        if (!isLooping()) {
            target = Math.max(0, Math.min(target, getRealCount() - 1));
        }
        tempPosition = target;
        if (!smooth || duration <= 0 || viewPager2.getWidth() == 0) {
            viewPager2.setCurrentItem(target, smooth);
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        final int distance = (target - viewPager2.getCurrentItem()) * pageWidth();
        final int[] dragged = {0};
        final ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (viewPager2.isFakeDragging()) {
                viewPager2.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        final int finalTarget = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewPager2.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager2.isFakeDragging()) {
                    viewPager2.endFakeDrag();
                }
                if (viewPager2.getCurrentItem() != finalTarget) {
                    viewPager2.setCurrentItem(finalTarget, false);
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    private int pageWidth() {
        RecyclerView recyclerView = getRecyclerView();
        boolean vertical = viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL;
        if (recyclerView == null) {
            return vertical ? viewPager2.getHeight() : viewPager2.getWidth();
        }
        if (vertical) {
            return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    /** How long each page stays before the next turns in, in milliseconds. */
    public void setAutoTurningTime(long time) {
        autoTurningTime = time;
    }

    /** How long an automatic page turn takes, in milliseconds; 0 leaves the pager's own pace. */
    public void setPagerScrollDuration(long duration) {
        pagerScrollDuration = duration;
    }

    /** The item count the indicator shows after the next refresh (the adapter's count when unset). */
    public void setDataSize(int size) {
        dataSize = size;
    }

    /** After new data: shows the first item again, recounts the indicator and restarts turning. */
    public void refresh() {
        int start = getCenteredPosition(0);
        tempPosition = start;
        viewPager2.setCurrentItem(start, false);
        if (indicator != null) {
            indicator.initIndicatorCount(dataSize >= 0 ? dataSize : getRealCount(), 0);
        }
        startTurning();
    }

    /** Whether the banner keeps scrolls in its own direction from a scrolling parent. */
    public void setNestScrollIntercept(boolean intercept) {
        nestScrollIntercept = intercept;
    }

    public boolean shouldConsumeScroll() {
        return nestScrollIntercept;
    }

    /** True while the banner drags its pager itself (a timed scroll). */
    public boolean isDragging() {
        return viewPager2.isFakeDragging();
    }

    /** The real position of the page shown. */
    public int getCurrentItem() {
        return toRealPosition(viewPager2.getCurrentItem());
    }

    /** The pager's own (virtual) position of the page shown. */
    public int getVirtualPosition() {
        return viewPager2.getCurrentItem();
    }

    /** The virtual position last selected, by the banner or by the user. */
    public int getTempPosition() {
        return tempPosition;
    }

    public void startTurning() {
        removeCallbacks(autoTurning);
        if (autoLoop && getRealCount() > 1) {
            postDelayed(autoTurning, autoTurningTime);
        }
    }

    public void stopTurning() {
        removeCallbacks(autoTurning);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return adapter != null && adapter.getItemCount() == Integer.MAX_VALUE;
    }

    private int getRealCount() {
        if (adapter instanceof LoopAdapter) {
            return ((LoopAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        if (count <= 0) {
            return position;
        }
        if (adapter instanceof LoopAdapter) {
            return ((LoopAdapter) adapter).getRealPosition(position);
        }
        return position % count;
    }
}
