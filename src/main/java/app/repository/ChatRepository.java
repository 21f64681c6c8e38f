package app.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.ChatManager;
import retrofit2.Callback;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;
import app.util5.IoExecutor;

import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.ChatClearAllMsgModel;
import com.veldato.maiduidui.http.model.ChatDetailModel;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.DelMsgModel;
import com.veldato.maiduidui.http.model.IsFollowMeModel;
import com.veldato.maiduidui.http.model.MemberAccustionModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.ChatClearAllMsgParam;
import com.veldato.maiduidui.http.params.ChatDetailParam;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.DelMsgParam;
import com.veldato.maiduidui.http.params.IsFollowMeParam;
import com.veldato.maiduidui.http.params.LoadCacheChatMsgParam;
import com.veldato.maiduidui.http.params.MemberAccustionParam;
import com.veldato.maiduidui.http.params.PostFetchParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendChatMsgParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.io.IOException;
import java.util.List;

/**
 * Chat Repository
 * Handles chat-related API calls and chat session management
 */
@SuppressWarnings("unused")
public class ChatRepository extends BaseRepository2 {

    /**
     * Block a member
     * @param param Block member parameters
     * @return LiveData of API Resource containing ChatBlockMemberModel
     */
    public LiveData<Resource<ChatBlockMemberModel>> blockMember(ChatBlockMemberParam param) {
        // buildParam runs once at call time, outside createSource, which then only issues the call
        // with the captured request. The other RemoteResource calls in this class follow the same
        // order.
        final RequestParam requestParam = buildParam("api/chat/blockMember.action", param);
        return new RemoteResource<ChatBlockMemberModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> createSource() {
                return getMainApi().blockMember(requestParam);
            }
        }.getResult();
    }

    /**
     * Clear all messages
     * @param param Clear all messages parameters
     * @return LiveData of API Resource containing ChatClearAllMsgModel
     */
    public LiveData<Resource<ChatClearAllMsgModel>> clearAllMessages(ChatClearAllMsgParam param) {
        final RequestParam requestParam = buildParam("api/chat/clearAllMsg.action", param);
        return new RemoteResource<ChatClearAllMsgModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<ChatClearAllMsgModel>>> createSource() {
                return getMainApi().clearAllMsg(requestParam);
            }
        }.getResult();
    }

    /**
     * Get chat detail
     * @param param Chat detail parameters
     * @return LiveData of API Resource containing ChatDetailModel
     */
    public LiveData<Resource<ChatDetailModel>> getChatDetail(ChatDetailParam param) {
        final RequestParam requestParam = buildParam("api/chat/detail.action", param);
        return new RemoteResource<ChatDetailModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<ChatDetailModel>>> createSource() {
                return getMainApi().getChatDetail(requestParam);
            }
        }.getResult();
    }

    /**
     * Get chat session/conversation
     * Can get by member uuid (findSessionBetween) or by chat uuid (getSession)
     * @param param Chat detail parameters (with chatMemberUuid or chatUuid)
     * @return LiveData of ChatSession
     */
    public LiveData<ChatSession> getChatSession(final ChatDetailParam param) {
        // Filled from a pool thread through postValue, so observers see the session on the main
        // thread. Until then the returned LiveData holds no value.
        final MutableLiveData<ChatSession> liveData = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String myUserId = param.getOwnerId();
                String chatMemberUuid = param.getChatMemberUuid();
                String chatUuid = param.getChatUuid();
                // A member uuid takes precedence over a chat uuid: when both are set, the chat
                // uuid is ignored and the session is looked up between the two users.
                if (!TextUtils.isEmpty(chatMemberUuid)) {
                    liveData.postValue(ChatManager.getInstance().findSessionBetween(myUserId, chatMemberUuid));
                    return;
                }
                if (!TextUtils.isEmpty(chatUuid)) {
                    liveData.postValue(ChatManager.getInstance().getSession(myUserId, chatUuid));
                    return;
                }
                // Reached only when both ids are empty; getSession then receives that empty or
                // null chat uuid as is.
                liveData.postValue(ChatManager.getInstance().getSession(myUserId, chatUuid));
            }
        });
        return liveData;
    }

    /**
     * Get message list
     * @param param Message list parameters
     * @return LiveData of API Resource containing list of ChatMsgBean
     */
    public LiveData<Resource<List<ChatMsgBean>>> getMsgList(ChatMsgListParam param) {
        // Same endpoint as fetchMsgListSync; this form delivers the result through LiveData
        // instead of blocking the caller.
        final RequestParam requestParam = buildParam("api/chat/msgList.action", param);
        return new RemoteResource<List<ChatMsgBean>>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<List<ChatMsgBean>>>> createSource() {
                return getMainApi().getMsgList(requestParam);
            }
        }.getResult();
    }

    /**
     * Fetch message list synchronously
     * @param param Message list parameters
     * @return ResponseModel of list of ChatMsgBean, or null if error
     */
    @Nullable
    public ResponseModel<List<ChatMsgBean>> fetchMsgListSync(ChatMsgListParam param) {
        // Starts as null so that an IOException yields null to the caller rather than propagating.
        ResponseModel<List<ChatMsgBean>> body = null;
        try {
            RequestParam<ChatMsgListParam> requestParam = buildParam("api/chat/msgList.action", param);
            // execute() blocks the calling thread until the response arrives, so call this off the
            // main thread. Only IOException is caught, and a null body is returned as is.
            body = getMainApi().getMsgListCall(requestParam).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Delete message
     * @param param Delete message parameters
     * @return LiveData of API Resource containing DelMsgModel
     */
    public LiveData<Resource<DelMsgModel>> deleteMsg(DelMsgParam param) {
        final RequestParam requestParam = buildParam("api/chat/deleteMsg.action", param);
        return new RemoteResource<DelMsgModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<DelMsgModel>>> createSource() {
                return getMainApi().deleteMsg(requestParam);
            }
        }.getResult();
    }

    /**
     * Check if a user follows me
     * @param param Is follow me parameters
     * @return LiveData of API Resource containing IsFollowMeModel
     */
    public LiveData<Resource<IsFollowMeModel>> isFollowMe(IsFollowMeParam param) {
        final RequestParam requestParam = buildParam("api/member/isFollowMe.action", param);
        return new RemoteResource<IsFollowMeModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<IsFollowMeModel>>> createSource() {
                return getMainApi().isFollowMe(requestParam);
            }
        }.getResult();
    }

    /**
     * Load cached messages
     * @param param Load cache chat message parameters
     * @return LiveData of list of ChatMessage
     */
    public LiveData<List<ChatMessage>> loadCachedMessages(final LoadCacheChatMsgParam param) {
        // Reads the local message store on a pool thread. Size and offset page through the cached
        // messages of one chat for this owner, and the list arrives later through postValue.
        final MutableLiveData<List<ChatMessage>> liveData = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                liveData.postValue(ChatManager.getInstance().getMessagesPage(
                        param.getChatUuid(),
                        param.getOwnerId(),
                        param.getSize(),
                        param.getOffset()));
            }
        });
        return liveData;
    }

    /**
     * Load cached messages by create time
     * @param param Load cache chat message parameters (with createTime)
     * @return LiveData of list of ChatMessage
     */
    public LiveData<List<ChatMessage>> loadCachedMessagesByTime(final LoadCacheChatMsgParam param) {
        final MutableLiveData<List<ChatMessage>> liveData = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Same as loadCachedMessages, with createTime passed as the anchor for
                // getMessagesBefore; size and offset are forwarded unchanged.
                liveData.postValue(ChatManager.getInstance().getMessagesBefore(
                        param.getChatUuid(),
                        param.getOwnerId(),
                        param.getCreateTime(),
                        param.getSize(),
                        param.getOffset()));
            }
        });
        return liveData;
    }

    /**
     * Report a member (accusation)
     * @param param Member accusation parameters
     * @return LiveData of API Resource containing MemberAccustionModel
     */
    public LiveData<Resource<MemberAccustionModel>> reportMember(MemberAccustionParam param) {
        final RequestParam requestParam = buildParam("api/member/accusation.action", param);
        return new RemoteResource<MemberAccustionModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<MemberAccustionModel>>> createSource() {
                return getMainApi().memberAccusation(requestParam);
            }
        }.getResult();
    }

    /**
     * Get posts
     * @param param Post fetch parameters
     * @return LiveData of API Resource containing list of PostModel
     */
    public LiveData<Resource<List<PostModel>>> getPosts(PostFetchParam param) {
        final RequestParam requestParam = buildParam("api/post/fetch.action", param);
        return new RemoteResource<List<PostModel>>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().fetchPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Send chat message
     * @param param SendChatMsgParam
     * @param callback callback receiving the send result
     */
    public void sendMsg(SendChatMsgParam param, Callback<ResponseModel<ChatMsgBean>> callback) {
        // Unlike the other calls here, this returns nothing. enqueue runs the request
        // asynchronously, and the result or the failure reaches only callback.
        RequestParam requestParam = buildParam("api/chat/sendMsg.action", param);
        getMainApi().sendMsg(requestParam).enqueue(callback);
    }

}
