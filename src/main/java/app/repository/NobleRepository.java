/*
 * Exposes noble rank and VIP basic-info endpoints as LiveData streams. Each method builds a
 * RequestParam from an endpoint path and its param with buildParam. It then returns getResult() of
 * an anonymous RemoteResource whose createSource calls the matching getMainApi() method.
 * getNobleRankInfo also overrides getRequestParam2 to pass its NobleRankInfoParam to
 * RemoteResource.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.NobleRankModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.NobleBasicInfoParam;
import com.veldato.maiduidui.http.params.NobleRankInfoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

public class NobleRepository extends BaseRepository2 {

    //获取自己的贵族段位信息
    public LiveData<Resource<NobleRankModel>> getMyNobleRank(NoneParam param) {
        // NoneParam means the caller supplies no fields; the rank returned belongs to the current
        // account, as the path indicates.
        RequestParam request = buildParam("userLiveApi/noble/myNobleRankInfo", param);
        return new RemoteResource<NobleRankModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NobleRankModel>>> createSource() {
                return getMainApi().getMyNobleRankInfo(request);
            }
        }.getResult();
    }

    //获取vip权益基础信息
    public LiveData<Resource<NobleRightBasicInfo>> getLiveBasicInfo(NobleBasicInfoParam param) {
        // The path sits under the live endpoints, not the noble ones, though the result decodes
        // into NobleRightBasicInfo.
        RequestParam request = buildParam("userLiveApi/live/liveBasicInfo", param);
        return new RemoteResource<NobleRightBasicInfo>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NobleRightBasicInfo>>> createSource() {
                return getMainApi().getLiveBasicInfo(request);
            }
        }.getResult();
    }

    //获取贵族段位信息
    public LiveData<Resource<NobleRankModel>> getNobleRankInfo(NobleRankInfoParam param) {
        // This uses the same NobleRankModel as getMyNobleRank, but from a different path and with
        // a NobleRankInfoParam.
        RequestParam requestParam = buildParam("userLiveApi/noble/nobleRankInfo", param);
        return new RemoteResource<NobleRankModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<NobleRankModel>>> createSource() {
                return getMainApi().getNobleRankInfo(requestParam);
            }
        }.getResult();
    }


}
