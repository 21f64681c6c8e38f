/*
 * Binds a RelativeLayout-rooted list item that holds an avatar image, a container LinearLayout,
 * nickname, detail and host text views, and a follow button. inflate builds
 * R.layout.layout_topic_follow_item, adds it to a parent if asked, and calls bind. bind finds the
 * six children by id in a fixed order and stops at the first one missing, throwing with its
 * resource name. Otherwise it returns a binding whose fields are all non-null.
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

public final class LayoutTopicFollowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's RatioImageView, so the view declared under avatar_imageview must be of
   * that class.
   */
  @NonNull
  public final RatioImageView avatarImageview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView topicDetailView;

  @NonNull
  public final FollowButton topicFollowButton;

  @NonNull
  public final TextView topicHostView;

  /**
   * Only bind calls this, and only once all six lookups have succeeded.
   */
  private LayoutTopicFollowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView avatarImageview, @NonNull LinearLayout container,
      @NonNull TextView nicknameView, @NonNull TextView topicDetailView,
      @NonNull FollowButton topicFollowButton, @NonNull TextView topicHostView) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.container = container;
    this.nicknameView = nicknameView;
    this.topicDetailView = topicDetailView;
    this.topicFollowButton = topicFollowButton;
    this.topicHostView = topicHostView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Since there is no parent, the root's layout_ attributes are not turned into LayoutParams,
    // and the item is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies LayoutParams, and attaching happens
    // once, through addView.
    View root = inflater.inflate(R.layout.layout_topic_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicFollowItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_imageview;
      // findChildViewById is generic, so its result is cast to RatioImageView at this assignment.
      // A view of another class under this id throws ClassCastException instead of leaving the
      // block.
      RatioImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.topic_detail_view;
      TextView topicDetailView = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailView == null) {
        break missingId;
      }

      id = R.id.topic_follow_button;
      // This is cast to the project's FollowButton in the same way, so the layout must declare
      // that class under topic_follow_button.
      FollowButton topicFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowButton == null) {
        break missingId;
      }

      id = R.id.topic_host_view;
      TextView topicHostView = ViewBindings.findChildViewById(rootView, id);
      if (topicHostView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child lookup has passed.
      return new LayoutTopicFollowItemBinding((RelativeLayout) rootView, avatarImageview, container,
          nicknameView, topicDetailView, topicFollowButton, topicHostView);
    }
    // id still names the lookup that broke out. For example, a layout lacking only topic_host_view
    // reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
