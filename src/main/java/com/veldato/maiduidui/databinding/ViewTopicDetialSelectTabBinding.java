/*
 * Exposes typed fields for the twelve views of this tab layout. These include two RelativeLayout
 * containers, each paired with its own TextView and View, a sort TextView and several plain Views.
 * inflate creates the layout detached from any parent, adds it only when attachToParent is true,
 * and passes the root to bind. bind resolves eleven children by id in a fixed order, takes
 * layoutTabSelect from the root itself, and throws naming the first id whose lookup returned null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewTopicDetialSelectTabBinding implements ViewBinding {
  /**
   * This is the same object as layoutTabSelect.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutSelectAll;

  @NonNull
  public final RelativeLayout layoutSelectChoice;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * This is not a child: bind fills it with the root LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutTabSelect;

  /**
   * This field, like viewCommentTitleTop, viewSelectAll and viewSelectChoice, is typed only as
   * View, so any widget type in the XML satisfies the lookup.
   */
  @NonNull
  public final View tabSelectEndLine;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSelectChoice;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final View viewCommentTitleTop;

  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final View viewSelectChoice;

  private ViewTopicDetialSelectTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelect, @NonNull RelativeLayout layoutSelectAll,
      @NonNull RelativeLayout layoutSelectChoice, @NonNull LinearLayout layoutTab,
      @NonNull LinearLayout layoutTabSelect, @NonNull View tabSelectEndLine,
      @NonNull TextView textSelectAll, @NonNull TextView textSelectChoice,
      @NonNull TextView textSort, @NonNull View viewCommentTitleTop, @NonNull View viewSelectAll,
      @NonNull View viewSelectChoice) {
    this.rootView = rootView;
    this.layoutSelect = layoutSelect;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutSelectChoice = layoutSelectChoice;
    this.layoutTab = layoutTab;
    this.layoutTabSelect = layoutTabSelect;
    this.tabSelectEndLine = tabSelectEndLine;
    this.textSelectAll = textSelectAll;
    this.textSelectChoice = textSelectChoice;
    this.textSort = textSort;
    this.viewCommentTitleTop = viewCommentTitleTop;
    this.viewSelectAll = viewSelectAll;
    this.viewSelectChoice = viewSelectChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicDetialSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicDetialSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_topic_detial_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicDetialSelectTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven children are checked in this order; if layout_select and text_sort are both absent,
    // for example, the message names layout_select.
    missingId: {
      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      RelativeLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_select_choice;
      RelativeLayout layoutSelectChoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectChoice == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here before the later lookups run; rootView is cast again for the
      // constructor.
      LinearLayout layoutTabSelect = (LinearLayout) rootView;

      id = R.id.tab_select_end_line;
      View tabSelectEndLine = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectEndLine == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_select_choice;
      TextView textSelectChoice = ViewBindings.findChildViewById(rootView, id);
      if (textSelectChoice == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.view_comment_title_top;
      View viewCommentTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTitleTop == null) {
        break missingId;
      }

      id = R.id.view_select_all;
      View viewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectAll == null) {
        break missingId;
      }

      id = R.id.view_select_choice;
      View viewSelectChoice = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectChoice == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups found a view.
      return new ViewTopicDetialSelectTabBinding((LinearLayout) rootView, layoutSelect,
          layoutSelectAll, layoutSelectChoice, layoutTab, layoutTabSelect, tabSelectEndLine,
          textSelectAll, textSelectChoice, textSort, viewCommentTitleTop, viewSelectAll,
          viewSelectChoice);
    }
    // This is reached only through a break, where id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
