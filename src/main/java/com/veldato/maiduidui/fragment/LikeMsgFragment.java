/*
 * Shows a paged, pull-to-refresh list of like messages that it loads through MessageViewModel, and
 * logs each item the first time it scrolls into view. loadMsgData sends startRow and rowsLimit,
 * and the result comes back through observer. The observer replaces or extends messageModelList,
 * moves startRow to the new list size, turns pull-up paging on or off and sets the state layout.
 * Pull down, retry and becoming visible restart from row 0, while pull up continues from startRow.
 * On destroy, if AppInfoModel.LIKE_MSG_COUNT is positive, all like messages are marked read, and a
 * ReadAllMessageEvent is posted once that request succeeds.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LikeMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.LikeMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import adapterlog.RecyclerItemClickListener;

import app.event.ReadAllMessageEvent;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import ui.state.EmptyStateAdapter;

public class LikeMsgFragment
        extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2, RecyclerItemClickListener {

    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;

    private LikeMsgAdapter likeMsgAdapter;
    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<LikeMsgModel> messageModelList = new ArrayList<>();
    private MessageViewModel viewModel;

    /**
     * Offset of the next page to request; after each successful load it equals the number of
     * loaded items.
     */
    private int startRow = 0;
    private int rowsLimit = 20;
    private boolean isDataLoaded = false;  //是否加载过数据

    private void initView(View view) {
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter(getString(R.string.page_empty_placeholder_my_like), R.drawable.icon_state_no_data_new_10));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry marks the page as loaded, so a later visibility change does not reload it
                // again, and fetches the first page.
                isDataLoaded = true;
                loadMsgData(false);
            }
        });
        refreshRecyclerView = view.findViewById(R.id.refreshable_recyclerview);
        // Only pull-down is allowed until a full page arrives; the observer switches to BOTH when
        // more rows may exist.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        // Kept in a field because saveItemShowLog reads the visible range from it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表滚动时保存埋点
                saveItemShowLog();
            }
        });
        likeMsgAdapter = new LikeMsgAdapter(context, messageModelList);
        likeMsgAdapter.setOnRecyclerItemClickListener(this);
        recyclerView.setAdapter(likeMsgAdapter);
    }

    /**
     * Receives every page result. On success it sets the paging mode, merges the data and picks
     * the state. On error it keeps any rows already shown.
     */
    public Observer observer = new Observer<Resource<List<LikeMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<LikeMsgModel>> listResource) {
            String message = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                if (listResource.data != null) {
                    List<LikeMsgModel> dataList = listResource.data;
                    // A full page (20 or more rows) suggests more may follow, so pull-up is
                    // enabled; a shorter page turns it off.
                    if (dataList.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    //下拉刷新
                    if (startRow < rowsLimit) {
                        // startRow is still 0 after a refresh, so the list is replaced. After a
                        // load-more it is at least 20, so rows are appended. Example: 20 rows give
                        // startRow 20; a pull-up returning 7 appends them and startRow becomes 27.
                        messageModelList.clear();
                    }
                    messageModelList.addAll(dataList);
                    startRow = messageModelList.size();
                    likeMsgAdapter.notifyDataSetChanged();
                    // State 4 is used only when the merged list is empty; any rows give state 0.
                    if (startRow == 0) {
                        stateLayout.setState(4);
                    } else {
                        stateLayout.setState(0);
                    }
                }
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // An error with nothing loaded shows state 2 and turns pull-up off. An error
                // during paging leaves the existing rows visible.
                if (messageModelList.isEmpty()) {
                    stateLayout.setState(2);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    stateLayout.setState(0);
                }
            }
        }
    };

    /**
     * Reacts only to success of the mark-all-read request by broadcasting ReadAllMessageEvent on
     * the default EventBus.
     */
    public Observer readLikeMessageObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            if (resource.status == Status.SUCCESS) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReadAllMessageEvent());
            }
        }
    };

    /**
     * Does nothing when no user is logged in, so no request is sent and the observer is not
     * called.
     */
    private void loadMsgData(boolean needLoadMore) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!needLoadMore) {// 只要不是加载更多，startRow就为0
            startRow = 0;
        }
        GetMessageParam messageParam = new GetMessageParam();
        messageParam.setStartRow(startRow);
        messageParam.setRows(rowsLimit);
        // The result is delivered asynchronously to observer through getLikeMessageResults.
        viewModel.getLikeMessage(messageParam);
    }

    /**
     * 获取可见item的的位置并记录到list
     */
    private List<String> uuidLogList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Logs an exposure event for each visible item whose uuid has not been logged before.
     * uuidLogList is never cleared here, so each uuid is logged at most once per fragment
     * instance, even across refreshes.
     */
    private void saveItemShowLog() {
        if (linearLayoutManager == null) return;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // Either index is negative when nothing is laid out, and then there is nothing to log.
        if (first < 0 || last < 0) return;
        if (messageModelList == null || messageModelList.size() == 0) return;
        // Walks first to last inclusive. With first 3 and last 6 it checks positions 3, 4, 5 and
        // 6, and it stops at the first position past the list end.
        for (int i = 0; i <= last - first; i++) {
            int position = first + i;
            if (position >= messageModelList.size()) {
                return;
            }
            LikeMsgModel model = messageModelList.get(position);
            if (model != null && !TextUtils.isEmpty(model.getUuid())) {
                // 根据UUID，没曝光过的，才记录下来
                if (!uuidLogList.contains(model.getUuid())) {
                    uuidLogList.add(model.getUuid());
                    PostModel postInfo = model.getPostInfo();
                    // 曝光埋点
                    String carrierId = postInfo != null ? postInfo.getUuid() : "";
                    // breakId stays empty without a data source. The remaining fields are fixed
                    // "-1" values for every event logged here.
                    String breakId = "";
                    String contextCarrierId = "-1";
                    String pageId = "-1";
                    String lastContextLoc = "-1";
                    String scene = "-1";
                    DataSourceModel dataSource = model.getDataSource();
                    if (dataSource != null) {
                        breakId = dataSource.getUuid();
                    }
                    // The event depends on dataType: 0 logs article_show, 1 logs vod_show plus a
                    // base exposure record, and any other value logs topic_show.
                    int dataType = model.getDataType();
                    if (dataType == 0) { // 图文
                        String labelValue = LogFormatter.joinStrings6(breakId, scene, pageId, contextCarrierId, carrierId, lastContextLoc);
                        // The sequence field is 1-based, so the item at position 0 is logged as
                        // "1".
                        String detailValue = LogFormatter.joinStrings7Padded(lastContextLoc, scene, String.valueOf(position + 1), pageId, scene, contextCarrierId, lastContextLoc);
                        LogManager.logEvent(getContext(), "msg_like_page", "article_show", labelValue, detailValue);
                    } else if (dataType == 1) {// 视频
                        String labelValue = LogFormatter.joinStrings7(breakId, scene, pageId, contextCarrierId, carrierId, pageId, lastContextLoc);
                        String detailValue = LogFormatter.joinStrings7Padded(lastContextLoc, scene, String.valueOf(position + 1), pageId, scene, ActionCodes.CODE_STATUS_20, lastContextLoc);
                        LogManager.logEvent(getContext(), "msg_like_page", "vod_show", labelValue, detailValue);
                        // 视频曝光
                        LogManager.recordBaseLog("msg_like_page", "exposure",
                                LogVodShowClickLabelData.createDef(context, breakId).setContextCarrierId(carrierId),
                                LogFormatter.createLogValue(context).setSeq(position + 1).setStyle(ActionCodes.CODE_STATUS_20),
                                LogFormatter.createLogDetail(context));
                    } else { // topics
                        // Topic items without post info are marked as seen but produce no event.
                        if (postInfo != null) {
                            String labelValue = LogFormatter.joinStringsSafe3(
                                    postInfo.getUuid(),
                                    postInfo.getContentFlag(),
                                    postInfo.getSourceType());
                            String detailValue = LogFormatter.joinStrings7Padded(
                                    lastContextLoc,
                                    scene,
                                    String.valueOf(position + 1),
                                    pageId,
                                    scene,
                                    lastContextLoc,
                                    postInfo.getMetaData());
                            LogManager.logEvent(getContext(), "msg_like_page", "topic_show", labelValue, detailValue);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_like, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page observer is tied to this fragment's lifecycle. The read-all observer uses
        // observeForever, so it also receives results posted after the fragment stops.
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getLikeMessageResults().observe(this, observer);
        viewModel.readLikeMessageResults().observeForever(readLikeMessageObserver);
        // Only the flag depends on visibility; the first page is requested on every
        // onActivityCreated.
        if (isFragmentVisible() && getView() != null && !isDataLoaded) {
            isDataLoaded = true;
        }
        loadMsgData(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Keeps the current startRow so the next page is requested after the rows already loaded.
        loadMsgData(true);
    }

    /**
     * 清除数据
     */
    @Override
    public void clearData() {
        // Resetting the flag makes the next setFragmentVisible(true) fetch again.
        isDataLoaded = false;
        messageModelList.clear();
        if (likeMsgAdapter != null) {
            likeMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        if (visible && getView() != null) {
            //第一次预加载或者有新数据的时候重新加载页面信息
            if (!isDataLoaded || AppInfoModel.LIKE_MSG_COUNT > 0) {
                // Reloads when nothing has been loaded yet or when unread like messages exist.
                isDataLoaded = true;
                loadMsgData(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readAllMsg();
    }

    /**
     * 点赞消息全部已读
     */
    public void readAllMsg() {
        // Runs only with unread likes and an existing viewModel.
        if (AppInfoModel.LIKE_MSG_COUNT > 0 && viewModel != null) {
            // The counter is zeroed before the request is sent, so a second call does not send it
            // again even if the first request fails.
            AppInfoModel.LIKE_MSG_COUNT = 0;
            viewModel.readLikeMessage(new NoneParam());
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Marks only the tapped message as read, identified by its uuid; the result is not
        // observed here.
        LikeMsgModel messageModel = messageModelList.get(position);
        if (messageModel == null) {
            return;
        }
        MessageStateParam stateParam = new MessageStateParam(messageModel.getUuid());
        viewModel.readLikeCommentMessage(stateParam);
    }
}
