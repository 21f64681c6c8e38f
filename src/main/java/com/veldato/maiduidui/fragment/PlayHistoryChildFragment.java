/*
 * Shows one tab of the user's watch history as a paged list grouped by day, with pull-to-refresh,
 * paging on scroll and an edit mode for batch deletion. Every load goes through loadDataByType. A
 * logged-in user's page is requested from PlayHistoryViewModel, whose results LiveData is watched
 * by observer, while a guest's page is read from PlayHistoryManager and handed to observer
 * directly. The observer merges the page with rows already shown, keeps the newest record per
 * vodUuid, sorts by update time and rebuilds playHistoryList with title, loading and no-more rows.
 * selectedCount, titleCount and currentLoadingPosition are shared by the observer, scroll
 * listener, adapter callback and click handler, so they must stay in step with playHistoryList.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ItemCallback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PlayHistoryActivity;
import com.veldato.maiduidui.adapter.PlayHistoryAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.http.params.BatchDelParam;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetPlayHistoryParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.PlayHistoryViewModel;

import app.event.BooleanUpdateEvent;
import event.LoginSuccessEvent;
import app.event.MarkerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.util5.Logger2;
import app.util5.DateTextUtils;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import ui.state.WatchHistoryStateAdapter;

import app.common.toast.ToastUtils;

import app.common.PlayHistoryManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the adapter's selection listener through onSelected and as the click listener for the
 * two bottom operation buttons.
 */
public class PlayHistoryChildFragment extends BaseFragment implements PlayHistoryAdapter.OnPlayHistoryListener, View.OnClickListener {

    /**
     * Upper bound on selected rows; onSelected rolls the count back and shows a toast once a
     * selection would exceed it.
     */
    private static final int MAX_SELECT = 100;
    public static final String TAG = "PlayHistoryChildFragment";

    /**
     * Vod type sent with history requests, set from the fragment-index argument in getBundleData;
     * -1 selects the request without a vod type.
     */
    private int currentPageType;
    private int logTabidType;//统计播放页面tab

    private LinearLayout llBottomOperation;
    private TextView tvOperationLeft;
    private TextView tvOperationRight;
    private StateLayout stateLayout;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private PlayHistoryAdapter playHistoryAdapter;
    private List<PlayHistory> playHistoryList;

    private int selectedCount = 0;
    /**
     * Also incremented by each no-more row; onSelected adds it to selectedCount to decide whether
     * every data row is selected.
     */
    private int titleCount = 0; //标题等非数据Item 数量

    /**
     * Day buckets filled by reorganizationList; because they are fields, the observer clears them
     * before each rebuild or rows would be grouped twice.
     */
    private List<PlayHistory> todayList = new ArrayList<>();
    private List<PlayHistory> yesterdayList = new ArrayList<>();
    private List<PlayHistory> earlierList = new ArrayList<>();

    /**
     * Rows per request; with indexPage it gives the start offset, e.g. page 2 starts at row 40.
     */
    private int pageSize = 20;
    /**
     * Page of the latest request, set by loadDataByType before the request and read by the
     * observer to tell a first page from an appended one.
     */
    private int indexPage = 0;
    /**
     * True between a scroll-triggered page request and its response; blocks further scroll and
     * pull-up paging and tells the observer to remove the loading row.
     */
    private boolean isWaitLoad = false;
    /**
     * Cleared when a page returns fewer than 20 rows or none; set again on every first-page
     * response.
     */
    private boolean isMore = true;
    /**
     * Fraction of the list at which scrolling triggers the next page: with 50 rows the load starts
     * once the last visible position reaches 40.
     */
    private float nextPage = 0.8f;
    /**
     * Adapter position of the last inserted loading or no-more row, or -1 before any has been
     * added.
     */
    private int currentLoadingPosition = -1;

    /**
     * Set from BooleanUpdateEvent; while true, pull-down refresh and scroll paging are suppressed.
     */
    private boolean isEditable = false; //编辑状态

    /**
     * True from onCreateView until onDestroyView; event handlers and isCanLoadData do nothing
     * while it is false.
     */
    private boolean isInit = false; //是否初始化
    /**
     * Makes the lazy first load happen once per view; reset in onDestroyView so a recreated view
     * loads again.
     */
    private boolean isLoad = false; //是否加载过

