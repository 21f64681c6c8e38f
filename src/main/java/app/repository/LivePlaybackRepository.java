/*
 * Exposes four calls for live playback and video sharing, all built the same way. buildParam pairs
 * an endpoint path with the caller's param, and an anonymous RemoteResource's createSource sends
 * that request through the main API. getResult then gives the caller a LiveData of Resource. Each
 * request is held in a local that createSource captures, so every source sends the request from
 * its own call. Only deletePlayback also overrides getRequestParam2, handing RemoteResource the
 * raw param rather than the wrapped request.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.http.params.DeleteLivePlaybackParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import java.util.List;

public class LivePlaybackRepository extends BaseRepository2 {
    public LiveData<Resource<NoneModel>> deletePlayback(DeleteLivePlaybackParam param) {
        RequestParam request = buildParam("userLiveApi/playback/del", param);
        return new RemoteResource<NoneModel>() {
            // getRequestParam2 returns RemoteParam here, so DeleteLivePlaybackParam must be a
            // RemoteParam for this override to compile.
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().deleteLivePlayback(request);
            }
        }.getResult();
    }

    /**
     * getPlayback and getPlaybackList take the same LivePlaybackParam type but call different
     * endpoints. One yields a single LivePlayBackModel and the other a list.
     */
    public LiveData<Resource<LivePlayBackModel>> getPlayback(LivePlaybackParam param) {
        RequestParam request = buildParam("userLiveApi/playback/get", param);
        return new RemoteResource<LivePlayBackModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LivePlayBackModel>>> createSource() {
                return getMainApi().getLivePlayback(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<LivePlayBackModel>>> getPlaybackList(LivePlaybackParam param) {
        RequestParam request = buildParam("userLiveApi/playback/playbackList", param);
        return new RemoteResource<List<LivePlayBackModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> createSource() {
                return getMainApi().getLivePlaybackList(request);
            }
        }.getResult();
    }

    /**
     * shareVod posts to an api/vod path rather than the userLiveApi prefix the playback calls use.
     */
    public LiveData<Resource<ShareVodResultModel>> shareVod(ShareVodParam param) {
        RequestParam request = buildParam("api/vod/shareVod.action", param);
        return new RemoteResource<ShareVodResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ShareVodResultModel>>> createSource() {
                return getMainApi().shareVod(request);
            }
        }.getResult();
    }
}
