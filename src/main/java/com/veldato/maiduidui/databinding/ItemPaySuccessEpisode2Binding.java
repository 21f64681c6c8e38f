/*
 * Wraps the item_pay_success_episode2 layout in an object holding typed references to a
 * ConstraintLayout root and three child views. The inflate overloads build the tree and pass its
 * root to bind, which looks up the image, ratio image and text children by id in that order. The
 * instance is created only when all three are found; otherwise bind throws a NullPointerException
 * naming the first missing resource.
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

public final class ItemPaySuccessEpisode2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, the same view bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final RatioImageView leftVideoImageview;

  @NonNull
  public final TextView leftVideoTitleView;

  private ItemPaySuccessEpisode2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVip, @NonNull RatioImageView leftVideoImageview,
      @NonNull TextView leftVideoTitleView) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.leftVideoImageview = leftVideoImageview;
    this.leftVideoTitleView = leftVideoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaySuccessEpisode2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaySuccessEpisode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params while leaving the root
    // detached; addView attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_pay_success_episode2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaySuccessEpisode2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.left_video_imageview;
      // The lookup result is cast to RatioImageView at this assignment, so a view of another type
      // under this id throws a ClassCastException.
      RatioImageView leftVideoImageview = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoImageview == null) {
        break missingId;
      }

      id = R.id.left_video_title_view;
      TextView leftVideoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoTitleView == null) {
        break missingId;
      }

      // All three children exist here; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ItemPaySuccessEpisode2Binding((ConstraintLayout) rootView, imgVip,
          leftVideoImageview, leftVideoTitleView);
    }
    // For example, if img_vip exists but left_video_imageview does not, id still holds
    // R.id.left_video_imageview and the message names it, even when left_video_title_view is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
