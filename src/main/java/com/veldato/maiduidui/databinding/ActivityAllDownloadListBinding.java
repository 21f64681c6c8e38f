/*
 * Binds the activity_all_download_list layout by holding its LinearLayout root and fourteen child
 * views as typed public final fields. Callers either use inflate, which inflates the layout,
 * optionally adds it to a parent and then calls bind, or call bind on an existing view tree. bind
 * checks every child in a fixed order before it builds the object, so each field of a returned
 * binding is non-null. Once built, the object holds no state other than these references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityAllDownloadListBinding implements ViewBinding {
  /**
   * This is the view bind received, stored after its cast; unlike the children, it is private and
   * is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownChoiceArrow;

  @NonNull
  public final LinearLayout llDownCountChoice;

  @NonNull
  public final LinearLayout llDownEmpty;

  @NonNull
  public final LinearLayout llDownOption;

  @NonNull
  public final LinearLayout llDownSelectContainer;

  @NonNull
  public final RecyclerView rvAllDownloadList;

  /**
   * topbarSeparateLineView and vDownDivider are typed as plain View, so bind accepts a view of any
   * class under those two ids, while the other fields need a matching class or subclass.
   */
  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView tvDownCountChoice;

  @NonNull
  public final TextView tvDownLeftStorage;

  @NonNull
  public final TextView tvDownPauseAll;

  @NonNull
  public final TextView tvDownloadCountText;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectDelete;

  @NonNull
  public final View vDownDivider;

  /**
   * The constructor is private, so every instance comes from bind, which has already null-checked
   * each of the fourteen views it passes in.
   */
  private ActivityAllDownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownChoiceArrow, @NonNull LinearLayout llDownCountChoice,
      @NonNull LinearLayout llDownEmpty, @NonNull LinearLayout llDownOption,
      @NonNull LinearLayout llDownSelectContainer, @NonNull RecyclerView rvAllDownloadList,
      @NonNull View topbarSeparateLineView, @NonNull TextView tvDownCountChoice,
      @NonNull TextView tvDownLeftStorage, @NonNull TextView tvDownPauseAll,
      @NonNull TextView tvDownloadCountText, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectDelete, @NonNull View vDownDivider) {
    this.rootView = rootView;
    this.ivDownChoiceArrow = ivDownChoiceArrow;
    this.llDownCountChoice = llDownCountChoice;
    this.llDownEmpty = llDownEmpty;
    this.llDownOption = llDownOption;
    this.llDownSelectContainer = llDownSelectContainer;
    this.rvAllDownloadList = rvAllDownloadList;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.tvDownCountChoice = tvDownCountChoice;
    this.tvDownLeftStorage = tvDownLeftStorage;
    this.tvDownPauseAll = tvDownPauseAll;
    this.tvDownloadCountText = tvDownloadCountText;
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
  public static ActivityAllDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflate(inflater, null, false): the root gets no layout params
    // derived from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view itself; with true, it would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_all_download_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the
    // inflated view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAllDownloadListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null: if both ll_down_empty and
      // tv_select_all are absent, bind stops at ll_down_empty and never looks up tv_select_all.
      id = R.id.iv_down_choice_arrow;
      ImageView ivDownChoiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownChoiceArrow == null) {
        break missingId;
      }

      id = R.id.ll_down_count_choice;
      LinearLayout llDownCountChoice = ViewBindings.findChildViewById(rootView, id);
      if (llDownCountChoice == null) {
        break missingId;
      }

      id = R.id.ll_down_empty;
      LinearLayout llDownEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDownEmpty == null) {
        break missingId;
      }

      id = R.id.ll_down_option;
      LinearLayout llDownOption = ViewBindings.findChildViewById(rootView, id);
      if (llDownOption == null) {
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

      id = R.id.tv_down_count_choice;
      TextView tvDownCountChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownCountChoice == null) {
        break missingId;
      }

      id = R.id.tv_down_left_storage;
      TextView tvDownLeftStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLeftStorage == null) {
        break missingId;
      }

      id = R.id.tv_down_pause_all;
      TextView tvDownPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDownPauseAll == null) {
        break missingId;
      }

      id = R.id.tv_download_count_text;
      TextView tvDownloadCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCountText == null) {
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

      // The cast needs the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here after all fourteen lookups have succeeded.
      return new ActivityAllDownloadListBinding((LinearLayout) rootView, ivDownChoiceArrow,
          llDownCountChoice, llDownEmpty, llDownOption, llDownSelectContainer, rvAllDownloadList,
          topbarSeparateLineView, tvDownCountChoice, tvDownLeftStorage, tvDownPauseAll,
          tvDownloadCountText, tvSelectAll, tvSelectDelete, vDownDivider);
    }
    // The resource name, not the numeric id, goes into the message, so the failure names the entry
    // from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete binding or throws, so callers never get a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
