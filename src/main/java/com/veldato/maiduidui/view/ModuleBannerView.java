/*
 * Hosts a cycling pager of banner cards with a dots indicator, a five-second auto-advance timer
 * and an optional touch layer for a wide mode. setData copies the list and, when the item count or
 * the screen state has changed, recomputes the mode through updateRefreshState and
 * applyLayoutForMode; it then rebinds the adapter. The adapter reuses detached item views from
 * itemViews and reports taps and page selections to the OnBannerListener. The timer is one
 * Runnable on one Handler; each start first removes it, so at most one advance is pending, and
 * pause, detach, hiding and touches stop it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.lifecycle.ScreenChangeListener;
import app.skin3.SkinAware;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

/**
 * @Describe 模块专用 Banner
 */
public class ModuleBannerView extends FrameLayout implements SkinAware, ScreenChangeListener, Recyclable, PageLifecycleListener {

    public final String TAG2 = ModuleBannerView.class.getSimpleName();

    /**
     * The adapter's count and every index check read this list; setData replaces its contents in
     * place rather than swapping the list.
     */
    public List<VideoContentModel> videos = new ArrayList<>(); // 数据源

    /**
     * Overlay that takes taps and passes moves to the pager; applyLayoutForMode shows it only in
     * mode 1.
     */
    public ExpendTouchView touchView;
    public CycleViewPager viewPager; // 滑动容器
    public DotsIndicator dotsIndicator; // 指示器
    /**
     * Pool of detached item views: destroyItem adds to it, and instantiateItem takes from the
     * front before creating a new one.
     */
    public List<ModuleBannerItemView> itemViews = new ArrayList<>();
    public BannerPagerAdapter adapter; // viewPager适配器
    public boolean autoRun = true; // 是否自动轮播
    public OnBannerListener listener; // 点击回调
    public int skinUuid; // 皮肤UUID
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this view, where the auto-scroll task then runs.
     */
    public Handler handler = new Handler();
    /**
     * A value of 1 selects the wide mode in applyLayoutForMode and is required by onTap; any other
     * value uses the narrow margins.
     */
    public int currentPosition = -1;
    /**
     * The last position passed to onScreenChanged; updateRefreshState compares it with
     * currentPosition.
     */
    public int lastPosition = -1;
    /**
     * Forces the next setData to recompute the mode even if the item count is unchanged.
     */
    public boolean needsRefresh = true;
    /**
     * Stays null until the first pause or resume; onVisibilityChanged treats null as resumed.
     */
    public Boolean pageResumed = null;
    /**
     * Item count from the previous setData; starting at -1 makes the first call count as a change.
     */
    public int dataSize = -1;

    public ModuleBannerView(Context context) {
        super(context);
        initView();
    }

    public ModuleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ModuleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private int getBannerPagerMargin() {
        if (viewPager == null) {
            return 0;
        }
        // The cast requires the pager to carry RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        return params.leftMargin;
    }

    @Override
    public void clearListener() {
        listener = null;
        stopAutoScroll();
    }

    /**
     * Chooses the mode from the item count. If currentPosition still equals lastPosition, only
     * fewer than three items force mode 0 and otherwise the mode is kept. If they differ, three or
     * more items give mode 1, else 0. For example, after onScreenChanged(0, 1) both equal 1: five
     * items keep mode 1, while two items drop to 0.
     */
    public final void updateRefreshState(int size) {
        if (currentPosition == lastPosition) {
            if (size < 3) {
                currentPosition = 0;
                needsRefresh = true;
            }
        } else {
            if (size < 3) {
                currentPosition = 0;
            } else {
                currentPosition = 1;
            }
            needsRefresh = true;
        }
    }

    @Override
    public void onScreenChanged(int oldPosition, int newPosition) {
        // Both fields take the new value so the next updateRefreshState sees them equal; a real
        // change also makes the next setData rebuild the layout.
        currentPosition = newPosition;
        lastPosition = newPosition;
        if (oldPosition == newPosition) {
            return;
        }
        needsRefresh = true;
    }

