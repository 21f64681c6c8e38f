/*
 * Serves the Flutter subscription-message list with paging. refresh and loadMore both go through
 * loadMessages, which asks the view model for one page starting at startRow. Results come back
 * asynchronously through messageObserver. The observer advances startRow and reports to Flutter as
 * either a refresh or a load-more result, depending on the offset before the page arrived. init
 * must run first, because it creates the view model and attaches the observer.
 */
package app.flutter.page;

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

import app.network.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common2.JsonUtil;

import bridge.DramaSubscribeBridge;
import bridge.FlutterBridgeBase;

public class MessagePage extends DramaSubscribeBridge {
    public Activity activity;
    public MessageViewModel viewModel;
    /**
     * Offset of the next row to request. refresh resets it to 0, and each successful page advances
     * it by the number of rows received.
     */
    public int startRow = 0;
    public int pageSize = 20;
    public Handler handler = new Handler();

    @Override
    public void loadMore() {
        loadMessages(true);
    }

    @Override
    public void refresh() {
        loadMessages(false);
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> args) {
        return FlutterBridgeBase.wrapGtmUrl(args);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> args) {
        AppDataPage.recordUrlHost(args);
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return AppDataPage.buildSignedRequest(param);
    }

    /**
     * Does nothing for a logged-out user. After two full pages, startRow is 40, so a load-more
     * asks for rows 40 to 59 with a pageSize of 20.
     */
    public final void loadMessages(boolean autoLoadMore) {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        if (!autoLoadMore) {
            startRow = 0;
        }

        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(pageSize);
        viewModel.getSubMsgList(param);
    }

    public Observer<Resource<List<SubscribeMsgListModel>>> messageObserver =
            new Observer<Resource<List<SubscribeMsgListModel>>>() {
                @Override
                public void onChanged(final Resource<List<SubscribeMsgListModel>> listResource) {
                    // Intermediate loading states are not reported, so Flutter sees one result per
                    // request.
                    if (listResource.status == Status.LOADING) {
                        return;
                    }

                    if (listResource.status == Status.SUCCESS) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("status", DataModel.SUCCESS);
                        // Decided before startRow advances. A refresh returning 20 rows counts as
                        // the first page and moves startRow to 20. The next successful page is
                        // then routed as a load-more.
                        boolean isFirstPage = startRow == 0;
                        // 请求成功
                        if (listResource.data != null) {
                            startRow += listResource.data.size();
                            params.put("data", JsonUtil.toJson4(listResource.data));
                        } else {
                            // Null data is reported as an empty JSON array, and the offset stays
                            // where it was.
                            params.put("data", JsonUtil.toJson4(new ArrayList<>()));
                        }

                        if (isFirstPage) {
                            notifyRefreshResult(params);
                        } else {
                            notifyLoadMoreResult(params);
                        }
                    } else {
                        // 请求失败
                        Map<String, Object> params = new HashMap<>();
                        params.put("status", DataModel.NET_ERROR);
                        params.put("data", JsonUtil.toJson4(new ArrayList<>()));
                        // A failure is routed by the current offset. While no rows are held, it is
                        // reported as a failed refresh; otherwise as a failed load-more.
                        if (startRow <= 0) {
                            notifyRefreshResult(params);
                        } else {
                            notifyLoadMoreResult(params);
                        }
                    }
                }
            };

    @Override
    public void init(MddBoostFlutterActivity activity) {
        super.init(activity);
        this.activity = activity;
        viewModel = new MessageViewModel();
        // Tied to the activity lifecycle, so results stop arriving once the activity is destroyed.
        viewModel.getSubMsgListResult().observe(activity, messageObserver);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void finishPage() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        super.onDestroy(activity);
    }
}
