package api;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.network2.ApiResult;
import call.ApiCall;

/**
 * The first two calls return LiveData. The COS sign calls return ApiCall instead, so the two
 * groups are consumed differently.
 */
public interface ApiService {

    /**
     * 修改密码
     */
    @POST(ApiPaths.RESET_PASSWORD_URL)
    LiveData<ApiResult<ResponseModel<NoneModel>>> resetPasswordByCode(@Body RequestParam<ResetPasswordParam> body);

    /**
     * 发送验证码
     */
    @POST(ApiPaths.GET_CODE_URL)
    LiveData<ApiResult<ResponseModel<CodeModel>>> getCode(@Body RequestParam<GetCodeParam> body);

    /**
     * 获取素材上传签名
     */
    @POST(ApiPaths.GET_MATERIAL_COS_SIGN_URL)
    ApiCall<ResponseModel<CosUploadInfoModel>> getMaterialUploadSign(@Body RequestParam<GetCosUploadSignParam> body);
    /**
     * Used before a file upload to get a sign. UPDATE_COS_FILE_SIGN_URL is called after the upload
     * succeeds.
     */
    @POST(ApiPaths.GET_COS_FILE_SIGN_URL)
    ApiCall<ResponseModel<CosUploadInfoModel>> getCosFileUploadSign(@Body RequestParam<GetCosUploadSignParam> body);


    @POST(ApiPaths.UPDATE_COS_FILE_SIGN_URL)
    ApiCall<ResponseModel<CosAccessInfoModel>> updateCosFileUploadSign(@Body RequestParam<UpdateCosUploadSignParam> body);

    /**
     * This is the material counterpart of updateCosFileUploadSign and is called after a material
     * upload succeeds.
     */
    @POST(ApiPaths.UPDATE_MATERIAL_COS_SIGN_URL)
    ApiCall<ResponseModel<CosAccessInfoModel>> updateMaterialCosSign(@Body RequestParam<UpdateCosUploadSignParam> body);


}
