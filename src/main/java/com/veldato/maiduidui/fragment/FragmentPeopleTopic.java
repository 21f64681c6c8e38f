/*
 * Shows one service's posts, whose uuid comes from the fragment arguments, as a paged
 * pull-to-refresh list. The first load runs once, when the fragment is both visible and has its
 * view created. It asks for pinned posts first, and the pinned-post observer then requests page 0
 * of the ordinary list. Each successful page goes through showListPost, which rebuilds or extends
 * datas. That one list is shared by the adapter, both log helpers, the content controller and the
 * exposure logger. Pulling up loads the next page, and any sort or filter change reloads from page
 * 0.
 */
package com.veldato.maiduidui.fragment;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.TopicListLogger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.EmptyPostActionCallback;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.adapter.PeopleHomeTopicListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.params.GetTopPostListParam;
import com.veldato.maiduidui.http.params.ServicePostListParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.common.MoreSelectPopup;

import contentlist.ListExposureLogger;

import quicklogin.PostListBase;

import app.dialog2.CommonDialog;

import app.event.PostSendEvent;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import ad.shortvideo.pendant.FeedEntry;

import app.topic.holder.NewTopicHolderUtil;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;

import cell.PostMorePopup;

/**
 * 用户主页视频列表
 */
public class FragmentPeopleTopic extends BaseFragment implements PeopleItemView.ScrollableContainer, ErrorDataView.ErrorDataCallback {

    private final String TAG = "FragmentPeopleTopic";


    /**
     * Set in onAttach only when the context is a BaseActivity, otherwise null, which is why every
     * use here checks it first.
     */
    private PeopleHomeActivity activity;

    /**
     * The only list behind the adapter, holding post wrappers plus the marker entries topItem,
     * emptyItem and endItem; it is mutated in place and never replaced, because other helpers keep
     * a reference to it.
     */
    private List<FeedEntry> datas = new ArrayList<>();

    private PeopleHomeTopicListAdapter adapter;

    /**
     * These three flags together gate the one-time first load in wantLoad.
     */
    private boolean isVisibleToUser = false;
    private boolean isFirstLoad = true;//第一次加载中
    private boolean isCreateView = false;
    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    /**
     * Zero-based page index; set before each page request and rolled back when that page fails or
     * comes back empty.
     */
    private int indexPage = 0;
    /**
     * Rows per page: page n starts at row n*20, and a page shorter than 20 marks the end of the
     * list.
     */
    private final int SIZE = 20;
    /**
     * Next sequence number to give a post; reset to 1 whenever page 0 is rebuilt, so pinned and
     * ordinary posts are numbered in display order.
     */
    private int seqCount = 1;
    /**
     * Reused marker instances, removed and reinserted by showNoneData rather than created again.
     */
    private FeedEntry emptyItem = new FeedEntry(102);
    private FeedEntry topItem = new FeedEntry(101);
    /**
     * Pinned posts from the last successful pinned request; prepended on page 0 and used to drop
     * duplicates from ordinary pages.
     */
    private List<PostModel> topDatas = new ArrayList<>();
    private String serviceUuid;


    private ServiceCenterViewModel viewModel;
    private LinearLayoutManager linearLayoutManager;
    private CommonDialog delDialog;
    private MoreSelectPopup mddSelectPopupUtil;

    private MemberPageViewModel mMemberPageViewModel;
    private PostViewModel postViewModel;
    private PostMorePopup morePopWindow;
    private PostListBase mContentPageController;
    private FeedListenerDispatcher mContentListenerAdapter;
    private BaseLogReporter mContentPageLog;
    /**
     * Gives the list logger live views of this fragment's state; the scene is the adapter's sort
     * type, or 0 before the adapter exists.
     */
    private TopicListLogger logPage = new TopicListLogger() {
        @Override
        public int getScene() {
            if (adapter != null) {
                return adapter.getSortType();
            }
            return 0;
        }

        @Override
        public List<FeedEntry> getItems() {
            return datas;
        }

        @Override
        public LinearLayoutManager getLayoutManager() {
            return linearLayoutManager;
        }

        @Override
        public int getListType() {
            return getLogModuleId();
        }

        @Override
        public String getSourceUuid() {
            return serviceUuid;
        }
    };


