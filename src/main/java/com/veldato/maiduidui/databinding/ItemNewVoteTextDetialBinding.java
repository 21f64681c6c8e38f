/*
 * Wraps the item_new_vote_text_detial layout in an object holding typed references to its root and
 * three child views. The inflate overloads build the tree and hand its root to bind, which finds
 * the children by id in a fixed order and builds the instance only when all three exist. A missing
 * child ends binding with a NullPointerException naming that resource, so no partial binding is
 * ever returned.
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
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.VoteDetailView;

public final class ItemNewVoteTextDetialBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a FastRatioLinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View viewCityLine;

  @NonNull
  public final VoteDetailView voteDetailView;

  private ItemNewVoteTextDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull FlowBottomView layoutBottom, @NonNull View viewCityLine,
      @NonNull VoteDetailView voteDetailView) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.viewCityLine = viewCityLine;
    this.voteDetailView = voteDetailView;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVoteTextDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVoteTextDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens solely through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_vote_text_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVoteTextDetialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // This lookup runs last, so if several children are missing only the first in the order
      // layout_bottom, view_city_line, vote_detail_view is reported.
      id = R.id.vote_detail_view;
      VoteDetailView voteDetailView = ViewBindings.findChildViewById(rootView, id);
      if (voteDetailView == null) {
        break missingId;
      }

      // The cast requires a FastRatioLinearLayout root; any other root type fails with a
      // ClassCastException.
      return new ItemNewVoteTextDetialBinding((FastRatioLinearLayout) rootView, layoutBottom,
          viewCityLine, voteDetailView);
    }
    // For example, with layout_bottom and view_city_line present but vote_detail_view absent, id
    // holds R.id.vote_detail_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