    public void setBannerMargins(int left, int right) {
        if (viewPager == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        viewPager.setLayoutParams(params);
    }

    /**
     * In mode 1 half the screen width is the basis. On a 1080px screen that is 540, giving a touch
     * layer 152px high (540 × 0.2824, truncated) and 270px pager margins on each side, with three
     * offscreen pages. Any other mode keeps one offscreen page, hides the layer and uses 14dp
     * margins.
     */
    public final void applyLayoutForMode() {
        Resources resources = getContext().getResources();
        int screenWidth = DeviceInfo.getScreenSize(resources)[0];
        // params.height changes only in mode 1; other modes keep the layer's existing height while
        // it is hidden.
        ViewGroup.LayoutParams params = touchView.getLayoutParams();
        int expendHeight = 0;
        int margin = 0;
        if (currentPosition != 1) {
            viewPager.setOffscreenPageLimit(1);
            margin = DisplayUtils.dpToPxCompat(getContext(), 14);
            touchView.setExpendType(-1);
            touchView.setVisibility(View.GONE);

        } else {
            viewPager.setOffscreenPageLimit(3);
            screenWidth = (int) (screenWidth / 2.0f);
            touchView.setExpendType(1);
            touchView.setVisibility(View.VISIBLE);
            expendHeight = (int) (screenWidth * 0.2824);
            params.height = expendHeight;
            margin = (int) (screenWidth * 0.5);
        }
        touchView.setLayoutParams(params);

        setBannerMargins(margin, margin);
    }

    @Override
    public void onPagePause() {
        // Recorded so that becoming visible again does not restart the timer on a paused page.
        pageResumed = false;
        stopAutoScroll();
    }

    @Override
    public void onPageResume() {
        pageResumed = true;
        startAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow() {
        // currentView is set by setPrimaryItem and can be null before any page has been made
        // primary.
        if (adapter.getCurrentView() != null) {
            adapter.getCurrentView().playLivingFlag();
        }
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (adapter.getCurrentView() != null) {
            adapter.getCurrentView().stopLivingFlag();
        }
        stopAutoScroll();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAutoScroll();
        } else if (pageResumed == null || pageResumed) {
            startAutoScroll();
        }
    }

    /**
     * @param data 过滤无效数据
     */
    public void filterEnabledAds(List<AdInfoModel> data) {
        // Removes entries in place through the iterator, so the caller's list must support
        // removal; only entries whose enable flag equals 1 remain.
        for (Iterator<AdInfoModel> it = data.iterator(); it.hasNext(); ) {
            AdInfoModel item = it.next();
            if (item.getIsEnable() != 1) {
                it.remove();
            }
        }
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_module_ad_banner_view, this, true);
        touchView = findViewById(R.id.view_touch_bg);
        viewPager = findViewById(R.id.pager_banner);
        dotsIndicator = findViewById(R.id.dots_indicator);
        adapter = new BannerPagerAdapter();
        viewPager.setMeasureChildHeight(true);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        // Starts with three offscreen pages; applyLayoutForMode later sets 1 or 3 depending on the
        // mode.
        viewPager.setOffscreenPageLimit(3);
        // This 14dp gap is the same amount onTap subtracts from the left margin to find its side
        // zones.
        viewPager.setPageMargin(DisplayUtils.dpToPx(getContext(), 14));
        // Any touch other than ACTION_UP or ACTION_CANCEL cancels the timer so it cannot advance
        // during a drag. Returning false leaves the event to the pager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { // ignore
            }

