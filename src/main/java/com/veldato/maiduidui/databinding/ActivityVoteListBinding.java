/*
 * Binds the vote-list layout, a FrameLayout root holding a title bar, a pull-to-refresh list,
 * loading and error views and plain marker views, into an immutable holder. Each inflate overload
 * ends in bind. bind resolves ten children by id in sequence and fails on the first that is
 * absent. getRoot returns the FrameLayout that was passed to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityVoteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * netErrorView and noneView share the ErrorDataView type, so only their ids keep them apart; if
   * the two ids were swapped in the layout, binding would still succeed.
   */
  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final ErrorDataView noneView;

  /**
   * Typed only as View, like statusBar, so the layout may use any view class under this id.
   */
  @NonNull
  public final View popBgView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityVoteListBinding(@NonNull FrameLayout rootView, @NonNull LoadDefaultView imgLoad,
      @NonNull ImageView ivBack, @NonNull FrameLayout mainLayout,
      @NonNull ErrorDataView netErrorView, @NonNull ErrorDataView noneView,
      @NonNull View popBgView, @NonNull PullToRefreshRecyclerView pull, @NonNull View statusBar,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.ivBack = ivBack;
    this.mainLayout = mainLayout;
    this.netErrorView = netErrorView;
    this.noneView = noneView;
    this.popBgView = popBgView;
    this.pull = pull;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id is updated before each one. If both iv_back and
    // tv_title were absent, the message would name iv_back, because the break happens at the first
    // null and later ids are never tried.
    missingId: {
      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.noneView;
      ErrorDataView noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      id = R.id.pop_bg_view;
      View popBgView = ViewBindings.findChildViewById(rootView, id);
      if (popBgView == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ActivityVoteListBinding((FrameLayout) rootView, imgLoad, ivBack, mainLayout,
          netErrorView, noneView, popBgView, pull, statusBar, titleBar, tvTitle);
    }
    // The qualified resource name, in the form package:id/name, is built only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
