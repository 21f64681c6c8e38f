/*
 * Declares the Retrofit endpoints for member, live-room, Cantonese practice, slang collection,
 * post component, ad material and points requests. Every method posts a RequestParam envelope as
 * the body and resumes its Continuation with a ResponseModel wrapping the typed result, which is
 * the Java shape of a Kotlin suspend function. The paths have no leading slash, so Retrofit
 * resolves each against the client's base URL, and the api/, userLiveApi/, adApi/ and missionApi/
 * prefixes share that one host. Nothing here holds state; ordering between calls is left to the
 * callers.
 */
package api;

import com.veldato.maiduidui.libs.repository.model.TorveTiaModel;
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel;
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel;
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionResultModel;
import com.veldato.maiduidui.http.model.CheckCertifyStatusResult;
import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpDetailModel;
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.QueryCantonesePracticeScoreModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.SubmitCantonesePracticeAudioModel;
import com.veldato.maiduidui.libs.repository.model.UpdateMemberSettingResultModel;
import com.veldato.maiduidui.libs.repository.remote.param.CantonesePracticeParam;
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionListParam;
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionParam;
import com.veldato.maiduidui.libs.repository.remote.param.CheckAdMaterialParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetTorveTiaInfoParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetFollowUpDetailParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam;
import com.veldato.maiduidui.libs.repository.remote.param.LiveRoomTabListParam;
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabListParam;
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabResourceListParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.QueryCantonesePracticeScoreParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReportAdMaterialParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;
import com.veldato.maiduidui.libs.repository.remote.param.SubmitCantonesePracticeAudioParam;
import com.veldato.maiduidui.libs.repository.remote.param.UpdateMemberSettingParam;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The Object return is how a suspend function reads from Java: it is either the result or the
 * coroutine suspension marker, and the Continuation carries the real value.
 */
public interface MemberApi {

    /**
     * Same request and response types as the code request in LoginApi, but posted to a different
     * path, so the two are not interchangeable.
     */
    @POST("api/memberlogin/getCode.action")
    Object getCode(@Body @NotNull RequestParam<GetCodeParam> requestParam, @NotNull Continuation<? super ResponseModel<CodeModel>> continuation);

    /**
     * Returns NoneModel, so success or failure is read from the ResponseModel wrapper alone.
     */
    @POST("api/member/resetPasswordByCode")
    Object resetPasswordByCode(@Body @NotNull RequestParam<ResetPasswordParam> params, @NotNull Continuation<? super ResponseModel<NoneModel>> continuation);

    @POST("api/cantonese/cantonesePracticeInfo")
    Object getCantonesePracticeInfo(@Body @NotNull RequestParam<CantonesePracticeParam> requestParam, @NotNull Continuation<? super ResponseModel<CantonesePracticeModel>> continuation);

    /**
     * The payload is a list, so an empty list is a valid response rather than an error.
     */
    @POST("userLiveApi/live/tab/list")
    Object getLiveRoomTabList(@Body @NotNull RequestParam<LiveRoomTabListParam> params, @NotNull Continuation<? super ResponseModel<List<LiveRoomTabConfigModel>>> continuation);

    @POST("api/post/component/getComponents.action")
    Object getPostComponents(@Body @NotNull RequestParam<GetPostComponentsParam> requestParam, @NotNull Continuation<? super ResponseModel<List<PostComponentModel>>> continuation);

    /**
     * The body is RequestParam<NoneParam>, so this endpoint has no parameter type of its own
     * beyond the envelope.
     */
    @POST("userLiveApi/memberRealnameCertify/checkCertifyStatus")
    Object checkCertifyStatus(@Body @NotNull RequestParam<NoneParam> requestParam, @NotNull Continuation<? super ResponseModel<CheckCertifyStatusResult>> continuation);

    /**
     * Shares its parameter and result types with deleteCantoneseSlangCollection; only the path
     * picks between adding and removing.
     */
    @POST("api/cantoneseSlang/addCollection")
    Object addCantoneseSlangCollection(@Body @NotNull RequestParam<CantoneseSlangCollectionParam> params, @NotNull Continuation<? super ResponseModel<CantoneseSlangCollectionResultModel>> continuation);

