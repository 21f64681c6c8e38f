/*
 * Exposes several dozen remote endpoints as repository methods built on BaseRepository2. Most
 * methods pair a path string with the caller's param through buildParam, then create a one-off
 * RemoteResource whose createSource issues the matching getMainApi() call, and return that
 * resource's getResult() LiveData of Resource. Many of them also override getRequestParam2 so
 * RemoteResource can reach the caller's original param as well as the built RequestParam. A few
 * methods skip LiveData: fetchCurrentListOnTabSync runs a blocking Retrofit call and returns the
 * body or null, and three Async methods enqueue their call on a Callback the caller supplies.
 * sendGift is the only method that chooses both its path and its API object (getExtraApi() or
 * getMainApi()) at run time, from a blacklist check.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;
import retrofit2.Callback;
import retrofit2.Response;

import com.veldato.maiduidui.http.model.CancelPKResult;
import com.veldato.maiduidui.http.model.ChatEffectCtModel;
import com.veldato.maiduidui.http.model.CheckCertifyStatusResult;
import com.veldato.maiduidui.http.model.CheckLiveInfoModel;
import com.veldato.maiduidui.http.model.CheckLiveLinkStatusResult;
import com.veldato.maiduidui.http.model.CheckLiveUserPermissionModel;
import com.veldato.maiduidui.http.model.CloseLiveModel;
import com.veldato.maiduidui.http.model.ContributionUserModel;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.EndLinkMicResult;
import com.veldato.maiduidui.http.model.FasnRankItemBean;
import com.veldato.maiduidui.http.model.GetAnchorSummaryModel;
import com.veldato.maiduidui.http.model.GetAnnouncementModel;
import com.veldato.maiduidui.http.model.GetCertityUrlResult;
import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.GetIntimateRankingListResultModel;
import com.veldato.maiduidui.http.model.GetLiveUserInfoModel;
import com.veldato.maiduidui.http.model.GetLiveVideoInfoModel;
import com.veldato.maiduidui.http.model.GetRoomInfoModel;
import com.veldato.maiduidui.http.model.GetUserLiveInfoResultModel;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.InvitePKResult;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.http.model.LiveFollowServiceModel;
import com.veldato.maiduidui.http.model.LiveGiftsFetchModel;
import com.veldato.maiduidui.http.model.LiveNoticeModel;
import com.veldato.maiduidui.http.model.LiveOnlineUserListResult;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.model.LiveRankInfo;
import com.veldato.maiduidui.http.model.LiveVisitorRegResult;
import com.veldato.maiduidui.http.model.MemberLiveModuleModel;
import com.veldato.maiduidui.http.model.MessageHistoryModel;
import com.veldato.maiduidui.http.model.NobleRankProgressModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.model.ReceivePKResult;
import com.veldato.maiduidui.http.model.RejectPKResult;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SendGiftEndResult;
import com.veldato.maiduidui.http.model.SendGiftResult;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.model.ServiceTimeModel;
import com.veldato.maiduidui.http.model.SetLiveLinkPKResult;
import com.veldato.maiduidui.http.model.UpdateFansGroupNameResultModel;
import com.veldato.maiduidui.http.params.AcceptLinkMicInviteParam;
import com.veldato.maiduidui.http.params.AcceptPKParam;
import com.veldato.maiduidui.http.params.AllowLinkMicParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CancelLinkMicInviteParam;
import com.veldato.maiduidui.http.params.CancelPKParam;
import com.veldato.maiduidui.http.params.CheckLiveInfoParam;
import com.veldato.maiduidui.http.params.CheckLiveLinkStatusParam;
import com.veldato.maiduidui.http.params.CheckLiveUserPermissionParam;
import com.veldato.maiduidui.http.params.ClientEnterLiveParam;
import com.veldato.maiduidui.http.params.CloseLiveParam;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.EndLinkMicParam;
import com.veldato.maiduidui.http.params.GetAnchorFollowerParam;
import com.veldato.maiduidui.http.params.GetAnchorSummaryParam;
import com.veldato.maiduidui.http.params.GetAnchorTopListParam;
import com.veldato.maiduidui.http.params.GetAnnouncementParam;
import com.veldato.maiduidui.http.params.GetCertityUrlParam;
import com.veldato.maiduidui.http.params.GetFansGroupInfoParam;
import com.veldato.maiduidui.http.params.GetIntimateRankingListParam;
import com.veldato.maiduidui.http.params.GetLiveAnchorBlockListParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfo4LinkerParam;
import com.veldato.maiduidui.http.params.GetLiveLinkInfoParam;
import com.veldato.maiduidui.http.params.GetLiveNobleListParam;
import com.veldato.maiduidui.http.params.GetLiveOnlineUserListParam;
import com.veldato.maiduidui.http.params.GetLivePlayBackParam;
import com.veldato.maiduidui.http.params.GetLiveRoomChatAnchorMemberListParam;
import com.veldato.maiduidui.http.params.GetLiveUserInfoParam;
import com.veldato.maiduidui.http.params.GetLiveVideoInfoParam;
import com.veldato.maiduidui.http.params.GetManagerFansListParam;
import com.veldato.maiduidui.http.params.GetMemberLiveModuleParam;
import com.veldato.maiduidui.http.params.GetOtherLiveParam;
import com.veldato.maiduidui.http.params.GetPKInfoByUUIDParam;
import com.veldato.maiduidui.http.params.GetPKMemberListParam;
import com.veldato.maiduidui.http.params.GetPassagerFansListParam;
import com.veldato.maiduidui.http.params.GetRoomInfoParam;
import com.veldato.maiduidui.http.params.GetUserContributionParam;
import com.veldato.maiduidui.http.params.GetUserLiveInfoParam;
import com.veldato.maiduidui.http.params.GiftTabListParam;
import com.veldato.maiduidui.http.params.InviteLinkMicParam;
import com.veldato.maiduidui.http.params.InvitePKParam;
import com.veldato.maiduidui.http.params.JoinFanClubParam;
import com.veldato.maiduidui.http.params.LiveCancelNoticeParam;
import com.veldato.maiduidui.http.params.LiveCheckForbidParam;
import com.veldato.maiduidui.http.params.LiveFollowServiceParam;
import com.veldato.maiduidui.http.params.LiveIdParam;
import com.veldato.maiduidui.http.params.LiveRoomReportUserParam;
import com.veldato.maiduidui.http.params.LiveSendNoticeParam;
import com.veldato.maiduidui.http.params.LiveStarTopListFetchParam;
import com.veldato.maiduidui.http.params.LiveVisitorRegParam;
import com.veldato.maiduidui.http.params.MessageHistoryParam;
import com.veldato.maiduidui.http.params.OpenLiveParam;
import com.veldato.maiduidui.http.params.ReceiveLinkMicInviteParam;
import com.veldato.maiduidui.http.params.ReceivePKParam;
import com.veldato.maiduidui.http.params.RejectLinkMicInviteParam;
import com.veldato.maiduidui.http.params.RejectPKParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendGiftEndParam;
import com.veldato.maiduidui.http.params.SendGiftParam;
import com.veldato.maiduidui.http.params.SendNobleSpeakShoutParam;
import com.veldato.maiduidui.http.params.ServiceIdParam;
import com.veldato.maiduidui.http.params.SetLiveBlockParam;
import com.veldato.maiduidui.http.params.SetLiveForbidParam;
import com.veldato.maiduidui.http.params.SetLiveKickParam;
import com.veldato.maiduidui.http.params.SetLiveLinkPKParam;
import com.veldato.maiduidui.http.params.SetLiveManagerParam;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.http.params.UpdateOnlineStatusParam;
import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;
import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AppInfoModel;

import java.io.IOException;
import java.util.List;

/**
 * Declares no fields, so the only state a method touches is what buildParam and the API getters of
 * BaseRepository2 provide. Every public method builds a fresh RequestParam per call, and no
 * method's result feeds another inside this class.
 */
