/*
 * Shows one selectable list that merges the hosting activity's current choice, the user's followed
 * services and a batch of recommended services, and hands the tapped entry back to the activity.
 * onCreateView builds three slot models, wires the RecyclerView, adapter and paging helper, then
 * subscribes to two view models and sends the first followed-page and recommended-page requests. A
 * first followed page or a recommended result is stored in its slot (1 for followed, 2 for
 * recommended), and converListAndRefreshList rebuilds followServiceList from those slots. Followed
 * pages after the first are spliced into that list directly. Rows are told apart by item type: 1
 * title, 2 service, 3 show-more, 4 end, 5 loading, 6 divider.
 */
package com.veldato.maiduidui.fragment;

import android.content.Intent;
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
import com.veldato.maiduidui.activity.ServiceSelectActivity;
import com.veldato.maiduidui.adapter.ServiceSelectAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.ServiceSelectModel;
import com.veldato.maiduidui.http.params.FollowServiceListParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.common.AutoLoadHelper;
import app.common.DebugLog2;

public class ServiceSelectFragment extends BaseFragment {

    public static final String TAG = "ServiceSelectFragment";

    private ServiceCenterViewModel mServiceCenterViewModel;
    private PostViewModel mPostViewModel;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    //错误页面
    private ErrorDataView errorView;
    private RecyclerView recyclerView;


    /**
     * Followed services requested per page. A later page with at least this many entries means
     * another page may exist.
     */
    private int mPageSize = 50;
    /**
     * Page of followed services last requested. The follow observer reads it to decide between
     * storing the result in slot 1 with a full rebuild (page 0) and splicing it into the rows
     * (later pages).
     */
    private int indexPage = 0;
    private static final int SERVICE_SIZE = 5;//请求推荐服务号的数量
    /**
     * Recommendation page last requested; the error-view retry asks for this same page again.
     */
    private int servicePage = 0;
    private ServiceSelectAdapter mServiceSelectAdapter;
    /**
     * Three slots indexed by list type, created in initDefaultList. The observers replace slot 1
     * (first followed page) and slot 2 (recommendations) as whole objects.
     */
    private List<ServiceSelectModel> mServiceSelectModels;
    /**
     * Flat row list given to the adapter and to AutoLoadHelper; it is cleared and refilled in
     * place, never reassigned.
     */
    private List<ServiceInfoModel> followServiceList = new ArrayList<>();
    /**
     * The same marker instances are reused for every page, which lets getFollowServiceList and the
     * follow observer find them with contains and drop them with remove.
     */
    private ServiceInfoModel loadItem = new ServiceInfoModel();//加载更多条目
    private ServiceInfoModel endItem = new ServiceInfoModel();//没有了条目

    /**
     * Index where the loading row was appended, used only for the notifyItemInserted call.
     */
    private int currentLoadingPosition=-1;

    private AutoLoadHelper autoLoadUtil;//自动加载更多的工具

    /**
     * Set only in onMoreClick, from whether the first followed page reached 50 entries.
     * onPageRequested fetches only while this is true, so automatic paging starts only after the
     * followed list has been expanded.
     */
    private boolean isNeedGetNextPage=false;//关注号列表数量是否达到1页

    /**
     * Records whether the last rebuild added recommendations. When true, later followed pages go
     * before the divider; otherwise they are appended at the end.
     */
    private boolean isExistRecommendService=true;

