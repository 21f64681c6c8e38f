/*
 * Exposes a compressed banner layout's two display views, a ListGifImageView and an SVGAImageView,
 * under a FrameLayout root. Both inflate forms yield the root and pass it to bind, which checks
 * for both children. A binding therefore always carries both views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class LayoutSingleCompressedBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListGifImageView singleCompressedBannerGifView;

  @NonNull
  public final SVGAImageView singleCompressedBannerSvgaView;

  private LayoutSingleCompressedBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ListGifImageView singleCompressedBannerGifView,
      @NonNull SVGAImageView singleCompressedBannerSvgaView) {
    this.rootView = rootView;
    this.singleCompressedBannerGifView = singleCompressedBannerGifView;
    this.singleCompressedBannerSvgaView = singleCompressedBannerSvgaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleCompressedBannerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleCompressedBannerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not parent, for bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_single_compressed_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleCompressedBannerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The GIF view is looked up first. If both children are missing, the error names
      // single_compressed_banner_gif_view and the SVGA lookup never runs.
      id = R.id.single_compressed_banner_gif_view;
      ListGifImageView singleCompressedBannerGifView = ViewBindings.findChildViewById(rootView, id);
      if (singleCompressedBannerGifView == null) {
        break missingId;
      }

      id = R.id.single_compressed_banner_svga_view;
      // A view with this ID that is not an SVGAImageView throws ClassCastException on assignment
      // instead of taking the break.
      SVGAImageView singleCompressedBannerSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (singleCompressedBannerSvgaView == null) {
        break missingId;
      }

      // The top view must be a FrameLayout; another root type throws ClassCastException here.
      return new LayoutSingleCompressedBannerViewBinding((FrameLayout) rootView,
          singleCompressedBannerGifView, singleCompressedBannerSvgaView);
    }
    // id is the ID of the lookup that broke out, so the message names that single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
