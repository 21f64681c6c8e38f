/*
 * Exposes three noble-related endpoints of the live service as LiveData. Each method builds its
 * RequestParam from a fixed path and the caller's param, then returns getResult of an anonymous
 * RemoteResource that makes one getMainApi call. Two of the methods return NobleRankModel.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
import app.network.Resource;

import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.NobleBasicInfoParam;
import com.veldato.maiduidui.http.params.NobleRankInfoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

/**
 * Noble rank and rights requests. Each path and param is fixed into a RequestParam when the method
 * is called. Only getNobleRankInfo hands its param back through getRequestParam2.
 */
public class NobleRepository extends BaseRepository2 {

    /**
     * 我的爵位等级信息
     */
    public LiveData<Resource<NobleRankModel>> getMyNobleRank(NoneParam param) {
        // The caller's own rank needs no identifying fields, so a NoneParam is passed and
        // buildParam supplies the rest.
        RequestParam requestParam = buildParam("userLiveApi/noble/myNobleRankInfo", param);
        return new RemoteResource<NobleRankModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NobleRankModel>>> createSource() {
                return getMainApi().getMyNobleRankInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 用户对应爵位专属权益及展示控制
     */
    public LiveData<Resource<NobleRightBasicInfo>> getNobleBasicInfo(NobleBasicInfoParam param){
        // This path sits under userLiveApi/live rather than userLiveApi/noble, and the API method
        // is getLiveBasicInfo.
        RequestParam requestParam = buildParam("userLiveApi/live/liveBasicInfo", param);
        return new RemoteResource<NobleRightBasicInfo>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NobleRightBasicInfo>>> createSource() {
                return getMainApi().getLiveBasicInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 查询指定用户爵位信息及排行信息
     */
    public LiveData<Resource<NobleRankModel>> getNobleRankInfo(NobleRankInfoParam param) {
        // Shares the NobleRankModel result type with getMyNobleRank, but targets a given user
        // through NobleRankInfoParam.
        RequestParam requestParam = buildParam("userLiveApi/noble/nobleRankInfo", param);
        return new RemoteResource<NobleRankModel>() {
            // Exposes the queried user's param to RemoteResource; getMyNobleRank takes NoneParam
            // and has no override.
            @Override
            public BaseParam getRequestParam2() {
                // Returns the caller's NobleRankInfoParam reference, not the built requestParam.
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<NobleRankModel>>> createSource() {
                // The request still sends requestParam; getRequestParam2 does not change what goes
                // to the server.
                return getMainApi().getNobleRankInfo(requestParam);
            }
        }.getResult();
    }
}
