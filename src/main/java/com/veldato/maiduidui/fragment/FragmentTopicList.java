/*
 * Shows a paged feed of posts for one topic, chosen by the "uuid" argument, in a pull-to-refresh
 * RecyclerView. When getPostFilterType returns 0, initView first asks for the pinned posts. Their
 * observer stores them in topDatas and then asks for page 0 of the ordinary list, so pinned posts
 * lead page 0 and are filtered out of the regular pages. Each post is wrapped as a FeedEntry in
 * the shared datas list, which is handed to the adapter, the PostListBase controller and the
 * exposure logger. A separator entry leads a loaded list, and an empty-state entry stands in when
 * nothing is left. initView must run before initContentPageController, which reads adapter,
 * recycleView and mMemberPageViewModel.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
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

import quicklogin.PostListBase;
import app.callback.EmptyPostActionCallback;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.event.PostSendEvent;
import app.login.LoginRouter;
import app.network.Resource;
import app.topic.holder.NewTopicHolderUtil;
import app.util5.DisplayUtils;

import cell.PostMorePopup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.adapter.TopicMainListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.params.GetTopPostListParam;
import com.veldato.maiduidui.http.params.TopicPostListParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import ad.shortvideo.pendant.FeedEntry;

import java.util.ArrayList;
import java.util.List;

import contentlist.ListExposureLogger;

/**
 * Serves as a PeopleItemView.ScrollableContainer by returning its RecyclerView from
 * getScrollableView.
 */
public class FragmentTopicList extends BaseFragment implements PeopleItemView.ScrollableContainer {


    private static final String TAG = FragmentTopicList.class.getName();
    /**
     * One list backs the adapter, the controller and the exposure logger. It is only changed in
     * place with add, remove and clear, never reassigned, so all three keep seeing the same
     * entries.
     */
    private List<FeedEntry> datas = new ArrayList<>();
    public TopicMainListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    public String uuid;
    /**
     * The request's start row is the page index times this size, so page 2 starts at row 40. A
     * response of exactly this size is taken to mean another page may follow.
     */
    public static final int PAGE_SIZE = 20;
    public int indexPage = 0;
    /**
     * Both sentinel instances are reused and taken out with List.remove. emptyItem is added only
     * when datas would otherwise be empty, and itemLine is put at index 0 when page 0 loads or a
     * new post is inserted.
     */
    private FeedEntry emptyItem = new FeedEntry(102);
    private FeedEntry itemLine = new FeedEntry(400);
    private ErrorDataView errorView;
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    public ServiceCenterViewModel viewModel;
    public PostViewModel postViewModel;
    /**
     * Set in onAttach, so it stays null when the host is not a BaseActivity; initView, loadData
     * and the log reporter check for that.
     */
    private TopicMainActivity activity;
    /**
     * Holds the next sequence number for a post. It restarts at 1 on page 0 and after a new post
     * is inserted, and pinned posts take their numbers first.
     */
    private int seqCount = 1;
    /**
     * Holds the pinned posts from the last successful top-list response. A null payload leaves the
     * earlier list in place.
     */
    private List<PostModel> topDatas = new ArrayList<>();
    private MemberPageViewModel mMemberPageViewModel;
    private PostListBase mContentPageController;
    private FeedListenerDispatcher mContentListenerAdapter;
    private BaseLogReporter mContentPageLog;

    /**
     * Returning 0 turns on the pinned-post path in initView, addTopData and isInTopDataList. The
     * value is also sent with every list request.
     */
    public int getPostFilterType() {
        return 0;
    }

    /**
     * The same tab id serves as the adapter's module id and the log reporter's tab id.
     */
    public int getMddLogTabId() {
        return 0;
    }