public class LiveRepository extends BaseRepository2 {

    /**
     * This is the template most methods below follow. The RequestParam is built once, eagerly,
     * when this method runs, and the anonymous RemoteResource only captures it. The network
     * request is started from createSource, at whatever moment RemoteResource calls it. Because
     * there is no getRequestParam2 override here, the raw param is not captured, which is why it
     * need not be final.
     */
    public LiveData<Resource<List<GetAnnouncementModel>>> getAnnouncement(GetAnnouncementParam param) {
        // The result goes into a final local so the anonymous class can capture it. The path
        // string and the API method called in createSource are written in two separate places, so
        // changing an endpoint means editing both.
        final RequestParam requestParam = buildParam("liveapi/live/getAnnouncement.action", param);
        return new RemoteResource<List<GetAnnouncementModel>>() {
            // Returns the Retrofit-backed LiveData for the built request. Going by the declared
            // types, RemoteResource turns this source of ApiResult<ResponseModel<T>> into the
            // LiveData<Resource<T>> that getResult hands back to the caller.
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<GetAnnouncementModel>>>> createSource() {
                return getMainApi().getAnnouncement(requestParam);
            }
        }.getResult();
    }

    /**
     * The public name is allowLinkMic, but the API method it calls is setLinkChat. The result is
     * Resource<EmptyModel>, and nothing in this method looks at the response before it reaches the
     * observer.
     */
    public LiveData<Resource<EmptyModel>> allowLinkMic(final AllowLinkMicParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/liveAnchor/setLinkChat", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setLinkChat(requestParam);
            }

