/*
 * Shows a paging ad banner: the pager from view_banner_content1, a dots indicator, a title line,
 * and an overlay that turns taps beside the centred page into selections of the neighbouring ad.
 * setData picks a layout mode from the item count and screen mode, sizes the banner and pager
 * margins, then installs a BannerPagerAdapter that shares the adInfos list and recycles item views
 * through viewCache. Auto scroll is one delayed task on handler that moves the pager once;
 * startAutoScroll queues the next delay when the pager goes idle, a touch ends, the view becomes
 * visible or it is attached. Clicks, selections and image loads go to the BannerListener held by
 * the adapter, which clearListener drops.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.view.ExpendTouchView;
import com.veldato.maiduidui.view.banner.MddBannerItemView;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.lifecycle.ScreenChangeListener;
import app.skin3.SkinAware;
import app.util5.DeviceInfo;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播banner
 */
public class BannerCircleView extends LinearLayout implements SkinAware, Recyclable, ScreenChangeListener, PageLifecycleListener {
    public final String tag = "BannerCircleView";
    public CycleViewPager pager = null;
    public BannerPagerAdapter adapter;
    /**
     * This is a raw pager index, not a data position. onPageSelected stores whatever index the
     * pager reports, and autoScrollTask advances from it.
     */
    public int currentIndex = 1;

    public DotsIndicator dotsIndicator;
    //是否自动滚动
    public boolean autoRun = true;

    @Override
    public void onPageResume() {

    }

    @Override
    public void onPagePause() {

    }

    /**
     * The adapter holds the instance, so nulling adapter.callback silences clicks, tap selections
     * and image loads together.
     */
    public static interface BannerListener {
        void onItemClick(AdInfoModel model, int index);
        void onPageSelected2(AdInfoModel model);
        void loadImage(String url, ImageView tView, Boolean isVip);
    }

    /**
     * 皮肤主题
     */
    public int skinValue = -1;
    public int skinUuid;
    public Context context;
    public float density;

    /**
     * Returns the left margin that setPagerMargins gave the pager, or 0 before inflation. The cast
     * assumes the pager's parent is a RelativeLayout, as setPagerMargins does.
     */
    private int getBannerPagerMargin() {
        if (pager == null) return 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        return lp.leftMargin;
    }

    /**
     * This listener also drives the auto-scroll loop. autoScrollTask moves the pager once and does
     * not repost itself, so the next 5 s delay is queued here when the scroll settles to idle.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    startAutoScroll();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            currentIndex = index;
            // Virtual indices leave the title unchanged. Otherwise getValidateCurrentItem maps the
            // pager index to a position in adInfos, which is bounds-checked before use.
            if (pager.isVirtualIndex(index)) return;
            int pos = pager.getValidateCurrentItem();
            if (!NumberUtils2.isValidIndex(pos, adInfos)) return;
            // A hideName of 1 hides the title; any other value shows the ad's descript text.
            if (adInfos.get(pos).getHideName() == 1) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                String title = adInfos.get(pos).getDescript();
                titleView.setText(title);
            }

            if(adapter != null){
                if(adapter.callback != null){
                    adapter.callback.onPageSelected2(adInfos.get(pos));
                }
            }
        }
    }

    @Override
    public void applySkin() {
        // Only stores the current skin's background colour; nothing in this class reads skinValue
        // back.
        skinValue = SkinUtils.INSTANCE.getSkinByView(this).getBackgroundColor();
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    @Override
    public int getSkinBlockUuid() {
        return 104;
    }

    @Override
    public void clearListener() {
        // After this, taps, item clicks, queued ImageLoadTasks and onPageSelected2 all see a null
        // callback and do nothing. The pager keeps its adapter.
        if (adapter != null) {
            adapter.callback = null;
        }
        stopAutoScroll();
    }

    /**
     * 轮播图适配器
     */
    public class BannerPagerAdapter extends PagerAdapter {

        public Context context;
        public BannerListener callback;

        /**
         * 轮播图适配器
         * @param context 上下文
         * @param list 数据集
         * @param l 点击事件
         */
        public BannerPagerAdapter(Context context, List<AdInfoModel> list, BannerListener l) {
            this.context = context;
            // The list goes into the outer view's adInfos field, not into the adapter. getCount,
            // the title logic and the tap handler therefore all read the most recently supplied
            // list.
            adInfos = list;
            callback = l;
        }

