/*
 * Shows a centered dialog that lists the DLNA screen-cast devices known to MddDlnaManager. From it
 * the user can pick a device, search again, or open the Wi-Fi settings. One list, datas, is shared
 * by reference with DeviceAdapter, so every refresh path clears and refills it in place and then
 * notifies the adapter. The list is rebuilt from MddDlnaManager when a DeviceChangeEvent arrives
 * on the main thread. It is also rebuilt on an UPDATE_DATA message, which a refresh tap schedules
 * five seconds later and updateDeviceList posts at once. bindView creates the views and adapter
 * and registers the event subscriber, and onDismiss stops the search, the spinner, the
 * subscription and any pending messages.
 */
package com.veldato.maiduidui.dialog;

import ad.reward.DeviceSearchController;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;

import app.dlna.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听DLNA投放设备变化动态刷新设备列表
 */
public class ShareScreenPadDialog extends BaseCenterDialog implements View.OnClickListener {
    /**
     * Only this what value is handled; handleMessage ignores any other message.
     */
    private static final int UPDATE_DATA = 19;
    private static final String TAG = ShareScreenPadDialog.class.getName();
    private TextView textInfo, textSetWifi, textNoDevice;
    private ImageView refreshView;
    private RecyclerView recycleView;
    private DeviceAdapter adapter;
    /**
     * Backing list handed to DeviceAdapter by reference; it is cleared and refilled but never
     * reassigned, so the adapter always sees the current contents.
     */
    private List<DeviceInfo> datas = new ArrayList<>();
    private View layoutNotWifi, layoutDevices;
    /**
     * Optional callbacks set through setListener; every use is null-checked, and with no listener
     * a device row tap does nothing beyond click tracking.
     */
    private DeviceSearchController listener;


