/*
 * Exposes three purse endpoints as LiveData results. Each method builds its RequestParam from a
 * fixed path, then returns getResult of an anonymous RemoteResource that calls one getMainApi
 * method. None of them override getRequestParam2, and the class has no fields, so calls are
 * independent.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.http.params.RequestParam;

/**
 * Wallet requests, all under userLiveApi/myPurse and all taking MyWalletParam. The path and param
 * are fixed into a RequestParam when each method is called, and createSource reuses it.
 */
public class WalletRepository extends BaseRepository2 {

    /**
     * 用户账户信息
     */
    public LiveData<Resource<MyWalletModel>> getWalletInfo(MyWalletParam param) {
        // The account info endpoint returns MyWalletModel, the only wallet-specific result type in
        // this class.
        RequestParam requestParam = buildParam("userLiveApi/myPurse/info", param);
        return new RemoteResource<MyWalletModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MyWalletModel>>> createSource() {
                return getMainApi().getMyPurseInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 送礼列表
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getSendGiftList(MyWalletParam param) {
        // The sent-gift list reuses LiveGiftIncomeModel, the same type the anchor earnings request
        // returns.
        RequestParam requestParam = buildParam("userLiveApi/myPurse/sendGiftList", param);
        return new RemoteResource<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftIncomeModel>>> createSource() {
                return getMainApi().getSendGiftList(requestParam);
            }
        }.getResult();
    }

    /**
     * 收益记录
     */
    public LiveData<Resource<TopUpHistoryModel>> getIncomeRecords(MyWalletParam param) {
        // Income records come back as TopUpHistoryModel, even though the path is incomeRecordList.
        RequestParam requestParam = buildParam("userLiveApi/myPurse/incomeRecordList", param);
        return new RemoteResource<TopUpHistoryModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TopUpHistoryModel>>> createSource() {
                // As in the other two methods, createSource passes only the prebuilt requestParam.
                return getMainApi().getIncomeRecordList(requestParam);
            }
        }.getResult();
    }
}
