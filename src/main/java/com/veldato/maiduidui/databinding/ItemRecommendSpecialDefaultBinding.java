/*
 * Binds the item_recommend_special_default layout, whose LogLinearLayout root is exposed both by
 * getRoot() and as logView. Its other public views are two FrameLayouts, two LinearLayouts, three
 * plain Views and two TextViews. Both inflate overloads end in bind, the single place where views
 * are resolved. bind performs nine child lookups in the order written and throws on the first one
 * that comes back null. Otherwise it passes every view to the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendSpecialDefaultBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final FrameLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final FrameLayout layoutStart;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * This is the root view itself, not a child. It holds the same reference as rootView.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final TextView textTab;

  @NonNull
  public final TextView themeTitle;

  private ItemRecommendSpecialDefaultBinding(@NonNull LogLinearLayout rootView,
      @NonNull FrameLayout layoutEnd, @NonNull LinearLayout layoutMore,
      @NonNull FrameLayout layoutStart, @NonNull LinearLayout layoutTitle, @NonNull View line,
      @NonNull View lineBig, @NonNull View lineDefault, @NonNull LogLinearLayout logView,
      @NonNull TextView textTab, @NonNull TextView themeTitle) {
    this.rootView = rootView;
    this.layoutEnd = layoutEnd;
    this.layoutMore = layoutMore;
    this.layoutStart = layoutStart;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.textTab = textTab;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSpecialDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSpecialDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching to it is a separate step below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_special_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSpecialDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump straight to the error path, with id still
      // set to the view that failed.
      id = R.id.layout_end;
      FrameLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_start;
      FrameLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The plain Views line, line_big and line_default are looked up as View, so any view type in
      // the layout satisfies them.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id is checked at this step. A root that
      // is not a LogLinearLayout throws a ClassCastException before text_tab and theme_title are
      // looked up.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.text_tab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed. The root is passed twice, as rootView and as
      // logView.
      return new ItemRecommendSpecialDefaultBinding((LogLinearLayout) rootView, layoutEnd,
          layoutMore, layoutStart, layoutTitle, line, lineBig, lineDefault, logView, textTab,
          themeTitle);
    }
    // id still holds the lookup that broke out. For example, if layout_start could not be found,
    // the message names layout_start and none of the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
