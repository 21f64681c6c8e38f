/*
 * Serves the Flutter activity-message page by turning SysMsgHandler callbacks into
 * MessageViewModel calls and pushing results back with sendRefreshSysMsg, sendLoadMoreSysMsg and
 * sendListenUnreadCount. init must run first, because it stores the activity, creates the view
 * model and subscribes the three observers that deliver every result. The shared startRow field
 * sets the request offset and also decides, when a list result arrives, whether it goes out as a
 * refresh or a load-more. Read and read-all results, and the activity's destruction, post a
 * ReadAllMessageEvent on the default EventBus for other subscribers.
 */
package com.veldato.maiduidui.flutter.business;

import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.DataModel;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.http.model.ActivityMsgModel;
import com.veldato.maiduidui.http.params.ActivityMsgReadParam;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import app.event.ReadAllMessageEvent;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.Logger2;
import app.util5.JsonUtils2;

import app.common2.DebugLog;

import seldalor.AboutDataProvider;

import app.network.Resource;

import app.flutter.page.AppDataFlutterHandler;
import app.flutter.page.SysMsgHandler;

import org.greenrobot.eventbus.EventBus;

public class ActivityMessageChannel extends SysMsgHandler implements  LifecycleObserver {


    private  MddBoostFlutterActivity activity;

    /**
     * Offset of the requested page, where 0 means the first page. The list observer reads it again
     * when the response arrives to pick refresh or load-more.
     */
    private int startRow = 0;
    /**
     * Page size sent with every list request.
     */
    private int rowsLimit = 20;
    private MessageViewModel viewModel;
    private final String TAG=ActivityMessageChannel.class.getSimpleName();


    @Override
    public void init(MddBoostFlutterActivity activity){
        // The base handler is set up before this class stores the activity and subscribes its
        // observers.
        super.init(activity);

        Logger2.log("flutter 系统消息 初始化");
        this.activity= activity;
        //竖屏显示
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewModel = new MessageViewModel();
        FlutterActivity fActivity = this.activity;
        Lifecycle lifecycle = fActivity.getLifecycle();
        // Registering here lets the ON_DESTROY method below run when the activity is destroyed.
        // The list and read-all observers that follow are bound to the activity's lifecycle, while
        // the single-read observer uses observeForever and receives results in any lifecycle
        // state.
        lifecycle.addObserver(this);
        //消息列表
        viewModel.getActivityMsgListResult().observe(fActivity,observer);
        //消息点击已读
        viewModel.activityMsgReadResults().observeForever(readMsgObserver);

        //全部已读
        viewModel.activityReadAllResults().observe(fActivity,readAllMsgObserver);

    }


    private void loadMsgData(boolean isLiteMore){
        // When no user is logged in, no request is made and nothing is sent back, so the page
        // receives no result for this call.
        if(!UserSession.isLoggedIn()) return;
        // A refresh always restarts at offset 0. A load-more keeps the offset that loadMoreSysMsg
        // has just stored.
        if(!isLiteMore) startRow = 0;

        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getActivityMsgList(param);
    }

