/*
 * Requests a verification code and resets a password with one, returning each result as LiveData.
 * Both methods check whether their V2 path is blocked and read NetworkConfig's SDK flag to choose
 * the plain or V2 path. Each then hands the blocked flag, the built RequestParam and the raw
 * parameter to a resource object and returns that object's getResult(). The resource repeats the
 * same condition to choose its service.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.Resource;
import api.SafetyUrlChecker;

import com.veldato.maiduidui.core.modules.network.NetworkConfig;
import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;

import org.jetbrains.annotations.NotNull;

/**
 * 验证码获取和密码重置
 *
 * <ul>
 *   <li>{@link #getCode} - 获取验证码</li>
 *   <li>{@link #resetPassword} - 通过验证码重置密码</li>
 * </ul>
 */
public final class LoginRepository extends BaseRepository {

    /**
     * 获取验证码
     */
    @NotNull
    public final LiveData<Resource<CodeModel>> getCode(@NotNull GetCodeParam dataParam) {
        // If blocked is true, the path is api/memberlogin/getCode.action, the only fallback here
        // with an .action suffix. If blocked is false and the SDK is enabled, the path is
        // getCodeV2.
        boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/memberlogin/getCodeV2");
        RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                ? createRequestParam("api/memberlogin/getCode.action", dataParam)
                : createRequestParam("api/memberlogin/getCodeV2", dataParam);
        // Because blocked is passed on, the resource does not query SafetyUrlChecker again.
        LiveData<Resource<CodeModel>> asLiveData = new GetCodeResource(blocked, param, dataParam).getResult();
        return asLiveData;
    }

    /**
     * 通过验证码重置密码
     */
    @NotNull
    public final LiveData<Resource<NoneModel>> resetPassword(@NotNull ResetPasswordParam dataParam) {
        boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/member/resetPasswordByCodeV2");
        RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                ? createRequestParam("api/member/resetPasswordByCode", dataParam)
                : createRequestParam("api/member/resetPasswordByCodeV2", dataParam);
        LiveData<Resource<NoneModel>> asLiveData = new ResetPasswordResource(blocked, param, dataParam).getResult();
        return asLiveData;
    }
}
