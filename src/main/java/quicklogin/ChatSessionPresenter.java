/*
 * Drives a paged chat-session list for a fragment: bindViewModel ties the fragment to
 * MessageViewModel and subscribes five observers, the load and action methods build request params
 * and hand them to the view model, and each observer turns the returned Resource into calls on the
 * ChatSessionView set through setView. The followed and unfollowed lists share one startRow
 * cursor, which each successful page advances by rows and resetStartRow puts back to 0. Deleting a
 * session also removes the matching local ChatSession on a pool thread. setView and bindViewModel
 * must both run before results arrive, because every observer calls view without a null check.
 */
package quicklogin;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;
import app.common.Logger;
import app.common2.ThreadPoolManager;
import app.event2.ResetEvent2;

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

import app.bus.EventDispatcher;

import java.util.List;

import app.image.placeholder.Toaster;

public class ChatSessionPresenter implements LifecycleListener {

    public BaseActivity activity;
    /**
     * Offset of the next page to request; it advances by rows after each successful list result,
     * so with rows 20 the requests go out at 0, 20, 40 until resetStartRow sets it back to 0.
     */
    public int startRow = 0;
    /**
     * Page size sent with each list request, and also the threshold the observers use to decide
     * whether another page may follow.
     */
    public int rows = 20;
    public MessageViewModel messageViewModel;

    public ChatSessionPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setView(ChatSessionView view) {
        this.view = view;
    }

    /**
     * 观察者设计模式
     */
    public interface ChatSessionView {
        /**
         * Supplies the pull-to-refresh list whose refresh indicator and pull mode the list
         * observers change directly.
         */
        PullToRefreshRecyclerView getSessionChatList();
        /**
         * Receives one page of sessions; the observers compute hasMoreData from startRow before
         * they advance it.
         */
        void showChatSession(boolean hasMoreData, List<ChatSessionModel> models);
        void deleteChaSessionByChatUuid(String chatUuid);
        void setMarkChatReadByChatUuid(String chatUuid);
        void markAllChatReadResult();
    }

    public ChatSessionView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * Must run before the load and action methods: the load methods quietly do nothing while
     * messageViewModel is null, and the other methods dereference it directly. The observers are
     * tied to the fragment's lifecycle, so LiveData delivers results only while the fragment is
     * started.
     */
    public void bindViewModel(BaseFragment fragment) {
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        messageViewModel.getFollowSessionListResults().observe(fragment, followSessionObserver);
        messageViewModel.getUnFollowSessionListResults().observe(fragment, unfollowSessionObserver);
        messageViewModel.deleteChatSessionResults().observe(fragment, deleteObserver);
        messageViewModel.markChatReadResults().observe(fragment, markReadObserver);
        messageViewModel.markAllChatReadResults().observe(fragment, markAllReadObserver);
    }

    /**
     * Requests one page of followed sessions at the current startRow; the result arrives later in
     * followSessionObserver, which advances startRow.
     */
    public void loadFollowSessions() {
        if (messageViewModel == null) return;
        ChatSessionParam param = new ChatSessionParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        messageViewModel.getFollowSessionList(param);
    }

    /**
     * Works like loadFollowSessions for the unfollowed list and shares startRow with it, so
     * switching lists without resetStartRow continues from the other list's offset.
     */
    public void loadUnfollowSessions() {
        if (messageViewModel == null) return;
        ChatSessionParam param = new ChatSessionParam();
        param.setStartRow(startRow);
        param.setRows(rows);
        messageViewModel.getUnFollowSessionList(param);
    }

    /**
     * Sends the remote delete and, without waiting for its result, clears the local session; the
     * view drops the row only once deleteObserver sees SUCCESS.
     */
    public void deleteSession(ChatSessionModel model) {
        ChatSessionParam param = new ChatSessionParam();
        param.setChatUuid(model.getChatUuid());
        messageViewModel.deleteChatSession(param);
        //删除本地session
        clearChatSession(model.getChatMemberUuid(), model.getChatUuid());
    }

    /**
     * Asks the server to mark chats read, passing an isFollow value of 1; the outcome reaches
     * markAllReadObserver.
     */
    public void markAllRead() {
        MarkAllChatReadParam param = new MarkAllChatReadParam();
        param.setIsFollow(1);
        messageViewModel.markAllChatRead(param);
    }

