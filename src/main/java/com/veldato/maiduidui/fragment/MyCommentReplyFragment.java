/*
 * Shows the signed-in user's own comment replies as a paged list with pull-to-refresh, and lets
 * each row be copied or deleted through a popup menu and a confirm dialog. onCreateView builds the
 * views and adapter first; onActivityCreated then subscribes to the view model's list and delete
 * results and requests the first page, so the observers always find the views in place. List pages
 * and delete outcomes arrive through the two observers, which edit commentModelList in place and
 * notify the adapter. The same list object is handed to the adapter and the exposure logger.
 * Delete attempts and post clicks are logged through mContentPageLog.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;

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

import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.common.ClipboardUtils;
import app.dialog2.CommonDialog;
import app.network.Resource;
import ui.state.StateAdapter;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MyCommentReplyAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.DeleteCommentResult;
import com.veldato.maiduidui.http.params.DeleteCommentParam;
import com.veldato.maiduidui.http.params.MyCommentListParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MyCommentViewModel;

import cell.PostMorePopup;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives pull-to-refresh gestures and row actions (more menu, open post) from the adapter.
 */
public class MyCommentReplyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, MyCommentReplyAdapter.OnActionListener {

    /**
     * Created on the first more-menu click and reused afterwards.
     */
    private PostMorePopup morePopWindow;
    private MyCommentViewModel viewModel;
    private PullToRefreshRecyclerView refreshRecyclerView;

    private RecyclerView recyclerView;
    /**
     * Only changed in place (clear, addAll, iterator removal), never reassigned, so the adapter
     * and exposure logger keep seeing the current rows.
     */
    private List<CommentModel> commentModelList = new ArrayList<>();
    private List<String> uuidLogList = new ArrayList<>();

    private MyCommentReplyAdapter replyMsgAdapter;
    private StateLayout stateLayout;
    private int startRow = 0;
    private int rowsLimit = 20;

    private BaseLogReporter mContentPageLog;

