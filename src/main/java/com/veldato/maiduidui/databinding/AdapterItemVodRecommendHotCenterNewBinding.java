/*
 * Wraps the newer centered hot-recommendation VOD item. inflate builds the tree from
 * R.layout.adapter_item_vod_recommend_hot_center_new, and bind resolves nine required children by
 * ID in declaration order. The returned object exposes those children next to the root. Binding
 * stops with a NullPointerException naming the first ID that has no view.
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

/**
 * Binds adapter_item_vod_recommend_hot_center_new. It holds two ConstraintLayouts: the root and
 * clFentaRaContentBg, which is a separate view found by ID.
 */
public final class AdapterItemVodRecommendHotCenterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as R.id.cl_top_vod_content_bg, since field names here do not match their IDs.
   */
  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  @NonNull
  public final ImageView imgSubscribeBtn;

  /**
   * Typed as View, so any view class carrying ll_divider satisfies the lookup.
   */
  @NonNull
  public final View llDivider;

  @NonNull
  public final RatioImageView rivFentaRaImageView;

  /**
   * Filled from R.id.tv_top_reserve_button. It sits between the image view and the description, so
   * its lookup runs fifth.
   */
  @NonNull
  public final TextView tvTopReserveButton;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View viewNoneLine;

  @NonNull
  public final ImageView vodFlagView;

  private AdapterItemVodRecommendHotCenterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFentaRaContentBg, @NonNull ImageView imgSubscribeBtn,
      @NonNull View llDivider, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull TextView tvTopReserveButton, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName, @NonNull View viewNoneLine, @NonNull ImageView vodFlagView) {
    this.rootView = rootView;
    this.clFentaRaContentBg = clFentaRaContentBg;
    this.imgSubscribeBtn = imgSubscribeBtn;
    this.llDivider = llDivider;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvTopReserveButton = tvTopReserveButton;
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
  public static AdapterItemVodRecommendHotCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVodRecommendHotCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so inflate returns the item root itself. When attachToParent is true,
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_vod_recommend_hot_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVodRecommendHotCenterNewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: cl_top_vod_content_bg, img_subscribe_btn, ll_divider,
    // riv_top_vod_image_view, tv_top_reserve_button, tv_top_vod_des, tv_top_vod_name,
    // view_none_line, vod_flag_view. A null at any step breaks out with id on that view.
    missingId: {
      id = R.id.cl_top_vod_content_bg;
      ConstraintLayout clFentaRaContentBg = ViewBindings.findChildViewById(rootView, id);
      if (clFentaRaContentBg == null) {
        break missingId;
      }

      id = R.id.img_subscribe_btn;
      ImageView imgSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      // A View-typed lookup matches any view, so this step fails only when the ID is absent.
      View llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tv_top_reserve_button;
      TextView tvTopReserveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTopReserveButton == null) {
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
      View viewNoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoneLine == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new AdapterItemVodRecommendHotCenterNewBinding((ConstraintLayout) rootView,
          clFentaRaContentBg, imgSubscribeBtn, llDivider, rivFentaRaImageView, tvTopReserveButton,
          tvFentaRaDes, tvFentaRaName, viewNoneLine, vodFlagView);
    }
    // For example, if ll_divider is absent, id holds R.id.ll_divider at the break, and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
