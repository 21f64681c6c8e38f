/*
 * Declares the app's HTTP endpoints: the member sign-in flows (account, visitor, verification
 * code, one-key, third-party, and binding or registering third-party temporary members), reading
 * and editing the member profile, requesting a code, reading episode data, sending a gift, and the
 * mission calls for uploading task actions, exchanging points and accepting one or all task
 * awards. Every sign-in, binding, registration and profile call yields a User inside
 * ResponseModel. QuickBindingParam is shared by both one-key third-party calls and
 * ThirdCodeRegParam by both code bind and code registration, so a field added to one of those
 * types is sent to both endpoints.
 */
package app.api;

import androidx.lifecycle.LiveData;

import app.network.ApiResult;

import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SendGiftResult;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.http.params.QuickBindingParam;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.http.params.ThirdTempMemberRegParam;
import com.veldato.maiduidui.http.params.UpdateMemberInfoParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.User;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Retrofit service interface. Every method POSTs its RequestParam wrapper as the request body.
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path, which must
 * end with "/". A base path of /gw/ plus "api/member/loginV2" gives /gw/api/member/loginV2. The
 * LiveData<ApiResult<...>> and Call return types each need a matching call adapter factory on
 * the Retrofit instance. Without one, Retrofit throws IllegalArgumentException when the method is
 * first used. The same episode endpoint is declared twice, once for each return type, so a path
 * change must be made in both.
 */
public interface AppApi {


    /**
     * 成员登录。登录成功后返回登录用户基本信息
     */
    @POST("api/member/loginV2")
    LiveData<ApiResult<ResponseModel<User>>> login(@Body RequestParam<LoginParam> param);

    /**
     * 成员 - 编辑基本信息。编辑成功后返回该用户最新个人资料
     */
    @POST("api/member/updateInfoV2")
    LiveData<ApiResult<ResponseModel<User>>> updateMemberInfo(@Body RequestParam<UpdateMemberInfoParam> param);

    /**
     * 成员 - 获取个人基本资料。返回该用户最新个人资料
     */
    @POST("api/member/getInfoV2")
    LiveData<ApiResult<ResponseModel<User>>> getMemberInfo(@Body RequestParam<GetMemberInfoParam> param);


    /**
     * 游客登录接口
     */
    @POST("api/memberlogin/visitorLoginV2")
    LiveData<ApiResult<ResponseModel<User>>> visitorLogin(@Body RequestParam<VisitorLoginParam> requestParam);

    /**
     * 验证码登录
     */
    @POST("api/memberlogin/codeLoginV2")
    LiveData<ApiResult<ResponseModel<User>>> codeLogin(@Body RequestParam<CodeLoginParam> requestParam);

    /**
     * 快速登录接口
     */
    @POST("api/memberlogin/oneKeyLoginV2")
    LiveData<ApiResult<ResponseModel<User>>> oneKeyLogin(@Body RequestParam<QuickLoginParam> requestParam);

    /**
     * 第三方登录接口
     */
    @POST("api/memberlogin/thirdLoginV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdLogin(@Body RequestParam<ThirdLoginParam> requestParam);

    /**
     * 第三方临时会员注册接口
     */
    @POST("api/memberlogin/thirdTempMemberRegV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberReg(@Body RequestParam<ThirdTempMemberRegParam> requestParam);

    /**
     * 第三方一键登录
     */
    @POST("api/memberlogin/thirdOneKeyLoginV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdOneKeyLogin(@Body RequestParam<QuickBindingParam> requestParam);

    /**
     * 一键绑定
     */
    @POST("api/memberlogin/thirdTempMemberOneKeyBindV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberOneKeyBind(@Body RequestParam<QuickBindingParam> requestParam);

    /**
     * 获取验证码接口
     */
    @POST("api/memberlogin/getCodeV2")
    LiveData<ApiResult<ResponseModel<CodeModel>>> getCode(@Body RequestParam<GetCodeParam> requestParam);

    /**
     * 验证码绑定接口
     */
    @POST("api/memberlogin/thirdTempMemberCodeBindV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdTempMemberCodeBind(@Body RequestParam<ThirdCodeRegParam> requestParam);

    /**
     * 第三方验证码注册接口
     */
    @POST("api/memberlogin/thirdCodeRegV2")
    LiveData<ApiResult<ResponseModel<User>>> thirdCodeReg(@Body RequestParam<ThirdCodeRegParam> requestParam);


    /**
     * 获取剧集信息
     */
    @POST("api/vod/getSactionV2.action")
    LiveData<ApiResult<ResponseModel<VideoEpisode>>> getEpisodeInfo(@Body RequestParam<GetEpisodeInfoParam> requestParam);

    /**
     * 上传任务操作
     */
    @POST("missionApi/action/uploadActionV2")
    LiveData<ApiResult<ResponseModel<NoneModel>>> uploadTaskAction(@Body RequestParam<TaskActionParam> requestParam);


    /**
     * 积分兑换
     */
    @POST("missionApi/points/exchangeV2")
    LiveData<ApiResult<ResponseModel<PointsExchangeResultModel>>> exchangePoints(@Body RequestParam<PointsExchangeParam> requestParam);

    /**
     * 任务奖励领取
     */
    @POST("missionApi/award/acceptV2")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptTaskAward(@Body RequestParam<TaskAwardParam> requestParam);

    /**
     * 任务奖励全部领取
     */
    @POST("missionApi/award/acceptAllV2")
    LiveData<ApiResult<ResponseModel<TaskAwardResultModel>>> acceptAllTaskAwards(@Body RequestParam<NoneParam> requestParam);


    /**
     * Sends a gift and yields a SendGiftResult in the same ResponseModel and ApiResult wrappers as
     * the other LiveData calls. It is the only endpoint under userLiveApi/, while the rest sit
     * under api/ or missionApi/, and all three groups resolve against the one base URL.
     * acceptAllTaskAwards above still posts a body, a RequestParam wrapping NoneParam, so even
     * calls without their own fields go through the same wrapper.
     */
    @POST("userLiveApi/gift/sendGiftV2")
    LiveData<ApiResult<ResponseModel<SendGiftResult>>> sendGift(@Body RequestParam<SendGiftParam> requestParam);

    /**
     * 获取剧集信息（Call 形式）
     */
    @POST("api/vod/getSactionV2.action")
    Call<ResponseModel<VideoEpisode>> getEpisodeInfoCall(@Body RequestParam<GetEpisodeInfoParam> requestParam);


}
