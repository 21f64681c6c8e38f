/*
 * Drives the Flutter system-message page: SysMsgHandler callbacks become MessageViewModel calls,
 * and three observers subscribed in init send list results and unread counts back to Flutter. It
 * uses the system-message requests and count, and it serializes list items without conversion. It
 * logs the clear-all tap and posts the read event for a single message only when the response
 * carries a MessageStateParam with a uuid. startRow is shared between the request and the response
 * routing, so the latest offset decides where a result goes.
 */
package com.veldato.maiduidui.flutter.business;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.DataModel;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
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

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.flutter.page.AppDataFlutterHandler;
import app.flutter.page.SysMsgHandler;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageChannel  extends SysMsgHandler implements LifecycleObserver {


    private  MddBoostFlutterActivity activity;

    /**
     * Offset of the requested page, with 0 for the first page. It is read both when building the
     * request and when routing the response.
     */
    private int startRow = 0;
    private int rowsLimit = 20;
    private MessageViewModel viewModel;




    @Override
    public void init(MddBoostFlutterActivity activity){
        // The base handler must be initialised before the activity is stored and the observers are
        // subscribed.
        super.init(activity);

        Logger2.log("flutter 系统消息 初始化");
        this.activity= activity;
        viewModel = new MessageViewModel();
        FlutterActivity fActivity = this.activity;
        Lifecycle lifecycle = fActivity.getLifecycle();
        // Lets the ON_DESTROY method below run with the activity. The single-read observer is
        // added with observeForever, so it receives results in any lifecycle state.
        lifecycle.addObserver(this);

        //系统消息列表
        viewModel.getSysMessageResults().observe(fActivity,observer);
        //系统消息点击已读
        viewModel.readSysMessageResults().observeForever(readMsgObserver);
        //全部已读
        viewModel.sysReadAllResults().observe(fActivity,readAllMsgObserver);

        //竖屏显示
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }




    private void loadMsgData(boolean isLiteMore){
        // When no user is logged in, nothing is requested and Flutter gets no answer for this
        // call.
        if(!UserSession.isLoggedIn()) return;
        // Refresh forces offset 0, while a load-more keeps the value stored by loadMoreSysMsg.
        if(!isLiteMore) startRow = 0;

        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        // The response arrives later through the list observer, not as a return value.
        viewModel.getSysMessage(param);
    }

    /**
     * 系统消息列表回调
     */
    public Observer<Resource<List<SystemMsgModel>>> observer = new Observer<Resource<List<SystemMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<SystemMsgModel>> listResource) {
            String message = listResource.message;
            Status status = listResource.status;
            switch (status){
                // Intermediate loading results send nothing to Flutter.
                case LOADING:

                    break;
                case SUCCESS:
                    List<SystemMsgModel> dataList = listResource.data;
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("status",DataModel.SUCCESS);

                    if(dataList != null){
                        // Items are serialized as received, with no model conversion.
                        resultMap.put("data", JsonUtils2.toJson4(dataList));
                    } else {
                        resultMap.put("data", JsonUtils2.toJson4(new ArrayList<>()));
                    }

                    // For example, after loadMoreSysMsg(40) the result is sent as a load-more,
                    // while after refreshSysMsg startRow is 0 and it is sent as a refresh.
                    if (startRow <= 0) {
                        sendRefreshSysMsg(resultMap);
                    } else {
                        sendLoadMoreSysMsg(resultMap);
                    }
                    break;
                default://除了loading、success 其他全Error状态
                    // The error payload still carries an empty JSON list, so the page always gets
                    // a data field.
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
     * 全部消息点击已读
     */
    private Observer<Resource<NoneModel>> readAllMsgObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> noneModel) {
            // The count event is posted whether the request succeeded or failed.
            switch (noneModel.status){
                case LOADING:

                    break;
                case SUCCESS:

                    refreshMsgCount();
                    break;
                default://失败状态
                    refreshMsgCount();
                    break;
            }
        }
    };

    /**
     * 单条消息点击已读
     */
    public Observer<Resource<NoneModel>> readMsgObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> state) {
            // Failed or loading reads post nothing.
            if (state.status != Status.SUCCESS) return;
            RemoteParam remoteParam = state.param;
            MessageStateParam stateParam = null;
            // Only a MessageStateParam carries the uuid checked below. A missing param or any
            // other param type leaves stateParam null.
            if(remoteParam instanceof MessageStateParam){
                stateParam = (MessageStateParam) remoteParam;
            }
            // No event is posted without a uuid. For example, a successful read sent with an empty
            // id is ignored here.
            if(stateParam == null || TextUtils.isEmpty(stateParam.getUuid())) return;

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
        // Reloads the first page, then sends the unread count currently held in AppInfoModel,
        // without waiting for the list response.
        loadMsgData(false);
        Map<String, Object> taskMap = new HashMap<>();
        taskMap.put("num", AppInfoModel.SYSTEM_MSG_COUNT);
        sendListenUnreadCount(taskMap);
    }

    @Override
    public void loadMoreSysMsg(int startRow) {
        // Stored before the request so that the request offset and the later routing agree.
        this.startRow = startRow;
        loadMsgData(true);
    }

    @Override
    public void cleanAllSysMsgLog() {
        // Records only the tap. The read-all request itself is sent by cleanAllSysMsg.
        LogManager.logEvent(activity, "msg_page", "msg_readed_click", "-1", LogFormatter.emptyLogRecord());
    }

    @Override
    public void cleanAllSysMsg() {
        // The result arrives at readAllMsgObserver.
        viewModel.sysReadAll();
    }

    @Override
    public void clickSysMsgAtIndex(String messageId) {
        viewModel.readSysMessage(new MessageStateParam(messageId));
    }

    @Override
    public void readNoContentMsg(List<String> ids){
        // A null or empty list does nothing. Each id sends its own read request, and each
        // successful one posts an event.
        if(ids != null && !ids.isEmpty()){
            for (String id : ids) {
                viewModel.readSysMessage(new MessageStateParam(id));
            }
        }

    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        super.onDestroy(activity);
        Logger2.log("flutter 系统消息 销毁");
        // After this, finishPage and the logging in cleanAllSysMsgLog have no activity to use.
        this.activity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        // Posts the read event whenever the activity is destroyed, even if nothing was read.
        activity = null;
        refreshMsgCount();
        DebugLog.log("系统消息页面 - onDestroy");
    }

    private void refreshMsgCount(){
        // Goes to the default EventBus instance, so only subscribers registered there are
        // notified.
        EventBus.getDefault().post(new ReadAllMessageEvent());
    }




}
