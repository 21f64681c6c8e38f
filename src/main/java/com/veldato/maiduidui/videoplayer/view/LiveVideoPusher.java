/*
 * Streams the camera over RTMP with Tencent's TXLivePusher and shows the local preview in the
 * inflated TXCloudVideoView. Construction inflates the layout, creates the pusher with a config
 * (GOP 5 plus the beauty values from the fields), and posts startPushing() to run one second
 * later. startPushing() starts the push to a fixed URL and then the camera preview.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.videoplayer.R;

public class LiveVideoPusher extends FrameLayout {

    public static final String TAG = LiveVideoPusher.class.getSimpleName();
    public TXLivePusher pusher;
    public TXCloudVideoView cloudVideoView;
    public TXLivePushConfig pushConfig;
    public Context context;
    public boolean isPushing;

    public LiveVideoPusher(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public LiveVideoPusher(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveVideoPusher(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 美颜级别开始为5
     */
    public int beautyLevel =5;
    /**
     * 美白级别开始3
     */
    public int whiteness=3;

    /**
     * 红润参数
     */
    public int ruddiness=2;

    /**
     * 风格滤镜索引
     */
    public int styleFilterIndex=0;


    /**
     * Field initializers run before any constructor body after super(), so the beauty fields
     * already hold 5, 3 and 2 here.
     */
    public final void initView(Context context) {
        this.context = context;
        //加载布局文件
        View mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_live_video_pusher, this);
        //如果在布局文件中视图的ID时，请使用这种方式获取相应的视图
        cloudVideoView = mRootView.findViewById(R.id.live_video_view);
        pusher = new TXLivePusher(context);
        pushConfig = new TXLivePushConfig();
        pushConfig.setVideoEncodeGop(5);

        // 设置美颜深度、美白深度、红润深度
        pushConfig.setBeautyFilter(beautyLevel, whiteness, ruddiness);

        pusher.setConfig(pushConfig);

        /**
         * 延时1秒开启推流
         */
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPushing();
            }
        },1000);


    }


    /**
     * 开启推流
     */
    public boolean startPushing() {
        // The return value of startPusher is not checked, and the method returns true in every
        // case.
        pusher.startPusher("rtmp://live.example/live/YOUR_STREAM_KEY");
        //开始视频预览
        pusher.startCameraPreview(cloudVideoView);
        return true;
    }

}
