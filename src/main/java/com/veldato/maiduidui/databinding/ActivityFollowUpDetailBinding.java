/*
 * Inflates the activity_follow_up_detail layout and collects typed references to its views into
 * one holder with final fields. Both inflate overloads end in bind, and bind can also be called
 * directly on a tree that is already inflated. bind finds each expected child, stops at the first
 * one that is absent, and only then calls the private constructor. The root ConstraintLayout is
 * stored twice: once as rootView, which getRoot returns, and once as the public clRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ActivityFollowUpDetailBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree and the same object as clRoot, because bind passes one
   * cast reference for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's root view carries this id, so the value is taken from the root itself rather than
   * searched for among its children.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flBottomContent;

  @NonNull
  public final FrameLayout flFirstTab;

  @NonNull
  public final FrameLayout flSecondTab;

  @NonNull
  public final FrameLayout flThirdTab;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomContent;

  @NonNull
  public final FastRatioImageView2 ivThemeBanner;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvMissionList;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSecondTab;

  @NonNull
  public final TextView tvThirdTab;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vFirstTabBg;

  @NonNull
  public final View vMockStatusBar;

  @NonNull
  public final View vRemindSwitch;

  @NonNull
  public final View vSecondTabBg;

  @NonNull
  public final View vThirdTabBg;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Many parameters share a type, so swapping two of them in the call would
   * still compile; the order here must match the call in bind exactly.
   */
  private ActivityFollowUpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flBottomContent,
      @NonNull FrameLayout flFirstTab, @NonNull FrameLayout flSecondTab,
      @NonNull FrameLayout flThirdTab, @NonNull FrameLayout flTitleBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomContent, @NonNull FastRatioImageView2 ivThemeBanner,
      @NonNull LinearLayout llTabs, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvMissionList, @NonNull TextView tvExchange,
      @NonNull TextView tvFirstTab, @NonNull TextView tvRules, @NonNull TextView tvSecondTab,
      @NonNull TextView tvThirdTab, @NonNull View vBackground, @NonNull View vFirstTabBg,
      @NonNull View vMockStatusBar, @NonNull View vRemindSwitch, @NonNull View vSecondTabBg,
      @NonNull View vThirdTabBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flBottomContent = flBottomContent;
    this.flFirstTab = flFirstTab;
    this.flSecondTab = flSecondTab;
    this.flThirdTab = flThirdTab;
    this.flTitleBar = flTitleBar;
    this.ivBack = ivBack;
    this.ivBottomContent = ivBottomContent;
    this.ivThemeBanner = ivThemeBanner;
    this.llTabs = llTabs;
    this.llTitle = llTitle;
    this.rvMissionList = rvMissionList;
    this.tvExchange = tvExchange;
    this.tvFirstTab = tvFirstTab;
    this.tvRules = tvRules;
    this.tvSecondTab = tvSecondTab;
    this.tvThirdTab = tvThirdTab;
    this.vBackground = vBackground;
    this.vFirstTabBg = vFirstTabBg;
    this.vMockStatusBar = vMockStatusBar;
    this.vRemindSwitch = vRemindSwitch;
    this.vSecondTabBg = vSecondTabBg;
    this.vThirdTabBg = vThirdTabBg;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes in the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityFollowUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false always returns the layout's own root rather than
    // the parent. bind relies on that, since it casts the result to ConstraintLayout. The parent
    // is still passed so it can supply the right kind of LayoutParams.
    View root = inflater.inflate(R.layout.activity_follow_up_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, after inflation. If attachToParent is true, parent must be
      // non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child id is looked up in a fixed order inside the labeled block. The first null lookup
   * breaks out of the block, which skips the return and falls through to the throw. Only the first
   * missing view is reported: if both tvRules and vBackground are absent, the message names
   * tvRules, because it is checked earlier.
   */
  @NonNull
  public static ActivityFollowUpDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even when every child is present.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flBottomContent;
      // findChildViewById searches below the given view and never matches the view itself. That is
      // why clRoot is not looked up this way.
      FrameLayout flBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContent == null) {
        break missingId;
      }

      id = R.id.flFirstTab;
      FrameLayout flFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (flFirstTab == null) {
        break missingId;
      }

      id = R.id.flSecondTab;
      FrameLayout flSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (flSecondTab == null) {
        break missingId;
      }

      id = R.id.flThirdTab;
      FrameLayout flThirdTab = ViewBindings.findChildViewById(rootView, id);
      if (flThirdTab == null) {
        break missingId;
      }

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

      id = R.id.ivBottomContent;
      ImageView ivBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomContent == null) {
        break missingId;
      }

      id = R.id.ivThemeBanner;
      FastRatioImageView2 ivThemeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeBanner == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvMissionList;
      RecyclerView rvMissionList = ViewBindings.findChildViewById(rootView, id);
      if (rvMissionList == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvFirstTab;
      TextView tvFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTab == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvSecondTab;
      TextView tvSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTab == null) {
        break missingId;
      }

      id = R.id.tvThirdTab;
      TextView tvThirdTab = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTab == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vFirstTabBg;
      View vFirstTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vFirstTabBg == null) {
        break missingId;
      }

      id = R.id.vMockStatusBar;
      View vMockStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vMockStatusBar == null) {
        break missingId;
      }

      id = R.id.vRemindSwitch;
      View vRemindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRemindSwitch == null) {
        break missingId;
      }

      id = R.id.vSecondTabBg;
      View vSecondTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vSecondTabBg == null) {
        break missingId;
      }

      id = R.id.vThirdTabBg;
      View vThirdTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vThirdTabBg == null) {
        break missingId;
      }

      // Every reference is known to be non-null here. The root is cast again for the first
      // parameter and passed a second time as clRoot.
      return new ActivityFollowUpDetailBinding((ConstraintLayout) rootView, clRoot,
          flBottomContent, flFirstTab, flSecondTab, flThirdTab, flTitleBar, ivBack,
          ivBottomContent, ivThemeBanner, llTabs, llTitle, rvMissionList, tvExchange, tvFirstTab,
          tvRules, tvSecondTab, tvThirdTab, vBackground, vFirstTabBg, vMockStatusBar, vRemindSwitch,
          vSecondTabBg, vThirdTabBg);
    }
    // getResourceName turns the numeric id from the last assignment into a readable name of the
    // form package:id/entry. The local variable can reuse the label's name because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
