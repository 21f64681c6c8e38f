/*
 * Shows a paged list of blocked chat users with pull-to-refresh. loadMsgData requests pages of
 * rowsLimit rows starting at startRow. The list observer either replaces the list (first page) or
 * appends to it, then moves startRow to the new size. Tapping a row's block button opens a
 * confirmation dialog and sends the opposite operation. The block result observer then updates the
 * matching row in place. sessionModelList is the same instance the adapter renders, so it is only
 * ever mutated and followed by notifyDataSetChanged.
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
import com.veldato.maiduidui.adapter.ChatBlockListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.BlockMemberModel;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.params.BlockMemberListParam;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.CommonDialog;

import app.network.Resource;

public class ChatBlockListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private ChatBlockListAdapter chatBlockListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private SettingViewModel viewModel;
    /**
     * Shared with ChatBlockListAdapter by reference; reassigning it would break the adapter's
     * link, so only clear and addAll are used on it.
     */
    private List<BlockMemberModel> sessionModelList = new ArrayList<>();
    private CommonDialog commonDialog;
    private View emptyView;

    /**
     * Offset of the next page to request; after each successful load it equals the number of rows
     * held.
     */
    private int startRow = 0;
    private int rowsLimit = 20;

    public static void startIntent (Context context) {
        Intent intent = new Intent(context, ChatBlockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_block_list);
        initView();
        loadMsgData(false);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("用户屏蔽列表");
        emptyView = findViewById(R.id.content_empty_view);
        refreshRecyclerView = findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        chatBlockListAdapter = new ChatBlockListAdapter(this, sessionModelList);
        chatBlockListAdapter.setOnChatBlockListLisntener(onChatBlockListLisntener);

        recyclerView.setAdapter(chatBlockListAdapter);

        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.getChatBlockListResults().observe(this, getChatBlockListObserver);
        viewModel.chatBlockMemberResults().observe(this, blockMemberObserver);
    }

    private void loadMsgData(boolean isLoadMore) {
        // When nobody is logged in, no request is sent, the list stays empty and the refresh state
        // is left untouched.
        if (!UserSession.isLoggedIn()){
            return;
        }
        // A refresh restarts from row 0; loading more keeps the current offset.
        if (!isLoadMore) {
            startRow = 0;
        }
        BlockMemberListParam param = new BlockMemberListParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getChatBlockList(param);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }

    public Observer getChatBlockListObserver = new Observer<Resource<List<BlockMemberModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<BlockMemberModel>> response) {
            String message = response.message;
            Status status = response.status;
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<BlockMemberModel> data = response.data;
                // Null data still completes the refresh indicator, but leaves the list, mode and
                // empty view as they were.
                if (data == null) {
                    return;
                }
                // A full page suggests more rows exist, so pull-up is enabled. For example, 20
                // rows gives BOTH, while 7 rows means the last page and only pull-down stays.
                if (data.size() >= rowsLimit) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // An offset below one page only occurs for a first page, since a refresh resets it
                // to 0 and a load-more starts at 20 or more. Example: refresh loads 20 rows, so
                // startRow becomes 20; the next page loads 7 rows, which are appended, so startRow
                // becomes 27.
                if (startRow < rowsLimit) {
                    sessionModelList.clear();
                }
                sessionModelList.addAll(data);
                startRow = sessionModelList.size();
                chatBlockListAdapter.notifyDataSetChanged();
                if (startRow == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                return;
            }

            if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // On error with no rows, the empty view shows and pull-up is turned off; rows
                // already loaded are kept.
                if (sessionModelList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                toastShort(ChatBlockListActivity.this, message);
                return;
            }
        }
    };

    /**
     * Finds the first row whose member UUID matches the result and copies the new block status
     * into it. An empty UUID, an empty list or no match changes nothing.
     */
    public Observer blockMemberObserver = new Observer<Resource<ChatBlockMemberModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatBlockMemberModel> response) {
            Status status = response.status;
            if (status == Status.SUCCESS) {
                ChatBlockMemberModel data = response.data;
                if (data == null) {
                    return;
                }
                String blockMemberUuid = data.getBlockMemberUuid();
                int blockStatus = data.getBlockStatus();
                if (TextUtils.isEmpty(blockMemberUuid) || sessionModelList == null || sessionModelList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < sessionModelList.size(); i++) {
                    if (sessionModelList.get(i) != null) {
                        if (blockMemberUuid.equals(sessionModelList.get(i).getBlockMemberUuid())) {
                            sessionModelList.get(i).setBlockStatus(blockStatus);
                            chatBlockListAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                return;
            }

            if (status == Status.ERROR) {
                toastShort(ChatBlockListActivity.this, response.message);
                return;
            }
        }
    };

    private ChatBlockListAdapter.BlockListListener onChatBlockListLisntener = new ChatBlockListAdapter.BlockListListener() {
        @Override
        public void onBlockClick(BlockMemberModel blockMemberModel) {
            // The status is read once at click time and drives both the dialog text and the
            // operation sent, so a status changing while the dialog is open does not affect this
            // request.
            int blockStatus = blockMemberModel.getBlockStatus();
            // The dialog is created once and reused; each click sets a new OK listener bound to
            // the tapped row.
            if (commonDialog == null) {
                commonDialog = new CommonDialog(ChatBlockListActivity.this);
            }
            commonDialog.show();
            if (blockStatus == 1) {
                commonDialog.setMessage(R.string.settings_user_block_list_remove_tips);
            } else {
                commonDialog.setMessage(R.string.settings_user_block_list_add_tips);
            }
            commonDialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    ChatBlockMemberParam param = new ChatBlockMemberParam();
                    param.setBlockMemberUuid(blockMemberModel.getBlockMemberUuid());
                    // blocked (1) -> unblock (0), otherwise block (1)
                    param.setOperation(blockStatus == 1 ? 0 : 1);
                    viewModel.chatBlockMember(param);
                }
            });
        }

        @Override
        public void onItemClick(BlockMemberModel blockMemberModel) {
            // Tapping the row itself, not its block button, opens that member's page.
            MemberPageActivity.startIntent(ChatBlockListActivity.this, blockMemberModel.getBlockMemberUuid());
        }
    };
}
