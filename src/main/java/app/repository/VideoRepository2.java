/*
 * Wraps each video-related server call in a LiveData stream of Resource values. Every public
 * method follows one pattern: it turns its parameter object into a RequestParam with buildParam
 * and an endpoint path, then returns getResult() of an anonymous RemoteResource whose createSource
 * sends that prebuilt request through getMainApi, or in getVideoEpisode possibly through
 * getExtraApi. The request is built once, before the RemoteResource exists, so every call of
 * createSource reuses that same object. Sixteen of the thirty-five methods also override
 * getRequestParam2 to return the caller's own parameter object; the rest keep the inherited
 * behavior. The class declares no fields, so calls share no state defined here.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.AutoVodItem;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.DoCommentModel;
import com.veldato.maiduidui.http.model.EventSubModel;
import com.veldato.maiduidui.http.model.GetVodAdModel;
import com.veldato.maiduidui.http.model.LikeCommentModelTemp;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.model.ShortVideoCollectListParam;
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel;
import com.veldato.maiduidui.http.model.SingleRecommendSubModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodClassifySearchItem;
import com.veldato.maiduidui.http.model.VodClassifyTypeItem;
import com.veldato.maiduidui.http.model.VodHotWordItem;
import com.veldato.maiduidui.http.model.VodLiveListModel;
import com.veldato.maiduidui.http.model.VodThemeSubModel;
import com.veldato.maiduidui.http.params.AddPlayHistoryParam;
import com.veldato.maiduidui.http.params.AutoVodParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam;
import com.veldato.maiduidui.http.params.CommonParam;
import com.veldato.maiduidui.http.params.DoCommentParam;
import com.veldato.maiduidui.http.params.EpisodeSelectListParam;
import com.veldato.maiduidui.http.params.EventSubParam;
import com.veldato.maiduidui.http.params.FindPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetCommentListParam;
import com.veldato.maiduidui.http.params.GetDramaInfoParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetPostListParam;
import com.veldato.maiduidui.http.params.GetVodAdParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeCommentParamTemp;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.ListRelaVideoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.SingleRecommendSubParam;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.http.params.VodClassifyWordSearchParam;
import com.veldato.maiduidui.http.params.VodLiveListParam;
import com.veldato.maiduidui.http.params.VodPlayNumParam;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.DramaInfo;
import com.veldato.maiduidui.model.SubscribeModuleModel;
import com.veldato.maiduidui.model.VideoCommentModel;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;

import java.util.List;

/**
 * Relies on buildParam, getMainApi and getExtraApi inherited from BaseRepository2, since none are
 * declared in this class. Each method returns its LiveData at once and leaves any network work to
 * the RemoteResource.
 */
