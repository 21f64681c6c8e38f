/*
 * Requests more videos for the given PeopleMoreVideoParam from two information endpoints. Each
 * method signs the param with the inherited buildParam and wraps the main-API call in a
 * RemoteResource, returning its LiveData. The two methods are alike except for the action path and
 * the ApiService method.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.PeopleMoreVideoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.List;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

public class VideoRepository extends BaseRepository2 {
    @NonNull
    public LiveData<Resource<List<VideoContentModel>>> getMoreDramas(PeopleMoreVideoParam param) {
        // Signed with the current time and SIGN_RAW, and sent to listMoreDrama.action, which
        // expects a list of VideoContentModel.
        final RequestParam<PeopleMoreVideoParam> requestParam = buildParam(
                "api/service/information/listMoreDrama.action",
                param);
        return new RemoteResource<List<VideoContentModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> createSource() {
                return getMainApi().listMoreDramaVideos(requestParam);
            }

        }.getResult();
    }

    @NonNull
    public LiveData<Resource<List<VideoContentModel>>> getMoreVarieties(
            PeopleMoreVideoParam param) {
        // Same param and result types as getMoreDramas, but sent to listMoreVariety.action through
        // listMoreVarietyVideos.
        final RequestParam<PeopleMoreVideoParam> requestParam = buildParam(
                "api/service/information/listMoreVariety.action",
                param);
        return new RemoteResource<List<VideoContentModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> createSource() {
                return getMainApi().listMoreVarietyVideos(requestParam);
            }
        }.getResult();
    }
}
