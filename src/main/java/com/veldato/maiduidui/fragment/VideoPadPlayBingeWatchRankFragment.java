/*
 * Shows a binge-watch rank list inside the pad video-play screen, together with one info-flow ad
 * entry. onViewCreated runs initView (list, adapter, list player), then initData (ad view model
 * from the host activity), then initTopOnAd, which builds the ad config and controller, appends
 * the ad entry and posts message 100. The main-thread handler then calls requestLoadAd until the
 * list has a measured width. notifyRankChange rebuilds the rank entries in adapterDataList, the
 * list the adapter was built with. onDestroy destroys the ad requests and the ad controller and
 * releases the list player.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.account.InfoFlowAdController;
import app.common.DebugLog2;
import app.common.VideoListPlayer;
import app.util5.DisplayUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.adapter.VideoPadPlayBingeWatchRankAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.bean.BaseBingeWatchRankItemBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankAdBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankItemBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankTitleBean;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPadPlayBingeWatchRankFragment extends BaseFragment {
    /**
     * Message code for loading the ad; handleMessage compares against the literal 100, so both
     * must stay equal.
     */
    public static final int WHAT_LOAD_AD = 100;
    @NotNull
    public static final FragmentFactory Companion = new FragmentFactory();
    /**
     * Backing data for the adapter created in initView. It holds rank entries and the ad entry,
     * and each change here is followed by notifyDataSetChanged.
     */
    @NotNull
    private List<BaseBingeWatchRankItemBean> adapterDataList = new ArrayList();
    @Nullable
    private InfoFlowAdAutoShowController adAutoShowController;
    /**
     * Set once in initTopOnAd. Stays null when the ad ids are missing, which turns requestLoadAd
     * and the ad cleanup in onDestroy into no-ops.
     */
    @Nullable
    private InfoFlowAdConfig adConfig;
    @Nullable
    private VideoPadPlayBingeWatchRankAdapter adapter;
    @Nullable
    private VideoPlayActivityLog activityLog;
    /**
     * Passed to the adapter. Stays "-1" until setVideoPlayActivity supplies the host's video uuid.
     */
    @NotNull
    private String vodUuid = "-1";
    @Nullable
    private VideoPadPlayActivity hostActivity;
    @Nullable
    private InfoFlowAdViewModel infoFlowAdViewModel;
    @Nullable
    private VideoPlayLikeAdModel model;
    @Nullable
    private VideoListPlayer moduleListPlayUtil;
    @Nullable
    private RecyclerView vRefreshView;
    @Nullable
    private SmartRefreshLayout vRefreshLayout;
    /**
     * Becomes the fragment's hashCode as a string in initTopOnAd and is handed to the ad
     * controller as its page tag.
     */
    @NotNull
    private String tagPageId = "";
    /**
     * Runs on the main looper and drives the retry loop of requestLoadAd.
     */
    @NotNull
    private FragmentHandler uiHandle = new FragmentHandler(this);
    @NotNull
    private final VideoPadPlayBingeWatchRankAdapter.OnItemClickListener itemClickListener = new VideoPadPlayBingeWatchRankAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int i, @NotNull String uuid, @NotNull String rcmdId) {
            BaseVideoPlayActivity activity;
            activity = VideoPadPlayBingeWatchRankFragment.this.hostActivity;
            if (activity == null) {
                return;
            }
            BaseVideoPlayActivity.startIntent(activity, uuid, 0, 0, false, false, rcmdId);
            activity.finish();
        }
    };

    /**
     * Only the load-ad code is acted on; any other message is ignored.
     */
    private final void handleMessage(Message message) {
        if (message.what != 100) {
            return;
        }
        requestLoadAd();
    }

    /**
     * Needs the view model from initData and the list and player from initView; if any is null it
     * returns silently and no ad is set up.
     */
    private final void initTopOnAd() {
        InfoFlowAdViewModel infoFlowAdViewModel = this.infoFlowAdViewModel;
        if (infoFlowAdViewModel == null) {
            return;
        }
        RecyclerView recyclerView = this.vRefreshView;
        if (recyclerView == null) {
            return;
        }
        VideoListPlayer videoListPlayer = this.moduleListPlayUtil;
        if (videoListPlayer == null) {
            return;
        }
        String vodDetailBarMddId = infoFlowAdViewModel.getVodDetailBarMddId();
        if (vodDetailBarMddId == null) {
            vodDetailBarMddId = "";
        }
        String vodDetailBarAdPid = infoFlowAdViewModel.getVodDetailBarAdPid();
        if (vodDetailBarAdPid == null) {
            vodDetailBarAdPid = "";
        }
        Integer vodDetailBarAdSource = infoFlowAdViewModel.getVodDetailBarAdSource();
        Integer videoPlayerBarAdMode = infoFlowAdViewModel.getVideoPlayerBarAdMode();
        // A null ad mode falls back to 1.
        int intValue = videoPlayerBarAdMode == null ? 1 : videoPlayerBarAdMode.intValue();
        // A missing placement id, ad position id or ad source means no ad. The method logs and
        // returns before any controller or ad entry is created.
        if (TextUtils.isEmpty(vodDetailBarMddId) || TextUtils.isEmpty(vodDetailBarAdPid) || vodDetailBarAdSource == null) {
            String str = "SearchFragment";
            DebugLog2.printMessage(str, "initTopOnAd mddAdId is empty or adTopOnPosId is empty");
            return;
        }
        InfoFlowAdAutoShowController infoFlowAdAutoShowController = this.adAutoShowController;
        // On the first call there is no controller yet, so the page id stays "-1"; a later call
        // would reuse the old controller's tag.
        String configPageId = "-1";
        if (infoFlowAdAutoShowController != null) {
            configPageId = infoFlowAdAutoShowController.getTagPageId();
            if (configPageId == null) {
                configPageId = "-1";
            }
        }
        // The request id joins placement id, position id and the current time in ms. For example,
        // "m1", "p2" and 123 give "m1-p2-123", so each call yields a fresh id.
        InfoFlowAdConfig infoFlowAdConfig = new InfoFlowAdConfig(vodDetailBarMddId, vodDetailBarAdPid, vodDetailBarMddId + "-" + vodDetailBarAdPid + "-" + System.currentTimeMillis(), configPageId, false, "-1", "1", "-1", "1", -1, infoFlowAdViewModel.getVodDetailBarSensorsData());
        this.adConfig = infoFlowAdConfig;
        this.tagPageId = String.valueOf(hashCode());
        // The provider wraps the same config object that is stored in adConfig and placed in the
        // ad entry, so logging, loading and cleanup all see one request.
        InfoFlowAdAutoShowController infoFlowAdAutoShowController2 = new InfoFlowAdAutoShowController(infoFlowAdViewModel, recyclerView, videoListPlayer, new BingeWatchAdConfigProvider(infoFlowAdConfig), this.tagPageId);
        infoFlowAdAutoShowController2.getAdConfigManager().setLogPageId("drama_detail_page");
        infoFlowAdAutoShowController2.getAdConfigManager().setChannelId("-1");
        infoFlowAdAutoShowController2.initAd(getActivity(), infoFlowAdViewModel.getVodDetailBarMddUuid(), infoFlowAdConfig.getMddPlacementId2(), infoFlowAdConfig.getToponAdPosId2(), false, intValue, vodDetailBarAdSource.intValue());
        this.adAutoShowController = infoFlowAdAutoShowController2;
        // The ad entry is appended after whatever rank entries already exist, then the list is
        // redrawn.
        this.adapterDataList.add(new BingeWatchRankAdBean(infoFlowAdConfig));
        VideoPadPlayBingeWatchRankAdapter videoPadPlayBingeWatchRankAdapter = this.adapter;
        if (videoPadPlayBingeWatchRankAdapter != null) {
            videoPadPlayBingeWatchRankAdapter.notifyDataSetChanged();
        }
        // Loading is deferred to the handler because the list may not be measured yet;
        // requestLoadAd checks its width.
        this.uiHandle.sendEmptyMessage(100);
    }

    /**
     * Without a host activity nothing is built, and initTopOnAd later returns early because the
     * list and player are null.
     */
    private final void initView(View view) {
        VideoPadPlayActivity videoPadPlayActivity = this.hostActivity;
        if (videoPadPlayActivity == null) {
            return;
        }
        this.vRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.vRefreshLayout);
        this.vRefreshView = (RecyclerView) view.findViewById(R.id.vRefreshView);
        SmartRefreshLayout smartRefreshLayout = this.vRefreshLayout;
        if (smartRefreshLayout != null) {
            // Pull-to-refresh and load-more are switched off; only over-scroll drag stays on.
            smartRefreshLayout.setEnableRefresh(false);
        }
        SmartRefreshLayout smartRefreshLayout2 = this.vRefreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setEnableLoadMore(false);
        }
        SmartRefreshLayout smartRefreshLayout3 = this.vRefreshLayout;
        if (smartRefreshLayout3 != null) {
            smartRefreshLayout3.setEnableOverScrollDrag(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = this.vRefreshView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // The adapter gets the current log and vodUuid. A later setVideoPlayActivity pushes a new
        // uuid through setVodUuid, but a later log is not passed on.
        VideoPadPlayBingeWatchRankAdapter videoPadPlayBingeWatchRankAdapter = new VideoPadPlayBingeWatchRankAdapter(videoPadPlayActivity, this.adapterDataList, this.activityLog, this.vodUuid);
        this.adapter = videoPadPlayBingeWatchRankAdapter;
        videoPadPlayBingeWatchRankAdapter.setOnItemClickListener(this.itemClickListener);
        RecyclerView recyclerView2 = this.vRefreshView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(videoPadPlayBingeWatchRankAdapter);
        }
        VideoPlayLikeAdModel videoPlayLikeAdModel = this.model;
        // A rank model delivered before the view existed is applied now, since notifyRankChange
        // could not reach an adapter then.
        if (videoPlayLikeAdModel != null) {
            notifyRankChange(videoPlayLikeAdModel);
        }
        // Created after the adapter is set, because it takes the list, adapter and layout manager.
        // initTopOnAd needs it to be non-null.
        this.moduleListPlayUtil = new VideoListPlayer(this.vRefreshView, this.adapter, linearLayoutManager);
    }

    /**
     * Loads the ad at the list's measured width. A zero width means the list is not laid out yet.
     */
    private final void requestLoadAd() {
        RecyclerView recyclerView = this.vRefreshView;
        if (recyclerView == null) {
            return;
        }
        InfoFlowAdConfig infoFlowAdConfig = this.adConfig;
        if (infoFlowAdConfig == null) {
            return;
        }
        if (recyclerView.getMeasuredWidth() > 0) {
            InfoFlowAdAutoShowController infoFlowAdAutoShowController = this.adAutoShowController;
            if (infoFlowAdAutoShowController == null) {
                return;
            }
            infoFlowAdAutoShowController.loadAd(infoFlowAdConfig, recyclerView.getMeasuredWidth(), 0);
            return;
        }
        // Not laid out yet; retry until the list has a width
        this.uiHandle.sendEmptyMessage(100);
    }

    /**
     * Takes the view model scoped to the host activity, so every fragment of that activity shares
     * the same ad state.
     */
    public final void initData() {
        VideoPadPlayActivity videoPadPlayActivity = this.hostActivity;
        if (videoPadPlayActivity == null) {
            return;
        }
        this.infoFlowAdViewModel = ViewModelProviders.of(videoPadPlayActivity).get(InfoFlowAdViewModel.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_video_pad_play_binge_watch_rank, viewGroup, false);
    }

    /**
     * The model is kept so initView can replay it if the view does not exist yet. A non-null but
     * empty list returns early and keeps the current entries. A null list still clears the rank
     * entries and leaves only the title.
     */
    public final void notifyRankChange(@NotNull VideoPlayLikeAdModel model) {
        this.model = model;
        List<VideoPlayLikeAdModel.BingeWatch> bingeWatchList = model.getBingeWatchList();
        if (bingeWatchList != null && bingeWatchList.isEmpty()) {
            return;
        }
        // Removes entries of item types 1 and 2, so a repeated call does not duplicate the rank.
        // Entries of other types stay in place.
        Iterator<BaseBingeWatchRankItemBean> iterator = this.adapterDataList.iterator();
        while (iterator.hasNext()) {
            int itemType = iterator.next().getItemType();
            if (itemType == 2 || itemType == 1) {
                iterator.remove();
            }
        }
        this.adapterDataList.add(new BingeWatchRankTitleBean("大家都在看", DisplayUtils.dpToPxCompat(context, 20.0f)));
        List<VideoPlayLikeAdModel.BingeWatch> bingeWatchList2 = model.getBingeWatchList();
        // Null text fields of each rank item become empty strings; the numeric counts are passed
        // on as they are.
        if (bingeWatchList2 != null) {
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(bingeWatchList2, 10));
            for (VideoPlayLikeAdModel.BingeWatch bingeWatch : bingeWatchList2) {
                String uuid = bingeWatch.getUuid();
                if (uuid == null) {
                    uuid = "";
                }
                String sideImage = bingeWatch.getSideImage();
                if (sideImage == null) {
                    sideImage = "";
                }
                String cornerImage = bingeWatch.getCornerImage();
                if (cornerImage == null) {
                    cornerImage = "";
                }
                String name = bingeWatch.getName();
                if (name == null) {
                    name = "";
                }
                String starring = bingeWatch.getStarring();
                if (starring == null) {
                    starring = "";
                }
                String rcmdId = bingeWatch.getRcmdId();
                if (rcmdId == null) {
                    rcmdId = "";
                }
                String seq = bingeWatch.getSeq();
                if (seq == null) {
                    seq = "";
                }
                arrayList.add(this.adapterDataList.add(new BingeWatchRankItemBean(uuid, sideImage, cornerImage, bingeWatch.getTotalNum(), bingeWatch.getUpdateNum(), bingeWatch.getTopNewNum(), name, starring, rcmdId, seq)));
            }
        }
        VideoPadPlayBingeWatchRankAdapter videoPadPlayBingeWatchRankAdapter = this.adapter;
        // Before initView there is no adapter; the data is already in adapterDataList and the
        // model is replayed once the adapter exists.
        if (videoPadPlayBingeWatchRankAdapter == null) {
            return;
        }
        videoPadPlayBingeWatchRankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The host must be a VideoPadPlayActivity; any other context throws ClassCastException
        // here.
        this.hostActivity = (VideoPadPlayActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only if the ad was fully set up; if config, controller or view model is
        // missing, the method returns before any of the steps below.
        InfoFlowAdConfig infoFlowAdConfig = this.adConfig;
        if (infoFlowAdConfig == null) {
            return;
        }
        InfoFlowAdAutoShowController infoFlowAdAutoShowController = this.adAutoShowController;
        if (infoFlowAdAutoShowController == null) {
            return;
        }
        InfoFlowAdViewModel infoFlowAdViewModel = this.infoFlowAdViewModel;
        if (infoFlowAdViewModel == null) {
            return;
        }
        String toponAdPosId2 = infoFlowAdConfig.getToponAdPosId2();
        String mddPlacementId2 = infoFlowAdConfig.getMddPlacementId2();
        String sdRequestId2 = infoFlowAdConfig.getSdRequestId2();
        // A request without an id is destroyed under "-1".
        if (sdRequestId2 == null) {
            sdRequestId2 = "-1";
        }
        // Ads for this fragment's single request id are destroyed first, then the view model's ad
        // controller is finished for the same bar ids, then the player is released, and the
        // controller's own onDestroy runs last.
        infoFlowAdAutoShowController.destroyAdsWithRequestIds(toponAdPosId2, mddPlacementId2, CollectionsKt.listOf(sdRequestId2));
        VideoPadPlayActivity videoPadPlayActivity = this.hostActivity;
        if (videoPadPlayActivity != null) {
            InfoFlowAdController adController = infoFlowAdViewModel.getAdController();
            String vodDetailBarAdPid = infoFlowAdViewModel.getVodDetailBarAdPid();
            if (vodDetailBarAdPid == null) {
                vodDetailBarAdPid = "";
            }
            String vodDetailBarMddId = infoFlowAdViewModel.getVodDetailBarMddId();
            if (vodDetailBarMddId == null) {
                vodDetailBarMddId = "";
            }
            adController.finish(videoPadPlayActivity, vodDetailBarAdPid, vodDetailBarMddId);
        }
        VideoListPlayer videoListPlayer = this.moduleListPlayUtil;
        if (videoListPlayer != null) {
            videoListPlayer.release();
        }
        infoFlowAdAutoShowController.onDestroy();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
        initData();
        initTopOnAd();
    }

    /**
     * A null activity is ignored. Otherwise it replaces the host set by onAttach and updates the
     * uuid, and also the adapter if it already exists.
     */
    public final void setVideoPlayActivity(@Nullable VideoPadPlayActivity videoPadPlayActivity) {
        if (videoPadPlayActivity == null) {
            return;
        }
        this.hostActivity = videoPadPlayActivity;
        String vodUuid = videoPadPlayActivity.getVodUuid();
        this.vodUuid = vodUuid;
        VideoPadPlayBingeWatchRankAdapter videoPadPlayBingeWatchRankAdapter = this.adapter;
        if (videoPadPlayBingeWatchRankAdapter == null) {
            return;
        }
        videoPadPlayBingeWatchRankAdapter.setVodUuid(vodUuid);
    }

    public final void setVideoPlayActivityLog(@NotNull VideoPlayActivityLog activityLog) {
        this.activityLog = activityLog;
    }

    public static final class FragmentFactory {
        public FragmentFactory() {
        }

        @NotNull
        public final VideoPadPlayBingeWatchRankFragment create() {
            return new VideoPadPlayBingeWatchRankFragment();
        }
    }

    @NotNull
    public final VideoPadPlayBingeWatchRankAdapter.OnItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * The fragment is held through a SoftReference, so a pending message does not hold it
     * strongly; once it is cleared, messages are dropped.
     */
    public static final class FragmentHandler extends Handler {
        @NotNull
        public final SoftReference<VideoPadPlayBingeWatchRankFragment> hostFragment;

        public FragmentHandler(@NotNull VideoPadPlayBingeWatchRankFragment hostFragment) {
            // Bound to the main looper, so handleMessage and the ad load it triggers run on the UI
            // thread whichever thread posts.
            super(Looper.getMainLooper());
            this.hostFragment = new SoftReference<>(hostFragment);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            VideoPadPlayBingeWatchRankFragment videoPadPlayBingeWatchRankFragment = this.hostFragment.get();
            if (videoPadPlayBingeWatchRankFragment == null) {
                return;
            }
            videoPadPlayBingeWatchRankFragment.handleMessage(msg);
        }
    }
}
