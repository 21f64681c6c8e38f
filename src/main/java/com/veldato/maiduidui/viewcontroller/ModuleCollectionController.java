/*
 * Turns the results of subscribe, collect and event-signup requests from the dynamic module list
 * into model updates, on-screen refreshes and reminder bookings. Each result handler writes the
 * new subscribe flag onto the model carried in the request param's tag. Where it applies, it
 * refreshes the visible rows through refreshAllSubscribeStatus. It then builds a booking helper
 * for the success or cancel case, picking the calendar-backed kind when the item's time value is
 * positive. That helper is kept in notificationsTips, so permission results and ON_RESUME reach
 * it. Its callback asks SettingViewModel to enable push settings still stored as 0, and
 * updateSettingObserver saves each result and chains to the next setting.
 */
package com.veldato.maiduidui.viewcontroller;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.RecommendDramaModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.VodThemeSubModel;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.SubscribeModuleModel;
import com.veldato.maiduidui.view.SingleRecommendModuleView;
import com.veldato.maiduidui.view.VodBannerThemeView;
import com.veldato.maiduidui.view.VodRecommendModuleView;
import com.veldato.maiduidui.view.VodSimpleThemeView;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

import app.event.TaskEvent;

import java.util.List;

import app.util5.NumberUtils2;
import app.util5.LegacySpUtil;

import app.booking.BookingHelper;
import app.booking.CalendarBooking;
import app.booking.CalendarCollectBooking;
import app.booking.CollectBooking;
import app.booking.NotifyOnlyBooking;

import app.network.Resource;

import app.common.PushNotificationHelper;
import app.common.DebugLog2;
import app.common.CalendarReminderHelper2;

/**
 * 处理动态模块中和订阅,收藏的一些业务逻辑
 */
public class ModuleCollectionController implements LifecycleObserver {

    private String TAG = ModuleCollectionController.class.getSimpleName();


    /**
     * Used to build the booking and calendar helpers and to switch push on or off; it is also the
     * lifecycle owner this controller observes.
     */
    private AppCompatActivity activity;

    private SettingViewModel viewModel;

    /**
     * Created on the first getCalendarUtil call, then shared by every booking helper this
     * controller builds.
     */
    private CalendarReminderHelper2 mddCalendarUtil;
    /**
     * The most recently built booking helper. Each handlerCollection or handlerEvent call replaces
     * it, so permission results and resume callbacks reach only the latest one; it stays null
     * until the first such call.
     */
    private BookingHelper notificationsTips;

    public ModuleCollectionController(BaseFragment baseFragment, AppCompatActivity activity) {
        super();
        this.activity = activity;
        // Registering on the activity's lifecycle is what lets onResume run on ON_RESUME.
        activity.getLifecycle().addObserver(this);

        // The view model is scoped to the fragment, but its update results are observed with the
        // activity as owner.
        viewModel = ViewModelProviders.of(baseFragment).get(SettingViewModel.class);
        viewModel.updateSettingResults().observe(activity, updateSettingObserver);
    }


    /**
     * Builds the calendar helper on the first call and returns that same instance on later calls.
     */
    public CalendarReminderHelper2 getCalendarUtil() {
        if (mddCalendarUtil == null) {
            mddCalendarUtil = new CalendarReminderHelper2(activity);
        }
        return mddCalendarUtil;
    }

