/*
 * Shows a paged, pull-to-refresh list of the members followed by the member whose uuid the host
 * activity supplies, and lets the user follow or unfollow each entry. loadData asks the view model
 * for one page; the list observer in initViewModel merges the result into mMemberInfoModels, the
 * list that the adapter and AutoLoadHelper also hold. Two marker rows, loadItem and endItem, go
 * into that same list to show that a page load is running and that no more data exists. A follow
 * or unfollow click records the row in the log fields, and the result observers read them to log,
 * broadcast events and update the matching row. initView runs in onCreateView, before
 * initViewModel in onActivityCreated, which sends the first request.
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

import playback.NetworkUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.adapter.FollowMemberListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.FollowMemberListParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;

import app.event.FollowEvent;
import app.event.FollowEvent2;

import app.common.AutoLoadHelper;
import app.network.Resource;
import app.common.toast.ToastUtils;
import com.veldato.maiduidui.log.LogManager;
import app.dialog2.CommonDialog;
import ui.state.StateAdapter;
import app.util5.EventBusHelper;
import app.util5.LegacySpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowMemberFragment extends BaseFragment {

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private StateLayout stateLayout;
    private FollowMemberListAdapter mFollowMemberListAdapter;
    private MemberPageViewModel mMemberPageViewModel;

    /**
     * Backing list for the adapter and autoLoadUtil, changed in place so both see every change; it
     * can hold the two marker rows besides real members.
     */
    private List<MemberInfoModel> mMemberInfoModels = new ArrayList<>();
    /**
     * The marker rows are found by identity or contains(). While loadItem is in the list, a page
     * request counts as in flight and loadData ignores new calls.
     */
    private MemberInfoModel loadItem = new MemberInfoModel();
    private MemberInfoModel endItem = new MemberInfoModel();
    private LinearLayoutManager linearLayoutManager;
    private AutoLoadHelper autoLoadUtil;

    /**
     * Used both as the rows per request and as the end test: a page shorter than this is treated
     * as the last one.
     */
    private int pageSize = 20;//页面请求条目数
    /**
     * Zero-based page index; the request starts at indexPage * pageSize, so page 2 starts at row
     * 40. It is stepped back on empty pages and errors.
     */
    private int indexPage = 0;//第几页

    private RecyclerView recyclerView;

    /**
     * These three fields hold the last clicked row for the result observers; a second click before
     * the first result arrives overwrites them.
     */
    private int logFollowType = -1; //关注状态
    private String logMemberUuid = null; //记录的每个资源的UUID
    private int logFollowIndex = -1; //关注的索引
    private String category;// 日志类别

    /**
     * 返回false说明网络正常
     *
     * @return
     */
    private boolean checkNetworkState() {
        // Only connectivity is checked. The toast is shown here, so callers only need to abort
        // when this returns true.
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            return true;//说明网络异常异常
        }
        return false; //说明网络正常
    }

    /**
     * 关注和取消关注日志
     *
     * @param memberUuid
     * @param followType
     * @param followIndex
     * @param result
     * @param isFollow
     */
    private void followMemberLog(String memberUuid, int followType, int followIndex, int result, boolean isFollow) {
        // result is 1 on success and 0 on failure, as passed by the observers.
        String logDetail = LogFormatter.joinObjects2(memberUuid, result);
        // The row position is logged 1-based: position 0 becomes "1". The other fields are fixed
        // values.
        String logValue = LogFormatter.joinStrings7Padded("-1", "2", String.valueOf(followIndex + 1),
                "-1", "-1", "-1", "-1");
        LogManager.logEvent(MddApplication.getApp(), category, isFollow ? "member_follow" : "member_unfollow", logDetail, logValue);
    }


    private void initView(View view) {
        // Item types are set before any marker row is added, so the adapter can tell them apart
        // from member rows.
        loadItem.setItemType(2);
        endItem.setItemType(1);

        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // A retry always reloads from page 0, even when offline; the layout state changes
                // only when a connection exists.
                if (NetworkUtils.isConnected(getContext())) {
                    stateLayout.setState(1);
                }
                loadData(0);
            }
        });

        pullToRefreshRecyclerView = view.findViewById(R.id.rv_hot_ranking);
        // BOTH allows a pull down for page 0 and a pull up for the next page. The list observer
        // switches to PULL_FROM_START once the end is reached and back to BOTH when a full page
        // arrives.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // When offline, the refresh is completed at once so the pull indicator does not
                // keep spinning.
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                loadData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                // The next page is relative to the field indexPage, which is rolled back on empty
                // or failed pages, so a failed page is requested again.
                loadData(indexPage + 1);
            }
        });

        // The host is cast to MyFollowActivity, so this fragment only works inside that activity;
        // elsewhere the cast throws ClassCastException.
        mFollowMemberListAdapter = new FollowMemberListAdapter(getActivity(), mMemberInfoModels, ((MyFollowActivity) getActivity()).getIsMember());
        mFollowMemberListAdapter.setIFollowMemberList(new FollowMemberListAdapter.OnFollowMemberClickListener() {

            //点击关注
            @Override
            public void onFollowClick(MemberInfoModel memberInfoModel, int position) {
                // Following needs a login; unfollowing is not checked here.
                if (!UserSession.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // The row is recorded before the request so the follow observer can log which row
                // it was.
                logFollowIndex = position;
                logMemberUuid = memberInfoModel.getUuid();
                logFollowType = memberInfoModel.getFollowType();
                showLoadingDialog();
                FollowMemberParam param = new FollowMemberParam();
                param.setMemberUuid(memberInfoModel.getUuid());
                mMemberPageViewModel.followMember(param);
            }

            //取消关注
            @Override
            public void onUnfollowClick(final MemberInfoModel member, int position) {
                logFollowIndex = position;
                logMemberUuid = member.getUuid();
                logFollowType = member.getFollowType();
                // Unfollowing asks for confirmation first; the request is sent only from the OK
                // button, and the loading dialog is shown only then.
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                dialog.setMessageText(getString(R.string.cancel_follow_dialog_content, member.getNickName()));
                dialog.setConfirmText(getString(R.string.ok));
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoadingDialog();
                        CancelFollowMemberParam param = new CancelFollowMemberParam();
                        param.setMemberUuid(member.getUuid());
                        mMemberPageViewModel.cancelFollowMember(param);
                    }
                });
                dialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        // The scroll listener calls autoLoadUtil, which is assigned a few lines below, before any
        // scroll can happen.
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The helper gets the same list instance that the adapter shows.
        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, mMemberInfoModels, context);
        autoLoadUtil.setPageSize(pageSize);//每页请求的条目数
        autoLoadUtil.setCanLoadMore(true);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public void onPageRequested(int newPage, int totalItemsCount) {
                // newPage is ignored; the next page always comes from the fragment's own
                // indexPage.
                loadData(indexPage + 1);
            }

            @Override
            public boolean canLoadPage(int pageRequested) {
                return false;
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mFollowMemberListAdapter);
    }

    /**
     * 分页检查，自动加载
     */
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            autoLoadUtil.checkLoadMore();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private void initViewModel() {

        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

        mMemberPageViewModel.followMemberListResult().observe(this, new Observer<Resource<List<MemberInfoModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<MemberInfoModel>> result) {
                // Any finished result, success or error, ends the pull animation and the loading
                // dialog.
                if (result.status != Status.LOADING) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    hideLoadingDialog();
                }
                if (result.status == Status.SUCCESS) {
                    // With null data on a later page, the page is treated as past the end: page 3
                    // returning null sets indexPage back to 2 and appends endItem. On page 0 only
                    // loadItem is removed.
                    if (result.data == null) {
                        mMemberInfoModels.remove(loadItem);
                        //加载下一页没有数据时，添加尾页标记
                        if (indexPage != 0) {
                            indexPage -= 1;
                            autoLoadUtil.setCanLoadMore(false);
                            mMemberInfoModels.add(endItem);
                            mFollowMemberListAdapter.notifyDataSetChanged();
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        return;
                    }
                    //去掉正在加载和加载完毕提示
                    mMemberInfoModels.remove(loadItem);
                    mMemberInfoModels.remove(endItem);
                    // A page 0 result restarts paging in the helper. Old rows are cleared only
                    // when new rows exist; an empty first page shows the no-data state and stops
                    // here.
                    if (indexPage == 0) {
                        //下拉刷新
                        autoLoadUtil.resetPages();
                        autoLoadUtil.recordPage(0);
                        autoLoadUtil.setCanLoadMore(true);
                        if (result.data.size() > 0) {
                            hideNoData();
                            //num>0 刷新订阅列表
                            mMemberInfoModels.clear();
                        } else {
                            //num=0 显示空布局
                            showNoData();
                            return;
                        }
                    }
                    hideNoData();

                    //如果没有数据跳到 end界面
                    if (result.data.size() == 0) {
                        //加载下一页没有数据时，添加尾页标记
                        if (indexPage != 0) {
                            indexPage -= 1;
                            autoLoadUtil.setCanLoadMore(false);
                            mMemberInfoModels.add(endItem);
                            mFollowMemberListAdapter.notifyItemChanged(mMemberInfoModels.size() - 1);
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // 隐藏当前用户自己的关注按钮
                        String uuid = LegacySpUtil.getStringOrDefault("UUID", "");
                        for (int i = 0; i < result.data.size(); i++) {
                            if (TextUtils.equals(result.data.get(i).getUuid(), uuid)) {
                                result.data.get(i).setHideFollowBtn(true);
                            }
                        }
                        mMemberInfoModels.addAll(result.data);
                        // Example: 20 rows requested and 7 returned means the last page, so
                        // endItem is added, auto-loading stops and pull up is turned off.
                        if (result.data.size() < pageSize) {
                            //假如返回的list为空或者少于pagesize 那么判断当前数据集是否有endItem,无则添加endItem并禁止继续加载
                            if (!mMemberInfoModels.contains(endItem)) {
                                //只添加一次尾页标记
                                mMemberInfoModels.add(endItem);
                                autoLoadUtil.setCanLoadMore(false);
                                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                // If endItem is already there, this returns without notifying the
                                // adapter.
                                return;
                            }
                        } else {
                            // A full page means more may follow, so auto-loading and pull up are
                            // turned back on.
                            autoLoadUtil.setCanLoadMore(true);
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        mFollowMemberListAdapter.notifyDataSetChanged();
                    }
                } else if (result.status == Status.ERROR) {
                    // Rolling back the index makes the next pull up request the same page again.
                    if (indexPage > 0)
                        indexPage -= 1;
                    mMemberInfoModels.remove(loadItem);
                    mFollowMemberListAdapter.notifyDataSetChanged();
                    // isDataEmpty ignores the marker rows; with no real members left the error
                    // state is shown, otherwise the rows stay and only a toast appears.
                    if (isDataEmpty()) {
                        stateLayout.setState(2);
                    } else {
                        ToastUtils.showShortMessage(getActivity(), result.message);
                    }
                } else if (result.status == Status.TOKEN_EXPIRED) {
                    ((BaseActivity) getActivity()).handleTokenExpired();
                }
            }
        });

        //关注
        mMemberPageViewModel.followMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
                if (resource.status != Status.LOADING) {
                    hideLoadingDialog();
                }
                if (resource.status == Status.SUCCESS) {
                    // Logging reads the row saved at click time, not data from the response.
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex, 1, true);
                    // FollowEvent2 is keyed by the host activity's hashCode; FollowEvent carries
                    // true for a follow.
                    FollowEvent2.postFollowResult(FollowMemberFragment.this.getActivity().hashCode(), resource);
                    EventBus.getDefault().post(new FollowEvent(true, resource));
                    // The local row is updated after the broadcasts, from the server's returned
                    // follow type.
                    updateFollowStatus(resource.data);
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(getActivity(), resource.message);
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex, 0, true);
                } else if (resource.status == Status.TOKEN_EXPIRED) {
                    ((BaseActivity) getActivity()).handleTokenExpired();
                }
            }
        });

        //取消关注
        mMemberPageViewModel.cancelFollowMemberResult().observe(this, new Observer<Resource<FollowStatusModel>>() {
            @Override
            public void onChanged(@Nullable Resource<FollowStatusModel> resource) {
                if (resource.status != Status.LOADING) {
                    hideLoadingDialog();
                }
                if (resource.status == Status.SUCCESS) {
                    // Same sequence as for a follow, with false marking an unfollow in both the
                    // log and the FollowEvent.
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex, 1, false);
                    FollowEvent2.postFollowResult(FollowMemberFragment.this.getActivity().hashCode(), resource);
                    EventBus.getDefault().post(new FollowEvent(false, resource));
                    updateFollowStatus(resource.data);
                } else if (resource.status == Status.ERROR) {
                    ToastUtils.showShortMessage(getActivity(), resource.message);
                    followMemberLog(logMemberUuid, logFollowType, logFollowIndex, 0, false);
                } else if (resource.status == Status.TOKEN_EXPIRED) {
                    ((BaseActivity) getActivity()).handleTokenExpired();
                }
            }
        });

        // The first request is sent only after all three observers are registered.
        loadData(indexPage);
    }

    /**
     * True when the list holds nothing but marker rows, or is empty.
     */
    private boolean isDataEmpty() {
        for (MemberInfoModel item : mMemberInfoModels) {
            if (item != loadItem && item != endItem)
                return false;
        }
        return true;

    }

    /**
     * Updates only the first row whose uuid matches and refreshes that single row; a null result
     * is ignored.
     */
    private synchronized void updateFollowStatus(FollowStatusModel result) {
        if (result == null)
            return ;
        for (int i = 0; i < mMemberInfoModels.size(); i++) {
            if (TextUtils.equals(mMemberInfoModels.get(i).getUuid(), result.getFollowMemberUuid())) {
                mMemberInfoModels.get(i).setFollowType(result.getFollowType());
                mFollowMemberListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The parameter hides the field of the same name; the field is set only after the in-flight
     * check passes.
     */
    public void loadData(int indexPage) {
        // Page 0 requests never add loadItem, so this check does not block repeated refreshes,
        // only repeated later-page loads.
        if (mMemberInfoModels.contains(loadItem))
            return;
        if (indexPage > 0) {
            // loadItem is appended for later pages only; the list observer removes it on success,
            // null data and error.
            mMemberInfoModels.add(loadItem);
            mFollowMemberListAdapter.notifyDataSetChanged();
        }
        this.indexPage = indexPage;
        FollowMemberListParam param = new FollowMemberListParam();
        // The followed member comes from the host activity; startRow is the zero-based page times
        // pageSize.
        param.setMemberUuid(((MyFollowActivity) getActivity()).getMemberUuid());
        param.setRows(pageSize);
        param.setStartRow((this.indexPage * pageSize));
        mMemberPageViewModel.followMemberList(param);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is set up here, after onCreateView has built the views and adapter that
        // loadData and the observers use.
        initViewModel();

    }

    private void hideNoData() {
        // State 0 is the content state used by hideNoData.
        stateLayout.setState(0);
    }

    private void showNoData() {
        // State 4 is the empty-list state used by showNoData.
        stateLayout.setState(4);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus registration here is matched by the unregister in onDestroy.
        EventBusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_follow_member, null);
        // The log category depends on a flag from the host activity and is used by every follow
        // and unfollow log entry.
        category = ((MyFollowActivity) getActivity()).getIsShowFollow() ? "my_follow_page" : "member_follow_page";

        initView(view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Applies follow changes made on other screens. It runs on the main thread and skips events
     * that carry this fragment's own hashCode, have no result or did not succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowPersonalEvent(FollowEvent2 event) {
        //忽略本页面自己发出的事件和失败的结果
        if (hashCode() == event.getFollowType() || event.getResult() == null || event.getResult().status != Status.SUCCESS)
            return;

        // Only the first row with a matching uuid is changed, and only that row is redrawn.
        FollowStatusModel result = event.getResult().data;
        int index = -1;
        for (int i = 0; i < mMemberInfoModels.size(); i++) {
            if (TextUtils.equals(mMemberInfoModels.get(i).getUuid(), result.getFollowMemberUuid())) {
                mMemberInfoModels.get(i).setFollowType(result.getFollowType());
                index = i;
                break;
            }
        }
        if (index != -1)
            mFollowMemberListAdapter.notifyItemChanged(index);
    }


}
