/*
 * Binds the fragment_top_up_history layout, a LinearLayout root, to two TextViews and a
 * PullToRefreshRecyclerView found by id. inflate creates the tree and calls bind. bind checks the
 * three views in order and throws, naming the first one that is absent, so a returned binding
 * always has all three.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentTopUpHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Declared as PullToRefreshRecyclerView, not a plain RecyclerView. The lookup's generic cast
   * fails with ClassCastException if the view under recycler_view is of another class.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView totalTopUpView;

  /**
   * Private; bind is the only caller, and it passes only views it has checked for null.
   */
  private FragmentTopUpHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionView, @NonNull PullToRefreshRecyclerView recyclerView,
      @NonNull TextView totalTopUpView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.recyclerView = recyclerView;
    this.totalTopUpView = totalTopUpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params,
    // and attaching by hand below lets bind receive the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_top_up_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Setting id before each lookup means a break leaves it on the missing view. Example: if
    // recycler_view is absent, description_view is found, id holds R.id.recycler_view, and the
    // exception names that resource.
    missingId: {
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.total_top_up_view;
      TextView totalTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (totalTopUpView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTopUpHistoryBinding((LinearLayout) rootView, descriptionView, recyclerView,
          totalTopUpView);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
