/*
 * Shows a paged grid of videos for one module, seeded with videos handed over by the launching
 * screen, then extended with server pages fetched through a view model. startActivity parks the
 * seed list in a static field, and initView copies that list and clears the field. loadData builds
 * a request whose start offset and page size depend on the seed and the module type. The observer
 * merges each result into the shared list and skips items whose route key is already present. Pull
 * down reloads from just after the seed items, and pull up asks for the next page. Pull-up is
 * switched off when a page brings nothing new. Visible items are reported as exposure events once
 * per log value, both after each data change and on every scroll.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.network.Resource;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VideoItemHorizontalAdapter;
import com.veldato.maiduidui.adapter.VideoItemVerticalAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.VideoCategoryModel;
import com.veldato.maiduidui.http.params.ListMoreVodsParam;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.VideoListInModuleViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/*
视频更多列表样式
 */
public class VideoListInModuleActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    private String moduleUuid;
    private String moduleName;
    /**
     * Type 2 selects the two-column horizontal adapter with pages of 20; any other value selects
     * the three-column vertical adapter with pages of 21.
     */
    private int moduleType;
    private String pageScm = "";// 频道页diy打点字段
    private String pageRecommendFieldId = ""; // 频道页diy打点字段
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    private VideoItemVerticalAdapter itemVerticalAdapter;
    private VideoItemHorizontalAdapter itemHorizontalAdapter;
    private VideoListInModuleViewModel viewModel;
    private List<VideoContentModel> videoEntityList;
    /**
     * Holds routeId_logValue keys from generateVideoKey for every keyed item now in
     * videoEntityList, and is rebuilt together with that list on a pull-down reply.
     */
    private HashSet<String> videoKeySet; // 用于过滤重复视频
    /**
     * Log values already reported by saveItemShowLog; it is never cleared, so each value is
     * reported at most once per activity, even across refreshes.
     */
    private List<String> uuidLogList = new ArrayList<>();
    /**
     * Copied once from previousPageVideoList and put back at the head of videoEntityList on every
     * pull-down reply.
     */
    private List<VideoContentModel> topVideoEntityList; // 已发现更多列表的默认展示视频数据集合
    /**
     * Offset of the next server request. After a successful load it equals the number of top items
     * plus the server rows received so far. For example, 5 top items plus 21 new ones give 26.
     */
    private int startRow = 0;
    /**
     * Page size sent to the server; initView overwrites it according to moduleType.
     */
    private int rowsLimit = 20;
    private GridLayoutManager gridLayoutManager;
    /**
     * Static hand-off from startActivity to initView; it is read once and then set to null, so
     * only the first onCreate after a launch sees the seed list.
     */
    private static List<VideoContentModel> previousPageVideoList;

    /**
     * The seed list object itself is stored in the static field rather than in the intent; the
     * other values travel as extras and are read back in onCreate.
     */
    public static void startActivity(Context context, String moduleUuid, int moduleType, String moduleName, String pageScm, String pageRecommendFieldId, List<VideoContentModel> topVideoEntityList) {
        VideoListInModuleActivity.previousPageVideoList = topVideoEntityList;
        Intent intent = new Intent(context, VideoListInModuleActivity.class);
        intent.putExtra("moduleUuid", moduleUuid);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("pageScm", pageScm);
        intent.putExtra("pageRecommendFieldId", pageRecommendFieldId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_in_module);
        moduleUuid = getIntent().getStringExtra("moduleUuid");
        moduleName = getIntent().getStringExtra("moduleName");
        // A missing extra gives 0, which takes the three-column branch.
        moduleType = getIntent().getIntExtra("moduleType", 0);
        pageScm = getIntent().getStringExtra("pageScm");
        pageRecommendFieldId = getIntent().getStringExtra("pageRecommendFieldId");
        initView();
    }

    private void initView() {
        initCommonTopBarView();
        videoEntityList = new ArrayList<>();
        // 使用之前传来的数据
        topVideoEntityList = new ArrayList<>();
        videoKeySet = new HashSet<>();
        // Seed items are both shown and registered in videoKeySet, so server rows that repeat them
        // are dropped later.
        if (previousPageVideoList!=null) {
            topVideoEntityList.addAll(previousPageVideoList);
            videoEntityList.addAll(topVideoEntityList);
            Iterator<VideoContentModel> iterator = videoEntityList.iterator();
            while (iterator.hasNext()) {
                VideoContentModel model = iterator.next();
                String videoKey = generateVideoKey(model);
                if (!TextUtils.isEmpty(videoKey)) {
                    videoKeySet.add(videoKey);
                }
            }
            previousPageVideoList = null;
        }

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.refreshable_recyclerview);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        // With clipToPadding off, items scroll into the padding area instead of being cut at its
        // edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(DisplayUtils.dpToPx(this, 11), DisplayUtils.dpToPx(this, 14), DisplayUtils.dpToPx(this, 11), 0);
        // Page sizes match the column counts: 20 fills ten rows of two, and 21 fills seven rows of
        // three.
        if (moduleType == 2) {
            rowsLimit = 20;
            itemHorizontalAdapter = new VideoItemHorizontalAdapter(this, videoEntityList);
            itemHorizontalAdapter.setCurrentPageScm(pageScm);
            itemHorizontalAdapter.setCurrentPageRecommendFieldId(pageRecommendFieldId);
            recyclerView.setAdapter(itemHorizontalAdapter);
            gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(26, 2));
        } else {
            rowsLimit = 21;
            itemVerticalAdapter = new VideoItemVerticalAdapter(this, videoEntityList);
            itemVerticalAdapter.setCurrentPageScm(pageScm);
            itemVerticalAdapter.setCurrentPageRecommendFieldId(pageRecommendFieldId);
            recyclerView.setAdapter(itemVerticalAdapter);
            gridLayoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(26, 3));
        }

        recyclerView.addOnScrollListener(onScrollListener);
        viewModel = ViewModelProviders.of(this).get(VideoListInModuleViewModel.class);
        // The observer is bound to this activity's lifecycle, so results arrive only while the
        // activity is active and stop after it is destroyed.
        viewModel.getResults().observe(this, observer);
        // The first load passes isLoadMore false, so startRow begins at the seed size.
        loadData(false);
    }

    /**
     * Reads response.param back as the ListMoreVodsParam built in loadData to tell a pull-down
     * reply from a pull-up one. On success with rows it rebuilds or extends the list; with no data
     * or no rows it leaves only pull-down enabled; on error it ends the refresh and shows the
     * message. Any other status is ignored.
     */
    public Observer<Resource<VideoCategoryModel>> observer = new Observer<Resource<VideoCategoryModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VideoCategoryModel> response) {
            String message = response.message;
            Status status = response.status;
            ListMoreVodsParam requestParam = (ListMoreVodsParam) response.param;
            if (status == Status.SUCCESS) {
                VideoCategoryModel data = response.data;
                if (data != null) {
                    setTopBarTitle(data.getTitle());
                    List<VideoContentModel> videoList = data.getPsVodModuleEntryList();
                    if (null != videoList && !videoList.isEmpty()) {
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        // 下拉刷新
                        if (requestParam != null && !requestParam.isLoadMore()) {
                            videoEntityList.clear();
                            videoKeySet.clear();
                            videoEntityList.addAll(topVideoEntityList);
                            Iterator<VideoContentModel> iterator = videoEntityList.iterator();
                            while (iterator.hasNext()) {
                                VideoContentModel model = iterator.next();
                                String videoKey = generateVideoKey(model);
                                if (!TextUtils.isEmpty(videoKey)) {
                                    videoKeySet.add(videoKey);
                                }
                            }
                        }
                        // 过滤重复数据
                        boolean notifyAdapter = false;
                        // Items without a key are always appended, while keyed items are appended
                        // only the first time; two rows whose links both yield "r_x" add one
                        // entry.
                        for (VideoContentModel videoContentModel : videoList) {
                            String videoKey = generateVideoKey(videoContentModel);
                            if (TextUtils.isEmpty(videoKey)) {
                                videoEntityList.add(videoContentModel);
                                notifyAdapter = true;
                            } else {
                                if (!videoKeySet.contains(videoKey)) {
                                    videoKeySet.add(videoKey);
                                    videoEntityList.add(videoContentModel);
                                    notifyAdapter = true;
                                }
                            }
                        }

                        // startRow grows by the whole page, duplicates included, so it follows the
                        // server's rows and not the list length: 5 seed items plus a page of 21
                        // with 3 duplicates give startRow 26 while the list holds 23.
                        if (notifyAdapter) {
                            startRow += videoList.size();
                            notifyAdapterDataSetChanged();
                        } else {
                            // 没有新数据
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // A null or empty page also turns off pull-up until a pull-down reply with
                        // rows sets BOTH again.
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Ends the pull gesture on every success path.
                pullToRefreshRecyclerView.onRefreshComplete();
            } else if (status == Status.ERROR) {
                pullToRefreshRecyclerView.onRefreshComplete();
                toastShort(VideoListInModuleActivity.this, message);
            }
        }
    };

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Uses startRow as the last successful reply left it.
        loadData(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // This reset is overwritten by loadData, which sets startRow to the seed size for any
        // non-load-more request.
        startRow = 0;
        loadData(false);
    }

    /**
     * Logs which pull started the load and sends the request; the reply comes asynchronously to
     * the observer, so startRow advances only there. The isLoadMore flag travels back inside
     * response.param.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            startRow = topVideoEntityList.size();
            LogManager.logEvent(context, getLogPageName(), "down_refresh", "-1", LogFormatter.emptyLogRecord());
        } else {
            LogManager.logEvent(context, getLogPageName(), "up_refresh", "-1", LogFormatter.emptyLogRecord());
        }
        ListMoreVodsParam param = new ListMoreVodsParam();
        param.setModuleType(moduleType);
        param.setModuleUuid(moduleUuid);
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        param.setLoadMore(isLoadMore);
        param.setTransformHKText(AppInfoModel.isHKArea(this));
        viewModel.getVideoListInModule(param);
    }

    /**
     * Refreshes whichever adapter moduleType selected, then schedules an exposure pass.
     */
    private void notifyAdapterDataSetChanged() {
        if (moduleType == 2) {
            if (itemHorizontalAdapter != null) {
                itemHorizontalAdapter.notifyDataSetChanged();
            }
        } else {
            if (itemVerticalAdapter != null) {
                itemVerticalAdapter.notifyDataSetChanged();
            }
        }
        // The 300 ms delay gives the grid a chance to lay out the new items before the visible
        // positions are read.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveItemShowLog();
            }
        }, 300);
    }

    /**
     * Every scroll step triggers an exposure pass, and uuidLogList keeps repeated passes from
     * reporting an item twice.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            saveItemShowLog();
        }
    };

    /**
     * Grid positions are used directly as indexes into videoEntityList, and the loop stops at the
     * first position past the end of the list.
     */
    private void saveItemShowLog() {
        if (gridLayoutManager == null) {
            return;
        }
        int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
        // A negative position means no item is visible yet, for example before the first layout.
        if (firstVisible < 0 || lastVisible < 0) {
            return;
        }
        if (videoEntityList == null || videoEntityList.size() == 0) {
            return;
        }

        for (int index = 0; index <= (lastVisible - firstVisible); index++) {
            int position = firstVisible + index;
            if (position >= videoEntityList.size()) return;
            VideoContentModel model = videoEntityList.get(position);
            if (model == null) continue;
            String logValue = model.getVodUuid();
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), null, null);
            // Falls back to the route's log value only when vodUuid is empty and LogFormatter
            // supports the route id.
            if (TextUtils.isEmpty(logValue) && routeLogInfo != null && LogFormatter.isSupportedRouteId(routeLogInfo.getRouteId())) {
                logValue = routeLogInfo.getLogValue();
            }
            // The check uses the chosen value, so among items sharing the same empty or null value
            // only the first is reported.
            if (uuidLogList.contains(logValue)) continue;
            uuidLogList.add(logValue);
            // 火山打点
            ThirdRecommendModel recommendModel = model.getRecommendData();
            LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
            // Recommendation fields are added only when the item carries recommend data; the two
            // title fields are added for every item.
            if (recommendModel != null) {
                detailJsonData.setScm(pageScm)
                        .setRecommendFieldId(pageRecommendFieldId)
                        .setVolcengineRequestId(recommendModel.getRequestId())
                        .setVolcengineTransData(recommendModel.getTransData())
                        .setItemId(recommendModel.getItemId())
                        .putDataV1("item_id", recommendModel.getItemId());
            }
            detailJsonData.putDataV1("title_1", model.getName());
            detailJsonData.putDataV1("title_2", model.getSubTitle());
            LogVodShowClickLabelData data = LogVodShowClickLabelData.createDef(context, model.getVodUuid(), routeLogInfo).setContextSourceId(model.getSourceType());
            if (recommendModel != null && model.getRecommendData() != null)
                data.setItemId(model.getRecommendData().getItemId());
            // seq is 1-based, so position 0 is sent as 1.
            LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context).setSeq(position + 1).setStyle(ActionCodes.CODE_STATUS_20);
            LogManager.recordBaseLog(getLogPageName(), "exposure", data, logValueJsonData, detailJsonData);
            // An exposure is recorded for every new value, but vod_show only when the value is
            // non-empty.
            if (!TextUtils.isEmpty(logValue)) {
                LogManager.recordTyped2(getLogPageName(), "vod_show", data, logValueJsonData, detailJsonData);
            }
        }
    }

    @Override
    public String getLogPageName() {
        return "drama_list_page";
    }

    @Override
    public void onResume() {
        super.onResume();
        MddApplication.getApp().setLastTime();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the routeId_logValue key from the item's link; when there is no link it returns
     * empty, and callers then treat the item as unkeyed and never deduplicate it.
     */
    private String generateVideoKey(VideoContentModel model) {
        String deeplinkUri = model.getMddUrl();
        if (TextUtils.isEmpty(deeplinkUri)) {
            return "";
        }
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(deeplinkUri, "", "");
        return routeLogInfo.getRouteId() + "_" + routeLogInfo.getLogValue();
    }
}
