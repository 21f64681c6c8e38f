/*
 * Inflates the layout_search_result_video_category resource and binds its LinearLayout root, one
 * RatioImageView and four TextViews to final fields. Both inflate overloads hand the root to bind,
 * which checks the five ids in order and either constructs the binding or throws with the name of
 * the first one it did not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutSearchResultVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView rivConver;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVodName;

  /**
   * The four TextView arguments are positional and share a type, so their order must match the
   * call in bind exactly. A mismatch would compile and silently swap the author, duration,
   * play-count and name views.
   */
  private LayoutSearchResultVideoCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView rivConver, @NonNull TextView tvAuthor, @NonNull TextView tvDuration,
      @NonNull TextView tvPlayCount, @NonNull TextView tvVodName) {
    this.rootView = rootView;
    this.rivConver = rivConver;
    this.tvAuthor = tvAuthor;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvVodName = tvVodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the binding always wraps the inflated view itself and
    // not the parent. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultVideoCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The riv_conver lookup runs first. If it fails, none of the TextViews are searched and
    // riv_conver is reported.
    missingId: {
      id = R.id.riv_conver;
      RatioImageView rivConver = ViewBindings.findChildViewById(rootView, id);
      if (rivConver == null) {
        break missingId;
      }

      // tv_author, tv_duration and tv_play_count are also looked up by the video binding. The
      // search is limited to this root, so each layout resolves its own copies.
      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_vod_name;
      TextView tvVodName = ViewBindings.findChildViewById(rootView, id);
      if (tvVodName == null) {
        break missingId;
      }

      // Assumes a LinearLayout root. Another root type throws ClassCastException here.
      return new LayoutSearchResultVideoCategoryBinding((LinearLayout) rootView, rivConver, tvAuthor,
          tvDuration, tvPlayCount, tvVodName);
    }
    // id still holds the lookup that broke out, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
