/*
 * Binds the views of the prize exchange record item layout to typed, non-null fields, so callers
 * do not repeat id lookups. Either inflate overload inflates the layout and hands the new root to
 * bind. bind looks up nine child views in a fixed order and builds the binding only when all of
 * them are found; otherwise it throws and names the first missing id. The private constructor sets
 * every field once, so one binding stays tied to one inflated view tree.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMyPrizeExchangeRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot; bind casts the root to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExchangeTime;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vTopDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMyPrizeExchangeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivImage, @NonNull LinearLayout layoutName, @NonNull TextView tvCopy,
      @NonNull TextView tvExchangeTime, @NonNull TextView tvLogistics, @NonNull TextView tvName,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvTag, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutName = layoutName;
    this.tvCopy = tvCopy;
    this.tvExchangeTime = tvExchangeTime;
    this.tvLogistics = tvLogistics;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTag = tvTag;
    this.vTopDivider = vTopDivider;
  }

  /**
   * Returns the same view that was passed to bind; callers attach or display this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ItemMyPrizeExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build layout params for the root; when attachToParent is true the
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemMyPrizeExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_my_prize_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the nine views is absent, for example when given the
   * root of a different layout.
   */
  @NonNull
  public static ItemMyPrizeExchangeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the error path, so the constructor runs only
    // after every lookup succeeded; lookups run in field order, so if tv_copy and tv_tag are both
    // missing the message names tv_copy.
    missingId: {
      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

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

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // The cast ties the binding to a ConstraintLayout root; a root of another type fails here,
      // after all the lookups have passed.
      return new ItemMyPrizeExchangeRecordBinding((ConstraintLayout) rootView, ivImage, layoutName,
          tvCopy, tvExchangeTime, tvLogistics, tvName, tvOrderNumber, tvTag, vTopDivider);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message ends in
    // something like ":id/tv_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
