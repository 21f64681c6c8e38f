/*
 * Binds the adapter_item_staggered_module_post_video layout: its ConstraintLayout root and five
 * descendants, found by id in bind, become final fields. The two inflate overloads differ only in
 * whether a parent supplies layout params and receives the view; both end in bind, which also
 * accepts a tree inflated elsewhere. Lookups run in a fixed order, and the first absent id ends
 * bind with a NullPointerException naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredModulePostVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView iconPlayView;

  @NonNull
  public final TextView likeSumView;

  /**
   * Filled from riv_top_vod_image_view; tvFentaRaName comes from tv_top_vod_name.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Private and unchecked; bind is the only caller and has already found every view.
   */
  private AdapterItemStaggeredModulePostVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationView, @NonNull ImageView iconPlayView,
      @NonNull TextView likeSumView, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.iconPlayView = iconPlayView;
    this.likeSumView = likeSumView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStaggeredModulePostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredModulePostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with attach false keeps the return value the root rather
    // than parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_staggered_module_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredModulePostVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this labeled block skips the return, leaving id set to the failed lookup's
    // id for the message below.
    missingId: {
      id = R.id.duration_view;
      // The found view is cast to TextView, so a view of another class under duration_view throws
      // ClassCastException instead of being reported missing.
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.icon_play_view;
      ImageView iconPlayView = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayView == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AdapterItemStaggeredModulePostVideoBinding((ConstraintLayout) rootView,
          durationView, iconPlayView, likeSumView, rivFentaRaImageView, tvFentaRaName);
    }
    // Example: if duration_view and icon_play_view are found but like_sum_view is not, id is
    // R.id.like_sum_view, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
