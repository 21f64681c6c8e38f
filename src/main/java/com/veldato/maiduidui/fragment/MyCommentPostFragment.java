/*
 * Shows a paged, pull-to-refresh list of posts fetched through MyCommentViewModel, wrapping each
 * PostModel in a FeedEntry kept in mDatas. The adapter, the PostListBase controller and the
 * exposure logger all read that same list. onCreateView creates the view models before initView,
 * because initContentPageController needs postViewModel, recyclerView and replyMsgAdapter to exist
 * already. Each page arrives in commentPostListObserver, which either replaces or appends to
 * mDatas depending on startRow. Pull gestures, filter changes and matching post update events all
 * start a reload.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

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

import ad.shortvideo.pendant.FeedEntry;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.event.PostModelEvent;
import app.network.Resource;
import ui.state.StateAdapter;
import app.util5.EventBusHelper;

import cell.PostMorePopup;

import contentlist.ListExposureLogger;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MyCommentPostAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.params.MyCommentListParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MyCommentViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentPostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private PostListBase mContentPageController;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MyCommentPostAdapter replyMsgAdapter;
    private StateLayout stateLayout;
    private MyCommentViewModel viewModel;
    private BaseLogReporter mContentPageLog;
    private FeedListenerDispatcher mContentListenerAdapter;
    private PostViewModel postViewModel;
    /**
     * Shared by the adapter, the controller and the exposure logger, so all edits go through this
     * one list instance.
     */
    public List<FeedEntry> mDatas = new ArrayList<>();

    /**
     * Offset of the next page to request. It is reset to 0 for a full reload and set to
     * mDatas.size() after each successful page.
     */
    private int startRow = 0;
    /**
     * Page size. A response with at least this many rows turns on pull-up paging.
     */
    private int rowsLimit = 20;
    /**
     * Only values of 0 or more are sent as the post type in loadData.
     */
    private int mFilter = -1;//帖子类型筛选 -1：未选中

    /**
     * 创建 mContentPageController，
     * 并绑定打点、修改菜单与曝光统计
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() { // 供组装参数/打点用
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public String getTabId() {
                return "1";
            }

            @Override
            public String getLogCategory() {
                return "my_speech_page";
            }
        };

        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                // An out-of-range position yields null instead of throwing.
                if (position < 0 || position >= mDatas.size()) {
                    return null;
                }
                return mDatas.get(position).post;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (replyMsgAdapter != null) {
                    // A position outside the adapter's range falls back to rebinding the whole
                    // list.
                    if (position >= 0 && position < replyMsgAdapter.getItemCount()) {
                        replyMsgAdapter.notifyItemChanged(position);
                    } else {
                        replyMsgAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public List getPostList() {
                return mDatas;
            }

            // Requires a logged-in user whose allowModifyPost flag equals 1.
            public final boolean isModifyAllowed() {
                return UserSession.isLoggedIn()
                        && UserSession.getInstance().getUser().getAllowModifyPost() == 1;
            }

            @Override
            public PostMorePopup createFeedItem(PostModel postModel, int position) {
                final PostMorePopup NoPostMenuCheck = super.createFeedItem(postModel, position);
                // The modify entry is shown only when the user may modify and the post type is 0.
                NoPostMenuCheck.setModifyVisible(isModifyAllowed()
                        && postModel.getPostType() == 0);
                return NoPostMenuCheck;

            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        // postViewModel is already set here because onCreateView calls initViewModels before
        // initView.
        mContentPageController.bindViewModels(null, postViewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        mContentPageController.setMenuListener(new PostMorePopup.NoPostMenuCheck() {
            @Override
            public boolean canModify(int position) {
                // Logs the modify click with the post uuid and a 1-based position, so position 0
                // is logged as "1". The decision itself is then left to the default canModify.
                if (mContentPageController.getPostMenu() != null && mContentPageController.getPostMenu().getPost() != null) {
                    String postIuuid = mContentPageController.getPostMenu().getPost().getUuid();

                    LogManager.logEvent(MyCommentPostFragment.this.getContext(), mContentPageLog.getLogCategory(), "topic_alter_click", postIuuid, LogFormatter.joinStrings7Padded("-1",
                            mContentPageLog.getTabId(),
                            String.valueOf(position + 1),
                            "-1",
                            "-1",
                            "-1",
                            "-1"));
                }
                return super.canModify(position);
            }
        });
        // initView creates replyMsgAdapter before calling this method, so the adapter is available
        // here.
        replyMsgAdapter.setContentListenerAdapter(mContentListenerAdapter);
        // Reports each exposed entry using its wrapped PostModel as the model.
        ListExposureLogger.bindFragmentList(this, recyclerView, replyMsgAdapter, mDatas, new ExposureReporter<FeedEntry>(mContentPageLog) {

            @Override
            public Object resolveModel(FeedEntry entity, List<FeedEntry> data, int index) {
                return entity.post;
            }
        });
    }

    private void initView(View view) {
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        refreshRecyclerView = view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        replyMsgAdapter = new MyCommentPostAdapter(context, mDatas);
        recyclerView.setAdapter(replyMsgAdapter);
        // Shows the empty state after any full data-set change that leaves the list empty, for
        // example when refreshFilterData clears it.
        replyMsgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mDatas.size() == 0) {
                    showNoData();
                }
            }
        });
        initContentPageController();
    }

    private void initViewModels() {
        // Creates the view models and the observer only once, even if onCreateView runs again on
        // the same fragment instance.
        if (viewModel != null)
            return;
        viewModel = ViewModelProviders.of(this).get(MyCommentViewModel.class);
        viewModel.getMyCommentPostListResult().observe(this, commentPostListObserver);
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
    }

    private void loadData(boolean more) {
        // A full reload restarts at offset 0. Load-more keeps the offset left by the last
        // successful page.
        if (!more)
            startRow = 0;
        MyCommentListParam param = new MyCommentListParam();
        if (mFilter >= 0) {
            param.setPostType(mFilter);
        }
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getMyCommentPostList(param);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load; viewModel was already created in onCreateView.
        loadData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_comment, null);
        initViewModels();
        initView(view);
        mContentPageController.onCreate(savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the view exists.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared AudioPlayer when the fragment itself is destroyed.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the controller's onCreate call in onCreateView.
        mContentPageController.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is paused with the fragment and resumed in onResume only if it was paused.
        AudioPlayer.getInstance().pauseTemporarily();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resumeIfPaused();
    }

    public Observer commentPostListObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> listResource) {
            final String message = listResource.message;
            final Status status = listResource.status;
            // Clears any empty state before handling the new result.
            hideNoData();
            if (status == Status.SUCCESS) {
                refreshRecyclerView.onRefreshComplete();
                List<PostModel> datas = listResource.data;
                if (datas != null) {
                    // For example, 20 rows enables both pull directions, while 7 rows leaves only
                    // pull-down because there is no further page.
                    if (datas.size() >= rowsLimit) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // An offset below one page means this response is the first page, so it
                    // replaces the list. For example, after a first page of 20, startRow is 20; a
                    // load-more returning 20 rows is appended and startRow becomes 40.
                    if (startRow < rowsLimit) {
                        mDatas.clear();
                    }
                    for (PostModel postModel : datas) {
                        mDatas.add(new FeedEntry(postModel));
                    }
                    // The next load-more continues right after the last item now held.
                    startRow = mDatas.size();
                    replyMsgAdapter.notifyDataSetChanged();
                    // Nothing was loaded at all, so the empty state is shown.
                    if (startRow == 0) {
                        showNoData();
                    }
                }
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                // A failed full reload had reset startRow to 0, so the offset is restored to the
                // current list size. Load-more then continues after the items still shown, and
                // pull-up is disabled if the list is empty.
                if (startRow == 0) {
                    startRow = mDatas.size();
                    if (startRow == 0) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                // The error message from the resource is shown as a short toast.
                toastShort(getActivity(), message);
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePostEvent(PostModelEvent event) {
        // Ignores events that arrive before the view exists or that carry no post uuid.
        if (refreshRecyclerView == null || event.getPostModel() == null || event.getPostModel().getUuid() == null)
            return;
        PostModel eventPostModel = event.getPostModel();
        int count = mDatas.size();
        for (int i = 0; i < count; i++) {
            PostModel post = mDatas.get(i).post;
            // Refreshes only if the updated post is currently in the list. The loop breaks on the
            // first match, so one event starts at most one refresh.
            if (post != null && eventPostModel.getUuid().equals(post.getUuid())) {
                refreshRecyclerView.setRefreshing();
                break;
            }
        }
    }

    public void refreshFilterData(int filter) {
        if (refreshRecyclerView == null)
            return;
        // The list is cleared only when the filter actually changes, so reapplying the same filter
        // keeps the current items visible while reloading.
        if (mFilter != filter) {
            mDatas.clear();
            replyMsgAdapter.notifyDataSetChanged();
        }
        mFilter = filter;
        refreshRecyclerView.setRefreshing();
        // Always a full reload from offset 0 with the new filter.
        loadData(false);
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads the first page.
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the next page from startRow; it is only enabled after a full page has
        // arrived.
        loadData(true);
    }
}
