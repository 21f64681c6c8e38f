/*
 * Wraps the follow-related endpoints of the main API: followed live anchors, following a service
 * account or topic, the lists the user follows, and recommendations. Each asynchronous method
 * builds a RequestParam from an endpoint path and the caller's parameter through buildParam, then
 * returns LiveData of Resource from a RemoteResource whose createSource issues the API call. One
 * variant instead runs the anchor request synchronously and returns the raw ResponseModel or null.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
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

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class FollowRepository extends BaseRepository2 {
    public FollowRepository() {
    }

    public LiveData<Resource<List<FollowLiveAnchorModel>>> fetchFollowLiveAnchors(NoneParam param) {
        // The RequestParam is built once, when the method runs, and captured by the anonymous
        // RemoteResource rather than rebuilt inside createSource.
        RequestParam requestParam = buildParam("userLiveApi/followlive/followLiveAnchor", param);
        return new RemoteResource<List<FollowLiveAnchorModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<FollowLiveAnchorModel>>>> createSource() {
                // createSource only returns the API's LiveData; turning ApiResult into Resource is
                // left to RemoteResource.getResult.
                return getMainApi().followLiveAnchor(requestParam);
            }
        }.getResult();
    }

    /**
     * Same endpoint as fetchFollowLiveAnchors but blocking: execute runs the Retrofit call on the
     * calling thread, so this must not be used on the Android main thread.
     */
    public ResponseModel<List<FollowLiveAnchorModel>> fetchFollowLiveAnchorsSync(NoneParam param) {
        RequestParam param0 = buildParam("userLiveApi/followlive/followLiveAnchor", param);
        try {
            Response<ResponseModel<List<FollowLiveAnchorModel>>> call = getMainApi().followLiveAnchorSync(param0).execute();
            // Returns the body only for a successful HTTP status with a non-null body; any other
            // status falls through to null.
            if (call.isSuccessful() && call.body() != null) {
                return call.body();
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed, so a network failure also yields null and
            // callers cannot tell it from an HTTP error.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 服务号关注接口
     */
    public LiveData<Resource<FollowServiceResultModel>> followService(FollowServiceParam param) {
        // Same pattern as the other asynchronous methods; only the path, parameter type and API
        // method differ.
        RequestParam param0 = buildParam("api/service/followService.action", param);
        return new RemoteResource<FollowServiceResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> createSource() {
                return getMainApi().followService(param0);
            }
        }.getResult();
    }

    /**
     * 话题的关注接口，传递的是话题uuid
     */
    public LiveData<Resource<FollowTopicModel>> followTopic(UuidParam param) {
        RequestParam param0 = buildParam("api/topic/follow/followTopic.action", param);
        return new RemoteResource<FollowTopicModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowTopicModel>>> createSource() {
                return getMainApi().followTopic(param0);
            }
        }.getResult();
    }

    /**
     * 推荐话题列表接口
     */
    public LiveData<Resource<List<TopicInfoModel>>> listRecommendTopics(GetListEmptyParam param) {
        // Results are TopicInfoModel items, the same type myFollowTopics returns, so both lists
        // can share handling.
        RequestParam param0 = buildParam("api/topic/listRecommend.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().listRecommendTopic(param0);
            }
        }.getResult();
    }

    /**
     * 已关注的服务号列表接口
     */
    public LiveData<Resource<List<ServiceNoModel>>> myFollowServices(GetFollowListParam param) {
        // Shares GetFollowListParam with myFollowTopics; only the path and API method differ.
        RequestParam param0 = buildParam("api/service/myFollowList.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return getMainApi().myFollowServiceList(param0);
            }
        }.getResult();
    }

    /**
     * 已关注的话题列表接口
     */
    public LiveData<Resource<List<TopicInfoModel>>> myFollowTopics(GetFollowListParam param) {
        RequestParam param0 = buildParam("api/topic/follow/myFollowTopicList.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().myFollowTopicList(param0);
            }
        }.getResult();
    }

    /**
     * 推荐服务号列表接口
     */
    public LiveData<Resource<List<ServiceNoModel>>> listRecommendServices(RowParam param) {
        // Takes a RowParam, unlike listRecommendTopics, which takes GetListEmptyParam.
        RequestParam param0 = buildParam("api/service/listRecommend.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return getMainApi().listRecommendService(param0);
            }
        }.getResult();
    }
}