    public void initView(View view) {
        // The topic uuid comes from newInstance's arguments and stays null when there are none.
        if (getArguments() != null) {
            uuid = getArguments().getString("uuid");
        }
        View img_load = view.findViewById(R.id.img_load);
        if (img_load != null) {
            img_load.setVisibility(View.GONE);
        }

        errorView = view.findViewById(R.id.netErrorView);
        errorView.setTopHeight(DisplayUtils.dpToPx(view.getContext(), 80.0F));

        viewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // Both result observers are registered before any request is made, using this fragment as
        // the lifecycle owner.
        postViewModel.topicPostListResult().observe(this, topicPostListObserver);
        postViewModel.getTopicTopPostListResult().observe(this, topPostListObserver);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

        pull = view.findViewById(R.id.refreshable_recyclerview);
        // Paging starts disabled. showTopicList switches it to PULL_FROM_END only after a full
        // page arrives.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);

        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pulling down only closes the indicator and does not reload anything.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // loadData moves indexPage forward before the request, and topicPostListObserver
                // steps it back if the page fails.
                loadData(indexPage + 1);
            }
        });
        recycleView = pull.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new TopicMainListAdapter(getContext(), datas);
        if (activity != null) {
            adapter.setOwnerVip(activity.getHostMemberUuid());
        }
        adapter.setTopicInfo(uuid);
        adapter.setLogCallBack(new TopicMainListAdapter.ModuleIdProvider() {
            @Override
            public String getModuleId() {
                return String.valueOf(getMddLogTabId());
            }
        });
        recycleView.setAdapter(adapter);
        errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int type) {
                // Type 0 opens the login dialog. Types 1 and 2 both reload from page 0.
                if (type == 0) {//登录
                    LoginRouter.showDefaultLoginDialog(getActivity());
                } else if (type == 1) {
                    loadData(0);
                } else if (type == 2) {
                    loadData(0);
                }
            }
        });


        // With filter 0, page 0 is not requested here. topPostListObserver asks for it once the
        // pinned-post request ends with any status other than LOADING.
        if (getPostFilterType() == 0) {
            GetTopPostListParam listParam = GetTopPostListParam.createTopicParam(uuid, AppInfoModel.isHKArea(getContext()));
            postViewModel.getTopicTopPostList(listParam);
        } else {
            loadData(0);
        }


    }

    /**
     * The page is recorded before the request so the observer and showTopicList read the response
     * against it. For example, pageIndex 1 gives startRow 20 and rows 20.
     */
    public void loadData(int pageIndex) {
        indexPage = pageIndex;
        TopicPostListParam param = new TopicPostListParam();
        param.setStartRow(indexPage * PAGE_SIZE);
        param.setRows(PAGE_SIZE);
        param.setUuid(uuid);
        if (activity != null) {
            param.setPostOrderType(activity.getPostOrderType());
        }
        param.setPostFilterType(getPostFilterType());
        param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
        postViewModel.topicPostList(param);

    }


    public Observer topicPostListObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> listResource) {
            // Any status other than LOADING ends the pull indicator.
            if (listResource.status != Status.LOADING) {
                pull.onRefreshComplete();
            }
            // On a final status other than SUCCESS beyond page 0, indexPage is stepped back so the
            // next pull-up asks for the same page again. A failed page 3 leaves indexPage at 2,
            // and pull-up then requests 3 again.
            if (listResource.status != Status.LOADING && listResource.status != Status.SUCCESS && indexPage > 0) {
                indexPage--;
            }
            if (listResource.status == Status.SUCCESS) {
                List<PostModel> data = listResource.data;
                showTopicList(data);
            }
        }
    };

    public Observer topPostListObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> listResource) {
            // Page 0 is requested after the pinned request ends with any status other than
            // LOADING, failure included, so the ordinary list still loads when the pinned posts
            // cannot be fetched.
            if (listResource.status != Status.LOADING) {
                pull.onRefreshComplete();
                loadData(0);
            }
            if (listResource.status == Status.SUCCESS) {
                List<PostModel> data = listResource.data;
                if (data != null) {
                    topDatas = data;
                }


            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_common, null);
        initView(view);
        // The controller is built after initView because it uses adapter, recycleView and the view
        // models, and its onCreate is paired with onDestroy in onDestroyView.
        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);
        return view;
    }

    private void initContentPageController() {
        // The reporter logs under "subject_page". It uses the adapter position itself as the
        // sequence and the host's current topic uuid as the style, or null without a host.
        mContentPageLog = new BaseLogReporter() {

            @Override
            public String getLogCategory() {
                return "subject_page";
            }

            @Override
            public Context getContext() {
                return FragmentTopicList.this.getActivity();
            }


            @Override
            public int getSeq(int position) {
                return position;
            }

            @Override
            public String getTabId() {
                return "" + getMddLogTabId();
            }

            @Override
            public String getStyle() {
                if (FragmentTopicList.this.activity != null) {
                    return FragmentTopicList.this.activity.getCurrentTopicUuid();
                }
                return null;
            }


        };
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public PostMorePopup createFeedItem(PostModel post, int itemViewType) {
                // The pin and select options show only when the adapter treats the post's owner as
                // VIP. The handpicked and pinned states come from flags equal to 1.
                PostMorePopup morePopup = super.createFeedItem(post, itemViewType);
                boolean vip = adapter.isOwnerVip(post);
                if (vip) {
                    morePopup.setTopVisible(true);
                    morePopup.setSelectVisible(true);
                } else {
                    morePopup.setTopVisible(false);
                    morePopup.setSelectVisible(false);
                }
                morePopup.setHandpicked(post.getIsSelected() == 1);
                morePopup.setPinned(post.getIsTop() == 1);
                return morePopup;
            }

            @Override
            public Object getPostItem(int position) {
                // Positions outside datas return null rather than throwing.
                if (position >= 0 && position < datas.size()) {
                    return datas.get(position).post;
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (adapter != null) {
                    // A position the adapter does not hold falls back to a full refresh.
                    if (position >= 0 && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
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

        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog) {

            @Override
            public boolean onSubjectClick(int position, String topicUuid, PostModel postModel) {
                // A click on the topic this list already shows returns true without calling super.
                if (TextUtils.equals(uuid, topicUuid)) {
                    return true;
                }
                return super.onSubjectClick(position, topicUuid, postModel);
            }

            @Override
            public boolean onCommentPostClick(int position, PostModel postModel) {
                // A comment post whose data source is this same topic is handled the same way,
                // returning true without calling super.
                String topicId = postModel.getDataSource().getUuid();
                if (TextUtils.equals(topicId, uuid)) {
                    return true;
                }
                return super.onCommentPostClick(position, postModel);
            }
        };
        mContentListenerAdapter.setPostListener(new EmptyPostActionCallback() {
            @Override
            public boolean onPostContentClick(int position, PostModel post, String source) {
                // Comment posts open their data source. Other posts open the detail screen, with
                // the comment flag true only when the source is "source_btn_comment".
                if (post.isCommentPost()) {
                    NewTopicHolderUtil.openDataSource(context, post);
                } else {
                    NewPostDetailActivity.startFollowTopic(context, post.getUuid(), "source_btn_comment".equals(source), uuid, post);
                }
                return true;
            }
        });
        // Only the member and post view models are passed, and the other two slots are null.
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);

        // The adapter is given the same dispatcher the controller listens through.
        adapter.setContentListenerAdapter(mContentListenerAdapter);

        // Exposure logging reads the shared datas list and reports each entry's post as its model.
        ListExposureLogger.bindFragmentList(FragmentTopicList.this
                , recycleView
                , adapter
                , datas
                , new ExposureReporter<FeedEntry>(mContentPageLog) {
                    @Override
                    public Object resolveModel(FeedEntry item, List<FeedEntry> feedEntries, int position) {
                        return item.post;
                    }
                });
    }

    public static FragmentTopicList newInstance(String uuid) {
        Bundle args = new Bundle();

        FragmentTopicList fragment = new FragmentTopicList();
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && getView() != null) {
            DebugLog2.logTrace(TAG, "刷新item:" + isVisibleToUser);
        }
        DebugLog2.logTrace(TAG, "刷新item:" + isVisibleToUser);
        // Any audio is stopped and released when the page is hidden, as well as in onDestroy.
        if (!isVisibleToUser) {
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().destroy();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity)
            this.activity = (TopicMainActivity) context;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisibleToUser && getView() != null && !isDataLoaded) {
            isDataLoaded = true;
        }
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the controller started in onCreateView.
        mContentPageController.onDestroy();
    }

    private void showTopicList(List<PostModel> data) {
        // An empty or null response stops paging and, on page 0, appends the pinned posts again.
        // It also drops the separator and shows the empty entry only if nothing remains. On a
        // first load with two pinned posts, datas ends up holding just those two.
        if (data == null || data.isEmpty()) {
            addTopData();
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
            datas.remove(itemLine);
            if (datas.isEmpty()) {
                showNoData();
            }
            adapter.notifyDataSetChanged();
            return;
        }

        // Page 0 replaces the whole list, restarts numbering and puts the separator first.
        if (indexPage == 0) {
            seqCount = 1;
            datas.clear();
            datas.add(itemLine);
        }


        // Exactly 20 posts turns on pull-up for the next page. Any other count, for example 13,
        // turns paging off.
        if (data.size() == PAGE_SIZE) {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        addTopData();
        // Posts already shown as pinned are skipped and take no number. With two pinned posts
        // numbered 1 and 2, the first ordinary post gets 3.
        for (PostModel postModel : data) {
            if (isInTopDataList(postModel)) {
                continue;
            }
            postModel.setSeq(seqCount++);
            datas.add(new FeedEntry(postModel));
        }
        adapter.notifyDataSetChanged();
        // Here showNoData only clears a stale empty entry, since datas holds at least the
        // separator.
        showNoData();

    }

    /**
     * Pinned posts are added only with filter 0 and only for page 0, after whatever datas already
     * holds.
     */
    private void addTopData() {
        if (getPostFilterType() == 0) {
            DebugLog2.printToConsole(TAG, "getPostFilterType:" + getPostFilterType());
            if (indexPage == 0) {
                if (topDatas != null) {
                    for (PostModel dd : topDatas) {
                        dd.setSeq(seqCount++);
                        datas.add(new FeedEntry(dd));
                    }
                }
            }
        }
    }

    /**
     * Matches by uuid and skips null entries. It is always false unless the filter type is 0.
     */
    private boolean isInTopDataList(PostModel postModel) {
        if (getPostFilterType() != 0) {
            return false;
        }
        if (postModel == null) {
            return false;
        }
        if (topDatas != null && !topDatas.isEmpty()) {
            for (PostModel d : topDatas) {
                if (d == null) {
                    continue;
                }
                if (TextUtils.equals(d.getUuid(), postModel.getUuid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removing first keeps at most one empty entry, and it is added back only when the list is
     * otherwise empty.
     */
    private void showNoData() {
        datas.remove(emptyItem);
        if (datas.isEmpty()) {
            datas.add(emptyItem);
        } else {
            datas.remove(emptyItem);
        }
        adapter.notifyDataSetChanged();
    }

    private void showNoLogin() {
        DebugLog2.printMessage(TAG, "没有登录");
        errorView.setVisibility(View.VISIBLE);
        // Status 0 on the error view goes together with the login prompt text set below.
        errorView.applyStatus(0);

        errorView.setInfoText("登录后有助于您快速查看关注的内容哦");
    }

    private void showNetError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user session is refreshed on every resume.
        UserSession.refresh();
    }


    /**
     * Only events with target id "0", text "3" and a non-null post are used. The post goes above
     * everything, pinned posts included, and all posts are then numbered again from 1. For
     * example, separator, A(1), B(2) becomes separator, N(1), A(2), B(3).
     */
    public void refreshNewData(PostSendEvent event) {
        if (adapter == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (!"0".equals(event.getTargetId())) {
            return;
        }
        if (!"3".equals(event.getText()))
            return;
        if (event.getPost() == null) {
            return;
        }
        FeedEntry item = new FeedEntry(event.getPost());
        // The empty and separator entries are taken out first so the numbering loop and the new
        // index 0 cover only posts before the separator is put back on top.
        datas.remove(emptyItem);
        datas.remove(itemLine);
        datas.add(0, item);
        seqCount = 1;
        for (FeedEntry entry : datas) {
            PostModel post = entry.post;
            if (post != null) {
                post.setSeq(seqCount++);
            }
        }
        datas.add(0, itemLine);
        adapter.notifyDataSetChanged();
    }
}
