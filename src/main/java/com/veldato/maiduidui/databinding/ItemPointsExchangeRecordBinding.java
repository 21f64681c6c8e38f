/*
 * Binds the item_points_exchange_record layout: a ConstraintLayout root with nine children found
 * by id (seven TextViews, one RatioImageView and one plain View), plus the root kept again as
 * recordLayout. inflate builds the tree and passes its root to bind. bind returns a binding only
 * after every lookup succeeds, and otherwise throws a NullPointerException that names the first id
 * it could not find. Callers then read the public final fields directly.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemPointsExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beans;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final View vTopDiviver;

  private ItemPointsExchangeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beans, @NonNull RatioImageView ivImage,
      @NonNull ConstraintLayout recordLayout, @NonNull TextView tvCopy,
      @NonNull TextView tvExchangeTime, @NonNull TextView tvName, @NonNull TextView tvOperate,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPoints, @NonNull View vTopDiviver) {
    this.rootView = rootView;
    this.beans = beans;
    this.ivImage = ivImage;
    this.recordLayout = recordLayout;
    this.tvCopy = tvCopy;
    this.tvExchangeTime = tvExchangeTime;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPoints = tvPoints;
    this.vTopDiviver = vTopDiviver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from that parent
    // without being added twice; the addView below does the one attach.
    View root = inflater.inflate(R.layout.item_points_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsExchangeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Nine lookups run in the order written, each overwriting id first. With beans through tv_name
    // present but tv_operate absent, the break fires with id equal to R.id.tv_operate, and
    // tv_order_number, tv_points and v_top_diviver are never searched.
    missingId: {
      id = R.id.beans;
      TextView beans = ViewBindings.findChildViewById(rootView, id);
      if (beans == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // ivImage is typed as the project's RatioImageView, so a child of another class under
      // iv_image fails with ClassCastException rather than with the missing-view message.
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // recordLayout is the root cast again, not a child lookup, so it equals getRoot and sits
      // between two lookups without touching id.
      ConstraintLayout recordLayout = (ConstraintLayout) rootView;

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_exchange_time;
      TextView tvExchangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.v_top_diviver;
      // vTopDiviver is declared as plain View, so any widget type carrying v_top_diviver passes.
      View vTopDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vTopDiviver == null) {
        break missingId;
      }

      return new ItemPointsExchangeRecordBinding((ConstraintLayout) rootView, beans, ivImage,
          recordLayout, tvCopy, tvExchangeTime, tvName, tvOperate, tvOrderNumber, tvPoints,
          vTopDiviver);
    }
    // getResourceName turns the int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
