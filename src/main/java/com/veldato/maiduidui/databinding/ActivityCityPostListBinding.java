/*
 * Gives typed access to the views of the activity_city_post_list layout. One of the inflate
 * overloads builds the view tree. bind looks up fourteen child views by id, and the private
 * constructor stores them with the FrameLayout root in final fields. Every lookup is required, so
 * a binding exists only when all fourteen views are present; otherwise bind throws a
 * NullPointerException naming the first absent id. The instance keeps no other state and holds
 * neither the inflater nor the parent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * All fields are final and set once in bind, so views added to or replaced in the tree afterwards
 * are not reflected here.
 */
public final class ActivityCityPostListBinding implements ViewBinding {
  /**
   * getRoot returns exactly this view, the one passed to bind after its cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * netErrorView and noneView share the ErrorDataView type but are two distinct views, found by
   * the ids netErrorView and noneView.
   */
  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final ErrorDataView noneView;

  @NonNull
  public final View popBgView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textLoadInfo;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCityPostListBinding(@NonNull FrameLayout rootView, @NonNull LoadDefaultView imgLoad,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutSelect,
      @NonNull FrameLayout mainLayout, @NonNull ErrorDataView netErrorView,
      @NonNull ErrorDataView noneView, @NonNull View popBgView,
      @NonNull PullToRefreshRecyclerView pull, @NonNull View statusBar, @NonNull TextView textAll,
      @NonNull TextView textLoadInfo, @NonNull TextView textSelect, @NonNull TextView tvTitle,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.ivBack = ivBack;
    this.layoutSelect = layoutSelect;
    this.mainLayout = mainLayout;
    this.netErrorView = netErrorView;
    this.noneView = noneView;
    this.popBgView = popBgView;
    this.pull = pull;
    this.statusBar = statusBar;
    this.textAll = textAll;
    this.textLoadInfo = textLoadInfo;
    this.textSelect = textSelect;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation builds no layout params for the root from a parent, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies the root's
    // layout params and bind receives the inflated root rather than the parent. Attaching is done
    // by the addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_city_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPostListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    // Lookups run in the order written, so if both iv_back and tv_title are absent the exception
    // names iv_back.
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

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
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

      id = R.id.text_all;
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.text_load_info;
      TextView textLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLoadInfo == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A root that is not a FrameLayout fails
      // this cast with ClassCastException rather than the missing-view message.
      return new ActivityCityPostListBinding((FrameLayout) rootView, imgLoad, ivBack, layoutSelect,
          mainLayout, netErrorView, noneView, popBgView, pull, statusBar, textAll, textLoadInfo,
          textSelect, tvTitle, viewBottomLine);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
