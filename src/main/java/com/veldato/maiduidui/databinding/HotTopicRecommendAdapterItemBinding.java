/*
 * Gives typed access to hot_topic_recommend_adapter_item: a LinearLayout root with a plain divider
 * View, a FollowButton, a RatioImageView and two TextViews. inflate inflates the layout detached,
 * adds the root to parent only when attachToParent is true, and then calls bind. bind resolves the
 * five children by id in a fixed order, discards those already found if a later one is missing,
 * and throws with that child's resource name.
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

public final class HotTopicRecommendAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind only needs it to exist; any view class with this id is
   * accepted.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final FollowButton topicFollowButton;

  @NonNull
  public final RatioImageView topicImageview;

  @NonNull
  public final TextView topicIntroView;

  @NonNull
  public final TextView topicNameView;

  private HotTopicRecommendAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLineView, @NonNull FollowButton topicFollowButton,
      @NonNull RatioImageView topicImageview, @NonNull TextView topicIntroView,
      @NonNull TextView topicNameView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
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
  public static HotTopicRecommendAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicRecommendAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root; when a parent is given, it
    // only supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.hot_topic_recommend_adapter_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicRecommendAdapterItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups go bottom_line_view, topic_follow_button, topic_imageview, topic_intro_view,
    // topic_name_view. If the first two exist but topic_imageview is missing, the block exits
    // there, id names topic_imageview, and the last two are never searched.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.topic_follow_button;
      // findChildViewById returns the generic type the caller assigns to, so a view with this id
      // but another class fails with ClassCastException, not a null.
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

      // The root cast throws ClassCastException if the view is not a LinearLayout, after all five
      // children have been found.
      return new HotTopicRecommendAdapterItemBinding((LinearLayout) rootView, bottomLineView,
          topicFollowButton, topicImageview, topicIntroView, topicNameView);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into package:type/name
    // form so the message points at the child in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
