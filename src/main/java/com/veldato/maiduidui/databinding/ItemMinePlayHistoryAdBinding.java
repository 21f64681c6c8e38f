/*
 * Binds the item_mine_play_history_ad layout, a ConstraintLayout root with two RatioImageViews and
 * three TextViews. The inflate overloads build the view and pass it to bind. bind treats the root
 * itself as clVideoLeft, then looks up the five children in order. If any child is missing, bind
 * throws a NullPointerException that names the first id not found. The constructor therefore only
 * ever receives non-null views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMinePlayHistoryAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clVideoLeft;

  @NonNull
  public final RatioImageView ivVideoLeft;

  @NonNull
  public final TextView tvVideoNameLeft;

  @NonNull
  public final TextView tvVideoProgressLeft;

  @NonNull
  public final TextView tvVipTagLeft;

  @NonNull
  public final RatioImageView vCover;

  private ItemMinePlayHistoryAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoLeft, @NonNull RatioImageView ivVideoLeft,
      @NonNull TextView tvVideoNameLeft, @NonNull TextView tvVideoProgressLeft,
      @NonNull TextView tvVipTagLeft, @NonNull RatioImageView vCover) {
    this.rootView = rootView;
    this.clVideoLeft = clVideoLeft;
    this.ivVideoLeft = ivVideoLeft;
    this.tvVideoNameLeft = tvVideoNameLeft;
    this.tvVideoProgressLeft = tvVideoProgressLeft;
    this.tvVipTagLeft = tvVipTagLeft;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePlayHistoryAdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is detached and its root layout params come only from the
    // inflater's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePlayHistoryAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the view is added to parent here, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_mine_play_history_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinePlayHistoryAdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // clVideoLeft is not looked up, so it can never trigger the missing-view path. A
      // non-ConstraintLayout root fails at this cast with a ClassCastException.
      ConstraintLayout clVideoLeft = (ConstraintLayout) rootView;

      // id is set before each search so that a break leaves it pointing at the view that was not
      // found.
      id = R.id.iv_video_left;
      RatioImageView ivVideoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLeft == null) {
        break missingId;
      }

      id = R.id.tv_video_name_left;
      TextView tvVideoNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_video_progress_left;
      TextView tvVideoProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgressLeft == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_left;
      TextView tvVipTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagLeft == null) {
        break missingId;
      }

      id = R.id.v_cover;
      RatioImageView vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      return new ItemMinePlayHistoryAdBinding((ConstraintLayout) rootView, clVideoLeft, ivVideoLeft,
          tvVideoNameLeft, tvVideoProgressLeft, tvVipTagLeft, vCover);
    }
    // If tv_video_progress_left is absent, the message ends in id/tv_video_progress_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
