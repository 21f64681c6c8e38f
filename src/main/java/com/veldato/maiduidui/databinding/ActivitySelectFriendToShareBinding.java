/*
 * Binds the four children of the friend-sharing layout, plus its LinearLayout root, to final
 * fields. inflate creates the layout, attaches it to the parent only when asked, and passes it to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first one not
 * found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.indexablerv.IndexableLayout;
import com.veldato.maiduidui.view.StateLayout;

public final class ActivitySelectFriendToShareBinding implements ViewBinding {
  /**
   * Served by getRoot; comes from casting the view given to bind, not from an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View flagView;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final StateLayout noDataView;

  @NonNull
  public final RecyclerView selectedRecyclerview;

  /**
   * Reached only from bind once all four lookups succeed, so every field is non-null.
   */
  private ActivitySelectFriendToShareBinding(@NonNull LinearLayout rootView,
      @NonNull View flagView, @NonNull IndexableLayout indexableLayout,
      @NonNull StateLayout noDataView, @NonNull RecyclerView selectedRecyclerview) {
    this.rootView = rootView;
    this.flagView = flagView;
    this.indexableLayout = indexableLayout;
    this.noDataView = noDataView;
    this.selectedRecyclerview = selectedRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFriendToShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFriendToShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_friend_to_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFriendToShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With two views missing, say no_data_view and selected_recyclerview, only no_data_view is
    // reported because it is searched first.
    missingId: {
      id = R.id.flag_view;
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.indexable_layout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      StateLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.selected_recyclerview;
      RecyclerView selectedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectedRecyclerview == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // after all four children were found.
      return new ActivitySelectFriendToShareBinding((LinearLayout) rootView, flagView,
          indexableLayout, noDataView, selectedRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
