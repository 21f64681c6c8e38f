/*
 * Fetches episode lists, episode details and drama info in blocking, LiveData and callback forms.
 * The blocking methods call execute() on a Retrofit Call and return its body, or null on the
 * exceptions they catch. The LiveData methods wrap the call in an anonymous RemoteResource.
 * Episode details pick their route when called. If AppInfoModel's asymmetric encryption switch is
 * non-zero and the HTTPS blacklist flag is false, they use the V2 endpoint through getExtraApi.
 * Otherwise they use the original endpoint through getMainApi.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.GetSimpleSactionModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetSimpleSactionParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.AppInfoModel;

import retrofit2.Callback;
import app.network.RemoteResource;
import app.network.ApiResult;
import app.network.Resource;

import java.io.IOException;
import java.util.List;

/**
 * 剧版本选集相关接口
 */
public class VodEpisodeRepository extends BaseRepository2 {

    /**
     * 获取选集详情
     */
    public ResponseModel<VideoEpisode> getEpisodeInfo(GetEpisodeInfoParam param) {
        // Catches any Exception, not just IOException, so a failure while reading the flags or
        // building the request also yields null.
        try {
            // 非对称加密开关和黑名单 一并加入判断
            if (AppInfoModel.getAsymmetricEncryptionSwitch() != 0 && !AppInfoModel.isHttpsBlackList()) {
                RequestParam<GetEpisodeInfoParam> requestParam = buildParam("api/vod/getSactionV2.action", param);
                // execute() blocks the calling thread until the response arrives. body() is null
                // when the response is not successful.
                return getExtraApi().getEpisodeInfoCall(requestParam).execute().body();
            } else {
                RequestParam<GetEpisodeInfoParam> requestParam = buildParam("api/vod/getSaction.action", param);
                return getMainApi().getSaction(requestParam).execute().body();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * LiveData form of getEpisodeInfo. It makes the same V2-or-original choice, builds the request
     * for it, and lets createSource call getExtraApi().getEpisodeInfo or
     * getMainApi().getSactionLive to match.
     */
    public LiveData<Resource<VideoEpisode>> getEpisodeInfoLive(GetEpisodeInfoParam param) {
        // The switch is read once and captured, so the path chosen below and the client chosen in
        // createSource see the same switch value. The blacklist flag is captured together with it.
        final int switchValue = AppInfoModel.getAsymmetricEncryptionSwitch();
        final boolean useV2 = switchValue != 0 && !AppInfoModel.isHttpsBlackList();

        // Final and assigned on both branches so the anonymous class can capture it.
        final RequestParam requestParam;
        if (useV2) {
            requestParam = buildParam("api/vod/getSactionV2.action", param);
        } else {
            requestParam = buildParam("api/vod/getSaction.action", param);
        }

        return new RemoteResource<VideoEpisode>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoEpisode>>> createSource() {
                // 非对称加密开关和黑名单 一并加入判断
                if (useV2) {
                    return getExtraApi().getEpisodeInfo(requestParam);
                } else {
                    return getMainApi().getSactionLive(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Callback form with the same route decision as getEpisodeInfo. The flags are read when this
     * method runs. enqueue() returns at once, and the callback later gets the response or the
     * failure.
     */
    public void enqueueEpisodeInfo(GetEpisodeInfoParam param, Callback callback) {
        if (AppInfoModel.getAsymmetricEncryptionSwitch() != 0 && !AppInfoModel.isHttpsBlackList()) {
            RequestParam requestParam = buildParam("api/vod/getSactionV2.action", param);
            getExtraApi().getEpisodeInfoCall(requestParam).enqueue(callback);
        } else {
            RequestParam requestParam = buildParam("api/vod/getSaction.action", param);
            getMainApi().getSaction(requestParam).enqueue(callback);
        }
    }

    /*简版的选集数据*/
    public ResponseModel<GetSimpleSactionModel> getSimpleSaction(GetSimpleSactionParam param) {
        // Built outside the try, so only an IOException from execute() becomes null; other
        // exceptions propagate to the caller.
        RequestParam<GetSimpleSactionParam> requestParam = buildParam("api/vod/getSimpleSaction", param);
        try {
            return getMainApi().getSimpleSaction(requestParam).execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    /*获取选集列表*/
    public LiveData<Resource<List<VideoEpisode>>> listVodEpisodes(GetVodEpisodeListParam param) {
        // listVodEpisodes, getVodEpisodeList and listVodEpisodePages all use the listVodSactions
        // endpoint. They differ only in param type and main-API method.
        final RequestParam requestParam = buildParam("api/vod/listVodSactions.action", param);
        return new RemoteResource<List<VideoEpisode>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> createSource() {
                return getMainApi().listVodSactions(requestParam);
            }
        }.getResult();
    }

    /** Blocking counterpart of listVodEpisodes; null on I/O failure or when the response has no body. */
    public ResponseModel<List<VideoEpisode>> getVodEpisodeList(GetVodEpisodeListParam param) {
        final RequestParam<GetVodEpisodeListParam> requestParam = buildParam("api/vod/listVodSactions.action", param);
        try {
            return getMainApi().getVodEpisodeListAsync(requestParam).execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    /*分页获取选集列表*/
    public LiveData<Resource<List<VideoEpisode>>> listVodEpisodePages(GetVodEpisodePageListParam param) {
        final RequestParam requestParam = buildParam("api/vod/listVodSactions.action", param);
        return new RemoteResource<List<VideoEpisode>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoEpisode>>>> createSource() {
                // Paged variant: GetVodEpisodePageListParam goes to listVodSactionPage on the same
                // path as the unpaged list.
                return getMainApi().listVodSactionPage(requestParam);
            }
        }.getResult();
    }

    /*获取剧详情*/
    public LiveData<Resource<VideoContentModel>> getVodInfoLive(GetVodInfoParam param) {
        // getVodInfoLive and getVodInfo share the getInfo endpoint; this one returns LiveData
        // through RemoteResource.
        final RequestParam requestParam = buildParam("api/vod/getInfo.action", param);
        return new RemoteResource<VideoContentModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoContentModel>>> createSource() {
                return getMainApi().getVodInfoLive(requestParam);
            }
        }.getResult();
    }

    /**
     * Blocking form of getVodInfoLive. It returns null on IOException or when the response is
     * unsuccessful and has no body.
     */
    public ResponseModel<VideoContentModel> getVodInfo(GetVodInfoParam param) {
        final RequestParam<GetVodInfoParam> requestParam = buildParam("api/vod/getInfo.action", param);
        try {
            return getMainApi().getVodInfoAsync(requestParam).execute().body();
        } catch (IOException e) {
            return null;
        }
    }
}
