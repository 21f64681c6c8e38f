/*
 * Shows one member's feed as a paged list, loading pages on pull-up or when the user scrolls near
 * the end. Each page request goes through MemberPageViewModel, and memberPostObserver rebuilds or
 * extends topicData. The adapter, the post-list controller and the exposure logger all read that
 * same list. indexPage, isWaitLoad and isMore are shared by the scroll listener, the pull handlers
 * and the observers: they keep one scroll-triggered request in flight and stop loading at the end
 * of the data. Rows are deleted either through the confirmation dialog and the view model or by a
 * TextEvent on the event bus, and both paths post a ValueEvent with the removed uuid.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.ScrollDirectionDetector;
import app.common.toast.ToastUtils;
import app.dialog2.CommonDialog;
import app.event.PostSendEvent;
import app.event.TextEvent;
import app.event.ValueEvent;
import app.network.Resource;
import playback.NetworkUtils;
import app.ui2.StateDefaultView;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import cell.PostMorePopup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.adapter.MemberPageAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.MemberDynamicListModel;
import com.veldato.maiduidui.http.model.MemberDynamicModel;
import com.veldato.maiduidui.http.params.DeleteLivePlaybackParam;
import com.veldato.maiduidui.http.params.MemberDelPostParam;
import com.veldato.maiduidui.http.params.MemberPostParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import contentlist.ListExposureLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be created through newInstance, because onCreateView reads getArguments() without a null
 * check. The host must be a MemberPageActivity, because the touch listener casts getActivity() to
 * it.
 */
public class MemberDynamicFragment extends BaseFragment implements PeopleItemView.ScrollableContainer, PullToRefreshBase.OnRefreshListener {
    private static final String MEMBER_UUID = "memberUuid";
    private static final int PAGE_SIZE = 20;
    private RecyclerView recyclerView;
    private MemberPageAdapter adapter;
    /**
     * Backing list held by reference by the adapter, the controller's getPostList and the exposure
     * logger, so it is changed in place and never reassigned. It may end with one footer item of
     * type 30000.
     */
    private List<MemberDynamicModel> topicData = new ArrayList<>();
    private List<String> uuidLogList = new ArrayList<String>();
    /**
     * Zero-based page of the latest request. It is set before the request is sent and stepped back
     * when a later page fails or comes back empty.
     */
    private int indexPage = 0; // 页数指示
    /**
     * True while a scroll-triggered page request is pending. Cleared by showDataList, by the error
     * branch of memberPostObserver and by pull-down refresh.
     */
    private boolean isWaitLoad = false;
    /**
     * Once false, scroll loading stops and pulling is disabled until a first page of 20 or more
     * rows arrives or a pull-down resets it.
     */
    private boolean isMore = true;
    /**
     * Fraction of topicData the last visible row must reach before the next page is requested.
     */
    private float nextPage = 0.8f; // 加载下一页阀值
    private LinearLayoutManager linearLayoutManager;
    private ScrollDirectionDetector scrollUtil = new ScrollDirectionDetector();
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    private String currentPostUuid;
    private int currentIsLike;
    private int currentLikeIndex;
    private MemberPageViewModel mMemberPageViewModel;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private String memberUuid;
    private VideoPlayViewModel mVideoViewModel;
    private ArticleInfoViewModel articleInfoViewModel;
    private StateLayout stateLayout;
    private PostViewModel viewModel;
    private FeedListenerDispatcher mContentListenerAdapter;
    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;

    /**
     * The uuid is stored in the arguments Bundle under MEMBER_UUID, so it survives fragment
     * recreation, and onCreateView reads it back with the same key.
     */
    public static MemberDynamicFragment newInstance(String memberUuid) {
        MemberDynamicFragment fragment = new MemberDynamicFragment();
        Bundle args = new Bundle();
        args.putString(MEMBER_UUID, memberUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        memberUuid = getArguments().getString(MEMBER_UUID);
        View view = inflater.inflate(R.layout.fragment_member_works, null);
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        articleInfoViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);

        // Order matters here. The adapter must exist before initView hands it to the RecyclerView.
        // The controller is built after initView because it uses recyclerView and adapter. Both
        // observers are attached before loadPostData(0), so the first result has a receiver.
        initFollowList();
        initView(view);
        mMemberPageViewModel.memberDynamicResult().observe(this, memberPostObserver);
        mMemberPageViewModel.deleteMemberDynamicResult().observe(this, memberDelPostObserver);
        initContentPageController();
        // The controller gets the saved state here and is torn down in onDestroyView.
        mContentPageController.onCreate(savedInstanceState);
        loadPostData(0);
        return view;
    }

