/*
 * Hosts the player's video output in a FrameLayout and can switch it from a main render view to a
 * second view added during a bitrate change. Child order matters: the render view goes in at index
 * 0, the bitrate view at index 1 above it, and the log overlay, empty TextureView and cover image
 * are appended on top. A switch runs setBitrateRenderView, optionally showCoverBitmap, then
 * changeBitrateToRenderView to promote the new view or changeBitrateError to drop it. The static
 * isLog flag gates every log-overlay path here and in MddPlayerLogView.
 */
package com.veldato.maiduidui.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldato.maiduidui.player.MDDPlayerDisplayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MddCloudVideoView extends FrameLayout implements MDDPlayerDisplayer {

    private String TAG = "MddVideoView";

    private View bitrateUIView;
    private View renderUIView;

    private ImageView coverImage;

    /**
     * Pixel width and height given to the bitrate view by setBitrateRenderView; a change only
     * affects views added afterwards.
     */
    private int bitrateViewSize = 200;
    /**
     * Applied as negative top and left margins of the bitrate view, e.g. 20 becomes -20 on both.
     */
    private int bitrateMargin = 0;

    /**
     * Shared by every instance and read by MddPlayerLogView.onDraw; while false this class never
     * creates a log view and setLogMp ignores its player.
     */
    public static boolean isLog = false;
    private MddPlayerLogView logView = null;

    //log日志高度
    private int logViewHeight = -1;

    /**
     * Its SurfaceTexture is handed to an HDRSurfaceRenderView as a dummy surface; null while none
     * is attached.
     */
    private TextureView emptyTextureView = null;
    private IjkMediaPlayer mp = null;

    public MddCloudVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public MddCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public MddCloudVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MddCloudVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initVideoView(context);
    }


    private void initVideoView(Context context){

    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas,child,drawingTime);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void removeVideoView() {

    }

    /**
     * Detaches and re-adds the same log view instance so it becomes the top child again after a
     * new view is inserted below it. A positive logViewHeight replaces the full-parent height.
     */
    private void refreshLogView(){
        if(logView != null){
            removeView(logView);
        }
        if(logView == null){
            logView = new MddPlayerLogView(getContext());
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if(logViewHeight > 0){
            layoutParams.height = logViewHeight;
        }
        logView.setLayoutParams(layoutParams);
        addView(logView);
    }

    /**
     * Puts the main video view at child index 0 so every other child draws over it. Passing the
     * view already installed does nothing; passing null removes the current one and stops there.
     * For an HDRSurfaceRenderView the static isReplaceSurface flag decides whether the
     * dummy-surface TextureView is added or removed.
     */
    public void setRenderView(View  glSurfaceView){
        if(renderUIView != null && glSurfaceView != null && renderUIView == glSurfaceView){
            return;
        }else if(renderUIView != null){
            removeRenderView();
        }

        if(glSurfaceView == null){
            return;
        }
        renderUIView = glSurfaceView;

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        renderUIView.setLayoutParams(layoutParams);

        addView(renderUIView, 0);

        if (glSurfaceView instanceof HDRSurfaceRenderView) {
            if (HDRSurfaceRenderView.isReplaceSurface) {
                createEmptyRenderView((HDRSurfaceRenderView) glSurfaceView);
            } else {
                removeEmptyRenderView();
            }
        }

        if(isLog) {
            refreshLogView();
        }
    }

    /**
     * 添加一个空的 TextureView，把它的 surface 交给 HDR view 作为 dummy surface
     */
    public void createEmptyRenderView(HDRSurfaceRenderView hdrSurfaceRenderView) {
        // The TextureView is built and added only once; later calls just re-post the hand-off.
        // Posting runs the hand-off after this call returns, and getSurfaceTexture is read at that
        // point, not now.
        if (emptyTextureView == null) {
            emptyTextureView = new TextureView(getContext());
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            emptyTextureView.setLayoutParams(layoutParams);

            addView(emptyTextureView);
            if (hdrSurfaceRenderView != null) {
                emptyTextureView.post(() -> {
                    hdrSurfaceRenderView.initDummySurface(emptyTextureView.getSurfaceTexture());
                });
            }

        } else {
            emptyTextureView.post(() -> {
                if (hdrSurfaceRenderView != null) {
                    hdrSurfaceRenderView.initDummySurface(emptyTextureView.getSurfaceTexture());
                }
            });


        }
    }

    /**
     * Clearing the reference makes the next createEmptyRenderView build and add a fresh
     * TextureView.
     */
    public void removeEmptyRenderView() {
        if (emptyTextureView != null) {
            removeView(emptyTextureView);
            emptyTextureView = null;
        }
    }


    /**
     * Resets the bitrate view's fixed size and negative margins to WRAP_CONTENT and zero, points
     * renderUIView at it and sends the new type code to the log overlay. The previous render view
     * stays attached until the posted task runs. With no bitrate view set, renderUIView becomes
     * null.
     */
    public void changeBitrateToRenderView(){
        if(bitrateUIView != null){
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams)bitrateUIView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;

            bitrateUIView.setLayoutParams(layoutParams);
            requestLayout();
        }
        renderUIView = bitrateUIView;

        if(logView != null){
            logView.refreshRenderType(getCurrentRenderViewType());
        }
        // On the UI queue, removes every child except the log overlay and the new render view,
        // including the old render view, empty TextureView and cover image, then clears
        // bitrateUIView. Nothing is removed if bitrateUIView was cleared meanwhile or fewer than
        // two children remain.
        post(new Runnable() {
            @Override
            public void run() {
                if(renderUIView != null && bitrateUIView != null &&
                    getChildCount() >= 2){
                    // Walks from the last index down so removals do not shift indexes still to
                    // visit.
                    for (int i = getChildCount() - 1; i >= 0; i--){
                        View view = getChildAt(i);
                        if(view != logView && view != renderUIView){
                            removeView(view);
                        }
                    }
                    bitrateUIView = null;
                }
            }
        });
    }

    public void changeBitrateError(){
        removeBitrateView();
    }

    /**
     * Adds a second video view above the render view, bitrateViewSize square and offset by
     * bitrateMargin. Same-view and null arguments behave as in setRenderView. Index 1 is only
     * valid once a child exists, so an empty layout just appends it.
     */
    public void setBitrateRenderView(View glSurfaceView){
        if(bitrateUIView != null && glSurfaceView != null && bitrateUIView == glSurfaceView){
            return;
        }else if(bitrateUIView != null){
            removeBitrateView();
        }

        if(glSurfaceView == null){
            return;
        }
        bitrateUIView = glSurfaceView;

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(bitrateViewSize, bitrateViewSize, Gravity.CENTER);
        layoutParams.topMargin = -bitrateMargin;
        layoutParams.leftMargin = -bitrateMargin;

        bitrateUIView.setLayoutParams(layoutParams);
        bitrateUIView.setVisibility(VISIBLE);
        if(getChildCount() >= 1){
            addView(bitrateUIView, 1);
        }else{
            addView(bitrateUIView);
        }
        if(isLog) {
            refreshLogView();
        }
    }


    public void removeRenderView(){
        if(renderUIView != null) {
            removeView(renderUIView);
            renderUIView = null;
        }
    }

    public void removeBitrateView(){
        if(bitrateUIView != null) {
            removeView(bitrateUIView);
            bitrateUIView = null;
        }
    }

    public void removeLogView(){
        if(logView != null) {
            removeView(logView);
            logView = null;
        }
    }

    /**
     * Only stores the player while logging is on; the log view then starts its redraw loop with
     * the current render type code.
     */
    public void setLogMp(IjkMediaPlayer mp){
        if(!isLog){
            return;
        }
        this.mp = mp;
        if(logView != null){
            logView.setLogMp(mp, getCurrentRenderViewType());
        }
    }

    /**
     * 获取画面渲染类型
     * return -1:非支持的view
     */
    public int getCurrentRenderViewType(){
        return getRenderViewType(renderUIView);
    }


    /**
     * Tests TextureRenderView (0), HDRSurfaceRenderView (3), SurfaceRenderView (2), then
     * AlphaTextureRenderView (1) in that order, so the first matching instanceof decides; null or
     * any other view gives -1.
     */
    public static int getRenderViewType(View glView){
        if(glView == null){
            return -1;
        }
        if(glView instanceof TextureRenderView){
            return 0;
        }else if(glView instanceof HDRSurfaceRenderView){
            return 3;
        }else if(glView instanceof SurfaceRenderView){
            return 2;
        }else if(glView instanceof AlphaTextureRenderView){
            return 1;
        }
        return -1;
    }

    /**
     * Detaches the render, bitrate and log views; the empty TextureView and cover image are not
     * touched here.
     */
    public void stop() {
        removeRenderView();
        removeBitrateView();
        removeLogView();
    }

    /**
     * A null player makes the log view's next scheduled tick end its redraw loop, while the view
     * stays attached.
     */
    public void stopLog(){
        if(logView != null){
            logView.setLogMp(null, -1);
        }
    }


    @Override
    public void onDestroy() {
    }

    /**
     * Inverts the mode into an aspect-ratio value: 0 becomes 1, anything else becomes 0. Only
     * TextureRenderView and SurfaceRenderView are adjusted; other types and a missing render view
     * are left alone.
     */
    @Override
    public void setRenderMode(int renderMode) {
        View glSurfaceView = renderUIView;
        if (glSurfaceView == null) {
            return;
        }
        int mRenderMode = 0;

        if (renderMode == 0) {
            mRenderMode = 1;
        }
        if (glSurfaceView instanceof TextureRenderView) {
            ((TextureRenderView) glSurfaceView).setAspectRatio(mRenderMode);
        } else if (glSurfaceView instanceof SurfaceRenderView) {
            ((SurfaceRenderView) glSurfaceView).setAspectRatio(mRenderMode);
        }
    }

    /**
     * 旋转角度
     * @param render
     */
    @Override
    public void setRenderRotation(int render) {

    }

    public int getBitrateViewSize() {
        return bitrateViewSize;
    }

    public void setBitrateViewSize(int bitrateViewSize) {
        this.bitrateViewSize = bitrateViewSize;
    }

    public int getBitrateMargin() {
        return bitrateMargin;
    }

    public void setBitrateMargin(int viewMargin) {
        this.bitrateMargin = viewMargin;
    }

    /**
     * 配置log日志view高度
     * @param height
     */
    public void setLogViewHeight(int height){
        this.logViewHeight = height;
    }


    /**
     * Does nothing unless a bitrate view is set. Each call replaces the previous cover with a new
     * full-size ImageView appended on top of all children.
     */
    public void showCoverBitmap(Bitmap bitmap){
        if(bitrateUIView == null || bitmap == null){
            return;
        }
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if(coverImage != null){
            removeView(coverImage);
        }
        coverImage = new ImageView(getContext());
        coverImage.setImageBitmap(bitmap);
        addView(coverImage, layoutParams);
    }

    public void hideCoverBitmap(){
        if(coverImage != null) {
            removeView(coverImage);
            coverImage = null;
        }
    }
}
