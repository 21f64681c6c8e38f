/*
 * Supplies the request source and parameter for resetting a password with a verification code, for
 * LoginRepository.resetPassword. It mirrors GetCodeResource: the caller's blocked flag and the SDK
 * flag together decide which service sends the request.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.core.modules.network.NetworkConfig;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 重置密码资源加载器
 *
 * <p>提供通过验证码重置密码请求的数据源与参数。</p>
 */
public final class ResetPasswordResource extends BaseRepository2<NoneModel> {
    /**
     * Whether the caller found api/member/resetPasswordByCodeV2 blocked. When true, param holds
     * the plain resetPasswordByCode path.
     */
    public final boolean blocked;
    public final RequestParam<ResetPasswordParam> param;
    public final ResetPasswordParam dataParam;

    public ResetPasswordResource(boolean blocked, RequestParam<ResetPasswordParam> param, ResetPasswordParam dataParam) {
        this.blocked = blocked;
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
        // Both services are called through the same method name, resetPasswordByCode. Only the
        // service instance differs, and it must match the path already in param.
        if (blocked || !NetworkConfig.INSTANCE.isSdkEnabled()) {
            return BaseRepository.buildService().resetPasswordByCode(param);
        }
        return BaseRepository.Companion.getService().resetPasswordByCode(param);
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
