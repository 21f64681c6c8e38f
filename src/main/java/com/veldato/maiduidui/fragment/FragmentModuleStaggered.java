/*
 * Shows one tab of a two-column staggered feed, with rows from RecommendListModule filtered by
 * item type. Rows can be paged in on scroll, videos and posts can be liked, and each visible item
 * is logged for exposure once per uuid. create() stores the tab arguments, and onCreateView runs
 * initViewModel to read them and wire observers, then initView to build the list and adapter.
 * initData or loadData start a request; recommendDataObserver drives the state layout and footer,
 * and recommendListener.onDataChanged refreshes the adapter and posts exposure logging. Shared
 * state (positionStart, isLoadingData, isDataLoaded) ties paging between these callbacks and
 * onScrollChange, which an outside caller must invoke because this class registers no scroll
 * listener of its own.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FragmentModuleStaggeredAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.ModuleStaggeredViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;

import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.PlaybackEvent;
import app.event.TaskStateEvent;

import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import app.callback.ProgressListener;
import app.common.RecommendListModule;
import app.common.toast.ToastUtils;
import app.login.LoginRouter;
import app.module.log.ModuleLogReporter;
import app.network.Resource;
import ui.state.StateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentModuleStaggered extends BaseFragment {

    private final static String TAG = FragmentModuleStaggered.class.getSimpleName();

    /**
     * Inflated view kept across onCreateView calls so a recreated view returns the same hierarchy
     * without rebuilding the adapter.
     */
    private View root;
    private RecyclerView recyclerView;
    private StateAdapter stateStaggeredAdapter;
    private StateLayout stateLayout;
    private StaggeredGridLayoutManager layoutManager;

    private FragmentModuleStaggeredAdapter staggeredAdapter;

    /**
     * Filled only by testData in this class; onConfigurationChanged checks it before an extra
     * refresh.
     */
    private List<StaggeredTabModel> staggeredModelList = new ArrayList<>();
    /**
     * Holds the row data: its dataList is handed to the adapter and is the list that the paging,
     * logging and like-update code index into.
     */
    private RecommendListModule recommendUtil = new RecommendListModule();

    private ModuleStaggeredViewModel viewModel;
    /**
     * Tab type, uuid and index come from the arguments written by create(); tabIndex can also be
     * replaced through initBaseData.
     */
    private int tabType;
    private long tabUuid;
    private int tabIndex;

    /**
     * True from the moment a request starts (set by onScrollChange or by a LOADING status) until
     * any other status arrives, and blocks a second load-more meanwhile.
     */
    private boolean isLoadingData = false;
    /**
     * Starts true and nothing in this class sets it false, so the scroll check and the progress
     * callback see true.
     */
    private boolean hasMoreData = true;
    /**
     * Guards initData so it requests once until initBaseData clears it; onScrollChange also passes
     * it to loadData as the load-more flag.
     */
    private boolean isDataLoaded = false;
    /**
     * Footer shown while a load-more request runs and hidden when any result arrives.
     */
    private View loadMoreDataView;

    /**
     * item显示需要记录记录的上报数据
     */
    private final List<String> uuidLogList = new ArrayList<>();
    /**
     * 需要上报在item的ext字段里的数据
     */
    private String logExtendData = "-1";

    /**
     * May be null; every logging call in saveItemShowLog checks it first, and initView hands its
     * current value to the adapter.
     */
    private ModuleLogReporter fragmentModuleLog;
    private ModuleDataWrapper moduleDataWrapper;
    /**
     * Told the tab index and hasMoreData each time a request finishes, whether it succeeded or
     * failed.
     */
    private ProgressListener onModuleStaggeredCallback;

    /**
     * 为false时滚动不触发加载和曝光记录
     */
    private boolean isTopEndItemShow = true;

    /**
     * Receives video like results: on SUCCESS the boolean like flag becomes 1 or 0 and the
     * matching rows are updated, on ERROR the server message is toasted, and TOKEN_EXPIRED does
     * nothing.
     */
    private Observer vodLikeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> likeVodResultResource) {
            if (likeVodResultResource.status == Status.SUCCESS) {
                LikeVodResultModel vodResultModel = likeVodResultResource.data;
                if (vodResultModel == null) {
                    return;
                }
                // Converts the boolean to the int form that updateLikeStatus and the post result
                // share, e.g. true becomes 1.
                int likeStatus = vodResultModel.isLikeStatus() ? 1 : 0;
                int likeCount = vodResultModel.getLikeNum();
                updateLikeStatus(vodResultModel.getVodUuid(), likeStatus, likeCount);
            } else if (likeVodResultResource.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, likeVodResultResource.message);
            } else if (likeVodResultResource.status == Status.TOKEN_EXPIRED) {

            }

        }
    };

    /**
     * Receives post like results; unlike the video result, the like status already arrives as an
     * int and is passed on unchanged.
     */
    private Observer postLikeObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> likeModelResource) {
            if (likeModelResource.status == Status.SUCCESS) {
                LikeModel likeModel = likeModelResource.data;
                if (likeModel == null) {
                    return;
                }
                //更新点赞状态
                int likeStatus = likeModel.getLikeStatus();
                int likeCount = likeModel.getLikeNum();
                updateLikeStatus(likeModel.getPostUuid(), likeStatus, likeCount);
            } else if (likeModelResource.status == Status.ERROR) {
                ToastUtils.showShortMessage(context, likeModelResource.message);
            }
        }
    };

    /**
     * Given to the adapter in initView; both actions stop at a login dialog when no user is signed
     * in, so no request is sent while logged out.
     */
    private final OnStaggeredItemListener onStaggeredItemListener = new OnStaggeredItemListener() {

        @Override
        public void onPostLike(PostModel postModel) {
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            LikeParam likeParam = new LikeParam();
            likeParam.setPostUuid(postModel.getUuid());
            // Toggles the stored state: 0 requests a like (1), and any other value requests an
            // unlike (0), e.g. an isLike of 1 sends 0.
            likeParam.setIsLike(postModel.getIsLike() == 0 ? 1 : 0);
            // The state before the toggle is sent as well, next to the requested one.
            likeParam.setOriginLikeStatus(postModel.getIsLike());
            // The item's list position goes with the request as a string for logging.
            likeParam.setLogValueSeq(String.valueOf(postModel.getItemPosition()));
            viewModel.likePostAction(likeParam);
        }

        @Override
        public void onVideoLike(VideoContentModel previewData) {
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            String vodUuid = previewData.getUuid();
            // Only the vod uuid is sent here; the new state comes back through getLikeVodresults,
            // which vodLikeObserver handles.
            LikeVodParam likeVodParam = new LikeVodParam(vodUuid);
            viewModel.setLikeVodParam(likeVodParam);
        }
    };

    /**
     * 刷新新数据起始item的position
     */
    private int positionStart = 0;

    /**
     * For any status other than LOADING it clears the loading flag, shows content (state 0), hides
     * the footer and notifies the callback; LOADING only raises the flag. The rows themselves
     * arrive through recommendListener, not here.
     */
    private Observer recommendDataObserver = new Observer<Resource<RecommendDataModel>>() {

        @Override
        public void onChanged(@Nullable Resource<RecommendDataModel> model) {
            if (model.status != Status.LOADING) {
                isLoadingData = false;
                stateLayout.setState(0);
                recyclerView.setVisibility(View.VISIBLE);
                setEnableLoadMore(false);

                if (onModuleStaggeredCallback != null) {
                    onModuleStaggeredCallback.onProgress(tabIndex, hasMoreData);
                }
            } else {
                isLoadingData = true;
            }

            // ERROR overrides the state 0 set just above with state 2, the state the click
            // listener in initView treats as retryable, and then calls loadRecommendData on the
            // module.
            if (model.status == Status.ERROR) {
                stateLayout.setState(2);
                recyclerView.setVisibility(View.GONE);
                recommendUtil.loadRecommendData();
            }
        }
    };

    /**
     * Decides whether a video row (types 10, 14 or 13) can be drawn: its first vod must exist and
     * carry a usable image. Vod types 0 and 1 accept a down image or a side image, type 2 a side
     * or a down image, and type 3 the image matching its shape. Any other vod type, an empty vod
     * list or any other row type gives false.
     */
    private boolean canDataShow(RecommendData data) {
        int type = data.getType();
        boolean isTypeOK = false;
        if (type == 10 || type == 14 || type == 13) {
            if (data.getData() != null && data.getData().getVodList() != null && data.getData().getVodList().size() > 0) {
                VideoContentModel previewData = data.getData().getVodList().get(0);
                if (previewData == null) {
                    return false;
                }
                // For types 0, 1 and 2 the two checks accept the same rows; only the order in
                // which the images are tested differs.
                if (previewData.getVodType() == 0 || previewData.getVodType() == 1) {
                    if (!TextUtils.isEmpty(previewData.getDownImage())) {
                        isTypeOK = true;
                    } else if (!TextUtils.isEmpty(previewData.getSideImage())) {
                        isTypeOK = true;
                    }
                } else if (previewData.getVodType() == 2) {
                    if (!TextUtils.isEmpty(previewData.getSideImage())) {
                        isTypeOK = true;
                    } else if (!TextUtils.isEmpty(previewData.getDownImage())) {
                        isTypeOK = true;
                    }
                } else if (previewData.getVodType() == 3) {
                    //按宽高比选择横图或竖图
                    String imgUrl = null;
                    int w = previewData.getWidth();
                    int h = previewData.getHeight();
                    // Example: width 1280 and height 720 needs a side image, 720 by 1280 or a
                    // square needs a down image, and a width or height of 0 falls back to the side
                    // image.
                    if (w > 0 && h > 0) {
                        if (w > h) {
                            imgUrl = previewData.getSideImage();
                        } else if (w <= h) {
                            imgUrl = previewData.getDownImage();
                        }
                    } else {
                        imgUrl = previewData.getSideImage();
                    }
                    if (!TextUtils.isEmpty(imgUrl)) {
                        isTypeOK = true;
                    }
                }
            }
        }
        return isTypeOK;
    }

    /**
     * Reacts to changes in recommendUtil.dataList after a request. It uses positionStart, recorded
     * by loadData, to pick a full refresh or a ranged insert, then schedules exposure logging and
     * picks the content or empty state.
     */
    private RecommendListModule.RecommendListener recommendListener = new RecommendListModule.RecommendListener() {
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onDataChanged() {
            // Example: positionStart 20 and a list of 32 rows gives dataSize 12, so rows 20 to 31
            // are reported as inserted. When positionStart is above 0 but nothing was added, no
            // notification is sent and positionStart keeps its value.
            final int dataSize = recommendUtil.dataList.size() - positionStart;
            if (positionStart == 0) {
                staggeredAdapter.notifyDataSetChanged();
            } else if (dataSize > 0) {
                staggeredAdapter.notifyItemRangeInserted(positionStart, dataSize);
                // Reported once: a later change of the live or follow row redraws the whole list.
                positionStart = 0;
            }
            // Defers exposure logging to a later pass of the main thread instead of running it
            // inside this callback; the same runnable instance is posted each time.
            recyclerView.post(saveItemShowLogRunnable);
            //数据为空，展示空页面
            if (recommendUtil.dataList.isEmpty()) {
                stateLayout.setState(4);
                recyclerView.setVisibility(View.GONE);
            } else {
                stateLayout.setState(0);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDataReady() {

        }

    };

    /**
     * Argument keys must match the ones initViewModel reads; a missing key there falls back to 0.
     */
    public static FragmentModuleStaggered create(int tabIndex, int tabType, long tabUuid) {
        FragmentModuleStaggered moduleStaggered = new FragmentModuleStaggered();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("tabType", tabType);
        bundle.putLong("tabUuid", tabUuid);
        moduleStaggered.setArguments(bundle);
        return moduleStaggered;
    }

    /**
     * Needs tabType and tabUuid already read, because they go into logExtendData at the end;
     * onCreateView therefore calls initViewModel first.
     */
    private void initView(View view) {
        loadMoreDataView = view.findViewById(R.id.load_more_data_view);

        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        stateStaggeredAdapter = new StateAdapter();
        stateLayout.setAdapter(stateStaggeredAdapter);
        // A tap acts only in state 2: it switches to state 1, hides the list and reloads from the
        // first page.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = stateLayout.getState();
                if (state == 2) {
                    stateLayout.setState(1);
                    recyclerView.setVisibility(View.GONE);
                    loadData(false);
                }
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // 初始化缓存池
        RecycleViewPoolViewModel viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(RecycleViewPoolViewModel.class);
        recyclerView.setRecycledViewPool(viewModel.getViewPool(FragmentModuleStaggeredAdapter.class.getName()));
        // Two vertical columns; visible positions must be read per column, as saveItemShowLog
        // does.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the module's row list plus the log reporter and data wrapper as they
        // are now, so setFragmentModuleLog and setModuleDataWrapper must run before the view is
        // created for the adapter to get them.
        staggeredAdapter = new FragmentModuleStaggeredAdapter(getContext(), recommendUtil.dataList);
        staggeredAdapter.setOnStaggeredItemListener(onStaggeredItemListener);
        staggeredAdapter.setModuleDataWrapper(moduleDataWrapper);
        staggeredAdapter.setFragmentModuleLog(fragmentModuleLog);
        recyclerView.setAdapter(staggeredAdapter);

        //tab类型和id，随曝光日志一起上报
        logExtendData = LogFormatter.newLogJsonBuilder()
                .putInt("waterfall_tab_type", tabType).putLong("waterfall_tab_id", tabUuid)
                .toString();
        // The same tab type and id string is also attached to every exposure call in
        // saveItemShowLog.
        staggeredAdapter.setLogExtendData(logExtendData);
    }

    /**
     * Reruns on every onCreateView, including when the cached root is reused. Without arguments
     * the tab fields keep their previous values. Observers are tied to the fragment's lifecycle.
     */
    private void initViewModel() {
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tabIndex", 0);
            tabType = getArguments().getInt("tabType", 0);
            tabUuid = getArguments().getLong("tabUuid", 0);
        }
        viewModel = ViewModelProviders.of(this).get(ModuleStaggeredViewModel.class);
        viewModel.getLikeVodresults().observe(this, vodLikeObserver);
        viewModel.likePostActionResult().observe(this, postLikeObserver);

        recommendUtil.bindFragment(this);
        recommendUtil.setListener(recommendListener);
        recommendUtil.setExternalObserver(recommendDataObserver);
        // Rows the filter rejects never reach dataList, so the adapter, the logging loop and the
        // like updates only see the accepted types.
        recommendUtil.setFilter(new RecommendListModule.RecommendFilter() {
            @Override
            public boolean accept(RecommendData item) {
                int type = item.getType();
                // Accepted: video rows that pass canDataShow, types 12, 16, 17, 18, 8 and 9, post
                // image types and type 100000; anything else is dropped.
                boolean isShowData = canDataShow(item)//是否可以数据展示
                        || type == 12 //直播
                        || type == 16//直播
                        || type == 17 || type == 18 || type == 8 || type == 9//17服务号，18话题，8和9为专题
                        || ItemTypeUtils.isPostImagesType(type)//多图item（横屏图，长图，竖图，方图）
                        || type == 100000;
                return isShowData;
            }
        });
    }

    /**
     * 手动记录曝光
     */
    private void saveItemShowLog() {
        // Skipped before initView has created the layout manager.
        if (layoutManager == null) {
            return;
        }
        //当前出现的第一条数据的位置
        int startPosition = -1;
        //当前出现的最后一条数据的位置
        int endPosition = -1;

        //瀑布流布局时候不能用 findFirstVisibleItemPosition
        int[] firstItemPos = layoutManager.findFirstVisibleItemPositions(null);
        // Staggered layouts report one first and one last visible position per column.
        int[] lastItemPos = layoutManager.findLastVisibleItemPositions(null);
        // With no positions both bounds stay at -1 and the check below returns.
        if (firstItemPos == null || firstItemPos.length <= 0 || lastItemPos == null || lastItemPos.length <= 0) {
        } else {
            int result = RecyclerView.NO_POSITION;
            // Takes the smallest first position while skipping negative entries from empty
            // columns, e.g. first positions {5, 4} give 4.
            for (int pos : firstItemPos) {
                if (pos < 0) {
                    continue;
                }
                if (result < 0) {
                    result = pos;
                } else {
                    result = Math.min(result, pos);
                }
            }
            startPosition = result;

            result = -1;
            // Takes the largest last position, e.g. {9, 10} gives 10; a negative entry loses to
            // any real one.
            for (int pos : lastItemPos) {
                if (result < 0) {
                    result = pos;
                } else {
                    result = Math.max(result, pos);
                }
            }
            endPosition = result;
        }

        //当前没有数据
        if (startPosition < 0 || endPosition < 0 || recommendUtil.dataList == null || recommendUtil.dataList.size() == 0) {
            return;
        }
        Rect rect = new Rect();
        RecommendData data;
        // Pairs the i-th attached child with data index startPosition + i. A child counts only
        // when getLocalVisibleRect reports part of it on screen. Example: bounds 4 and 10 check
        // seven children against rows 4 to 10.
        for (int i = 0; i <= endPosition - startPosition; i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null && view.getLocalVisibleRect(rect)) {
                int dataIndex = startPosition + i;

                // Returns rather than continues, so the rest of this pass is dropped as well.
                if (dataIndex >= recommendUtil.dataList.size()) {
                    //防止越界
                    return;
                }
                data = recommendUtil.dataList.get(dataIndex);
                if (data == null) {
                    continue;
                }
                int type = data.getType();
                // Video rows are logged by their first vod's uuid. uuidLogList is shared by all
                // row types and nothing in this class clears it, so each uuid string is logged at
                // most once for the fragment's life, even after a refresh.
                if (type == 10 || type == 14 || type == 13) {
                    if (data.getData() == null || data.getData().getVodList() == null || data.getData().getVodList().size() <= 0) {
                        continue;
                    }
                    VideoContentModel previewData = data.getData().getVodList().get(0);
                    if (previewData == null) {
                        continue;
                    }
                    String uuid = previewData.getUuid();
                    if (!uuidLogList.contains(uuid)) {
                        uuidLogList.add(uuid);
                        if (fragmentModuleLog != null) {
                            // Copies the row's data source onto the vod before logging; positions
                            // are sent 1-based, so row 0 is logged as 1.
                            previewData.setSourceType(data.getData().getDataSource());
                            fragmentModuleLog.logVodShow(dataIndex + 1, moduleDataWrapper, previewData, logExtendData);
                        }
                    }
                }

                // Live rows are keyed by the live uuid converted to a string.
                if (type == 12 || type == 16) {//直播
                    if (data.getData() == null) {
                        continue;
                    }
                    LiveInfoModel data1 = data.getData().getUserLiveInfo();
                    if (data1 == null) {
                        continue;
                    }
                    String liveUuid = String.valueOf(data1.getLiveUuid());
                    if (!uuidLogList.contains(liveUuid)) {
                        uuidLogList.add(liveUuid);
                        if (fragmentModuleLog != null) {
                            fragmentModuleLog.logLiveShow(dataIndex + 1, moduleDataWrapper, data1, logExtendData);
                        }
                    }
                }

                // Service rows copy the row's data source onto the service model before logging,
                // like videos.
                if (type == 17) {//服务号
                    if (data.getData() == null) {
                        continue;
                    }
                    ServiceInfoModel data1 = data.getData().getServiceNum();
                    if (data1 == null) {
                        continue;
                    }

                    String serviceUuid = String.valueOf(data1.getUuid());
                    if (!uuidLogList.contains(serviceUuid)) {
                        uuidLogList.add(serviceUuid);
                        if (fragmentModuleLog != null) {
                            data1.setSourceType(data.getData().getDataSource());
                            fragmentModuleLog.logServiceInfoShow(dataIndex + 1, moduleDataWrapper, data1, logExtendData);
                        }
                    }
                }

                // Topic rows are keyed by the topic uuid and logged without a source type.
                if (type == 18) {//话题
                    if (data.getData() == null) {
                        continue;
                    }
                    TopicInfoModel data1 = data.getData().getTopic();
                    if (data1 == null) {
                        continue;
                    }

                    String topicUuid = String.valueOf(data1.getUuid());
                    if (!uuidLogList.contains(topicUuid)) {
                        uuidLogList.add(topicUuid);
                        if (fragmentModuleLog != null) {
                            fragmentModuleLog.reportTopicShow(dataIndex + 1, moduleDataWrapper, data1, logExtendData);
                        }
                    }
                }

                // Both special-theme types 8 and 9 log through the same call.
                if (type == 8 || type == 9) {//专题
                    if (data.getData() == null) {
                        continue;
                    }
                    SpecialThemeModel data1 = data.getData().getTheme();
                    if (data1 == null) {
                        continue;
                    }

                    String specialUuid = String.valueOf(data1.getUuid());
                    if (!uuidLogList.contains(specialUuid)) {
                        uuidLogList.add(specialUuid);
                        if (fragmentModuleLog != null) {
                            fragmentModuleLog.reportSpecialThemeShow(dataIndex + 1, moduleDataWrapper, data1, logExtendData);
                        }
                    }
                }

                // Post rows copy the data source onto the post and report it through
                // reportTopicShow with the PostModel.
                if (ItemTypeUtils.isPostImagesType(type)//多图item（横屏图，长图，竖图，方图）
                        || type == 100000) {
                    if (data.getData() == null) {
                        continue;
                    }
                    PostModel data1 = data.getData().getPost();
                    if (data1 == null) {
                        continue;
                    }

                    String postUuid = String.valueOf(data1.getUuid());
                    if (!uuidLogList.contains(postUuid)) {
                        uuidLogList.add(postUuid);
                        if (fragmentModuleLog != null) {
                            data1.setSourceType(data.getData().getDataSource());
                            fragmentModuleLog.reportTopicShow(dataIndex + 1, moduleDataWrapper, data1, logExtendData);
                        }
                    }
                }

            }
        }
    }

    /**
     * Needs initView to have found loadMoreDataView first.
     */
    private void setEnableLoadMore(boolean isLoadMore) {
        if (isLoadMore) {
            loadMoreDataView.setVisibility(View.VISIBLE);
        } else {
            loadMoreDataView.setVisibility(View.GONE);
        }
    }

    //取得假数据
    private void testData() {
        // Builds twelve sample StaggeredTabModel entries, each with a type, title, width, height
        // and the url entry at the matching index, and appends them to staggeredModelList.
        String[] url = {"https://desk-fd.zol-img.com.cn/t_s1280x800c5/g4/M08/06/05/Cg-4WVQX91mIDDPnAAyiLvbF_hwAARgNQG3evYADKJG713.jpg",
                "http://pic1.win4000.com/wallpaper/6/51e35bd76cd74.jpg",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1704404549,2507308981&fm=15&gp=0.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2003003075,1637143444&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3144849654,4039012788&fm=26&gp=0.jpg",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1605615349853&di=5d6ab154cd0d10d2cb962daa732d3615&imgtype=0&src=http%3A%2F%2Fimg3.itboth.com%2F69%2F00%2FUFfUZj.gif",
                "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2377964566,1422545348&fm=26&gp=0.jpg",
                "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1002453751,940470370&fm=26&gp=0.jpg",
                "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3807804127,3427491749&fm=26&gp=0.jpg",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1605615549614&di=69e242e9749c68bea973ea8914d8721d&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201604%2F06%2F20160406220421_uLtcW.thumb.700_0.jpeg",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1605615659317&di=fa793bd3a982b60939e0e2738f596b06&imgtype=0&src=http%3A%2F%2F7n.11jd.com%2Ffo05mwaas1t24866.jpg",
                "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2688977428,923321393&fm=11&gp=0.jpg",
        };

        StaggeredTabModel moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(2);
        moduleTabModel.setTitle("综艺样式");
        moduleTabModel.setImageURL(url[0]);
        moduleTabModel.setWidth(533);
        moduleTabModel.setHeight(300);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(81);
        moduleTabModel.setTitle("横图帖子");
        moduleTabModel.setImageURL(url[1]);
        moduleTabModel.setWidth(500);
        moduleTabModel.setHeight(313);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(4);
        moduleTabModel.setTitle("直播样式");
        moduleTabModel.setImageURL(url[2]);
        moduleTabModel.setWidth(450);
        moduleTabModel.setHeight(468);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(6);
        moduleTabModel.setTitle("话题｜话题样式");
        moduleTabModel.setImageURL(url[3]);
        moduleTabModel.setWidth(500);
        moduleTabModel.setHeight(1000);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(81);
        moduleTabModel.setTitle("横图帖子");
        moduleTabModel.setImageURL(url[4]);
        moduleTabModel.setWidth(580);
        moduleTabModel.setHeight(223);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(7);
        moduleTabModel.setTitle("专题样式");
        moduleTabModel.setImageURL(url[5]);
        moduleTabModel.setWidth(700);
        moduleTabModel.setHeight(1243);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(82);
        moduleTabModel.setTitle("帖子视频样式");
        moduleTabModel.setImageURL(url[6]);
        moduleTabModel.setWidth(1280);
        moduleTabModel.setHeight(800);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(9);
        moduleTabModel.setTitle("短视频样式");
        moduleTabModel.setImageURL(url[7]);
        moduleTabModel.setWidth(1920);
        moduleTabModel.setHeight(1200);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(7);
        moduleTabModel.setTitle("专题样式");
        moduleTabModel.setImageURL(url[8]);
        moduleTabModel.setWidth(500);
        moduleTabModel.setHeight(2419);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(1);
        moduleTabModel.setTitle("电影样式");
        moduleTabModel.setImageURL(url[9]);
        moduleTabModel.setWidth(4);
        moduleTabModel.setHeight(8);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(5);
        moduleTabModel.setTitle("埋堆小组样式");
        moduleTabModel.setImageURL(url[10]);
        moduleTabModel.setWidth(1080);
        moduleTabModel.setHeight(1080);
        staggeredModelList.add(moduleTabModel);

        moduleTabModel = new StaggeredTabModel();
        moduleTabModel.setType(81);
        moduleTabModel.setTitle("长图帖子");
        moduleTabModel.setImageURL(url[11]);
        moduleTabModel.setWidth(500);
        moduleTabModel.setHeight(4705);
        staggeredModelList.add(moduleTabModel);
    }

    /**
     * 手动添加更新"点赞状态"
     */
    private void updateLikeStatus(String uuid, int likeStatus, int likeCount) {
        // Does nothing before the adapter exists or for an empty uuid.
        if (staggeredAdapter == null || recommendUtil == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        RecommendData data;
        // Scans the whole list rather than stopping at the first match, so every row carrying the
        // uuid is updated, and each match triggers its own full refresh.
        for (int i = 0; i < recommendUtil.dataList.size(); i++) {
            data = recommendUtil.dataList.get(i);
            if (data == null) {
                continue;
            }
            //更新短视频点赞对象/视频
            int type = data.getType();
            // For video rows only the first vod of the row is compared.
            if (type == 10 || type == 14 || type == 13) {
                if (data.getData() == null || data.getData().getVodList() == null || data.getData().getVodList().size() <= 0) {
                    continue;
                }
                VideoContentModel previewData = data.getData().getVodList().get(0);
                if (previewData == null) {
                    continue;
                }
                if (uuid.equals(previewData.getUuid())) {//点赞，取消点赞都会到这里来
                    previewData.setIsLike(likeStatus);
                    previewData.setLikeNum(likeCount);
                    staggeredAdapter.notifyDataSetChanged();//刷新列表
                }
            }

            //更新点赞对象/帖子
            else if (ItemTypeUtils.isPostImagesType(type)//多图item（横屏图，长图，竖图，方图）
                    || type == 100000) {
                if (data.getData() == null || data.getData().getPost() == null) {
                    continue;
                }
                PostModel postModel = data.getData().getPost();
                if (uuid.equals(postModel.getUuid())) {//点赞，取消点赞都会到这里来
                    postModel.setIsLike(likeStatus);
                    postModel.setLikeNum(likeCount);
                    staggeredAdapter.notifyDataSetChanged();//刷新列表
                }
            }
        }
    }

    /**
     * After login the list jumps to the top and the module is reset, which leads to a reload
     * through its own request path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
        recyclerView.scrollToPosition(0);
        recommendUtil.resetAll();
    }

    /**
     * After logout the list jumps to the top and the module drops its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent loginOutEvent) {
        recyclerView.scrollToPosition(0);
        recommendUtil.clearAll();
    }

    /**
     * Null checks let this run before the view exists; the rows are cleared and the adapter
     * redrawn empty.
     */
    @Override
    public void clearData() {
        super.clearData();
        if (recommendUtil != null && staggeredAdapter != null && recommendUtil.dataList != null) {
            recommendUtil.clearLists();
            staggeredAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载本地变量
     */
    public void initBaseData(int tabIndex) {
        // Clearing the flag lets the next initData call request again.
        this.isDataLoaded = false;
        this.tabIndex = tabIndex;
    }

    /**
     * 加载数据
     */
    public void initData(boolean isInit) {
        // Does nothing without a view, or when a load has already been started since the last
        // initBaseData.
        if (getView() == null || isDataLoaded) {
            return;
        }
        isDataLoaded = true;

        // A first load shows state 1 and hides the list until recommendDataObserver shows it
        // again.
        if (isInit) {
            stateLayout.setState(1);
            recyclerView.setVisibility(View.GONE);
        }
        loadData(false);
    }

    /**
     * Records where new rows will start so onDataChanged can insert just those. Example: with 20
     * rows a load-more sets positionStart to 20 and requests with 1, while a refresh sets 0 and
     * requests with 0.
     */
    public void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            positionStart = recommendUtil.dataList.size();
        } else {
            positionStart = 0;
        }
        recommendUtil.requestData(isLoadMore ? 1 : 0);
    }

    /**
     * 配置改变时刷新列表
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (staggeredAdapter != null) {
            staggeredAdapter.updateScreenSize(getActivity());
            staggeredAdapter.notifyDataSetChanged();
        }
        if (staggeredAdapter != null) {
            if (staggeredModelList != null && staggeredModelList.size() > 0) {
                staggeredAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root != null) {
            initViewModel();
            return root;
        }
        root = inflater.inflate(R.layout.fragment_module_staggered, null);
        initViewModel();
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Held in a field so the same instance is posted from onDataChanged.
     */
    private final Runnable saveItemShowLogRunnable = new Runnable() {
        @Override
        public void run() {
            saveItemShowLog();
        }
    };

    /**
     * downScrollY holds the scrollX value onScrollChange captures while isFirstDown is true;
     * canTouchScrollEndLoad compares later calls against it.
     */
    private int downScrollY = -1;
    private boolean isFirstDown = true;

    /**
     * Driven from outside with scroll values and a scroll state. When isTopEndItemShow is false
     * nothing runs. It may start a load-more near the end and then logs exposures, but the early
     * return below skips both.
     */
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollState) {
        if (!isTopEndItemShow) {
            return;
        }
        if (isFirstDown) {
            downScrollY = scrollX;
        }
        if (oldScrollState == 0) {
            isFirstDown = true;
        }
        if (hasMoreData && layoutManager != null) {
            int itemCount = recommendUtil.dataList.size();
            int[] lastVisibleItem = new int[layoutManager.getSpanCount()];
            layoutManager.findLastVisibleItemPositions(lastVisibleItem);
            // with is the largest last visible position across the columns.
            int with = NumberUtils2.maxOf(lastVisibleItem);
            // Returns, skipping exposure logging too, when limitScrollLoad is true (no activity,
            // or scrollY at least scrollX) and the idle-state check with an unchanged scrollX
            // fails.
            if (limitScrollLoad(scrollX, scrollY) && !canTouchScrollEndLoad(downScrollY, scrollX, oldScrollState)) {
                return;
            }
            // 剩余不到5个时加载更多
            if (!isLoadingData && (with >= itemCount - 5)) {
                isLoadingData = true;
                setEnableLoadMore(true);
                // Passes isDataLoaded as the load-more flag: after initData it is true and the
                // next page is appended; if initData never ran, this load starts from the first
                // page and then marks data loaded.
                loadData(isDataLoaded);
                isDataLoaded = true;
            }
        }
        saveItemShowLog();
    }

    /**
     * 滚动停止且位置与按下时相同时才允许加载
     */
    private boolean canTouchScrollEndLoad(int downScrollY, int scrollX, int oldScrollState) {
        // True only when the previous scroll state was 0 and scrollX equals the value captured in
        // downScrollY.
        return oldScrollState == 0 && downScrollY == scrollX;
    }

    /**
     * 限制滚动
     */
    private boolean limitScrollLoad(int scroll, int lastScroll) {
        // True when the fragment has no activity or lastScroll is not below scroll. Example:
        // scroll 100 and lastScroll 80 give false, so the caller's early return is skipped.
        if (getActivity() == null) {
            return true;
        }
        if (lastScroll >= scroll) {
            return true;
        }
        return false;
    }

    /**
     * Reports hasMoreData to the caller.
     */
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikePostEvent(PlaybackEvent event) {
        // Passes the event's name as the uuid, its width as the like status and its height as the
        // like count.
        if (event != null) {
            updateLikeStatus(event.getName(), event.getWidth(), event.getHeight());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeVodEvent(TaskStateEvent event) {
        // Passes the event's name as the uuid, its enabled flag as 1 or 0 and its count as the
        // like count.
        if (event != null) {
            updateLikeStatus(event.getName(), event.getEnabled() ? 1 : 0, event.getCount());
        }
    }

    /**
     * Read directly by saveItemShowLog; the adapter only gets the value held at initView time.
     */
    public void setFragmentModuleLog(ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    /**
     * Like the log reporter, handed to the adapter only in initView but read fresh by
     * saveItemShowLog.
     */
    public void setModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    /**
     * Called after every finished request with the tab index and hasMoreData.
     */
    public void setOnModuleStaggeredCallback(ProgressListener callback) {
        this.onModuleStaggeredCallback = callback;
    }

    /**
     * When false, onScrollChange neither loads more rows nor logs exposures.
     */
    public void setTopEndItemShow(boolean topEndItemShow) {
        isTopEndItemShow = topEndItemShow;
    }

    /**
     * Implemented by onStaggeredItemListener and given to the adapter, which reports like taps on
     * post and video items through it.
     */
    public interface OnStaggeredItemListener {
        void onPostLike(PostModel postModel);

        void onVideoLike(VideoContentModel previewData);
    }
}
