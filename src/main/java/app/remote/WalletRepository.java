package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.api.ApiResponse;
import app.api.BaseLiveRequest;
import app.network.Resource;

import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.params.MyWalletParam;
import com.veldato.maiduidui.http.params.RequestParam;

/**
 * Wallet requests, all under userLiveApi/myPurse and all taking MyWalletParam. The path and param
 * are fixed into a RequestParam when each method is called, and createCall reuses it.
 */
public class WalletRepository extends BaseRepository2 {

    /**
     * 用户账户信息
     */
    public LiveData<Resource<MyWalletModel>> getWalletInfo(MyWalletParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/myPurse/info", param);
        return new BaseLiveRequest<MyWalletModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<MyWalletModel>>> createCall() {
                return getApi().getMyPurseInfo(requestParam);
            }
        }.load();
    }

    /**
     * 送礼列表
     */
    public LiveData<Resource<LiveGiftIncomeModel>> getSendGiftList(MyWalletParam param) {
        RequestParam requestParam = createRequestParam("userLiveApi/myPurse/sendGiftList", param);
        return new BaseLiveRequest<LiveGiftIncomeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<LiveGiftIncomeModel>>> createCall() {
                return getApi().getSendGiftList(requestParam);
            }
        }.load();
    }

    /**
     * 收益记录
     */
    public LiveData<Resource<TopUpHistoryModel>> getIncomeRecords(MyWalletParam param) {
        // Income records come back as TopUpHistoryModel, which is the model the API call below
        // declares.
        RequestParam requestParam = createRequestParam("userLiveApi/myPurse/incomeRecordList", param);
        return new BaseLiveRequest<TopUpHistoryModel>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<ResponseModel<TopUpHistoryModel>>> createCall() {
                return getApi().getIncomeRecordList(requestParam);
            }
        }.load();
    }
}
