/*
 * Shows a swipeable, looping banner carousel with an auto-advance timer. setBanners builds one dot
 * per banner and creates a BannerAdapter, which also replaces the shared data list. It hands that
 * adapter to the CycleViewPager, which wraps it so that positions 1..n are real banners and 0 and
 * n+1 are decorative copies. IndicatorPageListener turns each selected pager position back into a
 * banner index to update the dots, the title and the show callback. Auto-advance runs on a
 * Handler: each start removes any pending tick before posting one, and touch, visibility, attach
 * and page lifecycle events stop or restart it.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

import ad.shortvideo.pendant.BannerAdInfo;

import app.lifecycle.PageLifecycleListener;

import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerCircleView2 extends LinearLayout implements PageLifecycleListener {
    public final String TAG="BannerCircleView";
    public Context context;
    public List<? extends BannerAdInfo> data = new ArrayList<>();
    public BannerAdapter adapter;
    public CycleViewPager pager;
    public DotsIndicator indicator;
    public ImageView[] dots = null;
    public TextView titleView;
    public ViewGroup dotsContainer;
    public float density;

    /**
     * Pager position of the shown banner, not a zero-based banner index; it starts at 1 because
     * setAdapter places the pager on position 1, the first real banner.
     */
    public int currentIndex = 1;

    public boolean autoRun = true; //是否自动切换

    public Handler handler = new Handler();

    /**
     * Advances one page per tick and does not repost itself; the next tick is posted when the
     * scroll settles and IndicatorPageListener sees the idle state. With 3 banners, position 3
     * becomes 4, which equals dots.length + 1, so it resets to 1 and the pager scrolls back to the
     * first real banner.
     */
    public Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            // When auto-run is off the tick is used up and no page change follows, so nothing
            // reposts it until another start call.
            if (!autoRun) {
                return;
            }

            // dots stays null until setBanners runs, so a tick that fires earlier does nothing.
            if (dots != null) {
                currentIndex++;
                if (currentIndex == dots.length + 1) {
                    currentIndex = 1;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    public BannerCircleView2(Context context) {
        super(context);
    }

    public BannerCircleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // Only this constructor inflates the layout and finds the child views; the one-argument
        // constructor leaves context and the child views unset.
        LayoutInflater.from(context).inflate(R.layout.view_banner_content1, this);

        indicator = findViewById(R.id.dots_indicator);
        pager =  findViewById(R.id.pager_banner);
        // The pager wraps this listener in its own relay, which forwards every event before doing
        // its own wrap-around jump.
        pager.setOnPageChangeListener(new IndicatorPageListener());
        pager.setPageMargin(DisplayUtils.dpToPx(context,14.0F));
        // Any touch event except the final UP or CANCEL holds the timer off, so the banner does
        // not move under the finger; releasing restarts the full 5 second wait. Returning false
        // leaves the touch to the pager for swiping and to the pages for clicks.
        pager.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    stopAutoScroll();
                }else{
                    startAutoScroll();
                }
                return false;
            }
        });

        dotsContainer = findViewById(R.id.viewGroup);
        titleView = findViewById(R.id.tv_title);
    }

    /**
     * 默认banner图
     *
     * @param banners
     * @param bannerClickListener
     */

    public void setDefaultBanners(List<? extends BannerAdInfo> banners, BannerClickListener bannerClickListener) {
        // Uses a ratio of 3 for both width and height, with the light placeholder color.
        setBanners(banners, 3, Color.parseColor("#EFF2F6"), bannerClickListener);
    }

    /**
     * Builds the indicator dots and the adapter for a new banner list. It relies on the views
     * inflated by the attribute constructor. The dots array and the adapter's data come from the
     * same list, so dot i and data item i describe the same banner.
     */
    public void setBanners(List<? extends BannerAdInfo> banners, int ratio, @ColorInt int placeholderColor, BannerClickListener bannerClickListener) {
        dotsContainer.removeAllViews();
        int dotsLength = banners.size();
        dots = new ImageView[dotsLength];
        for (int i = 0; i < dotsLength; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(layoutParams);
            dots[i] = imageView;
            // The first dot starts highlighted, matching the pager being placed on position 1 by
            // setAdapter.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.point_white);
            } else {
                imageView.setBackgroundResource(R.drawable.point_gray);
            }

            dotsContainer.addView(dots[i]);
        }

        // With zero or one banner there is nothing to swipe to, so the indicator is hidden and
        // touch paging is turned off; with two or more the timer is started.
        if (dotsLength <= 1) {
            dotsContainer.setVisibility(GONE);
            indicator.setVisibility(INVISIBLE);
            pager.setCanScroll(false);
        } else {
            dotsContainer.setVisibility(GONE);
            indicator.setVisibility(VISIBLE);
            pager.setCanScroll(true);
            startAutoScroll();
        }

        // The adapter constructor also stores banners in this view's data field, which
        // IndicatorPageListener reads.
        adapter = new BannerAdapter(context, banners, bannerClickListener);
        // Set before pager.setAdapter so that every page created for the new adapter gets this
        // ratio and placeholder.
        adapter.ratioWidth = ratio;
        adapter.ratioHeight = ratio;
        adapter.placeholderColor = placeholderColor;
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    public interface BannerClickListener {
        /**
         * 轮播页面中图点击回调
         *
         * @param data
         * @param position
         * @param convertView
         */
        void onBannerClick(BannerAdInfo data, int position, View convertView);

        /**
         * 轮播页面加载图片
         *
         * @param url
         * @param imageView
         */
        void loadImage(String url, ImageView imageView);

        /**
         * 轮播页面选中页面回调
         *
         * @param data
         */
        public void onBannerShow(BannerAdInfo data);
    }


    public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Positions 0 and n+1 are decorative copies. The pager's relay jumps from them to the
            // matching real page, which reports onPageSelected again, so they are skipped here.
            if (index == 0 || index == dots.length + 1) {
                return;
            }
            currentIndex = index;
            // Converts the pager position to a zero-based banner index; with 3 banners, position 2
            // selects data item 1 and dot 1.
            index--;
            dots[index].setBackgroundResource(R.drawable.point_white);
            if (data.get(index).isHideTitle()) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                String title = data.get(index).getTitle();
                titleView.setText(title);
            }

            // Fires on every real page selection, including those caused by the auto-advance timer
            // and by the relay's silent wrap-around jump.
            adapter.clickListener.onBannerShow(data.get(index));

            for (int i = 0; i < dots.length; i++) {
                if (index != i) {
                    dots[i].setBackgroundResource(R.drawable.point_gray);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (i == CycleViewPager.SCROLL_STATE_IDLE) {
                //表示切换到了静止状态，这时需要重新开始计时
                startAutoScroll();
            }
        }
    }

    /**
     * Supplies one image view per real banner. It receives positions already mapped by
     * CycleViewPager's LoopPagerAdapter, so position here runs from 0 to n-1.
     */
    public class BannerAdapter extends PagerAdapter {
        public static final int DEFAULT_SIZE = 3;

        public int ratioWidth = DEFAULT_SIZE;
        public int ratioHeight = DEFAULT_SIZE;

        @ColorInt
        public int placeholderColor = Color.parseColor("#EFF2F6");

        public Context context;

        public BannerClickListener clickListener;

        /**
         * Holds views removed by destroyItem; instantiateItem reuses them first-in first-out, so
         * scrolling does not keep creating image views.
         */
        public ArrayList<FastRatioImageView> recycledViews;

        public BannerAdapter(Context context, List<? extends BannerAdInfo> datas, BannerClickListener clickListener) {
            this.context = context;
            BannerCircleView2.this.data = datas;
            this.clickListener = clickListener;
            recycledViews = new ArrayList<FastRatioImageView>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FastRatioImageView view = (FastRatioImageView) object;
            container.removeView(view);

            // position is ignored here, so it does not matter that the loop wrapper passes its own
            // position through unmapped.
            recycledViews.add(view);
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String url = data.get(position).getImageUrl();
            FastRatioImageView imageView;
            // Ratio, placeholder, scale type and default image are applied only to newly built
            // views; a recycled view keeps what it already shows until loadImage replaces it.
            if (recycledViews.isEmpty()) {
                imageView = new FastRatioImageView(context, ratioWidth, ratioHeight, placeholderColor);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.default_image_v4);
            } else {
                imageView = recycledViews.remove(0);
            }

            // The click listener is replaced on every bind, so a recycled view reports the banner
            // and position it now shows.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    clickListener.onBannerClick(data.get(position), position, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            container.addView(imageView);
            // Image loading is left to the caller through the listener, after the view has been
            // added to the container.
            clickListener.loadImage(url, imageView);

            return imageView;
        }


        @Override
        public int getCount() {
            // Real banner count; the loop wrapper adds the two decorative pages on top of it.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }


    public final void startAutoScroll() {
        // Removing before posting keeps at most one pending tick, so repeated start calls from
        // touch, idle and lifecycle events only restart the 5 second countdown.
        stopAutoScroll();
        handler.postDelayed(autoRunnable, 5 * 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE cancel the countdown; VISIBLE restarts it.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    public void resumeAutoScroll() {
        startAutoScroll();
    }

    @Override
    public void onPagePause() {
        pauseAutoScroll();
    }

    @Override
    public void onPageResume() {
        resumeAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow() {
        resumeAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        pauseAutoScroll();
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(autoRunnable);
    }

    /**
     * Only gates what a tick does; a tick that is already posted stays posted and does nothing
     * while this is false.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }
}
