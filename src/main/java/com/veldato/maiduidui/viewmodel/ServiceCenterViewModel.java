/*
 * Holds one request LiveData per service-center query and derives each result LiveData from it
 * with Transformations.switchMap, so a screen starts a query by calling a setter and observes the
 * matching results getter. Each switchMap maps a null request to AbsentLiveData.create() and any
 * other request to a ServiceRepository call. A new request value replaces the source of the
 * previous one, so observers only receive the resource for the latest request. The repository is
 * created once in the constructor and shared by every mapping.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.ServiceAccusationModel;
import com.veldato.maiduidui.http.model.ServiceListNoticeModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.SimpleTopicModel;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetListPostParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.ListFollowPostParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.ServiceAccusationParam;
import com.veldato.maiduidui.http.params.ServiceRowParam;
import com.veldato.maiduidui.http.params.ServiceUuidParam;
import com.veldato.maiduidui.http.params.SubjectCategoryModelParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.HotRankingParam;

import java.util.List;

import app.repository.ServiceRepository;

import app.network.Resource;

public class ServiceCenterViewModel extends ViewModel {


    /**
     * Request sources; each keeps the last value passed to its setter, so a result LiveData that
     * is observed later still starts from that stored request.
     */
    private final MutableLiveData<GetServiceInfoParam> infoParam = new MutableLiveData<>();
    private final MutableLiveData<FollowServiceParam> followParam = new MutableLiveData<>();//关注或取消关注服务
    private final MutableLiveData<ServiceUuidParam> getServiceDataParam = new MutableLiveData<>();//获取服务相关详情
    private final MutableLiveData<ServiceRowParam> listNoticeParam = new MutableLiveData<>();//查询服务的公告列表
    private final MutableLiveData<ServiceRowParam> listTopicParam = new MutableLiveData<>();//查询服务的频道列表
    private final MutableLiveData<GetListPostParam> listPostParam = new MutableLiveData<>();//查询服务的帖子列表
    private final MutableLiveData<ListFollowPostParam> listFollowPostParam = new MutableLiveData<>();//收藏列表
    private final MutableLiveData<RowParam> postServiceListRecommendParam = new MutableLiveData<>();//发布帖子推荐服务号接口查询
    private final MutableLiveData<HotRankingParam> hotRankingParam = new MutableLiveData<>();//获取热度排行
    private final MutableLiveData<SubjectCategoryModelParam> subjectCategoryModelParam = new MutableLiveData<>();//根据服务查询课程分类路径
    private final MutableLiveData<ServiceAccusationParam> serviceAccusationParam = new MutableLiveData<>();//课程或服务举报接口
    /**
     * Created once in the constructor; every switchMap lambda below calls into this single
     * instance.
     */
    private ServiceRepository serviceInfoRepository;
    /**
     * These result streams are built in the constructor, so each getter hands out the same
     * LiveData object for the lifetime of the view model.
     */
    private final LiveData<Resource<ServiceInfoModel>> infoResults;//服务详情
    private final LiveData<Resource<FollowServiceResultModel>> followResults;
    private final LiveData<Resource<List<ServiceListNoticeModel>>> listNoticeResults;//查询服务的公告列表
    private final LiveData<Resource<List<SimpleTopicModel>>> listTopicResult;
    private final LiveData<Resource<List<PostModel>>> listPostResults;
    private final LiveData<Resource<List<PostModel>>> listFollowPostResults;//收藏列表
    private final LiveData<Resource<List<DynamicContentModel>>> hotRankingModelResults;//获取热度排行
    private final LiveData<Resource<List<SubjectCategoryModel>>> subjectCategoryModelResults;

