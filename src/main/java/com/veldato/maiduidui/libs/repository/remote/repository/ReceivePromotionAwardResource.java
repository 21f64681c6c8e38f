/*
 * Supplies the request source and parameter for claiming a promotion award, with a NoneModel
 * result. It serves VipRightsRepository.receivePromotionAward, which builds the timed RequestParam
 * and returns getResult().
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 领取推广奖励资源加载器
 */
public final class ReceivePromotionAwardResource extends BaseRepository2<NoneModel> {
    /**
     * Both fields are set once by the constructor: param is sent to the service, and dataParam is
     * what buildParam hands back.
     */
    public final RequestParam<ReceivePromotionAwardParam> param;
    public final ReceivePromotionAwardParam dataParam;

    public ReceivePromotionAwardResource(RequestParam<ReceivePromotionAwardParam> param, ReceivePromotionAwardParam dataParam) {
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
        // Always goes through buildService(); no V2 or SDK branch applies to this endpoint.
        LiveData<ApiResult<ResponseModel<NoneModel>>> liveData = BaseRepository.buildService().receivePromotionAward(param);
        return liveData;
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
