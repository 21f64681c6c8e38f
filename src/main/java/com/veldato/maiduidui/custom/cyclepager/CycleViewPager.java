/*
 * A ViewPager that loops. setAdapter wraps the given adapter in LoopPagerAdapter, which adds a
 * copy of the last page at position 0 and a copy of the first page at position n+1, then starts on
 * position 1. Every page change listener goes through PageChangeRelay. After a scroll settles on
 * one of those copies, the relay jumps without animation to the matching real page, so swiping
 * past either end appears seamless. Touch paging can be switched off, and the pager can optionally
 * size its height to its tallest child.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CycleViewPager extends ViewPager {
    private final String TAG="CycleViewPager";
    private LoopPagerAdapter mAdapter;
    private boolean canScroll = true;
    private boolean isMeasureChildHeight;

    public CycleViewPager(Context context) {
        super(context);
        // Installs the relay even with no listener, so the wrap-around jump always runs.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    public int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getDelegateCount();
    }

    /**
     * Maps the current pager position to a zero-based real index clamped to range, and expects an
     * adapter to be set. With 3 banners, position 2 gives 1, the trailing copy at 4 gives 3, which
     * is clamped to 2, and the leading copy at 0 stays 0.
     */
    public int getValidateCurrentItem() {
        int currentItem = getCurrentItem();
        currentItem = currentItem >= 1 ? currentItem - 1 : currentItem;
        return currentItem >= mAdapter.getDelegateCount() ? mAdapter.getDelegateCount() - 1 : currentItem;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(mAdapter);

        // 跳过开头的装饰项，定位到第一个真实页
        setCurrentItem(1);
    }

    /**
     * Each call replaces the previous relay, so only the latest listener receives events, and
     * always through a relay.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new PageChangeRelay(listener));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are never intercepted or consumed, so swipes do not page
        // while taps still reach the page views.
        if(canScroll) {
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScroll) {
            return super.onTouchEvent(ev);
        }else{
            return false;
        }
    }

    public class LoopPagerAdapter extends PagerAdapter {
        public PagerAdapter delegate;

        public LoopPagerAdapter(PagerAdapter it) {
            delegate = it;
            // Forwards the delegate's notifyDataSetChanged to this wrapper, which is the adapter
            // the pager observes.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        public int getDelegateCount() {
            return delegate != null ? delegate.getCount() : 0;
        }

        /**
         * With 3 banners the count is 5. With none it is 0, as there is no page to wrap.
         */
        @Override
        public int getCount() {
            return delegate.getCount() == 0 ? 0 : delegate.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps wrapper positions to delegate positions; with 3 items, 0 shows item 2, 4 shows
            // item 0, and 1 to 3 show items 0 to 2.
            int realPos = position;
            if (realPos == 0) {
                realPos = delegate.getCount() - 1;
            } else if (realPos == delegate.getCount() + 1) {
                realPos = 0;
            } else {
                realPos = realPos - 1;
            }
            return delegate.instantiateItem(container, realPos);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The wrapper position is passed to the delegate unmapped.
            delegate.destroyItem(container, position, object);
        }
    }

    public class PageChangeRelay implements OnPageChangeListener {
        public OnPageChangeListener delegateListener;

        public PageChangeRelay(OnPageChangeListener listener) {
            delegateListener = listener;
        }

        /**
         * Last selected wrapper position, read when the scroll goes idle.
         */
        public int currentPosition;

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The outer listener sees the idle state before the jump below; the jump then reports
            // onPageSelected with the real position.
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
            if (state == SCROLL_STATE_IDLE) {
                // With 3 items the count is 5: settling on 4 jumps to 1, and settling on 0 jumps
                // to 3.
                if (currentPosition == getWrapperAdapter(CycleViewPager.this).getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    setCurrentItem(getWrapperAdapter(CycleViewPager.this).getCount() - 2, false);
                }
            }
        }
    }

    public static LoopPagerAdapter getWrapperAdapter(CycleViewPager pager) {
        return pager.mAdapter;
    }

    /**
     * 是否是装饰数据项
     * @param position 坐标
     * @return 是否是装饰数据项
     */
    public boolean isVirtualIndex(int position) {
        // True for the two copies added by LoopPagerAdapter.
        return position == 0 || position == getRealCount() + 1;
    }

    /**
     * 设置是否可以滚动
     * @param canScroll 是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setMeasureChildHeight(boolean measureChildHeight) {
        isMeasureChildHeight = measureChildHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures each page currently added as a child with the pager's width spec and no height
        // limit, then fixes the pager height to the tallest one. Pages of 200 and 240 px give
        // exactly 240, and with no children the height becomes 0.
        if(isMeasureChildHeight){
            int maxHeight=0;
            for(int i=0;i<getChildCount();i++){
                View itemView = getChildAt(i);
                itemView.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
                int height = itemView.getMeasuredHeight();
                if(height > maxHeight){
                    maxHeight = height;
                }
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
