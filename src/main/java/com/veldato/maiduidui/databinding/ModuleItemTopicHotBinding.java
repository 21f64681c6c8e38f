/*
 * Binds the module_item_topic_hot layout, which has a LinearLayout root holding six required child
 * views, among them a follow button, an image, and name and intro text views. inflate creates the
 * tree and hands it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only once all six are found. The first missing id stops the lookup and is reported by
 * resource name in a NullPointerException, so a layout edit that drops or renames an id fails when
 * binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ModuleItemTopicHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final FollowButton topicFollowButton;

  @NonNull
  public final RatioImageView topicImageview;

  @NonNull
  public final TextView topicIntroView;

  @NonNull
  public final TextView topicNameView;

  private ModuleItemTopicHotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View lineView,
      @NonNull FollowButton topicFollowButton, @NonNull RatioImageView topicImageview,
      @NonNull TextView topicIntroView, @NonNull TextView topicNameView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lineView = lineView;
    this.topicFollowButton = topicFollowButton;
    this.topicImageview = topicImageview;
    this.topicIntroView = topicIntroView;
    this.topicNameView = topicNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTopicHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTopicHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params. The explicit
    // addView below then attaches the view only when the caller asks for it.
    View root = inflater.inflate(R.layout.module_item_topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTopicHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every break jumps past this block, where id still holds the id that failed; reaching the
    // return means all six lookups succeeded. For example, if topic_follow_button is absent, the
    // first two lookups pass, id is left as R.id.topic_follow_button, and the message ends with
    // id/topic_follow_button.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.topic_follow_button;
      // Each cast assumes the id maps to that view class in the layout. A mismatch throws
      // ClassCastException rather than the missing-view error.
      FollowButton topicFollowButton = (FollowButton) ViewBindings.findChildViewById(rootView, id);
      if (topicFollowButton == null) {
        break missingId;
      }

      id = R.id.topic_imageview;
      RatioImageView topicImageview = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (topicImageview == null) {
        break missingId;
      }

      id = R.id.topic_intro_view;
      TextView topicIntroView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicIntroView == null) {
        break missingId;
      }

      id = R.id.topic_name_view;
      TextView topicNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topicNameView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ModuleItemTopicHotBinding((LinearLayout) rootView, contentLayout, lineView,
          topicFollowButton, topicImageview, topicIntroView, topicNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
