/*
 * Declares the POST endpoints of the plain (non-V2) service as a Retrofit interface. Each method
 * posts a RequestParam envelope around one typed param as its JSON body and is answered with a
 * ResponseModel around the payload. Two return shapes are used: LiveData of ApiResult, which can
 * only be built when the Retrofit instance has a call adapter that produces LiveData, and a plain
 * Call, which the caller has to execute or enqueue itself. The paths are relative, so they resolve
 * against the base url of the Retrofit instance that creates this service.
 */
package api;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel;
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam;
import com.veldato.maiduidui.libs.repository.model.SettingInfoModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;
import com.veldato.maiduidui.libs.repository.remote.param.SettingInfoParam;
import com.veldato.maiduidui.libs.repository.remote.param.SwitchChildModelParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam;

import java.util.List;

import app.network2.ApiResult;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The plain (public client) service: the legacy, non-V2 paths that the repositories use when the
 * V2 path is blocked or the SDK is off, and the endpoints that have no V2 variant.
 * BaseRepository.buildService() creates it; the V2 paths are in ApiService (getService()).
 */
public interface PlainApiService {

    /**
     * The outcome is observed rather than executed: the ApiResult wraps the HTTP side and the
     * ResponseModel carries the server's code, message and CodeModel payload.
     */
    @POST("api/memberlogin/getCode.action")
    LiveData<ApiResult<ResponseModel<CodeModel>>> getCode(@Body RequestParam<GetCodeParam> param);

    /**
     * NoneModel as payload means that only the response's status and message matter to the caller.
     */
    @POST("api/member/resetPasswordByCode")
    LiveData<ApiResult<ResponseModel<NoneModel>>> resetPasswordByCode(@Body RequestParam<ResetPasswordParam> param);

    /**
     * Returns a Call, unlike the LiveData endpoints, so the upload code can run it directly and
     * read the signature before it uploads.
     */
    @POST("api/cosFile/getCosUploadSign")
    Call<ResponseModel<CosUploadInfoModel>> getCosUploadSign(@Body RequestParam<GetCosUploadSignParam> param);

    /**
     * This is the counterpart of getCosUploadSign. It takes an UpdateCosUploadSignParam and
     * answers with the access info instead of upload info.
     */
    @POST("api/cosFile/updateCosUploadSign")
    Call<ResponseModel<CosAccessInfoModel>> updateCosUploadSign(@Body RequestParam<UpdateCosUploadSignParam> param);

    /**
     * The same sign and update pair as the two methods above, under the material path. It uses the
     * same param and model types, so callers choose by path alone.
     */
    @POST("api/material/getCosUploadSign")
    Call<ResponseModel<CosUploadInfoModel>> getMaterialCosUploadSign(@Body RequestParam<GetCosUploadSignParam> param);

    @POST("api/material/updateCosUploadSign")
    Call<ResponseModel<CosAccessInfoModel>> updateMaterialCosUploadSign(@Body RequestParam<UpdateCosUploadSignParam> param);

    /**
     * Lists rights items for a GetVipRightsListParam. The payload is a List, which may be empty.
     */
    @POST("api/module/moduleRights/listMoreRights")
    LiveData<ApiResult<ResponseModel<List<RightsModuleItemModel>>>> listMoreRights(@Body RequestParam<GetVipRightsListParam> param);

    @POST("api/module/moduleRights/receiveRights")
    LiveData<ApiResult<ResponseModel<NoneModel>>> receiveRights(@Body RequestParam<ReceiveRightsParam> param);

    /**
     * This is the only award endpoint with a payload, the LotteryAwardRecordModel. The promotion,
     * sign-in and address calls below return NoneModel.
     */
    @POST("api/module/moduleBenefit/receiveLotteryAward")
    LiveData<ApiResult<ResponseModel<LotteryAwardRecordModel>>> receiveLotteryAward(@Body RequestParam<ReceiveLotteryAwardParam> param);

    @POST("api/module/moduleBenefit/receivePromotionAward")
    LiveData<ApiResult<ResponseModel<NoneModel>>> receivePromotionAward(@Body RequestParam<ReceivePromotionAwardParam> param);

    @POST("api/module/moduleBenefit/receiveSignInAward")
    LiveData<ApiResult<ResponseModel<NoneModel>>> receiveSignInAward(@Body RequestParam<ReceiveSignInAwardParam> param);

    @POST("api/module/moduleBenefit/saveReceivingAddress")
    LiveData<ApiResult<ResponseModel<NoneModel>>> saveReceivingAddress(@Body RequestParam<SaveReceivingAddressParam> param);

    /**
     * The setting info comes back as a SettingInfoModel inside the usual LiveData and ApiResult
     * wrapper.
     */
    @POST("api/memberSetting/settingInfo")
    LiveData<ApiResult<ResponseModel<SettingInfoModel>>> getSettingInfo(@Body RequestParam<SettingInfoParam> param);

    /**
     * Switches the child mode through a SwitchChildModelParam; success shows only in the status.
     */
    @POST("api/youthModel/setModel")
    LiveData<ApiResult<ResponseModel<NoneModel>>> switchChildModel(@Body RequestParam<SwitchChildModelParam> param);
}
