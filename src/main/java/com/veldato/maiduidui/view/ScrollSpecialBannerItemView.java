/*
 * A banner item that stacks a full-size image view over a full-size video view. showImage makes
 * the image visible, hides the video and loads the url through the shared SvgaImageCache instance.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.util5.SvgaImageCache;

/**
 * 轮播的每个元素，提供视频和图片两种方式
 */
public class ScrollSpecialBannerItemView extends FrameLayout {
    
    public ImageView imageView;
    
    public TXCloudVideoView videoView;
    
    
    /**
     * Kept so that showImage can pass it to the image cache.
     */
    public Context context;
    
    public ScrollSpecialBannerItemView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }
    
    public ScrollSpecialBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }
    
    public ScrollSpecialBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }
    
    
    public final void setupViews(Context context) {
        this.context = context;
        videoView = new TXCloudVideoView(context);
        addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        // Added after the video view, so the image is drawn on top of it.
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    public void setMedia(String url, String posterUrl) {
        
    }
    
    public void showImage(String url) {
        imageView.setVisibility(VISIBLE);
        // GONE also takes the video view out of layout while the image is shown.
        videoView.setVisibility(GONE);
        SvgaImageCache.getInstance().loadImageCircle(context, imageView, url);
    }
}