    /**
     * Created without an explicit Looper, so messages run on the looper of the thread that builds
     * the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_DATA:
                    // Skips the rebuild when bindView has not yet created the adapter.
                    if (datas == null || adapter == null) {
                        break;
                    }
                    datas.clear();
                    // Copies the manager's devices into a local list, so a null or empty result
                    // leaves datas empty.
                    List<DeviceInfo> devices = new ArrayList<>();
                    if (MddDlnaManager.getInstance().getDevices() != null && !MddDlnaManager.getInstance().getDevices().isEmpty()) {
                        devices.addAll(MddDlnaManager.getInstance().getDevices());
                    }
                    // Drops duplicates by DeviceInfo.equals while keeping first-seen order; unlike
                    // deviceChangeEvent, entries with a null uid are kept here.
                    for (DeviceInfo info : devices) {
                        if (!datas.contains(info)) {
                            datas.add(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The Wi-Fi layout is re-checked on this path, but not on device change
                    // events.
                    showNetWorkStatus();
                    showNoDeviceView();
                    break;
            }
        }
    };

    /**
     * Only the Wi-Fi check decides which layout is shown, so on a mobile connection or with no
     * connection the not-Wi-Fi layout appears.
     */
    private void showNetWorkStatus() {
        boolean connected = NetworkUtils.isConnected(getContext());
        boolean isMobile = NetworkUtils.isMobile(getContext());
        boolean isWifi = NetworkUtils.isWifi(getContext());
        new StringBuilder().append("网络状态 c,m,w").append(connected).append(" ").append(isMobile).append(" ").append(isWifi);
        if (!isWifi) {
            layoutDevices.setVisibility(View.GONE);
            layoutNotWifi.setVisibility(View.VISIBLE);
        } else {
            layoutDevices.setVisibility(View.VISIBLE);
            layoutNotWifi.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty-list hint when datas has no entries, and returns early if bindView has not
     * found the view yet.
     */
    private void showNoDeviceView() {
        if (textNoDevice == null) {
            return;
        }
        if (datas == null || datas.size() == 0) {
            textNoDevice.setVisibility(View.VISIBLE);
        } else {
            textNoDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_screen_pad;
    }

    public void setListener(DeviceSearchController listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View v) {
        ImageView imgTop = v.findViewById(R.id.img_top);
        ViewGroup.LayoutParams imgLP = imgTop.getLayoutParams();
        View layoutContent = v.findViewById(R.id.layout_content);
        ViewGroup.LayoutParams contentLP = layoutContent.getLayoutParams();
        // Only the smaller of the two window sides is used below, so which value is labelled width
        // or height does not change the result.
        int screenW = DisplayUtils.getWindowHeight(getActivity());
        int screenH = DisplayUtils.getWindowWidth(getActivity());
        int minW = DisplayUtils.dpToPx(getActivity(), 430);
        // Example: a 1080 by 1920 window gives w = (int)(0.76 × 1080) = 820, so the content is 820
        // tall and 820 × 430 / 520 = 678 wide by integer division, a 430:520 ratio.
        int w = (int) (0.76 * Math.min(screenW, screenH));

        contentLP.height = w;
        contentLP.width = w * 430 / 520;
        // Caps the width at 430 dp, which is 1290 px at density 3, so the 678 px width above
        // stays; the height is not reduced along with it, so a capped box loses the 430:520 ratio.
        if (minW < contentLP.width) {
            contentLP.width = minW;
        }

        imgLP.width = contentLP.width;
        // The header image spans the content width at a 430:151 ratio, so a 678 px width gives 678
        // × 151 / 430 = 238 px.
        imgLP.height = imgLP.width * 151 / 430;

        layoutContent.setLayoutParams(contentLP);
        imgTop.setLayoutParams(imgLP);

        // Subscribes to DeviceChangeEvent; onDismiss ends this subscription.
        EventBusHelper.register(this);
        v.findViewById(R.id.img_close).setOnClickListener(this);
        layoutNotWifi = v.findViewById(R.id.layoutNotWifi);
        layoutDevices = v.findViewById(R.id.layoutDevices);
        recycleView = v.findViewById(R.id.recycleView);
        refreshView = v.findViewById(R.id.refreshView);
        textInfo = v.findViewById(R.id.textInfo);
        textSetWifi = v.findViewById(R.id.textSetWifi);
        textNoDevice = v.findViewById(R.id.textNoDevice);
        textSetWifi.setOnClickListener(this);

        // Fills the list from the manager's current devices before any event or refresh arrives;
        // no duplicate or uid filtering is applied on this first load.
        datas.clear();
        datas.addAll(MddDlnaManager.getInstance().getDevices());
        adapter = new DeviceAdapter(datas);
        recycleView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recycleView.setAdapter(adapter);
        refreshView.setOnClickListener(this);
        textInfo.setOnClickListener(this);

        DrawableUtils.applyBackground(textSetWifi, DrawableUtils.roundedArrayGradient(getContext(), new int[]{
                        Color.parseColor("#FF7DCEFF"),
                        Color.parseColor("#FF00A9FF")},
                DisplayUtils.dpToPx(getContext(), 30), GradientDrawable.Orientation.LEFT_RIGHT));
        // Sets the initial visibility of the Wi-Fi and empty-list views from the freshly loaded
        // list.
        showNetWorkStatus();
        showNoDeviceView();

    }

    /**
     * Rebuilds datas from the manager on each device change, skipping duplicates by equals and
     * devices whose uid is null; it does not re-check the Wi-Fi layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void deviceChangeEvent(DeviceChangeEvent event) {
        datas.clear();
        for (DeviceInfo info : MddDlnaManager.getInstance().getDevices()) {
            if (!datas.contains(info) && info.getUid() != null) {
                datas.add(info);
            }
        }
        adapter.notifyDataSetChanged();
        showNoDeviceView();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Refresh restarts the spinner and asks the manager and the listener to search. It then
        // replaces any pending rebuild with one five seconds from now, so repeated taps push the
        // rebuild back instead of stacking messages.
        if (v == refreshView) {
            startAnim();
            MddDlnaManager.getInstance().searchDevice();
            handler.removeMessages(UPDATE_DATA);
            handler.sendEmptyMessageDelayed(UPDATE_DATA, 5000);
            if (this.listener != null) {
                this.listener.searchDevice();
            }
        } else if (v == textInfo) {
            dismiss();
            if (listener != null) {
                listener.onSearchStarted();
            }
        } else if (v == textSetWifi) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            dismiss();
            if (listener != null) {
                listener.onSearchStopped();
            }
        } else if (v.getId() == R.id.img_close) {
            dismiss();
        }
        // Every click, including one on a view not matched above, is passed to the analytics click
        // tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops the device search and the spinner, ends the event subscription and drops every queued
     * handler message, so a delayed rebuild cannot run after the dialog is gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MddDlnaManager.getInstance().stopSearch();
        if (refreshView != null) {
            refreshView.clearAnimation();
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the spinner each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAnim();
    }

    /**
     * Spins the refresh icon around its center once per second without end, clearing any earlier
     * animation first; within this class only onDismiss stops it, and the null check returns early
     * before bindView has set the views.
     */
    private void startAnim() {
        if (recycleView == null) {
            return;
        }
        refreshView.clearAnimation();
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        refreshView.startAnimation(animation);
    }

    /**
     * Posts an immediate rebuild; because the work then runs in handleMessage on the handler's
     * looper, callers on any thread can use it.
     */
    public void updateDeviceList() {
        if (handler != null) {
            handler.sendEmptyMessage(UPDATE_DATA);
        }
    }

    /**
     * Binds each DeviceInfo to a row and handles row taps; as an inner class it reads the dialog's
     * listener.
     */
    public class DeviceAdapter extends BaseAdapter<DeviceInfo> implements View.OnClickListener {

        public DeviceAdapter(List<DeviceInfo> data) {
            super(R.layout.item_dialog_share_device_pad, data);
        }

        /**
         * Stores the device in the row's tag for onClick, and colors the name blue only when it
         * equals the manager's selected device; with no selection every row is gray.
         */
        @Override
        public void convert(BaseHolder holder, DeviceInfo item) {
            if (item == null) {
                return;
            }

            TextView textShareDevice = holder.getView(R.id.textShareDevice);
            textShareDevice.setOnClickListener(this);
            textShareDevice.setText(item.getName());
            textShareDevice.setOnClickListener(this);
            textShareDevice.setTag(item);

            DeviceInfo info = MddDlnaManager.getInstance().getSelectedDevice();
            if (info == null) {
                textShareDevice.setTextColor(Color.parseColor("#C8C8D3"));
            } else if (info.equals(item)) {
                textShareDevice.setTextColor(Color.parseColor("#00A9FF"));
            } else {
                textShareDevice.setTextColor(Color.parseColor("#C8C8D3"));
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With a listener whose search is not running, the tap only shows an invalid-device
            // toast; with no listener, it is only tracked.
            if (listener != null && !listener.isDeviceSearching()) {
                ToastUtils.showShortMessage(ShareScreenPadDialog.this.getActivity(), "无效设备");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (listener != null) {
                // Reads the device that convert stored in the tag and makes it the manager's
                // selection before notifying the listener.
                DeviceInfo deviceInfo = (DeviceInfo) v.getTag();
                MddDlnaManager.getInstance().setSelectedDevice(deviceInfo);
                listener.onDeviceSelected();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
