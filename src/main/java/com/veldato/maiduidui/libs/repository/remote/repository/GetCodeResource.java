/*
 * Supplies the request source and parameter for the verification-code call wrapped by
 * LoginRepository.getCode, which builds the request, passes in its blocked flag and reads the
 * LiveData from getResult().
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.core.modules.network.NetworkConfig;
import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 获取验证码资源加载器
 *
 * <p>提供获取验证码请求的数据源与参数。</p>
 */
public final class GetCodeResource extends BaseRepository2<CodeModel> {
    /**
     * Result of the V2 blocked check made by the caller. It is kept so that createSource picks the
     * service that matches the path already chosen.
     */
    public final boolean blocked;
    public final RequestParam<GetCodeParam> param;
    public final GetCodeParam dataParam;

    public GetCodeResource(boolean blocked, RequestParam<GetCodeParam> param, GetCodeParam dataParam) {
        this.blocked = blocked;
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<CodeModel>>> createSource() {
        // The SDK flag is read again here. When either condition holds, the plain service is used,
        // matching the non-V2 path in param.
        if (blocked || !NetworkConfig.INSTANCE.isSdkEnabled()) {
            return BaseRepository.buildService().getCode(param);
        }
        return BaseRepository.Companion.getService().getCode(param);
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
