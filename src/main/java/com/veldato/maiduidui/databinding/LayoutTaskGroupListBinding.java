/*
 * Binds the layout_task_group_list layout, whose root is a QMUIFrameLayout, to 29 typed child
 * views, each kept in a public final field. Each inflate overload inflates the layout and passes
 * its root to bind. bind looks up every child by id in alphabetical order of the id names and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. Only
 * when all 29 are present does it call the private constructor. Each call to bind creates a new
 * object, and two bindings over the same root share the same view instances.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.GradientBubbleFrameLayout;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutTaskGroupListBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower QMUIFrameLayout return type in place of
   * View.
   */
  @NonNull
  private final QMUIFrameLayout rootView;

  /**
   * Field names mirror the id names in camel case, e.g. countdown_time_icon_view as
   * countdownTimeIconView; follow that mapping to find the lookup in bind that fills a field.
   */
  @NonNull
  public final ImageView countdownTimeIconView;

  @NonNull
  public final TextView countdownTimeView;

  /**
   * Declared as RatioImageView, so the view under extra_award_bg_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RatioImageView extraAwardBgView;

  @NonNull
  public final TextView extraAwardDescView;

  @NonNull
  public final ConstraintLayout extraAwardLayout;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View extraAwardStartView;

  @NonNull
  public final ImageView extraTaskRuleBtn;

  /**
   * The gift-box views come in numbered sets of three (bubble layout, description text, line and
   * image), and each field's digit matches its id suffix, e.g. giftBoxDescLayout2 comes from
   * gift_box_desc_layout_2.
   */
  @NonNull
  public final GradientBubbleFrameLayout giftBoxDescLayout1;

  @NonNull
  public final GradientBubbleFrameLayout giftBoxDescLayout2;

  @NonNull
  public final GradientBubbleFrameLayout giftBoxDescLayout3;

  @NonNull
  public final TextView giftBoxDescView1;

  @NonNull
  public final TextView giftBoxDescView2;

  @NonNull
  public final TextView giftBoxDescView3;

  @NonNull
  public final View giftBoxLineView1;

  @NonNull
  public final View giftBoxLineView2;

  @NonNull
  public final View giftBoxLineView3;

  @NonNull
  public final ImageView giftBoxView1;

  @NonNull
  public final ImageView giftBoxView2;

  @NonNull
  public final ImageView giftBoxView3;

  /**
   * The point views run from 0 to 3, four in all, while the other gift-box sets stop at 3, so
   * index 0 has no box, line or description with the same number.
   */
  @NonNull
  public final View giftBoxViewPoint0;

  @NonNull
  public final View giftBoxViewPoint1;

  @NonNull
  public final View giftBoxViewPoint2;

  @NonNull
  public final View giftBoxViewPoint3;

  @NonNull
  public final TextView groupNameView;

  @NonNull
  public final ImageView listTaskRuleBtn;

  @NonNull
  public final ImageView moreTaskArrowView;

  @NonNull
  public final LinearLayout moreTaskBtnLayout;

  @NonNull
  public final TextView moreTaskTextView;

  @NonNull
  public final LinearLayout taskListLayout;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type (ImageView,
   * TextView, View, GradientBubbleFrameLayout), so swapping two of the same type still compiles
   * but binds the wrong view to a field.
   */
  private LayoutTaskGroupListBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull ImageView countdownTimeIconView, @NonNull TextView countdownTimeView,
      @NonNull RatioImageView extraAwardBgView, @NonNull TextView extraAwardDescView,
      @NonNull ConstraintLayout extraAwardLayout, @NonNull View extraAwardStartView,
      @NonNull ImageView extraTaskRuleBtn, @NonNull GradientBubbleFrameLayout giftBoxDescLayout1,
      @NonNull GradientBubbleFrameLayout giftBoxDescLayout2,
      @NonNull GradientBubbleFrameLayout giftBoxDescLayout3, @NonNull TextView giftBoxDescView1,
      @NonNull TextView giftBoxDescView2, @NonNull TextView giftBoxDescView3,
      @NonNull View giftBoxLineView1, @NonNull View giftBoxLineView2,
      @NonNull View giftBoxLineView3, @NonNull ImageView giftBoxView1,
      @NonNull ImageView giftBoxView2, @NonNull ImageView giftBoxView3,
      @NonNull View giftBoxViewPoint0, @NonNull View giftBoxViewPoint1,
      @NonNull View giftBoxViewPoint2, @NonNull View giftBoxViewPoint3,
      @NonNull TextView groupNameView, @NonNull ImageView listTaskRuleBtn,
      @NonNull ImageView moreTaskArrowView, @NonNull LinearLayout moreTaskBtnLayout,
      @NonNull TextView moreTaskTextView, @NonNull LinearLayout taskListLayout) {
    this.rootView = rootView;
    this.countdownTimeIconView = countdownTimeIconView;
    this.countdownTimeView = countdownTimeView;
    this.extraAwardBgView = extraAwardBgView;
    this.extraAwardDescView = extraAwardDescView;
    this.extraAwardLayout = extraAwardLayout;
    this.extraAwardStartView = extraAwardStartView;
    this.extraTaskRuleBtn = extraTaskRuleBtn;
    this.giftBoxDescLayout1 = giftBoxDescLayout1;
    this.giftBoxDescLayout2 = giftBoxDescLayout2;
    this.giftBoxDescLayout3 = giftBoxDescLayout3;
    this.giftBoxDescView1 = giftBoxDescView1;
    this.giftBoxDescView2 = giftBoxDescView2;
    this.giftBoxDescView3 = giftBoxDescView3;
    this.giftBoxLineView1 = giftBoxLineView1;
    this.giftBoxLineView2 = giftBoxLineView2;
    this.giftBoxLineView3 = giftBoxLineView3;
    this.giftBoxView1 = giftBoxView1;
    this.giftBoxView2 = giftBoxView2;
    this.giftBoxView3 = giftBoxView3;
    this.giftBoxViewPoint0 = giftBoxViewPoint0;
    this.giftBoxViewPoint1 = giftBoxViewPoint1;
    this.giftBoxViewPoint2 = giftBoxViewPoint2;
    this.giftBoxViewPoint3 = giftBoxViewPoint3;
    this.groupNameView = groupNameView;
    this.listTaskRuleBtn = listTaskRuleBtn;
    this.moreTaskArrowView = moreTaskArrowView;
    this.moreTaskBtnLayout = moreTaskBtnLayout;
    this.moreTaskTextView = moreTaskTextView;
    this.taskListLayout = taskListLayout;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, so the caller
    // must attach the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's root rather than parent,
    // while parent still shapes the layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_task_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskGroupListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only on the error path.
    int id;
    // Breaking out of this block is the single failure path; reaching the return at its end means
    // every lookup succeeded.
    missingId: {
      // Lookups run in alphabetical order of id name. For example, if both countdown_time_view and
      // task_list_layout are absent, only countdown_time_view is reported.
      id = R.id.countdown_time_icon_view;
      ImageView countdownTimeIconView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeIconView == null) {
        break missingId;
      }

      id = R.id.countdown_time_view;
      TextView countdownTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeView == null) {
        break missingId;
      }

      id = R.id.extra_award_bg_view;
      // The generic lookup result is checked against the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      RatioImageView extraAwardBgView = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardBgView == null) {
        break missingId;
      }

      id = R.id.extra_award_desc_view;
      TextView extraAwardDescView = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardDescView == null) {
        break missingId;
      }

      id = R.id.extra_award_layout;
      ConstraintLayout extraAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardLayout == null) {
        break missingId;
      }

      id = R.id.extra_award_start_view;
      // Any View satisfies this lookup, so only absence can fail it.
      View extraAwardStartView = ViewBindings.findChildViewById(rootView, id);
      if (extraAwardStartView == null) {
        break missingId;
      }

      id = R.id.extra_task_rule_btn;
      ImageView extraTaskRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (extraTaskRuleBtn == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_layout_1;
      GradientBubbleFrameLayout giftBoxDescLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescLayout1 == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_layout_2;
      GradientBubbleFrameLayout giftBoxDescLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescLayout2 == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_layout_3;
      GradientBubbleFrameLayout giftBoxDescLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescLayout3 == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_view_1;
      TextView giftBoxDescView1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescView1 == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_view_2;
      TextView giftBoxDescView2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescView2 == null) {
        break missingId;
      }

      id = R.id.gift_box_desc_view_3;
      TextView giftBoxDescView3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxDescView3 == null) {
        break missingId;
      }

      id = R.id.gift_box_line_view_1;
      View giftBoxLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxLineView1 == null) {
        break missingId;
      }

      id = R.id.gift_box_line_view_2;
      View giftBoxLineView2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxLineView2 == null) {
        break missingId;
      }

      id = R.id.gift_box_line_view_3;
      View giftBoxLineView3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxLineView3 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_1;
      ImageView giftBoxView1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxView1 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_2;
      ImageView giftBoxView2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxView2 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_3;
      ImageView giftBoxView3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxView3 == null) {
        break missingId;
      }

      // Point 0 is looked up even though no gift box 0 exists, so removing that id from the layout
      // makes every bind of it throw.
      id = R.id.gift_box_view_point_0;
      View giftBoxViewPoint0 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxViewPoint0 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_point_1;
      View giftBoxViewPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxViewPoint1 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_point_2;
      View giftBoxViewPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxViewPoint2 == null) {
        break missingId;
      }

      id = R.id.gift_box_view_point_3;
      View giftBoxViewPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxViewPoint3 == null) {
        break missingId;
      }

      // group_name_view is also bound by the archive layout, but here the search covers only the
      // views under this root, so the two do not clash.
      id = R.id.group_name_view;
      TextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      id = R.id.list_task_rule_btn;
      ImageView listTaskRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (listTaskRuleBtn == null) {
        break missingId;
      }

      id = R.id.more_task_arrow_view;
      ImageView moreTaskArrowView = ViewBindings.findChildViewById(rootView, id);
      if (moreTaskArrowView == null) {
        break missingId;
      }

      id = R.id.more_task_btn_layout;
      LinearLayout moreTaskBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTaskBtnLayout == null) {
        break missingId;
      }

      id = R.id.more_task_text_view;
      TextView moreTaskTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTaskTextView == null) {
        break missingId;
      }

      id = R.id.task_list_layout;
      LinearLayout taskListLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskListLayout == null) {
        break missingId;
      }

      // The root is cast to QMUIFrameLayout only here, after all 29 lookups, and a layout rooted
      // in another class throws ClassCastException. The arguments follow the constructor's
      // parameter order.
      return new LayoutTaskGroupListBinding((QMUIFrameLayout) rootView, countdownTimeIconView,
          countdownTimeView, extraAwardBgView, extraAwardDescView, extraAwardLayout,
          extraAwardStartView, extraTaskRuleBtn, giftBoxDescLayout1, giftBoxDescLayout2,
          giftBoxDescLayout3, giftBoxDescView1, giftBoxDescView2, giftBoxDescView3,
          giftBoxLineView1, giftBoxLineView2, giftBoxLineView3, giftBoxView1, giftBoxView2,
          giftBoxView3, giftBoxViewPoint0, giftBoxViewPoint1, giftBoxViewPoint2, giftBoxViewPoint3,
          groupNameView, listTaskRuleBtn, moreTaskArrowView, moreTaskBtnLayout, moreTaskTextView,
          taskListLayout);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