        @Override
        public int getCount() {
            return adInfos.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Items are the MddBannerItemView instances added by instantiateItem. A removed view
            // is parked in viewCache for reuse instead of being dropped.
            MddBannerItemView view = (MddBannerItemView) object;
            container.removeView(view);
            viewCache.add(view);
        }

        public class ImageLoadTask implements Runnable{
            public String imageUrl;
            public  MddBannerItemView itemView;
            public ImageLoadTask(MddBannerItemView view, String url) {
                this.itemView = view;
                this.imageUrl = url;
            }

            @Override
            public void run() {
                // The callback is checked when the task runs, because clearListener() may have cleared
                // it after the task was posted.
                if (callback != null && itemView != null) {
                    callback.loadImage(imageUrl, itemView.getImageView(), SkinUtils.INSTANCE.isVipView(BannerCircleView.this));
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String imgUrl = adInfos.get(position).getAdImg();
            MddBannerItemView view;
            // Reuses the oldest cached view when one is available. createdCount counts only
            // freshly built views.
            if (viewCache.isEmpty()) {
                createdCount++;
                view = new MddBannerItemView(getContext());
            } else view = viewCache.remove(0);

            // The click listener is replaced on each reuse, so a recycled view reports its new
            // position. The ad is looked up in adInfos at click time.
            view.getImageView().setOnClickListener(new OnClickListener(){
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onItemClick(adInfos.get(position), position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            if (adInfos.get(position).getHideName() == 1) {
                view.setTitle("");
            } else {
                view.setTitle(adInfos.get(position).getDescript());
            }
            // Loading is posted to the container's message queue rather than run inline, so it
            // happens after this view has been added and returned.
            container.post(new ImageLoadTask(view, imgUrl));
            container.addView(view);
            return view;
        }

        public BannerListener getCallback(){
            return callback;
        }
    }

    public int createdCount = 0;
    public TextView titleView;
    public ExpendTouchView touchView;
    public List<AdInfoModel> adInfos = new ArrayList<AdInfoModel>();
    public ArrayList<MddBannerItemView> viewCache = new ArrayList<MddBannerItemView>();

    //点击两侧区域时切换到上一个或下一个
    public ExpendTouchView.TouchEventListener touchListener = new ExpendTouchView.TouchEventListener() {
        @Override
        public void onTap(@Nullable MotionEvent ev) {
            if (pager != null) {

                // Tap selection needs data, an adapter with a callback, and the scrolling layout,
                // where neighbouring pages show in the pager's side margins.
                if (adInfos == null || adInfos.isEmpty() || adapter == null || adapter.getCallback() == null){
                    return;
                }

                if (layoutMode != BANNER_LAYOUT_MODE_IMAGE_CAN_SCROLL) {
                    return;
                }

                int pos = pager.getValidateCurrentItem();
                BannerListener callback = adapter.getCallback();

                // The edge zone is the pager's side margin minus the 14dp page gap. Example: on a
                // 1080px screen updateLayout sets 270px margins; if 14dp is 42px the zone is 228,
                // so x < 228 picks the previous ad, x > 852 the next, and a tap in between
                // re-selects the current one.
                int pagerMargin = getBannerPagerMargin() - DisplayUtils.dpToPx(getContext(), 14.0F);
                int screenWidth = DeviceInfo.getScreenSize(getContext().getResources())[0];

                if(ev.getX() < pagerMargin){
                    //点击了左侧部分，跳往上一个
                    pos -= 1;
                    // Wraps both ways: previous of the first ad is the last, and next of the last
                    // is the first.
                    if(pos < 0){
                        pos = adInfos.size() - 1;
                    }
                }else if(ev.getX() > screenWidth - pagerMargin){
                    pos += 1;
                    //点击了右侧部分，跳往下一个
                    if(pos >= adInfos.size()){
                        pos = 0;
                    }
                }

                if (!NumberUtils2.isValidIndex(pos, adInfos)){
                    return;
                }
                AdInfoModel item = adInfos.get(pos);
                // The tapped ad is reported as both selected and clicked, but the pager itself is
                // not moved here.
                callback.onPageSelected2(item);
                callback.onItemClick(item, pos);
            }
        }

        @Override
        public boolean onTouchEvent(@Nullable MotionEvent ev) {
            // Non-tap touches on the overlay are forwarded, so drags over the side areas still
            // page the banner.
            return pager.onTouchEvent(ev);
        }
    };

    /**
     * This constructor only calls super and does not inflate the layout, so pager, dotsIndicator,
     * titleView and touchView stay null. setData and updateLayout dereference them, so they rely
     * on the two-argument constructor.
     */
    public BannerCircleView(Context context) {
        super(context);
    }


    @Override
    public void onViewAttachedToWindow() {
        startAutoRun();
    }

    @Override
    public void onViewDetachedFromWindow() {
        stopAutoRun();
    }

    /**
     * Turning this off does not cancel a queued task; when it runs, the task returns without
     * moving the pager.
     */
    public void setAutoRun(boolean run) {
        this.autoRun = run;
    }

    public void setTagSkinUuid(int uuid){
        this.skinUuid = uuid;
    }

    public void startAutoRun() {
        startAutoScroll();
    }

    public void stopAutoRun() {
        stopAutoScroll();
    }

    /**
     * Built on the thread that constructs the view, normally the main thread, so autoScrollTask
     * runs where the pager may be touched.
     */
    public Handler handler = new Handler();

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoRun) return;
            if (adInfos == null) return;
            currentIndex = currentIndex + 1;
            // Example with 3 ads: currentIndex goes 1→2→3, then 4 equals size + 1 and resets to 1,
            // so this loop targets pages 1 to size.
            if (currentIndex == adInfos.size() + 1) {
                currentIndex = 1;
            }
            pager.setCurrentItem(currentIndex);
        }
    };

