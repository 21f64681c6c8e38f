/*
 * Binds the views of the fragment_mine_v2 layout, whose root must be a RelativeLayout, into one
 * object with a typed final field for each of fourteen child views. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every child by id and builds the instance only when all of
 * them are present. The fields are set once in the constructor, so the binding keeps the same view
 * references for its whole life.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;
import com.veldato.maiduidui.view.mineTab.MineHistoryLayout;
import com.veldato.maiduidui.view.mineTab.MineSettingItemLayout;
import com.veldato.maiduidui.view.mineTab.MineUserInfoLayout;

public final class FragmentMineV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ADBannerView activityBannerView;

  @NonNull
  public final QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout;

  @NonNull
  public final FrameLayout flMiddleMenuInfoFlowAdLayout;

  @NonNull
  public final QMUIFrameLayout itemMemu;

  @NonNull
  public final QMUIFrameLayout itemMemuCenter;

  @NonNull
  public final FrameLayout mineHeadBottomBgGradient;

  @NonNull
  public final MineHistoryLayout mineHistoryLayout;

  @NonNull
  public final MineSettingItemLayout mineSettingItemLayout;

  @NonNull
  public final MineUserInfoLayout mineUserInfoLayout;

  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollview;

  @NonNull
  public final RecyclerView recyclerviewGridMenu;

  @NonNull
  public final RecyclerView recyclerviewGridMenuCenter;

  @NonNull
  public final InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from the hierarchy in
   * favour of the inflated layout, so this field no longer points at a view on screen; the title
   * bar has to be taken from the value that inflate returns.
   */
  @NonNull
  public final ViewStub viewStubTitleBar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the layout.
   */
  private FragmentMineV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ADBannerView activityBannerView,
      @NonNull QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout,
      @NonNull FrameLayout flMiddleMenuInfoFlowAdLayout, @NonNull QMUIFrameLayout itemMemu,
      @NonNull QMUIFrameLayout itemMemuCenter, @NonNull FrameLayout mineHeadBottomBgGradient,
      @NonNull MineHistoryLayout mineHistoryLayout,
      @NonNull MineSettingItemLayout mineSettingItemLayout,
      @NonNull MineUserInfoLayout mineUserInfoLayout,
      @NonNull ConsecutiveScrollerLayout nestedScrollview,
      @NonNull RecyclerView recyclerviewGridMenu, @NonNull RecyclerView recyclerviewGridMenuCenter,
      @NonNull InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd,
      @NonNull ViewStub viewStubTitleBar) {
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
    this.flMiddleMenuInfoFlowAdContentLayout = flMiddleMenuInfoFlowAdContentLayout;
    this.flMiddleMenuInfoFlowAdLayout = flMiddleMenuInfoFlowAdLayout;
    this.itemMemu = itemMemu;
    this.itemMemuCenter = itemMemuCenter;
    this.mineHeadBottomBgGradient = mineHeadBottomBgGradient;
    this.mineHistoryLayout = mineHistoryLayout;
    this.mineSettingItemLayout = mineSettingItemLayout;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.nestedScrollview = nestedScrollview;
    this.recyclerviewGridMenu = recyclerviewGridMenu;
    this.recyclerviewGridMenuCenter = recyclerviewGridMenuCenter;
    this.vMiddleMenuInfoFlowAd = vMiddleMenuInfoFlowAd;
    this.viewStubTitleBar = viewStubTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * parameters, and the caller has to add the root to a container itself.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // for that parent's type, while the attach itself is left to the step below.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that could not be found,
    // and the error below relies on that order.
    int id;
    // Labeled block: each failed lookup breaks out to the error path, and only a run in which all
    // fourteen lookups succeed reaches the return inside.
    missingId: {
      id = R.id.activity_banner_view;
      // findChildViewById searches below rootView, not rootView itself. It casts the result to the
      // declared type without a check, so a view of another class under this id fails here with
      // ClassCastException instead of returning null.
      ADBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerView == null) {
        break missingId;
      }

      id = R.id.flMiddleMenuInfoFlowAdContentLayout;
      QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdContentLayout == null) {
        break missingId;
      }

      id = R.id.flMiddleMenuInfoFlowAdLayout;
      FrameLayout flMiddleMenuInfoFlowAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdLayout == null) {
        break missingId;
      }

      id = R.id.item_memu;
      QMUIFrameLayout itemMemu = ViewBindings.findChildViewById(rootView, id);
      if (itemMemu == null) {
        break missingId;
      }

      id = R.id.item_memu_center;
      QMUIFrameLayout itemMemuCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemMemuCenter == null) {
        break missingId;
      }

      id = R.id.mine_head_bottom_bg_gradient;
      FrameLayout mineHeadBottomBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadBottomBgGradient == null) {
        break missingId;
      }

      id = R.id.mine_history_layout;
      MineHistoryLayout mineHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineHistoryLayout == null) {
        break missingId;
      }

      id = R.id.mine_setting_item_layout;
      MineSettingItemLayout mineSettingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingItemLayout == null) {
        break missingId;
      }

      id = R.id.mine_user_info_layout;
      MineUserInfoLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      ConsecutiveScrollerLayout nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recyclerview_grid_menu;
      RecyclerView recyclerviewGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGridMenu == null) {
        break missingId;
      }

      id = R.id.recyclerview_grid_menu_center;
      RecyclerView recyclerviewGridMenuCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGridMenuCenter == null) {
        break missingId;
      }

      id = R.id.vMiddleMenuInfoFlowAd;
      InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleMenuInfoFlowAd == null) {
        break missingId;
      }

      id = R.id.view_stub_title_bar;
      ViewStub viewStubTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class throws
      // ClassCastException here, after all the children were found.
      return new FragmentMineV2Binding((RelativeLayout) rootView, activityBannerView,
          flMiddleMenuInfoFlowAdContentLayout, flMiddleMenuInfoFlowAdLayout, itemMemu,
          itemMemuCenter, mineHeadBottomBgGradient, mineHistoryLayout, mineSettingItemLayout,
          mineUserInfoLayout, nestedScrollview, recyclerviewGridMenu, recyclerviewGridMenuCenter,
          vMiddleMenuInfoFlowAd, viewStubTitleBar);
    }
    // Turns the numeric id into its full resource name. For example, a missing mine_history_layout
    // gives a name of the form package:id/mine_history_layout, which the message below then
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
