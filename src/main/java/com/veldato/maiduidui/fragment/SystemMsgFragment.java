/*
 * Shows the logged-in user's system messages as a paged list in a pull-to-refresh RecyclerView,
 * loaded through MessageViewModel and drawn by SystemMsgAdapter. loadMsgData sends a request built
 * from startRow and rowsLimit. The observer replaces or appends to the shared systemMsgModelList,
 * moves startRow to the new list size, and switches pull-up paging and the empty view on or off.
 * Tapping an unread item sends a read request whose success (readMsgObserver) sets that message's
 * status to 1. The item then opens either as HTML in WebActivity or through JumpRouter with a
 * click log. viewModel is assigned in onActivityCreated, and loadMsgData needs it before it can
 * reach the network.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.adapter.SystemMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import adapterlog.RecyclerItemClickListener;

import app.event2.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import app.util5.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.JumpRouter;

public class SystemMsgFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    private MessageViewModel viewModel;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private View emptyView;

    /**
     * The adapter is built with this same list instance, so clearing or appending here and then
     * calling notifyDataSetChanged is how the screen updates.
     */
    private List<SystemMsgModel> systemMsgModelList = new ArrayList<>();
    /**
     * Row offset of the next page to fetch: reset to 0 for a refresh, and set to the list size
     * after each successful load.
     */
    private int startRow = 0;
    /**
     * Page size. A response with at least this many rows enables pull-up for the next page.
     */
    private int rowsLimit = 20;
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Once true, becoming visible again reloads only when AppInfoModel.SYSTEM_MSG_COUNT is
     * positive.
     */
    private boolean isDataLoaded = false;

    private void initView(View view){
        emptyView = view.findViewById(R.id.content_empty_view);
        refreshRecyclerView = (PullToRefreshRecyclerView)view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);

        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        systemMsgAdapter = new SystemMsgAdapter(getActivity(), systemMsgModelList);
        systemMsgAdapter.setOnRecyclerItemClickListener(onRecyclerItemClickListener);
        recyclerView.setAdapter(systemMsgAdapter);
    }

    /**
     * scrollFlag true continues from the current startRow (pull-up). false restarts at row 0
     * (first load or pull-down). When no user is logged in, nothing is requested.
     */
    private void loadMsgData(boolean scrollFlag){
        if(!UserSession.isLoggedIn()){
            return;
        }
        if(!scrollFlag){
            startRow = 0;
        }
        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getSysMessage(param);
    }

    private RecyclerItemClickListener onRecyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View convertView, int position) {
            // Positions outside the current list are ignored, for example a tap arriving just
            // after clearData emptied it.
            if (position >= 0 && position < systemMsgModelList.size()) {
                SystemMsgModel model = systemMsgModelList.get(position);
                if (model == null) {
                    return;
                }
                // A message with no content and redirect type 0 has nothing to show, so the tap is
                // dropped and the message is not marked read.
                if (TextUtils.isEmpty(model.getContent())&& model.getRedirectType() == 0) {
                    return;
                }
                // Status 0 is unread. readMsgObserver sets 1 once the server confirms, so read
                // messages send no further requests.
                if (model.getStatus() == 0) {
                    readMsg(model);
                }
                String data = model.getContent();
                // Content without "<head>" is treated as a body fragment and wrapped into a full
                // page. Content that already has "<head>" skips this branch and is only routed
                // when redirect type > 0. Example: "<p>hi</p>" with type 0 opens WebActivity,
                // while "<html><head>…" with type 0 does nothing after the read request.
                if (!TextUtils.isEmpty(data) && !data.contains("<head>")) {
                    data = wrapHtmlData(data);
                    if (model.getRedirectType() == 0) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("WEB_HTML_DATA", data);
                        startActivity(intent);
                    } else {
                        // Any nonzero redirect type reaches this branch, including negative ones.
                        // In the else-if below, only positive types are routed.
                        JumpRouter.openSystemMsg(context, model);
                        logSysMsgClick(context, model);
                    }
                } else if (model.getRedirectType() > 0) {
                    JumpRouter.openSystemMsg(context, model);
                    logSysMsgClick(context, model);
                }
            }
        }
    };

    /**
     * Static so it can be called without a fragment instance. It builds route log info from the
     * message's URL, redirect type and log UUID, then records a "sys_msg_click" event on
     * "msg_page" with the route id and log value.
     */
    public static void logSysMsgClick(Context context, SystemMsgModel model) {
        if (model == null) {
            return;
        }
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(model.getMddUrl(), model.getRedirectType(), model.getLogDataUuid());
        LogManager.logEvent(context,
                "msg_page",
                "sys_msg_click",
                LogFormatter.joinObjects2(routeLogInfo.getRouteId(), routeLogInfo.getLogValue()),
                LogFormatter.emptyLogRecord());
    }

    /**
     * 没有页面的消息自动已读
     */
    private void readNoContentMsg(){
        // Sends a read request for every message with empty content, whatever its current status,
        // so messages already read are requested again.
        for(int i = 0; i < systemMsgModelList.size(); i ++){
            SystemMsgModel model = systemMsgModelList.get(i);
            if(model == null){
                continue;
            }
            if(TextUtils.isEmpty(model.getContent())){
                readMsg(model);
            }
        }
    }

    /**
     * Clearing isDataLoaded makes the next setFragmentVisible(true) reload. startRow is left as
     * is, but that reload passes false and resets it to 0.
     */
    @Override
    public void clearData() {
        isDataLoaded = false;
        systemMsgModelList.clear();
        if (systemMsgAdapter != null) {
            systemMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getSysMessageResults().observe(this, observer);
        // Registered with observeForever, so this observer gets read results whatever the
        // fragment's lifecycle state.
        viewModel.readSysMessageResults().observeForever(readMsgObserver);
        // Marks data as loaded when the fragment is already visible with a view. The load below
        // runs in every case.
        if(isFragmentVisible() && getView() != null && !isDataLoaded) {
            isDataLoaded = true;
        }
        loadMsgData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registers the fragment with the event bus so the @Subscribe method receives LoginEvent.
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_message_system,null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Messages without content have no page to open, so they are marked read when the fragment
        // is destroyed.
        readNoContentMsg();
    }

    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        // Example: isDataLoaded true and SYSTEM_MSG_COUNT 0 means no reload. SYSTEM_MSG_COUNT 3
        // reloads from row 0.
        if(visible && getView() != null){
            if(isDataLoaded && AppInfoModel.SYSTEM_MSG_COUNT <= 0){
                return;
            }
            isDataLoaded = true;
            loadMsgData(false);
        }
    }

    public Observer observer = new Observer<Resource<List<SystemMsgModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<SystemMsgModel>> listResource) {
            String errorMessage = listResource.message;
            Status status = listResource.status;
            if(status == Status.SUCCESS){
                refreshRecyclerView.onRefreshComplete();
                List<SystemMsgModel>modelList = listResource.data;
                if(modelList != null){
                    // A full page (20 or more rows) means more may exist, so BOTH enables pull-up.
                    // A shorter page means the end was reached.
                    if(modelList.size() >= rowsLimit){
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // A refresh resets startRow to 0, so a value below rowsLimit marks a
                    // first-page response that replaces the list. Example: after a first page of
                    // 20, startRow is 20. Pull-up fetches rows 20–39, appends them, and startRow
                    // becomes 40.
                    if(startRow < rowsLimit){
                        systemMsgModelList.clear();
                    }
                    systemMsgModelList.addAll(modelList);
                    startRow = systemMsgModelList.size();
                    systemMsgAdapter.notifyDataSetChanged();
                    if(startRow == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }else if(status == Status.ERROR){
                refreshRecyclerView.onRefreshComplete();
                if(systemMsgModelList.isEmpty()){
                    emptyView.setVisibility(View.VISIBLE);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    emptyView.setVisibility(View.GONE);
                }
                toastShort(getActivity(), errorMessage);
            }
        }
    };

    /**
     * 标记已读成功后更新列表中对应消息的状态
     */
    public Observer readMsgObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> listResource) {
            if(listResource.status == Status.SUCCESS){
                MessageStateParam stateParam = null;
                // The request parameter comes back in Resource.param and is the only way to tell
                // which message was marked read.
                if(listResource.param instanceof MessageStateParam){
                    stateParam = (MessageStateParam)listResource.param;
                }
                if(stateParam == null || TextUtils.isEmpty(stateParam.getUuid())){
                    return;
                }
                for(int i = 0; i < systemMsgModelList.size(); i ++){
                    SystemMsgModel model = systemMsgModelList.get(i);
                    if(model != null){
                        // Only the first message with a matching UUID is updated. The adapter is
                        // refreshed even when none matched.
                        if(stateParam.getUuid().equals(model.getUuid())){
                            systemMsgModelList.get(i).setStatus(1);
                            break;
                        }
                    }
                }
                systemMsgAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The result arrives asynchronously in readMsgObserver, which updates the list item.
     */
    private void readMsg(SystemMsgModel model){
        if(model == null){
            return;
        }
        viewModel.readSysMessage(new MessageStateParam(model.getUuid()));
    }

    /**
     * Wraps an HTML fragment in a full page with a device-width, non-zoomable viewport and CSS
     * that caps img and video width at 100% so media fit the screen.
     */
    private String wrapHtmlData(String data) {
        String htmlData = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}video{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head><body>" + data + "</body></html>";
        return htmlData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    /**
     * Pull-up is only offered after a full page (see observer), and it continues from startRow.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }
}
