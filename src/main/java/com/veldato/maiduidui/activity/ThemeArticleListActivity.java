/*
 * Shows one theme's mixed list of articles and videos, requested page by page through
 * ArticleInfoViewModel, with the theme id and title taken from the launch intent. Two LiveData
 * observers drive the screen: subject info replaces the title, and list results move the refresh
 * control, the auto-load helper, the error view and the shared datas list. The datas list backs
 * the adapter, the auto-load helper, the post list controller and exposure logging, and may also
 * hold the loadItem and endItem placeholder rows. initView must run before
 * initContentPageController, which uses the adapter, recycler view and view models that initView
 * creates.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import app.analytics.ContentDetailTracker;
import com.veldato.maiduidui.log.LogManager;
import app.common.AutoLoadHelper;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.network.Resource;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ThemeArticleAdapter;
import com.veldato.maiduidui.http.model.SubjectInfoModel;
import com.veldato.maiduidui.http.model.SubjectListModel;
import com.veldato.maiduidui.http.params.SubjectInfoParam;
import com.veldato.maiduidui.http.params.SubjectListParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.view.swipeBack.app.SwipeBackActivity;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

public class ThemeArticleListActivity extends SwipeBackActivity {
    /**
     * Intent extra keys written by startIntent and read in initView.
     */
    public static final String UUID = "UUID";
    public static final String TITLE = "TITLE";

    /**
     * Read from the UUID extra; it is sent with every list and info request and returned as the
     * log source id.
     */
    private String themeUuid;
    /**
     * Title from the TITLE extra, shown until a successful subject info result replaces it.
     */
    private String titlle;
    private ArticleInfoViewModel viewModel;
    private static final String TAG = ThemeArticleListActivity.class.getSimpleName();
    private TextView textTitle;
    private PullToRefreshRecyclerView pull;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private ThemeArticleAdapter adapter;
    private ImageView imgLoad;
    /**
     * Backing list shared with the adapter, auto-load helper, controller and exposure logger;
     * besides real items it may hold loadItem or endItem.
     */
    private List<SubjectListModel> datas = new ArrayList<>();
    private ErrorDataView errorDataView;
    /**
     * Zero-based page last passed to loadData; showListData reads it to choose between replacing
     * and appending rows.
     */
    private int indexPage = 0;
    /**
     * Rows per request; a response shorter than this turns paging off.
     */
    private int PAGE_SIZE = 20;
    private ContentDetailTracker pageLog = new ContentDetailTracker();

    private AutoLoadHelper autoLoadUtil;
    /**
     * Placeholder rows that are added to and removed from datas around the real items.
     */
    private SubjectListModel loadItem = new SubjectListModel();
    private SubjectListModel endItem = new SubjectListModel();
    /**
     * Uuids added since the last page 0 load, used to drop items that reappear on later pages.
     */
    private List<String> lastDataUuids = new ArrayList<>();
    private int currentLoadingPosition = -1;


    private PostListBase mContentPageController;
    private BaseLogReporter mContentPageLog;
    private FeedListenerDispatcher mContentListenerAdapter;


    private MemberPageViewModel mMemberPageViewModel;


    private VideoPlayViewModel mVideoViewModel;


    /**
     * Builds the log reporter, the PostListBase over datas, the listener dispatcher and exposure
     * logging; it reads adapter, recyclerView and the view models, so it must follow initView.
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() {
            @Override
            public Context getContext() {
                return ThemeArticleListActivity.this;
            }

            @Override
            public String getLogCategory() {
                return "mt_detail_page";
            }

            @Override
            public String getLogSourceId() {
                // Read at call time, so it returns the value initView took from the intent.
                return themeUuid;
            }
        };

        mContentPageController = new PostListBase(this, this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                // Maps a row to its payload: content type 0 gives the article, type 1 the video;
                // any other type or an out-of-range position gives null.
                Object data = null;
                if (position >= 0 && position < datas.size()) {
                    SubjectListModel item = datas.get(position);
                    int type = item.getContentType();
                    switch (type){
                        case 0:
                            data = item.getArticleInfo();
                            break;
                        case 1:
                            data = item.getVodInfo();
                            break;
                    }
                }
                return data;
            }

            // A position outside the adapter range, such as -1, falls back to a full refresh
            // instead of a single-item update.
            @Override
            public void notifyItemChanged(int position) {
                if (adapter != null) {
                    if (position >= 0 && position < adapter.getItemCount())
                        adapter.notifyItemChanged(position);
                    else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public List getPostList() {
                // Returns the datas list itself rather than a copy of it.
                return datas;
            }
        };

        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);


        // Uses the three view models created in initView.
        mContentPageController.bindViewModels(mMemberPageViewModel, null, mVideoViewModel, viewModel);
        mContentPageController.attachListener(mContentListenerAdapter);

        // The adapter and controller share one dispatcher, so item events from both reach the same
        // listener.
        adapter.setContentListenerAdapter(mContentListenerAdapter);


        // Exposure logging watches the same recycler view, adapter and datas list as the rest of
        // the screen.
        ListExposureLogger.bindActivityList(
                this,
                recyclerView,
                adapter,
                datas,
                new ExposureReporter<SubjectListModel>(mContentPageLog){

                    @Override
                    public Object resolveModel(SubjectListModel content, List<SubjectListModel> contents, int position) {

                        // Uses the same type mapping as getPostItem; placeholder rows and unknown
                        // types resolve to null.
                        int type  =   content.getContentType();

                        switch (type){
                            case 0:
                                return content.getArticleInfo();
                            case 1:
                                return content.getVodInfo();

                        }

                        return null;
                    }
                }
        );

    }


    /**
     * Creates the view models and observers, reads the intent extras, wires the pull and auto-load
     * paging, and starts the first page and theme info requests.
     */
    private void initView() {
        // The placeholders get layout types 7 and 8 here, before either one can be added to datas.
        loadItem.setLayoutType(7);
        endItem.setLayoutType(8);
        imgLoad = (ImageView) findViewById(R.id.img_load);
        DebugLog2.printToConsole(TAG, "主题文章列表");
        viewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);

        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);


        viewModel.getSubjectInfoResults().observe(this, new Observer<Resource<SubjectInfoModel>>() {
            @Override
            public void onChanged(@Nullable Resource<SubjectInfoModel> subjectInfoModelResource) {
                // Only a successful result with data changes the title; loading and error results
                // leave the intent title in place.
                if (subjectInfoModelResource.status == Status.SUCCESS && subjectInfoModelResource.data != null) {
                    textTitle.setText(subjectInfoModelResource.data.getTitle());
                }
            }
        });
        viewModel.subjectListResult().observe(this, new Observer<Resource<List<SubjectListModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<SubjectListModel>> dataResource) {
                // A LOADING result only starts the helper's loading state; all the branches below
                // need a finished result.
                if (dataResource.status == Status.LOADING) {
                    autoLoadUtil.startLoading();
                }
                if (dataResource.status != Status.LOADING) {
                    pull.onRefreshComplete();
                    autoLoadUtil.finishLoading();
                    hideLoadingDialog();
                    // The image is set to GONE first and then runs a 1000 ms fade from alpha 1 to
                    // 0.
                    if (imgLoad != null && imgLoad.getVisibility() == View.VISIBLE) {
                        Animation anim = new AlphaAnimation(1, 0);
                        anim.setDuration(1000);
                        imgLoad.setVisibility(View.GONE);
                        imgLoad.startAnimation(anim);
                    }
                }

                if (dataResource.status == Status.SUCCESS) {
                    showListData(dataResource.data);
                    autoLoadUtil.setCheckNetwork(false);
                } else if (dataResource.status == Status.ERROR) {
                    // On error the loadItem row is dropped, and the adapter is refreshed only if
                    // that row was actually present.
                    if (datas.remove(loadItem)) {
                        adapter.notifyDataSetChanged();
                    }
                    // The helper's network check is turned on after an error and off again after a
                    // success.
                    autoLoadUtil.setCheckNetwork(true);
                    ToastUtils.showShortMessage(context, dataResource.message);
                    // The error view appears only when nothing is shown; rows that are already
                    // loaded stay visible after a failed next page.
                    if (datas.isEmpty()) {
                        showNetError();
                    }
                }
            }
        });
        themeUuid = getIntent().getStringExtra(UUID);
        titlle = getIntent().getStringExtra(TITLE);
        DebugLog2.printToConsole("跳转测试_主题列表", "主题:" + themeUuid + " " + titlle);
        textTitle = findViewById(R.id.tv_title);
        textTitle.setText(titlle);
        pull = (PullToRefreshRecyclerView) findViewById(R.id.pull);
        recyclerView = pull.getRefreshableView();
        // Only pull from start is enabled, so later pages come from auto-load as the list scrolls.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Set a listener to be invoked when the list should be refreshed.
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Page 0 resets the helper's paging, and a successful result then replaces all
                // rows.
                loadData(0);
                LogManager.logEvent(context, "mt_detail_page", "down_refresh", "-1", LogFormatter.emptyLogRecord());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests the page after the last one requested.
                loadData(indexPage + 1);
                LogManager.logEvent(context, "mt_detail_page", "up_refresh", "-1", LogFormatter.emptyLogRecord());
            }
        });

        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ThemeArticleAdapter(context, datas);
        recyclerView.setAdapter(adapter);
        // The helper reads the same datas list and layout manager to decide when to request the
        // next page.
        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, datas, context);
        autoLoadUtil.setPageSize(PAGE_SIZE);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public boolean canLoadPage(int startPage) {
                return false;
            }

            // The helper supplies startPage, which loadData turns into a start row.
            @Override
            public void onPageRequested(int startPage, int pageSize) {
                LogManager.logEvent(context, "mt_detail_page", "up_refresh", "-1", LogFormatter.emptyLogRecord());
                loadData(startPage);

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event asks the helper whether the next page should be requested.
                autoLoadUtil.checkLoadMore();
            }
        });
        // Starts the first page and the theme info request once the observers and views are ready.
        loadData(0);
        viewModel.getSubjectInfo(new SubjectInfoParam(themeUuid));

        errorDataView = (ErrorDataView) findViewById(R.id.netErrorView);
        errorDataView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int buttonClick) {
                // The loading dialog shown here is hidden by the list observer when a result that
                // is not LOADING arrives.
                showLoadingDialog();
                loadData(0);
                viewModel.getSubjectInfo(new SubjectInfoParam(themeUuid));
            }
        });
        // Click logging passes the item position and themeUuid to the tracker.
        adapter.setLogListener(new ThemeArticleAdapter.ThemeArticleLogListener() {
            @Override
            public void onVideoItemClick(VideoContentModel video, int parentPosition) {
                pageLog.logVideoClick(video, parentPosition, themeUuid);
            }

            @Override
            public void onArticleItemClick(int parentPosition, ArticleModel articleListModel) {
                pageLog.logArticleClick(articleListModel, parentPosition, themeUuid);
            }
        });


    }

    /**
     * Sends startRow = currentPage * PAGE_SIZE; for example page 2 gives startRow 40 with 20 rows.
     * Page 0 first clears the helper's page records and turns loading back on.
     */
    private void loadData(int currentPage) {
        if (currentPage == 0) {
            autoLoadUtil.resetPages();
            autoLoadUtil.recordPage(0);
            autoLoadUtil.setCanLoadMore(true);
        }
        indexPage = currentPage;
        SubjectListParam subjectListParam = new SubjectListParam();
        subjectListParam.setSubjectUuid(themeUuid);
        subjectListParam.setRows(PAGE_SIZE);
        subjectListParam.setStartRow(indexPage * PAGE_SIZE);
        viewModel.subjectList(subjectListParam);
        if(indexPage>0) {
            // Posted so that the adapter is not changed inside the onScrolled callback that may
            // have led here through checkLoadMore.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Keeps at most one loadItem, even when requests overlap.
                    if (datas.contains(loadItem)) return;
                    datas.add(loadItem);
                    currentLoadingPosition = datas.size() - 1;
                    adapter.notifyItemInserted(currentLoadingPosition);
                }
            });
        }

    }

    private void showListData(List<SubjectListModel> models) {
        // A null result shows the no-data view only if nothing is listed, and it leaves the
        // helper's paging state as it was.
        if (models == null) {
            if (datas.isEmpty()) {
                showNoData();
            }
            return;
        }

        // The size is counted before bad items are filtered; for example 20 items keep paging on,
        // while 13 turn it off.
        if (models.size() < PAGE_SIZE) {
            autoLoadUtil.setCanLoadMore(false);
        } else {
            autoLoadUtil.setCanLoadMore(true);
        }

        // A first page replaces the rows and the duplicate record.
        if (indexPage == 0) {
            datas.clear();
            lastDataUuids.clear();
        }
        // Bad items are skipped, and an item whose uuid was already added is dropped, so the first
        // copy wins. An item with a null uuid never matches, because null entries are skipped in
        // the comparison.
        for (SubjectListModel item : models) {
            if (item.isBadData()) {
                continue;
            }
            DebugLog2.printToConsole(TAG, "重复数据11:" + lastDataUuids.size());
            boolean isFound = false;
            for (String uuid : lastDataUuids) {
                if (uuid != null && uuid.equals(item.getUuid())) {
                    isFound = true;
                    DebugLog2.printToConsole(TAG, "找到重复数据:" + uuid);
                }
            }
            if (!isFound) {
                lastDataUuids.add(item.getUuid());
                datas.add(item);
            }
        }
        // loadItem is removed after the new rows are appended, so it never stays after a
        // successful page.
        datas.remove(loadItem);

        // Removing and then adding endItem keeps one copy at the end, and only when paging has
        // stopped and there are rows.
        if (!autoLoadUtil.canLoadMore() && !datas.isEmpty()) {
            datas.remove(endItem);
            datas.add(endItem);
        } else {
            datas.remove(endItem);
        }
        // Posted, like the loadItem insertion, so the refresh runs outside the current callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        // An empty result after filtering shows the no-data view; otherwise any earlier error view
        // is hidden.
        if (datas.isEmpty()) {
            showNoData();
        } else {
            errorDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_article_list);
        pageLog.setSourcePage(themeUuid);
        initView();
        // Runs after initView because the controller needs the adapter, recycler view and view
        // models that initView creates.
        initContentPageController();
        // The controller's onCreate runs only after its view models and listener are bound.
        mContentPageController.onCreate(savedInstanceState);
        setLoadingCancelable(true);
    }

    @Override
    public String getLogPageName() {
        return "mt_detail_page";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that nothing is called on a controller that onCreate never got to create.
        if (null != mContentPageController)
            mContentPageController.onDestroy();
    }

    /**
     * Puts both extras that initView reads.
     */
    public static void startIntent(Context context, String themeUuid, String titlle) {
        Intent intent = new Intent(context, ThemeArticleListActivity.class);
        intent.putExtra(UUID, themeUuid);
        intent.putExtra(TITLE, titlle);
        context.startActivity(intent);
    }

    /**
     * Starts without extras, so initView reads null for both themeUuid and titlle.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ThemeArticleListActivity.class);
        context.startActivity(intent);
    }

    private void showNetError() {
        // Status 2 is used after a failed list load leaves datas empty.
        errorDataView.setVisibility(View.VISIBLE);
        errorDataView.applyStatus(2);
    }

    private void showNoData() {
        // Status 14 is used when a load produces no rows to show.
        errorDataView.setVisibility(View.VISIBLE);
        errorDataView.applyStatus(14);
    }

}
