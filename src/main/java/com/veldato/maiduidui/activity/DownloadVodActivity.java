/*
 * Shows the user's downloads as a list whose optional first row summarizes unfinished tasks and
 * whose other rows are videos grouped from finished, cached tasks. refreshDataSource rebuilds
 * allList in place, and every caller then notifies the adapter built on that list.
 * DownloadTaskCallback, registered in setAdapter, posts download-manager events to the main
 * thread: create, start, pause and progress events rebuild only the header row, while finish and
 * clear events rebuild the whole list and restore the scroll position. Edit mode, entered from the
 * top-bar text or a long press, shows a selection bar whose delete and select-all actions act on
 * the adapter's selected ids.
 */
package com.veldato.maiduidui.activity;

import app.download2.DownloadTaskListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.DownloadListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.DownloadVodModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.StateLayout;

import dimen.DimenUtils;

import app.event.DownloadCountEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util5.DeviceUtils;
import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.log.LogManager;

import app.download8.DownloadManager;

import app.common.DebugLog2;

import anim.AnimUtils;

public class DownloadVodActivity extends BaseActivity implements View.OnClickListener {
    public String TAG = DownloadVodActivity.class.getSimpleName();
    /**
     * Rows handed to the adapter: index 0 is the header when its item type is 257, and every other
     * row has item type 260 and stands for one finished video.
     */
    private List<DownloadTaskModel> allList = new ArrayList<>();
    /**
     * Reused buffer filled by getDownloadFinishList; deleteItem checks selected ids against it.
     */
    private List<DownloadVodModel> vodModels = new ArrayList<>();
    // 处于编辑状态
    private boolean isEditMode = false;
    private DownloadListAdapter downloadListAdapter;
    private LinearLayout mllDownSelectContainer;
    private RecyclerView mrvAllDownloadList;
    private TextView mtvSelectAll, mtvSelectDelete;
    private TextView mTvDownLeftStorage;
    /**
     * Top pixel offset and adapter position of the first visible row, saved whenever the scroll
     * state changes; both stay 0 until the first scroll, so a restore before then returns to the
     * top.
     */
    private int lastOffset;
    private int lastPosition;
    /**
     * Null until refreshDataSource first runs, so addRunningheader and initHeaderModel may only be
     * called after it.
     */
    private List<DownloadTaskModel> downloadingList;
    private Handler handler = new Handler();
    private StateLayout stateLayout;
    private DownloadTaskCallback callback;
    /**
     * Last selection count reported by the adapter; updateSelectText compares it with the
     * adapter's item count.
     */
    private int currentCount;//当前选中的数量

    /**
     * Replaced with a new object by each initHeaderModel call; only its selected flag carries
     * over.
     */
    public DownloadTaskModel headerModel;


    /**
     * Removes any header at index 0, then inserts a fresh one only while downloadingList has
     * tasks. For example, with [header, vodA] and two tasks it gives [newHeader(count 2), vodA],
     * and with no tasks it gives [vodA].
     */
    private synchronized void addRunningheader() {
        if (allList.size() > 0 && allList.get(0).getItemType() == 257) {
            allList.remove(0);
        }
        // With nothing downloading, a second header-type row now at index 0 is removed too, and no
        // header is added.
        if (downloadingList.size() == 0) {
            if (allList.size() > 0) {
                DownloadTaskModel taskModel = allList.get(0);
                if (taskModel != null && taskModel.getItemType() == 257) {
                    allList.remove(0);
                    return;
                }
            }

            return;
        }
        // initHeaderModel must run first because it swaps headerModel for the new object that is
        // inserted.
        initHeaderModel();
        allList.add(0, headerModel);
    }

