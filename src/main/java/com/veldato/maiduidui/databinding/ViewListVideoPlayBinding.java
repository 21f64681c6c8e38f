/*
 * Holds typed references to the views of the view_list_video_play layout, whose root is a
 * FastRatioFrameLayout. inflate builds the tree and bind fills the binding, looking up nine child
 * views by id and taking the root itself as a tenth. The root object is stored twice, as rootView
 * and as layoutListVideoContent, so both always refer to the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.view.ListVideoProgressBar;

public final class ViewListVideoPlayBinding implements ViewBinding {
  /**
   * Typed as FastRatioFrameLayout because bind casts the root to that class; the same object also
   * sits in layoutListVideoContent.
   */
  @NonNull
  private final FastRatioFrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ImageView centerPlayButton;

  @NonNull
  public final ImageView icWaterLogo;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final FastRatioFrameLayout layoutListVideoContent;

  @NonNull
  public final ListVideoProgressBar progress;

  @NonNull
  public final LinearLayout videoLoading;

  @NonNull
  public final FrameLayout videoViewGroup;

  /**
   * Private so that instances come only from bind, after every child lookup has returned a
   * non-null view.
   */
  private ViewListVideoPlayBinding(@NonNull FastRatioFrameLayout rootView, @NonNull View bgView,
      @NonNull Button btnTest, @NonNull ImageView centerPlayButton, @NonNull ImageView icWaterLogo,
      @NonNull ImageView imgCover, @NonNull ImageView imgMute,
      @NonNull FastRatioFrameLayout layoutListVideoContent, @NonNull ListVideoProgressBar progress,
      @NonNull LinearLayout videoLoading, @NonNull FrameLayout videoViewGroup) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnTest = btnTest;
    this.centerPlayButton = centerPlayButton;
    this.icWaterLogo = icWaterLogo;
    this.imgCover = imgCover;
    this.imgMute = imgMute;
    this.layoutListVideoContent = layoutListVideoContent;
    this.progress = progress;
    this.videoLoading = videoLoading;
    this.videoViewGroup = videoViewGroup;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given parent-specific
   * LayoutParams.
   */
  @NonNull
  public static ViewListVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; parent
    // must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_list_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the root, so the root's own view cannot be found that
    // way; it is taken by cast instead and can never cause the missing-view error.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.center_play_button;
      ImageView centerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayButton == null) {
        break missingId;
      }

      id = R.id.ic_water_logo;
      ImageView icWaterLogo = ViewBindings.findChildViewById(rootView, id);
      if (icWaterLogo == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      // The root view itself is the list video content layout.
      FastRatioFrameLayout layoutListVideoContent = (FastRatioFrameLayout) rootView;

      // Lookups run in field order; when several ids are absent, only the first in this sequence,
      // such as progress ahead of video_loading, appears in the message.
      id = R.id.progress;
      ListVideoProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video_loading;
      LinearLayout videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_view_group;
      FrameLayout videoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoViewGroup == null) {
        break missingId;
      }

      // The same object fills both the root parameter and layoutListVideoContent, so getRoot() and
      // that field are identical.
      return new ViewListVideoPlayBinding(layoutListVideoContent, bgView, btnTest,
          centerPlayButton, icWaterLogo, imgCover, imgMute, layoutListVideoContent, progress,
          videoLoading, videoViewGroup);
    }
    // Reached only after an early break; id names the view that was absent, turned into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