    private void initFollowList() {
        // topicData is passed by reference, so rows added or removed later appear after the next
        // notify call.
        adapter = new MemberPageAdapter(getContext(), topicData, 1, memberUuid);
        adapter.setPlayBackMorePopWindowListener(new MemberPageAdapter.PlayBackMorePopWindowListener() {
            @Override
            public void onAction(String materialUUid, int position) {
                DeleteLivePlaybackParam param = new DeleteLivePlaybackParam();
                ArrayList<String> uuids = new ArrayList<>();
                param.setPosition(position);
                uuids.add(materialUUid);
                param.setUuids(uuids);
            }

        });
    }

    private void initView(View view) {
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateDefaultView());
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // The layout moves to state 1 only when a network is available, but the first page
                // is requested either way. A failed request then switches the layout through
                // showNetError.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    stateLayout.setState(1);
                }
                loadPostData(0);
            }
        });
        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshable_recyclerview);
        // Only pulling from the end is enabled at first. showDataList switches between this mode
        // and DISABLED as it learns whether more pages exist.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshRecyclerView.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector's result drives the host's add button: 2 hides it, 1 shows it, and
                // any other value leaves it alone. Returning false lets the RecyclerView still
                // handle the touch itself.
                int direction = scrollUtil.onTouchDirectionFull(motionEvent);
                if (direction == 2) {
                    ((MemberPageActivity) getActivity()).showAddBtn(false);
                } else if (direction == 1) {
                    ((MemberPageActivity) getActivity()).showAddBtn(true);
                }
                return false;
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager == null) {
                    return;
                }
                if (isWaitLoad) { // 加载进行中
                    return;
                }
                if (!isMore) { // 没有更多数据
                    return;
                }
                // With 20 rows loaded, loadPos is (int) (20 * 0.8) = 16, so the next page is
                // requested once the last visible position reaches 16. The size also counts the
                // footer item when one is present.
                int totalItemCount = topicData.size();
                int loadPos = (int) (totalItemCount * nextPage);
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // 注意 firstVisibleItem 可以是 0
                if (firstVisibleItem >= 0 && lastVisibleItem >= 0
                        && lastVisibleItem >= loadPos) {
                    // Without a network the request is skipped and isWaitLoad stays false, so a
                    // later scroll event tries again.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        return;
                    }
                    loadPostData(indexPage + 1);
                    // Set right after the request so further scroll events do not send duplicate
                    // requests. showDataList or a failed request clears it again.
                    isWaitLoad = true;
                }
            }

        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // checkNetworkState returns true when there is no network. The refresh animation is ended
        // so the view does not stay in the refreshing state.
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }

        // Clearing both flags lets scroll loading resume after the new first page, even if an
        // earlier request or the end of the data had stopped it.
        isMore = true;
        isWaitLoad = false;
        loadPostData(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (checkNetworkState()) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }

        // A scroll-triggered load is already pending, so the pull only ends its animation instead
        // of asking for a page twice.
        if (isWaitLoad) {
            refreshRecyclerView.onRefreshComplete();
            return;
        }
        loadPostData(indexPage + 1);
    }

    /**
     * Returns true when no network is available, after showing a toast. Callers treat true as the
     * reason to abort.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortMessage(getActivity(), "网络异常，请检查网络设置");
            return true;
        }
        return false;
    }

    /**
     * Records the page before sending, so the observers know which page a result belongs to. For
     * page 3 the request asks for 20 rows starting at row 60. The result arrives in
     * memberPostObserver.
     */
    private void loadPostData(int nextPage) {
        indexPage = nextPage;
        MemberPostParam memberPostParam = new MemberPostParam();
        memberPostParam.setMemberUuid(memberUuid);
        memberPostParam.setStartRow(indexPage * PAGE_SIZE);
        memberPostParam.setRows(PAGE_SIZE);
        mMemberPageViewModel.memberDynamic(memberPostParam);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mContentPageController.onDestroy();
    }

    /**
     * Removes the first existing footer before appending a new one, so repeated calls still leave
     * a single footer at the end.
     */
    private void addNoMoreItem() {
        int index = -1;
        for (int i = 0; i < topicData.size(); i++) {
            MemberDynamicModel tmpTopic = topicData.get(i);
            if (tmpTopic.getItemType() == 30000) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            topicData.remove(index);
        }
        // 30000: "no more data" footer item
        MemberDynamicModel noMoreItem = new MemberDynamicModel();
        noMoreItem.setItemType(30000);
        topicData.add(noMoreItem);
    }

    /**
     * Only SUCCESS and ERROR are handled. For any other status the refresh animation, isWaitLoad
     * and indexPage are left as they are.
     */
    public Observer memberPostObserver = new Observer<Resource<List<MemberDynamicListModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<MemberDynamicListModel>> resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                showDataList(resource.data);
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                isWaitLoad = false;
                // Failure on the first page replaces the list with the error state. Failure on a
                // later page steps indexPage back and shows a toast, so rows that are already
                // loaded stay visible.
                if (indexPage == 0) {
                    showNetError();
                } else {
                    --indexPage;
                    toastShort(getActivity(), message);
                }
            }
        }

    };
    /**
     * On page 0 the list is rebuilt. 1 to 19 rows set isMore false, disable pulling and append the
     * footer. 20 or more rows re-enable pulling from the end. 0 rows show the empty state and
     * leave isMore as it was. A later page with rows is appended without touching isMore, so the
     * end is found only when a following request comes back empty.
     */
    private void showDataList(List<MemberDynamicListModel> dataList) {
        isWaitLoad = false;
        hideNoData();
        if (indexPage == 0) {
            topicData.clear();
            if (dataList.size() > 0 && dataList.size() < PAGE_SIZE) {
                isMore = false;
                refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (dataList.size() >= PAGE_SIZE) {
                isMore = true;
                refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            if (dataList.size() <= 0) {
                showNoData();
            }
        } else if (dataList.size() == 0 && indexPage > 0) {
            --indexPage;
            isMore = false;
            refreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            addNoMoreItem();
            adapter.notifyDataSetChanged();
        }
        for (MemberDynamicListModel tmpData : dataList) {
            MemberDynamicModel tmpTopic = new MemberDynamicModel(tmpData);
            topicData.add(tmpTopic);
        }
        // Keeps the footer as the last row after the new rows are appended.
        if (!isMore) {
            addNoMoreItem();
        }
        adapter.notifyDataSetChanged();
    }

    private void showNetError() {
        stateLayout.setState(2);
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    private void toDeleteMemberDynamic(MemberDynamicModel model) {
        MemberDelPostParam memberDelPostParam = new MemberDelPostParam();
        memberDelPostParam.setDynamicContentUuid(model.getUuid());
        mMemberPageViewModel.deleteMemberDynamic(memberDelPostParam);
    }

    /**
     * The uuid to remove comes from the request param carried on the resource, not from any field
     * of the fragment. Every row with that uuid is removed. Rows that are null or have an empty
     * uuid are skipped.
     */
    public Observer memberDelPostObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            String message = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                MemberDelPostParam delParam = (MemberDelPostParam) resource.param;
                if (delParam == null) {
                    return;
                } else {
                    Iterator<MemberDynamicModel> it = topicData.iterator();
                    while (it.hasNext()) {
                        MemberDynamicModel item = it.next();
                        if (item == null || TextUtils.isEmpty(item.getUuid())) {
                            continue;
                        }
                        if (item.getUuid().equals(delParam.getDynamicContentUuid())) {
                            it.remove();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Other subscribers learn of the removal through this ValueEvent carrying the
                // deleted uuid.
                EventBus.getDefault().post(new ValueEvent(delParam.getDynamicContentUuid()));
                // An empty list, or one holding only the footer, switches the layout to the empty
                // state.
                if (topicData.size() <= 0 || topicData.size() == 1) {
                    if (topicData.size() == 1) {
                        // only the "no more data" footer is left
                        MemberDynamicModel tmpTopic = topicData.get(0);
                        if (tmpTopic.getItemType() == 30000) {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                }
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(getActivity(), message);
            }

        }
    };

    /**
     * A newly sent post reloads from page 0 so it shows up. isMore and isWaitLoad are not reset
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPost(PostSendEvent event) {
        loadPostData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberDelDynamicEvent(TextEvent textEvent) {
        int position = -1;
        for (int i = 0; i < topicData.size(); i++) {
            MemberDynamicModel item = topicData.get(i);

            if (TextUtils.equals(item.getUuid(),textEvent.getText())){
                position = i;
                break;
            }
        }
        if (position != -1){
            MemberDynamicModel removed = topicData.remove(position);

            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ValueEvent(removed.getUuid()));
        }
        if (topicData.size() <= 0 || topicData.size() == 1) {
            if (topicData.size() == 1) {
                // only the "no more data" footer is left
                MemberDynamicModel tmpTopic = topicData.get(0);
                if (tmpTopic.getItemType() == 30000) {
                    showNoData();
                }
            } else {
                showNoData();
            }
        }
    }
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Builds the log reporter, the post-list controller and the listener dispatcher. initView must
     * already have run, because recyclerView and adapter are used here.
     */
    private void initContentPageController() {
        // Tags logs with category member_page and tab id 1. getContext returns the activity, which
        // is null while the fragment is detached.
        mContentPageLog = new com.veldato.maiduidui.log.BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "member_page";
            }

            @Override
            public Context getContext() {
                return getActivity();

            }

            @Override
            public String getTabId() {
                return "1";
            }

        };

        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                if (position < 0 || position >= topicData.size()) {
                    return null;
                }
                MemberDynamicModel memberPostItem = topicData.get(position);
                if (memberPostItem.getPostInfo() != null) {
                    return memberPostItem.getPostInfo();
                } else if (memberPostItem.getArticleInfo() != null) {
                    return memberPostItem.getArticleInfo();
                } else if (memberPostItem.getVodInfo() != null) {
                    return memberPostItem.getVodInfo();
                } else {
                    return null;
                }

            }

            @Override
            public void notifyItemChanged(int position) {
                if (adapter == null) {
                    return;
                }
                if (position >= 0 && position < adapter.getItemCount()) {
                    adapter.notifyItemChanged(position);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public List getPostList() {
                return topicData;
            }

        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);

        mContentPageController.bindViewModels(mMemberPageViewModel, viewModel, mVideoViewModel,
                articleInfoViewModel);
        // The controller and the adapter are given the same dispatcher instance.
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        mContentPageController.setMenuListener(new PostMorePopup.NoPostMenuCheck() {
            @Override
            public boolean canDelete(int position) {
                if (!UserSession.isLoggedIn()) {
                    return true;
                }
                if (!NumberUtils2.isValidIndex(position, topicData)) {
                    return true;
                }
                MemberDynamicModel model = topicData.get(position);
                if (model == null) return true;
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                // Rows of content type 4 get their own confirmation text, and the rest use the
                // string resource.
                if (model.getContentType() == 4) {
                    dialog.setMessageText("是否删除直播回放？");
                } else {
                    dialog.setMessage(R.string.post_confirm_delete_post);
                }
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        toDeleteMemberDynamic(model);
                    }

                });
                return true;
            }

        });
        // Exposure logging reads the same topicData and adapter that the list shows.
        ListExposureLogger.bindFragmentList(this, recyclerView, adapter, topicData,
                new ExposureReporter<MemberDynamicModel>(mContentPageLog) {
                    @Override
                    public Object resolveModel(MemberDynamicModel data, List<MemberDynamicModel> list, int position) {
                        // Content type 4 rows are logged here directly and return null. Each video
                        // uuid is logged once, because getReportedIds remembers what was sent. The
                        // position field is 1-based, so the row at position 0 is logged as 1,
                        // joined with channel -1, tab 1 and four -1 fields. Other rows return
                        // their model in the same order as getPostItem.
                        if (data.getContentType() == 4) {
                            final VideoContentModel vods = data.getVodInfo();
                            if (vods != null && !getReportedIds().contains(vods.getUuid())) {
                                getReportedIds().add(vods.getUuid());
                                String channelId = "-1";
                                String tabId = "1";
                                String contentId = vods.getUuid();
                                String pos = LogFormatter.joinStrings7Padded(channelId, tabId, String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                                LogManager.logEvent(context, "member_page", "live_replay_show", contentId, pos);
                            }
                            return null;
                        } else {
                            if (data.getPostInfo() != null) {
                                return data.getPostInfo();
                            } else if (data.getArticleInfo() != null) {
                                return data.getArticleInfo();
                            } else if (data.getVodInfo() != null) {
                                return data.getVodInfo();
                            } else {
                                return null;
                            }
                        }
                    }

                });
    }
}
