/*
 * Shows a paged list of private-message sessions with members the user does not follow, and lets
 * the user open, mark read or delete a session, or mark all read. Requests go through
 * MessageViewModel with an offset held in startRow and a page size of 20. The LiveData observers
 * registered in initView receive each result, update the shared sessionModelList and the adapter
 * built on it, and move startRow to the list's size. The global
 * AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT decides whether read-all is offered and how the top-bar
 * text is coloured, and static accessors let the anonymous listeners and observers reach private
 * state.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ChatSessionAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import app.event.ReadAllMessageEvent;

import cell.ChatSessionPopWindow;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.dialog2.CommonDialog;

import app.network.Resource;

import app.callback.SessionListener;

import app.bus.EventDispatcher;

/**
 * 私信(未关注的人)会话列表
 * */
public class UnFollowChatSessionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, SessionListener {

    /**
     * Made visible after a load, failed first-page load or delete that leaves startRow at 0;
     * hidden otherwise.
     */
    private View emptyView;

    private PullToRefreshRecyclerView refreshRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter; the list observer clears or appends to it, and startRow is
     * always taken from its size.
     */
    private List<ChatSessionModel> sessionModelList = new ArrayList<>();
    private ChatSessionAdapter chatSessionAdapter;
    private CommonDialog commonDialog;
    private ChatSessionPopWindow chatSessionPopWindow;

    /**
     * Chat uuids already reported as shown, so each session logs "letter_show" at most once while
     * this activity instance lives; nothing here ever clears it.
     */
    private List<String> uuidLogList = new ArrayList<>();

    private MessageViewModel viewModel;
    /**
     * Offset sent with the next page request; 0 marks a first-page load, which the list observer
     * treats as a replace rather than an append.
     */
    private int startRow = 0;
    private int rowsLimit = 20;

    /**
     * Static forwarders and accessors below are how the anonymous listener and observer fields
     * reach this instance's private members.
     */
    public static void saveItemShowLogFor(UnFollowChatSessionActivity activity) { activity.saveItemShowLog(); }
    public static void showReadAllTipDialogFor(UnFollowChatSessionActivity activity) { activity.showReadAllTipDialog();
    }
    public static void updateTopRightReadAllMsgButtonFor(UnFollowChatSessionActivity activity) {
        activity.updateTopRightReadAllMsgButton();
    }

    public static int getStartRow(UnFollowChatSessionActivity activity) {
        return activity.startRow;
    }

    public static void setStartRow(UnFollowChatSessionActivity activity, int startRow) { activity.startRow = startRow; }
    public static int getRowsLimit(UnFollowChatSessionActivity activity) {
        return activity.rowsLimit;
    }

    public static View getEmptyView(UnFollowChatSessionActivity activity) { return activity.emptyView; }

    public static PullToRefreshRecyclerView getRefreshRecyclerView(UnFollowChatSessionActivity activity) {
        return activity.refreshRecyclerView;
    }

    public static List getSessionModelList(UnFollowChatSessionActivity activity) {
        return activity.sessionModelList;
    }

    public static ChatSessionAdapter getChatSessionAdapter(UnFollowChatSessionActivity activity) {
        return activity.chatSessionAdapter;
    }

    public static MessageViewModel getViewModel(UnFollowChatSessionActivity activity) { return activity.viewModel; }
    public static CommonDialog getCommonDialog(UnFollowChatSessionActivity activity) { return activity.commonDialog; }

