/*
 * Groups member-account requests: nickname, address, interest-tag and profile updates, page
 * configuration and guides, anchor checks, mission and task actions, video tickets and rights, and
 * video collections. Each method builds one RequestParam from a fixed path and the caller's param,
 * then returns getResult() of an anonymous RemoteResource whose createSource calls the matching
 * API method. getMemberInfo and updateMemberInfo first ask AppInfoModel whether their V2 path is
 * in the HTTPS blacklist, and that answer picks both the path and the API client. Some resources
 * also override getRequestParam2 to return the caller's original param.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.CheckIsAnchorModel;
import com.veldato.maiduidui.http.model.CollectionVodListModel;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.GetMemberVodTicketModel;
import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.http.model.PageGuide;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.TicketVodRightsModel;
import com.veldato.maiduidui.http.model.TicketVodSactionListModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.ClearMyPageGuideParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.CollectionVideoListParam;
import com.veldato.maiduidui.http.params.DownloadUserInfoParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.GetMemberVodTicketParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SynYouzanLoginInfoParam;
import com.veldato.maiduidui.http.params.UpdateAddressParam;
import com.veldato.maiduidui.http.params.UpdateInterestTagParam;
import com.veldato.maiduidui.http.params.UpdateMemberInfoParam;
import com.veldato.maiduidui.http.params.UpdateNickNameParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.InterestTagModel;
import com.veldato.maiduidui.model.TagAndAddressInfoModel;
import com.veldato.maiduidui.model.UpdateInfoModel;
import com.veldato.maiduidui.model.User;

import java.util.List;

/**
 * 用户信息相关
 */
public class UserRepository extends BaseRepository2 {

    /**
     * 修改用户昵称
     */
    public LiveData<Resource<UpdateInfoModel>> updateNickName(UpdateNickNameParam param) {
        // Nickname changes return an UpdateInfoModel and, like the other write calls that override
        // getRequestParam2, expose the caller's param to the resource.
        RequestParam requestParam = buildParam("api/member/updateNickName.action", param);
        return new RemoteResource<UpdateInfoModel>() {

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UpdateInfoModel>>> createSource() {
                return getMainApi().updateNickName(requestParam);
            }

        }.getResult();
    }

    /**
     * 获取我的页面配置
     */
    public LiveData<Resource<MinePageConfigModel>> getMinePageConfig(NoneParam param) {
        RequestParam requestParam = buildParam("api/app/getConfigList396.action", param);
        return new RemoteResource<MinePageConfigModel>() {

            // Returned as a RemoteParam here rather than a BaseParam, so NoneParam must be usable
            // as a RemoteParam for this override to compile.
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MinePageConfigModel>>> createSource() {
                return getMainApi().getMinePageConfig(requestParam);
            }

        }.getResult();
    }

