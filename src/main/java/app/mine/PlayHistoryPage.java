/*
 * Drives the horizontal play-history strip on the "mine" screen and the info-flow ad placed inside
 * it. History arrives through PlayHistoryViewModel when the user is logged in, or straight through
 * fetchHistory otherwise; PlayHistoryManager then delivers a list that is trimmed, numbered by seq
 * and pushed to the RecyclerView with DiffUtil or a full refresh. Each refresh calls
 * setupHistoryAdModule, which may register adListener and, once the looper is idle, request an ad
 * keyed by a fresh adRequestId; onFeedLoad then builds a placeholder PlayHistory at AD_POSITION
 * and inserts it once ad data is found. Exposure and click logs go to "setting_page" and are
 * deduplicated through exposedVodUuids and shownVodKeys. initView must run first because it
 * assigns the views, view models and adapter that every other method uses.
 */
package app.mine;

import ads.AdLoadListener;
import ads.BaseAdData;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;

import app.network.Resource;

import app.common.TabManager;
import app.common.PlayHistoryManager;

import app.util5.ClickThrottle;
import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.common.ListUtils;

import ad.bean.InfoFlowAdConfig;
import ad.model.AdRequestInfo;
import ad.model.ProcessorExtConfig;
import ad.ui.ResultCallback;

import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.adapter.MinePlayHistoryAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.fragment.FragmentMine;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetPlayHistoryParam;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.PageLogHelper;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.PlayHistoryViewModel;

import quicklogin.InfoFlowAdManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 播放历史区管理器，负责整个“播放历史区”的数据加载、UI 更新、
 * 广告管理、埋点上报以及生命周期事件处理。
 */
public class PlayHistoryPage implements InfoFlowAdLogController.AdConfigProvider, InfoFlowAdViewModel.InfoFlowAdDataListener {
    /**
     * Used only as the debug-log tag in onPageShow and onPageHide.
     */
    public final String tag = PlayHistoryPage.class.getSimpleName();
    /**
     * 历史广告插入的索引
     */
    public static final int AD_POSITION = 2;
    /**
     * 历史广告记录
     */
    public PlayHistory topOnAdHistory = null;

    /**
     * Shared animator attached only through setItemAnimatorEnabled(true), around ad insertions and
     * removals; initView gives it 50 ms add and remove durations.
     */
    public final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    /**
     * 最近一次获取广告成功的时间
     */
    public long lastAdTime = -1;
    public BaseActivity activity;
    public FragmentMine fragment;

    public View rootView;
    public View noDataBar;
    public View historyContainer;
    public RecyclerView recyclerView;
    public TextView moreHistoryText;
    public ImageView moreHistoryArrow;
    public LinearLayoutManager layoutManager;

    public MinePlayHistoryAdapter adapter;
    public PlayHistoryViewModel playHistoryViewModel;
    public InfoFlowAdViewModel infoFlowAdViewModel;
    // 播放历史数据源
    public final List<PlayHistory> playHistoryList = new ArrayList<>();
    /**
     * UUIDs already sent by reportVisibleItems. fetchHistory clears this set when it gets an empty
     * result, and clearShownKeys also clears it, so those items are logged again later.
     */
    public List<String> exposedVodUuids = new ArrayList<>();
    /**
     * Keys of the form "vod_show" plus UUID, e.g. "vod_showabc", that reportVodEvent uses to drop
     * a second show log for the same item.
     */
    public Set<String> shownVodKeys = new HashSet<>();
    // 信息流广告 mddId
    public String mddId = null;
    // 广告位id
    public String adPosId = null;
    // 广告页面id
    public String pageId = null;
    // 广告请求id
    public String adRequestId = null;

    /**
     * Set by onBannerLoad; the next fetchHistory call clears it and returns without refreshing, so
     * exactly one history result is dropped.
     */
    public boolean skipNextLoad = false; // 跳过下一次回调（广告点击后置位）

    /**
     * When false, both refresh paths skip DiffUtil and call notifyDataSetChanged.
     */
    public boolean isAdEnabled = true;
    /**
     * Kept as a field so isFirstItemVisible can compare the first child's left edge with its
     * edgeSpacing.
     */
    public ItemSpacingDecoration itemDecoration = null;
    /**
     * Receives every ad event from adListener and the view model callbacks; this class serves as
     * its config provider through findAdConfig.
     */
    public InfoFlowAdLogController adPresenter = new InfoFlowAdLogController();

