/*
 * Shows the logged-in user's vote notifications in a pull-to-refresh list that pages by row
 * offset. loadMsgData sends a request from startRow, and getVoteMessageListObserver either
 * replaces or extends the list. It then sets startRow to the list size and turns pull-up on only
 * after a full page. Scrolling logs a show event once per notification uuid, and a tap logs a
 * click and opens the post detail. On destroy, a positive shared vote-message count is zeroed and
 * a read-all request is sent. When that request succeeds, a ReadAllMessageEvent is posted on the
 * default EventBus.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VoteMsgAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.VoteMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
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

import com.veldato.maiduidui.log.LogManager;
import org.greenrobot.eventbus.EventBus;
import app.event.ReadAllMessageEvent;
import app.network.Resource;
import ui.state.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoteMsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private StateLayout stateLayout;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private VoteMsgAdapter voteMsgAdapter;

    /**
     * The adapter holds this same instance, so the observer changes it in place rather than
     * replacing it.
     */
    private List<VoteMsgModel> voteMsgModelList = new ArrayList<>();

    private MessageViewModel viewModel;

    /**
     * Offset for the next request: the number of loaded items after each success, and reset to 0
     * for a refresh.
     */
    private int startRow = 0;
    private int rowsLimit = 20;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, VoteMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_msg);

        initView();

        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getVoteMessageListResults().observe(this, getVoteMessageListObserver);
        // The read-all request is sent from onDestroy, when an observer tied to this activity's
        // lifecycle would already be removed, so this one observes without a lifecycle owner.
        viewModel.readAllVoteMessageResults().observeForever(readAllVoteMessageObserver);

        loadMsgData(false);
    }

    private void initView() {
        // 初始化titleBar
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.mine_msg_vote_notification));

        // 初始化stateLayout
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter("暂无通知", R.drawable.icon_state_no_data_new_2));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry reloads from the first row.
                loadMsgData(false);
            }
        });

        // 初始化recyclerview
        refreshRecyclerView = findViewById(R.id.refreshable_recyclerview);
        // Pull-up stays off until a full page has arrived.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        voteMsgAdapter = new VoteMsgAdapter(this, voteMsgModelList);
        voteMsgAdapter.setOnRecyclerItemClickListener(onRecyclerItemClickListener);
        recyclerView.setAdapter(voteMsgAdapter);
    }

    public Observer<Resource<List<VoteMsgModel>>> getVoteMessageListObserver = new Observer<Resource<List<VoteMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VoteMsgModel>> voteMsgModelList) {
            String errorMessage = voteMsgModelList.message;
            Status status = voteMsgModelList.status;
            if (status == Status.SUCCESS) {
                stateLayout.setState(0);
                refreshRecyclerView.onRefreshComplete();
                if (voteMsgModelList.data != null) {
                    // A page of at least rowsLimit rows may have more after it, so pull-up is
                    // turned on; a shorter page turns it off.
                    if (voteMsgModelList.data.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // A start row below one page means this is the first page, so old rows are
                    // replaced. Example: a refresh sends 0 and clears the list, while a load-more
                    // after 20 rows sends 20 and appends.
                    if (startRow < rowsLimit) {
                        VoteMsgActivity.this.voteMsgModelList.clear();
                    }
                    VoteMsgActivity.this.voteMsgModelList.addAll(voteMsgModelList.data);
                    // Example: 20 loaded plus a page of 15 gives 35; that short page has already
                    // turned pull-up off.
                    startRow = VoteMsgActivity.this.voteMsgModelList.size();
                    voteMsgAdapter.notifyDataSetChanged();
                    // State 4 after a successful but empty load, state 0 once rows exist; a null
                    // payload changes only the state and the refresh spinner.
                    if (startRow == 0) {
                        stateLayout.setState(4);
                    } else {
                        stateLayout.setState(0);
                    }
                }
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // An error on an empty list shows state 2 and turns off pull-up; with rows loaded,
                // the list stays visible.
                if (VoteMsgActivity.this.voteMsgModelList.isEmpty()) {
                    stateLayout.setState(2);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    stateLayout.setState(0);
                }
            }
        }
    };

    public Observer<Resource> readAllVoteMessageObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource checkReadMessageObj) {
            if (checkReadMessageObj.status == Status.SUCCESS) {
                EventBus.getDefault().post(new ReadAllMessageEvent());

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unread count is cleared as the page closes, whichever way it closes.
        readAllMsg();
    }

    public void readAllMsg() {
        // VOTE_MSG_COUNT is static and is zeroed before the request, so a second call sends
        // nothing until the count rises again.
        if (AppInfoModel.VOTE_MSG_COUNT > 0 && viewModel != null) {
            AppInfoModel.VOTE_MSG_COUNT = 0;
            viewModel.readAllVoteMessage(new NoneParam());
        }
    }

    @Override
    public String getLogPageName() {
        return "msg_vote_page";
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }

    private void loadMsgData(boolean isLoadMore) {
        // When logged out no request is sent, so the list and state view keep their current
        // content.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        if (!isLoadMore) {
            startRow = 0;
        }

        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getVoteMessageList(param);
    }

    private RecyclerItemClickListener onRecyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // Guards against a stale position after the list has been replaced.
            if (position < 0 || position >= voteMsgModelList.size()) {
                return;
            }
            VoteMsgModel voteMsgModel = voteMsgModelList.get(position);
            if (voteMsgModel == null) {
                return;
            }
            PostModel postModel = voteMsgModel.getPostInfo();
            if (postModel != null) {
                String showLogParams3 = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                // Position is logged 1-based, and the unused slots are filled with "-1".
                String showLogParams7 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", postModel.getMetaData());
                LogManager.logEvent(context, "msg_vote_page", "topic_click", showLogParams3, showLogParams7);
            }
            // Opens the detail by the message's post uuid even when the post info needed for
            // logging is missing.
            NewPostDetailActivity.startIntent(VoteMsgActivity.this, voteMsgModel.getPostUuid());
        }

    };


    /**
     * Message uuids already logged as shown by this activity, so each is logged at most once while
     * it lives.
     */
    private List<String> uuidLogList = new ArrayList<>();
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll step rechecks the visible range; the uuid list stops repeats.
            saveItemShowLog();
        }
    };

    private void saveItemShowLog() {
        if (linearLayoutManager == null) {
            return;
        }
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // The layout manager returns a negative position when nothing is laid out.
        if (first < 0 || last < 0) {
            return;
        }
        if (voteMsgModelList == null || voteMsgModelList.size() == 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            // The visible range can run past the list while the adapter catches up with a data
            // change.
            if (i >= voteMsgModelList.size()) {
                break;
            }
            VoteMsgModel voteMsgModel = voteMsgModelList.get(i);
            if (voteMsgModel != null &&
                    !TextUtils.isEmpty(voteMsgModel.getUuid()) &&
                    !uuidLogList.contains(voteMsgModel.getUuid())
            ) {
                // The uuid is recorded even when the post info is missing, so that message is
                // never logged later.
                uuidLogList.add(voteMsgModel.getUuid());
                PostModel postModel = voteMsgModel.getPostInfo();
                if (postModel != null) {
                    String showLogParams3 = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                    String showLogParams7 = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(i + 1), "-1", "-1", "-1", postModel.getMetaData());
                    LogManager.logEvent(VoteMsgActivity.this, "msg_vote_page", "topic_show", showLogParams3, showLogParams7);
                }
            }
        }
    }
}
