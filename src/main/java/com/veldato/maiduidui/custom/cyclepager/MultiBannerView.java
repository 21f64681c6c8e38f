/*
 * Shows a horizontally paged banner strip on ViewPager2Banner that mixes content items with ad
 * items, which appendAdData splices in at their configured slots and caches in adDataCache by
 * request id. setBannerData is the entry point: it rebuilds bannerList, picks single or multi-page
 * layout, diffs into the existing adapter or builds a new one, and posts a step that selects the
 * page and runs BannerPageListener.onPageSelected. That listener records currentIndex and posts
 * delayedRunnable on uiHandler, which starts video or reports ad exposure for the tagged visible
 * item and re-arms autoRunRunnable on handler. Touch, visibility, page-lifecycle and ad events all
 * funnel into scheduleAutoRun, scheduleAutoRunDelayed and cancelAutoRun, which keep at most one
 * automatic scroll pending. The paused and visible flags decide whether scrolling and playback may
 * restart.
 */
package com.veldato.maiduidui.custom.cyclepager;

import ad.reward.PlaybackController;
import ad.reward.TopAdListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import animation.AnimStateListener;

import app.AppLaunchState;

import app.callback.ItemActionListener;
import app.callback.PlayControl;
import app.callback.ScrollVisibilityListener;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MultiBannerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.skin.SkinUtils;
import com.veldato.maiduidui.view.pager2banner.IndicatorView;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import app.common.ProxyCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.lifecycle.PageLifecycleListener;
import app.lifecycle.Recyclable;
import app.lifecycle.ScreenChangeListener;

import banner.MultiBannerCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import playback.NetworkUtils;
import app.playback.PlayerPool;

import app.skin3.SkinAware;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

/**
 * 使用ViewPager2实现的顶部轮播控件
 */
