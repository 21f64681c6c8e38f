/*
 * Binds a FrameLayout-rooted layout holding an MddCloudVideoView and a TextView to typed fields.
 * The inflate overloads build the tree from the layout resource and pass it to bind, which finds
 * alpha_video_view and then tv_ad_log and throws naming the first one missing. An instance exists
 * only when both children were found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;

public final class ViewAlphaAdVodPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MddCloudVideoView alphaVideoView;

  @NonNull
  public final TextView tvAdLog;

  private ViewAlphaAdVodPlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull MddCloudVideoView alphaVideoView, @NonNull TextView tvAdLog) {
    this.rootView = rootView;
    this.alphaVideoView = alphaVideoView;
    this.tvAdLog = tvAdLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlphaAdVodPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlphaAdVodPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the root is added afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alpha_ad_vod_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlphaAdVodPlayViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If alpha_video_view is found but tv_ad_log is not, id is R.id.tv_ad_log at the break and the
    // thrown message names that resource.
    missingId: {
      id = R.id.alpha_video_view;
      MddCloudVideoView alphaVideoView = ViewBindings.findChildViewById(rootView, id);
      if (alphaVideoView == null) {
        break missingId;
      }

      id = R.id.tv_ad_log;
      TextView tvAdLog = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLog == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the inflated root is not a FrameLayout.
      return new ViewAlphaAdVodPlayViewBinding((FrameLayout) rootView, alphaVideoView, tvAdLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
