// Stand-in for the LiteAV SDK's video view (com.tencent.liteav LiteAVSDK_Professional): the served
// classes carry no stack map frames and fail the JVM's verifier, and their renderer is native. A
// plain FrameLayout on which nothing is drawn; the video views that the SDK adds to it are its
// children.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private int renderMode;
    private int renderRotation;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    public void removeVideoView() {
        removeAllViews();
    }

    public void onDestroy() {
        removeVideoView();
    }
}
