/*
 * Wraps the service-account endpoints and the content tied to them. Each method builds a
 * RequestParam for its endpoint and returns the LiveData of an anonymous RemoteResource whose
 * createSource calls one main-API method. followService and getServiceInfo store their request in
 * a public field that createSource reads when it runs. Every other method captures a local
 * instead. Four methods also override getRequestParam2 to expose the caller's original param.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ServiceAccusationModel;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetListPostParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.ListFollowPostParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.ServiceAccusationParam;
import com.veldato.maiduidui.http.params.ServiceRowParam;
import com.veldato.maiduidui.http.params.SubjectCategoryModelParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.HotRankingParam;

import java.util.List;

public class ServiceRepository extends BaseRepository2 {
    /**
     * Replaced by every followService call. createSource reads it when it runs, not when
     * followService returns, so a source that runs after a newer call sends the newer request.
     */
    public RequestParam<FollowServiceParam> followServiceRequest;
    /**
     * Same rule as followServiceRequest: getServiceInfo overwrites it, and each source sends
     * whatever request is stored at the moment its createSource runs.
     */
    public RequestParam<GetServiceInfoParam> serviceInfoRequest;

    public LiveData<Resource<FollowServiceResultModel>> followService(FollowServiceParam param) {
        followServiceRequest = buildParam("api/service/followService.action", param);
        return new RemoteResource<FollowServiceResultModel>(
                ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<FollowServiceResultModel>>> httpResponse;
                // The field is read here rather than a captured local, so the request sent depends
                // on the last followService call made before this line executes.
                httpResponse = getMainApi().followService(followServiceRequest);
                return httpResponse;
            }

            // followService, getServiceInfo, getServiceNotices and getServiceTopics expose the raw
            // param this way. Each param type must therefore be a BaseParam.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    public LiveData<Resource<ServiceInfoModel>> getServiceInfo(GetServiceInfoParam param) {
        serviceInfoRequest = buildParam("api/service/getInfo.action", param);
        return new RemoteResource<ServiceInfoModel>(
                ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ServiceInfoModel>>> createSource() {
                // Reads serviceInfoRequest at run time, like followService, so the request sent is
                // the latest one stored.
                return getMainApi().getServiceInfo(serviceInfoRequest);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Hot content comes from the api/module path rather than api/service, and does not override
     * getRequestParam2.
     */
    public LiveData<Resource<List<DynamicContentModel>>> getHotContent(HotRankingParam param) {
        RequestParam request = buildParam("api/module/listMoreHotContent.action", param);
        return new RemoteResource<List<DynamicContentModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DynamicContentModel>>>> createSource() {
                return getMainApi().listMoreHotContent(request);
            }
        }.getResult();
    }

    /**
     * Followed posts come from the api/topic path. getServicePosts below returns the same List of
     * PostModel, but from api/service/listPost.action.
     */
    public LiveData<Resource<List<PostModel>>> getFollowPosts(ListFollowPostParam param) {
        RequestParam request = buildParam("api/topic/listFollowPost.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listFollowPost(request);
            }
        }.getResult();
    }

    /**
     * Notices and topics both take ServiceRowParam. Both also expose it through getRequestParam2,
     * unlike the post and hot-content calls.
     */
    public LiveData<Resource<List<ServiceListNoticeModel>>> getServiceNotices(ServiceRowParam param) {
        RequestParam request = buildParam("api/service/listNotice.action", param);
        return new RemoteResource<List<ServiceListNoticeModel>>(
                ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceListNoticeModel>>>> createSource() {
                return getMainApi().listServiceNotice(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    public LiveData<Resource<List<PostModel>>> getServicePosts(GetListPostParam param) {
        RequestParam request = buildParam("api/service/listPost.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listServicePost(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<SimpleTopicModel>>> getServiceTopics(ServiceRowParam param) {
        RequestParam request = buildParam("api/service/listTopic.action", param);
        return new RemoteResource<List<SimpleTopicModel>>(
                ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SimpleTopicModel>>>> createSource() {
                return getMainApi().listServiceTopic(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Random service info returns a list of ServiceNoModel, the same model type
     * ServiceCategoryRepository.getServices uses.
     */
    public LiveData<Resource<List<ServiceNoModel>>> getRandomServices(RowParam param) {
        RequestParam request = buildParam("api/service/getRandomServiceInfo.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return getMainApi().getRandomServiceInfo(request);
            }
        }.getResult();
    }

    /**
     * The accusation report is sent once per call, and its ServiceAccusationModel is passed
     * through unchanged. No getRequestParam2 override is supplied.
     */
    public LiveData<Resource<ServiceAccusationModel>> accuseService(ServiceAccusationParam param) {
        RequestParam request = buildParam("api/service/accusation.action", param);
        return new RemoteResource<ServiceAccusationModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ServiceAccusationModel>>> createSource() {
                return getMainApi().accuseService(request);
            }
        }.getResult();
    }

    /**
     * 获取更多主题
     */
    public LiveData<Resource<List<SubjectCategoryModel>>> getSubjects(SubjectCategoryModelParam param) {

        // A local request captured by createSource, so concurrent getSubjects calls do not
        // overwrite each other's request as the field-based methods above can.
        RequestParam request = buildParam("api/module/listMoreSubject.action", param);


        return new RemoteResource<List<SubjectCategoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SubjectCategoryModel>>>> createSource() {
                return getMainApi().listMoreSubject(request);
            }
        }.getResult();
    }
}
