/*
 * Maps the activity_member_medal_list layout onto typed fields: a header with a custom scroll
 * view, share and back icons, a cropped title background image, a circular user image, a
 * RecyclerView, three text views and a divider view. Both inflate overloads create the tree and
 * route its root into bind. bind resolves twelve child IDs one after another and casts the root to
 * FrameLayout before calling the private constructor. A lookup that returns null stops the
 * sequence and turns that ID into the NullPointerException's message, so a binding is either
 * complete or never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.CutHeightImageView;
import com.veldato.maiduidui.view.HeadListScrollView2;

public final class ActivityMemberMedalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout head;

  /**
   * Typed as the custom HeadListScrollView2; bind assigns the lookup result straight to this type,
   * so any other class under that ID throws ClassCastException during binding.
   */
  @NonNull
  public final HeadListScrollView2 headScrollView2;

  @NonNull
  public final ImageView imgShare;

  /**
   * CutHeightImageView and CircleImageView below are custom classes; the layout must use exactly
   * these classes or subclasses for these two IDs.
   */
  @NonNull
  public final CutHeightImageView imgTitleTopBg;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutTitle;

  /**
   * Named recycleView to match R.id.recycle_view, since each field name comes from its layout ID.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textToMineMedal;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View viewNumBottom;

  /**
   * Only bind calls this, after every argument has been checked for null, so callers may use any
   * field without a null check.
   */
  private ActivityMemberMedalListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout head,
      @NonNull HeadListScrollView2 headScrollView2, @NonNull ImageView imgShare,
      @NonNull CutHeightImageView imgTitleTopBg, @NonNull CircleImageView imgUserLogo,
      @NonNull ImageView ivBack, @NonNull FrameLayout layoutTitle,
      @NonNull RecyclerView recycleView, @NonNull TextView textNum,
      @NonNull TextView textToMineMedal, @NonNull TextView textUserName,
      @NonNull View viewNumBottom) {
    this.rootView = rootView;
    this.head = head;
    this.headScrollView2 = headScrollView2;
    this.imgShare = imgShare;
    this.imgTitleTopBg = imgTitleTopBg;
    this.imgUserLogo = imgUserLogo;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.recycleView = recycleView;
    this.textNum = textNum;
    this.textToMineMedal = textToMineMedal;
    this.textUserName = textUserName;
    this.viewNumBottom = viewNumBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must then place getRoot() into a
    // container or set it as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attachToRoot is false here so the
    // view is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_member_medal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberMedalListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The twelve lookups run in this order and stop at the first null. For example, if head
      // resolves but head_scroll_view2 is absent, the remaining ten IDs are never searched.
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_scroll_view2;
      HeadListScrollView2 headScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (headScrollView2 == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_title_top_bg;
      // An element of the wrong class under img_title_top_bg fails here with ClassCastException
      // instead of reaching the missing-ID path.
      CutHeightImageView imgTitleTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTopBg == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_to_mine_medal;
      TextView textToMineMedal = ViewBindings.findChildViewById(rootView, id);
      if (textToMineMedal == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_num_bottom;
      View viewNumBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewNumBottom == null) {
        break missingId;
      }

      // The FrameLayout cast covers the root only; the children were type-checked as each one was
      // assigned.
      return new ActivityMemberMedalListBinding((FrameLayout) rootView, head, headScrollView2,
          imgShare, imgTitleTopBg, imgUserLogo, ivBack, layoutTitle, recycleView, textNum,
          textToMineMedal, textUserName, viewNumBottom);
    }
    // id still holds whatever the failed step assigned. If text_num were the first absent view,
    // the message would end with the package-qualified name of R.id.text_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
