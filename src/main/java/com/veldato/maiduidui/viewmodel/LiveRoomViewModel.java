/*
 * Connects live-room screens to one LiveRepository through paired LiveData. A trigger method
 * stores a request parameter in a private MutableLiveData slot, and a Transformations.switchMap
 * over that slot turns each new parameter into the LiveData the repository returns, which the
 * screen observes as the result. A request is sent only while its result is observed, and only the
 * latest parameter in a slot is sent; a null parameter maps to AbsentLiveData.create() and skips
 * the repository. Some results are cached in fields and shared, while others are rebuilt on every
 * getter call. Gift sending is the one path driven by a forever observer set up in the constructor
 * instead of by switchMap.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.LiveRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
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
import com.veldato.maiduidui.http.model.SendGiftEndResult;
import com.veldato.maiduidui.http.model.SendGiftResult;
import com.veldato.maiduidui.http.model.SendNobleSpeakShoutModel;
import com.veldato.maiduidui.http.model.ServiceTimeModel;
import com.veldato.maiduidui.http.model.SetLiveLinkPKResult;
import com.veldato.maiduidui.http.model.UpdateFansGroupNameResultModel;
import com.veldato.maiduidui.http.params.AcceptLinkMicInviteParam;
import com.veldato.maiduidui.http.params.AcceptPKParam;
import com.veldato.maiduidui.http.params.AllowLinkMicParam;
import com.veldato.maiduidui.http.params.CancelLinkMicInviteParam;
import com.veldato.maiduidui.http.params.CancelPKParam;
import com.veldato.maiduidui.http.params.CheckLiveInfoParam;
import com.veldato.maiduidui.http.params.CheckLiveLinkStatusParam;
import com.veldato.maiduidui.http.params.CheckLiveUserPermissionParam;
import com.veldato.maiduidui.http.params.ClientEnterLiveParam;
import com.veldato.maiduidui.http.params.CloseLiveParam;
import com.veldato.maiduidui.http.params.CurrentLiveListOnTabParam;
import com.veldato.maiduidui.http.params.EndLinkMicParam;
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
import com.veldato.maiduidui.http.params.GetPKInfoByUUIDParam;
import com.veldato.maiduidui.http.params.GetPKMemberListParam;
import com.veldato.maiduidui.http.params.GetPassagerFansListParam;
import com.veldato.maiduidui.http.params.GetRoomInfoParam;
import com.veldato.maiduidui.http.params.GetTagByMemberParam;
import com.veldato.maiduidui.http.params.GetUserContributionParam;
import com.veldato.maiduidui.http.params.GetUserLiveInfoParam;
import com.veldato.maiduidui.http.params.GiftTabListParam;
import com.veldato.maiduidui.http.params.InviteLinkMicParam;
import com.veldato.maiduidui.http.params.InvitePKParam;
import com.veldato.maiduidui.http.params.JoinFanClubParam;
import com.veldato.maiduidui.http.params.LiveCancelNoticeParam;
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

import java.util.List;

/**
 * Every slot is a LiveData that keeps only its last value. A parameter set before the result is
 * observed is sent once observation starts, and any parameter overwritten in between is never
 * sent. Trigger methods use setValue, which LiveData accepts only on the main thread; enterLive is
 * the one exception.
 */
public class LiveRoomViewModel extends ViewModel {

    /**
     * Each result field further down reads its slot directly in its initializer, so a slot must
     * stay declared above its result. Slots start with no value, which is why building the
     * switchMaps during construction sends no request.
     */
    private final MutableLiveData<GetRoomInfoParam> getRoomInfoParam = new MutableLiveData<>();
    private final MutableLiveData<GetAnnouncementParam> getAnnouncementParam = new MutableLiveData<>();
    private final MutableLiveData<LiveFollowServiceParam> liveFollowServiceParam = new MutableLiveData<>();
    private final MutableLiveData<GetAnchorSummaryParam> getAnchorSummaryParam = new MutableLiveData<>();
    /**
     * The live ranking and the service ranking use separate slots keyed by LiveIdParam and
     * ServiceIdParam, so setting one never refreshes the other.
     */
    private final MutableLiveData<LiveIdParam> getLiveContributionRankingParam = new MutableLiveData<>();
    private final MutableLiveData<ServiceIdParam> getServiceContributionRankingParam = new MutableLiveData<>();
    private final MutableLiveData<GetUserContributionParam> getUserContributionParam = new MutableLiveData<>();
    private final MutableLiveData<GetLiveVideoInfoParam> getLiveVideoInfoParam = new MutableLiveData<>();
    private final MutableLiveData<MessageHistoryParam> messageHistoryParam = new MutableLiveData<>();
    private final MutableLiveData<GetLivePlayBackParam> getLivePlayBackParam = new MutableLiveData<>();
    private final MutableLiveData<GiftTabListParam> fetchLiveGiftsParam = new MutableLiveData<>();
    private final MutableLiveData<LiveStarTopListFetchParam> fetchLiveStarTopListParam = new MutableLiveData<>();
    private final MutableLiveData<SendGiftParam> toSendGiftParam = new MutableLiveData<>();
    /**
     * Unlike the other results, this one is filled by hand by the constructor's forwarding
     * observers rather than derived by switchMap, so a new observer receives whichever gift result
     * arrived last.
     */
    private final MutableLiveData<Resource<SendGiftResult>> sendGiftResult = new MutableLiveData<>();
    private final MutableLiveData<OpenLiveParam> toOpenLiveParam = new MutableLiveData<>();
    private final MutableLiveData<GetFansGroupInfoParam> getFansGroupInfoParam = new MutableLiveData<>();
    private final MutableLiveData<GetIntimateRankingListParam> getIntimateRankingListParam = new MutableLiveData<>();
    /**
     * Same param type as getIntimateRankingListParam but a separate slot, so plain and fixed
     * ranking requests run and get superseded independently.
     */
    private final MutableLiveData<GetIntimateRankingListParam> getIntimateRankingListFixedParam = new MutableLiveData<>();
    private final MutableLiveData<JoinFanClubParam> joinFanClubParam = new MutableLiveData<>();
    private final MutableLiveData<UpdateFansGroupNameParam> updateFansGroupNameParam = new MutableLiveData<>();
    private final MutableLiveData<GetUserLiveInfoParam> getUserLiveInfoParam = new MutableLiveData<>();
    private final MutableLiveData<CurrentLiveListOnTabParam> currentLiveListOnTabParam = new MutableLiveData<>();
    /**
     * Slots from here on are not final. Nothing shown reassigns them, but switchMap subscribes to
     * the object a slot holds when a result is built, so replacing a slot would leave existing
     * results watching the old one.
     */
    private MutableLiveData<ClientEnterLiveParam> enterLiveParam = new MutableLiveData<>();
    private MutableLiveData<CloseLiveParam> closeLiveParam = new MutableLiveData<>();
    private MutableLiveData<LiveSendNoticeParam> liveSendNoticeParam = new MutableLiveData<>();
    private MutableLiveData<LiveCancelNoticeParam> liveCancelNoticeParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveOnlineUserListParam> liveOnlineUserListParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveAnchorBlockListParam> liveAnchorBlockListParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveUserInfoParam> getLiveUserInfoParam = new MutableLiveData<>();
    private MutableLiveData<SetLiveManagerParam> liveManagerParam = new MutableLiveData<>();
    /**
     * Shares SetLiveManagerParam with liveManagerParam but drives setLiveManagerOffline instead of
     * setLiveManager, so the two actions never supersede each other.
     */
    private MutableLiveData<SetLiveManagerParam> liveManagerOfflineParam = new MutableLiveData<>();
    private MutableLiveData<SetLiveForbidParam> liveForbidParam = new MutableLiveData<>();
    private MutableLiveData<SetLiveKickParam> liveKickParam = new MutableLiveData<>();
    private MutableLiveData<SetLiveBlockParam> liveBlockParam = new MutableLiveData<>();
    /**
     * Both permission slots take CheckLiveUserPermissionParam. This one drives
     * checkAudiencePermission through a cached result, and the next one drives
     * checkAudiencePermissionSecondary through a per-call result.
     */
    private MutableLiveData<CheckLiveUserPermissionParam> checkAudiencePermissionParam = new MutableLiveData<>();
    private MutableLiveData<CheckLiveUserPermissionParam> checkLiveUserPermissionParam = new MutableLiveData<>();
    private MutableLiveData<LiveRoomReportUserParam> liveRoomReportUserParam = new MutableLiveData<>();
    private MutableLiveData<GetCertityUrlParam> certityUrlParam = new MutableLiveData<>();
    /**
     * Payload-free trigger: the NoneParam carries no data, so setting any non-null instance
     * requests the certify status, and setting null only clears the pipeline.
     */
    private MutableLiveData<NoneParam> checkCertifyStatusParam = new MutableLiveData<>();
    private MutableLiveData<GetManagerFansListParam> managerFansListParam = new MutableLiveData<>();
    private MutableLiveData<GetPassagerFansListParam> passagerFansListParam = new MutableLiveData<>();
    private MutableLiveData<UpdateOnlineStatusParam> updateOnlineStatusParam = new MutableLiveData<>();
    private MutableLiveData<InviteLinkMicParam> inviteLinkMicParam = new MutableLiveData<>();
    private MutableLiveData<CancelLinkMicInviteParam> cancelLinkMicInviteParam = new MutableLiveData<>();
    private MutableLiveData<ReceiveLinkMicInviteParam> receiveLinkMicInviteParam = new MutableLiveData<>();
    private MutableLiveData<AcceptLinkMicInviteParam> acceptLinkMicInviteParam = new MutableLiveData<>();
    private MutableLiveData<RejectLinkMicInviteParam> rejectLinkMicInviteParam = new MutableLiveData<>();
    private MutableLiveData<EndLinkMicParam> endLinkMicParam = new MutableLiveData<>();
    /**
     * Kept apart from endLinkMicParam, so a normal end and a forced end (forceEndLinkMic) never
     * replace each other's pending request.
     */
    private MutableLiveData<EndLinkMicParam> endLinkMicForceParam = new MutableLiveData<>();
    private MutableLiveData<AllowLinkMicParam> allowLinkMicParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveRoomChatAnchorMemberListParam> chatAnchorListParam = new MutableLiveData<>();
    /**
     * This slot and the next two share GetMemberLiveModuleParam but feed getModuleAnchors,
     * getHotLiveList and getModuleLives respectively, so each must be set through its own trigger.
     */
    private MutableLiveData<GetMemberLiveModuleParam> getMemberLiveModuleParam = new MutableLiveData<>();
    private MutableLiveData<GetMemberLiveModuleParam> getModuleHotLiveListParam = new MutableLiveData<>();
    private MutableLiveData<GetMemberLiveModuleParam> getMemberLivePlayParam = new MutableLiveData<>();
    private MutableLiveData<GetTagByMemberParam> getTagByMemberParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveLinkInfoParam> getLiveLinkInfoParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveLinkInfo4LinkerParam> getLiveLinkInfo4LinkerParam = new MutableLiveData<>();
    private MutableLiveData<CheckLiveLinkStatusParam> checkLiveLinkStatusParam = new MutableLiveData<>();
    private MutableLiveData<SetLiveLinkPKParam> setLiveLinkPKParam = new MutableLiveData<>();
    private MutableLiveData<RejectPKParam> rejectPKParam = new MutableLiveData<>();
    private MutableLiveData<InvitePKParam> invitePKParam = new MutableLiveData<>();
    private MutableLiveData<CancelPKParam> cancelPKParam = new MutableLiveData<>();
    private MutableLiveData<ReceivePKParam> receivePKParam = new MutableLiveData<>();
    private MutableLiveData<AcceptPKParam> acceptPKParam = new MutableLiveData<>();
    private MutableLiveData<GetPKMemberListParam> getPKMemberListParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> getBeautyConfigListParam = new MutableLiveData<>();
    private MutableLiveData<GetPKInfoByUUIDParam> getPKInfoByIDParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> getLiveServiceTimeParam = new MutableLiveData<>();
    private MutableLiveData<LiveVisitorRegParam> liveVisitorRegParam = new MutableLiveData<>();
    private MutableLiveData<GetAnchorTopListParam> getAnchorTopListParam = new MutableLiveData<>();
    private MutableLiveData<GetLiveNobleListParam> getLiveNobleListParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> getSendNobleSpeakBalanceParam = new MutableLiveData<>();
    private MutableLiveData<SendNobleSpeakShoutParam> sendNobleSpeakShoutParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> getNobleProgressParam = new MutableLiveData<>();
    /**
     * Same GetFansGroupInfoParam type as getFansGroupInfoParam but kept apart: this slot feeds
     * getFansInfo and the other feeds getFansGroupInfo.
     */
    private MutableLiveData<GetFansGroupInfoParam> getMyInfoInFansGroupParam = new MutableLiveData<>();
    /**
     * Drives sendGiftEnd through a per-call switchMap and is independent of the forever-observed
     * toSendGiftParam path.
     */
    private MutableLiveData<SendGiftEndParam> mSendGiftEndParam = new MutableLiveData<>();
    private MutableLiveData<CheckLiveInfoParam> checkLiveInfoParam = new MutableLiveData<>();
    //聊天气泡
    private MutableLiveData<NoneParam> getMemberChatEffectParam = new MutableLiveData<>();

