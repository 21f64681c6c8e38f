/*
 * Shows a bottom dialog that lists casting devices and lets the user pick one. When the device is
 * not on Wi-Fi, it shows a prompt to open Wi-Fi settings. Otherwise it shows the device list,
 * taken from the MddDlnaManager singleton. A search shows spinning indicators and posts a timeout
 * message to the main-thread handler, and that message ends the search state. Refresh clicks and
 * external updateDeviceList calls post a reload message, which rebuilds the shared datas list that
 * the adapter renders. Row clicks store the chosen device in the manager and notify the
 * DeviceSearchController.
 */
package com.veldato.maiduidui.dialog;

import ad.reward.DeviceSearchController;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;

import app.dlna.DeviceInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

public class ShareScreenDialog2 extends BaseBottomDialog implements View.OnClickListener {
    private static final String TAG = ShareScreenDialog2.class.getName();
    private TextView tvTitle;
    private View vTitleDivideLine;
    private View layoutNotWifi;
    private View layoutDevices;
    private ImageView refreshView;
    private RecyclerView recycleView;
    private TextView textInfo;
    private View llSearchStatus;
    private DeviceAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced; the adapter sees changes after notifyDataSetChanged.
     */
    private List<DeviceInfo> datas = new ArrayList<>();
    private DeviceSearchController listener;
    private TextView tvSetWifi;
    private TextView tvSetWifi2;
    private LinearLayout llNoDevice;
    private View layoutContent;
    private TextView tvNotWifiTip;
    private TextView tvNoDevice;
    private ImageView ivSearchStatus;
    private TextView tvSearchStatus;
    /**
     * Only read in bindView, where it styles the views and is passed to the adapter, so
     * setForceDarkMode must be called before the view is bound to have any effect.
     */
    private boolean isForceDarkMode = true;
    /**
     * -1 means no height was given, and bindView then derives one from the screen size.
     */
    private int contentHeight = -1;

    /**
     * Returns early when dark mode is off, so the layout's own colours stay in place.
     */
    private void applyForceDarkStyle() {
        if (!isForceDarkMode) {
            return;
        }
        layoutContent.setBackgroundColor(Color.parseColor("#FF0F1115"));
        refreshView.setImageResource(R.drawable.screen_btn_refresh_withe);
        vTitleDivideLine.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        tvTitle.setTextColor(Color.parseColor("#7FFFFFFF"));
        tvNotWifiTip.setTextColor(getResources().getColor(R.color.biz_alpha_50_ffffff));
        tvNoDevice.setTextColor(getResources().getColor(R.color.biz_alpha_50_ffffff));
    }

