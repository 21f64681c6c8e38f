/*
 * Pages through subscription messages for a Flutter list. init creates a MessageViewModel and
 * observes its result with msgObserver, tied to the activity's lifecycle. onShow asks for the next
 * page; onHide starts again from row 0. The observer moves startRow forward by the number of items
 * received. It calls the refresh or the load-more sender depending on whether startRow was 0
 * before the result arrived.
 */
package seldalor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.DataModel;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.http.model.SubscribeMsgListModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.flutter.page.AppDataFlutterHandler;
import app.flutter.page.DramaFlutterHandler;
import app.network.Resource;
import app.util5.JsonUtils2;

public class SubscribeMsgPage extends DramaFlutterHandler {
    public Activity activity5;

    /**
     * Offset of the next row to request; 0 means the next result counts as a refresh. Each request
     * asks for pageSize rows.
     */
    public int startRow = 0;
    public int pageSize = 20;
    public MessageViewModel viewModel;

    @Override
    public void init(MddBoostFlutterActivity activity) {
        // Calls super first. init must run before onShow or onHide, because viewModel is created
        // here.
        super.init(activity);
        this.activity5 = activity;

        // 订阅消息分页查询
        viewModel = new MessageViewModel();
        viewModel.getSubMsgListResult().observe(activity, msgObserver);
        activity5.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        super.onDestroy(activity);
    }

    @Override
    public void onShow() {
        loadMessages(true);
    }

    @Override
    public void onHide() {
        loadMessages(false);
    }

    @Override
    public void finishPage() {
        if (activity5 != null){
            activity5.finish();
        }
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return AboutDataProvider.signRequest(param);
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> data) {
        return AppDataFlutterHandler.extractUrl(data);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> data) {
        AboutDataProvider.handleUrlError(data);
    }


    public Handler handler = new Handler();

    // 加载订阅消息数据（加载更多时从当前位置继续, 否则从头刷新）
    public final void loadMessages(boolean loadMore) {
        // When logged out, no request is made and startRow keeps its value.
        if (!UserSession.isLoggedIn())
            return;

        if (!loadMore) {
            startRow = 0;
        }

        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(pageSize);

        // 发起请求
        viewModel.getSubMsgList(param);
    }

    public Observer<Resource<List<SubscribeMsgListModel>>> msgObserver = new Observer<Resource<List<SubscribeMsgListModel>>>() {
        @Override
        public void onChanged(Resource<List<SubscribeMsgListModel>> dataResources) {
            // LOADING updates are ignored.
            if (dataResources.status == Status.LOADING) {
            } else if (dataResources.status == Status.SUCCESS) {
                Map<String, Object> successResult = new HashMap<>();
                successResult.put("status", DataModel.SUCCESS);
                // Read before startRow moves forward. First page of 20: startRow goes from 0 to 20
                // and a refresh is sent; the next 20 take it to 40 and a load-more is sent.
                boolean isFirstLoaded = startRow == 0;
                if (dataResources.data != null) {
                    startRow += dataResources.data.size();
                    successResult.put("data", JsonUtils2.toJson4(dataResources.data));
                } else {
                    // Null data sends an empty JSON array and leaves startRow unchanged.
                    successResult.put("data", JsonUtils2.toJson4(new ArrayList<>()));
                }
                if (isFirstLoaded) {
                    sendRefreshDramaSubscribeMsg(successResult);
                } else {
                    sendLoadMoreDramaSubscribeMsg(successResult);
                }

            } else {

                Map<String, Object> errorResult = new HashMap<>();
                errorResult.put("status", DataModel.NET_ERROR);
                errorResult.put("data", JsonUtils2.toJson4(new ArrayList<>()));

                // On error startRow stays the same, so the next load-more asks for the same offset
                // again.
                if (startRow <= 0) {
                    // 刷新操作
                    sendRefreshDramaSubscribeMsg(errorResult);
                } else {
                    // 加载更多请求
                    sendLoadMoreDramaSubscribeMsg(errorResult);
                }

            }
        }
    };
}