    /**
     * A null model is ignored; the result arrives in markReadObserver.
     */
    public void markChatRead(ChatSessionModel model) {
        if (model == null) return;
        ChatSessionParam param = new ChatSessionParam();
        param.setChatUuid(model.getChatUuid());
        messageViewModel.markChatRead(param);
    }

    /**
     * Handles pages of followed sessions. The refresh indicator is completed first on both success
     * and error, so the pull gesture does not stay spinning.
     */
    public Observer followSessionObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> listResource) {
            String message = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                view.getSessionChatList().onRefreshComplete();
                List<ChatSessionModel> models = listResource.data;
                // A success with no data stops the refresh but leaves startRow and the pull mode
                // unchanged.
                if (models == null) return;

                // A full page may be followed by more, so pulling from the end is enabled. With
                // rows 20, a 20-item page allows BOTH, while a 7-item page allows only
                // pull-from-start.
                if (models.size() >= rows) {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // hasMoreData is true only while startRow is below rows, which with the defaults
                // means only for the page fetched at offset 0. startRow then advances by rows
                // whatever the page size.
                boolean hasMoreData = startRow < rows;
                startRow += rows;
                view.showChatSession(hasMoreData, models);
            } else if (status == Status.ERROR) {
                view.getSessionChatList().onRefreshComplete();
                // Only a failure of the first page turns off pulling from the end; later failures
                // keep the mode set by the last successful page.
                if (startRow ==0) {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    };

    /**
     * Mirrors followSessionObserver for the unfollowed list, using the same startRow and rows.
     */
    public Observer unfollowSessionObserver = new Observer<Resource<List<ChatSessionModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ChatSessionModel>> listResource) {
            String message = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                view.getSessionChatList().onRefreshComplete();
                List<ChatSessionModel> models = listResource.data;
                if (models == null) return;

                if (models.size() >= rows) {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                boolean hasMoreData = startRow < rows;
                startRow += rows;
                view.showChatSession(hasMoreData, models);
            } else if (status == Status.ERROR) {
                view.getSessionChatList().onRefreshComplete();
                if (startRow == 0) {
                    view.getSessionChatList().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }
    };

    /**
     * The row is removed by the chat uuid echoed in the response; on error the server message is
     * shown as a short toast.
     */
    public Observer deleteObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ChatSessionHandleModel model = resource.data;
                if (model == null) return;
                view.deleteChaSessionByChatUuid(model.getChatUuid());
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(activity, resource.message);
            }
        }
    };

    /**
     * ResetEvent2 is posted on every success before the data check, so it goes out even when the
     * response carries no model.
     */
    public Observer markReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                EventDispatcher.getDefault().post(new ResetEvent2());
                ChatSessionHandleModel model = resource.data;
                if (model == null) return;
                view.setMarkChatReadByChatUuid(model.getChatUuid());
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(activity, resource.message);
            }
        }
    };

    /**
     * The view needs no data from this result, so only the completion callback fires.
     */
    public Observer markAllReadObserver = new Observer<Resource<ChatSessionHandleModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ChatSessionHandleModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                view.markAllChatReadResult();
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(activity, resource.message);
            }
        }
    };

    //初始化startRow
    public void resetStartRow() {
        // Call this before reloading from the top; otherwise the next request continues at the
        // advanced offset.
        this.startRow = 0;
    }

    /**
     * Runs the lookup and delete on ThreadPoolManager's pool, so the work stays off the calling
     * thread. The session is found by the signed-in user's uuid paired with memberUuid; chatUuid
     * is only logged.
     */
    public final void clearChatSession(final String memberUuid, final String chatUuid) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("消息回话", "清除回话 :" + UserSession.getUuid() + "  " + memberUuid + " " + chatUuid);
                //清除本地session
                ChatSession session = ChatManager.getInstance().findSessionByUsers(UserSession.getUuid(), memberUuid);
                // If no stored session exists for the pair, only the log lines are written.
                if (session != null) {
                    ChatManager.getInstance().delete(session);
                    Logger.info("消息回话", "清除回话");
                }
                Logger.info("消息回话", "清除聊天记录");
            }
        });
    }
}
