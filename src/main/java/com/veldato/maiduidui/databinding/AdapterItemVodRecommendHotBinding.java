/*
 * Wraps the hot-recommendation VOD item layout. inflate builds the tree from
 * R.layout.adapter_item_vod_recommend_hot and passes its root to bind. bind finds six required
 * children by ID and keeps them with the ConstraintLayout root. If any child is missing, binding
 * fails with a NullPointerException naming the first absent ID.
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

public final class AdapterItemVodRecommendHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSubscribeBtn;

  /**
   * This field is filled from R.id.riv_top_vod_image_view. Field names and IDs differ in this
   * class, so search the layout by the ID, not by the field name.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View viewNoneLine;

  @NonNull
  public final ImageView vodFlagView;

  private AdapterItemVodRecommendHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSubscribeBtn, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull TextView tvFentaRaDes, @NonNull TextView tvFentaRaName, @NonNull View viewNoneLine,
      @NonNull ImageView vodFlagView) {
    this.rootView = rootView;
    this.imgSubscribeBtn = imgSubscribeBtn;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
    this.viewNoneLine = viewNoneLine;
    this.vodFlagView = vodFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVodRecommendHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVodRecommendHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets the parent's layout params and the returned
    // view stays the item root; attaching follows only if asked.
    View root = inflater.inflate(R.layout.adapter_item_vod_recommend_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVodRecommendHotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks to the throw below with id left on
    // that view. For example, a layout lacking both tv_top_vod_des and vod_flag_view reports only
    // tv_top_vod_des.
    missingId: {
      id = R.id.img_subscribe_btn;
      ImageView imgSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_des;
      TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.view_none_line;
      // This lookup is typed as plain View, so any view class matches, and the step fails only
      // when no view with this ID exists.
      View viewNoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoneLine == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterItemVodRecommendHotBinding((ConstraintLayout) rootView, imgSubscribeBtn,
          rivFentaRaImageView, tvFentaRaDes, tvFentaRaName, viewNoneLine, vodFlagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
