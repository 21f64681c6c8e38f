/*
 * Drives the follow screens: followed service accounts and topics, recommended services and
 * topics, following a service or topic, and the followed live anchors. Each request has its own
 * MutableLiveData trigger, set by an action method and read by a result method. The result method
 * wraps the trigger in Transformations.switchMap to call FollowRepository, so the trigger's latest
 * value decides which request the result reflects. The streams share only the repository and none
 * depends on another, so they can be called in any order.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.FollowRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetFollowListParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

public class MyFollowViewModel extends ViewModel {
    /**
     * Created in the constructor and also handed out through getRepository, so outside callers use
     * the same instance that the streams query.
     */
    private FollowRepository repository;

    /**
     * Kept separate from getTopicFollowListLiveData although both hold GetFollowListParam, so a
     * services request never starts a topics request.
     */
    private final MutableLiveData<GetFollowListParam> getServiceNoFollowListLiveData = new MutableLiveData<>();
    private final MutableLiveData<RowParam> serviceListRecommendParam = new MutableLiveData<>();

    private final MutableLiveData<FollowServiceParam> followParam = new MutableLiveData<>();

    private final MutableLiveData<GetFollowListParam> getTopicFollowListLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetListEmptyParam> mGetRecommendTopicListParam = new MutableLiveData<>();
    private final MutableLiveData<UuidParam> followTopicParam = new MutableLiveData<>();
    /**
     * Holds only a NoneParam marker; its value carries no data and only serves to fire the anchor
     * request.
     */
    private final MutableLiveData<NoneParam> followLiveAnchor = new MutableLiveData<NoneParam>();

    public MyFollowViewModel() {
        this.repository = new FollowRepository();
    }

    public FollowRepository getRepository() {
        return repository;
    }

    /**
     * setValue needs the main thread and notifies even for an identical parameter, so calling
     * again with the same object reloads the list.
     */
    public void getServiceNoFollowList(GetFollowListParam getFollowListParam) {
        this.getServiceNoFollowListLiveData.setValue(getFollowListParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<ServiceNoModel>>> getServiceNoFollowListResults() {
        // Each call returns a new switchMap chain, and the repository call runs only while the
        // returned LiveData has an active observer. Setting the parameter before observing still
        // works, because the trigger keeps its last value and delivers it once observation starts.
        return Transformations.switchMap(getServiceNoFollowListLiveData, new Function<GetFollowListParam, LiveData<Resource<List<ServiceNoModel>>>>() {
            @Override
            public LiveData<Resource<List<ServiceNoModel>>> apply(GetFollowListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.myFollowServices(input);
            }
        });
    }

    public void setServiceListRecommendParam(RowParam serviceListRecommendParam) {
        this.serviceListRecommendParam.setValue(serviceListRecommendParam);
    }

    /**
     * apply runs only after a value has been set. The null branch is reached only when a caller
     * explicitly sets null; that yields AbsentLiveData and drops the previous request's stream.
     */
    public LiveData<Resource<List<ServiceNoModel>>> getServiceRecommendResults() {
        return Transformations.switchMap(serviceListRecommendParam, new Function<RowParam, LiveData<Resource<List<ServiceNoModel>>>>() {
            @Override
            public LiveData<Resource<List<ServiceNoModel>>> apply(RowParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.listRecommendServices(input);
            }
        });
    }

    public void followServiceNo(FollowServiceParam params) {
        this.followParam.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<FollowServiceResultModel>> followServiceNoResults() {
        // Follow actions use the same trigger pattern, so a second followServiceNo call before the
        // first finishes makes this stream switch to the new request and stop relaying the earlier
        // one.
        return Transformations.switchMap(followParam, new Function<FollowServiceParam, LiveData<Resource<FollowServiceResultModel>>>() {
            @Override
            public LiveData<Resource<FollowServiceResultModel>> apply(FollowServiceParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.followService(input);
            }
        });
    }

    public void getTopicFollowList(GetFollowListParam params) {
        this.getTopicFollowListLiveData.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<List<TopicInfoModel>>> getTopicFollowListResults() {
        return Transformations.switchMap(getTopicFollowListLiveData, new Function<GetFollowListParam, LiveData<Resource<List<TopicInfoModel>>>>() {
            @Override
            public LiveData<Resource<List<TopicInfoModel>>> apply(GetFollowListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.myFollowTopics(input);
            }
        });
    }

    public void getRecommendTopicList(GetListEmptyParam param) {
        this.mGetRecommendTopicListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<TopicInfoModel>>> getRecommendTopicListResult() {
        return Transformations.switchMap(mGetRecommendTopicListParam, new Function<GetListEmptyParam, LiveData<Resource<List<TopicInfoModel>>>>() {
            @Override
            public LiveData<Resource<List<TopicInfoModel>>> apply(GetListEmptyParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.listRecommendTopics(input);
            }
        });
    }

    public void followTopicParam(UuidParam params) {
        this.followTopicParam.setValue(params);
    }

    @VisibleForTesting
    public LiveData<Resource<FollowTopicModel>> followTopicResult() {
        // Same switching behaviour as followServiceNoResults: only the latest topic follow request
        // is relayed.
        return Transformations.switchMap(followTopicParam, new Function<UuidParam, LiveData<Resource<FollowTopicModel>>>() {
            @Override
            public LiveData<Resource<FollowTopicModel>> apply(UuidParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.followTopic(input);
            }
        });
    }

    public void getFollowLiveAnchor() {
        // Sets a fresh NoneParam each time, so every call is a new value and refetches the
        // anchors.
        this.followLiveAnchor.setValue(new NoneParam());
    }

    @VisibleForTesting
    public LiveData<Resource<List<FollowLiveAnchorModel>>> followLiveAnchorObserver() {
        return Transformations.switchMap(followLiveAnchor, new Function<NoneParam, LiveData<Resource<List<FollowLiveAnchorModel>>>>() {
            @Override
            public LiveData<Resource<List<FollowLiveAnchorModel>>> apply(NoneParam param) {
                // Only reachable if null is set on followLiveAnchor directly, since
                // getFollowLiveAnchor always sets a new object.
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.fetchFollowLiveAnchors(param);
            }
        });
    }

}
