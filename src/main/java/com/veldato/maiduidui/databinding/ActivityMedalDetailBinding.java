/*
 * Gives typed references to the views of the activity_medal_detail layout, so callers use fields
 * instead of repeated ID lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves twenty-one child IDs in a fixed order, then hands them with the root to the
 * private constructor. The root must be a FrameLayout and every listed ID must resolve, or bind
 * throws before any instance exists. After that the references never change, though the views they
 * point to stay mutable.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.MddShimmerTextView;

public final class ActivityMedalDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed FrameLayout because bind casts the root to that class
   * before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutCenterLine;

  @NonNull
  public final FrameLayout layoutMedalAction;

  @NonNull
  public final LinearLayout layoutOtherContent;

  @NonNull
  public final LinearLayout layoutPrivilegeContent;

  /**
   * Declared as the custom ErrorDataView type, so the layout element with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final NestedScrollView scrollPrivilegeContent;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textLastTime;

  @NonNull
  public final MddShimmerTextView textMedalAction;

  @NonNull
  public final TextView textMedalInfo;

  @NonNull
  public final TextView textMedalName;

  @NonNull
  public final TextView textMedalStatus;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLeftLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPoint1;

  @NonNull
  public final View viewPoint2;

  @NonNull
  public final View viewRightLine;

  @NonNull
  public final FrameLayout viewpagerContainer;

  /**
   * Private, so bind is the only way in; every instance therefore holds a non-null reference for
   * each field.
   */
  private ActivityMedalDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutCenterLine, @NonNull FrameLayout layoutMedalAction,
      @NonNull LinearLayout layoutOtherContent, @NonNull LinearLayout layoutPrivilegeContent,
      @NonNull ErrorDataView netErrorView, @NonNull NestedScrollView scrollPrivilegeContent,
      @NonNull View statusBar, @NonNull TextView textLastTime,
      @NonNull MddShimmerTextView textMedalAction, @NonNull TextView textMedalInfo,
      @NonNull TextView textMedalName, @NonNull TextView textMedalStatus,
      @NonNull FrameLayout titleBar, @NonNull View viewBg, @NonNull View viewLeftLine,
      @NonNull ViewPager viewPager, @NonNull View viewPoint1, @NonNull View viewPoint2,
      @NonNull View viewRightLine, @NonNull FrameLayout viewpagerContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutCenterLine = layoutCenterLine;
    this.layoutMedalAction = layoutMedalAction;
    this.layoutOtherContent = layoutOtherContent;
    this.layoutPrivilegeContent = layoutPrivilegeContent;
    this.netErrorView = netErrorView;
    this.scrollPrivilegeContent = scrollPrivilegeContent;
    this.statusBar = statusBar;
    this.textLastTime = textLastTime;
    this.textMedalAction = textMedalAction;
    this.textMedalInfo = textMedalInfo;
    this.textMedalName = textMedalName;
    this.textMedalStatus = textMedalStatus;
    this.titleBar = titleBar;
    this.viewBg = viewBg;
    this.viewLeftLine = viewLeftLine;
    this.viewPager = viewPager;
    this.viewPoint1 = viewPoint1;
    this.viewPoint2 = viewPoint2;
    this.viewRightLine = viewRightLine;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params, while
    // attachment is left to the explicit addView below; attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup came back null.
    int id;
    // Any break leaves this block and falls through to the error path below; the success path
    // returns from inside it.
    missingId: {
      // Each step sets id before searching, so the order of these lookups decides which absent
      // view is reported: the first one in this sequence.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_center_line;
      LinearLayout layoutCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenterLine == null) {
        break missingId;
      }

      id = R.id.layout_medal_action;
      FrameLayout layoutMedalAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalAction == null) {
        break missingId;
      }

      id = R.id.layout_other_content;
      LinearLayout layoutOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherContent == null) {
        break missingId;
      }

      id = R.id.layout_privilege_content;
      LinearLayout layoutPrivilegeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivilegeContent == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.scroll_privilege_content;
      NestedScrollView scrollPrivilegeContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrivilegeContent == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_last_time;
      TextView textLastTime = ViewBindings.findChildViewById(rootView, id);
      if (textLastTime == null) {
        break missingId;
      }

      id = R.id.text_medal_action;
      // The lookup is generic, so if the view under this ID is not an MddShimmerTextView the
      // assignment throws ClassCastException rather than the missing-view exception.
      MddShimmerTextView textMedalAction = ViewBindings.findChildViewById(rootView, id);
      if (textMedalAction == null) {
        break missingId;
      }

      id = R.id.text_medal_info;
      TextView textMedalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMedalInfo == null) {
        break missingId;
      }

      id = R.id.text_medal_name;
      TextView textMedalName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalName == null) {
        break missingId;
      }

      id = R.id.text_medal_status;
      TextView textMedalStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMedalStatus == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_left_line;
      View viewLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_point_1;
      View viewPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint1 == null) {
        break missingId;
      }

      id = R.id.view_point_2;
      View viewPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint2 == null) {
        break missingId;
      }

      id = R.id.view_right_line;
      View viewRightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRightLine == null) {
        break missingId;
      }

      id = R.id.viewpager_container;
      FrameLayout viewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root class throws
      // ClassCastException here even when all twenty-one children were found.
      return new ActivityMedalDetailBinding((FrameLayout) rootView, ivBack, layoutCenterLine,
          layoutMedalAction, layoutOtherContent, layoutPrivilegeContent, netErrorView,
          scrollPrivilegeContent, statusBar, textLastTime, textMedalAction, textMedalInfo,
          textMedalName, textMedalStatus, titleBar, viewBg, viewLeftLine, viewPager, viewPoint1,
          viewPoint2, viewRightLine, viewpagerContainer);
    }
    // Example: if iv_back and layout_center_line resolve but layout_medal_action does not, id
    // still equals R.id.layout_medal_action, and getResourceName turns it into a string of the
    // form package:id/layout_medal_action for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
