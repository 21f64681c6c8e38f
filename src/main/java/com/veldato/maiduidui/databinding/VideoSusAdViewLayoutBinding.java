/*
 * Holds the views of the video_sus_ad_view_layout layout: a RelativeLayout root, a close
 * ImageView, a nested RelativeLayout and two content views, a ListGifImageView2 and an
 * SVGAImageView from the SVGA player library. inflate inflates against an optional parent and
 * hands the root to bind. bind resolves the four children by ID in order and throws with the first
 * missing one. The binding keeps no state beyond these final references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListGifImageView2;

public final class VideoSusAdViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSusAdClose;

  @NonNull
  public final ListGifImageView2 imgSusAdContentGif;

  @NonNull
  public final SVGAImageView imgSusAdContentSvga;

  /**
   * Found by ID among the root's children, so it is a different view from rootView, which is the
   * one getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutSusAd;

  private VideoSusAdViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSusAdClose, @NonNull ListGifImageView2 imgSusAdContentGif,
      @NonNull SVGAImageView imgSusAdContentSvga, @NonNull RelativeLayout layoutSusAd) {
    this.rootView = rootView;
    this.imgSusAdClose = imgSusAdClose;
    this.imgSusAdContentGif = imgSusAdContentGif;
    this.imgSusAdContentSvga = imgSusAdContentSvga;
    this.layoutSusAd = layoutSusAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSusAdViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSusAdViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent without being attached; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.video_sus_ad_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSusAdViewLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being resolved so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.img_sus_ad_close;
      ImageView imgSusAdClose = ViewBindings.findChildViewById(rootView, id);
      if (imgSusAdClose == null) {
        break missingId;
      }

      // If img_sus_ad_close resolves but img_sus_ad_content_gif does not, id stays
      // R.id.img_sus_ad_content_gif, the SVGA and layout lookups are never attempted, and the
      // message names the GIF view.
      id = R.id.img_sus_ad_content_gif;
      // The result is cast to the declared field type on assignment, so a view with this ID but an
      // unrelated class throws ClassCastException here instead of taking the missing-ID path.
      ListGifImageView2 imgSusAdContentGif = ViewBindings.findChildViewById(rootView, id);
      if (imgSusAdContentGif == null) {
        break missingId;
      }

      id = R.id.img_sus_ad_content_svga;
      SVGAImageView imgSusAdContentSvga = ViewBindings.findChildViewById(rootView, id);
      if (imgSusAdContentSvga == null) {
        break missingId;
      }

      id = R.id.layout_sus_ad;
      RelativeLayout layoutSusAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutSusAd == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new VideoSusAdViewLayoutBinding((RelativeLayout) rootView, imgSusAdClose,
          imgSusAdContentGif, imgSusAdContentSvga, layoutSusAd);
    }
    // The failed ID becomes its package:type/entry name so the NullPointerException identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
