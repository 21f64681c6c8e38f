/*
 * Binds a video view layout: a RelativeLayout root holding a SurfaceView, a center play button
 * image and a controller RelativeLayout. bind resolves the three children by id in a fixed order
 * and throws on the first one absent, naming its resource. Both inflate overloads route through
 * bind, so every binding they return has all three views set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class SysVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerPlayButton;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final SurfaceView videoSurface;

  private SysVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerPlayButton, @NonNull RelativeLayout layoutController,
      @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.centerPlayButton = centerPlayButton;
    this.layoutController = layoutController;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysVideoViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.center_play_button;
      // The lookup searches descendants of rootView, not rootView itself, so these views may sit
      // at any depth below the root.
      ImageView centerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayButton == null) {
        break missingId;
      }

      // Ids are tried in the order center_play_button, layoutController, video_surface. If two are
      // missing, only the earlier one is reported.
      id = R.id.layoutController;
      RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new SysVideoViewBinding((RelativeLayout) rootView, centerPlayButton,
          layoutController, videoSurface);
    }
    // Each step assigns id before searching, so here id still holds the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SysVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the return value as the
    // RelativeLayout root, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.sys_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
