/*
 * Binds a LinearLayout-rooted layout that holds an inner LinearLayout, a SlidingTabLayout and a
 * sort TextView. inflate builds R.layout.layout_topic_detial_select_tab, can add it to a parent,
 * and hands the root to bind. bind resolves the children by id and throws on the first missing
 * one. The root is exposed twice, through getRoot and as layoutTab.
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
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class LayoutTopicDetialSelectTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSelect;

  /**
   * The same object as rootView, because bind fills it from the cast root, so any change made
   * through one shows on the other.
   */
  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView textSort;

  private LayoutTopicDetialSelectTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelect, @NonNull LinearLayout layoutTab,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull TextView textSort) {
    this.rootView = rootView;
    this.layoutSelect = layoutSelect;
    this.layoutTab = layoutTab;
    this.slidingTabLayout = slidingTabLayout;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicDetialSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicDetialSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // without adding the view. The attaching is left to addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_topic_detial_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicDetialSelectTabBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      // The root is cast only after the layout_select lookup, so a missing layout_select is
      // reported before a wrong root type could raise ClassCastException.
      LinearLayout layoutTab = (LinearLayout) rootView;

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object that layoutTab holds.
      return new LayoutTopicDetialSelectTabBinding((LinearLayout) rootView, layoutSelect, layoutTab,
          slidingTabLayout, textSort);
    }
    // id holds the id of the lookup that failed; layoutTab never sets id because it is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
