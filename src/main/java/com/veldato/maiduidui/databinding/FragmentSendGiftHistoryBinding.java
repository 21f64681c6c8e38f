/*
 * Binds the fragment_send_gift_history layout, rooted in a LinearLayout, to two TextViews and a
 * PullToRefreshRecyclerView. inflate creates the root and passes it to bind. bind looks up
 * description_view, recycler_view and total_top_up_view in that order and either builds the
 * binding or throws, naming the first missing id.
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

public final class FragmentSendGiftHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView totalTopUpView;

  private FragmentSendGiftHistoryBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSendGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the LinearLayout that bind casts. With attachToParent true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_send_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendGiftHistoryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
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

      // Checked last, so a missing total_top_up_view is reported only when the other two views
      // were found.
      id = R.id.total_top_up_view;
      TextView totalTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (totalTopUpView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs rootView to be a
      // LinearLayout.
      return new FragmentSendGiftHistoryBinding((LinearLayout) rootView, descriptionView,
          recyclerView, totalTopUpView);
    }
    // If recycler_view is missing while description_view exists, id is R.id.recycler_view and the
    // message ends in a name of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
