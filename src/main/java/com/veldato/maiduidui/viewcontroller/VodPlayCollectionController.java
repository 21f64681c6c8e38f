/*
 * Handles favouriting and booking a vod from the play screen, plus the reminder, calendar and
 * push-setting prompts that follow. The click handlers check youth or visitor mode and login, then
 * send a request through VideoPlayViewModel. Results arrive at collectVodObserver or
 * eventSubObserver, which update the subscribe module, write logs, refresh the detail fragment and
 * ad controller, and store a BookingHelper in notificationsTips to show the follow-up prompt. That
 * helper's listener can ask SettingViewModel to switch push settings on, and updateSettingObserver
 * sends one queued follow-up setting. The steps share collectionType and collectionModel from
 * initCollectionStatus, isVodSub from the last click path, and notificationsTips.
 */
package com.veldato.maiduidui.viewcontroller;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel;
import com.veldato.maiduidui.http.model.EventSubModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam;
import com.veldato.maiduidui.http.params.EventSubParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.SettingViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import app.event.TaskEvent;
import app.event.ToggleModeEvent;

import app.util5.LegacySpUtil;

import app.booking.BookingHelper;
import app.booking.CalendarBooking;
import app.booking.CalendarCollectBooking;
import app.booking.CollectBooking;
import app.booking.CollectOnlyBooking;
import app.booking.NotifyOnlyBooking;

import com.veldato.maiduidui.log.LogManager;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;

import app.network.Resource;

import app.common.CalendarReminderHelper2;
import app.common.DebugLog2;
import app.common.PushNotificationHelper;
import app.common.toast.ToastUtils;

/**
 * 点播播放收藏模块
 */
public class VodPlayCollectionController implements LifecycleObserver {
    private final String TAG = VodPlayCollectionController.class.getSimpleName();
    private final int COMING_SOON = 0;//即将上映
    private final int UPDATE = 1;//更新
    private final int DEF_VOD = 2;//点播
    private final int ERROR = 3;//错误
    /**
     * Holds getVodUpdateType from the last initCollectionStatus call and is 0 until then. It is
     * sent with every collection request; 0 and 1 pick booking kinds in
     * createCollectionNotificationsTips, and -1 gets its own log codes.
     */
    private int collectionType = 0;

    private VideoPlayActivity activity;
    private String vodUuid;
    private CheckVodCollectionModel collectionModel = null;
    private SettingViewModel settingViewModel;
    private VodDetailData vodData;
    private VideoDetailPageViewModel pageViewModel;
    private VideoPlayViewModel viewModel;
    /**
     * True when the last click came through onClickVodSubscribe, false after a direct
     * onVodCollectionBtnClick. Every helper gets collected = !isVodSub, and the toast wording
     * depends on it.
     */
    private boolean isVodSub = false;
    /**
     * Current prompt helper, replaced each time a result is handled and null when no prompt
     * applies. Permission results and ON_RESUME are forwarded to whichever helper is here.
     */
    private BookingHelper notificationsTips = null;

    /**
     * Registers itself as a lifecycle observer so ON_RESUME reaches onResume, and binds the three
     * observers to the activity's lifecycle. vodData is read from the page ViewModel only once,
     * here, so a later replacement of pageViewModel.vodData is not seen.
     */
    public VodPlayCollectionController(VideoPlayActivity activity, String vodUuid) {
        this.activity = activity;
        this.vodUuid = vodUuid;
        activity.getLifecycle().addObserver(this);
        settingViewModel = ViewModelProviders.of(activity).get(SettingViewModel.class);
        settingViewModel.updateSettingResults().observe(activity, updateSettingObserver);

        pageViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        vodData = pageViewModel.vodData;

        viewModel = ViewModelProviders.of(activity).get(VideoPlayViewModel.class);
        viewModel.collectionAndSubVodResult().observe(activity, collectVodObserver);
        viewModel.eventSubObserver().observe(activity, eventSubObserver);
    }

