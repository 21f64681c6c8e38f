/*
 * Drives the member page's remote operations through one pattern repeated per operation. A trigger
 * method stores a param in its own MutableLiveData, and the matching result method or field wraps
 * that MutableLiveData in Transformations.switchMap. The switchMap passes each non-null param to a
 * MemberRepository2 call and returns AbsentLiveData.create() for null. Every operation shares the
 * single repository built in the constructor. Requests run only while a result LiveData is
 * observed, and a param set before observation is replayed when observation begins. Trigger and
 * result names don't always match; for example, clearNewFans feeds fansReadAll and
 * setMemberBackgroundParam feeds memberBackgroundResult.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.CheckFollowModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.MedalDetailDataModel;
import com.veldato.maiduidui.http.model.MemberDynamicListModel;
import com.veldato.maiduidui.http.model.MemberMedalPagerModel;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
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
import com.veldato.maiduidui.http.params.UserInfoReportParam;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.FansReadAllModel;
import com.veldato.maiduidui.model.OrderModel;

import java.util.List;

import app.network.Resource;
import app.repository.MemberRepository2;

/**
 * Each param MutableLiveData is written by its trigger and read by the switchMap of its result.
 * The exception is mMemberProfileParam, which two result methods read.
 */
public class MemberPageViewModel extends ViewModel {

    /**
     * Assigned once in the constructor and reached either directly or through getRepository. The
     * switchMap functions read it only when they run, which is after construction.
     */
    private MemberRepository2 repository;

    /**
     * Written by both memberProfile and getLiveAnchorBaseInfo, and read by both
     * memberProfileResult and getLiveAnchorBaseInfoResult. A value set through either trigger
     * therefore reaches whichever of the two results are observed, and the last write wins.
     */
    private final MutableLiveData<MemberProfileParam> mMemberProfileParam = new MutableLiveData<>();

    /**
     * Carries a MemberProfileParam like mMemberProfileParam but is a separate field, so
     * live-status lookups don't rerun profile or anchor-base requests.
     */
    private final MutableLiveData<MemberProfileParam> getAnchorLiveStatusParam = new MutableLiveData<>();
    /**
     * Seven fields take a MemberPostParam. Each list has its own trigger, so loading one list,
     * such as posts, never reruns another, such as liked videos.
     */
    private final MutableLiveData<MemberPostParam> mMemberPostParam = new MutableLiveData<>();

    //加载我的动态帖子
    private final MutableLiveData<MemberPostParam> mMemberDynamicParam = new MutableLiveData<>();


    private final MutableLiveData<MemberPostParam> mMemberWorksParam = new MutableLiveData<>();

    //删除我的动态帖子
    private final MutableLiveData<MemberDelPostParam> deleteMemberDynamicParam = new MutableLiveData<>();


    private final MutableLiveData<MemberPostParam> mMemberLikePostParam = new MutableLiveData<>();

    private final MutableLiveData<MemberPostParam> mMemberLikeVodParam = new MutableLiveData<>();

    private final MutableLiveData<MemberPostParam> mMemberFollowServiceParam = new MutableLiveData<>();

    private final MutableLiveData<MemberPostParam> mMemberFollowTopicParam = new MutableLiveData<>();

    private final MutableLiveData<FollowMemberParam> mFollowMemberParam = new MutableLiveData<>();

    private final MutableLiveData<CancelFollowMemberParam> mCancelFollowMemberParam = new MutableLiveData<>();

    private final MutableLiveData<FansListParam> mFansListParam = new MutableLiveData<>();

    private final MutableLiveData<FansReadAllParam> mFansReadAllParam = new MutableLiveData<>();

    private final MutableLiveData<FollowMemberListParam> mFollowMemberListParam = new MutableLiveData<>();

    private final MutableLiveData<OrderFetchParam> mOrderFetchParam = new MutableLiveData<>();

