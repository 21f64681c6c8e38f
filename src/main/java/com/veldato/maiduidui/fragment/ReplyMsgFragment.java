/*
 * Lists replies in pages of 20, with pull-down to reload from the start and pull-up to append the
 * next page. loadMsgData sends the page request through MessageViewModel. The observer merges each
 * result into messageModelList, sets startRow to the list size, and switches the StateLayout state
 * and the refresh mode. Tapping a row sends a read request for that reply's uuid, and readAllMsg,
 * run from onDestroy, marks comment messages read when AppInfoModel.COMMENT_MSG_COUNT is above
 * zero. While scrolling, saveItemShowLog writes one show log per reply uuid. Hiding the fragment
 * stops the shared AudioPlayer, and pausing it pauses playback.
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

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.event.ReadAllMessageEvent;
import app.network.Resource;
import ui.state.EmptyStateAdapter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ReplyMsgAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.ReplyMsgModel;
import com.veldato.maiduidui.http.params.GetMessageParam;
import com.veldato.maiduidui.http.params.MessageStateParam;
import com.veldato.maiduidui.libs.repository.model.DataSourceModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MessageViewModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;

import adapterlog.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyMsgFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, RecyclerItemClickListener {

    private MessageViewModel viewModel;
    private PostDetailViewModel postDetailViewModel;
    private RecyclerView recyclerView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private ReplyMsgAdapter replyMsgAdapter;
    private StateLayout stateLayout;

    private List<ReplyMsgModel> messageModelList = new ArrayList<>();
    /**
     * Offset for the next request. It is reset to 0 for a reload and set to the number of held
     * rows after each successful page, so a load-more continues where the list ends.
     */
    private int startRow = 0;
    /**
     * Page size; a result with at least this many rows is what enables pull-up loading.
     */
    private int rowsLimit = 20;
    /**
     * Set once a load has been started by visibility, retry or onActivityCreated.
     * setFragmentVisible reloads only while it is false or while unread comments exist, and
     * clearData resets it.
     */
    private boolean isDataLoaded = false;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMsgData(true);
    }

    private void initView(View view) {

        stateLayout =  view.findViewById(R.id.state_layout);
        stateLayout.setAdapter(new EmptyStateAdapter("暂时没人给你评论哦", R.drawable.icon_state_no_data_new_2));
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry always reloads from the first row and marks the data as loaded.
                isDataLoaded = true;
                loadMsgData(false);
            }
        });

        refreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every scroll callback re-checks the visible rows for show logging; repeats are filtered
        // inside saveItemShowLog by uuid.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                saveItemShowLog();
            }
        });
        replyMsgAdapter = new ReplyMsgAdapter(context, messageModelList);
        replyMsgAdapter.setOnRecyclerItemClickListener(this);
        recyclerView.setAdapter(replyMsgAdapter);


    }

    private void loadMsgData(boolean isLoadMore){
        // Returns for a logged-out user without sending a request.
        if(!UserSession.isLoggedIn()){
            return;
        }
        // A call that isn't a load-more resets the offset, which later makes the observer replace
        // the list instead of appending to it.
        if(!isLoadMore){
            startRow = 0;
        }
        GetMessageParam param = new GetMessageParam();
        param.setStartRow(startRow);
        param.setRows(rowsLimit);
        viewModel.getReplyMessage(param);
    }


    public Observer<Resource<List<ReplyMsgModel>>> observer = new Observer<Resource<List<ReplyMsgModel>>>() {


        @Override
        public void onChanged(@Nullable Resource<List<ReplyMsgModel>> listResource) {
            String msg = listResource.message;
            Status loadStatus = listResource.status;
            if(loadStatus == Status.SUCCESS){
                // The pull gesture is ended on both SUCCESS and ERROR; a LOADING update changes
                // nothing.
                refreshRecyclerView.onRefreshComplete();
                List<ReplyMsgModel> messageModels = listResource.data;
                // A null data list skips this whole block, so the list, the refresh mode and the
                // state all stay as they were.
                if(messageModels != null){
                    // A full page, e.g. 20 of 20 rows, means more rows may exist and enables
                    // pull-up; a short page such as 7 rows allows only pull-down.
                    if(messageModels.size() >= rowsLimit){
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }else{
                        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // A startRow below one page means this result came from a reload at offset 0,
                    // so old rows are dropped. For example, startRow 0 clears the list, while a
                    // load-more at startRow 20 appends and leaves startRow at 40.
                    if(startRow < rowsLimit){
                        messageModelList.clear();
                    }
                    messageModelList.addAll(messageModels);
                    startRow = messageModelList.size();
                    replyMsgAdapter.notifyDataSetChanged();
                    // State 4 is shown when no rows are held after the merge, and state 0
                    // otherwise.
                    if(startRow == 0){
                        stateLayout.setState(4);
                    }
                    else{
                        stateLayout.setState(0);
                    }
                }

            }else if(loadStatus == Status.ERROR){
                refreshRecyclerView.onRefreshComplete();
                // On error any held rows stay on screen. Only with no rows is state 2 shown and
                // pull-up turned off.
                if(messageModelList.isEmpty()){
                    stateLayout.setState(2);
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                else{
                    stateLayout.setState(0);
                }
            }

        }
    };

    public Observer<Resource<PostCommentModel>> postCommentObserver = new Observer<Resource<PostCommentModel>>() {

        @Override
        public void onChanged(@Nullable Resource<PostCommentModel> commentModelResource) {

            Status loadStatus = commentModelResource.status;
            // A reply posted through PostDetailViewModel shows a toast on success or the error
            // message on failure; other statuses show nothing.
            if(loadStatus == Status.SUCCESS){
                PostCommentModel commentModel = commentModelResource.data;
                toastShort(getActivity(), "回复成功");
            }else  if(loadStatus == Status.ERROR){
                toastShort(getActivity(), commentModelResource.message);
            }

        }
    };

    public Observer<Resource> commentReportObserver = new Observer<Resource>() {

        @Override
        public void onChanged(@Nullable Resource resource) {

            Status loadStatus = resource.status;
            // Only success gives feedback; a failed report shows nothing.
            if(loadStatus == Status.SUCCESS){
                toastShort(getActivity(), R.string.vod_report_success_tips);
            }
        }
    };

    public Observer<Resource> readReplyCommentMessageObserver = new Observer<Resource>() {

        @Override
        public void onChanged(@Nullable Resource resource) {

            Status loadStatus = resource.status;
            if(loadStatus == Status.SUCCESS){
                EventBus.getDefault().post(new ReadAllMessageEvent());
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        viewModel.getReplyMessageResults().observe(this, observer);
        // observeForever keeps this observer registered independently of the fragment lifecycle.
        // On success it passes a ReadAllMessageEvent to EventBus.getDefault().post.
        viewModel.readCommentMessageResults().observeForever(readReplyCommentMessageObserver);
        // PostDetailViewModel is also scoped to this fragment. Its comment and report results
        // reach the observers only while the fragment is at least started.
        postDetailViewModel = ViewModelProviders.of(this).get(PostDetailViewModel.class);
        postDetailViewModel.getPostCommentResult().observe(this, postCommentObserver);
        postDetailViewModel.getCommentReportModel().observe(this, commentReportObserver);
        // When the fragment is already visible with a view, the flag is set, so a later
        // setFragmentVisible(true) won't reload the first page unless unread comments exist.
        if(isFragmentVisible() && getView() != null){
            if(!isDataLoaded) {
                isDataLoaded = true;
            }

        }
        // The first page is requested on every activity creation, whether or not the fragment is
        // visible.
        loadMsgData(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_reply, null);
        initView(view);
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Audio is only paused here; stopping happens when the fragment is hidden and when it is
        // destroyed.
        AudioPlayer.getInstance().pauseTemporarily();
    }


    @Override
    public void setFragmentVisible(boolean isFragmentVisible) {
        super.setFragmentVisible(isFragmentVisible);
        // A visible fragment reloads from the start the first time, and again whenever
        // AppInfoModel.COMMENT_MSG_COUNT reports unread comments. A hidden fragment with a view
        // stops the shared audio player.
        if(isFragmentVisible && getView() != null && (!isDataLoaded || AppInfoModel.COMMENT_MSG_COUNT > 0)){
            isDataLoaded = true;
            loadMsgData(false);
        }else if(!isFragmentVisible && getView() != null){
            AudioPlayer.getInstance().stop();
        }
    }

    @Override
    public void clearData() {
        // Resetting the flag makes the next visibility change reload. startRow is left as it is,
        // but that reload sets it back to 0.
        isDataLoaded = false;
        messageModelList.clear();
        if(replyMsgAdapter != null){
            replyMsgAdapter.notifyDataSetChanged();
        }
    }

    public void readAllMsg(){
        // The count is zeroed before the request is sent, so a second call does nothing even if
        // the request fails. Without a view model, neither the count nor the server state changes.
        if(AppInfoModel.COMMENT_MSG_COUNT > 0){
            if(viewModel != null) {
                AppInfoModel.COMMENT_MSG_COUNT = 0;
                viewModel.readCommentMessage(new NoneParam());
            }
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // The click position indexes messageModelList directly, which works because the adapter
        // was built on this same list.
        ReplyMsgModel replyMessageModel = messageModelList.get(position);
        if(replyMessageModel == null){
            return;
        }
        String uuid = replyMessageModel.getUuid();
        // Only the reply's uuid is sent to mark it read; the held list is not changed here.
        viewModel.readReplyCommentMessage(new MessageStateParam(uuid));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // readAllMsg runs before the audio player is stopped and destroyed, using the view model
        // the fragment still holds.
        readAllMsg();
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    /**
     * 保存滚动显示的数据
     */
    private List<String> uuidLogList = new ArrayList<>();
    /**
     * Logs each visible reply once per fragment instance, using uuidLogList to skip uuids that are
     * already logged.
     */
    private void saveItemShowLog(){
        if(linearLayoutManager == null){
            return;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // A negative position means no row is laid out, so nothing is logged.
        if(firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0){
            return;
        }
        if(messageModelList == null || messageModelList.size() == 0){
            return;
        }
        // Walks from the first to the last visible position, both included. For example, first 3
        // and last 5 give positions 3, 4 and 5, logged with the 1-based sequence 4, 5 and 6.
        for (int i = 0; i <= (lastVisibleItemPosition - firstVisibleItemPosition); i++) {
            int position = firstVisibleItemPosition + i;
            // Stops at the end of the list so that a visible position beyond the data is never
            // read.
            if(position >= messageModelList.size())
                break;
            ReplyMsgModel replyMessageModel = messageModelList.get(position);
            // Rows without a uuid are skipped and never recorded, so they are checked again on
            // every scroll.
            if(replyMessageModel == null || TextUtils.isEmpty(replyMessageModel.getUuid()) || uuidLogList.contains(replyMessageModel.getUuid())){
                continue;
            }
            uuidLogList.add(replyMessageModel.getUuid());
            PostModel postModel = replyMessageModel.getPostInfo();
            // A missing post or data source gives an empty uuid in the label.
            String postUuid = postModel != null ? postModel.getUuid() : "";
            DataSourceModel dataSourceModel = replyMessageModel.getDataSource();
            String dataSourceUuid = dataSourceModel != null ? dataSourceModel.getUuid() : "";
            int dataType = replyMessageModel.getDataType();
            // dataType 0 writes an article show log and 1 writes a vod show log. Any other type is
            // logged as a topic show only when post info exists.
            if(dataType == 0){
                String label = LogFormatter.joinObjects6(dataSourceUuid, "-1", "-1", "-1", postUuid, "-1");
                String value = LogFormatter.joinStrings7Padded( "-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                LogManager.saveActionLog(getContext(), "msg_topic_page", "article_show", label, value);
            }else if(dataType == 1){
                String label = LogFormatter.joinObjects7(dataSourceUuid, "-1", "-1", "-1", postUuid, "-1", "-1");
                String value = LogFormatter.joinStrings7Padded( "-1", "-1", String.valueOf(position + 1), "-1", "-1", ActionCodes.CODE_STATUS_20, "-1");
                LogManager.saveActionLog(getContext(), "msg_topic_page", "vod_show", label, value);

                // The vod case also reports an exposure record with the data source uuid, the post
                // uuid as carrier and the same 1-based sequence.
                LogVodShowClickLabelData vodShowClickLabelData = LogVodShowClickLabelData.createDef(context, dataSourceUuid).setContextCarrierId(postUuid);
                LogManager.logReportDataOperation("msg_topic_page", "exposure", vodShowClickLabelData,
                        LogFormatter.createLogValue(context).setSeq(Integer.valueOf(position + 1)).setStyle(ActionCodes.CODE_STATUS_20),
                        LogFormatter.createLogDetail(context));
            }else if(postModel != null){
                String label = LogFormatter.joinObjects3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
                String value = LogFormatter.joinStrings7Padded( "-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", postModel.getMetaData());
                LogManager.saveActionLog(getContext(), "msg_topic_page", "topic_show", label, value);
            }
        }
    }

}
