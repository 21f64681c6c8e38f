/*
 * Fetches and updates COS upload signatures, for general files and for materials, through four
 * blocking calls that share one shape. Each method asks SafetyUrlChecker whether its V2 path is
 * blocked and reads NetworkConfig's SDK flag. If either rules out V2, it builds the request for
 * the plain path and sends it through buildService(); otherwise it uses the V2 path and the
 * service from BaseRepository.Companion. The Retrofit response is wrapped in an ApiResult and
 * passed with the original parameter to BaseRepository2.convertResponse, and the Resource it
 * produces is returned.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import api.BaseRepository2;
import api.Resource;
import api.SafetyUrlChecker;

import com.veldato.maiduidui.core.modules.network.NetworkConfig;
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;

import retrofit2.Response;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * COS 上传签名的获取与更新
 *
 * <ul>
 *   <li>{@link #getCosUploadSign} - 获取上传签名</li>
 *   <li>{@link #getMaterialCosUploadSign} - 获取素材上传签名</li>
 *   <li>{@link #updateCosUploadSign} - 更新上传签名</li>
 *   <li>{@link #updateMaterialCosUploadSign} - 更新素材上传签名</li>
 * </ul>
 */
public final class CosUploadRepository extends BaseRepository {

    /**
     * 获取上传签名
     */
    @NotNull
    public final Resource<CosUploadInfoModel> getCosUploadSign(@NotNull GetCosUploadSignParam dataParam) {
        try {
            // The check is made against the V2 path only. When it returns true, the method falls
            // back to the path without the V2 suffix instead of failing.
            boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/cosFile/getCosUploadSignV2");
            // The path and the service must agree, and both ternaries use the same condition. For
            // example, a blocked V2 path gives api/cosFile/getCosUploadSign sent through
            // buildService().getCosUploadSign.
            RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                    ? createRequestParam("api/cosFile/getCosUploadSign", dataParam)
                    : createRequestParam("api/cosFile/getCosUploadSignV2", dataParam);
            // execute() is Retrofit's synchronous call, so the request blocks the calling thread,
            // and network errors surface as an IOException.
            Response<ResponseModel<CosUploadInfoModel>> call = blocked || !NetworkConfig.INSTANCE.isSdkEnabled()
                    ? BaseRepository.buildService().getCosUploadSign(param).execute()
                    : BaseRepository.Companion.getService().getCosFileUploadSign(param).execute();
            // A non-2xx HTTP status still yields a Response rather than an exception, so deciding
            // between success and failure is left to convertResponse.
            Resource<CosUploadInfoModel> model = BaseRepository2.convertResponse(new ApiResult<>(call), dataParam);
            return model;
        } catch (Throwable thrown) {
            // Catching Throwable lets the checked IOException from execute() leave a method that
            // has no throws clause. The same exception object is rethrown, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取素材上传签名
     */
    @NotNull
    public final Resource<CosUploadInfoModel> getMaterialCosUploadSign(@NotNull GetCosUploadSignParam dataParam) {
        try {
            // Same flow as getCosUploadSign, but on the api/material paths and the material
            // service methods.
            boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/material/getCosUploadSignV2");
            RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                    ? createRequestParam("api/material/getCosUploadSign", dataParam)
                    : createRequestParam("api/material/getCosUploadSignV2", dataParam);
            Response<ResponseModel<CosUploadInfoModel>> call = blocked || !NetworkConfig.INSTANCE.isSdkEnabled()
                    ? BaseRepository.buildService().getMaterialCosUploadSign(param).execute()
                    : BaseRepository.Companion.getService().getMaterialUploadSign(param).execute();
            Resource<CosUploadInfoModel> model = BaseRepository2.convertResponse(new ApiResult<>(call), dataParam);
            return model;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 更新上传签名
     */
    @NotNull
    public final Resource<CosAccessInfoModel> updateCosUploadSign(@NotNull UpdateCosUploadSignParam dataParam) {
        try {
            // The update calls take UpdateCosUploadSignParam and return CosAccessInfoModel, but
            // switch between the V2 and plain paths the same way.
            boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/cosFile/updateCosUploadSignV2");
            RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                    ? createRequestParam("api/cosFile/updateCosUploadSign", dataParam)
                    : createRequestParam("api/cosFile/updateCosUploadSignV2", dataParam);
            Response<ResponseModel<CosAccessInfoModel>> call = blocked || !NetworkConfig.INSTANCE.isSdkEnabled()
                    ? BaseRepository.buildService().updateCosUploadSign(param).execute()
                    : BaseRepository.Companion.getService().updateCosFileUploadSign(param).execute();
            Resource<CosAccessInfoModel> model = BaseRepository2.convertResponse(new ApiResult<>(call), dataParam);
            return model;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 更新素材上传签名
     */
    @NotNull
    public final Resource<CosAccessInfoModel> updateMaterialCosUploadSign(@NotNull UpdateCosUploadSignParam dataParam) {
        try {
            boolean blocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/material/updateCosUploadSignV2");
            RequestParam param = (blocked || !NetworkConfig.INSTANCE.isSdkEnabled())
                    ? createRequestParam("api/material/updateCosUploadSign", dataParam)
                    : createRequestParam("api/material/updateCosUploadSignV2", dataParam);
            Response<ResponseModel<CosAccessInfoModel>> call = blocked || !NetworkConfig.INSTANCE.isSdkEnabled()
                    ? BaseRepository.buildService().updateMaterialCosUploadSign(param).execute()
                    : BaseRepository.Companion.getService().updateMaterialCosSign(param).execute();
            Resource<CosAccessInfoModel> model = BaseRepository2.convertResponse(new ApiResult<>(call), dataParam);
            return model;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不声明地重新抛出异常（包括受检异常）
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so any
        // Throwable is thrown without a ClassCastException. The method never returns; its return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
