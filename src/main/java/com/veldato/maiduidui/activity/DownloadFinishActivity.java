/*
 * Shows the finished downloads of one video, whose id and name come from the launching intent, as
 * a list led by a synthetic header row (item type 261). A DownloadManager listener fills the list
 * on the UI thread, and an observer registered in setAdapter triggers refreshes when tasks fail or
 * are cleared. Edit mode adds checkboxes, select-all and a delete bar. Tapping a finished item
 * plays it locally when DownLoadCheckOperate allows it; otherwise a VIP dialog opens. A tap made
 * while logged out is remembered and retried in onResume after login.
 */
package com.veldato.maiduidui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.DownloadListAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import app.common.DebugLog2;
import app.common.DownloadEpisodeConverter;
import common.VipTitleProvider;
import app.analytics.VipLogger;
import app.dialog2.VipBenefitsDialog;
import app.dialog2.YearVipBenefitsDialog;
import app.download2.DownloadTaskListener;
import app.download3.DownloadTaskManager;
import app.download8.DownloadManager;
import app.login.LoginRouter;
import app.util5.DeviceUtils;

import dimen.DimenUtils;

import anim.AnimUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadFinishActivity extends BaseActivity implements View.OnClickListener {

    public String TAG = DownloadFinishActivity.class.getSimpleName();

    private TextView mTvDownLeftStorage;
    private RecyclerView mrvAllDownloadList;
    /**
     * The same list instance is handed to the adapter in setAdapter, so refreshDataSource must
     * mutate it in place; assigning a new list would leave the adapter drawing stale data. When
     * non-empty, index 0 holds the header row.
     */
    private List<DownloadTaskModel> allList = new ArrayList<>();
    private DownloadListAdapter downloadListAdapter;
    /**
     * Set by getPositionAndOffset on each scroll-state change and read by scrollToPosition after
     * observer refreshes; both start at 0, which restores to the top.
     */
    private int lastPosition;
    private int lastOffset;
    private boolean isEditMode = false;
    private LinearLayout mllDownSelectContainer;
    private TextView mtvSelectAll, mtvSelectDelete;
    private VipBenefitsDialog openVipTipsDialog;
    private YearVipBenefitsDialog openYearVipTipsDialog;
    public DownloadTaskModel headerModel;
    private LinearLayout mLlEmpty;
    private DownloadTaskCallback callback;
    /**
     * Last tapped finished item. checkVipUser reads it, and so does onResume once a login
     * triggered by the tap completes.
     */
    private DownloadTaskModel currentModel;
    /**
     * True only between a logged-out tap and the next onResume, which clears it before acting so
     * one resume consumes it.
     */
    private boolean isWaitForLogin;
    private UserCenterViewModel userCenterViewModel;
    private String vodUuid;
    private String vodName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_finished);
        // Read before bindViews because bindViews puts vodName in the top bar, and
        // refreshDataSource and the header both use vodUuid.
        vodUuid = getIntent().getStringExtra("voduuid");
        vodName = getIntent().getStringExtra("vod_name");
        bindViews();
        // Must follow bindViews, since setAdapter attaches to the RecyclerView found there.
        initData();
        if (!AppInfoModel.isPad()) {
            setRequestedOrientation(AppInfoModel.getDefaultScreenOrientation());
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();

        // The plain label means onSelectCountChanged saw no selection, so the disabled color
        // stays. A counted label such as "删除(3)" gets the enabled color reapplied after the theme
        // change.
        if (TextUtils.equals(mtvSelectDelete.getText().toString(), "删除")) {
            return;
        }

        mtvSelectDelete.setTextColor(Color.parseColor("#FF112F"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != openVipTipsDialog) {
            openVipTipsDialog.dismiss();
            openVipTipsDialog = null;
        }
        if (null != openYearVipTipsDialog) {
            openYearVipTipsDialog.dismiss();
            openYearVipTipsDialog = null;
        }
        // The observer added in setAdapter is also removed in finish, so this covers teardown that
        // does not pass through finish.
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTvDownLeftStorage!=null)
            mTvDownLeftStorage.setText(DeviceUtils.getAvailableStorageText());
        // The list is rebuilt inside refreshDataSource's runOnUiThread block, so the next notify
        // only redraws what allList already holds.
        refreshDataSource();
        downloadListAdapter.notifyDataSetChanged();
        // If the user dismissed login or no item was tapped, the pending tap is dropped silently;
        // otherwise the tapped item goes through the normal play-or-VIP check.
        if (isWaitForLogin) {
            isWaitForLogin = false;
            if (currentModel == null || !UserSession.isLoggedIn()) {
                return;
            }
            checkVipUser();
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


    private void bindViews() {
        initCommonTopBarView();
        setTopBarTitle(vodName);
        setTopBarRightText(getString(R.string.edit));

        mTvDownLeftStorage = findViewById(R.id.tv_down_left_storage);
        mllDownSelectContainer = findViewById(R.id.ll_down_select_container);
        mtvSelectAll = findViewById(R.id.tv_select_all);
        mtvSelectDelete = findViewById(R.id.tv_select_delete);
        mLlEmpty = findViewById(R.id.ll_down_empty);
        mrvAllDownloadList = findViewById(R.id.rv_all_download_list);
        mrvAllDownloadList.setLayoutManager(new LinearLayoutManager(this));

        mtvSelectDelete.setOnClickListener(this);
        mtvSelectAll.setOnClickListener(this);
        // Delete stays inert until onSelectCountChanged reports at least one selected item.
        mtvSelectDelete.setEnabled(false);
        mtvSelectDelete.setClickable(false);

        // Captures the first visible row on every scroll-state change so the observer callbacks
        // can restore the scroll after rebuilding the list.
        mrvAllDownloadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {

                    getPositionAndOffset();
                }
            }
        });
        userCenterViewModel = ViewModelProviders.of(this)
                .get(UserCenterViewModel.class);
    }

    private void initData() {
        setAdapter();
        refreshDataSource();
    }

    private void setAdapter() {
        // The adapter receives allList itself, not a copy made here.
        downloadListAdapter = new DownloadListAdapter(allList, this);
        mrvAllDownloadList.setAdapter(downloadListAdapter);

        callback = new DownloadTaskCallback();

        // Removed again in both finish and onDestroy.
        DownloadManager.getInstance().addObserver(callback);

        downloadListAdapter.setOnItemClickListener(new DownloadListAdapter.OnItemClickListener() {
            @Override
            public void onFinishedItemClick(View v, DownloadTaskModel model) {

                // Stored before the login check so the post-login path in onResume can finish the
                // same tap.
                currentModel = model;
                if (UserSession.isLoggedIn()) {
                    checkVipUser();
                } else {
                    isWaitForLogin = true;
                    LoginRouter.showDefaultLoginDialog(DownloadFinishActivity.this);
                }
            }

            @Override
            public void onLoadMoreClick(View v, DownloadTaskModel model) {
                SelectEpisodeToCacheActivity.startIntent(DownloadFinishActivity.this, model.getVodId(), -1, 0);
            }

            @Override
            public boolean onItemLongClick(View v, DownloadTaskModel model) {
                // Long press only enters edit mode; it never toggles edit mode off.
                if (!isEditMode) {
                    setEditMode();
                }

                return false;
            }
        });

        downloadListAdapter.setOnSelectCountChangeListener(new DownloadListAdapter.OnSelectCountChangeListener() {
            @Override
            public void onSelectCountChanged(int selectCount) {
                if (mtvSelectDelete == null || mtvSelectDelete.getVisibility() != View.VISIBLE) {
                    return;
                }


                // With a count of 3 the button reads "删除(3)" and is enabled; at 0 it falls back to
                // the plain disabled label.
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

                // 是否是全选
                if (selectCount == downloadListAdapter.getItemCount() - 1) {
                    if (null != mtvSelectAll) {
                        mtvSelectAll.setText("取消全选");
                    }
                } else if (null != mtvSelectAll) {
                    mtvSelectAll.setText("全选");
                }
            }
        });
    }

    private void checkVipUser() {
        if (currentModel == null) {
            return;
        }
        // Playable items open the local player; the fileType == 1 comparison becomes that
        // activity's boolean argument.
        if (DownLoadCheckOperate.checkTaskPlayable(currentModel)) {
            LocalVideoViewActivity.start(DownloadFinishActivity.this, currentModel.getLocalPath(),
                    DownloadEpisodeConverter.toVideoEpisode(currentModel), currentModel.getFileType() == 1);
        } else {
            // Exposure is logged once per dialog showing, before the dialog variant is chosen.
            vipBuyBtnShowLog();
            // The year dialog is used when the item carries the year-VIP icon or its bitrate type
            // is 3. Within it the icon decides the title, so a model without the icon but with
            // type 3 gets the year-bitrate title.
            if (currentModel.hasYearVipIcon() || currentModel.getUseBitrateType() == 3) {
                // Dialogs are created once and reused; show() runs before the setters, so title,
                // messages and buttons are refreshed on every tap for the current model.
                if (openYearVipTipsDialog == null) {
                    openYearVipTipsDialog = new YearVipBenefitsDialog(this);
                }
                openYearVipTipsDialog.show();
                if (currentModel.hasYearVipIcon()) {
                    openYearVipTipsDialog.setTitle(VipTitleProvider.getYearVipTitle(context));
                } else {
                    openYearVipTipsDialog.setTitle(VipTitleProvider.getYearBitrateTitle(context));
                }

                openYearVipTipsDialog.setSubMessage(getString(R.string.player_trial_action_buy_year_vip_tips));
                openYearVipTipsDialog.setMessage(getString(R.string.cancel));
                openYearVipTipsDialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipBuyBtnClickLog();
                        openYearVipTipsDialog.dismiss();
                        // Unlike the regular dialog, this opens the pay screen with the two extra
                        // flags.
                        VipPayActivity.start(DownloadFinishActivity.this, false, true);
                    }
                });
                openYearVipTipsDialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openYearVipTipsDialog.dismiss();
                    }
                });

            } else {
                if (openVipTipsDialog == null) {
                    openVipTipsDialog = new VipBenefitsDialog(this);
                }
                openVipTipsDialog.show();
                // Only bitrate type 2 gets the bitrate-specific title; every other value gets the
                // generic VIP title.
                if (currentModel.getUseBitrateType() == 2) {
                    openVipTipsDialog.setTitle(VipTitleProvider.getVipBitrateTitle(context));
                } else {
                    openVipTipsDialog.setTitle(VipTitleProvider.getVipTitle(context));
                }
                openVipTipsDialog.setSubMessage("开通VIP");
                openVipTipsDialog.setMessage(getString(R.string.cancel));
                openVipTipsDialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipBuyBtnClickLog();
                        openVipTipsDialog.dismiss();
                        VipPayActivity.start(DownloadFinishActivity.this);
                    }
                });
                openVipTipsDialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVipTipsDialog.dismiss();
                    }
                });
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.topbar_right_textview) {
            setEditMode();
        } else if (view.getId() == R.id.tv_select_delete) {
            // Order matters: deleteItem reads the adapter's selection first, and setEditMode then
            // leaves edit mode and clears that selection. Delete is only reachable while editing,
            // so the toggle always exits.
            deleteItem();
            setEditMode();
        } else if (view.getId() == R.id.tv_select_all) {
            // The label, kept in sync by onSelectCountChanged, acts as the select-all state, so
            // this click inverts whatever the label shows.
            if ("取消全选".equals(mtvSelectAll.getText())) {
                selectAllSelection(false);
            } else {
                selectAllSelection(true);
            }
        } else {
            super.onClick(view);
        }
    }


    private void selectAllSelection(boolean isAll) {
        List<DownloadTaskModel> data = downloadListAdapter.getDatas();
        for (DownloadTaskModel model : data) {
            // 跳过头部
            if (model.getItemType() == 261) {
                continue;
            }

            // Both the model's own flag and the adapter's selection set are updated so checkboxes
            // and getSelectedItem agree.
            model.setSelected(isAll);
            if (isAll) {
                downloadListAdapter.addSelectItem(model);
            } else {
                downloadListAdapter.removeSelectItem(model);
            }
        }
        // One notify after the loop redraws all rows at once.
        downloadListAdapter.notifyDataSetChanged();
    }


    /**
     * 功能：删除
     */
    private void deleteItem() {
        List<String> selectedItem = downloadListAdapter.getSelectedItem();
        // The adapter's selection is handed over as strings; this method does not touch allList
        // directly.
        DownloadManager.getInstance().removeFinishedTasks(selectedItem);
    }


    private void setEditMode() {
        // Entering shows checkboxes and the select bar and grows the list's bottom margin from
        // 45dp to 85dp so the bar does not cover the last rows.
        if (!isEditMode) {
            downloadListAdapter.setCheckboxStateShow(true);
            AnimUtils.translateAndFade(mllDownSelectContainer, -140f, 0.2f, 1f, 300);
            mllDownSelectContainer.setVisibility(View.VISIBLE);
            downloadListAdapter.notifyDataSetChanged();
            ((ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams()).bottomMargin = DimenUtils.dpToPx(context, 85);
            setTopBarRightText(getString(R.string.cancel));
            isEditMode = true;
        } else {

            downloadListAdapter.setCheckboxStateShow(false);
            AnimUtils.translateAndFade(mllDownSelectContainer, 0, 1f, 0f, 300);
            ((ViewGroup.MarginLayoutParams) mrvAllDownloadList.getLayoutParams()).bottomMargin = DimenUtils.dpToPx(context, 45);
            // Clearing the set alone would leave each model's selected flag set, so
            // selectAllSelection(false) resets the flags too.
            downloadListAdapter.clearSelectedItem();
            selectAllSelection(false);
            downloadListAdapter.notifyDataSetChanged();
            setTopBarRightText(getString(R.string.edit));
            isEditMode = false;
        }
    }


    /**
     * 获取位置和偏移量
     */
    private void getPositionAndOffset() {
        // The cast relies on the LinearLayoutManager set in bindViews.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mrvAllDownloadList.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshDataSource() {
        // The tasks arrive through a callback, and the list work is posted to the UI thread
        // because the adapter is notified there.
        DownloadManager.getInstance().addListener(vodUuid, new DownloadTaskManager.VodTasksCallback() {
            @Override
            public void accept(List<DownloadTaskModel> tasks) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allList.clear();
                        // Runs right after clear, so addFinishHeader only inserts a fresh header
                        // here.
                        addFinishHeader();
                        allList.addAll(tasks);
                        Collections.sort(allList);
                        // With no tasks even the header is removed, leaving the adapter empty
                        // while the empty view shows and the edit button is disabled.
                        if (tasks.isEmpty()) {
                            showEmpty(true);
                            allList.clear();
                        } else {
                            showEmpty(false);
                        }
                        downloadListAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    private void addFinishHeader() {
        // Assumes index 0 is the previous header and drops it before inserting the new one.
        if (allList.size() > 0) {
            allList.remove(0);
        }
        initHeaderModel();
        allList.add(0, headerModel);
    }

    @NotNull
    private DownloadTaskModel initHeaderModel() {
        // A new header object each call, typed 261 so selection logic skips it, and tagged with
        // this video's id.
        headerModel = new DownloadTaskModel();
        headerModel.setItemType(261);
        headerModel.setVodId(vodUuid);
        return headerModel;
    }


    private void showEmpty(boolean isShow) {
        mLlEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Disabling the top-bar right text while empty keeps edit mode from being entered with
        // nothing to select.
        TextView rightTextView = getRightTextView();
        if (isShow) {
            rightTextView.setEnabled(false);
            rightTextView.setClickable(false);
        } else {
            rightTextView.setEnabled(true);
            rightTextView.setClickable(true);
        }
    }

    /**
     * 滚动到指定位置
     */
    private void scrollToPosition() {
        // The offset puts the saved row back at its partial scroll, not just at its start.
        if (mrvAllDownloadList.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mrvAllDownloadList.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    /**
     * Registered with DownloadManager in setAdapter and removed in finish() or onDestroy. Both callbacks
     * rebuild the list and storage text on the UI thread, then restore the last scroll position.
     */
    public class DownloadTaskCallback extends DownloadTaskListener {

        @Override
        public void onTaskFailed(DownloadTaskModel downloadSegment) {
            // The count logged covers every task DownloadManager holds, not only this video's.
            DebugLog2.logVerbose(TAG, "下载成功:" + DownloadManager.getInstance().getAllTasks().size() + ",FileName: " + downloadSegment.getEpisodeName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSource();
                    downloadListAdapter.notifyDataSetChanged();
                    if(mTvDownLeftStorage!=null)
                        mTvDownLeftStorage.setText(DeviceUtils.getAvailableStorageText());
                    scrollToPosition();
                }
            });
        }

        @Override
        public void onTaskCleared() {
            DebugLog2.logVerbose(TAG, "onTaskDeleteCallback:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDataSource();
                    downloadListAdapter.notifyDataSetChanged();
                    if(mTvDownLeftStorage!=null)
                        mTvDownLeftStorage.setText(DeviceUtils.getAvailableStorageText());
                    scrollToPosition();
                }
            });
        }


    }

    /**
     * The observer is removed here as well as in onDestroy. It is therefore dropped as soon as
     * the activity starts finishing.
     */
    @Override
    public void finish() {
        if (callback != null) {
            DownloadManager.getInstance().removeObserver(callback);
        }
        super.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While editing, back leaves edit mode and consumes the key instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditMode) {
                setEditMode();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Both logging helpers send page name, video id, a log type mapped from the item's vod type
     * and its episode number, and do nothing without a tapped item.
     */
    private void vipBuyBtnShowLog() {
        if (currentModel == null) {
            return;
        }
        // 购买vip按钮曝光
        VipLogger.INSTANCE.logVipBuyShow(this, getLogPageName(), vodUuid, VideoContentModel.getMddLogType(currentModel.getVodType()),
                currentModel.getEpisodeNum(), 40, -1L);
    }

    /**
     * Called from both dialogs' OK buttons before they dismiss and open the pay screen.
     */
    private void vipBuyBtnClickLog() {
        if (currentModel == null) {
            return;
        }
        // 购买vip按钮点击
        VipLogger.INSTANCE.logVipBuyClick(this, getLogPageName(), vodUuid, VideoContentModel.getMddLogType(currentModel.getVodType()),
                currentModel.getEpisodeNum(), 40, -1L);
    }
}
