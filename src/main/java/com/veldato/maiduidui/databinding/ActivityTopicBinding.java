/*
 * Looks up two XRecyclerViews and a plain View beneath a LinearLayout root and keeps them in a
 * binding object. inflate creates the tree and calls bind. bind returns the binding only if all
 * three ids resolve, and otherwise throws a NullPointerException naming the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veldato.maiduidui.R;

public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView rvRecommendTopic;

  @NonNull
  public final XRecyclerView rvSearchResult;

  /**
   * Typed as a plain View, so any widget class under this id binds without a cast error.
   */
  @NonNull
  public final View statusBarView;

  private ActivityTopicBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView rvRecommendTopic, @NonNull XRecyclerView rvSearchResult,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.rvRecommendTopic = rvRecommendTopic;
    this.rvSearchResult = rvSearchResult;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_recommend_topic;
      XRecyclerView rvRecommendTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendTopic == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      XRecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all three lookups, so a wrong root type shows up as
      // ClassCastException only when every id was found.
      return new ActivityTopicBinding((LinearLayout) rootView, rvRecommendTopic, rvSearchResult,
          statusBarView);
    }
    // If rv_search_result is missing, id holds its id here and status_bar_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
