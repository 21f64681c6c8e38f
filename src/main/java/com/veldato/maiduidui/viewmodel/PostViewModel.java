/*
 * Connects screens to two repositories for forum posts, topics, replies, votes, videos and post
 * components, and every operation uses the same request/response pattern. Each operation has a
 * MutableLiveData that holds its request parameter, and a public method stores a new parameter
 * there with setValue. A matching result LiveData, built with Transformations.switchMap, calls the
 * repository with that parameter, or returns AbsentLiveData.create() when the parameter is null.
 * ForumRepository serves most operations, and PostComponentRepository serves the component,
 * white-list, option-commit, address and interactive-content operations. Some results are built
 * once as fields or cached on first request, but most result getters build a new switchMap on
 * every call, so callers should keep and observe the LiveData they were given. setValue is
 * LiveData's main-thread setter, so every parameter method must be called on the main thread.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ContentFirstReplyModel;
import com.veldato.maiduidui.http.model.ContentSecondReplyModel;
import com.veldato.maiduidui.http.model.DynamicModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.PostReplyModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.PostSetModel;
import com.veldato.maiduidui.http.model.RecommendFollowListModel;
import com.veldato.maiduidui.http.model.ReviewsTabContentModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.TopicAccusationModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.http.model.VodRolePostInfoListModel;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.http.params.ArticlePostListParam;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.http.params.DelHistoryTopicParam;
import com.veldato.maiduidui.http.params.EmptyParam;
import com.veldato.maiduidui.http.params.FollowServiceListParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.GetMoreTopicListParam;
import com.veldato.maiduidui.http.params.GetPeopleActivityListParam;
import com.veldato.maiduidui.http.params.GetPeopleHotListParam;
import com.veldato.maiduidui.http.params.GetPeoplePlusVListParam;
import com.veldato.maiduidui.http.params.GetPostListParam;
import com.veldato.maiduidui.http.params.GetTopPostListParam;
import com.veldato.maiduidui.http.params.GetVodPostListParam;
import com.veldato.maiduidui.http.params.GetVodUploadSignParam;
import com.veldato.maiduidui.http.params.GetWonderfulReplyParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.PostFirstReplyParam;
import com.veldato.maiduidui.http.params.PostListByCityParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.PostSecondReplyParam;
import com.veldato.maiduidui.http.params.PostSetParam;
import com.veldato.maiduidui.http.params.PostVideoInfoParam;
import com.veldato.maiduidui.http.params.PostVideoParam;
import com.veldato.maiduidui.http.params.RecommendFollowListParam;
import com.veldato.maiduidui.http.params.ReviewsTabContentParam;
import com.veldato.maiduidui.http.params.SearchTopicListParam;
import com.veldato.maiduidui.http.params.SendPostParam;
import com.veldato.maiduidui.http.params.SendVotePostParam;
import com.veldato.maiduidui.http.params.ServicePostListParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.TopicAccusationParam;
import com.veldato.maiduidui.http.params.TopicPostListParam;
import com.veldato.maiduidui.http.params.UpdatePostParam;
import com.veldato.maiduidui.http.params.UpdatePostRangeParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.http.params.VodPostListParam;
import com.veldato.maiduidui.http.params.VodReviewsTabParam;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.http.params.VoteScrollContentParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.PostInteractiveContentParam;
import com.veldato.maiduidui.libs.repository.remote.repository.PostComponentRepository;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;
import com.veldato.maiduidui.model.GetVodUploadSignModel;
import com.veldato.maiduidui.model.PostVideoInfoModel;
import com.veldato.maiduidui.model.RecentlyUseTopicModel;

import java.util.List;

import app.repository.ForumRepository;

/**
 * 帖子发布、投票、删除、点赞等viewmodel
 */
public class PostViewModel extends ViewModel {

    // ///////////
    // Repository
    // ///////////
    private ForumRepository repository = new ForumRepository();
    /**
     * This second repository serves only the component-list, white-list, option-commit, address
     * and interactive-content chains. Those chains deliver api.Resource, whereas every
     * ForumRepository chain delivers app.network.Resource.
     */
    private PostComponentRepository newRepository = new PostComponentRepository();

    /**
     * The anonymous Function classes below use this static accessor, passing PostViewModel.this.
     * It reads the field each time apply runs, so it returns the same instance as getRepository().
     */
    public static ForumRepository getRepositoryOf(PostViewModel that) {
        return that.repository;
    }

    /**
     * Gives callers the same ForumRepository instance that every ForumRepository chain in this
     * class uses, so they can call it outside the parameter/result flow.
     */
    public ForumRepository getRepository() {
        return this.repository;
    }

