/*
 * Gives typed access to the child views of one inflated item layout, so callers need no lookups of
 * their own. Either inflate overload builds the view tree and passes it to bind, or a caller hands
 * an existing tree straight to bind. bind looks up eight child views by id in a fixed order and
 * builds the instance only when every one is found; otherwise it throws, naming the first id it
 * could not find. The instance keeps no state beyond these view references, which the constructor
 * sets once.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.exposure.ExposureConstraintLayout;

public final class ItemFentaRaTypeBBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ExposureConstraintLayout rather than plain View.
   */
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final ImageView ivFentaRaCorner;

  @NonNull
  public final LinearLayout llFentaRaLabelNums;

  @NonNull
  public final LinearLayout llFentaRaLabelNumsCenter;

  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemFentaRaTypeBBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull ImageView ivFentaRaCorner,
      @NonNull LinearLayout llFentaRaLabelNums, @NonNull LinearLayout llFentaRaLabelNumsCenter,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaEpisodesDes, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.ivFentaRaCorner = ivFentaRaCorner;
    this.llFentaRaLabelNums = llFentaRaLabelNums;
    this.llFentaRaLabelNumsCenter = llFentaRaLabelNumsCenter;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaEpisodesDes = tvFentaRaEpisodesDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFentaRaTypeBBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFentaRaTypeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent rather than the
    // item root; the root is added by hand instead, and passing parent still lets the inflater
    // build its layout params. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_top_vod_type_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFentaRaTypeBBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out to the throw below while id still holds the id that failed;
    // reaching the return means all eight views were found.
    missingId: {
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_corner;
      ImageView ivFentaRaCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaCorner == null) {
        break missingId;
      }

      id = R.id.ll_top_vod_label_nums;
      LinearLayout llFentaRaLabelNums = ViewBindings.findChildViewById(rootView, id);
      if (llFentaRaLabelNums == null) {
        break missingId;
      }

      id = R.id.ll_top_vod_label_nums_center;
      LinearLayout llFentaRaLabelNumsCenter = ViewBindings.findChildViewById(rootView, id);
      if (llFentaRaLabelNumsCenter == null) {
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

      id = R.id.tv_top_vod_episodes_des;
      TextView tvFentaRaEpisodesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaEpisodesDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      return new ItemFentaRaTypeBBinding((ExposureConstraintLayout) rootView, bottomGradientView,
          ivFentaRaCorner, llFentaRaLabelNums, llFentaRaLabelNumsCenter, rivFentaRaImageView,
          tvFentaRaDes, tvFentaRaEpisodesDes, tvFentaRaName);
    }
    // Example: if the first two lookups succeed and ll_top_vod_label_nums is missing, id is still
    // R.id.ll_top_vod_label_nums here, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
