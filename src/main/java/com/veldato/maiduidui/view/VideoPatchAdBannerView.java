/*
 * A RelativeLayout that shows third-party info-flow ads as a swipeable carousel with a dot
 * indicator. It does not fill the pages itself: after each data update and on every scroll it
 * finds the visible pages and passes each empty page container to an external BannerListener,
 * which places the ad view. A main-thread Handler runs a one-second tick that advances the page
 * every few ticks. Touch, page pause/resume, attach/detach and visibility changes stop and restart
 * that tick. The page-change callback resets the tick counter whenever a page is selected.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.view.pager2banner.Banner2BaseAdapter;
import com.veldato.maiduidui.view.pager2banner.IndicatorView;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;

import app.lifecycle.PageLifecycleListener;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频暂停页第三方广告轮播容器。
 * 该视图仅负责展示，广告视图的绑定由外部通过 {@link BannerListener} 完成。
 */
public class VideoPatchAdBannerView extends RelativeLayout implements PageLifecycleListener {

    public ViewPager2Banner bannerPager; // 横向滚动广告容器
    public IndicatorView indicator; // 指示器
    public TextView titleView; // 标题控件
    public ExposureCallback pageCallback; // 页面滚动回调

    /**
     * The same list object is handed to the adapter, so updates clear and refill it in place
     * instead of replacing it.
     */
    public final List<BaseInfoFlowAdData> dataList = new ArrayList<>(); // 当前展示的数据列表

    public int currentPosition = 0; // 当前页面位置
    /**
     * Counts one-second ticks since the last page change; a page is advanced once it has reached
     * 5.
     */
    public int secondsElapsed = 1; // 自动滚动已累计秒数
    public final Handler handler = new Handler(Looper.getMainLooper()); // 自动滚动处理器

    public AdBannerAdapter adapter; // Pager2 适配器，懒加载
    public BannerListener bannerListener; // 广告事件回调

    /**
     * Each run is one tick. With one ad or less, or when the view is not shown, it returns without
     * re-posting, so the loop stays stopped until a touch-up, resume, attach or visibility event
     * calls startAutoScroll again.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (dataList.size() <= 1) {
                return;
            }
            if (!isShown()) {
                return;
            }
            // Trace: after a selection the counter is 1; four ticks raise it to 5, and the fifth
            // tick resets it to 1, moves to the next page and then increments it to 2.
            if (secondsElapsed * 1000 >= 5_000) {
                secondsElapsed = 1;
                currentPosition++;
                bannerPager.next(true);
            }
            secondsElapsed++;
            // 继续播放
            startAutoScroll();
        }
    };

    public VideoPatchAdBannerView(Context context) {
        super(context);
        initView();
    }

    public VideoPatchAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPatchAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With a single ad, move events are consumed here so the pager can never be dragged; down
        // and up still pass through, so taps keep working.
        if (adapter != null && dataList.size() <= 1 && event.getAction() == MotionEvent.ACTION_MOVE) {
            // 单页广告时阻断滑动
            return true;
        }
        // 触摸停轮播，松开开启播放
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Holding a finger on the banner cancels the pending tick so the page does not change
            // under the user.
            stopAutoScroll();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // startAutoScroll removes any pending tick first, so repeated up or cancel events
            // never queue two ticks.
            startAutoScroll();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Called from every constructor. The layout is inflated with attachToRoot set to true, so the
     * pager and indicator found below are children of this view. The pager's own auto loop is
     * turned off, which leaves paging to autoScrollTask.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_patch_ad_banner_view_layout, this, true);
        bannerPager = findViewById(R.id.pager_banner);
        pageCallback = new ExposureCallback();
        indicator = findViewById(R.id.dots_indicator);
        indicator.setIndicatorRatio(1f)
                .setIndicatorRadius(2f)
                .setIndicatorSelectedRatio(2f)
                .setIndicatorSelectedRadius(2f)
                .setIndicatorSpacing(1f)
                .setIndicatorStyle(4)
                .setIndicatorColor(Color.parseColor("#61ffffff"))
                .setIndicatorSelectorColor(-1);
        bannerPager.setPageChangeCallback(pageCallback);
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAutoLoop(false);
        bannerPager.replaceIndicator(indicator, false);
    }

    /**
     * At most one tick is ever queued, because the old one is removed before the new 1000 ms post.
     */
    public final void startAutoScroll() {
        stopAutoScroll();
        handler.postDelayed(autoScrollTask, 1000);
    }

