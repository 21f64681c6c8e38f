/*
 * Shows a sliding panel over the video player that lists the devices known to LelinkManager,
 * highlights the selected one and lets the user pick another. Depending on Wi-Fi state and on
 * whether any device is known, it shows the device list, an empty-list placeholder or a no-Wi-Fi
 * notice. The shared devices list is refilled from LelinkManager when the panel is shown, on each
 * DeviceChangeEvent from EventBus and on a delayed handler message. Each refill is followed by
 * notifyDataSetChanged and a visibility update. Button clicks are forwarded to
 * VideoControllerView, so setVideoControllerView must be called before any button in the panel
 * does anything.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import app.dlna.DeviceInfo;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager;
import com.veldato.maiduidui.core.sdks.lelink.event.DeviceChangeEvent;
import com.veldato.maiduidui.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

import app.util5.ClickThrottle;
import app.common2.EventBusUtil;
import app.common2.DrawableUtil;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoShareToolView extends FrameLayout implements Animation.AnimationListener, View.OnClickListener {
    /**
     * Kept so that onClick can start the system Wi-Fi settings screen with it.
     */
    public Context context;
    public RecyclerView recyclerView;
    public DeviceAdapter adapter;
    /**
     * Filled in place and handed to the adapter in setupRecyclerView. Every refill clears it,
     * copies LelinkManager's devices and then calls notifyDataSetChanged.
     */
    public List<DeviceInfo> devices = new ArrayList<>();

    public ImageView refreshView;

    public VideoControllerView videoControllerView;

    public View notWifiLayout;
    public View devicesLayout;
    public View notWifiRefreshView;
    public TextView notWifiInfoText;
    public TextView settingWifiText;
    public View deviceListLayout;
    public View noDeviceLayout;
    public ImageView noDeviceImage;
    public TextView deviceInfoText;

    /**
     * Binds one clickable text row per device. A row's tag holds its DeviceInfo, so the click
     * handler can tell which device was picked.
     */
    public class DeviceAdapter extends BaseAdapter<DeviceInfo> implements View.OnClickListener {


        public GradientDrawable selectedBackground ;
        public GradientDrawable normalBackground   ;
        public final StateListDrawable backgroundSelector;

        /**
         * Both row backgrounds are built once here and shared by every row. The selected
         * background is orange and the normal one is white, each passed to DrawableUtil with the
         * arguments 1 and 4.
         */
        public DeviceAdapter(List tlist) {
            super(R.layout.view_share_device_item, tlist);

            selectedBackground = DrawableUtil.createStrokedRoundedSolidColors(
                    VideoShareToolView.this.getContext(),
                    VideoShareToolView.this.getContext().getResources().getColor(R.color.color_screen_orange),
                    VideoShareToolView.this.getContext().getResources().getColor(R.color.color_screen_orange),
                    1,
                    4
            );

            normalBackground = (DrawableUtil.createStrokedRoundedSolidColors(
                    VideoShareToolView.this.getContext(),
                    VideoShareToolView.this.getContext().getResources().getColor(R.color.white),
                    VideoShareToolView.this.getContext().getResources().getColor(R.color.white),
                    1,
                    4
            ));

            backgroundSelector  = DrawableUtil.createStateListDrawable(
                    normalBackground , selectedBackground
            );
        }

        @Override
        public void convert(BaseHolder holder, DeviceInfo item) {
            // The selected state is worked out again on every bind, so calling
            // notifyDataSetChanged is enough to move the highlight.
            TextView textView = (TextView) holder.getView(R.id.textDevice);

            textView.setOnClickListener(this);

            textView.setText(item.getName());
            DrawableUtil.setBackground(textView , DrawableUtil.createStateListDrawable(normalBackground, selectedBackground));
            textView.setOnClickListener(this);
            textView.setTag(item);

            // A row counts as selected when its name equals the selected device's name; device
            // objects are not compared. With no selection, every row is drawn white with black
            // text.
            DeviceInfo mLelinkServiceInfo = LelinkManager.getInstance().getSelectedDevice();

            if (mLelinkServiceInfo == null){
                DrawableUtil.setBackground(textView , normalBackground);
                textView.setTextColor(Color.BLACK);
                return ;
            }

            if (mLelinkServiceInfo.getName().equals(item.getName())){
                DrawableUtil.setBackground(textView , selectedBackground);
                textView.setTextColor(Color.WHITE);
            } else {
                DrawableUtil.setBackground(textView , normalBackground);
                textView.setTextColor(Color.BLACK);
            }

        }

        @Override
        public void onClick(View v) {
            // hide runs before the active check, so the panel starts to close even when the pick
            // is then ignored. Because hide is throttled, a second tap within 500 ms leaves the
            // panel open.
            hide();

            if (videoControllerView != null && !videoControllerView.isActive()) {
                return ;
            }

            DeviceInfo mLelinkServiceInfo1 = (DeviceInfo)v.getTag();

            // Re-binding after the selection change redraws the old row as normal and the new row
            // as selected.
            LelinkManager.getInstance().setSelectedDevice(mLelinkServiceInfo1);
            notifyDataSetChanged();

            if (videoControllerView != null) videoControllerView.showShareView();

        }
    }

    public Animation slideInAnimation; // 进入动画
    public Animation slideOutAnimation; // 滑出动画

    public static final String TAG = VideoShareToolView.class.getName();
    /**
     * The what code of the delayed refresh posted by the empty-list image. Only handleMessage
     * below reads it.
     */
    public static final int MSG_REFRESH_DEVICES = 22 ;

    public VideoShareToolView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoShareToolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoShareToolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only the Wi-Fi flag chooses which layout is shown. The two mobile flags go only into the log
     * string.
     */
    public final void updateNetworkState(){


        boolean _nCellularNetwork = NetworkUtils.isMobile(getContext()) ;
        boolean _nFlowNetwork     = NetworkUtils.isMobileNetwork(getContext()) ;
        boolean _nWifiNetwork     = NetworkUtils.isWifi(getContext()) ;

        StringBuilder sb = new StringBuilder();
        sb.append("网络状态 c,m,w")
                .append(_nCellularNetwork).append(" ")
                .append(_nFlowNetwork).append(" ")
                .append(_nWifiNetwork);

        if (_nWifiNetwork) {
            devicesLayout.setVisibility(View.VISIBLE);
            notWifiLayout.setVisibility(View.GONE);
        } else {
            devicesLayout.setVisibility(View.GONE);
            notWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the views can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceChangeEvent(DeviceChangeEvent event){

        if (devices == null ) return ;

        // initViews registers with EventBus before setupRecyclerView creates the adapter, so the
        // adapter can still be null when an event arrives.
        if (adapter == null ) return ;

        // 设备发生了变化，则同步修改
        devices.clear();

        // contains uses equals, so a device that getDevices returns twice is added once. For
        // example, [A, B, A] becomes [A, B].
        for (DeviceInfo mLelinkServiceInfo :LelinkManager.getInstance().getDevices() ){
            if (!devices.contains(mLelinkServiceInfo)){
                devices.add(mLelinkServiceInfo);
            }
        }
        adapter.notifyDataSetChanged();

        updateNetworkState();
        updateDeviceListVisibility() ;

    }

    /**
     * Events that fall within 500 ms of the last allowed call, keyed by class name, are dropped.
     * The view becomes GONE only in onAnimationEnd, after the slide-out finishes.
     */
    public void hide() {
        if (!ClickThrottle.isAllowed(this.getClass().getName(), 500L)) return;
        if (getVisibility() == VISIBLE) {
            startAnimation(slideOutAnimation);
        }
    }

    /**
     * Called by every constructor. It looks up all child views, wires their clicks, builds the
     * list and sets the first visibility state from the current Wi-Fi state and device list.
     */
    public final void initViews(Context context){
        this.context = context ;
        LayoutInflater.from(getContext()).inflate(R.layout.video_share_layout, this);
        recyclerView = findViewById(R.id.recycleView) ;

        refreshView = (ImageView)findViewById(R.id.refreshView);
        deviceInfoText = (TextView)findViewById(R.id.textDeviceInfo) ;
        notWifiLayout = (View)findViewById(R.id.layoutNotWifi);
        devicesLayout = (View)findViewById(R.id.layoutDevices);
        deviceListLayout = (View)findViewById(R.id.layoutDeviceList) ;
        noDeviceLayout = (View)findViewById(R.id.layoutNoDevice) ;
        noDeviceImage = (ImageView)findViewById(R.id.imgNoDevicesData) ;
        notWifiRefreshView = (View)findViewById(R.id.imgNotWifiRefresh);
        notWifiInfoText = (TextView)findViewById(R.id.textNotWiFiInfo);
        settingWifiText = findViewById(R.id.textSettingWiFi);

        EventBusUtil.register(this);

        settingWifiText.setOnClickListener(this);
        notWifiInfoText.setOnClickListener(this);
        noDeviceImage.setOnClickListener(this);

        refreshView.setOnClickListener(this);
        notWifiRefreshView.setOnClickListener(this);

        setupRecyclerView(recyclerView);

        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInAnimation.setAnimationListener(this);

        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutAnimation.setAnimationListener(this);

        // A tap on the panel background, outside any child that handles clicks, closes the panel.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hide();
            }
        });

        deviceInfoText.setOnClickListener(this);

        updateNetworkState();
        updateDeviceListVisibility() ;
    }

    /**
     * 功能描述: 设备列表初始化
     *
     * @param listView 设备列表控件
     */
    public final void setupRecyclerView(RecyclerView listView) {

        // Clearing first stops a repeated setup from leaving stale or doubled entries.
        devices.clear();

        for (DeviceInfo mLelinkServiceInfo :LelinkManager.getInstance().getDevices() ){
            if (!devices.contains(mLelinkServiceInfo)){
                devices.add(mLelinkServiceInfo);
            }
        }

        adapter = new DeviceAdapter(devices);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);

    }

    public void setVideoControllerView(VideoControllerView videoControllerView){
        this.videoControllerView = videoControllerView ;
    }

    /**
     * Does nothing unless the panel is GONE. An INVISIBLE panel, or one that is still sliding out,
     * is left as it is.
     */
    public void show() {
        if (getVisibility() == View.GONE) {

            startRotateAnimation(refreshView);

            // The view is made visible before the slide-in starts, because an animation on a GONE
            // view is not drawn.
            setVisibility(VISIBLE);
            startAnimation(slideInAnimation);

            devices.clear();

            for (DeviceInfo mLelinkServiceInfo :LelinkManager.getInstance().getDevices() ){
                if (!devices.contains(mLelinkServiceInfo)){
                    devices.add(mLelinkServiceInfo);
                }
            }

            // The list is rebuilt on each opening, so devices found while the panel was hidden
            // appear even if no event arrived.
            adapter.notifyDataSetChanged();

            updateNetworkState();
            updateDeviceListVisibility() ;
        }
    }



    public final void updateDeviceListVisibility(){

        if (deviceListLayout == null) return;

        if (noDeviceLayout == null) return;

        // A null or empty list shows the placeholder, whose image starts a new search when tapped.
        if ( devices == null || devices.size() == 0){
            noDeviceLayout.setVisibility(View.VISIBLE);
            deviceListLayout.setVisibility(View.GONE);
        } else {
            noDeviceLayout.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Spins a view four full turns about its centre: one 500 ms run plus three repeats, 2 s in
     * all.
     */
    public final void startRotateAnimation(View v) {

        if ( v == null) return ;

        // Cancels any spin already running so a repeated tap restarts it from 0 degrees.
        v.clearAnimation();

        RotateAnimation anim = new RotateAnimation(
                0f, 360f ,
                Animation.RELATIVE_TO_SELF, 0.5f ,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // fillAfter keeps the final 360-degree angle, which looks the same as the start.
        anim.setFillAfter(true);

        anim.setDuration(500);
        anim.setRepeatCount(3);

        v.startAnimation(anim);

    }


    /**
     * Created without a looper, so it runs messages on the thread that constructs the view. It is
     * used only for the delayed refresh after a search from the empty-list image.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_REFRESH_DEVICES) {

                if (adapter == null ) return ;

                if (devices == null ) return ;

                // 设备发生了变化，则同步修改
                devices.clear();

                // The list is refilled and the no-device layout follows it. The network layouts
                // keep their current visibility.
                for (DeviceInfo mLelinkServiceInfo :LelinkManager.getInstance().getDevices() ){
                    if (!devices.contains(mLelinkServiceInfo)){
                        devices.add(mLelinkServiceInfo);
                    }
                }

                adapter.notifyDataSetChanged();

                updateDeviceListVisibility() ;

            }
        }
    };

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finishing the slide-out is what sets GONE, which lets the next show call go ahead.
        if (animation == slideOutAnimation) {

            setVisibility(GONE);
        } else if (animation == slideInAnimation) {
            setVisibility(VISIBLE);
        }

        // Removes the finished animation from the view.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onClick(View v) {

        // Every button below needs the controller, so no click does anything until
        // setVideoControllerView has been called.
        if (videoControllerView == null ) {

            return ;
        }

        if (v == deviceInfoText) {
            hide();

            videoControllerView.onOpenSettingsClick();

            return ;
        }

        // Spins the icon and starts a new device search. Unlike the empty-list image, it posts no
        // delayed refresh.
        if (v == refreshView) {

            startRotateAnimation(refreshView);

            LelinkManager.getInstance().searchDevice();

            videoControllerView.onPlayerStart();

            return ;
        }

        if (v == noDeviceImage) {
            startRotateAnimation(noDeviceImage);

            LelinkManager.getInstance().searchDevice();

            // 五秒后再刷新一次

            handler.sendEmptyMessageDelayed(MSG_REFRESH_DEVICES , 5 * 1000);

            videoControllerView.onPlayerStart();

            return ;
        }

        // Only re-reads the network state and list visibility. It starts no device search.
        if (v == notWifiRefreshView) {
            startRotateAnimation(notWifiRefreshView);

            updateNetworkState();

            updateDeviceListVisibility() ;

            return ;
        }

        if (v == notWifiInfoText) {
            hide();
            videoControllerView.onOpenSettingsClick();
            return ;
        }

        if (v == settingWifiText) {
            hide();
            videoControllerView.onPlayerExit();
            // The controller is told first, and then the system Wi-Fi settings screen is opened
            // with the stored context.
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            return ;
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. It also registers the view again after a detach and re-attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if ( EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }


        // Drops any pending delayed refresh so that it cannot run after the view has left the
        // window.
        handler.removeCallbacksAndMessages(null);
    }
}