    /**
     * Paging rule: startRow is the size of the list as last loaded, and pull-up requests from the
     * current list size. For example, a first page of 20 sets it to 20, and a second page of 15 sets it to 35.
     */
    public Observer commentReplyListObserver = new Observer<Resource<List<CommentModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<CommentModel>> listResource) {

            String errorMsg = listResource.message;
            Status requestStatus = listResource.status;
            hideNoData();

            if (requestStatus == Status.SUCCESS) {

                // Ends the pull spinner before the null check, so a success with no data still
                // stops the refresh animation.
                refreshRecyclerView.onRefreshComplete();

                List<CommentModel> models = listResource.data;
                if (null == models) {
                    return;
                }
                // A full page means more rows may exist, so pull-up is enabled. A short page, for
                // example 12 rows, means the end was reached and only pull-down stays available.
                if (models.size() >= rowsLimit) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // A refresh resets startRow to 0, so it is below the page size and the old rows
                // are dropped. After a full first page startRow is 20, so the next page is
                // appended.
                if (startRow < rowsLimit) { // 表示刷新
                    commentModelList.clear();
                }
                commentModelList.addAll(models);
                startRow = commentModelList.size();
                replyMsgAdapter.notifyDataSetChanged();
                if (startRow == 0 ) {
                    showNoData();
                }

            } else if (requestStatus == Status.ERROR) {

                // On a failed refresh, startRow is put back to the rows still shown. If none are
                // shown, pull-up is turned off so no page can be requested past an empty list.
                refreshRecyclerView.onRefreshComplete();
                if (startRow == 0) {
                    startRow = commentModelList.size();
                    if (startRow == 0) {
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                toastShort(getActivity(), errorMsg);
            }
        }
    };

    private Observer deleteCommentObserver = new Observer<Resource<DeleteCommentResult>>() {
        @Override
        public void onChanged(@Nullable Resource<DeleteCommentResult> resource) {

            Status requestStatus = resource.status;
            DeleteCommentResult requestResult = resource.data;
            DeleteCommentParam param = (DeleteCommentParam) resource.param;

            if (requestStatus == Status.SUCCESS) {
                // Counts as deleted only when the result text is exactly "true". A null body or
                // any other text shows the failure toast, and the row stays.
                if (null != requestResult && "true".equals(requestResult.getResult())) {
                    toastShort(getActivity(), "删除成功");
                    handlerDeleteComment(param.getCommentUuid());
                } else {
                    toastShort(getActivity(), "删除失败");
                }
                // Both success and error outcomes are logged, so every delete attempt leaves a log
                // event.
                logDeleteComment(resource);

            } else if (requestStatus == Status.ERROR) {
                String errorMsg = resource.message;
                toastShort(getActivity(), errorMsg);
                logDeleteComment(resource);
            }
        }

        // 删除话题
        private void logDeleteComment(Resource<DeleteCommentResult> resource) {
            DeleteCommentResult requestResult = resource.data;
            DeleteCommentParam param = (DeleteCommentParam) resource.param;

            // The third field is "1" only when the server reported "true", otherwise "0".
            String otherUuids = LogFormatter.joinStrings3(param.getCommentUuid(), "2",
                    requestResult != null && "true".equals(requestResult.getResult()) ? "1" : "0");

            // The position is logged 1-based. For example, a row at adapter position 3 is logged
            // as "4".
            String extend = LogFormatter.joinStrings7Padded(mContentPageLog.getPosId(),
                    mContentPageLog.getTabId(),
                    String.valueOf(param.getPosition() + 1),
                    "-1",
                    "-1",
                    "-1",
                    "-1");
            LogManager.logEvent(MyCommentReplyFragment.this.getContext(), mContentPageLog.getLogCategory(), "topic_delete",
                    otherUuids, extend);
        }
    };

    /**
     * The row position travels in the param so the delete observer can log it after the response.
     */
    private void deleteComment(CommentModel commentModel, int position) {
        if (null == commentModel) {
            return;
        }
        DeleteCommentParam param = new DeleteCommentParam();
        param.setCommentUuid(commentModel.getUuid());
        param.setPosition(position);
        viewModel.deleteComment(param);
    }

    /**
     * 删除成功之后更新ui
     *
     * @param deleteCommentUuid
     */
    private void handlerDeleteComment(String deleteCommentUuid) {
        // Removes every row whose uuid matches, not just the first. An empty or null uuid removes
        // nothing. The adapter observer then shows the no-data state if the list became empty.
        Iterator<CommentModel> iterator = commentModelList.iterator();
        while (iterator.hasNext()) {
            CommentModel commentModel = iterator.next();
            if (!TextUtils.isEmpty(deleteCommentUuid) && deleteCommentUuid.equals(commentModel.getUuid())) {
                iterator.remove();
            }
        }
        replyMsgAdapter.notifyDataSetChanged();
    }

    private void initPageLog() {

        // The tab id is fixed at "0", and the context is the host activity.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "my_speech_page";
            }
            @Override
            public Context getContext() {
                return getActivity();
            }
            @Override
            public String getTabId() {
                return "0";
            }
        };

        // Each exposed row is reported as the CommentModel itself, not as a derived object.
        ExposureReporter mPostExposureReporter = new ExposureReporter<CommentModel>(mContentPageLog) {
            @Override
            public Object resolveModel(CommentModel model, List<CommentModel> list, int pos) {
                return model;
            }
        };
        // Needs recyclerView and replyMsgAdapter to exist already, which is why initView calls
        // this method last.
        ListExposureLogger.bindFragmentList(this, recyclerView, replyMsgAdapter, commentModelList, mPostExposureReporter);
    }

    private void initView(View rootView) {

        stateLayout = rootView.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new StateAdapter());
        refreshRecyclerView = rootView.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        replyMsgAdapter = new MyCommentReplyAdapter(context, commentModelList);
        replyMsgAdapter.setOnActionListener(this);
        recyclerView.setAdapter(replyMsgAdapter);
        // Catches deletions as well as loads: whenever a full data change leaves zero items, the
        // no-data state is shown.
        replyMsgAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (replyMsgAdapter.getItemCount() == 0) {
                    showNoData();
                }
            }
        });
        initPageLog();
    }

    private void hideNoData() {
        stateLayout.setState(0);
    }

    private void showNoData() {
        stateLayout.setState(4);
    }

    /**
     * A refresh requests from row 0. Load-more requests from the current list size, for example 35
     * when 35 rows are shown.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            startRow = 0;
        }
        MyCommentListParam params = new MyCommentListParam();
        params.setStartRow(isLoadMore ? commentModelList.size() : startRow);
        params.setRows(rowsLimit);
        viewModel.getMyCommentReplyList(params);
    }

    /**
     * 回复消息列表 pull_to_refresh listener
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(true);
    }

    private void showDelDialog(final CommentModel commentModel, final int position) {
        // The dialog is shown before its message and OK handler are set. OK closes it and then
        // sends the delete request.
        CommonDialog dialog= new CommonDialog(getContext());
        dialog.show();
        dialog.setMessage(R.string.post_confirm_delete_comment);
        dialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteComment(commentModel, position);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment. Both observers are tied to its lifecycle, and
        // the first page is requested only after they are attached.
        viewModel = ViewModelProviders.of(this).get(MyCommentViewModel.class);
        // 回复消息
        viewModel.getMyCommentReplyListResult().observe(this, commentReplyListObserver);
        viewModel.commentDeleteResult().observe(this, deleteCommentObserver);
        loadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_comment, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (replyMsgAdapter != null) {
            replyMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AudioPlayer is a shared singleton. Leaving this screen stops and destroys it, while
        // pause and resume below only suspend and restart playback.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pauseTemporarily();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.getInstance().resumeIfPaused();
    }

    @Override
    public void onClickMore(int position, CommentModel commentModel, View anchor) {

        if (morePopWindow == null) {
            // Pulls the popup 10dp up when the top item is visible, and 20dp otherwise.
            morePopWindow = new PostMorePopup(context) {
                @Override
                public int computeTopMargin(boolean topVisible, int topMargin) {
                    if (topVisible) {
                        return topMargin - DisplayUtils.dpToPx(context, 10.0F);
                    } else {
                        return topMargin - DisplayUtils.dpToPx(context, 20.0F);
                    }
                }
            };
            morePopWindow.setDeleteVisible(false);
        }

        // The listener is replaced on every click, so copy and delete always act on the row just
        // tapped rather than the one from the first click.
        morePopWindow.setListener(new PostMorePopup.EmptyPostMenuListener() {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                showDelDialog(commentModel, position);
            }
            @Override
            public void onCopy(int position) {
                super.onCopy(position);
                ClipboardUtils.copyText(getActivity(), commentModel.getContent());
            }
        });

        //更多菜单  置顶、评论、举报
        morePopWindow.setTopVisible(false);
        morePopWindow.setSelectVisible(false);
        morePopWindow.setReplyVisible(false);
        morePopWindow.setCopyVisible(true);
        morePopWindow.setPosition(position);
        morePopWindow.setReportVisible(false);
        morePopWindow.setDeleteVisible(true);

        // This later call decides copy visibility: copy is offered only when the comment has text.
        morePopWindow.setCopyVisible(!TextUtils.isEmpty(commentModel.getContent()));

        morePopWindow.showAtCenter(anchor);
    }

    @Override
    public void onOpenCommentPost(CommentModel commentModel, int position) {
        // mContentPageLog is null until initPageLog has run, so early clicks are not logged.
        if (mContentPageLog != null) {
            mContentPageLog.logPostClick(commentModel.getPost(), position);
        }
    }

}