    /**
     * Maps the adapter's filter and sort to a log module id: the featured-only filter (select type
     * 1) gives 12 whatever the sort; otherwise sort 0 gives 10, sort 1 gives 11, and sort 2 or any
     * other value gives -1. It reads adapter without a check, so it may only run after initView.
     */
    private int getLogModuleId() {
        if (adapter.getSelectType() == 1) {// 只看精选
            return 12;
        }

        switch (adapter.getSortType()) {
            case 0:
                return 10;
            case 1:
                return 11;
            case 2:
            default:
                return -1;
        }

    }

    /**
     * Must run after initView, because it uses adapter, recycleView and the view models that
     * initView creates.
     */
    private void initContentPageController() {
        // Log fields for this page: fixed position id "1" and tab id "2", the sequence is the
        // adapter position, and the source id falls back to "-1" when serviceUuid is null.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getPosId() {
                return "1";
            }

            @Override
            public String getTabId() {
                return "2";
            }

            @Override
            public String getRecommendId() {
                return serviceUuid;
            }

            @Override
            public String getModuleId(int position) {
                return "" + getLogModuleId();
            }

            @Override
            public int getSeq(int position) {
                return position;
            }

            @Override
            public String getLogSourceId() {
                return serviceUuid == null ? String.valueOf(-1) : serviceUuid;
            }

