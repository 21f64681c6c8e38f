/*
 * Shows a horizontally scrolling list of video items above two stacked banner views: selecting an
 * item, by tap or by a timed loop, cross-fades the banners to that item's cover and then starts
 * its intro video after a short delay. bindData rebuilds bannerItems with a type-0 placeholder at
 * each end, so list position p maps to data index p-1. The adapter's selectIndex is the shared
 * cursor read by the cover, border, loop, mute and click paths. Playback is driven through the
 * interface methods: stop() enables auto-play and shows the current cover, pause() disables
 * auto-play and stops both banners, pause2() re-arms the loop timer and stop2() cancels it. A
 * separate floating background view slides between item positions while the selection changes.
 */
package com.veldato.maiduidui.view;

import ad.reward.PlaybackController;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppLaunchState;
import app.common.ProxyCacheManager;
import app.common.DeviceProfile;
import app.lifecycle.ItemClickListener;
import app.lifecycle.ScreenChangeListener;
import app.navigation.MddRouter;
import app.skin3.SkinAware;
import app.skin3.SkinBlock;
import app.skin3.SkinProvider;
import app.skin3.TitleAccentBlock;
import app.topic.holder.BannerItem;
import app.callback.ItemActionListener;
import app.callback.ModuleListener;
import app.callback.OnItemViewClickListener;
import app.callback.PlayControl;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import animation.AnimStateListener;

import banner.MultiBannerCallback;

import widget.MultiSpecialBgWidget;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VodBannerThemeItemAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.ScrollPointData;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播影片专题模块
 */
public class VodBannerThemeView extends FrameLayout implements PlayControl, AnimStateListener, SkinProvider, SkinAware, PlaybackController, ScreenChangeListener {

    private final String logTag = MultiSpecialBgWidget.class.getSimpleName();
    /**
     * Handed to the adapter when it is created; bindData refills this same instance in place with
     * clear and add, then notifies the adapter, and never replaces it.
     */
    private List<BannerItem> bannerItems = new ArrayList<>();
    private VodBannerThemeModel model;
    /**
     * Two banners stacked on top of each other; the visibility of bannerView2 decides which one
     * counts as current in the swap, switch, pause and start4 paths.
     */
    private MultiBannerItemView bannerView1, bannerView2;
    private ValueAnimator scrollAnimator = null;
    /**
     * Milliseconds used both as the length of each cover fade and as the delay before swapRunnable
     * starts the video.
     */
    private final int animDuration = 300;
    private VodBannerThemeItemAdapter adapter;
    private TouchRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private OnItemViewClickListener viewClickListener;
    /**
     * Kept so that a new cover switch can cancel a fade still in progress, together with its end
     * listener.
     */
    private AlphaAnimation fadeOutAnimation, fadeInAnimation;
    private View animBgView, bannerLayout;
    /**
     * Set to true by stop() and to false by pause(); it lengthens the loop delay in pause2 and
     * enables the press and release handling in dispatchTouchEvent.
     */
    private boolean playing = false;//当前是否正在播放

    private ModuleListener moduleListener;//订阅回调
    private ItemActionListener itemActionListener;//item的交互
    private ModuleDataWrapper moduleData;

    private boolean loopEnabled = true;//是否开启自动循环
    /**
     * Updated from the list's own touch dispatch; start4 reads it to decide between resuming the
     * current video and advancing.
     */
    private boolean touching = false;//是否在触摸中
    private View contentView;
    private TextView titleText;
    private ImageView moduleIconView;
    private LinearLayout titleLayout;
    private int skinUuid;
    /**
     * Set when showBorder cannot find a bound holder for the selection; onScrolled retries the
     * border while it stays set.
     */
    private boolean pendingBorder = false;//是否待处理边框
    /**
     * Copied from the model in bindData; a value of 1 adds 35dp to the list height in
     * calcListHeight and is passed on to the adapter.
     */
    private int themeType = 0;

    /**
     * Each constructor runs initViews, so the inflated child views exist before any other method
     * is called.
     */
    public VodBannerThemeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VodBannerThemeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VodBannerThemeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Plays the intro video on whichever banner is visible at that moment and hides the other one.
     * It is the reverse pairing of startCoverSwitch: here the visible view is the new one, because
     * by the time this runs the fade has finished and the incoming banner is the one left visible.
     */
    private Runnable swapRunnable = new Runnable() {
        @Override
        public void run() {
            MultiBannerItemView oldView, newView;
            if (bannerView2.getVisibility() == VISIBLE) {
                oldView = bannerView1;
                newView = bannerView2;
            } else {
                oldView = bannerView2;
                newView = bannerView1;
            }
            oldView.setVisibility(View.GONE);
            // The proxy setting is read again on every swap, so a change made after binding still
            // applies to the next video.
            newView.setShortVodOpenProxy(ProxyCacheManager.Companion.get().isBannerProxyEnabled());
            newView.playVod();
        }
    };

