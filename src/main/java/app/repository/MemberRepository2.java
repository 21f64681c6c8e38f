/*
 * Wraps the member endpoints of the server as LiveData streams for callers. Each public method
 * passes a fixed endpoint path and its param to the inherited buildParam to get a RequestParam. It
 * then returns getResult() of an anonymous RemoteResource whose createSource calls the matching
 * getMainApi() method with that request. Some methods also override getRequestParam2 to hand the
 * caller's original param back to RemoteResource. The class declares no fields, so the methods
 * share no state here and need no particular call order.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.CheckFollowModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.MedalDetailDataModel;
import com.veldato.maiduidui.http.model.MemberDynamicListModel;
import com.veldato.maiduidui.http.model.MemberMedalPagerModel;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.CheckFollowParam;
import com.veldato.maiduidui.http.params.FansListParam;
import com.veldato.maiduidui.http.params.FansReadAllParam;
import com.veldato.maiduidui.http.params.FollowMemberListParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.GetMedalDetailParam;
import com.veldato.maiduidui.http.params.GetPersonalMedalParam;
import com.veldato.maiduidui.http.params.MedalWearParam;
import com.veldato.maiduidui.http.params.MemberBackgroundParam;
import com.veldato.maiduidui.http.params.MemberDelPostParam;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.http.params.MemberProfileParam;
import com.veldato.maiduidui.http.params.OrderFetchParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.UserInfoReportParam;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.FansReadAllModel;
import com.veldato.maiduidui.model.OrderModel;

import java.util.List;

/**
 * Relies on BaseRepository2 for buildParam and getMainApi; every method below calls both and
 * nothing else from the parent.
 */
