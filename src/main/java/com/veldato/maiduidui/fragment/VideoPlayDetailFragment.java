/*
 * Runs the detail tab of the video play page: a vertical RecyclerView of detail items (episode
 * selection, ad items, info blocks) plus a collapsible menu bar. One VideoPlayDataWrapper is
 * handed to the presenter and the bar-ad controller, and the adapter is built over its data list;
 * the public notify and refresh methods re-read it and rebind. onCreateView runs initView first
 * and then initData, which needs the list, adapter and menu bar that initView sets up. Unless
 * setFirstTab(false) defers it to toInitData, initData wires the presenter and both ad
 * controllers. Episode switches all pass through onEpisodeItemClickCallBack, which drops repeats
 * using EpisodeAdSource and then starts playback and reloads the ads.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.controller.VideoPlayDetailAdController;
import com.veldato.maiduidui.controller.VideoPlayDetailCmccAdController;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;
import com.veldato.maiduidui.view.VideoPlayHeadView;
import com.veldato.maiduidui.view.vod.VodDetailScrollMenuBarView;
import com.veldato.maiduidui.view.vod.VodDetailSelectEpisodesView;
import com.veldato.maiduidui.view.vod.VodTabErrorDataView;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel;

import ad.shortvideo.pendant.SmallBannerAdBean;

import app.callback.OnIndexClickListener;

import theme.ColorResolver;

import app.event2.LoginEvent;
import app.event.PairLabelEvent;

import app.account.VideoPlayDetailPresenter;

import app.util5.DisplayUtils;
import app.util5.EventBusHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class VideoPlayDetailFragment extends BaseFragment implements BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {

    /**
     * Kept so showNoneView can find the ViewStub of the error view later.
     */
    private View rootView;
    private VideoPlayActivity activity;
    public VideoPlayActivityLog activityLog;
    private VideoPlayDetailPresenter controller;
    private VideoPlayDetailAdController adController;
    private VideoPlayDetailCmccAdController cmccAdController;
    /**
     * The same wrapper instance is passed to the adapter (its list), the presenter and the bar-ad
     * controller.
     */
    private final VideoPlayDataWrapper videoPlayDataWrapper = new VideoPlayDataWrapper(0);
    private RecyclerView recyclerView;
    /**
     * Counts scroll-to-top requests from the banner ad's layout changes; initVideoContentModel and
     * loadInfoFlowAd reset it to 0.
     */
    private int isFirstChangeLayoutCount = 0;
    public VideoPlayDetailAdapter videoPlayDetailAdapter;
    private VodDetailScrollMenuBarView menuActionBarView;
    /**
     * Remembers the last episode switch so repeated switch calls can be ignored.
     */
    private final EpisodeAdSource episodeAdSource = new EpisodeAdSource();
    /**
     * Starts true. setFirstTab(false) defers initData until toInitData, and initData sets it back
     * to true. While it is false, onPause and onResume forward nothing.
     */
    private boolean isInitData = true;
    private boolean showNoneView = false;
    /**
     * Inflated from a ViewStub on first need, then reused.
     */
    private VodTabErrorDataView tabErrorDataView;
    /**
     * Stays null until the first initData, so the page-style observer is registered only once per
     * fragment instance.
     */
    private AppVideoPlayDataModel videoPlayDataModel = null;
    private LinearLayoutManager linearLayoutManager;
    /**
     * notifyDataSetChanged either runs this now or posts it 1000 ms later. It is cancelled before
     * each repost, in refreshItemStatus and in onDestroy, so a stale bind never lands after
     * teardown.
     */
    private final Runnable showMenuActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            if (controller != null && videoPlayDataModel != null && menuActionBarView != null) {
                menuActionBarView.bind(videoPlayDataModel.getVodPageStyle(), controller.getVideoContentModel());
                menuActionBarView.updateVisibility();
            }
        }
    };

    public static VideoPlayDetailFragment newInstance() {
        return new VideoPlayDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VideoPlayActivity; any other host throws ClassCastException here.
        activity = (VideoPlayActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_play, container, false);
        initView(rootView);
        // A tab deferred with setFirstTab(false) inflates its views now but waits for toInitData
        // before wiring controllers.
        if (isInitData) {
            initData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        if (adController != null) {
            adController.onDestroy();
        }
        if (cmccAdController != null) {
            cmccAdController.onDestroy();
        }
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.handlerOnDestroy(linearLayoutManager, recyclerView);
        }
        if (recyclerView != null) {
            recyclerView.removeCallbacks(showMenuActionBarRunnable);
        }
        EventBusHelper.unregister(this);
    }

    private void initData() {
        // Before onAttach the host is unknown, so nothing is wired and isInitData keeps its value.
        if (activity == null) {
            return;
        }
        isInitData = true;
        controller = new VideoPlayDetailPresenter(activity, this, videoPlayDataWrapper);
        // The ad controller takes the list, adapter and layout manager, so initView must already
        // have run.
        adController = new VideoPlayDetailAdController(activity, recyclerView, videoPlayDetailAdapter, linearLayoutManager, videoPlayDataWrapper);
        cmccAdController = new VideoPlayDetailCmccAdController(activity, this);
        videoPlayDetailAdapter.setOnVideoPlayDetailListener(controller.adapterListener);
        adController.onCreate(null);
        // Starts with ad playback disabled. pageShow at the end then sets page visibility.
        adController.setPlayEnabled(false);
        controller.onCreate(null);
        cmccAdController.onCreate(null);
        videoPlayDetailAdapter.setOnCmccAdItemClickListener(cmccAdController);
        menuActionBarView.setListener(controller.menuBarListener);
        // The observer re-applies the page style with posting on each new value. The direct call
        // applies the current style once, without posting.
        if (videoPlayDataModel == null) {
            videoPlayDataModel = AppVideoPlayDataModel.Companion.getInstance(activity);
            videoPlayDataModel.fetchEnableForVodPageStyle().observe(getViewLifecycleOwner(), bean -> applyVodPageStyle(true));
            applyVodPageStyle(false);
        }
        // Applies an empty-state request made through setShowNoneView before data was wired.
        if (showNoneView) {
            showNoneView();
        }
        pageShow();
    }

    private void initView(View inflate) {
        activityLog = new VideoPlayActivityLog(activity);
        recyclerView = inflate.findViewById(R.id.detail_recyclerview);
        // With no item animator, item changes and payload rebinds take effect without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setFocusable(false);
        menuActionBarView = inflate.findViewById(R.id.menu_action_bar_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        videoPlayDetailAdapter = new VideoPlayDetailAdapter(activity, videoPlayDataWrapper.getVideoPlayDataList(), activityLog);
        // Promotion config is set only when the host already holds vod data; initVideoContentModel
        // sets it again when content arrives.
        if (activity != null && activity.getVodData() != null) {
            videoPlayDetailAdapter.configPromotionEpisodeNumConfigItem(activity.getVodData().findPromotionItem());
        }
        videoPlayDetailAdapter.setOnEpisodeItemClickListener(this);
        videoPlayDetailAdapter.setHandlerSpanClickListener(activity.handlerSpanClickListener);
        videoPlayDetailAdapter.setEpisodeListInnerAdViewProvider(activity.episodeListAdUiCase);
        // Item views of type 4001 that are info-flow ad views get the banner and ad-state
        // listeners while attached. Detaching clears them again, so views sitting in the recycled
        // pool hold no callbacks into this fragment.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull @NotNull View view) {
                if (getItemType(view) == 4001 && view instanceof InfoFlowAdComprehensiveView2) {
                    InfoFlowAdComprehensiveView2 instance = (InfoFlowAdComprehensiveView2) view;
                    instance.setLayoutChangeListener(vodFlowBannerLayoutChangeListener);
                    instance.setOnInfoFlowAdStateListener(onInfoFlowAdStateListener);
                }
            }

            // Returns -1 for views without the type tag, so untagged views never match 4001.
            private int getItemType(View itemView) {
                Object tag = itemView.getTag(com.veldato.maiduidui.common.R.id.tag_item_type);
                if (tag == null) {
                    return -1;
                }
                return (int) itemView.getTag(com.veldato.maiduidui.common.R.id.tag_item_type);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull @NotNull View view) {
                if (getItemType(view) == 4001 && view instanceof InfoFlowAdComprehensiveView2) {
                    InfoFlowAdComprehensiveView2 instance = (InfoFlowAdComprehensiveView2) view;
                    instance.setLayoutChangeListener(null);
                    instance.setOnInfoFlowAdStateListener(null);
                }
            }
        });
        // Adds 60 dp of bottom space under the last adapter item only. For example, with 10 items,
        // position 9 gets the offset and positions 0–8 get none. With no adapter attached yet,
        // offsets are left unchanged.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (null == adapter) {
                    return;
                }
                if (recyclerView.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                    outRect.set(0, 0, 0, DisplayUtils.dpToPxCompat(getContext(), 60f));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        // Registered here but unregistered only in onDestroy, so events keep arriving while the
        // view is torn down and rebuilt.
        EventBusHelper.register(this);
        // On every scroll, reports the visible items and forwards the deltas to the tab background
        // and the menu bar.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                saveItemShowLog();
                if (activity != null && activity.tabBgUiCase != null) {
                    activity.tabBgUiCase.onContentScrolled(recyclerView, dx, dy);
                }
                if (menuActionBarView != null) {
                    menuActionBarView.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Each banner layout change posts a scroll back to the top, but only while the counter is 0 to
     * 3. That allows four scrolls per reset; at 4 the call returns at once.
     */
    private OnIndexClickListener vodFlowBannerLayoutChangeListener = new OnIndexClickListener() {
        @Override
        public void onIndexClick(int position) {
            if (isFirstChangeLayoutCount > 3) {
                return;
            }
            isFirstChangeLayoutCount++;
            // Posted, so the scroll runs after the current layout pass instead of during it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    if (null != activity && activity.tabBgUiCase != null) {
                        activity.tabBgUiCase.resetBgPosition();
                    }
                }
            });
        }
    };

    public void handlerRelationVodTopOnAd() {

    }

    /**
     * Only onAdSwitched acts: it passes the newly shown video and episode to the bar-ad
     * controller.
     */
    private InfoFlowAdComprehensiveView2.InfoFlowAdStateListener onInfoFlowAdStateListener = new InfoFlowAdComprehensiveView2.InfoFlowAdStateListener() {
        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdDismissed() {

        }

        @Override
        public void onAdSwitched(@NonNull String videoId, @NonNull String episodePid) {
            adController.updateVodPlaySource(videoId, episodePid);
        }
    };

    private void saveItemShowLog() {
        if (videoPlayDataWrapper == null || activity == null) {
            return;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // The layout manager returns -1 when nothing is laid out, for example before the adapter
        // is attached; no report is made then.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        List<VideoPlayDetailInfo> videoPlayDataList = videoPlayDataWrapper.getVideoPlayDataList();
        if (videoPlayDataList == null || videoPlayDataList.size() <= 0) {
            return;
        }
        // Reports the whole visible range inclusive of both ends, keyed by the host's current vod
        // id.
        activityLog.reportItemsShow(videoPlayDataList, firstVisibleItemPosition, lastVisibleItemPosition, activity.getVodUuid(), null);
    }

    @Override
    public void onEpisodeItemClick(VideoEpisode episodeBean) {
        activity.onEpisodeItemClick(episodeBean);
    }

    public void onEpisodeItemClickCallBack(String videoUUID, int selectionNo) {
        // Default scene: adScene 0 and no short-video key.
        onEpisodeItemClickCallBack(videoUUID, selectionNo, 0, null);
    }

    public void onEpisodeItemClickCallBack(VodDetailTabViewModel.SelectEpisodeBean m) {
        onEpisodeItemClickCallBack(m.getVodUuidValue(), m.getCurrentEpisodeNumValue(), m.getAdSceneValue(), m.getShortVodKeyValue());
    }

    /**
     * 切换剧集统一调用
     *
     * @param adScene     广告拉取场景 0:默认，1：短剧
     * @param shortVodKey 短剧唯一id,adScene=1时生效
     */
    private void onEpisodeItemClickCallBack(String videoUUID, int selectionNo, int adScene, String shortVodKey) {
        // Returns when nothing changed. In scene 1 only the key is compared: a call with key "a"
        // after another call with key "a" is skipped even if the video id differs.
        if (episodeAdSource.isSameSource(videoUUID, selectionNo, adScene, shortVodKey)) {
            return;
        }
        // Only a default-scene switch to a new video re-enables bar ads and expands a visible menu
        // bar. Scene-1 switches never update the stored video id, so they are compared against the
        // last default-scene video.
        if (adScene == 0 && episodeAdSource.isDifferentVideo(videoUUID)) {
            if (adController != null) {
                adController.setBarAdEnabled(true);
            }
            if (menuActionBarView != null && menuActionBarView.isMenuBarVisible()) {
                menuActionBarView.expand();
            }
        }
        // Stored before isSwitching is read, so the check sees this call's scene. In scene 1 the
        // episode list is not refreshed.
        episodeAdSource.update(videoUUID, selectionNo, adScene, shortVodKey);
        if (!episodeAdSource.isSwitching()) {
            refreshSelectEpisodeList();
        }
        if (cmccAdController != null) {
            cmccAdController.setVodInfo(videoUUID, selectionNo);
        }
        if (adController != null) {
            adController.startPlayback(videoUUID, selectionNo);
            // Ads reload unless bar ads are disabled and the controller is in single-request mode
            // at the same time.
            if (adController.getBarAdEnabled()) {
                loadInfoFlowAd();
            } else if (!adController.isSingleRequestMode()) {
                loadInfoFlowAd();
            }
        }
    }

    private void refreshSelectEpisodeList() {
        if (linearLayoutManager == null || recyclerView == null) {
            return;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        // Walks the visible range by adapter position. For example, first 2 and last 5 give
        // visibleChild 3, and i from 0 to 3 covers positions 2 to 5.
        int visibleChild = lastVisibleItemPosition - firstVisibleItemPosition;
        for (int i = 0; i <= visibleChild; i++) {
            int position = firstVisibleItemPosition + i;
            // The child is only tested for null; the holder is found by adapter position.
            View childAt = linearLayoutManager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                continue;
            }
            // item type 3: episode selection list
            if (holder.getItemViewType() == 3) {
                RecyclerView lv = (RecyclerView) holder.getView(R.id.episodes_recyclerview);
                if (lv != null && lv.getAdapter() != null) {
                    // Rebinds the nested episode list in full, so the selected-episode state
                    // follows the new switch.
                    lv.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Delivered on the main thread; after a login, vod info is reloaded with the flag set and the
     * ad is preloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        if (controller != null) {
            controller.loadVodInfo(true);
        }
        if (cmccAdController != null) {
            cmccAdController.preloadAd();
        }
    }

    public void updatePlayBarAdModel(VideoPlayDetailInfo info) {
        if (controller != null) {
            controller.updatePlayBarAd(info);
        }
    }

    /**
     * Passing a payload lets the adapter do a partial rebind of that one position.
     */
    public void notifyDataSetChanged(int position, @Nullable Object payload) {
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.notifyItemChanged(position, payload);
        }
    }

    public void updateSmallBanner(List<SmallBannerAdBean> smallBannerAdBeans) {
        if (controller != null) {
            controller.updateSmallBanner(smallBannerAdBeans);
        }
        // The ad is preloaded only for a non-empty list; isEmpty is called on the list directly,
        // so it must not be null.
        if (cmccAdController != null && !smallBannerAdBeans.isEmpty()) {
            cmccAdController.preloadAd();
        }
    }

    public void insertSmallBanner(SmallBannerAdBean smallBannerAdBean, int position) {
        if (controller != null) {
            controller.addSmallBanner(smallBannerAdBean, position);
        }
    }

    public void removeSmallBanner(SmallBannerAdBean smallBannerAdBean) {
        if (controller != null) {
            controller.removeSmallBanner(smallBannerAdBean);
        }
    }

    public void refreshCollectionStatus() {
        if (controller != null) {
            controller.refreshVideoStatus();
        }
    }

    public boolean refreshItemStatus() {
        if (recyclerView == null) {
            return false;
        }
        if (menuActionBarView != null) {
            // When the menu bar is hidden, a pending delayed bind is cancelled and the bind runs
            // at once.
            if (!menuActionBarView.isMenuBarVisible()) {
                recyclerView.removeCallbacks(showMenuActionBarRunnable);
                showMenuActionBarRunnable.run();
            }
            menuActionBarView.refreshCollection();
        }
        // The first item of type 4003 is rebound with its own index as payload. Index 0 is
        // skipped, and so is -1 when no such item exists. The method returns false on every path.
        int typePositionIndex = videoPlayDataWrapper.findFirstIndexByType(4003);
        if (typePositionIndex > 0) {
            notifyDataSetChanged(typePositionIndex, Integer.valueOf(typePositionIndex));
        }
        return false;
    }

    public void updateVideoEpisodeSubjectModel(List<AdvertModel.AdvertsItemModel> result, String title, String subId) {
        if (controller != null) {
            controller.updateEpisodeSubject(result, title, subId);
        }
    }

    public void updateVideoEpisodeModels(List<VideoEpisode> episodeList) {
        if (controller != null) {
            controller.updateVideoEpisodes(episodeList);
        }
    }

    public void initVideoContentModel(VideoContentModel model) {
        // New content resets the counter, so the banner can again pull the list to the top up to
        // four times.
        isFirstChangeLayoutCount = 0;
        if (controller != null) {
            controller.setVideoContent(model);
        }
        if (activity != null && activity.getVodData() != null) {
            videoPlayDetailAdapter.configPromotionEpisodeNumConfigItem(activity.getVodData().findPromotionItem());
        }
    }

    public void updateVideoStar(List<VideoStarModel> starModelList) {
        if (controller != null) {
            controller.updateVideoStars(starModelList);
        }
    }

    public void updateVodRecommendHotTips(VodRecommendHotTipsModel topicsModel) {
        // The top-list show is reported only for a non-null model, but the presenter receives the
        // model even when it is null.
        if (activity != null && activityLog != null && topicsModel != null) {
            activityLog.reportTopListEnterShow(activity.getVodUuid(), topicsModel);
        }
        if (controller != null) {
            controller.updateRecommendHotTips(topicsModel);
        }
    }

    /**
     * Scrolls the nested episode strip to an episode index, not the outer list. Nothing happens
     * while the episodes item is off screen and has no holder.
     */
    public void smoothScrollToPosition(int index) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        if (videoPlayDetailAdapter != null) {
            int videoEpisodeItemIndex = videoPlayDetailAdapter.getVideoEpisodeItemIndex();
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(videoEpisodeItemIndex);
            if (holder == null) {
                return;
            }
            View view = holder.itemView;
            if (view instanceof VodDetailSelectEpisodesView) {
                ((VodDetailSelectEpisodesView) view).scrollToEpisode(index);
            }
        }
    }

    public void pageShow() {
        if (adController != null) {
            // Ads count as visible only while the host's view pager shows page 0.
            adController.setPageVisible(activity.getViewPagerCurrentItem() == 0);
        }
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.onPageShowOrHide(linearLayoutManager, recyclerView, true);
        }
    }

    public void pageHide() {
        if (adController != null) {
            adController.pauseAds(activity.getViewPagerCurrentItem() == 0);
        }
        if (controller != null) {
            // Visible ad plays are reported before the adapter is told the page is hidden.
            controller.reportVisibleAdPlay(videoPlayDetailAdapter, recyclerView, linearLayoutManager);
        }
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.onPageShowOrHide(linearLayoutManager, recyclerView, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitData) {
            pageHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitData) {
            pageShow();
        }
    }

    public void refreshAbTest() {
        if (adController != null) {
            adController.resetAdViewModel();
            // After reset, ads are not reloaded when the bar pid equals the vod-detail bar pid.
            // With no controller, loadInfoFlowAd only uploads the sensor group.
            if (TextUtils.equals(adController.getBarPid(), adController.getVodDetailBarAdPid())) {
                return;
            }
        }
        loadInfoFlowAd();
    }

    public void loadInfoFlowAd() {
        // The sensor group is uploaded on every call, before any ad request.
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_VIDEO_BAR_AD_GROUP_CONFIG", "drama_detail_page");
        if (adController != null) {
            adController.loadBarAd();
            adController.loadEpisodeAd();
            if (videoPlayDetailAdapter != null) {
                isFirstChangeLayoutCount = 0;
            }
        }
    }

    public void notifyDataSetChanged(int index) {
        // Negative indexes, such as a not-found lookup, are ignored.
        if (videoPlayDetailAdapter != null && index >= 0) {
            videoPlayDetailAdapter.notifyItemChanged(index);
        }
    }

    public void notifyDataSetChanged() {
        if (videoPlayDetailAdapter != null && recyclerView != null) {
            // The adapter is attached only on the first full refresh. Until then the decoration
            // does nothing and visible-position lookups return -1.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(videoPlayDetailAdapter);
            }
            if (controller != null) {
                videoPlayDetailAdapter.setVodData(controller.getServiceInfoModel(), controller.getVideoContentModel());
            }
            if (videoPlayDataModel != null) {
                videoPlayDetailAdapter.configVodPageStyle(videoPlayDataModel.getVodPageStyle());
            }
            // The wrapper is refreshed before notifying, so the adapter binds the current list.
            videoPlayDataWrapper.refresh();
            videoPlayDetailAdapter.notifyDataSetChanged();
            showNoneView();
            recyclerView.removeCallbacks(showMenuActionBarRunnable);
            // When the user is logged in and the collection check has not run yet, the menu bar is
            // bound after 1000 ms; otherwise it is bound right away.
            if (!hasCheckCollection() && UserSession.isLoggedIn()) {
                recyclerView.postDelayed(showMenuActionBarRunnable, 1000);
            } else {
                showMenuActionBarRunnable.run();
            }
        }
    }

    public int findEpisodesListTopItemHeight() {
        if (videoPlayDetailAdapter != null) {
            return videoPlayDetailAdapter.findEpisodesListTopItemHeight(linearLayoutManager, recyclerView);
        }
        // -1 means no adapter exists yet.
        return -1;
    }

    public void setFirstTab(boolean isFirstTab) {
        // Takes effect only if called before onCreateView, because that is where isInitData is
        // read.
        this.isInitData = isFirstTab;
    }

    public void notifyDataSetChangedByType(int type) {
        if (videoPlayDetailAdapter == null) {
            return;
        }
        // Updates only the first item of the given type; -1 (not found) is skipped.
        int typePositionIndex = videoPlayDetailAdapter.findFirstItemIndexByType(type);
        if (typePositionIndex >= 0) {
            videoPlayDetailAdapter.notifyItemChanged(typePositionIndex);
        }
    }

    /**
     * Delivered on the main thread; the follow state is passed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {
        if (controller != null) {
            controller.updateFollowStatus(event);
        }
    }

    public void toInitData() {
        // Runs initData at most once after a deferral, because initData sets isInitData to true.
        if (!isInitData) {
            initData();
        }
    }

    public void refreshListLazy() {
        // A refresh is requested only once the adapter exists, and needs the presenter as well.
        if (videoPlayDetailAdapter != null) {
            if (controller != null) {
                controller.requestRefresh();
            }
        }
    }

    public void setShowNoneView(boolean showNoneView) {
        this.showNoneView = showNoneView;
    }

    private void showNoneView() {
        if (controller == null || rootView == null) {
            return;
        }
        if (controller.hasVideoContent()) {
            if (tabErrorDataView != null && tabErrorDataView.getVisibility() == View.VISIBLE) {
                tabErrorDataView.setVisibility(View.GONE);
            }
        } else {
            // ViewStub.inflate may run only once per stub. Keeping the inflated view in
            // tabErrorDataView makes every later call reuse it.
            if (tabErrorDataView == null) {
                ViewStub viewStub = rootView.findViewById(R.id.stub_view_tab_data_error);
                tabErrorDataView = (VodTabErrorDataView) viewStub.inflate();
            }
            if (tabErrorDataView != null) {
                tabErrorDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyVodPageStyle(boolean withPost) {
        // Skips the call until data is wired, and also while the host is finishing or destroyed.
        if (videoPlayDataModel == null || recyclerView == null || controller == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int resCount = activity.getDownStyleResCount();
        // If the host has down-style resources and the network background has not loaded yet, the
        // refresh waits 500 ms. For example, with resCount 2 and no background, it takes the
        // delayed path and resets the last refresh time if the background is still missing, then
        // refreshes without posting.
        if (resCount > 0 && !isLoadNetBgSuccess()) {
            recyclerView.postDelayed(() -> {
                if (!isLoadNetBgSuccess()) {
                    controller.resetLastRefreshTime();
                }
                controller.refreshByFlag(false);
            }, 500);
        } else {
            controller.refreshByFlag(withPost);
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (recyclerView != null && videoPlayDetailAdapter != null) {
            // Posted, and the adapter is checked again inside, because it is read when the post
            // runs, not when it is queued.
            recyclerView.post(() -> {
                if (videoPlayDetailAdapter != null) {
                    videoPlayDetailAdapter.configNightStyle(ColorResolver.isNightMode(context));
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The page style depends on configuration, so it is re-applied without posting.
        applyVodPageStyle(false);
    }

    public void onOffsetChanged(VideoPlayHeadView headView, int offset) {
        if (menuActionBarView != null) {
            menuActionBarView.applyHeadOffset(headView, offset);
        }
    }

    private boolean hasCheckCollection() {
        if (activity != null && activity.collectionController != null) {
            return activity.collectionController.isCheckCollection();
        }
        // Without a collection controller the check counts as not done.
        return false;
    }

    private boolean isLoadNetBgSuccess() {
        if (activity == null || activity.tabBgUiCase == null) {
            return false;
        }
        return activity.tabBgUiCase.getBgLoaded();
    }

    /**
     * Holds the last switch: video id, episode index, scene type (0 default, 1 short video) and
     * short-video key. The initial state is null id and index -1, so a first default-scene call
     * with a null id and index -1 counts as the same source and is skipped.
     */
    public static class EpisodeAdSource {
        public String videoId;
        public String episodeTag;
        public int episodeIndex = -1;
        public int updateType = 0;

        public boolean isSameSource(String videoId, int episodeIndex, int updateType, String episodeTag) {
            // short-video scene is identified by its key only
            if (updateType == 1) {
                return TextUtils.equals(episodeTag, this.episodeTag);
            }
            return TextUtils.equals(videoId, this.videoId) && episodeIndex == this.episodeIndex;
        }

        public void update(String videoId, int episodeIndex, int updateType, String episodeTag) {
            // Only default-scene updates change videoId. Index, type and key are overwritten on
            // every update.
            if (updateType == 0) {
                this.videoId = videoId;
            }
            this.episodeIndex = episodeIndex;
            this.updateType = updateType;
            this.episodeTag = episodeTag;
        }

        /**
         * True when the last stored update was in the short-video scene.
         */
        public boolean isSwitching() {
            return updateType == 1;
        }

        public boolean isDifferentVideo(String videoUUID) {
            return !TextUtils.equals(videoUUID, videoId);
        }
    }

}
