/*
 * Gives typed access to the follow button layout, a LinearLayout holding a text view and two image
 * views. The inflate overloads load the layout and pass its root to bind. bind finds the three
 * children by ID and throws if any is absent, naming the first missing ID. The root itself is
 * exposed twice, as the binding's root and as layoutFollow.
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

public final class LayoutFollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final ImageView iconFollow;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout layoutFollow;

  private LayoutFollowButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followButton, @NonNull ImageView iconFollow, @NonNull ImageView ivFollow,
      @NonNull LinearLayout layoutFollow) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.iconFollow = iconFollow;
    this.ivFollow = ivFollow;
    this.layoutFollow = layoutFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowButtonBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id on the lookup that failed and skips the later lookups, so the message
    // names only the first missing view.
    missingId: {
      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.icon_follow;
      ImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // layoutFollow is the root itself, so it is cast rather than looked up; findChildViewById
      // searches only below the root and would not find it.
      LinearLayout layoutFollow = (LinearLayout) rootView;

      return new LayoutFollowButtonBinding((LinearLayout) rootView, followButton, iconFollow,
          ivFollow, layoutFollow);
    }
    // For example, a missing icon_follow gives a resource name such as
    // com.veldato.maiduidui:id/icon_follow in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
