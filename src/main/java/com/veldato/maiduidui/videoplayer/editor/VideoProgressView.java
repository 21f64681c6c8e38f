/*
 * Shows video thumbnails in a horizontal RecyclerView that serves as the editor's progress strip.
 * viewWidth must be set before createAdapter, because the adapter takes it when it is built.
 * createAdapter must run before any thumbnail method, since those methods all delegate to the
 * adapter.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.videoplayer.R;

import java.util.List;

public class VideoProgressView extends FrameLayout {
    public RecyclerView recyclerView;
    public ThumbnailAdapter thumbnailAdapter;
    public Context context;
    public View parentView;
    //------编辑状态下的进度条显示的实际大小----
    public int viewWidth;
    public int viewHeight;

    public VideoProgressView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(R.layout.layout_video_progress, this);
        recyclerView = parentView.findViewById(R.id.rv_video_thumbnail);
        // Horizontal and not reversed, so thumbnails run left to right in the order they are
        // added.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }



    public ViewGroup getParentView() {
        return (ViewGroup) parentView;
    }

    public void createAdapter() {
        // Each call replaces the adapter, dropping any thumbnails already added.
        thumbnailAdapter = new ThumbnailAdapter(viewWidth);
        recyclerView.setAdapter(thumbnailAdapter);
    }

    public void addThumbnail(Bitmap thumb) {
        thumbnailAdapter.addThumbnail(thumb);
    }

    public void clearThumbnails() {
        thumbnailAdapter.clearAll();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 至今为止提取了多少帧图片
     */
    public int getThumbnailCount() {
        // Subtracts two adapter items that are not frames, so 12 items report 10 thumbnails;
        // before createAdapter the adapter is null and this throws.
        return thumbnailAdapter.getItemCount() - 2;//加上框
    }

    public float getSingleThumbnailWidth() {
        // getDimension returns the resource in pixels as a float, already scaled for the screen
        // density.
        return context.getResources().getDimension(R.dimen.video_thumbnail_width);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void addAllThumbnails(List<Bitmap> thumbnails) {
        thumbnailAdapter.addAllThumbnail(thumbnails);
    }
}
