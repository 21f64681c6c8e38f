package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.api.ApiResponse;
import app.api.BaseLiveRequest;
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
 * is called. Only getNobleRankInfo hands its param back through getBaseParam.
 */
public class NobleRepository extends BaseRepository2 {

    /**
     * 我的爵位等级信息
     */
    public LiveData<Resource<NobleRankModel>> getMyNobleRank(NoneParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/noble/myNobleRankInfo", param);
        return new BaseLiveRequest<NobleRankModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<NobleRankModel>>> createCall() {
                return getApi().getMyNobleRankInfo(requestParam);
            }
        }.load();
    }

    /**
     * 用户对应爵位专属权益及展示控制
     */
    public LiveData<Resource<NobleRightBasicInfo>> getNobleBasicInfo(NobleBasicInfoParam param){
        // This path sits under userLiveApi/live, not userLiveApi/noble.
        RequestParam requestParam = createRequestParam("userLiveApi/live/liveBasicInfo", param);
        return new BaseLiveRequest<NobleRightBasicInfo>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<NobleRightBasicInfo>>> createCall() {
                return getApi().getLiveBasicInfo(requestParam);
            }
        }.load();
    }

    /**
     * 查询指定用户爵位信息及排行信息
     */
    public LiveData<Resource<NobleRankModel>> getNobleRankInfo(NobleRankInfoParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/noble/nobleRankInfo", param);
        return new BaseLiveRequest<NobleRankModel>() {
            // Exposes the queried user's param to BaseLiveRequest; getMyNobleRank takes NoneParam
            // and has no override.
            @Override
            public BaseParam getBaseParam() {
                return param;
            }

            @Override
            public LiveData<ApiResponse<ResponseModel<NobleRankModel>>> createCall() {
                return getApi().getNobleRankInfo(requestParam);
            }
        }.load();
    }
}
