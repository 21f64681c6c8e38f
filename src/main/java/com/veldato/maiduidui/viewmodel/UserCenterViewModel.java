/*
 * Serves user-center requests by pairing each request with a parameter MutableLiveData and a
 * result LiveData built with Transformations.switchMap. A caller sets a parameter through the
 * matching setter. While the result is observed, a non-null parameter is passed to a repository
 * method and that method's LiveData becomes the result, while null maps to
 * AbsentLiveData.create(). Most requests go through UserRepository. taskSendActionResults alone
 * uses RecallTaskRepository and returns api.Resource. Some result chains are built once as fields;
 * the others are rebuilt on every call to their getter.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.CheckIsAnchorModel;
import com.veldato.maiduidui.http.model.CollectionVodListModel;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.GetMemberVodTicketModel;
import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.PageGuide;
import com.veldato.maiduidui.http.params.ClearMyPageGuideParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.CollectionVideoListParam;
import com.veldato.maiduidui.http.params.DownloadUserInfoParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.GetMemberVodTicketParam;
import com.veldato.maiduidui.http.params.SynYouzanLoginInfoParam;
import com.veldato.maiduidui.http.params.UpdateAddressParam;
import com.veldato.maiduidui.http.params.UpdateInterestTagParam;
import com.veldato.maiduidui.http.params.UpdateMemberInfoParam;
import com.veldato.maiduidui.http.params.UpdateNickNameParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;
import com.veldato.maiduidui.libs.repository.remote.repository.RecallTaskRepository;
import com.veldato.maiduidui.model.InterestTagModel;
import com.veldato.maiduidui.model.TagAndAddressInfoModel;
import com.veldato.maiduidui.model.UpdateInfoModel;
import com.veldato.maiduidui.model.User;

import java.util.List;

import app.repository.UserRepository;

import app.network.Resource;

/**
 * Every setter here uses setValue, which LiveData allows only on the main thread. Every request
 * function treats a null parameter as no request.
 */
public class UserCenterViewModel extends ViewModel {
    /**
     * Each parameter holder keeps the latest request parameter and is read by one switchMap
     * expression below. Setting the same value again still re-runs the request, because switchMap
     * does not compare inputs.
     */
    private final MutableLiveData<UpdateMemberInfoParam> updateMemberInfoLiveData = new MutableLiveData<>();

    private final MutableLiveData<GetMemberInfoParam> getInfoLiveData = new MutableLiveData<>();

    /**
     * NoneParam sources still need a non-null value to trigger a request, since null yields no
     * repository call.
     */
    private final MutableLiveData<NoneParam> checkIsAnchorData = new MutableLiveData<>();

    private final MutableLiveData<CollectionVideoListParam> collectionVideoParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> taskSignParam = new MutableLiveData<>();

    private final MutableLiveData<TaskSendActionParam> taskSendActionParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> allInterestTagsParam = new MutableLiveData<>();

    private final MutableLiveData<UpdateInterestTagParam> updateInterestTagParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> getTagAndAddressInfoParam = new MutableLiveData<>();

    private final MutableLiveData<UpdateAddressParam> updateAddressParam = new MutableLiveData<>();

    private final MutableLiveData<UpdateNickNameParam> updateNickNameParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> getMyPageGuideParam = new MutableLiveData<>();

    private final MutableLiveData<ClearMyPageGuideParam> clearMyPageGuideParam = new MutableLiveData<>();

    private final MutableLiveData<NoneParam> memberMissionInfoParam = new MutableLiveData<>();

    private final MutableLiveData<SynYouzanLoginInfoParam> synYouzanLoginInfoParam = new MutableLiveData<>();

    private final MutableLiveData<DownloadUserInfoParam> submitDownloadUserInfoParam = new MutableLiveData<>();

    private final MutableLiveData<GetMemberVodTicketParam> getMemberVodTicketParam = new MutableLiveData<>();
    private final MutableLiveData<CollectVodParam> collectVodParam = new MutableLiveData<>();

    /**
     * Backs every request except taskSendActionResults. Anonymous classes reach it through
     * getUserCenterRepository, while lambdas read the field directly.
     */
    private UserRepository userCenterRepository = new UserRepository();

