/*
 * Requests recommendation data: more hot posts, recommended anchors, the recommendation feed and
 * its init call. Each method builds a RequestParam with buildParam for a fixed endpoint. It
 * returns the LiveData of an anonymous RemoteResource whose createSource calls the matching
 * main-API method. None of the four overrides getRequestParam2, and none stamps Td or activation
 * data onto its param as ModuleRepository does.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.RecommendDataParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import app.network.RemoteResource;
import app.network.ApiResult;
import app.network.Resource;

import java.util.List;

public class RecommendRepository extends BaseRepository2 {

    /*更多热门帖子*/
    public LiveData<Resource<List<PostModel>>> listMoreHotPosts(RowParam param) {
        // The RowParam is passed to buildParam unchanged; the main API's listMoreHotPost sends it.
        final RequestParam requestParam = buildParam("api/module/listMoreHotPost.action", param);
        return new RemoteResource<List<PostModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listMoreHotPost(requestParam);
            }
        }.getResult();
    }

    /*推荐主播*/
    public LiveData<Resource<RecommendAnchorWrapperModel>> getRecommendAnchors(NoneParam param) {
        // This path sits under userLiveApi rather than api, unlike the other three, yet the
        // request still goes through getMainApi.
        final RequestParam requestParam = buildParam("userLiveApi/liveEntrance/recommendAnchor", param);
        return new RemoteResource<RecommendAnchorWrapperModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> createSource() {
                return getMainApi().recommendAnchor(requestParam);
            }
        }.getResult();
    }

    /*推荐数据*/
    public LiveData<Resource<RecommendDataModel>> getRecommendData(RecommendDataParam param) {
        // The caller's RecommendDataParam is wrapped as is; the response comes back as a single
        // RecommendDataModel, not a list.
        final RequestParam requestParam = buildParam("api/recommend/recommend.action", param);
        return new RemoteResource<RecommendDataModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<RecommendDataModel>>> createSource() {
                return getMainApi().recommend(requestParam);
            }
        }.getResult();
    }

    /*初始化推荐数据*/
    public LiveData<Resource<NoneModel>> getInitData(NoneParam param) {
        // The response type is NoneModel, and the call goes through the main API's initRecommend.
        final RequestParam requestParam = buildParam("api/recommend/init.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().initRecommend(requestParam);
            }
        }.getResult();
    }
}
