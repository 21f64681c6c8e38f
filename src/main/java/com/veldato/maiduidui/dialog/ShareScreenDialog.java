/*
 * Shows a bottom dialog listing the cast devices held by the MddDlnaManager singleton, or a Wi-Fi
 * prompt when the phone is not on Wi-Fi, and lets the user pick a device, refresh the search or
 * open Wi-Fi settings. Device change events and refresh clicks both feed a main-looper Handler.
 * UPDATE_DATA rebuilds the list from the manager. CHECK_ERROR_DATA, scheduled a configured number
 * of seconds ahead, switches the manager from the Cling SDK to LeLink when no device has turned
 * up, then starts a new refresh. bindView must run first, because the handler and click code use
 * the views and adapter it creates; onDismiss undoes its registrations and stops the search.
 */
package com.veldato.maiduidui.dialog;

import listener.ShareDialogListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dlna.DeviceInfo;
import playback.NetworkUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.core.sdks.lelink.event.PreDlnaSdkSwitchEvent;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.AppOptionConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareScreenDialog extends BaseBottomDialog implements View.OnClickListener {
    private static final String TAG = ShareScreenDialog.class.getName();
    private static final int UPDATE_DATA = 19; // 更新设备列表消息
    private static final int CHECK_ERROR_DATA = 20; // 检测搜索结果，无设备时切换sdk
    // 切换sdk消息 800ms 每次切换请等待
    private static final long SWITCH_SDK_DELAY_MS = 800;
    private View layoutNotWifi;
    private View layoutDevices;
    private RecyclerView recycleView;
    private TextView textSetWifi;
    private TextView textNoDevice;
    private TextView textInfo;
    private TextView tvDlnaSearchTitle;
    private ShareDeviceAdapter adapter;
    /**
     * Filled in bindView and rebuilt by UPDATE_DATA; it is the list given to the adapter, so it is
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<DeviceInfo> datas = new ArrayList<>();
    private ShareDialogListener listener;
    private ImageView refreshView;
    private SkinPage skinPage;
    /**
     * Bound to the main looper, so the list and view work in handleMessage runs on the UI thread
     * whichever thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_DATA) {
                if (datas != null && adapter != null) {
                    // Rebuilds from a copy of the manager's list, and the contains check drops
                    // repeats by DeviceInfo.equals, so a manager list [A, B, A] becomes [A, B]
                    // with first-seen order kept.
                    datas.clear();
                    List<DeviceInfo> devices = new ArrayList<>();
                    // A null or empty manager list leaves datas empty, so showNoDeviceView then
                    // shows the no-device text.
                    if (MddDlnaManager.getInstance().getDevices() != null && !MddDlnaManager.getInstance().getDevices().isEmpty()) {
                        devices.addAll(MddDlnaManager.getInstance().getDevices());
                    }
                    for (DeviceInfo deviceInfo : devices) {
                        if (!datas.contains(deviceInfo)) {
                            datas.add(deviceInfo);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    showNetWorkStatus();
                    showNoDeviceView();
                }
            } else if (msg.what == CHECK_ERROR_DATA) {
                List<DeviceInfo> devices = MddDlnaManager.getInstance().getDevices();
                if (devices == null || devices.isEmpty()) {
                    // The SDK is switched only while the search is still empty and the current
                    // type is Cling; any other type does nothing here.
                    if (MddDlnaManager.getInstance().getType() == DlnaDeviceType.CAST_SDK_CLING) {
                        switchLeLinkDLNASdk();
                    }
                }
            }
        }
    };
    /**
     * Reapplies the skin to the dialog view and rebuilds the adapter's drawables, since those are
     * made from theme colors once and would keep the old colors otherwise.
     */
    public Observer skinObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (null != skinPage) {
                skinPage.refreshSkin(getView());
            }
            if (null != adapter) {
                adapter.initBackgrounds();
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_screen;
    }

    @Override
    public void bindView(View v) {
        skinPage = SkinPage.fromContext(getActivity());
        if (null != skinPage && null != getActivity()) {
            skinPage.observeSkinChange(getActivity(), skinObserver);
        }
        View layoutContent = v.findViewById(R.id.layout_content);
        ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
        int window_height = DisplayUtils.getWindowHeight(getActivity());
        int window_width = DisplayUtils.getWindowWidth(getActivity());
        DisplayUtils.getStatusBarHeight(getActivity());
        // The content takes the window height minus a 16:9 strip of the window width, e.g. 2340
        // high and 1080 wide gives 1080*9/16 = 607 (integer division), so 2340 - 607 = 1733.
        params.height = window_height - window_width * 9 / 16;
        layoutContent.setLayoutParams(params);
        // Pairs with the unregister in onDismiss; deviceChangeEvent is delivered only between the
        // two.
        EventBusHelper.register(this);
        layoutNotWifi = v.findViewById(R.id.layoutNotWifi);
        layoutDevices = v.findViewById(R.id.layoutDevices);
        recycleView = v.findViewById(R.id.recycleView);
        refreshView = v.findViewById(R.id.refreshView);
        textInfo = v.findViewById(R.id.textInfo);
        textSetWifi = v.findViewById(R.id.textSetWifi);
        textNoDevice = v.findViewById(R.id.textNoDevice);
        tvDlnaSearchTitle = v.findViewById(R.id.tv_dlna_search_title);
        textSetWifi.setOnClickListener(this);
        datas.clear();
        // The first fill comes straight from the manager, without the duplicate filtering that
        // UPDATE_DATA applies.
        datas.addAll(MddDlnaManager.getInstance().getDevices());
        adapter = new ShareDeviceAdapter(datas);
        recycleView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recycleView.setAdapter(adapter);
        refreshView.setOnClickListener(this);
        textInfo.setOnClickListener(this);
        if (null != textSetWifi) {
            Context context = getContext();
            if (null != context) {
                DrawableUtils.applyBackground(textSetWifi,
                        DrawableUtils.strokedRoundedSolid(context, ContextCompat.getColor(context, R.color.theme_color), 1f, 6f));
            }
        }
        showNetWorkStatus();
        showNoDeviceView();
        // Arms the empty-search check and sets the title once the views exist, since
        // refreshTypeLog writes to tvDlnaSearchTitle.
        logCheckSearchResult();
        refreshTypeLog();
    }

    // 开启定时器 检测搜索结果
    private void logCheckSearchResult() {
        // The count is in seconds, e.g. 5 schedules CHECK_ERROR_DATA after 5000 ms; zero or below
        // turns the check off. Removing the old message first keeps one pending check, so each
        // refresh restarts the timer.
        int emptyCount = AppOptionConfig.Companion.getInstance().getDlnaSearchEmptyCount();
        if (emptyCount <= 0) {
            return;
        }
        // 移除检测
        handler.removeMessages(CHECK_ERROR_DATA);
        // 设置新的检测
        handler.sendEmptyMessageDelayed(CHECK_ERROR_DATA, (emptyCount * 1000L));
    }

    // 刷新搜索设备状态
    private void refreshTypeLog() {
        // The title shows the SDK name only when DeviceInfo.initialized is set; otherwise the layout's
        // own text stays.
        if (!app.util5.DeviceInfo.initialized) {
            return;
        }
        DlnaDeviceType type = MddDlnaManager.getInstance().getType();
        // The title becomes, for example, 选择设备(name) with the manager's name for the current SDK
        // type.
        String title = String.format("选择设备(%s)", MddDlnaManager.typeName(type));
        tvDlnaSearchTitle.setText(title);
    }

    /**
     * 显示网络状况
     */
    private void showNetWorkStatus() {
        boolean isConn = NetworkUtils.isConnected(getContext());
        boolean isMob = NetworkUtils.isMobile(getContext());
        boolean isWifi = NetworkUtils.isWifi(getContext());
        new StringBuilder().append("网络状态 c,m,w").append(isConn).append(" ").append(isMob).append(" ").append(isWifi);
        // Only the Wi-Fi flag picks the layout; being connected over mobile data still shows the
        // not-Wi-Fi view.
        if (isWifi) {
            layoutDevices.setVisibility(View.VISIBLE);
            layoutNotWifi.setVisibility(View.GONE);
        } else {
            layoutDevices.setVisibility(View.GONE);
            layoutNotWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无设备的时候的view
     */
    private void showNoDeviceView() {
        if (textNoDevice == null) {
            return;
        }
        // The no-device text is hidden as soon as the list has at least one entry.
        if (datas != null && datas.size() != 0) {
            textNoDevice.setVisibility(View.GONE);
        } else {
            textNoDevice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, and passes through updateDeviceList so bursts of device changes
     * cause at most one rebuild per second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    synchronized public void deviceChangeEvent(DeviceChangeEvent event) {
        updateDeviceList();
    }

    /**
     * Each row is a text view tagged with its DeviceInfo, and the click handler reads the tag back
     * to know which device was tapped.
     */
    public class ShareDeviceAdapter extends BaseAdapter<DeviceInfo> implements View.OnClickListener {
        public GradientDrawable selectedBackground;
        public GradientDrawable normalBackground;

        public ShareDeviceAdapter(@Nullable List<DeviceInfo> data) {
            super(R.layout.item_dialog_share_device, data);
            initBackgrounds();
        }

        @Override
        public void convert(BaseHolder helper, DeviceInfo item) {
            if (item == null) {
                return;
            }
            TextView tvDevice = helper.getView(R.id.textShareDevice);
            tvDevice.setOnClickListener(this);
            // The [LeLink] suffix is added only while the initialized flag is set and the item's
            // log type is 2; otherwise only the name shows.
            if (app.util5.DeviceInfo.initialized) {
                // 根据设备日志级别，添加区分标签
                if (item.getDeviceLogType() == 2) {
                    tvDevice.setText(item.getName() + "[LeLink]");
                } else {
                    tvDevice.setText(item.getName());
                }
            } else {
                tvDevice.setText(item.getName());
            }
            tvDevice.setOnClickListener(this);
            tvDevice.setTag(item);
            // The row that equals the manager's selected device gets selectedBackground, all
            // others normalBackground; the text color is the same in every branch.
            DeviceInfo selectedDevice = MddDlnaManager.getInstance().getSelectedDevice();
            if (selectedDevice == null) {
                DrawableUtils.applyBackground(tvDevice, normalBackground);
                Context context = ShareScreenDialog.this.getContext();
                if (null != context) {
                    tvDevice.setTextColor(ContextCompat.getColor(context, R.color.def_t1_text_color));
                }
            } else {
                if (selectedDevice.equals(item)) {
                    DrawableUtils.applyBackground(tvDevice, selectedBackground);
                    Context context = ShareScreenDialog.this.getContext();
                    if (null != context) {
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.def_t1_text_color));
                    }
                } else {
                    DrawableUtils.applyBackground(tvDevice, normalBackground);
                    Context context = ShareScreenDialog.this.getContext();
                    if (null != context) {
                        tvDevice.setTextColor(ContextCompat.getColor(context, R.color.def_t1_text_color));
                    }
                }
            }
        }

        public void initBackgrounds() {
            // Both drawables take a color from resources for fill and stroke, and getContext is
            // used without a null check, so this needs the dialog attached.
            selectedBackground = DrawableUtils.strokedRoundedColored(ShareScreenDialog.this.getContext(),
                    ShareScreenDialog.this.getContext().getResources().getColor(R.color.theme_color), ShareScreenDialog.this.getContext().getResources().getColor(R.color.theme_color), 1f, 4f);
            normalBackground = DrawableUtils.strokedRoundedColored(ShareScreenDialog.this.getContext(),
                    ShareScreenDialog.this.getContext().getResources().getColor(R.color.def_p1_n5), ShareScreenDialog.this.getContext().getResources().getColor(R.color.def_p1_n5), 1f, 4f);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) { ///选中事件
            // A tap selects only when a listener exists and reports a search in progress; the
            // device is stored in the manager before onDeviceSelected so the listener can read it
            // back.
            if (listener == null || listener.isDeviceSearching()) {
                if (listener != null) {
                    DeviceInfo deviceInfo = (DeviceInfo) v.getTag();
                    MddDlnaManager.getInstance().setSelectedDevice(deviceInfo);
                    listener.onDeviceSelected();
                }
            }
            // Analytics tracking runs for every tap, whether or not a device was selected.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A refresh spins the icon, starts a new search, schedules a list rebuild in 5000 ms
        // replacing any pending one, restarts the empty-search timer and tells the listener.
        if (v == refreshView) {// 刷新
            startAnim();
            //搜索设备
            MddDlnaManager.getInstance().searchDevice();
            handler.removeMessages(UPDATE_DATA);
            handler.sendEmptyMessageDelayed(UPDATE_DATA, 5000);
            logCheckSearchResult();
            if (listener != null) {
                listener.searchDevice();
            }
        } else if (v == textInfo) {
            // Dismissing first means onDismiss stops the manager's search before onSearchStarted
            // reaches the listener.
            dismiss();
            if (listener != null) {
                listener.onSearchStarted();
            }
        } else if (v == textSetWifi) {
            // Opens the system Wi-Fi settings screen, then closes the dialog and tells the
            // listener the search stopped.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            dismiss();
            if (listener != null) {
                listener.onSearchStopped();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBusHelper.unregister(this);
        // A null token removes every pending message and posted runnable, including a queued SDK
        // switch, so none runs after the dialog is gone.
        handler.removeCallbacksAndMessages(null);
        MddDlnaManager.getInstance().stopSearch();
        if (null != skinPage) {
            skinPage.removeSkinChangeObserver(skinObserver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnim();
    }

    private void startAnim() {
        // recycleView is null until bindView has run; refreshView is set at the same time, so this
        // guard covers both.
        if (recycleView == null) {
            return;
        }
        refreshView.clearAnimation();
        // Spins around the icon's center for 500 ms and repeats 3 times, so 4 turns over 2 s;
        // fillAfter keeps the final angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0, +360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(3);
        refreshView.startAnimation(rotateAnimation);
    }

    /**
     * Time of the last accepted device update, used to drop updates that come within a second of
     * it.
     */
    private long lastUpdateTime = 0;
    public void updateDeviceList(){
        if (handler != null){
            long currentTimeMillis = System.currentTimeMillis();
            // With events at t, t+400 and t+1200 ms, the first schedules a rebuild at t+1000, the
            // second is dropped, and the third schedules one at t+2200. The dropped change is
            // still shown, because the rebuild reads the manager when it runs.
            if ((currentTimeMillis - lastUpdateTime) > 1000) {
                lastUpdateTime = currentTimeMillis;
                handler.removeMessages(UPDATE_DATA);
                handler.sendEmptyMessageDelayed(UPDATE_DATA, 1000);
            }
        }
    }

    /**
     * May be null; every use of the listener checks for null first.
     */
    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    // 切换到 LeLink SDK
    private void switchLeLinkDLNASdk() {
        DlnaDeviceType type = MddDlnaManager.getInstance().getType();
        // 当前已经是此 sdk，不处理
        if (type == DlnaDeviceType.CAST_SDK_LE_LINK) {
            return;
        }
        // Posts the old and new SDK types before switching, so subscribers hear of the switch
        // ahead of the delayed attempt.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PreDlnaSdkSwitchEvent(type, DlnaDeviceType.CAST_SDK_LE_LINK));
        // 延迟 800ms 再重新搜索设备
        handler.postDelayed(() -> {
            // Only a successful switch triggers a refresh, as if the refresh icon were tapped; the
            // title is updated either way.
            if (MddDlnaManager.getInstance().switchToLeLink(getActivity())) {
                // 切换成功并重新触发下搜索
                onClick(refreshView);
            }
            refreshTypeLog();
        }, SWITCH_SDK_DELAY_MS);
    }

}