    /**
     * 收藏接口回调 筛选出顶部banner
     *
     * @param model          返回数据
     * @param param          请求参数
     * @param currentDataSet 列表当前显示数据
     */
    public void handlerTopBannerSubResult(SubscribeModuleModel model, SubscribeModuleParam param, List<ModuleDataWrapper> currentDataSet, LinearLayoutManager layoutManager) {
        // 获取发起请求的tag 更新订阅状态
        MultiBannerModel multiBannerModel = (MultiBannerModel) param.getTag();
        // A request without a banner tag has no model to update, so the result is dropped before
        // any event or booking.
        if (multiBannerModel == null) {
            return;
        }

        multiBannerModel.setSubscribeStatus(model.isSub() ? 1 : 0);


        // Broadcasts the change keyed by the subscribe value, passing 1 for subscribed and 2 for
        // unsubscribed.
        TaskEvent.postFailure(multiBannerModel.getSubscribeValue(), model.isSub() ? 1 : 2, null);


        // Subscribe type 0 is handled as an event signup and any other type as a collection. A
        // positive subscribe-up time selects the calendar-backed helper; for example, type 0 with
        // time 0 goes to NotifyOnlyBooking.
        if (model.isSub()) {
            MddRemindPara mddRemindPara = MddRemindPara.create(multiBannerModel);
            if (multiBannerModel.getSubscribeType() == 0) { //节目报名成功
                handlerEventSuccess(multiBannerModel.getSubscribeValue(), mddRemindPara, multiBannerModel.getSubscribeUpTime() > 0);
            } else {
                handlerCollectionSuccess(multiBannerModel.getSubscribeValue(), mddRemindPara, multiBannerModel.getSubscribeUpTime() > 0);
            }

        } else {
            if (multiBannerModel.getSubscribeType() == 0) { //节目取消报名成功
                handlerEventCancel(multiBannerModel.getSubscribeValue(), multiBannerModel.getSubscribeUpTime() > 0);
            } else {
                handlerCollectionCancel(multiBannerModel.getSubscribeValue(), multiBannerModel.getSubscribeUpTime() > 0);
            }
        }

    }

    /**
     * 订阅推荐界面剧目
     */
    public void handlerRecommendVodSubResult(VodThemeSubModel model, VodThemeSubParam param, List<ModuleDataWrapper> currentDataSet, LinearLayoutManager layoutManager) {
        // The cast relies on the caller having stored a RecommendDramaVodModel in the param's tag.
        RecommendDramaVodModel recommendDramaVodModel = (RecommendDramaVodModel) param.tag;
        recommendDramaVodModel.setIsSub(model.isSub());

        // The flag is set before this refresh so the visible rows read the new state.
        refreshAllSubscribeStatus(currentDataSet, layoutManager);

        if (model.isSub()) {
            MddRemindPara mddRemindPara = MddRemindPara.create(recommendDramaVodModel);
            // A subDate above 0 picks CalendarCollectBooking; 0 or below picks CollectBooking.
            handlerCollectionSuccess(param.getVodUuid(), mddRemindPara, recommendDramaVodModel.getSubDate() > 0);
        } else {
            handlerCollectionCancel(param.getVodUuid(), recommendDramaVodModel.getSubDate() > 0);
        }
    }

    /**
     * 订阅微短剧剧目
     */
    public void handlerVodThemeSubResult(VodThemeSubModel model, VodThemeSubParam param, List<ModuleDataWrapper> currentDataSet, LinearLayoutManager layoutManager) {
        VodBannerThemeModel vodBannerThemeModel = (VodBannerThemeModel) param.tag;
        List<VodBannerThemeItem> list = vodBannerThemeModel.getVodList();

        VodBannerThemeItem vodBannerThemeItem = null;
        // Every item with a matching uuid gets the new flag. If several match, the last one is
        // used for the booking below.
        for (VodBannerThemeItem temp : list) {
            if (TextUtils.equals(temp.getVodUuid(), param.getVodUuid())) {
                temp.setIsSub(model.isSub());
                vodBannerThemeItem = temp;
            }
        }

        // With no matching item, nothing is refreshed or booked.
        if (vodBannerThemeItem == null) {
            return;
        }

        refreshAllSubscribeStatus(currentDataSet, layoutManager);


        if (model.isSub()) {
            MddRemindPara mddRemindPara = MddRemindPara.create(vodBannerThemeItem);
            handlerCollectionSuccess(param.getVodUuid(), mddRemindPara, vodBannerThemeItem.getSubDate() > 0);
        } else {
            handlerCollectionCancel(param.getVodUuid(), vodBannerThemeItem.getSubDate() > 0);
        }
    }