    /**
     * 切换封面
     */
    public void startCoverSwitch() {
        // Cancelling the earlier fades and removing their listeners stops a previous switch's end
        // callback from hiding a view or rebinding data after this switch has begun.
        if (fadeOutAnimation != null) {
            fadeOutAnimation.setAnimationListener(null);
            fadeOutAnimation.cancel();
            fadeOutAnimation = null;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.setAnimationListener(null);
            fadeInAnimation.cancel();
            fadeInAnimation = null;
        }

        Logger2.u(logTag, "切换封面开始");
        MultiBannerItemView oldView;
        MultiBannerItemView newView;
        // The visible banner fades out and the hidden one fades in; showCover has already bound
        // the hidden one to the new item.
        if (bannerView2.getVisibility() == VISIBLE) {
            oldView = bannerView2;
            newView = bannerView1;
        } else {
            oldView = bannerView1;
            newView = bannerView2;
        }
        final MultiBannerItemView _oldView = oldView;
        final MultiBannerItemView _newView = newView;
        oldView.clearAnimation();
        newView.clearAnimation();
        AlphaAnimation alphaOutAnim = new AlphaAnimation(1, 0);
        AlphaAnimation alphaInAnim = new AlphaAnimation(0, 1);
        fadeOutAnimation = alphaOutAnim;
        fadeInAnimation = alphaInAnim;
        alphaInAnim.setDuration(animDuration);
        alphaOutAnim.setDuration(animDuration);
        newView.startAnimation(alphaInAnim);
        oldView.startAnimation(alphaOutAnim);

        // Both views stay visible for the duration of the fade so the two covers overlap; the
        // translationZ set in showCover decides which one draws on top.
        newView.setVisibility(VISIBLE);
        oldView.setVisibility(VISIBLE);
        // Stopping both players means the fade blends two still covers rather than running video.
        newView.stopAndShowCover();
        oldView.stopAndShowCover();
        alphaOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(adapter == null) {
                    return;
                }
                Logger2.u(logTag, "切换封面结束:" + adapter.selectIndex);
                // After the fade the outgoing view is hidden and the incoming one is left as the
                // only visible banner.
                _oldView.setVisibility(View.GONE);
                _newView.setVisibility(View.VISIBLE);
                if (!NumberUtils2.isValidIndex(adapter.selectIndex, bannerItems)) {
                    return;
                }
                // The incoming view is bound again from the current selectIndex, so if the
                // selection moved during the 300 ms fade, the banner still ends up showing the
                // latest item.
                _oldView.stopAndShowCover();
                BannerItem curBannerItem = bannerItems.get(adapter.selectIndex);
                _newView.bind(adapter.selectIndex, curBannerItem.toBannerModel(), SkinUtils.INSTANCE.isVipSkin(getSkin()));
                _newView.setCanShowPlayBtn(curBannerItem.hasVideo());
                _newView.refreshVodIconVisibility();
                _oldView.setCanShowPlayBtn(false);
                _oldView.hideVodIcon();
                // Queues swapRunnable so the video starts animDuration ms after the fade ends.
                scheduleSwap();
                // Clearing both references marks that no switch is in progress, so the next switch
                // has nothing to cancel.
                fadeOutAnimation = null;
                fadeInAnimation = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Content height is the banner height plus a fraction of the list height plus 16dp. Example on
     * a wide screen: banner 607 px and list 300 px at density 3 give 607 + 200 + 48 = 855 px; on a
     * narrow screen only a third, 100 px, is added. bannerLayout's height must already be set,
     * which updateBannerSize does in initViews.
     */
    public void applyStyle(boolean bigItem) {
        Logger2.u(logTag, "多专题样式创建:" + bigItem);
        initAdapter(bigItem);
        int realListH = calcListHeight(bigItem);
        boolean _vertical = DeviceProfile.getInstance().isNarrowScreen(getContext());
        float ratio = _vertical ? 1f / 3f : 2f / 3f;
        int newLayoutHeight = (int) (bannerLayout.getLayoutParams().height + ratio * realListH + DisplayUtils.dpToPxCompat(getContext(), 16));
        ViewGroup.LayoutParams params1 = contentView.getLayoutParams();
        params1.height = newLayoutHeight;
        contentView.setLayoutParams(params1);
    }

    /**
     * 更新列表高度
     */
    private int calcListHeight(boolean bigItem) {
        // The adapter must already exist. Example at density 3 with an item height of 400 px:
        // themeType 0 gives 400 + 138 = 538 px, and themeType 1 gives 400 + 243 = 643 px.
        int realItemHeight = adapter.handlerItemViewSize(getContext(), bigItem);
        ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
        layoutParams1.height = realItemHeight + DisplayUtils.dpToPxCompat(getContext(), (themeType == 1?35:0) + 46);
        recyclerView.setLayoutParams(layoutParams1);
        return layoutParams1.height;
    }

    /**
     * @param position  当前下标
     * @param fromClick 是否点击触发的切换
     */
    private void showCover(int position, boolean fromClick) {
        Logger2.u(logTag, "开始切换封面:" + position);
        if (!NumberUtils2.isValidIndex(position, bannerItems)) {
            return;
        }
        // Restarts the auto-advance timer from now, so the next step is measured from this change.
        pause2();//重新计时轮询
        BannerItem curBannerItem = bannerItems.get(position);
        boolean vipSkin = SkinUtils.INSTANCE.isVipSkin(getSkin());
        if (fromClick) {
            bannerView1.bind(position, curBannerItem.toBannerModel(), vipSkin);
            bannerView1.setVisibility(VISIBLE);
            bannerView1.setCanShowPlayBtn(curBannerItem.hasVideo());
            bannerView1.refreshVodIconVisibility();
            // The direct path schedules the video at once, because no fade end is coming to do it.
            scheduleSwap();
            bannerView2.setVisibility(View.GONE);
            bannerView2.setCanShowPlayBtn(false);
            bannerView2.hideVodIcon();
        } else {
            // Binds the hidden banner; startCoverSwitch then treats that same view as the incoming
            // one.
            if (bannerView1.getVisibility() == View.GONE) {
                bannerView1.bind(position, curBannerItem.toBannerModel(), vipSkin);
                bannerView1.setCanShowPlayBtn(curBannerItem.hasVideo());
                bannerView1.refreshVodIconVisibility();
                bannerView2.setCanShowPlayBtn(false);
                bannerView2.hideVodIcon();
                // The incoming view gets the lower Z, so the outgoing cover draws above it while
                // fading out and reveals the new cover underneath.
                bannerView1.setTranslationZ(1);
                bannerView2.setTranslationZ(2);
            } else {//倒序
                bannerView2.bind(position, curBannerItem.toBannerModel(), vipSkin);
                bannerView2.setCanShowPlayBtn(curBannerItem.hasVideo());
                bannerView2.refreshVodIconVisibility();
                bannerView1.setCanShowPlayBtn(false);
                bannerView1.hideVodIcon();
                bannerView2.setTranslationZ(1);
                bannerView1.setTranslationZ(2);
            }
            startCoverSwitch();
        }

    }

    /**
     * 封面滑动的时候把 点计算出来
     *
     * @param position
     */
    private ScrollAnchor calcScrollAnchor(int position) {
        ScrollAnchor anchor = new ScrollAnchor();
        if (bannerItems.get(position).getType() != 1) {//如果不是有效数据就不对齐
            return anchor.set(0, 0);
        }
        int listCenterX = recyclerView.getWidth() / 2;
        int listWidth = recyclerView.getWidth();
        // 通用偏移，处理列表两端的留白
        int paddingOffset = DisplayUtils.dpToPx(getContext(), adapter.NONE_SIZE);
        // 最具中心点
        int displayItemCenterX = paddingOffset + (adapter.ITEM_W_SIZE) * (position - 1) + adapter.ITEM_W_SIZE / 2;
        // 终点
        int rightAleArea = (adapter.ITEM_W_SIZE) * (bannerItems.size() - 2) + paddingOffset * 2 - listCenterX;
        // A size of 5 means three real items between the two placeholders.
        if (bannerItems.size() == 5) {//只有三条不要进行相关处理
            return anchor.set(displayItemCenterX, -1);
        }
        // 靠近两端的item特殊处理
        if (position <= 6) {
            if (displayItemCenterX < listCenterX) {
                // 距离左边太近了 item整体往左偏移
                return anchor.set(displayItemCenterX, -1);
            } else if (displayItemCenterX > rightAleArea) {
                int i = listWidth - paddingOffset - (bannerItems.size() - 2 - position) * adapter.ITEM_W_SIZE - (adapter.ITEM_W_SIZE) / 2;
                return anchor.set(i, 1);
            } else {
                return anchor.set(listCenterX, 0);
            }
        } else if (position > bannerItems.size() - 6) {
            if (displayItemCenterX > rightAleArea) {
                int i = listWidth - paddingOffset - (bannerItems.size() - 2 - position) * adapter.ITEM_W_SIZE - (adapter.ITEM_W_SIZE) / 2;
                return anchor.set(i, 1);
            } else {
                return anchor.set(listCenterX, 0);
            }
        } else {
            return anchor.set(listCenterX, 0);
        }
    }

    /**
     * When the list has no laid-out children even though the adapter has items, a refresh is
     * posted. The key combines this view's hashCode, so the throttle allows one refresh per 300 ms
     * for each instance. It is called from onLayout and start().
     */
    private void checkMeasure(String msg) {
        if (recyclerView != null && adapter != null) {
            if (recyclerView.getChildCount() == 0 && adapter.getItemCount() > 0) {
                if (ClickThrottle.isActionAllowed(hashCode() + "_vod_theme_measure", 300)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkMeasure("onMeasure");
    }


    /**
     * 隐藏可见范围内未选中项的背景
     */
    private void updateVisibleBg() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        if (firstPosition < 0 || lastPosition < 0) return;

        for (int i = 0; i <= lastPosition - firstPosition; i++) {
            int position = firstPosition + i;
            if (adapter.selectIndex == position) {
                continue;
            }
            BannerItem bannerItem = bannerItems.get(position);
            // Holders that are not bound yet are skipped; onScrolled calls this again as items
            // come into view.
            BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder == null || bannerItem.getType() != 1) continue;
            View layoutSpecialBg = viewHolder.getView(R.id.layout_special_bg);
            if (layoutSpecialBg == null) {
                continue;
            }
            layoutSpecialBg.setVisibility(View.INVISIBLE);
            layoutSpecialBg.setAlpha(0);
        }
    }

    /**
     * 整体的数据是分两层搭起来的
     * recyclerView 用作滑动效果显示
     * banner-view 用作封面图片轮播
     */
    private void initViews(Context context) {
        View.inflate(context, R.layout.view_horizontal_scroll_special, this);
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        // Removes the default item animator.
        recyclerView.setItemAnimator(null);
        animBgView = findViewById(R.id.layout_anim_bg);
        bannerLayout = findViewById(R.id.layout_banner);
        titleLayout = findViewById(R.id.ll_title);
        titleText = findViewById(R.id.theme_title);
        moduleIconView = findViewById(R.id.module_icon_view);
        contentView = findViewById(R.id.layout_special_content);
        bannerView1 = findViewById(R.id.banner_item_view_1);
        bannerView1.setLoopPlay(false);
        bannerView2 = findViewById(R.id.banner_item_view_2);
        bannerView2.setLoopPlay(false);
        bannerView1.setCanShowMute(true);
        bannerView2.setCanShowMute(true);
        bannerView1.setBannerParentView(this);
        bannerView2.setBannerParentView(this);
        // Both banners share one mute controller and one click callback, so mute and tap behave
        // the same whichever view is on top.
        bannerView1.setMuteController(muteController);
        bannerView2.setMuteController(muteController);
        bannerView1.setMultiBannerCallback(multiBannerCallback);
        bannerView2.setMultiBannerCallback(multiBannerCallback);
        bannerView1.setChangeNoneRadioStyle(true);
        bannerView2.setChangeNoneRadioStyle(true);
        // Sizes the banner before applyStyle reads its height.
        updateBannerSize();
        // 监听列表触摸状态
        recyclerView.setOnInterceptTouchListener(new TouchRecyclerView.InterceptTouchListener() {

            @Override
            public boolean onIntercept(MotionEvent event) {
                Logger2.u(logTag, "用户触摸列表:" + event.getAction());
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                }
                return false;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // touching stays true from down through move and is cleared on up or cancel.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        touching = false;
                        break;
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                    scrollAnimator = null;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Items scrolled into view get their background hidden, and a border that could
                // not be drawn earlier is retried once its holder exists.
                updateVisibleBg();
                if (pendingBorder) {
                    showBorder(adapter.selectIndex);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * applyStyle calls this on every bindData; after the first call it only updates the style
     * flags, so the layout manager, pool and listeners are created once.
     */
    private void initAdapter(boolean isMore) {
        if (adapter != null) {
            adapter.isMore = isMore;
            adapter.themeType = themeType;
            return;
        }
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setInitialPrefetchItemCount(4);
        // Inside a BaseActivity the list takes a RecycledViewPool from an activity-scoped
        // ViewModel keyed by the adapter class name, so several copies of this module in one
        // activity can reuse holders. recycleChildrenOnDetach returns children to that pool when
        // the view detaches.
        if (getContext() instanceof BaseActivity) {
            layoutManager.setRecycleChildrenOnDetach(true);
            BaseActivity activity = (BaseActivity) getContext();
            RecycleViewPoolViewModel viewModel = ViewModelProviders.of(activity).get(RecycleViewPoolViewModel.class);
            RecyclerView.RecycledViewPool recycledViewPool = viewModel.getViewPool(VodBannerThemeItemAdapter.class.getName());
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VodBannerThemeItemAdapter(getContext(), bannerItems);
        adapter.setSkinProvider(this);
        adapter.isMore = isMore;
        adapter.themeType = themeType;
        adapter.setClickLevelListener(clickLevelListener);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (viewClickListener != null) {
                    viewClickListener.onItemLongClick(VodBannerThemeView.this, position - 1);
                }
            }
        });
        adapter.setItemSubscribeListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (moduleListener != null) {
                    moduleListener.onBannerTheme(moduleData, model, position - 1);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Runs for both tab taps and loop steps, in this order: stop both videos, hide other
     * backgrounds, slide the floating background, draw the new border, cross-fade to the new
     * cover, then re-arm the loop. The data index newPosition - 1 is reported as an item click.
     */
    private VodBannerThemeItemAdapter.ClickLevelListener clickLevelListener = new VodBannerThemeItemAdapter.ClickLevelListener() {

        @Override
        public void onSelectIndexChanged(int oldPosition, int newPosition) {
            Logger2.u(logTag, "点击tab:" + oldPosition + " " + newPosition);
            bannerView1.stopAndShowCover();
            bannerView2.stopAndShowCover();
            updateVisibleBg();
            smoothScrollTo(computeScrollData(oldPosition, newPosition));
            showBorder(newPosition);
            showCover(newPosition, false);
            pause2();
            if (viewClickListener != null) {
                viewClickListener.onItemClick(VodBannerThemeView.this, newPosition - 1);
            }
        }
    };


    /**
     * Scrolls the list toward the target item and returns the start and end x for the floating
     * background slide, or null when no slide should play. There are two cases, depending on
     * whether the target holder is laid out.
     */
    private ScrollPointData computeScrollData(int fromPosition, int toPosition) {
        int listWidth = recyclerView.getWidth();
        //旧的holder
        BaseHolder oldHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(fromPosition);
        //新的holder
        BaseHolder newHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(toPosition);
        // Target not laid out: the scroll distance is derived from the window x of the first and
        // last visible children and applied as scrollBy steps over 800 ms. Touch on the list is
        // disabled until the animation ends.
        if (newHolder == null) {//可见范围内不存在。 需要进行滑动原位置
            ScrollAnchor anchor = calcScrollAnchor(toPosition);
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            if (firstPosition >= 0 && lastPosition >= 0) {
                View firstItem = layoutManager.getChildAt(0);
                View lastItem = layoutManager.getChildAt(lastPosition - firstPosition);
                int[] firstLocation = new int[2];
                int[] lastLocation = new int[2];
                firstItem.getLocationInWindow(firstLocation);
                lastItem.getLocationInWindow(lastLocation);
                final int centerX = recyclerView.getWidth() / 2;
                int gap = toPosition - firstPosition;
                final int itemCenterX = adapter.ITEM_W_SIZE / 2;
                int x = 0;
                // Example for a target left of the screen: item width 300, list center 540, first
                // visible item 7 at window x 0, target 1. gap = -6, so x = 0 - 390 - 1800 = -2190
                // and the list scrolls left.
                if (gap < 0) {
                    //需要往左滑 越过了中点
                    x = firstLocation[0] - Math.abs(itemCenterX - centerX) + gap * adapter.ITEM_W_SIZE;
                } else {
                    int itemCenter = lastLocation[0] + adapter.ITEM_W_SIZE / 2 - centerX;
                    x = Math.abs(itemCenter) + Math.abs((lastPosition - toPosition)) * adapter.ITEM_W_SIZE;
                }
                Logger2.t("不可见 滑动位置计算" + x);
                ValueAnimator animator = ValueAnimator.ofInt(0, x);
                animator.setDuration(800);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    // Each update scrolls only the increment since the previous value, so the
                    // total scroll equals x.
                    int lastX = -1;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollX = (int) animation.getAnimatedValue();
                        if (lastX == -1) {
                            recyclerView.scrollBy(scrollX, 0);
                        } else {
                            recyclerView.scrollBy(scrollX - lastX, 0);
                        }
                        lastX = scrollX;
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        recyclerView.setCanTouch(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        recyclerView.setCanTouch(true);
                    }
                });
                animator.start();

                // Moving forward to an off-screen item plays no background slide. Moving backward,
                // for example when the loop wraps to position 1, slides from the last visible
                // item, or from the list's right edge, to the anchor of position 1.
                if (toPosition > fromPosition) {
                    return null;
                }
                ScrollPointData scrollData = new ScrollPointData();
                if (oldHolder != null) {
                    scrollData.startX = lastLocation[0];
                } else {
                    scrollData.startX = recyclerView.getWidth();
                }
                scrollData.endX = calcScrollAnchor(1).position - adapter.ITEM_W_SIZE / 2;
                return scrollData;
            }
            return null;
        }
        int[] ints2 = new int[2];
        recyclerView.getLocationInWindow(ints2);
        Rect rect = new Rect();
        int oldClickItemW = newHolder.itemView.getWidth();
        newHolder.itemView.getLocalVisibleRect(rect);
        int[] ints1 = new int[2];
        newHolder.itemView.getLocationInWindow(ints1);
        System.out.println("列表位置:" + ints2[0] + " " + ints2[1]);
        System.out.println("点击位置:" + rect + " / " + oldClickItemW + " " + ints1[0] + "/" + ints1[1]);
        // Target laid out: the list scrolls by the gap between the item's window center and half
        // the list width. Example: item at x 700 with width 300 has center 850, and 850 - 540
        // scrolls 310 px to the right.
        int listCenterX = recyclerView.getWidth() / 2;
        int displayItemCenterX = ints1[0] + oldClickItemW / 2;
        int itemOffset = DisplayUtils.dpToPx(getContext(), 10);
        System.out.println("中线对比:" + toPosition + " / " + oldClickItemW + " / " + displayItemCenterX + " / " + listCenterX);
        if(displayItemCenterX > listCenterX) {
            recyclerView.smoothScrollBy(Math.abs(displayItemCenterX - listCenterX), 0);
        } else {
            recyclerView.smoothScrollBy(-Math.abs(displayItemCenterX - listCenterX), 0);
        }
        if (fromPosition == toPosition) {
            return null;
        }
        ScrollPointData scrollData = new ScrollPointData();
        BannerItem oldBannerItem = bannerItems.get(fromPosition);
        // The slide starts at the old item's background when that item is real and bound. When the
        // old item is not bound, it starts at 0 for a move to the right, or past the right edge at
        // screenWidth + item width for a move to the left.
        if (oldHolder != null && oldBannerItem.getType() == 1) {
            View bgView = oldHolder.getView(R.id.layout_special_bg);
            int[] ints = new int[2];
            oldClickItemW = bgView.getWidth();
            bgView.getLocationInWindow(ints);
            scrollData.startX = ints[0];
        } else if (oldHolder == null) {
            if (fromPosition < toPosition) {//屏幕右边
                scrollData.startX = 0;
            } else {
                scrollData.startX = adapter.screenWidth + oldClickItemW;
            }
        }
        scrollData.itemW = oldClickItemW;
        int startX = calcScrollAnchor(toPosition).position;
        int endX = calcScrollAnchor(fromPosition).position;
        //需要滑动到落点
        scrollData.endX = calcScrollAnchor(toPosition).position - oldClickItemW / 2;
        // Returns null when the end point equals the new item's current x less half its width and
        // the two anchors coincide, so no slide is played.
        if (scrollData.endX == ints1[0] - oldClickItemW / 2 && startX == endX) {
            return null;
        }
        return scrollData;
    }

    /**
     * 按滑动数据播放背景移动动画
     */
    private void smoothScrollTo(ScrollPointData scrollData) {
        if (scrollData == null) {
            return;
        }
        animateScroll(scrollData.startX, scrollData.endX, 500);
    }

    /**
     * 刷新列表
     */
    public void refreshAdapter() {
        // No refresh is sent before bindData has filled the list.
        if (bannerItems == null || bannerItems.isEmpty()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips work when the width already matches the window, so repeated screen-change calls with
     * an unchanged width do nothing. The context must be an Activity, otherwise the cast throws.
     * Height is width * 211 / 375 in integer math; a width of 1080 gives 607.
     */
    public void updateBannerSize() {
        if (bannerLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        if (layoutParams.width == DisplayUtils.getWindowWidth(((Activity) getContext()))) {
            return;
        }
        layoutParams.width = DisplayUtils.getWindowWidth(((Activity) getContext()));
        layoutParams.height = layoutParams.width * 211 / 375;
        bannerLayout.setLayoutParams(layoutParams);
        // The adapter exists only after the first applyStyle; once it does, it picks up the new
        // screen width and redraws.
        if(adapter != null) {
            adapter.refreshScreenWidth();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 对外提供的绑定方法
     */
    public void bindData(ModuleDataWrapper moduleWrapper, int columnCount, VodBannerThemeModel curModel) {
        pause2();
        if (TextUtils.isEmpty(moduleWrapper.getColumnIcon())) {
            moduleIconView.setVisibility(GONE);
        } else {
            SvgaImageCache.getInstance().loadImageCircle(getContext(),moduleIconView, moduleWrapper.getColumnIcon());
            moduleIconView.setVisibility(VISIBLE);
        }
        themeType = curModel.getThemeType();
        // More than three videos selects the isMore style for the adapter.
        applyStyle(curModel.getVodListSize() > 3);
        adapter.themeType = curModel.getThemeType();
        // Rebinding the same model instance only refreshes the rows and keeps the current
        // selection and covers.
        if (model == curModel) {
            adapter.notifyDataSetChanged();
            return;
        }
        // The title is hidden when there is a single column or the model has no name. The title
        // row stays visible while either the title or the icon is visible.
        if(columnCount == 1 || TextUtils.isEmpty(curModel.getName())) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setText(curModel.getName());
            titleText.setVisibility(VISIBLE);
        }
        if(titleText.getVisibility() == VISIBLE || moduleIconView.getVisibility() == VISIBLE) {
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }
        bannerItems.clear();
        this.model = curModel;
        this.moduleData = moduleWrapper;
        // Placeholders of type 0 bracket the real items of type 1, so three videos give a list of
        // size 5, the case calcScrollAnchor checks for.
        BannerItem invalidItem = new BannerItem(0);
        bannerItems.add(invalidItem);
        for (VodBannerThemeItem vodBannerThemeItem : curModel.getVodList()) {
            BannerItem bannerItem = new BannerItem(1);
            bannerItem.setThemeKey(vodBannerThemeItem.getVodUuid());
            // The vod type is stored as position, and the banner click callback routes on that
            // value.
            bannerItem.setPosition(vodBannerThemeItem.getVodType());
            bannerItem.setVideoUrl(vodBannerThemeItem.getIntroVideoUrl());
            bannerItem.setCoverUrl(vodBannerThemeItem.getCoverImage());
            bannerItem.setBannerUrl(vodBannerThemeItem.getBanner());
            bannerItem.setSubtitle(vodBannerThemeItem.getDescription());
            bannerItem.setPrefix(vodBannerThemeItem.getName());
            bannerItem.setLabel(vodBannerThemeItem.getCornerImage());
            bannerItem.setThemeItem(vodBannerThemeItem);
            bannerItems.add(bannerItem);
        }
        invalidItem = new BannerItem(0);
        bannerItems.add(invalidItem);
        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
        // Selection starts at the first real item, which is shown without a fade; listeners
        // receive data index 0.
        adapter.selectIndex = 1;
        showCover(1, true);
        if (viewClickListener != null) {
            viewClickListener.onItemClick(this, 0);
        }
    }

    /**
     * If the holder is not bound or the item is a placeholder, pendingBorder is set and onScrolled
     * retries the call. A border that is already visible with a background is left as it is.
     * Otherwise alpha is reset to 1, undoing updateVisibleBg's zero, and the border fades in over
     * 50 ms after a 150 ms delay; fillAfter keeps the final state.
     */
    private void showBorder(int selectIndex) {
        BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(selectIndex);
        BannerItem bannerItemInst = bannerItems.get(selectIndex);
        if (baseHolder != null && bannerItemInst.getType() == 1) {
            View layoutSpecialBg = baseHolder.getView(R.id.layout_special_bg);
            if (layoutSpecialBg.getVisibility() == VISIBLE && layoutSpecialBg.getBackground() != null) {
                pendingBorder = false;
                return;
            }
            pendingBorder = false;
            layoutSpecialBg.setAlpha(1);
            layoutSpecialBg.setVisibility(VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(50);
            alphaAnimation.setStartOffset(150);
            alphaAnimation.setFillAfter(true);
            layoutSpecialBg.startAnimation(alphaAnimation);
        } else {
            pendingBorder = true;
            Logger2.u(logTag, "显示边框失败了" + selectIndex);
        }
    }

    /**
     * 实现滑动并渐变消失的方法
     *
     * @param startX            起始X坐标
     * @param endX              终点X坐标
     * @param duration          滑动持续时间(毫秒)
     */
    private void animateScroll(int startX, int endX, int duration) {
        Logger2.t("滑动逻辑:" + startX + " " + endX);

        // 创建滑动动画
        ValueAnimator slideAnimator = ValueAnimator.ofInt(startX, endX);
        slideAnimator.setDuration(duration);

        // 创建渐变动画
        AnimationSet animationSet = new AnimationSet(false);

        animationSet.setDuration(duration);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animBgView.setVisibility(VISIBLE);
        // 启动滑动动画
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentX = (int) animation.getAnimatedValue();
                // The alpha is capped at 0.8 and falls as the animation runs: fraction 0 gives
                // 0.8, fraction 0.25 gives 0.5, and fraction 0.5 gives 0.
                float animFraction = 1 - animation.getAnimatedFraction() * 2;
                if(animFraction > 0.8) {
                    animFraction = 0.8f;
                }
                animBgView.setAlpha(animFraction);
                FrameLayout.LayoutParams layoutParams = (LayoutParams) animBgView.getLayoutParams();
                layoutParams.leftMargin = currentX;
                layoutParams.width = adapter.ITEM_W_SIZE;
                layoutParams.height = adapter.ITEM_H_SIZE;
                animBgView.setVisibility(VISIBLE);
                animBgView.setLayoutParams(layoutParams);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animBgView.setVisibility(GONE);
            }
        });
        // 开始动画
        slideAnimator.start();
    }

    private Handler mainHandler = new Handler();

    /**
     * Removing the pending runnable first leaves at most one swap queued, so rapid switches only
     * start the video of the last one.
     */
    private void scheduleSwap() {
        mainHandler.removeCallbacks(swapRunnable);
        mainHandler.postDelayed(swapRunnable, animDuration);
    }

    @Override
    public void applySkin() {
        Skin skinByView = SkinUtils.INSTANCE.getSkinByView(this);
        TitleAccentBlock findBlockSkin = (TitleAccentBlock) SkinUtils.INSTANCE.findBlockSkinByView(this);
        if (skinByView != null && findBlockSkin != null) {
            SkinPage.setTextColorRes(titleText, findBlockSkin.getTitleColor());
        }
    }

    @Override
    public void pause() {
        mainHandler.removeCallbacks(swapRunnable);
        Logger2.u(logTag, "moduleVodStop");
        playing = false;
        bannerView1.setCanAutoPlayVod(false);
        bannerView2.setCanAutoPlayVod(false);
        MultiBannerItemView oldView, newView;
        if (bannerView2.getVisibility() == VISIBLE) {
            oldView = bannerView2;
            newView = bannerView1;
        } else {
            oldView = bannerView1;
            newView = bannerView2;
        }
        newView.stopAndShowCover();
        oldView.stopAndShowCover();
        stop2();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void stop() {
        AppLaunchState.globalMute = true;
        Logger2.u(logTag, "moduleVodPlay");
        stop2();
        mainHandler.removeCallbacks(swapRunnable);
        playing = true;
        bannerView1.setCanAutoPlayVod(true);
        bannerView2.setCanAutoPlayVod(true);
        showCover(adapter.selectIndex, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                stop2();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                pause2();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void start() {
        checkMeasure("moduleShow");
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view; it only carries loopRunnable.
     */
    private Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Advances to the next real item, wrapping past the trailing placeholder back to 1. Example
     * with size 5: index 3 moves to 4, and index 4 moves to 1 because 5 is not less than 4.
     * selectIndex is updated before the listener runs, and the listener re-arms the timer through
     * showCover.
     */
    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!loopEnabled) {
                return;
            }
            int curSelectIndex = adapter.selectIndex;
            int newTabIndex = curSelectIndex + 1 < bannerItems.size() - 1 ? curSelectIndex + 1 : 1;
            adapter.selectIndex = newTabIndex;
            clickLevelListener.onSelectIndexChanged(curSelectIndex, newTabIndex);
        }
    };

    private void cancelLoop() {
        loopHandler.removeCallbacks(loopRunnable);
    }

    @Override
    public void pause2() {
        cancelLoop();
        if (model == null) {
            return;
        }
        boolean itemHasVideo = false;
        if (NumberUtils2.isValidIndex(adapter.selectIndex, bannerItems)) {
            BannerItem selectItem = bannerItems.get(adapter.selectIndex);
            itemHasVideo = selectItem.hasVideo();
        }
        if (!itemHasVideo || !playing) {
            loopHandler.postDelayed(loopRunnable, 3000);
        } else {
            loopHandler.postDelayed(loopRunnable, 4000);
        }
    }

    @Override
    public void start4() {
        // 触摸中只继续播放当前视频，不切换到下一项
        if (touching) {
            cancelLoop();
            MultiBannerItemView toPlayVodBanner = bannerView2.getVisibility() == VISIBLE ? bannerView2 : bannerView1;
            toPlayVodBanner.playVod();
        } else {
            loopRunnable.run();
        }
    }

    @Override
    public void stop2() {
        cancelLoop();
        Logger2.u(logTag, "停止轮询" + hashCode());
    }

    @Override
    public void onPauseAnim() {
        cancelLoop();
    }

    @Override
    public void onResumeAnim() {
        pause2();
    }

    /**
     * 屏幕状态变化时更新banner尺寸
     */
    @Override
    public void onScreenChanged(int oldScreenV, int newScreenV) {
        if (oldScreenV == newScreenV) {
            return;
        }
        updateBannerSize();
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    /**
     * Result of calcScrollAnchor; set returns the same instance so the value can be returned in
     * one expression.
     */
    public class ScrollAnchor {
        public int position;
        public int direction;

        public ScrollAnchor set(int p, int d) {
            position = p;
            direction = d;
            return this;
        }
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    @Override
    public void release() {

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) {
            stop2();
        }
    }

    public VodBannerThemeModel getModel() {
        return model;
    }

    /**
     * This listener receives item clicks as data indices and banner or item taps through
     * onItemLongClick.
     */
    public void setLogCallBack(OnItemViewClickListener listener) {
        viewClickListener = listener;
    }

    public void setSubscribeCallBack(ModuleListener listener) {
        moduleListener = listener;
    }

    public void setVoiceBtnClickLog(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Both banners read and flip the one global mute flag, so muting one mutes the other. The new
     * state is reported with the selected vod's item and module positions when that vod exists.
     */
    private MultiBannerItemView.MuteController muteController = new MultiBannerItemView.MuteController() {
        @Override
        public void toggleMute() {
            AppLaunchState.globalMute = !AppLaunchState.globalMute;
            VodBannerThemeItem vodBannerThemeItem = getTagVodData();
            if (itemActionListener != null && vodBannerThemeItem != null) {
                int itemposition = vodBannerThemeItem.getItemPosition();
                String moduleUuid = vodBannerThemeItem.getModuleUuid();
                int modulePosition = vodBannerThemeItem.getModuleItemPosition();
                itemActionListener.onItemAction(VodBannerThemeView.this, AppLaunchState.globalMute, itemposition, moduleUuid, modulePosition);
            }
        }

        @Override
        public boolean isMute() {
            return AppLaunchState.globalMute;
        }
    };

    /**
     * A banner tap reports the selected data index, then routes on the stored vod type: 7 opens
     * shortDrama with -1, 6 opens vodCollection, and any other value opens the video play screen.
     * A selection that is not a valid index is ignored.
     */
    private MultiBannerCallback multiBannerCallback = new MultiBannerCallback() {

        @Override
        public void onBannerClick(MultiBannerModel multiBannerModel, int indexPosition, View view) {
            super.onBannerClick(multiBannerModel, indexPosition, view);
            if (!NumberUtils2.isValidIndex(adapter.selectIndex, bannerItems)) {
                return;
            }
            if (viewClickListener != null) {
                viewClickListener.onItemLongClick(VodBannerThemeView.this, adapter.selectIndex - 1);
            }
            //播单位别进行不同的处理操作
            BannerItem curBannerItem = bannerItems.get(adapter.selectIndex);
            if (curBannerItem.getPosition() == 7) {
                MddRouter.getService().shortDrama(curBannerItem.getThemeKey(), -1);
            } else if (curBannerItem.getPosition() == 6) {
                MddRouter.getService().vodCollection(curBannerItem.getThemeKey());
            } else {
                VideoPlayActivity.startIntent(getContext(), curBannerItem.getThemeKey());
            }
        }
    };

    /**
     * Returns null before binding, and when the selection is a placeholder. Example with three
     * videos: index 0 maps to -1 and index 4 maps to 3, and both are out of range.
     */
    private VodBannerThemeItem getTagVodData() {
        if (adapter == null) {
            return null;
        }
        if (model == null) {
            return null;
        }
        List<VodBannerThemeItem> vodList = model.getVodList();
        // 列表首位是占位项，选中下标需减一对应数据下标
        int vodIndex = adapter.selectIndex - 1;
        if (!NumberUtils2.isValidIndex(vodIndex, vodList)) {
            return null;
        }
        return vodList.get(vodIndex);
    }

    public void setTagSkinUuid(int uuid) {
        this.skinUuid = uuid;
    }

    /**
     * 查找皮肤
     */
    @Nullable
    @Override
    public <T extends SkinBlock> T findBlockSkin(int blockUuid) {
        // The cast is unchecked, so the caller's type parameter must match the block actually
        // stored under blockUuid, or the caller's use of the result fails.
        SkinBlock block = SkinUtils.INSTANCE.findBlockSkin(skinUuid, blockUuid);
        if (block == null) {
            return null;
        }
        return (T) block;
    }

    @Override
    public int getSkinBlockUuid() {
        return 108;
    }

    /**
     * 获取皮肤
     */
    @Nullable
    @Override
    public Skin getSkin() {
        return SkinUtils.INSTANCE.getSkin(skinUuid);
    }
}
