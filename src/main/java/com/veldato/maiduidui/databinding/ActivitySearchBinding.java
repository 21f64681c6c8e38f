/*
 * Binds the views of the search screen layout to typed fields so callers avoid repeated id
 * lookups. Either inflate method inflates the layout and passes the root to bind. bind looks up
 * each required child by id, in a fixed order, and stops at the first one that is missing. A
 * lookup failure becomes a NullPointerException naming that id's resource. Otherwise the private
 * constructor stores the root and every child in final fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as flRoot, since both come from the one
   * rootView cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final ConstraintLayout layoutSearchContent;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final View rootTouchView;

  @NonNull
  public final PullToRefreshRecyclerView searchRecyclerview;

  @NonNull
  public final ImageView toSearchButton;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final View viewTopBgTransition;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clSearch,
      @NonNull EditText etInput, @NonNull FrameLayout flContent, @NonNull RelativeLayout flRoot,
      @NonNull ImageView ivClearContent, @NonNull ConstraintLayout layoutSearchContent,
      @NonNull LinearLayout llSearchResult, @NonNull View rootTouchView,
      @NonNull PullToRefreshRecyclerView searchRecyclerview, @NonNull ImageView toSearchButton,
      @NonNull TextView tvOperation, @NonNull View viewTopBg,
      @NonNull View viewTopBgTransition) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.flContent = flContent;
    this.flRoot = flRoot;
    this.ivClearContent = ivClearContent;
    this.layoutSearchContent = layoutSearchContent;
    this.llSearchResult = llSearchResult;
    this.rootTouchView = rootTouchView;
    this.searchRecyclerview = searchRecyclerview;
    this.toSearchButton = toSearchButton;
    this.tvOperation = tvOperation;
    this.viewTopBg = viewTopBg;
    this.viewTopBgTransition = viewTopBgTransition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to
    // addView below, so the view is added once.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the written order, so only the first missing view is reported: if et_input
    // and tv_operation are both absent, the message names et_input.
    missingId: {
      id = R.id.cl_search;
      RelativeLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The cast runs after the first three lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only if those three views were found; otherwise the
      // NullPointerException for the missing view comes first.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.layout_search_content;
      ConstraintLayout layoutSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchContent == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.root_touch_view;
      View rootTouchView = ViewBindings.findChildViewById(rootView, id);
      if (rootTouchView == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      PullToRefreshRecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.to_search_button;
      ImageView toSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButton == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg_transition;
      View viewTopBgTransition = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBgTransition == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, clSearch, etInput, flContent,
          flRoot, ivClearContent, layoutSearchContent, llSearchResult, rootTouchView,
          searchRecyclerview, toSearchButton, tvOperation, viewTopBg, viewTopBgTransition);
    }
    // Here id still holds the last value assigned, which is the lookup that failed;
    // getResourceName turns it into the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
