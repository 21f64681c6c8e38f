/*
 * Binds the two child views of the activity_my_prize_exchange layout, an ErrorDataView and a
 * PullToRefreshRecyclerView, to final fields under a LinearLayout root. inflate builds the layout
 * and hands its root to bind. bind looks up both IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityMyPrizeExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  private ActivityMyPrizeExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView errorView, @NonNull PullToRefreshRecyclerView pull) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pull = pull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPrizeExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPrizeExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, attachToRoot is false so parent only supplies layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_prize_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPrizeExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // error_view is checked before pull, so if both are missing the message names error_view.
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityMyPrizeExchangeBinding((LinearLayout) rootView, errorView, pull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
