/*
 * Binds the activity_live_playback_manage layout, whose LinearLayout root holds a pull-to-refresh
 * list, an empty-data view and an edit bar with select-all and delete controls. inflate creates
 * the tree and passes its root to bind, which resolves every required child by ID before building
 * the holder. A single missing child aborts binding with a NullPointerException naming its
 * resource. All fields are final, so a binding reflects the tree as it was at bind time.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityLivePlaybackManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout deleteSelectedButton;

  @NonNull
  public final TextView deleteSumView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final LinearLayout editOptionsLayout;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final PullToRefreshRecyclerView pullToRefreshRecyclerview;

  @NonNull
  public final TextView selectAllButton;

  private ActivityLivePlaybackManageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout deleteSelectedButton, @NonNull TextView deleteSumView,
      @NonNull TextView deleteTextView, @NonNull LinearLayout editOptionsLayout,
      @NonNull LinearLayout noDataView, @NonNull PullToRefreshRecyclerView pullToRefreshRecyclerview,
      @NonNull TextView selectAllButton) {
    this.rootView = rootView;
    this.deleteSelectedButton = deleteSelectedButton;
    this.deleteSumView = deleteSumView;
    this.deleteTextView = deleteTextView;
    this.editOptionsLayout = editOptionsLayout;
    this.noDataView = noDataView;
    this.pullToRefreshRecyclerview = pullToRefreshRecyclerview;
    this.selectAllButton = selectAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlaybackManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; if it is later added with
    // addView, the parent generates its default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlaybackManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so its return value is the inflated root
    // itself, not parent, while parent still supplies layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_live_playback_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlaybackManageBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return ends binding; any break falls through to the throw below with id set to
    // the lookup that failed. For example, a layout lacking no_data_view reports that ID even
    // though the four views before it were found.
    missingId: {
      id = R.id.delete_selected_button;
      ConstraintLayout deleteSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedButton == null) {
        break missingId;
      }

      id = R.id.delete_sum_view;
      TextView deleteSumView = ViewBindings.findChildViewById(rootView, id);
      if (deleteSumView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.edit_options_layout;
      LinearLayout editOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOptionsLayout == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      LinearLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_recyclerview;
      PullToRefreshRecyclerView pullToRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshRecyclerview == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here, after all child lookups succeed.
      return new ActivityLivePlaybackManageBinding((LinearLayout) rootView, deleteSelectedButton,
          deleteSumView, deleteTextView, editOptionsLayout, noDataView, pullToRefreshRecyclerview,
          selectAllButton);
    }
    // getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
