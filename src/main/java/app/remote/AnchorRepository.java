/*
 * Exposes the live service's anchor-centre and PK endpoints as LiveData streams. Every public
 * method follows one pattern: it combines a fixed path with the caller's param through buildParam,
 * then returns getResult of an anonymous RemoteResource whose createSource makes one getMainApi
 * call. The class declares no fields, so separate calls share no state declared here, and the
 * methods can be called in any order.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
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
 * RequestParam, which createSource reuses. Only getPkInfo passes its param back through
 * getRequestParam2.
 */
public class AnchorRepository extends BaseRepository2 {

    /**
     * 获取主播入口列表
     */
    public LiveData<Resource<List<AnchorCenterEntryModel>>> getAnchorEntries(NoneParam param) {
        // The path goes only to buildParam; createSource passes just the resulting RequestParam,
        // so a path change belongs here and not in the API call.
        RequestParam requestParam = buildParam("userLiveApi/entry/entrylist", param);
        // getResult is called straight away on the anonymous RemoteResource, so the caller only
        // ever gets the LiveData and never the resource object itself.
        return new RemoteResource<List<AnchorCenterEntryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AnchorCenterEntryModel>>>> createSource() {
                // requestParam is captured from the enclosing method and must stay effectively
                // final, or the anonymous class will not compile.
                return getMainApi().getEntryList(requestParam);
            }
        }.getResult();
    }

    /**
     * 主播中心-我的收益
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getAnchorEarnings(GetAnchorParam param) {
        // Earnings and the cumulative gift list further down both return LiveGiftIncomeModel, but
        // they use different paths and different API methods.
        RequestParam requestParam = buildParam("userLiveApi/hostCenter/myEarnings", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getMyEarnings(requestParam);
            }
        }.getResult();
    }

    /**
     * 主播中心-基础信息
     */
    public LiveData<Resource<AnchorModel>> getAnchorInfo(GetAnchorParam param) {
        // Base info, earnings, certification and the gift list all take GetAnchorParam; only the
        // path and the getMainApi method differ between them.
        RequestParam requestParam = buildParam("userLiveApi/hostCenter/info", param);
        return new RemoteResource<AnchorModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<AnchorModel>>> createSource() {
                return getMainApi().getHostCenterInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 主播中心-认证信息
     */
    public LiveData<Resource<CertifyInfoModel>> getCertifyInfo(GetAnchorParam param) {
        // Certification data comes from its own hostCenter path, with CertifyInfoModel as the
        // result type.
        RequestParam requestParam = buildParam("userLiveApi/hostCenter/certifyInfo", param);
        return new RemoteResource<CertifyInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CertifyInfoModel>>> createSource() {
                return getMainApi().getCertifyInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 主播中心-pk战绩
     */
    public LiveData<Resource<List<LivePKHistoryModel>>> getPkHistory(LivePKHistoryParam param) {
        // PK history comes back as a list, while getPkInfo below returns a single
        // LivePKHistoryModel from a different path.
        RequestParam requestParam = buildParam("userLiveApi/livepk/pkhistory", param);
        return new RemoteResource<List<LivePKHistoryModel>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<LivePKHistoryModel>>>> createSource() {
                return getMainApi().getPkHistory(requestParam);
            }
        }.getResult();
    }

    /**
     * pk排行榜
     */
    public LiveData<Resource<LivePKHistoryModel>> getPkInfo(LivePKRankingParam param) {
        // The same param is both folded into requestParam and returned as-is from
        // getRequestParam2, so RemoteResource sees the raw ranking object as well as the built
        // one.
        RequestParam requestParam = buildParam("userLiveApi/livepk/getPKinfo", param);
        return new RemoteResource<LivePKHistoryModel>() {
            // Exposes the ranking param to RemoteResource; the other anchor requests do not
            // override this.
            @Override
            public BaseParam getRequestParam2() {
                // Returns the caller's LivePKRankingParam reference, not the RequestParam built
                // from it.
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<LivePKHistoryModel>>> createSource() {
                // The request still sends the built requestParam; the value from getRequestParam2
                // is not what goes over the wire here.
                return getMainApi().getPkInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 主播中心-累计礼物榜
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getTotalGiftRecords(GetAnchorParam param) {
        // The path ends in totalGiftRecordList, and the result type is the same
        // LiveGiftIncomeModel that getAnchorEarnings returns.
        RequestParam requestParam = buildParam("userLiveApi/hostCenter/totalGiftRecordList", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getTotalGiftRecordList(requestParam);
            }
        }.getResult();
    }
}