    /**
     * Shared by every pipeline and exposed through getLiveRoomRepository. It is assigned in the
     * constructor body, which runs after all field initializers have built their switchMaps. That
     * works because the switchMap functions read this field only when applied, which needs both a
     * slot value and an observer, and neither exists during construction.
     */
    private LiveRepository liveRoomRepository;

    /**
     * Must be constructed on the main thread, because observeForever asserts it.
     */
    public LiveRoomViewModel() {
        liveRoomRepository = new LiveRepository();
        // A forever observer keeps this slot active with no UI observer at all, so each toSendGift
        // call reaches sendGift at once instead of waiting for getSendGiftResult to be observed.
        // setValue notifies observers synchronously, so the request starts inside toSendGift
        // itself.
        toSendGiftParam.observeForever(new Observer<SendGiftParam>() {
            @Override
            public void onChanged(@Nullable SendGiftParam input) {
                // Each send attaches another forever observer to that send's own repository
                // LiveData, and earlier ones are not detached the way switchMap would detach them.
                // For sends A then B, any update from A that arrives after B's still lands in
                // sendGiftResult. A null param is passed straight to sendGift, with no
                // AbsentLiveData guard.
                liveRoomRepository.sendGift(input).observeForever(new Observer<Resource<SendGiftResult>>() {
                    @Override
                    public void onChanged(@Nullable Resource<SendGiftResult> sendGiftModelResource) {
                        // LiveData delivers to observers on the main thread, which is what this
                        // setValue requires.
                        sendGiftResult.setValue(sendGiftModelResource);
                    }
                });
            }
        });
    }

    /**
     * Declared above the field it returns, which is legal for a method. Every call hands out the
     * same cached instance, so all observers share one getAnchorSummary call per parameter.
     */
    public LiveData<Resource<GetAnchorSummaryModel>> getAnchorSummaryResult() {
        return getAnchorSummaryResult;
    }

    /**
     * Cached switchMap shared by all callers of getLiveOnlineUserListResult. When the slot changes
     * while this is observed, the function runs and the LiveData it returns becomes the only
     * source. The previous request's LiveData is detached, so a late reply to an older parameter
     * is never delivered here.
     */
    private final LiveData<Resource<LiveOnlineUserListResult>> liveOnlineUserListResult =
            Transformations.switchMap(liveOnlineUserListParam, new Function<GetLiveOnlineUserListParam, LiveData<Resource<LiveOnlineUserListResult>>>() {
                @Override
                public LiveData<Resource<LiveOnlineUserListResult>> apply(GetLiveOnlineUserListParam input) {
                    // A null parameter yields AbsentLiveData.create() and skips the repository.
                    // Setting null therefore detaches any in-flight request without starting a new
                    // one, and every pipeline below uses the same guard.
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getOnlineUserList(input);
                }
            });

    /**
     * Setting the same param object twice runs getBlockList again. setValue dispatches without
     * comparing values, and switchMap applies the function on every dispatch, so repeating a param
     * is enough to request the list anew.
     */
    private final LiveData<Resource<List<LiveAudience>>> liveAnchorBlockListResult =
            Transformations.switchMap(liveAnchorBlockListParam, new Function<GetLiveAnchorBlockListParam, LiveData<Resource<List<LiveAudience>>>>() {
                @Override
                public LiveData<Resource<List<LiveAudience>>> apply(GetLiveAnchorBlockListParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getBlockList(input);
                }
            });

    /**
     * Manager and passager fan lists share a result type but use separate slots and repository
     * calls, so loading one leaves the other's observers untouched.
     */
    private final LiveData<Resource<List<LiveAudience>>> managerFansListResult =
            Transformations.switchMap(managerFansListParam, new Function<GetManagerFansListParam, LiveData<Resource<List<LiveAudience>>>>() {
                @Override
                public LiveData<Resource<List<LiveAudience>>> apply(GetManagerFansListParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getManagerFansList(input);
                }
            });

    /**
     * Feeds getPassagerFansList. As with every cached result, setting the slot while nothing
     * observes this sends nothing until an observer attaches, and then only the latest parameter
     * is sent.
     */
    private final LiveData<Resource<List<LiveAudience>>> passagerFansListResult =
            Transformations.switchMap(passagerFansListParam, new Function<GetPassagerFansListParam, LiveData<Resource<List<LiveAudience>>>>() {
                @Override
                public LiveData<Resource<List<LiveAudience>>> apply(GetPassagerFansListParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getPassagerFansList(input);
                }
            });

    /**
     * Example: getRoomInfo(a) and then getRoomInfo(b) before a's reply arrives. switchMap swaps to
     * b's LiveData, so observers of getRoomInfoResults receive nothing further from a, only b's
     * outcome.
     */
    private final LiveData<Resource<GetRoomInfoModel>> getRoomInfoResults =
            Transformations.switchMap(getRoomInfoParam, new Function<GetRoomInfoParam, LiveData<Resource<GetRoomInfoModel>>>() {
                @Override
                public LiveData<Resource<GetRoomInfoModel>> apply(GetRoomInfoParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getRoomInfo(input);
                }
            });

    /**
     * Any non-null NoneParam from setCheckCertifyStatusParam triggers checkCertifyStatus, even a
     * reused instance, because setValue always dispatches.
     */
    private final LiveData<Resource<CheckCertifyStatusResult>> checkCertifyStatusResult =
            Transformations.switchMap(checkCertifyStatusParam, new Function<NoneParam, LiveData<Resource<CheckCertifyStatusResult>>>() {
                @Override
                public LiveData<Resource<CheckCertifyStatusResult>> apply(NoneParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.checkCertifyStatus(input);
                }
            });

    /**
     * Feeds getCertifyUrl. setCertityUrlParam is its only trigger and getCertityUrlResult its only
     * reader.
     */
    private final LiveData<Resource<GetCertityUrlResult>> certityUrlResult =
            Transformations.switchMap(certityUrlParam, new Function<GetCertityUrlParam, LiveData<Resource<GetCertityUrlResult>>>() {
                @Override
                public LiveData<Resource<GetCertityUrlResult>> apply(GetCertityUrlParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getCertifyUrl(input);
                }
            });