    /**
     * Used only by taskSendActionResults, through getNewUserCenterRepository.
     */
    private RecallTaskRepository newUserCenterRepository = new RecallTaskRepository();

    /**
     * Static accessor for the anonymous Function classes. It reads the field when a request runs,
     * not when the chain is built.
     */
    public static RecallTaskRepository getNewUserCenterRepository(UserCenterViewModel viewModel) {
        return viewModel.newUserCenterRepository;
    }

    /**
     * Cached chain built during field initialization, after the parameter fields above. Every
     * observer shares one result, and the request runs once per parameter set while the chain is
     * observed, or with the latest parameter once observation starts.
     */
    private final LiveData<Resource<UpdateInfoModel>> updateNickNameResults = Transformations.switchMap(updateNickNameParam, new Function<UpdateNickNameParam, LiveData<Resource<UpdateInfoModel>>>() {
        @Override
        public LiveData<Resource<UpdateInfoModel>> apply(UpdateNickNameParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).updateNickName(input);
            }
        }
    });

    /**
     * Declared with the raw Resource type, so observers must cast the payload themselves.
     */
    private final LiveData<Resource> updateAddressResults = Transformations.switchMap(updateAddressParam, new Function<UpdateAddressParam, LiveData<Resource>>() {
        @Override
        public LiveData<Resource> apply(UpdateAddressParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).updateAddress(input);
            }
        }
    });

    private final LiveData<Resource<TagAndAddressInfoModel>> getTagAndAddressInfoResults = Transformations.switchMap(getTagAndAddressInfoParam, new Function<NoneParam, LiveData<Resource<TagAndAddressInfoModel>>>() {
        @Override
        public LiveData<Resource<TagAndAddressInfoModel>> apply(NoneParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).getTagAndAddressInfo(input);
            }
        }
    });

    /**
     * Example: setInfoParam(p) while observed calls getMemberInfo(p) once. A later
     * setInfoParam(null) swaps the source to AbsentLiveData.create(), so no further emissions from
     * the earlier request are forwarded.
     */
    private final LiveData<Resource<User>> getInfoResults = Transformations.switchMap(getInfoLiveData, new Function<GetMemberInfoParam, LiveData<Resource<User>>>() {
        @Override
        public LiveData<Resource<User>> apply(GetMemberInfoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).getMemberInfo(input);
            }
        }
    });

    private final LiveData<Resource<CheckIsAnchorModel>> checkIsAnchorResults = Transformations.switchMap(checkIsAnchorData, new Function<NoneParam, LiveData<Resource<CheckIsAnchorModel>>>() {
        @Override
        public LiveData<Resource<CheckIsAnchorModel>> apply(NoneParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).checkMemberIsAnchor(input);
            }
        }
    });
    private final LiveData<Resource<List<CollectionVodListModel>>> collectionVideoResults = Transformations.switchMap(collectionVideoParam, new Function<CollectionVideoListParam, LiveData<Resource<List<CollectionVodListModel>>>>() {
        @Override
        public LiveData<Resource<List<CollectionVodListModel>>> apply(CollectionVideoListParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).getMyCollectionVodList(input);
            }
        }
    });

    private final LiveData<Resource<InterestTagModel>> allInterestTagsResults = Transformations.switchMap(allInterestTagsParam, new Function<NoneParam, LiveData<Resource<InterestTagModel>>>() {
        @Override
        public LiveData<Resource<InterestTagModel>> apply(NoneParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).getAllInterestTags(input);
            }
        }
    });

    private final LiveData<Resource> updateInterestTagResults = Transformations.switchMap(updateInterestTagParam, new Function<UpdateInterestTagParam, LiveData<Resource>>() {
        @Override
        public LiveData<Resource> apply(UpdateInterestTagParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return getUserCenterRepository(UserCenterViewModel.this).updateInterestTag(input);
            }
        }
    });

    /**
     * A final field assigned in the constructor rather than in an initializer. The lambda reads
     * userCenterRepository when a parameter arrives, by which time field initializers have run.
     */
    private final LiveData<Resource<CollectionVodModel>> collectVodResults;

    public UserCenterViewModel() {
        collectVodResults = Transformations.switchMap(collectVodParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return userCenterRepository.collectVod(input);
            }
        });
    }

    /**
     * Static accessor the anonymous Function classes use to reach this instance's UserRepository.
     */
    public static UserRepository getUserCenterRepository(UserCenterViewModel viewModel) {
        return viewModel.userCenterRepository;
    }

    public void updateMemberInfo(UpdateMemberInfoParam param) {
        updateMemberInfoLiveData.setValue(param);
    }

    /**
     * Builds a new switchMap on every call, so each returned LiveData is its own chain. Observing
     * two of them runs updateMemberInfo twice per parameter. A chain first observed after a
     * parameter was set runs the request for that stored value right away.
     */
    public LiveData<Resource<User>> updateMemberInfoResults() {
        return Transformations.switchMap(updateMemberInfoLiveData, new Function<UpdateMemberInfoParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(UpdateMemberInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).updateMemberInfo(input);
                }
            }
        });
    }

    public void setInfoParam(GetMemberInfoParam param) {
        getInfoLiveData.setValue(param);
    }

    /**
     * Returns the shared chain from field initialization; unlike updateMemberInfoResults, repeated
     * calls return the same instance.
     */
    public LiveData<Resource<User>> getInfoResults() {
        return getInfoResults;
    }

    @Deprecated
    public void checkIsAnchor(NoneParam param) {
        checkIsAnchorData.setValue(param);
    }

    @Deprecated
    public LiveData<Resource<CheckIsAnchorModel>> checkIsAnchorResults() {
        return checkIsAnchorResults;
    }

    public void setCollectionVideoParam(CollectionVideoListParam param) {
        collectionVideoParam.setValue(param);
    }

    public LiveData<Resource<List<CollectionVodListModel>>> getCollectionVideoResults() {
        return collectionVideoResults;
    }

    public void taskSign(NoneParam param) {
        taskSignParam.setValue(param);
    }

    /**
     * New chain per call, as with updateMemberInfoResults. Keep the returned LiveData instead of
     * calling this again for each observer.
     */
    public LiveData<Resource<NoneModel>> taskSignResults() {
        return Transformations.switchMap(taskSignParam, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).signTask(input);
                }
            }
        });
    }

    public void taskSendAction(TaskSendActionParam param) {
        taskSendActionParam.setValue(param);
    }

    /**
     * The only request served by RecallTaskRepository. Its result uses api.Resource rather than
     * the app.network.Resource used by the rest of this class.
     */
    public LiveData<api.Resource<NoneModel>> taskSendActionResults() {
        return Transformations.switchMap(taskSendActionParam, new Function<TaskSendActionParam, LiveData<api.Resource<NoneModel>>>() {
            @Override
            public LiveData<api.Resource<NoneModel>> apply(TaskSendActionParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getNewUserCenterRepository(UserCenterViewModel.this).sendTaskAction(input);
                }
            }
        });
    }

    public void setAllInterestTagsParam(NoneParam param) {
        allInterestTagsParam.setValue(param);
    }

    public LiveData<Resource<InterestTagModel>> getAllInterestTagsResults() {
        return allInterestTagsResults;
    }

    public void setUpdateInterestTagParam(UpdateInterestTagParam param) {
        updateInterestTagParam.setValue(param);
    }

    public LiveData<Resource> getUpdateInterestTagResults() {
        return updateInterestTagResults;
    }

    public void setTagAndAddressInfoParam(NoneParam param) {
        getTagAndAddressInfoParam.setValue(param);
    }

    public LiveData<Resource<TagAndAddressInfoModel>> getTagAndAddressInfoResult() {
        return getTagAndAddressInfoResults;
    }

    public void setUpdateAddressParam(UpdateAddressParam param) {
        updateAddressParam.setValue(param);
    }

    public LiveData<Resource> getUpdateAddressResult() {
        return updateAddressResults;
    }

    public void setUpdateNickNameParam(UpdateNickNameParam param) {
        updateNickNameParam.setValue(param);
    }

    public LiveData<Resource<UpdateInfoModel>> getUpdateNickNameResult() {
        return updateNickNameResults;
    }

    public void setMyPageGuideParam(NoneParam param) {
        getMyPageGuideParam.setValue(param);
    }

    /**
     * New chain per call; each observed copy calls getMyPageGuide separately.
     */
    public LiveData<Resource<PageGuide>> getMyPageGuideResults() {
        return Transformations.switchMap(getMyPageGuideParam, new Function<NoneParam, LiveData<Resource<PageGuide>>>() {
            @Override
            public LiveData<Resource<PageGuide>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).getMyPageGuide(input);
                }
            }
        });
    }

    public void setClearMyPageGuideParam(ClearMyPageGuideParam param) {
        clearMyPageGuideParam.setValue(param);
    }

    /**
     * New chain per call; each observed copy calls clearMyPageGuide separately.
     */
    public LiveData<Resource<EmptyModel>> getClearMyPageGuideResults() {
        return Transformations.switchMap(clearMyPageGuideParam, new Function<ClearMyPageGuideParam, LiveData<Resource<EmptyModel>>>() {
            @Override
            public LiveData<Resource<EmptyModel>> apply(ClearMyPageGuideParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).clearMyPageGuide(input);
                }
            }
        });
    }

    public void setMemberMissionInfoParam(NoneParam param) {
        memberMissionInfoParam.setValue(param);
    }

    /**
     * New chain per call; each observed copy calls getMemberMissionInfo separately.
     */
    public LiveData<Resource<MemberMissionInfo>> getMemberMissionInfoResults() {
        return Transformations.switchMap(memberMissionInfoParam, new Function<NoneParam, LiveData<Resource<MemberMissionInfo>>>() {
            @Override
            public LiveData<Resource<MemberMissionInfo>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).getMemberMissionInfo(input);
                }
            }
        });
    }

    public void setSynYouzanLoginInfoParam(SynYouzanLoginInfoParam param) {
        synYouzanLoginInfoParam.setValue(param);
    }

    /**
     * Lambda form of the same pattern. It reads userCenterRepository directly instead of through
     * the static accessor and builds a new chain per call.
     */
    public LiveData<Resource<NoneModel>> getSynYouzanLoginInfoResult() {
        return Transformations.switchMap(synYouzanLoginInfoParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return userCenterRepository.synYouzanLoginInfo(input);
            }
        });
    }

    /**
     * Only stores the parameter; the request is made through the chain returned by
     * submitDownloadInfo.
     */
    public void submitDownloadEmailInfo(DownloadUserInfoParam param) {
        submitDownloadUserInfoParam.setValue(param);
    }

    /**
     * Builds a fresh chain that passes each non-null parameter stored by submitDownloadEmailInfo
     * to auditMemberInformation while observed.
     */
    public LiveData<Resource<NoneModel>> submitDownloadInfo() {
        return Transformations.switchMap(submitDownloadUserInfoParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return userCenterRepository.auditMemberInformation(input);
            }
        });
    }

    /**
     * Only stores the parameter; the ticket is fetched by the chain from memberVodTicketResults
     * when that chain is observed.
     */
    public void getMemberVodTicket(GetMemberVodTicketParam param) {
        getMemberVodTicketParam.setValue(param);
    }

    public LiveData<Resource<GetMemberVodTicketModel>> memberVodTicketResults() {
        return Transformations.switchMap(getMemberVodTicketParam, new Function<GetMemberVodTicketParam, LiveData<Resource<GetMemberVodTicketModel>>>() {
            @Override
            public LiveData<Resource<GetMemberVodTicketModel>> apply(GetMemberVodTicketParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return getUserCenterRepository(UserCenterViewModel.this).getMemberVodTicket(input);
                }
            }
        });
    }

    /**
     * Only stores the parameter; collectVodResults passes it to collectVod while that chain is
     * observed.
     */
    public void collectVod(CollectVodParam param) {
        collectVodParam.setValue(param);
    }

    public LiveData<Resource<CollectionVodModel>> getCollectVodResults() {
        return collectVodResults;
    }
}