    /**
     * Refreshes only the rows now on screen and does nothing on a null or empty list. Each row's
     * item type picks the view to look up and its refresh call.
     */
    public void refreshAllSubscribeStatus(List<ModuleDataWrapper> currentDataSet, LinearLayoutManager layoutManager) {
        if (currentDataSet == null || currentDataSet.isEmpty()) {
            return;
        }

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Both positions must be valid. A negative value means the layout has no visible item.
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        // For example, first 3 and last 6 give lastIndex 3, so children 0 to 3 map to data
        // positions 3 to 6.
        int lastIndex = lastVisibleItem - firstVisibleItem;

        // 只刷新当前可见的条目
        for (int i = 0; i <= lastIndex; i++) {
            int index = firstVisibleItem + i;
            View view = layoutManager.getChildAt(i);
            // Skips a missing child and any data position outside the list.
            if (view == null || !NumberUtils2.isValidIndex(index, currentDataSet)) {
                continue;
            }

            ModuleDataWrapper moduleDataWrapper = currentDataSet.get(index);

            // Types handled: 2701 scroll theme, 2703 simple theme, 29 single recommend, 26 vod
            // recommend and 21 multi-banner. Any other type is left alone.
            if (moduleDataWrapper.getItemType() == 2701) {
                VodBannerThemeView vodBannerThemeView = view.findViewById(R.id.scroll_special_vod_view);
                if (vodBannerThemeView != null) {
                    vodBannerThemeView.refreshAdapter();
                }

            } else if (moduleDataWrapper.getItemType() == 2703) {
                VodSimpleThemeView vodSimpleThemeView = view.findViewById(R.id.simple_special_vod_view);
                if (vodSimpleThemeView != null) {
                    vodSimpleThemeView.updateActionState();
                }
            } else if (moduleDataWrapper.getItemType() == 29) {
                SingleRecommendModuleView singleRecommendModuleView = view.findViewById(R.id.recommend_module_view);
                if (singleRecommendModuleView != null) {
                    singleRecommendModuleView.refreshButton();
                }

            } else if (moduleDataWrapper.getItemType() == 26) {
                VodRecommendModuleView vodRecommendModuleView = view.findViewById(R.id.vod_recommend_view);
                if (vodRecommendModuleView != null) {
                    vodRecommendModuleView.registerIdleCheck();
                }
            } else if (moduleDataWrapper.getItemType() == 21) {
                MultiBannerView multiBannerView = view.findViewById(R.id.banner_view);
                if (multiBannerView != null) {
                    multiBannerView.refreshItemSubscribe(moduleDataWrapper.getMultiBannerList());
                }
            }
        }
    }

    private void createTips(String pushType) {

    }

    /**
     * 用户开启系统通知后 同步打开推送设置 收藏和报名共用同一个
     */
    private BookingHelper.ResultCallback openSysNotificationListener = new BookingHelper.ResultCallback() {
        // Ignores the success flag and enables whichever of PUSH_RECEIVE_SYSTEM and
        // PUSH_VOD_UPDATE is still 0 in local storage.
        @Override
        public void onResult(boolean success) {
            if (viewModel == null) {
                return;
            }

            if (activity == null) return;

            int pushUpdate = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 0);
            int pushNotice = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0);
            // If both are already non-zero, no request is sent.
            if (pushUpdate != 0 && pushNotice != 0) return;

