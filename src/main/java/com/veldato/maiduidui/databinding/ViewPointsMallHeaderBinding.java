/*
 * Binds the view_points_mall_header layout, rooted at a ConstraintLayout, to an avatar
 * CircleImageView, one ImageView and four TextViews. inflate builds the layout and forwards its
 * root to bind. bind resolves avatar_imageview, iv_points, tv_exchange_records, tv_login,
 * tv_my_points and tv_points in that order. All six must be present in the layout, since bind
 * throws on the first missing one rather than leaving a field null.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewPointsMallHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final TextView tvExchangeRecords;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvPoints;

  /**
   * Private: bind is the only caller and passes views it has already checked for null.
   */
  private ViewPointsMallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull ImageView ivPoints,
      @NonNull TextView tvExchangeRecords, @NonNull TextView tvLogin, @NonNull TextView tvMyPoints,
      @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.ivPoints = ivPoints;
    this.tvExchangeRecords = tvExchangeRecords;
    this.tvLogin = tvLogin;
    this.tvMyPoints = tvMyPoints;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointsMallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPointsMallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is added with addView afterwards so bind gets
    // the inflated ConstraintLayout. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_points_mall_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPointsMallHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_imageview;
      // The assignment casts the found view, so the element with id avatar_imageview must be a
      // CircleImageView, or a ClassCastException is thrown here.
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.iv_points;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.tv_exchange_records;
      TextView tvExchangeRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRecords == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_my_points;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ViewPointsMallHeaderBinding((ConstraintLayout) rootView, avatarImageview, ivPoints,
          tvExchangeRecords, tvLogin, tvMyPoints, tvPoints);
    }
    // Example: if tv_login is absent, the first three lookups pass, the fourth breaks, and id is
    // R.id.tv_login, whose resource name completes the message; tv_my_points and tv_points are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