            // Hands back the same object the caller passed in, not requestParam. By Java reference
            // semantics, any change the caller makes to that object later is visible through this
            // getter.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Same shape as allowLinkMic, with a single GetCertityUrlResult as the payload. Whether the
     * response is empty, failed or successful, it reaches the observer only through the Resource
     * wrapper, since nothing here inspects it.
     */
    public LiveData<Resource<GetCertityUrlResult>> getCertifyUrl(final GetCertityUrlParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/memberRealnameCertify/getCertifyUrl", param);
        return new RemoteResource<GetCertityUrlResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetCertityUrlResult>>> createSource() {
                return getMainApi().getCertifyUrl(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The payload type is EmptyModel, shared with allowLinkMic, setLiveForbid, setLiveKick,
     * setLiveManager, setLiveManagerOffline and rejectLinkMicInvite. Callers therefore tell these
     * calls apart by which LiveData they observe, not by the result type.
     */
    public LiveData<Resource<EmptyModel>> setLiveBlock(final SetLiveBlockParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/setBlock", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setBlock(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Asynchronous twin of fetchCurrentListOnTabSync. It uses the same path and param type, but
     * calls getCurrentListOnTab, which returns LiveData, instead of the Call-returning
     * getCurrentListOnTabCall. Unlike most setters here, it supplies no getRequestParam2 override.
     */
    public LiveData<Resource<CurrentLiveListOnTabResultModel>> getCurrentListOnTab(final CurrentLiveListOnTabParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/liveAnchor/getCurrentListOnTab", param);
        return new RemoteResource<CurrentLiveListOnTabResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CurrentLiveListOnTabResultModel>>> createSource() {
                return getMainApi().getCurrentListOnTab(requestParam);
            }
        }.getResult();
    }

    /**
     * Same EmptyModel pattern as setLiveBlock. The param is captured both through getRequestParam2
     * and, after conversion, through requestParam.
     */
    public LiveData<Resource<EmptyModel>> setLiveForbid(final SetLiveForbidParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/setForbid", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setForbid(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Blocks the calling thread on Call.execute(), so on Android it has to run off the main
     * thread. It returns the parsed body only for a successful response with a non-null body. It
     * returns null for an unsuccessful HTTP code, a null body or an IOException, so callers must
     * null-check and cannot tell those three cases apart.
     */
    public ResponseModel<CurrentLiveListOnTabResultModel> fetchCurrentListOnTabSync(final CurrentLiveListOnTabParam param) {
        RequestParam requestParam = buildParam("userLiveApi/liveAnchor/getCurrentListOnTab", param);
        try {
            // Unlike the LiveData methods, the RequestParam here is a plain local, because no
            // anonymous class captures it. execute() sends the request and waits for the whole
            // response before returning.
            Response<ResponseModel<CurrentLiveListOnTabResultModel>> response = getMainApi().getCurrentListOnTabCall(requestParam).execute();
            // isSuccessful() covers codes 200 to 299. For example, a 500 response, or a 204 whose
            // body comes back null, both skip this branch and end at the null return below.
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
        } catch (IOException e) {
            // The IOException is only printed and then swallowed. Control falls through to return
            // null, and exception types other than IOException are not caught here.
            e.printStackTrace();
        }
        // Single failure value for every non-success path, so a null here carries no reason.
        return null;
    }

    /**
     * Same EmptyModel pattern as setLiveBlock and setLiveForbid, with its own SetLiveKickParam and
     * API method setKick.
     */
    public LiveData<Resource<EmptyModel>> setLiveKick(final SetLiveKickParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/setKick", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setKick(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Shares GetFansGroupInfoParam with getFansInfo, but hits a different path and returns
     * GetFansGroupInfoResultModel rather than FasnRankItemBean. Unlike getFansInfo, it does not
     * expose the param through getRequestParam2.
     */
    public LiveData<Resource<GetFansGroupInfoResultModel>> getFansGroupInfo(final GetFansGroupInfoParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/fanClub/info", param);
        return new RemoteResource<GetFansGroupInfoResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetFansGroupInfoResultModel>>> createSource() {
                return getMainApi().getFanClubInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a SetLiveLinkPKResult payload and exposes the param through getRequestParam2, like
     * the other livepk methods in this class.
     */
    public LiveData<Resource<SetLiveLinkPKResult>> setLiveLinkPK(final SetLiveLinkPKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/setLinkPK", param);
        return new RemoteResource<SetLiveLinkPKResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SetLiveLinkPKResult>>> createSource() {
                return getMainApi().setLinkPK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes the same param type and result type as getIntimateRankingListFixed; the two differ
     * only in path and API method. Neither one overrides getRequestParam2.
     */
    public LiveData<Resource<GetIntimateRankingListResultModel>> getIntimateRankingList(final GetIntimateRankingListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/intimateRanking", param);
        return new RemoteResource<GetIntimateRankingListResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> createSource() {
                return getMainApi().getIntimateRanking(requestParam);
            }
        }.getResult();
    }

    /**
     * Shares SetLiveManagerParam with setLiveManagerOffline. The same param object can be passed
     * to either method, which differ only in path and API method.
     */
    public LiveData<Resource<EmptyModel>> setLiveManager(final SetLiveManagerParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/setManager", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setManager(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Counterpart of getIntimateRankingList that uses the intimateRankingFixed path and the
     * getIntimateRankingFixed API method, with identical types.
     */
    public LiveData<Resource<GetIntimateRankingListResultModel>> getIntimateRankingListFixed(final GetIntimateRankingListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/intimateRankingFixed", param);
        return new RemoteResource<GetIntimateRankingListResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetIntimateRankingListResultModel>>> createSource() {
                return getMainApi().getIntimateRankingFixed(requestParam);
            }
        }.getResult();
    }

    /**
     * Reuses SetLiveManagerParam and the EmptyModel result from setLiveManager, so the two calls
     * are distinguished only by the LiveData that is observed.
     */
    public LiveData<Resource<EmptyModel>> setLiveManagerOffline(final SetLiveManagerParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/setManagerOffline", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setManagerOffline(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a List<LiveAudience>, the same element type used by getOnlineNobleList,
     * getChatMemberList, getManagerFansList, getPkMemberList, getPassagerFansList and
     * getRoundAllStarList. Nothing here checks for a null or empty list; that is left to the
     * observers.
     */
    public LiveData<Resource<List<LiveAudience>>> getBlockList(final GetLiveAnchorBlockListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/blockList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getBlockList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Result is an UpdateFansGroupNameResultModel. The param is exposed through getRequestParam2,
     * unlike getFansGroupInfo and joinFanClub nearby.
     */
    public LiveData<Resource<UpdateFansGroupNameResultModel>> updateFansGroupName(final UpdateFansGroupNameParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/fanClub/updateName", param);
        return new RemoteResource<UpdateFansGroupNameResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UpdateFansGroupNameResultModel>>> createSource() {
                return getMainApi().updateFanClubName(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns the same List<ContributionUserModel> type as getServiceContributionRanking, but is
     * keyed by a LiveIdParam instead of a ServiceIdParam. No getRequestParam2 override is
     * supplied.
     */
    public LiveData<Resource<List<ContributionUserModel>>> getLiveContributionRanking(final LiveIdParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/getLiveContributionRanking.action", param);
        return new RemoteResource<List<ContributionUserModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> createSource() {
                return getMainApi().getLiveContributionRanking(requestParam);
            }

        }.getResult();
    }

    /**
     * Result type is NoneModel rather than EmptyModel, matching cancelTopNotice and reportUser.
     */
    public LiveData<Resource<NoneModel>> updateOnlineStatus(final UpdateOnlineStatusParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/updateOnlineStatus", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().updateOnlineStatus(requestParam);
            }
        }.getResult();
    }

    /**
     * Shares the LinkMicMsgCt result with getLinkInfo4Linker, acceptLinkMicInvite and
     * cancelLinkMicInvite. Each of these uses its own param type and path.
     */
    public LiveData<Resource<LinkMicMsgCt>> getLinkInfo(final GetLiveLinkInfoParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/getInfo", param);
        return new RemoteResource<LinkMicMsgCt>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> createSource() {
                return getMainApi().getLinkInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Variant of getLinkInfo that takes a GetLiveLinkInfo4LinkerParam and calls
     * getLinkInfo4Linker. Its result type and getRequestParam2 handling are the same as
     * getLinkInfo.
     */
    public LiveData<Resource<LinkMicMsgCt>> getLinkInfo4Linker(final GetLiveLinkInfo4LinkerParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/getInfo4Linker", param);
        return new RemoteResource<LinkMicMsgCt>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> createSource() {
                return getMainApi().getLinkInfo4Linker(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * List<LiveAudience> result keyed by a GetLiveNobleListParam. The param is also exposed
     * through getRequestParam2.
     */
    public LiveData<Resource<List<LiveAudience>>> getOnlineNobleList(final GetLiveNobleListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/noble/onlineNobleList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getOnlineNobleList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Unlike the list methods around it, this one returns a single LiveOnlineUserListResult object
     * rather than a bare List.
     */
    public LiveData<Resource<LiveOnlineUserListResult>> getOnlineUserList(final GetLiveOnlineUserListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/anchorManage/onlineUserList", param);
        return new RemoteResource<LiveOnlineUserListResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveOnlineUserListResult>>> createSource() {
                return getMainApi().getOnlineUserList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * No getRequestParam2 override. It is one of several .action paths under api/ that go through
     * the same getMainApi() object as the userLiveApi paths.
     */
    public LiveData<Resource<List<LivePlayBackModel>>> getLivePlaybackList(final GetLivePlayBackParam param) {
        final RequestParam requestParam = buildParam("api/vod/getLivePlaybackList.action", param);
        return new RemoteResource<List<LivePlayBackModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LivePlayBackModel>>>> createSource() {
                return getMainApi().getLivePlaybackList(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a list directly, with no getRequestParam2 override, in contrast to
     * getManagerFansList and getPassagerFansList.
     */
    public LiveData<Resource<List<LiveAudience>>> getChatMemberList(final GetLiveRoomChatAnchorMemberListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/liveAnchor/chatMemberList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getChatMemberList(requestParam);
            }
        }.getResult();
    }

    /**
     * Even with a NoneParam, the call still goes through buildParam, so whatever buildParam adds
     * to every request is present here too. Unlike getMemberEffect and checkCertifyStatus, it does
     * not expose that NoneParam through getRequestParam2.
     */
    public LiveData<Resource<ServiceTimeModel>> getLiveTime(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/getTime", param);
        return new RemoteResource<ServiceTimeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ServiceTimeModel>>> createSource() {
                return getMainApi().getTime(requestParam);
            }
        }.getResult();
    }

    /**
     * The public name getSimpleUserInfo maps to the API method getSimpleInfo. The param is exposed
     * through getRequestParam2.
     */
    public LiveData<Resource<GetLiveUserInfoModel>> getSimpleUserInfo(final GetLiveUserInfoParam param) {
        final RequestParam requestParam = buildParam("api/member/getSimpleInfo.action", param);
        return new RemoteResource<GetLiveUserInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetLiveUserInfoModel>>> createSource() {
                return getMainApi().getSimpleInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a GetLiveVideoInfoModel. No getRequestParam2 override is supplied.
     */
    public LiveData<Resource<GetLiveVideoInfoModel>> getLiveVideoInfo(final GetLiveVideoInfoParam param) {
        final RequestParam requestParam = buildParam("api/vod/getLiveVideoInfo.action", param);
        return new RemoteResource<GetLiveVideoInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetLiveVideoInfoModel>>> createSource() {
                return getMainApi().getLiveVideoInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * The param is not declared final, yet getRequestParam2 captures it. Java allows this because
     * it is effectively final, so assigning to param anywhere in this method would stop the class
     * from compiling.
     */
    public LiveData<Resource<List<LiveAudience>>> getManagerFansList(GetManagerFansListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/hostCenter/managerFansList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getManagerFansList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    public LiveData<Resource<ChatEffectCtModel>> getMemberEffect(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/effect/memberEffect", param);
        return new RemoteResource<ChatEffectCtModel>() {

            // Returning the NoneParam from a method typed RemoteParam compiles only because
            // NoneParam is assignable to RemoteParam.
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }

            // Declared after getRequestParam2, but the order of the overrides has no effect. Only
            // the missing @NonNull sets this createSource apart from the others.
            @Override
            public LiveData<ApiResult<ResponseModel<ChatEffectCtModel>>> createSource() {
                return getMainApi().getMemberEffect(requestParam);
            }
        }.getResult();
    }

    /**
     * Shares GetMemberLiveModuleParam and MemberLiveModuleModel with getModuleLives, and shares
     * the param type with getHotLiveList. The three differ only in path and API method.
     */
    public LiveData<Resource<MemberLiveModuleModel>> getModuleAnchors(final GetMemberLiveModuleParam param) {
        final RequestParam requestParam = buildParam("api/moduleAnchorEntry/listAnchors.action", param);
        return new RemoteResource<MemberLiveModuleModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> createSource() {
                return getMainApi().listAnchors(requestParam);
            }
        }.getResult();
    }

    /**
     * Counterpart of getModuleAnchors that uses the listLives path and the listLives API method,
     * with identical types.
     */
    public LiveData<Resource<MemberLiveModuleModel>> getModuleLives(final GetMemberLiveModuleParam param) {
        final RequestParam requestParam = buildParam("api/moduleAnchorEntry/listLives.action", param);
        return new RemoteResource<MemberLiveModuleModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MemberLiveModuleModel>>> createSource() {
                return getMainApi().listLives(requestParam);
            }
        }.getResult();
    }

    /**
     * Same param type as getModuleAnchors and getModuleLives, but returns List<HotLiveModel> from
     * the getHotLive API method.
     */
    public LiveData<Resource<List<HotLiveModel>>> getHotLiveList(final GetMemberLiveModuleParam param) {
        final RequestParam requestParam = buildParam("api/module/getHotLive.action", param);
        return new RemoteResource<List<HotLiveModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<HotLiveModel>>>> createSource() {
                return getMainApi().getHotLive(requestParam);
            }

        }.getResult();
    }

    /**
     * Reuses GetFansGroupInfoParam from getFansGroupInfo, but returns FasnRankItemBean and exposes
     * the param through getRequestParam2.
     */
    public LiveData<Resource<FasnRankItemBean>> getFansInfo(final GetFansGroupInfoParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/info", param);
        return new RemoteResource<FasnRankItemBean>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FasnRankItemBean>>> createSource() {
                return getMainApi().getFanInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * NoneParam in, NobleRankProgressModel out, with no getRequestParam2 override.
     */
    public LiveData<Resource<NobleRankProgressModel>> getNobleProgress(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/noble/nobleProgress", param);
        return new RemoteResource<NobleRankProgressModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NobleRankProgressModel>>> createSource() {
                return getMainApi().getNobleProgress(requestParam);
            }

        }.getResult();
    }

    /**
     * Callback-based, so it returns nothing and no Resource is involved. Retrofit reports the
     * outcome to callback.onResponse or callback.onFailure, and on Android those run on the main
     * thread by default. Because Callback is a raw type, the body type is not checked at compile
     * time.
     */
    public void getOtherLivesAsync(final GetOtherLiveParam param, Callback callback) {
        final RequestParam requestParam = buildParam("api/moduleAnchorEntry/otherLives.action", param);
        // enqueue returns at once and the Call object is not kept, so this class offers no way to
        // cancel the request.
        getMainApi().getOtherLives(requestParam).enqueue(callback);
    }

    /**
     * Returns PKInfo, the same payload type as acceptPK. The param is exposed through
     * getRequestParam2.
     */
    public LiveData<Resource<PKInfo>> getPkInfoByUuid(final GetPKInfoByUUIDParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/getPKinfo", param);
        return new RemoteResource<PKInfo>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PKInfo>>> createSource() {
                return getMainApi().getPKInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * List<LiveAudience> result with no getRequestParam2 override, even though the getPkInfoByUuid
     * and invitePK methods nearby do override it.
     */
    public LiveData<Resource<List<LiveAudience>>> getPkMemberList(final GetPKMemberListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/liveAnchor/pkMemberList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getPkMemberList(requestParam);
            }
        }.getResult();
    }

    /**
     * Same shape as getManagerFansList, but here the param is declared final. The path is a
     * hostCenter path like getManagerFansList, with a different list name.
     */
    public LiveData<Resource<List<LiveAudience>>> getPassagerFansList(final GetPassagerFansListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/hostCenter/passagerFansList", param);
        return new RemoteResource<List<LiveAudience>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getPassagerFansList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a GetRoomInfoModel from a .action path under liveapi. No getRequestParam2 override
     * is supplied.
     */
    public LiveData<Resource<GetRoomInfoModel>> getRoomInfo(final GetRoomInfoParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/getRoomInfo.action", param);
        return new RemoteResource<GetRoomInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetRoomInfoModel>>> createSource() {
                return getMainApi().getRoomInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns the same SendNobleSpeakShoutModel type as shoutNobleSpeak, so both responses can be
     * handled by the same observer code. This one takes a NoneParam.
     */
    public LiveData<Resource<SendNobleSpeakShoutModel>> getNobleSpeakBalance(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/noble/speak/balance", param);
        return new RemoteResource<SendNobleSpeakShoutModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> createSource() {
                return getMainApi().getNobleSpeakBalance(requestParam);
            }
        }.getResult();
    }

    /**
     * Same result type as getLiveContributionRanking, keyed by a ServiceIdParam instead of a
     * LiveIdParam.
     */
    public LiveData<Resource<List<ContributionUserModel>>> getServiceContributionRanking(final ServiceIdParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/getServiceContributionRanking.action", param);
        return new RemoteResource<List<ContributionUserModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ContributionUserModel>>>> createSource() {
                return getMainApi().getServiceContributionRanking(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a single ContributionUserModel rather than the List that the two ranking methods
     * above return.
     */
    public LiveData<Resource<ContributionUserModel>> getUserContribution(final GetUserContributionParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/getUserContribution.action", param);
        return new RemoteResource<ContributionUserModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ContributionUserModel>>> createSource() {
                return getMainApi().getUserContribution(requestParam);
            }

        }.getResult();
    }

    /**
     * Returns LinkMicMsgCt like getLinkInfo and cancelLinkMicInvite, while inviteLinkMic returns
     * LinkMicInfo and rejectLinkMicInvite returns EmptyModel.
     */
    public LiveData<Resource<LinkMicMsgCt>> acceptLinkMicInvite(final AcceptLinkMicInviteParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/accept", param);
        return new RemoteResource<LinkMicMsgCt>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> createSource() {
                return getMainApi().acceptLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The param is not final and not captured by the anonymous class; only requestParam is.
     */
    public LiveData<Resource<GetUserLiveInfoResultModel>> getUserLiveInfo(GetUserLiveInfoParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/getUserLiveInfo", param);
        return new RemoteResource<GetUserLiveInfoResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetUserLiveInfoResultModel>>> createSource() {
                return getMainApi().getUserLiveInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns PKInfo, the same type as getPkInfoByUuid. The other livepk actions (invitePK,
     * cancelPK, receivePK, rejectPK) each return their own result type.
     */
    public LiveData<Resource<PKInfo>> acceptPK(final AcceptPKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/accept", param);
        return new RemoteResource<PKInfo>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PKInfo>>> createSource() {
                return getMainApi().acceptPK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * NoneParam in, List<LiveBeautyModel> out, with no getRequestParam2 override.
     */
    public LiveData<Resource<List<LiveBeautyModel>>> getBeautyConfigList(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/beautyConfig/getList", param);
        return new RemoteResource<List<LiveBeautyModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveBeautyModel>>>> createSource() {
                return getMainApi().getBeautyConfigList(requestParam);
            }
        }.getResult();
    }

    /**
     * The public name cancelLinkMicInvite maps to the API method cancelLink. The result is
     * LinkMicMsgCt and the param is exposed through getRequestParam2.
     */
    public LiveData<Resource<LinkMicMsgCt>> cancelLinkMicInvite(final CancelLinkMicInviteParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/cancel", param);
        return new RemoteResource<LinkMicMsgCt>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LinkMicMsgCt>>> createSource() {
                return getMainApi().cancelLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Of the link methods, this is the only one whose result is LinkMicInfo rather than
     * LinkMicMsgCt, EndLinkMicResult, Boolean or EmptyModel.
     */
    public LiveData<Resource<LinkMicInfo>> inviteLinkMic(final InviteLinkMicParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/invite", param);
        return new RemoteResource<LinkMicInfo>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LinkMicInfo>>> createSource() {
                return getMainApi().inviteLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * NoneModel result with no getRequestParam2 override. The same is true of sendLiveNotice,
     * which uses another path under the same notice prefix.
     */
    public LiveData<Resource<NoneModel>> cancelTopNotice(final LiveCancelNoticeParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/notice/cancelTop", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().cancelTopNotice(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns an InvitePKResult and exposes the param through getRequestParam2.
     */
    public LiveData<Resource<InvitePKResult>> invitePK(final InvitePKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/invite", param);
        return new RemoteResource<InvitePKResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<InvitePKResult>>> createSource() {
                return getMainApi().invitePK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a CancelPKResult and exposes the param through getRequestParam2.
     */
    public LiveData<Resource<CancelPKResult>> cancelPK(final CancelPKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/cancel", param);
        return new RemoteResource<CancelPKResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CancelPKResult>>> createSource() {
                return getMainApi().cancelPK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * No getRequestParam2 override, unlike updateFansGroupName on the same fanClub path prefix.
     */
    public LiveData<Resource<JoinFanClubResultModel>> joinFanClub(final JoinFanClubParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/fan/fanClub/joinFanClub", param);
        return new RemoteResource<JoinFanClubResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<JoinFanClubResultModel>>> createSource() {
                return getMainApi().joinFanClub(requestParam);
            }

        }.getResult();
    }

    /**
     * Builds the same path string as checkAudiencePermissionSecondary and uses the same param
     * type, but calls the API method checkAudiencePermission. The two methods differ only in which
     * Retrofit method createSource invokes.
     */
    public LiveData<Resource<CheckLiveUserPermissionModel>> checkAudiencePermission(final CheckLiveUserPermissionParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/audienceManage/checkAudiencePermission", param);
        return new RemoteResource<CheckLiveUserPermissionModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> createSource() {
                return getMainApi().checkAudiencePermission(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Same callback pattern as getOtherLivesAsync: no LiveData is returned, the raw Callback
     * receives the outcome, and the enqueued Call is not retained.
     */
    public void checkForbidAsync(final LiveCheckForbidParam param, Callback callback) {
        final RequestParam requestParam = buildParam("liveapi/imUser/checkForbid.action", param);
        getMainApi().checkForbid(requestParam).enqueue(callback);
    }

    /**
     * Like getMemberEffect, it returns its NoneParam from a getRequestParam2 declared as
     * RemoteParam rather than BaseParam.
     */
    public LiveData<Resource<CheckCertifyStatusResult>> checkCertifyStatus(final NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/memberRealnameCertify/checkCertifyStatus", param);
        return new RemoteResource<CheckCertifyStatusResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckCertifyStatusResult>>> createSource() {
                return getMainApi().checkCertifyStatus(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Result is a LiveFollowServiceModel. No getRequestParam2 override is supplied.
     */
    public LiveData<Resource<LiveFollowServiceModel>> followService(final LiveFollowServiceParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/followService.action", param);
        return new RemoteResource<LiveFollowServiceModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveFollowServiceModel>>> createSource() {
                return getMainApi().followService(requestParam);
            }
        }.getResult();
    }

    public LiveData<Resource<CheckLiveInfoModel>> checkLiveInfo(final CheckLiveInfoParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/checkLiveInfo", param);
        return new RemoteResource<CheckLiveInfoModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<CheckLiveInfoModel>>> createSource() {
                return getMainApi().checkLiveInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * NoneModel result with no getRequestParam2 override. It is the only other audienceManage call
     * besides the two permission checks.
     */
    public LiveData<Resource<NoneModel>> reportUser(final LiveRoomReportUserParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/audienceManage/reportUser", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().reportUser(requestParam);
            }

        }.getResult();
    }

    /**
     * Returns a CheckLiveLinkStatusResult and exposes the param through getRequestParam2.
     */
    public LiveData<Resource<CheckLiveLinkStatusResult>> checkLinkStatus(final CheckLiveLinkStatusParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/checkStatus", param);
        return new RemoteResource<CheckLiveLinkStatusResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckLiveLinkStatusResult>>> createSource() {
                return getMainApi().checkLinkStatus(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Same pattern as checkLinkStatus, returning a LiveVisitorRegResult.
     */
    public LiveData<Resource<LiveVisitorRegResult>> registerVisitor(final LiveVisitorRegParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/visitor/reg", param);
        return new RemoteResource<LiveVisitorRegResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveVisitorRegResult>>> createSource() {
                return getMainApi().registerVisitor(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();

    }

    /**
     * Sends the same path string and param type as checkAudiencePermission, but through the API
     * method checkAudiencePermissionSecondary. Any change to the path has to be made in both
     * methods.
     */
    public LiveData<Resource<CheckLiveUserPermissionModel>> checkAudiencePermissionSecondary(final CheckLiveUserPermissionParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/audienceManage/checkAudiencePermission", param);
        return new RemoteResource<CheckLiveUserPermissionModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckLiveUserPermissionModel>>> createSource() {
                return getMainApi().checkAudiencePermissionSecondary(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns List<MessageHistoryModel> from a .action path under liveapi. No getRequestParam2
     * override is supplied.
     */
    public LiveData<Resource<List<MessageHistoryModel>>> getMessageHistory(final MessageHistoryParam param) {
        final RequestParam requestParam = buildParam("liveapi/imChat/messageHistory.action", param);
        return new RemoteResource<List<MessageHistoryModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<MessageHistoryModel>>>> createSource() {
                return getMainApi().getMessageHistory(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a CloseLiveModel and exposes the param through getRequestParam2, unlike openLive.
     */
    public LiveData<Resource<CloseLiveModel>> closeLive(final CloseLiveParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/closeLive", param);
        return new RemoteResource<CloseLiveModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CloseLiveModel>>> createSource() {
                return getMainApi().closeLive(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns the same OpenLiveResultModel type as enterLive, but supplies no getRequestParam2
     * override, while enterLive does.
     */
    public LiveData<Resource<OpenLiveResultModel>> openLive(final OpenLiveParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/openLive", param);
        return new RemoteResource<OpenLiveResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> createSource() {
                return getMainApi().openLive(requestParam);
            }

        }.getResult();
    }

    /**
     * Shares EndLinkMicParam and EndLinkMicResult with forceEndLinkMic. The same param object
     * works for either call, and only the path and API method differ.
     */
    public LiveData<Resource<EndLinkMicResult>> endLinkMic(final EndLinkMicParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/end", param);
        return new RemoteResource<EndLinkMicResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> createSource() {
                return getMainApi().endLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The payload is a boxed Boolean. Observer code that unboxes it directly would throw
     * NullPointerException whenever the data is null.
     */
    public LiveData<Resource<Boolean>> receiveLinkMicInvite(final ReceiveLinkMicInviteParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/received", param);
        return new RemoteResource<Boolean>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<Boolean>>> createSource() {
                return getMainApi().receivedLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Counterpart of endLinkMic that uses the forceEnd path and the forceEndLink API method, with
     * identical types.
     */
    public LiveData<Resource<EndLinkMicResult>> forceEndLinkMic(final EndLinkMicParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/forceEnd", param);
        return new RemoteResource<EndLinkMicResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EndLinkMicResult>>> createSource() {
                return getMainApi().forceEndLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a ReceivePKResult, so it shares no result type with receiveLinkMicInvite despite the
     * parallel received path.
     */
    public LiveData<Resource<ReceivePKResult>> receivePK(final ReceivePKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/received", param);
        return new RemoteResource<ReceivePKResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ReceivePKResult>>> createSource() {
                return getMainApi().receivedPK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes a ClientEnterLiveParam but returns the same OpenLiveResultModel as openLive, so both
     * LiveData streams carry the same payload type.
     */
    public LiveData<Resource<OpenLiveResultModel>> enterLive(final ClientEnterLiveParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/live/enterLive", param);
        return new RemoteResource<OpenLiveResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<OpenLiveResultModel>>> createSource() {
                return getMainApi().enterLive(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns EmptyModel, while the parallel cancelLinkMicInvite and acceptLinkMicInvite return
     * LinkMicMsgCt.
     */
    public LiveData<Resource<EmptyModel>> rejectLinkMicInvite(final RejectLinkMicInviteParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/link/reject", param);
        return new RemoteResource<EmptyModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().rejectLink(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a single LiveGiftsFetchModel for the tab list. The param is exposed through
     * getRequestParam2.
     */
    public LiveData<Resource<LiveGiftsFetchModel>> getGiftTabList(final GiftTabListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/gift/tab/getList", param);
        return new RemoteResource<LiveGiftsFetchModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveGiftsFetchModel>>> createSource() {
                return getMainApi().getGiftTabList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Returns a RejectPKResult and exposes the param through getRequestParam2, like the other
     * livepk actions except receivePK's type.
     */
    public LiveData<Resource<RejectPKResult>> rejectPK(final RejectPKParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/livepk/reject", param);
        return new RemoteResource<RejectPKResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<RejectPKResult>>> createSource() {
                return getMainApi().rejectPK(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * List<LiveAudience> result from a rank path, with the param exposed through getRequestParam2,
     * unlike getAnchorTopList's LiveRankInfo list.
     */
    public LiveData<Resource<List<LiveAudience>>> getRoundAllStarList(final LiveStarTopListFetchParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/rank/roundAllStarList", param);
        return new RemoteResource<List<LiveAudience>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveAudience>>>> createSource() {
                return getMainApi().getRoundAllStarList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The blacklist is checked once, when sendGift runs. Both the path and the API object are
     * chosen from that one captured flag, so a blacklist change before createSource runs does not
     * affect this request. For example, if the list contains sendGiftV2, the request uses the
     * sendGift path and getMainApi(); otherwise it uses the V2 path and getExtraApi().
     */
    public LiveData<Resource<SendGiftResult>> sendGift(final SendGiftParam param) {
        // Blacklisted V2 endpoint falls back to the old endpoint on the main API
        final boolean
                inBlackList = AppInfoModel.isContainsHttpsBlackList("userLiveApi/gift/sendGiftV2");
        // The path goes into requestParam here, and the matching API object is chosen in
        // createSource. Both read the same inBlackList, so they cannot disagree.
        final RequestParam requestParam = inBlackList ? buildParam("userLiveApi/gift/sendGift", param) : buildParam("userLiveApi/gift/sendGiftV2", param);
        return new RemoteResource<SendGiftResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SendGiftResult>>> createSource() {
                // This is the only place in the class that calls getExtraApi(). Each of the two
                // branches calls a method named sendGift, on different API objects.
                return inBlackList ? getMainApi().sendGift(requestParam) : getExtraApi().sendGift(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Third callback-based method. It behaves like getOtherLivesAsync and checkForbidAsync: no
     * return value, and a raw Callback receives the outcome.
     */
    public void getAnchorFollowerAsync(final GetAnchorFollowerParam param, Callback callback) {
        final RequestParam requestParam = buildParam("liveapi/live/getAnchorFollower.action", param);
        getMainApi().getAnchorFollower(requestParam).enqueue(callback);
    }

    public LiveData<Resource<SendGiftEndResult>> sendGiftEnd(final SendGiftEndParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/gift/sendGiftEnd", param);
        return new RemoteResource<SendGiftEndResult>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<SendGiftEndResult>>> createSource() {
                return getMainApi().sendGiftEnd(requestParam);
            }
        }.getResult();
    }

    /**
     * Returns a GetAnchorSummaryModel from a .action path under liveapi. No getRequestParam2
     * override is supplied.
     */
    public LiveData<Resource<GetAnchorSummaryModel>> getAnchorSummary(final GetAnchorSummaryParam param) {
        final RequestParam requestParam = buildParam("liveapi/live/getAnchorSummary.action", param);
        return new RemoteResource<GetAnchorSummaryModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetAnchorSummaryModel>>> createSource() {
                return getMainApi().getAnchorSummary(requestParam);
            }

        }.getResult();
    }

    /**
     * Returns a LiveNoticeModel, while cancelTopNotice on the same notice prefix returns
     * NoneModel. Neither method exposes its param.
     */
    public LiveData<Resource<LiveNoticeModel>> sendLiveNotice(final LiveSendNoticeParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/notice/send", param);
        return new RemoteResource<LiveNoticeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LiveNoticeModel>>> createSource() {
                return getMainApi().sendNotice(requestParam);
            }

        }.getResult();
    }

    /**
     * Returns List<LiveRankInfo>, a different element type from getRoundAllStarList's
     * List<LiveAudience>. The param is exposed through getRequestParam2.
     */
    public LiveData<Resource<List<LiveRankInfo>>> getAnchorTopList(final GetAnchorTopListParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/rank/anchorTopList", param);
        return new RemoteResource<List<LiveRankInfo>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<LiveRankInfo>>>> createSource() {
                return getMainApi().getAnchorTopList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The public name shoutNobleSpeak maps to the API method sendNobleSpeakShout. It returns the
     * same SendNobleSpeakShoutModel as getNobleSpeakBalance and does not override
     * getRequestParam2.
     */
    public LiveData<Resource<SendNobleSpeakShoutModel>> shoutNobleSpeak(final SendNobleSpeakShoutParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/noble/speak/shout", param);
        return new RemoteResource<SendNobleSpeakShoutModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SendNobleSpeakShoutModel>>> createSource() {
                return getMainApi().sendNobleSpeakShout(requestParam);
            }
        }.getResult();
    }
}
