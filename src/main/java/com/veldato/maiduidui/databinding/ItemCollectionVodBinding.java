/*
 * Binds the item_collection_vod layout, whose root is an ExposureConstraintLayout, to final view
 * fields. inflate builds the tree and calls bind, which finds five children by ID and takes the
 * root itself as a sixth view. It passes them all to the private constructor, or throws with the
 * first missing ID's name if a lookup fails. The same root object therefore sits in both rootView
 * and exposurConstraintLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.exposure.ExposureConstraintLayout;

public final class ItemCollectionVodBinding implements ViewBinding {
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  /**
   * Holds the same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final ExposureConstraintLayout exposurConstraintLayout;

  /**
   * The four FentaRa fields are bound to IDs named with top_vod, such as R.id.iv_top_vod_corner,
   * so search the layout by those IDs, not by the field names.
   */
  @NonNull
  public final ImageView ivFentaRaCorner;

  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  @NonNull
  public final TextView tvFentaRaName;

  private ItemCollectionVodBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull ExposureConstraintLayout exposurConstraintLayout,
      @NonNull ImageView ivFentaRaCorner, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull TextView tvFentaRaDes, @NonNull TextView tvFentaRaEpisodesDes,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.exposurConstraintLayout = exposurConstraintLayout;
    this.ivFentaRaCorner = ivFentaRaCorner;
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
  public static ItemCollectionVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while the addView below
    // attaches; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionVodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup leaves the block with id holding the ID just searched, which is then
    // reported.
    missingId: {
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so it must be an ExposureConstraintLayout, and
      // id is left unchanged because nothing here can fail a lookup.
      ExposureConstraintLayout exposurConstraintLayout = (ExposureConstraintLayout) rootView;

      id = R.id.iv_top_vod_corner;
      ImageView ivFentaRaCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaCorner == null) {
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

      // Casts the root again to the same type; both of the first two constructor arguments are
      // that one view.
      return new ItemCollectionVodBinding((ExposureConstraintLayout) rootView, bottomGradientView,
          exposurConstraintLayout, ivFentaRaCorner, rivFentaRaImageView, tvFentaRaDes,
          tvFentaRaEpisodesDes, tvFentaRaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
