/*
 * Wraps the search result service layout, a RelativeLayout root with six children: an ImageView, a
 * FollowButton, a RatioImageView, two TextViews and a plain View. Either inflate overload builds
 * the tree and passes it to bind, which resolves the children by ID in field order and calls the
 * private constructor only after all of them are found. That makes every public field non-null on
 * a returned binding, and a layout missing an ID fails at bind time with that resource's name in
 * the message.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class LayoutSearchResultServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHotTag;

  /**
   * Typed as the app's FollowButton; the lookup in bind is an unchecked generic cast, so a view of
   * another class under topic_follow_button throws a ClassCastException at that assignment.
   */
  @NonNull
  public final FollowButton topicFollowButton;

  @NonNull
  public final RatioImageView topicImageview;

  @NonNull
  public final TextView topicIntroView;

  @NonNull
  public final TextView topicNameView;

  /**
   * Kept as a plain View, so any view class under v_bottom_line satisfies bind.
   */
  @NonNull
  public final View vBottomLine;

  private LayoutSearchResultServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHotTag, @NonNull FollowButton topicFollowButton,
      @NonNull RatioImageView topicImageview, @NonNull TextView topicIntroView,
      @NonNull TextView topicNameView, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.ivHotTag = ivHotTag;
    this.topicFollowButton = topicFollowButton;
    this.topicImageview = topicImageview;
    this.topicIntroView = topicIntroView;
    this.topicNameView = topicNameView;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach decision below stays with the caller; the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_search_result_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_hot_tag;
      ImageView ivHotTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHotTag == null) {
        break missingId;
      }

      id = R.id.topic_follow_button;
      FollowButton topicFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowButton == null) {
        break missingId;
      }

      id = R.id.topic_imageview;
      RatioImageView topicImageview = ViewBindings.findChildViewById(rootView, id);
      if (topicImageview == null) {
        break missingId;
      }

      id = R.id.topic_intro_view;
      TextView topicIntroView = ViewBindings.findChildViewById(rootView, id);
      if (topicIntroView == null) {
        break missingId;
      }

      id = R.id.topic_name_view;
      TextView topicNameView = ViewBindings.findChildViewById(rootView, id);
      if (topicNameView == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // Last lookup: if only v_bottom_line is missing, the five earlier views are found and then
      // discarded as the break skips the constructor.
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new LayoutSearchResultServiceBinding((RelativeLayout) rootView, ivHotTag,
          topicFollowButton, topicImageview, topicIntroView, topicNameView, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
