/*
 * Wraps the search section title layout: a LinearLayout root with a ConstraintLayout, image views,
 * text views and two plain View children, all found by ID. inflate creates the tree from the
 * layout resource and passes it to bind, which resolves eight children in field order and builds
 * the binding only when all are found. Any missing child stops bind with a NullPointerException
 * that names it, so callers can read every public field without null checks.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSearchCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so whatever view type carries bottom_line in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clCommonTitle;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final ImageView ivSearchCommonTag;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvSearchCommonTitle;

  @NonNull
  public final TextView tvSearchCommonTitleNum;

  @NonNull
  public final View viewLine;

  private LayoutSearchCommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout clCommonTitle,
      @NonNull AppCompatImageView iconMore, @NonNull ImageView ivSearchCommonTag,
      @NonNull AppCompatTextView tvMore, @NonNull TextView tvSearchCommonTitle,
      @NonNull TextView tvSearchCommonTitleNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.clCommonTitle = clCommonTitle;
    this.iconMore = iconMore;
    this.ivSearchCommonTag = ivSearchCommonTag;
    this.tvMore = tvMore;
    this.tvSearchCommonTitle = tvSearchCommonTitle;
    this.tvSearchCommonTitleNum = tvSearchCommonTitleNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens through addView
    // below, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so the break leaves id on the first absent
    // child; e.g. if both tv_more and view_line are missing, the message names tv_more because it
    // is checked fifth and view_line eighth.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cl_common_title;
      ConstraintLayout clCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCommonTitle == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iv_search_common_tag;
      ImageView ivSearchCommonTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCommonTag == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_search_common_title;
      TextView tvSearchCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_common_title_num;
      TextView tvSearchCommonTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCommonTitleNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a LinearLayout.
      return new LayoutSearchCommonTitleBinding((LinearLayout) rootView, bottomLine, clCommonTitle,
          iconMore, ivSearchCommonTag, tvMore, tvSearchCommonTitle, tvSearchCommonTitleNum,
          viewLine);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
