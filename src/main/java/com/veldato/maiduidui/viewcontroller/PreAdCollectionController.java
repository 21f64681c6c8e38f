/*
 * Turns "collect" and "subscribe" actions on ad beans into requests, then applies their results to
 * bookings, push settings and listeners. subscribe sends either a collection request or an event
 * subscription through PreAdCollectionViewModel, with the bean attached as extra data; the
 * LiveData observers registered in the constructor get the bean back from the request param, set
 * its subscribe status and run a booking helper for success or cancel. Success bookings get
 * openSysNotificationListener, which may switch on push settings through SettingViewModel;
 * updateSettingObserver stores each result and can send one follow-up setting. The latest booking
 * helper is kept so resume and permission results reach it. setPreAdCollectionCallback must be
 * called before any result arrives.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel;
import com.veldato.maiduidui.http.model.EventSubModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam;
import com.veldato.maiduidui.http.params.EventSubParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.viewmodel.PreAdCollectionViewModel;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

import app.event.TaskEvent;

import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;

import app.booking.BookingHelper;
import app.booking.CalendarBooking;
import app.booking.CalendarCollectBooking;
import app.booking.CollectBooking;
import app.booking.NotifyOnlyBooking;

import app.network.Resource;

import app.common.CalendarReminderHelper2;
import app.common.DebugLog2;
import app.common.PushNotificationHelper;

import app.common.toast.ToastUtils;

public class PreAdCollectionController implements LifecycleObserver {
    /**
     * Tag for the debug log lines in onResume and onDestroy.
     */
    private final String TAG = PreAdCollectionController.class.getSimpleName();

    private final AppCompatActivity activity;
    private final PreAdCollectionViewModel viewModel;
    private final SettingViewModel settingViewModel;
    /**
     * Created on first use by getCalendarUtil and shared by every booking helper this controller
     * builds.
     */
    private CalendarReminderHelper2 mddCalendarUtil;
    /**
     * Told about each bean whose subscribe status changed; set to null in onDestroy.
     */
    private PreAdCollectionCallback mPreAdCollectionCallback;
    /**
     * The most recent booking helper; each handler method replaces it, and onResume and
     * onRequestPermissionsResult forward to whichever one is current.
     */
    private BookingHelper notificationsTips;

    /**
     * 通告订阅回调
     */
    public Observer<Resource<EventSubModel>> eventSubObserver = new Observer<Resource<EventSubModel>>() {
        @Override
        public void onChanged(Resource<EventSubModel> resource) {
            // LOADING results are skipped, so only final results change the bean.
            if (resource.status == Status.LOADING) return;
            RemoteParam param = resource.param;
            if (param == null) return;
            // Only results whose request carried a MddCustomAdBean are handled; a null extra or
            // any other type is dropped.
            if (!(param.getExtraData() instanceof MddCustomAdBean)) return;
            MddCustomAdBean mddCustomAdBean = (MddCustomAdBean) resource.param.getExtraData();
            EventSubModel data = resource.data;
            // With no data, the server message is shown as a toast and the bean's status stays as
            // it was.
            if (data == null) {
                ToastUtils.showShortMessage(activity, resource.message);
                return;
            }
            String calendarId = mddCustomAdBean.getSubscribeId();
            // A subTime above 0 selects the calendar-backed booking; 0 or less selects the
            // notification-only one.
            boolean hasCalendars = mddCustomAdBean.getSubTime() > 0;
            // isSub true gives status 1 and a success booking; false gives 0 and a cancel booking.
            int state = data.isSub() ? 1 : 0;
            mddCustomAdBean.setSubscribeStatus(state);
            if (state != 0) {
                MddRemindPara remindPara = MddRemindPara.create(mddCustomAdBean);
                handlerEventSuccess(calendarId, remindPara, hasCalendars);
            } else {
                handlerEventCancel(calendarId, hasCalendars);
            }
            refreshCollectionStatus(mddCustomAdBean);
        }
    };
    /**
     * 收藏订阅
     */
    public Observer<Resource<CollectionAndSubVodModel>> collectVodObserver = new Observer<Resource<CollectionAndSubVodModel>>() {
        @Override
        public void onChanged(Resource<CollectionAndSubVodModel> resource) {
            // Same flow as eventSubObserver, but for collection results and the collection booking
            // helpers.
            if (resource.status == Status.LOADING) return;
            RemoteParam param = resource.param;
            if (param == null) return;
            if (!(param.getExtraData() instanceof MddCustomAdBean)) return;
            MddCustomAdBean mddCustomAdBean = (MddCustomAdBean) resource.param.getExtraData();
            CollectionAndSubVodModel data = resource.data;
            if (data == null) {
                ToastUtils.showShortMessage(activity, resource.message);
                return;
            }
            String calendarId = mddCustomAdBean.getSubscribeId();
            boolean hasCalendars = mddCustomAdBean.getSubTime() > 0;
            // Only isCollection() == 1 counts as collected; any other value, for example 0 or 2,
            // gives status 0.
            int state = data.isCollection() == 1 ? 1 : 0;
            mddCustomAdBean.setSubscribeStatus(state);

            if (state != 0) {
                MddRemindPara remindPara = MddRemindPara.create(mddCustomAdBean);
                handlerCollectionSuccess(calendarId, remindPara, hasCalendars);
            } else {
                handlerCollectionCancel(calendarId, hasCalendars);
            }
            refreshCollectionStatus(mddCustomAdBean);
        }
    };
    /**
     * 执行通知权限
     */
    private final BookingHelper.ResultCallback openSysNotificationListener = new BookingHelper.ResultCallback() {
        @Override
        public void onResult(boolean isOpenSysNotification) {
            // The boolean argument is not read; whether to act depends only on the two locally
            // stored push flags.
            if (settingViewModel == null) return;
            if (activity == null) return;
            // Both flags default to 0, so a device with no stored value is treated as having both
            // settings off.
            int pushVodUpdate = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 0);
            int receiveSystem = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0);
            // If both settings are already on, no request is sent.
            if (pushVodUpdate != 0 && receiveSystem != 0) return;
            SettingParam settingParam = new SettingParam();
            settingParam.setIsOpen(1);
            // With both off, PUSH_RECEIVE_SYSTEM is requested first and PUSH_VOD_UPDATE is carried
            // as the next setting, which updateSettingObserver sends once the first result
            // arrives. With one off, only that one is requested; for example receiveSystem 1 and
            // pushVodUpdate 0 give settingEnum PUSH_VOD_UPDATE and no next setting.
            if (receiveSystem == 0 && pushVodUpdate == 0) {
                settingParam.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                settingParam.setNextSettingEnum("PUSH_VOD_UPDATE");
            } else {
                if (receiveSystem == 0)
                    settingParam.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                if (pushVodUpdate == 0)
                    settingParam.setSettingEnum("PUSH_VOD_UPDATE");
            }
            settingViewModel.updateSetting(settingParam);
        }
    };
    /**
     * 执行通知权限结果
     */
    private final Observer<Resource<SettingResultModel>> updateSettingObserver = new Observer<Resource<SettingResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<SettingResultModel> resource) {
            if (resource == null) return;
            if (resource.status == Status.LOADING) return;
            // On success, push is switched on or off to match the server's isOpen, and isOpen is
            // stored under the returned setting's enum key, so later reads in
            // openSysNotificationListener see it.
            if (resource.status == Status.SUCCESS) {
                SettingResultModel data = resource.data;
                if (data == null) return;
                SettingModel setting = data.getSetting();
                if (setting == null) return;
                String settingEnum = setting.getSettingEnum();
                int isOpenPush = setting.getIsOpen();
                if (isOpenPush == 1) {
                    PushNotificationHelper.turnOnPush2(activity);
                } else {
                    PushNotificationHelper.turnOffPush2(activity);
                }
                LegacySpUtil.putInt(settingEnum, isOpenPush);
            }
            // The follow-up step runs after success and after any other non-loading status, so the
            // second setting is still requested when the first request fails.
            RemoteParam param = resource.param;
            if (param == null) return;
            // The cast assumes every request on this LiveData was sent with a SettingParam.
            SettingParam settingParam = (SettingParam) param;
            if (settingParam.getNextSettingEnum() == null) return;
            // The second request has isOpen 1 and no next setting, so the chain stops after one
            // extra request.
            SettingParam secondOpenSetting = new SettingParam(settingParam.getNextSettingEnum(), 1);
            settingViewModel.updateSetting(secondOpenSetting);
        }
    };

    /**
     * Subscribe status 1 is posted as event state 1, and any other status, for example 0, as 2.
     * The string form of this controller's hashCode goes with the event, and the callback is
     * called without a null check, so it must already be set.
     */
    private void refreshCollectionStatus(MddCustomAdBean mddCustomAdBean) {
        if (mddCustomAdBean == null) return;
        int state = mddCustomAdBean.getSubscribeStatus() == 1 ? 1 : 2;
        TaskEvent.postSuccess(mddCustomAdBean.getSubscribeId(), state, String.valueOf(hashCode()));
        mPreAdCollectionCallback.onPreAdCollectionUpdate(mddCustomAdBean);
    }

    /**
     * Lazily creates the calendar helper on the first call and returns the same instance
     * afterwards.
     */
    public CalendarReminderHelper2 getCalendarUtil() {
        if (mddCalendarUtil == null) mddCalendarUtil = new CalendarReminderHelper2(activity);
        return mddCalendarUtil;
    }

    /**
     * Picks the calendar-plus-collect helper when the bean has a calendar time, else the
     * collect-only helper, stores it as the current helper and cancels. No listener is set, so
     * cancelling never triggers the push-setting flow.
     */
    public void handlerCollectionCancel(String calendarId, boolean hasCalendars) {
        if (hasCalendars) {
            notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), calendarId);
        } else {
            notificationsTips = new CollectBooking(activity, getCalendarUtil(), calendarId);
        }
        notificationsTips.onCancel();
    }

    /**
     * The helper is fully set up, with collected reset to false, the push listener and the
     * reminder params, before onCollect runs, since onCollect is the call that acts on them.
     */
    public void handlerCollectionSuccess(String calendarId, MddRemindPara remindPara, boolean hasCalendars) {
        if (hasCalendars) {
            notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), calendarId);
        } else {
            notificationsTips = new CollectBooking(activity, getCalendarUtil(), calendarId);
        }
        notificationsTips.collected = false;
        notificationsTips.setListener(openSysNotificationListener);
        notificationsTips.setRemindPara(remindPara);
        notificationsTips.onCollect();
    }

    /**
     * Event variant of the cancel path: the calendar booking when a calendar time exists, else the
     * notification-only booking, keyed by the subscribe id.
     */
    public void handlerEventCancel(String richId, boolean hasCalendars) {
        if (hasCalendars) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), richId);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), richId);
        }
        notificationsTips.onCancel();
    }

    /**
     * Event variant of the success path; unlike handlerCollectionSuccess it leaves the helper's
     * collected flag as it is.
     */
    public void handlerEventSuccess(String richId, MddRemindPara remindPara, boolean hasCalendars) {
        if (hasCalendars) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), richId);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), richId);
        }
        notificationsTips.setListener(openSysNotificationListener);
        notificationsTips.setRemindPara(remindPara);
        notificationsTips.onCollect();
    }

    /**
     * Forwards each ON_RESUME to the current booking helper; before any subscribe result arrives
     * there is none and nothing happens.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DebugLog2.printToConsole(TAG, "ON_RESUME");
        if (notificationsTips != null) {
            notificationsTips.onNotificationResumed();
        }
    }

    /**
     * Not a lifecycle event, so the hosting activity must pass its permission results here for the
     * current booking helper to see them.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (notificationsTips != null) {
            notificationsTips.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Unregisters from EventBusHelper and drops the callback. The LiveData observers are tied to
     * the activity's lifecycle and stop receiving once it is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        DebugLog2.printToConsole(TAG, "onDestroy");
        EventBusHelper.unregister(this);
        mPreAdCollectionCallback = null;
    }

    /**
     * Registers itself for lifecycle events, then observes activity-scoped ViewModels, so any
     * other code in the same activity that gets these ViewModels shares their results. The
     * observers must exist before subscribe sends its first request.
     */
    public PreAdCollectionController(AppCompatActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
        settingViewModel = ViewModelProviders.of(activity).get(SettingViewModel.class);
        settingViewModel.updateSettingResults().observe(activity, updateSettingObserver);
        viewModel = ViewModelProviders.of(activity).get(PreAdCollectionViewModel.class);
        viewModel.collectionAndSubVodResult().observe(activity, collectVodObserver);
        viewModel.eventSubObserver().observe(activity, eventSubObserver);
    }

    public void subscribe(MddCustomAdBean mddCustomAdBean) {
        if (mddCustomAdBean == null) return;
        if (mddCustomAdBean.getSubscribeType() == 0) {
            GetVodInfoParam param = new GetVodInfoParam(mddCustomAdBean.getSubscribeId());
            param.setExtraData(mddCustomAdBean);
            // Subscribe type 0 sends a collection request keyed by the subscribe id, with the bean
            // attached so collectVodObserver can update it.
            CollectionAndSubVodParam collectionAndSubVodParam = new CollectionAndSubVodParam(mddCustomAdBean.getSubscribeId());
            collectionAndSubVodParam.setExtraData(mddCustomAdBean);
            viewModel.collectionAndSubVod(collectionAndSubVodParam);
        } else if (mddCustomAdBean.getSubscribeType() == 1) {
            // Subscribe type 1 needs an event id; a null id sends nothing. Types other than 0 and
            // 1 are ignored.
            Integer eventId = mddCustomAdBean.getEventId();
            if (eventId == null) return;
            EventSubParam eventSubParam = new EventSubParam();
            boolean isCollected = mddCustomAdBean.getSubscribeStatus() == 1;
            // The action toggles the current state: status 1 sends action 2, any other status
            // sends action 1. The source type is fixed at 4, and the bean's uuid is the source id.
            int actionEvent = 1;
            if (isCollected) actionEvent = 2;
            eventSubParam.setActionType(actionEvent);
            eventSubParam.setSourceType(4);
            eventSubParam.setSourceId(mddCustomAdBean.getUuid());
            eventSubParam.setEventUuid(eventId);
            eventSubParam.setExtraData(mddCustomAdBean);
            viewModel.eventSubParam(eventSubParam);
        }
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    public void setPreAdCollectionCallback(PreAdCollectionCallback callback) {
        mPreAdCollectionCallback = callback;
    }

    /**
     * Receives the bean after its subscribe status was changed by a collection or event result.
     */
    public interface PreAdCollectionCallback {
        void onPreAdCollectionUpdate(MddCustomAdBean bean);
    }
}
