/*
 * Binds the hot-recommend layout: inflate passes the inflated hierarchy to bind, which finds the
 * single PullToRefreshRecyclerView by id and wraps it with the LinearLayout root, or throws if
 * that view is absent.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityTopicHotRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  private ActivityTopicHotRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview) {
    this.rootView = rootView;
    this.refreshableRecyclerview = refreshableRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, not parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_topic_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicHotRecommendBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other View type passes the
      // lookup and then fails here with a ClassCastException.
      return new ActivityTopicHotRecommendBinding((LinearLayout) rootView, refreshableRecyclerview);
    }
    // Runs only when the break above fires, so id here is always R.id.refreshable_recyclerview and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
