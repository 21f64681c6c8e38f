/*
 * Shows a two-column, paged grid of subject categories for one module, fed by a ViewModel whose
 * LiveData result is handled by a single observer. Requests come from onCreate, the error view's
 * retry, pull gestures and a scroll threshold, and all go through loadData. loadData records
 * indexPage, and the observer later reads that same field to decide whether to replace the list or
 * append to it. The shared flags isWaitLoad and isMore, together with currentLoadingPosition, keep
 * the footer rows (type 10 for loading, type 11 for no more) in step with page requests. Visible
 * categories are reported as show events at most once per uuid.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.util5.DisplayUtils;
import playback.NetworkUtils;
import app.network.Resource;
import app.common.toast.ToastUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AllThemeAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.http.model.SubjectCategoryModel;
import com.veldato.maiduidui.http.params.SubjectCategoryModelParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list in datas and changes it only together with an adapter notify call; several of
 * these changes are posted to the RecyclerView so they run after the current callback.
 */
public class AllThemeActivity extends BaseActivity {
    //参数
    public static final String PARAM_MODULE_UUID="moduleUuid";//模块uuid
    public static final String PARAM_TITLE="title";//标题
    /**
     * moduleSeq is only stored and returned by getModuleSeq; no request uses it.
     */
    public static final String PARAM_MODULE_SEQ="module_seq";//mt埋点中的module_seq

    //topbar
    private ImageView topbarBackImageview;//返回
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;//刷新recycleview

    //recycleview
    private RecyclerView recyclerView;
    /**
     * Created only when a module uuid is present, so it stays null if onCreate returns early.
     */
    private ServiceCenterViewModel mServiceCenterViewModel;

    private AllThemeAdapter allThemeAdapter;
    /**
     * Shared with the adapter. Type 1 items hold a SubjectCategoryModel, while types 10 and 11 are
     * footer rows with null data.
     */
    private List<AllThemeAdapter.ThemeItem<SubjectCategoryModel>> datas=new ArrayList<>();
    private ErrorDataView errorView;

    /**
     * Rows per request. With indexPage as the zero-based page, startRow is indexPage*pageSize, so
     * page 2 starts at row 40.
     */
    private int pageSize=20;
    private int indexPage=0;
    /**
     * Set by the scroll-triggered load and cleared by the next result that is not LOADING, so
     * scroll events in between do not request again.
     */
    private boolean isWaitLoad=false;
    /**
     * Becomes false once a page comes back short or empty, which stops scroll loading until a
     * pull-down refresh sets it back.
     */
    private boolean isMore=true;
    /**
     * Fraction of the list at which scroll loading fires: with 40 items the threshold is 32.
     */
    private float nextPage = 0.8f;
    /**
     * Position of the most recently inserted footer row, or -1. Both footer types overwrite it.
     */
    private int currentLoadingPosition = -1;//当前加载动画位置

    private boolean isCanLog = false;//当前日志能否打印
    private String moduleUuid;
    private String title;
    private String moduleSeq;
    private GridLayoutManager gridLayoutManager;
    /**
     * Uuids already reported as shown, so each category is logged at most once for this activity
     * instance.
     */
    private List<String> uuidLogList = new ArrayList<>();

    /**
     * 打开模块详情
     */
    public static void startActivityByModuleUuid(Context context, String moduleUuid, String title,String module_seq){
        // onCreate reads these extras back under the same keys. An empty moduleUuid makes that
        // screen stop after a toast.
        Intent intent=new Intent(context,AllThemeActivity.class);
        intent.putExtra(PARAM_MODULE_UUID,moduleUuid);
        intent.putExtra(PARAM_TITLE,title);
        intent.putExtra(PARAM_MODULE_SEQ,module_seq);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        //返回
        if (v.getId() == R.id.topbar_back_imageview) {
            finish();
        }
        // Every click is passed to the analytics helper after it is handled, not only the back
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme);
        title =getIntent().getStringExtra(PARAM_TITLE);
        moduleSeq =getIntent().getStringExtra(PARAM_MODULE_SEQ);
        initCommonTopBarView();
        setTopBarTitle(TextUtils.isEmpty(title)?"全部主题":title);
        moduleUuid=getIntent().getStringExtra(PARAM_MODULE_UUID);

        // Without a module uuid nothing is observed, wired or loaded.
        if(TextUtils.isEmpty(moduleUuid)){
            ToastUtils.showShortMessage(AllThemeActivity.this, "获取数据失败，请重试");
            return;
        }


        mServiceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        // Results arrive only while this activity's lifecycle is active.
        mServiceCenterViewModel.getSubjectCategoryModelResults().observe(this, observer);
        errorView=findViewById(R.id.netErrorView);
        errorView.setTopHeight(DisplayUtils.dpToPx(this,80));
        errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int optionType) {
                // Both option types retry from page 0 behind a loading dialog.
                if (optionType == 1) {// 列表没数据
                    showLoadingDialog();
                    loadData(0);
                } else if (optionType == 2) {
                    showLoadingDialog();
                    loadData(0);
                }
            }
        });
        topbarBackImageview = findViewById(R.id.topbar_back_imageview);
        topbarBackImageview.setOnClickListener(this);

        pullToRefreshRecyclerView = findViewById(R.id.rv_all_theme);
        // BOTH allows pull-down refresh and pull-up loading. A short page narrows it to
        // PULL_FROM_START, which is why pull-down sets BOTH again.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // checkNetworkState returns true when offline, so the gesture is ended at once
                // after its toast.
                if(checkNetworkState()){
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                isMore=true;
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if(checkNetworkState()){
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                // Skips pull-up while a scroll-triggered load is pending, so the same page is not
                // requested twice.
                if(isWaitLoad){
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                loadData(indexPage+1);
            }
        });

        allThemeAdapter = new AllThemeAdapter(this, datas);
        recyclerView=pullToRefreshRecyclerView.getRefreshableView();
        // This listener only logs exposure. The second listener added below drives paging.
        recyclerView.addOnScrollListener(onScrollListener);

        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(this,12), DisplayUtils.dpToPx(this,12)));
        gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(allThemeAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = allThemeAdapter.getItemViewType(position);
                // 普通主题项占一列，其余（加载中、没有更多）占满一行
                return type==1?1:gridLayoutManager.getSpanCount();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(gridLayoutManager==null){
                    return;
                }
                if(isWaitLoad){
                    return;
                }
                if(!isMore){
                    return;
                }
                // Threshold index is datas.size()*0.8 truncated: 25 items give 20, so reaching
                // position 20 loads the next page.
                int currentPage = (int) (datas.size() * nextPage);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();//找到最后一个可见的position
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();//找到第一个可见的position
                // Positions of -1 mean nothing has been laid out yet.
                if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                    if (lastVisibleItemPosition >= currentPage) {
                        // When offline this returns silently, unlike pull-up, which shows a toast.
                        if(!NetworkUtils.isNetworkAvailable(AllThemeActivity.this)){
                            return;
                        }
                        // Posting defers the insert until after the scroll callback, because
                        // RecyclerView rejects adapter changes made inside it.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                AllThemeAdapter.ThemeItem loadMore = new AllThemeAdapter.ThemeItem(10, null);
                                datas.add(loadMore);
                                currentLoadingPosition = datas.size()-1;
                                allThemeAdapter.notifyItemInserted(currentLoadingPosition);
                            }
                        });
                        // The request is sent before the posted footer insert runs. isWaitLoad is
                        // set right after, so later scroll events return early.
                        loadData(indexPage+1);
                        isWaitLoad=true;
                    }
                }
            }
        });
        loadData(indexPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overwrites the recorded page on each call, so a call made before an earlier result arrives
     * changes how the observer treats that result.
     */
    private void loadData(int indexPage){
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        this.indexPage=indexPage;
        SubjectCategoryModelParam subjectCategoryModelParam=new SubjectCategoryModelParam();
        subjectCategoryModelParam.setStartRow(this.indexPage*pageSize);
        subjectCategoryModelParam.setRows(pageSize);
        subjectCategoryModelParam.setModuleUuid(moduleUuid);
        mServiceCenterViewModel.setSubjectCategoryModelParam(subjectCategoryModelParam);
    }

    private void showNoData() {
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(1);

    }

    private void showNetError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(2);
    }

    /**
     * The sense is inverted: true means no network, after a toast has been shown.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortMessage(this, "网络异常，请检查网络设置");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overwrites currentLoadingPosition, so a later removal targets this row.
     */
    private void showNoMoreItem(){
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                AllThemeAdapter.ThemeItem showNoMore = new AllThemeAdapter.ThemeItem(11, null);
                datas.add(showNoMore);
                currentLoadingPosition = datas.size()-1;
                allThemeAdapter.notifyItemInserted(currentLoadingPosition);
            }
        });

    }

    private void removeNoMoreItem(){
        // A leftover footer can exist only while isMore is false.
        if(isMore){
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // These checks cover the list having been cleared and refilled before the post
                // runs, and only a non-theme row is removed.
                if (currentLoadingPosition>=0 && currentLoadingPosition<datas.size()
                        && allThemeAdapter.getItemViewType(currentLoadingPosition)!=1) {
                    datas.remove(currentLoadingPosition);
                    allThemeAdapter.notifyItemRemoved(currentLoadingPosition);
                }
            }
        });
    }

    public Observer observer=new Observer<Resource<List<SubjectCategoryModel>>>(){
        @Override
        public void onChanged(@Nullable Resource<List<SubjectCategoryModel>> resource) {
            String errorMsg=resource.message;
            Status status=resource.status;
            // Any settled result ends a scroll load and removes its footer. The removal is posted,
            // so it runs after the insert posted from onScrolled.
            if(isWaitLoad && status!=Status.LOADING){
                isWaitLoad=false;
                if(currentLoadingPosition!=-1){
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        datas.remove(currentLoadingPosition);
                        allThemeAdapter.notifyItemRemoved(currentLoadingPosition);
                    }
                });}
            }

            // Every non-loading status ends the refresh UI and hides the error view, which the
            // ERROR branch then shows again.
            if(status!=Status.LOADING){
                pullToRefreshRecyclerView.onRefreshComplete();
                hideLoadingDialog();
                errorView.setVisibility(View.GONE);
            }

            if(status==Status.SUCCESS){
                List<SubjectCategoryModel> list=resource.data;
                if(list==null){
                    return;
                }

                // Page 0 means a fresh load, so the list is cleared and rebuilt.
                if(indexPage==0){
                    removeNoMoreItem();
                    datas.clear();
                    // A short first page ends paging. The no-more footer is added only above 10
                    // items, and because it is posted it lands after the items added below.
                    if(list.size()<pageSize){
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        isMore=false;
                        if(list.size()>10){
                            showNoMoreItem();
                        }
                    }
                    for (SubjectCategoryModel data:list){
                        AllThemeAdapter.ThemeItem allThemeItem =new AllThemeAdapter.ThemeItem(1, data);
                        datas.add(allThemeItem);
                    }
                    allThemeAdapter.notifyDataSetChanged();
                    // Exposure of the first page is logged at once, and isCanLog then lets
                    // scrolling log further items.
                    saveItemShowLog();
                    isCanLog = true;
                    if(datas.size()<=0){
                        showNoData();
                    }

                }else{//加载更多
                    if(list.size()<=0){
                        // An empty page rolls the index back, so the next pull-up asks for the
                        // same page again.
                        indexPage=indexPage-1;
                        isMore=false;
                        showNoMoreItem();
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }else{
                        for (SubjectCategoryModel data:list){
                            AllThemeAdapter.ThemeItem allThemeItem =new AllThemeAdapter.ThemeItem(1, data);
                            datas.add(allThemeItem);
                        }
                        allThemeAdapter.notifyDataSetChanged();
                    }
                }
            }else if(status==Status.TOKEN_EXPIRED){
                toLoginActivity();
            }else if(status==Status.ERROR){
                // A failed page is rolled back so a pull-up retry requests it again. Page 0 stays
                // at 0.
                if(indexPage>0){
                    indexPage=indexPage-1;
                }
                showNetError();
            }
        }
    };

    /**
     * Logs exposure on scroll, but only after the first page has set isCanLog.
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isCanLog) {
                saveItemShowLog();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    private void saveItemShowLog() {
        if (datas == null || datas.size() == 0) {
            return;
        }
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();//找到第一个可见的position
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();//找到最后一个可见的position
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        // The loop below is inclusive, so visible positions 4 to 9 give itemCount 5 and six
        // iterations.
        int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;

        for (int i = 0; i <= itemCount; i++) {
            int position = firstVisibleItemPosition + i;
            // Visible positions past the data end the scan.
            if (position >= datas.size()) {
                return;
            }
            AllThemeAdapter.ThemeItem item = datas.get(position);
            // Footer rows carry null data and are skipped.
            if (item == null || item.data == null) {
                continue;
            }
            String uuid = ((SubjectCategoryModel)item.data).getUuid();
            if (!uuidLogList.contains(uuid)) {
                uuidLogList.add(uuid);
                // The last argument sends the 1-based grid position; the other fields are fixed
                // values.
                LogManager.logEvent(this
                        , "module_detail_page"
                        , "mt_show"
                        , uuid
                        , String.format("%s,%s,%s,%s,%s,%s", -1, -1, (position + 1), -1, -1, 40));
            }
        }
    }

    @Override
    public String getLogPageName() {
        // The same page name is used in the exposure events above.
        return "module_detail_page";
    }

    public String getModuleId() {
        // May be null when the activity was started without this extra.
        return moduleUuid;
    }

    public String getModuleSeq() {
        return moduleSeq;
    }
}