            SettingParam updateSetting = new SettingParam();
            updateSetting.setIsOpen(1);
            // With both at 0, only PUSH_RECEIVE_SYSTEM is sent now. PUSH_VOD_UPDATE is set as the
            // next setting, which updateSettingObserver sends once the first result arrives.
            if (pushNotice == 0 && pushUpdate == 0) {
                updateSetting.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                updateSetting.setNextSettingEnum("PUSH_VOD_UPDATE");
            } else if (pushNotice == 0) {
                updateSetting.setSettingEnum("PUSH_RECEIVE_SYSTEM");
            } else if (pushUpdate == 0) {
                updateSetting.setSettingEnum("PUSH_VOD_UPDATE");
            }
            viewModel.updateSetting(updateSetting);
        }
    };

    private Observer<Resource<SettingResultModel>> updateSettingObserver = new Observer<Resource<SettingResultModel>>() {
        // LOADING results are ignored. On SUCCESS, push is switched on or off to match isOpen, and
        // the value is saved locally.
        @Override
        public void onChanged(@Nullable Resource<SettingResultModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            }

            if (resource.status == Status.SUCCESS) {
                SettingResultModel resultModel = resource.data;
                if (resultModel == null) return;

                SettingModel settingModel = resultModel.getSetting();
                if (settingModel == null) return;

                String settingEnum = settingModel.getSettingEnum();
                int settingResult = settingModel.getIsOpen();

                if (settingResult == 1) {
                    PushNotificationHelper.turnOnPush2(activity);
                } else {
                    PushNotificationHelper.turnOffPush2(activity);
                }

                // Saves the result under its setting enum as the key, for example PUSH_VOD_UPDATE
                // to 1. These are the same keys openSysNotificationListener reads.
                LegacySpUtil.putInt(settingEnum, settingResult);
            }

            // 继续打开下一个推送设置
            RemoteParam para = resource.param;
            // This runs after a failed result as well, so a failed first setting still triggers
            // the next one.
            if (para != null) {
                SettingParam p = (SettingParam) para;
                // A null next setting ends the chain.
                if (p.getNextSettingEnum() == null) return;
                SettingParam updateSetting = new SettingParam(p.getNextSettingEnum(), 1);
                viewModel.updateSetting(updateSetting);
            }
        }
    };

    /**
     * Passes permission results only to the latest booking helper. Before any helper exists,
     * nothing happens.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (notificationsTips != null) {
            notificationsTips.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Applies the event's uuid and progress to every model of types 29, 2701, 2703, 26 and 21.
     * Returns true if at least one model reports a change, and false for a null list.
     */
    public boolean handlerVodSubscribeEvent(TaskEvent event, List<ModuleDataWrapper> dataSet) {
        if (dataSet == null) return false;
        int count = 0;
        for (ModuleDataWrapper moduleDataWrapper : dataSet) {
            if (moduleDataWrapper.getItemType() == 29) {
                SingleRecommendModel singleRecommendModel = moduleDataWrapper.getSingleRecommendModel();
                if (singleRecommendModel == null) continue;
                if (singleRecommendModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                    count++;
                }
            } else if (moduleDataWrapper.getItemType() == 2701 || moduleDataWrapper.getItemType() == 2703) {
                VodBannerThemeModel vodBannerThemeModel = moduleDataWrapper.getVodBannerThemeModel();
                DebugLog2.printToConsole(TAG, "遍历专题类型:" + moduleDataWrapper.getItemType() + " / " + dataSet.size());

                if (vodBannerThemeModel == null) continue;
                if (vodBannerThemeModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                    count++;
                }
            } else if (moduleDataWrapper.getItemType() == 26) {
                List<RecommendDramaModel> recommendDramaModels = moduleDataWrapper.getRecommendDramaModels();
                if (recommendDramaModels == null) continue;
                for (RecommendDramaModel recommendDramaModel : recommendDramaModels) {
                    if (recommendDramaModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                        count++;
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 21) {
                List<MultiBannerModel> mulBannerModels = moduleDataWrapper.getMultiBannerList();
                if (mulBannerModels == null) continue;
                for (MultiBannerModel multiBannerModel : mulBannerModels) {
                    if (multiBannerModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                        count++;
                    }
                }
            }
        }

        return count > 0;
    }

    /**
     * Same pass as handlerVodSubscribeEvent, but it covers only types 29 and 21.
     */
    public boolean handlerEventSubscribeEvent(TaskEvent event, List<ModuleDataWrapper> dataSet) {
        if (dataSet == null) return false;
        int count = 0;
        for (ModuleDataWrapper moduleDataWrapper : dataSet) {

            if (moduleDataWrapper.getItemType() == 29) {
                SingleRecommendModel singleRecommendModel = moduleDataWrapper.getSingleRecommendModel();
                if (singleRecommendModel == null) continue;
                if (singleRecommendModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                    count++;
                }
            } else if (moduleDataWrapper.getItemType() == 21) {
                List<MultiBannerModel> mulBannerModels = moduleDataWrapper.getMultiBannerList();
                if (mulBannerModels == null) continue;
                for (MultiBannerModel multiBannerModel : mulBannerModels) {
                    if (multiBannerModel.updateVodSubscribe(event.getUuid(), event.getProgress())) {
                        count++;
                    }
                }
            }
        }

        return count > 0;
    }

    /**
     * Reached through the lifecycle adapter on each ON_RESUME and passes the resume to the latest
     * booking helper, if any.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DebugLog2.printToConsole(TAG, "ON_RESUME");
        if (notificationsTips != null) {
            notificationsTips.onNotificationResumed();
        }
    }

    /**
     * A true collectionStatus picks CalendarCollectBooking, otherwise CollectBooking. The
     * collected flag is reset, and the listener and remind para are set, before onCollect runs.
     */
    public void handlerCollectionSuccess(String subscribeValue, MddRemindPara mddRemindPara, boolean collectionStatus) {
        if (collectionStatus) {
            notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), subscribeValue);
        } else {
            notificationsTips = new CollectBooking(activity, getCalendarUtil(), subscribeValue);
        }

        if (notificationsTips != null) {
            notificationsTips.collected = false;
            notificationsTips.setListener(openSysNotificationListener);
            notificationsTips.setRemindPara(mddRemindPara);
            notificationsTips.onCollect();
        }
    }

    /**
     * Builds a new helper of the same kind as the success path, without a listener or remind para,
     * and calls onCancel on it.
     */
    public void handlerCollectionCancel(String subscribeValue, boolean collectionStatus) {
        if (collectionStatus) {
            notificationsTips = new CalendarCollectBooking(activity, getCalendarUtil(), subscribeValue);
        } else {
            notificationsTips = new CollectBooking(activity, getCalendarUtil(), subscribeValue);
        }

        if (notificationsTips != null) {
            notificationsTips.onCancel();
        }
    }

    /**
     * A true bookingStatus picks CalendarBooking, otherwise NotifyOnlyBooking. Unlike the
     * collection path, the collected flag is not reset here.
     */
    public void handlerEventSuccess(String subscribeValue, MddRemindPara mddRemindPara, boolean bookingStatus) {
        if (bookingStatus) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), subscribeValue);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), subscribeValue);
        }

        if (notificationsTips != null) {
            notificationsTips.setListener(openSysNotificationListener);
            notificationsTips.setRemindPara(mddRemindPara);
            notificationsTips.onCollect();
        }
    }

    /**
     * Builds a new event helper of the matching kind and calls onCancel, with no listener
     * attached.
     */
    public void handlerEventCancel(String subscribeValue, boolean bookingStatus) {
        if (bookingStatus) {
            notificationsTips = new CalendarBooking(activity, getCalendarUtil(), subscribeValue);
        } else {
            notificationsTips = new NotifyOnlyBooking(activity, getCalendarUtil(), subscribeValue);
        }

        if (notificationsTips != null) {
            notificationsTips.onCancel();
        }
    }

}
