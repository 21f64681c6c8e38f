/*
 * Shows the message tab: a header row, a customer-service row, and the user's chat sessions,
 * ordered by each session's last message time. Loads go to MessageViewModel, and its LiveData
 * results come back to observer fields that rebuild the list and redraw the adapter.
 * allSessionModelList is the same list the adapter renders, so it is always changed in place. The
 * followed list is paged by startRow and rowsLimit through pull-to-refresh. Clicks and long clicks
 * on rows open other screens or a pop window for read, read-all and delete, and rows seen or
 * tapped are logged.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;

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
import app.account.ChatManager;
import app.callback.SessionListener;
import app.common.DebugLog2;
import app.dialog2.CommonDialog;
import app.event.ReadAllMessageEvent;
import app.event.RefreshListEvent;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;

import cell.ChatSessionPopWindow;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AtMeMsgActivity;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.CommentMsgActivity;
import com.veldato.maiduidui.activity.ForwardMsgActivity;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.activity.LikeMsgActivity;
import com.veldato.maiduidui.activity.UnFollowChatSessionActivity;
import com.veldato.maiduidui.adapter.ChatSessionAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息页面
 */
public class ChatSessionListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,
        SessionListener, TabChangeListener {

    /**
     * Overlay shown by showLoading while a load runs; hidden once the followed-session request
     * stops loading.
     */
    private View loadingLayout;
    private SVGAImageView loadingImageView;

    /**
     * The list inside refreshRecyclerView, taken from getRefreshableView in initView.
     */
    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    /**
     * Built on allSessionModelList, so list changes show only after a notify call on it.
     */
    private ChatSessionAdapter chatSessionAdapter;
    /**
     * Also read by saveItemShowLog to find which rows are on screen.
     */
    private LinearLayoutManager linearLayoutManager;
    //已关注的会话列表
    private List<ChatSessionModel> followSessionModelList = new ArrayList<>();
    //所有会话列表
    private List<ChatSessionModel> allSessionModelList = new ArrayList<>();
    /**
     * Offset sent with the next followed-session request. After each successful page it equals the
     * number of followed sessions held, e.g. 20 after one full page.
     */
    private int startRow = 0;
    /**
     * Page size for followed sessions. A page this large turns on pull-up loading.
     */
    private int rowsLimit = 20;

    //未关注的会话
    private ChatSessionModel unfollowSessionModel;

    /**
     * Scoped to this fragment through ViewModelProviders.of(this); every request and result goes
     * through it.
     */
    private MessageViewModel viewModel;


    /**
     * Created on the first long click and reused after that; its callbacks go to
     * onChatSessionPopWindowListener.
     */
    private ChatSessionPopWindow chatSessionPopWindow;
    /**
     * Created on the first read-all request and reused for later ones.
     */
    private CommonDialog commonDialog;
    /**
     * Chat uuids already handled by saveItemShowLog, so each row is logged at most once per
     * fragment instance; nothing here clears it.
     */
    private List<String> uuidLogList = new ArrayList<>();


    /**
     * Sets up the observers once the view model can be reached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The observers are field initializers, so they already exist here.
        super.onActivityCreated(savedInstanceState);
        //观察者
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // Observing with the view lifecycle owner detaches each observer when the view is
        // destroyed, so callbacks never touch views that are gone.
        viewModel.getFollowSessionListResults().observe(getViewLifecycleOwner(), followSessionListObserver);
        viewModel.getUnFollowSessionDetailResults().observe(getViewLifecycleOwner(), unfollowSessionDetailObserver);
        viewModel.getCustomerSessionListResults().observe(getViewLifecycleOwner(), getCustomerSessionListObserver);
        viewModel.markAllChatReadResults().observe(getViewLifecycleOwner(), markAllChatReadObserver);
        viewModel.markChatReadResults().observe(getViewLifecycleOwner(), markChatReadObserver);
        viewModel.deleteChatSessionResults().observe(getViewLifecycleOwner(), deleteChatSessionObserver);
    }


    /**
     * 已关注的会话列表
     */
    public Observer followSessionListObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> resources) {
            // Pages in one followed-session response and merges them into the list; only a
            // non-LOADING status ends the spinner.
            if (resources == null) return;
            String msg = resources.message;
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                final List<ChatSessionModel> data = resources.data;
                if (data == null) return;
                // A full page means more may follow, so pull-up is turned on. A short page, e.g.
                // 15 of 20, leaves only pull-down.
                if (data.size() >= rowsLimit) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // startRow is read when the response arrives. A refresh has already reset it to 0,
                // so the old pages are dropped. Loading more keeps it at 20 or above, so the page
                // is appended.
                if (startRow < rowsLimit) {
                    followSessionModelList.clear();
                }
                followSessionModelList.addAll(data);
                // The offset grows by the page size, e.g. 20 plus a page of 20 gives 40 for the
                // next load-more.
                startRow = followSessionModelList.size();

                // Rebuilds the visible list from the merged followed list and the current
                // unfollowed entry.
                sortChatSessionList();
            }else if (status == Status.ERROR) {
                // When the first page fails, pull-up is turned off because there is nothing to
                // page past.
                if (startRow == 0) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                toastShort(getActivity(), msg);
            }
            // SUCCESS and ERROR both end the spinner and the pull-to-refresh state.
            if (status != Status.LOADING) {
                //请求结束后隐藏加载框
                hideLoading();
                refreshRecyclerView.onRefreshComplete();
            }
        }
    };

    /**
     * 未关注的会话详情
     */
    public Observer unfollowSessionDetailObserver = new Observer<Resource<ChatSessionModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionModel> resources) {
            // Keeps the unfollowed-session summary only if it has a last message with a chat uuid,
            // and tags it so it sorts and clicks as one row.
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                unfollowSessionModel = resources.data;
                if (unfollowSessionModel != null) {
                    //未关注的会话有最后一条消息时才显示，否则置空
                    if (unfollowSessionModel.getLastChatMsg() != null && !TextUtils.isEmpty(unfollowSessionModel.getLastChatMsg().getChatUuid())) {
                        // Type 2 makes clicks open UnFollowChatSessionActivity and makes long
                        // clicks do nothing.
                        unfollowSessionModel.setChatSessionType(2);
                        unfollowSessionModel.setMemberUuid(LegacySpUtil.getString("UUID"));
                        // A fixed chat uuid keeps this row's entry in uuidLogList apart from real
                        // chats.
                        unfollowSessionModel.setChatUuid("-2");
                    } else {
                        unfollowSessionModel = null;
                    }
                }
                // Runs even when the summary was dropped, so an old unfollowed row leaves the
                // list.
                sortChatSessionList();
            }else if (status == Status.ERROR) {
                // Clears the entry without rebuilding, so the shown rows change at the next
                // sortChatSessionList.
                unfollowSessionModel = null;
            }

        }
    };

    /**
     * 客服聊天内容
     */
    public Observer getCustomerSessionListObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> resources) {
            // The customer-service data goes to the adapter instead of allSessionModelList; the
            // list only holds a placeholder row for it.
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                List<ChatSessionModel> data = resources.data;
                // The request asked for one row, so only the first item is used. An empty or null
                // list clears the adapter's copy.
                if (data != null && data.size() > 0) {
                    //客服只有一条数据
                    chatSessionAdapter.setAdminSessionModel(data.get(0));
                } else {
                    chatSessionAdapter.setAdminSessionModel(null);
                }
            }else if (status == Status.ERROR) {
                chatSessionAdapter.setAdminSessionModel(null);
            }

        }
    };

    /**
     * 标记所有的聊天为已读
     */
    public Observer markAllChatReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resources) {
            // After a read-all succeeds, the local unread state is cleared to match.
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                chatSessionAdapter.setMarkAllChatRead();
                // Resetting the shared counter also turns off read-all in the long-click menu,
                // because onSessionItemLongClick checks it.
                AppInfoModel.FOLLOW_CHAT_MSG_COUNT = 0;
                // Only MainHomeActivity has the tab badge to refresh; other hosts are skipped.
                if (getActivity() instanceof MainHomeActivity) {
                    ((MainHomeActivity) getActivity()).updateTabRedDotView();
                }
            }else if (status == Status.ERROR) {
                toastShort(getActivity(), resources.message);
            }

        }
    };

    /**
     * 标记聊天为已读
     */
    public Observer markChatReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resources) {
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                // Posted before the null check, so listeners are told even when the response has
                // no data.
                EventBus.getDefault().post(new ReadAllMessageEvent());

                ChatSessionHandleModel data = resources.data;
                if (data == null) return;
                // Clears the unread state only for the row whose chat uuid the server sent back.
                chatSessionAdapter.setMarkChatReadByChatUuid(data.getChatUuid());
            }else if (status == Status.ERROR) {
                toastShort(getActivity(), resources.message);
            }

        }
    };

    /**
     * 删除聊天
     */
    public Observer deleteChatSessionObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resources) {
            final Status status = resources.status;
            if (status == Status.SUCCESS) {
                ChatSessionHandleModel data = resources.data;
                if (data == null) return;
                // Removes the row the server confirmed by chat uuid. Local storage is cleared
                // separately in onDelete.
                chatSessionAdapter.deleteChaSessionByChatUuid(data.getChatUuid());
            }else if (status == Status.ERROR) {
                toastShort(getActivity(), resources.message);
            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the fragment's container is not used for the root's
        // layout params.
        View view = inflater.inflate(R.layout.fragment_chat_session_list, null);
        initView(view);
        return view;
    }

    /**
     * 添加头部和客服会话项 占位
     */
    private void initAdminAndUnfollowItems() {
        //添加头部占位
        allSessionModelList.add(headModel);

        //添加客服会话占位
        ChatSessionModel chatSessionItem = new ChatSessionModel();
        // Placeholder chat uuid for the customer-service row until the first rebuild.
        chatSessionItem.setChatUuid("-1");
        // Type 3 is the customer-service row: a click opens HelpChatWebActivity, and the
        // long-click menu has no delete.
        chatSessionItem.setChatSessionType(3);
        allSessionModelList.add(chatSessionItem);
    }

    private void initView(View view) {
        // Fills the list with the two placeholder rows before the adapter is built, so the list
        // renders right away. headModel is a field initializer, so it is set by now even though it
        // is declared lower down.
        initAdminAndUnfollowItems();

        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshable_recyclerview);
        // Starts with pull-down only; pull-up is turned on after a full page arrives.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pull-down and pull-up go to onPullDownToRefresh and onPullUpToRefresh.
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        //滚动监听
        recyclerView.addOnScrollListener(onScrollListener);

        //设置adapter
        chatSessionAdapter = new ChatSessionAdapter(getActivity(), allSessionModelList);
        // Row clicks, head clicks and long clicks come back through the SessionListener methods
        // below.
        chatSessionAdapter.setOnChatSessionItemListener(this);
        recyclerView.setAdapter(chatSessionAdapter);

        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingImageView = (SVGAImageView) view.findViewById(R.id.loading_imageview);
    }


    /**
     * 展示加载框
     */
    private void showLoading() {
        // Resets the SVGA view and loads the loading animation from the asset cache. The
        // svg_stop_paly tag is false while it plays and true after hideLoading.
        if (loadingImageView != null) {
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
            loadingImageView.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaNoCallback(context, loadingImageView, "short_vod_loading.svga", true);
        }
        // loadingLayout must be bound by initView before this runs.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        if (loadingImageView != null) {
            loadingImageView.setTag(R.id.svg_stop_paly, true);
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, but only when logged in, visible, and with a view, because the
        // observers and adapter need the view.
        if (UserSession.isLoggedIn() && isFragmentVisible() && getView() != null) {
            //加载数据
            loadMsgData(false);
        }
    }


    /**
     * 加载用户的消息数据
     *
     * @param loadMore 是否为加载更多
     */
    private void loadMsgData(boolean loadMore) {
        // Without a login no request is sent and no spinner shows.
        if (!UserSession.isLoggedIn()) return;
        showLoading();
        // Posted on each load, both refresh and load-more.
        EventBus.getDefault().post(new ReadAllMessageEvent());

        // A refresh resets paging and also fetches the customer-service row and the unfollowed
        // summary. Load-more fetches only the next followed page.
        if (!loadMore) {
            startRow = 0;
            //加载客服会话数据
            ChatSessionParam requestParam = new ChatSessionParam();
            // Only one customer-service session is wanted, matching the first-item use in
            // getCustomerSessionListObserver.
            requestParam.setStartRow(0);
            requestParam.setRows(1);
            viewModel.getCustomerSessionList(requestParam);

            //加载未关注的会话详情
            NoneParam param = new NoneParam();
            viewModel.getUnFollowSessionDetail(param);

        }
        //已关注的会话列表数据
        ChatSessionParam param = new ChatSessionParam();
        // 0 on refresh, or the count already held on load-more, e.g. 20 to fetch rows 20 to 39.
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getFollowSessionList(param);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumps to the top, then puts the pull-to-refresh view into its refreshing state.
            recyclerView.scrollToPosition(0);
            refreshRecyclerView.setRefreshing();
        }
    }


    /**
     * 头部占位
     */
    private ChatSessionModel headModel = new ChatSessionModel(9);

    @Override
    public void onTabChange(boolean show, int status, int oldTab, int toTab) {
    }

    /**
     * Runs on the main thread because it redraws the list to update the unread badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshMsgCountEvent(RefreshListEvent event) {
        updateMsgDotView();
    }


    /**
     * 整合所有会话列表数据排序
     */
    private void sortChatSessionList() {
        //未关注的会话
        List<ChatSessionModel> chatSessionModels = new ArrayList<>();
        // Merges the unfollowed summary and the followed sessions, sorts them, then rebuilds the
        // adapter list as header, customer row, sorted sessions.
        if (unfollowSessionModel != null) {
            chatSessionModels.add(unfollowSessionModel);
        }
        //已关注的会话列表
        chatSessionModels.addAll(followSessionModelList);

        //对聊天消息进行排序
        Collections.sort(chatSessionModels, new Comparator<ChatSessionModel>() {
            @Override
            public int compare(ChatSessionModel o1, ChatSessionModel o2) {
                ChatMsgBean lastChatMsg1 = o1.getLastChatMsg();
                ChatMsgBean lastChatMsg2 = o2.getLastChatMsg();
                if (lastChatMsg1 != null && lastChatMsg2 != null) {
                    // Newer last message first. Example: timestamps 200 and 100 give -1 for the
                    // 200 one, so it leads. Sessions without a last message go after the others.
                    return lastChatMsg1.getCreateTimestamp() < lastChatMsg2.getCreateTimestamp() ? 1
                            : (lastChatMsg1.getCreateTimestamp() > lastChatMsg2.getCreateTimestamp() ? -1 : 0);
                }
                if (lastChatMsg1 == null && lastChatMsg2 == null) return 0;
                return lastChatMsg1 == null ? 1 : -1;
            }
        });
        // Cleared and refilled in place because the adapter holds this list.
        allSessionModelList.clear();
        //添加头部
        allSessionModelList.add(headModel);

        //添加客服会话
        ChatSessionModel chatSessionItem = new ChatSessionModel();
        chatSessionItem.setChatSessionType(3);
        chatSessionItem.setMemberUuid(LegacySpUtil.getString("UUID"));
        allSessionModelList.add(chatSessionItem);

        //添加按最后一条消息时间排序的会话列表数据
        allSessionModelList.addAll(chatSessionModels);

        //更新列表
        chatSessionAdapter.notifyDataSetChanged();
    }


    @Override
    public void setFragmentVisible(boolean fragmentVisible) {
        super.setFragmentVisible(fragmentVisible);
        // Logs rows already on screen when the tab becomes visible; the view check keeps
        // linearLayoutManager and the list in use.
        if (UserSession.isLoggedIn() && fragmentVisible) {
            if (getView() != null) {
                //日志上报逻辑
                saveItemShowLog();
            }
        }
    }

    /**
     * 滚动事件监听
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            //日志上报逻辑
            saveItemShowLog();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    /**
     * 上报每个会话item的首次曝光
     */
    private void saveItemShowLog() {
        // Logs the first sighting of each on-screen chat row. Every newly seen row's uuid is
        // recorded, but only type 1 rows are logged.
        if (!isFragmentVisible()) return;
        //获取当前页面第一个和最后一个可显示的item位置
        int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();

        // A negative position means nothing is laid out yet.
        if (firstPos < 0 || lastPos < 0) {
            return;
        }

        if (allSessionModelList == null || allSessionModelList.size() == 0) return;
        // Walks firstPos to lastPos inclusive, e.g. 2 to 6 covers five rows, and stops at the
        // list's end.
        for (int i = 0; i <= lastPos - firstPos; i++) {
            int position = firstPos + i;
            if (position >= allSessionModelList.size()) {
                return;
            }
            ChatSessionModel dataModel = allSessionModelList.get(position);
            // Skips rows whose chat uuid was seen already, so later scrolls add nothing.
            if (dataModel == null || uuidLogList.contains(dataModel.getChatUuid())) {
                continue;
            }
            // Recorded before the type check, so the header and customer rows are also marked and
            // never checked again.
            uuidLogList.add(dataModel.getChatUuid());
            int chatSessionType = dataModel.getChatSessionType();
            if (chatSessionType == 1) {
                //key（用户uuid，会话对象uuid，类型1 聊天）
                String logKey = (TextUtils.isEmpty(dataModel.getMemberUuid()) ? "-1" : dataModel.getMemberUuid())
                        + "," + (TextUtils.isEmpty(dataModel.getChatMemberUuid()) ? "-1" : dataModel.getChatMemberUuid()) + ",1";

                //上报的位置从1开始
                String logValue = LogFormatter.joinStrings7WithTestData("-1", "2", String.valueOf(position + 1), "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                // Position is sent one-based, e.g. list index 2 is reported as 3.
                LogManager.logEvent(context, "msg_page", "letter_show", logKey, logValue);
            }
        }
    }


    @Override
    public void onSessionItemClick(int position, ChatSessionModel chatSessionModel) {
        // Opens the screen for the row's type and, for chat and customer-service rows, logs the
        // click.
        if (chatSessionModel == null) return;
        int chatSessionType = chatSessionModel.getChatSessionType();
        //日志上报使用
        int reportType = 0;
        // Unfollowed rows open with no click throttle and no log.
        if (chatSessionType == 2) {
            //未关注的会话
            UnFollowChatSessionActivity.startIntent(getActivity());
        } else if (chatSessionType == 3) {
            // Ignores repeat clicks within 1000 ms so the screen does not open twice.
            if (!ClickThrottle.isClickAllowed(1000)) {
                return;
            }
            //客服
            HelpChatWebActivity.startIntent(getContext());
            reportType = 2;
        } else {
            // Every type other than 2 and 3 opens the chat screen with the row's chat and member
            // uuids.
            if (!ClickThrottle.isClickAllowed(1000)) {
                return;
            }
            //已关注的会话
            ChatDetailActivity.startDefault(getActivity(), chatSessionModel.getChatUuid(), chatSessionModel.getChatMemberUuid());
            reportType = 1;//聊天会话
        }
        // Only types 1 and 3 are logged; other types that reach the chat screen are not. The key
        // ends in reportType: 1 for chat, 2 for customer service.
        if (chatSessionType == 3 || chatSessionType == 1) {
            //key（用户uuid，会话对象uuid，类型 1聊天，2客服）
            String logKey = (TextUtils.isEmpty(chatSessionModel.getMemberUuid()) ? "-1" : chatSessionModel.getMemberUuid()) + "," +
                    (TextUtils.isEmpty(chatSessionModel.getChatMemberUuid()) ? "-1" : chatSessionModel.getChatMemberUuid()) + "," + reportType;
            String logValue = LogFormatter.joinStrings7WithTestData("-1", "2", String.valueOf(position + 1), "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "msg_page", "letter_click", logKey, logValue);
        }
    }

    @Override
    public void onSessionHeadClick(int position) {
        // Only head positions 4 to 7 open a screen; any other position does nothing.
        if (position == 4) {
            //赞我的
            LikeMsgActivity.startIntent(getActivity());
        } else if (position == 5) {
            //分享我的
            ForwardMsgActivity.startIntent(getActivity());
        } else if (position == 6) {
            //评论我的
            CommentMsgActivity.startIntent(getActivity());
        } else if (position == 7) {
            //@我的
            LogManager.INSTANCE.recordClick(getActivity(), "msg_page", -1);
            AtMeMsgActivity.startIntent(getActivity());
        }
    }


    @Override
    public void onSessionItemLongClick(View view, ChatSessionModel chatSessionModel) {
        // Shows the read, read-all and delete pop window, with options set for the row.
        if (chatSessionModel == null) {
            return;
        }
        int chatSessionType = chatSessionModel.getChatSessionType();
        // These types get no menu at all.
        if (chatSessionType == 2 //未关注的会话
                || chatSessionType == 4    //赞我的
                || chatSessionType == 5    //分享我的
                || chatSessionType == 6    //评论我的
                || chatSessionType == 7   //@我的
        ) {
            return;
        }


        // Created once, with its listener set at creation.
        if (chatSessionPopWindow == null) {
            chatSessionPopWindow = new ChatSessionPopWindow(getActivity());
            chatSessionPopWindow.setOnChatSessionPopWindowListener(onChatSessionPopWindowListener);
        }
        chatSessionPopWindow.setChatSession(chatSessionModel);
        // The customer-service row can be marked read but never deleted.
        if (chatSessionModel.getChatSessionType() == 3) {
            //当聊天会话类型为客服时
            chatSessionPopWindow.setDeleteEnabled(false);
        } else {
            chatSessionPopWindow.setDeleteEnabled(true);
        }
        // Mark-read is offered only when this row has unread messages.
        chatSessionPopWindow.setReadEnabled(chatSessionModel.getUnreadMsgCount() > 0 ? true : false);
        // Read-all depends on the shared followed-chat counter, which markAllChatReadObserver
        // resets to 0.
        chatSessionPopWindow.setReadAllEnabled(AppInfoModel.FOLLOW_CHAT_MSG_COUNT > 0 ? true : false);
        chatSessionPopWindow.show(view);

    }

    /**
     * 会话item弹出操作回调
     */
    private ChatSessionPopWindow.OnChatSessionPopWindowListener onChatSessionPopWindowListener
            = new ChatSessionPopWindow.OnChatSessionPopWindowListener() {
        @Override
        public void onRead(ChatSessionModel chatSessionModel) {
            if (chatSessionModel == null) {
                return;
            }
            //标记聊天为已读
            ChatSessionParam param = new ChatSessionParam();
            // Only the chat uuid is sent; markChatReadObserver uses the uuid in the response to
            // update the row.
            param.setChatUuid(chatSessionModel.getChatUuid());
            viewModel.markChatRead(param);
        }

        @Override
        public void onReadAll() {
            //标记所有会话为已读
            if (commonDialog == null) {
                // Shows a confirm dialog first; nothing is sent until OK is pressed.
                commonDialog = new CommonDialog(getActivity());
            }
            commonDialog.show();
            commonDialog.setMessageText("是否全部标为已读");
            commonDialog.setOK(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击标记全部标记已读
                    MarkAllChatReadParam param = new MarkAllChatReadParam();
                    // Marks only followed chats read, matching the followed counter cleared on
                    // success.
                    param.setIsFollow(1);
                    viewModel.markAllChatRead(param);
                    commonDialog.dismiss();
                }
            });
        }

        @Override
        public void onDelete(ChatSessionModel chatSessionModel) {
            if (chatSessionModel == null) {
                return;
            }
            //点击删除聊天
            ChatSessionParam param = new ChatSessionParam();
            param.setChatUuid(chatSessionModel.getChatUuid());
            // The server delete and the local delete start together. The local one does not wait
            // for the server result, and the row goes only when deleteChatSessionObserver gets
            // success.
            viewModel.deleteChatSession(param);
            //清除本地聊天
            clearLocalChatData(chatSessionModel.getChatMemberUuid(), chatSessionModel.getChatUuid());

        }
    };

    /**
     * 清除本地聊天数据
     */
    private void clearLocalChatData(String chatMemberUuid, String chatUuid) {
        // The lookup and delete run on IoExecutor's worker. The stored session is found by the
        // current user's uuid and the other member's uuid, not by chat uuid.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DebugLog2.printToConsole("消息回话", "清除回话 :" +
                        UserSession.getUuid() + "  " + chatMemberUuid + " " + chatUuid);
                ChatSession session = ChatManager.getInstance().
                        findSessionBetween(UserSession.getUuid(), chatMemberUuid);

                // If no stored session exists for the pair, nothing is deleted.
                if (null != session) {

                    ChatManager.getInstance().delete(session);
                    DebugLog2.printToConsole("消息回话", "清除回话");
                }
                DebugLog2.printToConsole("消息回话", "清除聊天记录");
            }
        });

    }


    /**
     * 更新消息数量角标显示
     */
    public void updateMsgDotView() {
        // Null before onCreateView has run, so events that arrive earlier are ignored.
        if (chatSessionAdapter != null) {
            chatSessionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Same checks as onResume: a full refresh only when logged in, visible, and with a view.
        if (UserSession.isLoggedIn() && isFragmentVisible() && getView() != null) {
            //加载数据
            loadMsgData(false);
        }
    }

}
