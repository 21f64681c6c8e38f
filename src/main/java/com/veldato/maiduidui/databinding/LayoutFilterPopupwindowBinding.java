/*
 * Gives typed access to the filter popup layout: a RelativeLayout root holding nine views, among
 * them a QMUIRelativeLayout container, a RecyclerView, two AppCompatTextViews and a LinearLayout.
 * The inflate overloads load the layout and pass its root to bind, which resolves every child by
 * ID in declaration order. A single missing ID aborts the bind with a NullPointerException that
 * carries that ID's resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class LayoutFilterPopupwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRelativeLayout contanier;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView vFilterArrow;

  @NonNull
  public final View vFilterBg;

  @NonNull
  public final LinearLayout vFilterLayout;

  private LayoutFilterPopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRelativeLayout contanier, @NonNull ImageView ivBg,
      @NonNull RecyclerView recyclerview, @NonNull View statusBar, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvTitle, @NonNull ImageView vFilterArrow, @NonNull View vFilterBg,
      @NonNull LinearLayout vFilterLayout) {
    this.rootView = rootView;
    this.contanier = contanier;
    this.ivBg = ivBg;
    this.recyclerview = recyclerview;
    this.statusBar = statusBar;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.vFilterArrow = vFilterArrow;
    this.vFilterBg = vFilterBg;
    this.vFilterLayout = vFilterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, with layout params
    // taken from parent when one is given. Attaching is done by hand afterwards, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared failure path: any break jumps past the return to the
    // code that reports id, which always holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.contanier;
      // findChildViewById searches the descendants of the root, not the root itself, and returns
      // null when nothing matches. A found view whose class differs from the declared type fails
      // at this assignment with ClassCastException.
      QMUIRelativeLayout contanier = ViewBindings.findChildViewById(rootView, id);
      if (contanier == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_filter_arrow;
      ImageView vFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (vFilterArrow == null) {
        break missingId;
      }

      id = R.id.v_filter_bg;
      View vFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (vFilterBg == null) {
        break missingId;
      }

      id = R.id.v_filter_layout;
      LinearLayout vFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLayout == null) {
        break missingId;
      }

      return new LayoutFilterPopupwindowBinding((RelativeLayout) rootView, contanier, ivBg,
          recyclerview, statusBar, tvEdit, tvTitle, vFilterArrow, vFilterBg, vFilterLayout);
    }
    // Only the first missing view is reported. If both contanier and tvEdit were absent, the
    // message would name only contanier's resource, such as com.veldato.maiduidui:id/contanier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
