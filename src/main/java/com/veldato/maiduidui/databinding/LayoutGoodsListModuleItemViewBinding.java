/*
 * Collects the views of the goods-list module item layout into one object of final fields, so
 * callers reach each view through a field instead of repeating id lookups. inflate adds the
 * layout's views straight into the given parent and then calls bind on that same parent, so the
 * parent itself becomes the root. bind looks up all 25 child views by id in a fixed order. It
 * either builds the binding with every one present or throws, naming the first id it could not
 * find. Instances hold only view references and change no view state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.GoodsSwitchView;

public final class LayoutGoodsListModuleItemViewBinding implements ViewBinding {
  /**
   * The view all the other fields were found under; when built through inflate this is the
   * caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is filled only after its lookup returned non-null, so none of them is ever
   * null on a built instance.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flFirstLongPanel;

  @NonNull
  public final FrameLayout flSecondLongPanel;

  /**
   * Hour, minute and second each have two ImageViews here, numbered 1 and 2; the binding only
   * holds them and never sets an image, so whatever they show comes from the caller.
   */
  @NonNull
  public final ImageView ivHour1;

  @NonNull
  public final ImageView ivHour2;

  @NonNull
  public final ImageView ivMinute1;

  @NonNull
  public final ImageView ivMinute2;

  @NonNull
  public final ImageView ivSecond1;

  @NonNull
  public final ImageView ivSecond2;

  /**
   * llCountDown and the three per-unit LinearLayouts are separate lookups, so each needs its own
   * id in the layout or bind throws.
   */
  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llFirstShortPanel;

  @NonNull
  public final LinearLayout llHourCountDown;

  @NonNull
  public final LinearLayout llMinuteCountDown;

  @NonNull
  public final LinearLayout llSecondCountDown;

  @NonNull
  public final LinearLayout llSecondShortPanel;

  @NonNull
  public final TextView tvCountDownDivider1;

  @NonNull
  public final TextView tvCountDownDivider2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each of these six lookups is assigned to a GoodsSwitchView variable, so a view with the
   * matching id but another type fails with ClassCastException in bind rather than being stored.
   */
  @NonNull
  public final GoodsSwitchView vFirstLongGoods;

  @NonNull
  public final GoodsSwitchView vFirstShortLeftGoods;

  @NonNull
  public final GoodsSwitchView vFirstShortRightGoods;

  @NonNull
  public final GoodsSwitchView vSecondLongGoods;

  @NonNull
  public final GoodsSwitchView vSecondShortLeftGoods;

  @NonNull
  public final GoodsSwitchView vSecondShortRightGoods;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutGoodsListModuleItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flFirstLongPanel,
      @NonNull FrameLayout flSecondLongPanel, @NonNull ImageView ivHour1,
      @NonNull ImageView ivHour2, @NonNull ImageView ivMinute1, @NonNull ImageView ivMinute2,
      @NonNull ImageView ivSecond1, @NonNull ImageView ivSecond2, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llFirstShortPanel, @NonNull LinearLayout llHourCountDown,
      @NonNull LinearLayout llMinuteCountDown, @NonNull LinearLayout llSecondCountDown,
      @NonNull LinearLayout llSecondShortPanel, @NonNull TextView tvCountDownDivider1,
      @NonNull TextView tvCountDownDivider2, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull GoodsSwitchView vFirstLongGoods,
      @NonNull GoodsSwitchView vFirstShortLeftGoods, @NonNull GoodsSwitchView vFirstShortRightGoods,
      @NonNull GoodsSwitchView vSecondLongGoods, @NonNull GoodsSwitchView vSecondShortLeftGoods,
      @NonNull GoodsSwitchView vSecondShortRightGoods) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flFirstLongPanel = flFirstLongPanel;
    this.flSecondLongPanel = flSecondLongPanel;
    this.ivHour1 = ivHour1;
    this.ivHour2 = ivHour2;
    this.ivMinute1 = ivMinute1;
    this.ivMinute2 = ivMinute2;
    this.ivSecond1 = ivSecond1;
    this.ivSecond2 = ivSecond2;
    this.llCountDown = llCountDown;
    this.llFirstShortPanel = llFirstShortPanel;
    this.llHourCountDown = llHourCountDown;
    this.llMinuteCountDown = llMinuteCountDown;
    this.llSecondCountDown = llSecondCountDown;
    this.llSecondShortPanel = llSecondShortPanel;
    this.tvCountDownDivider1 = tvCountDownDivider1;
    this.tvCountDownDivider2 = tvCountDownDivider2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vFirstLongGoods = vFirstLongGoods;
    this.vFirstShortLeftGoods = vFirstShortLeftGoods;
    this.vFirstShortRightGoods = vFirstShortRightGoods;
    this.vSecondLongGoods = vSecondLongGoods;
    this.vSecondShortLeftGoods = vSecondShortLeftGoods;
    this.vSecondShortRightGoods = vSecondShortRightGoods;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's container, so code that removes or replaces the root
    // affects that container.
    return rootView;
  }

  @NonNull
  public static LayoutGoodsListModuleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the views are attached to the parent and
    // then searched for in it, so there would be nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to parent; its
    // return value is not kept because bind searches parent directly.
    inflater.inflate(R.layout.layout_goods_list_module_item_view, parent);
    // Each call inflates again into parent, so calling it twice on one parent adds the views a
    // second time.
    return bind(parent);
  }

  @NonNull
  public static LayoutGoodsListModuleItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.

    int id;
    // The labeled block lets any failed lookup jump past the return to the exception below, with
    // id still holding the id that failed. Example: if clTitle is found but flFirstLongPanel is
    // not, id is R.id.flFirstLongPanel when the break runs, and that name appears in the message.
    missingId:  {
      id = R.id.clTitle;
      // findChildViewById searches below rootView, so rootView's own id is not matched here.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flFirstLongPanel;
      FrameLayout flFirstLongPanel = ViewBindings.findChildViewById(rootView, id);
      if (flFirstLongPanel == null) {
        break missingId;
      }

      id = R.id.flSecondLongPanel;
      FrameLayout flSecondLongPanel = ViewBindings.findChildViewById(rootView, id);
      if (flSecondLongPanel == null) {
        break missingId;
      }

      id = R.id.ivHour1;
      ImageView ivHour1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHour1 == null) {
        break missingId;
      }

      id = R.id.ivHour2;
      ImageView ivHour2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHour2 == null) {
        break missingId;
      }

      id = R.id.ivMinute1;
      ImageView ivMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMinute1 == null) {
        break missingId;
      }

      id = R.id.ivMinute2;
      ImageView ivMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMinute2 == null) {
        break missingId;
      }

      id = R.id.ivSecond1;
      ImageView ivSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond1 == null) {
        break missingId;
      }

      id = R.id.ivSecond2;
      ImageView ivSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond2 == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llFirstShortPanel;
      LinearLayout llFirstShortPanel = ViewBindings.findChildViewById(rootView, id);
      if (llFirstShortPanel == null) {
        break missingId;
      }

      id = R.id.llHourCountDown;
      LinearLayout llHourCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llHourCountDown == null) {
        break missingId;
      }

      id = R.id.llMinuteCountDown;
      LinearLayout llMinuteCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llMinuteCountDown == null) {
        break missingId;
      }

      id = R.id.llSecondCountDown;
      LinearLayout llSecondCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llSecondCountDown == null) {
        break missingId;
      }

      id = R.id.llSecondShortPanel;
      LinearLayout llSecondShortPanel = ViewBindings.findChildViewById(rootView, id);
      if (llSecondShortPanel == null) {
        break missingId;
      }

      id = R.id.tvCountDownDivider1;
      TextView tvCountDownDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDivider1 == null) {
        break missingId;
      }

      id = R.id.tvCountDownDivider2;
      TextView tvCountDownDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDivider2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The GoodsSwitchView lookups come last, so a layout missing both tvTitle and a goods view
      // reports tvTitle.
      id = R.id.vFirstLongGoods;
      GoodsSwitchView vFirstLongGoods = ViewBindings.findChildViewById(rootView, id);
      if (vFirstLongGoods == null) {
        break missingId;
      }

      id = R.id.vFirstShortLeftGoods;
      GoodsSwitchView vFirstShortLeftGoods = ViewBindings.findChildViewById(rootView, id);
      if (vFirstShortLeftGoods == null) {
        break missingId;
      }

      id = R.id.vFirstShortRightGoods;
      GoodsSwitchView vFirstShortRightGoods = ViewBindings.findChildViewById(rootView, id);
      if (vFirstShortRightGoods == null) {
        break missingId;
      }

      id = R.id.vSecondLongGoods;
      GoodsSwitchView vSecondLongGoods = ViewBindings.findChildViewById(rootView, id);
      if (vSecondLongGoods == null) {
        break missingId;
      }

      id = R.id.vSecondShortLeftGoods;
      GoodsSwitchView vSecondShortLeftGoods = ViewBindings.findChildViewById(rootView, id);
      if (vSecondShortLeftGoods == null) {
        break missingId;
      }

      id = R.id.vSecondShortRightGoods;
      GoodsSwitchView vSecondShortRightGoods = ViewBindings.findChildViewById(rootView, id);
      if (vSecondShortRightGoods == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view, which is what lets the constructor's
      // @NonNull parameters hold.
      return new LayoutGoodsListModuleItemViewBinding(rootView, clTitle, flFirstLongPanel,
          flSecondLongPanel, ivHour1, ivHour2, ivMinute1, ivMinute2, ivSecond1, ivSecond2,
          llCountDown, llFirstShortPanel, llHourCountDown, llMinuteCountDown, llSecondCountDown,
          llSecondShortPanel, tvCountDownDivider1, tvCountDownDivider2, tvSubtitle, tvTitle,
          vFirstLongGoods, vFirstShortLeftGoods, vFirstShortRightGoods, vSecondLongGoods,
          vSecondShortLeftGoods, vSecondShortRightGoods);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception rather than a null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