    /**
     * Registered per adPosId and mddId in setupHistoryAdModule. Most callbacks drop events whose
     * pageId is not this instance's pageId, then forward a TopAdEventType to adPresenter.
     */
    public AdLoadListener adListener = new AdLoadListener() {

        @Override
        public void onNativeLoad(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            adPresenter.onTopOnAdEvent(TopAdEventType.VIDEO_END, requestId, data, null);
        }

        @Override
        public void onBannerLoad(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            // Makes the next fetchHistory call return without touching the list.
            skipNextLoad = true;
            adPresenter.onTopOnAdEvent(TopAdEventType.AD_CLICK, requestId, data, null);
        }

        @Override
        public void onInterstitialLoad(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            adPresenter.onTopOnAdEvent(TopAdEventType.IMPRESSED, requestId, data, null);
        }

        @Override
        public void onSplashLoad(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            // Acts only for the placeholder that is currently active, matched by request id.
            if (topOnAdHistory == null) {
                return;
            }
            if (!TextUtils.equals(topOnAdHistory.getTopOnAdRequestId(), requestId)) {
                return;
            }
            setItemAnimatorEnabled(true);
            adPresenter.onTopOnAdEvent(TopAdEventType.CLOSE_BTN_CLICK, requestId, data, null);
            if (playHistoryList.contains(topOnAdHistory)) {
                // The removal is posted, so it runs on the UI thread after the current callback;
                // the index passed to notifyItemRemoved is the stored placeholder index,
                // AD_POSITION, i.e. 2.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        playHistoryList.remove(topOnAdHistory);
                        adapter.notifyItemRemoved(topOnAdHistory.getTopOnAdIndex());
                    }
                });
            }
        }

        @Override
        public void onFeedLoad(@Nullable String requestId, @Nullable String pageId, boolean valueAdd, @Nullable AdRequestInfo data) {
            // Captured before the list changes, so the scroll-to-start decision reflects where the
            // user was before the ad update.
            boolean firstVisible = isFirstItemVisible();
            // Logged before the scene check, so AD_SUCCESS is recorded for feed loads of any page
            // whenever valueAdd is false.
            if (!valueAdd) {
                adPresenter.onTopOnAdEvent(TopAdEventType.AD_SUCCESS, requestId, data, null);
            }
            if (!isSceneMatch(pageId)) {
                return;
            }
            // Accepts only the latest request id made by setupHistoryAdModule; responses to older
            // requests are ignored.
            if (!TextUtils.equals(adRequestId, requestId)) {
                return;
            }
            // Snapshot of the list before any change, used as the old side of the DiffUtil
            // comparison.
            List<PlayHistory> oldList = new ArrayList<>();
            oldList.addAll(playHistoryList);
            // 移除已有广告及占位
            if (adapter.getTopOnAd() != null && topOnAdHistory != null) {
                releaseAd(adapter.getTopOnAd());
                adapter.setTopOnAd(null);
                int oldAdIndex = playHistoryList.indexOf(topOnAdHistory);
                if (playHistoryList.remove(topOnAdHistory)) {
                    oldList.remove(topOnAdHistory);
                    adapter.notifyItemRemoved(oldAdIndex);
                }
            }

            // 创建一个占位广告
            createTopOnAdPlaceholder();
            // 启用播放历史动画
            setItemAnimatorEnabled(true);
            // 获取信息流广告数据
            BaseAdData adData = fetchAdData((InfoFlowAdConfig) (topOnAdHistory.getTopOnRequestConfig() instanceof InfoFlowAdConfig ? topOnAdHistory.getTopOnRequestConfig() : null));
            // Without ad data the list holds only history rows; it is diffed against the snapshot
            // when both are non-empty and ads are enabled, otherwise fully refreshed.
            if (adData == null) {
                // 无广告数据时直接刷新列表
                if (isAdEnabled && !oldList.isEmpty() && !playHistoryList.isEmpty()) {
                    DiffUtil.calculateDiff(adapter.createDiffCb(oldList, playHistoryList), true).
                            dispatchUpdatesTo(adapter);
                    if (firstVisible) {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // insertTopOnAd only posts the insertion, so lastAdTime is recorded before the row
            // actually appears.
            insertTopOnAd(adData);
            // 获取广告成功后记录时间
            lastAdTime = System.currentTimeMillis();
        }

        @Override
        public void onLoadError(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            adPresenter.onTopOnAdEvent(TopAdEventType.VIDEO_START, requestId, data, null);
        }

        @Override
        public void onLoadProgress(@Nullable String requestId, @Nullable String pageId, int value) {
            // 播放历史区不处理信息流广告加载进度
        }

        @Override
        public void onLoadMessage(@Nullable String requestId, @Nullable String pageId, @NonNull String msg) {
            if (!isSceneMatch(pageId)) {
                return;
            }
            adPresenter.onTopOnAdEvent(TopAdEventType.SHOW_FAIL, requestId, null, msg);
        }

        @Override
        public void onDelayedLoad(@Nullable String requestId, @Nullable String pageId, boolean isReal, long duration, @Nullable AdRequestInfo data) {
            // Runs for any page; a real video ad stores a flag and its duration as text, e.g.
            // 15000 becomes "15000", otherwise both entries are removed for this request id.
            if (TextUtils.isEmpty(requestId)) {
                return;
            }
            if (isReal) {
                adPresenter.recordVideoAdFlag(requestId);
                adPresenter.recordVideoAdDuration(requestId, String.valueOf(duration));
            } else {
                adPresenter.removeVideoAdFlag(requestId);
                adPresenter.removeVideoAdDuration(requestId);
            }
            adPresenter.recordThirdAdInfo(requestId, data);
        }

        @Override
        public void onPlacementLoad(@Nullable String requestId, @Nullable String pageId, @NonNull String msg, @NonNull String code, @Nullable AdRequestInfo data) {
            // For code "-112" the event is logged as AD_BLACK_CLOSE followed by AD_SUCCESS; any
            // other code logs AD_FAIL. A null request id is logged as "-1". Both branches run
            // before the scene check.
            if (TextUtils.equals(code, "-112")) {
                // 广告被屏蔽
                // 此处触发黑名单
                if (requestId == null) {
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_BLACK_CLOSE, "-1", data, msg);
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_SUCCESS, "-1", data, null);

                } else {
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_BLACK_CLOSE, requestId, data, msg);
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_SUCCESS, requestId, data, null);
                }
            } else {
                if (requestId == null) {
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_FAIL, "-1", data, msg);
                } else {
                    adPresenter.onTopOnAdEvent(TopAdEventType.AD_FAIL, requestId, data, msg);
                }
            }

            if (!isSceneMatch(pageId)) {
                return;
            }
        }

        @Override
        public void onRewardVideoLoad(@Nullable String requestId, @Nullable String pageId, @Nullable AdRequestInfo data) {
            // A null request id is logged as an empty string.
            adPresenter.onTopOnAdEvent(TopAdEventType.AD_LOAD, requestId == null ? "" : requestId, data, "");
        }
    };

    // 历史播放数据变化监听
    public Observer playHistoryObserver = new Observer<Resource<List<PlayHistory>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PlayHistory>> listResourceValue) {
            // LOADING results are ignored; SUCCESS hands the data and the row count read from the
            // request parameters to fetchHistory.
            if (listResourceValue.status == Status.LOADING) {
                return;
            }
            if (listResourceValue.status == Status.SUCCESS) {
                // 显示列表
                fetchHistory(listResourceValue.data, ((DefaultGetPlayHistoryParam) listResourceValue.param).getRows());
            } else if (listResourceValue.status == Status.ERROR) {
            } else if (listResourceValue.status == Status.TOKEN_EXPIRED) {
                // Token expiry is handled by the hosting activity.
                activity.handleTokenExpired();
            }
        }
    };

    /**
     * 初始化播放历史区相关的所有信息。
     *
     * @param activity 所在的 Activity 上下文
     * @param fragment 所在的 Fragment 容器
     * @param mineHome 我的首页对应的根视图
     */
    public void initView(BaseActivity activity,
                            FragmentMine fragment,
                            View mineHome) {
        this.activity = activity;
        this.fragment = fragment;
        this.rootView = mineHome;
        // Unique per instance through hashCode; this value is the scene key checked by
        // isSceneMatch and sent with every ad request.
        this.pageId =String.valueOf("history_" + this.hashCode());

        // 初始化ViewModel 历史
        playHistoryViewModel = ViewModelProviders.of(fragment).get(PlayHistoryViewModel.class);
        // Bound to the fragment lifecycle, so results are delivered only while the fragment is
        // active.
        playHistoryViewModel.getPlayHistoryResults().observe(fragment, playHistoryObserver);

        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // can get the same instance; isSceneMatch filters their ad events out.
        infoFlowAdViewModel = ViewModelProviders.of(fragment.requireActivity()).get(InfoFlowAdViewModel.class);
        infoFlowAdViewModel.addReceiveInfoFlowAdDataListener(this);
        adPresenter.setAdConfigProvider(this);
        // Same page name that reportVodEvent and the click callback use for their logs.
        adPresenter.setSceneId("setting_page");

        noDataBar = mineHome.findViewById(R.id.item_play_history_title_no_data_bar);
        historyContainer = mineHome.findViewById(R.id.item_play_history);
        recyclerView = mineHome.findViewById(R.id.rv_play_history);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // 增大该类型 item 的缓存上限（默认是 5）
        viewPool.setMaxRecycledViews(3, 20); // 设置更高的缓存数量
        // 固定 RecyclerView 大小
        recyclerView.setHasFixedSize(true); // 内容尺寸不变
        // View type 3 may keep up to 20 recycled views in this pool.
        recyclerView.setRecycledViewPool(viewPool);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step; the deduplication sets keep it from logging the same
                // item twice.
                reportVisibleItems();
            }
        });
        adapter = new MinePlayHistoryAdapter(activity, playHistoryList, -1, this);
        adapter.setItemCallBack(new MinePlayHistoryAdapter.ItemClickCallback() {
            @Override
            public void onItemEvent(String requestId, String num,  int position, String from) {
                // Ignores a click whose position is outside the list.
                if (!ListUtils.isValidIndex(position, playHistoryList))
                    return;
                PlayHistory playHistory = playHistoryList.get(position);
                PageLogHelper.Companion.beginPageLogWithSeq(activity, "setting_page", playHistory.getSeq());
                // The click log uses the entry's seq as its index, so ad rows do not shift the
                // numbering.
                reportVodEvent(requestId, playHistory.getSeq(), playHistoryList.get(position));
            }
        });
        // onChanged fires only for notifyDataSetChanged, not for item-level notifications or
        // DiffUtil updates, so the "more" text and exposure check update only on full refreshes.
        // moreHistoryText is assigned later in this method, before any full refresh can run.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                reportVisibleItems();
                // 数据不为空就显示查看更多文本
                if (playHistoryList != null && !playHistoryList.isEmpty()) {
                    moreHistoryText.setVisibility(View.VISIBLE);
                } else {
                    moreHistoryText.setVisibility(View.GONE);
                }
            }
        });

        moreHistoryText = mineHome.findViewById(R.id.text_more_history);
        moreHistoryArrow = mineHome.findViewById(R.id.iv_history_arrow);
        // applySkin repeats this call when the skin changes.
        SkinPage.setTextColor(moreHistoryText, R.color.def_t4_text_color);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        itemDecoration = new ItemSpacingDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        itemAnimator.setSupportsChangeAnimations(true);     // 允许 change 动画（默认可能已经开启）
        itemAnimator.setAddDuration(50);
        itemAnimator.setRemoveDuration(50);
        // Animations stay off by default so history swaps are instant; the ad paths switch them
        // on.
        setItemAnimatorEnabled(false);
    }

    /**
     * 判断 RecyclerView 首个 item 是否处于第一项且距离左边缘达到预期间距。
     */
    public final boolean isFirstItemVisible() {
        // 确保 RecyclerView 和 LayoutManager 都不为 null
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            // Treats a list that is not yet laid out as being at the start, so callers scroll to
            // position 0.
            return true;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 获取第一个可见 item
        View firstView = layoutManager.getChildAt(0); // 获取第一个子View

        DensityUtils.dpToPixelOffset(activity, 14F);
        // 如果没有子View，返回 true
        if (firstView == null) {
            return true;
        }

        // 获取第一个 item 距离 RecyclerView 左边的距离
        int left = firstView.getLeft();
        // 获取第一个 item 的 position
        int position = layoutManager.getPosition(firstView);

        boolean firstItemVisible = true;

        if (itemDecoration != null) {
            // 如果 itemDecoration 不为 null，则检查 left 是否等于 edgeSpacing 并且 position == 0
            firstItemVisible = false;
            // Counts as at the start only when adapter position 0 sits exactly at edgeSpacing;
            // e.g. with 14 dp giving 42 px at density 3, a first child scrolled 10 px has left 32
            // and returns false.
            if (itemDecoration.edgeSpacing == left && position == 0) {
                firstItemVisible = true;
            }
        } else {
            // 如果 itemDecoration 为 null，则检查 position 是否为 0
            firstItemVisible = (position == 0);
        }

        return firstItemVisible;
    }


    // 上报内容曝光/点击事件
    public final void reportVodEvent(String requestId, int index, Object data) {
        VodExtendData vodExtendData = new VodExtendData();
        String vodUuid = "";
        int vodType = -1;
        String vodNum = "";
        // Only PlayHistory and DownloadTaskModel are logged; a download counts only once it is
        // finished, and is marked as cached with vod type -1.
        if (data instanceof PlayHistory) {
            PlayHistory playHistory = (PlayHistory) data;
            vodUuid = playHistory.getVodUuid();
            vodType = playHistory.getVodType();
            vodNum = String.valueOf(playHistory.getNum());
            vodExtendData.setVod_vip(playHistory.getIsVip());
        } else if (data instanceof DownloadTaskModel) {
            DownloadTaskModel downloadTaskModel = (DownloadTaskModel) data;
            if (downloadTaskModel.getTaskStatus() != TaskStatus.finished) {
                return;
            }
            vodUuid = downloadTaskModel.getVodId();
            vodType = -1;
            vodNum = String.valueOf(downloadTaskModel.getEpisodeNum());
            vodExtendData.setVod_view(0);
            vodExtendData.setVod_vip(downloadTaskModel.getIsVipSaction());
            vodExtendData.setVod_cache(1);
        } else{
            return;
        }

        // Only show events are deduplicated; clicks are logged every time.
        if (TextUtils.equals(requestId, "vod_show")) {
            if (shownVodKeys.contains(requestId + vodUuid)) {
                return;
            } else {
                shownVodKeys.add(requestId + vodUuid);
            }
        }

        // The episode number goes through a string and back through ListUtils.parseInt.
        LogVodShowClickLabelData labelData = new LogVodShowClickLabelData()
                .setVodUuid(vodUuid)
                .setVodNum(ListUtils.parseInt(vodNum))
                .setTargetMediaId(vodUuid)
                .setSecondActionType(1)
                .setTargetType(LogVodShowClickLabelData.getRouterId(vodType))
                .setTargetId(vodUuid);

        LogValueJsonData valueData = LogFormatter.createLogValue(activity)
                .setSeq(index)
                .setStyle(ActionCodes.CODE_STATUS_20);

        LogDetailJsonData detailJsonData = LogFormatter.newLogDetail().append(vodExtendData);
        // requestId picks the event pair; any value other than "vod_show" or "vod_click" builds
        // the log data but sends nothing.
        if (TextUtils.equals(requestId, "vod_show")) {
            LogManager.addBaseLog("setting_page", "exposure", labelData, valueData, detailJsonData);
            LogManager.addLabelLog2("setting_page", "vod_show", labelData, valueData, detailJsonData);
        } else if (TextUtils.equals(requestId, "vod_click")) {
            LogManager.addBaseLog("setting_page", "click", labelData, valueData, detailJsonData);
            LogManager.addLabelLog2("setting_page", "vod_click", labelData, valueData, detailJsonData);
        }
    }


    /**
     * 查询播放历史
     */
    public void loadPlayHistory() {
        // Logged-in users query the first 10 rows of vod types 0 and 7; logged-out users get
        // fetchHistory(null, 10), leaving the list to PlayHistoryManager.
        if (UserSession.isLoggedIn()) {
            if (playHistoryViewModel == null) {
                return;
            }
            GetPlayHistoryParam param = new GetPlayHistoryParam();
            List<Integer> vodTypeList = new ArrayList<>();
            vodTypeList.add(0);
            vodTypeList.add(7);
            param.setVodTypeList(vodTypeList);
            param.setRows(10);
            param.setStartRow(0);
            playHistoryViewModel.getPlayHistory(param);
        } else {
            fetchHistory(null, 10);
        }
    }

    /**
     * 从缓存或接口返回中获取历史列表
     */
    public final void fetchHistory(List<PlayHistory> historyList, int maxCount) {
        // Consumes the flag set by onBannerLoad, dropping just this one result.
        if (skipNextLoad) { // 跳过本次回调
            skipNextLoad = false;
            return;
        }
        /*
         * - 没有历史记录：显示无数据的占位容器。
         * - 有历史记录：展示 `RecyclerView` 并保持“查看更多历史”入口。
         */
        PlayHistoryManager.getInstance().loadHistory(historyList, 0, maxCount, true, new ResultCallback<List<PlayHistory>> () {
            @Override
            public void onResult(List<PlayHistory> data) {
                // Read before the list is replaced so the scroll decision uses the old layout.
                boolean isFirst = isFirstItemVisible();
                List<PlayHistory> oldList = new ArrayList<>();
                oldList.addAll(playHistoryList);

                // A non-empty result replaces the list with at most maxCount entries, e.g. 14
                // results with maxCount 10 keeps the first 10; an empty result hides the list and
                // clears both exposure sets.
                if (data != null && !data.isEmpty()) {
                    noDataBar.setVisibility(View.GONE);
                    // The strip container is shown only when TabManager.isSearchVisible() returns
                    // true.
                    historyContainer.setVisibility(TabManager.isSearchVisible() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    playHistoryList.clear();
                    int count = Math.min(data.size(), maxCount);
                    playHistoryList.addAll(data.subList(0, count));
                    moreHistoryText.setVisibility(View.VISIBLE);
                } else {
                    moreHistoryText.setVisibility(View.GONE);
                    shownVodKeys.clear();
                    exposedVodUuids.clear();
                    recyclerView.setVisibility(View.GONE);
                    // 根据配置判断是否显示无数据状态
                    noDataBar.setVisibility(TabManager.isSearchVisible() ? View.VISIBLE : View.GONE);
                    historyContainer.setVisibility(View.GONE);
                }
                // Runs after the list is filled so its size checks see the new data; its return
                // value is not used here.
                setupHistoryAdModule();
                if (!(playHistoryList == null || playHistoryList.isEmpty())) {
                    // seq is 1-based and skips ad rows, e.g. [A, B, ad, C] gets 1, 2 and 3 on A, B
                    // and C.
                    int seq = 1;
                    for (int i = 0; i < playHistoryList.size(); i++) {
                        if (!playHistoryList.get(i).isTopOnAd()) {
                            DebugLog.printDefault("设置历史记录seq:" + playHistoryList.get(i).getName() + " / " + seq);
                            playHistoryList.get(i).setSeq(seq);
                            seq++;
                        }
                    }
                }
                // History refreshes run without animation; only the ad paths enable it.
                setItemAnimatorEnabled(false);
                if (isAdEnabled && !oldList.isEmpty() && !playHistoryList.isEmpty()) {
                    DiffUtil.calculateDiff(adapter.createDiffCb(oldList, playHistoryList), true)
                            .dispatchUpdatesTo(adapter);
                    if (isFirst) {
                        recyclerView.scrollToPosition(0);
                    }
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 释放播放历史区：移除广告监听、销毁广告并解除数据观察。
     */
    public void release() {
        // 移除广告事件监听
        if (infoFlowAdViewModel != null) {
            // The ad-data listener is removed even when no ad slot was ever set up.
            infoFlowAdViewModel.removeReceiveInfoFlowAdDataListener(this);
        }

        // Without an ad slot the remaining teardown steps are skipped.
        if (TextUtils.isEmpty(mddId) || TextUtils.isEmpty(adPosId)) {
            return;
        }

        InfoFlowAdManager adController = infoFlowAdViewModel.getAdController();
        adController.removeAdListener(adPosId, mddId, adListener);

        // The shown ad is destroyed before the controller is told to resume the slot.
        destroyAd(adapter.getTopOnAd());

        // 恢复广告
        adController.resumeAd(activity, adPosId, mddId);

        if (playHistoryViewModel != null) {
            playHistoryViewModel.getPlayHistoryResults().removeObserver(playHistoryObserver);
        }
        if (adPresenter != null) {
            adPresenter.clearPlayTimes();
            adPresenter.clearVideoAdFlagsMap();
            // 清除配置提供者
            adPresenter.setAdConfigProvider(null);
        }
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    /**
     * Clears only the rows; the exposure sets and the ad placeholder are left as they are.
     */
    public void clearHistory() {
        playHistoryList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Returning false makes the IdleHandler run once and then be removed.
     */
    private boolean loadHistoryAfterIdle() {
        // 发起历史记录接口请求
        loadPlayHistory();
        return false;
    }

    public void scheduleAdSetup() {
        // 加载播放历史
        Looper.myQueue().addIdleHandler(this::loadHistoryAfterIdle);
    }

    private boolean requestInfoFlowAd() {
        // 107 dp converted to pixels, e.g. 321 px at density 3, is passed as the ad height.
        int height = DensityUtils.dpToPixelSize(activity, 107F);
        infoFlowAdViewModel.loadInfoFlowAd(adRequestId, pageId, adPosId, mddId, height, 0);
        return false;
    }

    /**
     * 处理历史区信息流广告的请求：广告位或 mddId 变化时重新加载并注册回调，
     * 随后在空闲时发起广告请求。带 1 秒的调用间隔限制。
     */
    public final boolean setupHistoryAdModule() {
        // At most one run per 1000 ms under this key; a second call inside that window returns
        // false and requests no ad.
        if (!ClickThrottle.isAllowed("handlerHistoryFlowAdModule", 1000)) {
            return false;
        }

        if (infoFlowAdViewModel == null) {
            return false;
        }
        if (playHistoryList.isEmpty()) {
            return false;
        }
        // The ad needs at least AD_POSITION (2) history rows so it can sit at index 2; with one
        // row no ad is requested.
        if (AD_POSITION > playHistoryList.size()) {
            return false;
        }
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_MINE_HISTORY_AD_GROUP_CONFIG", "setting_page");
        String mddId = infoFlowAdViewModel.getHistoryMddId();
        String adPos = infoFlowAdViewModel.getHistoryAdPosIdAnd();
        Integer adSource = infoFlowAdViewModel.getHistoryAdSource();
        if (adSource == null) {
            return false;
        }
        // 广告位或mddid修改刷新广告
        if (!TextUtils.equals(mddId, this.mddId) || !TextUtils.equals(adPos, this.adPosId)) {
            this.mddId = infoFlowAdViewModel.getHistoryMddId();
            this.adPosId = infoFlowAdViewModel.getHistoryAdPosIdAnd();
            if (TextUtils.isEmpty(this.mddId) || TextUtils.isEmpty(this.adPosId)) {
                return false;
            }
            Integer adMode = infoFlowAdViewModel.getHistoryAdMode();
            // Falls back to mode 1 when the view model gives no mode.
            if (adMode == null) {
                adMode = 1;
            }
            infoFlowAdViewModel.getAdController().loadAd(activity, adPosId, this.mddId, adSource, false, new ProcessorExtConfig(adMode, AbTestStrategy.INSTANCE.getMddAdStrategies(infoFlowAdViewModel.getHistoryMddUuid())));
            InfoFlowAdManager adController = infoFlowAdViewModel.getAdController();
            adController.setAdListener(adPosId, this.mddId, adListener);
        }
        // A new id on every call, e.g. "m1-p1_history_" followed by the current millis; onFeedLoad
        // accepts only this latest id.
        this.adRequestId = this.mddId + "-" + this.adPosId + "_history_" + System.currentTimeMillis();
        // The ad request waits until the looper is idle, after the history refresh has been
        // handled.
        Looper.myQueue().addIdleHandler(this::requestInfoFlowAd);
        return true;
    }

    // 按广告请求配置获取已加载的信息流广告数据
    public final BaseAdData fetchAdData(InfoFlowAdConfig config) {
        if (config == null) {
            return null;
        }
        // Without a request id in the config there is nothing to look up.
        if (TextUtils.isEmpty(config.getSdRequestId())) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        if (infoFlowAdViewModel == null) {
            // Gets the view model again if it has not been set yet, using the same activity scope
            // as initView.
            infoFlowAdViewModel = ViewModelProviders.of(fragment.requireActivity()).get(InfoFlowAdViewModel.class);
        }
        return infoFlowAdViewModel.getAdDataByRequestId(config.getSdRequestId(), config.getSdPageId(), config.getToponAdPosId(), config.getMddPlacementId(), null);
    }

    // 将广告数据插入到指定位置
    public final void insertTopOnAd(BaseAdData adData) {
        // Needs both a placeholder and loaded ad data.
        if (topOnAdHistory == null || adData == null) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the posted task because the list may change before it runs;
                // an index equal to the size appends the ad at the end.
                if (playHistoryList.isEmpty() || topOnAdHistory.getTopOnAdIndex() > playHistoryList.size()) {
                    return;
                }
                // The ad data is handed to the adapter before the placeholder row is inserted and
                // announced.
                adapter.setTopOnAd(adData);
                playHistoryList.add(topOnAdHistory.getTopOnAdIndex(), topOnAdHistory);
                adapter.notifyItemInserted(topOnAdHistory.getTopOnAdIndex());
            }
        });
    }

    // 销毁广告
    public void destroyAd(BaseAdData adData) {
        // Builds a one-element request-id list for the current slot and destroys it; release uses
        // this, while onFeedLoad uses releaseAd.
        if (adData != null && infoFlowAdViewModel != null) {
            List<String> requestIdList = new ArrayList<>();
            requestIdList.add(adData.getRequestId());
            String mddId = this.mddId;
            String adPosId = this.adPosId;

            infoFlowAdViewModel.destroyInfoFlowAd(adPosId, mddId, requestIdList);
        }
    }

    // 创建一个广告位
    public final void createTopOnAdPlaceholder() {
        // The placeholder's seq is AD_POSITION + 1, i.e. 3, the 1-based seq of index 2; its
        // request id is the current adRequestId, which onSplashLoad matches against.
        InfoFlowAdConfig config = new InfoFlowAdConfig(this.mddId, this.adPosId, this.adRequestId, this.pageId, false, "-1", String.valueOf(AD_POSITION), "-1", "-1", 17, infoFlowAdViewModel.getHistorySensorsData());
        // 创建一个占位广告
        topOnAdHistory = new PlayHistory();
        topOnAdHistory.setTopOnAd(true);
        topOnAdHistory.setTopOnAdIndex(AD_POSITION);
        topOnAdHistory.setTopOnRequestConfig(config);
        topOnAdHistory.setTopOnAdRequestId(adRequestId);
        topOnAdHistory.setSeq(AD_POSITION + 1);
    }

    public final boolean isSceneMatch(String scene) {
        // Ad events are matched by exact equality with this instance's pageId.
        return TextUtils.equals(this.pageId, scene);
    }

    // 主动释放广告
    public void releaseAd(BaseAdData adData) {
        // Same request-id list as destroyAd, but calls releaseInfoFlowAd; used when a new ad
        // replaces the current one.
        if (adData != null && infoFlowAdViewModel != null) {
            List<String> requestIdList = new ArrayList<>();
            requestIdList.add(adData.getRequestId());
            String mddId = this.mddId;
            String adPosId = this.adPosId;

            infoFlowAdViewModel.releaseInfoFlowAd(adPosId, mddId, requestIdList);
        }
    }

    /**
     * 上报当前可见的 Item 曝光数据，避免重复上报。
     */
    public final void reportVisibleItems() {
        if (layoutManager == null) return;

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Nothing is logged before layout or while the list is empty.
        if (first < 0 || last < 0 || playHistoryList == null || playHistoryList.size() == 0) {
            return;
        }

        // Walks the visible adapter positions, e.g. first 1 and last 3 covers indices 1 to 3, and
        // stops at the first index past the end of the list.
        for (int i = 0; i <= last - first; i++) {
            int index = first + i;
            if (index >= playHistoryList.size()) {
                return;
            }

            PlayHistory history = playHistoryList.get(index);
            // Entries without a UUID are skipped.
            if (history != null && history.getVodUuid() != null
                    && !exposedVodUuids.contains(history.getVodUuid())) {
                exposedVodUuids.add(history.getVodUuid());
                // reportVodEvent checks shownVodKeys as well, so an item passes two checks before
                // it is logged.
                reportVodEvent("vod_show", history.getSeq(), history);
            }
        }
    }

    /**
     * 启用/清空播放历史 RecyclerView 的 itemAnimator。
     */
    public final void setItemAnimatorEnabled(boolean enable) {
        if (recyclerView == null) return;
        if (enable) {
            recyclerView.setItemAnimator(itemAnimator);
        } else {
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * 播放历史区项间距装饰器，支持首部与尾部差异化间距。
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Each side gets 3.5 dp, so two neighbours are 7 dp apart, while the two ends get 14 dp.
         */
        public int innerSpacing = DensityUtils.dpToPixelOffset(activity, 3.5F);  // 中间间距
        public int edgeSpacing = DensityUtils.dpToPixelOffset(activity, 14F);    // 两端间距
        /**
         * @param outRect 要设置的 item 偏移
         * @param view RecyclerView中的每一个Item View对象
         * @param parent RecyclerView对象
         * @param state RecyclerView的状态
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //获取数据项的总和
            int totalCount = parent.getAdapter().getItemCount();
            //获取当前view的position位置
            int position = parent.getChildAdapterPosition(view);
            // With 3 items the left and right offsets are (edge, inner), (inner, inner) and
            // (inner, edge); a single item matches only the first branch, so its right side gets
            // inner spacing.
            if (position == 0) {
                //第一个左边填充两端间距
                outRect.set(edgeSpacing,0,innerSpacing,0);
            }else if(position == totalCount - 1){//最后一位
                //右边填充两端间距
                outRect.set(innerSpacing, 0, edgeSpacing, 0);
            }else{
                outRect.set(innerSpacing, 0, innerSpacing, 0);
            }
        }
    }

    @Override
    public void onAdPlayStart(@NonNull String requestId, @Nullable AdRequestInfo data) {
        if (adPresenter != null) {
            // Play starts are forwarded without a scene check.
            adPresenter.onTopOnAdEvent(TopAdEventType.AD_PLAY, requestId, data, "");
        }
    }

    @Override
    public void onAdsRemoved(@NonNull List<String> adRequestIds) {
        if (adPresenter == null) {
            return;
        }

        // Clears the stored play time and play-end flag for each removed request id.
        for (String adRequestId : adRequestIds) {
            adPresenter.removePlayTime(adRequestId);
            adPresenter.removePlayTime(adRequestId);
            adPresenter.removeVideoAdPlayEndFlag(adRequestId);
        }
    }

    @Override
    public void onAdsInvalidated(@NonNull List<String> adRequestIds) {
        if (adPresenter == null) {
            return;
        }

        // Invalidated ads get the same per-id cleanup as removed ones.
        for (String adRequestId : adRequestIds) {
            adPresenter.removePlayTime(adRequestId);
            adPresenter.removePlayTime(adRequestId);
            adPresenter.removeVideoAdPlayEndFlag(adRequestId);
        }
    }

    public void applySkin() {
        // Applies the current skin's text color to the "more history" text again.
        SkinPage.setTextColor(moreHistoryText, R.color.def_t4_text_color);
    }
    
    /**
     * 页面显示时记录日志。
     */
    public void onPageShow() {
        DebugLog.printLine(tag, "videoListPageShow");
    }

    /**
     * 页面隐藏时记录日志，并按当前历史广告的请求配置调用广告控制器。
     */
    public void onPageHide() {
        DebugLog.printLine(tag, "videoListPageHide");
        // Nothing to do when no ad placeholder has been created.
        if (topOnAdHistory == null) {
            return;
        }
        InfoFlowAdManager adController = infoFlowAdViewModel.getAdController();
        InfoFlowAdConfig config = (InfoFlowAdConfig) (topOnAdHistory.getTopOnRequestConfig() instanceof InfoFlowAdConfig ? topOnAdHistory.getTopOnRequestConfig() : null);
        if (config == null) {
            return;
        }

        // Asks the controller for the config of the placeholder's slot and request id.
        adController.getAdConfigByRequest(config.getToponAdPosId(), config.getMddPlacementId(), config.getSdRequestId());
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public InfoFlowAdConfig findAdConfig(@NotNull String adRequestId) {
        // Returns null for an empty id or an empty list.
        if (TextUtils.isEmpty(adRequestId) || playHistoryList == null || playHistoryList.isEmpty()) {
            return null;
        }

        for (PlayHistory history : playHistoryList) {
            // Returns the first row whose config has the same request id.
            InfoFlowAdConfig config = (InfoFlowAdConfig) (history.getTopOnRequestConfig() instanceof InfoFlowAdConfig ? history.getTopOnRequestConfig() : null);
            if (config != null && TextUtils.equals(config.getSdRequestId(), adRequestId)) {
                return config;
            }
        }
        // With no match, a new config is built from the current slot fields, so a non-empty id and
        // a non-empty list always yield a config.
        InfoFlowAdConfig config = new InfoFlowAdConfig(this.mddId, this.adPosId, this.adRequestId, this.pageId, false, "-1", String.valueOf(AD_POSITION), "-1", "-1", 17, infoFlowAdViewModel.getHistorySensorsData());
        return config;
    }

    public void clearShownKeys() {
        // Clears both sets so every visible item is logged again on the next report.
        this.shownVodKeys.clear();
        this.exposedVodUuids.clear();
    }

}
