/*
 * Declares the Retrofit endpoints for requesting a verification code and resetting a password with
 * it. Each method has the Java shape of a Kotlin suspend function: the Continuation receives the
 * parsed ResponseModel when the POST completes.
 */
package api;

import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("api/memberlogin/getCodeV2")
    Object getCode(@Body @NotNull RequestParam<GetCodeParam> requestParam, @NotNull Continuation<? super ResponseModel<CodeModel>> continuation);

    /**
     * Both endpoints take a RequestParam envelope as the JSON body; this one returns NoneModel, so
     * callers only need its status.
     */
    @POST("api/member/resetPasswordByCodeV2")
    Object resetPasswordByCode(@Body @NotNull RequestParam<ResetPasswordParam> params, @NotNull Continuation<? super ResponseModel<NoneModel>> continuation);

}