public class MultiBannerView extends LinearLayout implements PlaybackController, PlayControl,
        AnimStateListener, TopAdListener, SkinAware, PageLifecycleListener, ScreenChangeListener, Recyclable, ScrollVisibilityListener {

    public final String tag = "Top_" + MultiBannerView.class.getSimpleName();
    /**
     * Side margin in dp: updateContentHeight and updateIndicatorLayout subtract it twice from the
     * window width and use it once as the page margin.
     */
    public static final float DEFAULT_MARGIN_DP = 14.0F;

    /**
     * Outer listener set by setBannerData; bannerItemListener and onPageSelected forward clicks,
     * exposures and selections to it when it is set.
     */
    public MultiBannerCallback multiBannerCallback;

    public ViewPager2Banner viewPager;
    public View bannerContent;
    public IndicatorView indicatorView;
    public MultiBannerAdapter adapter;

    /**
     * Created once in initView and registered on the pager; its settling flag is shared with
     * delayedRunnable, scrollNext and resumeAutoRunIfIdle to hold off automatic scrolling while an
     * item plays.
     */
    public BannerPageListener pageListener;
    /**
     * Touch coordinates from dispatchTouchEvent, compared on each move to decide whether the
     * gesture is mostly horizontal.
     */
    public float downX, downY;
    public float moveX, moveY;
    /**
     * Runs autoRunRunnable and the delayed ad removal; uiHandler separately runs delayedRunnable,
     * so cancelling on one does not touch the other. Both bind to the looper of the thread that
     * builds the view.
     */
    public final Handler handler = new Handler();
    /**
     * Items currently shown, including spliced-in ads; lastBannerList is the source list given to
     * setBannerData, whose entries carry the ad slot configs that appendAdData, removeAdBanner and
     * getRemovedData read.
     */
    public List<MultiBannerModel> bannerList = new ArrayList<>();
    public List<MultiBannerModel> lastBannerList = null;
    /**
     * Index into bannerList of the selected page, written by onPageSelected,
     * setCurrentBannerIndex, startVodPlay, the posted step of setBannerData and autoRunRunnable;
     * readers check it with isValidIndex.
     */
    public int currentIndex = 0;
    /**
     * Id last passed to setCurrentBannerIndex; -1 until the first call, so any first id counts as
     * new.
     */
    public int bannerIndex = -1;
    /**
     * While true, setBannerData builds a new adapter instead of diffing, and the next
     * onPageSelected with a non-empty lastBannerList waits 3500 ms instead of 600 ms before
     * delayedRunnable; that onPageSelected clears it.
     */
    public boolean needReset = true;
    public AutoRunInterceptor autoRunInterceptor;
    /**
     * Checked by autoRunRunnable each time it fires; vodAutoPlay below is set by startVodPlay,
     * cleared by pauseVod, and gates video playback in delayedRunnable.
     */
    public boolean autoRun = true;
    public boolean vodAutoPlay = false;
    //banner存在视频广告
    public boolean hasVideo = false;
    /**
     * Set by any touch and cleared by setCurrentBannerIndex for a new id and by each automatic
     * scroll; delayedRunnable and onTopAdEvent use it to choose how long to wait before the next
     * scroll.
     */
    public boolean userTouched = false;

    public BannerCallback logCallback;

    /**
     * Logging hooks: onBannerSwitched fires from onPageSelected and from a click on a page other
     * than the current one, onBannerShown on every click; onBannerHidden has no caller in this
     * class.
     */
    public interface BannerCallback {
        void onBannerShown(MultiBannerView pagerBannerView, MultiBannerModel bannerModel);

        void onBannerHidden(MultiBannerView pagerBannerView, MultiBannerModel bannerModel);

        void onBannerSwitched(MultiBannerView pagerBannerView, MultiBannerModel bannerModel);
    }

    /**
     * Ads keyed by request id; appendAdData stores under the config's getSdRequestId2(), most
     * reads use getTopOnRequestId(), and getRemovedData empties the map.
     */
    public Map<String, BaseInfoFlowAdData> adDataCache = new HashMap<>();

    /**
     * Handed to the adapter as its ad provider in createAdapter; returns null for an unknown id or
     * an empty cache.
     */
    private BaseInfoFlowAdData getCachedAdData(String requestId) {
        if (adDataCache == null || adDataCache.isEmpty()) return null;
        if (adDataCache.containsKey(requestId)) {
            return adDataCache.get(requestId);
        }
        return null;
    }

    /**
     * Extra listeners that BannerPageListener forwards each pager event to, in insertion order.
     */
    public final List<ViewPager2.OnPageChangeCallback> pageCallbacks = new ArrayList<>();

    /**
     * Removing first keeps one copy of each callback; re-adding an existing one moves it to the
     * end of the forwarding order.
     */
    public void addPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.remove(callback);
        pageCallbacks.add(callback);
    }

    public void removePageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageCallbacks.remove(callback);
    }

    public void clearPageChangeCallbacks() {
        if (pageCallbacks != null) {
            pageCallbacks.clear();
        }
    }

    @NotNull
    @Override
    public List<String> getAdIds() {
        // Returns at most one id: the request id of the current item when isTopOnAd() is true,
        // otherwise an empty list, also when currentIndex is out of range.
        List<String> adList = new ArrayList<>();

        if (!NumberUtils2.isValidIndex(currentIndex, bannerList)) {
            return adList;
        }

        MultiBannerModel bannerModel = bannerList.get(currentIndex);
        if (bannerModel.isTopOnAd()) {
            adList.add(bannerModel.getTopOnRequestId());
        }
        return adList;
    }

    @Override
    public void onTopAdEvent(@NotNull TopAdEventType adEventType, @NotNull String adId, ThirdAdInfo thirdAdInfo) {
        // Events for ids without a cached ad are ignored. A video start delays the next scroll by
        // 60 s only after the user has touched the banner; a video end moves on after 500 ms; a
        // click holds for 60 s; a close removes the ad page. Each delay replaces any scroll
        // already pending.
        if (TextUtils.isEmpty(adId)) return;
        BaseInfoFlowAdData tmpUkNativeAd = adDataCache.get(adId);
        if (tmpUkNativeAd == null) return;
        if (adEventType == TopAdEventType.VIDEO_START) {
            if (!userTouched) return;
            scheduleAutoRunDelayed(60000);
        } else if (adEventType == TopAdEventType.VIDEO_END) {
            scheduleAutoRunDelayed(500);
        } else if (adEventType == TopAdEventType.AD_CLICK) {
            scheduleAutoRunDelayed(60000);
        } else if (adEventType == TopAdEventType.CLOSE_BTN_CLICK) {
            removeAdBanner(adId);
        }
    }

    /**
     * Lets the host veto a single automatic scroll; autoRunRunnable asks it each time it fires and
     * skips that turn when it returns true.
     */
    public interface AutoRunInterceptor {
        boolean shouldInterceptAutoRun();
    }

    /**
     * Created lazily by loadAdData from the hosting FragmentActivity; topAdCloseListener uses it
     * to report a closed ad.
     */
    public InfoFlowAdViewModel adViewModel = null;

    public final void appendAdData(List<MultiBannerModel> tempList, boolean selectItem) {
        // For each slot in lastBannerList it takes the cached ad or loads one, skips ads already
        // in tempList, drops video ads whose firm id is "18", caches the rest and inserts the slot
        // model at its 1-based getTopOnAdIndex. With selectItem it then finds where the previously
        // current model landed and reapplies the list through setBannerData, which calls back here
        // with selectItem false, so the recursion stops after one level.
        if (tempList == null || lastBannerList == null || lastBannerList.isEmpty()) {
            return;
        }
        MultiBannerModel currModel = null;
        //记录当前选中的index
        if (NumberUtils2.isValidIndex(currentIndex, tempList)) {
            currModel = tempList.get(currentIndex);
        }

        boolean hasNewAd = false;
        for (MultiBannerModel bannerModel : lastBannerList) {
            BaseInfoFlowAdData ad = adDataCache.get(bannerModel.getTopOnRequestId());
            if (ad != null) {
                // An ad already present in tempList needs no second copy.
                boolean contain = containsAdRequest(tempList, ad.getRequestId());
                if (contain) continue;
            }
            if (ad == null) {
                // Cache miss: asks the view model; null means no ad is ready for this slot yet,
                // and the slot is retried on a later call.
                ad = loadAdData(bannerModel.getTopOnRequestConfig());
            }
            if (ad == null) continue;

            InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
            if (topOnRequestConfig == null) continue;
            if (topOnRequestConfig.getToponAdPosId2() == null) continue;

            AdFirmInfo thirdAdInfo = ad.buildThirdAdInfo(topOnRequestConfig.getToponAdPosId2());
            String mddAdFirmId = thirdAdInfo.getMddAdFirmId();
            //视频广告且厂商id为18时丢弃
            if (ad.isVideo() && TextUtils.equals(mddAdFirmId, "18")) continue;

            // Cached before insertion so later passes, updateVisibleHolders and getCachedAdData
            // find it.
            adDataCache.put(bannerModel.getTopOnRequestConfig().getSdRequestId2(), ad);
            //去重
            if (!containsAdRequest(tempList, ad.getRequestId())) {
                // Position is 1-based: with 4 items, index 2 goes in at 1 and index 4 at 3, before
                // the last item; any index above 4 is appended on the first pass. An index of 0 or
                // less matches neither branch, and an empty tempList runs no pass, so the model is
                // not inserted. Breaking right after add stops the loop from walking the grown
                // list.
                For:
                for (int i = 0; i < tempList.size(); i++) {
                    bannerModel.setBannerColor("#222E43");
                    if (i == bannerModel.getTopOnAdIndex() - 1) {
                        tempList.add(i, bannerModel);
                        break For;
                    } else if (bannerModel.getTopOnAdIndex() > tempList.size()) {
                        tempList.add(bannerModel);
                        break For;
                    }
                }
            }
            // Reached for every slot that passed the filters, including one that was already in
            // tempList from an earlier pass.
            hasNewAd = true;
        }
        //存在新广告
        if (hasNewAd) {
            if (currModel == null) return;
            int newIndex = 0;
            // Last match wins: the same model object, or an ad with the same request id when the
            // current item was an ad. With no match, newIndex stays 0.
            for (int i = 0; i < tempList.size(); i++) {
                MultiBannerModel one = tempList.get(i);
                if (one == currModel) {
                    newIndex = i;
                } else if (one.isTopOnAd() && currModel.isTopOnAd()) {
                    if (TextUtils.equals(one.getTopOnRequestId(), currModel.getTopOnRequestId())) {
                        newIndex = i;
                    }
                }
            }
            //当前选中的index
            if (selectItem) {
                // Only start() passes selectItem true. It hands in bannerList itself, so the diff
                // in setBannerData would see no change; reset true sends it down the new-adapter
                // path instead.
                setCurrentIndexInternal(newIndex, "appendAdData");
                setBannerData(tempList, lastBannerList, multiBannerCallback, true);
            }
        }
    }

    /**
     * tempList is the content to show, originList the source of ad slot configs (kept as
     * lastBannerList, an empty list when null), and itemClickListener replaces
     * multiBannerCallback. reset true forces a new adapter even when the diff path would otherwise
     * apply. Call setCurrentBannerIndex first when the page should change, since both currentIndex
     * and needReset are read here.
     */
    public void setBannerData(List<MultiBannerModel> tempList, List<MultiBannerModel> originList, MultiBannerCallback itemClickListener, boolean reset) {
        this.setMultiBannerCallback(itemClickListener);
        // More than one item starts the 3 s scroll timer; a single item never scrolls, which
        // autoRunRunnable checks as well.
        if (tempList.size() > 1) {
            scheduleAutoRun();
        }
        // Recomputed from scratch: an item whose getMediaType() is 1, or any cached video ad found
        // by hasVideoAd below, sets it; isPlaying reports it.
        hasVideo = false;
        for (MultiBannerModel bannerModel : tempList) {
            if (bannerModel != null && bannerModel.getMediaType() == 1) {
                hasVideo = true;
            }
        }

        // oldList snapshots what the adapter currently shows; newList receives inserted ads
        // without touching the caller's tempList.
        List<MultiBannerModel> newList = new ArrayList<>();
        List<MultiBannerModel> oldList = new ArrayList<>();
        oldList.addAll(bannerList);
        newList.addAll(tempList);

        // Must be set before appendAdData, which reads the slot configs from it.
        this.lastBannerList = originList;
        if (lastBannerList == null) {
            lastBannerList = new ArrayList<>();
        }
        appendAdData(newList, false);

        //banner存在视频广告
        if (hasVideoAd()) {
            hasVideo = true;
        }

        bannerList.clear();
        bannerList.addAll(newList);

        // updateScreenMode may switch screenMode and set needLayout, which the following steps
        // read.
        if (needLayout || needReset) {
            updateScreenMode(bannerList.size());
        }

        //需要初始化布局
        if (needLayout) {
            updateContentHeight();
        }

        //计算新数据与旧数据的diff值
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TopBannerDiffCb(bannerList, oldList), true);
        // The existing adapter is patched in place only when an adapter exists and nothing asks
        // for a reset or relayout; otherwise a new adapter is built over bannerList and set at
        // currentIndex.
        if (adapter != null && !needReset && !reset && !needLayout) {
            //更新indicator
            viewPager.updateIndicator();
            diffResult.dispatchUpdatesTo(adapter);
            // pendingIndex keeps the current page, so the posted step below stays on currentIndex.
            // Only a layout change, or an index past the new list, moves to item 0.
            pendingIndex = NumberUtils2.isValidIndex(currentIndex, bannerList) ? currentIndex : 0;
        } else {
            createAdapter();
            viewPager.setAdapter(adapter, currentIndex);
            // Example: 5 items, currentIndex 3 and no relayout give pendingIndex 3; after a
            // screen-mode change, or with currentIndex 7, it is 0.
            pendingIndex = needLayout || !NumberUtils2.isValidIndex(currentIndex, bannerList) ? 0 : currentIndex;
        }

        viewPager.getViewPager2().requestTransform();
        viewPager.updateIndicator();
        if (needLayout) {
            //初始化第一页
            viewPager.getViewPager2().setCurrentItem(0, false);
        }
        // Swiping is turned off for zero or one item.
        viewPager.setUserInputEnabled(bannerList.size() > 1);
        // Consumed here, so the height and layout pass runs once per screen-mode change.
        needLayout = false;

        // Posted so it runs after the pager has taken the new data; it aligns currentIndex with
        // pendingIndex, rebinds visible holders and runs onPageSelected, which posts
        // delayedRunnable.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (pendingIndex != -1) {
                    viewPager.selectItem(pendingIndex, false);
                }
                currentIndex = pendingIndex;
                viewPager.getViewPager2().requestTransform();
                pageListener.updateVisibleHolders(currentIndex);
                pageListener.onPageSelected(currentIndex);
            }
        });
    }

    public void setCurrentBannerIndex(int id, int index) {
        // Same id keeps the page and lets the next setBannerData diff. A new id clears
        // userTouched, sets needReset so the adapter is rebuilt and the first selection waits
        // longer, and moves currentIndex to index.
        if (bannerIndex == id) {
            needReset = false;
            return;
        }
        userTouched = false;
        needReset = true;
        bannerIndex = id;
        setCurrentIndexInternal(index, "setCurrentBannerIndex");
    }

    public int getCurrentItem() {
        // 0 when the pager is missing.
        if (viewPager == null) return 0;
        return viewPager.getCurrentItem();
    }

    public int getVirtualPosition() {
        // -1 when the pager is missing; BannerPageListener passes this value to
        // updateVisibleHolders on each scroll step.
        if (viewPager != null) {
            return viewPager.getVirtualPosition();
        }
        return -1;
    }

    public String getBannerColor(int index) {
        // null for an index outside bannerList.
        if (NumberUtils2.isValidIndex(index, bannerList)) {
            return bannerList.get(index).getBannerColor();
        }
        return null;
    }

    public final void setCurrentIndexInternal(int index, String caller) {
        // caller names the call site and is not read here.
        currentIndex = index;
    }

    /**
     * 创建适配器
     */
    public final void createAdapter() {
        // Wires the new adapter to this view's item listener, mute controller, close listener and
        // cache lookup; it takes screenMode at build time, so updateScreenMode must run before
        // this.
        adapter = new MultiBannerAdapter(getContext(), getCycleViewPager(), bannerList, SkinUtils.INSTANCE.isVipSkinUuid(getSkinUuid()));
        adapter.setMultiBannerCallback(bannerItemListener);
        adapter.setMultiBannerListener(this);
        adapter.setMultiBannerMuteController(muteController);
        adapter.setTopAdCloseListener(topAdCloseListener);
        adapter.setTopBannerInfoFlowAdProvider(this::getCachedAdData);
        adapter.multiScreenModel = screenMode;
    }

    /**
     * Flips the static AppLaunchState.globalMute shared across banners, then reports the new state
     * with the current item's position fields to voiceBtnClickLog; on an out-of-range page the
     * flag still flips but nothing is logged.
     */
    public MultiBannerItemView.MuteController muteController = new MultiBannerItemView.MuteController() {
        @Override
        public void toggleMute() {
            AppLaunchState.globalMute = !AppLaunchState.globalMute;
            if (voiceBtnClickLog != null && viewPager != null) {
                // Reads the pager's item, not the currentIndex field this local shadows.
                int currentIndex = viewPager.getCurrentItem();
                if (!NumberUtils2.isValidIndex(currentIndex, bannerList)) {
                    return;
                }
                MultiBannerModel bannerModel = bannerList.get(currentIndex);
                int position = bannerModel.getItemPosition();
                String newTabUuid = bannerModel.getModuleUuid();
                int index = bannerModel.getModuleItemPosition();
                voiceBtnClickLog.onItemAction(MultiBannerView.this, AppLaunchState.globalMute, position, newTabUuid, index);
            }
        }

        @Override
        public boolean isMute() {
            return AppLaunchState.globalMute;
        }
    };

    public Handler uiHandler = new Handler();

    // 关闭顶部广告
    public TopAdBannerView.CloseListener topAdCloseListener = new TopAdBannerView.CloseListener() {
        @Override
        public void onClose() {
            // Acts only when the current item is an ad with a request config: it reads the
            // position, placement and request ids and asks the view model's ad controller to
            // remove that ad.
            if (bannerList != null) {
                MultiBannerModel model = bannerList.get(currentIndex);
                if (model != null) {
                    InfoFlowAdConfig topOnRequsetConfig = model.getTopOnRequestConfig();
                    if (model.isTopOnAd() && topOnRequsetConfig != null) {
                        String topOnAdPosId = topOnRequsetConfig.getToponAdPosId2();
                        String mddPlacementId = topOnRequsetConfig.getMddPlacementId2();
                        String requestId = topOnRequsetConfig.getSdRequestId2();
                        if (adDataCache != null) {
                            BaseInfoFlowAdData baseAdData = adDataCache.get(requestId);
                            if (baseAdData != null) {
                                baseAdData.getAdView();
                            }
                        }
                        //反馈关闭
                        adViewModel.getAdController().removeFlowAd(topOnAdPosId, mddPlacementId, requestId);
                    }
                }
            }
        }
    };

    public void setLogCallBack(BannerCallback bannerCallback) {
        this.logCallback = bannerCallback;
    }

    // 外部回调
    public ItemActionListener voiceBtnClickLog;

    public void setVoiceBtnClickLog(ItemActionListener voiceBtnClickLog) {
        this.voiceBtnClickLog = voiceBtnClickLog;
    }

    // item监听
    public MultiBannerCallback bannerItemListener = new MultiBannerCallback() {
        // A click on a page other than the pager's current one is first logged as a switch, every
        // click is logged as shown, and then the click goes to multiBannerCallback.
        @Override
        public void onItemClick(MultiBannerModel bannerModel, int position, View contentView) {
            super.onItemClick(bannerModel, position, contentView);
            if (viewPager.getCurrentItem() != position && logCallback != null) {
                logCallback.onBannerSwitched(MultiBannerView.this, bannerModel);
            }

            if (logCallback != null) {
                logCallback.onBannerShown(MultiBannerView.this, bannerModel);
            }

            if (multiBannerCallback != null) {
                multiBannerCallback.onItemClick(bannerModel, position, contentView);
            }
        }

        @Override
        public void onItemExposure(MultiBannerModel bannerModel, int position) {
            // Exposure is forwarded unchanged to the outer callback.
            super.onItemExposure(bannerModel, position);
            if (multiBannerCallback != null) {
                multiBannerCallback.onItemExposure(bannerModel, position);
            }
        }
    };

    public void setMultiBannerCallback(MultiBannerCallback multiBannerCallback) {
        this.multiBannerCallback = multiBannerCallback;
    }

    public void setOnInterceptAutoRunListener(AutoRunInterceptor autoRunInterceptor) {
        this.autoRunInterceptor = autoRunInterceptor;
    }

    public void setAutoRun(boolean autoRun) {
        // false makes autoRunRunnable return early but leaves any pending timer in place.
        this.autoRun = autoRun;
    }

    /**
     * 页面选中后延迟处理当前item的播放与轮播
     */
    public Runnable delayedRunnable = new Runnable() {
        // Runs 600 or 3500 ms after a selection. It clears settling, schedules the 3 s scroll,
        // then acts on the tagged item: a video item restarts from a fresh player, an ad reports
        // exposure on Wi-Fi or pauses otherwise, a double item resets its banner. Timing for a
        // video item: no playback gives 2 s; playback before any touch gives 2 s then 5 s, the
        // later call winning; playback after a touch keeps the 3 s timer, with settling true so a
        // finger lift does not reschedule.
        @Override
        public void run() {
            if (pageListener != null) {
                pageListener.settling = false;
            }
            scheduleAutoRun();
            BaseBannerItemView baseBannerItemView = getBannerItemView(currentIndex);
            if (baseBannerItemView == null) return;
            if (vodAutoPlay && baseBannerItemView instanceof MultiBannerItemView) {
                MultiBannerItemView itemView = (MultiBannerItemView) baseBannerItemView;
                itemView.setCanAutoPlayVod(true);
                itemView.setCanShowMute(true);
                // A lone item loops its video, since there is no next page to scroll to.
                if (bannerList.size() == 1) {
                    itemView.setLoopPlay(true);
                } else {
                    itemView.setLoopPlay(false);
                }
                itemView.releasePlayer();
                itemView.setShortVodOpenProxy(ProxyCacheManager.Companion.get().isBannerProxyEnabled());
                // true when playback started; it decides both the delay and settling below.
                boolean hasPlay = itemView.playVod();
                if (!hasPlay || !userTouched) {
                    scheduleAutoRunDelayed(2000);
                }
                //有播放
                if (!userTouched && hasPlay) {
                    scheduleAutoRunDelayed(5000);
                }
                if (pageListener != null) {
                    pageListener.settling = hasPlay;
                }
            } else {
                if (baseBannerItemView instanceof TopAdBannerView) {
                    TopAdBannerView adBannerView = (TopAdBannerView) baseBannerItemView;
                    // Both branches wait 5 s; the network check only chooses between reporting
                    // exposure and pausing the ad.
                    if (NetworkUtils.isWifiConnected(MultiBannerView.this.getContext())) {
                        adBannerView.reportAdExposure();
                        scheduleAutoRunDelayed(5000);
                    } else {
                        adBannerView.pauseAd();
                        scheduleAutoRunDelayed(5000);
                    }
                } else if (vodAutoPlay && baseBannerItemView instanceof MultiBannerDoubleItemView) {
                    MultiBannerDoubleItemView doubleItemView = (MultiBannerDoubleItemView) baseBannerItemView;
                    doubleItemView.setCanAutoPlayVod(true);
                    doubleItemView.setCanShowMute(true);
                    if (bannerList.size() == 1) {
                        doubleItemView.setLoopPlay(true);
                    } else {
                        doubleItemView.setLoopPlay(false);
                    }
                    doubleItemView.pausePlayback();
                    doubleItemView.setShortVodOpenProxy(ProxyCacheManager.Companion.get().isBannerProxyEnabled());
                    // Same timing rules as the single video item above.
                    boolean hasPlay = doubleItemView.resetCurrentBanner();
                    if (!hasPlay || !userTouched) {
                        scheduleAutoRunDelayed(2000);
                    }
                    //有播放
                    if (!userTouched && hasPlay) {
                        scheduleAutoRunDelayed(5000);
                    }
                    if (pageListener != null) {
                        pageListener.settling = hasPlay;
                    }
                }
            }

        }
    };

    public void pauseCurrentItem() {
        // Stops a pending delayedRunnable, shows the cover or pauses the ad on the tagged item,
        // then cancels scrolling; unlike pauseVod it leaves vodAutoPlay and the items' auto-play
        // flags as they are.
        uiHandler.removeCallbacks(delayedRunnable);
        if (viewPager == null) return;
        BaseBannerItemView baseBannerItemView = getBannerItemView(currentIndex);
        if (baseBannerItemView == null) return;
        if (baseBannerItemView instanceof MultiBannerItemView) {
            ((MultiBannerItemView) baseBannerItemView).stopAndShowCover();
        } else if (baseBannerItemView instanceof TopAdBannerView) {
            TopAdBannerView adBannerView = (TopAdBannerView) baseBannerItemView;
            adBannerView.pauseAd();
        } else if (baseBannerItemView instanceof MultiBannerDoubleItemView) {
            MultiBannerDoubleItemView doubleItemView = (MultiBannerDoubleItemView) baseBannerItemView;
            doubleItemView.stopAndShowCover();
        }

        cancelAutoRun();
    }


    /**
     * Same text as the literal that bindTagIndexView writes and getBannerItemView compares.
     */
    public final String viewTagValue = "tagIndexView";


    /**
     * dispatchTouchEvent在onInterceptTouchEvent之前调用
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch event sets this, which changes the waits in delayedRunnable and lets a video
        // start in onTopAdEvent hold scrolling for 60 s.
        userTouched = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                //处理滑动冲突，需要父视图滑动时，打开父视图拦截即可
                getParent().requestDisallowInterceptTouchEvent(true);
                cancelAutoRun();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                //如果是左右滑动，那么禁止父组件的事件拦截
                if (Math.abs(downX - moveX) > Math.abs(downY - moveY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //允许响应容器的触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                cancelAutoRun();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // resumeAutoRunIfIdle skips rescheduling while settling is true, so lifting a
                // finger does not cut a playing video short.
                resumeAutoRunIfIdle();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                resumeAutoRunIfIdle();
                break;
        }
        // The event always continues to the children; this override only observes.
        return super.dispatchTouchEvent(ev);
    }

    public MultiBannerView(Context context) {
        this(context, null);
    }

    public MultiBannerView(Context context, AttributeSet attrs) {
        // Both constructors inflate and wire the pager at once, so the child views exist right
        // after construction.
        super(context, attrs);
        initView(context);
    }

    /**
     * -1 until updateScreenMode or onScreenChanged sets it; 1 is the multi-page mode chosen for
     * three or more items, 0 the single-page mode.
     */
    public int screenMode = -1;
    //上一次初始化的状态
    public int lastScreenMode = -1;
    /**
     * Set by onScreenChanged or updateScreenMode; the next setBannerData recomputes height,
     * rebuilds the adapter, jumps to item 0 and clears it.
     */
    public boolean needLayout = false;

    public final void initView(final Context context) {
        // The layout must contain dots_indicator, layout_banner_content and pager_banner; the
        // lookups are used without null checks.
        LayoutInflater.from(context).inflate(R.layout.view_banner_multi_content, this);
        indicatorView = this.findViewById(R.id.dots_indicator);
        bannerContent = this.findViewById(R.id.layout_banner_content);
        indicatorView.setIndicatorRadius(1.0F).setIndicatorRatio(2.0F).setIndicatorSelectedRadius(2.0F)
                .setIndicatorSelectedRatio(2.0F).setIndicatorSpacing(1.0F).setIndicatorStyle(4)
                .setIndicatorColor(Color.parseColor("#99ffffff")).setIndicatorSelectorColor(Color.WHITE);
        viewPager = this.findViewById(R.id.pager_banner);
        //设置滚动监听
        pageListener = new BannerPageListener();
        // The pager's only own callback; other listeners go through addPageChangeCallback and are
        // forwarded by it.
        viewPager.addPageChangeCallback(pageListener);

        // Returning false leaves the event to the pager; this listener only stops the timer while
        // a finger is down and restarts the 3 s timer on lift or cancel.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP
                        && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    //用户开始滑动时取消自动轮播
                    cancelAutoRun();
                } else {
                    //用户不滑动时自动轮播
                    scheduleAutoRun();
                }
                return false;
            }
        });

        // updateIndicatorLayout later sets 3 or 1 depending on the mode.
        viewPager.setOffscreenPageLimit(3);
        // The pager's own looping is off; scrolling is driven by autoRunRunnable instead.
        viewPager.setAutoLoop(false);
        viewPager.replaceIndicator(indicatorView, false);

        // Banners inside the same BaseActivity share one RecycledViewPool from the activity-scoped
        // view model, keyed by the adapter's class name; in other contexts the pager keeps its own
        // pool.
        if (getContext() instanceof BaseActivity) {
            BaseActivity mBaseActivity = (BaseActivity) getContext();
            RecycleViewPoolViewModel recyclerViewPoolViewModel = ViewModelProviders.of(mBaseActivity).get(RecycleViewPoolViewModel.class);
            RecyclerView.RecycledViewPool viewPool = recyclerViewPoolViewModel.getViewPool(MultiBannerAdapter.class.getSimpleName());
            viewPager.setRecycledViewPool(viewPool);
        }

    }

    public final boolean containsAdRequest(List<MultiBannerModel> onList, String requestId) {
        // Only items whose isTopOnAd() is true are compared; false for a null or empty list.
        if (onList == null || onList.isEmpty()) return false;
        for (MultiBannerModel bannerModel : onList) {
            if (bannerModel.isTopOnAd()) {
                if (TextUtils.equals(requestId, bannerModel.getTopOnRequestId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasVideoAd() {
        // True when any cached ad reports isVideo(), whether or not that ad is still in
        // bannerList.
        if (adDataCache == null || adDataCache.isEmpty()) return false;
        for (String requestId : adDataCache.keySet()) {
            BaseInfoFlowAdData adData = adDataCache.get(requestId);
            if (adData != null && adData.isVideo()) {
                return true;
            }
        }
        return false;
    }

    public final void removeAdBanner(final String adId) {
        //滚动播放下一页
        viewPager.selectItem(currentIndex + 1, true);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据列表删除广告的item
                for (MultiBannerModel bannerModel : lastBannerList) {
                    String requestId = bannerModel.getTopOnRequestId();
                    if (TextUtils.equals(requestId, adId)) {
                        // Breaking right after remove stops iteration before the changed list is
                        // walked again, and removes only the first match.
                        lastBannerList.remove(bannerModel);
                        break;
                    }
                }
                for (MultiBannerModel bannerModel : bannerList) {
                    String requestId = bannerModel.getTopOnRequestId();
                    if (TextUtils.equals(requestId, adId)) {
                        bannerList.remove(bannerModel);
                        break;
                    }
                }
                viewPager.setUserInputEnabled(bannerList.size() > 1);
                createAdapter();
                viewPager.setAdapter(adapter, currentIndex);
                viewPager.updateIndicator();
                // Example: the ad at index 2 is closed and the scroll selects 3, so onPageSelected
                // sets currentIndex to 3 once it has run; the old item 3 now sits at 2, and
                // currentIndex - 1 selects it.
                viewPager.selectItem(currentIndex - 1, false);

                // Rescheduled because the clear above removed any pending scroll.
                if (bannerList.size() > 1) {
                    scheduleAutoRun();
                }
                pageListener.updateVisibleHolders(currentIndex);
                pageListener.onPageSelected(currentIndex);
            }
        }, 250);
    }

    /**
     * banner页面监听
     */
    public final class BannerPageListener extends ViewPager2.OnPageChangeCallback {

        /**
         * True after delayedRunnable saw a video or double item start playing; resumeAutoRunIfIdle
         * then skips rescheduling. Cleared when delayedRunnable next runs and by scrollNext.
         */
        public boolean settling = false;

        public final void updateVisibleHolders(int position) {
            // Refreshes the holders the layout manager reports as visible: non-ad items resume
            // their cover or playback, ad views get their cached ad bound unless already attached.
            // Positions can run past bannerList, so each maps to data by modulo. The position
            // argument is not read.
            if (bannerList == null || bannerList.isEmpty()) {
                return;
            }
            if (viewPager == null) {
                return;
            }
            RecyclerView recyclerView = viewPager.getRecyclerView();
            if (recyclerView == null) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
            int endIndex = linearLayoutManager.findLastVisibleItemPosition();
            if (startIndex >= 0 && endIndex >= 0) {
                int size = endIndex - startIndex;
                // One page fully visible in multi-page mode widens the range to its neighbours.
                // Example: first = last = 5 gives startIndex 4 and size 3, so positions 4 to 7 are
                // visited and position 5 is tagged as the current view.
                if (size == 0 && screenMode == 1) {
                    //扩大范围到相邻的页面
                    startIndex = startIndex - 1;
                    size = 3;

                    BaseHolder baseViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(startIndex + 1);
                    bindTagIndexView(baseViewHolder, startIndex + 1);
                }

                for (int i = 0; i <= size; i++) {
                    int realPosition = startIndex + i;
                    // Example with 5 items: position 7 maps to 2; position -1, from widening at 0,
                    // stays -1 and is skipped by the check below.
                    int dataIndex = realPosition % bannerList.size();
                    if (!NumberUtils2.isValidIndex(dataIndex, bannerList)) {
                        // 列表不存在此数据
                        continue;
                    }
                    BaseHolder baseViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(realPosition);
                    if (baseViewHolder != null) {
                        // With exactly one page visible and no widening, that page is tagged here;
                        // the widened case tagged its centre page above.
                        if (size == 0) {
                            bindTagIndexView(baseViewHolder, realPosition);
                        }
                        MultiBannerModel bannerModel = bannerList.get(dataIndex);
                        if (!bannerModel.isTopOnAd() && baseViewHolder.itemView instanceof MultiBannerItemView) {
                            MultiBannerItemView multiBannerItemView = (MultiBannerItemView) baseViewHolder.itemView;
                            multiBannerItemView.resumeCover();
                            continue;
                        }
                        if (!bannerModel.isTopOnAd() && baseViewHolder.itemView instanceof MultiBannerDoubleItemView) {
                            MultiBannerDoubleItemView multiBannerItemView = (MultiBannerDoubleItemView) baseViewHolder.itemView;
                            multiBannerItemView.resumePlayback();
                            continue;
                        }
                        BaseInfoFlowAdData tmpUkNativeAd = adDataCache.get(bannerModel.getTopOnRequestId());
                        if (tmpUkNativeAd != null && baseViewHolder.itemView instanceof TopAdBannerView) {
                            TopAdBannerView topAdBannerView = (TopAdBannerView) baseViewHolder.itemView;
                            // onPageScrolled calls this on every frame, so the check keeps the ad
                            // from being bound again each time.
                            if (!topAdBannerView.isAdViewAttached(tmpUkNativeAd)) {
                                topAdBannerView.bindAd(bannerModel, tmpUkNativeAd);
                            }
                        }
                    }
                }
            }
        }

        /**
         * 添加当前view在屏幕中显示的tag
         */
        public final void bindTagIndexView(BaseHolder viewHolder, int index) {
            // Returns without change when the holder, its view or the adapter is missing. The tag
            // it sets is how getBannerItemView, and through it delayedRunnable, pauseVod and
            // pauseCurrentItem, find the current item.
            if (viewHolder == null || viewHolder.itemView == null || adapter == null)
                return;
            List<? extends View> viewCache = adapter.getBannerViewCache();
            for (View view : viewCache) {
                if (viewHolder.itemView == view) {
                    // tag_data is set only when itemView is one of the adapter's cached views.
                    // Every other cached view has its tag_data cleared.
                    view.setTag(R.id.tag_data, "tagIndexView");
                } else {
                    view.setTag(R.id.tag_data, null);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Forwards to every registered extra callback, in insertion order.
            for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
                callback.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Runs on each scroll frame so pages entering view during a drag are bound before they
            // settle.
            updateVisibleHolders(getVirtualPosition());
        }

        @Override
        public void onPageSelected(int position) {
            for (ViewPager2.OnPageChangeCallback callback : pageCallbacks) {
                callback.onPageSelected(position);
            }
            // A selection stops the pending scroll; delayedRunnable re-arms it later.
            cancelAutoRun();

            // Positions outside bannerList end here after forwarding, with scrolling stopped and
            // currentIndex unchanged.
            if (!NumberUtils2.isValidIndex(position, bannerList)) return;
            setCurrentIndexInternal(position, "onPageSelected");


            //停止其他图片的动画
            adapter.stopAll();
            if (vodAutoPlay) {
                //停止其他视频
                PlayerPool.getInstance().releaseAllPlayers("top banner stop");
            }
            MultiBannerModel bannerModel = bannerList.get(currentIndex);
            if (logCallback != null) {
                logCallback.onBannerSwitched(MultiBannerView.this, bannerModel);
            }

            if (multiBannerCallback != null) {
                multiBannerCallback.onItemSelected(bannerModel);
            }

            //移除所有Runnable
            uiHandler.removeCallbacks(delayedRunnable);
            // The 3500 ms wait applies once after setCurrentBannerIndex picked a new id, and only
            // when ad slots exist; every other selection waits 600 ms.
            if (needReset && lastBannerList != null && !lastBannerList.isEmpty()) {
                needReset = false;
                uiHandler.postDelayed(delayedRunnable, 3500);
            } else {
                uiHandler.postDelayed(delayedRunnable, 600);

            }
        }
    }

    public List<MultiBannerModel> getBannerList() {
        // Returns the field itself, not a copy.
        return bannerList;
    }

    public ViewPager2Banner getCycleViewPager() {
        return viewPager;
    }

    public final void updateContentHeight() {
        // Height is 9/16 of the page width. Example: a 1080 px wide screen where 28 dp is 84 px
        // leaves 996 px; single-page mode gives 996 * 9 / 16 = 560, multi-page mode a 622 px page
        // (996 / 1.6) and 622 * 9 / 16 = 349.
        int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = bannerContent.getLayoutParams();
        boolean isVertical = screenMode == 1;
        if (isVertical) {
            int curWidth = (int) ((windowWidth - DisplayUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP * 2)) / 1.6f);
            layoutParams.height = curWidth * 9 / 16;
        } else {
            layoutParams.height = (windowWidth - DisplayUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP * 2)) * 9 / 16;
        }
        bannerContent.setLayoutParams(layoutParams);
        updateIndicatorLayout();
    }

    public final void updateIndicatorLayout() {
        // Multi-page mode pads both sides of the pager by 30% of the page width so neighbours
        // show, with three offscreen pages; otherwise there is no side padding and one offscreen
        // page. Example: a 996 px inner width gives a 622 px page and 186 px padding. Multi-page
        // mode casts the context to Activity.
        if (viewPager == null) return;
        if (viewPager.getRecyclerView() == null) return;
        boolean isVertical = screenMode == 1;
        if (isVertical) {
            int windowWidth = DisplayUtils.getWindowWidth((Activity) getContext()) - DisplayUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP * 2);
            int curWidth = (int) (windowWidth / 1.6f);

            int margin = DisplayUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP);
            //左右距离为宽度的30%
            int hPadding = (int) (curWidth * INDICATOR_WIDTH_RATIO);
            viewPager.setOffscreenPageLimit(3);
            viewPager.applyPagePadding(hPadding, hPadding, margin);
        } else {
            applySkin();
            viewPager.setOffscreenPageLimit(1);
            int margin = DisplayUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP);
            viewPager.applyPagePadding(0, 0, margin);
        }
    }

    /**
     * Share of the page width used as side padding in multi-page mode.
     */
    public static final float INDICATOR_WIDTH_RATIO = 0.3f;

    public final BaseBannerItemView getBannerItemView(int index) {
        // The index argument is not read: the result is the visible item carrying the tag from
        // bindTagIndexView, or null when the pager, layout manager or a tagged visible item is
        // missing. The tagged view is cast to BaseBannerItemView.
        if (viewPager == null) return null;
        RecyclerView recyclerView = viewPager.getRecyclerView();
        if (recyclerView == null) return null;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return null;

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            int size = lastVisiblePosition - firstVisiblePosition;
            for (int i = 0; i <= size; i++) {
                BaseHolder baseViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + i);
                if (baseViewHolder != null) {
                    Object tagObject = baseViewHolder.itemView.getTag(R.id.tag_data);
                    if (tagObject != null && TextUtils.equals("tagIndexView", tagObject.toString())) {
                        return (BaseBannerItemView) baseViewHolder.itemView;
                    }
                }

            }
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the timer; attaching does not restart it here,
        // onViewAttachedToWindow does.
        cancelAutoRun();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        //当前页面并且可见时，才开始自动滚动
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            cancelAutoRun();
        } else {
            scheduleAutoRun();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        //当前页面并且可见时，才开始自动滚动
        if (visibility != View.VISIBLE) {
            cancelAutoRun();
        }
    }

    public Runnable autoRunRunnable = new Runnable() {
        @Override
        public void run() {
            //先判断页面是否允许滚动
            if (!autoRun) return;
            if (bannerList.size() <= 1) return;
            if (autoRunInterceptor != null && autoRunInterceptor.shouldInterceptAutoRun()) return;
            //当前页面并且可见时，才开始自动滚动
            boolean shown = MultiBannerView.this.isShown();
            if (!shown) return;
            //滚动下一页
            currentIndex = currentIndex + 1;

            // The following delayedRunnable treats the new page as reached without a touch.
            userTouched = false;
            viewPager.next(true);
        }
    };

    /**
     * paused follows onVisibilityChanged2 and blocks both schedule methods; visible follows resume
     * and pause and decides whether unhiding restarts video.
     */
    public boolean paused = false;
    public boolean visible = false;

    @Override
    public void resume() {
        visible = true;
        // While hidden, resume only records visibility and keeps video paused. onVisibilityChanged2
        // starts it later if visible.
        if (paused) {
            pauseVod();
            return;
        }
        startVodPlay();
    }

    @Override
    public void pause() {
        // Records invisibility so a later onVisibilityChanged2(false) does not restart video.
        visible = false;
        pauseVod();
    }

    @Override
    public boolean isPlaying() {
        // Reports whether the current data holds video, not whether a player is running.
        return hasVideo;
    }

    public void scrollNext() {
        // Scrolls at once on the calling thread, subject to autoRunRunnable's checks, then clears
        // settling so finger lifts reschedule again.
        autoRunRunnable.run();
        if (pageListener != null) {
            pageListener.settling = false;
        }
    }

    /**
     * 启动自动滚动
     */
    public final void scheduleAutoRun() {
        // Cancelling first keeps at most one scroll pending; the newest call sets the delay.
        cancelAutoRun();
        //当页面不可见时，不开始轮播
        if (paused) return;
        handler.postDelayed(autoRunRunnable, 3000);
    }

    /**
     * Page chosen by setBannerData for its posted step.
     */
    public int pendingIndex = -1;

    public final void resumeAutoRunIfIdle() {
        // While an item plays, a finger lift must not restart the timer.
        if (pageListener != null && pageListener.settling) {
            return;
        }
        scheduleAutoRun();
    }

    /**
     * 延迟指定时间后自动滚动
     */
    public final void scheduleAutoRunDelayed(int millis) {
        // Example: scheduleAutoRunDelayed(500) right after scheduleAutoRun() leaves only the 500
        // ms run pending.
        cancelAutoRun();
        //当页面不可见时，不开始轮播
        if (paused) return;
        handler.postDelayed(autoRunRunnable, millis);
    }

    /**
     * 停止自动滚动
     */
    public final void cancelAutoRun() {
        // Removes only autoRunRunnable; delayedRunnable on uiHandler and a pending removal on
        // handler remain.
        handler.removeCallbacks(autoRunRunnable);
    }

    public int skinUuid;

    public void setTagSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    @Override
    public void applySkin() {
    }

    @Override
    public int getSkinUuid() {
        return skinUuid;
    }

    @Override
    public int getSkinBlockUuid() {
        return 101;
    }

    @Override
    public void clearListener() {
    }

    @NotNull
    @Override
    public List<TopAdListener.RemovedData> getRemovedData() {
        // Resets the current ad view, then returns each cached ad as RemovedData with its slot
        // config from lastBannerList, or a null config when no slot has that id, and empties the
        // cache; later appendAdData calls must load ads again.
        BaseBannerItemView bannerItemView = getBannerItemView(currentIndex);
        if (bannerItemView != null && bannerItemView instanceof TopAdBannerView) {
            TopAdBannerView topAdBannerView = (TopAdBannerView) bannerItemView;
            topAdBannerView.reset();
        }

        Set<String> viewCache = adDataCache.keySet();
        List<TopAdListener.RemovedData> removedDataList = new ArrayList<>();
        for (String id : viewCache) {
            BaseInfoFlowAdData baseAdData = adDataCache.get(id);
            InfoFlowAdConfig infoFlowAdModel = null;
            for (MultiBannerModel bannerModel : lastBannerList) {
                if (TextUtils.equals(id, bannerModel.getTopOnRequestId())) {
                    infoFlowAdModel = bannerModel.getTopOnRequestConfig();
                    break;
                }
            }
            View adContainer = baseAdData.getAdView();
            removedDataList.add(new RemovedData(infoFlowAdModel, adContainer));
        }
        adDataCache.clear();
        return removedDataList;
    }

    @Override
    public void onScreenChanged(int mCurrentScreenModel, int mToScreenModel) {
        // Setting both fields equal makes the next updateScreenMode take its first branch, which
        // keeps this mode unless the list has fewer than 3 items.
        if (mCurrentScreenModel == mToScreenModel) return;
        this.needLayout = true;

        this.screenMode = mToScreenModel;
        this.lastScreenMode = mToScreenModel;
    }

    public final void updateScreenMode(int size) {
        // Example: after onScreenChanged(0, 1), 2 items drop the mode to 0 and 5 items keep 1.
        // When the fields differ, 3 or more items choose 1 and fewer choose 0, with a relayout
        // requested either way. With both at -1 and 5 items nothing changes.
        if (screenMode == lastScreenMode) {
            if (size < 3) {
                this.screenMode = 0;
                needLayout = true;
            }
        } else {
            //列表数量不少于3时使用多页模式
            if (size >= 3) {
                this.screenMode = 1;
            } else {
                this.screenMode = 0;
            }
            this.needLayout = true;
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void start() {
        // Splices any now-ready ads into the shown list itself and, when some were added,
        // reapplies it through setBannerData.
        appendAdData(bannerList, true);
    }

    /**
     * PlayControl: ListAutoPlayController calls stop when this item takes the list's single play
     * slot ("moduleVodPlay"), as VodBannerThemeView does.
     */
    @Override
    public void stop() {
        // Turns video auto-play on and re-runs page selection through startVodPlay.
        startVodPlay();
    }

    /**
     * PlaybackController, called by the banner items: start4 moves on at once (a video ended),
     * pause2 re-arms the automatic scroll and stop2 cancels it.
     */
    @Override
    public void start4() {
        scrollNext();
    }

    @Override
    public void pause2() {
        startAutoScroll();
    }

    @Override
    public void stop2() {
        stopAutoScroll();
    }

    /**
     * Restarts the 3 s timer, which scheduleAutoRun still holds back while paused.
     */
    public void startAutoScroll() {
        scheduleAutoRun();
    }

    public void stopAutoScroll() {
        cancelAutoRun();
    }

    @Override
    public void onPageResume() {
        startAutoScroll();
    }

    @Override
    public void onPagePause() {
        stopAutoScroll();
    }


    @Override
    public void onVisibilityChanged2(boolean hidden) {
        // Acts only when hidden changes. Hiding stops scrolling and video; showing restarts the
        // timer and, when resume has marked the page visible, video.
        boolean change = hidden != paused;
        this.paused = hidden;
        if (!change) return;
        if (paused) {
            stopAutoScroll();
            pauseVod();
        } else {
            startAutoScroll();
            if (this.visible) {
                startVodPlay();
            }
        }
    }

    @Override
    public void onResumeAnim() {
        startAutoScroll();
    }

    @Override
    public void onPauseAnim() {
        stopAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow() {
        startAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow() {
        stopAutoScroll();
    }

    public final BaseInfoFlowAdData loadAdData(InfoFlowAdConfig infoFlowAdModel) {
        // Returns null when the config is null, its request id is empty or the context is not a
        // FragmentActivity; otherwise asks the activity-scoped view model for the ad, creating the
        // view model on first use.
        if (infoFlowAdModel == null) {
            return null;
        }
        String isShowTopMaxAd = infoFlowAdModel.getSdRequestId2();
        if (TextUtils.isEmpty(isShowTopMaxAd)) {
            return null;
        }
        if (!(getContext() instanceof FragmentActivity)) {
            return null;
        }
        if (adViewModel == null) {
            adViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(InfoFlowAdViewModel.class);
        }
        // The custom config asks for a default background behind vertical ad images and supplies
        // no loading placeholder.
        return adViewModel.getAdDataByRequestId(infoFlowAdModel.getSdRequestId2(), infoFlowAdModel.getSdPageId2(), infoFlowAdModel.getToponAdPosId2(), infoFlowAdModel.getMddPlacementId2(), null, new InfoFlowAdCustomConfigInterface() {
            @Override
            public boolean enableShowDefaultBackgroundForVerticalAdImage() {
                return true;
            }

            @Override
            @Nullable
            public Drawable getLoadingPlaceholderDrawable(@NotNull Context context) {
                return null;
            }
        });
    }

    /**
     * 开始播放视频
     */
    public final void startVodPlay() {
        // Forces global mute on each start, syncs currentIndex with the pager, enables vodAutoPlay
        // and re-runs onPageSelected, so delayedRunnable is posted after 600 ms, or 3500 ms while
        // needReset is pending.
        AppLaunchState.globalMute = true;
        cancelAutoRun();
        setCurrentIndexInternal(viewPager.getCurrentItem(), "moduleVodPlay");
        vodAutoPlay = true;
        if (pageListener != null) {
            pageListener.onPageSelected(currentIndex);
        }
    }

    public final void pauseVod() {
        // vodAutoPlay is cleared before the early returns so a later delayedRunnable does not
        // start video; those returns skip cancelAutoRun when the pager or tagged item is missing.
        uiHandler.removeCallbacks(delayedRunnable);
        //取消播放
        vodAutoPlay = false;
        if (viewPager == null) return;
        BaseBannerItemView baseBannerItemView = getBannerItemView(currentIndex);
        if (baseBannerItemView == null) return;
        if (baseBannerItemView instanceof MultiBannerItemView) {
            MultiBannerItemView multiBannerItemView = (MultiBannerItemView) baseBannerItemView;
            multiBannerItemView.setCanAutoPlayVod(false);
            multiBannerItemView.stopAndShowCover();

        } else if (baseBannerItemView instanceof TopAdBannerView) {
            TopAdBannerView adBannerView = (TopAdBannerView) baseBannerItemView;
            adBannerView.pauseAd();
        } else if (baseBannerItemView instanceof MultiBannerDoubleItemView) {
            MultiBannerDoubleItemView doubleItemView = (MultiBannerDoubleItemView) baseBannerItemView;
            doubleItemView.setCanAutoPlayVod(false);
            doubleItemView.stopAndShowCover();
        }

        cancelAutoRun();

    }

    /**
     * 设置全局静音
     */
    public void setMuted() {
        // The flag is set even with no adapter; the adapter only hears of it when it exists.
        AppLaunchState.globalMute = true;
        if (adapter == null) return;
        adapter.setMute(true);
    }

    public void setTitleContentVisible(boolean visible) {
        if (viewPager == null) return;
        RecyclerView recyclerView = viewPager.getRecyclerView();
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        // Posted so it acts on the holders present after the next layout pass; only holders
        // visible at that moment are changed.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
                    int size = lastVisiblePosition - firstVisiblePosition;
                    for (int i = 0; i <= size; i++) {
                        BaseHolder baseViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition + i);
                        if (baseViewHolder != null && baseViewHolder.itemView instanceof BaseBannerItemView) {
                            ((BaseBannerItemView) baseViewHolder.itemView).setTitleLayoutVisible(visible, true);
                        }
                    }
                }
            }
        });
    }

    public void stopAllAds() {
        if (this.adapter != null) {
            // No-op until createAdapter has run.
            adapter.stopAll();
        }
    }

    public void updateSubscribeStatus(List<MultiBannerModel> bannerModelList) {
        // Copies subscribe status from matching models, compared by getUuid() with ==, into
        // bannerList, then rebinds each attached child of the pager's RecyclerView to its
        // refreshed model. Every child is cast to BaseBannerItemView. Returns early when either
        // list is empty or the adapter or pager is missing.
        if (bannerModelList == null || bannerModelList.isEmpty()) {
            return;
        }
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        for (MultiBannerModel infoFlowAdModel : bannerModelList) {
            for (MultiBannerModel bannerModel : bannerList) {
                if (infoFlowAdModel.getUuid() == bannerModel.getUuid()) {
                    bannerModel.setSubscribeStatus(infoFlowAdModel.getSubscribeStatus());
                    break;
                }
            }
        }
        ViewGroup viewGroup = viewPager.getRecyclerView();
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            BaseBannerItemView baseBannerItemView = (BaseBannerItemView) viewGroup.getChildAt(i);
            if (baseBannerItemView == null) {
                continue;
            }
            if (baseBannerItemView instanceof MultiBannerItemView) {
                MultiBannerItemView itemView = (MultiBannerItemView) baseBannerItemView;
                MultiBannerModel targetBannerModel = itemView.getAdInfoModel();
                for (MultiBannerModel bannerModel : bannerList) {
                    if (targetBannerModel.getUuid() == bannerModel.getUuid()) {
                        baseBannerItemView.bindModel(bannerModel);
                        break;
                    }
                }
            }
            if (baseBannerItemView instanceof MultiBannerDoubleItemView) {
                MultiBannerDoubleItemView doubleItemView = (MultiBannerDoubleItemView) baseBannerItemView;
                MultiBannerModel targetBannerModel = doubleItemView.getBannerModel();
                for (MultiBannerModel bannerModel : bannerList) {
                    if (targetBannerModel != null && targetBannerModel.getUuid() == bannerModel.getUuid()) {
                        baseBannerItemView.bindModel(bannerModel);
                        break;
                    }
                }
            }
        }
    }

    public void refreshItemSubscribe(List<MultiBannerModel> bannerModelList) {
        // Same matching as updateSubscribeStatus, but only MultiBannerItemView children are
        // touched, through bindAppointment instead of a full rebind.
        if (bannerModelList == null || bannerModelList.isEmpty()) {
            return;
        }
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        for (MultiBannerModel infoFlowAdModel : bannerModelList) {
            for (MultiBannerModel bannerModel : bannerList) {
                if (infoFlowAdModel.getUuid() == bannerModel.getUuid()) {
                    bannerModel.setSubscribeStatus(infoFlowAdModel.getSubscribeStatus());
                    break;
                }
            }
        }
        ViewGroup viewGroup = viewPager.getRecyclerView();
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            BaseBannerItemView baseBannerItemView = (BaseBannerItemView) viewGroup.getChildAt(i);
            if (baseBannerItemView != null && baseBannerItemView instanceof MultiBannerItemView) {
                MultiBannerItemView itemView = (MultiBannerItemView) baseBannerItemView;
                MultiBannerModel targetBannerModel = itemView.getAdInfoModel();
                for (MultiBannerModel bannerModel : bannerList) {
                    if (targetBannerModel.getUuid() == bannerModel.getUuid()) {
                        itemView.bindAppointment(bannerModel);
                        break;
                    }
                }
            }
        }
    }
}
