/*
 * Binds the layout_view_thumb_view layout, whose root is a ConstraintLayout, to a RatioImageView
 * and two LinearLayouts found by id. inflate creates the views and passes the root to bind. bind
 * builds the binding only if all three children are found; otherwise it throws, naming the first
 * missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutVideoThumbViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivVideoThumb;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llPlay;

  private LayoutVideoThumbViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivVideoThumb, @NonNull LinearLayout llDel,
      @NonNull LinearLayout llPlay) {
    this.rootView = rootView;
    this.ivVideoThumb = ivVideoThumb;
    this.llDel = llDel;
    this.llPlay = llPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, typed as ConstraintLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static LayoutVideoThumbViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoThumbViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned view is the inflated
    // root in either case. A given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_video_thumb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoThumbViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in declaration order, and the first null sends control to the throw below.
      id = R.id.iv_video_thumb;
      RatioImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      return new LayoutVideoThumbViewBinding((ConstraintLayout) rootView, ivVideoThumb, llDel,
          llPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