            @Override
            public void logPostMemberClick(PostModel item, int position) {
                if (item == null || item.getOwnerMemberInfo() == null) {
                    return;
                }
                MemberInfoModel memberInfo = item.getOwnerMemberInfo();

                // For example, a click at position 3 under sort 0 gives a destination id whose
                // sequence field is "3" and whose module field is "10".
                String srcId = LogFormatter.joinObjects2(memberInfo.getUuid(), memberInfo.getIsVodVip());
                String dstId = LogFormatter.joinStrings7Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position), ActionCodes.CODE_UNKNOWN, item.getMetaData());
                LogManager.logEvent(getContext(), getLogCategory(), "member_click", srcId, dstId);
            }

            @Override
            public void logOwnerMemberShow(PostModel item, int position) {
                // Unlike logPostMemberClick, only the member info is checked for null here, not
                // the item.
                MemberInfoModel memberInfo = item.getOwnerMemberInfo();
                if (memberInfo == null) {
                    return;
                }

                String srcId = LogFormatter.joinObjects2(memberInfo.getUuid(), memberInfo.getIsVodVip());
                String dstId = LogFormatter.joinStrings7Padded(getPosId(), getTabId(), String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position), ActionCodes.CODE_UNKNOWN, item.getMetaData());
                LogManager.logEvent(getContext(), getLogCategory(), "member_show", srcId, dstId);
            }

            @Override
            public String getLogCategory() {
                return "mda_page";
            }

            @Override
            public Context getContext() {
                return getActivity();
            }
        };

        // Customises the more-actions popup and gives the controller position-based access to
        // datas.
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {

            @Override
            public PostMorePopup createFeedItem(PostModel feedItem, int position) {
                PostMorePopup pop = super.createFeedItem(feedItem, position);

                // The pin and feature options appear only when the adapter treats the post's owner
                // as VIP.
                if (adapter.isOwnerVip(feedItem)) {
                    pop.setTopVisible(true);
                    pop.setSelectVisible(true);
                } else {
                    pop.setTopVisible(false);
                    pop.setSelectVisible(false);
                }

                // The popup's handpicked and pinned states mirror the post's isSelected and isTop
                // flags, where 1 means set.
                boolean boutique = feedItem.getIsSelected() == 1;
                boolean caredMember = feedItem.getIsTop() == 1;

                pop.setHandpicked(boutique);
                pop.setPinned(caredMember);

                return pop;
            }

            @Override
            public Object getPostItem(int position) {
                // Positions outside datas return null instead of throwing.
                return position >= 0 && position < datas.size() ? datas.get(position).post : null;
            }

            @Override
            public void notifyItemChanged(int position) {
                // An out-of-range position falls back to a full refresh, so a stale index still
                // redraws the list.
                if (adapter != null) {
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

            // A comment post whose data source is this same service is consumed here by returning
            // true; a null data source is consumed too. Only other sources reach the default
            // handling.
            @Override
            public boolean onCommentPostClick(int position, PostModel feedItem) {
                if (feedItem.getDataSource() != null) {
                    if (! TextUtils.equals(feedItem.getDataSource().getUuid(), serviceUuid)) {
                        return super.onCommentPostClick(position, feedItem);
                    }
                }

                return true; // 直接处理
            }
            @Override
            public void onDetailClick(ContentModel contentItem) {
                super.onDetailClick(contentItem);
            }
        };

        // Comment posts open their data source; any other post opens the detail screen, flagged
        // when the click came from "source_btn_comment". Both paths report the click as handled.
        mContentListenerAdapter.setPostListener(new EmptyPostActionCallback() {
            @Override
            public boolean onPostContentClick(int position, PostModel model, String name) {
                if (model.isCommentPost()) {
                    NewTopicHolderUtil.openDataSource(context, model);
                    return true;
                }

                NewPostDetailActivity.startMddTopic(context, model.getUuid(),
                        "source_btn_comment".equals(name), serviceUuid, model);
                return true;
            }
        });

        // Only the member and post view models are bound; the last two slots stay null.
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);

        mContentPageController.attachListener(mContentListenerAdapter);

        adapter.setContentListenerAdapter(mContentListenerAdapter);

        // Exposure events unwrap each FeedEntry to its post before reporting.
        ListExposureLogger.bindFragmentList(this, recycleView, adapter, datas, new ExposureReporter<FeedEntry>(mContentPageLog) {
            @Override
            public Object resolveModel(FeedEntry feedWrapperItem, List<FeedEntry> items, int position) {
                return feedWrapperItem.post;
            }
        });
    }

    /**
     * 隐藏选择气泡
     */
    public void hideSelectPop() {
        // The popup exists only after initView, hence the null check.
        if (mddSelectPopupUtil != null) {
            mddSelectPopupUtil.dismiss();
        }
    }


    private void initView(View view) {
        if (getArguments() != null) {
            // Written by newInstance under the same "serviceUuid" key.
            serviceUuid = getArguments().getString("serviceUuid");
            DebugLog2.printMessage(TAG, "初始化服务号 uuid:" + serviceUuid);
        }
        // The view models are scoped to this fragment, and the observers use the fragment as their
        // lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(ServiceCenterViewModel.class);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        //监听数据
        viewModel.getListPostResults().observe(this, postListObserver);
        postViewModel.servicePostListResult().observe(this, servicePostObserver);
        postViewModel.getMddTopPostListResult().observe(this, topPostListObserver);

        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mddSelectPopupUtil = new MoreSelectPopup(context);
        mddSelectPopupUtil.setListener(mddSelectPopCallBack);
        pull = view.findViewById(R.id.pull_to_refresh_view);
        // Only pulling from the end is enabled, so the pull-down callback is left empty.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests the page after the last one loaded; loadData(int) records the new index
                // before the request.
                loadData(indexPage + 1);
            }
        });
        recycleView = pull.getRefreshableView();
        adapter = new PeopleHomeTopicListAdapter(context, datas);
        // Without a host activity, the featured tag and owner VIP stay unset here; setOwnerVip can
        // supply the owner later.
        if (activity != null) {
            adapter.setShowSelectTag(activity.isShowSelect() == 1);//是否显示精选
            adapter.setOwnerVip(activity.getOwnerMemberUuid());
        }
        adapter.setService(serviceUuid);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog2.printToConsole(TAG, "add滚动  status:" + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                DebugLog2.printToConsole(TAG, "add滚动---:" + dx + " " + dy);
                saveItemShowLog();
            }
        });

        adapter.setSortClickCallBack(sortClickCallBack);
    }

    /**
     * 展示帖子
     */
    private void showListPost(List<PostModel> result) {


        //重置
        if (indexPage == 0) {
            // Page 0 rebuilds the list from scratch. The header is added only when there are
            // results, and showNoneData then puts it back at index 0.
            datas.clear();
            seqCount = 1;
            if (result != null && result.size() != 0) {
                datas.add(topItem);
            }
        }

        // An empty page ends paging: for page 2 coming back empty, indexPage drops to 1 and
        // pull-up is disabled. An empty page 0 leaves datas empty, so showNoneData shows
        // emptyItem.
        if (result == null || result.size() == 0) {
            if (indexPage > 0) {
                indexPage--;
            }
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
            if (datas.size() > 0) {
                datas.add(endItem);
            }
            showNoneData();
            return;
        }
        //第一页先加入置顶帖子
        if (adapter != null && adapter.getSelectType() == 0 && indexPage == 0) {
            if (topDatas != null) {
                for (PostModel topData : topDatas) {
                    topData.setServiceUuid(serviceUuid);
                    topData.setSeq(seqCount++);
                    datas.add(new FeedEntry(topData));
                }
            }
        }
        //过滤掉已置顶的帖子
        for (PostModel datum : result) {
            // Drops ordinary posts that already appear as pinned, so no post is listed twice.
            if (isInTopDataList(datum)) {
                continue;
            }
            datum.setSeq(seqCount++);
            datas.add(new FeedEntry(datum));
        }
        // A page of exactly 20 keeps pull-up on; if the next page is empty, the branch above adds
        // the footer instead.
        if (result.size() < SIZE) {
            datas.add(endItem);
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        if (adapter != null) {
            adapter.checkSelectType();
        }
        showNoneData();

        saveItemShowLog();
    }

    /**
     * Normalises the marker entries: an empty list shows only emptyItem, and any other list gets
     * topItem at index 0. For example [post, endItem] becomes [topItem, post, endItem]. The tab
     * and line are toggled only when the sort type is not 2.
     */
    private void showNoneData() {
        datas.remove(emptyItem);
        datas.remove(topItem);
        if (datas.isEmpty()) {
            datas.add(emptyItem);
            //排序类型传递过去
            if (adapter.getSortType() != 2) {
                adapter.setShowTabAndLine(false);
            }
        } else {
            datas.add(0, topItem);
            //排序类型传递过去
            if (adapter.getSortType() != 2) {
                adapter.setShowTabAndLine(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断是否需要加载数据
     */
    private void wantLoad() {
        // Whichever comes second, setUserVisibleHint or onCreateView, triggers the load; clearing
        // isFirstLoad makes it happen only once.
        if (isVisibleToUser && isCreateView && isFirstLoad) {
            isFirstLoad = false;
            //开始加载数据
            loadData();
        }
    }

    /**
     * Requests only the pinned posts; page 0 is requested afterwards by topPostListObserver, so
     * pinned posts are normally known before the first page is built.
     */
    public void loadData() {
        GetTopPostListParam param = GetTopPostListParam.createMddParam(serviceUuid, AppInfoModel.isHKArea(getContext()));
        postViewModel.getMddTopPostList(param);
    }

    /**
     * At or above the first visible item, or below the last one, it simply scrolls to the index.
     * An index inside the visible range is scrolled to the top by its child's offset: with first
     * 4, last 9 and index 6, it scrolls by the top of child 2.
     */
    public void moveToPosition(int index) {
        if (null == recycleView || null == linearLayoutManager) {
            return;
        }

        //得到第一个可见的视图的position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        //得到最后一个可见的视图的position
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            recycleView.scrollToPosition(index);
        } else {
            if (index <= lastItem) {
                int top = recycleView.getChildAt(index - firstItem).getTop();
                recycleView.scrollBy(0, top);
            } else {
                recycleView.scrollToPosition(index);
            }
        }
    }

    @Override
    public void errorDataCallBack(int position) {
    }

    /**
     * Builds a fragment carrying the service uuid, which initView reads back from its arguments.
     */
    public static FragmentPeopleTopic newInstance(String serviceUuid) {
        Bundle bundle = new Bundle();
        bundle.putString("serviceUuid", serviceUuid);
        FragmentPeopleTopic topicHomeFragment = new FragmentPeopleTopic();
        topicHomeFragment.setArguments(bundle);
        return topicHomeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (PeopleHomeActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_people_video_list, null);
        initView(view);
        initContentPageController();

        // Paired with onDestroy in onDestroyView.
        mContentPageController.onCreate(savedInstanceState);

        // Set before wantLoad so that a fragment that is already visible loads at once.
        isCreateView = true;
        wantLoad();//判断是否需要加载数据
        return view;
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (recycleView != null && adapter != null) {
            // Redraws after a 100 ms delay and checks adapter again at run time.
            recycleView.postDelayed(() -> {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }

    /**
     * 发表帖子刷新数据
     */
    public void refreshNewData(PostSendEvent post) {
        // Handles only a sent-post event with target "0", text "2" and a non-null post; any other
        // event leaves the list as it is.
        if (adapter == null) {
            return;
        }
        if (post == null) {
            return;
        }
        if (datas == null) {
            return;
        }
        if ("0".equals(post.getTargetId()) && "2".equals(post.getText())) {
            if (post.getPost() != null) {
                FeedEntry entry = new FeedEntry(post.getPost());
                datas.remove(emptyItem);
                // needAdd ends up true when at least one entry already wraps a post, despite its
                // name.
                boolean needAdd = false;
                for (FeedEntry item : datas) {
                    if (item.post != null) {
                        needAdd = true;
                    }
                }
                // With no posts, the list is reset to header, new post and footer; otherwise the
                // post goes at index 1, right after the header that showNoneData keeps at 0, and
                // ahead of any pinned posts.
                if (needAdd == false) {
                    //重置
                    datas.clear();
                    datas.add(topItem);
                    datas.add(entry);
                    datas.add(endItem);
                } else {
                    datas.add(1, entry);
                }

                // Renumbers every post from 1 after the insert: with three posts numbered 1 to 3,
                // the new post becomes 1 and the others become 2 to 4.
                seqCount = 1;
                for (FeedEntry item : datas) {
                    if (item.post != null) {
                        item.post.setSeq(seqCount++);
                    }
                }
                adapter.setShowTabAndLine(true);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void saveItemShowLog() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the fragment stops the shared audio player before the load check runs.
        this.isVisibleToUser = isVisibleToUser;
        DebugLog2.printToConsole("Fragment 缓存2", isVisibleToUser + " " + isCreateView + " " + isFirstLoad);

        if (!isVisibleToUser) {
            AudioPlayer.getInstance().stop();
        }

        if (isVisibleToUser) {
            saveItemShowLog();
        }

        wantLoad();//判断是否需要加载数据
    }

    public void setOwnerVip(String ownerVipUuid) {
        if (adapter != null) {
            adapter.setOwnerVip(ownerVipUuid);
        }
    }


    /**
     * Always returns false under the featured-only filter (select type 1, held in a local named
     * sortType), so no posts are skipped there. TextUtils.equals also treats two null uuids as a
     * match.
     */
    private boolean isInTopDataList(PostModel itemPost) {
        if (adapter != null) {
            int sortType = adapter.getSelectType();
            if (sortType == 1) {
                return false;
            }
        }

        if (itemPost == null) {
            return false;
        }
        if (topDatas == null || topDatas.isEmpty()) {
            return false;
        }
        for (PostModel topData : topDatas) {
            if (topData == null) {
                continue;
            }
            if (TextUtils.equals(topData.getUuid(), itemPost.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载数据
     */
    public void loadData(int indxe) {
        // Example: page 2 requests 20 rows starting at row 40, with the filter and order taken
        // from the adapter.
        indexPage = indxe;
        ServicePostListParam param = new ServicePostListParam();
        param.setRows(SIZE);
        param.setStartRow(indxe * SIZE);
        param.setPostFilterType(adapter.getSelectType());
        param.setPostOrderType(adapter.getSortType());//排序
        param.setServiceUuid(serviceUuid);
        postViewModel.servicePostList(param);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the controller created in onCreateView.
        mContentPageController.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a shared singleton, so it is both stopped and destroyed when this fragment
        // goes away.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();

    }

    @Override
    public View getScrollableView() {
        // Null until onCreateView has run.
        return recycleView;
    }


    /**
     * Choosing a sort sets it on the adapter (1 for reply, 0 for create), redraws, and reloads
     * from page 0; dismissing hides the activity's popup background.
     */
    public MoreSelectPopup.MoreSelectListener mddSelectPopCallBack = new MoreSelectPopup.MoreSelectListener() {
        @Override
        public void onReply() {
            adapter.setSortType(1);
            adapter.notifyDataSetChanged();
            loadData(0);
        }

        @Override
        public void onCreate() {
            adapter.setSortType(0);
            adapter.notifyDataSetChanged();
            loadData(0);
        }

        @Override
        public void onDismiss() {
            if (activity != null) {
                activity.setPopBgVisable(false);
                activity.removePopHideMessage();
            }
        }
    };


    /**
     * 获取服务号置顶帖子列表
     */
    public Observer<Resource<List<PostModel>>> topPostListObserver = new Observer<Resource<List<PostModel>>>() {
        // Any finished status, success or not, requests page 0. A failed pinned request therefore
        // still loads the list, and uses the earlier topDatas. topDatas is replaced only by
        // non-null successful data, and it is assigned after the page request is issued.
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> result) {
            if (result.status != Status.LOADING) {
                pull.onRefreshComplete();
                loadData(0);//请求帖子列表
            }

            if (result.status == Status.SUCCESS) {
                if (result.data != null) {
                    topDatas = result.data;
                }
            }
        }
    };

    public Observer<Resource<List<PostModel>>> servicePostObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> result) {
            // Hides the host's loading dialog and ends the refresh animation for any finished
            // status.
            if (result.status != Status.LOADING) {
                if (activity != null) {
					activity.hideLoadingDialog();
				}
                pull.onRefreshComplete();
            }

            if (result.status == Status.SUCCESS) {
                showListPost(result.data);
            } else if (result.status != Status.LOADING && indexPage > 0) {
                indexPage--;
            }
        }
    };


    /**
     * Tapping sort opens the popup anchored to the tapped view and shows the activity's
     * background; changing the select type reloads from page 0.
     */
    public PeopleHomeTopicListAdapter.SortClickCallBack sortClickCallBack = new PeopleHomeTopicListAdapter.SortClickCallBack() {
        @Override
        public void onSortClick(View view) {
            mddSelectPopupUtil.show(view);
            if (activity != null) {
                activity.setPopBgVisable(true);
                activity.sendPopHideMessage();
            }
        }

        @Override
        public void onSelectTypeChanged(int type) {
            loadData(0);
        }
    };


    /**
     * 获取帖子列表
     */
    public Observer<Resource<List<PostModel>>> postListObserver = new Observer<Resource<List<PostModel>>>() {
        // Finished results close the loading dialog and the refresh; only successful data reaches
        // showListPost.
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> result) {
            if (result.status != Status.LOADING) {
                if (activity != null) {
					activity.hideLoadingDialog();
				}
                pull.onRefreshComplete();
            }

            if (result.status == Status.SUCCESS) {
                showListPost(result.data);
            }
        }
    };


    private FeedEntry loadItem = new FeedEntry(201);
    /**
     * Footer marker added when the list ends. Field initializers run at construction, so it is set
     * before any method uses it.
     */
    private FeedEntry endItem = new FeedEntry(202);

}
