/*
 * Binds the views of the vip_module_sign_task_view layout, whose root must be a LinearLayout, into
 * one object of typed, final references. Both inflate overloads create the layout as a fresh root,
 * optionally add it to a parent, and pass it to bind. bind looks up 16 ids below that root in a
 * fixed order and throws with the resource name of the first one that is absent. Otherwise it
 * casts the root and builds the instance. Nested custom views such as vVipSignList are returned as
 * found and are not bound further here.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.VipModuleSignListTaskView;

/**
 * Unlike the list-task binding, the root here is typed as LinearLayout, so callers of getRoot need
 * no cast.
 */
public final class VipModuleSignTaskViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase, while most resource ids are snake_case: field imgAction comes from
   * R.id.img_action. Search by the id when tracing a field back to the layout.
   */
  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgSignStatus;

  @NonNull
  public final RatioImageView imgVipHeadBg;

  @NonNull
  public final ImageView imgVipStatus;

  @NonNull
  public final VipCircleImageView ivAvator;

  @NonNull
  public final FrameLayout layoutCard;

  @NonNull
  public final FrameLayout layoutContentMove;

  @NonNull
  public final FrameLayout layoutSignContent;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenLogin;

  @NonNull
  public final TextView tvSignRuleDescription;

  @NonNull
  public final TextView tvYearVipDate;

  /**
   * The lookup result is assigned to its concrete custom type. If the layout declares a different
   * class for this id, bind fails with a ClassCastException rather than a missing-view error. The
   * same holds for the other custom and specific types here.
   */
  @NonNull
  public final VipModuleSignListTaskView vVipSignList;

  @NonNull
  public final RecyclerView vipMenuList;

  private VipModuleSignTaskViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAction,
      @NonNull ImageView imgSignStatus, @NonNull RatioImageView imgVipHeadBg,
      @NonNull ImageView imgVipStatus, @NonNull VipCircleImageView ivAvator,
      @NonNull FrameLayout layoutCard, @NonNull FrameLayout layoutContentMove,
      @NonNull FrameLayout layoutSignContent, @NonNull RelativeLayout topBarLayout,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvOpenLogin,
      @NonNull TextView tvSignRuleDescription, @NonNull TextView tvYearVipDate,
      @NonNull VipModuleSignListTaskView vVipSignList, @NonNull RecyclerView vipMenuList) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.imgSignStatus = imgSignStatus;
    this.imgVipHeadBg = imgVipHeadBg;
    this.imgVipStatus = imgVipStatus;
    this.ivAvator = ivAvator;
    this.layoutCard = layoutCard;
    this.layoutContentMove = layoutContentMove;
    this.layoutSignContent = layoutSignContent;
    this.topBarLayout = topBarLayout;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOpenLogin = tvOpenLogin;
    this.tvSignRuleDescription = tvSignRuleDescription;
    this.tvYearVipDate = tvYearVipDate;
    this.vVipSignList = vVipSignList;
    this.vipMenuList = vipMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipModuleSignTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root. With no parent, LayoutInflater drops the root's layout_ attributes
    // from the XML until the caller adds the root somewhere with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipModuleSignTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. Attaching is done
    // separately below so that this method returns the new root rather than parent.
    View root = inflater.inflate(R.layout.vip_module_sign_task_view, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the exception is thrown while the new root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static VipModuleSignTaskViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Same early exit as in the list-task binding: each null lookup breaks out to the error path
    // below.
    missingId: {
      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.img_sign_status;
      ImageView imgSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSignStatus == null) {
        break missingId;
      }

      id = R.id.img_vip_head_bg;
      RatioImageView imgVipHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipHeadBg == null) {
        break missingId;
      }

      id = R.id.img_vip_status;
      ImageView imgVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgVipStatus == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      VipCircleImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.layout_card;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_content_move;
      FrameLayout layoutContentMove = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentMove == null) {
        break missingId;
      }

      id = R.id.layout_sign_content;
      FrameLayout layoutSignContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignContent == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_login;
      TextView tvOpenLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLogin == null) {
        break missingId;
      }

      id = R.id.tvSignRuleDescription;
      TextView tvSignRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRuleDescription == null) {
        break missingId;
      }

      id = R.id.tv_year_vip_date;
      TextView tvYearVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYearVipDate == null) {
        break missingId;
      }

      id = R.id.vVipSignList;
      VipModuleSignListTaskView vVipSignList = ViewBindings.findChildViewById(rootView, id);
      if (vVipSignList == null) {
        break missingId;
      }

      id = R.id.vip_menu_list;
      RecyclerView vipMenuList = ViewBindings.findChildViewById(rootView, id);
      if (vipMenuList == null) {
        break missingId;
      }

      // The cast runs only after all 16 lookups succeed. A root of another type that lacks a view
      // therefore reports the missing id, while one that has every view throws ClassCastException
      // here.
      return new VipModuleSignTaskViewBinding((LinearLayout) rootView, imgAction, imgSignStatus,
          imgVipHeadBg, imgVipStatus, ivAvator, layoutCard, layoutContentMove, layoutSignContent,
          topBarLayout, tvDate, tvName, tvOpenLogin, tvSignRuleDescription, tvYearVipDate,
          vVipSignList, vipMenuList);
    }
    // id holds the failed lookup. For example, it is R.id.img_action if the very first lookup
    // found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and therefore from both inflate overloads. Nothing partly built is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
