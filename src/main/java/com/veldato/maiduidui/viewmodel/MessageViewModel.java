/*
 * Exposes one request/result pair per message operation. A setter stores its parameter in a
 * private MutableLiveData trigger. The matching results method wraps that trigger in
 * Transformations.switchMap, so each non-null parameter starts a call on the shared
 * MessageRepository and null maps to AbsentLiveData. The operations cover message lists by
 * category, chat session lists and details, and marking messages or chats read. The repository is
 * only called while the result LiveData is observed. Because the trigger keeps its last value, a
 * setter may run before or after observation starts. Every results method but
 * getFollowSessionListResults builds a new switchMap on each call.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ActivityMsgModel;
import com.veldato.maiduidui.http.model.AtMeMsgModel;
import com.veldato.maiduidui.http.model.ChatSessionHandleModel;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.http.model.ForwardMsgModel;
import com.veldato.maiduidui.http.model.LikeMsgModel;
import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.http.model.SubscribeMsgListModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.model.VoteMsgModel;
import com.veldato.maiduidui.http.params.ActivityMsgReadParam;
import com.veldato.maiduidui.http.params.ChatSessionParam;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MarkAllChatReadParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.network.Resource;
import app.repository.MessageRepository;

/**
 * Its only state is the triggers and the repository. Each trigger feeds exactly one results
 * method, so the pairs are independent and a request on one never re-fires another.
 */
public class MessageViewModel extends ViewModel {
    /**
     * Message-list triggers, each holding the last GetMessageParam passed to its setter. The
     * setters use setValue, which LiveData only accepts on the main thread, so calling them from a
     * background thread throws.
     */
    private final MutableLiveData<GetMessageParam> getForwardMessageLiveData = new MutableLiveData<>();

    private final MutableLiveData<GetMessageParam> getReplyMessageLiveData = new MutableLiveData<>();

    private final MutableLiveData<GetMessageParam> getAtMeMessageListLiveData = new MutableLiveData<>();

    private final MutableLiveData<GetMessageParam> getLikeMessageLiveData = new MutableLiveData<>();

    /**
     * Feeds getSysMessageResults only. The subscription and activity lists further down use the
     * same GetMessageParam type but have their own triggers.
     */
    private final MutableLiveData<GetMessageParam> getSysMessageLiveData = new MutableLiveData<>();

    private final MutableLiveData<GetMessageParam> getVoteMessageLiveData = new MutableLiveData<>();

    // item状态处理 - 一键已读
    private final MutableLiveData<NoneParam> readAllAtMessageLiveData = new MutableLiveData<>();
    /**
     * Bulk-read triggers take NoneParam. The value carries no request data; it only has to be
     * non-null to get past the guard in its results function.
     */
    private final MutableLiveData<NoneParam> readCommentMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> readLikeMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> readAllForwardMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> readAllVoteMessageLiveData = new MutableLiveData<>();
    // item状态处理 - 单条已读
    private final MutableLiveData<MessageStateParam> readSysMessageLiveData = new MutableLiveData<>();
    /**
     * Single-item triggers carry a MessageStateParam for the message to mark. They map to three
     * different repository calls: markSystemMessageRead, markCommentMessageRead and
     * markLikeMessageRead.
     */
    private final MutableLiveData<MessageStateParam> readReplyCommentMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<MessageStateParam> readLikeCommentMessageLiveData = new MutableLiveData<>();

    /**
     * Session triggers: the followed, unfollowed and customer lists take a ChatSessionParam, while
     * the unfollowed-session detail takes only a NoneParam.
     */
    private final MutableLiveData<ChatSessionParam> getFollowSessionListLiveData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getUnFollowSessionDetailLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChatSessionParam> getUnFollowSessionListLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChatSessionParam> getCustomerSessionListLiveData = new MutableLiveData<>();

    /**
     * markAllChatReadLiveData has its own MarkAllChatReadParam type, whereas markChatReadLiveData
     * and deleteChatSessionLiveData reuse ChatSessionParam.
     */
    private final MutableLiveData<MarkAllChatReadParam> markAllChatReadLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChatSessionParam> markChatReadLiveData = new MutableLiveData<>();