    /**
     * 合并列表，刷新列表
     */
    private synchronized void converListAndRefreshList() {
        // Rebuilds every row from scratch in up to three titled sections: the current selection,
        // then up to four followed services with a show-more row, then a divider, the
        // recommendations and the end row. Example: a selection, 6 followed and 5 recommended give
        // 2 + (1+4+1) + (1+1+5+1) = 16 rows.
        followServiceList.clear();
        // The host must be ServiceSelectActivity or this cast throws; a null selection just skips
        // the first section.
        ServiceInfoModel myServiceInfoModel = ((ServiceSelectActivity) getActivity()).getCurrentSelectServiceModel();
        if (myServiceInfoModel != null) {
            ServiceInfoModel serviceInfoModel = new ServiceInfoModel();
            serviceInfoModel.setItemType(1);
            serviceInfoModel.setName("我的选择");
            followServiceList.add(serviceInfoModel);//增加我的选择title
            followServiceList.add(myServiceInfoModel);
        }

        // Slot 1 is still the placeholder from initDefaultList until the first followed page
        // arrives, so its list is checked for null and empty before use.
        ServiceSelectModel followServiceSelectModels = mServiceSelectModels.get(1);
        if (followServiceSelectModels != null && followServiceSelectModels.getServiceList() != null && !followServiceSelectModels.getServiceList().isEmpty()) {//当前用户有关注号
            //加入title
            ServiceInfoModel serviceInfoModel = new ServiceInfoModel();
            serviceInfoModel.setItemType(1);
            serviceInfoModel.setName("我关注的");
            followServiceList.add(serviceInfoModel);//增加我关注的title
            List<ServiceInfoModel> oldList = followServiceSelectModels.getServiceList();
            // Example: 7 followed services give 4 rows plus a show-more row (type 3); onMoreClick
            // later restores the other 3 from slot 1.
            if (oldList.size() > 4) {//关注号的数量大于4,则只取前四个号，其余的需要点击显示更多时才加上
                List<ServiceInfoModel> newList = new ArrayList<>();
                DebugLog2.printMessage(TAG, "before  newList size:"+newList.size() +"  oldList size:"+oldList.size());
                newList.addAll(oldList.subList(0, 4));
                DebugLog2.printMessage(TAG, "after  newList size:"+newList.size()+"  oldList size:"+oldList.size());
                followServiceList.addAll(newList);
                ServiceInfoModel showMore = new ServiceInfoModel();
                showMore.setItemType(3);
                followServiceList.add(showMore);

            } else {//关注号的数量不超过4
                followServiceList.addAll(followServiceSelectModels.getServiceList());
            }

        }

        ServiceSelectModel recommendServiceSelectModels = mServiceSelectModels.get(2);
        if (recommendServiceSelectModels != null && recommendServiceSelectModels.getServiceList() != null && !recommendServiceSelectModels.getServiceList().isEmpty()) {//有推荐的服务号数据
            isExistRecommendService=true;
            // The divider appears only when a followed section exists. It is also the anchor the
            // follow observer searches for when splicing in later pages.
            if (followServiceSelectModels != null && followServiceSelectModels.getServiceList() != null && !followServiceSelectModels.getServiceList().isEmpty()) {//有关注的服务号数据，则添加推荐分割线
                //添加推荐分割线
                ServiceInfoModel serviceInfoModel = new ServiceInfoModel();
                serviceInfoModel.setItemType(6);
                followServiceList.add(serviceInfoModel);
            }
            //添加推荐展示标题
            ServiceInfoModel serviceInfoModel = new ServiceInfoModel();
            serviceInfoModel.setItemType(1);
            serviceInfoModel.setName("推荐小组");
            followServiceList.add(serviceInfoModel);

            followServiceList.addAll(recommendServiceSelectModels.getServiceList());
            // The end row closes the list only when recommendations exist.
            followServiceList.add(endItem);//添加没有了的条目
        } else {
            isExistRecommendService=false;
        }
        // Empty only when the selection, followed and recommended sections are all absent; request
        // errors go through showNetError instead.
        if (followServiceList.isEmpty()) {//我的选择，我关注的和推荐的都为空，显示空白页面
            showNoData();
        } else {//关注号和推荐的号有一个长度不为空
            hideErrorView();
        }
        // A full refresh is used because any row may have moved.
        mServiceSelectAdapter.notifyDataSetChanged();

    }

