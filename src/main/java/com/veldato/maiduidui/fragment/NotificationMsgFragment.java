/*
 * Shows a fixed list of four notification rows and keeps the system-message row filled with the
 * newest system message. initView builds the four row models and the pull-to-refresh list, and
 * onActivityCreated connects the view model's result stream to getSysMessageObserver. onResume,
 * refreshData and a pull-down each call loadSystemMsgData, but only when a user is logged in and
 * the fragment is visible with a view. Each load posts a ReadAllMessageEvent, shows the loading
 * animation and asks for one row. The observer stores that row in sysMsgModel, redraws the
 * adapter, and ends both the loading animation and the refresh gesture.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ReadAllMessageEvent;
import app.event.RefreshListEvent;
import app.network.Resource;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NotificationMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.NotificationMsgModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知消息
 *
 * */
public class NotificationMsgFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener,TabChangeListener {

    /**
     * Set in onActivityCreated; loadSystemMsgData uses it directly, so every caller relies on
     * onActivityCreated having run first.
     */
    private MessageViewModel viewModel;
    private NotificationMsgAdapter notificationMsgAdapter;
    /**
     * Backing list handed to the adapter. It holds the same model objects kept in the fields
     * below, so changing one of those models and calling notifyDataSetChanged redraws that row.
     */
    private List<NotificationMsgModel> notificationMsgModelList = new ArrayList<>();

    private View loadingLayout;
    private SVGAImageView loadingImageView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;

    /**
     * References to the rows added in initView. Only sysMsgModel is updated in this class; the
     * other three keep just the type set in initView.
     */
    private NotificationMsgModel activityModel;
    private NotificationMsgModel subMsgModel;
    private NotificationMsgModel voteMsgModel;
    private NotificationMsgModel sysMsgModel;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // When a refresh can't run, the pull gesture is ended at once. Otherwise the observer ends
        // it when the request leaves the LOADING state.
        if(UserSession.isLoggedIn() && isFragmentVisible() && getView() != null){
            loadSystemMsgData();
        } else {
            refreshRecyclerView.onRefreshComplete();
        }
    }

    /**
     * Left empty: initView puts the list in PULL_FROM_START mode and nothing in this class changes
     * it.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onTabChange(boolean isChangeFirstPage, int doubleClickType, int tabIndex, int lastTabIndex) {
    }


    private void hideLoading(){
        if(loadingImageView != null){
            // The stop tag is set to true before the animation is cleared; showLoading sets it
            // back to false before loading the animation again.
            loadingImageView.setTag(R.id.svg_stop_paly, true);
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    private void initView(View view) {

        // Cleared first so that a recreated view doesn't append a second set of four rows to the
        // list the fragment keeps across views.
        notificationMsgModelList.clear();

        // Rows are added with types 3, 4, 1, 2 in that order, and the adapter is given the list in
        // this order.
        subMsgModel = new NotificationMsgModel();
        subMsgModel.setMsgType(3);
        notificationMsgModelList.add(subMsgModel);

        activityModel = new NotificationMsgModel();
        activityModel.setMsgType(4);
        notificationMsgModelList.add(activityModel);

        voteMsgModel = new NotificationMsgModel();
        voteMsgModel.setMsgType(1);
        notificationMsgModelList.add(voteMsgModel);

        sysMsgModel = new NotificationMsgModel();
        sysMsgModel.setMsgType(2);
        notificationMsgModelList.add(sysMsgModel);


        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notificationMsgAdapter = new NotificationMsgAdapter(getActivity(), notificationMsgModelList);
        recyclerView.setAdapter(notificationMsgAdapter);


        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingImageView = (SVGAImageView) view.findViewById(R.id.loading_imageview);


    }

    private void loadSystemMsgData(){
        // Returns for a logged-out user before the event, the loading view or the request.
        if(!UserSession.isLoggedIn()){
            return;
        }
        // Each load posts a ReadAllMessageEvent to the default bus before the request is sent.
        EventBus.getDefault().post(new ReadAllMessageEvent());
        GetMessageParam param = new GetMessageParam();
        // Requests only one row from offset 0, since the observer uses just the first item of the
        // result.
        param.setStartRow(0);
        param.setRows(1);
        showLoading();
        viewModel.getSysMessage(param);
    }

    private void showLoading(){
        if(loadingImageView != null){
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
            loadingImageView.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaNoCallback(context, loadingImageView, "short_vod_loading.svga", true);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }


    public Observer<Resource<List<SystemMsgModel>>> getSysMessageObserver = new Observer<Resource<List<SystemMsgModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<SystemMsgModel>> listResource) {
            // A null resource is ignored, so any loading view and pull gesture stay in place until
            // a later non-null update.
            if (listResource == null) return;
            Status loadStatus = listResource.status;
            String msg = listResource.message;
            if(loadStatus == Status.SUCCESS){
                List<SystemMsgModel> msgModelList = listResource.data;
                // A null or empty list keeps the previous system message and skips the redraw.
                // Only element 0 is used; for example, a result of [m] sets m on sysMsgModel.
                if(msgModelList != null && msgModelList.size() > 0){
                    if(sysMsgModel != null){
                        sysMsgModel.setSystemMsgModel(msgModelList.get(0));
                    }
                    notificationMsgAdapter.notifyDataSetChanged();
                }
            }
            if(loadStatus == Status.ERROR){
                toastShort(getActivity(), msg);
            }
            // SUCCESS and ERROR both end the loading view and the pull gesture; a LOADING update
            // leaves them running.
            if(loadStatus != Status.LOADING){
                hideLoading();
                refreshRecyclerView.onRefreshComplete();
            }

        }
    };

    /**
     * Runs on the main thread, so the adapter can be redrawn directly. The null check covers
     * events that arrive before initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshMsgCountEvent(RefreshListEvent event) {
        if(notificationMsgAdapter != null){
            notificationMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment and observed with the fragment as lifecycle
        // owner, so updates stop when the fragment is destroyed.
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        observerResult();

    }

    private void observerResult(){
        viewModel.getSysMessageResults().observe(this, getSysMessageObserver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_notification_msg_list, null);
        initView(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while the same three conditions hold, so returning to the screen
        // refreshes the system-message row.
        if(UserSession.isLoggedIn() && isFragmentVisible() && getView() != null){
            loadSystemMsgData();
        }
    }

    /**
     * Public entry to the same guarded load used on resume and on pull-down.
     */
    public void refreshData(){
        if(UserSession.isLoggedIn() && isFragmentVisible() && getView() != null){
            loadSystemMsgData();
        }
    }


    @Override
    public void scrollToTop() {
        // Does nothing before initView has run. Otherwise it jumps to the first row and then puts
        // the list into its refreshing state.
        if(recyclerView != null){
            recyclerView.scrollToPosition(0);
            refreshRecyclerView.setRefreshing();
        }
    }


    @Override
    public void setFragmentVisible(boolean isFragmentVisible) {
        super.setFragmentVisible(isFragmentVisible);
        if(UserSession.isLoggedIn() && isFragmentVisible && getView() != null){
        }
    }

    /**
     * Redraws the rows from the models already held; does nothing before initView.
     */
    public void updateMsgDotView(){
        if(notificationMsgAdapter != null){
            notificationMsgAdapter.notifyDataSetChanged();
        }
    }

}
