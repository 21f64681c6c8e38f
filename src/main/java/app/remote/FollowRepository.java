/*
 * Exposes the follow-related endpoints for live anchors, services and topics as LiveData of
 * Resource, built on BaseRepository2's buildParam and getMainApi. Callers observe the returned
 * LiveData; fetchFollowLiveAnchors is the one blocking call and returns a bare ResponseModel or
 * null.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
import app.network.Resource;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetFollowListParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

/**
 * Every method here pairs one endpoint path with its param through buildParam and hands the
 * matching API call to a RemoteResource; only the followLiveAnchor endpoint also has a
 * synchronous form.
 */
public class FollowRepository extends BaseRepository2 {

    /**
     * 获取直播关注列表
     */
    public LiveData<Resource<List<FollowLiveAnchorModel>>> getFollowLiveAnchors(NoneParam param) {
        // The request is built once, here, and captured by createSource(), so every fetch made for this
        // LiveData sends the same param object.
        RequestParam request = buildParam("userLiveApi/followlive/followLiveAnchor", param);
        // The anonymous RemoteResource only supplies createSource; getResult hands back the
        // LiveData that callers observe.
        return new RemoteResource<List<FollowLiveAnchorModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<FollowLiveAnchorModel>>>> createSource() {
                // FollowRepository.this reaches the enclosing repository's API from inside the
                // anonymous class.
                return FollowRepository.this.getMainApi().followLiveAnchor(request);
            }
        }.getResult();
    }

    /**
     * 同步获取直播关注列表，失败时返回 null
     */
    public ResponseModel<List<FollowLiveAnchorModel>> fetchFollowLiveAnchors(NoneParam param) {
        // Uses the same path as the LiveData form, so both forms target one endpoint, but the call
        // goes through followLiveAnchorSync.
        RequestParam request = buildParam("userLiveApi/followlive/followLiveAnchor", param);
        try {
            // execute() blocks the calling thread until the server answers or an IOException is
            // thrown, so this must run off the Android main thread.
            Response<ResponseModel<List<FollowLiveAnchorModel>>> response = getMainApi().followLiveAnchorSync(request).execute();
            // A non-2xx status or an empty body falls through to null, the same result as an
            // IOException, so callers cannot tell these cases apart.
            if(response.isSuccessful() && response.body() != null){
                return response.body();
            }
        } catch (IOException e) {
            // The exception is only printed, not rethrown.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户关注服务号
     */
    public LiveData<Resource<FollowServiceResultModel>> followService(FollowServiceParam param) {
        // Takes a FollowServiceParam; as in getFollowLiveAnchors, the one captured request is
        // reused by each createSource call.
        RequestParam request = buildParam("api/service/followService.action", param);
        return new RemoteResource<FollowServiceResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> createSource() {
                return FollowRepository.this.getMainApi().followService(request);
            }
        }.getResult();
    }

    /**
     * 用户关注话题
     */
    public LiveData<Resource<FollowTopicModel>> followTopic(UuidParam param) {
        // Following a topic takes a UuidParam, under the api/topic/follow path.
        RequestParam request = buildParam("api/topic/follow/followTopic.action", param);
        return new RemoteResource<FollowTopicModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowTopicModel>>> createSource() {
                return FollowRepository.this.getMainApi().followTopic(request);
            }
        }.getResult();
    }

    /**
     * 推荐的话题
     */
    public LiveData<Resource<List<TopicInfoModel>>> listRecommendTopics(GetListEmptyParam param) {
        // Takes a GetListEmptyParam and is paired with the API method listRecommendTopic
        // (singular).
        RequestParam request = buildParam("api/topic/listRecommend.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return FollowRepository.this.getMainApi().listRecommendTopic(request);
            }
        }.getResult();
    }

    /**
     * 用户关注的服务号列表
     */
    public LiveData<Resource<List<ServiceNoModel>>> myFollowServiceList(GetFollowListParam param) {
        // Shares GetFollowListParam with myFollowTopicList; only the path and the API method
        // differ.
        RequestParam request = buildParam("api/service/myFollowList.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return FollowRepository.this.getMainApi().myFollowServiceList(request);
            }
        }.getResult();
    }

    /**
     * 用户关注的话题列表
     */
    public LiveData<Resource<List<TopicInfoModel>>> myFollowTopicList(GetFollowListParam param) {
        // The topic follow list path sits under api/topic/follow, like followTopic.
        RequestParam request = buildParam("api/topic/follow/myFollowTopicList.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return FollowRepository.this.getMainApi().myFollowTopicList(request);
            }
        }.getResult();
    }

    /**
     * 推荐的服务号列表
     */
    public LiveData<Resource<List<ServiceNoModel>>> listRecommendServices(RowParam param) {
        // Recommended services take a RowParam and call listRecommendService (singular).
        RequestParam request = buildParam("api/service/listRecommend.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return FollowRepository.this.getMainApi().listRecommendService(request);
            }
        }.getResult();
    }
}
