/*
 * Binds the item_live_playback layout, whose root is a QMUIConstraintLayout, and exposes two
 * TextViews, a RatioImageView, a CircleImageView and a plain View. Control runs from inflate,
 * which builds the tree, to bind, which resolves the five ids in declaration order. bind then
 * passes them, together with the cast root, to the private constructor. The fields are final
 * references to the live views, so any change made through a field shows directly in the layout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final TextView anchorNameView;

  @NonNull
  public final TextView hotValueView;

  @NonNull
  public final RatioImageView liveCoverImageview;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View livePlaybackBgGradientView;

  @NonNull
  public final CircleImageView memberImageview;

  private ItemLivePlaybackBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull TextView anchorNameView, @NonNull TextView hotValueView,
      @NonNull RatioImageView liveCoverImageview, @NonNull View livePlaybackBgGradientView,
      @NonNull CircleImageView memberImageview) {
    this.rootView = rootView;
    this.anchorNameView = anchorNameView;
    this.hotValueView = hotValueView;
    this.liveCoverImageview = liveCoverImageview;
    this.livePlaybackBgGradientView = livePlaybackBgGradientView;
    this.memberImageview = memberImageview;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    // Returns the same root instance on every call. This is the view a caller adds to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root pick up layout params from the
    // parent without being added to it, and the call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.hot_value_view;
      TextView hotValueView = ViewBindings.findChildViewById(rootView, id);
      if (hotValueView == null) {
        break missingId;
      }

      id = R.id.live_cover_imageview;
      // findChildViewById is generic in its return type, so this assignment casts the result. A
      // view with this id that is not a RatioImageView makes this line throw ClassCastException
      // instead of reaching the null check.
      RatioImageView liveCoverImageview = ViewBindings.findChildViewById(rootView, id);
      if (liveCoverImageview == null) {
        break missingId;
      }

      id = R.id.live_playback_bg_gradient_view;
      View livePlaybackBgGradientView = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackBgGradientView == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; rootView must itself be a QMUIConstraintLayout
      // or this cast throws.
      return new ItemLivePlaybackBinding((QMUIConstraintLayout) rootView, anchorNameView,
          hotValueView, liveCoverImageview, livePlaybackBgGradientView, memberImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
