/*
 * Binds the item_recommend_live_horizontal_list layout, a LogFrameLayout root around one required
 * LiveHorizontalListView. The inflate overloads create the layout and call bind, which finds that
 * child by ID or throws a NullPointerException naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveHorizontalListView;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemRecommendLiveHorizontalListBinding implements ViewBinding {
  /**
   * Held as LogFrameLayout; bind casts the given root to that type, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final LiveHorizontalListView liveHorizontalListView;

  private ItemRecommendLiveHorizontalListBinding(@NonNull LogFrameLayout rootView,
      @NonNull LiveHorizontalListView liveHorizontalListView) {
    this.rootView = rootView;
    this.liveHorizontalListView = liveHorizontalListView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLiveHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLiveHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachment happens through addView when the
    // flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_live_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLiveHorizontalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_horizontal_list_view;
      LiveHorizontalListView liveHorizontalListView = ViewBindings.findChildViewById(rootView, id);
      if (liveHorizontalListView == null) {
        break missingId;
      }

      return new ItemRecommendLiveHorizontalListBinding((LogFrameLayout) rootView,
          liveHorizontalListView);
    }
    // Only the list view's ID can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