    /**
     * Calls checkAudiencePermission. checkLiveUserPermissionResults uses the same param type but a
     * different repository method and its own slot, so a caller must use the trigger that matches
     * the result it observes.
     */
    private final LiveData<Resource<CheckLiveUserPermissionModel>> checkAudiencePermissionResult =
            Transformations.switchMap(checkAudiencePermissionParam, new Function<CheckLiveUserPermissionParam, LiveData<Resource<CheckLiveUserPermissionModel>>>() {
                @Override
                public LiveData<Resource<CheckLiveUserPermissionModel>> apply(CheckLiveUserPermissionParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.checkAudiencePermission(input);
                }
            });

    /**
     * Cached and shared: an observer that attaches later receives the last result already emitted,
     * without a new getAnnouncement call, unless the slot changed in between.
     */
    private final LiveData<Resource<List<GetAnnouncementModel>>> getAnnouncementResults =
            Transformations.switchMap(getAnnouncementParam, new Function<GetAnnouncementParam, LiveData<Resource<List<GetAnnouncementModel>>>>() {
                @Override
                public LiveData<Resource<List<GetAnnouncementModel>>> apply(GetAnnouncementParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getAnnouncement(input);
                }
            });

    /**
     * Each liveFollowService call with a non-null param sends one followService request while this
     * result is observed. Calls made while it is unobserved collapse into the last one.
     */
    private final LiveData<Resource<LiveFollowServiceModel>> followServiceResults =
            Transformations.switchMap(liveFollowServiceParam, new Function<LiveFollowServiceParam, LiveData<Resource<LiveFollowServiceModel>>>() {
                @Override
                public LiveData<Resource<LiveFollowServiceModel>> apply(LiveFollowServiceParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.followService(input);
                }
            });

    /**
     * Returned by the getAnchorSummaryResult method near the constructor. Because it is a field,
     * every caller gets this one instance.
     */
    private final LiveData<Resource<GetAnchorSummaryModel>> getAnchorSummaryResult =
            Transformations.switchMap(getAnchorSummaryParam, new Function<GetAnchorSummaryParam, LiveData<Resource<GetAnchorSummaryModel>>>() {
                @Override
                public LiveData<Resource<GetAnchorSummaryModel>> apply(GetAnchorSummaryParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getAnchorSummary(input);
                }
            });

    /**
     * Keyed by LiveIdParam from setLiveContributionRankingParam; the service-wide ranking below is
     * a parallel pipeline.
     */
    private final LiveData<Resource<List<ContributionUserModel>>> getLiveContributionRankingResult =
            Transformations.switchMap(getLiveContributionRankingParam, new Function<LiveIdParam, LiveData<Resource<List<ContributionUserModel>>>>() {
                @Override
                public LiveData<Resource<List<ContributionUserModel>>> apply(LiveIdParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getLiveContributionRanking(input);
                }
            });

    /**
     * Keyed by ServiceIdParam from setServiceContributionRankingParam and returned by
     * getServiceContributionRankingResult. A newer service id supersedes a pending one.
     */
    private final LiveData<Resource<List<ContributionUserModel>>> getServiceContributionRankingResult =
            Transformations.switchMap(getServiceContributionRankingParam, new Function<ServiceIdParam, LiveData<Resource<List<ContributionUserModel>>>>() {
                @Override
                public LiveData<Resource<List<ContributionUserModel>>> apply(ServiceIdParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getServiceContributionRanking(input);
                }
            });

    /**
     * Single-user contribution rather than a list, fed by setGetUserContribution.
     */
    private final LiveData<Resource<ContributionUserModel>> getUserContributionResult =
            Transformations.switchMap(getUserContributionParam, new Function<GetUserContributionParam, LiveData<Resource<ContributionUserModel>>>() {
                @Override
                public LiveData<Resource<ContributionUserModel>> apply(GetUserContributionParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getUserContribution(input);
                }
            });

    /**
     * Fed by getLiveVideoInfo(param). A newer param detaches the pending reply of the older one.
     */
    private final LiveData<Resource<GetLiveVideoInfoModel>> getLiveVideoInfoResult =
            Transformations.switchMap(getLiveVideoInfoParam, new Function<GetLiveVideoInfoParam, LiveData<Resource<GetLiveVideoInfoModel>>>() {
                @Override
                public LiveData<Resource<GetLiveVideoInfoModel>> apply(GetLiveVideoInfoParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getLiveVideoInfo(input);
                }
            });

    private final LiveData<Resource<List<MessageHistoryModel>>> messageHistoryResult =
            Transformations.switchMap(messageHistoryParam, new Function<MessageHistoryParam, LiveData<Resource<List<MessageHistoryModel>>>>() {
                @Override
                public LiveData<Resource<List<MessageHistoryModel>>> apply(MessageHistoryParam input) {
                    // Written as null == input, but this test behaves exactly like the input ==
                    // null guards elsewhere.
                    if (null == input) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getMessageHistory(input);
                }
            });

    /**
     * The result type is LiveGiftsFetchModel, while the request goes to getGiftTabList.
     * fetchLiveGifts is the trigger.
     */
    private final LiveData<Resource<LiveGiftsFetchModel>> fetchLiveGiftsResult =
            Transformations.switchMap(fetchLiveGiftsParam, new Function<GiftTabListParam, LiveData<Resource<LiveGiftsFetchModel>>>() {
                @Override
                public LiveData<Resource<LiveGiftsFetchModel>> apply(GiftTabListParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getGiftTabList(input);
                }
            });

    /**
     * Each moderation action (manager, manager offline, forbid, kick, block) has its own slot and
     * cached result, so two different actions in quick succession do not detach each other. Two of
     * the same kind do, and the older reply is then dropped.
     */
    private final LiveData<Resource<EmptyModel>> setLiveManagerResult =
            Transformations.switchMap(liveManagerParam, new Function<SetLiveManagerParam, LiveData<Resource<EmptyModel>>>() {
                @Override
                public LiveData<Resource<EmptyModel>> apply(SetLiveManagerParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.setLiveManager(input);
                }
            });

    /**
     * Offline manager change through setLiveManagerOffline, observed through
     * getSetLiveManagerOfflineResult.
     */
    private final LiveData<Resource<EmptyModel>> setLiveManagerOfflineResult =
            Transformations.switchMap(liveManagerOfflineParam, new Function<SetLiveManagerParam, LiveData<Resource<EmptyModel>>>() {
                @Override
                public LiveData<Resource<EmptyModel>> apply(SetLiveManagerParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.setLiveManagerOffline(input);
                }
            });

    /**
     * Example: setLiveForbidParam(x) and then setLiveForbidParam(y) while this is observed, before
     * x's reply. setLiveForbid runs for both, but observers of getSetLiveForbidResult only see y's
     * outcome after the switch.
     */
    private final LiveData<Resource<EmptyModel>> setLiveForbidResult =
            Transformations.switchMap(liveForbidParam, new Function<SetLiveForbidParam, LiveData<Resource<EmptyModel>>>() {
                @Override
                public LiveData<Resource<EmptyModel>> apply(SetLiveForbidParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.setLiveForbid(input);
                }
            });

    /**
     * Kick results arrive as EmptyModel resources. Observers learn success or failure from the
     * Resource wrapper, not from a payload.
     */
    private final LiveData<Resource<EmptyModel>> setLiveKickResult =
            Transformations.switchMap(liveKickParam, new Function<SetLiveKickParam, LiveData<Resource<EmptyModel>>>() {
                @Override
                public LiveData<Resource<EmptyModel>> apply(SetLiveKickParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.setLiveKick(input);
                }
            });

    /**
     * Block action. The list of blocked users is a separate pipeline (liveAnchorBlockListResult)
     * that is not refreshed by this one.
     */
    private final LiveData<Resource<EmptyModel>> setLiveBlockResult =
            Transformations.switchMap(liveBlockParam, new Function<SetLiveBlockParam, LiveData<Resource<EmptyModel>>>() {
                @Override
                public LiveData<Resource<EmptyModel>> apply(SetLiveBlockParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.setLiveBlock(input);
                }
            });

    /**
     * Fed by fetchLiveStarTopList. The repository method is getRoundAllStarList, which is the name
     * to follow when tracing this request.
     */
    private final LiveData<Resource<List<LiveAudience>>> fetchLiveStarTopListResult =
            Transformations.switchMap(fetchLiveStarTopListParam, new Function<LiveStarTopListFetchParam, LiveData<Resource<List<LiveAudience>>>>() {
                @Override
                public LiveData<Resource<List<LiveAudience>>> apply(LiveStarTopListFetchParam input) {
                    if (null == input) {
                        return AbsentLiveData.create();
                    }

                    return liveRoomRepository.getRoundAllStarList(input);
                }
            });

    /**
     * The field and its getter share the name getLivePlayBackModel. The slot is set through
     * setGetLivePlayBackParam, and the list comes from getLivePlaybackList.
     */
    private final LiveData<Resource<List<LivePlayBackModel>>> getLivePlayBackModel =
            Transformations.switchMap(getLivePlayBackParam, new Function<GetLivePlayBackParam, LiveData<Resource<List<LivePlayBackModel>>>>() {
                @Override
                public LiveData<Resource<List<LivePlayBackModel>>> apply(GetLivePlayBackParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getLivePlaybackList(input);
                }
            });

    /**
     * Cached PK lookup by UUID, triggered by getPKInfoByID. getAcceptPKResult also yields PKInfo,
     * but from its own slot, so the two never overwrite each other.
     */
    private final LiveData<Resource<PKInfo>> getPKInfoResult =
            Transformations.switchMap(getPKInfoByIDParam, new Function<GetPKInfoByUUIDParam, LiveData<Resource<PKInfo>>>() {
                @Override
                public LiveData<Resource<PKInfo>> apply(GetPKInfoByUUIDParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    return liveRoomRepository.getPkInfoByUuid(input);
                }
            });

