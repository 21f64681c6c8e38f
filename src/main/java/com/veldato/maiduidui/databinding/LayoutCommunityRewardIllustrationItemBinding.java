/*
 * Binds one reward illustration item: a FrameLayout root holding an icon, a name, a background
 * view and a mask view. inflate builds the tree from
 * R.layout.layout_community_reward_illustration_item and passes it to bind, which either returns a
 * binding with every field set or throws naming the first missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutCommunityRewardIllustrationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRewardIcon;

  /**
   * The same object as rootView, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final FrameLayout layoutRewardItemRoot;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final View viewRewardBg;

  @NonNull
  public final View viewRewardMask;

  private LayoutCommunityRewardIllustrationItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRewardIcon, @NonNull FrameLayout layoutRewardItemRoot,
      @NonNull TextView tvRewardName, @NonNull View viewRewardBg, @NonNull View viewRewardMask) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.layoutRewardItemRoot = layoutRewardItemRoot;
    this.tvRewardName = tvRewardName;
    this.viewRewardBg = viewRewardBg;
    this.viewRewardMask = viewRewardMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityRewardIllustrationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityRewardIllustrationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_community_reward_illustration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityRewardIllustrationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view in this order that
    // was not found.
    missingId: {
      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      // The root itself fills this role, so it is taken straight from rootView with no lookup and
      // no null check; a root that is not a FrameLayout throws ClassCastException here, before the
      // later lookups run.
      FrameLayout layoutRewardItemRoot = (FrameLayout) rootView;

      id = R.id.tv_reward_name;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.view_reward_bg;
      View viewRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardBg == null) {
        break missingId;
      }

      id = R.id.view_reward_mask;
      View viewRewardMask = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardMask == null) {
        break missingId;
      }

      return new LayoutCommunityRewardIllustrationItemBinding((FrameLayout) rootView, ivRewardIcon,
          layoutRewardItemRoot, tvRewardName, viewRewardBg, viewRewardMask);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
