/*
 * Gives typed access to the views of the activity_live_play_back layout. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by ID and packs them into
 * one immutable holder, or throws naming the first ID not found. The root FrameLayout is held
 * twice, as rootLayout (returned by getRoot) and as the public rootView field, and both point at
 * the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;

public final class ActivityLivePlayBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayoutEnd;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout videoLoading;

  @NonNull
  public final TXCloudVideoViewImpl videoView;

  @NonNull
  public final ViewPager viewpager;

  private ActivityLivePlayBackBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout frameLayoutEnd, @NonNull ImageView imgLoad,
      @NonNull FrameLayout rootView, @NonNull LinearLayout videoLoading,
      @NonNull TXCloudVideoViewImpl videoView, @NonNull ViewPager viewpager) {
    this.rootLayout = rootLayout;
    this.frameLayoutEnd = frameLayoutEnd;
    this.imgLoad = imgLoad;
    this.rootView = rootView;
    this.videoLoading = videoLoading;
    this.videoView = videoView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLivePlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for its layout params and is not attached here, so
    // the inflater returns the new root rather than parent. Attaching is done by hand below, and
    // when attachToParent is true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_live_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayBackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception reports the first missing view in the order checked below.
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

      // Both the rootLayout and rootView constructor slots receive this same cast root. A root
      // that is not a FrameLayout fails here with ClassCastException, unless one of the two
      // lookups above has already reported a missing ID.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.video_loading;
      LinearLayout videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoViewImpl videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityLivePlayBackBinding((FrameLayout) rootView, frameLayoutEnd, imgLoad,
          rootLayout, videoLoading, videoView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
