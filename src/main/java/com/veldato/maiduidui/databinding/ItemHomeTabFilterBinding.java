/*
 * Binds the item_home_tab_filter layout, whose root is a QMUIRelativeLayout, to typed references
 * for that root and five child views. inflate builds the tree and passes it to bind, which looks
 * up each child by id and throws if any is absent. Unlike the children, itemHolder is not searched
 * for, because it is the root itself.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ItemHomeTabFilterBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  /**
   * Same object as rootView and getRoot(); a change made through either one affects the single
   * root view.
   */
  @NonNull
  public final QMUIRelativeLayout itemHolder;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vRedDot;

  private ItemHomeTabFilterBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull QMUIRelativeLayout itemHolder, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat ll,
      @NonNull TextView tvName, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.itemHolder = itemHolder;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvName = tvName;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_tab_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a QMUIRelativeLayout throws a
      // ClassCastException even when every child id exists. No id is assigned here, so this step
      // can never reach the missing-view report.
      QMUIRelativeLayout itemHolder = (QMUIRelativeLayout) rootView;

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      return new ItemHomeTabFilterBinding((QMUIRelativeLayout) rootView, itemHolder, ivAdd, ivClose,
          ll, tvName, vRedDot);
    }
    // Reached only through a break, with id still holding the last id tried, so the message names
    // the first of ivAdd, ivClose, ll, tv_name and v_red_dot that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
