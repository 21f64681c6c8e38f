/*
 * Binds an inflated activity_more_special tree, whose root is a RelativeLayout, to eleven typed
 * view fields, including the project's LoadDefaultView, StateLayout and PullToRefreshRecyclerView.
 * Both inflate overloads end in bind. It looks up each ID below the root in a fixed order and
 * builds the binding only when every one is found; otherwise it throws with the name of the first
 * ID that failed. Fields are set once in the private constructor and stay fixed.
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
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityMoreSpecialBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout here, unlike the LinearLayout roots of similar bindings; getRoot
   * returns it with this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final RelativeLayout specialTopBarLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final ImageView topShareButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind alone creates instances, after all eleven views have been checked against
   * null.
   */
  private ActivityMoreSpecialBinding(@NonNull RelativeLayout rootView, @NonNull View gradientView,
      @NonNull LoadDefaultView imgLoad, @NonNull ImageView ivBack,
      @NonNull PullToRefreshRecyclerView pull, @NonNull RelativeLayout specialTopBarLayout,
      @NonNull StateLayout stateLayout, @NonNull View statusBar, @NonNull RelativeLayout titleBar,
      @NonNull View titleLine, @NonNull ImageView topShareButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.imgLoad = imgLoad;
    this.ivBack = ivBack;
    this.pull = pull;
    this.specialTopBarLayout = specialTopBarLayout;
    this.stateLayout = stateLayout;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.topShareButton = topShareButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityMoreSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides layout-param generation during inflation; attaching is always a later
   * addView call, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityMoreSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, but its root must be a RelativeLayout or the cast before
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityMoreSpecialBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order and the first null ends the block, so that is the only ID named in
    // the exception even if several are missing.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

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

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.special_top_bar_layout;
      RelativeLayout specialTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialTopBarLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The declared type must match the found view's real class; findChildViewById is generic, so
      // a mismatch shows up as a ClassCastException at this assignment rather than as a null.
      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.top_share_button;
      ImageView topShareButton = ViewBindings.findChildViewById(rootView, id);
      if (topShareButton == null) {
        break missingId;
      }

      // For example, if the ten lookups above succeed and tv_title is missing, id still holds
      // R.id.tv_title when the block exits, and the message ends with ...:id/tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityMoreSpecialBinding((RelativeLayout) rootView, gradientView, imgLoad,
          ivBack, pull, specialTopBarLayout, stateLayout, statusBar, titleBar, titleLine,
          topShareButton, tvTitle);
    }
    // Converts the ID that ended the block into its package:type/entry resource name; an ID with
    // no resource makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
