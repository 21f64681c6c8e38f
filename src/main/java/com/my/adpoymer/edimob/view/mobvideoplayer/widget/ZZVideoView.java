/*
 * A VideoView that sizes itself from the parent's measure specs alone and remembers the last
 * source handed to it, which getCurrentVideoPath returns.
 */
package com.my.adpoymer.edimob.view.mobvideoplayer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class ZZVideoView extends VideoView {

    private String mCurrentVideoPath;

    public ZZVideoView(Context context) {
        super(context);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ZZVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so the video's aspect ratio is not applied and the view fills its slot.
        int widthSpecSize = View.getDefaultSize(0, widthMeasureSpec);
        int heightSpecSize = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        mCurrentVideoPath = path;
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        // Only the path part of the URI is kept; its scheme, host and query are dropped, so this
        // value differs from the string given to setVideoPath for the same source.
        mCurrentVideoPath = uri.getPath();
    }

    public String getCurrentVideoPath() {
        return mCurrentVideoPath;
    }
}
