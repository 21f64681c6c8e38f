/*
 * Binds the adapter_item_staggered_special layout to seven typed fields under a ConstraintLayout
 * root. inflate builds the tree without attaching it, optionally adds it to the parent, and then
 * calls bind. bind checks each required id in turn and either builds the instance or throws with
 * the first missing id. Fields are final and set once, so a binding always describes exactly one
 * inflated tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBgView;

  @NonNull
  public final FrameLayout bottomContentLayout;

  @NonNull
  public final View bottomGradientBgView;

  /**
   * A nested ConstraintLayout inside the root, found by id like the other children; it is not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout groupInfoLayout;

  /**
   * Bound to riv_top_vod_image_view, and the next two fields to tv_top_vod_des and
   * tv_top_vod_name; the same ids are bound in the other staggered item bindings.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private AdapterItemStaggeredSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBgView, @NonNull FrameLayout bottomContentLayout,
      @NonNull View bottomGradientBgView, @NonNull ConstraintLayout groupInfoLayout,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.bottomBgView = bottomBgView;
    this.bottomContentLayout = bottomContentLayout;
    this.bottomGradientBgView = bottomGradientBgView;
    this.groupInfoLayout = groupInfoLayout;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStaggeredSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, so prefer the parent overload
    // for rows placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout root itself. Attaching,
    // when asked for, happens on the next lines instead.
    View root = inflater.inflate(R.layout.adapter_item_staggered_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredSpecialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so after a break, id holds the first id that was not
    // found under rootView.
    missingId: {
      id = R.id.bottom_bg_view;
      View bottomBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.bottom_content_layout;
      FrameLayout bottomContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_gradient_bg_view;
      View bottomGradientBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientBgView == null) {
        break missingId;
      }

      id = R.id.group_info_layout;
      ConstraintLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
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

      // Runs only if all seven lookups succeeded. A root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new AdapterItemStaggeredSpecialBinding((ConstraintLayout) rootView, bottomBgView,
          bottomContentLayout, bottomGradientBgView, groupInfoLayout, rivFentaRaImageView,
          tvFentaRaDes, tvFentaRaName);
    }
    // For example, a layout lacking group_info_layout yields a message ending in
    // :id/group_info_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
