/*
 * Supplies the request source and parameter for the more-rights list wrapped by
 * VipRightsRepository.listMoreRights. The result is a List of RightsModuleItemModel.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import java.util.List;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 获取更多权益列表资源加载器
 *
 * <p>提供获取更多 VIP 权益列表请求的数据源。</p>
 */
public final class ListMoreRightsResource extends BaseRepository2<List<RightsModuleItemModel>> {
    public final RequestParam<GetVipRightsListParam> param;
    public final GetVipRightsListParam dataParam;

    public ListMoreRightsResource(RequestParam<GetVipRightsListParam> param, GetVipRightsListParam dataParam) {
        this.param = param;
        this.dataParam = dataParam;
    }

    @Override
    public LiveData<ApiResult<ResponseModel<List<RightsModuleItemModel>>>> createSource() {
        // There is no blocked or SDK switch: this request always goes through buildService().
        return BaseRepository.buildService().listMoreRights(param);
    }

    @NotNull
    @Override
    public GetVipRightsListParam buildParam() {
        // Declares the concrete GetVipRightsListParam return type, where the other resources
        // declare RemoteParam.
        return dataParam;
    }
}
