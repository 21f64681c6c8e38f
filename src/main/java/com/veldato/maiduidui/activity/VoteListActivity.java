/*
 * Shows a paged list of posts for one tab, chosen by the uuid passed in the launch intent, with
 * pull-down refresh and pull-up paging. onCreate builds the view models, then the views, then the
 * post-list controller, and then requests row 0. getDataPage stores the requested start row in
 * tagStartRow and asks PostViewModel for a page. voteScrollObserver reads tagStartRow to decide
 * whether to reset or append, then wraps each post in a FeedEntry and adds it to datas. The
 * adapter, the list controller and the exposure logger all read that same datas list.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.CityTopicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.VoteScrollContentModel;
import com.veldato.maiduidui.http.params.VoteScrollContentParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import quicklogin.PostListBase;
import app.common.DebugLog2;
import app.network.Resource;

import ad.shortvideo.pendant.FeedEntry;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

public class VoteListActivity extends BaseActivity {

    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    private ErrorDataView noneView;

    /**
     * Intent extra key, written by start and read back in onCreate.
     */
    private static final String UUID = "UUID";

    private String uuid;


    private LinearLayoutManager linearLayoutManager;
    private CityTopicAdapter adapter;

    /**
     * Shared by reference with the adapter, the controller and the exposure logger, so it is only
     * cleared and appended in place, never reassigned.
     */
    private List<FeedEntry> datas = new ArrayList<>();

    /**
     * Start row of the latest request; the observer treats 0 as a refresh and resets the list
     * before adding.
     */
    private int tagStartRow = 0;
    /**
     * Start row for the next load-more request: the rows received so far, skipped ones included.
     */
    private int nextStartRow = 0;
    /**
     * Next 1-based sequence number stamped on each kept post; it carries on across pages and
     * restarts at 1 on refresh.
     */
    private int seqCount = 1;
    private int PAGE_SIZE = 20;

    private PostViewModel postViewModel;

    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private MemberPageViewModel mMemberPageViewModel;

    private FeedListenerDispatcher mContentListenerAdapter;

    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, VoteListActivity.class);
        intent.putExtra(UUID, uuid);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_list);
        uuid = getIntent().getStringExtra(UUID);

        DebugLog2.printToConsole("", "get" + this.uuid);

        initData();
        // initView must run before initContentPageController, which calls
        // adapter.setContentListenerAdapter and binds recycleView to the exposure logger; both are
        // created in initView.
        initView();
        initContentPageController();
        // The controller exists only after initContentPageController, so its onCreate has to
        // follow that call.
        mContentPageController.onCreate(savedInstanceState);
        getDataPage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }

    private void initData() {
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.getVoteScrollContentResult().observe(this, voteScrollObserver);

        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
    }


    /**
     * 展示无数据页面
     */
    private void showNoneData() {
        // Status 1 is shown only while the list is empty and hidden otherwise; the reload button
        // stays hidden in both cases.
        if (datas == null || datas.isEmpty()) {
            noneView.applyStatus(1);
            noneView.setVisibility(View.VISIBLE);
        } else {
            noneView.setVisibility(View.GONE);
        }
        noneView.setReloadVisible(false);
    }

    /**
     * 显示网络异常页面
     */
    private void showNetError() {
        // On a failed load the view is shown only for an empty list, so rows already loaded stay
        // visible; unlike showNoneData it never hides the view.
        if (datas == null || datas.isEmpty()) {
            noneView.applyStatus(2);
            noneView.setVisibility(View.VISIBLE);
        }
        noneView.setReloadVisible(false);
    }


    /**
     * Ignores LOADING; on SUCCESS it resets or appends and then refreshes the adapter, and on
     * ERROR it leaves datas untouched.
     */
    public Observer<Resource<List<VoteScrollContentModel>>> voteScrollObserver = new Observer<Resource<List<VoteScrollContentModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VoteScrollContentModel>> listResource) {
            if (listResource.status != Status.LOADING) {
                pull.onRefreshComplete();
            }
            if (listResource.status != Status.LOADING) {
                if (listResource.status != Status.LOADING) {
                    pull.onRefreshComplete();
                    hideLoadingDialog();
                }

                if (listResource.status == Status.SUCCESS) {
                    // A refresh resets numbering and paging, clears the shared list and turns
                    // pull-up back on, in case an earlier empty page turned it off.
                    if (tagStartRow == 0) {
                        seqCount = 1;
                        nextStartRow = 0;
                        datas.clear();
                        pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }


                    // A null payload stops here, after any first-page clear has been shown.
                    if (listResource.data == null) {
                        adapter.notifyDataSetChanged();
                        showNoneData();
                        return;
                    }
                    // An empty page ends paging; nextStartRow then stays at tagStartRow, because
                    // zero rows are added to it.
                    if (listResource.data.isEmpty()) {
                        // 没有更多数据的时候，取消上拉刷新
                        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    }

                    // Entries without post info are dropped, but they still count in data.size()
                    // for the next start row.
                    for (VoteScrollContentModel model : listResource.data) {
                        if (model.getPostInfo() == null) {
                            continue;
                        }
                        PostModel info = model.getPostInfo();
                        // Example: a refresh returns 20 models, 2 without post info, so the posts
                        // get seq 1 to 18. The next page then starts numbering at 19.
                        info.setSeq(seqCount++);
                        datas.add(new FeedEntry(model.getPostInfo()));
                    }

                    nextStartRow = tagStartRow + listResource.data.size();

                    adapter.notifyDataSetChanged();
                    // 下拉刷新，回到顶部
                    if (tagStartRow == 0) {
                        recycleView.scrollToPosition(0);
                    }
                    showNoneData();
                } else if (listResource.status == Status.ERROR) {
                    showNetError();
                }
            }
        }

    };

    /**
     * 获得新的一段标签内容
     */
    private void getDataPage(int startRow) {
        // Written before the request is sent, because the observer reads it when the result
        // arrives to choose between reset and append.
        tagStartRow = startRow;

        VoteScrollContentParam param = new VoteScrollContentParam();
        param.setRows(PAGE_SIZE);
        param.setStartRow(tagStartRow);

        param.setTabUuid(uuid);
        param.setType(1);

        postViewModel.getVoteScrollContent(param);

    }

    private void initContentPageController() {

        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "vote_list_page";
            }

            @Override
            public Context getContext() {
                return VoteListActivity.this;
            }
        };

        // Gives the shared controller position-based access to datas; positions outside the list
        // yield null instead of throwing.
        mContentPageController = new PostListBase(this, this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                if (position >= 0 && position < datas.size()) {
                    return datas.get(position).post;
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int index) {
                if (adapter != null) {
                    // An index outside the adapter's range falls back to redrawing the whole list.
                    if (index >= 0 && index < adapter.getItemCount()) {
                        adapter.notifyItemChanged(index);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public List getPostList() {
                return datas;
            }

        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);

        // Only the member and post view models are passed; the other two slots get null.
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        // The exposure logger walks the same datas list and reports the PostModel inside each
        // FeedEntry.
        ListExposureLogger.bindActivityList(this, recycleView, adapter, datas, new ExposureReporter<FeedEntry>(mContentPageLog) {
            @Override
            public Object resolveModel(FeedEntry entry, List<FeedEntry> list, int index) {
                return entry.post;
            }
        });

    }

    /**
     * 绑定监听事件
     */
    private void initView() {
        noneView = (ErrorDataView) findViewById(R.id.noneView);
        noneView.setReloadVisible(false);


        pull = (PullToRefreshRecyclerView) findViewById(R.id.pull);
        // Both directions start enabled; the observer turns pull-up off after an empty page and
        // back on after a refresh.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDataPage(0);
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The next start row is the count of rows received. Skipped rows are counted,
                // so a page of 20 with 2 skipped leads to a request from 20.
                getDataPage(nextStartRow);
            }
        });

        recycleView = pull.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);

        // The adapter keeps the datas reference, so notifyDataSetChanged is all it needs after
        // datas changes.
        adapter = new CityTopicAdapter(context, datas);
        // On this page following is turned off, the time is shown and the "more" dot is hidden.
        adapter.getOption().getFlowDisplayPolicy().setFollowAllowed(false).setShowTime(true);
        adapter.getOption().getDotProvider().setShowMore(false);


        recycleView.setAdapter(adapter);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Keeps the base class's click handling, then reports the click to Sensors auto-tracking.
        super.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
