/*
 * Binds a ConstraintLayout header that holds a LinearLayout, a RecyclerView, two labels and three
 * plain Views. inflate builds R.layout.layout_topic_header, can add it to a parent, and passes the
 * root to bind. bind looks up the seven children by id in a fixed order. If one is missing it
 * throws a NullPointerException carrying that child's resource name; otherwise it returns a
 * binding with every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutTopicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  /**
   * The view is only located by id; its adapter and layout manager are not set here and are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView rvRecentlyUse;

  @NonNull
  public final TextView tvRecentlyUse;

  @NonNull
  public final TextView tvRecommendTopic;

  /**
   * Typed as plain View, so bind accepts any view class declared under view_recently_use,
   * view_recommend_topic and view_space.
   */
  @NonNull
  public final View viewRecentlyUse;

  @NonNull
  public final View viewRecommendTopic;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so a binding is never built with a missing child.
   */
  private LayoutTopicHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMore,
      @NonNull RecyclerView rvRecentlyUse, @NonNull TextView tvRecentlyUse,
      @NonNull TextView tvRecommendTopic, @NonNull View viewRecentlyUse,
      @NonNull View viewRecommendTopic, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.rvRecentlyUse = rvRecentlyUse;
    this.tvRecentlyUse = tvRecentlyUse;
    this.tvRecommendTopic = tvRecommendTopic;
    this.viewRecentlyUse = viewRecentlyUse;
    this.viewRecommendTopic = viewRecommendTopic;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent and no attaching, so the header comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes LayoutParams; the explicit addView below
    // attaches the view, and only when asked to.
    View root = inflater.inflate(R.layout.layout_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_more;
      // ll_more is looked up first and view_space last. For example, if both rv_recently_use and
      // view_space are missing, the message names rv_recently_use.
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rv_recently_use;
      RecyclerView rvRecentlyUse = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyUse == null) {
        break missingId;
      }

      id = R.id.tv_recently_use;
      TextView tvRecentlyUse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyUse == null) {
        break missingId;
      }

      id = R.id.tv_recommend_topic;
      TextView tvRecommendTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTopic == null) {
        break missingId;
      }

      id = R.id.view_recently_use;
      View viewRecentlyUse = ViewBindings.findChildViewById(rootView, id);
      if (viewRecentlyUse == null) {
        break missingId;
      }

      id = R.id.view_recommend_topic;
      View viewRecommendTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendTopic == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a root of another type fails only after all
      // seven children have been found.
      return new LayoutTopicHeaderBinding((ConstraintLayout) rootView, llMore, rvRecentlyUse,
          tvRecentlyUse, tvRecommendTopic, viewRecentlyUse, viewRecommendTopic, viewSpace);
    }
    // Resolves the failing id to its resource name, so the exception states which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
