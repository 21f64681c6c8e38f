/*
 * Hosts a TXCloudVideoView that playback code renders into. Each constructor inflates the layout
 * and keeps a reference to the view, which is exposed through a public field and a getter.
 * release() destroys the view and clears the reference.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.videoplayer.R;

public class LiveVideoClientPlayer extends FrameLayout {

    public TXCloudVideoView cloudVideoView;

    public LiveVideoClientPlayer(@NonNull Context context) {
        super(context);
        initView();

    }

    public LiveVideoClientPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public LiveVideoClientPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TXCloudVideoView getCloudVideoView() {
        return cloudVideoView;
    }

    /**
     * Marked final, so a subclass cannot change what the constructors run.
     */
    public final void initView() {
        //加载布局文件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_live_video_client_player, this);
        //如果在布局文件中视图的ID时，请使用这种方式获取相应的视图
        cloudVideoView = view.findViewById(R.id.live_video_view);

    }


    /**
     * After the first call the field is null, so later calls do nothing and getCloudVideoView
     * returns null.
     */
    public void release() {
        if (cloudVideoView != null) {
            cloudVideoView.onDestroy();
            cloudVideoView = null;
        }
    }
}