    /**
     * Only the Wi-Fi result chooses the panel; any non-Wi-Fi state, mobile data included, shows
     * the not-Wi-Fi panel.
     */
    private void showNetWorkStatus() {
        boolean connected = NetworkUtils.isConnected(getContext());
        boolean mobile = NetworkUtils.isMobileConnected(getContext());
        boolean wifi = NetworkUtils.isWifiConnected(getContext());

        new StringBuilder().append("网络状态 c,m,w").append(connected).append(" ").append(mobile).append(" ")
                .append(wifi);
        if (wifi) {
            layoutDevices.setVisibility(View.VISIBLE);
            layoutNotWifi.setVisibility(View.GONE);
        } else {
            layoutDevices.setVisibility(View.GONE);
            layoutNotWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check covers calls that arrive before bindView has looked up the view.
     */
    private void showNoDeviceView() {
        if (llNoDevice == null) {
            return;
        }
        if (datas == null || datas.size() == 0) {
            llNoDevice.setVisibility(View.VISIBLE);
        } else {
            llNoDevice.setVisibility(View.GONE);
        }
    }
    /**
     * Needs bindView to have run, because stopSearchDevice uses the views without null checks.
     */
    private void startSearchDevice() {
        if (!NetworkUtils.isWifiConnected(getContext())) {
            /**
             * 如果没有wifi ,不执行搜索设备
             */
            stopSearchDevice();
            return;
        }
        // 开启超时删选处理
        handler.removeMessages(MSG_SEARCH_DEVICE_OVERTIME);
        handler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE_OVERTIME,
                SEARCH_DEVICE_OVERTIME);
        llSearchStatus.setVisibility(View.VISIBLE);
        tvSearchStatus.setText("搜索设备中");
        if (refreshView != null) {
            refreshView.clearAnimation();
            // Pivot at 0.5/0.5 of the view's own size spins the icon about its centre; it repeats
            // forever until stopSearchDevice clears it.
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            refreshView.startAnimation(animation);
        }
        if (ivSearchStatus != null) {
            ivSearchStatus.clearAnimation();
            RotateAnimation animation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            ivSearchStatus.startAnimation(animation);
        }
    }

    private void stopSearchDevice() {
        handler.removeMessages(MSG_SEARCH_DEVICE_OVERTIME);
        refreshView.clearAnimation();
        ivSearchStatus.clearAnimation();
        // With no devices, the status row stays visible and shows the not-found text; with
        // devices, the row is hidden.
        if (datas == null || datas.isEmpty()) {
            tvSearchStatus.setText("未找到可用设备");
        } else {
            llSearchStatus.setVisibility(View.GONE);
        }
        // Runs after the branch above, so without Wi-Fi the status row is hidden even when no
        // device was found.
        if (!NetworkUtils.isWifiConnected(getContext())) {
            /**
             * 如果没有wifi ,去掉
             */
            llSearchStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(View view) {

        // 动态设置投屏窗口全面屏下高度
        layoutContent = view.findViewById(R.id.layout_content);
        ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();

        // Example: with a 1080×2400 screen, 1080*9/16 is 607 in integer math, so the content
        // height is 2400-607=1793 px, which is the space left under a 16:9 strip as wide as the
        // screen.
        if (contentHeight == -1) {
            int screenH = DisplayUtils.getScreenHeight(getActivity());
            int screenW = DisplayUtils.getScreenWidth(getActivity());

            layoutParams.height = screenH - screenW * 9 / 16;
        } else {
            layoutParams.height = contentHeight;
        }

        layoutContent.setLayoutParams(layoutParams);

        tvTitle = view.findViewById(R.id.tvTitle);
        vTitleDivideLine = view.findViewById(R.id.vTitleDivideLine);
        layoutNotWifi = view.findViewById(R.id.layoutNotWifi);
        layoutDevices = view.findViewById(R.id.layoutDevices);
        recycleView = view.findViewById(R.id.recycleView);
        refreshView = view.findViewById(R.id.refreshView);
        textInfo = view.findViewById(R.id.textInfo);
        llSearchStatus = view.findViewById(R.id.llSearchStatus);
        ivSearchStatus = view.findViewById(R.id.ivSearchStatus);
        tvSearchStatus = view.findViewById(R.id.tvSearchStatus);
        tvSetWifi = view.findViewById(R.id.tvSetWifi);
        tvSetWifi2 = view.findViewById(R.id.tvSetWifi2);
        tvNotWifiTip = view.findViewById(R.id.tvNotWifiTip);
        tvNoDevice = view.findViewById(R.id.tvNoDevice);
        llNoDevice = view.findViewById(R.id.llNoDevice);
        tvSetWifi.setOnClickListener(this);
        tvSetWifi2.setOnClickListener(this);
        // Seeds the list from the manager's current devices so the dialog opens with results from
        // earlier searches.
        datas.clear();
        datas.addAll(MddDlnaManager.getInstance().getDevices());
        adapter = new DeviceAdapter(datas, isForceDarkMode);
        recycleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recycleView.setAdapter(adapter);
        refreshView.setOnClickListener(this);
        textInfo.setOnClickListener(this);

        int color1 = getResources().getColor(R.color.def_p1_g2_start);
        int color2 = getResources().getColor(R.color.def_p1_g2_end);
        // One drawable instance is set as the background of both Wi-Fi buttons.
        GradientDrawable drawable = DrawableUtils.roundedGradientDp(getContext(), color1, color2, 20,
                GradientDrawable.Orientation.BR_TL);
        tvSetWifi.setBackground(drawable);
        tvSetWifi2.setBackground(drawable);

        // init
        showNetWorkStatus();
        showNoDeviceView();
        applyForceDarkStyle();
    }

    private static final int UPDATE_DATA = 19;
    /**
     * Runs on the main looper so handlers can touch views. It holds the dialog through a
     * SoftReference and drops any message once the dialog has been collected.
     */
    public static class DialogHandler extends Handler {
        public SoftReference<ShareScreenDialog2> dialogRef;
        public DialogHandler(ShareScreenDialog2 dialogRef) {
            super(Looper.getMainLooper());
            this.dialogRef = new SoftReference<>(dialogRef);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ShareScreenDialog2 dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_DATA:
                    if (dialog.datas == null || dialog.adapter == null) {
                        return;
                    }
                    /**
                     * 设备列表变化时,刷新设备列表
                     */
                    // 第一步:取出最新的可投屏设备列表
                    dialog.datas.clear();
                    List<DeviceInfo> curSearchedDevices = new ArrayList<DeviceInfo>();
                    // The manager's list is copied into a new list before the data is added, so
                    // later changes inside the manager do not change datas until the next reload.
                    if (MddDlnaManager.getInstance().getDevices() != null
                            && !MddDlnaManager.getInstance().getDevices()
                            .isEmpty()) {
                        curSearchedDevices.addAll(MddDlnaManager.getInstance()
                                .getDevices());
                    }
                    // 第二步: 去重后加入列表
                    for (DeviceInfo curSearchDevice : curSearchedDevices) {
                        if (!dialog.datas.contains(curSearchDevice)) {
                            dialog.datas.add(curSearchDevice);
                        }
                    }
                    dialog.adapter.notifyDataSetChanged();
                    // Rechecks Wi-Fi on each reload, so the panel switches if the connection
                    // changed while the dialog was open.
                    dialog.showNetWorkStatus();
                    dialog.showNoDeviceView();
                    break;

                case MSG_SEARCH_DEVICE_OVERTIME:
                    dialog.stopSearchDevice();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Field initializers run in textual order, so this handler exists before any method can post
     * to it.
     */
    private ShareScreenDialog2.DialogHandler handler = new ShareScreenDialog2.DialogHandler(this);

    /**
     * Message codes 19 and 20 only need to differ from each other within this handler.
     */
    private static final int MSG_SEARCH_DEVICE_OVERTIME = 20;
    private static final int SEARCH_DEVICE_OVERTIME = 10000; // 搜索超时时间(毫秒)

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_screen_2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Refresh starts the spinner and the 10 s timeout, starts a manager search, and schedules
        // one list reload 5 s later, replacing any reload already pending.
        if (v == refreshView) {
            startSearchDevice();
            MddDlnaManager.getInstance().searchDevice();
            handler.removeMessages(UPDATE_DATA);
            handler.sendEmptyMessageDelayed(UPDATE_DATA, 5 * 1000L);
            if (listener != null) {
                listener.searchDevice();
            }
        } else if (v == textInfo) {
            // Dismissing triggers onDismiss, which stops the manager's search before the listener
            // is told.
            dismiss();
            if (listener != null) {
                listener.onSearchStarted();
            }
        } else if (v == tvSetWifi || v == tvSetWifi2) {
            // Opens the system Wi-Fi settings screen; the dialog closes so the user returns to the
            // caller afterwards.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            dismiss();
            if (listener != null) {
                listener.onSearchStopped();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing every pending message stops a reload or timeout from reaching views after the
        // dialog is gone.
        MddDlnaManager.getInstance().stopSearch();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from Wi-Fi settings, starts the spinner and timeout
        // again, or ends the search state if Wi-Fi is still off.
        startSearchDevice();
    }

    /**
     * Debounces outside updates: each call cancels the pending reload and posts a new one 300 ms
     * later, so a burst of calls causes one rebuild.
     */
    public void updateDeviceList() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(UPDATE_DATA);
            this.handler.sendEmptyMessageDelayed(UPDATE_DATA, 300L);
        }
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setForceDarkMode(boolean forceDarkMode) {
        this.isForceDarkMode = forceDarkMode;
    }

    public void setListener(DeviceSearchController listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so it reads the dialog's listener and resources directly.
     */
    public class DeviceAdapter extends BaseAdapter<DeviceInfo> implements View.OnClickListener {

        public boolean darkMode = false;

        public DeviceAdapter(List<DeviceInfo> data, boolean darkMode) {
            super(R.layout.item_dialog_share_device_2, data);
            this.darkMode = darkMode;
        }

        @Override
        public void convert(BaseHolder holder, DeviceInfo data) {
            if (data == null) {
                return;
            }
            holder.itemView.setOnClickListener(this);
            // The tag carries the row's device, so one shared click listener can tell which row
            // was tapped.
            holder.itemView.setTag(data);
            TextView tvName = (TextView) holder.getView(R.id.tvShareDevice);
            ImageView ivCheck = (ImageView) holder.getView(R.id.ivCheck);
            tvName.setText(data.getName());
            DeviceInfo selectedDevice = MddDlnaManager.getInstance().getSelectedDevice();

            int colorCurrent = ShareScreenDialog2.this.getResources().getColor(R.color.def_t2_text_color);
            int colorChecked = ShareScreenDialog2.this.getResources().getColor(R.color.def_t6_text_color);

            if (this.darkMode) {
                colorCurrent = Color.parseColor("#CCFFFFFF");
            }

            // A row is marked selected only when both uid and name match the manager's selected
            // device; TextUtils.equals treats two nulls as equal.
            if (selectedDevice == null) {
                tvName.setTextColor(colorCurrent);
                ivCheck.setVisibility(View.GONE);
            } else if (android.text.TextUtils.equals(selectedDevice.getUid(), data.getUid())
                    && android.text.TextUtils.equals(selectedDevice.getName(), data.getName())) {
                ivCheck.setVisibility(View.VISIBLE);
                tvName.setTextColor(colorChecked);
            } else {
                ivCheck.setVisibility(View.GONE);
                tvName.setTextColor(colorCurrent);
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A tap selects the device only while the listener reports that a search is running;
            // otherwise the tap is only tracked.
            if (listener != null && listener.isDeviceSearching()) {
                DeviceInfo info = (DeviceInfo) v.getTag();
                MddDlnaManager.getInstance().setSelectedDevice(info);
                listener.onDeviceSelected();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