    /**
     * Needs setContentView to have run, and must run before initData, because showEmpty uses
     * stateLayout and the top-bar text view.
     */
    private void bindViews() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.video));
        setTopBarRightText(getString(R.string.edit));
        mTvDownLeftStorage = (TextView) findViewById(R.id.tv_down_left_storage);
        mllDownSelectContainer = (LinearLayout) findViewById(R.id.ll_down_select_container);
        mtvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        mtvSelectDelete = (TextView) findViewById(R.id.tv_select_delete);
        stateLayout = (StateLayout) findViewById(R.id.state_layout);
        stateLayout.setEmptyIconRes(R.drawable.icon_state_no_data_new_7);
        stateLayout.setEmptyText(getString(R.string.downloading_no_download_record));
        mrvAllDownloadList = (RecyclerView) findViewById(R.id.rv_all_download_list);
        mrvAllDownloadList.setLayoutManager(new LinearLayoutManager(this));

        mtvSelectDelete.setOnClickListener(this);
        mtvSelectAll.setOnClickListener(this);
        //刚开始应该是不可编辑态
        mtvSelectDelete.setEnabled(false);
        mtvSelectDelete.setClickable(false);
        //取消动画
        ((DefaultItemAnimator) mrvAllDownloadList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Saves the position on each scroll-state change rather than on every scrolled pixel.
        mrvAllDownloadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 不为空才记录位置
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    /**
     * A selected id equal to "257" is the header's episode id and cancels every task in the
     * manager; any other id removes that video's finished tasks when it is in vodModels. allList
     * is not rebuilt here.
     */
    private void deleteItem() {
        for (String id : downloadListAdapter.getSelectedItem()) {
            if (String.valueOf(257).equals(id)) {
                DownloadManager.getInstance().cancelAllTasks();
                continue;
            }
            // With no grouped videos, vod ids have nothing to match, so only the header id can
            // act.
            if (vodModels == null || vodModels.size() <= 0) {
                continue;
            }
            for (DownloadVodModel model : vodModels) {
                if (model.getVodId().equals(id)) {
                    DownloadManager.getInstance().removeFinishedTasksByVod(id);
                }
            }
        }
    }

    /**
     * Groups the manager's cached tasks by vod id into vodModels. Each task becomes a one-item
     * candidate that is added unless the list already contains an equal model; every model with
     * the same non-empty vod id that lacks the task then gets it, and its update time becomes that
     * task's finish time. The update time is therefore taken from the last matching task in list
     * order, which is not necessarily the latest finish time.
     */
    private List<DownloadVodModel> getDownloadFinishList() {
        // The list is reused, so it is cleared before it is refilled.
        vodModels.clear();
        List<DownloadTaskModel> list = DownloadManager.getInstance().getCachedTasks();
        if (list != null && !list.isEmpty()) {
            for (DownloadTaskModel mkVodItemModel : list) {
                DownloadVodModel model1 = new DownloadVodModel();
                model1.setVodId(mkVodItemModel.getVodId());
                model1.setVodName(mkVodItemModel.getVodName());
                model1.addVodItemToList(mkVodItemModel);
                model1.setUpdateTime(mkVodItemModel.getFinishTime());
                model1.setThumbnailUrl(mkVodItemModel.getThumbnailUrl());
                if (!vodModels.contains(model1)) {
                    vodModels.add(model1);
                }
                for (DownloadVodModel model2 : vodModels) {
                    // Tasks without a vod id are never merged into another model.
                    if (!TextUtils.isEmpty(mkVodItemModel.getVodId()) && mkVodItemModel.getVodId().equals(model2.getVodId())
                            && !model2.getVodList().contains(mkVodItemModel)) {
                        model2.addVodItemToList(mkVodItemModel);
                        model2.setUpdateTime(mkVodItemModel.getFinishTime());
                    }
                }
            }
        }
        return vodModels;
    }

    /**
     * 获取当前停留位置
     */
    private void getPositionAndOffset() {
        // The saved position and top offset let scrollToPosition put the list back after a full
        // refresh in onTaskFinished.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mrvAllDownloadList.getLayoutManager();
        // 获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // With no child views attached, the previously saved position and offset are kept.
        if (topView != null) {
            // 获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            // 得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Rows are filled before setAdapter so the adapter starts with data; setAdapter also registers
     * the observer, and onCreate calls this once.
     */
    private void initData() {
        //刷新数据源（DS）
        refreshDataSource();
        //设置适配器
        setAdapter();
    }

    /**
     * Builds the header from downloadingList. The count is the total number of tasks, and the
     * episode id "257" lets deleteItem recognise the header. The first running task supplies the
     * episode name, progress, video, episode number and speed; if none is running, the first task
     * supplies the thumbnail, progress, video and episode number, with no episode name. For
     * example, [paused X, running Y] uses Y, and [paused X, waiting Z] uses X.
     */
    @NotNull
    private DownloadTaskModel initHeaderModel() {
        boolean mIsTopTaskSelected = false;
        if (headerModel != null) {
            mIsTopTaskSelected = headerModel.isSelected();
        }
        headerModel = new DownloadTaskModel();
        headerModel.setItemType(257);
        headerModel.setRunningTaskCount(downloadingList.size());
        headerModel.setEpisodeId(String.valueOf(257));
        headerModel.setSelected(mIsTopTaskSelected);
        boolean b = false;
        // 当前的任务列表为空 不需要展示 处理下
        if (!downloadingList.isEmpty()) {
            for (DownloadTaskModel model : downloadingList) {
                // 按照状态 依次获取一个
                if (model != null && model.getTaskStatus() == TaskStatus.running) {
                    headerModel.setFirstEpisodeName(model.getEpisodeName());
                    headerModel.setProgress(model.getProgress());
                    headerModel.setVodName(model.getVodName());
                    headerModel.setEpisodeNum(model.getEpisodeNum());
                    // Binds the speed tracker to the running task before asking it to recompute.
                    headerModel.speed.setTaskModel(model);
                    headerModel.speed.updateSpeed();
                    b = true;
                    break;
                }
            }
            if (!b) {
                DownloadTaskModel model = downloadingList.get(0);
                if (model != null) {
                    headerModel.setThumbnailUrl(model.getThumbnailUrl());
                    headerModel.setProgress(model.getProgress());
                    headerModel.setVodName(model.getVodName());
                    headerModel.setEpisodeNum(model.getEpisodeNum());
                }
            }
        }
        return headerModel;
    }

    private void refreshDataSource() {
        allList.clear();
        downloadingList = DownloadManager.getInstance().getAllTasks();
        addRunningheader();
        List<DownloadVodModel> list = getDownloadFinishList();
        // Sorting relies on DownloadVodModel's own natural ordering.
        Collections.sort(list);
        // 已完成任务的 dot seq，有下载中条目时从 2 开始
        int seq = 1;
        if (!downloadingList.isEmpty()) {
            seq = 2;
        }
        // Each video becomes a row carrying its grouped model and sequence number, with its update
        // time used as the row's create time. With downloads and three videos, the sequence
        // numbers are 2, 3 and 4.
        for (DownloadVodModel model : list) {
            DownloadTaskModel taskModel = new DownloadTaskModel();
            taskModel.setVodModel(model);
            taskModel.setDotSeq(seq);
            taskModel.setCreateTime(model.getUpdateTime());
            taskModel.setVodId(model.getVodId());
            taskModel.setVodName(model.getVodName());
            taskModel.setItemType(260);
            taskModel.setThumbnailUrl(model.getThumbnailUrl());
            allList.add(taskModel);
            seq++;
        }
        // The header alone counts as content, so the empty state shows only when there are neither
        // downloads nor finished videos.
        showEmpty(allList.isEmpty());

    }

    private void scrollToPosition() {
        // Restores the row and pixel offset saved by getPositionAndOffset after a full rebuild.
        if (mrvAllDownloadList.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mrvAllDownloadList.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * 全选
     */
    private void selectAllSelection(boolean isAll) {
        // Walks every adapter row, header included, so select-all also selects id "257" and a
        // following delete cancels all tasks.
        for (DownloadTaskModel model : downloadListAdapter.getDatas()) {
            model.setSelected(isAll);
            if (isAll) {
                downloadListAdapter.addSelectItem(model);
            } else {
                downloadListAdapter.removeSelectItem(model);
            }
        }
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置适配器及监听
     */
    private void setAdapter() {
        downloadListAdapter = new DownloadListAdapter(allList, this);
        mrvAllDownloadList.setAdapter(downloadListAdapter);
        // Every event this callback receives marshals its work onto the main thread.
        callback = new DownloadTaskCallback();
        // This registration is paired with removeObserver in finish() and onDestroy().
        DownloadManager.getInstance().addObserver(callback);
        downloadListAdapter.setOnItemClickListener(new DownloadListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, DownloadTaskModel taskModel) {
                if (!isEditMode) {
                    setEditMode();
                }
                return false;
            }

            @Override
            public void onFinishedVodClick(View view, DownloadTaskModel taskModel) {
                Intent intent = new Intent(getApplicationContext(),
                        DownloadFinishActivity.class);
                intent.putExtra("voduuid", taskModel.getVodId());
                intent.putExtra("vod_name", taskModel.getVodName());
                context.startActivity(intent);
                taskDot("vod_click", taskModel.getVodId(), taskModel.getDotSeq(), -1);
            }
        });
        downloadListAdapter.setOnSelectCountChangeListener(new DownloadListAdapter.OnSelectCountChangeListener() {
            @Override
            public void onSelectCountChanged(int selectCount) {
                // The count is always stored, but the delete button changes only while the
                // selection bar is visible. With 3 selected it reads "删除(3)" and is enabled in
                // red; at 0 it is disabled with the default colour.
                currentCount = selectCount;
                if (mtvSelectDelete != null && mtvSelectDelete.getVisibility() == View.VISIBLE) {
                    if (selectCount > 0) {
                        mtvSelectDelete.setClickable(true);
                        mtvSelectDelete.setEnabled(true);
                        mtvSelectDelete.setText(String.format("删除(%s)", String.valueOf(selectCount)));
                        mtvSelectDelete.setTextColor(Color.parseColor("#FF112F"));
                    } else {
                        mtvSelectDelete.setEnabled(false);
                        mtvSelectDelete.setClickable(false);
                        mtvSelectDelete.setText("删除");
                        mtvSelectDelete.setTextColor(getResources().getColor(R.color.def_t3_text_color));
                    }
                    updateSelectText();
                }
            }
        });
    }

    /**
     * 切换编辑模式
     */
    private void setEditMode() {
        // Toggles edit mode. Entering shows the checkboxes, animates the selection bar in and
        // raises the list's bottom margin to 85dp so the bar does not cover the last rows. Leaving
        // sets the margin back to 45dp and clears both the adapter's selection set and each row's
        // selected flag.
        if (!isEditMode) {
            // 修改编辑模式
            downloadListAdapter.setCheckboxStateShow(true);
            AnimUtils.translateAndFade(mllDownSelectContainer, -140, 0.2f, 1, 300);
            mllDownSelectContainer.setVisibility(View.VISIBLE);
            downloadListAdapter.notifyDataSetChanged();
            // 设置recycleview的高度
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.dp2px(context, 85);
            setTopBarRightText(getString(R.string.cancel));
            isEditMode = true;
        } else {
            // 关闭编辑模式
            downloadListAdapter.setCheckboxStateShow(false);
            AnimUtils.translateAndFade(mllDownSelectContainer, 0, 1, 0, 300);
            // 设置recycleview的高度
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.dp2px(context, 45);
            downloadListAdapter.clearSelectedItem();
            selectAllSelection(false);
            downloadListAdapter.notifyDataSetChanged();
            setTopBarRightText(getString(R.string.edit));
            isEditMode = false;
        }
    }

    /**
     * 是否展示空布局
     */
    private void showEmpty(boolean isEmpty) {
        // Uses state 4 when empty and 0 otherwise, and disables the top-bar edit text when there
        // is nothing to edit.
        if (isEmpty) {
            stateLayout.setState(4);
        } else {
            stateLayout.setState(0);
        }
        TextView txt = getRightTextView();
        if (isEmpty) {
            txt.setEnabled(false);
            txt.setClickable(false);
        } else {
            txt.setEnabled(true);
            txt.setClickable(true);

        }
        // In night mode the skin keeps its own top-bar colour, so the light-mode greys are not
        // applied.
        if (isNight()) {
            return;
        }
        setTopBarRightTextColor(isEmpty ? "#C5CAD2" : "#222222");
    }

    /**
     * Builds two seven-slot position strings, with the vod id first in one and the sequence number
     * third in the other, and "-1" in every other slot. vod_vip is added only when vip_state is at
     * least 0. It always sends a page log, and adds a base log only for vod_show (as an exposure)
     * or vod_click (as a click).
     */
    private void taskDot(String eventId, String eventValue, int task_dot_seq, int vip_state) {
        String commPos = LogFormatter.joinStrings7(eventValue, "-1", "-1", "-1", "-1", "-1", "-1");
        String locationPos = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(task_dot_seq), "-1", "-1", "-1", "-1");
        LogFormatter.LogJsonBuilder logJsonBuilder = LogFormatter.newLogJsonBuilder().putIntIf("vod_vip", vip_state, vip_state >= 0);
        LogManager.reportPageLog(context, "my_download_page", eventId, commPos, locationPos, logJsonBuilder.toString());

        // 上报日志
        LogVodShowClickLabelData logLabel = LogVodShowClickLabelData.createDef(context, eventValue);
        LogValueJsonData logValue = LogFormatter.createLogValue(context).setSeq(task_dot_seq);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(logJsonBuilder);
        if (TextUtils.equals(eventId, "vod_show")) {
            LogManager.recordBaseLog("my_download_page", "exposure", logLabel, logValue, logDetail);
        } else if (TextUtils.equals(eventId, "vod_click")) {
            LogManager.recordBaseLog("my_download_page", "click", logLabel, logValue, logDetail);
        }
    }

    /**
     * 更新SD卡剩余空间
     */
    private void updateSDSpaceView() {
        if (mTvDownLeftStorage != null) {
            mTvDownLeftStorage.setText("剩余" + DeviceUtils.getAvailableStorageText());
        }
    }

    /**
     * 更新当前的选中数量状态
     */
    private void updateSelectText() {
        // The adapter count includes the header row, so with a header and two videos all three
        // must be selected before the label becomes "取消全选".
        if (currentCount == downloadListAdapter.getItemCount()) {
            if (mtvSelectAll != null) {
                mtvSelectAll.setText("取消全选");
            }
        } else {
            if (mtvSelectAll != null) {
                mtvSelectAll.setText("全选");
            }
        }
    }

    /**
     * Logs one exposure per video row at creation, skipping the header. Resumes and refreshes do
     * not log again.
     */
    private void vodShowDot() {
        if (!allList.isEmpty()) {
            for (int i = 0; i < allList.size(); i++) {
                DownloadTaskModel taskModel = allList.get(i);
                if (taskModel.getItemType() != 257) {
                    taskDot("vod_show", taskModel.getVodId(), taskModel.getDotSeq(), -1);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Unregistering when the screen starts finishing stops list updates during the exit.
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Covers the case where the activity is destroyed without finish having been called.
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }
        super.onDestroy();
    }

    @Override
    public String getLogPageName() {
        return "my_download_page";
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Delete runs first and then leaves edit mode, which also clears the selection.
        if (id == R.id.topbar_right_textview) {
            setEditMode();
        } else if (id == R.id.tv_select_delete) {
            deleteItem();
            setEditMode();
        } else if (id == R.id.tv_select_all) {
            // 全选
            if ("取消全选".equals(mtvSelectAll.getText())) {
                selectAllSelection(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            selectAllSelection(true);
        } else {
            super.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The order matters: views are bound, rows and adapter are built, exposures are logged over
     * those rows, and then the unread count is reset and the current task count is posted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        bindViews();
        initData();
        vodShowDot();
        /**
         * 进入下载页面，未读红点数清零
         */
        LegacySpUtil.putInt("HAVE_NEW_DOWN_VOD", 0);
        /**
         * 发送event，通知个人页面更新数据
         */
        DownloadCountEvent.post(false, DownloadManager.getInstance().getTaskCount());

        // Phones are set to the app's default orientation; pads keep the system behaviour.
        if (!AppInfoModel.isPad()) {
            setRequestedOrientation(AppInfoModel.getDefaultScreenOrientation());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves edit mode first and is consumed; only a second press reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEditMode) {
            setEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSDSpaceView();
        // Rows were already built in onCreate, so on first display the list is rebuilt a second
        // time; on a later return it picks up changes made on other screens.
        refreshDataSource();
        downloadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        CharSequence txt = mtvSelectDelete.getText();
        // The plain "删除" label means nothing is selected, so the disabled colour stays. Otherwise
        // the red delete colour is applied again after the skin change.
        if (TextUtils.equals(txt.toString(), "删除")) {
            return;
        }
        mtvSelectDelete.setTextColor(Color.parseColor("#FF112F"));
    }

    public class DownloadTaskCallback extends DownloadTaskListener {
        @Override
        public void onTaskCreated(DownloadTaskModel task) {
            DebugLog2.logVerbose(TAG, "取消任务成功:" + DownloadManager.getInstance().getAllTasks().size());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addRunningheader();
                    downloadListAdapter.notifyItemChanged(0);
                    updateSDSpaceView();
                }
            });
        }

        @Override
        public void onTaskStarted(DownloadTaskModel task) {
            DebugLog2.logVerbose(TAG, "Pause成功:" + DownloadManager.getInstance().getAllTasks().size());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addRunningheader();
                    downloadListAdapter.notifyItemChanged(0);
                }
            });
        }

        @Override
        public void onTaskFinished(DownloadTaskModel task) {
            DebugLog2.logVerbose(TAG, "下载成功:" + DownloadManager.getInstance().getAllTasks().size() + ",FileName: " + task.getEpisodeName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSource();
                    downloadListAdapter.notifyDataSetChanged();
                    scrollToPosition();
                    updateSelectText();
                    updateSDSpaceView();
                }
            });
        }

        @Override
        public void onTaskPaused(DownloadTaskModel task) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addRunningheader();
                    downloadListAdapter.notifyItemChanged(0);
                }
            });
        }

        @Override
        public void onTaskProgress(final DownloadTaskModel task, int bytesRead, long totalBytes) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addRunningheader();
                    downloadListAdapter.notifyItemChanged(0);
                    updateSDSpaceView();
                }
            });
        }

        @Override
        public void onTaskCleared() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSource();
                    downloadListAdapter.notifyDataSetChanged();
                    updateSDSpaceView();
                }
            });
        }
    }
}
