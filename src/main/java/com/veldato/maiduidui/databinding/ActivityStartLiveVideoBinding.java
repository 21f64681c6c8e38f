/*
 * Binds the activity_start_live_video layout: a FrameLayout root with an end container, a loading
 * image, an SVGA animation view, a live video player and a ViewPager. The inflate methods create
 * the tree and delegate to bind, which checks each child id in turn and throws on the first one
 * missing. The root appears under two fields, the private rootView_ returned by getRoot and the
 * public rootView, and bind fills both with the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.view.LiveVideoClientPlayer;

/**
 * 背景解释：直播播放页
 */
public final class ActivityStartLiveVideoBinding implements ViewBinding {
    /**
     * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
     * field below.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final FrameLayout frameLayoutEnd;

    @NonNull
    public final ImageView imgLoad;

    /**
     * Same object as rootView_, set from the single cast in bind rather than looked up by id.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SVGAImageView svgImg;

    @NonNull
    public final LiveVideoClientPlayer videoView;

    @NonNull
    public final ViewPager viewpager;

    private ActivityStartLiveVideoBinding(@NonNull FrameLayout rootView_,
            @NonNull FrameLayout frameLayoutEnd, @NonNull ImageView imgLoad,
            @NonNull FrameLayout rootView, @NonNull SVGAImageView svgImg,
            @NonNull LiveVideoClientPlayer videoView, @NonNull ViewPager viewpager) {
        this.rootView_ = rootView_;
        this.frameLayoutEnd = frameLayoutEnd;
        this.imgLoad = imgLoad;
        this.rootView = rootView;
        this.svgImg = svgImg;
        this.videoView = videoView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityStartLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always left to the addView below, so bind receives the inflated root and
        // not the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_start_live_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartLiveVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frameLayoutEnd;
            FrameLayout frameLayoutEnd = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutEnd == null) {
                break missingId;
            }

            id = R.id.imgLoad;
            ImageView imgLoad = ViewBindings.findChildViewById(rootView, id);
            if (imgLoad == null) {
                break missingId;
            }

            // Cast once and reused for both root parameters of the constructor. A root that is not
            // a FrameLayout throws ClassCastException here, before svgImg, video_view and
            // viewpager are checked.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.svgImg;
            SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
            if (svgImg == null) {
                break missingId;
            }

            id = R.id.video_view;
            LiveVideoClientPlayer videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Passing rootLayout twice is what makes getRoot() and the public rootView return the
            // same view.
            return new ActivityStartLiveVideoBinding(rootLayout, frameLayoutEnd,
                    imgLoad, rootLayout, svgImg, videoView, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
