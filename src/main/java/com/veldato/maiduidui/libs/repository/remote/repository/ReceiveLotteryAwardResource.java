/*
 * Supplies the request source and parameter for claiming a lottery award, whose result is a
 * LotteryAwardRecordModel. VipRightsRepository.receiveLotteryAward builds the timed RequestParam
 * and reads the LiveData from getResult().
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 领取抽奖奖励资源加载器
 *
 * <p>提供领取抽奖奖励请求的数据源。</p>
 */
public final class ReceiveLotteryAwardResource extends BaseRepository2<LotteryAwardRecordModel> {
    /**
     * param is the built request, already carrying the endpoint path and timestamp; dataParam is
     * the raw parameter handed back by buildParam.
     */
    public final RequestParam<ReceiveLotteryAwardParam> param;
    public final ReceiveLotteryAwardParam dataParam;

    public ReceiveLotteryAwardResource(RequestParam<ReceiveLotteryAwardParam> param, ReceiveLotteryAwardParam dataParam) {
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<LotteryAwardRecordModel>>> createSource() {
        // Always uses buildService(); this call has no V2 path and no SDK switch.
        LiveData<ApiResult<ResponseModel<LotteryAwardRecordModel>>> liveData = BaseRepository.buildService().receiveLotteryAward(param);
        return liveData;
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
