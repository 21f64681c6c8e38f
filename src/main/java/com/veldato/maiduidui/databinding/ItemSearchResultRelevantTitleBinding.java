/*
 * Gives typed access to the five children of the item_search_result_relevant_title layout, whose
 * root is a RelativeLayout. inflate builds the tree and calls bind. bind searches for icon_more,
 * tv_more, tv_num, tv_title and v_line in that order. It then casts the root and passes everything
 * to the private constructor. bind throws on the first child it cannot find, so every field of a
 * returned binding is set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemSearchResultRelevantTitleBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores the references unchecked; only bind calls it, after all five lookups succeed.
   */
  private ItemSearchResultRelevantTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconMore, @NonNull TextView tvMore, @NonNull TextView tvNum,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.tvMore = tvMore;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ItemSearchResultRelevantTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultRelevantTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view and not the parent. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_result_relevant_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemSearchResultRelevantTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each search, so leaving the block leaves it naming the missing child.
    missingId: {
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSearchResultRelevantTitleBinding((RelativeLayout) rootView, iconMore, tvMore,
          tvNum, tvTitle, vLine);
    }
    // For example, a tree that has icon_more and tv_more but no tv_num produces a message ending
    // with com.veldato.maiduidui:id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
