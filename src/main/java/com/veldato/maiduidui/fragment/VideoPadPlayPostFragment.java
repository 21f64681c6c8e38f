/*
 * Shows a paged list of posts for the pad video play screen: a load-more-only SmartRefreshLayout
 * wraps a RecyclerView whose adapter gets its list from a VideoPlayDataWrapper, and the same
 * wrapper is handed to a VideoPlayPostPresenter. All loading goes through that presenter.
 * toInitData starts the first load when the network is up and later retries only while no comments
 * are loaded, at most once per ten seconds. Load-more and login events ask the presenter directly.
 * notifyDataSetChanged refreshes the wrapper before the adapter, and each scroll reports the
 * visible items to a VideoPlayActivityLog.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.VideoPlayPostPresenter;
import app.event2.LoginEvent;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.EventBusHelper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.adapter.VideoPadPlayPostAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class VideoPadPlayPostFragment extends BaseFragment {
    private VideoPadPlayActivity activity;
    private LinearLayoutManager linearLayoutManager;
    private VideoPlayActivityLog activityLog;
    public SmartRefreshLayout vRefreshLayout;
    public RecyclerView vRefreshView;
    public VideoPadPlayPostAdapter videoPlayPostAdapter;
    private VideoPlayPostPresenter controller;
    /**
     * Stays false until a first load has been started with the network available; after that
     * toInitData skips the network check and takes the throttled retry path.
     */
    private boolean isInitData = false;

    /**
     * Created with the fragment rather than the view, so each adapter and presenter that initView
     * builds gets this same wrapper, including after the view is recreated.
     */
    private VideoPlayDataWrapper videoPlayDataWrapper = new VideoPlayDataWrapper(1);

    public VideoPadPlayPostFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any host other than VideoPadPlayActivity;
        // initView needs this field, which is set because onAttach runs before onCreateView.
        activity = (VideoPadPlayActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_pad_play_post, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        activityLog = new VideoPlayActivityLog(activity);
        vRefreshLayout = view.findViewById(R.id.vRefreshLayout);
        vRefreshView = view.findViewById(R.id.vRefreshView);

        // Pull-to-refresh is switched off, so only load-more at the bottom of the list fetches
        // data and the empty onRefresh is not expected to run.
        vRefreshLayout.setEnableRefresh(false);
        vRefreshLayout.setEnableLoadMore(true);
        vRefreshLayout.setEnableOverScrollDrag(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        vRefreshView.setLayoutManager(linearLayoutManager);
        videoPlayPostAdapter = new VideoPadPlayPostAdapter(activity, videoPlayDataWrapper.getVideoPlayDataList());
        vRefreshView.setAdapter(videoPlayPostAdapter);
        vRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (controller != null) {
                    // Load-more uses reloadComments, while first loads and login-triggered loads
                    // use loadComments through loadData.
                    controller.reloadComments();
                }

            }
        });
        // The presenter is created after the load-more listener is set, which is why the listener
        // checks it for null.
        // A recreated view gets a new adapter, which only a new presenter wires up, so the old
        // presenter is destroyed first. register skips a subscriber that is already registered.
        if (controller != null) {
            controller.onDestroy();
        }
        controller = new VideoPlayPostPresenter(activity, this, videoPlayDataWrapper);
        controller.onCreate(null);
        EventBusHelper.register(this);
        vRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step, however small, reports the currently visible range again.
                saveItemShowLog();
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void saveItemShowLog() {
        if (videoPlayDataWrapper == null || activity == null) {
            return;
        }
        // Both calls return RecyclerView.NO_POSITION, which is -1, when no item is laid out, for
        // instance on an empty list, and the next check then drops the report.
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {//说明获取异常,不记录
            return;
        }
        List<VideoPlayDetailInfo> videoPlayDataList = videoPlayDataWrapper.getVideoPlayDataList();
        if (videoPlayDataList == null || videoPlayDataList.size() <= 0) {
            return;
        }
        // The whole list is passed with the two visible positions, so rows 3 to 7 on screen give
        // first 3 and last 7, plus the activity's video uuid; the last argument is left null.
        activityLog.reportItemsShow(videoPlayDataList, firstVisibleItemPosition, lastVisibleItemPosition,
                activity.getVodUuid(), null);
    }

    public void loadData() {
        if (controller != null) {
            controller.loadComments();
        }
    }

    public void notifyDataSetChanged() {
        if (videoPlayPostAdapter != null) {
            // The wrapper is refreshed before the adapter is told, so the rebind sees the updated
            // list; nothing happens before the view is created, while the adapter is still null.
            videoPlayDataWrapper.refresh();
            videoPlayPostAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        // Registration happens in every initView, but unregistering happens only here, when the
        // fragment itself is destroyed.
        EventBusHelper.unregister(this);
        // The throttle key is the class name, which all instances share, so removing it resets the
        // ten-second window for any later fragment of this class.
        ClickThrottle.removeTimestamp(VideoPadPlayPostFragment.class.getName());

    }

    public void toInitData() {
        // Without network on the first call nothing happens and isInitData stays false, so the
        // next call tries again; once initialized, the network is no longer checked.
        if (isInitData || NetworkUtils.isNetworkAvailable(context)) {
            if (isInitData) {//已经初始化过,再次进行逻辑处理
                // Retry example: the first load at 0 s leaves no comments; a call at 4 s is
                // refused, and a call at 11 s loads again.
                if (controller.getCommentSize() == 0
                        && ClickThrottle.isActionAllowed(VideoPadPlayPostFragment.class.getName(), 10000L)) {
                    //初始化了,但是数据为0,十秒内最多再拉取一次
                    initData();
                }

            } else {
                initData();
                isInitData = true;
                // The result is ignored; the call only starts the ten-second window, so a retry
                // cannot follow the first load immediately.
                ClickThrottle.isActionAllowed(VideoPadPlayPostFragment.class.getName(), 10000L);
            }
        }

    }

    private void initData() {
        loadData();
    }

    public static VideoPadPlayPostFragment newInstance() {
        VideoPadPlayPostFragment fragment = new VideoPadPlayPostFragment();
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        // Runs on the main thread and loads again whatever isInitData or the ten-second throttle
        // say.
        initData();
    }

}
