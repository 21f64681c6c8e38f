/*
 * Shows a recommendation feed in a pull-to-refresh RecyclerView inside a home tab. It is driven by
 * a RecommendListModule whose single dataList is shared by the adapter, the auto-load helper, the
 * exposure logger and the content controller. Pull-down refresh, retry, login and tab visibility
 * call requestData(0), and scrolling near the end calls requestData(1). The module's observer and
 * RecommendListener then update the loading state, a trailing split item and the "updated N items"
 * banner. EventBus events for login, logout, follow, post sending and reset edit that same list in
 * place. initView must run before initContentPageController, because the controller binds the
 * adapter, recyclerView and view models that initView creates.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;
import ad.reward.TabChangeListener;
import ad.reward.VideoListPageListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.RecommendAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.entry.RecommendData;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.http.model.RecommendItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveHorizontalListView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.common.AutoLoadHelper;
import app.common.DebugLog2;
import app.common.RecommendListModule;
import app.common.VideoAutoPlayer;
import app.common.toast.ToastUtils;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.ModeEvent;
import app.event.PairLabelEvent;
import app.event.PostSendEvent;
import app.event.ResetEvent;
import app.module.log.HomeTrackingReporter;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util6.BackStackManager;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

import playback.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the tab-change and video-list page callbacks so that live-row animations and video
 * auto-play follow tab switches and page visibility.
 */
public class FragmentRecommend extends BaseInnerTabFragment implements TabChangeListener, VideoListPageListener {

    public static final String LOG_CATEGORY = "LOG_CATEGORY";
    public static final String LOG_TABID = "LOG_TABID";
    /**
     * Argument key read in initView into loadUtil.liveTabId; that id also keys the top-tab tip and
     * its log events.
     */
    public static final String TAB_UUID = "TAB_UUID";
    private final String TAG = FragmentRecommend.class.getSimpleName();
    /**
     * Message id for hiding the banner; showNewData sends it 2000 ms after the banner slides in.
     */
    private final int HIDE_NEW = 22;

    public  MddRefreshHeader vRefreshHeader;

    public SmartRefreshLayout vRefreshLayout;
    private String logUuid;
    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    private RecommendListModule loadUtil = new RecommendListModule();
    private RecommendAdapter adapter;
    private AutoLoadHelper autoLoadUtil;
    private LinearLayoutManager linearLayoutManager;
    private VideoAutoPlayer scrollListPlayUtil;
    /**
     * Runs on the main looper so hideNewData animates views on the UI thread. removeMessages drops
     * any other pending HIDE_NEW so the banner is hidden only once per show.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HIDE_NEW:
                    handler.removeMessages(HIDE_NEW);
                    hideNewData();
                    break;
            }
        }
    };
    /**
     * Guards the first requestData(0) so it fires exactly once, from whichever of initView or
     * setUserVisibleHint first sees the page visible with the adapter built. It also keeps
     * videoListPageShow from loading followed anchors before that first load.
     */
    private boolean isFirstLoad = true;
    private BaseActivity activity;
    private HomeTrackingReporter pageLog = new HomeTrackingReporter() {
        @Override
        public Context getContext() {
            return getActivity();
        }
    };

