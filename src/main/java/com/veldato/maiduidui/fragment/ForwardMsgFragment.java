/*
 * Shows a paged list of forwarded messages in a pull-to-refresh RecyclerView. loadMsgData asks
 * MessageViewModel for a page, and getForwardMessageListObserver later replaces or extends the
 * shared messageModelList and sets the StateLayout. Loads start from onActivityCreated, the retry
 * callback, setFragmentVisible and both pull gestures, while startRow carries the paging offset
 * between them. Scrolling logs each visible item once per uuid. On destroy, the fragment marks all
 * forwarded messages read when the unread counter is positive, and a successful reply posts
 * ReadAllMessageEvent.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ForwardMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.ForwardMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import adapterlog.RecyclerItemClickListener;

import app.bus.EventDispatcher;

import app.event.ReadAllMessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import ui.state.EmptyStateAdapter;

public class ForwardMsgFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, RecyclerItemClickListener {

    private StateLayout stateLayout;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;

    private ForwardMsgAdapter forwardMsgAdapter;
    /**
     * The same list object is given to the adapter and is only changed in place through clear and
     * addAll, so notifyDataSetChanged shows the new contents.
     */
    private List<ForwardMsgModel> messageModelList = new ArrayList<>();

    private MessageViewModel viewModel;
    /**
     * Offset of the next page. It is reset to 0 for a fresh load and set to the list size after
     * each successful page, so after two full pages it is 40.
     */
    private int startRow = 0;
    private int rowsLimit = 20;
    /**
     * When false, the next visible call of setFragmentVisible reloads the list; clearData resets
     * it to false.
     */
    private boolean isDataLoaded = false;

    private void initView(View view) {
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter("暂无内容被转发", R.drawable.icon_state_no_data_new_3));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                isDataLoaded = true;
                loadMsgData(false);
            }
        });

        refreshRecyclerView = view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                saveItemShowLog();
            }
        });

        forwardMsgAdapter = new ForwardMsgAdapter(context, messageModelList);
        forwardMsgAdapter.setOnRecyclerItemClickListener(this);
        recyclerView.setAdapter(forwardMsgAdapter);
    }

    /**
     * Returns silently for a logged-out user. The result arrives later in
     * getForwardMessageListObserver, and viewModel must already exist, which onActivityCreated
     * ensures.
     */
    private void loadMsgData(boolean isLoadMore) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!isLoadMore) {
            startRow = 0;
        }
        GetMessageParam getMessageParam = new GetMessageParam();
        getMessageParam.setStartRow(startRow);
        getMessageParam.setRows(rowsLimit);
        viewModel.getForwardMessageList(getMessageParam);
    }

    /**
     * Holds the uuids already logged, so each item logs its exposure at most once for this
     * fragment instance; clearData does not empty it.
     */
    private List<String> uuidLogList = new ArrayList<>();

    /**
     * Runs on every scroll callback and walks the positions from first to last visible. It logs a
     * topic_show event for each item whose uuid is non-empty and not yet in uuidLogList.
     */
    private void saveItemShowLog() {
        if (linearLayoutManager == null) return;
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem < 0 || lastVisibleItem < 0)
            return;
        if (messageModelList == null || messageModelList.size() == 0)
            return;
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if ((i - firstVisibleItem) <= (lastVisibleItem - firstVisibleItem)) {
                // A visible position beyond the end of the list ends the scan.
                if (i < messageModelList.size()) {
                    ForwardMsgModel messageModel = messageModelList.get(i);
                    if (messageModel != null && !TextUtils.isEmpty(messageModel.getUuid()) && !uuidLogList.contains(messageModel.getUuid())) {
                        uuidLogList.add(messageModel.getUuid());
                        String logParams1 = LogFormatter.joinStringsSafe3(messageModel.getPostUuid(), "-1", "-1");
                        // The position is logged 1-based, so the item at adapter position 0 is
                        // reported as "1".
                        String logParams2 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(i + 1), "-1", "-1", "-1", "-1");
                        LogManager.logEvent(getContext(), "msg_share_page", "topic_show", logParams1, logParams2);
//                      转发类型情况
                        PostModel repostPostInfo = messageModel.getRepostPostInfo();
                        // A forwarded item that carries a reposted post also gets a second
                        // topic_show event, built from the reposted post's uuid, flags and
                        // metadata.
                        if (repostPostInfo != null) {
                            String logParams3 = LogFormatter.joinStringsSafe3(repostPostInfo.getUuid(), repostPostInfo.getContentFlag(), repostPostInfo.getSourceType());
                            String logParams4 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(i + 1), "-1", "-1", "-1", repostPostInfo.getMetaData());
                            LogManager.logEvent(getContext(), "msg_share_page", "topic_show", logParams3, logParams4);
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void clearData() {
        // Clearing the flag lets the next time the fragment becomes visible trigger a fresh load.
        this.isDataLoaded = false;
        this.messageModelList.clear();
        if (forwardMsgAdapter != null) {
            forwardMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_forward, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is first available here, so any loadMsgData call that happens before this
        // point would have no viewModel to use.
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getForwardMessageListResults().observe(this, getForwardMessageListObserver);
        // This observer is not tied to the lifecycle, so the read-all result requested from
        // onDestroy can still arrive after the lifecycle reaches destroyed.
        viewModel.readAllForwardMessageResults().observeForever(readAllForwardMessageObserver);

        if (isFragmentVisible() && getView() != null && !this.isDataLoaded) {
            isDataLoaded = true;
        }

        // Loads the first page whether or not the flag above was set.
        loadMsgData(false);
    }

    public Observer getForwardMessageListObserver = new Observer<Resource<List<ForwardMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ForwardMsgModel>> listResource) {

            // Throws if the view model emits a null resource.
            String message = Objects.requireNonNull(listResource).message;

            if (listResource.status == Status.SUCCESS) {

                refreshRecyclerView.onRefreshComplete();

                if (listResource.data != null) {
                    List<ForwardMsgModel> list = listResource.data;

                    // A full page of 20 or more items enables pull-up for the next page. A shorter
                    // page means the end has been reached, so only pull-down remains.
                    if (list.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // On a fresh load startRow is 0, so the old items are dropped. After a full
                    // first page startRow is 20, which is not below 20, so the next page is
                    // appended and startRow becomes 40.
                    if (startRow < rowsLimit) {
                        messageModelList.clear();
                    }
                    messageModelList.addAll(list);
                    startRow = messageModelList.size();

                    forwardMsgAdapter.notifyDataSetChanged();
                    // startRow now equals the list size, so 0 here means nothing has been loaded
                    // at all.
                    if (startRow == 0) {
                        stateLayout.setState(4);
                    } else {
                        stateLayout.setState(0);
                    }
                }

            } else if (listResource.status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // An error with no items yet switches the state and allows only pull-down. If
                // items are already shown, they are kept.
                if (messageModelList.isEmpty()) {
                    stateLayout.setState(2);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    stateLayout.setState(0);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks all forwarded messages read as the fragment goes away.
        readAllMsg();
    }

    @Override
    public void onRecyclerItemClick(View view, final int position) {
        // The clicked position indexes the shared list directly.
        ForwardMsgModel model = messageModelList.get(position);

        if (model == null) {
            return;
        }

        // Marks just this message read, by its uuid.
        viewModel.readLikeCommentMessage(new MessageStateParam(model.getUuid()));
    }

    public void readAllMsg() {
        // The counter is zeroed before the request, so later calls, for example a second destroy,
        // do not send it again.
        if (AppInfoModel.FORWARD_MSG_COUNT <= 0 || viewModel == null) return;
        AppInfoModel.FORWARD_MSG_COUNT = 0;
        viewModel.readAllForwardMessage(new NoneParam());
    }

    public Observer readAllForwardMessageObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource s) {
            if (s.status == Status.SUCCESS) {
                // Other listeners on the event bus are told that the messages are now read.
                EventDispatcher.getDefault().post(new ReadAllMessageEvent());
            }
        }
    };

    @Override
    public void setFragmentVisible(boolean isVisibleToUser) {
        super.setFragmentVisible(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            // Reloads on the first visible call, or whenever unread forwarded messages are
            // pending.
            if (!isDataLoaded || AppInfoModel.FORWARD_MSG_COUNT > 0) {
                isDataLoaded = true;
                loadMsgData(false);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Load-more keeps startRow, so the observer appends the result instead of replacing the
        // list.
        loadMsgData(true);
    }
}