    private final MutableLiveData<ChatSessionParam> deleteChatSessionLiveData = new MutableLiveData<>();

    /**
     * sysReadAllData is set only by sysReadAll, which builds its own NoneParam. subMsgListParam
     * feeds the subscription message list.
     */
    private final MutableLiveData<NoneParam> sysReadAllData = new MutableLiveData<>();
    private final MutableLiveData<GetMessageParam> subMsgListParam=new MutableLiveData<>();


    //活动消息
    private final MutableLiveData<NoneParam> activityReadAllData = new MutableLiveData<>();
    /**
     * Activity triggers: the list takes GetMessageParam and a single read takes
     * ActivityMsgReadParam. activityReadAllData is set only from activityReadAll.
     */
    private final MutableLiveData<GetMessageParam> activityMsgListParam=new MutableLiveData<>();
    private final MutableLiveData<ActivityMsgReadParam> activityMsgReadData = new MutableLiveData<>();

    /**
     * Shared by every results function through getRepository. Those functions read it only when a
     * trigger emits, not when the switchMap is built.
     */
    private MessageRepository repository = new MessageRepository();

    /**
     * Static accessor used by each anonymous Function through MessageViewModel.this; it returns
     * the instance's repository field.
     */
    public static MessageRepository getRepository(MessageViewModel viewModel) {
        return viewModel.repository;
    }


    /**
     * Marks one activity message read per ActivityMsgReadParam given to activityReadMsg. switchMap
     * drops its previous source on each new value, so if a second request comes before the first
     * answers, only the newest request's Resource reaches the observer.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> activityMsgReadResults() {
        return Transformations.switchMap(activityMsgReadData, new Function<ActivityMsgReadParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(ActivityMsgReadParam input) {
                // A null parameter, e.g. activityReadMsg(null), makes no repository call. It also
                // detaches any earlier request's LiveData, so that request's later results no
                // longer reach this output.
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markActivityMessageRead(input);
            }
        });
    }
    //活动消息一键已读
    public void activityReadAll() {
        // A new NoneParam is never null, so the guard in activityReadAllResults never takes the
        // AbsentLiveData branch for this trigger.
        activityReadAllData.setValue(new NoneParam());
    }
    /**
     * Pairs with activityReadAll. Each read-all request goes to markAllActivityMessagesRead.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> activityReadAllResults() {
        return Transformations.switchMap(activityReadAllData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllActivityMessagesRead(input);
            }
        });
    }
    //活动消息标记已读
    public void activityReadMsg(ActivityMsgReadParam param){
        activityMsgReadData.setValue(param);
    }

    /**
     * deleteChatSession and markChatRead both take a ChatSessionParam but use separate triggers,
     * so a delete never fires a read request and the reverse.
     */
    public void deleteChatSession(ChatSessionParam param) {
        deleteChatSessionLiveData.setValue(param);
    }

