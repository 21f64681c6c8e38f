/*
 * Binds the views of the fragment_main_first_tab layout to typed final fields, so callers reach
 * them without their own findViewById calls. Control runs inflate, then bind, then the private
 * constructor. inflate builds the view tree and can add it to a parent. bind looks up each
 * required child by id in a fixed order, and the constructor stores what it found. If any required
 * child is absent, bind throws a NullPointerException naming that id's resource name instead of
 * returning a partial binding. The root must be a HomeMainScrollRelativeLayout; getRoot returns it
 * and layoutListPage also exposes it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.EdgeTransparentView;
import com.veldato.maiduidui.common.view.GradientImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.home.HomeCutBottomConstraintLayout;
import com.veldato.maiduidui.view.home.HomeCutBottomLinearLayout;
import com.veldato.maiduidui.view.home.HomeCutBottomRelativeLayout;
import com.veldato.maiduidui.view.home.HomeTopMenuLazyLoadImage;
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher;

/**
 * 首页 - 第一个tab
 */

public final class FragmentMainFirstTabBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind fills it with the same object it passes as
   * layoutListPage, so both names refer to one view.
   */
  @NonNull
  private final HomeMainScrollRelativeLayout rootView;

  @NonNull
  public final Button btnTest;

  /**
   * Holds the ViewStub placeholder itself. After ViewStub.inflate the stub is removed from the
   * hierarchy, so the inflated content has to come from inflate's return value rather than from
   * this field.
   */
  @NonNull
  public final ViewStub changeAreaTipsViewStub;

  @NonNull
  public final RelativeLayout childModelTitleBar;

  @NonNull
  public final ConstraintLayout clTabBg;

  @NonNull
  public final HomeCutBottomConstraintLayout clTabBg1;

  @NonNull
  public final HomeCutBottomRelativeLayout clTop;

  @NonNull
  public final FrameLayout flTopLeftIcon;

  @NonNull
  public final GradientImageView gradient1;

  @NonNull
  public final GradientImageView gradient2;

  @NonNull
  public final ImageView imgTabRightSearchIcon;

  /**
   * bind requires the layout to declare an SVGAImageView under iv_btn_left; a view of another
   * class under that id fails in bind.
   */
  @NonNull
  public final SVGAImageView ivBtnLeft;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopCantoneseSlang;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopDownload;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopFilter;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopHistory;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopLive;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopPublish;

  @NonNull
  public final HomeTopMenuLazyLoadImage ivTopRemind;

  @NonNull
  public final ImageView ivVodTicketIcon;

  /**
   * Another ViewStub placeholder, under the same rule as changeAreaTipsViewStub: the field keeps
   * the stub, not what the stub inflates into.
   */
  @NonNull
  public final ViewStub layoutLazyState;

  /**
   * This is not a child but the root itself, taken by cast in bind. Changing its visibility or
   * layout params affects the whole inflated tree, exactly as changes through getRoot do.
   */
  @NonNull
  public final HomeMainScrollRelativeLayout layoutListPage;

  @NonNull
  public final RelativeLayout layoutRightTopMenu;

  /**
   * Also a ViewStub. bind fails if the stub is already gone, for example on a tree where it was
   * inflated before binding.
   */
  @NonNull
  public final ViewStub layoutVipBlackSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final NoScrollViewPager2 pager;

  @NonNull
  public final EdgeTransparentView rlTab;

  /**
   * Declared as plain View, so any view class under this id binds without a cast failure. Callers
   * that need subclass methods must cast it themselves.
   */
  @NonNull
  public final View searchAnimBg;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final SlidingTabLayout tabs;

  @NonNull
  public final ImageView toSearchButton;

  @NonNull
  public final TextView tvChildModelExit;

  @NonNull
  public final TextView tvChildModelTitle;

  @NonNull
  public final SearchHotKeyWordSwitcher tvSearchInput;

  @NonNull
  public final TextView tvTopDownloadNum;

  @NonNull
  public final TextView tvTopRemindNum;

  @NonNull
  public final View vAnchor;

  @NonNull
  public final ImageView vFilterArrow;

  @NonNull
  public final HomeCutBottomLinearLayout viewFilter;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has succeeded.
   * The parameter order must match the argument order in bind exactly, and rootView and
   * layoutListPage receive the same object.
   */
  private FragmentMainFirstTabBinding(@NonNull HomeMainScrollRelativeLayout rootView,
      @NonNull Button btnTest, @NonNull ViewStub changeAreaTipsViewStub,
      @NonNull RelativeLayout childModelTitleBar, @NonNull ConstraintLayout clTabBg,
      @NonNull HomeCutBottomConstraintLayout clTabBg1, @NonNull HomeCutBottomRelativeLayout clTop,
      @NonNull FrameLayout flTopLeftIcon, @NonNull GradientImageView gradient1,
      @NonNull GradientImageView gradient2, @NonNull ImageView imgTabRightSearchIcon,
      @NonNull SVGAImageView ivBtnLeft, @NonNull HomeTopMenuLazyLoadImage ivTopCantoneseSlang,
      @NonNull HomeTopMenuLazyLoadImage ivTopDownload, @NonNull HomeTopMenuLazyLoadImage ivTopFilter,
      @NonNull HomeTopMenuLazyLoadImage ivTopHistory, @NonNull HomeTopMenuLazyLoadImage ivTopLive,
      @NonNull HomeTopMenuLazyLoadImage ivTopPublish, @NonNull HomeTopMenuLazyLoadImage ivTopRemind,
      @NonNull ImageView ivVodTicketIcon, @NonNull ViewStub layoutLazyState,
      @NonNull HomeMainScrollRelativeLayout layoutListPage,
      @NonNull RelativeLayout layoutRightTopMenu, @NonNull ViewStub layoutVipBlackSearch,
      @NonNull LinearLayout llSearch, @NonNull NoScrollViewPager2 pager,
      @NonNull EdgeTransparentView rlTab, @NonNull View searchAnimBg,
      @NonNull RelativeLayout searchLayout, @NonNull SlidingTabLayout tabs,
      @NonNull ImageView toSearchButton, @NonNull TextView tvChildModelExit,
      @NonNull TextView tvChildModelTitle, @NonNull SearchHotKeyWordSwitcher tvSearchInput,
      @NonNull TextView tvTopDownloadNum, @NonNull TextView tvTopRemindNum, @NonNull View vAnchor,
      @NonNull ImageView vFilterArrow, @NonNull HomeCutBottomLinearLayout viewFilter) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.changeAreaTipsViewStub = changeAreaTipsViewStub;
    this.childModelTitleBar = childModelTitleBar;
    this.clTabBg = clTabBg;
    this.clTabBg1 = clTabBg1;
    this.clTop = clTop;
    this.flTopLeftIcon = flTopLeftIcon;
    this.gradient1 = gradient1;
    this.gradient2 = gradient2;
    this.imgTabRightSearchIcon = imgTabRightSearchIcon;
    this.ivBtnLeft = ivBtnLeft;
    this.ivTopCantoneseSlang = ivTopCantoneseSlang;
    this.ivTopDownload = ivTopDownload;
    this.ivTopFilter = ivTopFilter;
    this.ivTopHistory = ivTopHistory;
    this.ivTopLive = ivTopLive;
    this.ivTopPublish = ivTopPublish;
    this.ivTopRemind = ivTopRemind;
    this.ivVodTicketIcon = ivVodTicketIcon;
    this.layoutLazyState = layoutLazyState;
    // Receives the same root object that was assigned to rootView above.
    this.layoutListPage = layoutListPage;
    this.layoutRightTopMenu = layoutRightTopMenu;
    this.layoutVipBlackSearch = layoutVipBlackSearch;
    this.llSearch = llSearch;
    this.pager = pager;
    this.rlTab = rlTab;
    this.searchAnimBg = searchAnimBg;
    this.searchLayout = searchLayout;
    this.tabs = tabs;
    this.toSearchButton = toSearchButton;
    this.tvChildModelExit = tvChildModelExit;
    this.tvChildModelTitle = tvChildModelTitle;
    this.tvSearchInput = tvSearchInput;
    this.tvTopDownloadNum = tvTopDownloadNum;
    this.tvTopRemindNum = tvTopRemindNum;
    this.vAnchor = vAnchor;
    this.vFilterArrow = vFilterArrow;
    this.viewFilter = viewFilter;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the concrete
   * HomeMainScrollRelativeLayout type, so callers can use its methods without casting.
   */
  @Override
  @NonNull
  public HomeMainScrollRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent the root's own layout_ attributes have no parent
   * to generate LayoutParams from, so they are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentMainFirstTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFirstTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies LayoutParams
    // for the root. An attaching inflate would return the parent instead of the layout root, and
    // bind needs the layout root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main_first_tab, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView is called
    // on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs. If a required view is missing, the exception
    // propagates while the root stays attached.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as on inflate's result. Lookups run in declaration
   * order and stop at the first missing id, so a layout lacking both pager and tabs reports pager,
   * the earlier of the two.
   */
  @NonNull
  public static FragmentMainFirstTabBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block sends every failed lookup to the single error path after it. Reaching the
    // return inside the block means all 37 child lookups succeeded.
    missingId: {
      id = R.id.btnTest;
      // findChildViewById is generic, so the returned view is cast to the local's type at this
      // assignment. A missing id yields null, while a view of another class under the same id
      // throws ClassCastException here.
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.changeAreaTipsViewStub;
      ViewStub changeAreaTipsViewStub = ViewBindings.findChildViewById(rootView, id);
      if (changeAreaTipsViewStub == null) {
        break missingId;
      }

      id = R.id.child_model_title_bar;
      RelativeLayout childModelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (childModelTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_tab_bg;
      ConstraintLayout clTabBg = ViewBindings.findChildViewById(rootView, id);
      if (clTabBg == null) {
        break missingId;
      }

      id = R.id.cl_tab_bg_1;
      HomeCutBottomConstraintLayout clTabBg1 = ViewBindings.findChildViewById(rootView, id);
      if (clTabBg1 == null) {
        break missingId;
      }

      id = R.id.cl_top;
      HomeCutBottomRelativeLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flTopLeftIcon;
      FrameLayout flTopLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (flTopLeftIcon == null) {
        break missingId;
      }

      id = R.id.gradient1;
      GradientImageView gradient1 = ViewBindings.findChildViewById(rootView, id);
      if (gradient1 == null) {
        break missingId;
      }

      id = R.id.gradient2;
      GradientImageView gradient2 = ViewBindings.findChildViewById(rootView, id);
      if (gradient2 == null) {
        break missingId;
      }

      id = R.id.img_tab_right_search_icon;
      ImageView imgTabRightSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTabRightSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_btn_left;
      SVGAImageView ivBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_cantonese_slang;
      HomeTopMenuLazyLoadImage ivTopCantoneseSlang = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCantoneseSlang == null) {
        break missingId;
      }

      id = R.id.iv_top_download;
      HomeTopMenuLazyLoadImage ivTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDownload == null) {
        break missingId;
      }

      id = R.id.iv_top_filter;
      HomeTopMenuLazyLoadImage ivTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFilter == null) {
        break missingId;
      }

      id = R.id.iv_top_history;
      HomeTopMenuLazyLoadImage ivTopHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHistory == null) {
        break missingId;
      }

      id = R.id.iv_top_live;
      HomeTopMenuLazyLoadImage ivTopLive = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLive == null) {
        break missingId;
      }

      id = R.id.iv_top_publish;
      HomeTopMenuLazyLoadImage ivTopPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPublish == null) {
        break missingId;
      }

      id = R.id.iv_top_remind;
      HomeTopMenuLazyLoadImage ivTopRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRemind == null) {
        break missingId;
      }

      id = R.id.ivVodTicketIcon;
      ImageView ivVodTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVodTicketIcon == null) {
        break missingId;
      }

      id = R.id.layoutLazyState;
      ViewStub layoutLazyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLazyState == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // rootView and would never find the root itself. A root of any other class throws
      // ClassCastException here, after the first twenty lookups have already succeeded.
      HomeMainScrollRelativeLayout layoutListPage = (HomeMainScrollRelativeLayout) rootView;

      id = R.id.layout_right_top_menu;
      RelativeLayout layoutRightTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightTopMenu == null) {
        break missingId;
      }

      id = R.id.layout_vip_black_search;
      ViewStub layoutVipBlackSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipBlackSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      NoScrollViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      EdgeTransparentView rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.searchAnimBg;
      View searchAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (searchAnimBg == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      SlidingTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.to_search_button;
      ImageView toSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButton == null) {
        break missingId;
      }

      id = R.id.tv_child_model_exit;
      TextView tvChildModelExit = ViewBindings.findChildViewById(rootView, id);
      if (tvChildModelExit == null) {
        break missingId;
      }

      id = R.id.tv_child_model_title;
      TextView tvChildModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      SearchHotKeyWordSwitcher tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      id = R.id.tv_top_download_num;
      TextView tvTopDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDownloadNum == null) {
        break missingId;
      }

      id = R.id.tv_top_remind_num;
      TextView tvTopRemindNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRemindNum == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      id = R.id.v_filter_arrow;
      ImageView vFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (vFilterArrow == null) {
        break missingId;
      }

      id = R.id.view_filter;
      HomeCutBottomLinearLayout viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The root is cast
      // again for the rootView parameter and is also passed as layoutListPage.
      return new FragmentMainFirstTabBinding((HomeMainScrollRelativeLayout) rootView, btnTest,
          changeAreaTipsViewStub, childModelTitleBar, clTabBg, clTabBg1, clTop, flTopLeftIcon,
          gradient1, gradient2, imgTabRightSearchIcon, ivBtnLeft, ivTopCantoneseSlang, ivTopDownload,
          ivTopFilter, ivTopHistory, ivTopLive, ivTopPublish, ivTopRemind, ivVodTicketIcon,
          layoutLazyState, layoutListPage, layoutRightTopMenu, layoutVipBlackSearch, llSearch, pager,
          rlTab, searchAnimBg, searchLayout, tabs, toSearchButton, tvChildModelExit,
          tvChildModelTitle, tvSearchInput, tvTopDownloadNum, tvTopRemindNum, vAnchor, vFilterArrow,
          viewFilter);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/v_anchor when v_anchor is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout without a required view fail at bind
    // time, not at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
