/*
 * Wraps two topic endpoints as LiveData streams. Each method builds a RequestParam with buildParam
 * from a fixed path and its param, then returns getResult() of an anonymous RemoteResource whose
 * createSource calls the matching getMainApi() method. Neither overrides getRequestParam2, and the
 * class holds no state of its own.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.ListMoreTopicParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;

import java.util.List;

public class TopicRepository extends BaseRepository2 {

    /**
     * Returns TopicInfoModel elements, the same type MemberRepository2.listFollowedTopics returns.
     */
    public LiveData<Resource<List<TopicInfoModel>>> listMoreTopics(final ListMoreTopicParam param) {
        final RequestParam request = buildParam("api/module/listMoreTopic.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().listMoreTopics(request);
            }
        }.getResult();
    }

    /**
     * Keyed only by a UuidParam; the result comes back as a FollowTopicModel.
     */
    public LiveData<Resource<FollowTopicModel>> followTopic(final UuidParam param) {
        final RequestParam request = buildParam("api/topic/follow/followTopic.action", param);
        return new RemoteResource<FollowTopicModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<FollowTopicModel>>> createSource() {
                return getMainApi().followTopic(request);
            }
        }.getResult();
    }

}
