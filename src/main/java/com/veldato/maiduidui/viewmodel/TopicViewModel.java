/*
 * Runs two topic requests as LiveData pairs: following a topic by uuid and loading more topics. A
 * trigger method stores the param in its MutableLiveData, and the matching result method
 * switchMaps it to a TopicRepository call. The call runs only while the returned LiveData is
 * observed, and a param set earlier is applied once observation starts. Each call to a result
 * method builds a new chain over the same trigger.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.TopicRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.params.ListMoreTopicParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;

import java.util.List;

public class TopicViewModel extends ViewModel {

    private final MutableLiveData<ListMoreTopicParam> listMoreTopicLiveData = new MutableLiveData<>();
    private final MutableLiveData<UuidParam> followTopicParam = new MutableLiveData<>();

    /**
     * Reached through the static getTopicRepository, which reads the field at each call.
     */
    private TopicRepository repository = new TopicRepository();

    public static TopicRepository getTopicRepository(TopicViewModel topicViewModel) {
        return topicViewModel.repository;
    }

    /**
     * 关注话题
     */
    public void followTopicParam(UuidParam param) {
        // setValue must run on the main thread; a new param replaces the previous one.
        followTopicParam.setValue(param);
    }

    /**
     * 关注话题结果
     */
    @VisibleForTesting
    public LiveData<Resource<FollowTopicModel>> followTopicResult() {
        return Transformations.switchMap(followTopicParam, new Function<UuidParam, LiveData<Resource<FollowTopicModel>>>() {
            @Override
            public LiveData<Resource<FollowTopicModel>> apply(UuidParam input) {
                // Guards the repository against a null param; observers get the absent LiveData
                // instead.
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // switchMap drops an earlier follow request's source once a new param arrives, so
                // only the latest result is delivered.
                return getTopicRepository(TopicViewModel.this).followTopic(input);
            }
        });
    }

    /**
     * 获取更多话题数据
     */
    public void listMoreTopic(ListMoreTopicParam param) {
        // Posting a new page param while an earlier load is still running discards the earlier
        // result.
        listMoreTopicLiveData.setValue(param);
    }

    /**
     * 获取更多话题结果
     */
    @VisibleForTesting
    public LiveData<Resource<List<TopicInfoModel>>> listMoreTopicResults() {
        return Transformations.switchMap(listMoreTopicLiveData, new Function<ListMoreTopicParam, LiveData<Resource<List<TopicInfoModel>>>>() {
            @Override
            public LiveData<Resource<List<TopicInfoModel>>> apply(ListMoreTopicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                // Only the list for the latest param reaches observers.
                return getTopicRepository(TopicViewModel.this).listMoreTopics(input);
            }
        });
    }
}