    public final void startAutoScroll() {
        stopAutoScroll();
        // Removing any queued run first keeps at most one autoScrollTask pending. Each caller
        // (idle, touch up, visibility, attach, setData) therefore restarts the 5 s countdown
        // instead of stacking runs.
        handler.postDelayed(autoScrollTask, 5000);
    }

    public final void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    //未知
    static final int BANNER_LAYOUT_MODE_UNKNOWN = -1;
    //不满足滑动
    static final int BANNER_LAYOUT_MODE_IMAGE_NOT_SLIDE = 0;
    //可滑动
    static final int BANNER_LAYOUT_MODE_IMAGE_CAN_SCROLL = 1;
    /**
     * This field is compared against the BANNER_LAYOUT_MODE constants, yet onScreenChanged copies
     * the screen mode straight into it.
     */
    public int layoutMode = BANNER_LAYOUT_MODE_UNKNOWN;
    public int lastLayoutMode = BANNER_LAYOUT_MODE_UNKNOWN;
    /**
     * Both start so the first setData computes a layout: needsLayout is true, and any real size
     * differs from -1.
     */
    public boolean needsLayout = true;
    public int lastSize = -1;


    @Override
    public void onScreenChanged(int landscapeMode, int screenMode) {
        // Both mode fields are overwritten with screenMode first. A relayout is flagged only when
        // the landscape mode differs from the screen mode.
        layoutMode = screenMode;
        lastLayoutMode = screenMode;
        if (landscapeMode == screenMode) {
            return;
        }
        needsLayout = true;
    }

    /**
     * When layoutMode equals lastLayoutMode, the current mode is kept unless there are fewer than
     * 3 ads, which forces the non-sliding layout. The CAN_SCROLL branch is reached only when the
     * two fields differ. Example: 2 ads always give NOT_SLIDE.
     */
    public final void updateLayoutMode(int size) {
        boolean modeChanged = (layoutMode != lastLayoutMode);
        if (modeChanged) {
            if (size < 3) {
                layoutMode = BANNER_LAYOUT_MODE_IMAGE_NOT_SLIDE;
            } else {
                layoutMode = BANNER_LAYOUT_MODE_IMAGE_CAN_SCROLL;
            }
            // setData resets needsLayout to false right after updateLayout, so this flag does not
            // outlast that call.
            needsLayout = true;
        } else {
            if (size < 3) {
                layoutMode = BANNER_LAYOUT_MODE_IMAGE_NOT_SLIDE;
                needsLayout = true;
            }
        }
    }

