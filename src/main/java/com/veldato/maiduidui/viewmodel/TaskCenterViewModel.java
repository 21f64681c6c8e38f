/*
 * Drives the task center's server calls through LiveData pairs: a trigger method sets a param on a
 * MutableLiveData, and the matching results method switchMaps it to a TaskRepository call that
 * runs only while the result is observed. Task-center and task-group queries are stamped with the
 * first-run time from ServerTimeHolder before posting. The WeChat QR code and settings triggers
 * are created lazily by their results methods, so their trigger methods do nothing until that
 * method has run once. The two action-upload streams are cached in fields and wrapped in a
 * MediatorLiveData that re-emits each result with its JSON params decoded back to a
 * TaskActionSubParam.
 */
package com.veldato.maiduidui.viewmodel;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.common.DebugLog2;
import app.common.ServerTimeHolder;
import app.network.Resource;
import app.repository.TaskRepository;
import app.util5.JsonUtils2;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskCenterModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.WeChatQRCodeModel;
import com.veldato.maiduidui.http.params.GetFollowWeChatQRCodeParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.TaskActionParam;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam;
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam;
import com.veldato.maiduidui.http.params.TaskCenterParam;
import com.veldato.maiduidui.http.params.TaskGroupParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

/**
 * Description: 任务中心View Model
 */

public class TaskCenterViewModel extends ViewModel {

    //当前组任务数据
    private final MutableLiveData<TaskCenterParam> getTaskCenterInfoParam = new MutableLiveData<>();

    //查询组任务数据任务组数据
    private final MutableLiveData<TaskGroupParam> getTaskGroupInfoParam = new MutableLiveData<>();

    //每日签到参数
    private final MutableLiveData<NoneParam> taskSignInParam = new MutableLiveData<>();

    //领取奖励参数
    private final MutableLiveData<TaskAwardParam> acceptTaskAwardParam = new MutableLiveData<>();

    //一键领取所有奖励参数
    private final MutableLiveData<NoneParam> acceptAllAwardParam = new MutableLiveData<>();

    //公众号参数
    private MutableLiveData<GetFollowWeChatQRCodeParam> followWeChatService = null;

    //会员签到参数
    private final MutableLiveData<TaskAwardParam> vipSignParam =
            new MutableLiveData<>();

    //看视频任务激励视频信息参数
    private final MutableLiveData<TaskCenterIncentiveVodInfoParam> incentiveVodInfoParam
            = new MutableLiveData<>();

    //上传激励视频观看进度参数
    private final MutableLiveData<TaskCenterMissionProgressParam> incentiveVodTaskProgressParam
            = new MutableLiveData<>();

    //激励广告任务（统计）参数
    private final MutableLiveData<TaskActionSubParam> rewardVideoTaskActionParam
            = new MutableLiveData<>();

    /**
     * Created lazily by updateSettingResults; until then updateSetting drops its param.
     */
    private MutableLiveData<SettingParam> updateSettingParam;
    /**
     * Cached mediator for reward-video uploads; null until getUploadRewardVideoTaskActionResults()
     * builds it, then shared by every later caller.
     */
    private LiveData<Resource<NoneModel>> uploadRewardVideoTaskActionResultsLiveData = null;

    //任务商城（任务）参数
    private final MutableLiveData<TaskActionSubParam> csjMallTaskActionParam
            = new MutableLiveData<>();

    /**
     * Cached mediator for mall uploads; null until getUploadCsjMallTaskActionResults() builds it.
     */
    private LiveData<Resource<NoneModel>> uploadCsjMallTaskActionResultsLiveData = null;

    /**
     * 任务中心仓库类型
     */
    private final TaskRepository repository = new TaskRepository();

    /**
     * 关注公众号
     *
     * @param param 关注公众号参数
     */
    public void followWeChatService(GetFollowWeChatQRCodeParam param) {
        // A call made before followWeChatServiceResults() is silently ignored and the param is not
        // kept.
        if (followWeChatService != null) {
            followWeChatService.setValue(param);
        }
    }

