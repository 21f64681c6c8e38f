package com.veldato.maiduidui.videoplayer.player.tx;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;

/**
 * The LiteAV video view as the app's player displayer: the Tencent player renders into it, and its
 * render mode, rotation, view removal and release are those of TXCloudVideoView.
 */
public class TXCloudVideoViewImpl extends TXCloudVideoView implements MDDPlayerDisplayer {

    public TXCloudVideoViewImpl(Context context) {
        super(context);
    }

    public TXCloudVideoViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