public class VideoRepository2 extends BaseRepository2 {
    public LiveData<Resource<List<VideoEpisode>>> getEpisodePageList(final GetVodEpisodePageListParam param) {
        // The request is a final local so the anonymous class can capture it. getVodEpisodes
        // builds from the same path string, but with a different parameter type and a different
        // API method.
        final RequestParam request = buildParam("api/vod/listVodSactions.action", param);
        return new RemoteResource<List<VideoEpisode>>(){
            // Returns the untouched GetVodEpisodePageListParam, not the built RequestParam, so
            // RemoteResource gets the caller's object as it was passed in.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> createSource() {
                // Calls getVodEpisodePageList, not the getVodEpisodeList used by getVodEpisodes,
                // even though both requests carry the same path.
                return getMainApi().getVodEpisodePageList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<VideoContentModel>> getVodInfo(final GetVodInfoParam param) {
        // GetVodInfoParam is also the input to checkVodCollection, getVodStars and
        // getRelationVods, so one parameter object can feed all four requests with different
        // paths.
        final RequestParam request = buildParam("api/vod/getInfo.action", param);
        return new RemoteResource<VideoContentModel>(){
            // Hands the original param back to RemoteResource, as the other overriding methods do.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoContentModel>>> createSource() {
                // Whatever this source emits is turned into the returned Resource by
                // RemoteResource.getResult.
                return getMainApi().getVodInfo(request);
            }
        }.getResult();
    }

    public LiveData<Resource<VodLiveListModel>> getVodLiveList(final VodLiveListParam param) {
        // This path begins with userLiveApi rather than api and has no .action suffix, yet it
        // still goes through getMainApi like the api paths.
        final RequestParam request = buildParam("userLiveApi/plan/vodPlanLiveList", param);
        // No getRequestParam2 override here, so the inherited version is what RemoteResource sees,
        // and the param reaches the server only inside the built request.
        return new RemoteResource<VodLiveListModel>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VodLiveListModel>>> createSource() {
                return getMainApi().getVodLiveList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VodPatchModel>>> getVodPatchList(final CommonParam param){
        // Takes a CommonParam instead of a call-specific parameter class, and the result is a list
        // of VodPatchModel from the video player package.
        final RequestParam request = buildParam("api/vod/patch/getVodPatchList.action", param);
        return new RemoteResource<List<VodPatchModel>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodPatchModel>>>> createSource() {
                return getMainApi().getVodPatchList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<PostModel>>> getPostList(final GetPostListParam param){
        // The request is built even if the returned LiveData is never observed, because buildParam
        // runs before the RemoteResource is created.
        final RequestParam request = buildParam("api/vod/listPost.action", param);
        return new RemoteResource<List<PostModel>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().getPostList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<LikeCommentModelTemp>> likeComment(final LikeCommentParamTemp param){
        // Uses the commentvod path group shared with doComment and getVideoComments.
        final RequestParam request = buildParam("api/commentvod/likeComment.action", param);
        return new RemoteResource<LikeCommentModelTemp>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeCommentModelTemp>>> createSource() {
                return getMainApi().likeComment(request);
            }
        }.getResult();
    }

    public LiveData<Resource<LikeModel>> likePost(final LikeParam param){
        // Posts are liked through the post path group, while likeVod uses a vod path; the two take
        // different parameter and result types.
        final RequestParam request = buildParam("api/post/like.action", param);
        return new RemoteResource<LikeModel>(){
            // Overrides getRequestParam2, unlike likeComment just above, even though both are like
            // actions.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeModel>>> createSource() {
                return getMainApi().likePost(request);
            }
        }.getResult();
    }

    public LiveData<Resource<LikeVodResultModel>> likeVod(final LikeVodParam param){
        // likeVod and checkVodLike take the same LikeVodParam and produce the same
        // LikeVodResultModel and differ only in path and API method, so one param instance can be
        // used for either call.
        final RequestParam request = buildParam("api/vod/likeVod.action", param);
        return new RemoteResource<LikeVodResultModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> createSource() {
                return getMainApi().likeVod(request);
            }
        }.getResult();
    }

    public LiveData<Resource<ShareVodResultModel>> shareVod(final ShareVodParam param){
        // No getRequestParam2 override, so this call keeps the inherited parameter behavior.
        final RequestParam request = buildParam("api/vod/shareVod.action", param);
        return new RemoteResource<ShareVodResultModel>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ShareVodResultModel>>> createSource() {
                return getMainApi().shareVod(request);
            }
        }.getResult();
    }

    public LiveData<Resource<SingleRecommendSubModel>> subscribeSingleRecommend(final SingleRecommendSubParam param){
        // The single-recommend subscription goes to module/sub.action, and subscribeModule below
        // goes to moduleSub.action. The two strings differ by one slash, so take care when editing
        // either.
        final RequestParam request = buildParam("api/subscribe/module/sub.action", param);
        return new RemoteResource<SingleRecommendSubModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SingleRecommendSubModel>>> createSource() {
                return getMainApi().subscribeSingleRecommend(request);
            }
        }.getResult();
    }

    public LiveData<Resource<SubscribeModuleModel>> subscribeModule(final SubscribeModuleParam param){
        // Builds the module subscription request, and the override below also exposes the original
        // SubscribeModuleParam.
        final RequestParam request = buildParam("api/subscribe/moduleSub.action", param);
        return new RemoteResource<SubscribeModuleModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SubscribeModuleModel>>> createSource() {
                return getMainApi().subscribeModule(request);
            }
        }.getResult();
    }

