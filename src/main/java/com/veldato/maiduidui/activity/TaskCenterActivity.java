/*
 * Runs the task-center screen. Task groups load through TaskCenterViewModel and are reshaped into
 * taskGroupModelList, the list TaskCenterAdapter renders. Taps reported by the adapter's
 * TaskListener become award claims, sign-ins, shares, route jumps or reward-video plays. Server
 * results arrive through LiveData observers, which patch the stored model and the shared list in
 * place and then notify the adapter. A reward-video task moves into a local waiting status (-999)
 * tracked in waitingRewardVideoTaskMap, which a once-per-second main-thread poll, a toast event or
 * a group refresh ends. The sign-in reminder switch is kept in step with the server setting and
 * the system notification permission.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TaskCenterAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.controller.RewardVideoTaskController;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.dialog.FollowWeChatQRCodeDialog;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.model.TaskAwardResultMedal;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskCenterModel;
import com.veldato.maiduidui.http.model.TaskDescribeInfo;
import com.veldato.maiduidui.http.model.TaskExtAppActionInfo;
import com.veldato.maiduidui.http.model.TaskExtraAwardModel;
import com.veldato.maiduidui.http.model.TaskGroupModel;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.TaskLadderItemModel;
import com.veldato.maiduidui.http.model.TaskRedirectInfo;
import com.veldato.maiduidui.http.model.TaskSignItemModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.WeChatQRCodeModel;
import com.veldato.maiduidui.http.params.GetFollowWeChatQRCodeParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.TaskActionSubParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.TaskGroupParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.model.ToastInfo;
import com.veldato.maiduidui.model.VodIntentParam;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.TaskGroupListView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel;

import app.event.CloseEvent;
import app.event.ToastInfoEvent;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.util5.NumberUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.CommonDialog;
import app.dialog2.PlatformLevelArchiveDialog;
import app.dialog2.SignTaskRemindDialog;
import app.dialog2.TaskAwardDialog;
import app.dialog2.TaskRuleDescDialog;

import app.network.RequestThrottle;
import app.network.Resource;

import ad.interstitial.GetAllTaskRewardInterstitialAdController;
import ad.interstitial.TaskCenterInterstitialAdController;

import app.callback.ActionListener;
import app.callback.TaskListener;

import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;

import app.config13.AppConfigManager;
import app.config13.TaskReporter;

import app.common.BrowseMissionHelper;
import app.common.CountdownManager;
import app.common.DebugLog2;
import app.common.JumpRouter;
import app.common.ListUtils;
import app.common.LiveUtils;
import app.common.PushSettingsManager;
import app.common.ShareManager;
import app.common.TabManager;

import app.login.LoginRouter;

import app.navigation.MddRouter;

import ui.state.EmptyStateAdapter;

/**
 * Implements the pull-to-refresh listener, so a pull from the top of the list calls onRefresh.
 * That reloads the whole task center, just as onResume does.
 */
