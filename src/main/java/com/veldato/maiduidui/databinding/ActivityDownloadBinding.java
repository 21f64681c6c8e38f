/*
 * Gives typed access to the views of the activity_download layout: a RecyclerView list, a
 * StateLayout, a selection container, select-all and delete labels, storage and title labels, and
 * two plain divider views. The inflate overloads build the tree and pass it to bind. bind requires
 * nine child views, found in a fixed order, and throws an exception naming the first one missing.
 * No method here changes any view; the class only stores references.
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
import com.veldato.maiduidui.view.StateLayout;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDownSelectContainer;

  @NonNull
  public final RecyclerView rvAllDownloadList;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * A plain View field, so any view class with this id satisfies bind; no cast narrows it.
   */
  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView tvDownLeftStorage;

  @NonNull
  public final TextView tvDownLeftTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectDelete;

  @NonNull
  public final View vDownDivider;

  /**
   * Private so that instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDownSelectContainer, @NonNull RecyclerView rvAllDownloadList,
      @NonNull StateLayout stateLayout, @NonNull View topbarSeparateLineView,
      @NonNull TextView tvDownLeftStorage, @NonNull TextView tvDownLeftTitle,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSelectDelete,
      @NonNull View vDownDivider) {
    this.rootView = rootView;
    this.llDownSelectContainer = llDownSelectContainer;
    this.rvAllDownloadList = rvAllDownloadList;
    this.stateLayout = stateLayout;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.tvDownLeftStorage = tvDownLeftStorage;
    this.tvDownLeftTitle = tvDownLeftTitle;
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
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. With attachToParent
    // true, the root is added to parent explicitly, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was missing.
    int id;
    // Example: if only v_down_divider is absent, eight lookups succeed and the ninth breaks out
    // with id at R.id.v_down_divider. The exception then reports that name, and no partly filled
    // binding is returned.
    missingId: {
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

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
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

      id = R.id.tv_down_left_title;
      TextView tvDownLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLeftTitle == null) {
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

      // Reached only when all nine views are non-null. The root itself is cast to LinearLayout,
      // which throws ClassCastException if it is of another type.
      return new ActivityDownloadBinding((LinearLayout) rootView, llDownSelectContainer,
          rvAllDownloadList, stateLayout, topbarSeparateLineView, tvDownLeftStorage,
          tvDownLeftTitle, tvSelectAll, tvSelectDelete, vDownDivider);
    }
    // Resolves the failed id to its package:type/name form for the message. The thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
