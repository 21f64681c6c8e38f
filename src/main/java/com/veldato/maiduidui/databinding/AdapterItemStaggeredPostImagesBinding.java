/*
 * Holds typed references to the views of the adapter_item_staggered_post_images layout, so a list
 * item can be filled without repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up fifteen child ids in a fixed order. It then returns an
 * instance whose final fields point at those views, or it throws an exception naming the first id
 * it could not find. The object keeps no other state, and the private constructor sets every field
 * once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredPostImagesBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, and it is
   * typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView fromIconView;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromTextView;

  @NonNull
  public final ImageView likeIconView;

  @NonNull
  public final ImageView likeStatusView;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final CircleImageView memberImageview;

  /**
   * This field holds the view with id riv_top_vod_image_view. The two TextView fields after it
   * hold tv_top_vod_des and tv_top_vod_name, so search the layout by those ids, not by the field
   * names.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View vLikeTouch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AdapterItemStaggeredPostImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull LinearLayout cityLayout,
      @NonNull TextView cityView, @NonNull TextView durationView, @NonNull ImageView fromIconView,
      @NonNull LinearLayout fromLayout, @NonNull TextView fromTextView,
      @NonNull ImageView likeIconView, @NonNull ImageView likeStatusView,
      @NonNull TextView likeSumView, @NonNull CircleImageView memberImageview,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName, @NonNull View vLikeTouch) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.cityLayout = cityLayout;
    this.cityView = cityView;
    this.durationView = durationView;
    this.fromIconView = fromIconView;
    this.fromLayout = fromLayout;
    this.fromTextView = fromTextView;
    this.likeIconView = likeIconView;
    this.likeStatusView = likeStatusView;
    this.likeSumView = likeSumView;
    this.memberImageview = memberImageview;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
    this.vLikeTouch = vLikeTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are ignored. Use the
   * three-argument form when the row will live inside a container.
   */
  @NonNull
  public static AdapterItemStaggeredPostImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredPostImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root and not the parent;
    // the parent still supplies layout params for the root. Attaching is done separately below, so
    // bind always receives the item's root.
    View root = inflater.inflate(R.layout.adapter_item_staggered_post_images, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredPostImagesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // failed. If several views are absent, the order of the lookups below decides which id is
    // reported.
    missingId: {
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.city_layout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_view;
      TextView cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.from_icon_view;
      ImageView fromIconView = ViewBindings.findChildViewById(rootView, id);
      if (fromIconView == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.from_text_view;
      TextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.like_icon_view;
      ImageView likeIconView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      id = R.id.like_status_view;
      ImageView likeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (likeStatusView == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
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

      id = R.id.v_like_touch;
      View vLikeTouch = ViewBindings.findChildViewById(rootView, id);
      if (vLikeTouch == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root of the layout is not a ConstraintLayout.
      return new AdapterItemStaggeredPostImagesBinding((ConstraintLayout) rootView,
          bottomGradientView, cityLayout, cityView, durationView, fromIconView, fromLayout,
          fromTextView, likeIconView, likeStatusView, likeSumView, memberImageview,
          rivFentaRaImageView, tvFentaRaDes, tvFentaRaName, vLikeTouch);
    }
    // getResourceName returns the full package:type/entry form, so a missing city_view gives a
    // message ending in :id/city_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
