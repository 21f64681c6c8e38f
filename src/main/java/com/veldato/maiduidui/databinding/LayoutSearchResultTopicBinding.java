/*
 * Inflates the layout_search_result_topic resource, or wraps an already inflated root, and keeps
 * typed references to its RelativeLayout root and six child views in final fields. Both inflate
 * overloads end in bind, which looks up each child by id and either builds the binding or throws,
 * naming the first id it could not find. After construction, callers read the public fields and
 * getRoot, and nothing is looked up again.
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

public final class LayoutSearchResultTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View resultSeparateView;

  @NonNull
  public final FollowButton topicFollowButton;

  @NonNull
  public final RatioImageView topicImageview;

  @NonNull
  public final TextView topicIntroView;

  @NonNull
  public final TextView topicNameView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The arguments are positional and two of them are TextViews, so their order must
   * match the call in bind or the name and intro views would be swapped with no error.
   */
  private LayoutSearchResultTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View resultSeparateView,
      @NonNull FollowButton topicFollowButton, @NonNull RatioImageView topicImageview,
      @NonNull TextView topicIntroView, @NonNull TextView topicNameView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.resultSeparateView = resultSeparateView;
    this.topicFollowButton = topicFollowButton;
    this.topicImageview = topicImageview;
    this.topicIntroView = topicIntroView;
    this.topicNameView = topicNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet passing parent still lets the inflater build layout
    // params for that parent. Attaching is done by hand below, so attachToParent set to true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_search_result_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first missing view.
    // For example, if content_layout is found but result_separate_view is not, the later lookups
    // never run and result_separate_view is the one reported.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.result_separate_view;
      View resultSeparateView = ViewBindings.findChildViewById(rootView, id);
      if (resultSeparateView == null) {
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

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException, not with the missing-id error.
      return new LayoutSearchResultTopicBinding((RelativeLayout) rootView, contentLayout,
          resultSeparateView, topicFollowButton, topicImageview, topicIntroView, topicNameView);
    }
    // getResourceName gives the full package:type/name form, so the message ends in something like
    // id/topic_name_view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