    public LiveData<Resource<NoneModel>> addPlayNum(final VodPlayNumParam param){
        // The response type is NoneModel, so callers of this play-count call get a Resource whose
        // payload is that NoneModel.
        final RequestParam request = buildParam("api/vod/addPlayNum.action", param);
        return new RemoteResource<NoneModel>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().addPlayNum(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VodClassifyTypeItem>>> getVodClassifyTypes(final EpisodeSelectListParam param){
        // The classify type list is requested with an EpisodeSelectListParam, not a
        // classify-specific parameter class.
        final RequestParam request = buildParam("api/vod/classify/list.action", param);
        return new RemoteResource<List<VodClassifyTypeItem>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodClassifyTypeItem>>>> createSource() {
                return getMainApi().getVodClassifyTypes(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VodClassifySearchItem>>> searchVodClassifyWords(final VodClassifyWordSearchParam param){
        // Searches classify words and returns VodClassifySearchItem entries; paired with
        // getVodClassifyTypes through the classify path group.
        final RequestParam request = buildParam("api/vod/classify/word/search.action", param);
        return new RemoteResource<List<VodClassifySearchItem>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodClassifySearchItem>>>> createSource() {
                return getMainApi().searchVodClassifyWords(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VodHotWordItem>>> getVodHotWords(final NoneParam param){
        // Takes a NoneParam. It is still passed through buildParam so that this request is built
        // the same way as every other one in the class.
        final RequestParam request = buildParam("api/vod/hotword/list.action", param);
        return new RemoteResource<List<VodHotWordItem>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodHotWordItem>>>> createSource() {
                return getMainApi().getVodHotWords(request);
            }
        }.getResult();
    }

    public LiveData<Resource<VodThemeSubModel>> subscribeVodTheme(final VodThemeSubParam param){
        // Theme subscription belongs to the subscribe path group with subscribeSingleRecommend and
        // subscribeModule, and like them it overrides getRequestParam2.
        final RequestParam request = buildParam("api/subscribe/theme/sub.action", param);
        return new RemoteResource<VodThemeSubModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VodThemeSubModel>>> createSource() {
                return getMainApi().subscribeVodTheme(request);
            }
        }.getResult();
    }

    public LiveData<Resource<NoneModel>> addPlayHistory(final AddPlayHistoryParam param){
        // Adding to watch history returns NoneModel, like addPlayNum; findPlayHistory reads from
        // the same watchHistory path group.
        final RequestParam request = buildParam("api/watchHistory/add.action", param);
        return new RemoteResource<NoneModel>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().addPlayHistory(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<AutoVodItem>>> getAutoVodList(final AutoVodParam param){
        // Fetches the auto-play vod list; the override below returns the AutoVodParam itself.
        final RequestParam request = buildParam("api/vod/videoVodList.action", param);
        return new RemoteResource<List<AutoVodItem>>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AutoVodItem>>>> createSource() {
                return getMainApi().getAutoVodList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<LikeVodResultModel>> checkVodLike(final LikeVodParam param){
        // Uses the same LikeVodParam as likeVod but only checks like state, through checkVodLike.
        final RequestParam request = buildParam("api/vod/checkLike.action", param);
        return new RemoteResource<LikeVodResultModel>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> createSource() {
                return getMainApi().checkVodLike(request);
            }
        }.getResult();
    }

    public LiveData<Resource<CheckVodCollectionModel>> checkVodCollection(final GetVodInfoParam param){
        // Reuses GetVodInfoParam, so a caller can check collection state with the same object it
        // used for getVodInfo.
        final RequestParam request = buildParam("api/vod/checkCollection.action", param);
        return new RemoteResource<CheckVodCollectionModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckVodCollectionModel>>> createSource() {
                return getMainApi().checkVodCollection(request);
            }
        }.getResult();
    }

    public LiveData<Resource<CollectionVodModel>> collectVod(final CollectVodParam param){
        // Collects a vod under the member collection path group, which getCollectionAndSubVods
        // also uses.
        final RequestParam request = buildParam("api/member/collection/collectionVod.action", param);
        return new RemoteResource<CollectionVodModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<CollectionVodModel>>> createSource() {
                // Unlike the other sources, this override has no @NonNull annotation, though it
                // returns the API call directly in the same way.
                return getMainApi().collectVod(request);
            }
        }.getResult();
    }

    public LiveData<Resource<CollectionAndSubVodModel>> getCollectionAndSubVods(final CollectionAndSubVodParam param){
        // The repository method is named getCollectionAndSubVods, but the API method it calls is
        // collectionAndSubVod.
        final RequestParam request = buildParam("api/member/collection/collectionAndSubVod.action", param);
        return new RemoteResource<CollectionAndSubVodModel>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CollectionAndSubVodModel>>> createSource() {
                return getMainApi().collectionAndSubVod(request);
            }
        }.getResult();
    }

    public LiveData<Resource<DoCommentModel>> doComment(final DoCommentParam param) {
        // Posting a comment has no getRequestParam2 override, unlike likePost.
        final RequestParam request = buildParam("api/commentvod/doComment.action", param);
        return new RemoteResource<DoCommentModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DoCommentModel>>> createSource() {
                return getMainApi().doComment(request);
            }
        }.getResult();
    }

    public LiveData<Resource<EventSubModel>> subscribeEvent(final EventSubParam param) {
        // Like the live-list and ad paths, this one has no .action suffix.
        final RequestParam request = buildParam("api/subscribe/subEvent", param);
        return new RemoteResource<EventSubModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EventSubModel>>> createSource() {
                return getMainApi().subscribeEvent(request);
            }
        }.getResult();
    }

    public LiveData<Resource<PlayHistory>> findPlayHistory(final FindPlayHistoryParam param) {
        // Looks up one PlayHistory record and returns it wrapped in a Resource.
        final RequestParam request = buildParam("api/watchHistory/find.action", param);
        return new RemoteResource<PlayHistory>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PlayHistory>>> createSource() {
                return getMainApi().findPlayHistory(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VideoCommentModel>>> getVideoComments(final GetCommentListParam param) {
        // The repository name is getVideoComments, but the request goes through getCommentList.
        final RequestParam request = buildParam("api/commentvod/listComments.action", param);
        return new RemoteResource<List<VideoCommentModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoCommentModel>>>> createSource() {
                return getMainApi().getCommentList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<DramaInfo>> getDramaInfo(final GetDramaInfoParam param) {
        // Drama info comes from its own drama path group and needs no getRequestParam2 override.
        final RequestParam request = buildParam("api/drama/getInfo.action", param);
        return new RemoteResource<DramaInfo>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DramaInfo>>> createSource() {
                return getMainApi().getDramaInfo(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<AutoVideoItem>>> getRelatedVideos(final ListRelaVideoParam param) {
        // Related videos come from the article path group and are returned as AutoVideoItem, while
        // getRelationVods returns VideoRelevantModel from a vod path.
        final RequestParam request = buildParam("api/article/listRelaVideo.action", param);
        return new RemoteResource<List<AutoVideoItem>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AutoVideoItem>>>> createSource() {
                return getMainApi().listRelatedVideos(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VideoStarModel>>> getVodStars(final GetVodInfoParam param) {
        // Lists the stars of a vod from the same GetVodInfoParam used for vod info.
        final RequestParam request = buildParam("api/vod/listVodStars.action", param);
        return new RemoteResource<List<VideoStarModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoStarModel>>>> createSource() {
                return getMainApi().getVodStars(request);
            }
        }.getResult();
    }

    public LiveData<Resource<VideoEpisode>> getVideoEpisode(final GetEpisodeInfoParam param) {
        // The switch value is read once, when the method runs. Toggling it afterwards does not
        // change a request already built.
        final int encryptionSwitch = AppInfoModel.getAsymmetricEncryptionSwitch();
        // With asymmetric encryption on (and HTTPS not blacklisted) the V2 endpoint goes through the extra API
        final RequestParam request;
        // Worked cases: a switch of 1 with the blacklist check false gives true, so the V2 path
        // and getExtraApi are used; a switch of 0 gives false whatever the blacklist says, so the
        // plain path and getMainApi are used.
        final boolean useExtraApi = encryptionSwitch != 0 && !AppInfoModel.isHttpsBlackList();
        if(useExtraApi){
            request = buildParam("api/vod/getSactionV2.action", param);
        } else {
            request = buildParam("api/vod/getSaction.action", param);
        }
        // The override below returns param whichever path was chosen.
        return new RemoteResource<VideoEpisode>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoEpisode>>> createSource() {
                // This test must stay identical to the one that chose the path above. Only then is
                // the V2 path sent through getExtraApi and the plain getSaction path through
                // getMainApi. Both encryptionSwitch and the blacklist check are the values
                // captured when the method ran.
                if(useExtraApi){
                    return getExtraApi().getEpisodeInfo(request);
                }

                return getMainApi().getEpisodeInfo(request);
            }
        }.getResult();
    }

    /**
     * Relation vods use listRelationVods.action, which is separate from the article path behind
     * getRelatedVideos.
     */
    public LiveData<Resource<List<VideoRelevantModel>>> getRelationVods(final GetVodInfoParam param) {
        final RequestParam request = buildParam("api/vod/listRelationVods.action", param);
        return new RemoteResource<List<VideoRelevantModel>>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoRelevantModel>>>> createSource() {
                return getMainApi().getRelationVods(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<ShortVideoCollectMusterModel>>> getShortVideoCollects(final ShortVideoCollectListParam param){
        // The by-page path differs from listVodSactions.action, and the result is grouped
        // ShortVideoCollectMusterModel entries rather than VideoEpisode.
        final RequestParam request = buildParam("api/vod/listVodSactionsByPage.action", param);
        return new RemoteResource<List<ShortVideoCollectMusterModel>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ShortVideoCollectMusterModel>>>> createSource() {
                return getMainApi().getShortVideoCollects(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VideoEpisode>>> findEpisodeUrls(final GetVodEpisodeListParam param){
        // Episode URLs are fetched with a GetVodEpisodeListParam, the same parameter type
        // getVodEpisodes uses, but to a different path.
        final RequestParam request = buildParam("api/vod/findSactionUrls.action", param);
        return new RemoteResource<List<VideoEpisode>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> createSource() {
                return getMainApi().findEpisodeUrls(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<GetVodAdModel>>> getVodAds(final GetVodAdParam param){
        // The ad path belongs to the adApi group and is still sent through getMainApi.
        final RequestParam request = buildParam("adApi/advert/thirdpart/getVodAd4403", param);
        return new RemoteResource<List<GetVodAdModel>>(){
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<GetVodAdModel>>>> createSource() {
                return getMainApi().getVodAds(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<VideoEpisode>>> getVodEpisodes(final GetVodEpisodeListParam param) {
        // Same path as getEpisodePageList. Only the parameter type and the API method chosen below
        // tell the two requests apart.
        final RequestParam request = buildParam("api/vod/listVodSactions.action", param);
        return new RemoteResource<List<VideoEpisode>>(){
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> createSource() {
                // Calls getVodEpisodeList, which differs from getVodEpisodePageList, so changing
                // one API method leaves the other request unchanged.
                return getMainApi().getVodEpisodeList(request);
            }
        }.getResult();
    }
}
