/*
 * Exposes wallet endpoints as LiveData streams. Each method builds a RequestParam from a myPurse
 * path and the caller's MyWalletParam through buildParam. It then returns getResult() of an
 * anonymous RemoteResource whose createSource calls the matching getMainApi() method with that
 * request.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.http.params.RequestParam;

public class WalletRepository extends BaseRepository2 {
    //查询钱包首页信息
    public LiveData<Resource<MyWalletModel>> getWalletInfo(MyWalletParam param) {
        RequestParam request = buildParam("userLiveApi/myPurse/info", param);
        return new RemoteResource<MyWalletModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MyWalletModel>>> createSource() {
                return getMainApi().getMyPurseInfo(request);
            }
        }.getResult();
    }

    //礼物收入列表
    public LiveData<Resource<LiveGiftIncomeModel>> getGiftIncomeList(MyWalletParam param) {
        // The sendGiftList path decodes into LiveGiftIncomeModel, the same type AnchorRepository
        // uses for earnings and gift records.
        RequestParam request = buildParam("userLiveApi/myPurse/sendGiftList", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getSendGiftList(request);
            }
        }.getResult();
    }

    /**
     * Income records decode into TopUpHistoryModel rather than an income-specific model, so this
     * call shares its result type with that model's other users.
     */
    public LiveData<Resource<TopUpHistoryModel>> getIncomeRecordList(MyWalletParam param) {
        // All three methods here take MyWalletParam; only the path and the API method differ.
        RequestParam request = buildParam("userLiveApi/myPurse/incomeRecordList", param);
        return new RemoteResource<TopUpHistoryModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TopUpHistoryModel>>> createSource() {
                return getMainApi().getIncomeRecordList(request);
            }
        }.getResult();
    }
}