    public final void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onPagePause() {
        stopAutoScroll();
    }

    @Override
    public void onPageResume() {
        startAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow() {
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        stopAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE restarts the tick; both INVISIBLE and GONE stop it.
        if (visibility != INVISIBLE && visibility != GONE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * 设置事件监听。
     */
    public void setOnBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * 更新数据并刷新 UI。
     */
    public void setBannerDataList(List<BaseInfoFlowAdData> data) {
        // A null or empty list is ignored, so the current ads and adapter stay as they are.
        if (data == null || data.isEmpty()) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        // The first call creates the adapter and opens it at currentPosition; later calls reuse it
        // and only refresh its data.
        if (adapter == null) {
            adapter = new AdBannerAdapter(dataList);
            bannerPager.setAdapter(adapter, currentPosition);
        } else {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        }
        bannerPager.updateIndicator();
        // With one ad, swiping is disabled and the indicator is hidden; with two or more, both are
        // enabled.
        bannerPager.setUserInputEnabled(dataList.size() > 1);
        if (dataList.size() > 1) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
        bannerPager.selectItem(currentPosition, false);
        bannerPager.getViewPager2().requestTransform();
        // Exposure is posted so that it runs after the pending layout.
        // findViewHolderForAdapterPosition only finds holders that have already been laid out.
        bannerPager.post(new Runnable() {
            @Override
            public void run() {
                pageCallback.reportExposure();
            }
        });
    }

    /**
     * 页面滚动回调，为可见项绑定广告视图。
     */
    public final class ExposureCallback extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            // A manual swipe also lands here, so it restarts the five-tick count from 1.
            currentPosition = position;
            secondsElapsed = 1;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll frame. reportExposure only calls the listener for containers
            // that do not yet hold their ad view, so repeated calls do little.
            reportExposure();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Walks the visible adapter positions from first to last. Each position is mapped to a
         * data index by modulo, because adapter positions can exceed the list size: with 3 ads,
         * position 4 maps to ad 1. Positions that have no bound holder yet are skipped.
         */
        public final void reportExposure() {
            if (dataList == null || dataList.isEmpty()) {
                return;
            }
            if (bannerPager == null) {
                return;
            }
            RecyclerView recyclerView = bannerPager.getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            // The cast assumes the pager's RecyclerView uses a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            if (startPosition < 0 || endPosition < 0) {
                return;
            }

            int bound = endPosition - startPosition;
            for (int offset = 0; offset <= bound; offset++) {
                int targetPosition = startPosition + offset;
                int dataPosition = targetPosition % dataList.size();
                if (!NumberUtils2.isValidIndex(dataPosition, dataList)) {
                    continue;
                }
                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(targetPosition);
                if (holder == null) {
                    continue;
                }
                BaseInfoFlowAdData data = dataList.get(dataPosition);
                ViewGroup adContainer = (ViewGroup) holder.itemView;
                // A container counts as bound only when its first child is this ad's own view. An
                // empty container, or one holding another ad's view after recycling, is handed to
                // the listener again.
                boolean hasBound = adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == data.getAdView();
                if (!hasBound && bannerListener != null) {
                    bannerListener.onAdViewBound(data, dataPosition, adContainer);
                }
            }
        }
    }

    /**
     * 广告项适配器，使用外部绑定逻辑。
     */
    public final class AdBannerAdapter extends Banner2BaseAdapter<BaseInfoFlowAdData> {

        public AdBannerAdapter(List<BaseInfoFlowAdData> dataList) {
            super(dataList);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, which drops its root layout attributes, so
            // MATCH_PARENT is set explicitly on the next line.
            View itemView = LayoutInflater.from(VideoPatchAdBannerView.this.getContext()).
                    inflate(R.layout.view_vod_pause_third_ad_item, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseHolder(parent.getContext(), itemView);
        }

        /**
         * Left empty on purpose; the real binding happens in reportExposure through
         * BannerListener.
         */
        @Override
        public void convert(BaseHolder holder, BaseInfoFlowAdData item) {
            // 数据绑定交由外部监听处理
        }
    }

    /**
     * 广告绑定监听器。
     */
    public interface BannerListener {
        /**
         * position is the index in dataList, not the adapter position. The listener is expected to
         * put data's ad view into adContainer.
         */
        void onAdViewBound(BaseInfoFlowAdData data, int position, ViewGroup adContainer);

        void onAdClick(BaseInfoFlowAdData data);
    }
}
