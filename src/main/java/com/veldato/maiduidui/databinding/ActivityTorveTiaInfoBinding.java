/*
 * Binds the layout activity_activity_pool_info, whose root is a ConstraintLayout, and exposes 15
 * of its descendant views as final fields. inflate creates the view tree and always hands it to
 * bind; bind resolves each child by id in field order and builds the instance only when all are
 * present. If any is missing, bind throws naming the first absent id, so no partly filled binding
 * exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ActivityTorveTiaInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final FastRatioImageView2 ivRulesBg;

  @NonNull
  public final FastRatioImageView2 ivTopImage;

  @NonNull
  public final LinearLayout llAnnouncement;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final View vAnnouncementMask;

  @NonNull
  public final View vMockStatusBar;

  @NonNull
  public final NestedScrollView vNestedScrollView;

  @NonNull
  public final View vRulesTitle;

  /**
   * Private, and called only from bind; parameters follow field order, so a new view needs a
   * field, a parameter and a lookup.
   */
  private ActivityTorveTiaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivPageBg,
      @NonNull FastRatioImageView2 ivRulesBg, @NonNull FastRatioImageView2 ivTopImage,
      @NonNull LinearLayout llAnnouncement, @NonNull LinearLayout llTitleBar,
      @NonNull RecyclerView rvGoodsList, @NonNull TextView tvAnnouncement,
      @NonNull TextView tvPrize, @NonNull TextView tvRules, @NonNull View vAnnouncementMask,
      @NonNull View vMockStatusBar, @NonNull NestedScrollView vNestedScrollView,
      @NonNull View vRulesTitle) {
    this.rootView = rootView;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivPageBg = ivPageBg;
    this.ivRulesBg = ivRulesBg;
    this.ivTopImage = ivTopImage;
    this.llAnnouncement = llAnnouncement;
    this.llTitleBar = llTitleBar;
    this.rvGoodsList = rvGoodsList;
    this.tvAnnouncement = tvAnnouncement;
    this.tvPrize = tvPrize;
    this.tvRules = tvRules;
    this.vAnnouncementMask = vAnnouncementMask;
    this.vMockStatusBar = vMockStatusBar;
    this.vNestedScrollView = vNestedScrollView;
    this.vRulesTitle = vRulesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityTorveTiaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorveTiaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_activity_pool_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorveTiaInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup sets id first, so a break from this block leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.flTitleBar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPageBg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.ivRulesBg;
      // ivRulesBg and ivTopImage must be FastRatioImageView2 instances; the assignment casts, so
      // another class with the same id throws ClassCastException instead of the missing-view
      // error.
      FastRatioImageView2 ivRulesBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRulesBg == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      FastRatioImageView2 ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.llAnnouncement;
      LinearLayout llAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncement == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rvGoodsList;
      // Only located here; this binding sets no adapter or layout manager on the list.
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      TextView tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.vAnnouncementMask;
      View vAnnouncementMask = ViewBindings.findChildViewById(rootView, id);
      if (vAnnouncementMask == null) {
        break missingId;
      }

      id = R.id.vMockStatusBar;
      // Typed as plain View, so any view class with this id passes the lookup.
      View vMockStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vMockStatusBar == null) {
        break missingId;
      }

      id = R.id.vNestedScrollView;
      // Must be a NestedScrollView, not a plain ScrollView, for the assignment cast to pass.
      NestedScrollView vNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vNestedScrollView == null) {
        break missingId;
      }

      // Example: if only vRulesTitle is missing, the 14 earlier lookups succeed, id ends as
      // R.id.vRulesTitle and the thrown message names vRulesTitle.
      id = R.id.vRulesTitle;
      View vRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (vRulesTitle == null) {
        break missingId;
      }

      // Reached only when all 15 children exist; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ActivityTorveTiaInfoBinding((ConstraintLayout) rootView, flTitleBar, ivBack,
          ivPageBg, ivRulesBg, ivTopImage, llAnnouncement, llTitleBar, rvGoodsList, tvAnnouncement,
          tvPrize, tvRules, vAnnouncementMask, vMockStatusBar, vNestedScrollView, vRulesTitle);
    }
    // Runs only on failure, turning the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
