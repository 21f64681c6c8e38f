/*
 * Drives a paged chat-session list. bind hooks five view-model result streams to observers, the
 * load methods request a page starting at startRow, and the observers report each outcome to the
 * SessionView and its pull-to-refresh list. bind must run before any action method: the loaders
 * return early while viewModel is null, and the other methods dereference it directly.
 * setSessionView must run before results arrive. Both list observers share startRow, which
 * advances one page per successful load until resetStartRow. Deleting a session also removes the
 * locally stored chat with that member on a background executor.
 */
package app.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import app.event.ReadAllMessageEvent;
import app.common.DebugLog2;
import app.network.Resource;
import app.common.toast.ToastUtils;
import app.util5.IoExecutor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * onCreate and onDestroy are empty, so this presenter does no lifecycle cleanup itself. Observers
 * are tied to the fragment passed to bind, which acts as their LiveData lifecycle owner.
 */
public class MessageSessionPresenter implements LifecycleListener {
    /**
     * Stays null until bind runs. ViewModelProviders scopes it to the fragment, so binding the
     * same fragment again returns the same view model.
     */
    public MessageViewModel viewModel;
    /**
     * Used only as the context for error toasts shown by the observers.
     */
    public BaseActivity activity;

    public SessionView sessionView;

    /**
     * Offset of the next page to request. It starts at 0 and grows by pageSize after each
     * successful list result, for example 0, then 20, then 40. Only resetStartRow or setStartRow
     * moves it back.
     */
    public int startRow = 0;
    /**
     * Sent as the row count of each request, and also used as the threshold that decides whether
     * more pages may exist.
     */
    public int pageSize = 20;

    public MessageSessionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the server delete and immediately starts clearing the local record, without waiting
     * for the server. The row leaves the view only when deleteSessionObserver sees SUCCESS.
     */
    public void deleteSession(ChatSessionModel chatSessionModel) {
        ChatSessionParam chatSessionParam = new ChatSessionParam();
        chatSessionParam.setChatUuid(chatSessionModel.getChatUuid());
        viewModel.deleteChatSession(chatSessionParam);
        // 清除聊天记录
        clearChatRecord(chatSessionModel.getChatMemberUuid(), chatSessionModel.getChatUuid());
    }

