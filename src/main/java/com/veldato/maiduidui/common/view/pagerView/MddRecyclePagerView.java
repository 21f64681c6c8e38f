/*
 * Shows a list from a callback as a looping, snapping pager inside this FrameLayout, optionally
 * advancing on a timer. Callers set size, orientation and timing, then call setupPager, which
 * builds the RecyclerView, layout manager, snap helper and adapter and scrolls to a start position
 * far from both ends. The adapter reports Integer.MAX_VALUE rows and maps each position to a list
 * index modulo the list size. Auto-scroll is one self-reposting Runnable on a Handler; touches
 * pause it and release restarts it.
 */
package com.veldato.maiduidui.common.view.pagerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

import java.util.List;

/**
 * @Description: 无限循环轮播
 */
public class MddRecyclePagerView<T> extends FrameLayout {


    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PagerCallback<T> callback;
    public int currentPosition;
    /**
     * Becomes the start position in setupPager, after being scaled by the list size there.
     */
    public int totalCount = 1000000;
    public int scrollTime = 2000;
    public int scrollSpeedTime = 500;
    public int pagerWidth, pagerHeight, orientation;
    public boolean autoScroll;
    public MddRecyclePagerView<T>.RecyclePagerAdapter adapter;
    /**
     * Uses the no-argument constructor, so the Handler posts to the Looper of the thread that
     * builds the view; autoScrollRunnable runs there too.
     */
    public final Handler handler = new Handler();
    /**
     * Each tick moves one page past the last visible item, then schedules the next tick.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            currentPosition = layoutManager.findLastVisibleItemPosition();
            // If the last visible position equals Integer.MAX_VALUE, the pager jumps back to
            // totalCount with no animation. Otherwise it smooth-scrolls one position forward, and
            // PagerLayoutManager sets the pace.
            if (currentPosition == Integer.MAX_VALUE) {
                currentPosition = totalCount;
                recyclerView.scrollToPosition(currentPosition);
            } else {
                currentPosition++;
                recyclerView.smoothScrollToPosition(currentPosition);
            }
            // Reposting here keeps the loop going until removeCallbacks runs in stopAutoScroll, on
            // touch down, or on detach.
            handler.postDelayed(autoScrollRunnable, scrollTime);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With zero or one item, move events are consumed, so the single page can't be dragged.
        // Down and up events still pass on, so clicks keep working.
        if (adapter != null && adapter.items != null && adapter.items.size() <= 1 && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Touch down cancels the pending tick. Up or cancel calls startAutoScroll, so the next
        // advance comes a full scrollTime after release, not after the earlier tick.
        if (autoScroll) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(autoScrollRunnable);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startAutoScroll();
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    public MddRecyclePagerView(Context context) {
        this(context, null);
    }

    public MddRecyclePagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MddRecyclePagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Runs once, after orientation, pager size and timings are set. It does not start auto-scroll
     * itself, even when the isAutoScroll attribute is true.
     */
    public void setupPager(MddRecyclePagerView.PagerCallback<T> callback) {
        this.callback = callback;
        List<T> items = callback.getData();

        // Multiplying makes the start position a multiple of the list size, so it maps to index 0.
        // For example, 3 items give 3,000,000, and 3,000,000 % 3 = 0. The long math avoids int
        // overflow. From 2,148 items up, the product passes Integer.MAX_VALUE and 10,000,000 is
        // used, so the first page is then 10,000,000 % size.
        long scaledCount = (long) totalCount * items.size();
        if (scaledCount >= Integer.MAX_VALUE) {
            totalCount = 10000000;
        } else {
            totalCount = (int) scaledCount;
        }
        // recyclerView must be assigned before PagerLayoutManager is built, because that
        // constructor adds a layout listener to this field.
        recyclerView = new MddRecycleView(context);
        layoutManager = new PagerLayoutManager(context);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new RecyclePagerAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 添加RecyclerView到您的布局中
        FrameLayout.LayoutParams layoutParams;
        // Both sizes are pixels passed straight to LayoutParams. Only when both are 0 does the
        // pager wrap its content; if just one is 0, that side is 0 px.
        if (pagerHeight == 0 && pagerWidth == 0){
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        }else {
            layoutParams = new FrameLayout.LayoutParams(pagerWidth, pagerHeight);

        }

        addView(recyclerView, layoutParams);
        // Starting deep inside the virtual range lets the user swipe backwards for a long way as
        // well as forwards.
        currentPosition = totalCount;
        recyclerView.scrollToPosition(currentPosition);
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final int spToPx(float sp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick stops the Handler from driving a view that is no longer shown.
        handler.removeCallbacks(autoScrollRunnable);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mddRecyclePager);
        // Defaults to 0, which is RecyclerView.HORIZONTAL. It is passed to the layout manager and
        // also picks width or height in calculateSpeedPerPixel.
        orientation = ta.getInt(R.styleable.mddRecyclePager_orientation, 0);
        scrollTime = ta.getInteger(R.styleable.mddRecyclePager_scrollTime, 2000);
        scrollSpeedTime = ta.getInteger(R.styleable.mddRecyclePager_scrollSpeedTime, 500);
        autoScroll = ta.getBoolean(R.styleable.mddRecyclePager_isAutoScroll, false);
        ta.recycle();
    }

