/*
 * Binds the item_recommend_mdd_list layout: a LogLinearLayout root, a RecyclerView and a top line
 * view. bind takes logView straight from the root by a cast, then looks up the two children by ID,
 * throwing a NullPointerException with the resource name of the first one missing. The inflate
 * overloads create the layout and delegate to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendMddListBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root here, so this is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View viewTitleTopLine;

  private ItemRecommendMddListBinding(@NonNull LogLinearLayout rootView,
      @NonNull LogLinearLayout logView, @NonNull RecyclerView recycleView,
      @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.logView = logView;
    this.recycleView = recycleView;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; with attachToParent true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_recommend_mdd_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMddListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is set; a wrong root type throws ClassCastException here
      // instead of the missing-view exception.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // If recycleView is present but this line is absent, id now holds view_title_top_line and
      // the message names it.
      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      return new ItemRecommendMddListBinding((LogLinearLayout) rootView, logView, recycleView,
          viewTitleTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