    /**
     * 获取关注微信公众号的二维码
     */
    public LiveData<Resource<WeChatQRCodeModel>> followWeChatServiceResults() {
        // The trigger is created only once, but every call wraps it in a new switchMap chain.
        if (followWeChatService == null) {
            followWeChatService = new MutableLiveData<>();
        }
        return Transformations.switchMap(followWeChatService, new Function<GetFollowWeChatQRCodeParam, LiveData<Resource<WeChatQRCodeModel>>>() {
            @Override
            public LiveData<Resource<WeChatQRCodeModel>> apply(GetFollowWeChatQRCodeParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).getFollowWeChatQrCode(input);
            }
        });
    }

    /**
     * 获取当前组数据
     */
    public void getTaskCenterInfo() {
        TaskCenterParam param = new TaskCenterParam();
        // The first-run time is read at call time, so each request carries the holder's current
        // value.
        param.setActivation(ServerTimeHolder.getInstance().getFirstRunTime());
        getTaskCenterInfoParam.setValue(param);
    }

    /**
     * 获取任务组数据
     */
    public void getTaskGroupInfo(TaskGroupParam param) {
        // Mutates the caller's param in place before posting it; a null param throws here.
        param.setActivation(ServerTimeHolder.getInstance().getFirstRunTime());
        getTaskGroupInfoParam.setValue(param);
    }

    /**
     * 上传任务埋点结果数据，用于任务商城
     */
    public LiveData<Resource<NoneModel>> getUploadCsjMallTaskActionResults() {
        // Returning the cached mediator keeps one upload chain and one mapping observer no matter
        // how many times this is called.
        if (uploadCsjMallTaskActionResultsLiveData != null) {
            return uploadCsjMallTaskActionResultsLiveData;
        }
        // Each sub param is serialized to JSON and wrapped in a TaskActionParam under a fixed
        // action code, the only difference from the reward-video stream.
        LiveData<Resource<NoneModel>> source = Transformations.switchMap(csjMallTaskActionParam,
                input -> {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    TaskActionParam param = new TaskActionParam();
                    param.setActionCode("csjplatform_mall_incentives");
                    param.setParams(input.toJsonString());
                    return repository.uploadAction(param);
                });
        MediatorLiveData<Resource<NoneModel>> mediator = new MediatorLiveData<>();
        // addSource observes the upload source only while the mediator itself has active
        // observers.
        mediator.addSource(source, new Observer<Resource<NoneModel>>() {
            @Override
            public void onChanged(Resource<NoneModel> noneModelResource) {
                DebugLog2.printMessage("TaskCenterViewModel", "开始进行TaskActionParam to TaskActionSubParam");
                // A result whose param is not a TaskActionParam, or whose params JSON is empty, is
                // dropped and the mediator emits nothing for it.
                if (noneModelResource.param instanceof TaskActionParam) {
                    String json = ((TaskActionParam) noneModelResource.param).getParams();
                    if (!TextUtils.isEmpty(json)) {
                        // Decoding the stored JSON lets observers see the sub param they posted
                        // instead of the wrapper sent to the server.
                        TaskActionSubParam param = JsonUtils2.fromJson3(TaskActionSubParam.class, json);
                        // The new Resource copies every field of the result and only swaps its
                        // param for the decoded sub param.
                        mediator.setValue(
                                new Resource<>(noneModelResource.source, noneModelResource.code,
                                        noneModelResource.isOk(), noneModelResource.status, noneModelResource.data,
                                        noneModelResource.message, noneModelResource.index, param));
                    }
                }
            }
        });
        uploadCsjMallTaskActionResultsLiveData = mediator;
        return uploadCsjMallTaskActionResultsLiveData;
    }

    /**
     * 上传任务埋点结果数据，用于激励广告
     */
    public LiveData<Resource<NoneModel>> getUploadRewardVideoTaskActionResults(boolean add) {
        // With add true the stream is built or reused; with add false the cache is returned as is,
        // which is null if the stream was never built.
        if (add) {
            return getUploadRewardVideoTaskActionResults();
        } else {
            return uploadRewardVideoTaskActionResultsLiveData;
        }
    }

    /**
     * 配置更新
     */
    public void updateSetting(SettingParam param) {
        // Ignored until updateSettingResults() has created the trigger; the param is not kept.
        if (updateSettingParam != null) {
            updateSettingParam.setValue(param);
        }
    }

    /**
     * 配置更新返回
     */
    public LiveData<Resource<SettingResultModel>> updateSettingResults() {
        // The trigger is created once, but each call builds a separate switchMap chain over it.
        if (updateSettingParam == null) {
            updateSettingParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(updateSettingParam, new Function<SettingParam, LiveData<Resource<SettingResultModel>>>() {
            @Override
            public LiveData<Resource<SettingResultModel>> apply(SettingParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).updateSetting(input);
            }
        });
    }

    /**
     * 上传任务埋点结果数据，用于激励广告
     */
    public LiveData<Resource<NoneModel>> getUploadRewardVideoTaskActionResults() {
        // Cached so all callers share one upload chain and the mapping observer is added only
        // once.
        if (uploadRewardVideoTaskActionResultsLiveData != null) {
            return uploadRewardVideoTaskActionResultsLiveData;
        }
        LiveData<Resource<NoneModel>> source = Transformations.switchMap(rewardVideoTaskActionParam,
                input -> {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    TaskActionParam param = new TaskActionParam();
                    // Same wrapping as the mall stream, with its own fixed action code.
                    param.setActionCode("watch_reward_ad");
                    param.setParams(input.toJsonString());
                    return repository.uploadAction(param);
                });
        MediatorLiveData<Resource<NoneModel>> mediator = new MediatorLiveData<>();
        mediator.addSource(source, new Observer<Resource<NoneModel>>() {
            @Override
            public void onChanged(Resource<NoneModel> noneModelResource) {
                DebugLog2.printMessage("TaskCenterViewModel", "开始进行TaskActionParam to TaskActionSubParam");
                if (noneModelResource.param instanceof TaskActionParam) {
                    String json = ((TaskActionParam) noneModelResource.param).getParams();
                    if (!TextUtils.isEmpty(json)) {
                        TaskActionSubParam param = JsonUtils2.fromJson3(TaskActionSubParam.class, json);
                        // Rebuilds the Resource with all fields copied and the param replaced by
                        // the decoded sub param.
                        mediator.setValue(
                                new Resource<>(noneModelResource.source, noneModelResource.code,
                                        noneModelResource.isOk(), noneModelResource.status, noneModelResource.data,
                                        noneModelResource.message, noneModelResource.index, param));
                    }
                }
            }
        });
        uploadRewardVideoTaskActionResultsLiveData = mediator;
        return uploadRewardVideoTaskActionResultsLiveData;
    }

    /**
     * Static accessor used by the anonymous Functions to reach the repository field.
     */
    public static TaskRepository getTaskCenterRepository(TaskCenterViewModel taskCenterViewModel) {
        return taskCenterViewModel.repository;
    }

    public void acceptAllAward() {
        // Each setValue reruns the switchMap while results are observed; the NoneParam carries no
        // data and only has to be non-null to pass the null check.
        acceptAllAwardParam.setValue(new NoneParam());
    }

    /**
     * 一键领取所有任务
     */
    @VisibleForTesting
    public LiveData<Resource<TaskAwardResultModel>> acceptAllAwardResults() {
        return Transformations.switchMap(acceptAllAwardParam, new Function<NoneParam, LiveData<Resource<TaskAwardResultModel>>>() {
            @Override
            public LiveData<Resource<TaskAwardResultModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).acceptAllAward(input);
            }
        });
    }

    public void acceptTaskAward(TaskAwardParam param) {
        // The param is posted unchanged; a null reaches the switchMap and yields the absent
        // LiveData.
        acceptTaskAwardParam.setValue(param);
    }

    /**
     * 领取单个任务
     */
    @VisibleForTesting
    public LiveData<Resource<TaskAwardResultModel>> acceptTaskAwardResults() {
        return Transformations.switchMap(acceptTaskAwardParam,
                input -> {
                    if (input == null) {
                        return AbsentLiveData.create();
                    }
                    // Uses the field directly, the same instance that getTaskCenterRepository
                    // returns.
                    return repository.acceptAward(input);
                });
    }

    /**
     * 获取当前任务中心数据
     */
    @VisibleForTesting
    public LiveData<Resource<TaskCenterModel>> getTaskCenterInfoResults() {
        return Transformations.switchMap(getTaskCenterInfoParam, new Function<TaskCenterParam, LiveData<Resource<TaskCenterModel>>>() {
            @Override
            public LiveData<Resource<TaskCenterModel>> apply(TaskCenterParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).getTaskCenter(input);
            }
        });
    }

    /**
     * 查询组任务数据
     */
    @VisibleForTesting
    public LiveData<Resource<TaskCenterModel>> getTaskGroupInfoResults() {
        return Transformations.switchMap(getTaskGroupInfoParam, new Function<TaskGroupParam, LiveData<Resource<TaskCenterModel>>>() {
            @Override
            public LiveData<Resource<TaskCenterModel>> apply(TaskGroupParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).getTaskGroupInfo(input);
            }
        });
    }

    public void incentiveVodInfo(TaskCenterIncentiveVodInfoParam param) {
        // Replacing the param makes switchMap drop any earlier info request still in flight.
        incentiveVodInfoParam.setValue(param);
    }

    /**
     * 看视频任务 激励视频信息
     */
    public LiveData<Resource<TaskItemModel>> incentiveVodInfoResults() {
        return Transformations.switchMap(incentiveVodInfoParam, new Function<TaskCenterIncentiveVodInfoParam, LiveData<Resource<TaskItemModel>>>() {
            @Override
            public LiveData<Resource<TaskItemModel>> apply(TaskCenterIncentiveVodInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).getIncentiveVodInfo(input);
            }
        });
    }

    public void incentiveVodTaskProgress(TaskCenterMissionProgressParam param) {
        // A newer progress param supersedes the previous one, so only its result reaches
        // observers.
        incentiveVodTaskProgressParam.setValue(param);
    }

    /**
     * 看视频任务 激励视频观看进度
     */
    public LiveData<Resource<TaskItemModel>> incentiveVodTaskProgressResults() {
        return Transformations.switchMap(incentiveVodTaskProgressParam, new Function<TaskCenterMissionProgressParam, LiveData<Resource<TaskItemModel>>>() {
            @Override
            public LiveData<Resource<TaskItemModel>> apply(TaskCenterMissionProgressParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).getMissionProgress(input);
            }
        });
    }

    public void taskSignIn() {
        // Like acceptAllAward, a fresh empty param just triggers a new sign-in call.
        taskSignInParam.setValue(new NoneParam());
    }

    /**
     * 每日签到
     */
    @VisibleForTesting
    public LiveData<Resource<TaskAwardResultModel>> taskSignInResults() {
        return Transformations.switchMap(taskSignInParam, new Function<NoneParam, LiveData<Resource<TaskAwardResultModel>>>() {
            @Override
            public LiveData<Resource<TaskAwardResultModel>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).signIn(input);
            }
        });
    }

    /**
     * 上传统计  用于任务商城
     */
    public void uploadCsjMallTaskAction(TaskActionSubParam param) {
        // The upload runs only once getUploadCsjMallTaskActionResults() has built the stream and
        // it is observed; before that the param is only stored.
        csjMallTaskActionParam.setValue(param);
    }

    /**
     * 上传统计 用于激励广告
     */
    public void uploadRewardVideoTaskAction(TaskActionSubParam param) {
        // The upload runs only once the reward-video stream has been built and is observed; before
        // that the param is only stored.
        rewardVideoTaskActionParam.setValue(param);
    }

    public void vipSign(TaskAwardParam param) {
        // The param is posted unchanged; only the result of the latest one reaches observers.
        vipSignParam.setValue(param);
    }

    /**
     * 会员签到
     */
    @VisibleForTesting
    public LiveData<Resource<TaskAwardResultModel>> vipSignInResults() {
        return Transformations.switchMap(vipSignParam, new Function<TaskAwardParam, LiveData<Resource<TaskAwardResultModel>>>() {
            @Override
            public LiveData<Resource<TaskAwardResultModel>> apply(TaskAwardParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getTaskCenterRepository(TaskCenterViewModel.this).vipSignIn(input);
            }
        });
    }
}