public class TaskCenterActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    private static final String TAG = TaskCenterActivity.class.getSimpleName() + "_TAG";

    private TaskCenterViewModel taskCenterViewModel;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Built with a 300 ms window. Each click or claim handler passes a key naming its action and
     * returns without doing anything when tryAcquire refuses.
     */
    private RequestThrottle<String> rateLimiter = new RequestThrottle<>(300, TimeUnit.MILLISECONDS);

    /**
     * This same list instance is handed to TaskCenterAdapter in initView, so every update clears
     * and refills it in place and then notifies the adapter. Assigning a new list to this field
     * would leave the adapter rendering the old one. initView and filterTaskGroupData both put a
     * sign-in group (type 0), real or placeholder, at index 0.
     */
    private List<TaskGroupModel> taskGroupModelList = new ArrayList<>();
    private TaskCenterAdapter taskCenterAdapter;

    /**
     * Last full task-center result. Group refreshes and award results patch it in place.
     * requestAutoSign and the accept-all tracking read its mission group list rather than
     * taskGroupModelList.
     */
    private TaskCenterModel taskCenterModel;

    private TaskAwardDialog taskAwardSuccessDialog;
    private SignTaskRemindDialog signTaskRemindDialog;
    private CommonDialog tokenExpiredDialog;
    private PlatformLevelArchiveDialog levelArchiveDialog;
    private TaskRuleDescDialog taskRuleDescDialog;

    private StateLayout stateLayout;

    /**
     * Member info from the last full load; the level-up and medal dialogs are bound with it.
     */
    private MemberInfoModel memberBaseInfo;

    /**
     * Mirrors the server's sign-reminder switch. It is updated from the sign group on each full
     * load and from every setting result, always through setIsSignRemindOpenInServer, which also
     * pushes the value to PushSettingsManager.
     */
    private boolean isSignRemindOpenInServer = false;
    /**
     * True while the reminder guide dialog waits for the user to allow notifications. onResume
     * finishes turning the reminder on once permission is granted, and the dialog's cancel clears
     * the flag.
     */
    private boolean isNeedUpdateSignRemind = false;
    /**
     * Set just before the system notification settings are opened, so onResume can tell a return
     * from settings, which toasts on failure, from any other resume.
     */
    private boolean isJumpToSystemSetting = false;

    /**
     * Read from the "autoSign" intent extra. The first successful full load consumes it and starts
     * one sign-in.
     */
    private boolean autoSign = false;

    /**
     * Group uuid to scroll to, or -1 for none. It is set from the "taskGroupUuid" extra or by a
     * type-37 redirect, and scrollToTaskGroupPosition resets it to -1 after one attempt.
     */
    private long jumpTaskGroupUuid;

    /**
     * Created lazily by getAdRewardVideoController and stays null until a reward-video task is
     * first handled, which is why onDestroy checks it.
     */
    private RewardVideoTaskController adRewardVideoController;

    private final TaskCenterInterstitialAdController enterTaskCenterInterstitialAdController
            = new TaskCenterInterstitialAdController(this);
    /**
     * Loaded only while the model reports awards to accept, and shown when the award dialog opened
     * by an accept-all result is dismissed.
     */
    private final GetAllTaskRewardInterstitialAdController getAllTaskRewardInterstitialAdController
            = new GetAllTaskRewardInterstitialAdController(this);

    // 任务ID => 点击激励广告任务的时间
    private final Map<Long, Long> waitingRewardVideoTaskMap = new HashMap<>();

    // 处理激励广告任务的消息, 即等待超时处理
    private static final int WHAT_REWARD_VIDEO_TASK = 100;
    // 最大等待时间
    private static final int MAX_WAITING_TIME_OF_REWARD_VIDEO_TASK = 3000;
    // 激励广告任务等待延时循环处理操作间隔
    private static final int WAITING_REWARD_VIDEO_TASK_RUNNABLE_INTERVAL = 1000;
    // UI线程消息处理器
    private final ActivityHandler uiHandler = new ActivityHandler(this);

    /**
     * 获取任务中心信息的回调
     */
    private Observer getTaskCenterInfoObserver = new Observer<Resource<TaskCenterModel>>() {
        // Handles the full task-center load, and the order matters. Empty groups are pruned,
        // filterTaskGroupData rebuilds the displayed list, and only then does checkRewardVideoTask
        // read that new list to restore waiting states and preload ads. The adapter is then
        // notified, and only after that do the pending scroll and the auto sign-in run, so both
        // see the new rows.
        @Override
        public void onChanged(Resource<TaskCenterModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // Success and token expiry set state 0 and errors set state 2. The retry callback
                // installed in initView simply calls getTaskCenterInfo again.
                stateLayout.setState(0);

                taskCenterModel = resource.data;
                taskCenterAdapter.setTaskCenterModel(taskCenterModel);

                if (taskCenterModel != null) {
                    // A positive award count means an accept-all may follow, so the reward
                    // interstitial is loaded now unless it is already ready.
                    if (taskCenterModel.getAwardToAccept() > 0) {
                        if (!getAllTaskRewardInterstitialAdController.isAdReady()) {
                            getAllTaskRewardInterstitialAdController.loadAdInternal(false);
                        }
                    }

                    memberBaseInfo = taskCenterModel.getMemberBaseInfo();

                    // Must run before filterTaskGroupData. It rewrites the model's own group list
                    // in place, and filterTaskGroupData then reads that same list.
                    clearTaskGroupEmptyData(taskCenterModel);

                    filterTaskGroupData(taskCenterModel.getMissionGroupList());
                }

                // 检查激励视频任务中是否有刚观看取消返回的任务
                // 以及将视频任务开启广告加载
                checkRewardVideoTask();

                // Notifying before scrollToTaskGroupPosition lets the layout manager scroll to
                // rows that exist in the new data.
                taskCenterAdapter.notifyDataSetChanged();

                // 滚动到某任务组
                scrollToTaskGroupPosition();

                // Cleared before the call, so later reloads from onResume or pull-to-refresh do
                // not sign in again.
                if (autoSign) {
                    autoSign = false;
                    requestAutoSign();
                }
            } else if (status == Status.ERROR) {
                stateLayout.setState(2);
            } else if (status == Status.TOKEN_EXPIRED) {
                stateLayout.setState(0);
                handleTokenExpired();
            }
            // Every final status (success, error or token expiry) stops the pull-to-refresh
            // spinner; only LOADING leaves it running.
            if (status != Status.LOADING) {
                refreshRecyclerView.onRefreshComplete();
            }
        }
    };

    /**
     * 获取任务组信息的回调
     */
    private Observer getTaskGroupInfoObserver = new Observer<Resource<TaskCenterModel>>() {
        // Handles a single-group refresh, requested after a claim, an ad action upload, a wait
        // timeout or a toast event. On success the award count is copied over and the returned
        // groups are merged into both the stored model and the displayed list. Nothing is merged
        // if no full model has loaded yet. checkRewardVideoTask then runs again so that a task
        // still in the waiting map but shown with status 0 after the merge is set back to -999.
        @Override
        public void onChanged(Resource<TaskCenterModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                TaskCenterModel data = resource.data;
                if (data == null) {
                    return;
                }
                if (taskCenterModel != null) {
                    taskCenterModel.setAwardToAccept(data.getAwardToAccept());
                    if (taskCenterModel.getAwardToAccept() > 0) {
                        if (!getAllTaskRewardInterstitialAdController.isAdReady()) {
                            getAllTaskRewardInterstitialAdController.loadAdInternal(false);
                        }
                    }

                    // Both merges are needed: the model's list feeds requestAutoSign and
                    // accept-all tracking, while taskGroupModelList is what the adapter draws.
                    taskCenterModel.updateTaskGroupList(data.getMissionGroupList());

                    TaskCenterModel.updateTaskGroupList(taskGroupModelList, data.getMissionGroupList());
                }
                // 检查激励视频任务中是否有刚观看取消返回的任务
                // 以及将视频任务开启广告加载
                checkRewardVideoTask();
                taskCenterAdapter.notifyDataSetChanged();
            } else if (status == Status.ERROR) {
                // A waiting task whose wait entry is already gone would otherwise stay blocked.
                for (TaskGroupModel group : taskGroupModelList) {
                    // Uses the same filter as checkRewardVideoTask, because sign groups and groups
                    // without normal missions hold no reward-video tasks. An item is reset only
                    // when it is stuck at -999 with its map entry gone, for example after a toast
                    // event removed the entry and the refetch that followed failed.
                    if (group == null || group.getType() == 0 || group.getNormalMissionList() == null) {
                        continue;
                    }
                    for (TaskItemModel item : group.getNormalMissionList()) {
                        if (item != null && item.getMissionStatus() == -999
                                && !waitingRewardVideoTaskMap.containsKey(item.getMissionUuid())) {
                            item.setMissionStatus(0);
                        }
                    }
                }
                taskCenterAdapter.notifyDataSetChanged();
            } else if (status == Status.TOKEN_EXPIRED) {

            }
        }
    };

    /**
     * Sign-in result. On success the sign row is updated locally first, then the award dialog
     * opens in sign mode. Errors go to handleInvalidTask, with the response index used as the
     * code.
     */
    private Observer taskSignInObserver = new Observer<Resource<TaskAwardResultModel>>() {
        @Override
        public void onChanged(Resource<TaskAwardResultModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                TaskAwardResultModel data = resource.data;
                if (data == null) {
                    return;
                }
                // Marks today as signed and adds one to the streak locally; no reload is requested
                // for the sign row.
                updateSignInState(1);
                handleTaskAwardResult(data, true, false, false);
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            } else if (status == Status.ERROR) {
                handleInvalidTask(resource.index, resource.message);
            }
        }
    };

    /**
     * Result of a single claim, for a normal task or a ladder reward. The owning group is
     * refetched as soon as the request succeeds, even when the body is empty, so the claimed
     * item's status is refreshed. The param's normal-task flag then decides between the award
     * dialog and the toast or level and medal dialogs in handleTaskAwardResult.
     */
    private Observer acceptTaskAwardObserver = new Observer<Resource<TaskAwardResultModel>>() {
        @Override
        public void onChanged(Resource<TaskAwardResultModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                boolean isNormalTask = false;
                if (resource.param instanceof TaskAwardParam) {
                    TaskAwardParam param = (TaskAwardParam) resource.param;
                    isNormalTask = param.isNormalTask();
                    long taskGroupUuid = param.getTaskGroupUuid();
                    TaskGroupParam groupParam = new TaskGroupParam(taskGroupUuid);
                    taskCenterViewModel.getTaskGroupInfo(groupParam);
                }

                TaskAwardResultModel data = resource.data;
                if (data == null) {
                    return;
                }
                handleTaskAwardResult(data, false, isNormalTask, false);

            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            } else if (status == Status.ERROR) {
                handleInvalidTask(resource.index, resource.message);
            }
        }
    };

    /**
     * Accept-all result. The award count is zeroed and the adapter notified at once, so the list
     * redraws with no pending awards before the full reload requested next returns. Passing true
     * as the last argument makes the award dialog show the reward interstitial when it is
     * dismissed.
     */
    private Observer acceptAllAwardObserver = new Observer<Resource<TaskAwardResultModel>>() {
        @Override
        public void onChanged(Resource<TaskAwardResultModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (taskCenterModel != null) {
                    taskCenterModel.setAwardToAccept(0);
                }
                taskCenterAdapter.notifyDataSetChanged();

                getTaskCenterInfo();

                TaskAwardResultModel data = resource.data;
                if (data == null) {
                    return;
                }
                handleTaskAwardResult(data, false, false, true);

            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            } else if (status == Status.ERROR) {
                handleInvalidTask(resource.index, resource.message);
            }
        }
    };

    /**
     * Result of updateSignRemindSetting. The returned isOpen value updates the stored flag and
     * PushSettingsManager and chooses the toast. For the MISSION_SINGIN_REMAND setting it also
     * updates the switch in the sign group and in the award dialog. The event logged at the end
     * reads the flag just set, as "1" or "0".
     */
    private Observer updateSettingObserver = new Observer<Resource<SettingResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SettingResultModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                SettingResultModel data = resource.data;
                if (data == null) {
                    return;
                }
                SettingModel setting = data.getSetting();
                if (setting == null) {
                    return;
                }
                String settingEnum = setting.getSettingEnum();
                int isOpen = setting.getIsOpen();

                setIsSignRemindOpenInServer(isOpen == 1);

                if (isOpen == 1) {
                    toastShort(TaskCenterActivity.this, "开启成功，每天堆仔会提醒你打卡哦");
                } else {
                    toastShort(TaskCenterActivity.this, "提醒已关闭，可能会错过连签奖励哦");
                }

                // Only this setting key updates the switch views; for other keys the flag and
                // toast above still change.
                if ("MISSION_SINGIN_REMAND".equals(settingEnum)) {
                    updateSignRemindSwitchState(isOpen);
                }

                String isOpenStr = isSignRemindOpenInServer ? "1" : "0";
                LogManager.logEvent(TaskCenterActivity.this, "task_page", "sign_remind_setting", isOpenStr,
                        LogFormatter.emptyLogRecord());
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            }
        }
    };

    /**
     * Result of the follow-QR-code request. LOADING shows the loading dialog and returns, and
     * every other status hides it first. Success with data opens the QR dialog with the returned
     * URL and the description text that toFollowWeChatService stored in the request param. Any
     * other outcome except token expiry, including success with no data, goes to
     * handleInvalidTask.
     */
    private Observer followWeChatServiceObserver = new Observer<Resource<WeChatQRCodeModel>>() {
        @Override
        public void onChanged(Resource<WeChatQRCodeModel> resource) {
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
                return;
            }
            hideLoadingDialog();
            Status status = resource.status;
            if (status == Status.SUCCESS && resource.data != null) {
                FollowWeChatQRCodeDialog followWeChatQRCodeDialog = new FollowWeChatQRCodeDialog();
                // The cast relies on this LiveData only carrying results of followWeChatService,
                // whose param is always a GetFollowWeChatQRCodeParam.
                GetFollowWeChatQRCodeParam param = (GetFollowWeChatQRCodeParam) resource.param;
                followWeChatQRCodeDialog.setQrcodeUrl(resource.data.getQrcodeUrl());
                followWeChatQRCodeDialog.setInfoStr(param.getContent());
                followWeChatQRCodeDialog.show(getSupportFragmentManager());
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            } else {
                handleInvalidTask(resource.index, resource.message);
            }
        }
    };

    /**
     * 上报穿山甲闭环电商广告动作的结果回调
     */
    private Observer uploadCsjMallTaskActionObserver = new Observer<Resource<NoneModel>>() {

        @Override
        public void onChanged(Resource<NoneModel> resource) {
            // Result of a CsjMall ad action upload, handled with the same rules as
            // uploadRewardVideoTaskActionObserver below. Start reports (watch status 0, sent by
            // onPlayCsjMallStart) end here, so only the reached-condition upload from
            // onReachedCsjMallCondition changes the task.
            if (resource.param instanceof TaskActionSubParam &&
                    ((TaskActionSubParam) resource.param).getWatchStatus() == 0) {
                return;
            }
            // 只观察最终结果,不处理 Loading 状态
            if (resource.status == Status.LOADING) {
                return;
            }
            DebugLog2.printMessage(TAG, "完成上传激励广告动作");

            // 获取上传的任务参数
            TaskActionSubParam param = null;
            if (resource.param instanceof TaskActionSubParam) {
                param = (TaskActionSubParam) resource.param;
            }
            if (param == null) {
                return;
            }
            // The param carries the mission uuid as a string, built with String.valueOf, so it is
            // parsed back to find the task in the displayed list. A task that is no longer shown
            // ends processing.
            TaskItemModel task = findTaskItem(Long.parseLong(param.getMissionUuid()));
            if (task == null) {
                return;
            }

            // 任务状态已不是未完成状态时, 不进行后续处理
            if (task.getMissionStatus() != 0) {
                DebugLog2.printMessage(TAG, "上传激励广告动作后, 任务: missionUuid=" + task.getMissionUuid() + " 任务状态已更新," +
                        "不是WAITING_TO_ENABLE_AWARD状态,不进行后续处理");
                waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                return;
            }

            // Same three-way split on current+1 against the target value as in the reward-video
            // observer, where it is traced with numbers.
            if (resource.status == Status.SUCCESS) {
                DebugLog2.printMessage(TAG, "上传激励广告动作成功, 请求参数: missionUuid=" + task.getMissionUuid() +
                        ", Ubimax PID=" + param.getUbimaxAdSeatUuid());

                DebugLog2.printMessage(TAG, "上传激励广告动作成功, 当前值: " + task.getCurrentValue() + ", 目标值: " + task.getTargetValue());

                // 如果当前值+1小于目标值,重新请求整个任务组
                if (task.getCurrentValue() + 1 < task.getTargetValue()) {
                    task.setMissionStatus(0);
                    // 从任务等待子集合中移除该任务
                    waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                    taskCenterAdapter.notifyDataSetChanged();
                    TaskGroupModel taskGroup = findTaskGroupByTaskItemUuid(task.getMissionUuid());
                    if (taskGroup != null) {
                        long taskGroupUuid = taskGroup.getGroupUuid();
                        TaskGroupParam groupParam = new TaskGroupParam(taskGroupUuid);
                        taskCenterViewModel.getTaskGroupInfo(groupParam);
                    } else {
                        DebugLog2.printMessage(TAG, "完成激励广告动作, 但TaskGroupModel对象为null");
                    }

                } else if (task.getCurrentValue() + 1 == task.getTargetValue()) {
                    // 如果当前值+1等于目标值, 将任务置为等待激励广告结果的状态
                    updateTaskItemStatus(task, -999);
                    taskCenterAdapter.notifyDataSetChanged();
                } else {
                    DebugLog2.printMessage(TAG, "激励广告任务当前值和目标值有误, current value=" + task.getCurrentValue() +
                            ", target value=" + task.getTargetValue());
                    // 任务状态设置为未完成
                    task.setMissionStatus(0);
                    // 从任务等待子集合中移除该任务
                    waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                    taskCenterAdapter.notifyDataSetChanged();
                }
            } else {
                // 上传失败, 任务状态复位为未完成
                DebugLog2.printMessage(TAG, "上传激励广告动作失败, 请求参数: missionUuid=" + task.getMissionUuid() +
                        ", Ubimax PID=" + param.getUbimaxAdSeatUuid());

                // 任务状态设置为未完成
                task.setMissionStatus(0);
                // 从任务等待子集合中移除该任务
                waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                taskCenterAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 上报激励广告动作的结果回调
     */
    private Observer uploadRewardVideoTaskActionObserver = new Observer<Resource<NoneModel>>() {

        @Override
        public void onChanged(Resource<NoneModel> resource) {
            // Status-0 uploads come from onPlayRewardVideoStart and only announce that playback
            // began, so they are ignored. Only the status-1 report from onReachedRewardCondition
            // can move the task.
            if (resource.param instanceof TaskActionSubParam &&
                    ((TaskActionSubParam) resource.param).getWatchStatus() == 0) {
                return;
            }
            // 只观察最终结果,不处理 Loading 状态
            if (resource.status == Status.LOADING) {
                return;
            }
            DebugLog2.printMessage(TAG, "完成上传激励广告动作");

            // 获取上传的任务参数
            TaskActionSubParam param = null;
            if (resource.param instanceof TaskActionSubParam) {
                param = (TaskActionSubParam) resource.param;
            }
            if (param == null) {
                return;
            }
            // The uuid string came from String.valueOf(task.getMissionUuid()), so parsing it back
            // yields the same number used to look the task up.
            TaskItemModel task = findTaskItem(Long.parseLong(param.getMissionUuid()));
            if (task == null) {
                return;
            }

            // 任务状态已不是未完成状态时, 不进行后续处理
            if (task.getMissionStatus() != 0) {
                DebugLog2.printMessage(TAG, "上传激励广告动作后, 任务: missionUuid=" + task.getMissionUuid() + " 任务状态已更新," +
                        "不是WAITING_TO_ENABLE_AWARD状态,不进行后续处理");
                // Dropping the entry stops checkRewardVideoTask from restoring -999 and the
                // timeout poll from tracking this task.
                waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                return;
            }

            // The counts are the locally held ones, so current+1 is the expected value after this
            // view. With target 3: current 1 gives 2 < 3, so the task returns to 0 and its group
            // is refetched to show the new progress. Current 2 gives 3 == 3, the last view, so the
            // task waits at -999 for the award. Current 3 gives 4, an inconsistent count that is
            // logged and reset to 0.
            if (resource.status == Status.SUCCESS) {
                DebugLog2.printMessage(TAG, "上传激励广告动作成功, 请求参数: missionUuid=" + task.getMissionUuid() +
                        ", Ubimax PID=" + param.getUbimaxAdSeatUuid());

                DebugLog2.printMessage(TAG, "上传激励广告动作成功, 当前值: " + task.getCurrentValue() + ", 目标值: " + task.getTargetValue());

                // 如果当前值+1小于目标值,重新请求整个任务组
                if (task.getCurrentValue() + 1 < task.getTargetValue()) {
                    // Resetting to 0 right away makes the button usable for the next view while
                    // the group refetch brings the server's new progress.
                    task.setMissionStatus(0);
                    // 从任务等待子集合中移除该任务
                    waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                    taskCenterAdapter.notifyDataSetChanged();
                    TaskGroupModel taskGroup = findTaskGroupByTaskItemUuid(task.getMissionUuid());
                    if (taskGroup != null) {
                        long taskGroupUuid = taskGroup.getGroupUuid();
                        TaskGroupParam groupParam = new TaskGroupParam(taskGroupUuid);
                        taskCenterViewModel.getTaskGroupInfo(groupParam);
                    } else {
                        DebugLog2.printMessage(TAG, "完成激励广告动作, 但TaskGroupModel对象为null");
                    }

                } else if (task.getCurrentValue() + 1 == task.getTargetValue()) {
                    // 如果当前值+1等于目标值, 将任务置为等待激励广告结果的状态
                    updateTaskItemStatus(task, -999);
                    taskCenterAdapter.notifyDataSetChanged();
                } else {
                    DebugLog2.printMessage(TAG, "激励广告任务当前值和目标值有误, current value=" + task.getCurrentValue() +
                            ", target value=" + task.getTargetValue());
                    // 任务状态设置为未完成
                    task.setMissionStatus(0);
                    // 从任务等待子集合中移除该任务
                    waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                    taskCenterAdapter.notifyDataSetChanged();
                }
            } else {
                // 上传失败, 任务状态复位为未完成
                DebugLog2.printMessage(TAG, "上传激励广告动作失败, 请求参数: missionUuid=" + task.getMissionUuid() +
                        ", Ubimax PID=" + param.getUbimaxAdSeatUuid());

                // 任务状态设置为未完成
                task.setMissionStatus(0);
                // 从任务等待子集合中移除该任务
                waitingRewardVideoTaskMap.remove(task.getMissionUuid());
                taskCenterAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 检查激励视频任务
     * <p>
     * 同步等待激励广告结果的任务状态, 并为激励视频任务加载广告
     */
    private void checkRewardVideoTask() {

        // Called after every full or group load. A single loop over the normal missions of the
        // non-sign groups does three things. It drops waiting entries for tasks that left status 0
        // or whose redirect type is neither 43 nor 59. It records the remaining tasks as matched
        // and queues them for an ad preload when an ad seat resolves. It puts tasks that are still
        // waiting back to -999. A final pass then removes every waiting entry whose task was not
        // matched.
        DebugLog2.printMessage(TAG, "开始checkRewardVideoTask操作, " +
                "waitingToEnableAwardOfRewardVideoTaskSet size:" + waitingRewardVideoTaskMap.size());

        // 本次匹配到的激励视频任务uuid
        Set<Long> matchedRewardVideoTaskUuidSet = new HashSet<>();

        // 需要加载广告的激励视频任务
        List<TaskItemModel> rewardVideoTaskList = new ArrayList<>();

        for (TaskGroupModel taskGroupModel : taskGroupModelList) {
            // 跳过签到任务组
            if (taskGroupModel.getType() == 0) {
                continue;
            }
            if (taskGroupModel.getNormalMissionList() == null) {
                continue;
            }
            for (TaskItemModel taskItemModel : taskGroupModel.getNormalMissionList()) {
                if (taskItemModel == null) {
                    continue;
                }
                // 非未完成状态的任务不再等待
                if (taskItemModel.getMissionStatus() != 0) {
                    // Once the server reports a status other than 0, the wait is over for that
                    // task, whether the award was enabled or not.
                    waitingRewardVideoTaskMap.remove(taskItemModel.getMissionUuid());
                    continue;
                }

                // 跳转类型不是激励广告的任务不再等待
                if (taskItemModel.getRedirectInfo() != null && taskItemModel.getRedirectInfo().getRedirectType() != 43 &&
                        taskItemModel.getRedirectInfo().getRedirectType() != 59) {
                    // A task with no redirect info passes this check and is treated as a
                    // reward-video candidate.
                    waitingRewardVideoTaskMap.remove(taskItemModel.getMissionUuid());
                    continue;
                }

                Long missionUuid = taskItemModel.getMissionUuid();
                if (missionUuid == null) {
                    continue;
                }

                matchedRewardVideoTaskUuidSet.add(missionUuid);
                DebugLog2.printMessage(TAG, "匹配到激励视频任务, mission uuid:" + missionUuid +
                        ", isWaiting:" + waitingRewardVideoTaskMap.containsKey(missionUuid) +
                        ", 当前值:" + taskItemModel.getCurrentValue() +
                        ", 目标值:" + taskItemModel.getTargetValue() +
                        ", 已重复完成次数:" + taskItemModel.getRepeatFinishTimes() +
                        ", 可重复完成次数:" + taskItemModel.getRepeatableTimes());

                // 能取到广告位的任务才加载广告
                String adSeatUuid = getAdRewardVideoController().resolveAdSeatUuid(taskItemModel);
                // Tasks whose ad seat resolves to an empty string still count as matched, so their
                // waiting state survives; they only skip the preload.
                if (!TextUtils.isEmpty(adSeatUuid)) {
                    rewardVideoTaskList.add(taskItemModel);
                }

                // 检查之前的等待广告关闭事件是否有针对该mission的请求
                if (waitingRewardVideoTaskMap.containsKey(missionUuid)) {
                    DebugLog2.printMessage(TAG, "同步WAITING_TO_ENABLE_AWARD状态, mission uuid:" + missionUuid);
                    // Set directly instead of through updateTaskItemStatus, so the timestamp
                    // already in the map is not renewed and the timeout still counts from when the
                    // wait began.
                    taskItemModel.setMissionStatus(-999);
                }
            }
        }

        if (!rewardVideoTaskList.isEmpty()) {
            // Tasks are bound and preloaded only inside initPlatform's first callback. The second
            // callback returns without action, so in that case these tasks get no preload here.
            getAdRewardVideoController().initPlatform(() -> {
                for (TaskItemModel taskItem : rewardVideoTaskList) {
                    getAdRewardVideoController().bindTaskHolder(taskItem);
                    getAdRewardVideoController().preloadReward(taskItem.getMissionUuid());
                }
                return Unit.INSTANCE;
            }, () -> {
                return Unit.INSTANCE;
            });
        }

        // 将waitingToEnableAwardOfRewardVideoTaskSet中多余的mission uuid移除掉
        Iterator<Long> iterator = waitingRewardVideoTaskMap.keySet().iterator();
        // Removes entries for tasks no longer in the displayed list, so the map does not grow
        // across reloads. The explicit iterator allows removal while walking the key set.
        while (iterator.hasNext()) {
            long missionUuid = iterator.next();
            if (!matchedRewardVideoTaskUuidSet.contains(missionUuid)) {
                iterator.remove();
            }
        }

        DebugLog2.printMessage(TAG, "完成检查激励视频任务操作, " +
                "waitingToEnableAwardOfRewardVideoTaskSet size:" + waitingRewardVideoTaskMap.size());
    }

    /**
     * Receives every tap the adapter reports on task rows, sign buttons, reminder switches, ladder
     * rewards and rule links.
     */
    private TaskListener onTaskCenterListener = new TaskListener() {
        /**
         * 点击任务项按钮的回调
         */
        @Override
        public void onTaskItemButtonClick(long groupUUID, TaskItemModel model) {
            // The action depends on the task status. At -999 the tap is ignored while the
            // reward-video result is awaited. At 2 the task's award is claimed. At 0 the task is
            // started according to its redirect type. Any other status does nothing.
            if (!rateLimiter.tryAcquire("onTaskItemButtonClick")) {
                return;
            }
            long missionUuid = model.getMissionUuid();
            int status = model.getMissionStatus();

            if (status == -999) {
                // 等待服务器返回状态时，不做显式处理
                return;
            }

            // Marked as a normal task, so acceptTaskAwardObserver refetches this group and shows a
            // toast or a level or medal dialog instead of the award dialog.
            if (status == 2) {
                TaskAwardParam param = new TaskAwardParam();
                param.setMissionUuid(missionUuid);
                param.setTaskGroupUuid(groupUUID);
                param.setNormalTask(true);
                taskCenterViewModel.acceptTaskAward(param);
                String missionUuidStr = LogFormatter.joinObjects2(missionUuid, 3);
                LogManager.logEvent(TaskCenterActivity.this, "task_page", "get_prize_click", missionUuidStr,
                        LogFormatter.emptyLogRecord());

                SensorsTracker.trackWithProperties("get_prize_click_to_sc",
                        new SafeJsonObject().put("task_uuid", missionUuid).put("task_source_type", "3"));

                // The loop returns at the first award of type 10, so at most one delayed config
                // request is scheduled per tap.
                if (model.getAwards().size() > 0) {
                    for (int j = 0; j < model.getAwards().size(); j++) {
                        TaskItemAwardModel itemAwardModel = model.getAwards().get(j);
                        if (itemAwardModel.getType() == 10) {
                            // 接受任务后需要刷新点播券的数量
                            AppConfigManager.getInstance().scheduleDelayedRequest();
                            return;
                        }
                    }
                }
            } else if (status == 0) {
                // A status-0 task without redirect info has nowhere to go, so the tap is dropped
                // before any click is logged.
                TaskRedirectInfo redirectInfo = model.getRedirectInfo();
                if (redirectInfo == null) {
                    return;
                }

                // Parsed up front but read only by the browse-task branch further down.
                TaskExtAppActionInfo taskExtAppActionInfo = TaskExtAppActionInfo.parse(model.getExtAppActionInfo());
                // Redirect types are checked in a fixed order. 31 requests the follow QR code, 36
                // shares, 37 scrolls within this page, 43 and 59 play a reward video, and 60 calls
                // MddRouter's myCantoneseSlang service. Type 2 with a preset barrage list opens
                // the video player. Browse tasks come next, and everything else goes to
                // JumpRouter.openPush. The click event below is logged whichever branch runs.
                if (redirectInfo.getRedirectType() == 31) {
                    toFollowWeChatService(model);
                } else if (redirectInfo.getRedirectType() == 36) {
                    toShare(model);
                } else if (redirectInfo.getRedirectType() == 37) {
                    // Reuses the intent-driven scroll: the redirect value becomes the target group
                    // uuid, and scrollToTaskGroupPosition jumps at once and resets it to -1.
                    jumpTaskGroupUuid = NumberUtils2.parseLongSafe(redirectInfo.getRedirectValue());
                    scrollToTaskGroupPosition();
                } else if (redirectInfo.getRedirectType() == 43) {
                    showRewardVideo(model);
                } else if (redirectInfo.getRedirectType() == 59) {
                    showRewardVideo(model);
                } else if (redirectInfo.getRedirectType() == 60) {
                    MddRouter.getService().myCantoneseSlang();
                } else if (redirectInfo.getRedirectType() == 2 && model.getPresetBarrageList() != null) {
                    // Only vod types 0, 1 and 2 open the player with the preset barrage list and
                    // the task uuid. For other types nothing opens, but the click is still logged.
                    if (redirectInfo.createPushModel().getVodType() == 0 ||
                            redirectInfo.createPushModel().getVodType() == 1 ||
                            redirectInfo.createPushModel().getVodType() == 2) {

                        VodIntentParam param = VodIntentParam.create()
                                .setVodUuid(redirectInfo.createPushModel().getDataUuid())
                                .setPresetBarrageList(model.getPresetBarrageList())
                                .setTaskUuid(missionUuid)
                                .setRedirectVodPlayNum(redirectInfo.createPushModel().getVodSactionNum());

                        BaseVideoPlayActivity.startIntent(context, param);
                    }
                } else if (taskExtAppActionInfo != null && taskExtAppActionInfo.isBrowseTask()) {
                    // A browse task opens through BrowseMissionHelper only when its route id is a
                    // browse route and a URL is available. When the redirect has no URL, one is
                    // built from the push model. Otherwise it falls back to a plain push jump.
                    if (BrowseMissionHelper.isBrowseRouteId(MddRouter.buildLogInfo(
                            redirectInfo.getMddUrl(), redirectInfo.getRedirectType(), redirectInfo.getRedirectValue()).getRouteId())) {
                        String mddUrl = redirectInfo.getMddUrl();
                        if (TextUtils.isEmpty(mddUrl)) {
                            mddUrl = JumpRouter.buildMddUrl(redirectInfo.createPushModel());
                        }
                        if (!TextUtils.isEmpty(mddUrl)) {
                            BrowseMissionHelper.openBrowseRoute(context, mddUrl, model.getMissionUuid(), taskExtAppActionInfo);
                        } else {
                            JumpRouter.openPush(context, redirectInfo.createPushModel());
                        }
                    } else {
                        JumpRouter.openPush(context, redirectInfo.createPushModel());
                    }
                } else {
                    JumpRouter.openPush(context, redirectInfo.createPushModel());
                }
                // Logged for every status-0 start, including the type-2 case where no player was
                // opened.
                String missionUuidStr = LogFormatter.joinObjects2(missionUuid, 3);
                LogManager.logEvent(TaskCenterActivity.this, "task_page", "go_finish_task_click", missionUuidStr,
                        LogFormatter.emptyLogRecord());
            }
        }

        /**
         * 点击签到任务组的按钮的回调
         *
         * @param taskId 任务的id
         */
        @Override
        public void onSignBtnClick(String taskId) {
            handleSignBtnClick(taskId);
        }

        /**
         * 点击签到提醒开关的回调
         */
        @Override
        public void onSignRemindClick(boolean isNotRemind) {
            String isRemindStr = isNotRemind ? "0" : "1";
            LogManager.logEvent(TaskCenterActivity.this, "task_page", "sign_remind_click", isRemindStr,
                    LogFormatter.emptyLogRecord());
            handleSignRemindSwitchBtnClick(isNotRemind);
        }

        /**
         * 点击一键领取按钮的回调
         */
        @Override
        public void onAcceptAllAwardBtnClick() {
            if (!rateLimiter.tryAcquire("onAcceptAllAwardBtnClick")) {
                return;
            }
            // Before the single accept-all request, each claimable item (status 2) in type 2 and 3
            // groups is tracked separately. Ladder rewards are sent as source type 2 and normal
            // tasks as source type 3, matching the single-claim handlers.
            LogManager.logEvent(TaskCenterActivity.this, "task_page", "get_all_prize_click", "-1",
                    LogFormatter.emptyLogRecord());

            // 为每个可领取的任务上报领取事件
            List<TaskGroupModel> taskGroupList = null;
            int taskGroupCount = 0;

            if (taskCenterModel != null && taskCenterModel.getMissionGroupList() != null) {
                taskGroupCount = taskCenterModel.getMissionGroupList().size();
                taskGroupList = taskCenterModel.getMissionGroupList();
            }

            // taskGroupList stays null only when taskGroupCount is 0, so the loop never reads it
            // while it is unset.
            for (int i = 0; i < taskGroupCount; i++) {

                TaskGroupModel taskGroup = taskGroupList.get(i);

                if (taskGroup == null || !(taskGroup.getType() == 2 || taskGroup.getType() == 3)) {
                    continue;
                }

                TaskExtraAwardModel ladder = taskGroup.getExtraRewardMission();
                if (ladder != null) {
                    List<TaskLadderItemModel> ladderTasks = ladder.getLadderList();
                    if (ladderTasks != null) {
                        for (TaskLadderItemModel ladderTask : ladderTasks) {
                            if (ladderTask.getMissionStatus() == 2) {
                                SensorsTracker.trackWithProperties("get_prize_click_to_sc",
                                        new SafeJsonObject().put("task_uuid", ladderTask.getLadderUuid())
                                                .put("task_source_type", "2"));
                            }
                        }
                    }
                }

                List<TaskItemModel> normalTasks = taskGroup.getNormalMissionList();
                if (normalTasks != null) {
                    for (TaskItemModel normaolTask : normalTasks) {
                        if (normaolTask.getMissionStatus() == 2) {
                            SensorsTracker.trackWithProperties("get_prize_click_to_sc",
                                    new SafeJsonObject().put("task_uuid", normaolTask.getMissionUuid())
                                            .put("task_source_type", "3"));
                        }
                    }
                }
            }
            // One request claims everything; its result arrives in acceptAllAwardObserver, which
            // zeroes the count and reloads the page.
            taskCenterViewModel.acceptAllAward();
        }

        /**
         * 点击额外奖励任务的回调
         */
        @Override
        public void onExtraAwardTaskClick(long taskGroupUuid, long ladderGroupUuid, TaskLadderItemModel extraAwardModel) {
            if (!rateLimiter.tryAcquire("onExtraAwardTaskClick")) {
                return;
            }
            if (extraAwardModel == null) {
                return;
            }
            // Statuses 0 and 1 return early; any other status sends the claim.
            int status = extraAwardModel.getMissionStatus();
            // 状态为0或1时不处理
            if (status == 0 || status == 1) {
                return;
            }

            // Ladder claims reuse acceptTaskAward: the ladder group uuid goes in the mission uuid
            // slot and the ladder uuid is sent alongside. With the normal-task flag false, the
            // result opens the award dialog.
            TaskAwardParam param = new TaskAwardParam();
            param.setMissionUuid(ladderGroupUuid);
            param.setLadderUuid(extraAwardModel.getLadderUuid());
            param.setTaskGroupUuid(taskGroupUuid);
            param.setNormalTask(false);
            taskCenterViewModel.acceptTaskAward(param);
            String ladderUuidStr = LogFormatter.joinObjects2(extraAwardModel.getLadderUuid(), 2);
            LogManager.logEvent(TaskCenterActivity.this, "task_page", "get_prize_click", ladderUuidStr,
                    LogFormatter.emptyLogRecord());
            SensorsTracker.trackWithProperties("get_prize_click_to_sc",
                    new SafeJsonObject().put("task_uuid", extraAwardModel.getLadderUuid()).put("task_source_type", "2"));
        }

        /**
         * 显示任务规则说明弹窗
         */
        @Override
        public void onShowRuleDesc(TaskDescribeInfo descInfo) {
            // Shows the one shared rule dialog, rebinding it with the tapped task's description
            // each time.
            showTaskRuleDescDialog(TaskCenterActivity.this, descInfo);
        }
    };

    /**
     * 处理签到提醒开关的回调
     */
    private TaskAwardDialog.SignSwitchListener onTaskAwardDialogCallback
            = new TaskAwardDialog.SignSwitchListener() {
        @Override
        public void onSwitchChanged(boolean isNotRemind) {
            // The switch inside the award dialog is logged under its own event name, then handled
            // exactly like the switch in the list.
            String isRemindStr = isNotRemind ? "0" : "1";
            String signSwitchTipsRemind = "sign_success_tips_remind_click";
            LogManager.logEvent(TaskCenterActivity.this, "task_page", signSwitchTipsRemind, isRemindStr,
                    LogFormatter.emptyLogRecord());

            handleSignRemindSwitchBtnClick(isNotRemind);
        }
    };

    /**
     * 弹窗开启签到提醒
     */
    private ActionListener onOpenSignRemindClickListener
            = new ActionListener() {
        @Override
        public void onCancel() {
            // Cancelling clears the pending flag, so onResume stops checking the notification
            // permission for this request.
            signTaskRemindDialog.dismiss();
            isNeedUpdateSignRemind = false;
            toastShort(TaskCenterActivity.this, getString(R.string.vod_open_notification_fail_detail));
            LogManager.logEvent(TaskCenterActivity.this, "task_page", "sign_tips_close_click", "-1",
                    LogFormatter.emptyLogRecord());
        }

        @Override
        public void onConfirm() {
            // The flag is set before leaving, so onResume treats the next resume as a return from
            // the settings screen.
            isJumpToSystemSetting = true;
            LiveUtils.openNotificationSettings(TaskCenterActivity.this);
            LogManager.logEvent(TaskCenterActivity.this, "task_page", "sign_tips_sure_click", "-1",
                    LogFormatter.emptyLogRecord());
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Re-checked on every scroll step; uuidLogList inside saveItemShowLog keeps each
            // group's exposure from being logged twice.
            saveItemShowLog();
        }

        @Override
        public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    public static void startIntent(Context context) {
        // Starts the page without extras, so jumpTaskGroupUuid reads -1 and autoSign false in
        // onCreate.
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    private void initInterstitialAdController() {
        // Both interstitials get the same readiness rule below: the page must not be finishing,
        // must be resumed and must not be in picture-in-picture.
        enterTaskCenterInterstitialAdController.initAd(null);
        getAllTaskRewardInterstitialAdController.initAd(null);

        enterTaskCenterInterstitialAdController.setCallback(new InterstitialAdController.InterstitialCallback() {
            @Override
            public boolean isReady() {
                return !isFinishing() && isResume && !AppInfoModel.isInPictureInPicture();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFinish() {

            }
        });
        getAllTaskRewardInterstitialAdController.setCallback(new InterstitialAdController.InterstitialCallback() {
            @Override
            public boolean isReady() {
                return !isFinishing() && isResume && !AppInfoModel.isInPictureInPicture();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFinish() {

            }
        });

        // Only the entry interstitial is loaded here. The reward one waits until a load reports a
        // positive award count.
        enterTaskCenterInterstitialAdController.loadAdInternal(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        // -1 means no target group, matching the check in scrollToTaskGroupPosition.
        jumpTaskGroupUuid = getIntent().getLongExtra("taskGroupUuid", -1);
        autoSign = getIntent().getBooleanExtra("autoSign", false);
        // Lifecycle-bound observers receive values only once the activity is started, after
        // initView has built the adapter. The first data request is made from onResume.
        initViewModel();
        initView();

        LogManager.logEvent(this, "task_page", "task_page_show", "-1", LogFormatter.emptyLogRecord());
        SensorsTracker.track2("task_page_show_sc");
        TabManager.finishBrowseMission();

        initInterstitialAdController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops all countdowns started through CountdownManager before this page's rows go away.
        CountdownManager.getInstance().cancelAll();
        // expandStates is static on TaskGroupListView; clearing it here keeps this page's expanded
        // groups from carrying into the next task-center instance.
        if (TaskGroupListView.expandStates != null) {
            TaskGroupListView.expandStates.clear();
        }

        // Observers added with observeForever are not tied to this lifecycle and must be removed
        // by hand. Otherwise the ViewModel's LiveData keeps calling these anonymous observers, and
        // they keep this activity reachable.
        LiveData<Resource<NoneModel>> uploadRewardVideoTaskActionResults =
                taskCenterViewModel.getUploadRewardVideoTaskActionResults(false);
        if (uploadRewardVideoTaskActionResults != null) {
            uploadRewardVideoTaskActionResults.removeObserver(uploadRewardVideoTaskActionObserver);
        }
        taskCenterViewModel.getUploadCsjMallTaskActionResults().removeObserver(uploadCsjMallTaskActionObserver);

        // 销毁激励广告控制器
        if (adRewardVideoController != null) {
            adRewardVideoController.onDestroy();
        }
        // Drops any queued timeout message; handleWaitingRewardVideoTask also checks isFinished in
        // case one still arrives.
        uiHandler.removeCallbacksAndMessages(null);

        // The award dialog is dismissed and released so it does not outlive the page it was
        // created for.
        if (taskAwardSuccessDialog != null) {
            taskAwardSuccessDialog.dismiss();
            taskAwardSuccessDialog = null;
        }

        if (enterTaskCenterInterstitialAdController != null) {
            enterTaskCenterInterstitialAdController.onDestroy();
        }

        if (getAllTaskRewardInterstitialAdController != null) {
            getAllTaskRewardInterstitialAdController.onDestroy();
        }
    }

    private void updateSignRemindSwitchState(int isOpen) {
        // Writes the server value into every sign group's mission. The award dialog's switch, if
        // that dialog was ever created, is updated too, so both views agree after a setting
        // change.
        for (int i = 0; i < taskGroupModelList.size(); i++) {
            TaskGroupModel taskGroupModel = taskGroupModelList.get(i);
            if (taskGroupModel != null && taskGroupModel.getType() == 0) {
                TaskSignModel signViewModel = taskGroupModel.getContinueSignInMission();
                if (signViewModel != null) {
                    signViewModel.setIsRemand(isOpen);
                }
            }
        }

        taskCenterAdapter.notifyDataSetChanged();
        if (taskAwardSuccessDialog != null) {
            taskAwardSuccessDialog.updateSwitchView(isOpen == 1);
        }
    }

    /**
     * @param taskUuid 签到的任务的id
     */
    private void handleSignBtnClick(String taskUuid) {
        // Shared by the sign button and requestAutoSign, so an automatic sign-in goes through the
        // same throttle and tracking. The result arrives in taskSignInObserver.
        if (!rateLimiter.tryAcquire("onSignBtnClick")) {
            return;
        }
        String logInfo = "-1";
        LogManager.logEvent(this, "task_page", "sign_click", logInfo, LogFormatter.emptyLogRecord());
        SensorsTracker.trackWithProperties("get_prize_click_to_sc",
                new SafeJsonObject().put("task_uuid", taskUuid).put("task_source_type", "0"));
        taskCenterViewModel.taskSignIn();
    }

    private void handleSignRemindSwitchBtnClick(boolean isNotRemind) {
        boolean isSystemNotificationEnabled = LiveUtils.isNotificationEnabled(this);
        // 如果系统的消息权限没开启,同时打开签到提醒开关
        // 需要弹框引导开启系统权限
        // 否则直接更新设置
        if (!isSystemNotificationEnabled && isNotRemind) {
            // The guide dialog does not change the setting itself. onResume sends it once
            // notifications are allowed.
            showSignTaskRemindDialog();
        } else {
            // True becomes isOpen 1 in updateSignRemindSetting and false becomes 0.
            updateSignRemindSetting(isNotRemind);
        }
    }

    /**
     * 处理任务请求的错误: 特定错误码时刷新任务中心, 并提示错误信息
     *
     * @param code
     * @param message
     */
    private void handleInvalidTask(int code, String message) {
        // Codes 2001 and 2004 also reload the whole page; every error, these included, shows the
        // server message as a toast.
        if (code == 2001 || code == 2004) {
            getTaskCenterInfo();
        }
        toastShort(TaskCenterActivity.this, message);
    }

    private void handleTaskAwardResult(TaskAwardResultModel resultModel,
                                       boolean fromSign,
                                       boolean isNormalTask,
                                       boolean triggerAd) {
        // Points, experience and level are copied into the model only when the result carries
        // them, that is a positive value or the upgrade flag at 1, so a result without them leaves
        // the current display unchanged.
        if (resultModel == null) {
            return;
        }

        // 更新平台经验和积分
        if (taskCenterModel != null) {
            // Used only as a yes/no marker, so the adapter is notified once however many fields
            // changed.
            int updateFlag = 0;
            if (resultModel.getMemberPoint() > 0) {
                taskCenterModel.setMemberPoint(resultModel.getMemberPoint());
                updateFlag |= 1;
            }
            if (resultModel.getMemberExp() > 0 && taskCenterModel.getMyPlatformLevel() != null) {
                taskCenterModel.getMyPlatformLevel().setMemberExp(resultModel.getMemberExp());
                updateFlag |= 1;
            }
            if (resultModel.getIsUpgrade() == 1) {
                taskCenterModel.setMyPlatformLevel(resultModel.getUpgradeLevel());
                updateFlag |= 1;
            }
            if (updateFlag != 0) {
                taskCenterAdapter.notifyDataSetChanged();
            }
        }

        // 升级后刷新
        if (resultModel.getIsUpgrade() == 1) {
            // Runs for any upgrade, whichever dialog follows.
            TaskReporter.getInstance().refreshSession();
        }

        // A sign-in, or any claim that is not a normal task (a ladder reward or accept-all), opens
        // the award dialog. A normal claim gets the level dialog on upgrade, otherwise the medal
        // dialog when a medal was obtained, otherwise a toast.
        if (fromSign) {
            showTaskAwardSuccessDialog(resultModel, true, triggerAd);
            return;
        }

        if (!isNormalTask) {
            showTaskAwardSuccessDialog(resultModel, false, triggerAd);
            return;
        }

        if (resultModel.getIsUpgrade() == 1) {
            showPlatformLevelArchiveDialog(memberBaseInfo, resultModel.getUpgradeLevel());
        } else if (resultModel.getIsObtainMedal() == 1) {
            showObtainMedalDialog(memberBaseInfo, resultModel.getObtainedMedal());
        } else {
            toastShort(this, "领取成功");
        }
    }

    private void getTaskCenterInfo() {
        // Single entry point for full reloads, used by resume, pull-to-refresh, retry, accept-all,
        // the upload event and error codes 2001 and 2004.
        taskCenterViewModel.getTaskCenterInfo();
    }

    private void clearTaskGroupEmptyData(TaskCenterModel taskCenterModel) {
        List<TaskGroupModel> missionGroupList = taskCenterModel.getMissionGroupList();
        List<TaskGroupModel> temp = new ArrayList<>();
        // Worked example: [type 2 with an empty list, null, type 0, type 3 with two tasks] becomes
        // [type 0, type 3]. Groups of other types are kept whatever their lists hold.
        if (ListUtils.isEmpty(missionGroupList)) {
            return;
        }
        for (int i = 0; i < missionGroupList.size(); i++) {
            TaskGroupModel item = missionGroupList.get(i);
            if (item != null) {
                if (item.getType() == 3 ||
                        item.getType() == 2) {
                    if (ListUtils.isNotEmpty(item.getNormalMissionList())) {
                        temp.add(item);
                    }
                } else {
                    temp.add(item);
                }
            }
        }
        // Refilling the model's own list, not replacing it, keeps the model and any later reads of
        // getMissionGroupList consistent.
        missionGroupList.clear();
        missionGroupList.addAll(temp);
    }

    private void filterTaskGroupData(List<TaskGroupModel> remoteTaskGroupList) {
        // Rebuilds the displayed list: one sign group first, then every other group in server
        // order. The expand option is enabled only when there are at least two type 2 or 3 groups,
        // and never on the last row.
        if (remoteTaskGroupList == null) {
            remoteTaskGroupList = new ArrayList<>();
        }

        List<TaskGroupModel> signTaskGroupList = new ArrayList<>();
        List<TaskGroupModel> otherTaskGroupList = new ArrayList<>();
        int expandableCount = 0;
        for (int i = 0; i < remoteTaskGroupList.size(); i++) {
            TaskGroupModel item = remoteTaskGroupList.get(i);
            if (item != null) {
                if (item.getType() == 0) {
                    // Sign groups with a negative uuid are dropped here; if none remains, the
                    // placeholder below takes index 0.
                    if (item.getGroupUuid() >= 0) {
                        signTaskGroupList.add(item);
                    }
                } else {
                    otherTaskGroupList.add(item);
                }
                if (item.getType() == 3 || item.getType() == 2) {
                    expandableCount++;
                }
            }
        }

        taskGroupModelList.clear();
        if (signTaskGroupList.size() > 0) {
            // Only the first sign group is kept, and the server's reminder flag is read from it.
            taskGroupModelList.add(signTaskGroupList.get(0));
            if (signTaskGroupList.get(0) != null && signTaskGroupList.get(0).getContinueSignInMission() != null) {
                setIsSignRemindOpenInServer(signTaskGroupList.get(0).getContinueSignInMission().getIsRemand() == 1);
            }
        } else {
            taskGroupModelList.add(new TaskGroupModel(0));
        }

        // Any further sign groups collected above are discarded; only non-sign groups follow.
        taskGroupModelList.addAll(otherTaskGroupList);

        for (int i = 0; i < taskGroupModelList.size(); i++) {
            TaskGroupModel item = taskGroupModelList.get(i);
            if (item != null) {
                // Example: [type 0, type 2, type 3, type 1] has two expandable groups. Type 2 at
                // index 1 and type 3 at index 2 get the option because neither is last. If type 3
                // were at index 3, the last index, it would get false.
                if ((item.getType() == 3 ||
                        item.getType() == 2) && i < taskGroupModelList.size() - 1) {
                    item.setEnableExpandView(expandableCount >= 2);
                } else {
                    item.setEnableExpandView(false);
                }
            }

        }

    }

    private void updateSignRemindSetting(boolean isNotRemind) {
        SettingParam settingParam = new SettingParam();
        // The result comes back in updateSettingObserver, which updates the local flag and switch
        // views from the server's reply.
        settingParam.setSettingEnum("MISSION_SINGIN_REMAND");
        settingParam.setIsOpen(isNotRemind ? 1 : 0);
        taskCenterViewModel.updateSetting(settingParam);
    }

    private void scrollToTaskGroupPosition() {
        // One-shot: the uuid is reset to -1 after the attempt whether or not the group was found,
        // so later reloads do not scroll again.
        if (jumpTaskGroupUuid > -1) {
            int position = getTaskGroupPositionByUuid(jumpTaskGroupUuid);
            if (NumberUtils2.isValidIndex(position, taskGroupModelList)) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
            jumpTaskGroupUuid = -1;
        }
    }

    private void saveItemShowLog() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Visible adapter positions are used directly as indexes into taskGroupModelList. For
        // example, first 1 and last 3 check indexes 1 to 3, stopping early at the end of the list.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        if (taskGroupModelList == null || taskGroupModelList.size() == 0) {
            return;
        }

        for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
            int index = firstVisibleItem + i;
            if (index >= taskGroupModelList.size()) {
                break;
            }
            TaskGroupModel itemData = taskGroupModelList.get(index);
            if (itemData == null) {
                continue;
            }

            int type = itemData.getType();
            if (type == 3 || type == 2) {
                TaskExtraAwardModel ladder = itemData.getExtraRewardMission();
                // Only type 2 and 3 groups with a non-empty ladder are logged, once each, keyed by
                // group uuid.
                if (ladder != null
                        && ladder.getLadderList() != null
                        && ladder.getLadderList().size() > 0
                        && !uuidLogList.contains(itemData.getGroupUuid())) {
                    uuidLogList.add(itemData.getGroupUuid());
                    LogManager.logEvent(this, "task_page", "get_prize_show",
                            LogFormatter.joinObjects2(ladder.getMissionUuid(), 2), LogFormatter.emptyLogRecord());
                }
            }
        }
    }

    /**
     * Group uuids whose ladder exposure was already logged. It lives as long as this activity, so
     * each group is logged at most once per page instance.
     */
    private List<Long> uuidLogList = new ArrayList<>();

    private void showObtainMedalDialog(MemberInfoModel memberInfoModel, TaskAwardResultMedal obtainedMedal) {
        if (levelArchiveDialog == null) {
            levelArchiveDialog = new PlatformLevelArchiveDialog(this);
        }
        // One PlatformLevelArchiveDialog is shared by the medal and level paths. Mode 1 is set and
        // the dialog shown before its content is bound.
        levelArchiveDialog.setCurrentMode(1);
        levelArchiveDialog.show();
        levelArchiveDialog.showMedal(memberInfoModel, obtainedMedal);
    }

    private void showPlatformLevelArchiveDialog(MemberInfoModel memberBaseInfo, PlatformLevelModel upgradeLevel) {
        if (levelArchiveDialog == null) {
            levelArchiveDialog = new PlatformLevelArchiveDialog(this);
        }
        levelArchiveDialog.setCurrentMode(1);
        levelArchiveDialog.show();
        levelArchiveDialog.showLevel(memberBaseInfo, upgradeLevel);
    }

    private void showSignTaskRemindDialog() {
        if (signTaskRemindDialog == null) {
            signTaskRemindDialog = new SignTaskRemindDialog(this);
        }
        // The listener is set on every show, and the flag set below lets onResume finish enabling
        // the reminder after the user grants permission.
        signTaskRemindDialog.show();
        signTaskRemindDialog.setOnDialogCommonListener(onOpenSignRemindClickListener);
        isNeedUpdateSignRemind = true;

        String logInfo = "-1";
        LogManager.logEvent(this, "task_page", "sign_tips_show", logInfo, LogFormatter.emptyLogRecord());
    }

    private void showTaskAwardSuccessDialog(TaskAwardResultModel resultModel, boolean isSign, boolean triggerAd) {
        if (taskAwardSuccessDialog == null) {
            taskAwardSuccessDialog = new TaskAwardDialog(this);
            // Created once per page; the same dialog is rebound for each later award.
            taskAwardSuccessDialog.setSwitchListener(onTaskAwardDialogCallback);
        }
        taskAwardSuccessDialog.show();
        taskAwardSuccessDialog.bindAwards(resultModel, isSign);
        taskAwardSuccessDialog.updateSignSwitch(isSignRemindOpenInServer);

        // The dismiss listener is reset on every show, so the interstitial follows only the dialog
        // opened by an accept-all and not a later sign-in or ladder dialog.
        if (triggerAd) {
            taskAwardSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 展示广告和重新加载广告
                    getAllTaskRewardInterstitialAdController.showAdOrLoad();
                }
            });
        } else {
            taskAwardSuccessDialog.setOnDismissListener(null);
        }

        if (isSign) {
            // The logged state is "1" only when the server reminder is on and system notifications
            // are allowed.
            boolean isSystemNotificationEnabled = LiveUtils.isNotificationEnabled(context);
            String signAwardSuccessSwitchState = (isSignRemindOpenInServer && isSystemNotificationEnabled) ? "1" : "0";
            LogManager.logEvent(this, "task_page", "sign_success_tips_show",
                    signAwardSuccessSwitchState, LogFormatter.emptyLogRecord());
        }

        // 奖励含点播券时刷新
        if (resultModel.getIsVodTicket() > 0) {
            // A reward with a positive vod-ticket count schedules the same delayed config request
            // used for award type 10 in the tap handler.
            AppConfigManager.getInstance().scheduleDelayedRequest();
        }
    }

    private void showTaskRuleDescDialog(Context context, TaskDescribeInfo descInfo) {
        if (taskRuleDescDialog == null) {
            taskRuleDescDialog = new TaskRuleDescDialog(context);
        }
        // Shown before binding, like the level and medal dialogs, and reused across taps.
        taskRuleDescDialog.show();
        taskRuleDescDialog.bindRuleInfo(descInfo);
    }

    private void updateSignInState(int isSignIn) {
        for (int i = 0; i < taskGroupModelList.size(); i++) {
            TaskGroupModel model = taskGroupModelList.get(i);
            if (model == null) {
                continue;
            }
            if (model.getType() == 0) {
                TaskSignModel taskSignModel = model.getContinueSignInMission();
                if (taskSignModel != null) {
                    taskSignModel.setIsTodaySignIn(isSignIn);
                    // Applied locally without a refetch: a streak of 4 becomes 5 and the today
                    // flag takes the given value.
                    taskSignModel.setContinueDays(taskSignModel.getContinueDays() + 1);
                }
            }
        }

        taskCenterAdapter.notifyDataSetChanged();
    }

    public void updateTaskItemStatus(Long missionUuid, int status) {
        // Finds the first task with this uuid outside the sign groups and delegates only when its
        // status would change.
        for (TaskGroupModel taskGroupModel : taskGroupModelList) {
            // 跳过签到任务组
            if (taskGroupModel.getType() == 0) {
                continue;
            }
            if (taskGroupModel.getNormalMissionList() == null) {
                continue;
            }
            for (TaskItemModel taskItemModel : taskGroupModel.getNormalMissionList()) {
                if (taskItemModel.getMissionUuid() != missionUuid) {
                    continue;
                }

                // 状态未变化的任务跳过
                if (taskItemModel.getMissionStatus() == status) {
                    continue;
                }

                updateTaskItemStatus(taskItemModel, status);
                return;
            }
        }
    }

    /**
     * 更新任务状态
     *
     * @param taskItem
     * @param status   任务状态, -999表示等待激励广告关闭事件的结果
     */
    public void updateTaskItemStatus(TaskItemModel taskItem, int status) {
        // Only a real change has any effect. Entering -999 stamps the current time in the waiting
        // map and starts the one-second poll if none is queued, so several waiting tasks share one
        // message chain. Any other status ends the wait for that task.
        Long missionUuid = taskItem.getMissionUuid();
        int orgStatus = taskItem.getMissionStatus();
        if (orgStatus != status) {
            taskItem.setMissionStatus(status);
            if (status == -999) {
                // 等待广告返回结果，使用定时消息处理超时
                waitingRewardVideoTaskMap.put(missionUuid, System.currentTimeMillis());
                // Without this check, each waiting task would add its own message, and the poll
                // would run several times per second.
                if (!uiHandler.hasMessages(WHAT_REWARD_VIDEO_TASK)) {
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(WHAT_REWARD_VIDEO_TASK),
                            WAITING_REWARD_VIDEO_TASK_RUNNABLE_INTERVAL);
                }
            } else {
                waitingRewardVideoTaskMap.remove(missionUuid);
            }
            taskCenterAdapter.notifyDataSetChanged();
        }
    }

    private void setIsSignRemindOpenInServer(boolean isSignRemindOpen) {
        this.isSignRemindOpenInServer = isSignRemindOpen;
        // The single writer of the reminder flag, so the local field and PushSettingsManager
        // cannot disagree.
        PushSettingsManager.getInstance().setSignRemindStatus(isSignRemindOpen ? 1 : 0);
    }

    private int getTaskGroupPositionByUuid(long uuid) {
        // Returns the row index of the group, or -1 when it is absent; scrollToTaskGroupPosition
        // rejects -1 through isValidIndex.
        for (int i = 0; i < taskGroupModelList.size(); i++) {
            TaskGroupModel model = taskGroupModelList.get(i);
            if (model == null) {
                continue;
            }
            if (uuid == model.getGroupUuid()) {
                return i;
            }
        }
        return -1;
    }

    private void toShare(TaskItemModel model) {
        if (model == null || model.getRedirectInfo() == null) {
            toastShort(this, "无效分享数据");
            return;
        }
        TaskRedirectInfo redirectInfo = model.getRedirectInfo();
        String redirectValue = redirectInfo.getRedirectValue();
        String linkUrl, image, title, describe;
        try {
            // The redirect value must be a JSON object with linkUrl, image, title and describe.
            // getString throws on any missing key, which lands in the catch and shows the same
            // toast as missing redirect info.
            JSONObject jsonObject = new JSONObject(redirectValue);
            linkUrl = jsonObject.getString("linkUrl");
            image = jsonObject.getString("image");
            title = jsonObject.getString("title");
            describe = jsonObject.getString("describe");
        } catch (JSONException jsonException) {
            String message = "无效分享数据";
            toastShort(this, message);
            return;
        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(0);
        shareInfo.setShareURL(linkUrl);
        shareInfo.setIcon(image);
        shareInfo.setTitle(title);
        shareInfo.setSubTitle(describe);
        ShareManager.getInstance().shareWithCallback(this, shareInfo, new ShareManager.ShareCallback() {

            @Override
            public void onShareResult(@NonNull ShareResult shareResult) {
                // The share is reported to TaskReporter only for result code 0 and a logged-in
                // user.
                if (shareResult.getResultCode() == 0) {
                    if (UserSession.isLoggedIn()) {
                        TaskReporter.getInstance().shareApp();
                    }
                }
            }
        });
    }

    private void toFollowWeChatService(TaskItemModel model) {
        if (model == null || model.getRedirectInfo() == null) {
            return;
        }
        String descContent = null;
        if (model.getDescribeInfo() != null) {
            descContent = model.getDescribeInfo().getText();
        }

        long missionUuid = model.getMissionUuid();
        // The redirect value is parsed as the task type, with -1 when it is not a number. The
        // description text rides in the param so the result observer can show it in the QR dialog.
        int taskType = NumberUtils2.parseIntWithFallback(model.getRedirectInfo().getRedirectValue(), -1);

        GetFollowWeChatQRCodeParam taskParam = new GetFollowWeChatQRCodeParam(missionUuid, taskType);
        taskParam.setContent(descContent);
        taskCenterViewModel.followWeChatService(taskParam);
    }

    @Override
    public void handleTokenExpired() {

        // Logout happens immediately, before the user answers the dialog.
        MddApplication.logout();

        if (tokenExpiredDialog == null) {
            tokenExpiredDialog = new CommonDialog(this);
        }
        tokenExpiredDialog.show();
        tokenExpiredDialog.setMessageText(getString(R.string.login_status_timeout));
        // The dialog is reused. No closes it and finishes the page; OK closes it and opens the
        // login dialog.
        tokenExpiredDialog.setNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tokenExpiredDialog.dismiss();
                finish();
            }
        });
        tokenExpiredDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tokenExpiredDialog.dismiss();
                LoginRouter.showDefaultLoginDialog(context);
            }
        });
    }

    private void requestAutoSign() {
        if (taskCenterModel == null) {
            return;
        }
        // Reads the model's group list as received rather than the displayed list, looking for a
        // type-0 group with a non-empty day list and a today flag of 0.
        List<TaskGroupModel> taskGroupList = taskCenterModel.getMissionGroupList();
        if (taskGroupList == null || taskGroupList.isEmpty()) {
            return;
        }
        for (TaskGroupModel taskGroupModel : taskGroupList) {
            if (taskGroupModel.getType() == 0) {
                TaskSignModel taskSignModel = taskGroupModel.getContinueSignInMission();
                if (taskSignModel == null || taskSignModel.getSignInDayList() == null ||
                        taskSignModel.getSignInDayList().isEmpty() ||
                        taskSignModel.getIsTodaySignIn() != 0) {
                    continue;
                }
                long missionUuid = taskSignModel.getMissionUuid();
                // The sign-in is posted through postUiTask rather than called inline, and only the
                // first qualifying group is signed.
                postUiTask(() -> handleSignBtnClick(String.valueOf(missionUuid)));
                break;
            }
        }
    }

    /**
     * 展示激励视频
     */
    private void showRewardVideo(TaskItemModel taskItem) {
        // Passes the task to the controller through rebindTaskHolder; checkRewardVideoTask may
        // already have bound and preloaded it.
        getAdRewardVideoController().rebindTaskHolder(taskItem);
    }

    /**
     * 获取激励视频控制器
     */
    private RewardVideoTaskController getAdRewardVideoController() {
        // The controller is built on first use and reused until onDestroy releases it.
        if (adRewardVideoController == null) {
            adRewardVideoController = new RewardVideoTaskController(this, false);
        }
        return adRewardVideoController;
    }

    /**
     * 处理等待激励广告结果超时的任务
     */
    public void handleWaitingRewardVideoTask() {

        DebugLog2.printMessage(TAG, "处理激励广告任务等待超时");

        // A message already queued can still arrive after the page has started closing, so the
        // work is skipped then.
        if (isFinishing() || isFinished) {
            return;
        }

        List<Long> groupUuidList = new ArrayList<>();

        // 遍历等待事件集合,判断是否有达到等待时间上限的任务
        Iterator<Long> iterator = waitingRewardVideoTaskMap.keySet().iterator();
        while (iterator.hasNext()) {
            Long missionUuid = iterator.next();
            Long time = waitingRewardVideoTaskMap.get(missionUuid);

            // Worked example: a task enters -999 at t=0 ms and polls run near 1000, 2000 and 3000
            // ms. Elapsed times up to and including 3000 are kept, so the reset happens at the
            // poll near 4000 ms, when elapsed exceeds MAX_WAITING_TIME_OF_REWARD_VIDEO_TASK.
            if (time == null || System.currentTimeMillis() - time <= MAX_WAITING_TIME_OF_REWARD_VIDEO_TASK) {
                continue;
            }

            DebugLog2.printMessage(TAG, "等待超时的激励广告任务, mission uuid = " + missionUuid);

            // Removed through the iterator first, because updateTaskItemStatus below would
            // otherwise remove the key from the map while its key set is being walked.
            iterator.remove();

            TaskItemModel taskItem = findTaskItem(missionUuid);
            if (taskItem != null && taskItem.getMissionStatus() == -999) {

                DebugLog2.printMessage(TAG, "匹配到等待超时的激励广告任务: mission uuid = " + taskItem.getMissionUuid());

                // 超时的任务复位为未完成
                updateTaskItemStatus(taskItem, 0);

                // 记录任务组, 用于从服务器更新
                TaskGroupModel taskGroupModel = findTaskGroupByTaskItemUuid(missionUuid);
                // Each group is fetched once, even when several of its tasks timed out in the same
                // poll.
                if (taskGroupModel != null && !groupUuidList.contains(taskGroupModel.getGroupUuid())) {
                    DebugLog2.printMessage(TAG, "匹配到等待超时的激励广告任务所在的任务组: group uuid = " + taskGroupModel.getGroupUuid());
                    groupUuidList.add(taskGroupModel.getGroupUuid());
                }

            }
        }

        // 从服务器更新任务组
        for (Long groupUuid : groupUuidList) {
            DebugLog2.printMessage(TAG, "激励广告任务等待超时,需要更新的任务组: group uuid = " + groupUuid);
            TaskGroupParam groupParam = new TaskGroupParam(groupUuid);
            taskCenterViewModel.getTaskGroupInfo(groupParam);
        }

        // The poll re-arms only while entries remain, so it stops by itself once every wait has
        // ended.
        if (!waitingRewardVideoTaskMap.isEmpty()) {
            DebugLog2.printMessage(TAG, "还有等待处理超时的激励广告任务");
            if (!uiHandler.hasMessages(WHAT_REWARD_VIDEO_TASK)) {
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(WHAT_REWARD_VIDEO_TASK), WAITING_REWARD_VIDEO_TASK_RUNNABLE_INTERVAL);
            }
        }
    }

    @Override
    public void onReceiveTaskToastEvent(ToastInfoEvent model) {
        super.onReceiveTaskToastEvent(model);

        if (isFinished || isFinishing()) {
            return;
        }

        ToastInfo toastInfo = model.getToastInfo();
        if (toastInfo == null) {
            DebugLog2.printMessage(TAG, "接到任务透传消息后直接返回, info = null");
            return;
        }

        String dataUuidStr = toastInfo.getDataUuids();
        if (TextUtils.isEmpty(dataUuidStr)) {
            DebugLog2.printMessage(TAG, "接到任务透传消息后直接返回, dataUuids is empty");
            return;
        }

        // dataUuids is a comma-separated list. For "12,abc,34", 12 and 34 are checked and abc is
        // skipped by the NumberFormatException catch below.
        String[] dataUuids = dataUuidStr.split(",");
        if (dataUuids == null || dataUuids.length == 0) {
            return;
        }

        DebugLog2.printMessage(TAG, "接到任务透传消息, dataUuids = " + dataUuidStr);

        List<Long> groupUuidList = new ArrayList<>();
        // Only uuids present in the waiting map are used. Each leaves the map at once, but a task
        // still at -999 stays so until its group's refetch lands; if that refetch fails, the error
        // branch of getTaskGroupInfoObserver resets it.
        for (String u : dataUuids) {
            try {
                Long missionUuid = Long.parseLong(u);

                // 仅处理正在等待结果的任务
                if (waitingRewardVideoTaskMap.containsKey(missionUuid)) {
                    TaskItemModel taskItem = findTaskItem(missionUuid);
                    if (taskItem != null && taskItem.getMissionStatus() == -999) {
                        DebugLog2.printMessage(TAG, "接到任务透传消息后,匹配到的符合的激励广告任务: mission uuid = " + taskItem.getMissionUuid());
                        TaskGroupModel taskGroupModel = findTaskGroupByTaskItemUuid(missionUuid);
                        if (taskGroupModel != null && !groupUuidList.contains(taskGroupModel.getGroupUuid())) {
                            groupUuidList.add(taskGroupModel.getGroupUuid());
                        }
                    }

                    // 无论状态如何, 都从等待集合中移除
                    waitingRewardVideoTaskMap.remove(missionUuid);
                }

            } catch (NumberFormatException ignored) {
                // 忽略无法解析的uuid
            }
        }

        // 从服务器更新任务组
        for (Long groupUuid : groupUuidList) {
            DebugLog2.printMessage(TAG, "接到任务透传消息后,需要更新的任务组: group uuid = " + groupUuid);
            TaskGroupParam groupParam = new TaskGroupParam(groupUuid);
            taskCenterViewModel.getTaskGroupInfo(groupParam);
        }

        // With nothing left waiting, the queued poll is cancelled instead of firing once more for
        // an empty map.
        if (waitingRewardVideoTaskMap.isEmpty()) {
            uiHandler.removeMessages(WHAT_REWARD_VIDEO_TASK);
        }
    }

    /**
     * 观看完激励广告, 未达成条件
     */
    public void onUnReachedRewardCondition(@NotNull TaskItemModel task, @NotNull String topOnPid) {
        // Only logs; the task's status and the waiting map are left unchanged.
        DebugLog2.printMessage(TAG, "观看完激励广告,未达成条件, uuid:" + task.getMissionUuid() +
                ", topOnPid:" + topOnPid);

    }

    /**
     * 上报开始观看csjMall任务广告
     */
    public void onPlayCsjMallStart(@NotNull TaskItemModel task) {
        DebugLog2.printMessage(TAG, "开始观看穿山甲闭环电商广告,向服务器上报Action, uuid:" + task.getMissionUuid() +
                ", ubimaxPid:" + task.getRedirectInfo().getRedirectExtra().getTobidAdSeatUuid());
        TaskActionSubParam taskActionParam = new TaskActionSubParam();
        taskActionParam.setMissionUuid(String.valueOf(task.getMissionUuid()));
        taskActionParam.setTobidAdSeatUuid(task.getRedirectInfo().getRedirectExtra().getTobidAdSeatUuid());
        // Watch status 0 marks the start of playback, and uploadCsjMallTaskActionObserver returns
        // as soon as it sees it.
        taskActionParam.setWatchStatus(0);

        taskCenterViewModel.uploadCsjMallTaskAction(taskActionParam);
    }

    /**
     * 上报开始观看激励广告
     */
    public void onPlayRewardVideoStart(@NotNull TaskItemModel task) {
        DebugLog2.printMessage(TAG, "开始观看激励广告,向服务器上报Action, uuid:" + task.getMissionUuid() +
                ", ubimaxPid:" + task.getRedirectInfo().getRedirectExtra().getAdxdataAdSeatUuid());
        TaskActionSubParam taskActionParam = new TaskActionSubParam();
        taskActionParam.setMissionUuid(String.valueOf(task.getMissionUuid()));
        taskActionParam.setUbimaxAdSeatUuid(task.getRedirectInfo().getRedirectExtra().getAdxdataAdSeatUuid());
        // Watch status 0 marks a start report, and uploadRewardVideoTaskActionObserver ignores it.
        taskActionParam.setWatchStatus(0);

        taskCenterViewModel.uploadRewardVideoTaskAction(taskActionParam);
    }

    /**
     * 达成条件后, 向服务器上报完成csjMall任务广告
     */
    public void onReachedCsjMallCondition(@NotNull TaskItemModel task) {
        DebugLog2.printMessage(TAG, "观看穿山甲闭环电商广告,达成条件,准备向服务器上报Action, uuid:" + task.getMissionUuid() +
                ", ubimaxPid:" + task.getRedirectInfo().getRedirectExtra().getTobidAdSeatUuid());
        TaskActionSubParam taskActionParam = new TaskActionSubParam();
        taskActionParam.setMissionUuid(String.valueOf(task.getMissionUuid()));
        taskActionParam.setTobidAdSeatUuid(task.getRedirectInfo().getRedirectExtra().getTobidAdSeatUuid());
        // Watch status 1 is the report whose result moves the task, through the current+1 rules in
        // the CsjMall result observer.
        taskActionParam.setWatchStatus(1);

        taskCenterViewModel.uploadCsjMallTaskAction(taskActionParam);
    }

    /**
     * 观看完激励广告达成条件后, 向服务器上报激励广告任务动作
     */
    public void onReachedRewardCondition(@NotNull TaskItemModel task) {
        DebugLog2.printMessage(TAG, "观看完激励广告,达成条件,准备向服务器上报Action, uuid:" + task.getMissionUuid() +
                ", ubimaxPid:" + task.getRedirectInfo().getRedirectExtra().getAdxdataAdSeatUuid());
        TaskActionSubParam taskActionParam = new TaskActionSubParam();
        taskActionParam.setMissionUuid(String.valueOf(task.getMissionUuid()));
        taskActionParam.setUbimaxAdSeatUuid(task.getRedirectInfo().getRedirectExtra().getAdxdataAdSeatUuid());
        // Watch status 1 drives uploadRewardVideoTaskActionObserver: depending on current+1
        // against the target, the task goes back to 0 with a group refetch, or waits at -999.
        taskActionParam.setWatchStatus(1);

        taskCenterViewModel.uploadRewardVideoTaskAction(taskActionParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the award dialog's switch, since the flag may have changed while the page was
        // in the background.
        if (taskAwardSuccessDialog != null) {
            taskAwardSuccessDialog.updateSignSwitch(isSignRemindOpenInServer);
        }
        // Finishes a reminder request left pending by the guide dialog. After a return from
        // settings, a granted permission sends the setting and a refused one shows the failure
        // toast while the request stays pending. On any other resume, a granted permission sends
        // the setting silently, and a refused one changes nothing.
        if (isNeedUpdateSignRemind) {
            boolean isSystemNotificationEnabled = LiveUtils.isNotificationEnabled(this);
            if (isJumpToSystemSetting) {
                isJumpToSystemSetting = false;
                if (isSystemNotificationEnabled) {
                    isNeedUpdateSignRemind = false;
                    if (signTaskRemindDialog != null) {
                        signTaskRemindDialog.dismiss();
                    }
                    updateSignRemindSetting(true);
                } else {
                    toastShort(this, getString(R.string.vod_open_notification_fail_detail));
                }
            } else {
                if (isSystemNotificationEnabled) {
                    isNeedUpdateSignRemind = false;
                    if (signTaskRemindDialog != null) {
                        signTaskRemindDialog.dismiss();
                    }
                    updateSignRemindSetting(true);
                }
            }
        }
        // Reloads on every resume, including returns from settings, shares, video playback and
        // routed pages.
        initData();
    }

    /**
     * 任务上报成功时, 页面处于前台则刷新任务中心
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUploadSuccessEvent(CloseEvent event) {
        // Reloads only while resumed. Otherwise the page will reload in onResume when it comes
        // back, so skipping here avoids a duplicate request.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            initData();
        }
    }

    private void initViewModel() {
        // The five result streams are observed with this lifecycle, while the two ad-action upload
        // streams use observeForever and are removed in onDestroy.
        taskCenterViewModel = ViewModelProviders.of(this).get(TaskCenterViewModel.class);
        taskCenterViewModel.getTaskCenterInfoResults().observe(this, getTaskCenterInfoObserver);
        taskCenterViewModel.getTaskGroupInfoResults().observe(this, getTaskGroupInfoObserver);
        taskCenterViewModel.taskSignInResults().observe(this, taskSignInObserver);
        taskCenterViewModel.acceptTaskAwardResults().observe(this, acceptTaskAwardObserver);
        taskCenterViewModel.acceptAllAwardResults().observe(this, acceptAllAwardObserver);
        taskCenterViewModel.updateSettingResults().observe(this, updateSettingObserver);
        taskCenterViewModel.followWeChatServiceResults().observe(this, followWeChatServiceObserver);
        // 订阅激励广告任务动作上报的结果
        taskCenterViewModel.getUploadRewardVideoTaskActionResults().observeForever(uploadRewardVideoTaskActionObserver);
        // 订阅穿山甲闭环电商任务广告动作上报的结果
        taskCenterViewModel.getUploadCsjMallTaskActionResults().observeForever(uploadCsjMallTaskActionObserver);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("任务中心");
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter(""));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                getTaskCenterInfo();
            }
        });
        refreshRecyclerView = findViewById(R.id.main_recyclerview);
        // Pulling is allowed only from the start of the list, to refresh.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        // 先放一个签到任务组的占位数据
        taskGroupModelList.add(new TaskGroupModel(0));
        // The adapter receives the list itself, including the placeholder sign group added just
        // above, so the sign row shows before the first load arrives.
        taskCenterAdapter = new TaskCenterAdapter(taskGroupModelList);
        taskCenterAdapter.setOnTaskCenterListener(onTaskCenterListener);
        recyclerView.setAdapter(taskCenterAdapter);

        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void initData() {
        getTaskCenterInfo();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Same full reload as resume and retry; taskCenterInfo results end the spinner through
        // onRefreshComplete.
        getTaskCenterInfo();
    }

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    @Override
    public String getLogPageName() {
        return "task_page";
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }

    public TaskGroupModel findTaskGroupByTaskItemUuid(Long missionUuid) {
        // A linear search that skips sign groups and returns the first group holding a task with
        // this uuid, or null.
        for (TaskGroupModel taskGroupModel : taskGroupModelList) {
            // 跳过签到任务组
            if (taskGroupModel.getType() == 0) {
                continue;
            }
            if (taskGroupModel.getNormalMissionList() == null) {
                continue;
            }
            for (TaskItemModel taskItemModel : taskGroupModel.getNormalMissionList()) {
                if (taskItemModel.getMissionUuid() == missionUuid) {
                    return taskGroupModel;
                }
            }
        }

        return null;
    }

    /**
     * 获取任务项
     */
    @Nullable
    public TaskItemModel findTaskItem(Long missionUuid) {
        // A linear search that skips sign groups, as findTaskGroupByTaskItemUuid does, and returns
        // the first matching task or null.
        for (TaskGroupModel taskGroupModel : taskGroupModelList) {
            // 跳过签到任务组
            if (taskGroupModel.getType() == 0) {
                continue;
            }
            if (taskGroupModel.getNormalMissionList() == null) {
                continue;
            }
            for (TaskItemModel taskItemModel : taskGroupModel.getNormalMissionList()) {
                if (taskItemModel.getMissionUuid() == missionUuid) {
                    return taskItemModel;
                }
            }
        }

        return null;
    }

    private void genTestData() {

        // Appends four sample groups to the displayed list. A type-3 group holds three tasks with
        // statuses 0 to 2, and a type-2 group holds six tasks with statuses 0 to 5. A type-1 group
        // reuses that six-task list, and a type-0 group carries a 30-day sign-in list.
        Random random = new Random();

        List<TaskItemModel> normalMissionList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TaskItemModel taskItemModel = new TaskItemModel();
            taskItemModel.setMissionUuid(random.nextInt(100000));
            taskItemModel.setMissionName("货拉拉拉拉布拉多新手任务啊 " + (i + 1));
            taskItemModel.setMissionStatus(i);
            taskItemModel.setDeadLine("2020-09-29 10:20:3" + i);
            normalMissionList.add(taskItemModel);
        }

        TaskGroupModel taskGroupModel = new TaskGroupModel();
        taskGroupModel.setType(3);
        taskGroupModel.setGroupUuid(random.nextInt(100000));
        taskGroupModel.setGroupName("新手任务");
        taskGroupModel.setDeadLine("2020-09-30 20:20:20");
        taskGroupModel.setNormalMissionList(normalMissionList);
        taskGroupModelList.add(taskGroupModel);


        List<TaskItemModel> normalMissionList2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TaskItemModel taskItemModel = new TaskItemModel();
            taskItemModel.setMissionUuid(random.nextInt(100000));
            taskItemModel.setMissionName("货拉拉拉拉布拉多任务啊 " + (i + 1));
            if (i == 1) {
                taskItemModel.setMissionName("货拉拉拉拉布货拉拉拉拉布拉多任务啊货拉拉" +
                        "拉拉布拉多任务啊货拉拉拉拉布拉多任务啊拉多任务啊 " + (i + 1));
            }
            taskItemModel.setMissionStatus(i);
            taskItemModel.setDeadLine("2020-09-04 22:22:2" + i);
            normalMissionList2.add(taskItemModel);
        }

        TaskGroupModel taskGroupModel2 = new TaskGroupModel();
        taskGroupModel2.setType(2);
        taskGroupModel2.setGroupUuid(random.nextInt(100000));
        taskGroupModel2.setGroupName("日常任务");
        taskGroupModel2.setDeadLine("2020-09-05 22:22:22");
        taskGroupModel2.setNormalMissionList(normalMissionList2);
        taskGroupModelList.add(taskGroupModel2);

        TaskGroupModel taskGroupModel3 = new TaskGroupModel();
        taskGroupModel3.setType(1);
        taskGroupModel3.setGroupUuid(random.nextInt(100000));
        taskGroupModel3.setGroupName("成就任务");
        // The same list instance as the type-2 group, so a change to any of its tasks shows in
        // both groups.
        taskGroupModel3.setNormalMissionList(normalMissionList2);
        taskGroupModelList.add(taskGroupModel3);

        TaskGroupModel taskGroupModel4 = new TaskGroupModel();
        taskGroupModel4.setType(0);
        taskGroupModel4.setGroupUuid(random.nextInt(100000));
        taskGroupModel4.setGroupName("签到任务");

        TaskSignModel taskSignModel = new TaskSignModel();
        List<TaskSignItemModel> signInDayList = new ArrayList<>();
        int days = 0;
        // Builds days 1 to 30: days is incremented before setDayN, so the first entry is day 1.
        while (days < 30) {
            TaskSignItemModel daySign = new TaskSignItemModel();
            days++;
            daySign.setDayN(days);
            signInDayList.add(daySign);
        }

        taskSignModel.setSignInDayList(signInDayList);

        taskGroupModel4.setContinueSignInMission(taskSignModel);
        taskGroupModelList.add(taskGroupModel4);
    }

    public static class ActivityHandler extends Handler {

        public WeakReference<TaskCenterActivity> activityRef;

        public ActivityHandler(TaskCenterActivity activity) {
            // Bound to the main looper, so handleWaitingRewardVideoTask always runs on the UI
            // thread. The activity is held only through a weak reference, so a queued message does
            // not keep a closed page reachable.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_REWARD_VIDEO_TASK:
                    // If the activity has already been collected, the message is dropped without
                    // any work.
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().handleWaitingRewardVideoTask();
                    }
                    break;
                default:
            }
        }
    }

}