    // ///////////
    // Params
    // ///////////
    private final MutableLiveData<EmptyParam> mQueryVoicePermissionParam = new MutableLiveData<>();
    /**
     * Every parameter holder starts with no value, so its switchMap does not call the repository
     * until a setter stores a value. A result that is observed before then emits nothing.
     */
    private final MutableLiveData<GetVodUploadSignParam> mGetVodUploadSignParam = new MutableLiveData<>();
    private final MutableLiveData<PostVideoInfoParam> mPostVideoInfoParam = new MutableLiveData<>();
    private final MutableLiveData<DelHistoryTopicParam> mDelHistoryTopicParam = new MutableLiveData<>();
    //标签搜索
    private final MutableLiveData<SearchTopicListParam> mSearchTopicListParam = new MutableLiveData<>();
    //获取推荐话题
    private final MutableLiveData<GetListEmptyParam> mGetRecommendTopicListParam = new MutableLiveData<>();
    //获取最近使用话题
    private final MutableLiveData<GetListEmptyParam> mGetRecentlyUseTopicListParam = new MutableLiveData<>();
    //获取明星列表参数
    private final MutableLiveData<GetPeoplePlusVListParam> mGetPeoplePlusVListParam = new MutableLiveData<>();
    //名人轶事动态分页列表参数
    private final MutableLiveData<GetPeopleActivityListParam> mGetPeopleActivityListParam = new MutableLiveData<>();
    //主题模块中的发布主题帖param
    private final MutableLiveData<SendPostParam> mSendThemePostParam = new MutableLiveData<>();
    //修改动态消息ｐａｒａｍ
    private final MutableLiveData<UpdatePostParam> mUpdatePostParam = new MutableLiveData<>();
    //主题模块中的发布活动投票param
    private final MutableLiveData<SendVotePostParam> mSendVotePostParam = new MutableLiveData<>();
    /**
     * This holder and mSendThemePostParam both carry SendPostParam and both reach repository
     * sendPost, but they are separate. A background send therefore reports only to
     * getSendPostBackgroundResult observers, and a direct send reports only to getSendPostResult.
     */
    private final MutableLiveData<SendPostParam> sendPostBackgroundParam = new MutableLiveData<>();
    private final MutableLiveData<PostCommentParam> mPostCommentParam = new MutableLiveData<>();
    /**
     * Filled only by updatePostRange, which builds the parameter from three primitives instead of
     * taking a ready-made object.
     */
    private final MutableLiveData<UpdatePostRangeParam> mUpdatePostRangeParam = new MutableLiveData<>();
    /**
     * Feeds the like chain built in likePostActionResult, despite its name. It is set only by
     * likePostAction.
     */
    private final MutableLiveData<LikeParam> listPostParam = new MutableLiveData<>();
    //话题关注
    private final MutableLiveData<UuidParam> followTopicParam = new MutableLiveData<>();
    //帖子列表的param
    private final MutableLiveData<GetPostListParam> getPostListParam = new MutableLiveData<>();
    /**
     * Shares the UuidParam type with followTopicParam but is a separate holder, so loading topic
     * info never triggers a follow request, and the reverse is also true.
     */
    private final MutableLiveData<UuidParam> topicShowInfoParam = new MutableLiveData<>();
    private final MutableLiveData<ShareTopicParam> shareTopicParam = new MutableLiveData<>();
    //视频列表param
    private final MutableLiveData<PostVideoParam> postVideoParam = new MutableLiveData<>();
    /**
     * Selecting a post and pinning a post both take PostSetParam but keep separate holders. A
     * value set for one never starts the other's repository call.
     */
    private final MutableLiveData<PostSetParam> setSelectedPostParam = new MutableLiveData<>();
    private final MutableLiveData<PostSetParam> setTopPostParam = new MutableLiveData<>();
    private final MutableLiveData<TopicAccusationParam> topicAccusationParam = new MutableLiveData<>();
    /**
     * Each list holder here feeds exactly one list chain. Repeating the same paging parameter
     * still causes a fresh repository call, because LiveData setValue dispatches every value
     * without comparing it to the previous one.
     */
    private final MutableLiveData<ServicePostListParam> servicePostParam = new MutableLiveData<>();
    private final MutableLiveData<ArticlePostListParam> articlePostParam = new MutableLiveData<>();
    private final MutableLiveData<VodPostListParam> vodPostParam = new MutableLiveData<>();
    private final MutableLiveData<TopicPostListParam> topicPostParam = new MutableLiveData<>();
    private final MutableLiveData<PostAccusationParam> postAccusationParam = new MutableLiveData<>();
    /**
     * The delete holder takes PostParam and reaches repository deletePost only through the chain
     * cached by postDeleteResult.
     */
    private final MutableLiveData<PostParam> postDeleteParam = new MutableLiveData<>();
    private final MutableLiveData<FollowServiceListParam> followServiceListParam = new MutableLiveData<>();
    //同城的列表
    private final MutableLiveData<PostListByCityParam> postListByCityParam = new MutableLiveData<>();
    //顶部列表
    private final MutableLiveData<GetTopPostListParam> articleTopPostListParam = new MutableLiveData<>();
    /**
     * Article, video, topic and mdd top lists each get their own GetTopPostListParam holder, so
     * one value fires only one of the four top-list requests. The mdd holder feeds
     * getServiceTopPosts.
     */
    private final MutableLiveData<GetTopPostListParam> vodTopPostListParam = new MutableLiveData<>();
    private final MutableLiveData<GetTopPostListParam> topicTopPostListParam = new MutableLiveData<>();
    private final MutableLiveData<GetTopPostListParam> mddTopPostListParam = new MutableLiveData<>();
    //投票param
    private final MutableLiveData<VoteParam> mVoteParam = new MutableLiveData<>();
    // 内容回复的param
    private final MutableLiveData<ContentReplyParam> contentFirstReplyParam = new MutableLiveData<>();
    /**
     * Second-level content replies use the same ContentReplyParam type as first-level ones but a
     * separate holder, so each level reaches its own repository list method.
     */
    private final MutableLiveData<ContentReplyParam> contentSecondReplyParam = new MutableLiveData<>();
    // 帖子回复的param
    private final MutableLiveData<PostFirstReplyParam> postFirstReplyParam = new MutableLiveData<>();
    /**
     * Second-level post replies have their own parameter type and holder, which feed
     * listPostSecondReplies.
     */
    private final MutableLiveData<PostSecondReplyParam> postSecondReplyParam = new MutableLiveData<>();
    // 获取投票的滚屏内容的param
    private final MutableLiveData<VoteScrollContentParam> mVoteScrollParam = new MutableLiveData<>();
    // 获取最精彩回复的param
    private final MutableLiveData<GetWonderfulReplyParam> getWonderfulReplyParam = new MutableLiveData<>();
    // recommendFollowList
    private final MutableLiveData<RecommendFollowListParam> recommendFollowListParam = new MutableLiveData<>();
    //名人热点
    private final MutableLiveData<GetPeopleHotListParam> mGetPeopleHotListParam = new MutableLiveData<>();
    //根据层主获取视频评论列表
    private final MutableLiveData<GetVodPostListParam> getVodRolePostListParam = new MutableLiveData<>();
    //GetMoreTopicListParam
    private final MutableLiveData<GetMoreTopicListParam> getMoreTopicListParam = new MutableLiveData<>();

    //帖子组件
    private final MutableLiveData<GetPostComponentsParam> getPostComponentsParam = new MutableLiveData<>();
    /**
     * Holds NoneParam. getPostComponentsWhiteList stores a fresh, non-null instance on each call,
     * so every call re-runs the white-list check on observed results.
     */
    private final MutableLiveData<NoneParam> getPostComponentsWhiteListParam = new MutableLiveData<>();
    /**
     * The option-commit, address and interactive-content holders below feed field-level chains
     * that call newRepository directly rather than through the static accessor.
     */
    private final MutableLiveData<CommitPostComponentOptionsParam> commitComponentOptionsParam = new MutableLiveData<>();
    private final MutableLiveData<AddPostComponentAddressParam> addPostComponentAddressParam = new MutableLiveData<>();

    //帖子互动内容
    private final MutableLiveData<PostInteractiveContentParam> postInteractiveContentParam = new MutableLiveData<>();
    //话题详情页标签
    private final MutableLiveData<VodReviewsTabParam> vodReviewsTabParam = new MutableLiveData<>();
    //点评列表
    private final MutableLiveData<ReviewsTabContentParam> reviewsTabContentParam = new MutableLiveData<>();

