/*
 * Lists the current download tasks and lets the user pause or start all of them, pause or resume a
 * single one, select and cancel several in an edit mode, and set how many downloads may run at
 * once. `initData` refills `downloadingList` from `DownloadManager`, binds or refreshes the
 * adapter and numbers each task's dot sequence. `DownloadTaskCallback` is registered with
 * `DownloadManager` in `onCreate`; it switches each event to the UI thread and then reloads the
 * list or refreshes one row. The `isPauseAll` flag, the edit-mode flag and the "select all" label
 * are shared state that the click handlers, the callbacks and the bottom bar styling all read. On
 * a mobile network, starting downloads first asks for consent once through `trafficAlertDialog`,
 * and the answer is stored in `LegacySpUtil`.
 */
package com.veldato.maiduidui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ViewUtil;
import app.dialog2.CommonDialog;
import app.dialog2.DownloadNumPopup;
import app.download.dispatch.DownloadDispatcherTask;
import app.download2.DownloadTaskListener;
import app.download8.DownloadManager;
import app.download8.SessionCache;
import app.login.LoginRouter;
import playback.NetworkUtils;
import app.util5.ClickThrottle;
import app.util5.DeviceUtils;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.DownloadListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import dimen.DimenUtils;

import anim.AnimUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadRunningListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = DownloadRunningListActivity.class.getSimpleName();
    private DownloadTaskCallback callback;
    private List<DownloadTaskModel> downloadingList = new ArrayList<DownloadTaskModel>();

    private LinearLayout llDownCountChoice;
    private TextView mTvDownloadCountText;
    private ImageView ivDownChoice;
    private TextView mTvDownloadCountChoice;
    private TextView mtvDownPauseAll;

    private LinearLayout mllDownSelectContainer;
    private TextView mtvSelectAll;
    private TextView mtvSelectDelete;
    private TextView mTvDownLeftStorage;
    private LinearLayout mllDownOption;

    private LinearLayout mLlEmpty;
    private RecyclerView mrvAllDownloadList;

    /**
     * True after a single task is started from its row and false after a bulk start or a
     * traffic-alert confirm; `onTaskWaiting` shows the VIP tip for error 412 only while it is
     * true.
     */
    private boolean isSingleVodDownLoad = true;
    /**
     * Adapter position and pixel top of the first visible row, captured on each scroll-state
     * change so that `scrollToPosition` can restore the view after a reload; the starting 0/0
     * scrolls to the top.
     */
    private int lastPosition;
    private int lastOffset;
    private final DownLoadCheckOperate downLoadCheckOperate = new DownLoadCheckOperate(this);

    private DownloadListAdapter downloadListAdapter;

    /**
     * Whether checkboxes and the select/delete bar are showing; every change goes through
     * `setEditMode`, which flips it.
     */
    private boolean isEditMode = false;
    private CommonDialog trafficAlertDialog;

    private DownloadNumPopup runningNumPopWindow = null;
    /**
     * A row tapped while logged out is kept here and replayed in `onResume` once the user is
     * logged in, then cleared either way.
     */
    private DownloadTaskModel mTaskWaittingForLogin;
    private boolean isDownPauseAllWaittingForLogin;
    /**
     * The running-count limit before the latest popup choice; `isCanWaitting` compares it with the
     * new choice to decide which running tasks to demote.
     */
    private int lastChoiceCount;

    /**
     * True when the bottom button offers "start all", meaning every task is paused or pending;
     * `setPauseAllView` recomputes it from task statuses.
     */
    private boolean isPauseAll = false;

    /**
     * Numbers tasks 1, 2, 3… in list order, the same loop `initData` runs, so the dot sequence
     * later logged on re-download matches the visible order; for example, three tasks get 1, 2 and
     * 3.
     */
    private void RunningTaskDot() {
        int seq = 1;
        for (DownloadTaskModel taskModel : downloadingList) {
            taskModel.setDotSeq(seq);
            seq++;
        }
    }

    @Override
    public String getLogPageName() {
        return "download_page";
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }

    /**
     * Looks up the views, attaches this activity as click listener, and starts the delete button
     * disabled because nothing is selected yet. `callback` is not created here but in
     * `setAdapter`.
     */
    private void bindViews() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.downloading_title));
        setTopBarRightText(getString(R.string.edit));
        ivDownChoice = findViewById(R.id.iv_down_choice_arrow);
        mllDownOption = findViewById(R.id.ll_down_option);
        llDownCountChoice = findViewById(R.id.ll_down_count_choice);
        mTvDownloadCountChoice = findViewById(R.id.tv_down_count_choice);
        mTvDownloadCountText = findViewById(R.id.tv_download_count_text);
        mtvDownPauseAll = findViewById(R.id.tv_down_pause_all);
        mllDownSelectContainer = findViewById(R.id.ll_down_select_container);
        mtvSelectAll = findViewById(R.id.tv_select_all);
        mtvSelectDelete = findViewById(R.id.tv_select_delete);
        mTvDownLeftStorage = findViewById(R.id.tv_down_left_storage);
        mLlEmpty = findViewById(R.id.ll_down_empty);
        ivDownChoice.setColorFilter(getResources().getColor(R.color.theme_color));
        mrvAllDownloadList = findViewById(R.id.rv_all_download_list);
        mrvAllDownloadList.setLayoutManager(new LinearLayoutManager(this));

        mtvDownPauseAll.setOnClickListener(this);
        mtvSelectDelete.setOnClickListener(this);
        mtvSelectAll.setOnClickListener(this);
        llDownCountChoice.setOnClickListener(this);

        mtvSelectDelete.setEnabled(false);
        mtvSelectDelete.setClickable(false);

        // Shows the stored concurrency limit as text exactly as `SessionCache` returns it.
        mTvDownloadCountChoice.setText(SessionCache.getString("transtask_maxtotal"));

        ((DefaultItemAnimator) mrvAllDownloadList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Row change animations are turned off on the line above, so frequent progress
        // `notifyItemChanged` calls don't flash the rows. This listener records the scroll anchor
        // whenever scrolling starts, settles or is flung.
        mrvAllDownloadList.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                getPositionAndOffset();
            }
        });
    }

    /**
     * Reads the first attached child, not necessarily the first adapter item. Its top is negative
     * when it is partly scrolled off, and `scrollToPositionWithOffset` takes that offset back. An
     * empty list leaves the previous values untouched.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mrvAllDownloadList.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //记录量信息
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * 重新获取一遍数据，填充downloadingList集合
     */
    private void initData() {
        // `refreshDataSource` must run before `setAdapter`, so the first adapter is built with a
        // filled list and later calls only notify it.
        refreshDataSource();
        setAdapter();
        // Re-read on every reload, including each download callback, so this resets
        // `lastChoiceCount` to the `LegacySpUtil` value, with 3 when none is stored.
        lastChoiceCount = LegacySpUtil.getInt("transtask_maxtotal", 3);
        int seq = 1;
        for (DownloadTaskModel taskModel : downloadingList) {
            taskModel.setDotSeq(seq);
            seq++;
        }
    }

    private void downPauseAll() {
        pauseOrStartAll();
    }


    /**
     * 暂停全部或者开启全部
     */
    private void pauseOrStartAll() {
        // When tasks are not all paused, this calls `syncAllStores` and switches the button to
        // "start all" without waiting for a callback. Otherwise it takes the start path.
        if (!isPauseAll) {
            DownloadManager.getInstance().syncAllStores();
            mtvDownPauseAll.setText(R.string.downloading_start_all);
            mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_start_all_enable), null, null, null);
            isPauseAll = true;
        } else {
            //开启
            if (NetworkUtils.isMobileNetwork(getApplicationContext()) && !LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false)) {
                // On mobile data, before consent has been given, starting is deferred to the
                // dialog's confirm button. That button stores consent so the dialog is not shown
                // again, then runs the same steps as the Wi-Fi path below.
                showTrafficAlert(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        isSingleVodDownLoad = false;
                        trafficAlertDialog.dismiss();
                        LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);
                        DownloadManager.getInstance().stopAllTasks();
                        mtvDownPauseAll.setText(R.string.downloading_pause_all);
                        mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_pause_all_enable), null, null, null);
                        isPauseAll = false;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Returning here keeps the button and `isPauseAll` unchanged until the user
                // confirms; cancelling leaves them as they were.
                return;
            }

            isSingleVodDownLoad = false;
            DownloadManager.getInstance().stopAllTasks();
            mtvDownPauseAll.setText(R.string.downloading_pause_all);
            mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_pause_all_enable), null, null, null);
            isPauseAll = false;
        }

    }


    /**
     * 刷新downloadingList数据源，并根据是否为空显示空页面
     */
    private void refreshDataSource() {
        // Clears and refills from `DownloadManager` on each call, so the list always mirrors the
        // manager's current tasks; the empty view is then toggled from the new size.
        downloadingList.clear();
        List<DownloadTaskModel> downloadedTasks = DownloadManager.getInstance().getAllTasks();
        downloadingList.addAll(downloadedTasks);
        showEmpty(downloadingList.isEmpty());
    }


    //正在下载单个task的暂停或者开始
    private void runningItemPauseOrStart(DownloadTaskModel downloadTaskModel) {
        //开启
        if (NetworkUtils.isMobileNetwork(getApplicationContext())&& downloadTaskModel.getTaskStatus() != TaskStatus.running) {
            // Consent is checked only when the task is not currently running, so pausing a running
            // task on mobile data never prompts. The confirm button calls `startAllTasks` for
            // every task, not just the tapped one.
            if (!LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false)) {
                showTrafficAlert(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        isSingleVodDownLoad = false;
                        trafficAlertDialog.dismiss();
                        LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);
                        DownloadManager.getInstance().startAllTasks();
                        scrollToPosition();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return;
            }
        }
        // Reached on Wi-Fi, when the task is running, or once consent is stored.
        startOrPauseOneTask(downloadTaskModel);

    }

    private void scrollToPosition() {

        if (mrvAllDownloadList.getLayoutManager() == null) {
            return;
        }

        // `lastPosition` only ever comes from `getPosition` or its initial 0, so this check
        // normally passes.
        if (lastPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mrvAllDownloadList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        }

    }

    private void selectAllSelection(boolean isSelected) {
        List<DownloadTaskModel> dataList = downloadListAdapter.getDatas();
        for (DownloadTaskModel taskModel : dataList) {
            // Items whose type is 257 are skipped, so they keep their selection state and never
            // enter the adapter's selected set.
            if (taskModel.getItemType() == 257) {
                continue;
            }
            taskModel.setSelected(isSelected);
            if (isSelected) {
                downloadListAdapter.addSelectItem(taskModel);
            } else {
                downloadListAdapter.removeSelectItem(taskModel);
            }
        }
        downloadListAdapter.notifyDataSetChanged();
    }


    private void setAdapter() {
        // First call builds the adapter, the `callback` object and both listeners. Later calls
        // only redraw, so listeners are never attached twice.
        if (downloadListAdapter == null) {
            downloadListAdapter = new DownloadListAdapter(downloadingList, this);
            mrvAllDownloadList.setAdapter(downloadListAdapter);
            callback = new DownloadTaskCallback();
            downloadListAdapter.setOnItemClickListener(new DownloadListAdapter.OnItemClickListener() {
                @Override
                public void onDownloadingItemClick(View view, DownloadTaskModel taskModel) {
                    // A tap while logged out opens the login dialog and parks the task for
                    // `onResume` instead of acting.
                    if (!UserSession.isLoggedIn()) {
                        mTaskWaittingForLogin = taskModel;
                        LoginRouter.showDefaultLoginDialog(DownloadRunningListActivity.this);
                        return;
                    }
                    runningItemPauseOrStart(taskModel);
                }

                @Override
                public boolean onItemLongClick(View longClickView, DownloadTaskModel taskModel) {
                    // A long press only enters edit mode and never leaves it. Returning false
                    // leaves the event unconsumed.
                    if (!isEditMode) {
                        setEditMode();
                    }
                    return false;
                }
            });

            downloadListAdapter.setOnSelectCountChangeListener(new DownloadListAdapter.OnSelectCountChangeListener() {
                @Override
                public void onSelectCountChanged(int selectCount) {
                    // Counts that arrive while the delete button is not visible, as outside edit
                    // mode, are ignored.
                    if (mtvSelectDelete == null || mtvSelectDelete.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (selectCount > 0) {
                        mtvSelectDelete.setClickable(true);
                        mtvSelectDelete.setEnabled(true);
                        mtvSelectDelete.setText(String.format("删除(%s)", String.valueOf(selectCount)));
                        mtvSelectDelete.setTextColor(Color.parseColor("#FF112F"));
                    } else {
                        mtvSelectDelete.setEnabled(false);
                        mtvSelectDelete.setClickable(false);
                        mtvSelectDelete.setText("删除");
                        mtvSelectDelete.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                    // The "取消全选" label is used as state. The select-all click reads it to decide
                    // between selecting and clearing, and the delete click passes whether it is
                    // showing as `withOffline`. The label appears only when the selection covers
                    // all `getItemCount()` rows.
                    if (selectCount == downloadListAdapter.getItemCount()) {
                        if (mtvSelectAll != null) {
                            mtvSelectAll.setText("取消全选");
                        }
                    } else {
                        if (mtvSelectAll != null) {
                            mtvSelectAll.setText("全选");
                        }
                    }
                }
            });
        } else {
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles edit mode. Entering shows checkboxes and slides the select bar in; leaving hides
     * them, clears every selection and drops the list's bottom margin from 85dp back to 45dp so
     * the bar no longer covers the last rows.
     */
    private void setEditMode() {
        if (!isEditMode) {
            downloadListAdapter.setCheckboxStateShow(true);
            AnimUtils.translateAndFade(mllDownSelectContainer, -140f, 0.2f, 1.0f, 300L);
            mllDownSelectContainer.setVisibility(View.VISIBLE);
            downloadListAdapter.notifyDataSetChanged();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.dp2px(context, 85);
            mrvAllDownloadList.setLayoutParams(layoutParams);

            setTopBarRightText(getString(R.string.cancel));
            isEditMode = true;
        } else {
            AnimUtils.translateAndFade(mllDownSelectContainer, 0f, 1f, 0f, 300L);
            downloadListAdapter.setCheckboxStateShow(false);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.dp2px(context, 45);
            mrvAllDownloadList.setLayoutParams(layoutParams);

            // `clearSelectedItem` and then `selectAllSelection(false)` both empty the selection,
            // which also unticks each model's own selected flag and resets the delete label
            // through the count listener.
            downloadListAdapter.clearSelectedItem();
            selectAllSelection(false);
            downloadListAdapter.notifyDataSetChanged();

            setTopBarRightText(getString(R.string.edit));
            isEditMode = false;
        }
        //设置编辑状态未编辑时，编辑状态下，底部操作栏的颜色状态
        setOptionViewDisable(isEditMode);

    }

    //编辑状态下，底部操作栏禁用
    private void setOptionViewDisable(boolean isEible) {
        // A true argument disables the option bar. The start/pause icon still follows
        // `isPauseAll`, using the disabled or enabled version of the same drawable.
        if (isEible) {
            mtvDownPauseAll.setTextColor(getResources().getColor(R.color.biz_my_download_page_option_text_color));
            mTvDownloadCountText.setTextColor(getResources().getColor(R.color.biz_my_download_page_option_text_color));
            mllDownOption.setClickable(false);
            mllDownOption.setEnabled(false);
            mtvDownPauseAll.setEnabled(false);
            llDownCountChoice.setEnabled(false);
            if (isPauseAll) {
                mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_start_all_disable), null, null, null);
            } else {
                mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_pause_all_disable), null, null, null);
            }

            mllDownOption.setBackgroundColor(getResources().getColor(R.color.biz_my_download_page_option_disable_bg));
        } else {
            mtvDownPauseAll.setTextColor(getResources().getColor(R.color.def_t2_text_color));
            mTvDownloadCountText.setTextColor(getResources().getColor(R.color.def_t2_text_color));
            mllDownOption.setClickable(true);
            mllDownOption.setEnabled(true);
            mtvDownPauseAll.setEnabled(true);
            llDownCountChoice.setEnabled(true);

            if (isPauseAll) {
                mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_start_all_enable), null, null, null);
            } else {
                mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_pause_all_enable), null, null, null);
            }

            mllDownOption.setBackgroundColor(getResources().getColor(R.color.biz_my_download_page_bg));
        }
    }


    //任务每次更新都需要调，根据所有任务的状态判断全部开始或者暂停是什么
    private void setPauseAllView() {
        if (downloadingList == null || downloadingList.size() <= 0) {
            return;
        }
        // The flag is true only when every task is paused or pendding; both count as paused.
        // [paused, running] and [running, paused] both give false.
        isPauseAll = true;
        for (DownloadTaskModel ex : downloadingList) {
            if (ex.getTaskStatus() != TaskStatus.paused && ex.getTaskStatus() != TaskStatus.pendding) {
                isPauseAll = false;
                break;
            }
        }

        // Only the label and icon change here; the enabled or disabled styling set by
        // `setOptionViewDisable` stays as it was.
        if (isPauseAll) {
            mtvDownPauseAll.setText(R.string.downloading_start_all);
            mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_start_all_enable), null, null, null);
        } else {
            mtvDownPauseAll.setText(R.string.downloading_pause_all);
            mtvDownPauseAll.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_download_pause_all_enable), null, null, null);
        }
    }

    /**
     * 展示空页面view
     */
    private void showEmpty(boolean isEmpty) {
        // An empty list disables the top-bar edit text, hides the option bar and list, and shows
        // the empty view.
        mLlEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        TextView editTextView = getRightTextView();
        if (isEmpty) {
            editTextView.setEnabled(false);
            editTextView.setClickable(false);
        } else {
            editTextView.setEnabled(true);
            editTextView.setClickable(true);
        }
        if (isEmpty) {
            mllDownOption.setVisibility(View.GONE);
            // If the list empties during edit mode, `setEditMode` is called to leave it, so the
            // select bar does not stay open over an empty page.
            if (isEditMode) {
                setEditMode();
            }
            mrvAllDownloadList.setVisibility(View.GONE);
        } else {
            mllDownOption.setVisibility(View.VISIBLE);
            mrvAllDownloadList.setVisibility(View.VISIBLE);
        }
    }

    private void showTrafficAlert(View.OnClickListener onClickListener) {
        // No dialog is shown once the activity is finishing or not resumed, so a callback arriving
        // in the background does not prompt.
        if (isFinishing() || !isResume()) {
            return;
        }
        if (trafficAlertDialog == null) {
            trafficAlertDialog = new CommonDialog(this);
        }
        // A single dialog instance is reused. While it is open, a new request is dropped and the
        // confirm listener already installed stays in effect.
        if (trafficAlertDialog.isShowing()) {
            return;
        }

        trafficAlertDialog.show();
        trafficAlertDialog.setMessage(R.string.downloading_traffic_warning);
        trafficAlertDialog.setConfirmText(getString(R.string.ok));
        trafficAlertDialog.setCancelText(getString(R.string.cancel));
        trafficAlertDialog.setOK(onClickListener);
        trafficAlertDialog.setNo(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                trafficAlertDialog.dismiss();
                // Cancelling calls `syncAllStores`, the same call the "pause all" path makes.
                DownloadManager.getInstance().syncAllStores();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void startOrPauseOneTask(DownloadTaskModel downloadTaskModel) {
        // Only a running task goes through `pauseTask`. Any other status goes through `removeTask`
        // on the manager and marks this as a single-item action for the VIP tip check.
        if (downloadTaskModel.getTaskStatus() == TaskStatus.running) {
            DownloadManager.getInstance().pauseTask(downloadTaskModel.getEpisodeId());

        } else {
            isSingleVodDownLoad = true;
            DownloadManager.getInstance().removeTask(downloadTaskModel.getEpisodeId());
            scrollToPosition();
        }
    }

    private void updateSDSpaceView() {
        if (mTvDownLeftStorage != null) {
            mTvDownLeftStorage.setText("剩余" + DeviceUtils.getAvailableStorageText());
        }
    }

    /**
     * Each callback posts its work with `runOnUiThread` because it touches views and the adapter.
     * Most reload the whole list through `initData`; progress, waiting and single-task start
     * events only redraw that task's row by episode id.
     */
    public class DownloadTaskCallback extends DownloadTaskListener {

        @Override
        public void onTaskWaiting(final DownloadTaskModel task) {
            if (task != null) {
                DebugLog2.logVerbose(TAG, "onError:" + task.getEpisodeName());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        DownLoadCheckOperate.DownLoadLogData downloadLogData = new DownLoadCheckOperate
                                .DownLoadLogData("my_download_page", task.getVodId(),
                                VideoContentModel.getMddLogType(task.getVodType()), task.getEpisodeNum(), -1L);

                        // Error 412 shows the VIP tip only when the last action was a single-item
                        // start, so bulk starts don't pop one tip per task.
                        if (task.getErrorCode() == 412 && isSingleVodDownLoad) {
                            downLoadCheckOperate.showVipTips(task.getErrorMsg(), downloadLogData);
                        } else if (task.getErrorCode() == -10010 && !isSingleVodDownLoad) {
                        }
                        downloadListAdapter.notifyItemChanged(downloadListAdapter.getItemPositionByEpisodeId(task.getEpisodeId()));
                    }
                }

            });
        }

        /**
         * 任务暂停
         */
        @Override
        public void onTaskPaused(DownloadTaskModel task) {
            if (task != null) {
                DebugLog2.logVerbose(TAG, "onPendding:" + task.getEpisodeName());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After a pause the list is reloaded and the bottom button recomputed. Then on
                    // mobile data without stored consent the traffic dialog is offered, and its
                    // confirm button starts every task.
                    initData();
                    setPauseAllView();

                    if (NetworkUtils.isMobileNetwork(getApplicationContext())&&  !LegacySpUtil.getBooleanOrDefault("sp_download_4g_alert_dialog_show", false)) {
                        showTrafficAlert(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                trafficAlertDialog.dismiss();
                                LegacySpUtil.putBoolean("sp_download_4g_alert_dialog_show", true);
                                DownloadManager.getInstance().startAllTasks();
                                scrollToPosition();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                }
            });
        }

        @Override
        public void onTaskFinished(DownloadTaskModel task) {
            if (task != null) {
                DebugLog2.logVerbose(TAG, "onStart:" + DownloadManager.getInstance().getAllTasks().size() + ",FileName:" + task.getEpisodeName());

                String downloadType = "-1";
                // The log's vod type is 2 when the file type is 1 and 1 for any other file type.
                int vodType = task.getFileType() == 1 ? 2 : 1;

                String params = LogFormatter.joinObjects5(task.getVodId(), task.getEpisodeNum(),
                        MddBitrateModel.getLogBitrateType(task.getBitrateType()), downloadType, vodType);
                String extParams2 = LogFormatter.joinStrings7Padded(
                        "-1", "-1", String.valueOf(task.getDotSeq()), "-1", "-1", "-1", "-1");

                // Records a re-download event with the task's dot sequence, set by `initData` or
                // `RunningTaskDot`, in the third slot of the padded extra fields.
                LogManager.logEvent(context, "download_page", "vod_re_download", params, extParams2);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                    setPauseAllView();
                    scrollToPosition();
                    // The reload and scroll above run even while finishing; only the dialog
                    // dismissal is skipped.
                    if (isFinishing()) {
                        return;
                    }
                    if (trafficAlertDialog != null && trafficAlertDialog.isShowing()) {
                        trafficAlertDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onTaskStarted(DownloadTaskModel task) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null task means a bulk event. It reloads the whole list unless
                    // `ViewUtil.isClickThrottled()` reports true, which skips both the reload and
                    // the button refresh below.
                    if (task == null) {
                        if (ViewUtil.isClickThrottled()) {
                            return;
                        }
                        DebugLog2.logVerbose(TAG, "全部Pause成功:" + DownloadManager.getInstance().getAllTasks().size());
                        initData();
                    } else {
                        DebugLog2.logVerbose(TAG, "Pause成功:" + DownloadManager.getInstance().getAllTasks().size() + ",FileName:" + task.getEpisodeName());
                        downloadListAdapter.notifyItemChanged(downloadListAdapter.getItemPositionByEpisodeId(task.getEpisodeId()));
                    }
                    setPauseAllView();
                    scrollToPosition();
                }
            });
        }

        @Override
        public void onTaskCreated(DownloadTaskModel task) {
            if (task != null) {
                DebugLog2.logVerbose(TAG, "取消任务成功:" + DownloadManager.getInstance().getAllTasks().size() + ",FileName:" + task.getEpisodeName());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Besides reloading, this refreshes the free-storage text, because the task
                    // count and space use change here.
                    initData();
                    setPauseAllView();
                    scrollToPosition();
                    updateSDSpaceView();
                }
            });

        }

        /**
         * 任务下载进度更新
         */
        @Override
        public void onTaskProgress(DownloadTaskModel task, final int progress, final long speed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        DebugLog2.logVerbose(TAG, "进度更新" + task.getEpisodeName() + ",progress:" + progress + ",FileName:" + task.getEpisodeName());
                    }
                    // Looks up the row by episode id on each tick and refreshes the free-storage
                    // text along with it.
                    downloadListAdapter.notifyItemChanged(
                            downloadListAdapter.getItemPositionByEpisodeId(task.getEpisodeId()));
                    updateSDSpaceView();
                }
            });
        }

        @Override
        public void onTaskFailed(DownloadTaskModel task) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        DebugLog2.logVerbose(TAG, "onSucceed:" + task.getEpisodeName());
                    }
                    initData();
                    setPauseAllView();
                    // After the reload, the task is also dropped from the adapter's selection so
                    // the delete count does not include it.
                    downloadListAdapter.removeSelectItem(task);
                }
            });
        }

        @Override
        public void onTaskCleared() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing only reloads and restores the scroll position. The bottom button
                    // keeps its last state, and if the list is now empty `showEmpty` hides it.
                    initData();
                    scrollToPosition();
                }
            });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.topbar_right_textview) {
            setEditMode();
        } else if (id == R.id.tv_down_pause_all) {
            if (!UserSession.isLoggedIn()) {
                isDownPauseAllWaittingForLogin = true;
                LoginRouter.showDefaultLoginDialog(DownloadRunningListActivity.this);
            } else {
                downPauseAll();
            }
        } else if (id == R.id.tv_select_delete) {
            // Renumbers the dot sequence before cancelling, so the numbers match the list order at
            // the moment of deletion.
            RunningTaskDot();
            List<DownloadTaskModel> selectedDownItems = downloadListAdapter.getSelectedItems();
            // `withOffline` is true only while the select-all label reads "取消全选", that is, when
            // every row is selected.
            boolean withOffline = "取消全选".contentEquals(mtvSelectAll.getText());
            DownloadManager.getInstance().cancelTasks(selectedDownItems, withOffline);
            setEditMode();

        } else if (id == R.id.tv_select_all) {
            // Toggles according to the label, which the count listener keeps in step with the
            // selection.
            if ("取消全选".contentEquals(mtvSelectAll.getText())) {
                selectAllSelection(false);
            } else {
                selectAllSelection(true);
            }

        } else if (id == R.id.ll_down_count_choice) {
            // The popup is built lazily. It is set to null after a choice and in `onThemeUpdate`,
            // so a fresh one, seeded with 3, is created next time.
            if (runningNumPopWindow == null) {
                runningNumPopWindow = new DownloadNumPopup(this, 3);
                runningNumPopWindow.setListener(new DownloadNumPopup.OnNumSelectedListener() {
                    @Override
                    public void onSelected(int num) {

                        // The new limit is saved in `SessionCache` and shown at once, before any
                        // tasks are adjusted.
                        SessionCache.putInt("transtask_maxtotal", num);
                        SessionCache.persistIntegers();
                        mTvDownloadCountChoice.setText("" + num);
                        String videoPartId = "-1";
                        String currentPage = "-1";
                        String videoId = "-1";
                        String scenId = "-1";
                        String activityID = "-1";
                        String activityVideoID = "-1";
                        String information = "-1";
                        String extParams7 = LogFormatter.joinStrings7Padded(videoPartId, currentPage, videoId, scenId, activityID, activityVideoID, information);
                        LogManager.logEvent(context, "download_page", "vod_download_max", num + "", extParams7);


                        // Raising the limit lets the manager start more tasks through
                        // `syncRunningTasks`. Lowering it, or keeping it the same, walks the
                        // running tasks in order and sets to waiting each one that `isCanWaitting`
                        // rejects.
                        if (num > lastChoiceCount) {//选择下载个数变大了
                            DownloadManager.getInstance().syncRunningTasks();
                        } else {
                            // For example, going from 3 to 1 with three running tasks keeps index
                            // 0 and sets indexes 1 and 2 to waiting.
                            List<DownloadTaskModel> runningList = DownloadManager.getInstance().getTasksByStatus(TaskStatus.running);
                            for (int i = 0; i < runningList.size(); i++) {
                                if (!isCanWaitting(num, i)) {
                                    DownloadManager.getInstance().updateTaskStatus(runningList.get(i).getEpisodeId(), TaskStatus.waitting);
                                }
                            }
                        }

                        // Stored only after the adjustment, because `isCanWaitting` reads the
                        // previous value.
                        lastChoiceCount = num;
                        runningNumPopWindow = null;

                    }
                });
            }
            runningNumPopWindow.showAt(mllDownOption);
        } else {
            super.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns whether the running task at index `i` keeps running after the limit changes from
     * `lastChoiceCount` to `current`. Any previous limit other than 2 or 3 keeps no task unless
     * the limit is unchanged.
     */
    private boolean isCanWaitting(int current, int i) {
        int last = lastChoiceCount;
        // An unchanged limit keeps every running task.
        if (last - current == 0) {//相等
            return true;
        } else if (last == 3) {
            if ((last - current - 2) == i) {
                return true;
            } else {
                if (current == 2) {
                    if (last - current >= i) {
                        return true;
                    }
                }
            }
        } else if (last == 2) {
            if ((last - current - 1) == i) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_download_list);
        bindViews();
        initData();
        // Registered after `initData`, since `callback` is created inside `setAdapter` on the
        // first call and would still be null before it.
        DownloadManager.getInstance().addObserver(callback);
        setPauseAllView();

        // The VIP tip opens the payment screen and passes along the yearly-offer flag it reports.
        downLoadCheckOperate.setOnOpenVipTipsListener(showYearVip -> VipPayActivity.start(context, false, showYearVip));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSDSpaceView();
        // Replays an action blocked by login, at most once, then clears the pending state whether
        // or not login succeeded.
        if (mTaskWaittingForLogin != null && UserSession.isLoggedIn()) {
            runningItemPauseOrStart(mTaskWaittingForLogin);
        }
        mTaskWaittingForLogin = null;
        if (isDownPauseAllWaittingForLogin && UserSession.isLoggedIn()) {
            downPauseAll();
        }
        isDownPauseAllWaittingForLogin = false;

    }

    @Override
    public void onStop() {
        super.onStop();

        ClickThrottle.clearTimestamps();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing leaves edit mode and consumes the key instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEditMode) {
            setEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The observer is removed both here and in `onDestroy`, so callbacks stop as soon as
        // closing begins.
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }
        super.finish();
        // Clears the dispatcher's cache after the superclass `finish` has run.
        DownloadDispatcherTask.Companion.clearCache();

    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }
        super.onDestroy();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // The open count popup is dismissed and dropped, so the next click builds one with the new
        // theme.
        if (runningNumPopWindow != null) {
            runningNumPopWindow.dismissPopup();
            runningNumPopWindow = null;
        }
        // Only a delete label that shows a count has its red colour put back after a theme change;
        // the plain "删除" label is left as it is.
        if (TextUtils.equals(mtvSelectDelete.getText().toString(), "删除")) {
            return;
        }
        mtvSelectDelete.setTextColor(Color.parseColor("#FF112F"));
    }
}
