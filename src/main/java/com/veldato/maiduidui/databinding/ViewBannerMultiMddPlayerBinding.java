/*
 * Wraps a player layout whose root view is itself an MddCloudVideoView, so the binding makes no
 * child lookups. bind only null-checks the root and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;

public final class ViewBannerMultiMddPlayerBinding implements ViewBinding {
  @NonNull
  private final MddCloudVideoView rootView;

  @NonNull
  public final MddCloudVideoView videoView;

  private ViewBannerMultiMddPlayerBinding(@NonNull MddCloudVideoView rootView,
      @NonNull MddCloudVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public MddCloudVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerMultiMddPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerMultiMddPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_banner_multi_mdd_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerMultiMddPlayerBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass through the cast into the
    // constructor. A non-null root of another type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MddCloudVideoView videoView = (MddCloudVideoView) rootView;

    return new ViewBannerMultiMddPlayerBinding((MddCloudVideoView) rootView, videoView);
  }
}