    /**
     * Like setPagerHeight and setOrientation, this only takes effect if called before setupPager,
     * which reads the value once.
     */
    public void setPagerWidth(int pagerWidth) {

        this.pagerWidth = pagerWidth;

    }

    public void setPagerHeight(int pagerHeight) {

        this.pagerHeight = pagerHeight;

    }

    public void setScrollTime(int scrollTime) {
        // A zero or negative value cancels the pending tick but keeps the old scrollTime. A later
        // startAutoScroll therefore resumes with the previous interval.
        if (scrollTime <= 0) {
            handler.removeCallbacks(autoScrollRunnable);
            return;
        }
        this.scrollTime = scrollTime;
    }

    public void setScrollSpeedTime(int scrollSpeedTime) {
        this.scrollSpeedTime = scrollSpeedTime;
    }

    public void startAutoScroll() {
        // With one item or none, the call is ignored and autoScroll stays as it was. Otherwise,
        // removing before posting ensures only one tick is ever queued.
        if (adapter != null && adapter.items != null && adapter.items.size() <= 1) {
            return;
        }
        autoScroll = true;
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, scrollTime);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }



    /**
     * A LinearLayoutManager whose smooth scrolls take their speed from scrollSpeedTime and the
     * pager's measured size.
     */
    public class PagerLayoutManager extends LinearLayoutManager {
        public int viewWidth;
        public int viewHeight;
        private final ViewTreeObserver.OnGlobalLayoutListener sizeListener;

        public PagerLayoutManager(Context context) {
            super(context);
            sizeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewWidth = getOuterView().recyclerView.getWidth();
                    viewHeight = getOuterView().recyclerView.getHeight();
                }
            };
            // Registers before attachment so the size is recorded from the first layout;
            // onAttachedToWindow registers it again.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(sizeListener);
        }

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            super.onAttachedToWindow(view);
            // Removing first means attaching several times never leaves duplicate listeners.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(sizeListener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(sizeListener);
        }

        @Override
        public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
            super.onDetachedFromWindow(view, recycler);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(sizeListener);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return PagerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                    // Returns milliseconds per pixel, scaled so one page takes a time tied to
                    // scrollSpeedTime. For example, at width 1080 and density 3, size becomes
                    // 3240, and 500 / 3240 ≈ 0.154 ms/px. A 1080 px page then needs about 167 ms
                    // of linear travel before LinearSmoothScroller's slowdown. Before the first
                    // layout, the width is 0, and 50 dp is used instead.
                    float size = orientation == RecyclerView.HORIZONTAL ? viewWidth : viewHeight;
                    if (size == 0.0f) {
                        size = dpToPx(50f);
                    }
                    if (displayMetrics.density != 0f) {
                        size = displayMetrics.density * size;
                    }
                    float calculateSpeedPerPixel = scrollSpeedTime / size;
                    return calculateSpeedPerPixel;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        final MddRecyclePagerView getOuterView() {
            return MddRecyclePagerView.this;
        }
    }


    public class RecyclePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<T> items;

        public RecyclePagerAdapter(List<T> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = callback.createView(parent);
            return new MddViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            if (callback == null || items.size() <= 0) {
                return;
            }
            // The index is worked out once per bind and captured by the click listener. The same
            // list index also goes to bindView, so the callback never sees the huge adapter
            // position.
            final int index = position % items.size();
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    T item = items.get(index);
                    callback.onItemClick(item);
                    // The analytics call runs after the callback, once per click.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            callback.bindView(holder.itemView, index);
        }

        @Override
        public int getItemCount() {
            // For a non-empty list the adapter reports Integer.MAX_VALUE items and every position is
            // reduced modulo the list size, which lets the pager scroll in either direction almost
            // without end.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }


        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // onPageSelected fires for every holder that becomes attached, including ones pulled
            // in during a scroll. So it can run before a page settles, and more than once in a
            // row.
            int position = holder.getAdapterPosition() % items.size();
            if (callback != null) {
                callback.onViewAttached(position, holder);
                T item = adapter.items.get(position);
                callback.onPageSelected(position, item);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            int position = holder.getAdapterPosition() % items.size();
            callback.onViewDetached(position, holder);
        }

        public class MddViewHolder extends RecyclerView.ViewHolder {
            public MddViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Every index or position the pager passes here is a list index in the range 0 to size minus
     * 1. The callback also supplies the data, through getData, which setupPager reads once.
     */
    public interface PagerCallback<T> {

        View createView(ViewGroup parent);

        void onPageSelected(int position, T item);

        void onViewAttached(int index, RecyclerView.ViewHolder holder);

        void onViewDetached(int index, RecyclerView.ViewHolder holder);

        void onItemClick(T item);

        void bindView(View itemView, int position);

        List<T> getData();
    }

    public class MddRecycleView extends RecyclerView {
        public MddRecycleView(@NonNull Context context) {
            super(context);
        }

        public MddRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public MddRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Down and move ask every ancestor not to intercept, so an enclosing scroll container
            // can't take the drag. Up and cancel hand that control back.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }


}
