/*
 * Exposes host-center and live PK endpoints as LiveData streams. Each method first combines an
 * endpoint path with the caller's typed param through buildParam. It then returns getResult() of
 * an anonymous RemoteResource whose createSource passes that RequestParam to the matching
 * getMainApi() method. getPkInfo is the one method here that also overrides getRequestParam2,
 * handing the caller's original LivePKRankingParam to RemoteResource as well.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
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

//主播相关
public class AnchorRepository extends BaseRepository2 {
    //获取主播中心入口列表
    public LiveData<Resource<List<AnchorCenterEntryModel>>> getEntryList(NoneParam param) {
        // The RequestParam is built once, before the RemoteResource exists, so every invocation of
        // createSource sends this same instance.
        RequestParam request = buildParam("userLiveApi/entry/entrylist", param);
        return new RemoteResource<List<AnchorCenterEntryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AnchorCenterEntryModel>>>> createSource() {
                return getMainApi().getEntryList(request);
            }
        }.getResult();
    }

    //获取主播收入
    public LiveData<Resource<LiveGiftIncomeModel>> getEarnings(GetAnchorParam param) {
        // This response decodes into LiveGiftIncomeModel, the same type getTotalGiftRecords
        // returns, so a change to that model affects both calls.
        RequestParam request = buildParam("userLiveApi/hostCenter/myEarnings", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getMyEarnings(request);
            }
        }.getResult();
    }

    //获取主播中心主页信息
    public LiveData<Resource<AnchorModel>> getAnchorInfo(GetAnchorParam param) {
        // getEarnings, getAnchorInfo, getCertifyInfo and getTotalGiftRecords all take
        // GetAnchorParam; only the path and the API method differ.
        RequestParam request = buildParam("userLiveApi/hostCenter/info", param);
        return new RemoteResource<AnchorModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<AnchorModel>>> createSource() {
                return getMainApi().getHostCenterInfo(request);
            }
        }.getResult();
    }

    //获取实名认证信息
    public LiveData<Resource<CertifyInfoModel>> getCertifyInfo(GetAnchorParam param) {
        RequestParam request = buildParam("userLiveApi/hostCenter/certifyInfo", param);
        return new RemoteResource<CertifyInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CertifyInfoModel>>> createSource() {
                return getMainApi().getCertifyInfo(request);
            }
        }.getResult();
    }


    //查询主播的pk历史信息
    public LiveData<Resource<List<LivePKHistoryModel>>> getPkHistory(LivePKHistoryParam param) {
        // The result is a list of LivePKHistoryModel, while getPkInfo decodes a single
        // LivePKHistoryModel from a different path.
        RequestParam request = buildParam("userLiveApi/livepk/pkhistory", param);
        return new RemoteResource<List<LivePKHistoryModel>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<LivePKHistoryModel>>>> createSource() {
                return getMainApi().getPkHistory(request);
            }
        }.getResult();
    }


    /**
     * 获取pk 数据
     **/
    public LiveData<Resource<LivePKHistoryModel>> getPkInfo(LivePKRankingParam param) {
        // The built request goes to the API, while getRequestParam2 below returns the untouched
        // param, so RemoteResource can see the caller's original fields; how it uses them is
        // decided inside RemoteResource.
        RequestParam request = buildParam("userLiveApi/livepk/getPKinfo", param);
        return new RemoteResource<LivePKHistoryModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<LivePKHistoryModel>>> createSource() {
                // createSource reads request from the enclosing method, so that local must stay
                // effectively final or the anonymous class will not compile.
                return getMainApi().getPkInfo(request);
            }
        }.getResult();
    }

    //获取总礼物记录列表
    public LiveData<Resource<LiveGiftIncomeModel>> getTotalGiftRecords(GetAnchorParam param) {
        // The path and API method name agree here, so the Java name getTotalGiftRecords is the
        // only one that differs from the endpoint wording.
        RequestParam request = buildParam("userLiveApi/hostCenter/totalGiftRecordList", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getTotalGiftRecordList(request);
            }
        }.getResult();
    }


}
