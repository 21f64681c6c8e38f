/*
 * Binds the activity_anchor_gift_history layout. inflate builds the view tree, and bind looks up
 * the refresh list, the state layout and the total income text under the root. It stores them with
 * the root in a new holder whose fields never change. A missing child aborts binding with an
 * exception naming that id.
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
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityAnchorGiftHistoryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must use one as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView totalIncomeView;

  private ActivityAnchorGiftHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull TextView totalIncomeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.totalIncomeView = totalIncomeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; attaching happens below so that bind still gets the
    // layout root itself.
    View root = inflater.inflate(R.layout.activity_anchor_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorGiftHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding the absent view's id, so every earlier lookup in
    // the block has already passed. For example, a missing state_layout means recycler_view was
    // found, and the message names state_layout.
    missingId: {
      id = R.id.recycler_view;
      PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.total_income_view;
      TextView totalIncomeView = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeView == null) {
        break missingId;
      }

      // Only reached once all three children exist; the cast requires a LinearLayout root.
      return new ActivityAnchorGiftHistoryBinding((LinearLayout) rootView, recyclerView, stateLayout,
          totalIncomeView);
    }
    // Converts the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