    /**
     * 开启系统通知后，把未打开的推送设置项同步为打开
     */
    private BookingHelper.ResultCallback openSysNotificationListener = new BookingHelper.ResultCallback() {
        // Ignores the success flag. It only turns on push settings whose stored value is 0, using
        // the keys that updateSettingObserver writes under each setting enum.
        @Override
        public void onResult(boolean success) {
            if (settingViewModel == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            int receiveSystem = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0);
            int vodUpdate = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 0);
            // Example: both stored as 0 gives one request for PUSH_RECEIVE_SYSTEM with
            // PUSH_VOD_UPDATE queued as the next setting. If only PUSH_VOD_UPDATE is 0, one plain
            // request is sent. If both are non-zero, nothing is sent.
            if (receiveSystem != 0 && vodUpdate != 0) {
                return;
            }
            SettingParam param = new SettingParam();
            param.setIsOpen(1);
            if (receiveSystem == 0 && vodUpdate == 0) {
                param.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                param.setNextSettingEnum("PUSH_VOD_UPDATE");
                param.setIsOpen(1);
            } else {
                if (receiveSystem == 0) {
                    param.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                }
                if (vodUpdate == 0) {
                    param.setSettingEnum("PUSH_VOD_UPDATE");
                }
            }
            settingViewModel.updateSetting(param);
        }
    };
    /**
     * Only a SUCCESS result stores a value. Both SUCCESS and ERROR then go on to send the queued
     * next setting.
     */
    private Observer<Resource<SettingResultModel>> updateSettingObserver = new Observer<Resource<SettingResultModel>>() {//更新设置的返回信息观察
        @Override
        public void onChanged(@Nullable Resource<SettingResultModel> resp) {
            Status status = resp.status;
            if (status == Status.LOADING) {
                return;
            } else if (status == Status.SUCCESS) {
                SettingResultModel updateSetting = resp.data;
                if (updateSetting == null) {
                    return;
                }
                SettingModel settingModel = updateSetting.getSetting();
                if (settingModel == null) {
                    return;
                }
                String settingEnum = settingModel.getSettingEnum();
                int isOpen = settingModel.getIsOpen();
                // Only the system-receive setting also switches push on the device; every other
                // setting is only stored locally.
                if (TextUtils.equals(settingEnum, "PUSH_RECEIVE_SYSTEM")) {
                    if (isOpen == 1) {
                        PushNotificationHelper.turnOnPush2(getActivity());
                    } else {
                        PushNotificationHelper.turnOffPush2(getActivity());
                    }
                }
                // Stored under the enum name, which is the key openSysNotificationListener reads
                // on the next prompt.
                LegacySpUtil.putInt(settingEnum, isOpen);
            }
            // Also reached on ERROR, so the queued setting is still requested after a failed first
            // request.
            if (resp.param == null) {
                return;
            }
            if (settingViewModel == null) {
                return;
            }
            SettingParam params = (SettingParam) resp.param;
            if (params.getNextSettingEnum() == null) {
                return;
            }
            // The follow-up is built from just the next enum and open flag 1, taken from the param
            // the response carries.
            settingViewModel.updateSetting(new SettingParam(params.getNextSettingEnum(), 1));
        }
    };
    private Observer<Resource<EventSubModel>> eventSubObserver = new Observer<Resource<EventSubModel>>() {
        @Override
        public void onChanged(Resource<EventSubModel> eventSubModelResource) {
            // Any non-loading result without data, or with no subscribe module on the page, shows
            // the response message instead. This is how errors are reported.
            Status status = eventSubModelResource.status;
            if (status == Status.LOADING) {
                return;
            }
            EventSubModel model = eventSubModelResource.data;
            SubscribeModule subscribeModule = getSubscribeModule();
            if (model == null || subscribeModule == null) {
                ToastUtils.showShortMessage(getActivity(), eventSubModelResource.message);
                return;
            }
            String name = null;
            if (vodData != null && vodData.getVideoContent() != null) {
                name = vodData.getVideoContent().getName();
            }
            // Writes the server's subscribed state into the page's module first, so the detail
            // refresh below reads the new value.
            subscribeModule.setSubscribeStatus(model.isSub() ? 1 : 0);
            if (model.isSub()) {
                MddRemindPara remindPara = MddRemindPara.create(subscribeModule, name);
                // A positive online time selects the system-calendar booking, otherwise a
                // notify-only one. The TaskEvent action is 1 for subscribe and 2 for cancel,
                // tagged with this controller's hashCode.
                handlerEventSuccess(String.valueOf(subscribeModule.getSubscribeEventUuid()), remindPara, subscribeModule.getSubscribeOnlineTime() > 0);
                TaskEvent.postSuccess(String.valueOf(subscribeModule.getSubscribeEventUuid()), 1, String.valueOf(hashCode()));
            } else {
                handlerEventCancel(String.valueOf(subscribeModule.getSubscribeEventUuid()), subscribeModule.getSubscribeOnlineTime() > 0);
                TaskEvent.postSuccess(String.valueOf(subscribeModule.getSubscribeEventUuid()), 2, String.valueOf(hashCode()));
            }
            if (getActivity().videoDetailFragment != null) {
                getActivity().videoDetailFragment.refreshCollectionStatus();
            }
            if (getActivity().videoAdController != null) {
                getActivity().videoAdController.refreshCollectionStatus(String.valueOf(subscribeModule.getSubscribeEventUuid()), eventSubModelResource.data.isSub());
            }
        }
    };

    /**
     * 点播收藏观察者
     */
    public Observer<Resource<CollectionAndSubVodModel>> collectVodObserver = new Observer<Resource<CollectionAndSubVodModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CollectionAndSubVodModel> resp) {
            // Does nothing once clear() has set the activity to null. isCollection() == 1 means
            // the vod is now favourited; any other value is treated as cancelled.
            String message = resp.message;
            Status status = resp.status;
            if (getActivity() == null) return;
            if (status == Status.SUCCESS) {
                CollectionAndSubVodModel collectionVodModel = resp.data;
                if (collectionVodModel != null) {
                    if (collectionVodModel.isCollection() == 1) {
                        // needRefresh records whether the last successful result was a favourite.
                        // The ERROR branch below uses it to tell which action failed.
                        vodData.needRefresh = true;
                        updateVodSubscribeStatus(true);
                        handlerCollectionSuccess();
                        //记录操作日志，添加收藏
                        String desc = LogFormatter.joinObjects3(vodUuid, "1", getCollectionLogType());
                        LogManager.logEvent(getActivity(), "drama_detail_page", "vod_collect", desc, LogFormatter.emptyLogRecord());

                        // Only a successful favourite gets the second-style log; a cancel gets
                        // none.
                        logCollectV2(1);

                    } else {
                        vodData.needRefresh = false;
                        updateVodSubscribeStatus(false);
                        handlerCollectionCancel();
                        //记录操作日志，取消收藏
                        String desc = LogFormatter.joinObjects3(vodUuid, "1", getCollectionLogType());
                        LogManager.logEvent(getActivity(), "drama_detail_page", "c_vod_collect", desc, LogFormatter.emptyLogRecord());
                    }
                    //刷新详情界面
                    if (getActivity().videoDetailFragment != null) {
                        getActivity().videoDetailFragment.refreshCollectionStatus();
                    }
                    //广告刷新
                    if (getActivity().videoAdController != null) {
                        getActivity().videoAdController.refreshCollectionStatus(vodUuid, collectionVodModel.isCollection() == 1);
                    }
                    ToggleModeEvent.postHide();
                }
            } else if (status == Status.ERROR) {
                getActivity().toastShort(getActivity(), message);
                // Example: after a successful favourite, needRefresh is true, so the failed
                // request is logged as a cancel attempt "c_vod_collect" with result "0". Otherwise
                // it is logged as a failed favourite, with a second-style log of 0.
                if (vodData.needRefresh) {
                    String desc = LogFormatter.joinObjects3(vodUuid, "0", getCollectionLogType());
                    LogManager.logEvent(getActivity(), "drama_detail_page", "c_vod_collect", desc, LogFormatter.emptyLogRecord());

                } else {
                    String desc = LogFormatter.joinObjects3(vodUuid, "0", getCollectionLogType());
                    LogManager.logEvent(getActivity(), "drama_detail_page", "vod_collect", desc, LogFormatter.emptyLogRecord());

                    logCollectV2(0);
                }
            }
        }
    };

    /**
     * 同步点播预约状态
     */
    private void updateVodSubscribeStatus(boolean isSub) {
        // Skips event-type modules (subscribe type 1), whose status eventSubObserver sets from the
        // event response instead.
        VodDetailData vodData = this.vodData;
        if (vodData == null || vodData.getVideoContent() == null) {
            return;
        }
        SubscribeModule module = vodData.getVideoContent().getSubscribeModule();
        if (module == null || module.getSubscribeType() == 1) {
            return;
        }
        module.setSubscribeStatus(isSub ? 1 : 0);
    }

    private void logCollectV2(int isSuccess) {
        // One log entry carrying the vod id, the success flag, the vod status code from
        // getCollectionLogTypeV2 and a fixed collect type "1".
        LogManager.recordBaseLog("drama_detail_page", "favourite", LogFormatter.createLogLabel(activity, 3).putParam0("current_media_id", vodUuid).putParam1("is_success", String.valueOf(isSuccess)).putParam2("vod_status", String.valueOf(getCollectionLogTypeV2())).putData("vod_collect_type", "1"), LogFormatter.createLogValue(activity), LogFormatter.createLogDetail(activity));
    }


    /**
     * 记录点播收藏检查结果
     */
    public void initCollectionStatus(CheckVodCollectionModel collectionModel) {
        // A null model leaves any earlier model and type in place. isCheckCollection reports
        // whether one was ever recorded.
        if (collectionModel == null) {
            return;
        }
        this.collectionModel = collectionModel;
        collectionType = collectionModel.getVodUpdateType();
    }

    /**
     * 点击预约按钮
     */
    public void onClickVodSubscribe(boolean isSub, SubscribeModule subscribeModule) {
        // Subscribe type 0 is sent as a plain collection request, any other type as an event
        // subscription. isVodSub is set after either path. On the collection path this overrides
        // the false set inside onVodCollectionBtnClick, so a result handled after this call is
        // treated as a booking.
        if (subscribeModule == null) {
            return;
        }
        if (subscribeModule.getSubscribeType() == 0) {
            onVodCollectionBtnClick();
        } else {
            onEventSubscribe(isSub, subscribeModule);
        }
        isVodSub = true;
    }

    /**
     * 订阅按钮事件订阅
     */
    private void onEventSubscribe(boolean isSub, SubscribeModule subscribeModule) {
        if (activity == null) {
            return;
        }
        if (subscribeModule == null) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
            return;
        }
        if (!activity.checkLogin()) return;
        EventSubParam eventSubParam = new EventSubParam();
        eventSubParam.setSourceId(vodUuid);
        // Action 1 subscribes and 2 cancels. The event uuid comes from the module and the source
        // is this vod.
        eventSubParam.setActionType(isSub ? 1 : 2);
        eventSubParam.setEventUuid(subscribeModule.getSubscribeEventUuid());
        viewModel.eventSubParam(eventSubParam);
    }

    /**
     * 点播详情，活动对象预约
     */
    private SubscribeModule getSubscribeModule() {
        if (vodData != null && vodData.getVideoContent() != null) {
            return vodData.getVideoContent().getSubscribeModule();
        }
        return null;
    }

    /**
     * 点击收藏按钮
     */
    public void onVodCollectionBtnClick() {
        if (activity == null) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
            return;
        }
        if (!activity.checkLogin()) return;
        // Marks the action as a plain favourite. onClickVodSubscribe sets the flag back to true
        // after calling this.
        isVodSub = false;
        // The request carries collectionType, which is 0 until initCollectionStatus has run.
        CollectionAndSubVodParam param = new CollectionAndSubVodParam(getCollectionType(), vodUuid);
        viewModel.collectionAndSubVod(param);
        SensorsTracker.trackWithProperties("vod_collect_sc", new SafeJsonObject().put("vod_uuid", vodUuid));
    }

    /**
     * Passes permission results to the current helper so it can carry on with its prompt. The
     * results are dropped when no helper exists.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (notificationsTips != null) {
            notificationsTips.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DebugLog2.printToConsole(TAG, "ON_RESUME");
        if (notificationsTips != null) {
            notificationsTips.onNotificationResumed();
        }
    }

    /**
     * Detaches from the lifecycle and drops the activity, after which getActivity returns null.
     * The LiveData observers stay bound to the activity's lifecycle.
     */
    public void clear() {
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        activity = null;
    }

    /**
     * Builds the helper first, because its presence decides between a helper prompt and a plain
     * toast. Posts a TaskEvent with action 1 and this controller's hashCode, then chooses the
     * toast text by isVodSub when no helper applies.
     */
    public void handlerCollectionSuccess() {
        createCollectionNotificationsTips();
        TaskEvent.postFailure(vodUuid, 1, String.valueOf(hashCode()));
        if (notificationsTips != null) {
            notificationsTips.collected = !isVodSub;
            notificationsTips.onCollect();
        } else if (isVodSub) {
            ToastUtils.showShortMessage(getActivity(), getActivity().getString(R.string.vod_booking_success_collected_too));
        } else {
            ToastUtils.showShortMessage(getActivity(), getActivity().getString(R.string.collect_success));
        }

    }

    /**
     * Mirrors handlerCollectionSuccess with TaskEvent action 2. The helper runs onCancel, or else
     * a cancel toast is chosen by isVodSub.
     */
    public void handlerCollectionCancel() {
        createCollectionNotificationsTips();
        TaskEvent.postFailure(vodUuid, 2, String.valueOf(hashCode()));
        if (notificationsTips != null) {
            notificationsTips.collected = !isVodSub;
            notificationsTips.onCancel();
        } else if (isVodSub) {
            ToastUtils.showShortMessage(getActivity(), getActivity().getString(R.string.vod_booking_canceled));
        } else {
            ToastUtils.showShortMessage(getActivity(), getActivity().getString(R.string.cancel_collect));
        }
    }

    /**
     * Always replaces notificationsTips. Only the subscribe path sets the push-setting listener
     * and the reminder details before onCollect.
     */
    public void handlerEventSuccess(final String eventUuid, MddRemindPara remindPara, boolean useSystemCalendar) {
        if (useSystemCalendar) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), eventUuid);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), eventUuid);
        }
        if (notificationsTips != null) {
            notificationsTips.collected = !isVodSub;
            notificationsTips.setListener(openSysNotificationListener);
            notificationsTips.setRemindPara(remindPara);
            notificationsTips.onCollect();
        }
    }

    /**
     * Replaces notificationsTips like handlerEventSuccess, but sets no listener or reminder
     * details before onCancel.
     */
    public void handlerEventCancel(final String eventUuid, boolean useSystemCalendar) {
        if (useSystemCalendar) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), eventUuid);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), eventUuid);
        }
        if (notificationsTips != null) {
            notificationsTips.collected = !isVodSub;
            notificationsTips.onCancel();
        }
    }

    /**
     * Created on first use by getCalendarUtil with the activity held at that moment, then shared
     * by every booking helper.
     */
    private CalendarReminderHelper2 mddCalendarUtil;

    //是否检测过收藏状态
    public boolean isCheckCollection() {
        return collectionModel != null;
    }


    /**
     * Returns true when it has set the helper. It clears notificationsTips first, so the field is
     * null after returning false. It handles booking clicks and any module whose type is not 1.
     * Example: isVodSub true and online time 5 gives a CalendarCollectBooking with reminder
     * details built from the module and vod name. It returns false when the module is missing, or
     * for a type-1 module reached through a plain favourite.
     */
    private boolean createSubVodTips() {
        notificationsTips = null;
        SubscribeModule subscribeModule = getSubscribeModule();
        if (subscribeModule == null) {
            return false;
        }
        String name = null;
        if (vodData != null && vodData.getVideoContent() != null) {
            name = vodData.getVideoContent().getName();
        }
        if (isVodSub || subscribeModule.getSubscribeType() != 1) {
            if (subscribeModule.getSubscribeOnlineTime() > 0) {
                notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), vodUuid);
                MddRemindPara remindPara = MddRemindPara.create(subscribeModule, name);
                if (notificationsTips != null) {
                    notificationsTips.setRemindPara(remindPara);
                }
            } else {
                notificationsTips = new CollectBooking(activity, getCalendarUtil(), vodUuid);
            }
            if (notificationsTips != null) {
                notificationsTips.collected = !isVodSub;
                notificationsTips.setListener(openSysNotificationListener);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据收藏状态创建系统日历操作对象
     */
    private void createCollectionNotificationsTips() {
        // Fallback uses the checked model. Type 1 gives CollectOnlyBooking. Type 0 with a positive
        // sub date gives a calendar booking reminded from that model, and with no sub date a
        // CollectBooking. Any other type, or no model, leaves no helper, so the caller shows a
        // toast.
        if (createSubVodTips()) {
            return;
        }
        if (collectionModel == null) {
            notificationsTips = null;
            return;
        }
        if (collectionType == 1) {
            notificationsTips = new CollectOnlyBooking(activity, getCalendarUtil(), vodUuid);
        } else if (collectionType == 0) {
            if (collectionModel.getSubDate() > 0) {
                notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), vodUuid);
                notificationsTips.setRemindPara(MddRemindPara.create(collectionModel));
            } else {
                notificationsTips = new CollectBooking(activity, getCalendarUtil(), vodUuid);
            }
        } else {
            notificationsTips = null;
        }
        if (notificationsTips != null) {
            notificationsTips.collected = !isVodSub;
            notificationsTips.setListener(openSysNotificationListener);
        }
    }

    public CalendarReminderHelper2 getCalendarUtil() {
        if (mddCalendarUtil == null) {
            mddCalendarUtil = new CalendarReminderHelper2(activity);
        }
        return mddCalendarUtil;
    }

    public int getCollectionType() {
        return collectionType;
    }


    public VideoPlayActivity getActivity() {
        return activity;
    }

    /**
     * Maps -1 to -1, 0 to 2 and every other value to 1. For example, type 1 gives 1.
     */
    public int getCollectionLogType() {
        if (collectionType == -1) {
            return -1;
        } else if (collectionType == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Same as getCollectionLogType except that -1 maps to 3.
     */
    public int getCollectionLogTypeV2() {
        if (collectionType == -1) {
            return 3;
        } else if (collectionType == 0) {
            return 2;
        } else {
            return 1;
        }
    }

}