    @POST("api/module/practice/info")
    Object getFollowUpDetail(@Body @NotNull RequestParam<GetFollowUpDetailParam> requestParam, @NotNull Continuation<? super ResponseModel<FollowUpDetailModel>> continuation);

    /**
     * The result type is separate from the parameter type, so callers read the server's reply
     * rather than echoing their own settings.
     */
    @POST("api/member/updateSetting.action")
    Object updateMemberSetting(@Body @NotNull RequestParam<UpdateMemberSettingParam> requestParam, @NotNull Continuation<? super ResponseModel<UpdateMemberSettingResultModel>> continuation);

    /**
     * Submits practice audio; queryCantonesePracticeAudio reads results with its own parameter and
     * result types.
     */
    @POST("api/cantonese/submitCantonesePracticeAudio")
    Object submitCantonesePracticeAudio(@Body @NotNull RequestParam<SubmitCantonesePracticeAudioParam> requestParam, @NotNull Continuation<? super ResponseModel<SubmitCantonesePracticeAudioModel>> continuation);

    /**
     * Returns a list of collection items, driven by CantoneseSlangCollectionListParam.
     */
    @POST("api/cantoneseSlang/collectionList")
    Object getCantoneseSlangCollectionList(@Body @NotNull RequestParam<CantoneseSlangCollectionListParam> params, @NotNull Continuation<? super ResponseModel<List<CantoneseSlangCollectionItemModel>>> continuation);

    @POST("api/cantoneseSlang/deleteCollection")
    Object deleteCantoneseSlangCollection(@Body @NotNull RequestParam<CantoneseSlangCollectionParam> params, @NotNull Continuation<? super ResponseModel<CantoneseSlangCollectionResultModel>> continuation);

    /**
     * Like checkCertifyStatus, this sends only the envelope with NoneParam.
     */
    @POST("api/post/component/isWhiteMember.action")
    Object isWhiteMember(@Body @NotNull RequestParam<NoneParam> params, @NotNull Continuation<? super ResponseModel<PostComponentWhiteMemberModel>> continuation);

    /**
     * Both adApi calls return NoneModel, so the outcome is carried by the ResponseModel status.
     */
    @POST("adApi/materialSubInspection/check")
    Object checkAdMaterial(@Body @NotNull RequestParam<CheckAdMaterialParam> params, @NotNull Continuation<? super ResponseModel<NoneModel>> continuation);

    @POST("api/cantonese/queryCantonesePracticeAudio")
    Object queryCantonesePracticeAudio(@Body @NotNull RequestParam<QueryCantonesePracticeScoreParam> requestParam, @NotNull Continuation<? super ResponseModel<QueryCantonesePracticeScoreModel>> continuation);

    /**
     * Tab list and tab resource list share the sactionTab prefix and both return lists.
     */
    @POST("api/sactionTab/tabList")
    Object getMultiEpisodeTabList(@Body @NotNull RequestParam<MultiEpisodeTabListParam> requestParam, @NotNull Continuation<? super ResponseModel<List<MultiEpisodeTabModel>>> continuation);

    @POST("adApi/materialSubInspection/report")
    Object reportAdMaterial(@Body @NotNull RequestParam<ReportAdMaterialParam> params, @NotNull Continuation<? super ResponseModel<NoneModel>> continuation);

    /**
     * The only endpoint under the missionApi prefix.
     */
    @POST("missionApi/points/torveTia")
    Object getTorveTiaInfo(@Body @NotNull RequestParam<GetTorveTiaInfoParam> params, @NotNull Continuation<? super ResponseModel<TorveTiaModel>> continuation);

    @POST("api/sactionTab/resourceList")
    Object getMultiEpisodeTabResourceList(@Body @NotNull RequestParam<MultiEpisodeTabResourceListParam> params, @NotNull Continuation<? super ResponseModel<List<MultiEpisodeTabResourceModel>>> continuation);
}
