/*
 * Binds the layout_select_down_episode_debug_text layout by turning it into a view tree and
 * passing the root to bind. bind looks up the close image and the info text by id and wraps them,
 * together with the root, in one holder with final fields. Whether callers inflate a new tree or
 * bind an existing root, both paths end in bind, so a layout that lacks either child fails the
 * same way. The root must be a FrameLayout, or the cast in bind throws ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSelectDownEpisodeDebugTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgVodDebugClose;

  @NonNull
  public final TextView textVodDebugInfo;

  private LayoutSelectDownEpisodeDebugTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgVodDebugClose, @NonNull TextView textVodDebugInfo) {
    this.rootView = rootView;
    this.imgVodDebugClose = imgVodDebugClose;
    this.textVodDebugInfo = textVodDebugInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDownEpisodeDebugTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDownEpisodeDebugTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root rather than parent. The root is then attached only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_select_down_episode_debug_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDownEpisodeDebugTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.img_vod_debug_close;
      ImageView imgVodDebugClose = ViewBindings.findChildViewById(rootView, id);
      if (imgVodDebugClose == null) {
        break missingId;
      }

      id = R.id.text_vod_debug_info;
      TextView textVodDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVodDebugInfo == null) {
        break missingId;
      }

      return new LayoutSelectDownEpisodeDebugTextBinding((FrameLayout) rootView, imgVodDebugClose,
          textVodDebugInfo);
    }
    // Turns the id into its full resource name, for example one ending in id/text_vod_debug_info,
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
