/*
 * Gives typed access to the twenty-two views of the sign-in header item layout. The layout's rows
 * cover the user, level, points, sign button and reminder, medal and shop entries, a claim-all row
 * and a nested RecyclerView. inflate builds the layout and passes its root to bind. bind searches
 * for each child in a fixed order and stops at the first one absent, turning its id into a
 * resource name for the exception message. Only when every lookup succeeds does bind cast the root
 * to ConstraintLayout and call the private constructor. A returned binding therefore never has a
 * null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.GradientBubbleFrameLayout;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemTaskGroupSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptAllAwardButton;

  @NonNull
  public final QMUILinearLayout acceptAllAwardLayout;

  @NonNull
  public final TextView acceptAllAwardTextView;

  @NonNull
  public final RatioImageView bottomSeparatorView;

  @NonNull
  public final TextView levelDescView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView pointsTitleView;

  @NonNull
  public final TextView pointsValueView;

  @NonNull
  public final View signBgView;

  @NonNull
  public final ImageView signButton;

  @NonNull
  public final ImageView signRemindSwitchBtn;

  @NonNull
  public final TextView signRemindTextView;

  @NonNull
  public final GradientBubbleFrameLayout signRemindTipsView;

  @NonNull
  public final ImageView signTaskRuleBtn;

  @NonNull
  public final TextView signTitleView;

  @NonNull
  public final View taskCenterMedalBgView;

  @NonNull
  public final TextView taskCenterMedalTitleView;

  @NonNull
  public final View taskCenterShopBgView;

  @NonNull
  public final TextView taskCenterShopTitleView;

  /**
   * Only the reference is bound; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taskRecyclerview;

  @NonNull
  public final CircleImageView userImageview;

  @NonNull
  public final TextView userNameView;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every argument
   * non-null.
   */
  private AdapterItemTaskGroupSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptAllAwardButton, @NonNull QMUILinearLayout acceptAllAwardLayout,
      @NonNull TextView acceptAllAwardTextView, @NonNull RatioImageView bottomSeparatorView,
      @NonNull TextView levelDescView, @NonNull TextView levelTextView,
      @NonNull TextView pointsTitleView, @NonNull TextView pointsValueView,
      @NonNull View signBgView, @NonNull ImageView signButton,
      @NonNull ImageView signRemindSwitchBtn, @NonNull TextView signRemindTextView,
      @NonNull GradientBubbleFrameLayout signRemindTipsView, @NonNull ImageView signTaskRuleBtn,
      @NonNull TextView signTitleView, @NonNull View taskCenterMedalBgView,
      @NonNull TextView taskCenterMedalTitleView, @NonNull View taskCenterShopBgView,
      @NonNull TextView taskCenterShopTitleView, @NonNull RecyclerView taskRecyclerview,
      @NonNull CircleImageView userImageview, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.acceptAllAwardButton = acceptAllAwardButton;
    this.acceptAllAwardLayout = acceptAllAwardLayout;
    this.acceptAllAwardTextView = acceptAllAwardTextView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.levelDescView = levelDescView;
    this.levelTextView = levelTextView;
    this.pointsTitleView = pointsTitleView;
    this.pointsValueView = pointsValueView;
    this.signBgView = signBgView;
    this.signButton = signButton;
    this.signRemindSwitchBtn = signRemindSwitchBtn;
    this.signRemindTextView = signRemindTextView;
    this.signRemindTipsView = signRemindTipsView;
    this.signTaskRuleBtn = signTaskRuleBtn;
    this.signTitleView = signTitleView;
    this.taskCenterMedalBgView = taskCenterMedalBgView;
    this.taskCenterMedalTitleView = taskCenterMedalTitleView;
    this.taskCenterShopBgView = taskCenterShopBgView;
    this.taskCenterShopTitleView = taskCenterShopTitleView;
    this.taskRecyclerview = taskRecyclerview;
    this.userImageview = userImageview;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskGroupSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, because the inflater has no
    // container to make LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskGroupSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts; with true
    // it would return parent instead. parent still supplies LayoutParams, and it must be non-null
    // if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_item_task_group_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskGroupSignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, id then holds the first missing view. Example: if every view
    // through sign_title_view is found but task_center_medal_bg_view is not, the block exits after
    // sixteen searches with id equal to R.id.task_center_medal_bg_view, and the last six are never
    // searched.
    missingId: {
      id = R.id.accept_all_award_button;
      // The generic return type casts to the declared class, so a view with this id but another
      // type throws ClassCastException here rather than being reported as missing.
      TextView acceptAllAwardButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllAwardButton == null) {
        break missingId;
      }

      id = R.id.accept_all_award_layout;
      // The lookup searches the whole subtree under rootView, so views nested in inner containers,
      // such as the claim-all row's text, are found as well as direct children.
      QMUILinearLayout acceptAllAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllAwardLayout == null) {
        break missingId;
      }

      id = R.id.accept_all_award_text_view;
      TextView acceptAllAwardTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllAwardTextView == null) {
        break missingId;
      }

      id = R.id.bottom_separator_view;
      RatioImageView bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.level_desc_view;
      TextView levelDescView = ViewBindings.findChildViewById(rootView, id);
      if (levelDescView == null) {
        break missingId;
      }

      id = R.id.level_text_view;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.points_title_view;
      TextView pointsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitleView == null) {
        break missingId;
      }

      id = R.id.points_value_view;
      TextView pointsValueView = ViewBindings.findChildViewById(rootView, id);
      if (pointsValueView == null) {
        break missingId;
      }

      id = R.id.sign_bg_view;
      View signBgView = ViewBindings.findChildViewById(rootView, id);
      if (signBgView == null) {
        break missingId;
      }

      id = R.id.sign_button;
      ImageView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.sign_remind_switch_btn;
      ImageView signRemindSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (signRemindSwitchBtn == null) {
        break missingId;
      }

      id = R.id.sign_remind_text_view;
      TextView signRemindTextView = ViewBindings.findChildViewById(rootView, id);
      if (signRemindTextView == null) {
        break missingId;
      }

      id = R.id.sign_remind_tips_view;
      // This and the other project view types follow the same rule: the found view must be that
      // exact class or a subclass, or the assignment throws.
      GradientBubbleFrameLayout signRemindTipsView = ViewBindings.findChildViewById(rootView, id);
      if (signRemindTipsView == null) {
        break missingId;
      }

      id = R.id.sign_task_rule_btn;
      ImageView signTaskRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (signTaskRuleBtn == null) {
        break missingId;
      }

      id = R.id.sign_title_view;
      TextView signTitleView = ViewBindings.findChildViewById(rootView, id);
      if (signTitleView == null) {
        break missingId;
      }

      id = R.id.task_center_medal_bg_view;
      View taskCenterMedalBgView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterMedalBgView == null) {
        break missingId;
      }

      id = R.id.task_center_medal_title_view;
      TextView taskCenterMedalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterMedalTitleView == null) {
        break missingId;
      }

      id = R.id.task_center_shop_bg_view;
      View taskCenterShopBgView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterShopBgView == null) {
        break missingId;
      }

      id = R.id.task_center_shop_title_view;
      TextView taskCenterShopTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskCenterShopTitleView == null) {
        break missingId;
      }

      id = R.id.task_recyclerview;
      RecyclerView taskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerview == null) {
        break missingId;
      }

      id = R.id.user_imageview;
      CircleImageView userImageview = ViewBindings.findChildViewById(rootView, id);
      if (userImageview == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all twenty-two lookups, so a missing child is
      // reported before a root of the wrong type would throw ClassCastException. The arguments
      // follow the constructor's order, which matches the lookup order.
      return new AdapterItemTaskGroupSignBinding((ConstraintLayout) rootView, acceptAllAwardButton,
          acceptAllAwardLayout, acceptAllAwardTextView, bottomSeparatorView, levelDescView,
          levelTextView, pointsTitleView, pointsValueView, signBgView, signButton, signRemindSwitchBtn,
          signRemindTextView, signRemindTipsView, signTaskRuleBtn, signTitleView, taskCenterMedalBgView,
          taskCenterMedalTitleView, taskCenterShopBgView, taskCenterShopTitleView, taskRecyclerview,
          userImageview, userNameView);
    }
    // getResourceName gives the full resource name for the first missing id, so the message tells
    // which layout entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
