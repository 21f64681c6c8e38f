package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.api.ApiResponse;
import app.api.BaseLiveRequest;
import app.network.Resource;

import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;
import com.veldato.maiduidui.http.model.AnchorModel;
import com.veldato.maiduidui.http.model.CertifyInfoModel;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.LivePKHistoryModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.http.params.LivePKHistoryParam;
import com.veldato.maiduidui.http.params.LivePKRankingParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

/**
 * Anchor centre and PK requests under userLiveApi. Each method fixes its path and param into one
 * RequestParam, which createCall reuses. Only getPkInfo passes its param back through
 * getBaseParam.
 */
public class AnchorRepository extends BaseRepository2 {

    /**
     * 获取主播入口列表
     */
    public LiveData<Resource<List<AnchorCenterEntryModel>>> getAnchorEntries(NoneParam param) {
        // Takes NoneParam; the entry list depends on no caller-supplied fields.
        RequestParam requestParam = createRequestParam("userLiveApi/entry/entrylist", param);
        return new BaseLiveRequest<List<AnchorCenterEntryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<List<AnchorCenterEntryModel>>>> createCall() {
                return getApi().getEntryList(requestParam);
            }
        }.load();
    }

    /**
     * 主播中心-我的收益
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getAnchorEarnings(GetAnchorParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/hostCenter/myEarnings", param);
        return new BaseLiveRequest<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<LiveGiftIncomeModel>>> createCall() {
                return getApi().getMyEarnings(requestParam);
            }
        }.load();
    }

    /**
     * 主播中心-基础信息
     */
    public LiveData<Resource<AnchorModel>> getAnchorInfo(GetAnchorParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/hostCenter/info", param);
        return new BaseLiveRequest<AnchorModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<AnchorModel>>> createCall() {
                return getApi().getHostCenterInfo(requestParam);
            }
        }.load();
    }

    /**
     * 主播中心-认证信息
     */
    public LiveData<Resource<CertifyInfoModel>> getCertifyInfo(GetAnchorParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/hostCenter/certifyInfo", param);
        return new BaseLiveRequest<CertifyInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<CertifyInfoModel>>> createCall() {
                return getApi().getCertifyInfo(requestParam);
            }
        }.load();
    }

    /**
     * 主播中心-pk战绩
     */
    public LiveData<Resource<List<LivePKHistoryModel>>> getPkHistory(LivePKHistoryParam param) {
        // Returns a list of PK records, while getPkInfo returns a single LivePKHistoryModel.
        RequestParam requestParam = createRequestParam("userLiveApi/livepk/pkhistory", param);
        return new BaseLiveRequest<List<LivePKHistoryModel>>() {
            @Override
            public LiveData<ApiResponse<ResponseModel<List<LivePKHistoryModel>>>> createCall() {
                return getApi().getPkHistory(requestParam);
            }
        }.load();
    }

    /**
     * pk排行榜
     */
    public LiveData<Resource<LivePKHistoryModel>> getPkInfo(LivePKRankingParam param) {
        // The ranking path also uses LivePKHistoryModel as its result type.
        RequestParam requestParam = createRequestParam("userLiveApi/livepk/getPKinfo", param);
        return new BaseLiveRequest<LivePKHistoryModel>() {
            // Exposes the ranking param to BaseLiveRequest; the other anchor requests do not
            // override this.
            @Override
            public BaseParam getBaseParam() {
                return param;
            }

            @Override
            public LiveData<ApiResponse<ResponseModel<LivePKHistoryModel>>> createCall() {
                return getApi().getPkInfo(requestParam);
            }
        }.load();
    }

    /**
     * 主播中心-累计礼物榜
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getTotalGiftRecords(GetAnchorParam param) {
        // Shares LiveGiftIncomeModel with getAnchorEarnings, but reads the cumulative gift list
        // path.
        RequestParam requestParam = createRequestParam("userLiveApi/hostCenter/totalGiftRecordList", param);
        return new BaseLiveRequest<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<LiveGiftIncomeModel>>> createCall() {
                return getApi().getTotalGiftRecordList(requestParam);
            }
        }.load();
    }
}