            @Override
            public void onPageSelected(int position) {
                // Every selection restarts the five-second wait, so a manual swipe delays the next
                // auto-advance.
                startAutoScroll();
                // Stops the flag on the card that was primary before this selection.
                if (adapter.getPreviousView() != null) {
                    adapter.getPreviousView().stopLivingFlag();
                }
                // Positions the pager reports as virtual are skipped; otherwise the index from
                // getValidateCurrentItem is reported after a bounds check against videos.
                if (viewPager.isVirtualIndex(position)) {
                    return;
                }
                int validateIndex = viewPager.getValidateCurrentItem();
                if (listener != null && NumberUtils2.isValidIndex(validateIndex, videos)) {
                    VideoContentModel data = videos.get(validateIndex);
                    listener.onBannerChanged(validateIndex, data);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reaching idle after a drag or settle restarts the wait.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                }
            }
        });

        touchView.setExpendType(-1);
        touchView.setTouchEventListener(touchListener);
    }

    public final void startAutoScroll() {
        // Removing first guarantees a single pending task however often this is called.
        stopAutoScroll();
        if (handler != null && autoScrollTask != null) {
            int DELAY_TIME = 5000;
            handler.postDelayed(autoScrollTask, DELAY_TIME);
        }
    }

    public final void stopAutoScroll() {
        if (handler != null && autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    public Runnable autoScrollTask = new Runnable() { // 计时切换Item
        @Override
        public void run() {
            // With autoRun false each tick does nothing, and one or zero items never advance.
            if (autoRun) {
                if (videos.size() > 1 && viewPager != null) {
                    int currentItem = viewPager.getCurrentItem();
                    currentItem++;
                    currentItem = currentItem == currentItem + 1 ? 1 : currentItem;
                    // The task does not repost itself: the page change this causes fires
                    // onPageSelected, whose startAutoScroll queues the next tick.
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
    };

    public ExpendTouchView.TouchEventListener touchListener = new ExpendTouchView.TouchEventListener() {
        @Override
        public void onTap(@Nullable final MotionEvent event) {
            // 相应banner的点击
            if (viewPager == null || videos == null || videos.isEmpty() || adapter == null || listener == null || currentPosition != 1) {
                return;
            }

            int currentIndex = viewPager.getValidateCurrentItem();
            // The side zones are the pager's left margin less the 14dp page gap. With a 270px
            // margin and 14dp equal to 42px, taps left of x = 228 pick the previous item and taps
            // right of width − 228 pick the next. The choice wraps from 0 to the last item and
            // from the last to 0, and taps in between keep the current item.
            int margin = getBannerPagerMargin() - DisplayUtils.dpToPx(getContext(), 14);
            int screenWidth = DeviceInfo.getScreenSize(getContext().getResources())[0];
            if (event.getX() < margin) { // 点击左侧
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = videos.size() - 1;
                }
            } else if (event.getX() > screenWidth - margin) { // 点击右侧
                currentIndex++;
                if (currentIndex >= videos.size()) {
                    currentIndex = 0;
                }
            }

            if (!NumberUtils2.isValidIndex(currentIndex, videos)) {
                return;
            }

            // A change is reported before the click, even when the tap lands on the centre card.
            listener.onBannerChanged(currentIndex, videos.get(currentIndex));
            listener.onBannerClick(currentIndex, videos.get(currentIndex));
        }

        @Override
        public boolean onTouchEvent(@Nullable MotionEvent event) {
            // The pager's return value is passed back, so the layer consumes an event only when
            // the pager does.
            return viewPager.onTouchEvent(event); // 对ViewPager实现自由滑动
        }
    };

    public void setData(List<VideoContentModel> data) {
        // Copies into the existing list; null or empty input leaves it empty, which hides the
        // whole banner further down.
        videos.clear();
        if (data != null && !data.isEmpty()) {
            videos.addAll(data);
        }

        int size = videos.size();
        boolean sizeChanged = dataSize != size;
        dataSize = size;

        // The mode and margins are recomputed only on a size change or a pending refresh, and the
        // flag is then cleared so the same data does not relayout.
        if (needsRefresh || sizeChanged) {
            updateRefreshState(size);
            applyLayoutForMode();
            needsRefresh = false;
        }

        // Set before setAdapter so that items built for the new data use the current skin's
        // placeholder.
        adapter.skinChanged = SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid());
        // Setting the adapter again makes the pager rebuild its pages for the new list, and the
        // indicator is reattached to follow the new count.
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        int currentItem = viewPager.getCurrentItem();
        // Only an index inside the adapter's count is restored, and one at or past the item count
        // plus one falls back to position 1.
        if (currentItem >= 0 && currentItem < viewPager.getAdapter().getCount()) { // 下标越界时不setCurrentItem
            if (currentItem >= videos.size() + 1) { // 设置到有效的位置
                currentItem = 1;
            }
            viewPager.setCurrentItem(currentItem, true);
        }

        this.setVisibility(videos.isEmpty() ? GONE : VISIBLE);
        // Paging and the dots are enabled only with two or more items.
        viewPager.setCanScroll(videos.size() > 1 ? true : false);
        dotsIndicator.setVisibility(videos.size() > 1 ? VISIBLE : GONE);
    }

    public void setOffscreenPageLimit(int limit) {
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
    }

    public void setPageMargin(int margin) {
        if (viewPager != null) {
            viewPager.setPageMargin(margin);
        }
    }

    public void setAutoRun(boolean run) {
        this.autoRun = run;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Reads videos directly, so its count follows setData. currentView and previousView are
     * updated in setPrimaryItem only when the primary object is an ActivityBannerView.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        public boolean skinChanged = false;

        public ActivityBannerView currentView;
        public ActivityBannerView previousView;

        public ActivityBannerView getCurrentView() {
            return currentView;
        }

        public ActivityBannerView getPreviousView() {
            return previousView;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof ActivityBannerView) {
                if (currentView != null) {
                    // previousView keeps the last non-null current view, which onPageSelected uses
                    // to stop its flag.
                    previousView = currentView;
                }
                currentView = (ActivityBannerView) object;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ModuleBannerItemView imageView = null;
            // A pooled view is reused when one exists; its recycle call in destroyItem has already
            // cleared its image and any pending load.
            if (itemViews.isEmpty()) {
                imageView = new ModuleBannerItemView(getContext());
            } else {
                imageView = itemViews.remove(0);
            }

            container.addView(imageView);
            imageView.setVisibility(View.VISIBLE);
            // For an index outside videos the view is still added and returned, but no data is
            // bound and no click listener is set.
            if (!NumberUtils2.isValidIndex(position, videos)) {
                return imageView;
            }
            final VideoContentModel data = videos.get(position);
            // Passing true posts the cover load instead of running it during instantiation.
            imageView.bindData(data, true, skinChanged);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the adapter position captured when the view was built,
                        // reported together with its model.
                        listener.onBannerClick(position, data);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Recycled views go to the back of the pool while instantiateItem takes from the
            // front.
            if (object instanceof ModuleBannerItemView) {
                ModuleBannerItemView view = (ModuleBannerItemView) object;
                container.removeView(view);
                view.recycle();
                itemViews.add(view);
            }
        }
    }

    public interface OnBannerListener {

        void onBannerClick(int position, VideoContentModel data);

        void onBannerChanged(int position, VideoContentModel data);
    }

    // 皮肤适配
    public void setTagSkinUuid(int uuid) {
        // The stored id is what getSkinUuid returns and what setData checks for a VIP skin.
        this.skinUuid = uuid;
    }

    @Override
    public int getSkinUuid() {
        return this.skinUuid;
    }

    @Override
    public int getSkinBlockUuid() {
        // Every instance reports the same fixed block id.
        return 105;
    }

    @Override
    public void applySkin() {
    }
}
