/*
 * Binds the item_medal_title_view layout, a LinearLayout root with nine required children: two
 * layout_title views, three TextViews and four index views. bind looks them up one after another
 * in a fixed order, and the first absent id stops the search and becomes the name in the thrown
 * exception. All fields are final and set once by the private constructor, so a binding never
 * changes which views it points at; only bind or the inflate overloads create one.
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

/**
 * [item_medal_title_view] [item_medal_title_view]
 *
 */
public final class ItemMedalTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layoutTitleBottomSize;

  @NonNull
  public final View layoutTitleTopSize;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textMineNum;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewTitleIndex1;

  @NonNull
  public final View viewTitleIndex2;

  @NonNull
  public final View viewTitleIndex3;

  @NonNull
  public final View viewTitleIndex4;

  /**
   * The argument order matches the order in which bind finds the children, and bind passes them
   * positionally, so reordering parameters here needs the same change at the call site; several
   * share the View type, so a swap would still compile.
   */
  private ItemMedalTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull View layoutTitleBottomSize, @NonNull View layoutTitleTopSize,
      @NonNull TextView textCount, @NonNull TextView textMineNum, @NonNull TextView textTitle,
      @NonNull View viewTitleIndex1, @NonNull View viewTitleIndex2, @NonNull View viewTitleIndex3,
      @NonNull View viewTitleIndex4) {
    this.rootView = rootView;
    this.layoutTitleBottomSize = layoutTitleBottomSize;
    this.layoutTitleTopSize = layoutTitleTopSize;
    this.textCount = textCount;
    this.textMineNum = textMineNum;
    this.textTitle = textTitle;
    this.viewTitleIndex1 = viewTitleIndex1;
    this.viewTitleIndex2 = viewTitleIndex2;
    this.viewTitleIndex3 = viewTitleIndex3;
    this.viewTitleIndex4 = viewTitleIndex4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalTitleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The search order decides which id is reported: if text_count and text_title were both
    // absent, the message names text_count, since it is checked first.
    missingId: {
      id = R.id.layout_title_bottom_size;
      View layoutTitleBottomSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBottomSize == null) {
        break missingId;
      }

      id = R.id.layout_title_top_size;
      View layoutTitleTopSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTopSize == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_mine_num;
      TextView textMineNum = ViewBindings.findChildViewById(rootView, id);
      if (textMineNum == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The four index views are typed as plain View, so any view class with these ids is accepted
      // without a cast failure.
      id = R.id.view_title_index_1;
      View viewTitleIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIndex1 == null) {
        break missingId;
      }

      id = R.id.view_title_index_2;
      View viewTitleIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIndex2 == null) {
        break missingId;
      }

      id = R.id.view_title_index_3;
      View viewTitleIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIndex3 == null) {
        break missingId;
      }

      id = R.id.view_title_index_4;
      View viewTitleIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleIndex4 == null) {
        break missingId;
      }

      return new ItemMedalTitleViewBinding((LinearLayout) rootView, layoutTitleBottomSize,
          layoutTitleTopSize, textCount, textMineNum, textTitle, viewTitleIndex1, viewTitleIndex2,
          viewTitleIndex3, viewTitleIndex4);
    }
    // The id left by the last assignment before the break is resolved to its resource name, for
    // example the full name of view_title_index_3 if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