    /**
     * Emits the ChatSessionHandleModel Resource that repository.deleteChatSession returns for the
     * latest param.
     */
    @VisibleForTesting
    public LiveData<Resource<ChatSessionHandleModel>> deleteChatSessionResults() {
        return Transformations.switchMap(deleteChatSessionLiveData, new Function<ChatSessionParam,
                LiveData<Resource<ChatSessionHandleModel>>>() {
            @Override
            public LiveData<Resource<ChatSessionHandleModel>> apply(ChatSessionParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).deleteChatSession(param);
            }
        });
    }

    /**
     * 网络请求获取活动消息
     *
     * @param params 请求参数
     */
    public void getActivityMsgList(GetMessageParam params) {
        // setValue dispatches even when the new value equals the previous one, so the switchMap
        // function runs again on every call while the result is observed.
        activityMsgListParam.setValue(params);
    }

    /**
     * Activity list result. The same guard-then-fetch pattern as the other lists, calling
     * getActivityMessages.
     */
    @VisibleForTesting
    public LiveData<Resource<List<ActivityMsgModel>>> getActivityMsgListResult(){
        return Transformations.switchMap(activityMsgListParam, new Function<GetMessageParam, LiveData<Resource<List<ActivityMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<ActivityMsgModel>>> apply(GetMessageParam input) {
                if(input ==null){
                    return AbsentLiveData.create();
                }else {
                    return getRepository(MessageViewModel.this).getActivityMessages(input);
                }
            }
        });
    }

    /**
     * 网络请求@我的消息
     *
     * @param params 请求参数
     */
    public void getAtMeMessageList(GetMessageParam params) {
        getAtMeMessageListLiveData.setValue(params);
    }

    /**
     * 获取@我的消息结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<AtMeMsgModel>>> getAtMeMessageListResults() {
        // The At-me list arrives as a Resource-wrapped list from repository.getAtMeMessages.
        return Transformations.switchMap(getAtMeMessageListLiveData, new Function<GetMessageParam, LiveData<Resource<List<AtMeMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<AtMeMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getAtMeMessages(input);
            }
        });
    }

    /**
     * 客服选项卡列表请求
     *
     * @param param 请求参数
     */
    public void getCustomerSessionList(ChatSessionParam param) {
        // Feeds getCustomerSessionListResults, which calls getCustomerChatSessions.
        getCustomerSessionListLiveData.setValue(param);
    }

    /**
     * 获取客服选项卡列表请求结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<ChatSessionModel>>> getCustomerSessionListResults() {
        return Transformations.switchMap(getCustomerSessionListLiveData, new Function<ChatSessionParam, LiveData<Resource<List<ChatSessionModel>>>>() {
            @Override
            public LiveData<Resource<List<ChatSessionModel>>> apply(ChatSessionParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getCustomerChatSessions(param);
            }
        });
    }

    /**
     * Unlike the other results, this LiveData is built once, at construction, so every caller of
     * getFollowSessionListResults shares it. Field initializers run in declaration order, and
     * getFollowSessionListLiveData is declared above, so the source here is non-null. The
     * repository is read only when the function runs.
     */
    private final LiveData<Resource<List<ChatSessionModel>>> getFollowSessionListResult =
            Transformations.switchMap(getFollowSessionListLiveData, new Function<ChatSessionParam, LiveData<Resource<List<ChatSessionModel>>>>() {
                @Override
                public LiveData<Resource<List<ChatSessionModel>>> apply(ChatSessionParam param) {
                    if (param == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepository(MessageViewModel.this).getFollowChatSessions(param);
                }
            });

    /**
     * Drives the shared getFollowSessionListResult. Even with several observers on it, one
     * setValue runs the switchMap function once and makes one getFollowChatSessions call.
     */
    public void getFollowSessionList(ChatSessionParam param) {
        getFollowSessionListLiveData.setValue(param);
    }

    /**
     * 获取已关注会话列表请求结果
     *
     * @return 请求结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<ChatSessionModel>>> getFollowSessionListResults() {
        // Returns the same instance on every call, so observers added at different times see the
        // same request's results.
        return getFollowSessionListResult;
    }

    /**
     * 转发消息请求
     *
     * @param params 请求参数
     */
    public void getForwardMessageList(GetMessageParam params) {
        getForwardMessageLiveData.setValue(params);
    }

    /**
     * 获取转发消息结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<ForwardMsgModel>>> getForwardMessageListResults() {
        // Each call of this method creates a separate switchMap. Two LiveData objects from two
        // calls, both observed, would each call getForwardMessages for a single setValue.
        return Transformations.switchMap(getForwardMessageLiveData, new Function<GetMessageParam, LiveData<Resource<List<ForwardMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<ForwardMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getForwardMessages(input);
            }
        });
    }

    /**
     * 点赞消息请求
     *
     * @param params 请求参数
     */
    public void getLikeMessage(GetMessageParam params) {
        getLikeMessageLiveData.setValue(params);
    }

    /**
     * 获取点赞消息结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<LikeMsgModel>>> getLikeMessageResults() {
        // Likes are fetched through repository.getLikeMessages with the latest GetMessageParam.
        return Transformations.switchMap(getLikeMessageLiveData, new Function<GetMessageParam, LiveData<Resource<List<LikeMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<LikeMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getLikeMessages(input);
            }
        });
    }

    /**
     * 评论消息请求
     *
     * @param params 请求参数
     */
    public void getReplyMessage(GetMessageParam params) {
        getReplyMessageLiveData.setValue(params);
    }

    /**
     * 获取评论消息结果
     *
     * @return 消息结果
     */
    @VisibleForTesting
    public LiveData<Resource<List<ReplyMsgModel>>> getReplyMessageResults() {
        // The reply list is fetched with repository.getCommentMessages.
        return Transformations.switchMap(getReplyMessageLiveData, new Function<GetMessageParam, LiveData<Resource<List<ReplyMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<ReplyMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getCommentMessages(input);
            }
        });
    }

    /**
     * 网络请求订阅的消息
     *
     * @param params 参数
     */
    public void getSubMsgList(GetMessageParam params){
        // Feeds getSubMsgListResult, which passes the param to getSubscribeMessages.
        subMsgListParam.setValue(params);
    }

    /**
     * 获得订阅消息的结果
     *
     * @return 结果
     */
    @VisibleForTesting
    public LiveData<Resource<List<SubscribeMsgListModel>>> getSubMsgListResult(){
        return Transformations.switchMap(subMsgListParam, new Function<GetMessageParam,
                LiveData<Resource<List<SubscribeMsgListModel>>>>() {
            @Override
            public LiveData<Resource<List<SubscribeMsgListModel>>> apply(GetMessageParam params) {
                if (params==null){
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getSubscribeMessages(params);
            }
        });
    }

    /**
     * 系统消息请求
     *
     * @param params 请求参数
     */
    public void getSysMessage(GetMessageParam params) {
        getSysMessageLiveData.setValue(params);
    }

    /**
     * 获取系统消息结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<SystemMsgModel>>> getSysMessageResults() {
        // System messages come from repository.getSystemMessages.
        return Transformations.switchMap(getSysMessageLiveData, new Function<GetMessageParam, LiveData<Resource<List<SystemMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<SystemMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getSystemMessages(input);
            }
        });
    }

    /**
     * 获取未关注会话详情请求
     *
     * @param param 请求参数
     */
    public void getUnFollowSessionDetail(NoneParam param) {
        // The detail request needs nothing beyond a non-null NoneParam. Passing null clears the
        // output's source instead of fetching.
        getUnFollowSessionDetailLiveData.setValue(param);
    }

    /**
     * 获取未关注会话详情请求结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<ChatSessionModel>> getUnFollowSessionDetailResults() {
        return Transformations.switchMap(getUnFollowSessionDetailLiveData, new Function<NoneParam, LiveData<Resource<ChatSessionModel>>>() {
            @Override
            public LiveData<Resource<ChatSessionModel>> apply(NoneParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getUnfollowChatSessionDetail(param);
            }
        });
    }

    /**
     * 获取未关注选项卡列表请求
     *
     * @param params 请求参数
     */
    public void getUnFollowSessionList(ChatSessionParam params) {
        getUnFollowSessionListLiveData.setValue(params);
    }

    /**
     * 获取未关注选项卡列表请求结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<ChatSessionModel>>> getUnFollowSessionListResults() {
        // The unfollowed list comes from getUnfollowChatSessions, separate from the followed list
        // field above.
        return Transformations.switchMap(getUnFollowSessionListLiveData, new Function<ChatSessionParam, LiveData<Resource<List<ChatSessionModel>>>>() {
            @Override
            public LiveData<Resource<List<ChatSessionModel>>> apply(ChatSessionParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getUnfollowChatSessions(input);
            }
        });
    }

    /**
     * 投票消息请求
     *
     * @param params 请求参数
     */
    public void getVoteMessageList(GetMessageParam params) {
        getVoteMessageLiveData.setValue(params);
    }

    /**
     * 投票消息请求结果
     *
     * @return 结果监听
     */
    @VisibleForTesting
    public LiveData<Resource<List<VoteMsgModel>>> getVoteMessageListResults() {
        // Vote messages come from repository.getVoteMessages.
        return Transformations.switchMap(getVoteMessageLiveData, new Function<GetMessageParam, LiveData<Resource<List<VoteMsgModel>>>>() {
            @Override
            public LiveData<Resource<List<VoteMsgModel>>> apply(GetMessageParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).getVoteMessages(input);
            }
        });
    }

    public void markAllChatRead(MarkAllChatReadParam param) {
        markAllChatReadLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ChatSessionHandleModel>> markAllChatReadResults() {
        // Sends the MarkAllChatReadParam to repository.markAllChatRead and emits its
        // ChatSessionHandleModel Resource.
        return Transformations.switchMap(markAllChatReadLiveData, new Function<MarkAllChatReadParam, LiveData<Resource<ChatSessionHandleModel>>>() {
            @Override
            public LiveData<Resource<ChatSessionHandleModel>> apply(MarkAllChatReadParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllChatRead(input);
            }
        });
    }

    public void markChatRead(ChatSessionParam param) {
        markChatReadLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ChatSessionHandleModel>> markChatReadResults() {
        // The ChatSessionParam set by markChatRead is passed to
        // repository.markAllChatMessagesRead.
        return Transformations.switchMap(markChatReadLiveData, new Function<ChatSessionParam, LiveData<Resource<ChatSessionHandleModel>>>() {
            @Override
            public LiveData<Resource<ChatSessionHandleModel>> apply(ChatSessionParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllChatMessagesRead(input);
            }
        });
    }

    public void readAllAtMessage(NoneParam params) {
        readAllAtMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readAllAtMessageResults() {
        // Read-all for At-me messages, sent to markAllAtMessagesRead. The NoneParam comes from the
        // caller, so a null argument to readAllAtMessage results in no request.
        return Transformations.switchMap(readAllAtMessageLiveData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllAtMessagesRead(input);
            }
        });
    }

    public void readAllForwardMessage(NoneParam params) {
        readAllForwardMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readAllForwardMessageResults() {
        // Bulk forward read, through markAllForwardMessagesRead.
        return Transformations.switchMap(readAllForwardMessageLiveData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllForwardMessagesRead(input);
            }
        });
    }

    public void readAllVoteMessage(NoneParam params) {
        readAllVoteMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readAllVoteMessageResults() {
        // Bulk vote read, through markAllVoteMessagesRead.
        return Transformations.switchMap(readAllVoteMessageLiveData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllVoteMessagesRead(input);
            }
        });
    }

    public void readCommentMessage(NoneParam params) {
        readCommentMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readCommentMessageResults() {
        // readCommentMessage goes to the bulk call markAllCommentMessagesRead.
        // readReplyCommentMessage below marks one comment through markCommentMessageRead.
        return Transformations.switchMap(readCommentMessageLiveData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllCommentMessagesRead(input);
            }
        });
    }

    public void readLikeCommentMessage(MessageStateParam params) {
        readLikeCommentMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readLikeCommentMessageResults() {
        // Marks one like message read with markLikeMessageRead, using the MessageStateParam from
        // readLikeCommentMessage.
        return Transformations.switchMap(readLikeCommentMessageLiveData, new Function<MessageStateParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(MessageStateParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markLikeMessageRead(input);
            }
        });
    }

    public void readLikeMessage(NoneParam params) {
        readLikeMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readLikeMessageResults() {
        // readLikeMessage's NoneParam goes to the bulk call markAllLikeMessagesRead.
        return Transformations.switchMap(readLikeMessageLiveData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllLikeMessagesRead(input);
            }
        });
    }

    public void readReplyCommentMessage(MessageStateParam params) {
        readReplyCommentMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readReplyCommentMessageResults() {
        // Single comment read through markCommentMessageRead.
        return Transformations.switchMap(readReplyCommentMessageLiveData, new Function<MessageStateParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(MessageStateParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markCommentMessageRead(input);
            }
        });
    }

    public void readSysMessage(MessageStateParam params) {
        readSysMessageLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> readSysMessageResults() {
        // Single system message read through markSystemMessageRead.
        return Transformations.switchMap(readSysMessageLiveData, new Function<MessageStateParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(MessageStateParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markSystemMessageRead(input);
            }
        });
    }

    /**
     * Supplies a fresh NoneParam so callers need not build one. The other read-all setters take
     * theirs from the caller, which may pass null.
     */
    public void sysReadAll() {
        sysReadAllData.setValue(new NoneParam());
    }

    /**
     * Bulk system read, through markAllSystemMessagesRead.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> sysReadAllResults() {
        return Transformations.switchMap(sysReadAllData, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(MessageViewModel.this).markAllSystemMessagesRead(input);
            }
        });
    }
}