    /**
     * A NoneParam trigger still needs a non-null value; setting null yields AbsentLiveData instead
     * of a repository call.
     */
    private final MutableLiveData<NoneParam> clearMemberRedDotParam = new MutableLiveData<>();
    private final MutableLiveData<CheckFollowParam> checkFollowParam = new MutableLiveData<>();

    private final MutableLiveData<GetPersonalMedalParam> getMemberMedalPagerParam = new MutableLiveData<>();

    private final MutableLiveData<GetMedalDetailParam> getMedalDetailParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> getMineMedalParam = new MutableLiveData<>();

    private final MutableLiveData<MedalWearParam> medalWearParam = new MutableLiveData<>();

    private final MutableLiveData<MemberBackgroundParam> memberBackgroundParam = new MutableLiveData<>();

    private final MutableLiveData<UserInfoReportParam> reportUserInfoParam = new MutableLiveData<>();

    /**
     * Built once at construction, unlike most results here, so every caller of followMemberResult
     * shares one stream. Each follow param reaches followMember once, however many observers
     * attach. Although this initializer runs before the constructor body, getRepository is
     * evaluated only inside apply, and that runs after repository is set.
     */
    private final LiveData<Resource<FollowStatusModel>> mFollowMemberResult = Transformations.switchMap(
            mFollowMemberParam,
            new Function<FollowMemberParam, LiveData<Resource<FollowStatusModel>>>() {
                @Override
                public LiveData<Resource<FollowStatusModel>> apply(FollowMemberParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }

                    return getRepository(MemberPageViewModel.this).followMember(input);
                }
            });

    /**
     * A single shared instance like mFollowMemberResult, exposed by getOrderFetchResult. A new
     * OrderFetchParam replaces the previous listOrders source, so only the latest request's result
     * is delivered.
     */
    private final LiveData<Resource<List<OrderModel>>> mOrderFetchResult = Transformations.switchMap(
            mOrderFetchParam,
            new Function<OrderFetchParam, LiveData<Resource<List<OrderModel>>>>() {
                @Override
                public LiveData<Resource<List<OrderModel>>> apply(OrderFetchParam input) {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }

                    return getRepository(MemberPageViewModel.this).listOrders(input);
                }
            });

    /**
     * The field initializers, including both switchMap results above, run before this assignment.
     */
    public MemberPageViewModel() {
        repository = new MemberRepository2();
    }

    /**
     * Packs the three values into one UserInfoReportParam. Like every trigger here, it must be
     * called on the main thread because setValue requires it.
     */
    public void reportUserInfo(String memberId, int itemType, int itemId) {
        reportUserInfoParam.setValue(new UserInfoReportParam(memberId, itemType, itemId));
    }
    /**
     * Overload of the trigger above that returns the result stream and reads the repository field
     * directly. Each call builds a fresh switchMap, so a second observed copy sends the report a
     * second time.
     */
    public LiveData<Resource<NoneModel>> reportUserInfo() {
        LiveData<Resource<NoneModel>> liveData = Transformations.switchMap(reportUserInfoParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return repository.reportMemberInfo(input);
        });
        return liveData;
    }

    /**
     * Static accessor that the anonymous Function classes use to reach the repository of their
     * enclosing instance.
     */
    public static MemberRepository2 getRepository(MemberPageViewModel mpvm) {
        return mpvm.repository;
    }

    public void cancelFollowMember(CancelFollowMemberParam param) {
        mCancelFollowMemberParam.setValue(param);
    }

    /**
     * Like most result methods, this creates a new switchMap per call. Callers should keep and
     * observe the returned instance; if they call it again and observe both copies, each copy runs
     * cancelFollowMember.
     */
    @VisibleForTesting
    public LiveData<Resource<FollowStatusModel>> cancelFollowMemberResult() {
        return Transformations.switchMap(mCancelFollowMemberParam,
                new Function<CancelFollowMemberParam, LiveData<Resource<FollowStatusModel>>>() {
                    @Override
                    public LiveData<Resource<FollowStatusModel>> apply(CancelFollowMemberParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).cancelFollowMember(input);
                    }
                });
    }

    /**
     * Feeds checkFollowStatusResults.
     */
    public void checkFollowStatus(CheckFollowParam params){
        checkFollowParam.setValue(params);
    }

    /**
     * apply runs on every setValue, even when the same param object is set again, so each call of
     * checkFollowStatus issues a new checkFollow.
     */
    public LiveData<Resource<CheckFollowModel>> checkFollowStatusResults(){
        return Transformations.switchMap(checkFollowParam, new Function<CheckFollowParam, LiveData<Resource<CheckFollowModel>>>() {
            @Override
            public LiveData<Resource<CheckFollowModel>> apply(CheckFollowParam input) {
                if(input==null){
                    return AbsentLiveData.create();
                }
                return getRepository(MemberPageViewModel.this).checkFollow(input);
            }
        });
    }


    /**
     * Feeds clearMemberRedDotResults. The NoneParam carries no data, but passing null produces
     * AbsentLiveData instead of a clearMemberRedDot call.
     */
    public void clearMemberRedDot(NoneParam param){
        clearMemberRedDotParam.setValue(param);
    }

    public LiveData<Resource<NoneModel>> clearMemberRedDotResults(){
        return Transformations.switchMap(clearMemberRedDotParam, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if(input==null){
                    return AbsentLiveData.create();
                }
                return getRepository(MemberPageViewModel.this).clearMemberRedDot(input);
            }
        });
    }

    /**
     * Feeds mFansReadAllParam, whose stream is returned by fansReadAll.
     */
    public void clearNewFans(FansReadAllParam param) {
        mFansReadAllParam.setValue(param);
    }

    /**
     * Feeds deleteMemberDynamicResult, which calls deleteWorksOrDynamic.
     */
    public void deleteMemberDynamic(MemberDelPostParam param) {
        deleteMemberDynamicParam.setValue(param);
    }

    /**
     * Returns a raw Resource, so the payload type is unchecked and observers must cast whatever
     * data they read.
     */
    @VisibleForTesting
    public LiveData<Resource> deleteMemberDynamicResult() {
        return Transformations.switchMap(deleteMemberDynamicParam,
                new Function<MemberDelPostParam, LiveData<Resource>>() {
                    @Override
                    public LiveData<Resource> apply(MemberDelPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).deleteWorksOrDynamic(input);
                    }
                });
    }

    /**
     * Feeds fansListResult.
     */
    public void fansList(FansListParam param) {
        mFansListParam.setValue(param);
    }

    /**
     * Each new FansListParam replaces the previous listFans source, so a result still arriving
     * from an earlier param is no longer delivered.
     */
    @VisibleForTesting
    public LiveData<Resource<List<FansListModel>>> fansListResult() {
        return Transformations.switchMap(mFansListParam,
                new Function<FansListParam, LiveData<Resource<List<FansListModel>>>>() {
                    @Override
                    public LiveData<Resource<List<FansListModel>>> apply(FansListParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listFans(input);
                    }
                });
    }

    /**
     * Stream for clearNewFans. It yields a list of FansReadAllModel from readAllFans.
     */
    @VisibleForTesting
    public LiveData<Resource<List<FansReadAllModel>>> fansReadAll() {
        return Transformations.switchMap(mFansReadAllParam,
                new Function<FansReadAllParam, LiveData<Resource<List<FansReadAllModel>>>>() {
                    @Override
                    public LiveData<Resource<List<FansReadAllModel>>> apply(FansReadAllParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(MemberPageViewModel.this).readAllFans(input);
                    }
                });
    }

    /**
     * Feeds the shared mOrderFetchResult returned by getOrderFetchResult.
     */
    public void fetchOrderList(OrderFetchParam param) {
        mOrderFetchParam.setValue(param);
    }

    /**
     * Feeds mFollowMemberResult. Following and cancelling use separate triggers, so
     * followMemberResult and cancelFollowMemberResult report independently.
     */
    public void followMember(FollowMemberParam param) {
        mFollowMemberParam.setValue(param);
    }

    /**
     * Feeds followMemberListResult.
     */
    public void followMemberList(FollowMemberListParam param) {
        mFollowMemberListParam.setValue(param);
    }

    /**
     * Lists followed members as MemberInfoModel entries through listFollowedMembers.
     */
    @VisibleForTesting
    public LiveData<Resource<List<MemberInfoModel>>> followMemberListResult() {
        return Transformations.switchMap(mFollowMemberListParam,
                new Function<FollowMemberListParam, LiveData<Resource<List<MemberInfoModel>>>>() {
                    @Override
                    public LiveData<Resource<List<MemberInfoModel>>> apply(FollowMemberListParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listFollowedMembers(input);
                    }
                });
    }

    /**
     * Returns the same instance on every call, unlike cancelFollowMemberResult, which builds a new
     * one each time.
     */
    @VisibleForTesting
    public LiveData<Resource<FollowStatusModel>> followMemberResult() {
        return mFollowMemberResult;
    }

    /**
     * Feeds getAnchorLiveStatusResult through its own field, kept apart from the profile trigger.
     */
    public void getAnchorLiveStatus(MemberProfileParam param) {
        getAnchorLiveStatusParam.setValue(param);
    }

    /**
     * Resolved by getLiveStatus, which, like the profile requests, yields a MemberInfoModel.
     */
    @VisibleForTesting
    public LiveData<Resource<MemberInfoModel>> getAnchorLiveStatusResult() {
        return Transformations.switchMap(getAnchorLiveStatusParam,
                new Function<MemberProfileParam, LiveData<Resource<MemberInfoModel>>>() {
                    @Override
                    public LiveData<Resource<MemberInfoModel>> apply(MemberProfileParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).getLiveStatus(input);
                    }
                });
    }

    /**
     * Writes the same field as memberProfile. Calling either trigger updates
     * getLiveAnchorBaseInfoResult and memberProfileResult alike.
     */
    public void getLiveAnchorBaseInfo(MemberProfileParam param) {
        mMemberProfileParam.setValue(param);
    }

    /**
     * While this and memberProfileResult are both observed, one value in mMemberProfileParam
     * issues both getLiveAnchorBase and getMemberInfo.
     */
    @VisibleForTesting
    public LiveData<Resource<MemberInfoModel>> getLiveAnchorBaseInfoResult() {
        return Transformations.switchMap(mMemberProfileParam,
                new Function<MemberProfileParam, LiveData<Resource<MemberInfoModel>>>() {
                    @Override
                    public LiveData<Resource<MemberInfoModel>> apply(MemberProfileParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).getLiveAnchorBase(input);
                    }
                });
    }


    /**
     * The parameter shadows the field of the same name, hence the explicit this.
     */
    public void getMedalDetail(GetMedalDetailParam getMedalDetailParam){
        this.getMedalDetailParam.setValue(getMedalDetailParam);
    }

    /**
     * Each new GetMedalDetailParam replaces the previous getMedalDetail source.
     */
    public LiveData<Resource<MedalDetailDataModel>> getMedalDetailResult(){

        return Transformations.switchMap(getMedalDetailParam, new Function<GetMedalDetailParam, LiveData<Resource<MedalDetailDataModel>>>() {
            @Override
            public LiveData<Resource<MedalDetailDataModel>> apply(GetMedalDetailParam input) {
                if(input==null){
                    return AbsentLiveData.create();
                }
                return getRepository(MemberPageViewModel.this).getMedalDetail(input);
            }
        });
    }


    /**
     * Feeds getMemberMedalPageResult.
     */
    public void getMemberMedalPage(GetPersonalMedalParam param) {
        getMemberMedalPagerParam.setValue(param);
    }

    /**
     * Lambda form of the same pattern. A lambda doesn't introduce its own this, so
     * getRepository(this) refers to the view model itself.
     */
    public LiveData<Resource<MemberMedalPagerModel>> getMemberMedalPageResult() {
        return Transformations.switchMap(getMemberMedalPagerParam, parameter -> {
            if (parameter == null) {
                return AbsentLiveData.create();
            }
            return getRepository(this).getPersonalMedals(parameter);
        });
    }


    /**
     * Reads getMineMedalParam, which is set by getMineMedals below.
     */
    public LiveData<Resource<MineMedalListModel>> getMineMedalResult(){
        return Transformations.switchMap(getMineMedalParam, new Function<NoneParam, LiveData<Resource<MineMedalListModel>>>() {
            @Override
            public LiveData<Resource<MineMedalListModel>> apply(NoneParam input) {
                if(input==null){
                    return AbsentLiveData.create();
                }
                return getRepository(MemberPageViewModel.this).getMyMedals(input);
            }
        });
    }

    /**
     * A non-null NoneParam is required to trigger getMyMedals.
     */
    public void getMineMedals(NoneParam param){
        getMineMedalParam.setValue(param);
    }

    /**
     * Returns the single shared instance built at construction, so all callers observe the same
     * order stream.
     */
    public LiveData<Resource<List<OrderModel>>> getOrderFetchResult() {
        return mOrderFetchResult;
    }


    /**
     * The parameter shadows the field, hence this.medalWearParam.
     */
    public void medalWear(MedalWearParam medalWearParam) {
        this.medalWearParam.setValue(medalWearParam);
    }
    /**
     * Calls repository.wearMedal directly instead of through getRepository; both reach the same
     * field.
     */
    public LiveData<Resource<NoneModel>> medalWearResult() {
        return  Transformations.switchMap(medalWearParam, new Function<MedalWearParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(MedalWearParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.wearMedal(input);
            }
        });
    }

    /**
     * Stream for setMemberBackgroundParam. Each call builds a new switchMap around
     * setMemberBackground.
     */
    public  LiveData<Resource<EmptyModel>> memberBackgroundResult() {
        return Transformations.switchMap(memberBackgroundParam, new Function<MemberBackgroundParam, LiveData<Resource<EmptyModel>>>() {
            @Override
            public LiveData<Resource<EmptyModel>> apply(MemberBackgroundParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }

                return repository.setMemberBackground(input);
            }
        });

    }

    /**
     * Trigger for memberBackgroundResult.
     */
    public void setMemberBackgroundParam(MemberBackgroundParam param) {
        memberBackgroundParam.setValue(param);
    }


    /**
     * Feeds memberDynamicResult.
     */
    public void memberDynamic(MemberPostParam param) {
        mMemberDynamicParam.setValue(param);
    }

    /**
     * Each new MemberPostParam replaces the previous listDynamicContent source.
     */
    @VisibleForTesting
    public LiveData<Resource<List<MemberDynamicListModel>>> memberDynamicResult() {
        return Transformations.switchMap(mMemberDynamicParam,
                new Function<MemberPostParam, LiveData<Resource<List<MemberDynamicListModel>>>>() {
                    @Override
                    public LiveData<Resource<List<MemberDynamicListModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listDynamicContent(input);
                    }
                });
    }


    /**
     * Feeds memberFollowServiceResult.
     */
    public void memberFollowService(MemberPostParam param) {
        mMemberFollowServiceParam.setValue(param);
    }

    /**
     * Lists followed services as ServiceNoModel entries through listFollowedServices.
     */
    @VisibleForTesting
    public LiveData<Resource<List<ServiceNoModel>>> memberFollowServiceResult() {
        return Transformations.switchMap(mMemberFollowServiceParam,
                new Function<MemberPostParam, LiveData<Resource<List<ServiceNoModel>>>>() {
                    @Override
                    public LiveData<Resource<List<ServiceNoModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listFollowedServices(input);
                    }
                });
    }


    /**
     * Feeds memberFollowTopicResult.
     */
    public void memberFollowTopic(MemberPostParam param) {
        mMemberFollowTopicParam.setValue(param);
    }

    /**
     * Lists followed topics as TopicInfoModel entries through listFollowedTopics.
     */
    @VisibleForTesting
    public LiveData<Resource<List<TopicInfoModel>>> memberFollowTopicResult() {
        return Transformations.switchMap(mMemberFollowTopicParam,
                new Function<MemberPostParam, LiveData<Resource<List<TopicInfoModel>>>>() {
                    @Override
                    public LiveData<Resource<List<TopicInfoModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listFollowedTopics(input);
                    }
                });
    }

    /**
     * Feeds memberLikePostResult.
     */
    public void memberLikePost(MemberPostParam param) {
        mMemberLikePostParam.setValue(param);
    }

    /**
     * Returns PostModel entries like memberPostResult, but from listLikedPosts and through a
     * separate trigger.
     */
    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> memberLikePostResult() {
        return Transformations.switchMap(mMemberLikePostParam,
                new Function<MemberPostParam, LiveData<Resource<List<PostModel>>>>() {
                    @Override
                    public LiveData<Resource<List<PostModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listLikedPosts(input);
                    }
                });
    }

    /**
     * Feeds memberLikeVodResult.
     */
    public void memberLikeVod(MemberPostParam param) {
        mMemberLikeVodParam.setValue(param);
    }

    /**
     * Lists liked videos as VideoContentModel entries through listLikedVideos.
     */
    @VisibleForTesting
    public LiveData<Resource<List<VideoContentModel>>> memberLikeVodResult() {
        return Transformations.switchMap(mMemberLikeVodParam,
                new Function<MemberPostParam, LiveData<Resource<List<VideoContentModel>>>>() {
                    @Override
                    public LiveData<Resource<List<VideoContentModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listLikedVideos(input);
                    }
                });
    }

    /**
     * Feeds memberPostResult.
     */
    public void memberPost(MemberPostParam param) {
        mMemberPostParam.setValue(param);
    }

    /**
     * Each new MemberPostParam replaces the previous listPosts source.
     */
    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> memberPostResult() {
        return Transformations.switchMap(mMemberPostParam,
                new Function<MemberPostParam, LiveData<Resource<List<PostModel>>>>() {
                    @Override
                    public LiveData<Resource<List<PostModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listPosts(input);
                    }
                });
    }

    /**
     * Writes mMemberProfileParam, shared with getLiveAnchorBaseInfo.
     */
    public void memberProfile(MemberProfileParam param) {
        mMemberProfileParam.setValue(param);
    }

    /**
     * Resolved by getMemberInfo. Every value written by getLiveAnchorBaseInfo also reaches this
     * stream.
     */
    @VisibleForTesting
    public LiveData<Resource<MemberInfoModel>> memberProfileResult() {
        return Transformations.switchMap(mMemberProfileParam,
                new Function<MemberProfileParam, LiveData<Resource<MemberInfoModel>>>() {
                    @Override
                    public LiveData<Resource<MemberInfoModel>> apply(MemberProfileParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).getMemberInfo(input);
                    }
                });
    }


    /**
     * Feeds memberWorksResult.
     */
    public void memberWorks(MemberPostParam param) {
        mMemberWorksParam.setValue(param);
    }


    /**
     * Yields MemberDynamicListModel entries like memberDynamicResult, but from listWorks and
     * through its own trigger, so the two lists load independently.
     */
    @VisibleForTesting
    public LiveData<Resource<List<MemberDynamicListModel>>> memberWorksResult() {
        return Transformations.switchMap(mMemberWorksParam,
                new Function<MemberPostParam, LiveData<Resource<List<MemberDynamicListModel>>>>() {
                    @Override
                    public LiveData<Resource<List<MemberDynamicListModel>>> apply(MemberPostParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        }

                        return getRepository(MemberPageViewModel.this).listWorks(input);
                    }
                });
    }

}
