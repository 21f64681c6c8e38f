/*
 * Shows a paged list of one member's followers and lets the viewer follow or unfollow each row.
 * loadData appends a loading row and asks MemberPageViewModel for a page. The fansListResult
 * observer merges the page into mFansListModels, which the adapter and AutoLoadHelper share by
 * reference. When opened through startActivityFromMine, packageData also inserts new-fan header,
 * divider and all-fans rows and clears the server's new-fan count. Follow and unfollow clicks
 * store log fields that the result observers read later, post FollowEvent, and patch matching rows
 * in place; a successful FollowEvent2 from another instance reloads page 0.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FansListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.FansListParam;
import com.veldato.maiduidui.http.params.FansReadAllParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.FansReadAllModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import app.event.FollowEvent;
import app.event.FansRedDotEvent;
import app.event.FollowEvent2;

import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.CommonDialog;

import app.network.Resource;

import ui.state.StateAdapter;

import app.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import app.common.AutoLoadHelper;

public class FansListActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the two static starters and onCreate.
     */
    private static final String MEMBER_UUID = "MEMBER_UUID";
    private static final String MEMBER_NICK_NAME = "MEMBER_NICK_NAME";
    private static final String IS_FROM_MINE = "IS_FROM_MINE";
    private MemberPageViewModel mMemberPageViewModel;

    /**
     * Holds data rows plus marker rows of other item types (loading, end, header, divider); the
     * same list object is handed to the adapter and AutoLoadHelper, so it must be mutated in
     * place, never replaced.
     */
    private List<FansListModel> mFansListModels = new ArrayList();
    private FansListAdapter mFansListAdapter;

    private RecyclerView recyclerView;
    private ImageView topbarBackImageview;

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    private AutoLoadHelper autoLoadUtil;
    /**
     * Single reused marker rows: loadItem (type 2) marks a request in flight, endItem (type 1)
     * marks the end of the list; both are found again with contains and remove.
     */
    private FansListModel loadItem = new FansListModel();
    private FansListModel endItem = new FansListModel();

    private String mMemberUuid;
    private String mMemberNickName;
    private StateLayout stateLayout;
    /**
     * Page size sent as rows; startRow is indexPage * pageSize, so page 2 starts at row 40.
     */
    private int pageSize = 20;
    private int indexPage = 0;
    /**
     * Captured when a follow or unfollow is clicked and read when the result arrives, so a second
     * click before the first result overwrites them.
     */
    private int logFollowType = -1;
    private String logMemberUuid = null;
    private int logFollowIndex = -1;
    /**
     * newFansList collects every row with isNew == 1 across pages; newFansIndex counts them and
     * then serves as the insertion cursor for divider and header rows.
     */
    public ArrayList<FansListModel> newFansList = new ArrayList<>();
    private int newFansIndex = 0;
    /**
     * Guards that keep the divider and all-fans header from being inserted twice; reset on a fresh
     * page 0.
     */
    private boolean addAllHeader = false;
    private boolean addDivider = false;
    /**
     * Only startActivityFromMine sets this; otherwise it stays false and no new-fan sections are
     * built.
     */
    private boolean isFromMine;

    @Override
    public String getLogPageName() {
        return "member_fans_page";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        mMemberUuid = getIntent().getStringExtra(MEMBER_UUID);
        mMemberNickName = getIntent().getStringExtra(MEMBER_NICK_NAME);
        isFromMine = getIntent().getBooleanExtra(IS_FROM_MINE, false);
        initCommonTopBarView();
        // checkIsMySelf needs mMemberUuid, so the extras must be read first.
        setTopBarTitle(checkIsMySelf() ? getString(R.string.my_fans) : mMemberNickName + getString(R.string.fans_of));
        initViewModel();

        getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Tapping the title scrolls back to the first row when there is anything to show.
                if (mFansListModels.size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        loadItem.setItemType(2);
        endItem.setItemType(1);

        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        topbarBackImageview = findViewById(R.id.topbar_back_imageview);
        topbarBackImageview.setOnClickListener(this);
        pullToRefreshRecyclerView = findViewById(R.id.rv_hot_ranking);
        // BOTH enables pull-down refresh and pull-up paging; addEndFooter narrows it to
        // PULL_FROM_START once the last page is reached.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //如果网络断开则返回
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                // A refresh restores pull-up and auto-loading, which reaching the end may have
                // turned off, then asks for page 0.
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                autoLoadUtil.setCanLoadMore(true);
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //如果网络断开则返回
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                loadData(indexPage + 1);
            }
        });
        mFansListAdapter = new FansListAdapter(this, mFansListModels);
        mFansListAdapter.setOtherMember(!checkIsMySelf());
        mFansListAdapter.setIFansList(new FansListAdapter.OnFansClickListener() {
            @Override
            public void onUnfollowClick(FansListModel fansListModel, int position) {
                logFollowIndex = position;
                logMemberUuid = fansListModel.getUuid();
                logFollowType = fansListModel.getFollowType();
                CommonDialog dialog = new CommonDialog(FansListActivity.this);
                dialog.show();
                dialog.setMessageText(getString(R.string.cancel_follow_dialog_content, fansListModel.getNickName()));
                dialog.setConfirmText(getString(R.string.ok));
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoadingDialog();
                        CancelFollowMemberParam cancelFollowMemberParam = new CancelFollowMemberParam();
                        cancelFollowMemberParam.setMemberUuid(fansListModel.getUuid());
                        mMemberPageViewModel.cancelFollowMember(cancelFollowMemberParam);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.setNo(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onFollowClick(FansListModel fansListModel, int position) {
                // Guests are sent to login instead of following.
                if (UserSession.isLoggedIn()) {
                    logFollowIndex = position;
                    logMemberUuid = fansListModel.getUuid();
                    logFollowType = fansListModel.getFollowType();
                    showLoadingDialog();
                    FollowMemberParam followMemberParam = new FollowMemberParam();
                    followMemberParam.setMemberUuid(fansListModel.getUuid());
                    mMemberPageViewModel.followMember(followMemberParam);
                } else {
                    toLoginActivity();
                }
            }
        });
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The helper watches the same layout manager and list, and pages through the listener
        // below when checkLoadMore finds the end near.
        autoLoadUtil = new AutoLoadHelper(linearLayoutManager, mFansListModels, context);
        autoLoadUtil.setPageSize(20);
        autoLoadUtil.setCanLoadMore(true);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public boolean canLoadPage(int page) {
                return false;
            }

            @Override
            public void onPageRequested(int pageIndex, int pageSize) {
                // pageIndex from the helper is ignored; the next page is always derived from
                // indexPage.
                loadData(indexPage + 1);
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mFansListAdapter);
        // indexPage is still 0 here, so this is the first page request.
        loadData(indexPage);
    }

    /**
     * 关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 memberUnitModel) {

        // An event whose followType equals this instance's hashCode is skipped; any other
        // successful event refreshes from page 0, which loadData drops if a load is already in
        // flight.
        if(this.hashCode() == memberUnitModel.getFollowType()) {
            return ;
        }
        if(null == memberUnitModel.getResult()) {
            return ;
        }
        if(memberUnitModel.getResult().status == Status.SUCCESS) {
            loadData(0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back arrow is handled; other ids still reach the base class and tracking.
            case R.id.topbar_back_imageview:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void startActivity(Context context, String memberUuid, String nickName) {
        // Leaves IS_FROM_MINE unset, so the new-fan headers are never built for this entry point.
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(MEMBER_UUID, memberUuid);
        intent.putExtra(MEMBER_NICK_NAME, nickName);
        context.startActivity(intent);
    }

    public static void startActivityFromMine(Context context, String memberUuid, String nickName, boolean isFromMine) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(MEMBER_UUID, memberUuid);
        intent.putExtra(MEMBER_NICK_NAME, nickName);
        intent.putExtra(IS_FROM_MINE, isFromMine);
        context.startActivity(intent);
    }

    /**
     * 加载数据
     */
    public void loadData(int indexPage) {
        // loadItem in the list doubles as the in-flight marker. While it is present, further loads
        // are dropped. Any final response removes it.
        if (mFansListModels.contains(loadItem)) {
            return;
        }
        mFansListModels.add(loadItem);
        notifyDataSetChanged();
        // Set before the response arrives; the observer then overwrites it from the echoed request
        // param.
        this.indexPage = indexPage;

        FansListParam fansListParam = new FansListParam();
        fansListParam.setMemberUuid(mMemberUuid);
        fansListParam.setRows(pageSize);
        fansListParam.setStartRow(this.indexPage * pageSize);
        fansListParam.setPageIndex(this.indexPage);
        mMemberPageViewModel.fansList(fansListParam);
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        // Registers three observers on the activity lifecycle; they must exist before loadData is
        // first called in onCreate.
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mMemberPageViewModel.fansListResult().observe(this, new Observer<Resource<List<FansListModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<FansListModel>> fansListModelResource) {
                // Any final status ends the pull-to-refresh spinner and the loading dialog, and
                // removes the loading row.
                if (fansListModelResource.status != Status.LOADING) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    hideLoadingDialog();
                    mFansListModels.remove(loadItem);
                    notifyDataSetChanged();
                }
                // The page index comes from the request param carried in the resource, so it
                // describes the page actually returned.
                if (fansListModelResource.status == Status.SUCCESS) {
                    FansListParam fansListParam = (FansListParam) fansListModelResource.param;
                    indexPage = fansListParam.getPageIndex();
                    if (null == fansListModelResource.data) {
                        // Null data on a later page is treated as the end of the list. Null data
                        // on page 0 only removes the loading row.
                        if (indexPage != 0) {
                            autoLoadUtil.setCanLoadMore(false);
                            mFansListModels.add(endItem);
                            notifyDataSetChanged();
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        return;
                    }
                    // loadItem was already removed above; endItem is removed so addEndFooter can
                    // decide afresh whether this page is the last.
                    mFansListModels.remove(loadItem);
                    mFansListModels.remove(endItem);

                    // A page-0 success replaces everything: the helper's paging restarts and the
                    // list and new-fan state are cleared, except on an empty page, which shows the
                    // empty state and stops.
                    if (indexPage == 0) {
                        //加载第一页
                        autoLoadUtil.resetPages();
                        autoLoadUtil.setPageIndex(0);
                        autoLoadUtil.setCanLoadMore(true);

                        if (fansListModelResource.data.size() > 0) {
                            hideEmptyView();
                            mFansListModels.clear();
                            newFansList.clear();
                            newFansIndex = 0;
                            addAllHeader = false;
                            addDivider = false;
                        } else {
                            showEmptyView();
                            return;
                        }
                    }
                    hideEmptyView();
                    // An empty later page steps indexPage back and stops auto-loading; packageData
                    // still runs so addEndFooter adds the end row (0 < 20).
                    if (fansListModelResource.data.size() == 0) {
                        if (indexPage != 0) {
                            indexPage -= 1;
                            autoLoadUtil.setCanLoadMore(false);
                        }
                        packageData(fansListModelResource);
                    } else {
                        packageData(fansListModelResource);
                    }
                } else if (fansListModelResource.status == Status.ERROR) {
                    // A failed later page steps indexPage back, so the next pull-up asks for the
                    // same page again.
                    if (indexPage > 0) {
                        indexPage -= 1;
                    }
                    if (mFansListModels.isEmpty()) {
                    }
                    // The server message is shown as is.
                    ToastUtils.showShortMessage(FansListActivity.this, fansListModelResource.message);
                } else if (fansListModelResource.status == Status.TOKEN_EXPIRED) {
                    // Token expiry is left to the base activity.
                    handleTokenExpired();
                }
            }
        });
        mMemberPageViewModel.followMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> followStatusModelResource) {
                if (followStatusModelResource.status != Status.LOADING) {
                    hideLoadingDialog();
                }
                // Success logs with isSuccess 1, tells other screens through FollowEvent(true,
                // ...) and updates the affected rows here.
                if (followStatusModelResource.status == Status.SUCCESS) {
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex,1,true);
                    EventBus.getDefault().post(new FollowEvent(true, followStatusModelResource));
                    updateFollowStatus(followStatusModelResource.data);
                } else if (followStatusModelResource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(FansListActivity.this, followStatusModelResource.message);
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex,0,true);
                } else if (followStatusModelResource.status == Status.TOKEN_EXPIRED) {
                    handleTokenExpired();
                }
            }
        });

        mMemberPageViewModel.cancelFollowMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> followStatusModelResource) {
                if (followStatusModelResource.status != Status.LOADING) {
                    hideLoadingDialog();
                }
                // Mirrors the follow observer with isFollow false, so logs use member_unfollow and
                // FollowEvent carries false.
                if (followStatusModelResource.status == Status.SUCCESS) {
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex,1,false);
                    EventBus.getDefault().post(new FollowEvent(false, followStatusModelResource));
                    updateFollowStatus(followStatusModelResource.data);
                } else if (followStatusModelResource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(FansListActivity.this, followStatusModelResource.message);
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex,0,false);
                } else if (followStatusModelResource.status == Status.TOKEN_EXPIRED) {
                    handleTokenExpired();
                }
            }
        });
    }

    private void followMemberLog(String followUuid, int followType, int followIndex, int isSuccess, boolean isFollow) {
        // The content joins the member uuid and the 1/0 success flag.
        String content = LogFormatter.joinObjects2(followUuid, isSuccess);
        String action = isFollow ? "member_follow" : "member_unfollow";
        // Only the third slot carries data: the clicked adapter position plus one, so position 0
        // is logged as 1; the rest are -1 placeholders.
        String position = LogFormatter.joinObjectsWithString(-1, -1, followIndex + 1, -1, -1, -1, "-1");
        LogManager.logEvent(MddApplication.getApp(), "member_fans_page", action, content, position);
    }

    /**
     * 数据打包，加载更多，添加尾布局
     */
    private void packageData(@Nullable Resource<List<FansListModel>> fansListModelBaseResponse) {
        // The stored UUID of the signed-in user; their own row gets the follow button hidden.
        String uuid = LegacySpUtil.getStringOrDefault("UUID", "");
        for (int position = 0; position < fansListModelBaseResponse.data.size(); position++) {
            if (TextUtils.equals(fansListModelBaseResponse.data.get(position).getUuid(), uuid)) {
                fansListModelBaseResponse.data.get(position).setHideFollowBtn(true);
            }
        }
        // Order matters: rows are appended first, header rows are then inserted at positions
        // counted from the start of the list, the footer goes last, and one notify covers it all.
        List<FansListModel> dataList = fansListModelBaseResponse.data;
        addToDataList(fansListModelBaseResponse);
        // getNewFansCount has side effects on newFansList and newFansIndex, so it must run once
        // per page.
        addListHeader(isHasNewFans(dataList), getNewFansCount(dataList));
        addEndFooter(fansListModelBaseResponse);
        notifyDataSetChanged();
    }

    private void addListHeader(boolean isHasNewFans, int newFansCount) {
        if (isHaveNewFans(isHasNewFans, newFansCount) && isFromMine) {
            // Fewer new fans than a full page means the new-fan section ends on this page.
            // Example: 3 new fans on page 0 gives a type-5 row at 0, a divider at 4, an all-fans
            // header at 5 and the 3 collected new fans inserted again from 6.
            if (!AllOfNewFansInPage(newFansCount)/*此页包含所有新粉丝*/) {
                if (indexPage == 0) {
                    FansListModel newFansHeader = new FansListModel();
                    newFansHeader.setItemType(5);
                    mFansListModels.add(0, newFansHeader);
                }
                // Because AllOfNewFansInPage was false, newFansCount is below pageSize here, so
                // this block always runs in this branch.
                if (newFansCount != pageSize /*此页并非全是新粉丝*/) {
                    //清除服务端的新粉丝数量的记录
                    clearNewFans();
                    //加载新粉丝之前：
                    //加第1步（分割线）
                    newFansIndex += 1;
                    FansListModel newFansHeader = new FansListModel();
                    newFansHeader.setItemType(6);
                    mFansListModels.add(newFansIndex, newFansHeader);
                    addDivider = true;

                    //加第2步（全部粉丝header）
                    newFansIndex += 1;
                    FansListModel newFansHeader1 = new FansListModel();
                    newFansHeader1.setItemType(4);
                    mFansListModels.add(newFansIndex, newFansHeader1);
                    addAllHeader = true;

                    //加第3步（新粉丝）
                    newFansIndex += 1;
                    mFansListModels.addAll(newFansIndex, newFansList);
                    //重置new fans index
                    newFansIndex = 0;
                }
            } else {
                // A page made only of new fans keeps accumulating newFansList and immediately
                // requests the next page; loadItem was removed by the observer, so loadData is not
                // dropped.
                if (indexPage == 0) {
                    FansListModel newFansHeader = new FansListModel();
                    newFansHeader.setItemType(5);
                    mFansListModels.add(0, newFansHeader);
                }
                loadData(indexPage + 1);
            }
        } else {//如果不是我的粉丝列表页面，或者没有新粉丝
            // Reached after one or more all-new pages: the first page without new fans closes the
            // section. Example: 20 earlier new fans put the divider at 21, the all-fans header at
            // 22 and the 20 collected fans again from 23.
            if (isFromMine && newFansCount == 0) {
                clearNewFans();
                if (newFansIndex > 0 && !addDivider) {
                    newFansIndex++;
                    FansListModel model = new FansListModel();
                    model.setItemType(6);
                    mFansListModels.add(newFansIndex, model);
                    addDivider = true;
                }
                if (indexPage == 0 && newFansIndex > 0) {
                    FansListModel model = new FansListModel();
                    model.setItemType(4);
                    mFansListModels.add(0, model);
                    addAllHeader = true;
                } else if (newFansCount == 0 && !addAllHeader && newFansIndex > 0) {
                    newFansIndex++;
                    FansListModel model = new FansListModel();
                    model.setItemType(4);
                    mFansListModels.add(newFansIndex, model);
                    addAllHeader = true;
                }
                if (newFansIndex > 0) {
                    ++newFansIndex;
                    mFansListModels.addAll(newFansIndex, newFansList);
                    newFansIndex = 0;
                }
            } else {
                // For another member's list with new fans on page 0, only an all-fans header is
                // put at the top.
                if (indexPage == 0 && newFansIndex > 0) {
                    FansListModel newFansHeader = new FansListModel();
                    newFansHeader.setItemType(4);
                    mFansListModels.add(0, newFansHeader);
                }
            }
        }
    }

    private void clearNewFans() {
        if (isFromMine) {
            // Each call adds another observer; every emission, LOADING and ERROR included, zeroes
            // the shared new-fan count and posts FansRedDotEvent so other screens can drop their
            // red dot.
            mMemberPageViewModel.fansReadAll().observe(this, new Observer<Resource<List<FansReadAllModel>>>() {
                @Override
                public void onChanged(@Nullable Resource<List<FansReadAllModel>> listResource) {
                    if (listResource.status != Status.LOADING) {
                        hideLoadingDialog();
                    }
                    AppInfoModel.NEWFANS_MSG_COUNT = 0;
                    EventBus.getDefault().post(new FansRedDotEvent());
                }
            });
            mMemberPageViewModel.clearNewFans(new FansReadAllParam());
        }
    }

    /**
     * True when the page holds a full page of new fans, for example 20 of 20.
     */
    private boolean AllOfNewFansInPage(int newFansCount) {
        return newFansCount >= pageSize;
    }

    private boolean isHaveNewFans(boolean isHasNewFans, int newFansCount) {
        return isHasNewFans && newFansCount > 0;
    }

    /**
     * Besides counting, appends each new fan to newFansList and advances newFansIndex by one.
     */
    private int getNewFansCount(List<FansListModel> dataList) {
        int count = 0;
        for (FansListModel model : dataList) {
            if (model.getIsNew() == 1) {
                count += 1;
                newFansIndex += 1;
                newFansList.add(model);
            }
        }
        return count;
    }

    private boolean isHasNewFans(List<FansListModel> dataList) {
        boolean isHasNewFans = false;
        for (FansListModel model : dataList) {
            if (model.getIsNew() == 1) {
                isHasNewFans = true;
            }
        }
        return isHasNewFans;
    }

    /**
     * A short page, for example 7 of 20 rows, is the last: the end row is added once, auto-loading
     * stops and only pull-down stays. Returns true only when the end row was already present.
     */
    private boolean addEndFooter(@Nullable Resource<List<FansListModel>> fansListModelBaseResponse) {
        if (fansListModelBaseResponse.data.size() < pageSize/*数据不够一页*/) {
            if (!mFansListModels.contains(endItem)) {
                mFansListModels.add(endItem);
            } else {
                return true;
            }
            autoLoadUtil.setCanLoadMore(false);
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        return false;
    }

    private void notifyDataSetChanged() {
        mFansListAdapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        // Page 0 returning no rows switches the layout to state 4; hideEmptyView switches back to
        // state 0.
        stateLayout.setState(4);
    }

    private void hideEmptyView() {
        stateLayout.setState(0);
    }

    private void addToDataList(@Nullable Resource<List<FansListModel>> fansListModelBaseResponse) {
        mFansListModels.addAll(fansListModelBaseResponse.data);
    }

    /**
     * No uuid in the intent means the viewer's own list; with no stored user uuid the list is
     * never treated as the viewer's own.
     */
    private boolean checkIsMySelf() {
        if (TextUtils.isEmpty(mMemberUuid)) {
            return true;
        }
        String uuid = LegacySpUtil.getStringOrDefault("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        return TextUtils.equals(uuid, mMemberUuid);
    }

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll lets the helper decide on loading more; repeated triggers are dropped
            // by the loadItem check in loadData.
            autoLoadUtil.checkLoadMore();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * 处理关注/取消关注Event
     */
    private synchronized void updateFollowStatus(FollowStatusModel followStatusModelResource) {
        if (followStatusModelResource == null) {
            return;
        }
        // A member can appear twice, in the new-fan section and again under the all-fans header,
        // so every matching row is updated rather than only the first.
        for (int i = 0; i < mFansListModels.size(); i++) {
            if (TextUtils.equals(mFansListModels.get(i).getUuid(), followStatusModelResource.getFollowMemberUuid())) {
                mFansListModels.get(i).setFollowType(followStatusModelResource.getFollowType());
                mFansListAdapter.notifyItemChanged(i);
            }
        }
    }

    private boolean checkNetworkState() {
        // Inverted sense: true means offline, after a toast has been shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortMessage(this, "网络异常，请检查网络设置");
            return true;
        }
        return false;
    }
}
