/*
 * Shows the signed-in member's live playback recordings in a two-column grid, loaded 20 at a time,
 * and offers an edit mode for selecting and deleting them. Requests go through
 * LivePlaybackViewModel, and its two LiveData results are observed here. The list observer merges
 * each page into playBackModelList, and the delete observer removes confirmed items from it
 * locally. The fields startRow, hasMoreData and isSelectAllPlayback are shared by the request
 * methods, the observers and the mode switches, and together they decide which pull-to-refresh
 * gestures are allowed. An item click either toggles its selection or opens the player, and
 * scrolling logs one show event per visible recording.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LivePlaybackManageAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.LivePlayBackModel;
import com.veldato.maiduidui.http.params.DeleteLivePlaybackParam;
import com.veldato.maiduidui.http.params.LivePlaybackParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.LivePlaybackViewModel;

import adapterlog.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

/**
 * As the refresh listener, this class sends pull-down to a first-page reload and pull-up to a
 * next-page load, both through getLivePlaybackList.
 */
public class LivePlaybackManageActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private TextView selectAllBtn;
    private ConstraintLayout deleteSelectedBtn;
    private TextView deleteTextView;
    private TextView deleteSumView;
    private View emptyView;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private LivePlaybackManageAdapter playbackManageAdapter;
    private LivePlaybackViewModel playbackViewModel;
    /**
     * Backing list for the grid, passed to the adapter's constructor; every change made to it here
     * is followed by notifyDataSetChanged.
     */
    private List<LivePlayBackModel> playBackModelList = new ArrayList<>();
    private LinearLayout editOptionsLayout;

    /**
     * Offset of the page being requested. It is set in getLivePlaybackList before each request and
     * read again when the result arrives, to decide between replacing and appending.
     */
    private int startRow = 0;
    /**
     * Page size; a result with at least this many rows is taken to mean more pages exist.
     */
    private final int rowsLimit = 20;
    /**
     * Last known paging state; it decides whether load-more (pull from end) stays enabled when the
     * mode switches.
     */
    private boolean hasMoreData = true;
    /**
     * True while select-all is active; pages loaded in this state arrive already selected.
     */
    private boolean isSelectAllPlayback = false;
    /**
     * Uuids already reported as shown, so each recording's show event is logged at most once per
     * activity instance.
     */
    private List<String> uuidLogList = new ArrayList<>();

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, LivePlaybackManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_manage);
        initView();
        initData();
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("回放管理");
        setTopBarRightText("管理");
        setTopBarRightTextColor("#63A8F7");

        // Both observers are tied to this activity's lifecycle, so results are delivered only
        // while it is active.
        playbackViewModel = ViewModelProviders.of(this).get(LivePlaybackViewModel.class);
        playbackViewModel.getLivePlaybackListResults().observe(this, getLivePlaybackListObserver);
        playbackViewModel.deleteLivePlaybackResults().observe(this, deleteLivePlaybackObserver);

        emptyView = findViewById(R.id.no_data_view);
        pullToRefreshRecyclerView = findViewById(R.id.pull_to_refresh_recyclerview);
        // Until the first page reports otherwise, only pull-down refresh is offered; the list
        // observer switches to BOTH when a full page comes back.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        playbackManageAdapter = new LivePlaybackManageAdapter(this, playBackModelList);
        playbackManageAdapter.setOnRecyclerItemClickListener(onRecyclerItemClickListener);
        recyclerView.setAdapter(playbackManageAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(100);
        itemAnimator.setRemoveDuration(100);
        recyclerView.setItemAnimator(itemAnimator);

        editOptionsLayout = findViewById(R.id.edit_options_layout);
        selectAllBtn = findViewById(R.id.select_all_button);
        selectAllBtn.setOnClickListener(this);
        deleteSelectedBtn = findViewById(R.id.delete_selected_button);
        deleteSelectedBtn.setOnClickListener(this);
        deleteTextView = findViewById(R.id.delete_text_view);
        deleteSumView = findViewById(R.id.delete_sum_view);
    }

    private void initData() {
        getLivePlaybackList(false);
    }

    /**
     * A load-more uses the count already held as its offset, so 40 loaded items request rows from
     * 40; every other call restarts from 0, which the list observer treats as a replace. The
     * member uuid is read from LegacySpUtil under the key "UUID".
     */
    private void getLivePlaybackList(boolean isPullUpToRefresh) {
        if (isPullUpToRefresh) {
            startRow = playBackModelList.size();
        } else {
            startRow = 0;
        }
        LivePlaybackParam livePlaybackParam = new LivePlaybackParam();
        livePlaybackParam.setMemberUuid(LegacySpUtil.getString("UUID"));
        livePlaybackParam.setStartRow(startRow);
        livePlaybackParam.setRows(rowsLimit);
        playbackViewModel.getLivePlaybackList(livePlaybackParam);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The top bar's right text toggles between normal and edit mode, and the adapter's
        // editable flag is the only record of which mode is current.
        if (id == R.id.topbar_right_textview) {
            if (playbackManageAdapter.isPlaybackEditable()) {
                switchToNormalStatusView();
            } else {
                switchToEditStatusView();
            }
        } else if (id == R.id.select_all_button) {
            // Select-all flips every loaded item and the button label, then redraws the grid and
            // recounts the delete badge.
            if (isSelectAllPlayback) {
                isSelectAllPlayback = false;
                selectAllBtn.setText("全选");
                clearSelectedPlayback();
            } else {
                isSelectAllPlayback = true;
                selectAllBtn.setText("取消全选");
                selectAllPlayback();
            }
            playbackManageAdapter.notifyDataSetChanged();
            updateDeleteSumView();
        } else if (id == R.id.delete_selected_button) {
            // With nothing selected no request is sent; the click is still tracked before the
            // early return, so every path records it exactly once.
            if (getSelectedPlaybackUuidList().size() <= 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            DeleteLivePlaybackParam deleteLivePlaybackParam = new DeleteLivePlaybackParam();
            // The uuids travel on the param, and the delete observer reads them back from the
            // resource's param to remove the same items locally.
            deleteLivePlaybackParam.setUuids(getSelectedPlaybackUuidList());
            playbackViewModel.deleteLivePlayback(deleteLivePlaybackParam);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getLivePlaybackList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getLivePlaybackList(true);
    }

    /**
     * Edit mode adds 50dp of bottom padding to the grid while the edit options bar is visible, and
     * it drops pull-down refresh; load-more stays only while hasMoreData is set.
     */
    private void switchToEditStatusView() {
        playbackManageAdapter.setPlaybackEditable(true);
        editOptionsLayout.setVisibility(View.VISIBLE);
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPxCompat(this, 50.0F));
        setTopBarRightText(getString(R.string.cancel));
        if (hasMoreData) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Leaving edit mode resets all selection state, including the select-all flag, its label and
     * the badge, so a later return to edit mode starts with nothing selected. Refresh is enabled
     * again, plus load-more when hasMoreData is set.
     */
    private void switchToNormalStatusView() {
        playbackManageAdapter.setPlaybackEditable(false);
        recyclerView.setPadding(0, 0, 0, 0);
        editOptionsLayout.setVisibility(View.GONE);
        setTopBarRightText("管理");

        isSelectAllPlayback = false;
        selectAllBtn.setText("全选");
        deleteSumView.setVisibility(View.GONE);
        clearSelectedPlayback();

        if (hasMoreData) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Counts selected items across the whole loaded list, skipping null entries. A positive count
     * shows the badge with that number and sets one label color; zero hides the badge and sets the
     * other color.
     */
    private void updateDeleteSumView() {
        int selectedSum = 0;
        for (int i = 0; i < playBackModelList.size(); i++) {
            LivePlayBackModel videoContentModel = playBackModelList.get(i);
            if (videoContentModel != null && videoContentModel.isEditSelected()) {
                selectedSum = selectedSum + 1;
            }
        }
        if (selectedSum > 0) {
            deleteTextView.setTextColor(Color.parseColor("#4a4a4a"));
            deleteSumView.setVisibility(View.VISIBLE);
            deleteSumView.setText(String.valueOf(selectedSum));
        } else {
            deleteTextView.setTextColor(Color.parseColor("#C5CAD2"));
            deleteSumView.setVisibility(View.GONE);
        }
    }

    private void selectAllPlayback() {
        for (int i = 0; i < playBackModelList.size(); i++) {
            LivePlayBackModel livePlayBackModel = playBackModelList.get(i);
            if (livePlayBackModel != null) {
                livePlayBackModel.setEditSelected(true);
            }
        }
    }

    private void clearSelectedPlayback() {
        for (int i = 0; i < playBackModelList.size(); i++) {
            LivePlayBackModel livePlayBackModel = playBackModelList.get(i);
            if (livePlayBackModel != null) {
                livePlayBackModel.setEditSelected(false);
            }
        }
    }

    /**
     * Collects only non-null items that have a non-empty uuid and the selected flag, so a selected
     * item without a uuid counts toward the badge but is not sent for deletion.
     */
    private List<String> getSelectedPlaybackUuidList() {
        List<String> selectedUuidList = new ArrayList<>();
        for (int i = 0; i < playBackModelList.size(); i++) {
            LivePlayBackModel videoContentModel = playBackModelList.get(i);
            if (videoContentModel != null) {
                if (!TextUtils.isEmpty(videoContentModel.getUuid()) && videoContentModel.isEditSelected()) {
                    selectedUuidList.add(videoContentModel.getUuid());
                }
            }
        }
        return selectedUuidList;
    }

    //region callback
    private RecyclerItemClickListener onRecyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // Positions outside playBackModelList are ignored, and so are null entries.
            if (!NumberUtils2.isValidIndex(position, playBackModelList)) {
                return;
            }
            LivePlayBackModel livePlayBackModel = playBackModelList.get(position);
            if (livePlayBackModel == null) {
                return;
            }
            // In edit mode a click toggles the item's selection; otherwise it logs a click event
            // and opens the player for that item's uuid.
            if (playbackManageAdapter.isPlaybackEditable()) {
                if (livePlayBackModel.isEditSelected()) {
                    livePlayBackModel.setEditSelected(false);
                } else {
                    livePlayBackModel.setEditSelected(true);
                }
                playbackManageAdapter.notifyDataSetChanged();
                updateDeleteSumView();
                // A hidden badge means nothing is selected any more, so select-all is reset and
                // its label restored.
                if (deleteSumView.getVisibility() == View.GONE) {
                    isSelectAllPlayback = false;
                    selectAllBtn.setText("全选");
                }
            } else {
                String page_id = livePlayBackModel.getUuid();
                // The element string carries the 1-based grid position in its third slot, so
                // position 0 is sent as "1"; every other slot is "-1".
                String element = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                LogManager.logEvent(LivePlaybackManageActivity.this, "replay_page", "live_replay_click", page_id, element);
                LivePlaybackPlayerActivity.startIntent(LivePlaybackManageActivity.this, livePlayBackModel.getUuid());
            }
        }
    };

    private Observer<Resource<List<LivePlayBackModel>>> getLivePlaybackListObserver = new Observer<Resource<List<LivePlayBackModel>>>() {
        @Override
        public void onChanged(Resource<List<LivePlayBackModel>> listResource) {
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                List<LivePlayBackModel> resultList = listResource.data;
                if (resultList == null) {
                    return;
                }

                // A full page of 20 or more rows sets hasMoreData and enables load-more, while a
                // short page, such as 7 rows, disables it. Edit mode never offers pull-down, so it
                // chooses between PULL_FROM_END and DISABLED; normal mode chooses between BOTH and
                // PULL_FROM_START.
                if (resultList.size() >= rowsLimit) {
                    hasMoreData = true;
                    if (playbackManageAdapter.isPlaybackEditable()) {
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    hasMoreData = false;
                    if (playbackManageAdapter.isPlaybackEditable()) {
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

                // A request sent with startRow 0 counts as a first page and replaces the list;
                // anything else is appended. For example, a refresh sends 0 and replaces, while a
                // load-more after 19 items sends 19 and appends.
                if (startRow == 0) {
                    playBackModelList.clear();
                }

                // While select-all is on in edit mode, the new page is marked selected before it
                // is added, so the selection keeps covering every loaded item.
                if (playbackManageAdapter.isPlaybackEditable() && isSelectAllPlayback) {
                    for (int i = 0; i < resultList.size(); i++) {
                        LivePlayBackModel videoContentModel = resultList.get(i);
                        if (videoContentModel != null) {
                            videoContentModel.setEditSelected(true);
                        }
                    }
                }
                playBackModelList.addAll(resultList);
                // From here startRow is the number of loaded rows, which the empty-view check
                // below relies on.
                startRow = playBackModelList.size();
                playbackManageAdapter.notifyDataSetChanged();
                updateDeleteSumView();
                if (startRow == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (status == Status.ERROR) {
                // On failure the existing list is kept. When nothing is loaded, the empty view
                // shows and only pull-down remains, so the user can retry.
                if (playBackModelList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                toastShort(LivePlaybackManageActivity.this, listResource.message);
            }
            // Every finished request, whether it succeeded or failed, ends the pull animation;
            // LOADING leaves it running.
            if (status != Status.LOADING) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
        }
    };

    private Observer<Resource<NoneModel>> deleteLivePlaybackObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> noneModelResource) {
            Status status = noneModelResource.status;
            if (status == Status.SUCCESS) {
                toastShort(LivePlaybackManageActivity.this, "删除成功");
                // The deleted uuids come back on the resource's param. A param of any other type
                // is ignored, and then no local removal happens.
                RemoteParam remoteParam = noneModelResource.param;
                DeleteLivePlaybackParam param = null;
                if (remoteParam instanceof DeleteLivePlaybackParam) {
                    param = (DeleteLivePlaybackParam) remoteParam;
                }
                if (param != null) {
                    deleteLivePlaybackByUuids(param.getUuids());
                }
                // After a delete the screen returns to normal mode. If fewer than a page of items
                // remains, for example 20 loaded minus 3 deleted leaves 17, the first page is
                // fetched again to refill the grid.
                switchToNormalStatusView();
                if (playBackModelList.size() < rowsLimit) {
                    getLivePlaybackList(false);
                }
            } else if (status != Status.LOADING) {
                toastShort(LivePlaybackManageActivity.this, noneModelResource.message);
            }
            // The loading dialog covers the delete request from LOADING until any final status
            // arrives.
            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        }
    };

    /**
     * Matching items are gathered first and then removed together with removeAll, so no indices
     * shift during the loop. Null or empty input does nothing.
     */
    private void deleteLivePlaybackByUuids(List<String> uuidList) {
        if (uuidList == null || uuidList.size() <= 0) {
            return;
        }
        List<LivePlayBackModel> removeList = new ArrayList<>();
        for (int i = 0; i < playBackModelList.size(); i++) {
            LivePlayBackModel livePlayBackModel = playBackModelList.get(i);
            if (livePlayBackModel != null && uuidList.contains(livePlayBackModel.getUuid())) {
                removeList.add(livePlayBackModel);
            }
        }
        playBackModelList.removeAll(removeList);
        playbackManageAdapter.notifyDataSetChanged();
        updateDeleteSumView();
    }

    @Override
    public String getLogPageName() {
        return "replay_page";
    }

    /**
     * Every scroll movement re-checks the visible range for show logging; a scroll state change
     * adds nothing.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            saveItemShowLog();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Walks the visible positions from first to last, and a -1 from either finder means nothing is
     * laid out. Because the positions only increase, the first one past the end of the list stops
     * the walk.
     */
    private void saveItemShowLog() {
        int firstItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastItem = gridLayoutManager.findLastVisibleItemPosition();
        if (firstItem < 0 || lastItem < 0) {
            return;
        }
        if (playBackModelList == null || playBackModelList.size() == 0) {
            return;
        }
        for (int i = 0; i <= lastItem - firstItem; i++) {
            int position = firstItem + i;
            if (position >= playBackModelList.size()) {
                return;
            }
            VideoContentModel videoInfoModel = playBackModelList.get(position);
            // Null items, items without a uuid and uuids already logged are skipped. Each
            // remaining uuid is added to uuidLogList before logging, so it is reported only once.
            if (videoInfoModel == null || TextUtils.isEmpty(videoInfoModel.getUuid()) || uuidLogList.contains(videoInfoModel.getUuid())) {
                continue;
            }
            uuidLogList.add(videoInfoModel.getUuid());

            String page_id = videoInfoModel.getUuid();
            String element = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
            LogManager.logEvent(LivePlaybackManageActivity.this, "replay_page", "live_replay_show", page_id, element);
        }
    }
    //endregion
}
