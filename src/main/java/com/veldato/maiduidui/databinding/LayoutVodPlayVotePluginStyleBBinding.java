/*
 * Binds a layout whose root is a VodPlayVotePluginStyleBView and which exposes nothing below it.
 * Inflating through either overload ends in bind, which only null-checks and casts the view, so
 * the binding is just a typed handle on the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodPlayVotePluginStyleBView;

public final class LayoutVodPlayVotePluginStyleBBinding implements ViewBinding {
  @NonNull
  private final VodPlayVotePluginStyleBView rootView;

  private LayoutVodPlayVotePluginStyleBBinding(@NonNull VodPlayVotePluginStyleBView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VodPlayVotePluginStyleBView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodPlayVotePluginStyleBBinding bind(@NonNull View view) {
    // Null input is rejected with the message rootView before the cast; a non-null view of any
    // other class throws ClassCastException on the cast instead.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVodPlayVotePluginStyleBBinding((VodPlayVotePluginStyleBView) view);
  }

  @NonNull
  public static LayoutVodPlayVotePluginStyleBBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodPlayVotePluginStyleBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vod_play_vote_plugin_style_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
