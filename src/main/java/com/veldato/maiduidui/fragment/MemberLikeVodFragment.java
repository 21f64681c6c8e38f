/*
 * Shows a member's liked videos as a paged, pull-to-refresh list, fetching 20 rows per page
 * through MemberPageViewModel and appending them as adapter rows. The first page is requested only
 * when the fragment is both visible and has a view, whether onCreateView or setUserVisibleHint
 * sees that first. Further pages come from scrolling near the end or from a pull-up. Every
 * response reaches memberLikeVodObserver, which clears the waiting flag, steps the page index back
 * on failure and passes successful lists to showListData. The scroll listener also sends one
 * exposure log per visible video uuid.
 */
package com.veldato.maiduidui.fragment;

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

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.navigation.MddRouter;
import app.network.Resource;
import ui.state.StateAdapter;
import app.util5.DateUtils2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberLikeActivity;
import com.veldato.maiduidui.adapter.HotRankingAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.DynamicContentModel;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import java.util.ArrayList;
import java.util.List;

import playback.NetworkUtils;

public class MemberLikeVodFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private StateLayout stateLayout;
    private List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> datas = new ArrayList<>();
    private HotRankingAdapter mMemberLikeArticleAdapter;
    /**
     * Uuids already logged as shown. Entries are only ever added, so each video is logged at most
     * once while this fragment instance lives.
     */
    private List<String> uuidLogList = new ArrayList<>();
    /**
     * Zero-based page last requested. loadPostData sets it before each request, and the error and
     * empty-page paths step it back by one.
     */
    private int indexPage = 0;
    private static final int  PAGE_SIZE = 20;
    private boolean isWaitLoad = false;
    private boolean isMore = true;
    /**
     * Fraction of the current row count that must be scrolled past before the next page is
     * fetched.
     */
    private float nextPage = 0.8f;
    private MemberPageViewModel mMemberPageViewModel;
    private String memberUuid;
    private int currentLoadingPosition = -1;
    /**
     * Keeps the last visibility hint so onCreateView can start the first load if the fragment was
     * shown before its view existed.
     */
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_page, null);
        initView(rootView);
        // Casts the host activity, so this fragment must be attached to a MemberLikeActivity. The
        // uuid must be set before any loadPostData call, because every request carries it.
        memberUuid = ((MemberLikeActivity) getActivity()).getMemberUuid();
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        // Responses for every page, first or later, arrive through this one observer.
        mMemberPageViewModel.memberLikeVodResult().observe(this, memberLikeVodObserver);
        // Same check as in setUserVisibleHint, with rootView standing in for getView(). isDataLoaded
        // lets only the first caller that passes it request page 0.
        if (isVisibleToUser && rootView != null && !isDataLoaded) {
            isDataLoaded = true;
            loadPostData(0);
        }
        isInit = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
    }

    /**
     * Returns true when no network is available, after showing a toast, so callers treat true as
     * "stop here".
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "网络异常，请检查网络设置");
            return true;
        }

        return false;
    }

    private void initView(View rootView) {
        stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        refreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Exposure logging runs on every scroll callback before the paging checks, so it
                // still happens while a page is loading or after the last page.
                saveItemShowLog();
                if (null == linearLayoutManager) {
                    return;
                }

                // Set once a page is requested from scrolling. A response or pull-down refresh
                // clears it.
                if (isWaitLoad)
                    return;

                if(!isMore)
                    return;

                // Rows are counted, not videos: 20 videos that each carry a date header make 60
                // rows, so (int)(60 * 0.8) = 48, and the next page is requested once position 48
                // is on screen.
                int loadMoreItem = (int) (datas.size() * nextPage);
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is laid out.
                if (first >= 0 && last >= 0){
                    if (last >= loadMoreItem) {
                        // Without a network the request is skipped silently and isWaitLoad stays
                        // false, so a later scroll tries again.
                        if(!NetworkUtils.isNetworkAvailable(getActivity())){
                            return;
                        }
                        loadPostData(indexPage + 1);
                        // The observer clears this once a non-loading status arrives for the
                        // request.
                        isWaitLoad = true;
                    }
                }
            }
        });
        // The adapter is built on the same datas list, so rows added in showListData show up once
        // the notify calls run.
        mMemberLikeArticleAdapter = new HotRankingAdapter(getActivity(), datas, "3");
        mMemberLikeArticleAdapter.setHotRankingCallBack(new HotRankingAdapter.HotRankingCallBack() {
            @Override
            public void onArticleClick(ArticleModel articleModel) {
            }

            @Override
            public void onVideoClick(VideoContentModel videoContentModel) {

            }
        });
        recyclerView.setAdapter(mMemberLikeArticleAdapter);
    }

    /**
     * Page n asks for rows starting at n * PAGE_SIZE, so page 2 requests rows 40 to 59. The index
     * is stored first so the observer and showListData know which page a reply belongs to.
     */
    private void loadPostData(int indexPage) {
        this.indexPage = indexPage;
        MemberPostParam param = new MemberPostParam();
        param.setMemberUuid(memberUuid);
        param.setStartRow(this.indexPage * PAGE_SIZE);
        param.setRows(PAGE_SIZE);
        mMemberPageViewModel.memberLikeVod(param);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // No view ids are handled here. The view goes to the base class and then to the Sensors
        // auto-track helper.
        switch (v.getId()) {

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Skips rows without vod info, such as date headers, and blank or already logged uuids. Each
     * remaining video is logged twice: as a vod_show event and as a base exposure record with tab
     * 3 and the video's seq.
     */
    private void saveItemShowLog() {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

        if (first < 0 || last < 0) {
            return;
        }

        for (int i = 0; i <= last - first; i++) {
            int position = first + i;
            if (datas == null || datas.size() == 0) {
                break;
            }

            HotRankingAdapter.ItemWrapper<DynamicContentModel> ItemWrapper = datas.get(position);
            if (ItemWrapper == null || ItemWrapper.data == null || ItemWrapper.data.getVodInfo() == null) {
                continue;
            }
            VideoContentModel videoContentModel = ItemWrapper.data.getVodInfo();
            String uuid = videoContentModel.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                continue;
            }
            if (!uuidLogList.contains(uuid)) {
                uuidLogList.add(uuid);
            } else {
                continue;
            }

            String paramDot = LogFormatter.joinObjects7(uuid, -1, -1, -1, -1, -1, -1);
            String extDot = LogFormatter.joinObjectsWithString(-1, 3, videoContentModel.getSeq(), -1, -1, 20, "-1");
            LogManager.logEvent(getContext(), "member_like_page", "vod_show", paramDot, extDot);

            RouteLogInfo info = MddRouter.buildLogInfo(videoContentModel.getMddUrl(), null, null);
            LogManager.recordBaseLog("member_like_page", "exposure", LogVodShowClickLabelData.createDef(context, uuid, info),
                    LogFormatter.createLogValue(context).setTabId(String.valueOf(3)).setSeq(videoContentModel.getSeq()).setStyle(ActionCodes.CODE_STATUS_20),
                    LogFormatter.createLogDetail(context));
        }
    }

    /**
     * Any status other than LOADING ends the refresh animation and clears isWaitLoad, so scrolling
     * can fetch again.
     */
    public Observer memberLikeVodObserver = new Observer<Resource<List<VideoContentModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoContentModel>> listResource) {
            String message = listResource.message;

            Status status = listResource.status;
            if (status != Status.LOADING) {
                refreshRecyclerView.onRefreshComplete();
                isWaitLoad = false;
            }
            if (status == Status.SUCCESS) {
                showListData(listResource.data);
            } else if (status == Status.ERROR) {
                // Steps back so the failed page is requested again. A failed page 3 leaves
                // indexPage at 2, and the next scroll asks for page 3 again.
                if (indexPage > 0) {
                    indexPage -= 1;
                }
                toastShort(getActivity(), message);
            }
        }
    };

    /**
     * Running 1-based number of each video across the loaded pages. Page 0 resets it, and each
     * video carries it into the exposure logs through setSeq.
     */
    public int seq = 1;

    private void showListData(List<VideoContentModel> listResource) {
        // A null or empty first page switches to the empty state and leaves datas as it was. An
        // empty later page marks the end of the list.
        if (null == listResource || listResource.size()<=0){
            if (indexPage > 0) {
                indexPage -= 1;
                isMore = false;
                return;
            }
            showNoData();
            return;
        }else {
            hideNoData();
        }
        refreshRecyclerView.onRefreshComplete();
        hideNoData();
        // Page 0 replaces the list and restarts numbering. A page shorter than PAGE_SIZE means
        // nothing more to fetch.
        if (listResource.size()<PAGE_SIZE){
            isMore = false;
        }
        if (indexPage == 0) {
            seq = 1;
            datas.clear();
        } else {
            if(listResource.size()==0 && indexPage>0){
                indexPage -=1;
                isMore = false;
                return;
            }
        }
        // Row count before appending, used as the start of the inserted range for later pages.
        int size = datas.size();

        for (VideoContentModel model:listResource){
            model.setSeq(seq);
            seq++;
        }
        // Each video becomes one type-1 row. When its like time formats to a non-empty string, a
        // type-400 row and a type-300 row holding that time come before it.
        for (VideoContentModel model:listResource){
            String temp = DateUtils2.formatPublishTime(model.getLikeTime());
            DebugLog2.printMessage("发布时间：",temp);
            if (!TextUtils.isEmpty(temp)){
                HotRankingAdapter.ItemWrapper<DynamicContentModel> timeItem = new HotRankingAdapter.ItemWrapper<>(400, null);
                datas.add(timeItem);

                DynamicContentModel timeModel = new DynamicContentModel();
                timeModel.setTitle(temp);
                timeModel.setContent(getString(R.string.already_thumbs_up));
                HotRankingAdapter.ItemWrapper<DynamicContentModel> timeDataItem = new HotRankingAdapter.ItemWrapper<>(300, timeModel);
                datas.add(timeDataItem);
            }

            DynamicContentModel model1 = new DynamicContentModel();
            model1.setContentType(1);
            model1.setVodInfo(model);
            HotRankingAdapter.ItemWrapper<DynamicContentModel> videoItem = new HotRankingAdapter.ItemWrapper<>(1, model1);
            datas.add(videoItem);
        }
        // Page 0 cleared the list, so the whole set is redrawn. Later pages announce only the
        // appended range, e.g. 60 rows before and 120 after gives an insert at 60 of 60 rows.
        if (indexPage == 0) {
            mMemberLikeArticleAdapter.notifyDataSetChanged();
        } else {
            mMemberLikeArticleAdapter.notifyItemRangeInserted(size, datas.size() - size);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase plPullToRefreshBase) {
        // True means there is no network. The spinner is stopped and nothing is requested.
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        // Refresh restarts paging, so isMore and isWaitLoad are reset to let scrolling load page 1
        // after page 0 returns.
        isMore = true;
        isWaitLoad = false;
        loadPostData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase plPullToRefreshBase) {
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }

        // A scroll-triggered request is still pending, so no second request for the same page is
        // sent.
        if (isWaitLoad) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        loadPostData(indexPage + 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            // Leaving the tab stops the shared AudioPlayer.
            AudioPlayer.getInstance().stop();
        }
        // isDataLoaded makes only the first visible call that finds a view load page 0. Later
        // hints do not reload.
        if (isVisibleToUser && getView() != null && !isDataLoaded) {
            isDataLoaded = true;
            loadPostData(0);
        }
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    /**
     * Used only when page 0 comes back null or empty.
     */
    private void showNoData() {
        stateLayout.setState(4);
    }
}