    /**
     * Starts the screen with no extras; the first page is fetched in onResume, not here.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, UnFollowChatSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unfollow_chat_session);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen comes to the front, for example after
        // returning from a chat detail. Because startRow is reset to 0, rows gathered by load-more
        // are replaced by the first page.
        loadMsgData(false);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.mine_msg_chat_unfollow_session));
        setTopBarRightText("全部已读");
        setTopBarRightTextSize(14);

        // Colours the read-all text from the global unread count before any load has returned.
        updateTopRightReadAllMsgButton();
        emptyView = findViewById(R.id.content_empty_view);
        refreshRecyclerView = findViewById(R.id.refreshable_recyclerview);
        // Only pull-down is allowed until a full page arrives; the list observer switches to BOTH
        // when more pages may exist.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on sessionModelList; the observers change that list and then notify
        // the adapter.
        chatSessionAdapter = new ChatSessionAdapter(this, sessionModelList);
        chatSessionAdapter.setOnChatSessionItemListener(this);
        recyclerView.setAdapter(chatSessionAdapter);

        // The view model is obtained here in onCreate, before onResume first calls loadMsgData.
        // The observers are tied to this activity's lifecycle, so results are delivered only while
        // it is started.
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getUnFollowSessionListResults().observe(this, unfollowSessionListObserver);
        viewModel.markAllChatReadResults().observe(this, markAllChatReadObserver);
        viewModel.markChatReadResults().observe(this, markChatReadObserver);
        viewModel.deleteChatSessionResults().observe(this, deleteChatSessionObserver);
    }

    @Override
    public void onSessionItemClick(int adapterPos, ChatSessionModel chatSessionModel) {
        if (chatSessionModel == null) {
            return;
        }
        ChatDetailActivity.startDefault(this, chatSessionModel.getChatUuid(), chatSessionModel.getChatMemberUuid());

        // 记录会话列表点击的详情
        String param = TextUtils.isEmpty(chatSessionModel.getMemberUuid()) ? "-1" : chatSessionModel.getMemberUuid();
        // Param joins the member uuid and the chat member uuid, each replaced by "-1" when empty,
        // then a trailing 0; an empty member uuid with chat member "u9" gives "-1,u9,0".
        param = param + "," + (!TextUtils.isEmpty(chatSessionModel.getChatMemberUuid()) ? chatSessionModel.getChatMemberUuid() : "-1") + ",0";
        // The position is logged 1-based, so adapter position 0 is sent as "1".
        String extra = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(adapterPos + 1), "-1", "-1", ActionCodes.currentCode, "-1");
        LogManager.logEvent(context, "msg_unfollow_page", "letter_click", param, extra);
    }

    @Override
    public void onSessionHeadClick(int adapterPos) {

    }

    @Override
    public void onSessionItemLongClick(View anchor, ChatSessionModel chatSessionModel) {
        if (chatSessionModel == null) {
            return;
        }
        // The pop window is created once and reused; each long press only rebinds it to the
        // pressed session.
        if (chatSessionPopWindow == null) {
            chatSessionPopWindow = new ChatSessionPopWindow(this);
            chatSessionPopWindow.setOnChatSessionPopWindowListener(onChatSessionPopWindowListener);
        }
        chatSessionPopWindow.setChatSession(chatSessionModel);
        // Single read is offered only when this session has unread messages, while read-all
        // depends on the global count rather than on the rows loaded here.
        chatSessionPopWindow.setReadEnabled(chatSessionModel.getUnreadMsgCount() > 0);
        chatSessionPopWindow.setReadAllEnabled(AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT > 0);
        chatSessionPopWindow.show(anchor);
    }


    /**
     * Read-all goes through the same confirmation dialog as the top-bar text. Single read and
     * delete send the session's chat uuid to the view model, and their outcomes come back through
     * markChatReadObserver and deleteChatSessionObserver.
     */
    private ChatSessionPopWindow.OnChatSessionPopWindowListener onChatSessionPopWindowListener = new ChatSessionPopWindow.OnChatSessionPopWindowListener() {
        @Override
        public void onReadAll() {
            showReadAllTipDialogFor(UnFollowChatSessionActivity.this);
        }

        @Override
        public void onRead(ChatSessionModel chatSessionModel) {
            if (chatSessionModel == null) {
                return;
            }
            ChatSessionParam param = new ChatSessionParam();
            param.setChatUuid(chatSessionModel.getChatUuid());
            getViewModel(UnFollowChatSessionActivity.this).markChatRead(param);
        }

        @Override
        public void onDelete(ChatSessionModel chatSessionModel) {
            if (chatSessionModel == null) {
                return;
            }
            ChatSessionParam param = new ChatSessionParam();
            param.setChatUuid(chatSessionModel.getChatUuid());
            getViewModel(UnFollowChatSessionActivity.this).deleteChatSession(param);
        }
    };

