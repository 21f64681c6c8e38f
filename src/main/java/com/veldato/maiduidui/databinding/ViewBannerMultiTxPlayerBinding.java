/*
 * Binds a layout whose root is a TXCloudVideoViewImpl and exposes that root under two names,
 * getRoot and videoView. There are no children to find, so bind reduces to a null check and a
 * cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;

public final class ViewBannerMultiTxPlayerBinding implements ViewBinding {
  @NonNull
  private final TXCloudVideoViewImpl rootView;

  @NonNull
  public final TXCloudVideoViewImpl videoView;

  private ViewBannerMultiTxPlayerBinding(@NonNull TXCloudVideoViewImpl rootView,
      @NonNull TXCloudVideoViewImpl videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public TXCloudVideoViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerMultiTxPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerMultiTxPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so an optional parent only shapes layout params. Attaching
    // happens in the addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_banner_multi_tx_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerMultiTxPlayerBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast below into the constructor. A non-null
    // root of the wrong type throws ClassCastException there instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TXCloudVideoViewImpl videoView = (TXCloudVideoViewImpl) rootView;

    return new ViewBannerMultiTxPlayerBinding((TXCloudVideoViewImpl) rootView, videoView);
  }
}
