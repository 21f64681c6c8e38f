/*
 * Shows a pull-to-refresh list of chat sessions loaded by a MessageSessionPresenter, in one of two
 * modes fixed by the arguments: followed sessions or unfollowed sessions. The presenter is created
 * in initView and fetches pages, and the SessionView methods here update the chatSessionModels
 * list and the adapter. A long press opens a reused popup whose mark-read, mark-all-read and
 * delete actions go back to the presenter. In followed mode, a refresh pins the current live
 * user's session at the top unless the signed-in user is that live user.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.reward.ChatSessionClickListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveChatSessionAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import app.common.LiveSessionManager;

import app.dialog2.CommonDialog;

import app.event.SyncEvent;

import app.callback.SessionListener;

import cell.ChatSessionPopWindow;

import app.account.MessageSessionPresenter;

import java.util.ArrayList;
import java.util.List;

public class FragmentChatRoomSession extends BaseFragment implements MessageSessionPresenter.SessionView  {
    /**
     * This is the list handed to the adapter in initView, and showChatSession clears and refills
     * this same instance rather than assigning a new one.
     */
    private List<ChatSessionModel> chatSessionModels = new ArrayList<>();
    private LiveChatSessionAdapter chatSessionAdapter;
    private PullToRefreshRecyclerView pull;
    private MessageSessionPresenter controller;
    public static final String SESSION_TYPE = "SESSION_TYPE";
    public static final int TYPE_SESSION = 0;
    public static final int TYPE_UN_FOLLOW = 1;
    /**
     * Defaults to TYPE_SESSION, and onCreateView overrides it from the arguments before initView
     * reads it.
     */
    private int type = TYPE_SESSION;
    private ChatSessionPopWindow chatSessionPopWindow;
    private CommonDialog commonDialog;
    private View contentEmptyView;
    /**
     * Actions chosen in the long-press popup, each forwarded to the presenter.
     */
    private ChatSessionPopWindow.OnChatSessionPopWindowListener onChatSessionPopWindowListener = new ChatSessionPopWindow.OnChatSessionPopWindowListener() {
        @Override
        public void onReadAll() {
            // The confirmation dialog is built once and reused, but its OK listener is replaced on
            // every call, so only the latest one runs.
            if (commonDialog == null) {
                commonDialog = new CommonDialog(getActivity());
            }
            commonDialog.show();
            commonDialog.setMessageText("是否全部标为已读");
            commonDialog.setOK(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Mark-all runs only after the user confirms, and the dialog is dismissed once
                    // the request is issued.
                    controller.markAllRead();
                    commonDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void onRead(ChatSessionModel session) {
            controller.markChatRead(session);
        }

        @Override
        public void onDelete(ChatSessionModel chatSession) {
            // A null session is ignored rather than passed to the presenter.
            if(chatSession == null){
                return;
            }
            controller.deleteSession(chatSession);
        }
    };

    /**
     * Factory that stores the mode under SESSION_TYPE; pass TYPE_SESSION or TYPE_UN_FOLLOW.
     */
    public static FragmentChatRoomSession create(int type){
        FragmentChatRoomSession fragment = new FragmentChatRoomSession();
        Bundle arguments = new Bundle();
        arguments.putInt(SESSION_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }
    private void initView(View view) {
        pull = view.findViewById(R.id.pull);
        RecyclerView chatSessionList = pull.getRefreshableView();
        // The adapter receives the field list, which showChatSession later clears and refills
        // before notifyDataSetChanged.
        chatSessionAdapter = new LiveChatSessionAdapter(context, chatSessionModels);
        chatSessionAdapter.setBlackTheme(true);
        contentEmptyView = view.findViewById(R.id.content_empty_view);
        chatSessionList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatSessionList.setAdapter(chatSessionAdapter);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> listPullToRefreshBase) {
                // Pull-down resets the presenter's start row before reloading, while pull-up
                // issues the same load for the current mode without that reset.
                controller.resetStartRow();
                if(type == TYPE_SESSION){
                    controller.loadFollowSessions();
                }else{
                    controller.loadUnFollowSessions();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> listPullToRefreshBase) {
                if(type == TYPE_SESSION){
                    controller.loadFollowSessions();
                }else{
                    controller.loadUnFollowSessions();
                }
            }
        });
        chatSessionAdapter.setOnChatSessionItemListener(new SessionListener() {
            @Override
            public void onSessionItemClick(int position, ChatSessionModel chatSession) {
                // Item taps are only forwarded to the outside listener and are dropped when none
                // is set.
                if (listener != null) {
                    listener.onSessionItemClick(position, chatSession);
                }
            }
            @Override
            public void onSessionHeadClick(int position) {

            }

            @Override
            public void onSessionItemLongClick(View v, ChatSessionModel chatSession) {
                if(chatSession == null){
                    return;
                }
                int chatSessionType = chatSession.getChatSessionType();
                // these session types have no long-press menu
                if(chatSessionType == 2 ||
                        chatSessionType == 4 ||
                        chatSessionType == 5 ||
                        chatSessionType == 6 ||
                        chatSessionType == 7){
                    return;
                }
                // The popup is created on the first eligible long press and reused afterwards,
                // with its listener attached once.
                if (chatSessionPopWindow == null) {
                    chatSessionPopWindow = new ChatSessionPopWindow(getActivity());
                    chatSessionPopWindow.setOnChatSessionPopWindowListener(onChatSessionPopWindowListener);
                }
                chatSessionPopWindow.setChatSession(chatSession);
                // Type 3 sessions can't be deleted. Read is offered only when the session has
                // unread messages, so an unread count of 0 disables it. Read-all is offered only
                // when the global followed-chat unread count is above zero.
                if (chatSession.getChatSessionType() == 3) {
                    chatSessionPopWindow.setDeleteEnabled(false);
                }else{
                    chatSessionPopWindow.setDeleteEnabled(true);
                }
                chatSessionPopWindow.setReadEnabled(chatSession.getUnreadMsgCount() > 0);
                chatSessionPopWindow.setReadAllEnabled(AppInfoModel.FOLLOW_CHAT_MSG_COUNT > 0);
                chatSessionPopWindow.show(v);
            }
        });
        // The presenter exists only when the host is a BaseActivity, and it is bound and given
        // this view before the first load for the current mode.
        if (getActivity() instanceof BaseActivity) {
            controller = new MessageSessionPresenter((BaseActivity) getActivity());
            controller.onCreate(null);
            controller.bind(this);
            controller.setSessionView(this);
            if (type == TYPE_SESSION) {
                controller.loadFollowSessions();
            } else {
                controller.loadUnFollowSessions();
            }
        }

    }

    private ChatSessionClickListener listener;
    public void setListener(ChatSessionClickListener listener){
        this.listener = listener;
    }



    /**
     * Builds the pinned live session's member from the current live result's anchor base info. If
     * the result, the anchor info or the base info is missing, an empty MemberInfoModel is
     * returned, never null.
     */
    private MemberInfoModel createLiveMember(){
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        MemberInfoModel chatMemberInfo = new MemberInfoModel();
        if(liveResult == null || liveResult.getAnchorInfo() == null || liveResult.getAnchorInfo().getMemberBaseInfo() == null){
            return chatMemberInfo;
        }
        chatMemberInfo.setUuid(liveResult.getAnchorInfo().getMemberBaseInfo().getMemberUuid());
        chatMemberInfo.setNickName(liveResult.getAnchorInfo().getMemberBaseInfo().getNickName());
        chatMemberInfo.setHeadimgurl(liveResult.getAnchorInfo().getMemberBaseInfo().getHeadimgurl());
        return chatMemberInfo;
    }

    /**
     * Returns null until onCreateView has run initView.
     */
    @Override
    public PullToRefreshRecyclerView getSessionChatList(){
        return pull;
    }

    @Override
    public void deleteChaSessionByChatUuid(String chatUuid) {
        if(chatSessionAdapter != null){
            chatSessionAdapter.deleteChaSessionByChatUuid(chatUuid);
        }
    }
    @Override
    public void setMarkChatReadByChatUuid(String chatUuid) {
        chatSessionAdapter.setMarkChatReadByChatUuid(chatUuid);
    }

    @Override
    public void markAllChatReadResult(){
        chatSessionAdapter.setMarkAllChatRead();
        // After the adapter marks everything read, the global followed-chat count is zeroed and a
        // SyncEvent is posted; when the host is MainHomeActivity, the tab red dot is also redrawn.
        AppInfoModel.FOLLOW_CHAT_MSG_COUNT = 0;
        SyncEvent.post();
        if(getActivity() instanceof MainHomeActivity){
            ((MainHomeActivity)getActivity()).updateTabRedDotView();
        }
    }

    @Override
    public void showChatSession(boolean isRefresh, List<ChatSessionModel> chatSessionModels) {
        // The parameter shadows the field: the incoming page is chatSessionModels, and the shown
        // list is this.chatSessionModels.
        String liveUserUuid = LiveSessionManager.getInstance().getLiveUserUuid();
        ChatSessionModel liveChatSession = null;
        // Only the first session whose member uuid matches the live user is taken;
        // TextUtils.equals also counts two nulls as equal.
        for (ChatSessionModel chatSessionModel : chatSessionModels) {
            if (TextUtils.equals(liveUserUuid, chatSessionModel.getChatMemberUuid())) {
                liveChatSession = chatSessionModel;
                break;
            }
        }
        // The matched live session is taken out of the incoming page on every call, so a load that
        // appends a page never shows it.
        chatSessionModels.remove(liveChatSession);
        // On refresh in followed mode, when the signed-in user is not the live user, the live
        // session is pinned at index 0 with type 8. It is built with createLiveMember when the
        // page lacked it. For example, a page [A, L, B] where L matches gives [L, A, B] on
        // refresh, but appends only [A, B] when loading more.
        if(isRefresh){
            this.chatSessionModels.clear();
            if(type == TYPE_SESSION){
                if(!LiveSessionManager.getInstance().isLiveUser(UserSession.getUuid())){
                    if(liveChatSession == null) {
                        liveChatSession = new ChatSessionModel();
                        liveChatSession.setChatMemberUuid(liveUserUuid);
                        liveChatSession.setChatMemberInfo(createLiveMember());
                    }
                    liveChatSession.setChatSessionType(8);
                    this.chatSessionModels.add(0, liveChatSession);
                }
            }
        }
        this.chatSessionModels.addAll(chatSessionModels);
        chatSessionAdapter.notifyDataSetChanged();
        // The empty view follows the combined list, so a pinned live session alone is enough to
        // hide it.
        if(this.chatSessionModels.isEmpty()){
            contentEmptyView.setVisibility(View.VISIBLE);
        }else{
            contentEmptyView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room_session_list, null);
        if(getArguments() != null){
            // With arguments present but no SESSION_TYPE, the mode becomes TYPE_UN_FOLLOW; with no
            // arguments at all it stays TYPE_SESSION.
            type = getArguments().getInt(SESSION_TYPE, TYPE_UN_FOLLOW);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reloads from the first row. It does nothing before the presenter exists, such as before
     * onCreateView or when the host is not a BaseActivity.
     */
    public void refreshChatSession() {
        if(controller == null){
            return;
        }
        controller.resetStartRow();
        if(type == TYPE_SESSION){
            controller.loadFollowSessions();
        }else{
            controller.loadUnFollowSessions();
        }
    }

}