public class MemberRepository2 extends BaseRepository2 {
    /**
     * 帖子列表
     */
    public LiveData<Resource<List<PostModel>>> listPosts(final MemberPostParam param) {
        // The request is built once, before the RemoteResource exists, and captured by the
        // anonymous class, so createSource only starts the call and never rebuilds the parameters.
        final RequestParam request = buildParam("api/member/post.action",param);
        // The type arguments show the shape of the conversion: createSource yields
        // ApiResult<ResponseModel<List<PostModel>>>, while getResult() is declared as
        // Resource<List<PostModel>>, so the ResponseModel layer does not reach the caller.
        return new RemoteResource<List<PostModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                // The path given to buildParam and the getMainApi() method called here are chosen
                // separately in each method, so adding or moving an endpoint means editing both.
                return getMainApi().listPosts(request);
            }
        }.getResult();
    }

    /**
     * Reads one member's profile; getLiveStatus and getLiveAnchorBase take the same
     * MemberProfileParam and return the same MemberInfoModel, but from userLiveApi paths.
     */
    public LiveData<Resource<MemberInfoModel>> getMemberInfo(final MemberProfileParam param) {
        final RequestParam request = buildParam("api/member/profile.action", param);
        return new RemoteResource<MemberInfoModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MemberInfoModel>>> createSource() {
                return getMainApi().getMemberProfile(request);
            }
        }.getResult();
    }

    /**
     * Uses the same MemberPostParam as listPosts, listWorks, listDynamicContent and the followed
     * and liked lists; only the path, the getMainApi() method and the element type change.
     */
    public LiveData<Resource<List<VideoContentModel>>> listLikedVideos(final MemberPostParam param) {
        final RequestParam request = buildParam("api/member/like/vod.action",param);
        return new RemoteResource<List<VideoContentModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<VideoContentModel>>>> createSource() {
                return getMainApi().listLikedVideos(request);
            }
        }.getResult();
    }

    /**
     * Returns MemberDynamicListModel elements, the same type listDynamicContent returns from a
     * different path.
     */
    public LiveData<Resource<List<MemberDynamicListModel>>> listWorks(final MemberPostParam param) {
        final RequestParam request = buildParam("api/member/listWorks.action",param);
        return new RemoteResource<List<MemberDynamicListModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> createSource() {
                return getMainApi().listWorks(request);
            }
        }.getResult();
    }

    /**
     * 上报用户信息
     */
    public LiveData<Resource<NoneModel>> reportMemberInfo(final UserInfoReportParam param) {
        // Unlike most member paths, this one carries no ".action" suffix; buildParam receives each
        // path exactly as written.
        final RequestParam request = buildParam("api/member/reportMemberInfo",param);
        return new RemoteResource<NoneModel>() {
            // Declared here with return type RemoteParam, while other overrides in these files
            // declare BaseParam; either way it returns the caller's own param object rather than
            // the built request.
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().reportMemberInfo(request);
            }
        }.getResult();
    }

    /**
     * 更新背景
     */
    public LiveData<Resource<EmptyModel>> setMemberBackground(final MemberBackgroundParam param) {
        // Same pattern as reportMemberInfo: built request for the network call, original param
        // exposed through getRequestParam2.
        final RequestParam request = buildParam("api/member/setBackground",param);
        return new RemoteResource<EmptyModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().setMemberBackground(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 取消关注接口
     *
     */
    public LiveData<Resource<FollowStatusModel>> cancelFollowMember(final CancelFollowMemberParam param) {
        // Posts to the same followMember.action path as followMember; the two differ in param
        // type, in the getMainApi() method called, and in that this one does not override
        // getRequestParam2.
        final RequestParam request = buildParam("api/member/followMember.action",param);
        return new RemoteResource<FollowStatusModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<FollowStatusModel>>> createSource() {
                return getMainApi().cancelFollowMember(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 判断是否关注
     *
     */
    public LiveData<Resource<CheckFollowModel>> checkFollow(final CheckFollowParam param) {
        // Plain read with no getRequestParam2 override; the CheckFollowParam is only seen through
        // the built request.
        final RequestParam request = buildParam("api/member/checkFollow.action",param);
        return new RemoteResource<CheckFollowModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<CheckFollowModel>>> createSource() {
                return getMainApi().checkFollow(request);
            }
        }.getResult();
    }

    /**
     * Takes a NoneParam and returns NoneModel, the same empty-typed pairing used by getMyMedals
     * for input and by reportMemberInfo and wearMedal for output.
     */
    public LiveData<Resource<NoneModel>> clearMemberRedDot(final NoneParam param) {
        final RequestParam request = buildParam("api/member/emptyMemberRedDot.action",param);
        return new RemoteResource<NoneModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().clearMemberRedDot(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 删除我的作品或者动态
     *
     */
    public LiveData<Resource> deleteWorksOrDynamic(final MemberDelPostParam param) {
        final RequestParam request = buildParam("api/member/deleteWorksOrDynamic.action",param);
        // RemoteResource is used as a raw type here, so createSource returns an untyped
        // ResponseModel and getResult() reaches the declared LiveData<Resource> return by
        // unchecked conversion.
        return new RemoteResource() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel>> createSource() {
                return getMainApi().deleteWorksOrDynamic(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述：全部已读
     *
     */
    public LiveData<Resource<List<FansReadAllModel>>> readAllFans(final FansReadAllParam param) {
        final RequestParam request = buildParam("api/member/fansReadAll.action",param);
        // Raw RemoteResource again: the List<FansReadAllModel> in createSource's signature is not
        // checked against getResult(), so the element type the caller sees depends on what
        // readAllFans on the main API actually yields.
        return new RemoteResource() {

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<FansReadAllModel>>>> createSource() {
                return getMainApi().readAllFans(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 粉丝列表
     *
     */
    public LiveData<Resource<List<FansListModel>>> listFans(final FansListParam param) {
        final RequestParam request = buildParam("api/member/fansList.action",param);
        // Same raw-type pattern as readAllFans, with getRequestParam2 also returning the
        // FansListParam.
        return new RemoteResource() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<FansListModel>>>> createSource() {
                return getMainApi().listFans(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述：我的订单列表
     *
     */
    public LiveData<Resource<List<OrderModel>>> listOrders(final OrderFetchParam param) {
        // The only path here under the payBizApi prefix instead of api/member, yet the call still
        // goes through getMainApi() like the rest; the RemoteResource is raw as in listFans.
        final RequestParam request = buildParam("payBizApi/order/myOrderList.action",param);
        return new RemoteResource() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<OrderModel>>>> createSource() {
                return getMainApi().listOrders(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述：关注会员
     *
     */
    public LiveData<Resource<FollowStatusModel>> followMember(final FollowMemberParam param) {
        // Shares its path with cancelFollowMember; unlike that method it also hands the
        // FollowMemberParam back through getRequestParam2.
        final RequestParam request = buildParam("api/member/followMember.action",param);
        return new RemoteResource<FollowStatusModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<FollowStatusModel>>> createSource() {
                return getMainApi().followMember(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 关注的会员列表
     *
     */
    public LiveData<Resource<List<MemberInfoModel>>> listFollowedMembers(final FollowMemberListParam param) {
        final RequestParam request = buildParam("api/member/followList.action",param);
        // Raw RemoteResource with no getRequestParam2 override; the declared List<MemberInfoModel>
        // result is reached by unchecked conversion.
        return new RemoteResource() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> createSource() {
                return getMainApi().listFollowedMembers(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述：获取主播直播状态
     *
     */
    public LiveData<Resource<MemberInfoModel>> getLiveStatus(final MemberProfileParam param) {
        // Uses the userLiveApi prefix but reuses MemberProfileParam and MemberInfoModel, so the
        // caller gets the same model type as from getMemberInfo.
        final RequestParam request = buildParam("userLiveApi/liveAnchor/liveStatus",param);
        return new RemoteResource<MemberInfoModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MemberInfoModel>>> createSource() {
                return getMainApi().getLiveStatus(request);
            }
        }.getResult();
    }

    /**
     *
     * 功能描述： 获取主播信息
     *
     */
    public LiveData<Resource<MemberInfoModel>> getLiveAnchorBase(final MemberProfileParam param) {
        // Same param and result types as getLiveStatus, only the path and getMainApi() method
        // differ.
        final RequestParam request = buildParam("userLiveApi/liveAnchor/getLiveAnchorBase",param);
        return new RemoteResource<MemberInfoModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MemberInfoModel>>> createSource() {
                return getMainApi().getLiveAnchorBase(request);
            }
        }.getResult();
    }

    /**
     * 勋章详情
     */
    public LiveData<Resource<MedalDetailDataModel>> getMedalDetail(final GetMedalDetailParam param) {
        // The medal methods below all use missionApi/medal paths without a ".action" suffix and
        // still call getMainApi().
        final RequestParam request = buildParam("missionApi/medal/medalDetail", param);
        return new RemoteResource<MedalDetailDataModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MedalDetailDataModel>>> createSource() {
                return getMainApi().getMedalDetail(request);
            }
        }.getResult();
    }

    /**
     * 会员勋章列表
     */
    public LiveData<Resource<MemberMedalPagerModel>> getPersonalMedals(final GetPersonalMedalParam param) {
        // Result is a single MemberMedalPagerModel rather than a list.
        final RequestParam request = buildParam("missionApi/medal/personalMedals", param);
        return new RemoteResource<MemberMedalPagerModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MemberMedalPagerModel>>> createSource() {
                return getMainApi().getPersonalMedals(request);
            }
        }.getResult();
    }

    /**
     * 获取我的勋章
     */
    public LiveData<Resource<MineMedalListModel>> getMyMedals(final NoneParam param) {
        // Needs no input beyond a NoneParam.
        final RequestParam request = buildParam("missionApi/medal/myMedals", param);
        return new RemoteResource<MineMedalListModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<MineMedalListModel>>> createSource() {
                return getMainApi().getMyMedals(request);
            }
        }.getResult();
    }

    /**
     * 勋章佩戴
     */
    public LiveData<Resource<NoneModel>> wearMedal(final MedalWearParam param) {
        // Here getRequestParam2 is declared after createSource; the order of overrides inside the
        // anonymous class makes no difference.
        final RequestParam request = buildParam("missionApi/medal/wear", param);
        return new RemoteResource<NoneModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().wearMedal(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * 动态列表
     */
    public LiveData<Resource<List<MemberDynamicListModel>>> listDynamicContent(final MemberPostParam param) {
        // Returns the same element type as listWorks from its own path.
        final RequestParam request = buildParam("api/member/listDynamicContent.action", param);
        return new RemoteResource<List<MemberDynamicListModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<MemberDynamicListModel>>>> createSource() {
                return getMainApi().listDynamicContent(request);
            }
        }.getResult();
    }

    /**
     * Followed service accounts, fetched with the shared MemberPostParam.
     */
    public LiveData<Resource<List<ServiceNoModel>>> listFollowedServices(final MemberPostParam param) {
        final RequestParam request = buildParam("api/member/follow/service.action", param);
        return new RemoteResource<List<ServiceNoModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<ServiceNoModel>>>> createSource() {
                return getMainApi().listFollowedServices(request);
            }
        }.getResult();
    }

    /**
     * Followed topics come back as TopicInfoModel, the same type TopicRepository.listMoreTopics
     * returns.
     */
    public LiveData<Resource<List<TopicInfoModel>>> listFollowedTopics(final MemberPostParam param) {
        final RequestParam request = buildParam("api/member/follow/topic.action", param);
        return new RemoteResource<List<TopicInfoModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<TopicInfoModel>>>> createSource() {
                return getMainApi().listFollowedTopics(request);
            }
        }.getResult();
    }

    /**
     * Same element type as listPosts, from the liked-posts path.
     */
    public LiveData<Resource<List<PostModel>>> listLikedPosts(final MemberPostParam param) {
        final RequestParam request = buildParam("api/member/like/post.action", param);
        return new RemoteResource<List<PostModel>>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<List<PostModel>>>> createSource() {
                return getMainApi().listLikedPosts(request);
            }
        }.getResult();
    }

}
