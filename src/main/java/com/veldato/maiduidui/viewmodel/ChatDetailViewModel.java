/*
 * Holds the ViewModel for a chat screen: it turns request parameters into repository calls and
 * exposes the answers as LiveData. Each operation follows the same pattern. A trigger method
 * writes a parameter into its own MutableLiveData, and a matching results method wraps that source
 * with Transformations.switchMap so that each new parameter calls one ChatRepository method.
 * Network results arrive wrapped in Resource, while local cache lookups return plain entities. A
 * request only runs once its results LiveData is being observed, so the screen must observe the
 * results and then push parameters.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.ChatRepository;

import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.ChatClearAllMsgModel;
import com.veldato.maiduidui.http.model.ChatDetailModel;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.DelMsgModel;
import com.veldato.maiduidui.http.model.IsFollowMeModel;
import com.veldato.maiduidui.http.model.MemberAccustionModel;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.ChatClearAllMsgParam;
import com.veldato.maiduidui.http.params.ChatDetailParam;
import com.veldato.maiduidui.http.params.ChatMsgListParam;
import com.veldato.maiduidui.http.params.DelMsgParam;
import com.veldato.maiduidui.http.params.IsFollowMeParam;
import com.veldato.maiduidui.http.params.LoadCacheChatMsgParam;
import com.veldato.maiduidui.http.params.MemberAccustionParam;
import com.veldato.maiduidui.http.params.PostFetchParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class ChatDetailViewModel extends ViewModel {
    /**
     * Each of these fields keeps the latest parameter for one operation; setting a value is what
     * fires the matching repository call through the switchMap in the paired results method.
     */
    private final MutableLiveData<ChatDetailParam> chatDetailNetParam = new MutableLiveData<>();
    /**
     * Kept apart from chatDetailNetParam so the local database lookup and the network fetch can be
     * triggered independently with the same ChatDetailParam.
     */
    private final MutableLiveData<ChatDetailParam> chatDetailCacheParam = new MutableLiveData<>();
    private final MutableLiveData<ChatMsgListParam> chatMsgListParam = new MutableLiveData<>();
    private final MutableLiveData<ChatBlockMemberParam> blockMemberParam = new MutableLiveData<>();
    private final MutableLiveData<ChatClearAllMsgParam> chatClearAllMsgParam = new MutableLiveData<>();
    private final MutableLiveData<MemberAccustionParam> memberAccustionParam = new MutableLiveData<>();
    /**
     * loadCacheMsgParam and loadCacheMsgByTimeParam share a parameter type but are separate
     * sources, so a by-time query never replaces a plain cache query or its results.
     */
    private final MutableLiveData<LoadCacheChatMsgParam> loadCacheMsgParam = new MutableLiveData<>();
    private final MutableLiveData<LoadCacheChatMsgParam> loadCacheMsgByTimeParam = new MutableLiveData<>();
    private final MutableLiveData<IsFollowMeParam> isFollowMeParam = new MutableLiveData<>();
    private final MutableLiveData<DelMsgParam> delMsgParam = new MutableLiveData<>();
    private final MutableLiveData<PostFetchParam> postFetchParam = new MutableLiveData<>();


    /**
     * Assigned once in the constructor; every switchMap function below reads it only when a
     * parameter arrives.
     */
    private ChatRepository repository;

    public ChatDetailViewModel() {
        super();
        repository = new ChatRepository();
    }

    /**
     * Each call builds a new switchMap chain, so callers should observe one returned instance. A
     * second observed instance would receive the current parameter and call the repository again.
     */
    @VisibleForTesting
    public LiveData<Resource<IsFollowMeModel>> isFollowMe() {
        return Transformations.switchMap(isFollowMeParam, new Function<IsFollowMeParam, LiveData<Resource<IsFollowMeModel>>>() {
            @Override
            public LiveData<Resource<IsFollowMeModel>> apply(IsFollowMeParam param) {
                // A null parameter returns an AbsentLiveData placeholder without touching the
                // repository, so setting null clears the request.
                if (param == null) {
                    return AbsentLiveData.create();
                }

                return repository.isFollowMe(param);
            }
        });
    }

    /**
     * setValue must run on the main thread. Setting an equal parameter again still emits and
     * repeats the request, because MutableLiveData does not compare values.
     */
    public void isFollowMe(IsFollowMeParam param) {
        isFollowMeParam.setValue(param);
    }

    public void chatBlockMember(ChatBlockMemberParam param) {
        blockMemberParam.setValue(param);
    }

    /**
     * Observe this before calling chatBlockMember; a value set earlier is kept and is applied as
     * soon as an observer becomes active.
     */
    @VisibleForTesting
    public LiveData<Resource<ChatBlockMemberModel>> chatBlockMemberResults() {
        return Transformations.switchMap(blockMemberParam, new Function<ChatBlockMemberParam, LiveData<Resource<ChatBlockMemberModel>>>() {
            @Override
            public LiveData<Resource<ChatBlockMemberModel>> apply(ChatBlockMemberParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.blockMember(param);
            }
        });
    }

    public void chatClearAllMsg(ChatClearAllMsgParam param) {
        chatClearAllMsgParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ChatClearAllMsgModel>> chatClearAllMsgResults() {
        return Transformations.switchMap(chatClearAllMsgParam, new Function<ChatClearAllMsgParam, LiveData<Resource<ChatClearAllMsgModel>>>() {
            @Override
            public LiveData<Resource<ChatClearAllMsgModel>> apply(ChatClearAllMsgParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                // The repository LiveData returned here replaces any earlier one, so results from
                // a previous clear request stop reaching observers.
                return repository.clearAllMessages(param);
            }
        });
    }

    /**
     * Returns a bare ChatSession from the local store, with no loading or error states, unlike the
     * network-backed results that use Resource.
     */
    @VisibleForTesting
    public LiveData<ChatSession> chatDetailFromDBResults() {
        return Transformations.switchMap(chatDetailCacheParam, new Function<ChatDetailParam, LiveData<ChatSession>>() {
            @Override
            public LiveData<ChatSession> apply(ChatDetailParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getChatSession(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<ChatDetailModel>> chatDetailResults() {
        return Transformations.switchMap(chatDetailNetParam, new Function<ChatDetailParam, LiveData<Resource<ChatDetailModel>>>() {
            @Override
            public LiveData<Resource<ChatDetailModel>> apply(ChatDetailParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getChatDetail(param);
            }
        });
    }

    /**
     * When a new ChatMsgListParam arrives, switchMap detaches the previous page request, so only
     * the newest request's list reaches the observer.
     */
    @VisibleForTesting
    public LiveData<Resource<List<ChatMsgBean>>> chatMsgListResults() {
        return Transformations.switchMap(chatMsgListParam, new Function<ChatMsgListParam, LiveData<Resource<List<ChatMsgBean>>>>() {
            @Override
            public LiveData<Resource<List<ChatMsgBean>>> apply(ChatMsgListParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getMsgList(param);
            }
        });
    }


    /**
     * Fires deleteMsg through delMsgObserver, which must be observed for the deletion to run.
     */
    public void delMsg(DelMsgParam param) {
        delMsgParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<DelMsgModel>> delMsgObserver() {
        return Transformations.switchMap(delMsgParam, new Function<DelMsgParam, LiveData<Resource<DelMsgModel>>>() {
            @Override
            public LiveData<Resource<DelMsgModel>> apply(DelMsgParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.deleteMsg(param);
            }
        });
    }

    /**
     * Feeds chatDetailResults (network); compare getChatDetailFromDB, which feeds the database
     * lookup with the same parameter type.
     */
    public void getChatDetail(ChatDetailParam param) {
        chatDetailNetParam.setValue(param);
    }

    public void getChatDetailFromDB(ChatDetailParam param) {
        chatDetailCacheParam.setValue(param);
    }

    public void getChatMsgList(ChatMsgListParam param) {
        chatMsgListParam.setValue(param);
    }

    /**
     * Feeds loadCacheMsgResults; loadCacheMsgByTime feeds a different source and repository query.
     */
    public void loadCacheMsg(LoadCacheChatMsgParam param) {
        loadCacheMsgParam.setValue(param);
    }

    public void loadCacheMsgByTime(LoadCacheChatMsgParam param) {
        loadCacheMsgByTimeParam.setValue(param);
    }

    /**
     * Returns plain ChatMessage lists from the cache, chosen by time through
     * loadCachedMessagesByTime.
     */
    @VisibleForTesting
    public LiveData<List<ChatMessage>> loadCacheMsgByTimeResults() {
        return Transformations.switchMap(loadCacheMsgByTimeParam, new Function<LoadCacheChatMsgParam, LiveData<List<ChatMessage>>>() {
            @Override
            public LiveData<List<ChatMessage>> apply(LoadCacheChatMsgParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.loadCachedMessagesByTime(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<List<ChatMessage>> loadCacheMsgResults() {
        return Transformations.switchMap(loadCacheMsgParam, new Function<LoadCacheChatMsgParam, LiveData<List<ChatMessage>>>() {
            @Override
            public LiveData<List<ChatMessage>> apply(LoadCacheChatMsgParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.loadCachedMessages(param);
            }
        });
    }

    public void memberAccustion(MemberAccustionParam param) {
        memberAccustionParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<MemberAccustionModel>> memberAccustionResults() {
        return Transformations.switchMap(memberAccustionParam, new Function<MemberAccustionParam, LiveData<Resource<MemberAccustionModel>>>() {
            @Override
            public LiveData<Resource<MemberAccustionModel>> apply(MemberAccustionParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.reportMember(param);
            }
        });
    }

    /**
     * Uses postValue, unlike the other triggers, so it may be called off the main thread. If
     * several posts happen before the main thread runs, only the last parameter is delivered, and
     * the fetches in between never happen.
     */
    public void postFetch(PostFetchParam param) {
        postFetchParam.postValue(param);
    }

    /**
     * Pair with postFetch; getPosts runs on the main thread after the posted value is dispatched.
     */
    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> postFetchResults() {
        return Transformations.switchMap(postFetchParam, new Function<PostFetchParam, LiveData<Resource<List<PostModel>>>>() {
            @Override
            public LiveData<Resource<List<PostModel>>> apply(PostFetchParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getPosts(param);
            }
        });
    }
}