    /**
     * 加载关注号的第几页
     *
     * @param page
     */
    private void getFollowServiceList(int page) {
        // Page 0 restarts paging: the helper's record is reset to page 0 and more loading is
        // allowed. Later pages instead show a loading row at the bottom until the response
        // arrives.
        indexPage = page;
        if (page == 0) {
            indexPage = 0;
            autoLoadUtil.resetPages();
            autoLoadUtil.recordPage(indexPage);

            //设置可以加载更多
            autoLoadUtil.setCanLoadMore(true);
        } else {
            // Posted to the view's queue rather than run inline, so the insert and its
            // notification happen outside the scroll or layout pass that may have triggered this
            // request.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Skips adding a second loading row when an earlier page request is still
                    // pending.
                    if (followServiceList.contains(loadItem)) {
                        return;
                    }
                    followServiceList.add(loadItem);
                    currentLoadingPosition=followServiceList.size()-1;
                    mServiceSelectAdapter.notifyItemInserted(currentLoadingPosition);

                }
            });

        }
        // Offset is page times page size. Example: page 2 requests 50 items starting at 100.
        mPostViewModel.followServiceList(new FollowServiceListParam(indexPage * mPageSize, mPageSize));

    }


    /**
     * 加载第几页的推荐服务号列表
     *
     * @param page
     */
    private void getRecommendService(int page) {
        servicePage = page;
        // Example: page 0 asks for 5 recommendations starting at 0; page 1 starts at 5.
        mServiceCenterViewModel.setPostServiceListRecommendParam(new RowParam(servicePage * SERVICE_SIZE, SERVICE_SIZE));

    }

    private void initDefaultList() {
        // Each slot's index equals its list type (0, 1, 2), so later code can read and replace
        // slots with get(1) and set(2, …).
        mServiceSelectModels = new ArrayList<>();
        //初始化关注号列表
        for (int i = 0; i < 3; i++) {
            ServiceSelectModel serviceSelectModel = new ServiceSelectModel();
            serviceSelectModel.setListType(i);
            mServiceSelectModels.add(serviceSelectModel);
        }
    }

    private void initView(View rootView) {
        // Marker types are set here, before the adapter is created over the list.
        loadItem.setItemType(5);//加载更多条目

        endItem.setName("下面没有了");
        endItem.setItemType(4);//没有了的条目

        //初始化错误视图
        errorView = (ErrorDataView) rootView.findViewById(R.id.netErrorView);
        // 106 dp is converted to pixels for the error view's top height.
        int imageLayout = DisplayUtils.dpToPx(getActivity(), 106.0F);
        errorView.setTopHeight(imageLayout);
        errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int backType) {
                // Only callback type 2 reloads. It restarts followed services from page 0 and
                // repeats the last recommendation request.
                if (backType == 2) {
                    getFollowServiceList(0);
                    getRecommendService(servicePage);
                }
            }
        });

        //初始化下拉刷新列表试图
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.rv_default_view);
        // 禁止下拉刷新和上拉加载
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉加载下一页，追加数据
                getFollowServiceList(indexPage + 1);
            }
        });
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                 super.onScrolled(recyclerView, dx, dy);
                                                 // Every scroll lets the helper decide whether to
                                                 // request another page through onPageRequested.
                                                 autoLoadUtil.checkLoadMore();
                                             }

                                             @Override
                                             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                 super.onScrollStateChanged(recyclerView, newState);
                                             }
                                         }
        );
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);


        //初始化自动加载更多的工具
        autoLoadUtil = new AutoLoadHelper<>(linearLayoutManager, followServiceList, context);
        autoLoadUtil.setPageSize(50);
        autoLoadUtil.setCanLoadMore(false);
        autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
            @Override
            public void onPageRequested(int pageWillBeloading, int pageSize) {
                // Loading is switched off before the request so further scrolls don't ask for the
                // same page again. The follow observer turns it back on only when a later page
                // comes back full.
                if (isNeedGetNextPage){//关注号列表数量达到1页，则可以加载下一页
                    autoLoadUtil.setCanLoadMore(false);
                    getFollowServiceList(pageWillBeloading);
                }

            }

            @Override
            public boolean canLoadPage(int pageWillBeLoading) {

                return false;
            }
        });
        //初始化adapter
        mServiceSelectAdapter = new ServiceSelectAdapter(getActivity(), followServiceList);
        mServiceSelectAdapter.setIServiceSelect(new ServiceSelectAdapter.SelectCallBack() {
            @Override
            public void onMoreClick(int position) {
                //点击显示更多，需要把关注号的四个以后的号加上
                List<ServiceInfoModel> leftList = followServiceList.subList(0, position);//position前面的列表
                DebugLog2.printMessage(TAG, "leftList size:" + leftList.size());
                List<ServiceInfoModel> rightList = new ArrayList<>();
                if (followServiceList.size() > position + 1) {
                    rightList.addAll(followServiceList.subList(position + 1, followServiceList.size()));//position后面的列表
                    DebugLog2.printMessage(TAG, "rightList size:" + rightList.size());
                }
                List<ServiceInfoModel> newList = new ArrayList<>();
                newList.addAll(leftList);

                ServiceSelectModel followServiceSelectModels = mServiceSelectModels.get(1);

                if (followServiceSelectModels != null && followServiceSelectModels.getServiceList() != null && !followServiceSelectModels.getServiceList().isEmpty()) {//当前用户有关注号
                    // 50 matches the page size, so a full first page means a second page may
                    // exist.
                    if (followServiceSelectModels.getServiceList().size()>=50){
                        //上次请求服务号数量达到请求数量
                        isNeedGetNextPage=true;
                        autoLoadUtil.setCanLoadMore(true);//自动加载更多
                    }else {
                        //上次请求服务号数量小于请求数量，则不需要继续加载下一页
                        isNeedGetNextPage=false;
                        autoLoadUtil.setCanLoadMore(false);
                    }
                    // subList(4, …) is in range because the show-more row is only added when there
                    // are more than four followed services.
                    newList.addAll(followServiceSelectModels.getServiceList().subList(4, followServiceSelectModels.getServiceList().size()));//去除前四个,增加第4个以后的
                    if (!rightList.isEmpty()) {//后面的列表不为空，则加上后面的
                        newList.addAll(rightList);
                    }
                }
                // newList is filled before this clear, so leftList, a view over followServiceList,
                // is no longer read once the list is emptied.
                followServiceList.clear();
                followServiceList.addAll(newList);
                mServiceSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onServiceSelected(ServiceInfoModel serviceSelected) {
                // The chosen model is marked selected and returned under PARAM_SELECT_SERVICE with
                // result code 803, and the activity is closed.
                serviceSelected.setSelect(true);
                Intent intent = new Intent();
                intent.putExtra("PARAM_SELECT_SERVICE", serviceSelected);
                getActivity().setResult(803, intent);
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(mServiceSelectAdapter);
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        // Both view models are scoped to this fragment, and the observers below are bound to its
        // lifecycle.
        mServiceCenterViewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        mPostViewModel.followServiceListResult().observe(this, new Observer<Resource<List<ServiceInfoModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ServiceInfoModel>> listResource) {
                // Any non-loading result ends the pull-refresh indicator, whether it succeeded or
                // failed.
                if (listResource.status != Status.LOADING) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
                if (listResource.status == Status.SUCCESS) {
                    List<ServiceInfoModel> temp = listResource.data;
                    // A null or empty page returns early, leaving the rows and the error view as
                    // they were.
                    if (temp == null || temp.isEmpty()) {
                        return;
                    }
                    // The full-page check runs only for later pages; after the first page, paging
                    // is enabled through onMoreClick instead.
                    if (indexPage != 0) {
                        if (temp.size() >= mPageSize) {
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            //可以加载下一页
                            autoLoadUtil.setCanLoadMore(true);
                        } else {//请求列表长度小于一页，则不需要在上拉加载
                            //不可以加载下一页
                            autoLoadUtil.setCanLoadMore(false);
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    }
                    for (int i = 0; i < temp.size(); ++i) {
                        // Every returned entry is marked as a service row for the adapter.
                        temp.get(i).setItemType(2);//条目为follow
                    }
                    // The first page replaces slot 1 and triggers a full rebuild. Later pages are
                    // spliced into the rows without touching slot 1.
                    if (indexPage == 0) {//第一页
                        ServiceSelectModel listModel = new ServiceSelectModel();
                        listModel.setListType(1);//列表的type为获取follow列表
                        listModel.setServiceList(temp);
                        mServiceSelectModels.set(1, listModel);
                        converListAndRefreshList();//合并列表，刷新列表
                    } else {//下一页
                        //清除加载更多条目和没有了条目
                        followServiceList.remove(loadItem);
                        followServiceList.remove(endItem);
                        //根据推荐列表是否为空来添加
                        if (isExistRecommendService){//有推荐列表数据,则插到推荐列表分割线之前
                            // Finds the first divider row (type 6), which separates followed from
                            // recommended services.
                            int index=-1;
                            for (int i=0;i<followServiceList.size();i++){
                                ServiceInfoModel serviceInfoModel=followServiceList.get(i);
                                if (serviceInfoModel.getItemType()== 6){
                                    index=i;//推荐列表分割线在followList的index
                                    break;
                                }
                            }
                            if (index!=-1){//添加服务号列表数据到推荐列表分割线之前

                                List<ServiceInfoModel> oldList=new ArrayList<>();
                                oldList.addAll(followServiceList);
                                followServiceList.clear();
                                // leftList is a view over oldList, so adding to it inserts into
                                // oldList just before the divider. Example: with the divider at
                                // index 10 and 50 new rows, the result is rows 0–9, the 50 new
                                // rows, the end row, then the divider onward.
                                List<ServiceInfoModel> leftList=oldList.subList(0,index);
                                leftList.addAll(temp);
                                leftList.add(endItem);//添加没有了的条目
                                followServiceList.addAll(oldList);
                            }

                        } else {
                            // With no recommendations, the new page goes to the end with no end
                            // row.
                            followServiceList.addAll(temp);
                        }
                        mServiceSelectAdapter.notifyDataSetChanged();
                    }

                } else if (listResource.status == Status.ERROR) {
                    // The error page is shown only when there are no rows; otherwise the rows stay
                    // and only the toast appears.
                    if (followServiceList.isEmpty()) {//我的选择、我关注的大小都为空
                        showNetError();
                    }
                    //toast提示错误信息
                    ToastUtils.showShortMessage(getActivity(), listResource.message);
                }
            }
        });

        mServiceCenterViewModel.getPostServiceRecommendResults().observe(this, new Observer<Resource<List<ServiceNoModel>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ServiceNoModel>> serviceNoModelResource) {
                if (serviceNoModelResource.status != Status.LOADING) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
                if (serviceNoModelResource.status == Status.SUCCESS) {
                    List<ServiceNoModel> temp = serviceNoModelResource.data;
                    if (temp == null || temp.isEmpty()) {
                        return;
                    }
                    //属性转换
                    List<ServiceInfoModel> tempServiceList = new ArrayList<>();
                    for (int i = 0; i < temp.size(); i++) {
                        ServiceInfoModel infoModel = new ServiceInfoModel();
                        infoModel.setUuid(temp.get(i).getUuid());
                        infoModel.setHeadImage(temp.get(i).getHeadImage());
                        infoModel.setFollowNum(temp.get(i).getFollowNum());
                        infoModel.setName(temp.get(i).getName());
                        infoModel.setItemType(2);
                        tempServiceList.add(infoModel);

                    }

                    ServiceSelectModel listModel = new ServiceSelectModel();
                    listModel.setListType(2);//列表的type为获取服务推荐列表
                    listModel.setServiceList(tempServiceList);
                    mServiceSelectModels.set(2, listModel);
                    converListAndRefreshList();//合并列表，刷新列表

                } else if (serviceNoModelResource.status == Status.ERROR) {//服务号推荐列表错误
                    // As with followed services, the error page is shown only when nothing is
                    // listed yet.
                    if (followServiceList.isEmpty()) {//我的选择、我关注的大小都为空
                        showNetError();
                    }
                }
            }
        });

        // Sent only after both observers are registered; page 0 also needs the autoLoadUtil
        // created in initView.
        getFollowServiceList(0);//加载所关注的第0页服务号列表
        getRecommendService(0);//加载推荐的第0页服务号列表
    }


    /**
     * 显示网络错误
     */
    private void showNetError() {
        // Status 2 is the state whose retry callback reloads both lists.
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(2);
    }

    /**
     * 显示空白页面，关注的服务号为空，且推荐小组的服务号长度也为空的话，则显示空白页面
     */
    private void showNoData() {
        // Status 3 with the empty-search image and message is used when all three sections are
        // empty.
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(3);
        errorView.setImageErrorResource(R.drawable.ic_service_search_no_data);
        errorView.setInfoText("没有埋堆号可以选择哦");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_select, container, false);
        // Order matters: slots must exist before any rebuild, and initView must create the adapter
        // and helper before initViewModel sends requests.
        initDefaultList();
        initView(rootView);
        initViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.printMessage(TAG, "onDestroy  ");

    }

    /**
     * 隐藏错误页面
     */
    private void hideErrorView() {
        // Hides the error page without changing the rows.
        errorView.setVisibility(View.GONE);
    }
}
