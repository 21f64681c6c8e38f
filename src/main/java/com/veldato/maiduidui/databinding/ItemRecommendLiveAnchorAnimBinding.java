/*
 * Binds the item_recommend_live_anchor_anim layout, whose FrameLayout root holds a single required
 * TopFollowAnchorAnimView. The inflate overloads create the layout and pass its root to bind,
 * which finds that one child by ID or throws a NullPointerException naming the missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;

public final class ItemRecommendLiveAnchorAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopFollowAnchorAnimView topFollowAnchorView;

  private ItemRecommendLiveAnchorAnimBinding(@NonNull FrameLayout rootView,
      @NonNull TopFollowAnchorAnimView topFollowAnchorView) {
    this.rootView = rootView;
    this.topFollowAnchorView = topFollowAnchorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLiveAnchorAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLiveAnchorAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params,
    // while the caller's flag alone decides attaching; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_live_anchor_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLiveAnchorAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here always reports the resource name of
      // top_follow_anchor_view.
      id = R.id.top_follow_anchor_view;
      TopFollowAnchorAnimView topFollowAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (topFollowAnchorView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemRecommendLiveAnchorAnimBinding((FrameLayout) rootView, topFollowAnchorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