    /**
     * Reuses one dialog and sets its OK listener again on each call, replacing the previous one.
     * Confirming asks to mark all chats read with isFollow 0 and closes the dialog; the result
     * arrives in markAllChatReadObserver.
     */
    private void showReadAllTipDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.show();
        commonDialog.setMessageText("是否全部标为已读");
        commonDialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MarkAllChatReadParam param = new MarkAllChatReadParam();
                param.setIsFollow(0);
                getViewModel(UnFollowChatSessionActivity.this).markAllChatRead(param);
                getCommonDialog(UnFollowChatSessionActivity.this).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * trackViewOnClick is reached exactly once on every path, including the early return.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.topbar_right_textview) {
            // The read-all text stays clickable even when recoloured, so this check is what stops
            // a request when the global count is zero or below.
            if (AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showReadAllTipDialogFor(UnFollowChatSessionActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Pull-down restarts from offset 0; pull-up, enabled only after a full page, continues from
     * startRow.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }


    /**
     * 加载未关注的人的私信会话列表
     */
    private void loadMsgData(boolean isLoadMore) {
        // When logged out nothing is requested, so no result reaches the list observer.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Any non-load-more call restarts paging; load-more keeps startRow, which the observer set
        // to the number of rows already held.
        if (!isLoadMore) {
            startRow = 0;
        }
        ChatSessionParam param = new ChatSessionParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getUnFollowSessionList(param);
    }

    /**
     * Paging example: the first load sends offset 0 and 20 rows. If 20 come back, the list is
     * replaced, startRow becomes 20 and mode BOTH allows pull-up. Pull-up then sends offset 20; if
     * 13 come back they are appended, startRow becomes 33 and the mode drops back to pull-down
     * only.
     */
    public Observer<Resource<List<ChatSessionModel>>> unfollowSessionListObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                getRefreshRecyclerView(UnFollowChatSessionActivity.this).onRefreshComplete();
                List<ChatSessionModel> list = resource.data;
                // A null payload ends here after the refresh indicator is stopped, leaving the
                // list, offset and mode untouched.
                if (list == null) {
                    return;
                }
                // A page at least as long as the limit may be followed by more, so pull-up is
                // enabled; a shorter page means the end was reached.
                if (list.size() >= getRowsLimit(UnFollowChatSessionActivity.this)) {
                    getRefreshRecyclerView(UnFollowChatSessionActivity.this).setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    getRefreshRecyclerView(UnFollowChatSessionActivity.this).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // An offset of 0 is treated as a first-page load and replaces the list.
                // Load-more arrives with the offset of the rows already held and appends.
                if (getStartRow(UnFollowChatSessionActivity.this) == 0) {
                    getSessionModelList(UnFollowChatSessionActivity.this).clear();
                }
                getSessionModelList(UnFollowChatSessionActivity.this).addAll(list);
                // After appending, startRow equals the number of rows held, so it is 0 only when a
                // first-page load came back empty. The empty-view test below relies on that.
                setStartRow(UnFollowChatSessionActivity.this, getSessionModelList(UnFollowChatSessionActivity.this).size());
                getChatSessionAdapter(UnFollowChatSessionActivity.this).notifyDataSetChanged();
                if (getStartRow(UnFollowChatSessionActivity.this) == 0) {
                    getEmptyView(UnFollowChatSessionActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getEmptyView(UnFollowChatSessionActivity.this).setVisibility(View.GONE);
                }
            } else if (status == Status.ERROR) {
                getRefreshRecyclerView(UnFollowChatSessionActivity.this).onRefreshComplete();
                // A failure while startRow is 0, which covers every resume and pull-down request,
                // shows the empty view and turns load-more off without clearing the list. In both
                // branches the server message is toasted.
                if (getStartRow(UnFollowChatSessionActivity.this) == 0) {
                    getEmptyView(UnFollowChatSessionActivity.this).setVisibility(View.VISIBLE);
                    getRefreshRecyclerView(UnFollowChatSessionActivity.this).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    getEmptyView(UnFollowChatSessionActivity.this).setVisibility(View.GONE);
                }
                toastShort(UnFollowChatSessionActivity.this, message);
            }
        }
    };

    /**
     * On success the global count is zeroed, every row is marked read in the adapter and the
     * top-bar text is recoloured. The zero count also makes onClick and the pop window refuse
     * read-all until the count rises again.
     */
    public Observer<Resource<ChatSessionHandleModel>> markAllChatReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT = 0;
                getChatSessionAdapter(UnFollowChatSessionActivity.this).setMarkAllChatRead();
                updateTopRightReadAllMsgButtonFor(UnFollowChatSessionActivity.this);
            } else if (status == Status.ERROR) {
                toastShort(UnFollowChatSessionActivity.this, resource.message);
            }
        }
    };

    public Observer<Resource<ChatSessionHandleModel>> markChatReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // The event is posted before the payload is checked, so it goes out even when no
                // chat uuid comes back.
                EventDispatcher.getInstance().post(new ReadAllMessageEvent());
                ChatSessionHandleModel handleModel = resource.data;
                if (handleModel == null) {
                    return;
                }
                // Only the row with the returned chat uuid is updated; the global count is left as
                // it was.
                getChatSessionAdapter(UnFollowChatSessionActivity.this).setMarkChatReadByChatUuid(handleModel.getChatUuid());
            } else if (status == Status.ERROR) {
                toastShort(UnFollowChatSessionActivity.this, resource.message);
            }
        }
    };

    public Observer<Resource<ChatSessionHandleModel>> deleteChatSessionObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ChatSessionHandleModel handleModel = resource.data;
                if (handleModel == null) {
                    return;
                }
                // Removal is keyed by the chat uuid returned with the result, not by the session
                // that was long-pressed.
                getChatSessionAdapter(UnFollowChatSessionActivity.this).deleteChaSessionByChatUuid(handleModel.getChatUuid());
                // The offset is re-read from sessionModelList so the next load-more starts after
                // the rows still held. When it reaches 0, the empty view is shown and pull-up is
                // turned off.
                setStartRow(UnFollowChatSessionActivity.this, getSessionModelList(UnFollowChatSessionActivity.this).size());
                if (getStartRow(UnFollowChatSessionActivity.this) == 0) {
                    getEmptyView(UnFollowChatSessionActivity.this).setVisibility(View.VISIBLE);
                    getRefreshRecyclerView(UnFollowChatSessionActivity.this).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else if (status == Status.ERROR) {
                toastShort(UnFollowChatSessionActivity.this, resource.message);
            }
        }
    };

    /**
     * Logs "letter_show" for each visible session not yet reported. With rows 3 to 7 visible, the
     * loop visits positions 3 to 7 and logs them as 4 to 8. A position past the end of the held
     * list stops the loop, while null rows and uuids already logged are skipped.
     */
    private void saveItemShowLog() {
        int visibleFirstPos = linearLayoutManager.findFirstVisibleItemPosition();
        int visibleLastPos = linearLayoutManager.findLastVisibleItemPosition();
        // The layout manager returns a negative position when nothing is laid out, so there is
        // nothing to log.
        if (visibleFirstPos < 0 || visibleLastPos < 0) {
            return;
        }
        if (sessionModelList == null || sessionModelList.size() == 0) {
            return;
        }
        for(int i=0; i<=visibleLastPos-visibleFirstPos; i++) {
            int pos = visibleFirstPos + i;
            if (pos >= sessionModelList.size()) {
                return;
            }
            ChatSessionModel model = sessionModelList.get(pos);
            if (model == null) {
                continue;
            }
            if (uuidLogList.contains(model.getChatUuid())) {
                continue;
            }
            uuidLogList.add(model.getChatUuid());
            String param = TextUtils.isEmpty(model.getMemberUuid()) ? "-1" : model.getMemberUuid();
            param = param + "," + (!TextUtils.isEmpty(model.getChatMemberUuid()) ? model.getChatMemberUuid() : "-1") + ",0";
            String extra = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(pos + 1), "-1", "-1", ActionCodes.currentCode, "-1");
            LogManager.logEvent(context, "msg_unfollow_page", "letter_show", param, extra);
        }
    }

    /**
     * Every onScrolled callback runs the show logger, and uuidLogList keeps repeats out;
     * RecyclerView also calls onScrolled with zero deltas when the visible range changes after a
     * layout.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            saveItemShowLogFor(UnFollowChatSessionActivity.this);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };



    /**
     * Only the colour changes here, one for a global count above 0 and another otherwise; clicks
     * are filtered in onClick.
     */
    private void updateTopRightReadAllMsgButton() {
        if (AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT > 0) {
            setTopBarRightTextColor("#4D4D4D");
        } else {
            setTopBarRightTextColor("#C5CAD2");
        }
    }
}
