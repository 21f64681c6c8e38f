/*
 * Maps forum actions such as topics, posts, replies, votes, reports, video upload data and
 * recommendation lists onto remote calls. Each asynchronous method first turns its typed parameter
 * and an endpoint path into a RequestParam through the inherited buildParam. It then wraps the
 * matching getMainApi() call in an anonymous RemoteResource whose createSource returns that call's
 * LiveData, and hands back getResult(). Some methods also override getRequestParam2 so the
 * resource gets the original typed parameter. The class holds no fields of its own: each request
 * is built once per method call and captured by its resource. listScrollContentSync is the only
 * method that skips RemoteResource; it runs a Retrofit call on the calling thread and returns the
 * body or null.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;
import retrofit2.Response;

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
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ReviewsTabContentModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.TopicAccusationModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.http.model.VodRolePostInfoListModel;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.http.params.ArticlePostListParam;
import com.veldato.maiduidui.http.params.BaseParam;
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
import com.veldato.maiduidui.http.params.RequestParam;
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
import com.veldato.maiduidui.http.params.UuidRowsParam;
import com.veldato.maiduidui.http.params.VodPostListParam;
import com.veldato.maiduidui.http.params.VodReviewsTabParam;
import com.veldato.maiduidui.http.params.VoteParam;
import com.veldato.maiduidui.http.params.VoteScrollContentParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;
import com.veldato.maiduidui.model.GetVodUploadSignModel;
import com.veldato.maiduidui.model.PostVideoInfoModel;
import com.veldato.maiduidui.model.QueryVoicePermissionModel;
import com.veldato.maiduidui.model.RecentlyUseTopicModel;

import java.io.IOException;
import java.util.List;

/**
 * Inherits buildParam and getMainApi from BaseRepository2. Every method except
 * listScrollContentSync uses the same three steps: build the request, wrap the API LiveData,
 * return getResult(). Adding an endpoint means choosing a path, the param and model types, the
 * getMainApi method, and whether to override getRequestParam2.
 */