    private PlayHistoryViewModel viewModel;
    /**
     * Handles every history page result, whether from the ViewModel or from the local query in
     * loadDataByType; LOADING results are ignored, so rows and states change only on a final
     * status.
     */
    public Observer observer = new Observer<Resource<List<PlayHistory>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PlayHistory>> result) {
            String msg = result.message;
            Status status = result.status;

            if (status == Status.LOADING) {
                return;
            }

            // Ends any pull gesture before the result is applied; the same call repeats at the end
            // of the handler.
            pullToRefreshRecyclerView.onRefreshComplete();
            // A first-page result turns paging in both directions back on, undoing any end-of-list
            // state left from an earlier load.
            if (indexPage == 0) {
                isMore = true;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            //移除onScrolled中加载的 loading  item
            if (isWaitLoad) {
                isWaitLoad = false;
                if (currentLoadingPosition != -1) {
                    // Posted so it runs after the insert that onScrolled also posted. The entry is
                    // removed only if it is still the type-10 loading row at that index.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.e(TAG, "remove loading item");

                            if (NumberUtils2.isValidIndex(currentLoadingPosition, playHistoryList)
                                    && playHistoryList.get(currentLoadingPosition).getItemType() == 10) {
                                playHistoryList.remove(currentLoadingPosition);
                                playHistoryAdapter.notifyItemRemoved(currentLoadingPosition);
                            }
                        }
                    });
                }
            }

            if (status == Status.SUCCESS) {//返回成功
                List<PlayHistory> serverData = result.data;

                // Builds the visible list from a page. First pages pass through
                // PlayHistoryManager.mergeHistory before reaching it, and later pages are handed
                // in directly.
                ItemCallback<List<PlayHistory>> listItemCallback = new ItemCallback<List<PlayHistory>>() {
                    @Override
                    public void accept(List<PlayHistory> serverData) {
                        if (serverData == null || serverData.size() == 0) {
                            // An empty first page shows the no-data state and leaves the current
                            // list untouched.
                            if (indexPage == 0 && serverData.size() <= 0) {
                                showNoData(); //无数据
                                return;
                            }
                            // An empty later page steps indexPage back, so the next pull-up asks
                            // for the same offset again; e.g. an empty page 3 leaves indexPage at
                            // 2.
                            if (indexPage != 0) {
                                indexPage--; //还原page
                                isMore = false;  //没有更多数据可以加载
                                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); //能下拉刷新
                                showNoMoreItem();  //没有更多
                            }
                            return;
                        }


                        //为了两个列表加载时合并播放记录
                        List<PlayHistory> mergerList = new ArrayList<>();
                        // Later pages keep the rows already shown. The current list is copied and
                        // everything but type-3 data rows is dropped, which removes titles,
                        // loading and no-more rows, so only data is merged.
                        if (indexPage != 0) {
                            //移除非数据Item
                            mergerList.addAll(playHistoryList);
                            Iterator<PlayHistory> playHistoryEntityIterator = mergerList.iterator();
                            while (playHistoryEntityIterator.hasNext()) {
                                PlayHistory entity = playHistoryEntityIterator.next();
                                if (entity.getItemType() != 3) {
                                    playHistoryEntityIterator.remove();
                                }
                            }
                        }

                        // The list and its counters are rebuilt from scratch; titleCount restarts
                        // at 0 and is counted again by reorganizationList and showNoMoreItem.
                        playHistoryList.clear();
                        titleCount = 0;
                        todayList.clear();
                        yesterdayList.clear();
                        earlierList.clear();

                        //循环赋值
                        for (PlayHistory playHistoryEntity : serverData) {
                            // Merges by vodUuid: on a match the record with the later update time
                            // is kept, and otherwise the record is appended. Duplicates inside one
                            // page are merged too, because appended records are compared in later
                            // iterations.
                            boolean isUpdate = false;
                            int size = mergerList.size();
                            for (int i = 0; i < size; i++) {
                                PlayHistory remote = mergerList.get(i);

                                if (TextUtils.equals(remote.getVodUuid(), playHistoryEntity.getVodUuid())) {//确保同一个影视只保留最新记录

                                    //获取已有数据的更新时间
                                    Date localDate = DateTextUtils.parseDateTimeSafe(remote.getUpdateTime());
                                    //获取playHistoryEntity数据的更新时间
                                    Date remoteDate = DateTextUtils.parseDateTimeSafe(playHistoryEntity.getUpdateTime());
                                    // localTime < remoteTime
                                    if (localDate.getTime() < remoteDate.getTime()) {
                                        // On equal update times the entry already in mergerList
                                        // stays.
                                        mergerList.set(i, playHistoryEntity);
                                    }

                                    isUpdate = true;
                                }
                            }

                            //判断是否需要添加
                            if (!isUpdate) {
                                mergerList.add(playHistoryEntity);
                            }
                        }


                        //按照时间从大到小排序
                        Collections.sort(mergerList, new Comparator<PlayHistory>() {
                            @Override
                            public int compare(PlayHistory o1, PlayHistory o2) {
                                // Parses o2 before o1 so newer times sort first, e.g. a row
                                // updated at 10:00 comes before one updated at 09:00.
                                Date d1 = DateTextUtils.parseDateTimeSafe(o2.getUpdateTime());
                                Date d2 = DateTextUtils.parseDateTimeSafe(o1.getUpdateTime());
                                int ret = d1.compareTo(d2);
                                return ret;
                            }
                        });

                        // Adds title rows and assigns the moduleSeq and seq values used by the
                        // exposure logs; titleCount grows for each title added.
                        List<PlayHistory> list = reorganizationList(mergerList);
                        playHistoryList.addAll(list);
                        playHistoryAdapter.notifyDataSetChanged();

                        //判断是否结束
                        if (serverData.size() < 20) {
                            // Compares the page size with 20, the same value as pageSize. A 13-row
                            // page ends paging and appends the no-more row, while a full 20-row
                            // page leaves paging on.
                            isMore = false;
                            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                            Logger2.e(TAG, " no more item");
                            //滑到底部
                            showNoMoreItem();
                        }


                        // Uses the same StateLayout state as showNoData (4) for an empty result
                        // and as hideErrorView (0) otherwise.
                        if (playHistoryList == null || playHistoryList.isEmpty()) {
                            stateLayout.setState(4);
                        } else {
                            stateLayout.setState(0);
                        }
                    }
                };

                // Only first pages go through mergeHistory, with the tab's vod type and the
                // arguments 50 and false; its callback then runs the merge above.
                if (indexPage == 0) {
                    PlayHistoryManager.getInstance().mergeHistory(serverData, getVodType(), 50, false, listItemCallback);
                } else {
                    listItemCallback.accept(serverData);
                }


            } else if (status == Status.ERROR) {//返回失败

                //展示
                if (indexPage == 0 && (playHistoryList == null || playHistoryList.isEmpty())) {
                    // Sets the state showNetError uses, but only when nothing is shown yet; a
                    // failed later page keeps the current rows.
                    stateLayout.setState(2);
                }

            } else if (status == Status.TOKEN_EXPIRED) {
                ((BaseActivity) getActivity()).handleTokenExpired();
            }

            pullToRefreshRecyclerView.onRefreshComplete();
        }
    };
    /**
     * After a successful remote deletion, asks the activity to toggle its edit button and posts
     * MarkerEvent, which makes every initialized instance of this fragment reload its first page.
     * An error shows the message as a toast.
     */
    public Observer batchDelObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> result) {
            String msg = result.message;
            Status status = result.status;

            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS) {//返回成功
                ((PlayHistoryActivity) getActivity()).clickEditButton();
                EventBus.getDefault().post(new MarkerEvent());

            } else if (status == Status.ERROR) {//返回失败
                toastShort(getActivity(), msg);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the handlers guard with isInit or isLoad for that reason.
        EventBusHelper.register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_play_history, container, false);

        // Arguments are read first because initView passes logTabidType to the adapter, and the
        // ViewModel is observed before isCanLoadData may start a request.
        getBundleData();
        initView(v);
        initViewModel();

        // Marks the view ready so isCanLoadData can run the lazy load when the tab is visible.
        isInit = true;
        /**初始化的时候去请求数据*/
        isCanLoadData();
        return v;
    }

    /**
     * vodUuids already logged as exposed; each title is logged once for the life of this fragment.
     */
    private List<String> uuidLogList = new ArrayList<>();

    /**
     * Records exposure logs for the visible rows and is called on every scroll. Each row is logged
     * once by vodUuid, with the moduleSeq and seq set by reorganizationList.
     */
    private void saveItemShowLog() {
        if (linearLayoutManager == null) {
            return;
        }

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }

        if (playHistoryList == null || playHistoryList.size() == 0) {
            return;
        }

        // Walks the positions from first to last visible, e.g. 4 to 9 checks six rows; the loop
        // stops at the first position past the list end.
        for (int i = 0; i <= lastVisibleItem - firstVisibleItem; i++) {
            int realPositon = firstVisibleItem + i;
            if (realPositon >= playHistoryList.size()) {
                return; //超出list限制,记载完成
            }

            PlayHistory entity = playHistoryList.get(realPositon);
            if (entity == null || entity.getVodUuid() == null) {
                continue;
            }
            if (uuidLogList.contains(entity.getVodUuid())) {
                continue;
            }

            uuidLogList.add(entity.getVodUuid());


            LogVodShowClickLabelData labelData = LogVodShowClickLabelData
                    .createDef(context, entity.getVodUuid(), entity.getVodType())
                    .setVodNum(entity.getNum());

            LogValueJsonData valueJsonData = LogFormatter.createLogValue(context).setTabId(String.valueOf(logTabidType))
                    .setModuleSeq(entity.getModuleSeq())
                    .setSeq(entity.getSeq())
                    .setStyle(ActionCodes.CODE_STATUS_20);
            LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);

            // Each newly seen row produces two records, an exposure and a vod_show, sharing the
            // same label, value and detail data.
            LogManager.recordBaseLog("vhistory_page", "exposure", labelData, valueJsonData, detailJsonData);
            LogManager.recordTyped2("vhistory_page", "vod_show", labelData, valueJsonData, detailJsonData);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }


    private void getBundleData() {
        // Maps the tab index argument to a log tab id and a vod type; an index outside 0 to 5
        // leaves logTabidType at 0 and gives page type -1.
        int index = getArguments().getInt("SC_FRAGMENT_INDEX");
        switch (index) {
            case 0:
                logTabidType = 1;
                break;
            case 1:
                logTabidType = 3;
                break;
            case 2:
                logTabidType = 4;
                break;
            case 3:
                logTabidType = 6;
                break;
            case 4:
                logTabidType = 2;
                break;
            case 5:
                logTabidType = 5;
                break;
        }
        currentPageType = conversionCurrentPageType(index);
    }

    /**
     * Index 0 and any unknown index give -1, which loadDataByType sends as a request without a vod
     * type.
     */
    private int conversionCurrentPageType(int index) {
        int pageType = -1;
        switch (index) {
            case 0:
                pageType = -1;
                break;
            case 1:
                pageType = 0;
                break;
            case 2:
                pageType = 2;
                break;
            case 3:
                pageType = 7;
                break;
            case 4:
                pageType = 3;
                break;
            case 5:
                pageType = 1;
                break;
        }
        return pageType;
    }


    /**
     * Wires the bottom buttons, the state layout, pull-to-refresh and scroll paging, then creates
     * playHistoryList and the adapter that shares it; the adapter takes logTabidType, so
     * getBundleData must run first.
     */
    private void initView(View v) {
        llBottomOperation = (LinearLayout) v.findViewById(R.id.ll_bottom_operation);
        tvOperationLeft = (TextView) v.findViewById(R.id.tv_operation_left);
        tvOperationRight = (TextView) v.findViewById(R.id.tv_operation_right);
        tvOperationLeft.setOnClickListener(this);
        tvOperationRight.setOnClickListener(this);

        stateLayout = (StateLayout) v.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new WatchHistoryStateAdapter());
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Switches to state 1 only when a network is available, but page 0 is requested
                // either way, so an offline retry can lead back to the error state through the
                // observer.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    stateLayout.setState(1);
                }

                loadDataByType(0);
            }
        });

        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) v.findViewById(R.id.rv_play_history);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pull-down does nothing in edit mode, which keeps the rows and selections in
                // place; without a network it only shows the toast from checkNetworkState.
                if (isEditable) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }

                loadDataByType(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Pull-up loads indexPage + 1 only when online, when more pages remain and when no
                // scroll-triggered load is pending.
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                if (!isMore) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                if (isWaitLoad) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                loadDataByType(indexPage + 1);

            }
        });

        recyclerView = pullToRefreshRecyclerView.getRefreshableView();

        // One dp of transparent spacing between rows.
        int itemDecorationHeight = DisplayUtils.dpToPx(getActivity(), 1.0f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, itemDecorationHeight, ContextCompat.getColor(getActivity(), R.color.transparent)));

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Exposure logging runs on every scroll, even in edit mode or while a page is
                // loading.
                saveItemShowLog();
                //1.编辑状态不加载更多数据
                //2.索引为空
                //3.网络异常
                if (isEditable) {
                    return;
                }
                if (linearLayoutManager == null) {
                    return;
                }
                if (isWaitLoad) {
                    return;
                }
                if (!isMore) {
                    return;
                }


                // Threshold position counted over all rows, including titles: 30 rows give 24, so
                // the next page starts once position 24 is visible.
                int compare = (int) (playHistoryList.size() * nextPage);


                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (firstVisibleItem < 0 || lastVisibleItem < 0) {
                    return;
                }
                if (lastVisibleItem >= compare) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        return;
                    }

                    // The loading row is inserted in a post because RecyclerView does not allow
                    // adapter changes inside a scroll callback; its position is kept in
                    // currentLoadingPosition so the observer can remove it.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.e(TAG, "loading ...");
                            //添加　loading  item
                            PlayHistory entity = new PlayHistory();
                            entity.setItemType(10);
                            playHistoryList.add(entity);
                            currentLoadingPosition = playHistoryList.size() - 1;
                            playHistoryAdapter.notifyItemInserted(currentLoadingPosition);
                        }
                    });


                    // isWaitLoad then blocks further scroll and pull-up paging until the observer
                    // clears it.
                    loadDataByType(indexPage + 1);
                    isWaitLoad = true;
                }
            }
        });


        // The adapter displays this same list object that the observer and scroll listener change,
        // so every change must be followed by an adapter notification.
        playHistoryList = new ArrayList<>();
        playHistoryAdapter = new PlayHistoryAdapter(getActivity(), playHistoryList, logTabidType);
        playHistoryAdapter.setOnPlayHistoryListener(this);
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setAdapter(playHistoryAdapter);

    }

    private void initViewModel() {
        // observer receives history pages and batchDelObserver receives deletion results, both
        // tied to this fragment's lifecycle.
        viewModel = ViewModelProviders.of(this).get(PlayHistoryViewModel.class);
        viewModel.getPlayHistoryResults().observe(this, observer);
        viewModel.batchDelResults().observe(this, batchDelObserver);
    }

    /**
     * Starts the first load only when the view exists, the tab is visible and nothing has loaded
     * yet; it is called from onCreateView and setUserVisibleHint, so whichever comes last triggers
     * it.
     */
    private void isCanLoadData() {

        if (!isInit) return;

        if (this.getUserVisibleHint() && !isLoad) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    /**
     * 数据随着页面展示懒加载
     */
    private void lazyLoad() {
        // Sets state 1 before requesting page 0, the same state onRetry sets.
        if (stateLayout != null) {
            stateLayout.setState(1);
        }

        loadDataByType(0);

        Logger2.e(TAG, "lazyLoad  " + currentPageType);
    }

    /**
     * Only logs; hiding the tab does not cancel a running request.
     */
    private void stopLoad() {
        Logger2.e(TAG, "stopLoad  " + currentPageType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view run the lazy load again and keeps event
        // handlers away from the destroyed views.
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);

        Logger2.e(TAG, "onDestroy  " + currentPageType);
    }

    /**
     * Applies edit mode from BooleanUpdateEvent. Every initialized tab stores isEditable, but only
     * the visible one changes its adapter and bottom bar; leaving edit mode first clears all
     * selections so counts and labels reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchResultEvent(BooleanUpdateEvent event) {
        if (!isInit) return;

        // Skips when the adapter is already in the requested mode.
        if (playHistoryAdapter.isEditable() == event.getValue())
            return;


        isEditable = event.getValue();
        if (this.getUserVisibleHint()) {

            if (!event.getValue()) {
                resetSelectState(false);
            }

            playHistoryAdapter.setEditable(event.getValue());
            playHistoryAdapter.notifyDataSetChanged();

            llBottomOperation.setVisibility(event.getValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 同步主题变化
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (recyclerView != null && playHistoryAdapter != null) {
            // Rebinds every row so item colours follow the new theme.
            recyclerView.post(() -> playHistoryAdapter.notifyDataSetChanged());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginSuccessEvent event) {
        // Only tabs that have already loaded reload page 0 after login, which now goes through the
        // logged-in request path.
        if (isLoad) {
            loadDataByType(0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePlayHistoryEvent(MarkerEvent event) {
        // Reloads page 0 whenever MarkerEvent is posted, e.g. after the batch or local deletion in
        // this class.
        if (isInit) {
            Logger2.e(TAG, "UpdatePlayHistoryEvent");

            loadDataByType(0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The left button either selects every data row or clears all selections, depending on its
        // current label.
        if (v.getId() == R.id.tv_operation_left) {
            if (TextUtils.equals(tvOperationLeft.getText().toString(), getString(R.string.all_selected))) {
                resetSelectState(true);
            } else {
                resetSelectState(false);
            }
        } else if (v.getId() == R.id.tv_operation_right) {
            // The right button deletes only when its label differs from the plain delete text,
            // which onSelected shows when nothing is selected.
            if (!TextUtils.equals(tvOperationRight.getText().toString(), getString(R.string.delete))) {
                if (selectedCount > 0) {
                    // Selected rows are split by isLocal into local and server records; the sets
                    // drop duplicate uuids.
                    Set<Integer> localVodUuid = new HashSet<>();
                    Set<Integer> remoteVodUuid = new HashSet<>();
                    for (int i = 0; i < playHistoryList.size(); i++) {
                        PlayHistory remote = playHistoryList.get(i);
                        // Whether a row is selected is read from the adapter's getSelectUuid set
                        // for that row.
                        if (playHistoryAdapter.getSelectUuid(remote).contains(remote.getUuid())) {
                            if (remote.isLocal()) {
                                localVodUuid.add(remote.getUuid());
                            } else {
                                remoteVodUuid.add(remote.getUuid());
                            }
                        }
                    }

                    int remoteSize = remoteVodUuid.size();
                    int[] uuidRemoteArray = new int[remoteSize];
                    Iterator<Integer> it = remoteVodUuid.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        uuidRemoteArray[index] = it.next();
                        index++;
                    }

                    int localSize = localVodUuid.size();
                    int[] uuidLocalArray = new int[localSize];
                    Iterator<Integer> it2 = localVodUuid.iterator();
                    index = 0;
                    while (it2.hasNext()) {
                        uuidLocalArray[index] = it2.next();
                        index++;
                    }


                    // Server records are deleted only for a logged-in user, and batchDelObserver
                    // handles the result.
                    final boolean remoteDel = UserSession.isLoggedIn() && remoteSize > 0;
                    if (remoteDel) {
                        BatchDelParam batchDelParam = new BatchDelParam();
                        batchDelParam.setUuidArray(uuidRemoteArray);
                        viewModel.batchDel(batchDelParam);
                    }
                    if (localSize > 0) {
                        // Local deletion toggles edit mode only when no remote delete was sent,
                        // and a MarkerEvent triggers a reload.
                        PlayHistoryManager.getInstance().deleteByIds(uuidLocalArray, new ItemCallback<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                if (!remoteDel) {
                                    ((PlayHistoryActivity) getActivity()).clickEditButton();
                                }
                                EventBus.getDefault().post(new MarkerEvent());
                            }
                        });
                    }
                }
            }
        }
        // Reports the click to the Sensors analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Changes selectedCount by one for a checked or unchecked row and refreshes both button
     * labels. Returns false, with the count restored, when the selection would exceed MAX_SELECT;
     * e.g. the 101st check leaves the count at 100.
     */
    @Override
    public boolean onSelected(boolean check) {
        if (check) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        if (selectedCount > MAX_SELECT) {
            tvOperationLeft.setText(R.string.cancel_all_selected);
            selectedCount--;


            ToastUtils.showShortMessage(getActivity(), String.format("最多只能同时删除%d条记录哦", MAX_SELECT));
            return false;
        }

        Logger2.e(TAG, "selected == selectedCount:" + selectedCount + "  titleCount:" + titleCount + " " + "playHistoryList.size():" + playHistoryList.size());
        // Every data row counts as selected when selections plus non-data rows cover the list:
        // with 2 titles, 1 no-more row and 17 data rows, selecting 17 gives 17 + 3 >= 20.
        if (selectedCount + titleCount >= playHistoryList.size()) {
            // 有一个子页面的全选按钮变为取消全选
            tvOperationLeft.setText(R.string.cancel_all_selected);
        } else {
            tvOperationLeft.setText(R.string.all_selected);
        }

        // When fromView finds a skin page for the button, the colour is also set through SkinPage
        // as well as directly.
        SkinPage skinPage = SkinPage.Companion.fromView(tvOperationRight);
        if (selectedCount > 0) {
            // The label shows the count, e.g. the watch_history_delete_list text followed by (3);
            // onClick relies on this differing from the plain delete label.
            tvOperationRight.setText(String.format(getString(R.string.watch_history_delete_list) + "(%s)", selectedCount));
            tvOperationRight.setTextColor(getResources().getColor(R.color.biz_my_collect_page_delete_btn_text));
            if (skinPage!=null){
                SkinPage.setTextColorRes(tvOperationRight, R.color.biz_my_collect_page_delete_btn_text);
            }
        } else {
            tvOperationRight.setText(R.string.delete);
            tvOperationRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.biz_my_collect_page_delete_no_btn_text));
            if (skinPage!=null){
                SkinPage.setTextColorRes(tvOperationRight, R.color.biz_my_collect_page_delete_no_btn_text);
            }
        }
        return true;
    }


    /**
     * Returns true when no network is available, after showing a toast; callers abort on true.
     */
    private boolean checkNetworkState() {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "网络异常，请检查网络设置");
            return true;
        }
        return false;
    }


    /**
     * 列表重组：按日期分组并加入标题Item
     */
    private List<PlayHistory> reorganizationList(List<PlayHistory> playHistoryEntityList) {
        // Splits the already sorted rows into today, yesterday and earlier by the text from
        // formatRelativeDayWithYesterday, keeping their order. Each non-empty group gets a title
        // row typed 0, 1 or 2 and seq numbers starting at 1, and moduleSeq counts only non-empty
        // groups. E.g. 3 today rows and 5 earlier rows give moduleSeq 1 with seq 1 to 3, then
        // moduleSeq 2 with seq 1 to 5.
        List<PlayHistory> groupList = new ArrayList<>();
        for (int i = 0; i < playHistoryEntityList.size(); i++) {
            PlayHistory entity = playHistoryEntityList.get(i);

            String updateTime = entity.getUpdateTime();
            String dayText = DateTextUtils.formatRelativeDayWithYesterday(updateTime);

            // The bucket fields must be empty on entry, since anything left from an earlier call
            // would be grouped again.
            switch (dayText) {
                case "今天":
                    todayList.add(entity);
                    break;
                case "昨天":
                    yesterdayList.add(entity);
                    break;
                default:
                    earlierList.add(entity);
                    break;
            }
        }

        int moduleSeq = 1;

        if (todayList.size() > 0) {
            if (!checkIsExistTitle(0)) {
                //添加标题
                PlayHistory titleEntity = new PlayHistory();
                titleEntity.setItemType(0);
                groupList.add(titleEntity);
                titleCount++;
            }

            int seq = 1;
            for (PlayHistory entity : todayList) {
                entity.setModuleSeq(1);
                entity.setSeq(seq);
                seq++;
            }

            groupList.addAll(todayList);
            moduleSeq = 2;
        }

        if (yesterdayList.size() > 0) {
            if (!checkIsExistTitle(1)) {
                //添加标题
                PlayHistory titleEntity = new PlayHistory();
                titleEntity.setItemType(1);
                groupList.add(titleEntity);
                titleCount++;
            }

            int seq = 1;
            for (PlayHistory entity : yesterdayList) {
                entity.setModuleSeq(moduleSeq);
                entity.setSeq(seq);
                seq++;
            }
            moduleSeq++;
            groupList.addAll(yesterdayList);
        }

        if (earlierList.size() > 0) {
            if (!checkIsExistTitle(2)) {
                //添加标题
                PlayHistory titleEntity = new PlayHistory();
                titleEntity.setItemType(2);
                groupList.add(titleEntity);
                titleCount++;
            }

            int seq = 1;
            for (PlayHistory entity : earlierList) {
                entity.setModuleSeq(moduleSeq);
                entity.setSeq(seq);
                seq++;
            }
            groupList.addAll(earlierList);
        }

        Logger2.e(TAG, "titleCount==" + titleCount);


        return groupList;
    }

    /**
     * True if playHistoryList already holds a row of the given item type; reorganizationList adds
     * a title only when this is false.
     */
    private boolean checkIsExistTitle(int itemType) {
        ListIterator<PlayHistory> lit = playHistoryList.listIterator();

        while (lit.hasNext()) {
            PlayHistory entity = lit.next();
            if (entity.getItemType() == itemType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Selects or deselects every type-3 data row through onSelected, so counts and labels stay in
     * step. Rows already in the wanted state are not counted again, and selecting stops at the
     * first row onSelected rejects, leaving MAX_SELECT rows selected.
     */
    private void resetSelectState(boolean all) {
        for (int i = 0; i < playHistoryList.size(); i++) {
            PlayHistory entity = playHistoryList.get(i);
            if (entity.getItemType() != 3)
                continue;
            if (all) {
                if (!playHistoryAdapter.getSelectUuid(entity).contains(entity.getUuid()) && !onSelected(true)) {
                    Logger2.e(TAG, "达到最大选择数量：" + selectedCount);
                    break;
                }
            } else {
                if (playHistoryAdapter.getSelectUuid(entity).contains(entity.getUuid())) {
                    onSelected(false);
                }
            }
            // The adapter's selection set changes only after the count is accepted, so a rejected
            // row is never added.
            if (all) {

                playHistoryAdapter.getSelectUuid(entity).add(entity.getUuid());
            } else {
                playHistoryAdapter.getSelectUuid(entity).remove(entity.getUuid());
            }

        }

        playHistoryAdapter.notifyDataSetChanged();

    }

    private int getVodType() {
        return currentPageType;
    }

    /**
     * Stores the page in indexPage and requests rows starting at indexPage * pageSize. Logged-in
     * users are served by the server, with a vod type unless the tab is -1; guests are served by
     * the local store with the same offset and size.
     */
    private void loadDataByType(int page) {
        Logger2.e(TAG, "loadDataByType page:" + page);


        this.indexPage = page;
        if (UserSession.isLoggedIn()) { //已登录调接口
            if (currentPageType == -1) {
                DefaultGetPlayHistoryParam params = new DefaultGetPlayHistoryParam();
                params.setRows(pageSize);
                params.setStartRow(indexPage * pageSize);
                viewModel.getPlayHistory(params);
            } else {
                GetPlayHistoryParam params = new GetPlayHistoryParam();
                params.setVodType(currentPageType);
                params.setRows(pageSize);
                params.setStartRow(indexPage * pageSize);
                viewModel.getPlayHistory(params);
            }

        } else { //未登录加载本地
            // The local result is wrapped as a SUCCESS Resource and passed to observer, so both
            // paths share the merge and paging logic.
            PlayHistoryManager.getInstance().queryHistory(getVodType(), page * pageSize, pageSize, new ItemCallback<List<PlayHistory>>() {
                @Override
                public void accept(List<PlayHistory> playHistories) {
                    Resource<List<PlayHistory>> resource = new Resource<>(null, Status.SUCCESS, playHistories, null);
                    observer.onChanged(resource);
                }
            });

        }

    }

    private void hideErrorView() {
        stateLayout.setState(0);
    }


    private void showNetError() {
        stateLayout.setState(2);
    }


    private void showNoData() {
        stateLayout.setState(4);
    }


    /**
     * Appends a type-11 no-more row in a post, counts it in titleCount so selection totals leave
     * it out, and stores its position in currentLoadingPosition.
     */
    private void showNoMoreItem() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                //添加　no more item
                PlayHistory entity = new PlayHistory();
                entity.setItemType(11);
                playHistoryList.add(entity);
                currentLoadingPosition = playHistoryList.size() - 1;
                titleCount++;
                playHistoryAdapter.notifyItemInserted(currentLoadingPosition);
            }
        });

    }

    /**
     * Removes the row at currentLoadingPosition and takes it back out of titleCount; does nothing
     * while more pages remain.
     */
    private void removeNoMoreItem() {
        if (isMore) {
            return;
        }

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (playHistoryList.size() > 0) {

                    titleCount--;

                    playHistoryList.remove(currentLoadingPosition);
                    playHistoryAdapter.notifyItemRemoved(currentLoadingPosition);
                }
            }
        });

    }

    /**
     * Counts every list entry, including title, loading and no-more rows.
     */
    public int getRecordCount() {
        if (playHistoryList != null) {
            return playHistoryList.size();
        }
        return 0;
    }

    /**
     * Every visibility change re-runs isCanLoadData, which starts the lazy first load once the tab
     * is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }


    /**
     * The log tab id chosen from the fragment index, which is also passed to the adapter.
     */
    public int getLogTabidType() {
        return logTabidType;
    }

}
