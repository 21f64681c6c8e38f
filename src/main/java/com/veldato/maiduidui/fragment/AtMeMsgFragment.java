/*
 * Shows a paged list of messages that mention the user in a pull-to-refresh RecyclerView, loads
 * pages through MessageViewModel and logs which items were shown. loadMsgData sends startRow and
 * rowsLimit, and getAtMeMessageListObserver gets the result back. The observer replaces or extends
 * messageModelList and sets startRow to the list size for the next page. Pulling down reloads from
 * row 0, and pulling up continues from startRow. Visibility, isDataLoaded and the unread count
 * decide when to reload, and onDestroy marks all mentions read. Each scroll runs saveItemShowLog,
 * which logs each visible message once.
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

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.event.ReadAllMessageEvent;
import app.navigation.MddRouter;
import app.network.Resource;
import ui.state.EmptyStateAdapter;
import adapterlog.RecyclerItemClickListener;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AtMeMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.AtMsgInfoModel;
import com.veldato.maiduidui.http.model.MsgRefInfoModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class AtMeMsgFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        RecyclerItemClickListener {
    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private AtMeMsgAdapter replyMsgAdapter;
    private StateLayout stateLayout;
    private MessageViewModel viewModel;

    /**
     * Passed to AtMeMsgAdapter in initView; the observer and clearData change it in place and then
     * call notifyDataSetChanged.
     */
    private List<AtMeMsgModel> messageModelList = new ArrayList<>();
    /**
     * Offset of the next page to request: reset to 0 for a refresh and set to the list size after
     * each successful load.
     */
    private int startRow;
    /**
     * Page size, set to 20 by the constructor; a shorter result turns pull-up loading off.
     */
    private int rowsLimit;
    /**
     * Set once a load is started while visible or by retry; clearData clears it so the next
     * visible turn reloads.
     */
    private boolean isDataLoaded;
    private LinearLayoutManager linearLayoutManager;
    /**
     * UUIDs already logged as shown; it is never cleared here, so each message is logged at most
     * once per fragment instance.
     */
    private List<String> uuidLogList = new ArrayList<>();

    public Observer getAtMeMessageListObserver = new Observer<Resource<List<AtMeMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AtMeMsgModel>> resource) {
            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<AtMeMsgModel> data = resource.data;

                if (data != null) {
                    // A full page, such as 20 of 20, may have more after it, so pull-up is
                    // enabled; a short page, such as 7, leaves only pull-down.
                    if (data.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // startRow is below rowsLimit only for a first page (0 after a refresh, at
                    // least 20 after a full page), so a refresh replaces the rows and a later page
                    // appends.
                    if (startRow < rowsLimit) {
                        messageModelList.clear();
                    }
                    messageModelList.addAll(data);
                    // The next request starts after the rows held: two full pages give 40.
                    startRow = messageModelList.size();
                    replyMsgAdapter.notifyDataSetChanged();

                    // An empty result selects state 4 and any rows select state 0.
                    if (startRow == 0) {
                        stateLayout.setState(4);
                    } else {
                        stateLayout.setState(0);
                    }
                }

            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // On error, rows already shown are kept. Only an empty list switches to state 2
                // and drops pull-up, which leaves pull-down or the retry callback to load again.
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
     * Posts ReadAllMessageEvent on the default EventBus when the read-all request sent by
     * readAllMsg succeeds.
     */
    public Observer readAllAtMessageObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            if (resource.status == Status.SUCCESS) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReadAllMessageEvent());
            }
        }
    };

    public AtMeMsgFragment() {
        this.startRow = 0;
        this.rowsLimit = 20;
        this.isDataLoaded = false;
    }

    /**
     * Runs after onCreateView, so the views the observers use already exist. The list observer
     * follows this fragment's lifecycle. The read-all observer uses observeForever, so it still
     * receives results after the fragment is destroyed, which is when readAllMsg sends its
     * request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getAtMeMessageListResults().observe(this, getAtMeMessageListObserver);
        viewModel.readAllAtMessageResults().observeForever(readAllAtMessageObserver);
        // This only marks the data as loaded when already visible; the load below runs either way.
        if (isFragmentVisible() && getView() != null) {
            if (isDataLoaded) {
                //已加载数据
            } else {
                isDataLoaded = true;
            }
        }
        // Loads the first page on each activity creation, visible or not; this needs the viewModel
        // assigned above.
        loadMsgData(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View convertView = layoutInflater.inflate(R.layout.fragment_message_at_me, null);
        initView(convertView);
        return convertView;
    }

    private void initView(View convertView) {
        stateLayout = (StateLayout) convertView.findViewById(R.id.state_layout);
        // Placeholder text and icon that StateLayout uses for its empty state.
        EmptyStateAdapter adapter = new EmptyStateAdapter(getString(R.string.page_empty_placeholder_remind_me), R.drawable.icon_state_no_data_new_10);
        stateLayout.setAdapter(adapter);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry reloads from the first row.
                isDataLoaded = true;
                loadMsgData(false);
            }
        });

        refreshRecyclerView = (PullToRefreshRecyclerView) convertView.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);

        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback; uuidLogList keeps repeats out of the log.
                saveItemShowLog();
            }
        });

        replyMsgAdapter = new AtMeMsgAdapter(context, this.messageModelList);
        replyMsgAdapter.setOnRecyclerItemClickListener(this);
        recyclerView.setAdapter(replyMsgAdapter);
    }

    /**
     * Empties the list and clears isDataLoaded, so setFragmentVisible reloads next time. startRow
     * stays until that reload resets it, and uuidLogList is kept.
     */
    @Override
    public void clearData() {
        isDataLoaded = false;
        messageModelList.clear();
        if (replyMsgAdapter != null) {
            replyMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no user is logged in. A refresh restarts at row 0. A load-more keeps
     * startRow as the observer left it, for example 40 after two full pages. The result arrives
     * later through getAtMeMessageListObserver.
     */
    private void loadMsgData(boolean isLoadMore) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!isLoadMore) {
            this.startRow = 0;
        }
        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getAtMeMessageList(param);
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        AtMeMsgModel atMeMsgModel = messageModelList.get(position);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        loadMsgData(true);
    }

    /**
     * When the fragment is shown, it reloads from row 0 if nothing was loaded yet or
     * AT_ME_MSG_COUNT reports unread mentions. When hidden, it stops the shared AudioPlayer. With
     * no view yet, neither branch runs.
     */
    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        if (visible && getView() != null) {
            if (!isDataLoaded || AppInfoModel.AT_ME_MSG_COUNT > 0) {
                isDataLoaded = true;
                loadMsgData(false);
            }
        } else if (!visible && getView() != null) {
            //隐藏
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Marks mentions read before stopping and destroying the shared AudioPlayer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        readAllMsg();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pauseTemporarily();
    }

    /**
     * Sends only when there are unread mentions and the view model exists. The counter is zeroed
     * before sending, so a second call sends nothing.
     */
    public void readAllMsg() {
        if (AppInfoModel.AT_ME_MSG_COUNT > 0) {
            if (null != this.viewModel) {
                AppInfoModel.AT_ME_MSG_COUNT = 0;
                viewModel.readAllAtMessage(new NoneParam());
            }
        }
    }

    /**
     * Logs a show event for each message currently on screen, at most once per UUID, with the
     * event chosen by the type of content the message refers to.
     */
    private void saveItemShowLog() {
        if (linearLayoutManager == null) {
            return;
        }

        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // A negative position means nothing is laid out, so there is nothing to log.
        if (first < 0 || last < 0)
            return;
        if (messageModelList == null || messageModelList.size() == 0) {
            return;
        }
        // Walks the visible range inclusively: first 3 and last 7 give indexes 3 to 7. It stops at
        // the end of the list.
        for (int i = 0; i <= last - first; i++) {
            int index = first + i;
            if (index >= messageModelList.size()) {
                return;
            }
            AtMeMsgModel messageModel = messageModelList.get(index);
            if (messageModel == null || TextUtils.isEmpty(messageModel.getUuid())) {
                continue;
            }
            if (uuidLogList.contains(messageModel.getUuid())) {
                continue;
            }
            uuidLogList.add(messageModel.getUuid());

            // refer takes the post UUID from the at-info when its source type is 0. Otherwise it
            // tries the reply-info under the same rule, and it stays empty if neither has one.
            String refer = "";
            AtMsgInfoModel atInfo = messageModel.getAtInfo();
            if (atInfo != null && atInfo.getSourceType() == 0) {
                PostModel postInfo = atInfo.getPostInfo();
                if (postInfo != null) {
                    refer = postInfo.getUuid();
                }
            }
            if (TextUtils.isEmpty(refer)) {
                AtMsgInfoModel replyInfo = messageModel.getReplyInfo();
                if (replyInfo != null && replyInfo.getSourceType() == 0) {
                    PostModel postInfo = replyInfo.getPostInfo();
                    if (postInfo != null) {
                        refer = postInfo.getUuid();
                    }
                }
            }
            MsgRefInfoModel refInfo = messageModel.getRefInfo();
            if (refInfo != null) {
                // Data type 0 logs article_show and 1 logs vod_show plus a structured exposure
                // record; any other value logs topic_show.
                int dataType = refInfo.getDataType();
                if (dataType == 0) {//文章
                    ArticleModel articleInfo = refInfo.getArticleInfo();
                    if (articleInfo != null) {
                        final String label = LogFormatter.joinStrings6(articleInfo.getUuid(), "-1", "-1",
                                articleInfo.getSourceType(), refer, "-1");
                        // The position is logged 1-based: index 3 is sent as "4".
                        final String value = LogFormatter.joinStrings7Padded("-1", "-1",
                                (index + 1) + "",
                                "-1", "-1",
                                ActionCodes.getStyleCode(articleInfo.getShowModeEnum(), articleInfo.getRedirectType()),
                                articleInfo.getMetaData());
                        LogManager.logEvent(getContext(), "at_page", "article_show", label, value);
                    }
                } else if (dataType == 1) {//视频
                    final VideoContentModel vodInfo = refInfo.getVodInfo();
                    if (vodInfo != null) {
                        final String label = LogFormatter.joinStrings7(vodInfo.getUuid(), "-1", "-1",
                                vodInfo.getSourceType(), refer, "-1", "-1");
                        final String value = LogFormatter.joinStrings7Padded("-1", "-1",
                                (index + 1) + "",
                                "-1", "-1", ActionCodes.CODE_STATUS_20, vodInfo.getMetaData());

                        LogManager.logEvent(getContext(), "at_page", "vod_show", label, value);
                        // Route information is built from the video's URL for the exposure record
                        // below; the label carries the source type and refer as context.
                        final RouteLogInfo logInfo = MddRouter.buildLogInfo(vodInfo.getMddUrl(), null, null);
                        LogManager.recordBaseLog("at_page",
                                "exposure",
                                LogVodShowClickLabelData.createDef(context,
                                                vodInfo.getUuid(), logInfo)
                                        .setContextSourceId(vodInfo.getSourceType())
                                        .setContextCarrierId(refer),
                                LogFormatter.createLogValue(context)
                                        .setSeq(Integer.valueOf(index + 1))
                                        .setStyle(ActionCodes.CODE_STATUS_20)
                                        .setRcmdId(vodInfo.getMetaData()),
                                LogFormatter.createLogDetail(context));
                    }
                } else {//话题
                    final PostModel postModel = refInfo.getPostInfo();
                    if (postModel != null) {
                        final String label = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                        final String value = LogFormatter.joinStrings7Padded("-1",
                                "-1", (index + 1) + "", "-1", "-1",
                                "-1", postModel.getMetaData());

                        LogManager.logEvent(getContext(), "at_page", "topic_show", label, value);
                    }
                }
            }
        }

    }

}