public class ForumRepository extends BaseRepository2 {
    /**
     * Loads one reviews tab's content. This path has no '.action' suffix, as with
     * getVodReviewsTab, while most paths here end in it, so each path must be kept exactly as
     * written.
     */
    public LiveData<Resource<ReviewsTabContentModel>> getReviewsTabContent(ReviewsTabContentParam param) {
        // buildParam runs once per call, before the resource exists. The anonymous class captures
        // requestParam, so every createSource call of this resource sends the same built request
        // object.
        RequestParam requestParam = buildParam("api/reply/reviewsTabContent", param);
        // The anonymous subclass fills in createSource, and getResult() on the new instance yields
        // the LiveData returned to the caller; nothing is stored in the repository.
        return new RemoteResource<ReviewsTabContentModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ReviewsTabContentModel>>> createSource() {
                // Returns the API's LiveData unchanged. Every method uses the same getMainApi()
                // object, so the endpoint path reaches the call only through requestParam.
                return getMainApi().getReviewsTabContent(requestParam);
            }

            // Hands RemoteResource the original typed param rather than the built RequestParam.
            // Methods that omit this override keep RemoteResource's own getRequestParam2.
            @Override
            public BaseParam getRequestParam2() {
                // The param is the method argument captured by the anonymous class; if the caller
                // changes it after this call, the resource sees the changed object.
                return param;
            }
        }.getResult();
    }

    /**
     * Searches topics with SearchTopicListParam and gets TopicInfoModel items, the same item type
     * listRecommendTopics returns. It has no getRequestParam2 override, unlike getTopicInfo.
     */
    public LiveData<Resource<List<TopicInfoModel>>> searchTopicList(SearchTopicListParam param) {
        RequestParam requestParam = buildParam("api/topic/searchTopicList.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().searchTopicList(requestParam);
            }
        }.getResult();
    }

    /**
     * Top posts of a topic. getVodTopPosts, getArticleTopPosts and getServiceTopPosts take the
     * same GetTopPostListParam and differ only in the path prefix (topic, vod, article, service)
     * and the API method. Of the four, only this one and getServiceTopPosts override
     * getRequestParam2.
     */
    public LiveData<Resource<List<PostModel>>> getTopicTopPosts(GetTopPostListParam param) {
        RequestParam requestParam = buildParam("api/topic/getPostTopList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getTopicTopPosts(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Reviews tab list under 'api/reply'. Like getReviewsTabContent, its path lacks '.action'.
     */
    public LiveData<Resource<VodReviewsTabModel>> getVodReviewsTab(VodReviewsTabParam param) {
        RequestParam requestParam = buildParam("api/reply/reviewsTab", param);
        return new RemoteResource<VodReviewsTabModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VodReviewsTabModel>>> createSource() {
                return getMainApi().getVodReviewsTab(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Role posts come back as one VodRolePostInfoListModel rather than a List. There is no
     * getRequestParam2 override.
     */
    public LiveData<Resource<VodRolePostInfoListModel>> getVodRolePostList(GetVodPostListParam param) {
        RequestParam requestParam = buildParam("api/reply/vodRolePost.action", param);
        return new RemoteResource<VodRolePostInfoListModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VodRolePostInfoListModel>>> createSource() {
                return getMainApi().getVodRolePostList(requestParam);
            }
        }.getResult();
    }

    /**
     * Vod counterpart of getTopicTopPosts with the 'api/vod/' prefix; it does not pass the typed
     * param back through getRequestParam2.
     */
    public LiveData<Resource<List<PostModel>>> getVodTopPosts(GetTopPostListParam param) {
        RequestParam requestParam = buildParam("api/vod/getPostTopList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getVodTopPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Requests an upload signature. The path starts with 'mediaapi/' instead of 'api/', yet the
     * call still goes through getMainApi(), so that prefix reaches the request only through
     * requestParam.
     */
    public LiveData<Resource<GetVodUploadSignModel>> getVodUploadSign(GetVodUploadSignParam param) {
        RequestParam requestParam = buildParam("mediaapi/file/getVodUploadSign.action", param);
        return new RemoteResource<GetVodUploadSignModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetVodUploadSignModel>>> createSource() {
                return getMainApi().getVodUploadSign(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Asynchronous form of listScrollContentSync. It uses the same path and the same param type,
     * so the two give the same list in different wrappers.
     */
    public LiveData<Resource<List<VoteScrollContentModel>>> listScrollContent(VoteScrollContentParam param) {
        RequestParam requestParam = buildParam("api/tab/listScrollContent.action", param);
        return new RemoteResource<List<VoteScrollContentModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VoteScrollContentModel>>>> createSource() {
                return getMainApi().listScrollContent(requestParam);
            }
        }.getResult();
    }

    /**
     * Blocking form: Call.execute() sends the request on the calling thread and waits for the
     * reply, so it must run off the Android main thread, which refuses network work. It returns
     * null in three cases: an IOException, a non-2xx status (a 500 makes isSuccessful() false), or
     * a 2xx reply whose body is null.
     */
    public ResponseModel<List<VoteScrollContentModel>> listScrollContentSync(VoteScrollContentParam param) {
        // Builds the same request as listScrollContent. Any change to the path should be made in
        // both methods, or the two will hit different endpoints.
        RequestParam requestParam = buildParam("api/tab/listScrollContent.action", param);
        try {
            // listScrollContentCall returns a Retrofit Call instead of LiveData. No RemoteResource
            // or Resource status is involved, and the caller gets the raw ResponseModel.
            Response<ResponseModel<List<VoteScrollContentModel>>> response = getMainApi().listScrollContentCall(requestParam).execute();
            // A Retrofit Response holds its body as a field, so the null check and the return read
            // the same object. A ResponseModel reporting a server-side error inside a 2xx reply is
            // still returned as is.
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns ContentFirstReplyModel, the same model as listContentFirstReplies. Here
     * getRequestParam2 is declared before createSource; the order of overrides does not change
     * behaviour.
     */
    public LiveData<Resource<ContentFirstReplyModel>> getWonderfulReply(GetWonderfulReplyParam param) {
        RequestParam requestParam = buildParam("api/reply/wonderfulReply.action", param);
        return new RemoteResource<ContentFirstReplyModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> createSource() {
                return getMainApi().getWonderfulReply(requestParam);
            }
        }.getResult();
    }

    /**
     * Sends a like and returns a LikeModel. The typed LikeParam also goes back to the resource
     * through getRequestParam2.
     */
    public LiveData<Resource<LikeModel>> likePost(LikeParam param) {
        RequestParam requestParam = buildParam("api/post/like.action", param);
        return new RemoteResource<LikeModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeModel>>> createSource() {
                return getMainApi().likePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Reports a post through 'api/post/accusation.action' with a NoneModel payload. reportTopic
     * uses the topic path, returns a TopicAccusationModel and skips getRequestParam2.
     */
    public LiveData<Resource<NoneModel>> reportPost(PostAccusationParam param) {
        RequestParam requestParam = buildParam("api/post/accusation.action", param);
        return new RemoteResource<NoneModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().reportPost(requestParam);
            }
        }.getResult();
    }

    /**
     * Replies to a comment. This is the only path under 'api/postComment' in this class, and the
     * result is a PostCommentModel.
     */
    public LiveData<Resource<PostCommentModel>> replyComment(PostCommentParam param) {
        RequestParam requestParam = buildParam("api/postComment/replyComment.action", param);
        return new RemoteResource<PostCommentModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostCommentModel>>> createSource() {
                return getMainApi().replyComment(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Deletes the post described by PostParam and returns PostDeleteModel. getRequestParam2 is
     * overridden, so the resource can read the same param.
     */
    public LiveData<Resource<PostDeleteModel>> deletePost(PostParam param) {
        RequestParam requestParam = buildParam("api/post/delete.action", param);
        return new RemoteResource<PostDeleteModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostDeleteModel>>> createSource() {
                return getMainApi().deletePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Submits video info under 'mediaapi/', like getVodUploadSign. It takes PostVideoInfoParam;
     * listVideoPosts uses the separate PostVideoParam type.
     */
    public LiveData<Resource<PostVideoInfoModel>> postVideoInfo(PostVideoInfoParam param) {
        RequestParam requestParam = buildParam("mediaapi/file/postVideo.action", param);
        return new RemoteResource<PostVideoInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostVideoInfoModel>>> createSource() {
                return getMainApi().postVideoInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Reads voice permission from 'api/member/privilege.action'. It takes an EmptyParam, unlike
     * the GetListEmptyParam used by listRecentTopics and listRecommendTopics.
     */
    public LiveData<Resource<QueryVoicePermissionModel>> getVoicePermission(EmptyParam param) {
        RequestParam requestParam = buildParam("api/member/privilege.action", param);
        return new RemoteResource<QueryVoicePermissionModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> createSource() {
                return getMainApi().getVoicePermission(requestParam);
            }
        }.getResult();
    }

    /**
     * Homepage post search. searchSelectionPosts takes the same UuidRowsParam and differs only in
     * path and API method.
     */
    public LiveData<Resource<List<PostModel>>> searchHomepagePosts(UuidRowsParam param) {
        RequestParam requestParam = buildParam("api/topic/searchHomepagePostList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().searchHomepagePosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Selection post search. Like searchHomepagePosts, it does not override getRequestParam2.
     */
    public LiveData<Resource<List<PostModel>>> searchSelectionPosts(UuidRowsParam param) {
        RequestParam requestParam = buildParam("api/topic/searchSelectionPostList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().searchSelectionPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Publishes a post. sendVotePost uses the same path with a SendVotePostParam and its own API
     * method, so the two requests differ only in the param given to buildParam and the interface
     * method called.
     */
    public LiveData<Resource<PostResultModel>> sendPost(SendPostParam param) {
        RequestParam requestParam = buildParam("api/post/post.action", param);
        return new RemoteResource<PostResultModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostResultModel>>> createSource() {
                return getMainApi().sendPost(requestParam);
            }
        }.getResult();
    }

    /**
     * The path string is identical to sendPost's. Changing one copy leaves the other on the old
     * endpoint. Both return PostResultModel.
     */
    public LiveData<Resource<PostResultModel>> sendVotePost(SendVotePostParam param) {
        RequestParam requestParam = buildParam("api/post/post.action", param);
        return new RemoteResource<PostResultModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostResultModel>>> createSource() {
                return getMainApi().sendVotePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Service posts with ordering and filtering. The 'listPostOrderAndFilter' path also exists
     * under topic, vod and article, each with its own param type.
     */
    public LiveData<Resource<List<PostModel>>> listServicePosts(ServicePostListParam param) {
        RequestParam requestParam = buildParam("api/service/listPostOrderAndFilter.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listServicePosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Marks a post as selected. setPostTop shares PostSetParam and PostSetModel, and neither
     * method overrides getRequestParam2.
     */
    public LiveData<Resource<PostSetModel>> setPostSelected(PostSetParam param) {
        RequestParam requestParam = buildParam("api/post/setSelected.action", param);
        return new RemoteResource<PostSetModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostSetModel>>> createSource() {
                return getMainApi().setPostSelected(requestParam);
            }
        }.getResult();
    }

    /**
     * Pins a post through 'api/post/setTop.action'; it has the same shape as setPostSelected apart
     * from the path and API method.
     */
    public LiveData<Resource<PostSetModel>> setPostTop(PostSetParam param) {
        RequestParam requestParam = buildParam("api/post/setTop.action", param);
        return new RemoteResource<PostSetModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostSetModel>>> createSource() {
                return getMainApi().setPostTop(requestParam);
            }
        }.getResult();
    }

    /**
     * Shares through 'api/post/share.action' although its types are named for topics. The typed
     * ShareTopicParam is handed back through getRequestParam2.
     */
    public LiveData<Resource<ShareTopicModel>> shareTopic(ShareTopicParam param) {
        RequestParam requestParam = buildParam("api/post/share.action", param);
        return new RemoteResource<ShareTopicModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<ShareTopicModel>>> createSource() {
                return getMainApi().shareTopic(requestParam);
            }
        }.getResult();
    }

    /**
     * Reports a topic and gets a typed TopicAccusationModel, whereas reportPost gets only a
     * NoneModel.
     */
    public LiveData<Resource<TopicAccusationModel>> reportTopic(TopicAccusationParam param) {
        RequestParam requestParam = buildParam("api/topic/accusation.action", param);
        return new RemoteResource<TopicAccusationModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TopicAccusationModel>>> createSource() {
                return getMainApi().reportTopic(requestParam);
            }
        }.getResult();
    }

    /**
     * Topic posts with ordering and filtering. Unlike listServicePosts, listVodPosts and
     * listArticlePostsFiltered, this method overrides getRequestParam2.
     */
    public LiveData<Resource<List<PostModel>>> listTopicPosts(TopicPostListParam param) {
        RequestParam requestParam = buildParam("api/topic/listPostOrderAndFilter.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listTopicPosts(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Topic details from 'api/topic/showInfo.action'. It takes the same UuidParam type as
     * followTopic, and both pass the param back through getRequestParam2.
     */
    public LiveData<Resource<TopicInfoModel>> getTopicInfo(UuidParam param) {
        RequestParam requestParam = buildParam("api/topic/showInfo.action", param);
        return new RemoteResource<TopicInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TopicInfoModel>>> createSource() {
                return getMainApi().getTopicInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Edits a post and returns PostResultModel, the same model that sendPost and sendVotePost
     * return.
     */
    public LiveData<Resource<PostResultModel>> updatePost(UpdatePostParam param) {
        RequestParam requestParam = buildParam("api/post/update.action", param);
        return new RemoteResource<PostResultModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostResultModel>>> createSource() {
                return getMainApi().updatePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Sets a post's range. The payload is a bare Boolean inside ResponseModel, so a null payload
     * is possible as far as the types allow.
     */
    public LiveData<Resource<Boolean>> setPostRange(UpdatePostRangeParam param) {
        RequestParam requestParam = buildParam("api/post/setRange.action", param);
        return new RemoteResource<Boolean>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<Boolean>>> createSource() {
                return getMainApi().setPostRange(requestParam);
            }
        }.getResult();
    }

    /**
     * Video post list from PostVideoParam under 'api/post'. There is no getRequestParam2 override.
     */
    public LiveData<Resource<List<PostModel>>> listVideoPosts(PostVideoParam param) {
        RequestParam requestParam = buildParam("api/post/videoPostList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listVideoPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Vod posts with ordering and filtering, using VodPostListParam. It has no getRequestParam2
     * override.
     */
    public LiveData<Resource<List<PostModel>>> listVodPosts(VodPostListParam param) {
        RequestParam requestParam = buildParam("api/vod/listPostOrderAndFilter.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listVodPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Casts a vote and gets back a PostModel rather than a separate vote model. The typed
     * VoteParam is passed back through getRequestParam2.
     */
    public LiveData<Resource<PostModel>> votePost(VoteParam param) {
        RequestParam requestParam = buildParam("api/post/vote.action", param);
        return new RemoteResource<PostModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostModel>>> createSource() {
                return getMainApi().votePost(requestParam);
            }
        }.getResult();
    }

    /**
     * Article posts with ordering and filtering. listArticlePosts calls
     * 'api/article/listPost.action' with GetPostListParam instead.
     */
    public LiveData<Resource<List<PostModel>>> listArticlePostsFiltered(ArticlePostListParam param) {
        RequestParam requestParam = buildParam("api/article/listPostOrderAndFilter.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listArticlePostsFiltered(requestParam);
            }
        }.getResult();
    }

    /**
     * Uses the raw types Resource and RemoteResource. createSource therefore returns
     * LiveData<ApiResult<ResponseModel>> with no payload type, callers get an untyped Resource,
     * and the compiler checks nothing about the body.
     */
    public LiveData<Resource> removeHistoryTopic(DelHistoryTopicParam param) {
        RequestParam requestParam = buildParam("api/topic/history/removeHistoryTopic.action", param);
        return new RemoteResource() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel>> createSource() {
                return getMainApi().removeHistoryTopic(requestParam);
            }
        }.getResult();
    }

    /**
     * Lists followed services as ServiceInfoModel items from
     * 'api/service/getMemberFollowList.action', using FollowServiceListParam.
     */
    public LiveData<Resource<List<ServiceInfoModel>>> listFollowedServices(FollowServiceListParam param) {
        RequestParam requestParam = buildParam("api/service/getMemberFollowList.action", param);
        return new RemoteResource<List<ServiceInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceInfoModel>>>> createSource() {
                return getMainApi().listFollowedServices(requestParam);
            }
        }.getResult();
    }

    /**
     * Follows a topic, given a UuidParam, and returns FollowTopicModel. The same param type serves
     * getTopicInfo.
     */
    public LiveData<Resource<FollowTopicModel>> followTopic(UuidParam param) {
        RequestParam requestParam = buildParam("api/topic/follow/followTopic.action", param);
        return new RemoteResource<FollowTopicModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowTopicModel>>> createSource() {
                return getMainApi().followTopic(requestParam);
            }
        }.getResult();
    }

    /**
     * Article counterpart of getTopicTopPosts with the 'api/article/' prefix. There is no
     * getRequestParam2 override.
     */
    public LiveData<Resource<List<PostModel>>> getArticleTopPosts(GetTopPostListParam param) {
        RequestParam requestParam = buildParam("api/article/getPostTopList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getArticleTopPosts(requestParam);
            }
        }.getResult();
    }

    /**
     * First-level replies to content. This method overrides getRequestParam2, while
     * listContentSecondReplies, with the same ContentReplyParam type, does not.
     */
    public LiveData<Resource<ContentFirstReplyModel>> listContentFirstReplies(ContentReplyParam param) {
        RequestParam requestParam = buildParam("api/reply/listContentFirstReply.action", param);
        return new RemoteResource<ContentFirstReplyModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ContentFirstReplyModel>>> createSource() {
                return getMainApi().listContentFirstReplies(requestParam);
            }
        }.getResult();
    }

    /**
     * Second-level replies to content, returned as ContentSecondReplyModel, a different model from
     * the first level's ContentFirstReplyModel.
     */
    public LiveData<Resource<ContentSecondReplyModel>> listContentSecondReplies(ContentReplyParam param) {
        RequestParam requestParam = buildParam("api/reply/listContentSecondReply.action", param);
        return new RemoteResource<ContentSecondReplyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ContentSecondReplyModel>>> createSource() {
                return getMainApi().listContentSecondReplies(requestParam);
            }
        }.getResult();
    }

    /**
     * Service counterpart of getTopicTopPosts. Like it, and unlike the vod and article versions,
     * it passes the typed param back.
     */
    public LiveData<Resource<List<PostModel>>> getServiceTopPosts(GetTopPostListParam param) {
        RequestParam requestParam = buildParam("api/service/getPostTopList.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getServiceTopPosts(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Lists MdGroupModel items through 'api/module/serviceTransverse/getListByModuleUuid.action',
     * using GetMoreTopicListParam.
     */
    public LiveData<Resource<List<MdGroupModel>>> listMdGroupsByModule(GetMoreTopicListParam param) {
        RequestParam requestParam = buildParam("api/module/serviceTransverse/getListByModuleUuid.action", param);
        return new RemoteResource<List<MdGroupModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<MdGroupModel>>>> createSource() {
                return getMainApi().listMdGroupsByModule(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Activity list under 'api/service'. getPeopleHotList and getPeoplePlusVList share the prefix;
     * of the three, this one and getPeopleHotList override getRequestParam2.
     */
    public LiveData<Resource<GetPeopleActivityListResultModel>> getPeopleActivityList(GetPeopleActivityListParam param) {
        RequestParam requestParam = buildParam("api/service/activityList.action", param);
        return new RemoteResource<GetPeopleActivityListResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetPeopleActivityListResultModel>>> createSource() {
                return getMainApi().getPeopleActivityList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Hot list returned as DynamicModel items from 'listServiceContentEntry.action'. The typed
     * param is passed back through getRequestParam2.
     */
    public LiveData<Resource<List<DynamicModel>>> getPeopleHotList(GetPeopleHotListParam param) {
        RequestParam requestParam = buildParam("api/service/listServiceContentEntry.action", param);
        return new RemoteResource<List<DynamicModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DynamicModel>>>> createSource() {
                return getMainApi().getPeopleHotList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * PlusV list from 'api/service/plusVList.action', wrapped in one
     * GetPeoplePlusVListResultModel. There is no getRequestParam2 override.
     */
    public LiveData<Resource<GetPeoplePlusVListResultModel>> getPeoplePlusVList(GetPeoplePlusVListParam param) {
        RequestParam requestParam = buildParam("api/service/plusVList.action", param);
        return new RemoteResource<GetPeoplePlusVListResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetPeoplePlusVListResultModel>>> createSource() {
                return getMainApi().getPeoplePlusVList(requestParam);
            }
        }.getResult();
    }

    /**
     * First-level replies to a post. listPostSecondReplies returns the same PostReplyModel, so
     * post replies use one model for both levels, unlike the content reply pair.
     */
    public LiveData<Resource<PostReplyModel>> listPostFirstReplies(PostFirstReplyParam param) {
        RequestParam requestParam = buildParam("api/reply/listPostFirstReply.action", param);
        return new RemoteResource<PostReplyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostReplyModel>>> createSource() {
                return getMainApi().listPostFirstReplies(requestParam);
            }
        }.getResult();
    }

    /**
     * Unfiltered article posts from 'api/article/listPost.action', taking GetPostListParam.
     */
    public LiveData<Resource<List<PostModel>>> listArticlePosts(GetPostListParam param) {
        RequestParam requestParam = buildParam("api/article/listPost.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listArticlePosts(requestParam);
            }
        }.getResult();
    }

    /**
     * Posts filtered by city from 'api/post/getPostListByCity.action'. There is no
     * getRequestParam2 override.
     */
    public LiveData<Resource<List<PostModel>>> listPostsByCity(PostListByCityParam param) {
        RequestParam requestParam = buildParam("api/post/getPostListByCity.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listPostsByCity(requestParam);
            }
        }.getResult();
    }

    /**
     * Second-level replies to a post, taking PostSecondReplyParam and returning PostReplyModel.
     */
    public LiveData<Resource<PostReplyModel>> listPostSecondReplies(PostSecondReplyParam param) {
        RequestParam requestParam = buildParam("api/reply/listPostSecondReply.action", param);
        return new RemoteResource<PostReplyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PostReplyModel>>> createSource() {
                return getMainApi().listPostSecondReplies(requestParam);
            }
        }.getResult();
    }

    /**
     * Recently used topics from the same 'api/topic/history/' prefix that removeHistoryTopic uses,
     * returned as RecentlyUseTopicModel items.
     */
    public LiveData<Resource<List<RecentlyUseTopicModel>>> listRecentTopics(GetListEmptyParam param) {
        RequestParam requestParam = buildParam("api/topic/history/historyTopicList.action", param);
        return new RemoteResource<List<RecentlyUseTopicModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<RecentlyUseTopicModel>>>> createSource() {
                return getMainApi().listRecentTopics(requestParam);
            }
        }.getResult();
    }

    /**
     * Recommended follows come back as one RecommendFollowListModel rather than a List.
     */
    public LiveData<Resource<RecommendFollowListModel>> getRecommendFollowList(RecommendFollowListParam param) {
        RequestParam requestParam = buildParam("api/recommend/followList.action", param);
        return new RemoteResource<RecommendFollowListModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<RecommendFollowListModel>>> createSource() {
                return getMainApi().getRecommendFollowList(requestParam);
            }
        }.getResult();
    }

    /**
     * Recommended topics as TopicInfoModel items, taking GetListEmptyParam. This is the last
     * method, and like most list calls here it skips getRequestParam2.
     */
    public LiveData<Resource<List<TopicInfoModel>>> listRecommendTopics(GetListEmptyParam param) {
        RequestParam requestParam = buildParam("api/topic/listRecommend.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().listRecommendTopics(requestParam);
            }
        }.getResult();
    }
}
