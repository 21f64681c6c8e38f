/*
 * Gives typed access to the views of the activity_download_finished layout: an empty-state
 * container, a RecyclerView list, a selection container, select-all and delete labels, a storage
 * label and two plain divider views. Both inflate overloads create the tree and hand it to bind.
 * bind searches for eight required child views in a fixed order and builds the binding only when
 * every view is found; otherwise an exception names the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 已下载
 */
public final class ActivityDownloadFinishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it fails before any other view is searched.
   */
  @NonNull
  public final LinearLayout llDownEmpty;

  @NonNull
  public final LinearLayout llDownSelectContainer;

  @NonNull
  public final RecyclerView rvAllDownloadList;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView tvDownLeftStorage;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectDelete;

  @NonNull
  public final View vDownDivider;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private ActivityDownloadFinishedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDownEmpty, @NonNull LinearLayout llDownSelectContainer,
      @NonNull RecyclerView rvAllDownloadList, @NonNull View topbarSeparateLineView,
      @NonNull TextView tvDownLeftStorage, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectDelete, @NonNull View vDownDivider) {
    this.rootView = rootView;
    this.llDownEmpty = llDownEmpty;
    this.llDownSelectContainer = llDownSelectContainer;
    this.rvAllDownloadList = rvAllDownloadList;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.tvDownLeftStorage = tvDownLeftStorage;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectDelete = tvSelectDelete;
    this.vDownDivider = vDownDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated layout's own root rather than
    // parent. The root is then added to parent by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_download_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadFinishedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path reports the lookup that broke out.
    int id;
    // Example: if ll_down_empty and ll_down_select_container are found but rv_all_download_list is
    // missing, id is R.id.rv_all_download_list when the break happens, and the five later lookups
    // are skipped.
    missingId: {
      id = R.id.ll_down_empty;
      LinearLayout llDownEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDownEmpty == null) {
        break missingId;
      }

      id = R.id.ll_down_select_container;
      LinearLayout llDownSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDownSelectContainer == null) {
        break missingId;
      }

      id = R.id.rv_all_download_list;
      RecyclerView rvAllDownloadList = ViewBindings.findChildViewById(rootView, id);
      if (rvAllDownloadList == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.tv_down_left_storage;
      TextView tvDownLeftStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLeftStorage == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_delete;
      TextView tvSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDelete == null) {
        break missingId;
      }

      id = R.id.v_down_divider;
      View vDownDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDownDivider == null) {
        break missingId;
      }

      // Reached only when all eight views are found. The cast requires the passed root to be a
      // LinearLayout.
      return new ActivityDownloadFinishedBinding((LinearLayout) rootView, llDownEmpty,
          llDownSelectContainer, rvAllDownloadList, topbarSeparateLineView, tvDownLeftStorage,
          tvSelectAll, tvSelectDelete, vDownDivider);
    }
    // Converts the failed id to its package:type/name string so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