    /**
     * Turns each list result into a map with status and a JSON data string, then sends it to
     * Flutter.
     */
    public Observer<Resource<List<ActivityMsgModel>>> observer = new Observer<Resource<List<ActivityMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ActivityMsgModel>>  listResource) {
            String message = listResource.message;
            Status status = listResource.status;
            switch (status){
                // Intermediate loading states are ignored, so Flutter hears only the final
                // outcome.
                case LOADING:

                    break;
                case SUCCESS:
                    List<ActivityMsgModel> dataList = listResource.data;
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("status",DataModel.SUCCESS);

                    if(dataList != null){
                        // changeModel converts the items before they are serialized to JSON.
                        resultMap.put("data", JsonUtils2.toJson4(ActivityMsgModel.changeModel(dataList)));
                    } else {
                        // A successful response with no data is still reported as success, with an
                        // empty JSON list.
                        resultMap.put("data", JsonUtils2.toJson4(new ArrayList<>()));
                    }

                    // Routing uses startRow as it stands when the response arrives. After
                    // loadMoreSysMsg(20) the result goes out as a load-more, and after
                    // refreshSysMsg it goes out as a refresh.
                    if (startRow <= 0) {
                        sendRefreshSysMsg(resultMap);
                    } else {
                        sendLoadMoreSysMsg(resultMap);
                    }
                    break;
                default:
                    // Every status other than LOADING and SUCCESS is sent as a network error with
                    // an empty list, routed by startRow like a success.
                    Map<String, Object> resultMap0 = new HashMap<>();
                    resultMap0.put("status", DataModel.NET_ERROR);
                    resultMap0.put("data", JsonUtils2.toJson4(new ArrayList<>()));
                    if (startRow <= 0) {
                        sendRefreshSysMsg(resultMap0);
                    } else {
                        sendLoadMoreSysMsg(resultMap0);
                    }
                    break;
            }
        }
    };

    /**
     * SUCCESS falls through to default, so the read-all event is posted whether the request
     * succeeded or failed.
     */
    private Observer<Resource<NoneModel>> readAllMsgObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> noneModel) {
            switch (noneModel.status){
                case LOADING:

                    break;
                case SUCCESS:
                default:
                    refreshMsgCount();
                    break;
            }
        }
    };

    /**
     * Posts the event only for successful single-message reads.
     */
    public Observer<Resource<NoneModel>> readMsgObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> state) {
            if (state.status != Status.SUCCESS) return;
            refreshMsgCount();
        }
    };


    @Override
    public void finishPage() {
        this.activity.finish();
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> args) {
        return AppDataFlutterHandler.extractUrl(args);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> args) {
        AboutDataProvider.handleUrlError(args);
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam args) {
        return AboutDataProvider.signRequest(args);
    }

    @Override
    public void refreshSysMsg() {
        // Reloads the first page, then reports the unread count already held in AppInfoModel at
        // call time, without waiting for the list response.
        loadMsgData(false);
        Map<String, Object> taskMap = new HashMap<>();
        taskMap.put("num", AppInfoModel.ACTIVITY_MSG_COUNT);
        sendListenUnreadCount(taskMap);
    }

    @Override
    public void loadMoreSysMsg(int startRow) {
        // The offset comes from Flutter and must be stored before loadMsgData, because both the
        // request and the later routing read it.
        this.startRow = startRow;
        loadMsgData(true);
    }

    /**
     * Does nothing on this page, so no event is recorded for the clear-all tap.
     */
    @Override
    public void cleanAllSysMsgLog() {

    }

    @Override
    public void cleanAllSysMsg() {
        // The outcome reaches readAllMsgObserver.
        viewModel.activityReadAll();
    }

    @Override
    public void clickSysMsgAtIndex(String messageId) {
        viewModel.activityReadMsg(new ActivityMsgReadParam(messageId));
    }

    @Override
    public void readNoContentMsg(List<String> ids){
        // A null or empty list does nothing. Otherwise one read request is sent per id, and each
        // success posts its own event.
        if(ids != null && !ids.isEmpty()){
            for (String id : ids) {
                viewModel.activityReadMsg(new ActivityMsgReadParam(id));
            }
        }

    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        super.onDestroy(activity);
        Logger2.log("flutter 系统消息 销毁");
        // Drops the activity reference when the handler is torn down. finishPage must not be
        // called after this.
        this.activity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // Also posts the read event on activity destruction, whatever was read, so subscribers
        // refresh when the page closes.
        activity = null;
        refreshMsgCount();
        DebugLog.log("系统消息页面 - onDestroy");
    }

    private void refreshMsgCount(){
        // Uses the default EventBus instance, so only subscribers registered there receive it.
        EventBus.getDefault().post(new ReadAllMessageEvent());
    }




}
