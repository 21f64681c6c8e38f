/*
 * Sends like and unlike requests for posts and for videos, each wrapped as a LiveData of Resource.
 * Both methods follow the same steps: buildParam pairs a fixed endpoint path with the caller's
 * param, and an anonymous RemoteResource sends the built request through the main API in
 * createSource. Each resource also returns the untouched caller param from getRequestParam2.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.RequestParam;

/**
 * 点赞相关
 */
public class LikeRepository extends BaseRepository2 {

    /**
     * 点赞或取消点赞帖子
     *
     * @param param 参数
     */
    public LiveData<Resource<LikeModel>> likePost(LikeParam param) {
        // Not declared final, but it is never reassigned, so the anonymous class below can still
        // capture it as effectively final.
        RequestParam requestParam = buildParam("api/post/like.action", param);
        return new RemoteResource<LikeModel>() {

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeModel>>> createSource() {
                return getMainApi().likePost(requestParam);
            }

        }.getResult();

    }

    /**
     * 视频点赞/取消点赞
     * @param param 请求参数
     */
    public LiveData<Resource<LikeVodResultModel>> likeVod(LikeVodParam param) {
        // Video likes use their own path, param type and result model, separate from the post like
        // above; the resource shape is otherwise identical.
        final RequestParam requestParam = buildParam("api/vod/likeVod.action", param);
        return new RemoteResource<LikeVodResultModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeVodResultModel>>> createSource() {
                return getMainApi().likeVod(requestParam);
            }
        }.getResult();
    }
}
