/*
 * Binds the layout_service_no_follow_item layout: a RelativeLayout root with an avatar
 * RatioImageView, a LinearLayout container, two texts and a FollowButton. inflate turns the
 * resource into views and hands the root to bind. bind looks up the five children by id in a set
 * order and, only when all are found, returns a holder whose public fields stay fixed for its
 * life. A missing child stops the lookup and becomes a NullPointerException naming that id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class LayoutServiceNoFollowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView avatarImageview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView followSumView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final FollowButton serviceFollowButton;

  /**
   * The constructor is private, so every instance holds the six references that bind has already
   * checked for null.
   */
  private LayoutServiceNoFollowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView avatarImageview, @NonNull LinearLayout container,
      @NonNull TextView followSumView, @NonNull TextView nicknameView,
      @NonNull FollowButton serviceFollowButton) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.container = container;
    this.followSumView = followSumView;
    this.nicknameView = nicknameView;
    this.serviceFollowButton = serviceFollowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceNoFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceNoFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the inflater's layout params, but attaching waits, so root is the inflated
    // view itself. With attachToParent true, root is then added to parent.
    View root = inflater.inflate(R.layout.layout_service_no_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceNoFollowItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatar_imageview;
      // The generic lookup takes RatioImageView from the assignment, so a view with this id but of
      // another type throws ClassCastException here rather than returning null.
      RatioImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.follow_sum_view;
      TextView followSumView = ViewBindings.findChildViewById(rootView, id);
      if (followSumView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor below only after it succeeds.
      id = R.id.service_follow_button;
      FollowButton serviceFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollowButton == null) {
        break missingId;
      }

      return new LayoutServiceNoFollowItemBinding((RelativeLayout) rootView, avatarImageview,
          container, followSumView, nicknameView, serviceFollowButton);
    }
    // Reached only through a break, with id left at the lookup that failed, for example the one
    // for follow_sum_view if that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