    // ///////////
    // results
    // ///////////

    public static PostComponentRepository getNewRepositoryOf(PostViewModel that) {
        // The component-list and white-list chains reach PostComponentRepository through this
        // accessor. The lambda-based component chains read the newRepository field directly.
        return that.newRepository;
    }

    /**
     * Built once at construction, so shareTopicResult() always returns this same LiveData, and all
     * of its observers share one repository call per parameter value. switchMap runs apply only
     * while this LiveData has an active observer. A parameter stored earlier is applied when
     * observation starts, but values overwritten before then are never requested.
     */
    private final LiveData<app.network.Resource<ShareTopicModel>> shareTopicResult = Transformations.switchMap(shareTopicParam, new Function<ShareTopicParam, LiveData<app.network.Resource<ShareTopicModel>>>() {
        @Override
        public LiveData<app.network.Resource<ShareTopicModel>> apply(ShareTopicParam input) {
            // A null parameter yields AbsentLiveData.create() and no repository call. switchMap
            // also detaches the previous repository LiveData at that point, so its later updates
            // stop reaching observers.
            if (input == null) {
                return AbsentLiveData.create();
            }
            // The repository call sits inside apply, so the request starts when a parameter
            // arrives and not when this field is initialised.
            return getRepositoryOf(PostViewModel.this).shareTopic(input);
        }
    });
    /**
     * The vote result is built once. vote() feeds it and getVoteResult() exposes it, and
     * repository votePost answers with the updated PostModel.
     */
    private final LiveData<app.network.Resource<PostModel>> mVoteResult = Transformations.switchMap(mVoteParam, new Function<VoteParam, LiveData<app.network.Resource<PostModel>>>() {
        @Override
        public LiveData<app.network.Resource<PostModel>> apply(VoteParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).votePost(input);
        }
    });
    /**
     * The upload-sign result is built once. getVodUploadSignParam feeds it and
     * getVodUploadSignResult returns it.
     */
    private final LiveData<app.network.Resource<GetVodUploadSignModel>> mGetVodUploadSignResult = Transformations.switchMap(mGetVodUploadSignParam, new Function<GetVodUploadSignParam, LiveData<app.network.Resource<GetVodUploadSignModel>>>() {
        @Override
        public LiveData<app.network.Resource<GetVodUploadSignModel>> apply(GetVodUploadSignParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).getVodUploadSign(input);
        }
    });
    /**
     * The video-info result is built once. postVideoInfoParam feeds it and postVideoInfoResult()
     * returns it.
     */
    private final LiveData<app.network.Resource<PostVideoInfoModel>> postVideoInfoResult = Transformations.switchMap(mPostVideoInfoParam, new Function<PostVideoInfoParam, LiveData<app.network.Resource<PostVideoInfoModel>>>() {
        @Override
        public LiveData<app.network.Resource<PostVideoInfoModel>> apply(PostVideoInfoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).postVideoInfo(input);
        }
    });
    /**
     * The edit result is built once. updatePost feeds it, and getUpdatePostResult returns a
     * PostResultModel, which is the same type the send chains use.
     */
    private final LiveData<app.network.Resource<PostResultModel>> mGetUpdatePostResult = Transformations.switchMap(mUpdatePostParam, new Function<UpdatePostParam, LiveData<app.network.Resource<PostResultModel>>>() {
        @Override
        public LiveData<app.network.Resource<PostResultModel>> apply(UpdatePostParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).updatePost(input);
        }
    });
    /**
     * The direct-send result is built once. It is fed by sendPost through mSendThemePostParam, not
     * by the background holder.
     */
    private final LiveData<app.network.Resource<PostResultModel>> mGetSendPostResult = Transformations.switchMap(mSendThemePostParam, new Function<SendPostParam, LiveData<app.network.Resource<PostResultModel>>>() {
        @Override
        public LiveData<app.network.Resource<PostResultModel>> apply(SendPostParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).sendPost(input);
        }
    });
    /**
     * This lambda reads newRepository only when apply runs. The param fields are declared above
     * the result fields, which matters because field initialisers run in textual order, and moving
     * a result above its source would give switchMap a null source.
     */
    private LiveData<api.Resource<PostModel>> commitComponentOptionsResult = Transformations.switchMap(commitComponentOptionsParam, input -> {
        if (input == null) {
            return AbsentLiveData.create();
        }
        return newRepository.commitOptions(input);
    });
    /**
     * The comment result is built once. postComment feeds it, and it calls repository
     * replyComment.
     */
    private final LiveData<app.network.Resource<PostCommentModel>> mGetPostCommentResult = Transformations.switchMap(mPostCommentParam, new Function<PostCommentParam, LiveData<app.network.Resource<PostCommentModel>>>() {
        @Override
        public LiveData<app.network.Resource<PostCommentModel>> apply(PostCommentParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).replyComment(input);
        }
    });
    /**
     * The visibility-range result is built once and answers with a Boolean.
     * getUpdateShareRangeResult exposes it, and updatePostRange feeds it.
     */
    private final LiveData<app.network.Resource<Boolean>> mUpdatePostRangeResult = Transformations.switchMap(mUpdatePostRangeParam, new Function<UpdatePostRangeParam, LiveData<app.network.Resource<Boolean>>>() {
        @Override
        public LiveData<app.network.Resource<Boolean>> apply(UpdatePostRangeParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepositoryOf(PostViewModel.this).setPostRange(input);
        }
    });
    // 点赞开放给外面调用
    private LiveData<app.network.Resource<LikeModel>> listPostliveData;
    // 举报开放给外面调用
    private LiveData<app.network.Resource<NoneModel>> postAccusationLiveData;
    // 删除开放给外面调用
    private LiveData<app.network.Resource<PostDeleteModel>> postDeleteObserver;
    /**
     * The address result is built once. setAddPostComponentAddressParam feeds it, and it returns
     * the award record produced by repository addAddress.
     */
    private LiveData<api.Resource<PostComponentAwardRecord>> addPostComponentAddressResult = Transformations.switchMap(addPostComponentAddressParam, input -> {
        if (input == null) {
            return AbsentLiveData.create();
        }
        return newRepository.addAddress(input);
    });
    /**
     * The interactive-content result is built once. getPostInteractiveContent feeds it, and it
     * yields a list of PostInteractiveContentModel.
     */
    private LiveData<api.Resource<List<PostInteractiveContentModel>>> postInteractiveContentResult = Transformations.switchMap(postInteractiveContentParam, input -> {
        if (input == null) {
            return AbsentLiveData.create();
        }
        return newRepository.getInteractiveContents(input);
    });
    // ///////////
    // Methods
    // ///////////

    @VisibleForTesting
    public LiveData<app.network.Resource> delHistoryTopic() {
        // Builds a new switchMap on every call, so two calls return two independent LiveData, and
        // each observed one calls removeHistoryTopic for the same parameter. The Resource has no
        // type argument, so observers must cast any payload.
        return Transformations.switchMap(mDelHistoryTopicParam, new Function<DelHistoryTopicParam, LiveData<app.network.Resource>>() {
            @Override
            public LiveData<app.network.Resource> apply(DelHistoryTopicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // delHistoryTopic(DelHistoryTopicParam) supplies the parameter, and this chain
                // runs only while the returned LiveData is observed.
                return getRepositoryOf(PostViewModel.this).removeHistoryTopic(input);
            }
        });
    }

    /**
     * 获取最近使用话题
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<List<RecentlyUseTopicModel>>> getRecentlyUseTopicList() {
        // Built fresh per call and fed by getRecentlyUseTopicList(GetListEmptyParam). The holder
        // is separate from the recommended-topic holder, although both carry GetListEmptyParam.
        return Transformations.switchMap(mGetRecentlyUseTopicListParam, new Function<GetListEmptyParam, LiveData<app.network.Resource<List<RecentlyUseTopicModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<RecentlyUseTopicModel>>> apply(GetListEmptyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listRecentTopics(input);
            }
        });
    }

    /**
     * 发布主题帖的话题
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<List<TopicInfoModel>>> getRecommendTopicList() {
        // Built fresh per call. A value stored by getRecommendTopicList(GetListEmptyParam) reaches
        // listRecommendTopics, never listRecentTopics.
        return Transformations.switchMap(mGetRecommendTopicListParam, new Function<GetListEmptyParam, LiveData<app.network.Resource<List<TopicInfoModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<TopicInfoModel>>> apply(GetListEmptyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listRecommendTopics(input);
            }
        });
    }

    /**
     * 标签搜索
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<List<TopicInfoModel>>> getSearchTopicList() {
        // Built fresh per call. Each SearchTopicListParam stored by getSearchTopicList triggers
        // one searchTopicList call for each observed LiveData returned here.
        return Transformations.switchMap(mSearchTopicListParam, new Function<SearchTopicListParam, LiveData<app.network.Resource<List<TopicInfoModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<TopicInfoModel>>> apply(SearchTopicListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).searchTopicList(input);
            }
        });
    }

    /**
     * 点赞
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<LikeModel>> likePostActionResult() {
        // Lazy cache: the first call builds the chain and stores it in listPostliveData, and every
        // later call returns that same LiveData. As a result, one like request serves all of its
        // observers.
        if (listPostliveData == null) {
            listPostliveData = Transformations.switchMap(listPostParam, new Function<LikeParam, LiveData<app.network.Resource<LikeModel>>>() {
                @Override
                public LiveData<app.network.Resource<LikeModel>> apply(LikeParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepositoryOf(PostViewModel.this).likePost(input);
                }
            });
        }
        return listPostliveData;
    }

    /**
     * 帖子举报
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<NoneModel>> postAccusationResult() {
        // Uses the same lazy cache as the like chain. postAccusationLiveData stays null until this
        // getter first runs, after which every caller observes one shared chain.
        if (postAccusationLiveData == null) {
            postAccusationLiveData = Transformations.switchMap(postAccusationParam, new Function<PostAccusationParam, LiveData<app.network.Resource<NoneModel>>>() {
                @Override
                public LiveData<app.network.Resource<NoneModel>> apply(PostAccusationParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepositoryOf(PostViewModel.this).reportPost(input);
                }
            });
        }
        return postAccusationLiveData;
    }

    /**
     * 设置帖子的可见范围
     */
    public void updatePostRange(int rangeType, String postUuid, int position) {
        // Packs the three arguments into a fresh UpdatePostRangeParam. For example, rangeType 2
        // with position 5 yields a parameter that carries both values, alongside the post uuid.
        UpdatePostRangeParam param = new UpdatePostRangeParam();
        param.setPosition(position);
        param.setRangeType(rangeType);
        param.setPostUuid(postUuid);
        // Setting the value runs setPostRange once through mUpdatePostRangeResult, but only when
        // that LiveData is observed. Otherwise the request waits until observation starts, and
        // only the latest value is sent.
        mUpdatePostRangeParam.setValue(param);
    }
    /**
     * 点赞
     */
    public void likePostAction(LikeParam param) {
        // Reaches the repository only through the chain cached by likePostActionResult. If that
        // chain is not yet observed, a second call before observation replaces the first
        // parameter, and only one like is sent.
        listPostParam.setValue(param);
    }

    /**
     * 帖子举报
     */
    public void postAccusation(PostAccusationParam param) {
        // Reaches reportPost only through the cached postAccusationResult chain, with the same
        // deferral as the like action when nothing is observing yet.
        postAccusationParam.setValue(param);
    }

    /**
     * 删除
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<PostDeleteModel>> postDeleteResult() {
        // Cached like the like and accusation chains, so all observers of postDeleteResult share
        // one deletePost call per parameter value.
        if (postDeleteObserver == null) {
            postDeleteObserver = Transformations.switchMap(postDeleteParam, new Function<PostParam, LiveData<app.network.Resource<PostDeleteModel>>>() {
                @Override
                public LiveData<app.network.Resource<PostDeleteModel>> apply(PostParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return getRepositoryOf(PostViewModel.this).deletePost(input);
                }
            });
        }
        return postDeleteObserver;
    }

    /**
     * 删除
     */
    public void postDelete(PostParam param) {
        // Stores the delete parameter. Calling postDelete twice with the same PostParam sends two
        // delete requests, because setValue does not filter repeated values.
        postDeleteParam.setValue(param);
    }

    /**
     * 删除历史话题
     */
    public void delHistoryTopic(DelHistoryTopicParam param) {
        // Feeds every LiveData returned by delHistoryTopic(), so each one that is observed issues
        // its own removeHistoryTopic request for this parameter.
        mDelHistoryTopicParam.setValue(param);
    }

    /**
     * 获取最近使用话题
     */
    public void getRecentlyUseTopicList(GetListEmptyParam param) {
        // Feeds only the recent-topic chain. Passing null switches observers to
        // AbsentLiveData.create() without a request.
        mGetRecentlyUseTopicListParam.setValue(param);
    }

    /**
     * 获取推荐话题
     */
    public void getRecommendTopicList(GetListEmptyParam param) {
        // Feeds only the recommended-topic chain, whose results are TopicInfoModel lists rather
        // than RecentlyUseTopicModel lists.
        mGetRecommendTopicListParam.setValue(param);
    }

    /**
     * 搜索话题的列表
     */
    public void getSearchTopicList(SearchTopicListParam searchTopicListParam) {
        // Each new search parameter replaces the previous request source in switchMap, so results
        // from an earlier search stop reaching observers.
        mSearchTopicListParam.setValue(searchTopicListParam);
    }

    /**
     * Paired with articlePostListResult, which sends this parameter to listArticlePostsFiltered.
     */
    public void articlePostList(ArticlePostListParam param) {
        articlePostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> articlePostListResult() {
        // Built fresh per call. This chain uses listArticlePostsFiltered, whereas
        // getPostListResult uses listArticlePosts with a different parameter type.
        return Transformations.switchMap(articlePostParam, new Function<ArticlePostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(ArticlePostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listArticlePostsFiltered(input);
            }
        });
    }

    /**
     * Paired with followServiceListResult, which returns a list of ServiceInfoModel.
     */
    public void followServiceList(FollowServiceListParam param) {
        followServiceListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<ServiceInfoModel>>> followServiceListResult() {
        // Built fresh per call, so keep the returned LiveData; calling again and observing both
        // would issue duplicate listFollowedServices requests.
        return Transformations.switchMap(followServiceListParam, new Function<FollowServiceListParam, LiveData<app.network.Resource<List<ServiceInfoModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<ServiceInfoModel>>> apply(FollowServiceListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listFollowedServices(input);
            }
        });
    }

    /**
     * 关注话题
     */
    public void followTopicParam(UuidParam param) {
        // This method has the same name as the field it sets. It feeds every LiveData returned by
        // followTopicResult.
        followTopicParam.setValue(param);
    }

    public LiveData<app.network.Resource<FollowTopicModel>> followTopicResult() {
        // Built fresh per call and not marked for testing. repository followTopic answers with a
        // FollowTopicModel for the uuid.
        return Transformations.switchMap(followTopicParam, new Function<UuidParam, LiveData<app.network.Resource<FollowTopicModel>>>() {
            @Override
            public LiveData<app.network.Resource<FollowTopicModel>> apply(UuidParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).followTopic(input);
            }
        });
    }

    /**
     * Paired with getArticleTopPostListResult, which calls getArticleTopPosts.
     */
    public void getArticleTopPostList(GetTopPostListParam param) {
        articleTopPostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getArticleTopPostListResult() {
        // Built fresh per call. Values stored for the video, topic or mdd top lists never reach
        // this chain.
        return Transformations.switchMap(articleTopPostListParam, new Function<GetTopPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(GetTopPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getArticleTopPosts(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<ContentFirstReplyModel>> getContentFirstReply() {
        // Built fresh per call. getContentFirstReplyParam feeds it, and it calls
        // listContentFirstReplies.
        return Transformations.switchMap(contentFirstReplyParam, new Function<ContentReplyParam, LiveData<app.network.Resource<ContentFirstReplyModel>>>() {
            @Override
            public LiveData<app.network.Resource<ContentFirstReplyModel>> apply(ContentReplyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listContentFirstReplies(input);
            }
        });
    }

    /**
     * Despite the get prefix, this method only stores the parameter. The reply list arrives
     * through getContentFirstReply.
     */
    public void getContentFirstReplyParam(ContentReplyParam param) {
        contentFirstReplyParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<ContentSecondReplyModel>> getContentSecondReply() {
        // Built fresh per call. getContentSecondReplyParam feeds it, and it calls
        // listContentSecondReplies.
        return Transformations.switchMap(contentSecondReplyParam, new Function<ContentReplyParam, LiveData<app.network.Resource<ContentSecondReplyModel>>>() {
            @Override
            public LiveData<app.network.Resource<ContentSecondReplyModel>> apply(ContentReplyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listContentSecondReplies(input);
            }
        });
    }

    /**
     * Despite the get prefix, this method only stores the parameter. The reply list arrives
     * through getContentSecondReply.
     */
    public void getContentSecondReplyParam(ContentReplyParam param) {
        contentSecondReplyParam.setValue(param);
    }

    /**
     * Stores the mdd top-list parameter, which getMddTopPostListResult sends to
     * getServiceTopPosts.
     */
    public void getMddTopPostList(GetTopPostListParam param) {
        mddTopPostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getMddTopPostListResult() {
        // Built fresh per call. The repository method for this chain is getServiceTopPosts, not a
        // method named after mdd.
        return Transformations.switchMap(mddTopPostListParam, new Function<GetTopPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(GetTopPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getServiceTopPosts(input);
            }
        });
    }

    //话题推荐页的列表
    public void getMoreTopicListParam(GetMoreTopicListParam param) {
        // Despite the get prefix, this method only stores the parameter. getMoreTopicListResult
        // delivers the groups.
        getMoreTopicListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<MdGroupModel>>> getMoreTopicListResult() {
        // Built fresh per call. It sends the parameter to listMdGroupsByModule and yields
        // MdGroupModel lists.
        return Transformations.switchMap(getMoreTopicListParam, new Function<GetMoreTopicListParam, LiveData<app.network.Resource<List<MdGroupModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<MdGroupModel>>> apply(GetMoreTopicListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listMdGroupsByModule(input);
            }
        });
    }

    /**
     * 名人轶事动态分页列表param
     */
    public void getPeopleActivityList(GetPeopleActivityListParam param) {
        // Feeds getPeopleActivityListResult. Each page request is a new parameter value.
        mGetPeopleActivityListParam.setValue(param);
    }

    /**
     * 名人轶事动态分页列表result
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<GetPeopleActivityListResultModel>> getPeopleActivityListResult() {
        // Built fresh per call. It yields a single GetPeopleActivityListResultModel rather than a
        // bare list.
        return Transformations.switchMap(mGetPeopleActivityListParam, new Function<GetPeopleActivityListParam, LiveData<app.network.Resource<GetPeopleActivityListResultModel>>>() {
            @Override
            public LiveData<app.network.Resource<GetPeopleActivityListResultModel>> apply(GetPeopleActivityListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getPeopleActivityList(input);
            }
        });
    }

    /**
     * 名人热点标签列表
     */
    public void setPeopleHotListParam(GetPeopleHotListParam param) {
        // Feeds getPeopleHotListResult, which returns DynamicModel lists.
        mGetPeopleHotListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<DynamicModel>>> getPeopleHotListResult() {
        // Built fresh per call. It calls getPeopleHotList for each stored parameter.
        return Transformations.switchMap(mGetPeopleHotListParam, new Function<GetPeopleHotListParam, LiveData<app.network.Resource<List<DynamicModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<DynamicModel>>> apply(GetPeopleHotListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getPeopleHotList(input);
            }
        });
    }

    /**
     * 明星列表获取
     */
    public void getPeoplePlusVList(GetPeoplePlusVListParam param) {
        // Feeds getPeoplePlusVListResult.
        mGetPeoplePlusVListParam.setValue(param);
    }

    /**
     * 获取明星列表result
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<GetPeoplePlusVListResultModel>> getPeoplePlusVListResult() {
        // Built fresh per call. It yields one GetPeoplePlusVListResultModel from repository
        // getPeoplePlusVList.
        return Transformations.switchMap(mGetPeoplePlusVListParam, new Function<GetPeoplePlusVListParam, LiveData<app.network.Resource<GetPeoplePlusVListResultModel>>>() {
            @Override
            public LiveData<app.network.Resource<GetPeoplePlusVListResultModel>> apply(GetPeoplePlusVListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getPeoplePlusVList(input);
            }
        });
    }

    /**
     * 直接发布主题帖
     */
    public void sendPost(SendPostParam param) {
        // Feeds the shared mGetSendPostResult chain, so every observer of getSendPostResult sees
        // the one sendPost call.
        mSendThemePostParam.setValue(param);
    }

    /**
     * Returns the field built at construction, so repeated calls return the same LiveData.
     */
    public LiveData<app.network.Resource<PostResultModel>> getSendPostResult() {
        return mGetSendPostResult;
    }

    /**
     * 直接修改帖子
     */
    public void updatePost(UpdatePostParam param) {
        // Feeds the shared mGetUpdatePostResult chain, which calls repository updatePost.
        mUpdatePostParam.setValue(param);
    }

    /**
     * Returns the field built at construction, so repeated calls return the same LiveData.
     */
    public LiveData<app.network.Resource<PostResultModel>> getUpdatePostResult() {
        return mGetUpdatePostResult;
    }

    /**
     * Returns the result of updatePostRange, which is the shared Boolean chain over
     * mUpdatePostRangeParam.
     */
    public LiveData<app.network.Resource<Boolean>> getUpdateShareRangeResult() {
        return mUpdatePostRangeResult;
    }

    public LiveData<app.network.Resource<PostResultModel>> getSendVotePostResult() {
        // Built fresh per call, unlike the direct-send result. Observing two returned LiveData
        // would send the vote post twice.
        return Transformations.switchMap(mSendVotePostParam, new Function<SendVotePostParam, LiveData<app.network.Resource<PostResultModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostResultModel>> apply(SendVotePostParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).sendVotePost(input);
            }
        });
    }

    /**
     * Sends the vote post through getSendVotePostResult's chain.
     */
    public void sendVotePost(SendVotePostParam param) {
        // Each LiveData previously returned by getSendVotePostResult that is being observed sends
        // its own sendVotePost request for this value.
        mSendVotePostParam.setValue(param);
    }

    /**
     * 后台先发布帖子的内容
     */
    public void sendPostBackground(SendPostParam param) {
        // Feeds only getSendPostBackgroundResult chains, never the shared direct-send result.
        sendPostBackgroundParam.setValue(param);
    }

    /**
     * 后台先发布帖子的内容
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<PostResultModel>> getSendPostBackgroundResult() {
        // Built fresh per call. It calls the same repository sendPost as getSendPostResult, but
        // reads sendPostBackgroundParam.
        return Transformations.switchMap(sendPostBackgroundParam, new Function<SendPostParam, LiveData<app.network.Resource<PostResultModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostResultModel>> apply(SendPostParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).sendPost(input);
            }
        });
    }

    /**
     * 评论
     */
    public void postComment(PostCommentParam param) {
        // Feeds the shared mGetPostCommentResult chain.
        mPostCommentParam.setValue(param);
    }

    /**
     * Returns the field built at construction, so all comment observers share one replyComment
     * call per parameter.
     */
    public LiveData<app.network.Resource<PostCommentModel>> getPostCommentResult() {
        return mGetPostCommentResult;
    }

    /**
     * 话题举报
     */
    public void topicAccusation(TopicAccusationParam param) {
        // Feeds every LiveData returned by topicAccusationResults.
        topicAccusationParam.setValue(param);
    }

    /**
     * 话题举报
     */
    @VisibleForTesting
    public LiveData<app.network.Resource<TopicAccusationModel>> topicAccusationResults() {
        // Built fresh per call, unlike the cached post-accusation chain. Each observed instance
        // calls reportTopic for each parameter value.
        return Transformations.switchMap(topicAccusationParam, new Function<TopicAccusationParam, LiveData<app.network.Resource<TopicAccusationModel>>>() {
            @Override
            public LiveData<app.network.Resource<TopicAccusationModel>> apply(TopicAccusationParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).reportTopic(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getPostListResult() {
        // Built fresh per call. getPostList feeds it, and it calls listArticlePosts with a
        // GetPostListParam.
        return Transformations.switchMap(getPostListParam, new Function<GetPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(GetPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listArticlePosts(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<PostSetModel>> setSelectedPostResult() {
        // Built fresh per call. setSelectedPost feeds it, and it calls setPostSelected.
        return Transformations.switchMap(setSelectedPostParam, new Function<PostSetParam, LiveData<app.network.Resource<PostSetModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostSetModel>> apply(PostSetParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).setPostSelected(input);
            }
        });
    }

    /**
     * Feeds getPostListResult chains only.
     */
    public void getPostList(GetPostListParam param) {
        getPostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<PostSetModel>> setTopPostResult() {
        // Built fresh per call. setTopPost feeds it, and it calls setPostTop.
        return Transformations.switchMap(setTopPostParam, new Function<PostSetParam, LiveData<app.network.Resource<PostSetModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostSetModel>> apply(PostSetParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).setPostTop(input);
            }
        });
    }

    /**
     * Reaches setPostSelected, never setPostTop, because the two holders are separate.
     */
    public void setSelectedPost(PostSetParam param) {
        setSelectedPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<ShareTopicModel>> shareTopicResult() {
        // Returns the field built at construction, so repeated calls return the same LiveData.
        return shareTopicResult;
    }

    /**
     * Reaches setPostTop only.
     */
    public void setTopPost(PostSetParam param) {
        setTopPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<PostVideoInfoModel>> postVideoInfoResult() {
        // Returns the field built at construction, which postVideoInfoParam feeds.
        return postVideoInfoResult;
    }

    public void shareTopic(ShareTopicParam param) {
        // Feeds the shared shareTopicResult field.
        shareTopicParam.setValue(param);
    }

    public void getVodUploadSignParam(GetVodUploadSignParam param) {
        // Despite the get prefix, this method only stores the parameter. getVodUploadSignResult
        // delivers the sign.
        mGetVodUploadSignParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<GetVodUploadSignModel>> getVodUploadSignResult() {
        // Returns the field built at construction, so repeated calls return the same LiveData.
        return mGetVodUploadSignResult;
    }

    public void postVideoInfoParam(PostVideoInfoParam param) {
        // Feeds the shared postVideoInfoResult field, which calls repository postVideoInfo.
        mPostVideoInfoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> videoPostListResult() {
        // Built fresh per call. videoPostList feeds it, and it calls listVideoPosts.
        return Transformations.switchMap(postVideoParam, new Function<PostVideoParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(PostVideoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listVideoPosts(input);
            }
        });
    }

    public void videoPostList(PostVideoParam param) {
        // Feeds videoPostListResult chains only.
        postVideoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> vodPostListResult() {
        // Built fresh per call. vodOrderPostList feeds it, and it calls listVodPosts.
        return Transformations.switchMap(vodPostParam, new Function<VodPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(VodPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listVodPosts(input);
            }
        });
    }

    public void vodOrderPostList(VodPostListParam param) {
        // Feeds vodPostListResult chains. Its name differs from the holder and the result, which
        // matters when searching for callers.
        vodPostParam.setValue(param);
    }

    public LiveData<app.network.Resource<PostModel>> getVoteResult() {
        // Returns the field built at construction, which vote feeds.
        return mVoteResult;
    }

    public void vote(VoteParam param) {
        // Each call sends one votePost request through the shared mVoteResult, provided that
        // result is observed.
        mVoteParam.setValue(param);
    }

    public void getVodTopPostList(GetTopPostListParam param) {
        // Feeds the video top-list holder, which only getVodTopPostListResult reads.
        vodTopPostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getVodTopPostListResult() {
        // Built fresh per call. It calls getVodTopPosts.
        return Transformations.switchMap(vodTopPostListParam, new Function<GetTopPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(GetTopPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getVodTopPosts(input);
            }
        });
    }

    public void getTopicTopPostList(GetTopPostListParam param) {
        // Feeds the topic top-list holder, which only getTopicTopPostListResult reads.
        topicTopPostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getTopicTopPostListResult() {
        // Built fresh per call. It calls getTopicTopPosts.
        return Transformations.switchMap(topicTopPostListParam, new Function<GetTopPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(GetTopPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getTopicTopPosts(input);
            }
        });
    }

    /**
     * get PostList By City
     */
    public void getPostListByCity(PostListByCityParam param) {
        // Feeds getPostListByCityResult chains.
        postListByCityParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> getPostListByCityResult() {
        // Built fresh per call. It calls listPostsByCity for each stored PostListByCityParam.
        return Transformations.switchMap(postListByCityParam, new Function<PostListByCityParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(PostListByCityParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listPostsByCity(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<VoteScrollContentModel>>> getVoteScrollContentResult() {
        // Built fresh per call. getVoteScrollContent feeds it, and it calls listScrollContent.
        return Transformations.switchMap(mVoteScrollParam, new Function<VoteScrollContentParam, LiveData<app.network.Resource<List<VoteScrollContentModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<VoteScrollContentModel>>> apply(VoteScrollContentParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listScrollContent(input);
            }
        });
    }

    public void getVoteScrollContent(VoteScrollContentParam param) {
        // Feeds getVoteScrollContentResult chains only.
        mVoteScrollParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<ContentFirstReplyModel>> getWonderfulReplyResult() {
        // Built fresh per call. It yields ContentFirstReplyModel, the same type as
        // getContentFirstReply, but reads its own holder and calls getWonderfulReply.
        return Transformations.switchMap(getWonderfulReplyParam, new Function<GetWonderfulReplyParam, LiveData<app.network.Resource<ContentFirstReplyModel>>>() {
            @Override
            public LiveData<app.network.Resource<ContentFirstReplyModel>> apply(GetWonderfulReplyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getWonderfulReply(input);
            }
        });
    }

    public void getWonderfulReply(GetWonderfulReplyParam param) {
        // Feeds getWonderfulReplyResult chains only.
        getWonderfulReplyParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<RecommendFollowListModel>> getRecommendFollowListResult() {
        // Built fresh per call. getRecommendFollowList feeds it, and it yields a single
        // RecommendFollowListModel.
        return Transformations.switchMap(recommendFollowListParam, new Function<RecommendFollowListParam, LiveData<app.network.Resource<RecommendFollowListModel>>>() {
            @Override
            public LiveData<app.network.Resource<RecommendFollowListModel>> apply(RecommendFollowListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getRecommendFollowList(input);
            }
        });
    }

    public void getRecommendFollowList(RecommendFollowListParam param) {
        // Feeds getRecommendFollowListResult chains only.
        recommendFollowListParam.setValue(param);
    }

    public void getPostFirstReplyParam(PostFirstReplyParam param) {
        // Despite the get prefix, this method only stores the parameter. getPostFirstReply
        // delivers the replies.
        postFirstReplyParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<PostReplyModel>> getPostFirstReply() {
        // Built fresh per call. It calls listPostFirstReplies and yields PostReplyModel, the same
        // result type as the second-level chain.
        return Transformations.switchMap(postFirstReplyParam, new Function<PostFirstReplyParam, LiveData<app.network.Resource<PostReplyModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostReplyModel>> apply(PostFirstReplyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listPostFirstReplies(input);
            }
        });
    }

    public void getPostSecondReplyParam(PostSecondReplyParam param) {
        // Despite the get prefix, this method only stores the parameter. getPostSecondReply
        // delivers the replies.
        postSecondReplyParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<PostReplyModel>> getPostSecondReply() {
        // Built fresh per call. It calls listPostSecondReplies.
        return Transformations.switchMap(postSecondReplyParam, new Function<PostSecondReplyParam, LiveData<app.network.Resource<PostReplyModel>>>() {
            @Override
            public LiveData<app.network.Resource<PostReplyModel>> apply(PostSecondReplyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listPostSecondReplies(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> servicePostListResult() {
        // Built fresh per call. servicePostList feeds it, and it calls listServicePosts.
        return Transformations.switchMap(servicePostParam, new Function<ServicePostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(ServicePostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listServicePosts(input);
            }
        });
    }

    public void servicePostList(ServicePostListParam param) {
        // Feeds servicePostListResult chains only.
        servicePostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<List<PostModel>>> topicPostListResult() {
        // Built fresh per call. topicPostList feeds it, and it calls listTopicPosts.
        return Transformations.switchMap(topicPostParam, new Function<TopicPostListParam, LiveData<app.network.Resource<List<PostModel>>>>() {
            @Override
            public LiveData<app.network.Resource<List<PostModel>>> apply(TopicPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).listTopicPosts(input);
            }
        });
    }

    public void topicPostList(TopicPostListParam param) {
        // Feeds topicPostListResult chains only.
        topicPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<TopicInfoModel>> topicShowInfoResult() {
        // Built fresh per call. topicShowInfo feeds it, and it calls getTopicInfo with the topic
        // uuid.
        return Transformations.switchMap(topicShowInfoParam, new Function<UuidParam, LiveData<app.network.Resource<TopicInfoModel>>>() {
            @Override
            public LiveData<app.network.Resource<TopicInfoModel>> apply(UuidParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getTopicInfo(input);
            }
        });
    }

    public void topicShowInfo(UuidParam param) {
        // Feeds topicShowInfoResult chains, never the follow chain, although both take UuidParam.
        topicShowInfoParam.setValue(param);
    }

    /**
     * 根据层主获取视频评论列表
     */
    public void getVodRolePostList(GetVodPostListParam param) {
        // Feeds getVodRolePostListResult chains.
        getVodRolePostListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<VodRolePostInfoListModel>> getVodRolePostListResult() {
        // Built fresh per call. It yields VodRolePostInfoListModel from repository
        // getVodRolePostList.
        return Transformations.switchMap(getVodRolePostListParam, new Function<GetVodPostListParam, LiveData<app.network.Resource<VodRolePostInfoListModel>>>() {
            @Override
            public LiveData<app.network.Resource<VodRolePostInfoListModel>> apply(GetVodPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getVodRolePostList(input);
            }
        });
    }

    /**
     * 话题详情页上方标签
     */
    public void getVodReviewsTab(VodReviewsTabParam param) {
        // Feeds getVodReviewsTabResult chains.
        vodReviewsTabParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<VodReviewsTabModel>> getVodReviewsTabResult() {
        // Built fresh per call. It calls getVodReviewsTab.
        return Transformations.switchMap(vodReviewsTabParam, new Function<VodReviewsTabParam, LiveData<app.network.Resource<VodReviewsTabModel>>>() {
            @Override
            public LiveData<app.network.Resource<VodReviewsTabModel>> apply(VodReviewsTabParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getVodReviewsTab(input);
            }
        });
    }

    /**
     * 相应标签的内容列表接口
     */
    public void getReviewsTabContent(ReviewsTabContentParam param) {
        // Feeds getReviewsTabContentResult chains.
        reviewsTabContentParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<app.network.Resource<ReviewsTabContentModel>> getReviewsTabContentResult() {
        // Built fresh per call. It calls getReviewsTabContent and yields one
        // ReviewsTabContentModel.
        return Transformations.switchMap(reviewsTabContentParam, new Function<ReviewsTabContentParam, LiveData<app.network.Resource<ReviewsTabContentModel>>>() {
            @Override
            public LiveData<app.network.Resource<ReviewsTabContentModel>> apply(ReviewsTabContentParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepositoryOf(PostViewModel.this).getReviewsTabContent(input);
            }
        });
    }

    /**
     * Despite the get prefix, this method only stores the parameter. getPostComponentsResult
     * delivers the components.
     */
    public void getPostComponentsList(GetPostComponentsParam param) {
        getPostComponentsParam.setValue(param);
    }

    /**
     * 帖子组件列表
     *
     * @return 组件列表
     */
    public LiveData<api.Resource<List<PostComponentModel>>> getPostComponentsResult() {
        // Built fresh per call. It reaches PostComponentRepository getComponents through the
        // static accessor and yields api.Resource.
        return Transformations.switchMap(getPostComponentsParam, new Function<GetPostComponentsParam, LiveData<api.Resource<List<PostComponentModel>>>>() {
            @Override
            public LiveData<api.Resource<List<PostComponentModel>>> apply(GetPostComponentsParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getNewRepositoryOf(PostViewModel.this).getComponents(input);
            }
        });
    }

    public void getPostComponentsWhiteList() {
        // Stores a new NoneParam on every call, so the value is never null and each call re-runs
        // checkWhiteMember for every observed result.
        getPostComponentsWhiteListParam.setValue(new NoneParam());
    }

    /**
     * 检查是否是白名单用户
     *
     * @return 结果
     */
    public LiveData<api.Resource<PostComponentWhiteMemberModel>> getPostComponentsWhiteListResult() {
        // Built fresh per call. The null branch is reachable only if a null is set on the holder
        // some other way, because getPostComponentsWhiteList always stores an instance.
        return Transformations.switchMap(getPostComponentsWhiteListParam, new Function<NoneParam, LiveData<api.Resource<PostComponentWhiteMemberModel>>>() {
            @Override
            public LiveData<api.Resource<PostComponentWhiteMemberModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getNewRepositoryOf(PostViewModel.this).checkWhiteMember(input);
            }
        });
    }

    public void setCommitComponentOptionsParam(CommitPostComponentOptionsParam param) {
        // Feeds the shared commitComponentOptionsResult field, which calls newRepository
        // commitOptions.
        commitComponentOptionsParam.setValue(param);
    }

    public LiveData<api.Resource<PostModel>> getCommitComponentOptionsResult() {
        // Returns the field built at construction, so repeated calls return the same LiveData.
        return commitComponentOptionsResult;
    }

    public void setAddPostComponentAddressParam(AddPostComponentAddressParam param) {
        // Feeds the shared addPostComponentAddressResult field.
        addPostComponentAddressParam.setValue(param);
    }

    /**
     * 添加收货地址的结果
     *
     * @return 结果
     */
    public LiveData<api.Resource<PostComponentAwardRecord>> getAddPostComponentAddressResult() {
        return addPostComponentAddressResult;
    }

    public void getPostInteractiveContent(PostInteractiveContentParam param) {
        // Feeds the shared postInteractiveContentResult field, which calls getInteractiveContents.
        postInteractiveContentParam.setValue(param);
    }

    public LiveData<api.Resource<List<PostInteractiveContentModel>>> getPostInteractiveContentResult() {
        // Returns the field built at construction, so repeated calls return the same LiveData.
        return postInteractiveContentResult;
    }
}
