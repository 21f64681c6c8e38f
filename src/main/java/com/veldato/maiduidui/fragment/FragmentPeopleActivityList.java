/*
 * Shows a service account's activity list inside PeopleHomeActivity, loading it in pages through
 * PostViewModel and observing the result LiveData. Requests go out through loadData, which turns a
 * page index into a start row and row count; results come back to setDatas, which ends the refresh
 * state and routes to showListData or showErrorData. The shared datas list mixes real items with
 * single placeholder wrappers for an error or empty state and for a no-more marker, and pull-up
 * paging is enabled only while a full page arrives. Every time a list is shown, each real item is
 * numbered and logged as shown; a tap is logged and opens the item's URL.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.adapter.PeopleActivityListAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.params.GetPeopleActivityListParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel;
import com.veldato.maiduidui.model.GetPeopleActivityListResultModel.ServiceActivityListBean;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.DebugLog2;

/**
 * 达人 - 资讯
 */
public class FragmentPeopleActivityList extends BaseFragment
        implements PeopleItemView.ScrollableContainer, ErrorDataView.ErrorDataCallback {

    private static final String TAG = FragmentPeopleActivityList.class.getName();

    private PeopleActivityListAdapter adapter;

    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    /**
     * Adapter rows: wrappers of type 1 carry an activity bean, while type 2 (errorItem) and type 3
     * (noMoreItem) are placeholders without data.
     */
    private List<PeopleActivityListAdapter.ItemWrapper<ServiceActivityListBean>> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same errorItem instance is added and later removed, so at most one copy of it sits in
     * the list.
     */
    private PeopleActivityListAdapter.ItemWrapper errorItem = new PeopleActivityListAdapter.ItemWrapper<>(2);
    private PeopleActivityListAdapter.ItemWrapper noMoreItem = new PeopleActivityListAdapter.ItemWrapper<>(3);

    private PostViewModel postViewModel;
    private String serviceUuid;
    /**
     * 20 for the first page and 10 for each later page, reset by every loadData call.
     */
    private int pageSize = 20;
    private PeopleHomeActivity activity;
    private List<ServiceActivityListBean> activityList;

    /**
     * Page last requested; it is stepped back when a later page fails or comes back empty, so the
     * next pull-up asks for that page again.
     */
    private int indexPage = 0;

    /**
     * 是否为可以显示用户
     */
    private boolean isVisibleToUser = false;

    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 是否已经创建了view
     */
    private boolean isCreateView = false;

    public static FragmentPeopleActivityList newInstance(String serviceUuid) {

        Bundle args = new Bundle();
        args.putString("serviceUuid", serviceUuid);
        FragmentPeopleActivityList fragment = new FragmentPeopleActivityList();
        fragment.setArguments(args);
        return fragment;
    }

    public int getLogValue() {
        return -1;
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_video_list, null);
        initView(rootView);
        isCreateView = true;
        // The observer is registered before wantLoad so the first response is delivered to
        // setDatas.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.getPeopleActivityListResult()
                .observe(this, getPeopleActivityListObserver);
        wantLoad();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PeopleHomeActivity) {
            activity = (PeopleHomeActivity) context;
        }
    }

    private void initView(View rootView) {
        if (getArguments() != null) {
            serviceUuid = getArguments().getString("serviceUuid");
            DebugLog2.printMessage(TAG, "初始化服务号 uuid:" + serviceUuid);
        }

        pull = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_to_refresh_view);
        // Pulling stays off until showListData sees a full page and switches to PULL_FROM_END.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                loadData(indexPage + 1);
            }
        });
        recycleView = pull.getRefreshableView();

        adapter = new PeopleActivityListAdapter(context, datas);
        adapter.setNetErrorCallBack(this);
        adapter.setOnItemClickListener(
                new PeopleActivityListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos, ServiceActivityListBean bean) {
                        //打点
                        dotActivityClick(bean);
                        WebActivity.startIntent(context, bean.getAccessUrl());
                    }
                });
        recycleView.setRecycledViewPool(adapter.getViewPool());
        //布局管理器
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Runs the first load only once, and only after the view and the ViewModel exist.
     */
    private void wantLoad() {
        if (isCreateView && isFirstLoad) {
            loadData(0);
            isFirstLoad = false;
        }
    }

    /**
     * 加载数据 传入页码，将起始行和行数计算好
     */
    public void loadData(int indexPage) {
        this.indexPage = indexPage;
        int startRow = 0;
        // Page 0 asks for rows 0 to 19; page n above 0 starts at 10 + n × 10, so page 1 starts at
        // row 20 and page 2 at row 30, each with 10 rows.
        if (indexPage == 0) {
            pageSize = 20;
            startRow = 0;
        } else {
            pageSize = 10;
            startRow = 10 + indexPage * pageSize;
        }
        loadActivityDatas(startRow, pageSize);
    }

    /**
     * 加载数据
     *
     * @param startRow 起始行数
     * @param rows     行数
     */
    public void loadActivityDatas(int startRow, int rows) {
        // Without the ViewModel (before onCreateView) the request is dropped silently.
        if (postViewModel != null) {
            GetPeopleActivityListParam param = new GetPeopleActivityListParam(serviceUuid);
            param.setStartRow(startRow);
            param.setRows(rows);

            param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
            postViewModel.getPeopleActivityList(param);
        }

    }

    /**
     * 填充数据
     */
    public void setDatas(Resource<GetPeopleActivityListResultModel> getPeopleActivityListResultModel) {
        if (getPeopleActivityListResultModel == null) {
            return;
        }
        // Any finished state, success or error, ends the pull refresh and hides the activity's
        // loading dialog; LOADING changes nothing.
        if (Status.LOADING != getPeopleActivityListResultModel.status) {
            pull.onRefreshComplete();
            if (activity != null) {
                activity.hideLoadingDialog();
            }
        }

        // A success with null data falls through both branches, so nothing changes in the list.
        if (Status.SUCCESS == getPeopleActivityListResultModel.status
                && null != getPeopleActivityListResultModel.data) {
            //返回正常则显示数据
            showListData(getPeopleActivityListResultModel.data.getServiceActivityList());
        } else if (Status.ERROR == getPeopleActivityListResultModel.status) {
            showErrorData();
        }
    }

    public Observer getPeopleActivityListObserver = new Observer<Resource<GetPeopleActivityListResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetPeopleActivityListResultModel> getPeopleActivityListResultModel) {
            if (getPeopleActivityListResultModel != null) {
                setDatas(getPeopleActivityListResultModel);
            }
        }
    };

    /**
     * 显示错误数据
     */
    private void showErrorData() {
        // A failed later page steps indexPage back so the next pull-up retries it; the error
        // placeholder is shown only when the list has no other rows.
        if (indexPage != 0) {
            indexPage --;
        }
        // Removing errorItem first keeps it from being listed twice.
        datas.remove(errorItem);
        if (datas.isEmpty()) {
            datas.add(errorItem);
            adapter.errorType = 2;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示没有最新数据
     */
    private void showNoneData() {
        // Same placeholder instance as the error case, but errorType 1 tells the adapter to render
        // it as the empty state.
        datas.remove(errorItem);
        if (datas.isEmpty()) {
            datas.add(errorItem);
            adapter.errorType = 1;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示列表数据
     */
    private void showListData(List<ServiceActivityListBean> activityList) {

        // A first-page response replaces the whole list; later pages append.
        if (indexPage == 0) {
            datas.clear();
        }

        // An empty page turns paging off, adds the no-more marker after any existing rows, and
        // falls back to the empty placeholder when nothing is listed.
        if (null == activityList || activityList.size() == 0) {
            if (indexPage != 0) {
                indexPage --;
            }
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
            if (datas.size() > 0) {
                datas.add(noMoreItem);
                adapter.notifyDataSetChanged();
            }
            showNoneData();
            return;
        }

        // A full page is 20 rows for page 0 and 10 afterwards, matching the sizes requested by
        // loadData.
        int limit = 10;
        if (indexPage == 0) {
            limit = 20;
        }
        for (ServiceActivityListBean item : activityList) {
            PeopleActivityListAdapter.ItemWrapper<ServiceActivityListBean> model = new PeopleActivityListAdapter.ItemWrapper<>(1, item);
            datas.add(model);
        }

        if (datas.isEmpty()) {
            adapter.errorType = 1;
            datas.add(new PeopleActivityListAdapter.ItemWrapper(2));

        }

        // For example, 20 rows on page 0 enable pull-up for the next page, while 15 rows append
        // the no-more marker and disable pulling.
        if (activityList.size() >= limit) {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            datas.add(noMoreItem);
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        adapter.notifyDataSetChanged();
        dotActivityShow();
    }

    /**
     * 打点活动点击
     */
    private void dotActivityClick(ServiceActivityListBean serviceActivityListBean) {
        if (serviceActivityListBean != null) {
            // The click is logged with the sequence number set during the last dotActivityShow, or
            // its default if none was set.
            String covered = LogFormatter.joinObjects3(serviceActivityListBean.getUuid(), 1, serviceActivityListBean.getAccessUrl());
            String subCovered = LogFormatter.joinStrings7Padded(
                    String.valueOf(1),
                    String.valueOf(3),
                    String.valueOf(serviceActivityListBean.getSeq())
                    , String.valueOf(-1), String.valueOf(-1), String.valueOf(-1), String.valueOf(-1));
            LogManager.logEvent(
                    getContext(),
                    " mda_page",
                    "activity_show",
                    covered,
                    subCovered);
        }
    }


    /**
     * 打点展示
     */
    private void dotActivityShow() {
        // Positions include the non-data placeholders, which are skipped, so the sequence follows
        // the item's row index plus one.
        for (int i = 0; i < datas.size(); i++) {
            PeopleActivityListAdapter.ItemWrapper itemWrapper = datas.get(i);
            if (itemWrapper != null && itemWrapper.data != null) {
                String covered = LogFormatter.joinObjects3(((ServiceActivityListBean) itemWrapper.data).getUuid(), 1, ((ServiceActivityListBean) itemWrapper.data).getAccessUrl());
                ((ServiceActivityListBean) itemWrapper.data).setSeq(i + 1);
                String subCovered = LogFormatter.joinStrings7Padded(
                        String.valueOf(1),
                        String.valueOf(3),
                        String.valueOf(((ServiceActivityListBean) itemWrapper.data).getSeq())
                        , String.valueOf(-1), String.valueOf(-1), String.valueOf(-1), String.valueOf(-1));
                LogManager.logEvent(
                        getContext(),
                        " mda_page",
                        "activity_show",
                        covered,
                        subCovered);
            }
        }
    }

    /**
     * Retrying from the error row always reloads page 0, showing the loading dialog when the host
     * is PeopleHomeActivity.
     */
    @Override
    public void errorDataCallBack(int index) {
        //触发刷新
        if (activity != null) {
            activity.showLoadingDialog();
        }
        loadData(0);
    }

    /**
     * 移动到指定位置
     */
    public void moveToPosition(int position) {
        if (recycleView != null && linearLayoutManager != null) {
            //获取第一个可见view的位置
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            //获取最后一个可见view的位置
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            // A target at or above the first visible row scrolls there directly; a visible target
            // is scrolled by its top offset so it lands at the top, where getChildAt uses position
            // − firstItem because children are indexed from the first visible row; a target below
            // the visible range scrolls directly too.
            if (position <= firstItem) {
                //如果跳转位置 小于 第一个可见项位置，则直接跳转到目标位置
                recycleView.scrollToPosition(position);
            } else if (position <= lastItem) {
                //如果跳转位置 小于最后一个可见项位置，则滑动
                int top = recycleView.getChildAt(position - firstItem).getTop();
                recycleView.scrollBy(0, top);
            } else {
                //如果跳转位置 大于最后一个可见项位置
                recycleView.scrollToPosition(position);
            }
        }
    }
}