    public void setPagerMargins(int left, int right) {
        if (pager == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        lp.leftMargin = left;
        lp.rightMargin = right;
        pager.setLayoutParams(lp);
    }

    public void setOffscreenPageLimit(int limit) {
        if (pager != null) {
            pager.setOffscreenPageLimit(limit);
        }
    }

    public void setPageMargin(int margin) {
        if (pager != null) {
            pager.setPageMargin(margin);
        }
    }

    /**
     * bannerLp is this view's own layout params, so a parent must have set them before this runs.
     */
    public final void updateLayout() {
        final int[] size = DeviceInfo.getScreenSize(getContext().getResources());
        int desHeight = 0;
        int desWidth = size[0];
        ViewGroup.LayoutParams bannerLp = getLayoutParams();
        // Example, scrolling mode on a 1080px screen: the pager is 540 wide with 270px margins,
        // and the banner is 540 × 350 / 750 = 252 tall. Three offscreen pages keep the neighbours
        // built, and the overlay is shown to catch taps on them.
        if (BANNER_LAYOUT_MODE_IMAGE_CAN_SCROLL == layoutMode) {
            int leftMargin = (int) (desWidth / 2.0f);
            pager.setOffscreenPageLimit(3);
            desWidth = leftMargin;
            leftMargin = (int) (leftMargin * 0.5f);
            touchView.setVisibility(VISIBLE);
            desHeight = (int) ((desWidth) * 350 * 1.0f / 750);
            bannerLp.height = desHeight;
            setPageMargin(DisplayUtils.dpToPxCompat(getContext(), 14.0F));
            setPagerMargins(leftMargin, leftMargin);

        } else {
            // Full width minus 14dp on each side. With 42px margins on 1080, the page is 996 wide
            // and the banner 996 × 350 / 750 = 464 tall (truncated). The tap overlay is hidden in
            // this mode.
            pager.setOffscreenPageLimit(1);
            int leftMargin = DisplayUtils.dpToPxCompat(getContext(), 14.0F);
            desWidth = desWidth - 2 * leftMargin;
            desHeight = (int) ((desWidth) * 350 * 1.0f / 750);
            setPageMargin(DisplayUtils.dpToPxCompat(getContext(), 14.0F));
            setPagerMargins(leftMargin, leftMargin);
            bannerLp.height = desHeight;
            touchView.setVisibility(GONE);
        }
        setLayoutParams(bannerLp);
    }

    public void setData(List<AdInfoModel> list, BannerListener listener) {

        // Layout is recomputed on the first call, when the item count changes, or after
        // onScreenChanged flagged it. Otherwise the previous sizing is kept.
        int size = list.size();
        boolean sizeChanged = false;
        if (lastSize != size) {
            sizeChanged = true;
        }
        lastSize = size;
        if (needsLayout || sizeChanged) {
            updateLayoutMode(list.size());
            updateLayout();
            needsLayout = false;
        }

        // With one or no ads the dots are hidden and no auto scroll is started; swiping stays
        // allowed only in the scrolling layout. With more ads the countdown starts now, and the
        // first run fires 5 s later, after the adapter below is installed.
        if (list.size() <= 1) {
            if (BANNER_LAYOUT_MODE_IMAGE_CAN_SCROLL == layoutMode) {
                pager.setCanScroll(true);
            } else {
                pager.setCanScroll(false);
            }
            dotsIndicator.setVisibility(GONE);
        } else {
            pager.setCanScroll(true);
            startAutoScroll();
            dotsIndicator.setVisibility(VISIBLE);
        }

        // A new adapter is built on every call, and it replaces adInfos. The indicator is bound
        // after setAdapter, so it attaches to the pager with its new adapter.
        adapter = new BannerPagerAdapter(context, list, listener);
        pager.setAdapter(adapter);
        dotsIndicator.setViewPager(pager);
    }

    public BannerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BannerCircleView.this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        // Inflates the children into this LinearLayout. Every child field looked up below depends
        // on these ids in view_banner_content1.
        LayoutInflater.from(context).inflate(R.layout.view_banner_content1, this);

        dotsIndicator = findViewById(R.id.dots_indicator);
        pager = findViewById(R.id.pager_banner);
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch other than lifting the finger or a cancel pauses auto scroll, and either
                // of those restarts the countdown. Returning false lets the pager still handle the event.
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
                return false;
            }
        });

        titleView = findViewById(R.id.tv_title);

        touchView = findViewById(R.id.view_touch_bg);
        touchView.setExpendType(1);
        // The overlay reports taps and forwards other touches through touchListener.
        touchView.setTouchEventListener(touchListener);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto scroll on the platform detach callback too, alongside
        // onViewDetachedFromWindow.
        stopAutoScroll();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE stop auto scroll, and any other value restarts the 5 s countdown.
        // changedView may be an ancestor whose visibility changed.
        switch (visibility) {
            case INVISIBLE:
            case GONE:
                stopAutoScroll();
                break;
            default:
                startAutoScroll();
                break;
        }
    }

}