//    获取服务相关数据
    public void getServiceData(ServiceUuidParam param){
        this.getServiceDataParam.setValue(param);
    }

    /**
     * Wires each request source to its repository call. switchMap only observes the source once
     * the returned LiveData has an active observer, so the constructor itself sends no request.
     */
    public ServiceCenterViewModel() {
        serviceInfoRepository = new ServiceRepository();
        infoResults = Transformations.switchMap(infoParam, param -> {
            // A null request, for example setServiceInfo(null), yields AbsentLiveData.create()
            // instead of calling the repository; the other mappings below follow the same rule.
            if (param == null) {
                return AbsentLiveData.create();
            }
            // When infoParam changes, switchMap stops forwarding the LiveData returned for the
            // previous request and forwards this one, so a late response to an older request is
            // not delivered.
            return serviceInfoRepository.getServiceInfo(param);
        });
        followResults = Transformations.switchMap(followParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.followService(param);
        });
        listNoticeResults = Transformations.switchMap(listNoticeParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getServiceNotices(param);
        });
        listTopicResult = Transformations.switchMap(listTopicParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getServiceTopics(param);
        });
        listPostResults = Transformations.switchMap(listPostParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getServicePosts(param);
        });
        listFollowPostResults = Transformations.switchMap(listFollowPostParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getFollowPosts(param);
        });
        hotRankingModelResults = Transformations.switchMap(hotRankingParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getHotContent(param);
        });
        subjectCategoryModelResults = Transformations.switchMap(subjectCategoryModelParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getSubjects(param);
        });
    }


    /**
     * Screens observe this getter to receive the ServiceInfoModel resource loaded after
     * setServiceInfo.
     */
    @VisibleForTesting
    public LiveData<Resource<ServiceInfoModel>> getDetialResults() {
        return infoResults;
    }

    @VisibleForTesting
    public LiveData<Resource<FollowServiceResultModel>> getFollowResults() {
        return followResults;
    }

    @VisibleForTesting
    public LiveData<Resource<List<ServiceListNoticeModel>>> getListNoticeResults() {
        return listNoticeResults;
    }


    /**
     * setValue must run on the main thread; the notice list for this request arrives through
     * getListNoticeResults.
     */
    public void setListNoticeParam(ServiceRowParam listNoticeParam) {
        this.listNoticeParam.setValue(listNoticeParam);
    }

    public void setListTopicParam(ServiceRowParam listTopicParam) {
        this.listTopicParam.setValue(listTopicParam);
    }

    public void setPostServiceListRecommendParam(RowParam postServiceListRecommendParam) {
        this.postServiceListRecommendParam.setValue(postServiceListRecommendParam);
    }

    public void setHotRankingParam(HotRankingParam hotRankingParam) {
        this.hotRankingParam.setValue(hotRankingParam);
    }

    public void setSubjectCategoryModelParam(SubjectCategoryModelParam subjectCategoryModelParam) {
        this.subjectCategoryModelParam.setValue(subjectCategoryModelParam);
    }
    //课程或服务举报接口
    public void serviceAccusation(ServiceAccusationParam param){
        this.serviceAccusationParam.setValue(param);
    }

    public void setListFollowPostParam(ListFollowPostParam param){
        this.listFollowPostParam.setValue(param);
    }


    /**
     * Each call posts a new follow or unfollow request, and its outcome is read from
     * getFollowResults.
     */
    public void setFollowParam(FollowServiceParam followParam) {
        this.followParam.setValue(followParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<SimpleTopicModel>>> getListTopicResult() {
        return listTopicResult;
    }



    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> getListPostResults() {
        return listPostResults;
    }


    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> getListFollowPostResults() {
        return listFollowPostResults;
    }

    @VisibleForTesting
    public LiveData<Resource<List<DynamicContentModel>>> getHotRankingModelResults() {
        return hotRankingModelResults;
    }

    @VisibleForTesting
    public LiveData<Resource<List<SubjectCategoryModel>>> getSubjectCategoryModelResults() {
        return subjectCategoryModelResults;
    }

    /**
     * Builds a new switchMap on every call, so callers should observe one returned instance; two
     * instances observed at once would each call getRandomServices for the same request.
     */
    public LiveData<Resource<List<ServiceNoModel>>> getPostServiceRecommendResults() {
        return Transformations.switchMap(postServiceListRecommendParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.getRandomServices(param);
        });
    }

    /**
     * 获取服务信息
     * @param param 服务id
     */
    public void setServiceInfo(GetServiceInfoParam param) {
        // Triggers the service-info fetch that is observed through getDetialResults.
        infoParam.setValue(param);
    }

//    课程或服务举报
    public LiveData<Resource<ServiceAccusationModel>> serviceAccusationResults(){
       // Like getPostServiceRecommendResults, this returns a new LiveData on each call;
       // accuseService runs once that LiveData has an active observer and serviceAccusation has
       // set a non-null request.
       return Transformations.switchMap(serviceAccusationParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return serviceInfoRepository.accuseService(param);
        });
    }
}
