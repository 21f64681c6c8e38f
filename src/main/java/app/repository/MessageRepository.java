/*
 * Wraps the message-center and chat-session endpoints, one method per endpoint, each returning
 * LiveData of a Resource. Every method first turns its param into a RequestParam by calling
 * buildParam with a relative path. It then returns getResult from an anonymous RemoteResource
 * whose createSource passes that RequestParam to the matching method of the API from getMainApi.
 * Lists, single models and NoneModel acknowledgements all follow this one path, and the class
 * keeps no fields of its own.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ActivityMsgModel;
import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.model.ForwardMsgModel;
import com.veldato.maiduidui.http.model.LikeMsgModel;
import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SubscribeMsgListModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.model.VoteMsgModel;
import com.veldato.maiduidui.http.params.ActivityMsgReadParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

public class MessageRepository extends BaseRepository2 {

    /**
     * The RequestParam is built once, before the RemoteResource exists, and is captured as a final
     * local, so each run of createSource sends that same object.
     */
    public LiveData<Resource<NoneModel>> markAllCommentMessagesRead(NoneParam param) {
        // Paths are relative and go to buildParam verbatim. Some end in ".action" and some, such
        // as "api/sysmsg/allRead", do not, so copy them exactly when adding or changing an
        // endpoint.
        final RequestParam requestParam = buildParam("api/comment/message/readAll.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                // createSource returns the API's LiveData of ApiResult unchanged; turning it into
                // a Resource is left to RemoteResource and getResult.
                return getMainApi().readAllCommentMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * Marks a single like message read, selected through MessageStateParam. The readAll
     * counterpart, markAllLikeMessagesRead, takes a NoneParam instead.
     */
    public LiveData<Resource<NoneModel>> markLikeMessageRead(MessageStateParam param) {
        final RequestParam requestParam = buildParam("api/like/message/read.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readLikeMessage(requestParam);
            }
        }.getResult();
    }

    /**
     * Shares the "api/like/message/" prefix with markLikeMessageRead but calls readAll, and its
     * NoneParam carries no message selector type.
     */
    public LiveData<Resource<NoneModel>> markAllLikeMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/like/message/readAll.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllLikeMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * The comment counterpart of markLikeMessageRead: it takes MessageStateParam, uses the
     * "api/comment/message/" prefix, and yields a NoneModel result.
     */
    public LiveData<Resource<NoneModel>> markCommentMessageRead(MessageStateParam param) {
        final RequestParam requestParam = buildParam("api/comment/message/read.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readCommentMessage(requestParam);
            }
        }.getResult();
    }

    /**
     * This is the only method in this class that also overrides getRequestParam2, so
     * RemoteResource receives the original MessageStateParam as well as the built RequestParam.
     */
    public LiveData<Resource<NoneModel>> markSystemMessageRead(MessageStateParam param) {
        final RequestParam requestParam = buildParam("api/sysmsg/read.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readSystemMessage(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a List of SubscribeMsgListModel; whatever paging or filtering applies comes from the
     * GetMessageParam handed to buildParam.
     */
    public LiveData<Resource<List<SubscribeMsgListModel>>> getSubscribeMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/subscribe/msglist.action", param);
        return new RemoteResource<List<SubscribeMsgListModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SubscribeMsgListModel>>>> createSource() {
                return getMainApi().getSubscribeMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * The path "api/sysmsg/allRead" has no ".action" suffix, unlike the single-message
     * "api/sysmsg/read.action" above.
     */
    public LiveData<Resource<NoneModel>> markAllSystemMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/sysmsg/allRead", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllSystemMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * None of the activity-message paths under "api/activityMsg/" ends in ".action".
     */
    public LiveData<Resource<NoneModel>> markAllActivityMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/activityMsg/allRead", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllActivityMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * One of eight list getters here that take GetMessageParam; it differs from the others only in
     * path, element type and API method.
     */
    public LiveData<Resource<List<ActivityMsgModel>>> getActivityMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/activityMsg/list", param);
        return new RemoteResource<List<ActivityMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ActivityMsgModel>>>> createSource() {
                return getMainApi().getActivityMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * Takes its own ActivityMsgReadParam, whereas the like, comment and system single reads all
     * use MessageStateParam.
     */
    public LiveData<Resource<NoneModel>> markActivityMessageRead(ActivityMsgReadParam param) {
        final RequestParam requestParam = buildParam("api/activityMsg/read", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readActivityMessage(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a ChatSessionHandleModel, the same result type as markAllChatRead and
     * markAllChatMessagesRead.
     */
    public LiveData<Resource<ChatSessionHandleModel>> deleteChatSession(ChatSessionParam param) {
        final RequestParam requestParam = buildParam("api/chat/deleteChatAndMsg", param);
        return new RemoteResource<ChatSessionHandleModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> createSource() {
                return getMainApi().deleteChatAndMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * Elements are AtMeMsgModel; the matching mark-all call is markAllAtMessagesRead, which takes
     * a NoneParam.
     */
    public LiveData<Resource<List<AtMeMsgModel>>> getAtMeMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/at/myAtMessageList.action", param);
        return new RemoteResource<List<AtMeMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AtMeMsgModel>>>> createSource() {
                return getMainApi().getAtMeMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * The customer, follow and unfollow session lists all take ChatSessionParam and return a List
     * of ChatSessionModel; only the path and API method differ among them.
     */
    public LiveData<Resource<List<ChatSessionModel>>> getCustomerChatSessions(ChatSessionParam param) {
        final RequestParam requestParam = buildParam("api/chat/customerSessionList.action", param);
        return new RemoteResource<List<ChatSessionModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> createSource() {
                return getMainApi().getCustomerSessionList(requestParam);
            }
        }.getResult();
    }

    /**
     * Same shape as getCustomerChatSessions, sent through "api/chat/followSessionList.action" and
     * getFollowSessionList.
     */
    public LiveData<Resource<List<ChatSessionModel>>> getFollowChatSessions(ChatSessionParam param) {
        final RequestParam requestParam = buildParam("api/chat/followSessionList.action", param);
        return new RemoteResource<List<ChatSessionModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> createSource() {
                return getMainApi().getFollowSessionList(requestParam);
            }
        }.getResult();
    }

    /**
     * Forward messages are read as a list here and marked read in bulk by
     * markAllForwardMessagesRead; this class has no single-message read for them.
     */
    public LiveData<Resource<List<ForwardMsgModel>>> getForwardMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/postForwardMsg/msgList.action", param);
        return new RemoteResource<List<ForwardMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ForwardMsgModel>>>> createSource() {
                return getMainApi().getForwardMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * Elements are LikeMsgModel; single likes are marked with markLikeMessageRead and all of them
     * with markAllLikeMessagesRead.
     */
    public LiveData<Resource<List<LikeMsgModel>>> getLikeMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/like/message/myLikeMessageList.action", param);
        return new RemoteResource<List<LikeMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LikeMsgModel>>>> createSource() {
                return getMainApi().getLikeMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * Elements are typed ReplyMsgModel, matching the declared return type of
     * getCommentMessageList, not a model named after comments.
     */
    public LiveData<Resource<List<ReplyMsgModel>>> getCommentMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/comment/message/myCommentMessageList.action", param);
        return new RemoteResource<List<ReplyMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ReplyMsgModel>>>> createSource() {
                return getMainApi().getCommentMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * System messages have both a single read, markSystemMessageRead, and a bulk read,
     * markAllSystemMessagesRead, alongside this list.
     */
    public LiveData<Resource<List<SystemMsgModel>>> getSystemMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/sysmsg/getList.action", param);
        return new RemoteResource<List<SystemMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SystemMsgModel>>>> createSource() {
                return getMainApi().getSystemMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a single ChatSessionModel rather than a list, and takes a NoneParam, unlike
     * getUnfollowChatSessions, which takes ChatSessionParam.
     */
    public LiveData<Resource<ChatSessionModel>> getUnfollowChatSessionDetail(NoneParam param) {
        final RequestParam requestParam = buildParam("api/chat/unfollowSessionDetail.action", param);
        return new RemoteResource<ChatSessionModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ChatSessionModel>>> createSource() {
                return getMainApi().getUnfollowSessionDetail(requestParam);
            }
        }.getResult();
    }

    /**
     * Same shape as the customer and follow session lists, sent through
     * "api/chat/unfollowSessionList.action".
     */
    public LiveData<Resource<List<ChatSessionModel>>> getUnfollowChatSessions(ChatSessionParam param) {
        final RequestParam requestParam = buildParam("api/chat/unfollowSessionList.action", param);
        return new RemoteResource<List<ChatSessionModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ChatSessionModel>>>> createSource() {
                return getMainApi().getUnfollowSessionList(requestParam);
            }
        }.getResult();
    }

    /**
     * Vote messages, like forward messages, are only listed here and bulk-marked by
     * markAllVoteMessagesRead.
     */
    public LiveData<Resource<List<VoteMsgModel>>> getVoteMessages(GetMessageParam param) {
        final RequestParam requestParam = buildParam("api/postVoteMsg/msgList.action", param);
        return new RemoteResource<List<VoteMsgModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VoteMsgModel>>>> createSource() {
                return getMainApi().getVoteMessageList(requestParam);
            }
        }.getResult();
    }

    /**
     * Takes MarkAllChatReadParam, while markAllChatMessagesRead below takes ChatSessionParam; both
     * return ChatSessionHandleModel rather than NoneModel.
     */
    public LiveData<Resource<ChatSessionHandleModel>> markAllChatRead(MarkAllChatReadParam param) {
        final RequestParam requestParam = buildParam("api/chat/readAllChat.action", param);
        return new RemoteResource<ChatSessionHandleModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> createSource() {
                return getMainApi().readAllChat(requestParam);
            }
        }.getResult();
    }

    /**
     * Uses the "api/chat/readAllMsg.action" path and ChatSessionParam, the same param type as the
     * session lists and deleteChatSession.
     */
    public LiveData<Resource<ChatSessionHandleModel>> markAllChatMessagesRead(ChatSessionParam param) {
        final RequestParam requestParam = buildParam("api/chat/readAllMsg.action", param);
        return new RemoteResource<ChatSessionHandleModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ChatSessionHandleModel>>> createSource() {
                return getMainApi().readAllChatMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * A bulk read with a NoneParam, like the like, comment, system, activity, forward and vote
     * mark-all calls.
     */
    public LiveData<Resource<NoneModel>> markAllAtMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/at/atReadAll.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllAtMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * Its path, "api/postForwardMsg/readAllMsg.action", shares the "api/postForwardMsg/" prefix
     * with getForwardMessages.
     */
    public LiveData<Resource<NoneModel>> markAllForwardMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/postForwardMsg/readAllMsg.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllForwardMessages(requestParam);
            }
        }.getResult();
    }

    /**
     * The last bulk read. It pairs with getVoteMessages under the "api/postVoteMsg/" prefix and
     * returns a NoneModel result.
     */
    public LiveData<Resource<NoneModel>> markAllVoteMessagesRead(NoneParam param) {
        final RequestParam requestParam = buildParam("api/postVoteMsg/readAllMsg.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().readAllVoteMessages(requestParam);
            }
        }.getResult();
    }

}
