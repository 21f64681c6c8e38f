/*
 * Shows the service accounts of one module as a category list beside a paged account list, with
 * follow buttons. onCreate wires three view-model LiveData streams to observers, shows categories
 * saved from a previous visit, then requests fresh ones. The category observer picks a category
 * and requests its first page, and serviceNoObserver fills serviceNoList and caches the rows per
 * category. Category clicks reuse cached pages and scroll positions or start a new request, and
 * selectCategoryUuid marks both the category a pending list response belongs to and a lock against
 * further clicks; login events and a result with request code 21 re-query the loaded rows to
 * refresh follow state.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ServiceNoCategoryListAdapter;
import com.veldato.maiduidui.adapter.ServiceNoListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetServiceNoCategoryParam;
import com.veldato.maiduidui.http.params.GetServiceNoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;
import com.veldato.maiduidui.viewmodel.ServiceNoListViewModel;

import adapterlog.RecyclerItemClickListener;

import app.event2.LoginEvent;
import app.event.PairLabelEvent;

import app.network.Resource;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.login.LoginRouter;

import app.common.toast.ToastUtils;

import app.common2.DebugLog;

import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class ServiceNoListActivity extends BaseActivity {

    private static final String TAG = ServiceNoListActivity.class.getName();
    private RecyclerView categoryRecyclerView;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private ServiceNoCategoryListAdapter serviceNoCategoryListAdapter;
    /**
     * Category list shared with serviceNoCategoryListAdapter; the element whose isSelected is true
     * is the current category, and several handlers find it by scanning for that flag.
     */
    private List<ServiceNoCategoryModel> psServiceClassList;
    private ServiceNoListViewModel viewModel;
    private ServiceCenterViewModel serviceModel;
    /**
     * Rows shown by serviceNoListAdapter; it is only cleared and refilled in place, because the
     * adapter was built over this instance.
     */
    private List<ServiceNoModel> serviceNoList;
    private LinearLayoutManager linearLayoutManager;
    private ServiceNoListAdapter serviceNoListAdapter;
    private RecyclerView serviceNoRecyclerView;
    private ErrorDataView noneView;//后台无数据
    private ErrorDataView netErrorView;//无网络
    private View loadDataView;//用于加载数据

    private String moduleName;
    private String moduleUuid;
    private String classUuid;
    /**
     * Uuid of the category whose list request is in flight, or null when none is; the click
     * listener refuses to switch categories while it is set, and serviceNoObserver resets it once
     * a success or error is handled.
     */
    private String selectCategoryUuid;
    /**
     * Rows per page; a page of exactly this size means more may follow, so a 20-row response
     * enables pull-up loading and a 13-row one disables it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Uuids already reported by saveItemShowLog, so each account's show event is logged at most
     * once while this activity lives.
     */
    private List<String> uuidLogList = new ArrayList<>();

    /**
     * Loaded rows per category uuid, holding every page fetched so far, so returning to a category
     * shows them without a request.
     */
    private Map<String, List<ServiceNoModel>> cacheService = new HashMap<>();
    /**
     * Saved scroll state per category uuid as {offset, position}; note the order, which
     * scrollToPosition receives reversed.
     */
    private Map<String, Integer[]> cachePosition = new HashMap<>();
    /**
     * Whether the last page fetched for a category was full, used to restore pull-up mode when
     * that category is selected again.
     */
    private Map<String, Boolean> canPage = new HashMap<>();

    /**
     * Scroll state of the account list, updated when the scroll state changes and whenever
     * scrollToPosition runs.
     */
    private int lastOffset = 0;
    private int lastPosition = 0;

    /**
     * Zero-based page last requested for the selected category; getServiceNoList sets it before
     * the request and failures step it back.
     */
    private int indexPage = 0;

    /**
     * Handles category results: a non-empty success replaces the list, persists it as JSON under a
     * key built from moduleUuid and selects a category; an error only shows the error view when no
     * categories, cached or fresh, are present.
     */
    public Observer observer = new Observer<Resource<List<ServiceNoCategoryModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ServiceNoCategoryModel>> response) {
            String message = response.message;
            Status status = response.status;
            if (status == Status.SUCCESS) {
                if (response.data != null && response.data.size() > 0) {
                    //保存缓存
                    LegacySpUtil.putString("ServiceNoCategoryModels:" + moduleUuid, JsonUtils2.toJson4(response.data));
                    psServiceClassList.clear();
                    psServiceClassList.addAll(response.data);
                    // Only reached with a non-empty list, which showSelectType needs since it
                    // falls back to element 0.
                    showSelectType();
                }
                // Status 1 is used here for an empty result and status 2 below for a failed
                // request.
                if (psServiceClassList.size() == 0) {
                    categoryRecyclerView.setVisibility(View.GONE);
                    noneView.setVisibility(View.VISIBLE);
                    noneView.applyStatus(1);
                } else {
                    noneView.setVisibility(View.GONE);
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (status == Status.ERROR) {
                if (psServiceClassList.size() == 0) {
                    //没有缓存 显示错误页
                    categoryRecyclerView.setVisibility(View.GONE);
                    noneView.setVisibility(View.VISIBLE);
                    noneView.applyStatus(2);
                }
            }

        }
    };
    /**
     * Handles follow toggles sent by toFollow: on success it shows a toast only when the account
     * is now followed, updates the matching row and posts the new state as a PairLabelEvent; an
     * expired token sends the user to login and an error shows its message. Every outcome except
     * LOADING is then logged with 1 for success and 0 otherwise.
     */
    public Observer followObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> response) {
            if (response.status == Status.SUCCESS) {
                if (response.data != null && response.data.getIsFollow() == 1) {
                    toastShort(context, context.getString(R.string.follow_success_tips));
                }
                if (response.data != null) {
                    changeFollowStyle(response.data);
                }
                if (response.data != null) {
                    PairLabelEvent.post(response.data.getServiceUuid(), response.data.getIsFollow(), response.data.getFollowNum());
                }
            } else if (response.status == Status.TOKEN_EXPIRED) {
                toLoginActivity();
            } else if (response.status == Status.ERROR) {
                ToastUtils.showShortMessage(ServiceNoListActivity.this, response.message);
            }

            if (response.status == Status.SUCCESS) {
                // response.param carries the FollowServiceParam built in toFollow, which supplies
                // the original follow flag and row sequence for the log.
                handleFollowMdaLog(1, response.param);
            } else if (response.status != Status.LOADING) {
                handleFollowMdaLog(0, response.param);
            }
        }
    };

    /**
     * Set by loginEvent when it re-queries all loaded rows at once, so the next list response only
     * refreshes follow fields instead of replacing pages.
     */
    private boolean isRefreshAllStatus = false;

    /**
     * Handles account-list pages for selectCategoryUuid: a null or empty page stops paging, a full
     * page enables pull-up loading, the first page replaces the category cache and later pages are
     * appended to it, and the merged rows replace serviceNoList.
     */
    public Observer serviceNoObserver = new Observer<Resource<List<ServiceNoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ServiceNoModel>> response) {
            // Called for every status, LOADING included, so the pull-up spinner stops as soon as
            // any update arrives.
            pullToRefreshRecyclerView.onRefreshComplete();
            String message = response.message;
            Status status = response.status;

            // A refresh-all response covers rows already on screen, so it skips the paging and
            // caching below entirely.
            if (isRefreshAllStatus) {
                //若为重置全部login请求
                if (response.status == Status.SUCCESS) {
                    isRefreshAllStatus = false;
                    selectCategoryUuid = null;
                    //刷新isFollow状态
                    refreshStatus(response.data);
                } else if (response.status == Status.ERROR) {
                    isRefreshAllStatus = false;
                    selectCategoryUuid = null;
                }
                return;
            }

            if (response.status == Status.SUCCESS) {
                showNetError(false);
                if (response.data == null) {
                    // Null or empty data both stop paging for the category and disable pull-up;
                    // the lock is released and the shown rows stay as they were.
                    canPage.put(selectCategoryUuid, false);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    selectCategoryUuid = null;
                    return;
                }
                if (response.data.size() == 0) {
                    canPage.put(selectCategoryUuid, false);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    selectCategoryUuid = null;
                    return;
                }
                // Example: page 1 returning 20 rows leaves pull-up on so page 2 can start at row
                // 40; returning 7 rows marks the category complete.
                if (response.data.size() == PAGE_SIZE) {
                    canPage.put(selectCategoryUuid, true);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    canPage.put(selectCategoryUuid, false);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                if (selectCategoryUuid == null) return;
                // For pages after the first this is the cached list of earlier pages, which addAll
                // below extends in place, so the cache grows with every page loaded.
                List<ServiceNoModel> serviceNoModels = cacheService.get(selectCategoryUuid);

                // On the first page the response itself becomes the cache entry and nothing is
                // merged, so a reload drops rows kept from earlier loads.
                if (indexPage == 0) {
                    //向缓存存放数据模型
                    cacheService.put(selectCategoryUuid, response.data);
                    //第一页不合并旧数据
                    serviceNoModels = null;
                } else if (response.data.size() == 0 && indexPage > 0) {
                    //是否为最后一页
                    indexPage--;
                    canPage.put(selectCategoryUuid, false);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    return;
                }
                //合并旧数据
                if (serviceNoModels == null) {
                    serviceNoModels = new ArrayList<>();
                }
                // Example: with 40 cached rows, page 2 adds 15 more and serviceNoList is refilled
                // with all 55.
                serviceNoModels.addAll(response.data);

                // Refilled rather than replaced because the adapter holds this list instance.
                serviceNoList.clear();
                serviceNoList.addAll(serviceNoModels);

                serviceNoListAdapter.notifyDataSetChanged();

                DebugLog.logTrace(TAG, "网络加载服务号数据:" + selectCategoryUuid);
                //如果为重新加载全部数据
                if (indexPage == 0) {
                    // A fresh first page starts at the top; appended pages keep the current
                    // scroll.
                    scrollToPosition(0, 0);
                }

                // Releasing the lock only after the rows are shown lets category clicks proceed
                // again.
                selectCategoryUuid = null;
                if (serviceNoList.size() == 0) {
                    netErrorView.applyStatus(1);
                    netErrorView.setVisibility(View.VISIBLE);
                } else {
                    netErrorView.setVisibility(View.GONE);
                }

            } else if (response.status == Status.ERROR) {
                //网络错误
                showNetError(true);
                // Undoes the page increment of a failed pull-up, so the next attempt asks for the
                // same page again.
                if (indexPage > 0) {
                    indexPage--;
                }
                selectCategoryUuid = null;
            } else if (response.status == Status.LOADING) {
                //加载中
                if (serviceNoList.isEmpty()) {
                    // Only an empty list gets the loading view, so loading further pages does not
                    // cover rows already shown.
                    showLoad(true);
                }
            }
        }
    };

    /**
     * Copies follow count, follow flag, head image, introduction and name from fresh models onto
     * shown rows with the same uuid, comparing every pair, so row order and scroll position are
     * kept; a null or empty list changes nothing.
     */
    private void refreshStatus(List<ServiceNoModel> models) {
        if (models == null || models.size() == 0) return;
        for (ServiceNoModel model : models) {
            for (ServiceNoModel model1 : serviceNoList) {
                if (model.getUuid().equals(model1.getUuid())) {
                    model1.setFollowNum(model.getFollowNum());
                    model1.setIsFollow(model.getIsFollow());
                    model1.setHeadImage(model.getHeadImage());
                    model1.setIntroduction(model.getIntroduction());
                    model1.setName(model.getName());
                }
            }
        }
        serviceNoListAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the selected category; it is ignored while a list request is pending, for an
     * already selected row, or for a position outside the list. It saves the old category's scroll
     * state, then shows the new category's cached rows and restores their position, or clears the
     * list and requests page 0.
     */
    private RecyclerItemClickListener categoryItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View itemV, int position) {
            if (selectCategoryUuid != null) {
                //未获取完成 停止操作
                DebugLog.logTrace(TAG, "服务号列表正在获取中，停止操作");
                return;
            }
            if (psServiceClassList == null || psServiceClassList.size() <= 0 || position >= psServiceClassList.size())
                return;
            ServiceNoCategoryModel categoryModel = null;
            if (psServiceClassList.get(position).isSelected()) return;
            // Finds the previously selected category while clearing every flag, so exactly one
            // flag is set after the next assignment.
            for (int i = 0; i < psServiceClassList.size(); i++) {
                if (psServiceClassList.get(i).isSelected()) {
                    categoryModel = psServiceClassList.get(i);
                }
                psServiceClassList.get(i).setSelected(false);
            }
            psServiceClassList.get(position).setSelected(true);
            serviceNoCategoryListAdapter.notifyDataSetChanged();

            //记录上一个subject的位置
            if (lastOffset != 0 || lastPosition != 0) {
                // Saved as {offset, position} under the category being left.
                Integer[] data = new Integer[]{lastOffset, lastPosition};
                if (categoryModel != null) {
                    cachePosition.put(categoryModel.getUuid(), data);
                    DebugLog.logTrace(TAG, "记录位置:" + categoryModel.getUuid() + " " + data[0] + "  " + data[1]);
                } else {
                    DebugLog.logTrace(TAG, "记录位置失败");
                }
            } else if (categoryModel != null) {
                // A state of 0 and 0 is the top and needs no entry; removing the stale one makes a
                // later visit start at row 0.
                cachePosition.remove(categoryModel.getUuid());
            }

            ServiceNoCategoryModel model = psServiceClassList.get(position);
            if (serviceNoList != null) {
                serviceNoList.clear();
            }
            LogManager.deprecatedNoopA(ServiceNoListActivity.this, "all_mda_page", "subj_click", model.getUuid(),
                    "-1");

            //设置滑动加载
            boolean isCanPage = canPage.get(model.getUuid()) == null ? false : canPage.get(model.getUuid());
            if (isCanPage) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            List<ServiceNoModel> serviceNoModels = cacheService.get(model.getUuid());

            if (serviceNoModels != null) {
                //有缓存
                DebugLog.logTrace(TAG, "显示缓存数据:" + serviceNoModels.size());
                // Restores the page index from the row count, e.g. 40 cached rows give (40 - 1) /
                // 20 = 1, so the next pull-up asks for page 2 starting at row 40.
                indexPage = (serviceNoModels.size() - 1) / PAGE_SIZE;
                serviceNoList.addAll(serviceNoModels);
                serviceNoListAdapter.notifyDataSetChanged();
                Integer[] data = cachePosition.get(model.getUuid());
                DebugLog.logTrace(TAG, "位置恢复数据源:" + cachePosition);
                if (data != null) {
                    DebugLog.logTrace(TAG, "恢复位置开始: " + model.getUuid() + " " + data[0] + " " + data[1]);
                    // Stored order is {offset, position} while scrollToPosition takes position
                    // first, hence the swapped indices.
                    scrollToPosition(data[1], data[0]);
                } else {
                    DebugLog.logTrace(TAG, "恢复位置失败:" + model.getUuid());
                    // Without a saved state the list is put at the top, which also resets
                    // lastPosition and lastOffset for the next switch.
                    lastPosition = 0;
                    lastOffset = 0;
                    scrollToPosition(lastPosition, lastOffset);
                }
                netErrorView.setVisibility(View.GONE);
            } else {
                DebugLog.logTrace(TAG, "显示网络数据");
                // Sets the lock before the request so further clicks are ignored until
                // serviceNoObserver answers.
                selectCategoryUuid = model.getUuid();
                getServiceNoList(model.getUuid(), 0);
                serviceNoListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Logs an "mda_show" event for each visible account not yet in uuidLogList, with its 1-based
     * list position as sequence; e.g. visible positions 3 to 5 log sequences 4, 5 and 6. A
     * position past the end of serviceNoList stops the loop, and nothing happens while no item is
     * visible.
     */
    private void saveItemShowLog() {
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstItemPosition < 0 || lastItemPosition < 0) {
            return;
        }
        if (serviceNoList == null || serviceNoList.size() == 0) {
            return;
        }
        for (int index = 0; index <= (lastItemPosition - firstItemPosition); index++) {
            if ((firstItemPosition + index) >= serviceNoList.size()) {
                break;
            }
            ServiceNoModel serviceNoBean = serviceNoList.get(firstItemPosition + index);

            if (serviceNoBean != null && !TextUtils.isEmpty(serviceNoBean.getUuid()) && !uuidLogList.contains(serviceNoBean.getUuid())) {

                uuidLogList.add(serviceNoBean.getUuid());
                String mdaValue = LogFormatter.joinStrings3(serviceNoBean.getUuid(),
                        "-1", "-1");

                String logValueSeq = String.valueOf(firstItemPosition + index + 1);
                String logValueChanged = "-1";
                String logValueResult = "-1";
                String status = ActionCodes.CODE_STATUS_50;
                String logValueAction = "-1";

                String otherValue = LogFormatter.joinStrings7Padded(logValueChanged, logValueResult, logValueSeq,
                        "-1",
                        "-1", status, logValueAction);
                LogManager.logEvent(ServiceNoListActivity.this,
                        "all_mda_page", "mda_show", mdaValue, otherValue);
            }
        }
    }

    /**
     * Converts a zero-based page into a row window, e.g. page 2 asks for 20 rows from row 40, and
     * records both the page and the category uuid so serviceNoObserver knows where the answer
     * belongs.
     */
    private void getServiceNoList(String classUuid, int startRow) {
        selectCategoryUuid = classUuid;

        GetServiceNoParam param = new GetServiceNoParam();
        param.setClassUuid(classUuid);
        indexPage = startRow;
        param.setStartRow(startRow * PAGE_SIZE);
        param.setRows(PAGE_SIZE);
        param.setTransformHKText(AppInfoModel.isHKArea(this));
        viewModel.getServiceNoList(param);
    }

    /**
     * Reads the adapter position of the top child and its top edge relative to the list's top
     * padding; a child scrolled partly out gives a negative offset, e.g. top at -30 with 18
     * padding gives -48. Without a child the saved state stays.
     */
    private void getPositionAndOffset() {
        RecyclerView recyclerView = serviceNoRecyclerView;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            int offset = topView.getTop() - recyclerView.getPaddingTop();
            int position = layoutManager.getPosition(topView);
            lastOffset = offset;
            lastPosition = position;
            DebugLog.logTrace(TAG, "偏移量改变:" + lastOffset + " " + lastPosition);
        }
    }

    /**
     * Negative positions are ignored; otherwise the stored scroll state is set to the target so
     * the next category switch saves it even if no scroll event follows.
     */
    private void scrollToPosition(int i, int top) {
        if (serviceNoRecyclerView.getLayoutManager() == null) return;
        if (i >= 0) {
            DebugLog.logTrace(TAG, "恢复位置:" + i + " " + top);
            lastPosition = i;
            lastOffset = top;
            ((LinearLayoutManager) serviceNoRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, top);
        }
    }

    /**
     * Each of these two helpers hides the other view first, so a call leaves at most one of the
     * loading and error views visible.
     */
    private void showNetError(boolean isShow) {
        loadDataView.setVisibility(View.GONE);
        if (isShow) {
            netErrorView.applyStatus(2);
            netErrorView.setVisibility(View.VISIBLE);
        } else {
            netErrorView.setVisibility(View.GONE);
        }
    }

    private void showLoad(boolean isShow) {
        netErrorView.setVisibility(View.GONE);
        if (isShow) {
            loadDataView.setVisibility(View.VISIBLE);
        } else {
            loadDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the category whose uuid came in with the intent, or the first one when it is absent
     * or not in the list, and requests its page 0; needs a non-empty psServiceClassList.
     */
    private void showSelectType() {
        boolean isFind = false;
        for (int i = 0; i < psServiceClassList.size(); i++) {
            if (!TextUtils.isEmpty(classUuid) && classUuid.equals(psServiceClassList.get(i).getUuid())) {
                isFind = true;
                psServiceClassList.get(i).setSelected(true);
                getServiceNoList(psServiceClassList.get(i).getUuid(), 0);
                break;
            } else {
                psServiceClassList.get(i).setSelected(false);
            }
        }
        if (!isFind) {
            // getServiceNoList sets this lock as well; the matching branch above relies on that
            // alone.
            selectCategoryUuid = psServiceClassList.get(0).getUuid();
            psServiceClassList.get(0).setSelected(true);
            getServiceNoList(psServiceClassList.get(0).getUuid(), 0);
        }
        serviceNoCategoryListAdapter.notifyDataSetChanged();
    }

    /**
     * @param context     上下文
     * @param moduleName  栏目名
     * @param moduleUuid  栏目Uuid
     */
    public static void startIntent(Context context, String moduleName, String moduleUuid) {
        Intent intent = new Intent(context, ServiceNoListActivity.class);
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("moduleUuid", moduleUuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_no_list);
        moduleName = getIntent().getStringExtra("moduleName");
        moduleUuid = getIntent().getStringExtra("moduleUuid");
        classUuid = getIntent().getStringExtra("classUuid");
        // initView creates the lists and adapters that initData fills, so it must run first.
        initView();
        initData();
        // Registers loginEvent as a main-thread subscriber.
        EventBusHelper.register(this);
    }

    @Override
    public String getLogPageName() {
        return "all_mda_page";
    }

    /**
     * Shows categories saved by the category observer at once, then always requests fresh ones; it
     * is also the retry action of noneView.
     */
    private void initData() {

        String serviceModelJson = LegacySpUtil.getString("ServiceNoCategoryModels:" + moduleUuid);

        if (!TextUtils.isEmpty(serviceModelJson)) {
            List<ServiceNoCategoryModel> serviceNoCategoryModels = JsonUtils2.fromJsonList(ServiceNoCategoryModel.class, serviceModelJson);
            if (serviceNoCategoryModels != null) {
                psServiceClassList.clear();
                psServiceClassList.addAll(serviceNoCategoryModels);
                serviceNoCategoryListAdapter.notifyDataSetChanged();
            }
        }

        GetServiceNoCategoryParam param = new GetServiceNoCategoryParam();
        param.setModuleUuid(moduleUuid);
        param.setTransformHKText(AppInfoModel.isHKArea(this));
        viewModel.getServiceNoCategoryList(param);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(moduleName);
        viewModel = ViewModelProviders.of(this).get(ServiceNoListViewModel.class);
        serviceModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        viewModel.getServiceNoCategoryResults().observe(this, observer);
        viewModel.getServiceNoResults().observe(this, serviceNoObserver);
        serviceModel.getFollowResults().observe(this, followObserver);
        loadDataView = findViewById(R.id.loadDataView);
        netErrorView = findViewById(R.id.netErrorView);
        noneView = findViewById(R.id.noneView);
        noneView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int tag) {
                initData();
            }
        });
        netErrorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int tag) {
                // Retry reloads page 0 of the selected category; with no selected category nothing
                // is requested.
                if (psServiceClassList == null) return;
                for (ServiceNoCategoryModel model : psServiceClassList) {
                    if (model.isSelected()) {
                        selectCategoryUuid = model.getUuid();
                        getServiceNoList(model.getUuid(), 0);
                        break;
                    }
                }
            }
        });
        categoryRecyclerView = findViewById(R.id.service_no_category_recyclerview);
        pullToRefreshRecyclerView = findViewById(R.id.service_no_recyclerview);
        // Pull-up loading stays off until a full page arrives.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (psServiceClassList == null) return;
                for (ServiceNoCategoryModel model : psServiceClassList) {
                    if (model.isSelected()) {
                        selectCategoryUuid = model.getUuid();
                        // Asks for the page after indexPage; the index advances inside
                        // getServiceNoList and a failure steps it back.
                        getServiceNoList(model.getUuid(), indexPage + 1);
                        break;
                    }
                }
            }
        });
        serviceNoRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        // Top padding with clipToPadding off lets rows scroll under the gap, which
        // getPositionAndOffset subtracts when reading the offset.
        serviceNoRecyclerView.setPadding(0, DisplayUtils.dpToPx(this, 6.0F), 0, 0);
        serviceNoRecyclerView.setClipToPadding(false);

        serviceNoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saving state on every scroll-state change keeps lastPosition and lastOffset
                // current for the next category switch.
                if (recyclerView.getLayoutManager() != null) {
                    //加载位置和偏移量
                    getPositionAndOffset();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step; uuidLogList keeps repeated calls from logging an
                // account twice.
                saveItemShowLog();
            }
        });

        psServiceClassList = new ArrayList<>();
        serviceNoCategoryListAdapter = new ServiceNoCategoryListAdapter(this, psServiceClassList);
        serviceNoCategoryListAdapter.setOnRecyclerItemClickListener(categoryItemClickListener);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryRecyclerView.setAdapter(serviceNoCategoryListAdapter);

        serviceNoList = new ArrayList<>();
        serviceNoListAdapter = new ServiceNoListAdapter(this, serviceNoList);
        serviceNoListAdapter.setCallBack(new ServiceNoListAdapter.FollowCallBack() {
            @Override
            public void onFollowClick(int position) {
                toFollow(position);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        serviceNoRecyclerView.setLayoutManager(linearLayoutManager);
        serviceNoRecyclerView.setAdapter(serviceNoListAdapter);
    }

    /**
     * Anonymous users get the login dialog instead; otherwise the row's uuid, current follow flag
     * and 1-based position go to the view model, whose follow results reach followObserver.
     */
    private void toFollow(int position) {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(this);
            return;
        }
        ServiceNoModel serviceNo = serviceNoList.get(position);
        if (serviceNo == null) return;

        FollowServiceParam param = new FollowServiceParam();
        param.setServiceUuid(serviceNo.getUuid());
        param.setOriginFollow(serviceNo.getIsFollow());
        param.setLogValueSeq(String.valueOf(position + 1));
        serviceModel.setFollowParam(param);
    }

    /**
     * Updates the first row whose uuid matches the result and sets showFollowAnim on it; a uuid
     * not in serviceNoList changes nothing.
     */
    private void changeFollowStyle(FollowServiceResultModel followServiceResultModel) {
        ServiceNoModel serviceNoModel = null;
        for (ServiceNoModel model : serviceNoList) {
            if (model.getUuid().equals(followServiceResultModel.getServiceUuid())) {
                serviceNoModel = model;
                break;
            }
        }
        if (serviceNoModel != null) {
            serviceNoModel.setIsFollow(followServiceResultModel.getIsFollow());
            serviceNoModel.setFollowNum(followServiceResultModel.getFollowNum());
            serviceNoModel.setShowFollowAnim(true);
            serviceNoListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes follow state for the selected category: an empty list clears every category's
     * cache and reloads page 0, while a filled list is re-queried in one request sized to the rows
     * shown, e.g. 45 rows give startRow 0 and rows 45, handled by refreshStatus through
     * isRefreshAllStatus. Nothing happens when no category is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        //更新服务号列表关注状态
        int allDataSize = serviceNoList.size();
        List<ServiceNoCategoryModel> categoryModels = psServiceClassList;

        ServiceNoCategoryModel selectCategory = null;
        for (int i = 0; i < categoryModels.size(); i++) {
            if (categoryModels.get(i).isSelected()) {
                selectCategory = categoryModels.get(i);
            }
        }

        if (selectCategory == null) return;
        selectCategoryUuid = selectCategory.getUuid();
        //当前分类尚无数据 重新加载第一页
        if (allDataSize == 0) {

            cacheService.clear();
            serviceNoList.clear();
            getServiceNoList(selectCategory.getUuid(), 0);

        } else {
            // Set before the request so serviceNoObserver treats the answer as a status refresh
            // rather than a page.
            isRefreshAllStatus = true;
            GetServiceNoParam param = new GetServiceNoParam();
            param.setClassUuid(selectCategory.getUuid());
            param.setStartRow(0);
            param.setRows(allDataSize);

            param.setTransformHKText(AppInfoModel.isHKArea(this));
            viewModel.getServiceNoList(param);
        }
        serviceNoListAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores params that are not FollowServiceParam; an original follow flag of 1 logs
     * "c_mda_follow" and any other value "mda_follow", with the service uuid and the 1 or 0
     * outcome joined by a comma.
     */
    private void handleFollowMdaLog(int logValueChanged, RemoteParam param) {
        FollowServiceParam parameter = null;
        if (param instanceof FollowServiceParam) parameter = (FollowServiceParam) param;
        if (parameter == null) return;

        int logValueAction = parameter.getOriginFollow();

        String logValueResult = "-1";
        String logValueSeq = parameter.getLogValueSeq();
        String done04 = "-1";
        String done05 = "-1";
        String status = ActionCodes.CODE_STATUS_50;
        String done07 = "-1";

        String otherValue = LogFormatter.joinStrings7Padded(logValueResult, "-1", logValueSeq,
                done04, done05, status, done07);
        if (logValueAction == 1) {
            LogManager.logEvent(this, "all_mda_page", "c_mda_follow", parameter.getServiceUuid() + "," + logValueChanged, otherValue);
        } else {
            LogManager.logEvent(this, "all_mda_page", "mda_follow", parameter.getServiceUuid() + "," + logValueChanged, otherValue);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the same refresh as a login event, reloading follow state for the selected
        // category.
        if (requestCode == 21) {
            DebugLog.logTrace(TAG, "刷新关注服务号");
            loginEvent(new LoginEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