    /**
     * Handles results for the followed-session list. A LOADING or other status falls through both
     * branches and changes nothing.
     */
    public Observer<Resource<List<ChatSessionModel>>> followListObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> chatSessionModelResource) {
            String message = chatSessionModelResource.message;
            Status status = chatSessionModelResource.status;
            if (status == Status.SUCCESS) {
                // The refresh indicator is stopped before the null check, so it stops even when a
                // successful result carries no data.
                getSessionView(MessageSessionPresenter.this).getSessionChatList().onRefreshComplete();
                List<ChatSessionModel> chatSessionModelList = chatSessionModelResource.data;
                if (chatSessionModelList == null) return;
                // A full page means more rows may follow, so both pull directions stay enabled (20
                // of 20 rows). A short page, such as 7 rows, leaves only pull-from-start, which
                // turns off load-more.
                if (chatSessionModelList.size() >= pageSize) {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Computed before startRow advances, so it is true only for the first page. With
                // pageSize 20, startRow 0 gives true and startRow 20 gives false.
                boolean isSmallerRows = startRow < pageSize;
                // The offset advances by a full page even when fewer rows came back.
                startRow += pageSize;
                getSessionView(MessageSessionPresenter.this).showChatSession(isSmallerRows, chatSessionModelList);
            } else if (status == Status.ERROR) {
                getSessionView(MessageSessionPresenter.this).getSessionChatList().onRefreshComplete();
                // On error, only a failed first load drops to refresh-only mode. A failed later
                // page keeps the current mode, so pulling up can retry.
                if (startRow == 0) {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    };
    /**
     * Same handling as followListObserver, but for the unfollowed list. It uses the same startRow,
     * so the two lists' offsets are not independent, and resetStartRow sets both back to the first
     * page.
     */
    public Observer<Resource<List<ChatSessionModel>>> unFollowListObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> chatSessionModelResource) {
            String message = chatSessionModelResource.message;
            Status status = chatSessionModelResource.status;
            if (status == Status.SUCCESS) {
                getSessionView(MessageSessionPresenter.this).getSessionChatList().onRefreshComplete();
                List<ChatSessionModel> chatSessionModelList = chatSessionModelResource.data;
                if (chatSessionModelList == null) return;

                if (chatSessionModelList.size() >= pageSize) {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                boolean isSmallerRows = startRow < pageSize;
                startRow += pageSize;
                getSessionView(MessageSessionPresenter.this).showChatSession(isSmallerRows, chatSessionModelList);
            } else if (status == Status.ERROR) {
                getSessionView(MessageSessionPresenter.this).getSessionChatList().onRefreshComplete();
                if (startRow == 0) {
                    getSessionView(MessageSessionPresenter.this).getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    };

    /**
     * Removes the row using the chat uuid returned in the response, not the one that was sent.
     */
    public Observer<Resource<ChatSessionHandleModel>> deleteSessionObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> chatSessionHandleModelResource) {
            Status status = chatSessionHandleModelResource.status;
            if (status == Status.SUCCESS) {
                ChatSessionHandleModel chatSessionHandleModel = chatSessionHandleModelResource.data;
                if (chatSessionHandleModel == null) return;
                getSessionView(MessageSessionPresenter.this).deleteChaSessionByChatUuid(chatSessionHandleModel.getChatUuid());
            } else if (status == Status.ERROR) {
                // The resource's message is shown as a short toast, with the presenter's activity
                // as the context.
                ToastUtils.showShortMessage(getActivity(MessageSessionPresenter.this), chatSessionHandleModelResource.message);
            }
        }
    };

    public Observer<Resource<ChatSessionHandleModel>> markReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> chatSessionHandleModelResource) {
            Status status = chatSessionHandleModelResource.status;
            if (status == Status.SUCCESS) {
                // The read-all event is posted on every SUCCESS before the null check, so
                // subscribers hear of it even when the response has no data.
                EventBus.getDefault().post(new ReadAllMessageEvent());
                ChatSessionHandleModel chatSessionHandleModel = chatSessionHandleModelResource.data;
                if (chatSessionHandleModel == null) return;
                getSessionView(MessageSessionPresenter.this).setMarkChatReadByChatUuid(chatSessionHandleModel.getChatUuid());
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(getActivity(MessageSessionPresenter.this), chatSessionHandleModelResource.message);
            }
        }
    };

    /**
     * Reads no payload; on success it only tells the view that the mark-all call finished.
     */
    public Observer<Resource<ChatSessionHandleModel>> markAllReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> chatSessionHandleModelResource) {
            Status status = chatSessionHandleModelResource.status;
            if (status == Status.SUCCESS) {
                getSessionView(MessageSessionPresenter.this).markAllChatReadResult();
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(getActivity(MessageSessionPresenter.this), chatSessionHandleModelResource.message);
            }
        }
    };

    /**
     * Each result stream is observed with the fragment as lifecycle owner, so delivery follows
     * that fragment's lifecycle.
     */
    public void bind(BaseFragment fragment) {
        viewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        viewModel.getFollowSessionListResults().observe(fragment, followListObserver);
        viewModel.getUnFollowSessionListResults().observe(fragment, unFollowListObserver);
        viewModel.deleteChatSessionResults().observe(fragment, deleteSessionObserver);
        viewModel.markChatReadResults().observe(fragment, markReadObserver);
        viewModel.markAllChatReadResults().observe(fragment, markAllReadObserver);
    }

    /**
     * Requests pageSize rows from the current startRow. startRow moves only when a result arrives,
     * so two calls before that request the same page.
     */
    public void loadFollowSessions() {
        if (viewModel == null) return;
        ChatSessionParam chatSessionParam = new ChatSessionParam();
        chatSessionParam.setStartRow(startRow);

        chatSessionParam.setRows(pageSize);
        viewModel.getFollowSessionList(chatSessionParam);
    }

    /**
     * Same paging as loadFollowSessions, using the shared startRow, but for the unfollowed list.
     */
    public void loadUnFollowSessions() {
        if (viewModel == null) return;
        ChatSessionParam chatSessionParam = new ChatSessionParam();
        chatSessionParam.setStartRow(startRow);
        chatSessionParam.setRows(pageSize);
        viewModel.getUnFollowSessionList(chatSessionParam);

    }

    /**
     * Always sends isFollow 1. The outcome arrives in markAllReadObserver.
     */
    public void markAllRead() {
        MarkAllChatReadParam markAllChatReadParam = new MarkAllChatReadParam();
        markAllChatReadParam.setIsFollow(1);
        viewModel.markAllChatRead(markAllChatReadParam);
    }

    /**
     * A null model is ignored. Otherwise the outcome arrives in markReadObserver, which marks the
     * row by the uuid in the response.
     */
    public void markChatRead(ChatSessionModel chatSessionModel) {
        if (chatSessionModel == null) return;

        ChatSessionParam chatSessionParam = new ChatSessionParam();
        chatSessionParam.setChatUuid(chatSessionModel.getChatUuid());
        viewModel.markChatRead(chatSessionParam);

    }

    /**
     * Static accessors that take the presenter explicitly; the anonymous observers reach the view
     * and activity through them.
     */
    public static BaseActivity getActivity(MessageSessionPresenter presenter) {
        return presenter.activity;
    }

    public static SessionView getSessionView(MessageSessionPresenter presenter) {
        return presenter.sessionView;
    }

    public static int getPageSize(MessageSessionPresenter presenter) {
        return presenter.pageSize;
    }

    public static int getStartRow(MessageSessionPresenter presenter) {
        return presenter.startRow;
    }

    public static void setStartRow(MessageSessionPresenter presenter, int startRow) {
        presenter.startRow = startRow;
    }

    /**
     * 清除聊天记录
     */
    public final void clearChatRecord(String chatmemberuuid, String chatuuid) {
        // Runs on the IO executor so the local lookup and delete stay off the calling thread. The
        // session is found by the current user's uuid and the member uuid; chatuuid is only
        // logged.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DebugLog2.printToConsole("消息回话","清除回话 :"+UserSession.getUuid()+"  "+chatmemberuuid+" "+chatuuid);
                ChatSession chatSession= ChatManager.getInstance().findSessionBetween(UserSession.getUuid(), chatmemberuuid);
                // If no local session exists between the two users, nothing is deleted.
                if (chatSession!=null){
                    ChatManager.getInstance().delete(chatSession);
                    DebugLog2.printToConsole("消息回话","清除回话");
                }
                DebugLog2.printToConsole("消息回话","清除聊天记录");

            }
        });
    }

    /**
     * 重置刷新
     */
    public void resetStartRow() {
        // The next load requests the first page, and its result counts as the first page again
        // (isSmallerRows true).
        startRow = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Callbacks invoked by the observers. getSessionChatList is called on every list result to
     * stop the refresh indicator and set the pull mode.
     */
    public interface SessionView {
        PullToRefreshRecyclerView getSessionChatList();

        /**
         * The flag receives true for the first page and false for later pages, following
         * isSmallerRows.
         */
        void showChatSession(boolean haveNextPage, List<ChatSessionModel> chatSessionModelList);

        void deleteChaSessionByChatUuid(String chatUuid);

        void setMarkChatReadByChatUuid(String chatUuid);

        void markAllChatReadResult();

    }

    /**
     * Must be set before any observer fires, because every observer reads it without a null check.
     */
    public void setSessionView(SessionView sessionView) {
        this.sessionView = sessionView;
    }
}
