/*
 * Binds an inflated activity_more_md_group_list tree to seven typed view fields, among them the
 * project's LoadDefaultView, ErrorDataView and PullToRefreshRecyclerView. Both inflate overloads
 * hand the new tree to bind, which resolves every ID below the root in a fixed order. It then
 * either constructs the binding, whose fields never change afterwards, or throws with the name of
 * the first missing ID.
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

public final class ActivityMoreMdGroupListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only creator and each argument has already been checked against null.
   */
  private ActivityMoreMdGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDefaultView imgLoad, @NonNull ImageView ivBack,
      @NonNull ErrorDataView netErrorView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull View statusBar, @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.ivBack = ivBack;
    this.netErrorView = netErrorView;
    this.pull = pull;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and stays detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityMoreMdGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is always a separate
   * addView call, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMoreMdGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_md_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMdGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The first failed lookup ends the block, so when several views are missing only the earliest
    // one in this order is named.
    missingId: {
      // img_load is checked first, so if it is missing the message names it, whatever happens to
      // the other six.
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

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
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

      // Reached only when all seven lookups returned views; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new ActivityMoreMdGroupListBinding((LinearLayout) rootView, imgLoad, ivBack,
          netErrorView, pull, statusBar, titleBar, tvTitle);
    }
    // getResourceName maps the ID left in id to its package:type/entry form; it throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