    /**
     * Builds a new switchMap on every call rather than returning a field. Each instance watches
     * getPKMemberListParam on its own, so observing one while the slot already holds a param calls
     * getPkMemberList again with that param. Two callers observing two instances send two requests
     * for each setPKMemberListParam, so keep and reuse the returned instance.
     */
    public LiveData<Resource<List<LiveAudience>>> getPKMemberListResult() {
        return Transformations.switchMap(getPKMemberListParam, new Function<GetPKMemberListParam, LiveData<Resource<List<LiveAudience>>>>() {
            @Override
            public LiveData<Resource<List<LiveAudience>>> apply(GetPKMemberListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getPkMemberList(input);
            }
        });
    }

    /**
     * Per-call like getPKMemberListResult. A second call after checkLiveInfo(param) has run yields
     * an instance that rechecks the same param as soon as it is observed.
     */
    public LiveData<Resource<CheckLiveInfoModel>> checkLiveInfoResult() {
        return Transformations.switchMap(checkLiveInfoParam, new Function<CheckLiveInfoParam, LiveData<Resource<CheckLiveInfoModel>>>() {
            @Override
            public LiveData<Resource<CheckLiveInfoModel>> apply(CheckLiveInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.checkLiveInfo(input);
            }
        });
    }

    /**
     * Per-call result for chat bubble effects. setGetMemberChatEffect with any non-null NoneParam
     * triggers getMemberEffect.
     */
    public LiveData<Resource<ChatEffectCtModel>> getMemberChatEffectResult() {
        return Transformations.switchMap(getMemberChatEffectParam, new Function<NoneParam, LiveData<Resource<ChatEffectCtModel>>>() {
            @Override
            public LiveData<Resource<ChatEffectCtModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getMemberEffect(input);
            }
        });
    }

    /**
     * Per-call result fed by setSendGiftEndParam. It is not tied to toSendGift, so ending a gift
     * send has to be triggered separately by the caller.
     */
    public LiveData<Resource<SendGiftEndResult>> getSendGiftEndResult() {
        return Transformations.switchMap(mSendGiftEndParam, new Function<SendGiftEndParam, LiveData<Resource<SendGiftEndResult>>>() {
            @Override
            public LiveData<Resource<SendGiftEndResult>> apply(SendGiftEndParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.sendGiftEnd(input);
            }
        });
    }


    /**
     * This is cached in a field, so every caller of getOpenLiveResults shares one switchMap and a
     * repeated observation does not call openLive again with the last param.
     */
    private final LiveData<Resource<OpenLiveResultModel>> openLiveResults =
            Transformations.switchMap(toOpenLiveParam, new Function<OpenLiveParam, LiveData<Resource<OpenLiveResultModel>>>() {
                @Override
                public LiveData<Resource<OpenLiveResultModel>> apply(OpenLiveParam input) {
                    if (null == input) {
                        return AbsentLiveData.create();
                    }

                    return liveRoomRepository.openLive(input);
                }
            });

    /**
     * Always the same instance, so repeated calls are cheap and do not resend openLive.
     */
    public LiveData<Resource<OpenLiveResultModel>> getOpenLiveResults() {
        return openLiveResults;
    }

    /**
     * Sets the slot read by getFansGroupInfoResult. Nothing is requested until that result is
     * observed.
     */
    public void getFansGroupInfo(GetFansGroupInfoParam param) {
        getFansGroupInfoParam.setValue(param);
    }

    /**
     * Per-call: each returned instance fetches getFansGroupInfo for the current slot value when
     * first observed, so calling this in several places multiplies the requests.
     */
    public LiveData<Resource<GetFansGroupInfoResultModel>> getFansGroupInfoResult() {
        return Transformations.switchMap(getFansGroupInfoParam, new Function<GetFansGroupInfoParam, LiveData<Resource<GetFansGroupInfoResultModel>>>() {
            @Override
            public LiveData<Resource<GetFansGroupInfoResultModel>> apply(GetFansGroupInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getFansGroupInfo(input);
            }
        });
    }

    /**
     * Cached follow result. All observers see the outcome of the latest liveFollowService param.
     */
    public LiveData<Resource<LiveFollowServiceModel>> getFollowServiceResults() {
        return followServiceResults;
    }

    /**
     * Cached announcement list. It is null until the first reply, because the mediator starts
     * without a value.
     */
    public LiveData<Resource<List<GetAnnouncementModel>>> getAnnouncementResults() {
        return getAnnouncementResults;
    }

    /**
     * Shares one getLiveContributionRanking request per LiveIdParam among all observers.
     */
    public LiveData<Resource<List<ContributionUserModel>>> getLiveContributionRankingResult() {
        return getLiveContributionRankingResult;
    }

    /**
     * Cached room info. Observing it late does not trigger a new getRoomInfo for a param already
     * handled.
     */
    public LiveData<Resource<GetRoomInfoModel>> getRoomInfoResults() {
        return getRoomInfoResults;
    }

    /**
     * Stores a fresh NoneParam on every call. The value carries nothing; the new value only serves
     * to fire the switchMap in getLiveServiceTimeResult.
     */
    public void getLiveServiceTime() {
        getLiveServiceTimeParam.setValue(new NoneParam());
    }

    /**
     * Per-call result. Observe one kept instance, because each new instance also runs getLiveTime
     * once for the NoneParam already stored.
     */
    public LiveData<Resource<ServiceTimeModel>> getLiveServiceTimeResult() {
        return Transformations.switchMap(getLiveServiceTimeParam, new Function<NoneParam, LiveData<Resource<ServiceTimeModel>>>() {
            @Override
            public LiveData<Resource<ServiceTimeModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getLiveTime(input);
            }
        });
    }

    /**
     * Plain ranking through getIntimateRankingList. The Fixed variant below has its own slot,
     * trigger and repository method.
     */
    public LiveData<Resource<GetIntimateRankingListResultModel>> getIntimateRankingListResult() {
        return Transformations.switchMap(getIntimateRankingListParam, new Function<GetIntimateRankingListParam, LiveData<Resource<GetIntimateRankingListResultModel>>>() {
            @Override
            public LiveData<Resource<GetIntimateRankingListResultModel>> apply(GetIntimateRankingListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getIntimateRankingList(input);
            }
        });
    }

    /**
     * Per-call result for getIntimateRankingListFixed, fed only by
     * getIntimateRankingListFixed(param).
     */
    public LiveData<Resource<GetIntimateRankingListResultModel>> getIntimateRankingListFixedResult() {
        return Transformations.switchMap(getIntimateRankingListFixedParam, new Function<GetIntimateRankingListParam, LiveData<Resource<GetIntimateRankingListResultModel>>>() {
            @Override
            public LiveData<Resource<GetIntimateRankingListResultModel>> apply(GetIntimateRankingListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getIntimateRankingListFixed(input);
            }
        });
    }

    /**
     * This is cached in a field, so every caller of getJoinFanClubResult shares one switchMap and
     * a repeated observation does not send the join again with the last param.
     */
    private final LiveData<Resource<JoinFanClubResultModel>> joinFanClubResult =
            Transformations.switchMap(joinFanClubParam, new Function<JoinFanClubParam, LiveData<Resource<JoinFanClubResultModel>>>() {
                @Override
                public LiveData<Resource<JoinFanClubResultModel>> apply(JoinFanClubParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }

                    return liveRoomRepository.joinFanClub(input);
                }
            });

    //加入粉丝团
    public LiveData<Resource<JoinFanClubResultModel>> getJoinFanClubResult() {
        return joinFanClubResult;
    }

    /**
     * Per-call result. Observing a second instance after a rename sends updateFansGroupName again
     * with the stored param, which repeats the rename.
     */
    public LiveData<Resource<UpdateFansGroupNameResultModel>> getUpdateFansGroupNameResult() {
        return Transformations.switchMap(updateFansGroupNameParam, new Function<UpdateFansGroupNameParam, LiveData<Resource<UpdateFansGroupNameResultModel>>>() {
            @Override
            public LiveData<Resource<UpdateFansGroupNameResultModel>> apply(UpdateFansGroupNameParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.updateFansGroupName(input);
            }
        });
    }

    /**
     * Cached service ranking, paired with setServiceContributionRankingParam.
     */
    public LiveData<Resource<List<ContributionUserModel>>> getServiceContributionRankingResult() {
        return getServiceContributionRankingResult;
    }

    /**
     * Cached single-user contribution, paired with setGetUserContribution.
     */
    public LiveData<Resource<ContributionUserModel>> getUserContributionResult() {
        return getUserContributionResult;
    }

    /**
     * Cached video info, paired with getLiveVideoInfo(param).
     */
    public LiveData<Resource<GetLiveVideoInfoModel>> getLiveVideoInfoResult() {
        return getLiveVideoInfoResult;
    }

    /**
     * Cached message history. A null param detaches the pending history request.
     */
    public LiveData<Resource<List<MessageHistoryModel>>> getMessageHistoryResult() {
        return messageHistoryResult;
    }

    /**
     * Cached playback list, paired with setGetLivePlayBackParam.
     */
    public LiveData<Resource<List<LivePlayBackModel>>> getLivePlayBackModel() {
        return getLivePlayBackModel;
    }

    /**
     * Cached gift tab list, paired with fetchLiveGifts.
     */
    public LiveData<Resource<LiveGiftsFetchModel>> getFetchLiveGiftsResult() {
        return fetchLiveGiftsResult;
    }

    /**
     * Returns the hand-filled MutableLiveData as read-only LiveData. Unlike the switchMap results,
     * sends happen whether or not this is observed.
     */
    public LiveData<Resource<SendGiftResult>> getSendGiftResult() {
        return sendGiftResult;
    }

    /**
     * Cached star top list, paired with fetchLiveStarTopList.
     */
    public LiveData<Resource<List<LiveAudience>>> getFetchLiveStarTopListResult() {
        return fetchLiveStarTopListResult;
    }

    /**
     * Per-call result fed by getMyInfoInFansGroup and answered by getFansInfo.
     */
    public LiveData<Resource<FasnRankItemBean>> getMyInfoInFansGroupResult() {
        return Transformations.switchMap(getMyInfoInFansGroupParam, new Function<GetFansGroupInfoParam, LiveData<Resource<FasnRankItemBean>>>() {
            @Override
            public LiveData<Resource<FasnRankItemBean>> apply(GetFansGroupInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getFansInfo(input);
            }
        });
    }

    /**
     * Starts a gift send right away because of the constructor's forever observer. The outcome
     * appears in getSendGiftResult.
     */
    public void toSendGift(SendGiftParam param) {
        toSendGiftParam.setValue(param);
    }

    /**
     * Sets the slot of the cached openLiveResults. openLive runs once getOpenLiveResults is
     * observed.
     */
    public void openLive(OpenLiveParam param) {
        toOpenLiveParam.setValue(param);
    }

    /**
     * Main-thread trigger for getRoomInfoResults. A null param clears any pending room info
     * request.
     */
    public void getRoomInfo(GetRoomInfoParam param) {
        getRoomInfoParam.setValue(param);
    }

    /**
     * Main-thread trigger for getAnnouncementResults.
     */
    public void getAnnouncement(GetAnnouncementParam param) {
        getAnnouncementParam.setValue(param);
    }

    /**
     * Exposes the shared repository for calls that bypass the slot-and-switchMap pairs. Results of
     * such calls are not reflected in any LiveData held here.
     */
    public LiveRepository getLiveRoomRepository() {
        return liveRoomRepository;
    }

    /**
     * Triggers followService through the cached followServiceResults.
     */
    public void liveFollowService(LiveFollowServiceParam param) {
        liveFollowServiceParam.setValue(param);
    }

    /**
     * Triggers getAnchorSummary through the cached getAnchorSummaryResult.
     */
    public void getAnchorSummary(GetAnchorSummaryParam param) {
        getAnchorSummaryParam.setValue(param);
    }

    /**
     * Its name begins with set, but it triggers the live ranking request just like the
     * get-prefixed triggers do.
     */
    public void setLiveContributionRankingParam(LiveIdParam param) {
        getLiveContributionRankingParam.setValue(param);
    }

    /**
     * Triggers the service ranking request. It is independent of setLiveContributionRankingParam.
     */
    public void setServiceContributionRankingParam(ServiceIdParam param) {
        getServiceContributionRankingParam.setValue(param);
    }

    /**
     * Triggers getUserContribution through the cached getUserContributionResult.
     */
    public void setGetUserContribution(GetUserContributionParam param) {
        getUserContributionParam.setValue(param);
    }

    /**
     * Triggers getLiveVideoInfo through the cached getLiveVideoInfoResult.
     */
    public void getLiveVideoInfo(GetLiveVideoInfoParam param) {
        getLiveVideoInfoParam.setValue(param);
    }

    /**
     * Triggers getMessageHistory. A newer param supersedes an older one still loading.
     */
    public void getMessageHistory(MessageHistoryParam param) {
        messageHistoryParam.setValue(param);
    }

    /**
     * Triggers getLivePlaybackList through the cached getLivePlayBackModel.
     */
    public void setGetLivePlayBackParam(GetLivePlayBackParam param) {
        getLivePlayBackParam.setValue(param);
    }

    /**
     * Triggers getGiftTabList through the cached fetchLiveGiftsResult.
     */
    public void fetchLiveGifts(GiftTabListParam param) {
        fetchLiveGiftsParam.setValue(param);
    }

    /**
     * Triggers getRoundAllStarList through the cached fetchLiveStarTopListResult.
     */
    public void fetchLiveStarTopList(LiveStarTopListFetchParam param) {
        fetchLiveStarTopListParam.setValue(param);
    }

    /**
     * Stores a new NoneParam so that the switchMap in getNobleProgressResult fires even when this
     * is called repeatedly.
     */
    public void getNobleProgress() {
        getNobleProgressParam.setValue(new NoneParam());
    }

    /**
     * Per-call. The noble progress request repeats for each new instance observed while a
     * NoneParam is stored.
     */
    public LiveData<Resource<NobleRankProgressModel>> getNobleProgressResult() {
        return Transformations.switchMap(getNobleProgressParam, new Function<NoneParam, LiveData<Resource<NobleRankProgressModel>>>() {
            @Override
            public LiveData<Resource<NobleRankProgressModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getNobleProgress(input);
            }
        });
    }

    /**
     * Feeds only getIntimateRankingListResult, never the Fixed variant.
     */
    public void getIntimateRankingList(GetIntimateRankingListParam param) {
        getIntimateRankingListParam.setValue(param);
    }

    /**
     * Feeds only getIntimateRankingListFixedResult.
     */
    public void getIntimateRankingListFixed(GetIntimateRankingListParam param) {
        getIntimateRankingListFixedParam.setValue(param);
    }

    //加入粉丝团
    public void joinFanClub(JoinFanClubParam param) {
        // Feeds the cached joinFanClubResult, so the join is sent once per param while that result
        // is observed.
        joinFanClubParam.setValue(param);
    }

    /**
     * Feeds the per-call getUpdateFansGroupNameResult.
     */
    public void updateFansGroupName(UpdateFansGroupNameParam param) {
        updateFansGroupNameParam.setValue(param);
    }

    /**
     * Wraps the id in a new GetFansGroupInfoParam, so the slot value is never null here and a
     * request goes out even for a null fansGroupId.
     */
    public void getMyInfoInFansGroup(String fansGroupId) {
        getMyInfoInFansGroupParam.setValue(new GetFansGroupInfoParam(fansGroupId));
    }

    /**
     * Feeds the per-call getUserLiveInfoResults.
     */
    public void getUserLiveInfo(GetUserLiveInfoParam param) {
        getUserLiveInfoParam.setValue(param);
    }

    /**
     * Per-call result fed by getUserLiveInfo(param) and answered by the repository's
     * getUserLiveInfo.
     */
    public LiveData<Resource<GetUserLiveInfoResultModel>> getUserLiveInfoResults() {
        return Transformations.switchMap(getUserLiveInfoParam, new Function<GetUserLiveInfoParam, LiveData<Resource<GetUserLiveInfoResultModel>>>() {
            @Override
            public LiveData<Resource<GetUserLiveInfoResultModel>> apply(GetUserLiveInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getUserLiveInfo(input);
            }
        });
    }

    /**
     * The only trigger that uses postValue, so it may be called from any thread and the value is
     * delivered later on the main thread. Two calls before delivery keep only the second param, so
     * enterLive runs once, with that param.
     */
    public void enterLive(ClientEnterLiveParam param) {
        enterLiveParam.postValue(param);
    }

    /**
     * Uses setValue, so unlike enterLive this must be called on the main thread.
     */
    public void closeLive(CloseLiveParam param) {
        closeLiveParam.setValue(param);
    }

    /**
     * Despite its get prefix, this returns the result; getCurrentLiveListOnTabParam below is the
     * trigger. It is per-call, so keep one instance.
     */
    public LiveData<Resource<CurrentLiveListOnTabResultModel>> getCurrentLiveListOnTab() {
        return Transformations.switchMap(currentLiveListOnTabParam, new Function<CurrentLiveListOnTabParam, LiveData<Resource<CurrentLiveListOnTabResultModel>>>() {
            @Override
            public LiveData<Resource<CurrentLiveListOnTabResultModel>> apply(CurrentLiveListOnTabParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return liveRoomRepository.getCurrentListOnTab(input);
            }
        });
    }

    /**
     * Despite its name, this stores the request param that the getCurrentLiveListOnTab result
     * reacts to.
     */
    public void getCurrentLiveListOnTabParam(CurrentLiveListOnTabParam param) {
        currentLiveListOnTabParam.setValue(param);
    }

    /**
     * VisibleForTesting only records intent, and the method stays public. Each observed instance
     * runs enterLive with the stored ClientEnterLiveParam; the result type is shared with
     * openLive, but the slot is not.
     */
    @VisibleForTesting
    public LiveData<Resource<OpenLiveResultModel>> enterLiveResults() {
        return Transformations.switchMap(enterLiveParam, new Function<ClientEnterLiveParam, LiveData<Resource<OpenLiveResultModel>>>() {
            @Override
            public LiveData<Resource<OpenLiveResultModel>> apply(ClientEnterLiveParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.enterLive(input);
            }
        });
    }

    /**
     * Per-call result of closeLive. Close and enter have separate slots, so a pending enter reply
     * is not detached by closing.
     */
    @VisibleForTesting
    public LiveData<Resource<CloseLiveModel>> closeLiveResults() {
        return Transformations.switchMap(closeLiveParam, new Function<CloseLiveParam, LiveData<Resource<CloseLiveModel>>>() {
            @Override
            public LiveData<Resource<CloseLiveModel>> apply(CloseLiveParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.closeLive(input);
            }
        });
    }

    /**
     * Triggers sendLiveNotice only once sendUserLiveNoticeResults has an observer. A notice set
     * while nothing observes is sent when an observer attaches.
     */
    public void sendUserLiveNotice(LiveSendNoticeParam param) {
        liveSendNoticeParam.setValue(param);

    }

    /**
     * Per-call. A second observed instance sends the stored notice again.
     */
    @VisibleForTesting
    public LiveData<Resource<LiveNoticeModel>> sendUserLiveNoticeResults() {
        return Transformations.switchMap(liveSendNoticeParam, new Function<LiveSendNoticeParam, LiveData<Resource<LiveNoticeModel>>>() {
            @Override
            public LiveData<Resource<LiveNoticeModel>> apply(LiveSendNoticeParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.sendLiveNotice(input);
            }
        });
    }

    /**
     * Feeds cancelUserLiveNoticeResults.
     */
    public void cancelUserLiveNotice(LiveCancelNoticeParam param) {
        liveCancelNoticeParam.setValue(param);
    }

    /**
     * Cancelling goes through cancelTopNotice with its own slot, so a pending send and a cancel do
     * not detach each other.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> cancelUserLiveNoticeResults() {
        return Transformations.switchMap(liveCancelNoticeParam, new Function<LiveCancelNoticeParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(LiveCancelNoticeParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.cancelTopNotice(input);
            }
        });
    }

    /**
     * Feeds getChatAnchorListResult, which asks getChatMemberList.
     */
    public void getChatAnchorList(GetLiveRoomChatAnchorMemberListParam param) {
        chatAnchorListParam.setValue(param);
    }

    /**
     * 在线观众列表
     */
    public LiveData<Resource<LiveOnlineUserListResult>> getLiveOnlineUserListResult() {
        return liveOnlineUserListResult;
    }

    /**
     * Per-call result for getOnlineNobleList, triggered by setLiveNobleListParam further down.
     */
    public LiveData<Resource<List<LiveAudience>>> getLiveNobleListResult() {
        return Transformations.switchMap(getLiveNobleListParam, new Function<GetLiveNobleListParam, LiveData<Resource<List<LiveAudience>>>>() {
            @Override
            public LiveData<Resource<List<LiveAudience>>> apply(GetLiveNobleListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return liveRoomRepository.getOnlineNobleList(input);
            }
        });
    }

    /**
     * Per-call result for getChatMemberList. Each new observed instance repeats the request with
     * the stored param.
     */
    public LiveData<Resource<List<LiveAudience>>> getChatAnchorListResult() {
        return Transformations.switchMap(chatAnchorListParam, new Function<GetLiveRoomChatAnchorMemberListParam, LiveData<Resource<List<LiveAudience>>>>() {
            @Override
            public LiveData<Resource<List<LiveAudience>>> apply(GetLiveRoomChatAnchorMemberListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getChatMemberList(input);
            }
        });
    }

    /**
     * Feeds getMemberLiveModuleListResult, which calls getModuleAnchors rather than a method named
     * like this trigger.
     */
    public void getMemberLiveModuleList(GetMemberLiveModuleParam param) {
        getMemberLiveModuleParam.setValue(param);
    }

    /**
     * Per-call result answered by getModuleAnchors.
     */
    public LiveData<Resource<MemberLiveModuleModel>> getMemberLiveModuleListResult() {
        return Transformations.switchMap(getMemberLiveModuleParam, new Function<GetMemberLiveModuleParam, LiveData<Resource<MemberLiveModuleModel>>>() {
            @Override
            public LiveData<Resource<MemberLiveModuleModel>> apply(GetMemberLiveModuleParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getModuleAnchors(input);
            }
        });
    }

    /**
     * Feeds getMemberLivePlayListResult, which calls getModuleLives.
     */
    public void getMemberLivePlayList(GetMemberLiveModuleParam param) {
        getMemberLivePlayParam.setValue(param);
    }

    /**
     * Per-call result answered by getModuleLives. It shares MemberLiveModuleModel with the anchor
     * list but not its slot.
     */
    public LiveData<Resource<MemberLiveModuleModel>> getMemberLivePlayListResult() {
        return Transformations.switchMap(getMemberLivePlayParam, new Function<GetMemberLiveModuleParam, LiveData<Resource<MemberLiveModuleModel>>>() {
            @Override
            public LiveData<Resource<MemberLiveModuleModel>> apply(GetMemberLiveModuleParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getModuleLives(input);
            }
        });
    }

    /**
     * Trigger for the hot list. The hot, anchor and play lists use three slots of the same param
     * type, so each must be set through its own method.
     */
    public void getModuleHotLiveList(GetMemberLiveModuleParam param) {
        getModuleHotLiveListParam.setValue(param);
    }

    //获取模块热播列表
    public LiveData<Resource<List<HotLiveModel>>> getModuleHotLiveListResult() {
        return Transformations.switchMap(getModuleHotLiveListParam, new Function<GetMemberLiveModuleParam, LiveData<Resource<List<HotLiveModel>>>>() {
            @Override
            public LiveData<Resource<List<HotLiveModel>>> apply(GetMemberLiveModuleParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getHotLiveList(input);
            }
        });
    }

    /**
     * Cached block list, filled by setLiveAnchorBlockListParam.
     */
    public LiveData<Resource<List<LiveAudience>>> getLiveAnchorBlockListResult() {
        return liveAnchorBlockListResult;
    }

    /**
     * Sets the slot behind the cached liveOnlineUserListResult. A null param detaches any pending
     * request.
     */
    public void setLiveOnlineUserListParam(GetLiveOnlineUserListParam param) {
        liveOnlineUserListParam.setValue(param);
    }

    /**
     * Feeds the per-call getLiveNobleListResult.
     */
    public void setLiveNobleListParam(GetLiveNobleListParam param) {
        getLiveNobleListParam.setValue(param);
    }

    /**
     * Feeds getLiveUserInfoResults, which calls getSimpleUserInfo.
     */
    public void getLiveUserInfo(GetLiveUserInfoParam param) {
        getLiveUserInfoParam.setValue(param);
    }

    /**
     * Per-call result answered by getSimpleUserInfo. The VisibleForTesting mark does not limit
     * callers.
     */
    @VisibleForTesting
    public LiveData<Resource<GetLiveUserInfoModel>> getLiveUserInfoResults() {
        return Transformations.switchMap(getLiveUserInfoParam, new Function<GetLiveUserInfoParam, LiveData<Resource<GetLiveUserInfoModel>>>() {
            @Override
            public LiveData<Resource<GetLiveUserInfoModel>> apply(GetLiveUserInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getSimpleUserInfo(input);
            }
        });
    }

    /**
     * This trigger and the next four feed the cached moderation results above. Each uses setValue,
     * so call them on the main thread.
     */
    public void setLiveManagerParam(SetLiveManagerParam param) {
        liveManagerParam.setValue(param);
    }

    /**
     * Feeds setLiveManagerOfflineResult only.
     */
    public void setLiveManagerOfflineParam(SetLiveManagerParam param) {
        liveManagerOfflineParam.setValue(param);
    }

    /**
     * Feeds setLiveForbidResult only.
     */
    public void setLiveForbidParam(SetLiveForbidParam param) {
        liveForbidParam.setValue(param);
    }

    /**
     * Feeds setLiveKickResult only.
     */
    public void setLiveKickParam(SetLiveKickParam param) {
        liveKickParam.setValue(param);
    }

    /**
     * Feeds setLiveBlockResult only.
     */
    public void setLiveBlockParam(SetLiveBlockParam param) {
        liveBlockParam.setValue(param);
    }

    /**
     * Feeds the cached managerFansListResult.
     */
    public void setManagerFansListParam(GetManagerFansListParam param) {
        managerFansListParam.setValue(param);
    }

    /**
     * Feeds the cached passagerFansListResult.
     */
    public void setPassagerFansListParam(GetPassagerFansListParam param) {
        passagerFansListParam.setValue(param);
    }

    /**
     * Feeds the cached liveAnchorBlockListResult.
     */
    public void setLiveAnchorBlockListParam(GetLiveAnchorBlockListParam param) {
        liveAnchorBlockListParam.setValue(param);
    }

    /**
     * Shared instance for the manager action; its getter pairs with setLiveManagerParam.
     */
    public LiveData<Resource<EmptyModel>> getSetLiveManagerResult() {
        return setLiveManagerResult;
    }

    public LiveData<Resource<EmptyModel>> getSetLiveManagerOfflineResult() {
        return setLiveManagerOfflineResult;
    }

    public LiveData<Resource<EmptyModel>> getSetLiveForbidResult() {
        return setLiveForbidResult;
    }

    public LiveData<Resource<EmptyModel>> getSetLiveKickResult() {
        return setLiveKickResult;
    }

    public LiveData<Resource<EmptyModel>> getSetLiveBlockResult() {
        return setLiveBlockResult;
    }

    /**
     * Shared manager fan list; the passager list has its own getter below.
     */
    public LiveData<Resource<List<LiveAudience>>> getManagerFansListResult() {
        return managerFansListResult;
    }

    public LiveData<Resource<List<LiveAudience>>> getPassagerFansListResult() {
        return passagerFansListResult;
    }

    /**
     * Drives the cached checkAudiencePermissionResult. checkLiveUserPermissionParam further down
     * drives the secondary check.
     */
    public void setCheckAudiencePermissionParam(CheckLiveUserPermissionParam param) {
        checkAudiencePermissionParam.setValue(param);
    }

    /**
     * Shared permission result; observers see the outcome of the latest param.
     */
    public LiveData<Resource<CheckLiveUserPermissionModel>> getCheckAudiencePermissionResult() {
        return checkAudiencePermissionResult;
    }

    /**
     * The caller supplies the NoneParam. Pass a non-null instance, because null clears the
     * pipeline instead of sending a request.
     */
    public void setCheckCertifyStatusParam(NoneParam param) {
        checkCertifyStatusParam.setValue(param);
    }

    /**
     * Shared certify status result.
     */
    public LiveData<Resource<CheckCertifyStatusResult>> getCheckCertifyStatusResult() {
        return checkCertifyStatusResult;
    }

    /**
     * Feeds the cached certityUrlResult.
     */
    public void setCertityUrlParam(GetCertityUrlParam param) {
        certityUrlParam.setValue(param);
    }

    /**
     * Shared certify url result.
     */
    public LiveData<Resource<GetCertityUrlResult>> getCertityUrlResult() {
        return certityUrlResult;
    }

    /**
     * Per-call result. Observing a second instance after a shout sends shoutNobleSpeak again with
     * the stored param, which is a second shout.
     */
    public LiveData<Resource<SendNobleSpeakShoutModel>> sendNobleSpeakShoutResult() {
        return Transformations.switchMap(sendNobleSpeakShoutParam, new Function<SendNobleSpeakShoutParam, LiveData<Resource<SendNobleSpeakShoutModel>>>() {
            @Override
            public LiveData<Resource<SendNobleSpeakShoutModel>> apply(SendNobleSpeakShoutParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.shoutNobleSpeak(input);
            }
        });
    }

    /**
     * Feeds sendNobleSpeakShoutResult.
     */
    public void sendNobleSpeakShout(SendNobleSpeakShoutParam param) {
        sendNobleSpeakShoutParam.setValue(param);
    }

    /**
     * The balance uses SendNobleSpeakShoutModel, the same type as the shout result, but its own
     * slot and the repository call getNobleSpeakBalance.
     */
    public LiveData<Resource<SendNobleSpeakShoutModel>> getSendNobleSpeakBalanceResult() {
        return Transformations.switchMap(getSendNobleSpeakBalanceParam, new Function<NoneParam, LiveData<Resource<SendNobleSpeakShoutModel>>>() {
            @Override
            public LiveData<Resource<SendNobleSpeakShoutModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getNobleSpeakBalance(input);
            }
        });
    }

    /**
     * Stores a new NoneParam on each call, so every call fires the balance pipeline.
     */
    public void getSendNobleSpeakBalance() {
        getSendNobleSpeakBalanceParam.setValue(new NoneParam());
    }

    /**
     * Feeds the cached updateOnlineStatusResult. With no observer attached, only the latest status
     * set is sent once one attaches.
     */
    public void updateOnlineStatus(UpdateOnlineStatusParam param) {
        updateOnlineStatusParam.setValue(param);
    }

    /**
     * This is cached in a field, so the controllers' removeObserver at destroy reaches the
     * instance that observeForever registered on.
     */
    private final LiveData<Resource<NoneModel>> updateOnlineStatusResult =
            Transformations.switchMap(updateOnlineStatusParam, new Function<UpdateOnlineStatusParam, LiveData<Resource<NoneModel>>>() {
                @Override
                public LiveData<Resource<NoneModel>> apply(UpdateOnlineStatusParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }

                    return liveRoomRepository.updateOnlineStatus(input);
                }
            });

    /**
     * Returns the same instance every time.
     */
    public LiveData<Resource<NoneModel>> updateOnlineStatusResult() {
        return updateOnlineStatusResult;
    }

    /**
     * Triggers reportUser once liveRoomReportUserResult is observed. Two reports set while nothing
     * observes collapse into the second.
     */
    public void liveRoomReportUser(LiveRoomReportUserParam param) {
        liveRoomReportUserParam.setValue(param);
    }

    /**
     * Per-call. A second observed instance sends the stored report again.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> liveRoomReportUserResult() {
        return Transformations.switchMap(liveRoomReportUserParam, new Function<LiveRoomReportUserParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(LiveRoomReportUserParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.reportUser(input);
            }
        });
    }

    /**
     * Triggers checkLiveInfoResult. Since that result is per-call, keep the instance to avoid a
     * recheck for each new observer.
     */
    public void checkLiveInfo(CheckLiveInfoParam param) {
        checkLiveInfoParam.setValue(param);
    }

    //聊天气泡
    public void setGetMemberChatEffect(NoneParam param) {
        // Any non-null NoneParam fires getMemberChatEffectResult.
        getMemberChatEffectParam.setValue(param);
    }

    /**
     * The method name ends in Param, but it triggers the request, which is answered by
     * checkAudiencePermissionSecondary through checkLiveUserPermissionResults.
     */
    public void checkLiveUserPermissionParam(CheckLiveUserPermissionParam param) {
        checkLiveUserPermissionParam.setValue(param);
    }

    /**
     * Per-call. It is independent of the cached checkAudiencePermissionResult despite the shared
     * param type.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckLiveUserPermissionModel>> checkLiveUserPermissionResults() {
        return Transformations.switchMap(checkLiveUserPermissionParam, new Function<CheckLiveUserPermissionParam, LiveData<Resource<CheckLiveUserPermissionModel>>>() {
            @Override
            public LiveData<Resource<CheckLiveUserPermissionModel>> apply(CheckLiveUserPermissionParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.checkAudiencePermissionSecondary(input);
            }
        });
    }

    /**
     * Feeds getAnchorTopListResult.
     */
    public void setAnchorTopListParam(GetAnchorTopListParam param) {
        getAnchorTopListParam.setValue(param);
    }

    /**
     * Returns a list of LiveRankInfo from getAnchorTopList. Each new instance observed repeats the
     * request for the stored param.
     */
    public LiveData<Resource<List<LiveRankInfo>>> getAnchorTopListResult() {
        return Transformations.switchMap(getAnchorTopListParam, new Function<GetAnchorTopListParam, LiveData<Resource<List<LiveRankInfo>>>>() {
            @Override
            public LiveData<Resource<List<LiveRankInfo>>> apply(GetAnchorTopListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getAnchorTopList(input);
            }
        });
    }

    /**
     * Feeds getLiveVisitorRegResult.
     */
    public void setLiveVisitorRegParam(LiveVisitorRegParam param) {
        liveVisitorRegParam.setValue(param);
    }

    /**
     * Per-call result for registerVisitor. A second observed instance registers again with the
     * stored param.
     */
    public LiveData<Resource<LiveVisitorRegResult>> getLiveVisitorRegResult() {
        return Transformations.switchMap(liveVisitorRegParam, new Function<LiveVisitorRegParam, LiveData<Resource<LiveVisitorRegResult>>>() {
            @Override
            public LiveData<Resource<LiveVisitorRegResult>> apply(LiveVisitorRegParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.registerVisitor(input);
            }
        });
    }


    /**
     * The caller passes the NoneParam. Any non-null value requests the beauty config list.
     */
    public void setBeautyConfigListParam(NoneParam param) {
        getBeautyConfigListParam.setValue(param);
    }

    /**
     * Per-call result answered by getBeautyConfigList.
     */
    public LiveData<Resource<List<LiveBeautyModel>>> getbeautyConfigListResult() {
        return Transformations.switchMap(getBeautyConfigListParam, new Function<NoneParam, LiveData<Resource<List<LiveBeautyModel>>>>() {
            @Override
            public LiveData<Resource<List<LiveBeautyModel>>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getBeautyConfigList(input);
            }
        });
    }

    /**
     * Feeds getLiveLinkInfoResult.
     */
    public void setGetLiveLinkInfoParam(GetLiveLinkInfoParam param) {
        getLiveLinkInfoParam.setValue(param);
    }

    /**
     * getLinkInfo and getLinkInfo4Linker have separate slots and param types but the same
     * LinkMicMsgCt result type, so an observer gets only the variant whose trigger was called.
     */
    public LiveData<Resource<LinkMicMsgCt>> getLiveLinkInfoResult() {
        return Transformations.switchMap(getLiveLinkInfoParam, new Function<GetLiveLinkInfoParam, LiveData<Resource<LinkMicMsgCt>>>() {
            @Override
            public LiveData<Resource<LinkMicMsgCt>> apply(GetLiveLinkInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getLinkInfo(input);
            }
        });
    }

    /**
     * Feeds getLiveLinkInfo4LinkerResult only.
     */
    public void setGetLiveLinkInfo4LinkerParam(GetLiveLinkInfo4LinkerParam param) {
        getLiveLinkInfo4LinkerParam.setValue(param);
    }

    /**
     * Per-call result answered by getLinkInfo4Linker.
     */
    public LiveData<Resource<LinkMicMsgCt>> getLiveLinkInfo4LinkerResult() {
        return Transformations.switchMap(getLiveLinkInfo4LinkerParam, new Function<GetLiveLinkInfo4LinkerParam, LiveData<Resource<LinkMicMsgCt>>>() {
            @Override
            public LiveData<Resource<LinkMicMsgCt>> apply(GetLiveLinkInfo4LinkerParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.getLinkInfo4Linker(input);
            }
        });
    }

    /**
     * Feeds getCheckLiveLinkStatusResult.
     */
    public void setCheckLiveLinkStatusParam(CheckLiveLinkStatusParam param) {
        checkLiveLinkStatusParam.setValue(param);
    }

    /**
     * Per-call result of checkLinkStatus. A newer status check supersedes a pending one within the
     * same instance.
     */
    public LiveData<Resource<CheckLiveLinkStatusResult>> getCheckLiveLinkStatusResult() {
        return Transformations.switchMap(checkLiveLinkStatusParam, new Function<CheckLiveLinkStatusParam, LiveData<Resource<CheckLiveLinkStatusResult>>>() {
            @Override
            public LiveData<Resource<CheckLiveLinkStatusResult>> apply(CheckLiveLinkStatusParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.checkLinkStatus(input);
            }
        });
    }

    /**
     * The PK requests from here on (invite, cancel, receive, accept, reject) each have their own
     * slot, so an invite still pending while a cancel is sent is not detached by it.
     */
    public void setInvitePKParam(InvitePKParam param) {
        invitePKParam.setValue(param);
    }

    /**
     * Per-call result answered by invitePK.
     */
    public LiveData<Resource<InvitePKResult>> getInvitePKResult() {
        return Transformations.switchMap(invitePKParam, new Function<InvitePKParam, LiveData<Resource<InvitePKResult>>>() {
            @Override
            public LiveData<Resource<InvitePKResult>> apply(InvitePKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.invitePK(input);
            }
        });
    }

    /**
     * Feeds getCancelPKResult.
     */
    public void setCancelPKParam(CancelPKParam param) {
        cancelPKParam.setValue(param);
    }

    /**
     * Per-call result answered by cancelPK.
     */
    public LiveData<Resource<CancelPKResult>> getCancelPKResult() {
        return Transformations.switchMap(cancelPKParam, new Function<CancelPKParam, LiveData<Resource<CancelPKResult>>>() {
            @Override
            public LiveData<Resource<CancelPKResult>> apply(CancelPKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.cancelPK(input);
            }
        });
    }

    /**
     * Feeds getReceivePKResult.
     */
    public void setReceivePKParam(ReceivePKParam param) {
        receivePKParam.setValue(param);
    }

    /**
     * Per-call result answered by receivePK.
     */
    public LiveData<Resource<ReceivePKResult>> getReceivePKResult() {
        return Transformations.switchMap(receivePKParam, new Function<ReceivePKParam, LiveData<Resource<ReceivePKResult>>>() {
            @Override
            public LiveData<Resource<ReceivePKResult>> apply(ReceivePKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.receivePK(input);
            }
        });
    }

    /**
     * Feeds getAcceptPKResult.
     */
    public void setAcceptPKParam(AcceptPKParam param) {
        acceptPKParam.setValue(param);
    }

    /**
     * Accepting returns PKInfo like the cached getPKInfoResult, but through a per-call switchMap
     * over acceptPKParam.
     */
    public LiveData<Resource<PKInfo>> getAcceptPKResult() {
        return Transformations.switchMap(acceptPKParam, new Function<AcceptPKParam, LiveData<Resource<PKInfo>>>() {
            @Override
            public LiveData<Resource<PKInfo>> apply(AcceptPKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.acceptPK(input);
            }
        });
    }

    /**
     * Feeds getRejectPKResult.
     */
    public void setRejectPKParam(RejectPKParam param) {
        rejectPKParam.setValue(param);
    }

    /**
     * Per-call result answered by rejectPK.
     */
    public LiveData<Resource<RejectPKResult>> getRejectPKResult() {
        return Transformations.switchMap(rejectPKParam, new Function<RejectPKParam, LiveData<Resource<RejectPKResult>>>() {
            @Override
            public LiveData<Resource<RejectPKResult>> apply(RejectPKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.rejectPK(input);
            }
        });
    }

    public void setGetTagByMemberParam(GetTagByMemberParam param) {
        getTagByMemberParam.setValue(param);
    }

    /**
     * The field and this method share the name setLiveLinkPKParam. Inside, the field is meant,
     * since a method name is not an expression in Java.
     */
    public void setLiveLinkPKParam(SetLiveLinkPKParam param) {
        setLiveLinkPKParam.setValue(param);
    }

    /**
     * Per-call result answered by setLiveLinkPK.
     */
    public LiveData<Resource<SetLiveLinkPKResult>> getSetLiveLinkPKResult() {
        return Transformations.switchMap(setLiveLinkPKParam, new Function<SetLiveLinkPKParam, LiveData<Resource<SetLiveLinkPKResult>>>() {
            @Override
            public LiveData<Resource<SetLiveLinkPKResult>> apply(SetLiveLinkPKParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.setLiveLinkPK(input);
            }
        });
    }

    /**
     * The link-mic requests (accept, reject, cancel, invite, allow, end, forced end, receive) each
     * have their own slot and per-call result. Their result types differ: LinkMicMsgCt,
     * EmptyModel, LinkMicInfo, EndLinkMicResult or Boolean.
     */
    public void setAcceptLinkMicInviteParam(AcceptLinkMicInviteParam param) {
        acceptLinkMicInviteParam.setValue(param);
    }

    /**
     * Per-call result answered by acceptLinkMicInvite.
     */
    public LiveData<Resource<LinkMicMsgCt>> getAcceptLinkMicInviteResult() {
        return Transformations.switchMap(acceptLinkMicInviteParam, new Function<AcceptLinkMicInviteParam, LiveData<Resource<LinkMicMsgCt>>>() {
            @Override
            public LiveData<Resource<LinkMicMsgCt>> apply(AcceptLinkMicInviteParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.acceptLinkMicInvite(input);
            }
        });
    }

    /**
     * Feeds getRejectLinkMicInviteResult.
     */
    public void setRejectLinkMicInviteParam(RejectLinkMicInviteParam param) {
        rejectLinkMicInviteParam.setValue(param);
    }

    /**
     * Per-call result answered by rejectLinkMicInvite.
     */
    public LiveData<Resource<EmptyModel>> getRejectLinkMicInviteResult() {
        return Transformations.switchMap(rejectLinkMicInviteParam, new Function<RejectLinkMicInviteParam, LiveData<Resource<EmptyModel>>>() {
            @Override
            public LiveData<Resource<EmptyModel>> apply(RejectLinkMicInviteParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.rejectLinkMicInvite(input);
            }
        });
    }

    /**
     * Feeds the cached getPKInfoResult, so unlike the other PK results, all observers share one
     * lookup per id.
     */
    public void getPKInfoByID(GetPKInfoByUUIDParam param) {
        getPKInfoByIDParam.setValue(param);
    }

    /**
     * Returns the same cached instance every time.
     */
    public LiveData<Resource<PKInfo>> getPKInfoByIDResult() {
        return getPKInfoResult;
    }

    /**
     * Feeds getCancelLinkMicInviteResult.
     */
    public void setCancelLinkMicInviteParam(CancelLinkMicInviteParam param) {
        cancelLinkMicInviteParam.setValue(param);
    }

    /**
     * Per-call result answered by cancelLinkMicInvite.
     */
    public LiveData<Resource<LinkMicMsgCt>> getCancelLinkMicInviteResult() {
        return Transformations.switchMap(cancelLinkMicInviteParam, new Function<CancelLinkMicInviteParam, LiveData<Resource<LinkMicMsgCt>>>() {
            @Override
            public LiveData<Resource<LinkMicMsgCt>> apply(CancelLinkMicInviteParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.cancelLinkMicInvite(input);
            }
        });
    }

    /**
     * Feeds getInviteLinkMicResult.
     */
    public void setInviteLinkMicParam(InviteLinkMicParam param) {
        inviteLinkMicParam.setValue(param);
    }

    /**
     * Invite returns LinkMicInfo, while accept and cancel return LinkMicMsgCt. Observe the result
     * that matches the trigger called.
     */
    public LiveData<Resource<LinkMicInfo>> getInviteLinkMicResult() {
        return Transformations.switchMap(inviteLinkMicParam, new Function<InviteLinkMicParam, LiveData<Resource<LinkMicInfo>>>() {
            @Override
            public LiveData<Resource<LinkMicInfo>> apply(InviteLinkMicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.inviteLinkMic(input);
            }
        });
    }

    /**
     * Feeds getAllowLinkMicResult.
     */
    public void setAllowLinkMicParam(AllowLinkMicParam param) {
        allowLinkMicParam.setValue(param);
    }

    /**
     * Per-call result answered by allowLinkMic.
     */
    public LiveData<Resource<EmptyModel>> getAllowLinkMicResult() {
        return Transformations.switchMap(allowLinkMicParam, new Function<AllowLinkMicParam, LiveData<Resource<EmptyModel>>>() {
            @Override
            public LiveData<Resource<EmptyModel>> apply(AllowLinkMicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.allowLinkMic(input);
            }
        });
    }

    /**
     * Feeds getEndLinkMicResult only, never the forced variant.
     */
    public void setEndLinkMicParam(EndLinkMicParam param) {
        endLinkMicParam.setValue(param);
    }

    /**
     * Per-call result answered by endLinkMic.
     */
    public LiveData<Resource<EndLinkMicResult>> getEndLinkMicResult() {
        return Transformations.switchMap(endLinkMicParam, new Function<EndLinkMicParam, LiveData<Resource<EndLinkMicResult>>>() {
            @Override
            public LiveData<Resource<EndLinkMicResult>> apply(EndLinkMicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.endLinkMic(input);
            }
        });
    }

    /**
     * A forced end has its own slot, so a pending normal end is not detached when a forced end is
     * sent.
     */
    public void setEndLinkMicForceParam(EndLinkMicParam param) {
        endLinkMicForceParam.setValue(param);
    }

    /**
     * Per-call result answered by forceEndLinkMic.
     */
    public LiveData<Resource<EndLinkMicResult>> getEndLinkMicForceResult() {
        return Transformations.switchMap(endLinkMicForceParam, new Function<EndLinkMicParam, LiveData<Resource<EndLinkMicResult>>>() {
            @Override
            public LiveData<Resource<EndLinkMicResult>> apply(EndLinkMicParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.forceEndLinkMic(input);
            }
        });
    }

    /**
     * Feeds the per-call getPKMemberListResult near the top of the class.
     */
    public void setPKMemberListParam(GetPKMemberListParam param) {
        getPKMemberListParam.setValue(param);
    }

    /**
     * Feeds getReceiveLinkMicInviteResult.
     */
    public void setReceiveLinkMicInviteParam(ReceiveLinkMicInviteParam param) {
        receiveLinkMicInviteParam.setValue(param);
    }

    /**
     * The result carries a Boolean rather than a model. Because it is per-call, each observed
     * instance calls receiveLinkMicInvite for the stored param.
     */
    public LiveData<Resource<Boolean>> getReceiveLinkMicInviteResult() {
        return Transformations.switchMap(receiveLinkMicInviteParam, new Function<ReceiveLinkMicInviteParam, LiveData<Resource<Boolean>>>() {
            @Override
            public LiveData<Resource<Boolean>> apply(ReceiveLinkMicInviteParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return liveRoomRepository.receiveLinkMicInvite(input);
            }
        });
    }

    /**
     * Feeds getSendGiftEndResult, and like the other setValue triggers it must run on the main
     * thread.
     */
    public void setSendGiftEndParam(SendGiftEndParam param) {
        mSendGiftEndParam.setValue(param);
    }
}
