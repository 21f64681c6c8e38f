/*
 * Runs an auto-advancing carousel of ad banners on a CycleViewPager with a dots indicator. setData
 * copies ads into dataList, which BannerPagerAdapter reads for its page count and page binding.
 * setPreData only stages a list, and flushPreData applies it later. Auto-play posts autoRunnable
 * on the handler five seconds after each start, and every start first cancels the pending post, so
 * touch, idle scroll, selection, visibility, configuration and page lifecycle events just restart
 * or cancel that one timer. Selections, clicks and close taps go to the optional BannerListener.
 * The static accessors let the adapter and anonymous listeners reach this view's fields.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

import ad.shortvideo.pendant.TrackedAdInfo;
import ad.shortvideo.pendant.VipBannerAdInfo;

import app.lifecycle.PageLifecycleListener;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class ADBannerView extends RelativeLayout implements PageLifecycleListener {
    public final String TAG = ADBannerView.class.getSimpleName();
    /**
     * These are the ads now shown. The adapter's count and page binding read this list directly,
     * so change it through setData, which also reassigns the adapter and indicator.
     */
    public List<TrackedAdInfo> dataList = new ArrayList<>();
    /**
     * Holds ads staged by setPreData until flushPreData applies them.
     */
    public List<TrackedAdInfo> preDataList = new ArrayList<>();
    public BannerPagerAdapter pagerAdapter;
    public boolean autoRun = true;
    public ADBannerView.BannerListener listener;
    public Handler handler = new Handler();
    /**
     * Holds the last position reported to onBannerSelected. It starts at -1, which no valid
     * position equals, so the first in-range selection is reported.
     */
    public int lastPosition = -1;
    public CycleViewPager pagerBanner;
    public DotsIndicator dotsIndicator;
    /**
     * When true, a configuration change to portrait restarts auto-play.
     */
    public boolean restartOnConfigChanged = false;
    /**
     * Holds the corner radius in pixels from the image_radius attribute. -1 means the attribute
     * was not set, and pages then get no radius call.
     */
    public int imageRadius = -1;

    /**
     * Every constructor runs this before anything else. It inflates the layout, finds the pager
     * and indicator, and installs the adapter and listeners that the other methods dereference
     * without null checks.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ADBannerView);
        this.imageRadius = typedArray.getDimensionPixelSize(R.styleable.ADBannerView_image_radius, -1);
        typedArray.recycle();
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_banner_view, this, true);
        this.pagerBanner = this.findViewById(R.id.pager_banner);
        this.dotsIndicator = this.findViewById(R.id.dots_indicator);
        this.pagerAdapter = new ADBannerView.BannerPagerAdapter();
        this.pagerBanner.setMeasureChildHeight(true);
        this.pagerBanner.setAdapter((PagerAdapter)this.pagerAdapter);
        this.dotsIndicator.setViewPager(this.pagerBanner);
        this.pagerBanner.setPageMargin(DisplayUtils.dpToPx(this.getContext(), 14.0F));
        this.pagerBanner.setOnTouchListener((OnTouchListener)(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 1 is MotionEvent.ACTION_UP. Lifting the finger restarts the five-second timer,
                // and any other action cancels it so the banner does not advance while being
                // touched. Returning false leaves the event to the pager for scrolling.
                if (event.getAction() == 1) {
                    ADBannerView.startAutoPlayOf(ADBannerView.this);
                }
                else{
                    ADBannerView.stopAutoPlayOf(ADBannerView.this);
                }

                return false;
            }
        }));
        this.pagerBanner.addOnPageChangeListener((ViewPager.OnPageChangeListener)(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE. Once a swipe or programmatic scroll settles,
                // the timer starts again.
                if (state == 0) {
                    ADBannerView.startAutoPlayOf(ADBannerView.this);
                }

            }

            @Override
            public void onPageSelected(int position) {
                ADBannerView.startAutoPlayOf(ADBannerView.this);
                // Stops the live flag on whatever page the adapter last recorded as previous.
                if (ADBannerView.getPagerAdapter(ADBannerView.this).getPreviousView() != null) {
                    ADBannerView.getPagerAdapter(ADBannerView.this).getPreviousView().stopLivingFlag();
                }

                // Only positions 1 through the list size are reported, and the ad is taken at
                // position - 1. For example, with three ads, position 2 reports dataList.get(1).
                // Re-selecting the last reported position is not reported again.
                if (ADBannerView.getLastPosition(ADBannerView.this) != position && position >= 1 && position <= ADBannerView.getDataList(ADBannerView.this).size()) {
                    ADBannerView.setLastPosition(ADBannerView.this, position);
                    if (ADBannerView.getListener(ADBannerView.this) != null) {
                        ADBannerView.getListener(ADBannerView.this).onBannerSelected(position, (TrackedAdInfo)ADBannerView.getDataList(ADBannerView.this).get(position - 1));
                    }

                }
            }
        }));
    }

    public ADBannerView(Context context) {
        super(context);
        this.initView(context, (AttributeSet)null);
    }

    public ADBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public ADBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    /**
     * Marks one dot as current out of size dots. postInvalidate schedules the redraw, so this may
     * be called off the UI thread.
     */
    public void updateIndicator(int current, int size) {
        this.dotsIndicator.setPositions(new int[]{current});
        this.dotsIndicator.setCount(size);
        this.dotsIndicator.postInvalidate();
    }

    public void switchAutoPlay(boolean start) {
        if (start) {
            this.startAutoPlay();
        } else {
            this.stopAutoPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1 is Configuration.ORIENTATION_PORTRAIT. Only a change to portrait restarts auto-play,
        // and only after setConfigurationChangedStart(true).
        if (this.restartOnConfigChanged && newConfig.orientation == 1) {
            this.startAutoPlay();
        }

    }

    @Override
    public void onViewAttachedToWindow() {
        // currentView stays null until the adapter has set a primary item, hence the check before
        // playing its flag.
        if (this.pagerAdapter.getCurrentView() != null) {
            this.pagerAdapter.getCurrentView().playLivingFlag();
        }

    }

    @Override
    public void onViewDetachedFromWindow() {
        // Mirrors the attach case by stopping the primary page's live flag.
        if (this.pagerAdapter.getCurrentView() != null) {
            this.pagerAdapter.getCurrentView().stopLivingFlag();
        }

    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 4 and 8 are View.INVISIBLE and View.GONE. Any other value restarts the timer. The
        // callback also fires for ancestor changes, so hiding a parent stops auto-play too.
        if (visibility != 4 && visibility != 8) {
            this.startAutoPlay();
        } else {
            this.stopAutoPlay();
        }

    }

    public void flushPreData() {
        // When nothing was staged, nothing happens. Otherwise the staged ads replace dataList and
        // the staging list is emptied. setData copies the elements, so clearing preDataList
        // afterwards does not empty the shown ads.
        if (!this.preDataList.isEmpty()) {
            this.setData(this.preDataList);
            this.preDataList.clear();
        }

    }

    /**
     * Returns false without touching the pager only when both lists have the same size and equal
     * elements in order. A null list, a size change or any unequal pair calls setData and returns
     * true. For example, old [A, B] and new [A, C] differ at index 1 and cause a reset. A null
     * newList clears the banner and hides it.
     */
    public boolean setDataIfChanged(@Nullable List<? extends TrackedAdInfo> newList) {
        boolean unchanged = false;
        int index;
        if (this.dataList == null || newList == null || this.dataList.size() != newList.size()) {
            unchanged = false;
        } else {
            unchanged = true;
            // The comparison calls newData.equals, so when sizes match the new list must hold no
            // null elements.
            for(index = 0; index < this.dataList.size(); ++index) {
                TrackedAdInfo oldData = this.dataList.get(index);
                TrackedAdInfo newData = (TrackedAdInfo)newList.get(index);
                if (!newData.equals(oldData)) {
                    unchanged = false;
                    break;
                }
            }
        }

        if (unchanged) {
            return false;
        } else {
            this.setData(newList);
            return true;
        }
    }

    public final void startAutoPlay() {
        // Cancelling first keeps at most one pending advance, so repeated starts push the next
        // page back instead of stacking posts.
        this.stopAutoPlay();
        if (this.handler != null && this.autoRunnable != null) {
            // The page advances 5000 ms after the most recent start.
            this.handler.postDelayed(this.autoRunnable, 5000L);
        }

    }

    public final void stopAutoPlay() {
        // removeCallbacks drops every pending post of autoRunnable. Calling this with nothing
        // pending does no harm.
        if (this.handler != null && this.autoRunnable != null) {
            this.handler.removeCallbacks(this.autoRunnable);
        }

    }

    public void setData(@Nullable List<? extends TrackedAdInfo> data) {
        // Elements are copied into dataList, so later additions or removals in the caller's list
        // do not reach the pager. Null or empty data leaves the banner with no ads.
        this.dataList.clear();
        if (data != null && !data.isEmpty()) {
            this.dataList.addAll(data);
        }

        // The adapter is reassigned after the list changes so the pager picks up the new count.
        // The indicator is reattached so its dots follow that count.
        this.pagerBanner.setAdapter((PagerAdapter)this.pagerAdapter);
        this.dotsIndicator.setViewPager(this.pagerBanner);
        int currentItem = this.pagerBanner.getCurrentItem();
        int targetItem = currentItem;
        // The current item is kept while it lies inside the adapter's count, except that an item
        // at or above dataList.size() + 1 falls back to page 1. For example, with two ads, item 3
        // becomes 1 and item 2 stays, as long as the count includes them. An item outside the
        // count is left unset.
        if (currentItem >= 0 && currentItem < this.pagerBanner.getAdapter().getCount()) {
            if (currentItem >= this.dataList.size() + 1) {
                targetItem = 1;
            }

            this.pagerBanner.setCurrentItem(targetItem, true);
        }

        // An empty list hides the whole banner. A single ad shows without swiping or dots, and two
        // or more ads enable both.
        this.setVisibility(this.dataList.isEmpty() ? View.GONE : View.VISIBLE);
        this.pagerBanner.setCanScroll(this.dataList.size() > 1);
        this.dotsIndicator.setVisibility(this.dataList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void setPreData(@Nullable List<? extends TrackedAdInfo> data) {
        this.preDataList.clear();
        if (data != null) {
            this.preDataList.addAll(data);
        }

    }

    public void pauseAutoPlay() {
        this.stopAutoPlay();
    }

    @Override
    public void onPagePause() {
        this.stopAutoPlay();
    }

    @Override
    public void onPageResume() {
        this.startAutoPlay();
    }

    public void setAutoRun(boolean run) {
        this.autoRun = run;
    }

    public void setConfigurationChangedStart(boolean onConfigurationChanged) {
        this.restartOnConfigChanged = onConfigurationChanged;
    }

    public void setOnBannerListener(@NonNull ADBannerView.BannerListener onBannerListener) {
        this.listener = onBannerListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Holds the single auto-advance step that startAutoPlay posts and stopAutoPlay removes.
     */
    public Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            // When the screen is not in portrait, this tick does nothing and schedules nothing
            // further. Advancing resumes only when a later start call posts the runnable again.
            if (!DisplayUtils.isPortrait(ADBannerView.this.getContext())) {
                return;
            }

            // Advances only while auto-run is enabled and there are at least two ads.
            if (ADBannerView.isAutoRun(ADBannerView.this) && ADBannerView.getDataList(ADBannerView.this).size() > 1 && ADBannerView.getPager(ADBannerView.this) != null) {
                int current = ADBannerView.getPager(ADBannerView.this).getCurrentItem() + 1;
                int targetItem = current;
                if (current == current + 1) {
                    targetItem = 1;
                }

                // Moving the page fires onPageSelected, which calls startAutoPlay. That is what
                // keeps the carousel cycling, because this runnable never reposts itself.
                ADBannerView.getPager(ADBannerView.this).setCurrentItem(targetItem);
                return;
            }

        }
    };
    /**
     * Holds pages removed by destroyItem until instantiateItem reuses them, so swiping does not
     * inflate a new page every time.
     */
    public List<ActivityBannerView> recycledViews = new ArrayList<>();

    /**
     * These static accessors give the adapter and the anonymous listeners access to this view's
     * fields.
     */
    public static int getImageRadius(ADBannerView view) {
        return view.imageRadius;
    }

    public static List getDataList(ADBannerView view) {
        return view.dataList;
    }

    public static boolean isAutoRun(ADBannerView view) {
        return view.autoRun;
    }

    public static int getLastPosition(ADBannerView view) {
        return view.lastPosition;
    }

    public static BannerPagerAdapter getPagerAdapter(ADBannerView view) {
        return view.pagerAdapter;
    }

    public static CycleViewPager getPager(ADBannerView view) {
        return view.pagerBanner;
    }

    public static BannerListener getListener(ADBannerView view) {
        return view.listener;
    }

    public static List getRecycledViews(ADBannerView view) {
        return view.recycledViews;
    }

    public static void setLastPosition(ADBannerView view, int position) {
        view.lastPosition = position;
    }

    public static void startAutoPlayOf(ADBannerView view) {
        view.startAutoPlay();
    }

    public static void stopAutoPlayOf(ADBannerView view) {
        view.stopAutoPlay();
    }

    /**
     * Builds one ActivityBannerView per ad position, pools detached pages, and tracks the current
     * and previous primary pages for the live-flag calls.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        public ActivityBannerView currentView;
        public ActivityBannerView previousView;

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page is the view object itself, because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public int getCount() {
            // The count is read live from dataList, which is why setData reassigns the adapter
            // after changing the list.
            return ADBannerView.getDataList(ADBannerView.this).size();
        }

        @SensorsDataInstrumented
        private void onCloseClick(int position, TrackedAdInfo item, View view) {
            if (ADBannerView.getListener(ADBannerView.this) != null) {
                ADBannerView.getListener(ADBannerView.this).onBannerCloseClicked(position, item);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ActivityBannerView view;
            // Takes the first pooled page when one exists; otherwise it creates a new one.
            if (ADBannerView.getRecycledViews(ADBannerView.this).isEmpty()) {
                view = new ActivityBannerView(ADBannerView.this.getContext());
            } else {
                view = (ActivityBannerView)ADBannerView.getRecycledViews(ADBannerView.this).remove(0);
            }

            // The radius is applied only when the image_radius attribute was set.
            if (ADBannerView.getImageRadius(ADBannerView.this) != -1) {
                view.setImageRadius(ADBannerView.getImageRadius(ADBannerView.this));
            }

            container.addView(view);
            view.setVisibility(VISIBLE);
            // A position outside dataList leaves the page attached without binding, so a pooled
            // page keeps its previous content and listeners.
            if (NumberUtils2.isValidIndex(position, ADBannerView.getDataList(ADBannerView.this))) {
                TrackedAdInfo item = (TrackedAdInfo)ADBannerView.getDataList(ADBannerView.this).get(position);
                view.bindLive(item.isTracked(), item.getTrackTime(), item.getTrackId(), item.getImageUrl());
                // The listener captures position and item, so the callback reports the position
                // used at binding time, not the pager's position when tapped.
                view.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View it) {
                        if (ADBannerView.getListener(ADBannerView.this) != null) {
                            ADBannerView.getListener(ADBannerView.this).onBannerClicked(position, item);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                }));
                // Only a VipBannerAdInfo whose isVipAd returns true gets a close control. Every
                // other ad hides it and clears its listener.
                boolean isVipAd = item instanceof VipBannerAdInfo && ((VipBannerAdInfo)item).isVipAd();
                view.setCloseAction(isVipAd, (View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        BannerPagerAdapter.this.onCloseClick(position, item, it);
                    }
                }));
            }

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only ActivityBannerView pages are detached and added to the pool for reuse.
            if (object instanceof ActivityBannerView) {
                container.removeView((View)object);
                ADBannerView.getRecycledViews(ADBannerView.this).add(object);
            }

        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Each call moves the existing current page into previousView. The pager can report
            // the same page again, so previousView may end up equal to currentView.
            if (object instanceof ActivityBannerView) {
                if (this.currentView != null) {
                    this.previousView = this.currentView;
                }

                this.currentView = (ActivityBannerView)object;
            }

        }

        @Nullable
        public ActivityBannerView getCurrentView() {
            return this.currentView;
        }

        @Nullable
        public ActivityBannerView getPreviousView() {
            return this.previousView;
        }
    }

    /**
     * onBannerSelected receives the pager position, which is one more than the list index. The
     * click and close callbacks receive the position the adapter used when binding the page.
     */
    public interface BannerListener {
        void onBannerSelected(int position, TrackedAdInfo ad);

        void onBannerClicked(int position, TrackedAdInfo ad);

        /**
         * Does nothing unless a listener overrides it; listeners that override it may still hand
         * on to this default.
         */
        default void onBannerCloseClicked(int position, TrackedAdInfo ad) {
        }
    }
}
