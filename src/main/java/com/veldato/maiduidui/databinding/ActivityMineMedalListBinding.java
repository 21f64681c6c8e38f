/*
 * Gives typed access to the views of the activity_mine_medal_list layout. Its FrameLayout root
 * holds a MedalTopHeadView header, HeadListScrollView3 and MedalListScrollView containers, a
 * MedalViewPager, two tab labels with two plain tab views, title frames, three ImageViews, an
 * empty-state layout, an ErrorDataView and a NewMedalRedView. inflate creates the layout and
 * passes its root to bind, which finds all seventeen child views by ID. bind returns an instance
 * only when every one exists; otherwise it throws, naming the first absent ID. The fields are
 * public and final, so callers use the views directly but cannot replace them.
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
import com.veldato.maiduidui.view.HeadListScrollView3;
import com.veldato.maiduidui.view.MedalListScrollView;
import com.veldato.maiduidui.view.MedalTopHeadView;
import com.veldato.maiduidui.view.MedalViewPager;
import com.veldato.maiduidui.view.NewMedalRedView;

public final class ActivityMineMedalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MedalTopHeadView head;

  @NonNull
  public final HeadListScrollView3 headScrollLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShareMedal;

  /**
   * Separate from imgBack: this is bound from the iv_back ID, imgBack from img_back, so the two
   * fields refer to different views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MedalListScrollView layoutContent;

  @NonNull
  public final FrameLayout layoutMedalTitle;

  @NonNull
  public final LinearLayout layoutNone;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final NewMedalRedView newMedalRedView;

  /**
   * Declared as plain View, so only View methods are available without a cast; the same holds for
   * viewTabCenter and viewTabIndex.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textPageTab1;

  @NonNull
  public final TextView textPageTab2;

  @NonNull
  public final MedalViewPager viewPager;

  @NonNull
  public final View viewTabCenter;

  @NonNull
  public final View viewTabIndex;

  private ActivityMineMedalListBinding(@NonNull FrameLayout rootView, @NonNull MedalTopHeadView head,
      @NonNull HeadListScrollView3 headScrollLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgShareMedal, @NonNull ImageView ivBack,
      @NonNull MedalListScrollView layoutContent, @NonNull FrameLayout layoutMedalTitle,
      @NonNull LinearLayout layoutNone, @NonNull FrameLayout layoutTitle,
      @NonNull ErrorDataView netErrorView, @NonNull NewMedalRedView newMedalRedView,
      @NonNull View statusBar, @NonNull TextView textPageTab1, @NonNull TextView textPageTab2,
      @NonNull MedalViewPager viewPager, @NonNull View viewTabCenter, @NonNull View viewTabIndex) {
    this.rootView = rootView;
    this.head = head;
    this.headScrollLayout = headScrollLayout;
    this.imgBack = imgBack;
    this.imgShareMedal = imgShareMedal;
    this.ivBack = ivBack;
    this.layoutContent = layoutContent;
    this.layoutMedalTitle = layoutMedalTitle;
    this.layoutNone = layoutNone;
    this.layoutTitle = layoutTitle;
    this.netErrorView = netErrorView;
    this.newMedalRedView = newMedalRedView;
    this.statusBar = statusBar;
    this.textPageTab1 = textPageTab1;
    this.textPageTab2 = textPageTab2;
    this.viewPager = viewPager;
    this.viewTabCenter = viewTabCenter;
    this.viewTabIndex = viewTabIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build LayoutParams for the root's
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attachToRoot stays false, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_mine_medal_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMedalListBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    // A break leaves this block with id holding the failed lookup's ID, so the throw below names
    // the first missing view in this sequence, head before head_scroll_layout and so on.
    missingId: {
      id = R.id.head;
      // findChildViewById is generic, so its result is cast to the variable's type; a view under
      // head of another class fails here with ClassCastException instead of giving null.
      MedalTopHeadView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_scroll_layout;
      HeadListScrollView3 headScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (headScrollLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_share_medal;
      ImageView imgShareMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMedal == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_content;
      MedalListScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_medal_title;
      FrameLayout layoutMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalTitle == null) {
        break missingId;
      }

      id = R.id.layout_none;
      LinearLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.new_medal_red_view;
      NewMedalRedView newMedalRedView = ViewBindings.findChildViewById(rootView, id);
      if (newMedalRedView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_page_tab_1;
      TextView textPageTab1 = ViewBindings.findChildViewById(rootView, id);
      if (textPageTab1 == null) {
        break missingId;
      }

      id = R.id.text_page_tab_2;
      TextView textPageTab2 = ViewBindings.findChildViewById(rootView, id);
      if (textPageTab2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view found under view_pager must be a MedalViewPager or a subclass of it for the
      // assignment's cast to succeed.
      MedalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_tab_center;
      View viewTabCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewTabCenter == null) {
        break missingId;
      }

      id = R.id.view_tab_index;
      View viewTabIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndex == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityMineMedalListBinding((FrameLayout) rootView, head, headScrollLayout,
          imgBack, imgShareMedal, ivBack, layoutContent, layoutMedalTitle, layoutNone, layoutTitle,
          netErrorView, newMedalRedView, statusBar, textPageTab1, textPageTab2, viewPager,
          viewTabCenter, viewTabIndex);
    }
    // getResourceName gives the ID's package:type/entry form, so a missing view_tab_index is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
