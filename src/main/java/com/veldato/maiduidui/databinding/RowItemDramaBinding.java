/*
 * Gives typed access to a row layout holding three item slots. Each slot has a LinearLayout
 * container, a RatioImageView and two TextViews. inflate creates the row unattached, adds it to a
 * parent if asked, and passes it to bind. bind resolves all twelve children by ID (containers
 * first, then images, names and numbers) and throws on the first one missing. Only when all are
 * found does it cast the root to LinearLayout and build the binding.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class RowItemDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in three sets numbered 1 to 3. Slot n uses itemViewn, ivAvatarn, tvNamen and
   * tvNumn, so code filling the row treats each suffix as one slot.
   */
  @NonNull
  public final LinearLayout itemView1;

  @NonNull
  public final LinearLayout itemView2;

  @NonNull
  public final LinearLayout itemView3;

  @NonNull
  public final RatioImageView ivAvatar1;

  @NonNull
  public final RatioImageView ivAvatar2;

  @NonNull
  public final RatioImageView ivAvatar3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  private RowItemDramaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView1,
      @NonNull LinearLayout itemView2, @NonNull LinearLayout itemView3,
      @NonNull RatioImageView ivAvatar1, @NonNull RatioImageView ivAvatar2,
      @NonNull RatioImageView ivAvatar3, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvNum1, @NonNull TextView tvNum2,
      @NonNull TextView tvNum3) {
    this.rootView = rootView;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching. With no parent, the
   * root gets no layout parameters from one.
   */
  @NonNull
  public static RowItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the row root rather than the parent, and bind
    // receives that root. When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.row_item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemDramaBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID an error names. For a layout missing both tv_name2 and
    // tv_num1, id is left at tv_name2, because names are checked before numbers.
    missingId: {
      id = R.id.itemView1;
      LinearLayout itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.itemView2;
      LinearLayout itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = R.id.itemView3;
      LinearLayout itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      RatioImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      RatioImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      RatioImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here, instead of the missing-view
      // NullPointerException.
      return new RowItemDramaBinding((LinearLayout) rootView, itemView1, itemView2, itemView3,
          ivAvatar1, ivAvatar2, ivAvatar3, tvName1, tvName2, tvName3, tvNum1, tvNum2, tvNum3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