    /**
     * 获取全部兴趣标签
     *
     * @param param 参数
     */
    public LiveData<Resource<InterestTagModel>> getAllInterestTags(NoneParam param) {
        RequestParam requestParam = buildParam("api/member/getAllInterestTags.action", param);
        return new RemoteResource<InterestTagModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<InterestTagModel>>> createSource() {
                return getMainApi().getAllInterestTags(requestParam);
            }

        }.getResult();
    }

    /**
     * 检查是否为主播
     *
     * @param param 参数
     */
    public LiveData<Resource<CheckIsAnchorModel>> checkMemberIsAnchor(NoneParam param) {
        // This path has no .action suffix and sits under a different prefix from the api/ paths,
        // yet it is still sent through getMainApi.
        RequestParam requestParam = buildParam("userLiveApi/liveAnchor/checkMemberIsAnchor", param);
        return new RemoteResource<CheckIsAnchorModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckIsAnchorModel>>> createSource() {
                return getMainApi().checkMemberIsAnchor(requestParam);
            }
        }.getResult();
    }

    /**
     * The payload type is EmptyModel, so the result carries no data beyond the Resource wrapper;
     * the caller's ClearMyPageGuideParam is also exposed through getRequestParam2.
     */
    public LiveData<Resource<EmptyModel>> clearMyPageGuide(ClearMyPageGuideParam param) {
        RequestParam requestParam = buildParam("missionApi/platformLevel/clearMyPageGuide", param);
        return new RemoteResource<EmptyModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().clearMyPageGuide(requestParam);
            }
        }.getResult();
    }

    /**
     * Collecting a video returns a CollectionVodModel; the collected list is read back separately
     * through getMyCollectionVodList under the same api/member/collection prefix.
     */
    public LiveData<Resource<CollectionVodModel>> collectVod(CollectVodParam param) {
        RequestParam requestParam = buildParam("api/member/collection/collectionVod.action", param);
        return new RemoteResource<CollectionVodModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CollectionVodModel>>> createSource() {
                return getMainApi().collectVod(requestParam);
            }
        }.getResult();
    }

    public LiveData<Resource<User>> getMemberInfo(GetMemberInfoParam param) {
        // V2 接口在 HTTPS 黑名单中时改用旧接口
        final boolean isContains = AppInfoModel.isContainsHttpsBlackList("api/member/getInfoV2");
        // Example: if the blacklist contains api/member/getInfoV2, isContains is true and the
        // request is built for api/member/getInfo.action; otherwise it is built for
        // api/member/getInfoV2.
        final RequestParam requestParam = isContains ? buildParam("api/member/getInfo.action", param) : buildParam("api/member/getInfoV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // The same captured flag picks the client, so the legacy path always goes to
                // getMainApi and the V2 path to getExtraApi; changing one ternary without the
                // other would send a path to the wrong client.
                return isContains
                        ? getMainApi().getMemberInfo(requestParam)
                        : getExtraApi().getMemberInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Reads mission info with a NoneParam; reporting a task action and signing in are separate
     * calls, sendTaskAction and signTask, which use api/task paths instead.
     */
    public LiveData<Resource<MemberMissionInfo>> getMemberMissionInfo(NoneParam param) {
        RequestParam requestParam = buildParam("missionApi/member/getMemberMissionInfo", param);
        return new RemoteResource<MemberMissionInfo>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MemberMissionInfo>>> createSource() {
                return getMainApi().getMemberMissionInfo(requestParam);
            }

        }.getResult();
    }


    /**
     * Fetches a member's video ticket with its own GetMemberVodTicketParam; the
     * payBizApi/memberVodTicket prefix is shared with getTicketVodRights.
     */
    public LiveData<Resource<GetMemberVodTicketModel>> getMemberVodTicket(GetMemberVodTicketParam param) {
        RequestParam requestParam = buildParam("payBizApi/memberVodTicket/getMemberVodTicket", param);
        return new RemoteResource<GetMemberVodTicketModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetMemberVodTicketModel>>> createSource() {
                return getMainApi().getMemberVodTicket(requestParam);
            }

        }.getResult();
    }

    /**
     * Fetches the page guide that clearMyPageGuide clears; both sit under the
     * missionApi/platformLevel prefix.
     */
    public LiveData<Resource<PageGuide>> getMyPageGuide(NoneParam param) {
        RequestParam requestParam = buildParam("missionApi/platformLevel/myPageGuide", param);
        return new RemoteResource<PageGuide>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PageGuide>>> createSource() {
                return getMainApi().getMyPageGuide(requestParam);
            }

        }.getResult();
    }

    /**
     * One read returns both tag and address data, which updateInterestTag and updateAddress write
     * back through separate calls.
     */
    public LiveData<Resource<TagAndAddressInfoModel>> getTagAndAddressInfo(NoneParam param) {
        RequestParam requestParam = buildParam("api/member/getTagAndAddressInfo.action", param);
        return new RemoteResource<TagAndAddressInfoModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TagAndAddressInfoModel>>> createSource() {
                return getMainApi().getTagAndAddressInfo(requestParam);
            }

        }.getResult();
    }

    /**
     * Marked deprecated, so callers compile with a warning; getTicketVodRights is the other ticket
     * read under payBizApi.
     */
    @Deprecated
    public LiveData<Resource<List<TicketVodSactionListModel>>> getTicketVodAndSactionList(NoneParam param) {
        RequestParam requestParam = buildParam("payBizApi/member/ticketVodAndSactionList.action", param);
        return new RemoteResource<List<TicketVodSactionListModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TicketVodSactionListModel>>>> createSource() {
                return getMainApi().getTicketVodAndSactionList(requestParam);
            }

        }.getResult();
    }

    /**
     * 获取用户当前的购买全部版权的功能
     */
    public LiveData<Resource<TicketVodRightsModel>> getTicketVodRights(NoneParam param) {
        // Returns one TicketVodRightsModel object rather than the list that the deprecated
        // getTicketVodAndSactionList yields.
        RequestParam requestParam = buildParam("payBizApi/memberVodTicket/ticketVodRights", param);
        return new RemoteResource<TicketVodRightsModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TicketVodRightsModel>>> createSource() {
                return getMainApi().getTicketVodRights(requestParam);
            }
        }.getResult();
    }

    public LiveData<Resource<List<CollectionVodListModel>>> getMyCollectionVodList(CollectionVideoListParam param) {
        RequestParam requestParam = buildParam("api/member/collection/myCollectionVodList.action", param);
        return new RemoteResource<List<CollectionVodListModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<CollectionVodListModel>>>> createSource() {
                return getMainApi().getMyCollectionVodList(requestParam);
            }
        }.getResult();
    }

    /**
     * Sends a DownloadUserInfoParam to an information/audit path and yields a NoneModel payload,
     * so callers must pass the download param type here despite the audit name.
     */
    public LiveData<Resource<NoneModel>> auditMemberInformation(DownloadUserInfoParam param) {
        RequestParam requestParam = buildParam("api/member/information/audit", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().auditMemberInformation(requestParam);
            }
        }.getResult();
    }

    /**
     * 同步有赞登录信息
     */
    public LiveData<Resource<NoneModel>> synYouzanLoginInfo(SynYouzanLoginInfoParam param) {
        // Yields a NoneModel payload, as do the audit and task calls around it; none of these
        // overrides getRequestParam2.
        RequestParam requestParam = buildParam("api/youzan/synLoginInfo", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().synYouzanLoginInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 任务：发送动作
     */
    public LiveData<Resource<NoneModel>> sendTaskAction(TaskSendActionParam param) {
        // Same NoneModel shape as signTask below, but takes a TaskSendActionParam where sign-in
        // takes a NoneParam.
        RequestParam requestParam = buildParam("api/task/sendAction.action", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().sendTaskAction(requestParam);
            }
        }.getResult();
    }

    /**
     * 任务：签到
     *
     * @param param 参数
     */
    public LiveData<Resource<NoneModel>> signTask(NoneParam param) {
        RequestParam requestParam = buildParam("api/task/sign.action", param);
        return new RemoteResource<NoneModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().signTask(requestParam);
            }

        }.getResult();
    }

    /**
     * 更新地址
     */
    public LiveData<Resource> updateAddress(UpdateAddressParam param) {
        // Uses raw RemoteResource, Resource and ResponseModel types, so no payload type is
        // declared and the compiler cannot check what callers read from the result.
        RequestParam requestParam = buildParam("api/member/updateAddress.action", param);
        return new RemoteResource() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel>> createSource() {
                return getMainApi().updateAddress(requestParam);
            }
        }.getResult();
    }

    /**
     * 更新兴趣标签
     */
    public LiveData<Resource> updateInterestTag(UpdateInterestTagParam param) {
        // Raw types as in updateAddress; the tags to save come from UpdateInterestTagParam, while
        // the full tag catalogue is read by getAllInterestTags.
        RequestParam requestParam = buildParam("api/member/updateInterestTag.action", param);
        return new RemoteResource() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel>> createSource() {
                return getMainApi().updateInterestTag(requestParam);
            }
        }.getResult();
    }

    public LiveData<Resource<User>> updateMemberInfo(UpdateMemberInfoParam param) {
        // V2 接口在 HTTPS 黑名单中时改用旧接口
        final boolean isContains = AppInfoModel.isContainsHttpsBlackList("api/member/updateInfoV2");
        // Same blacklist check as getMemberInfo, but on the update path: a blacklisted
        // api/member/updateInfoV2 means api/member/updateInfo.action is built and sent through
        // getMainApi.
        final RequestParam requestParam = isContains ? buildParam("api/member/updateInfo.action", param) : buildParam("api/member/updateInfoV2", param);
        return new RemoteResource<User>() {
            // Unlike getMemberInfo, this update also exposes the caller's UpdateMemberInfoParam
            // through getRequestParam2.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                return isContains
                        ? getMainApi().updateMemberInfo(requestParam)
                        : getExtraApi().updateMemberInfo(requestParam);
            }
        }.getResult();
    }

}
