package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.api.ApiResponse;
import app.api.BaseLiveRequest;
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
 * Every method here pairs one endpoint path with its param through buildRequest and hands the
 * matching API call to a BaseLiveRequest; only the followLiveAnchor endpoint also has a
 * synchronous form.
 */
public class FollowRepository extends BaseRepository2 {

    /**
     * 获取直播关注列表
     */
    public LiveData<Resource<List<FollowLiveAnchorModel>>> getFollowLiveAnchors(NoneParam param) {
        // The request is built once, here, and captured by fetch(), so every fetch made for this
        // LiveData sends the same param object.
        RequestParam request = buildRequest("userLiveApi/followlive/followLiveAnchor", param);
        return new BaseLiveRequest<List<FollowLiveAnchorModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<FollowLiveAnchorModel>>>> fetch() {
                return FollowRepository.this.getApi().followLiveAnchorsLive(request);
            }
        }.asLiveData();
    }

    /**
     * 同步获取直播关注列表，失败时返回 null
     */
    public ResponseModel<List<FollowLiveAnchorModel>> fetchFollowLiveAnchors(NoneParam param) {
        // Same endpoint path as getFollowLiveAnchors; change both together or the two forms will
        // drift apart.
        RequestParam request = buildRequest("userLiveApi/followlive/followLiveAnchor", param);
        try {
            Response<ResponseModel<List<FollowLiveAnchorModel>>> response = getApi().followLiveAnchorsCall(request).execute();
            // The body is returned only when the response passes this check and the body is
            // non-null; every other outcome falls through to null.
            if(response.isSuccessful() && response.body() != null){
                return response.body();
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed, so null stands for both a transport error
            // and a rejected response, and callers cannot tell them apart.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户关注服务号
     */
    public LiveData<Resource<FollowServiceResultModel>> followService(FollowServiceParam param) {
        // Each endpoint takes its own param type, and the path string is the only other thing that
        // separates these requests, so a wrong path still compiles.
        RequestParam request = buildRequest("api/service/followService.action", param);
        return new BaseLiveRequest<FollowServiceResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<FollowServiceResultModel>>> fetch() {
                return FollowRepository.this.getApi().followServiceCall(request);
            }
        }.asLiveData();
    }

    /**
     * 用户关注话题
     */
    public LiveData<Resource<FollowTopicModel>> followTopic(UuidParam param) {
        RequestParam request = buildRequest("api/topic/follow/followTopic.action", param);
        return new BaseLiveRequest<FollowTopicModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<FollowTopicModel>>> fetch() {
                return FollowRepository.this.getApi().followTopicCall(request);
            }
        }.asLiveData();
    }

    /**
     * 推荐的话题
     */
    public LiveData<Resource<List<TopicInfoModel>>> listRecommendTopics(GetListEmptyParam param) {
        RequestParam request = buildRequest("api/topic/listRecommend.action", param);
        return new BaseLiveRequest<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<TopicInfoModel>>>> fetch() {
                return FollowRepository.this.getApi().recommendTopicsCall(request);
            }
        }.asLiveData();
    }

    /**
     * 用户关注的服务号列表
     */
    public LiveData<Resource<List<ServiceNoModel>>> myFollowServiceList(GetFollowListParam param) {
        RequestParam request = buildRequest("api/service/myFollowList.action", param);
        return new BaseLiveRequest<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<ServiceNoModel>>>> fetch() {
                return FollowRepository.this.getApi().myFollowServiceListCall(request);
            }
        }.asLiveData();
    }

    /**
     * 用户关注的话题列表
     */
    public LiveData<Resource<List<TopicInfoModel>>> myFollowTopicList(GetFollowListParam param) {
        RequestParam request = buildRequest("api/topic/follow/myFollowTopicList.action", param);
        return new BaseLiveRequest<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<TopicInfoModel>>>> fetch() {
                return FollowRepository.this.getApi().myFollowTopicListCall(request);
            }
        }.asLiveData();
    }

    /**
     * 推荐的服务号列表
     */
    public LiveData<Resource<List<ServiceNoModel>>> listRecommendServices(RowParam param) {
        RequestParam request = buildRequest("api/service/listRecommend.action", param);
        return new BaseLiveRequest<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<ServiceNoModel>>>> fetch() {
                return FollowRepository.this.getApi().recommendServicesCall(request);
            }
        }.asLiveData();
    }
}