    private FrameLayout flLoadInfo;
    private TextView textLoadInfo;
    private FrameLayout mainLayout;
    private boolean isVisibleToUser;
    private String pageName;
    private ValueAnimator showNewDataAnimator;
    private ValueAnimator hideNewDataAnimator;
    private ServiceCenterViewModel serviceCenterViewModel;
    private boolean isLoadLiveList = true;
    /**
     * Receives the module's request status. LOADING shows the full-page loading state (1) only
     * when the list is empty; with items present, the split item from onRequestStart shows
     * progress instead. Every other status first ends auto-load, the pull refresh and the loading
     * dialog, and resets the state layout to 0. Because that reset comes first, an ERROR on an
     * empty list can then switch the layout to the error state.
     */
    private Observer<Resource<RecommendDataModel>> recommendDataObserver = new Observer<Resource<RecommendDataModel>>() {
        @Override
        public void onChanged(@Nullable Resource<RecommendDataModel> resource) {
            if(resource.status == Status.LOADING){
                autoLoadUtil.startLoading();
                if(loadUtil.dataList.isEmpty()){
                    stateLayout.setState(1);
                }
            }else{
                autoLoadUtil.finishLoading();
                if (vRefreshLayout != null) {
                    vRefreshLayout.finishRefresh();
                }
                if(activity != null){
                    activity.hideLoadingDialog();
                }
                stateLayout.setState(0);
            }

            if(resource.status == Status.SUCCESS){
                // Only a requestType 0 (top refresh) compares the previously cached model with the
                // new data to build the banner count; load-more results show no banner.
                if (loadUtil.requestType == 0) {
                    showNewData(loadUtil.cachedModel,resource.data);
                }
                // Clears the auto-load network check on success; the error branch below sets it
                // again.
                autoLoadUtil.setCheckNetwork(false);
            }else if(resource.status == Status.ERROR){
                // remove returns true only when the split item was actually in the list, so the
                // redraw runs only in that case.
                if(loadUtil.dataList.remove(loadUtil.smallSplitItem)){
                    adapter.notifyDataSetChanged();
                }
                DebugLog2.printToConsole(TAG, "error 数量:" + loadUtil.dataList.size());
                autoLoadUtil.setCheckNetwork(true);
                // The error state replaces the list only when nothing is left to show; otherwise
                // existing items stay and only the toast reports the message.
                if (loadUtil.dataList.isEmpty()) {
                    showNetError();
                }
                loadUtil.loadRecommendData();
                ToastUtils.showShortMessage(context, resource.message);
            }
        }
    };
    private PostViewModel mPostViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private ArticleInfoViewModel mArticleViewModel;
    private MainHomeViewModel mainHomeViewModel;
    /**
     * Keeps the trailing split item in step with requests. onRequestStart appends it, and
     * onDataChanged removes it, using the index stored in refreshIndex.
     */
    private RecommendListModule.RecommendListener recommendListener = new RecommendListModule.RecommendListener() {
        @Override
        public void onRequestStart() {
            // Skipped on an empty list, where the full-page loading state is used instead. The
            // append is posted so it runs after the current layout pass. The contains check stops
            // a second split item from being added when requests start back to back.
            if(!loadUtil.dataList.isEmpty()){
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog2.printMessage(TAG, "loading loading");
                        if(loadUtil.dataList.contains(loadUtil.smallSplitItem)){
                            return;
                        }
                        loadUtil.dataList.add(loadUtil.smallSplitItem);
                        // Records where the split item sits, e.g. with 10 feed items it goes in at
                        // index 10; the load-more path of onDataChanged removes that index.
                        loadUtil.refreshIndex =  loadUtil.dataList.size() - 1;
                        adapter.notifyItemInserted(loadUtil.refreshIndex);
                    }
                });
            }
        }
        @Override
        public void onDataReady() {
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onDataChanged() {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // For a top refresh the split item is removed by object and the whole list is
                    // redrawn. For load-more it is removed by the recorded index with a removal
                    // animation, and only while that index is inside the list. For example,
                    // refreshIndex 10 on a 10-entry list fails the check and nothing is removed.
                    if(loadUtil.requestType == 0){
                        loadUtil.dataList.remove(loadUtil.smallSplitItem);
                        adapter.notifyDataSetChanged();
                    }else{
                        if(loadUtil.refreshIndex < loadUtil.dataList.size() && NumberUtils2.isValidIndex(loadUtil.refreshIndex, loadUtil.dataList)){
                            loadUtil.dataList.remove(loadUtil.refreshIndex);
                            adapter.notifyItemRemoved(loadUtil.refreshIndex);
                        }
                    }
                    // After a result the page shows the no-data state (4) for an empty list, or
                    // the normal content state (0).
                    if(loadUtil.dataList.isEmpty()){
                        showNoData();
                    }else{
                        stateLayout.setState(0);
                    }
                }
            });
        }
    };
    /**
     * Adapter callbacks for item selection, follow clicks and the in-list refresh action.
     */
    private RecommendAdapter.CallBack recommendCallBack = new RecommendAdapter.CallBack() {
        @Override
        public void onItemSelected(int position) {
            // Ignores positions outside the list and rows without an article. If the row's holder
            // is on screen and has both the cover image and the play button, both are made visible
            // again; an off-screen row (null holder) is skipped.
            if (position < 0) {
                return;
            }
            if (position >= loadUtil.dataList.size()) {
                return;
            }
            RecommendData item = loadUtil.dataList.get(position);
            if (item.getData() == null) {
                return;
            }
            if (item.getData().getArticle() == null) {
                return;
            }
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ImageView view = (ImageView) holder.getView(R.id.item_img);
                View playButton = holder.getView(R.id.play_button_view);
                if (view == null) {
                    return;
                }
                if (playButton == null) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onFollowClick( String serviceUuid) {
            // Following needs a logged-in user. Otherwise the uuid goes to the view model, and the
            // outcome arrives through the follow-results observer registered in initView.
            if(!UserSession.isLoggedIn()){
                toLoginActivity();
                return;
            }
            serviceCenterViewModel.setFollowParam(new FollowServiceParam(serviceUuid));
        }
        @Override
        public void onRefresh(){
            if (pageLog != null) {
                pageLog.reportBackRefresh();
            }
            // Scrolls back to the top with animation and starts the pull refresh after an 800 ms
            // delay, which in turn calls requestData(0) through the refresh listener.
            recyclerView.smoothScrollToPosition(0);
            if (vRefreshLayout != null) {
                vRefreshLayout.autoRefresh(800);
            }
        }
    };
    private FeedListenerDispatcher mContentListenerAdapter ;
    private PostListBase mContentPageController;
    private com.veldato.maiduidui.log.BaseLogReporter mContentPageLog;
    private MemberPageViewModel mMemberPageViewModel;

    /**
     * Builds the log reporter, the PostListBase controller over the shared list, and the exposure
     * logger. The reporter reads tab ids from getTabLogInfo at call time and pageName/logUuid as
     * set in initView. It must run after initView, because it uses adapter, recyclerView and the
     * view models created there.
     */
    private void initContentPageController() {
        mContentPageLog = new com.veldato.maiduidui.log.BaseLogReporter() {
            @Override
            public String getActualTabId() {
                return getTabLogInfo().getActualTabUuid();
            }

            @Override
            public String getLogCategory() {
                return pageName;
            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public String getTabId() {
                return logUuid;
            }

            @Override
            public String getVirtualTabId() {
                return getTabLogInfo().getVirtualTabUuid();
            }
        };
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {

            @Override
            public Object getPostItem(int position) {

                // Maps a position to the model the controller acts on, based on the item's
                // dataType: 1 gives the article, 2 the first video, 4 the post, and 11, 12 or 13
                // the live info. Any other type, a missing item or dataType 2 with an empty video
                // list gives null.
                if (position < 0 || position >= loadUtil.dataList.size()) {
                    return null;
                }

                RecommendItemModel item = loadUtil.dataList.get(position).getData();
                if (item == null) {
                    return null;
                }
                int type = item.getDataType();
                if(type == 1){
                    return item.getArticle();
                }else if(type == 2){
                    if(item.getVodList() != null && !item.getVodList().isEmpty()){
                        return item.getVodList().get(0);
                    }
                } else if (type == 4) {
                    return item.getPost();

                } else {
                    switch (type){
                        case 12:
                        case 11:
                        case 13:
                            return item.getUserLiveInfo();
                    }
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int position) {
                if(adapter!=null){
                    // A position outside the adapter's range falls back to a full redraw instead
                    // of a single-item change.
                    if (position < 0 || position >= adapter.getItemCount()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public List getPostList() {
                // Returns the shared list itself, so the controller reads the same entries the
                // adapter shows.
                return loadUtil.dataList;
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        // These view models are created in initView, which is why this method runs after it.
        mContentPageController.bindViewModels(mMemberPageViewModel, mPostViewModel, mVideoViewModel, mArticleViewModel);
        mContentPageController.attachListener(mContentListenerAdapter);
        // The adapter and the controller share one dispatcher, so listener events from list rows
        // reach the controller.
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        // Tracks exposure of rows in this list. resolveModel turns each item's view type (getType,
        // not dataType) into the model to report, and stamps the row's metaData and data source
        // onto that model before returning it.
        ListExposureLogger.bindFragmentList(this, recyclerView, adapter, loadUtil.dataList, new ExposureReporter<RecommendData>(mContentPageLog){

            @Override
            public Object resolveModel(RecommendData item, List<RecommendData> dataList, int position) {
                if(item == null || item.getData() == null){
                    return null;
                }
                RecommendItemModel dataItem = item.getData();
                String metaData = dataItem.getMetaData();
                String sourceType = dataItem.getDataSource();
                int type = item.getType();
                // Branches are tried in order, so a type that isPostType or isArticleType accepts
                // never reaches the numeric checks below them.
                if (type == 8 || type == 9) {
                    SpecialThemeModel theme = dataItem.getTheme();
                    if(theme == null){
                        return null;
                    }
                    theme.setMetaData(metaData);
                    theme.setDataSource(sourceType);
                    return theme;
                }else if(ItemTypeUtils.isPostType(type)){
                    PostModel post = dataItem.getPost();
                    if (post == null) {
                        return null;
                    }
                    post.setSourceType(sourceType);
                    post.setMetaData(metaData);
                    return post;
                }else if(ItemTypeUtils.isArticleType(type)){
                    ArticleModel atricle = dataItem.getArticle();
                    if (atricle == null) {
                        return null;
                    }
                    atricle.setSourceType(sourceType);
                    atricle.setMetaData(metaData);
                    return atricle;
                }else if(type == 7){
                    if(dataItem.getServiceList() == null || dataItem.getServiceList().isEmpty()){
                        return null;
                    }
                    List<ServiceInfoModel> serviceList = dataItem.getServiceList();
                    int count = serviceList.size();
                    for (int i = 0; i < count; i++) {
                        ServiceInfoModel service = serviceList.get(i);
                        service.setModuleId(Integer.valueOf("-100"));
                        service.setMetaData(metaData);
                    }
                    return serviceList;
                }else if(type == 10 || type == 14 || type == 13){
                    List<VideoContentModel> videoList = dataItem.getVodList();
                    if(videoList == null || videoList.isEmpty()){
                        return null;
                    }
                    for (VideoContentModel video : videoList) {
                        video.setMetaData(metaData);
                        video.setSourceType(sourceType);
                    }
                    return videoList.toArray(new VideoContentModel[videoList.size()]);
                }else if(type == 12 || type == 16){
                    if (dataItem.getUserLiveInfo() == null) {
                        return null;
                    }
                    LiveInfoModel liveInfo = dataItem.getUserLiveInfo();
                    liveInfo.setMetaData(metaData);
                    liveInfo.setSourceType(sourceType);
                    return liveInfo;
                }else if(type == 0x101){
                    return dataItem;
                }

                return null;
            }
        });
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (vRefreshLayout != null) {
                vRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Sets up everything the page needs. Observer, listener and callbacks are attached last, after
     * the adapter and helpers they use exist. With no arguments, pageName and liveTabId are left
     * unset and the live flag stays at its field default.
     */
    private void initView(View rootView) {
        EventBusHelper.register(this);
        if (getArguments() != null) {
            pageName = getTabLogInfo().getLogCategory();
            loadUtil.liveTabId = getArguments().getString(TAB_UUID);
            loadUtil.liveTabFlag = getArguments().getInt("is_tab_show_live_list",0);
        }
        // Resets the module index to 0 each time the view is built.
        loadUtil.moduleIndex = 0;
        logUuid = getTabLogInfo().getSysTabUuid();
        pageLog.setTabLogInfo(getTabLogInfo());
        mainLayout = (FrameLayout) rootView.findViewById(R.id.mainLayout);
        flLoadInfo = (FrameLayout) rootView.findViewById(R.id.flLoadInfo);
        textLoadInfo = (TextView) rootView.findViewById(R.id.text_load_info);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        stateLayout = rootView.findViewById(R.id.state_layout);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry shows the loading state only when the network is connected, but the
                // request is sent in either case; an offline retry then goes through the error
                // path.
                if (NetworkUtils.isConnected(getContext())) {
                    stateLayout.setState(1);
                }
                loadUtil.requestData(0);
            }
        });
        // The recycled-view pool is scoped to the activity and keyed by the adapter class name, so
        // lists using RecommendAdapter in the same activity share recycled holders.
        RecycleViewPoolViewModel viewModel = ViewModelProviders.of(getActivity()).get(RecycleViewPoolViewModel.class);
        recyclerView.setRecycledViewPool(viewModel.getViewPool(RecommendAdapter.class.getName()));
        // Bottom padding is the host's bottom space plus 6 dp converted to pixels, so the last row
        // clears that space.
        recyclerView.setPadding(0, 0, 0, getBottomSpaceHeight() + DisplayUtils.dpToPx(getContext(), 6));
        loadUtil.bindFragment(this);
        // followLoadState becomes 1 when this tab is the default live tab, else 0.
        loadUtil.followLoadState = FragmentRecommend.this.isLiveDefaultTab(loadUtil.liveTabId)?1:0;
        serviceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        mArticleViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // Scoped to the activity, not the fragment, so the set-top button in initSetTopBar can
        // pass its request to the host.
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        // Observed with the view's lifecycle owner, so updates stop when the view is destroyed.
        // Any status other than LOADING closes the loading dialog first.
        serviceCenterViewModel.getFollowResults().observe(getViewLifecycleOwner(), new Observer<Resource<FollowServiceResultModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowServiceResultModel> resource) {
                if(resource.status != Status.LOADING && activity != null) {
                    activity.hideLoadingDialog();
                }
                if(resource.status == Status.SUCCESS && resource.data != null){
                    FollowServiceResultModel data = resource.data;
                    // A success without a service uuid ends here, after the dialog is closed but
                    // with no toast, event or redraw.
                    if (TextUtils.isEmpty(data.getServiceUuid())) {
                        return;
                    }
                    ToastUtils.showShortMessage(context, context.getResources().getText(R.string.follow_success_tips));
                    PairLabelEvent.post(resource.data.getServiceUuid(), resource.data.getIsFollow(), resource.data.getFollowNum());
                    adapter.notifyDataSetChanged();
                }else if(resource.status == Status.ERROR){
                    ToastUtils.showShortMessage(context, resource.message);
                }else if(resource.status == Status.TOKEN_EXPIRED){
                    if(activity != null){
                        activity.toLoginActivity();
                    }
                }
            }
        });
        vRefreshLayout = rootView.findViewById(R.id.vRefreshLayout);
        vRefreshHeader =rootView.findViewById(R.id.vRefreshHeader);
        // The header starts invisible and is made visible the first time the footer moves.
        vRefreshHeader.setVisibility(View.INVISIBLE);
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle);
        // Each pull refresh requests a top refresh and records the time in the module.
        vRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadUtil.requestData(0);
            loadUtil.lastRefreshTime = System.currentTimeMillis();
            DebugLog2.printToConsole(TAG, "刷新分割条: start" + loadUtil.lastRefreshTime);
        });
        vRefreshLayout.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean success, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onFooterMoving( footer, success, percent, offset, footerHeight, maxDragHeight);
                if(vRefreshHeader.getVisibility() != View.VISIBLE){
                    vRefreshHeader.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Entering the pull-down state clears the banner and its translations, so they do
                // not push the list while the header is being dragged.
                if(newState == RefreshState.PullDownToRefresh){
                    cleanNewDataAnimation();
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(context);
        // Detached children are returned to the shared recycled pool.
        linearLayoutManager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll states go to the auto-player first. Dragging posts ModeEvent(1) and idle
                // posts ModeEvent(0); settling posts nothing.
                scrollListPlayUtil.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new ModeEvent(1));
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new ModeEvent(0));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                autoLoadUtil.checkLoadMore();
                scrollListPlayUtil.onScrolled(recyclerView, dx, dy);
                // mScrollY adds up every dy, so it is a running offset. For example, 1300 px down
                // and then 200 px back gives 1100, which is under 1200, so the top tip is hidden.
                mScrollY = mScrollY + dy;
                onScrollChange(recyclerView, 0, mScrollY, 0, dy);
                hideAndShowTopTips(mScrollY > 1200);
            }
        });

        // The adapter is built on the module's list object itself, so edits elsewhere appear after
        // a notify call.
        adapter = new RecommendAdapter(context, loadUtil.dataList);
        adapter.initLog(getTabLogInfo());
        recyclerView.setAdapter(adapter);

        scrollListPlayUtil = new VideoAutoPlayer(recyclerView,adapter,linearLayoutManager, (BaseActivity) getActivity());
        // Videos auto-play only while the host activity is on top of the back stack and this tab
        // is visible to the user.
        scrollListPlayUtil.setVisibilityChecker(new VideoAutoPlayer.VisibilityChecker() {
            @Override
            public boolean isVisible() {
                // 只有所在 Activity 位于返回栈顶部时才可见
                if (!BackStackManager.getInstance().isTop(getActivity())) {
                    return false;
                }
                return isVisibleToUser;
            }
        });
        scrollListPlayUtil.setTabLogInfo(getTabLogInfo());
        // Paging is driven by the same list and layout manager, with an item-count hint of 1000.
        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, loadUtil.dataList, context);
        autoLoadUtil.setItemCountHint(1000);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public boolean canLoadPage(int page) {
                // Load-more is refused while fewer than 3 items are shown.
                if (loadUtil.dataList.size() < 3) {
                    return false;
                }
                return true;
            }


            @Override
            public void onPageRequested(int loadPage, int itemCount) {
                // Posted so the request runs outside the scroll callback. It logs an up_refresh
                // event with nine padded fields (tab ids in the 2nd, 8th and 9th) and then
                // requests the next page.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        String params = LogFormatter.joinStrings9Padded("-1", getTabLogInfo().getSysTabUuid(), "-1", "-1", "-1", "-1", "-1", getTabLogInfo().getVirtualTabUuid(), getTabLogInfo().getActualTabUuid());
                        LogManager.logEvent(context, pageName, "up_refresh", "-1", params);
                        loadUtil.requestData(1);
                    }
                });
            }
        });
        adapter.setCallBack(recommendCallBack);

        // Covers the case where setUserVisibleHint(true) arrived before the view existed, when
        // adapter was still null and no request could be made.
        if (isVisibleToUser && isFirstLoad && adapter != null) {
            isFirstLoad = false;
            loadUtil.requestData(0);
        }
        adapter.setLogListener(logListener);
        loadUtil.setExternalObserver(recommendDataObserver);
        loadUtil.setListener(recommendListener);
        initSetTopBar(rootView);
    }

    /**
     * Shows the set-this-tab-on-top tip. The preference holds 0 when the tip was never dismissed,
     * -1 when it is turned off for good, and otherwise the time of the first dismissal. The stub
     * is inflated once, because its parent is null after inflate. The view starts GONE, and
     * hideAndShowTopTips fades it in and out while scrolling.
     */
    private void initSetTopBar(View rootView) {
        long hideDate = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS",0);
        if(isNeedShowTopTips(loadUtil.liveTabId)){
            ViewStub topSetViewStub = rootView.findViewById(R.id.viewStubTopSet);
            if(topSetViewStub.getParent() != null){
                topSetView = topSetViewStub.inflate();
                AppCompatButton noTips = topSetView.findViewById(R.id.btnNotips);
                // The button label offers a 7-day snooze before the first dismissal and a
                // permanent opt-out after it.
                if(hideDate == 0){
                    noTips.setText("7天内不提示");
                }else{
                    noTips.setText("不再提示");
                }
                noTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first click stores the current time, which gives a 7-day snooze and
                        // logs "2". A later click stores -1 and logs "3". Setting topSetView to
                        // null stops any further showing or hiding.
                        if(LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS",0)==0){
                            LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS",System.currentTimeMillis());
                            LogManager.logEvent(context,loadUtil.liveTabId, "top_tab_tips_click", "2", "-1");
                        }else{
                            LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS",-1);
                            LogManager.logEvent(context,loadUtil.liveTabId, "top_tab_tips_click", "3", "-1");
                        }
                        topSetView.setVisibility(View.GONE);
                        topSetView = null;
                    }
                });
                topSetView.findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the tab id and parent uuid to the activity view model, turns the
                        // tip off for good and logs "1". The view itself is removed on the next
                        // scroll check, which sees -1.
                        mainHomeViewModel.getSetTopBar().setValue(new TopTabSaveParam(loadUtil.liveTabId,getParentFragmentUuid()));
                        LegacySpUtil.putLong("TAB_SET_TOP_WITHIN_7_DAYS",-1);
                        LogManager.logEvent(context,loadUtil.liveTabId, "top_tab_tips_click", "1", "-1");
                    }
                });
            }
            if(topSetView != null) {
                topSetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every scroll. -1 removes the tip for good. A dismissal 0 to 6 days ago leaves it as
     * it is; for example, 3 days after the snooze nothing changes, and on day 7 it can show again.
     * The two flags stop a fade from restarting while one in the same direction is running.
     */
    private void hideAndShowTopTips(boolean isShow) {
        if(topSetView != null){
            long hideDate = LegacySpUtil.getLong("TAB_SET_TOP_WITHIN_7_DAYS",0);
            if(hideDate == -1){
                topSetView.setVisibility(View.GONE);
                topSetView = null;
                return;
            }
            int days = DateUtils2.daysSince(hideDate);
            if(hideDate != 0 && days >= 0 && days <= 6){
                return;
            }
            if(isShow){
                if(topSetView.getVisibility() != View.VISIBLE && mStartTopSetViewAnimator){
                    topSetViewAnimator(true);
                }
            }else{
                if(topSetView.getVisibility() != View.GONE  && mEndTopSetViewAnimator){
                    topSetViewAnimator(false);
                }
            }
        }
    }

    /**
     * Reloads the feed when the page comes back after a long gap. lastChangeTime of 0 or less
     * means nothing has loaded yet, so it returns. The 1000 ms throttle collapses the repeated
     * calls from onResume and setUserVisibleHint.
     */
    private void backToRefreshData() {
        if(loadUtil.lastChangeTime <= 0){
            return;
        }
        if(recyclerView == null){
            return;
        }
        if(adapter == null){
            return;
        }
        if(autoLoadUtil == null){
            return;
        }

        if (!ClickThrottle.isClickAllowed(1000)) {
            return;
        }
        //间隔超过3小时 刷新数据
        long nowTime = System.currentTimeMillis();
        // The gap is in whole seconds. For example, 3 hours and 1 second gives 10801, which is
        // above 10800, so a top refresh runs and the list jumps to the top.
        int differTime = (int) ((nowTime - loadUtil.lastChangeTime) / 1000);
        if (differTime > 60 * 60 * 3) {
            loadUtil.requestData(0);
            DebugLog2.printToConsole(TAG, "页面回来啦:" + differTime);
            if (recyclerView != null && !loadUtil.dataList.isEmpty()) {
                recyclerView.scrollToPosition(0);
            }
            String params = LogManager.joinSixDefault(-1, 2, -1, -1, -1, -1);
            LogManager.deprecatedNoopA(context, pageName, "auto_fresh", "-1", params);
        } else {
            DebugLog2.printToConsole(TAG, "页面回来啦:不刷新1");
        }
    }

    @Override
    public void changeRefreshHeaderStyle(boolean isLightStyle){
        super.changeRefreshHeaderStyle(isLightStyle);
        if (vRefreshHeader != null) {
            if(isLightStyle){
                vRefreshHeader.disableDarkTheme();
            }else {
                vRefreshHeader.enableDarkTheme();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent loginEvent) {
        autoLoadUtil.resetPages();
        autoLoadUtil.recordPage(0);
        recyclerView.scrollToPosition(0);
        loadUtil.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent loginEvent) {
        loadUtil.refreshKeepCache();
        autoLoadUtil.resetPages();
        autoLoadUtil.recordPage(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(PairLabelEvent event) {

        String serviceUuid = event.getLabel();

        boolean isChange = false;
        for (RecommendData item : loadUtil.dataList) {
            if (item.getData() != null && item.getType() == 7 && item.getData().getServiceList() != null) {
                List<ServiceInfoModel> infoList = item.getData().getServiceList();
                for (ServiceInfoModel info : infoList) {
                    if(serviceUuid.equals(info.getUuid())){
                        isChange = true;
                        info.setIsFollow(event.getFirst());
                    }
                }
            }
        }
        if(isChange && adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFragmentVisible(boolean fragmentVisible) {
        super.setFragmentVisible(fragmentVisible);
        if (getView() == null) {
            return;
        }
        if (fragmentVisible) {
            backToRefreshData();
            videoListPageShow();
        } else {
            videoListPageHide();
        }
    }

    /**
     * True while no fade-in (or fade-out) of the top tip is running; topSetViewAnimator clears
     * each flag at the start of its fade and sets it again at the end.
     */
    private boolean mStartTopSetViewAnimator = true;
    private boolean mEndTopSetViewAnimator = true;
    /**
     * Forwards row click and exposure logs to pageLog. Each position-based callback first checks
     * the position against the current list before reading the row; onPeopleLog passes its data
     * through unchecked.
     */
    public RecommendAdapter.LogListener logListener = new RecommendAdapter.LogListener() {


        @Override
        public void onArticleLog(int position, ArticleModel article) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            RecommendData recommendData = loadUtil.dataList.get(position);
            // Article clicks are reported only for rows that still carry item data.
            if (recommendData == null || recommendData.getData() == null) {
                return;
            }
            pageLog.reportArticleClick(context, position, recommendData, article);
        }

        @Override
        public void onLiveLog(int position, String serviceUuid, String videoUuid) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            pageLog.reportLiveClick(context, position, serviceUuid, videoUuid, loadUtil.dataList.get(position));
        }

        @Override
        public void onVodLog(int position, String videoType, int videoPosition) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            RecommendData recommendData = loadUtil.dataList.get(position);
            pageLog.reportVodClick(context, position, videoType, recommendData, videoPosition);
        }

        @Override
        public void onPostLog(int position, PostModel post) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            pageLog.reportTopicClick(context, position, loadUtil.dataList.get(position), post);
        }


        @Override
        public void onLiveBackLog(int position, VideoContentModel videoLabel) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            pageLog.reportVodClickWithLabel(position, loadUtil.dataList.get(position), videoLabel);
        }

        @Override
        public void onPersonalLiveLog(int position, String serviceUuid, String videoUuid) {
            if (!NumberUtils2.isValidIndex(position, loadUtil.dataList)) {
                return;
            }
            pageLog.reportLiveClickAlt(context, position, serviceUuid, videoUuid, loadUtil.dataList.get(position));
        }

        @Override
        public void onMddListLog(RecommendData recommendData, int sortIndex) {
            if (!NumberUtils2.isValidIndex(sortIndex, loadUtil.dataList)) {
                return;
            }
            // Reports a 1-based position, e.g. sortIndex 0 is sent as 1.
            pageLog.reportVodExposure(recommendData, sortIndex + 1);
        }

        @Override
        public void onPeopleLog(String uuid, int cardIndex, ServiceInfoModel info, int tag, RecommendData data) {
            pageLog.reportMdaClick(context, uuid, cardIndex, info, tag, data);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPost(PostSendEvent sendEvent) {
        DebugLog2.printToConsole("SendPostEvent", "话题详情接收到了" + BackStackManager.getInstance().getActivities().size());
        if (BackStackManager.getInstance().getActivities().size() >= 2) {
            BackStackManager.ActivityEntry entry = BackStackManager.getInstance().getActivities().get(1);
            if (context == entry.activity) {
                showSendPostResult(sendEvent.getPost());
            }
        }
    }


    /**
     * Builds a dataType 4 item from the sent post and records its uuid with pageLog. It is
     * inserted at index 1 when the first row is type 258, so that row stays first; otherwise at
     * index 0. The list then jumps to the top to show it.
     */
    private void showSendPostResult(PostModel postModel) {
        if (postModel == null) {
            return;
        }
        RecommendItemModel recommendItemModel = new RecommendItemModel();
        recommendItemModel.setPost(postModel);
        recommendItemModel.setDataType(4);
        pageLog.addRecommendString(postModel.getUuid());

        if (loadUtil.dataList.size() > 0 && loadUtil.dataList.get(0) != null && loadUtil.dataList.get(0).getType() == 258) {
            loadUtil.dataList.add(1, new RecommendData(recommendItemModel));
        } else {
            loadUtil.dataList.add(0, new RecommendData(recommendItemModel));
        }
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCloseFollowAnchorEvent(ResetEvent openPlayEvent) {
        RecommendData data = null;
        loadUtil.followListItem = null;
        if (loadUtil.dataList == null || loadUtil.dataList.isEmpty()) {
            return;
        }

        for (RecommendData item : loadUtil.dataList) {
            if(item.getType() == 259){
                data = item;
                break;
            }
        }
        loadUtil.dataList.remove(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts new content for the banner. With no previous model the whole top size counts.
     * Otherwise it counts distinct recommend strings in the new top list that were not in the old
     * one. For example, old {a,b} and new {b,c,c} give 2 then 3, so topCount is 1, and with a
     * recommend size of 5 the banner says 6. The banner hides 2000 ms later.
     */
    private void showNewData(RecommendDataModel oldModel, RecommendDataModel newModel) {
        if (newModel == null) {
            return;
        }
        int topCount = 0;
        if (oldModel == null) {
            topCount = newModel.getTopSize();
        } else {
            List<String> oldTopSet = new ArrayList<>();
            if (oldModel.getTopList() != null) {
                for (RecommendItemModel model : oldModel.getTopList()) {
                    if (!oldTopSet.contains(model.getRecommendString())) {
                        oldTopSet.add(model.getRecommendString());
                    }
                }
            }
            int oldSize = oldTopSet.size();
            if (newModel.getTopList() != null) {
                for (RecommendItemModel model : newModel.getTopList()) {
                    if (!oldTopSet.contains(model.getRecommendString())) {
                        oldTopSet.add(model.getRecommendString());
                    }
                }
            }
            int newSize = oldTopSet.size();
            topCount = newSize - oldSize;
        }

        int count = topCount + newModel.getRecommendSize();
        if(textLoadInfo == null){
            return;
        }
        textLoadInfo.setText("更新了" + count + "条内容");
        showNewData();
        handler.removeMessages(HIDE_NEW);
        handler.sendEmptyMessageDelayed(HIDE_NEW, 2000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_recommend, null);
        initView(rootView);
        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog2.printToConsole(TAG, "onResume:"+isVisibleToUser);
        if (isVisibleToUser) {
            backToRefreshData();
        }
        if (isShowInScreen && isVisibleToUser && getView() != null) {
            Logger2.info(TAG, "推荐页面显示了 onResume");
            backToRefreshData();
            videoListPageShow();
        }
        startOrStopRecommendLiveAnim();
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
        DebugLog2.printToConsole(TAG, "onPause:" + isVisibleToUser);
        videoListPageHide();
        startOrStopRecommendLiveAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mContentPageLog = null;
        logListener = null;
    }

    @Override
    @Nullable
    public ViewStub getFloatViewStub() {
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(R.id.viewStubBrowseMission);
    }

    private void showNetError() {
        stateLayout.setState(3);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            AudioPlayer.getInstance().stop();
        }
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isFirstLoad && adapter != null) {
            isFirstLoad = false;
            loadUtil.requestData(0);
        }

        DebugLog2.printToConsole(TAG, "setUserVisibleHint:" + isVisibleToUser);
        if (isVisibleToUser) {
            backToRefreshData();
        }

        if(isVisibleToUser){
            videoListPageShow();
        }else{
            videoListPageHide();
        }
    }

    /**
     * The show animation is ended, which jumps it to its final value, while the hide animation is
     * cancelled. Both translations are then reset to 0 and the banner hidden, so the result is the
     * same either way.
     */
    private void cleanNewDataAnimation() {
        handler.removeMessages(HIDE_NEW);
        if (showNewDataAnimator != null && showNewDataAnimator.isRunning()) {
            showNewDataAnimator.end();
        }
        if (hideNewDataAnimator != null && hideNewDataAnimator.isRunning()) {
            hideNewDataAnimator.cancel();
        }
        flLoadInfo.setTranslationY(0);
        mainLayout.setTranslationY(0);
        flLoadInfo.setVisibility(View.GONE);
    }

    /**
     * Slides the banner and the main layout down together by the banner's height. The animator is
     * built once, so it keeps the height read at first use.
     */
    private void showNewData() {
        flLoadInfo.setVisibility(View.VISIBLE);
        if (showNewDataAnimator == null) {
            showNewDataAnimator = ValueAnimator.ofInt(0, flLoadInfo.getLayoutParams().height);
            showNewDataAnimator.setDuration(300);
            showNewDataAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    Integer value = (Integer) animation.getAnimatedValue();
                    flLoadInfo.setTranslationY(value);
                    mainLayout.setTranslationY(value);
                }
            });
        }
        showNewDataAnimator.start();
    }

    /**
     * Slides both views back up with an accelerating curve; the banner is hidden once the value
     * reaches 0.
     */
    private void hideNewData() {
        if (hideNewDataAnimator == null) {
            hideNewDataAnimator = ValueAnimator.ofInt(flLoadInfo.getLayoutParams().height, 0);
            hideNewDataAnimator.setDuration(300);
            hideNewDataAnimator.setInterpolator(new AccelerateInterpolator(2));
            hideNewDataAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    Integer value = (Integer) animation.getAnimatedValue();
                    flLoadInfo.setTranslationY(value);
                    mainLayout.setTranslationY(value);
                    if(value <= 0){
                        flLoadInfo.setVisibility(View.GONE);
                    }
                }
            });
        }
        hideNewDataAnimator.start();
    }

    /**
     * Running vertical scroll offset built from onScrolled deltas; it drives the top tip.
     */
    private int mScrollY;

    @Override
    public View getPullToRefreshBase() {
        return getView();
    }

    @Override
    public void videoListPageHide() {
        if (scrollListPlayUtil != null) {
            scrollListPlayUtil.onPageHide();
        }
    }

    @Override
    public void videoListPageShow() {
        if (scrollListPlayUtil != null) {
            scrollListPlayUtil.onPageShow();
        }

        if(!isFirstLoad){
            DebugLog2.printToConsole(TAG, "请求关注主播请求:");
            loadUtil.loadFollowAnchors();
        }

    }

    @Override
    public void onTabChange(boolean isWheel, int isHeaderRight, int preChange, int currentChange) {
        super.onTabChange(isWheel, isHeaderRight, preChange, currentChange);
        startOrStopRecommendLiveAnim();
    }

    /**
     * Walks the visible rows, e.g. first 2 and last 5 give indices 2 to 5. For each type 258 row
     * with a bound holder and live list view, animation is allowed only while the page is on
     * screen and resumed. A -1 position from an empty layout skips the loop.
     */
    private void startOrStopRecommendLiveAnim(){

        if(recyclerView == null || linearLayoutManager == null || loadUtil == null) {
            return;
        }

        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if(last >= 0 && first>=0 ){
            int diff = last - first;
            for (int i = 0; i <= diff; i++) {
                int index = first + i;
                if(NumberUtils2.isValidIndex(index,loadUtil.dataList)){
                    RecommendData data = loadUtil.dataList.get(index);
                    if(data.getType() == 258){
                        BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                        if(holder == null){
                            continue;
                        }
                        LiveHorizontalListView lhlv = (LiveHorizontalListView) holder.getView(R.id.live_horizontal_list_view);
                        if(lhlv == null){
                            continue;
                        }
                        lhlv.setCanShowAnim(this.isShowInScreen && this.isResumed());
                        lhlv.updateAnim();
                    }
                }
            }
        }
    }

    /**
     * Cancels any running fade, sets the starting alpha, and fades over 500 ms. tipView is
     * captured so the fade-out hides the view that was animating even if topSetView changes before
     * it ends. A finished fade-in logs that the tip was shown.
     */
    private void topSetViewAnimator(boolean isShow) {
        float end = isShow?1.0f:0f;
        final View tipView = topSetView;
        topSetView.animate().cancel();
        topSetView.setAlpha(isShow?0f:1f);
        topSetView.animate().alpha(end).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(isShow){
                    mStartTopSetViewAnimator = false;
                    topSetView.setVisibility(View.VISIBLE);
                }else{
                    mEndTopSetViewAnimator = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isShow){
                    mStartTopSetViewAnimator = true;
                    LogManager.logEvent(context, loadUtil.liveTabId, "top_tab_tips_show", "-1", "-1");
                }else{
                    mEndTopSetViewAnimator = true;
                    tipView.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    /**
     * Non-null only while the top tip is inflated and still active; clicks and the -1 preference
     * set it back to null.
     */
    private View topSetView;
}
