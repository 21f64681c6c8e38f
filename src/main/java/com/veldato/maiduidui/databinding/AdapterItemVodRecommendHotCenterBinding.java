/*
 * Wraps the centered hot-recommendation VOD item. inflate builds the tree from
 * R.layout.adapter_item_vod_recommend_hot_center, and bind resolves seven required children by ID,
 * storing them with the ConstraintLayout root. Its views are those of the plain hot item plus
 * textRightPlaySumView. A missing child ends binding with a NullPointerException naming the first
 * absent ID.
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

public final class AdapterItemVodRecommendHotCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSubscribeBtn;

  /**
   * Filled from R.id.riv_top_vod_image_view. The two tv fields below come from tv_top_vod_des and
   * tv_top_vod_name, so field names do not follow the IDs.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView textRightPlaySumView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View viewNoneLine;

  @NonNull
  public final ImageView vodFlagView;

  private AdapterItemVodRecommendHotCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSubscribeBtn, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull TextView textRightPlaySumView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName, @NonNull View viewNoneLine, @NonNull ImageView vodFlagView) {
    this.rootView = rootView;
    this.imgSubscribeBtn = imgSubscribeBtn;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.textRightPlaySumView = textRightPlaySumView;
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
  public static AdapterItemVodRecommendHotCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params; the three-argument form supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVodRecommendHotCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is, so inflate returns the item root.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_item_vod_recommend_hot_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVodRecommendHotCenterBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order. Each null jumps out with id pointing at the missing
    // view, and the block returns only if all seven succeed.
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

      id = R.id.text_right_play_sum_view;
      // This view is required like the others, so a layout without text_right_play_sum_view cannot
      // bind with this class even if every other view is present.
      TextView textRightPlaySumView = ViewBindings.findChildViewById(rootView, id);
      if (textRightPlaySumView == null) {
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

      return new AdapterItemVodRecommendHotCenterBinding((ConstraintLayout) rootView, imgSubscribeBtn,
          rivFentaRaImageView, textRightPlaySumView, tvFentaRaDes, tvFentaRaName, viewNoneLine,
          vodFlagView);
    }
    // Reached only by a break. getResourceName converts the int ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
