/*
 * Exposes every required child of R.layout.dialog_live_fans_group_land as a final typed field on
 * one object. inflate builds the view tree and passes its root to bind. bind resolves twenty-five
 * ids one after another and constructs the binding only when all are present; otherwise it throws
 * with the name of the first missing id. The root FrameLayout is kept both as the private rootView
 * behind getRoot and as the public flContainer, which is never looked up by id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.people.HeaderViewPager;

public final class DialogLiveFansGroupLandBinding implements ViewBinding {
  /**
   * Same object as flContainer; exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor; since only bind calls it, each
   * holds a non-null view.
   */
  @NonNull
  public final CircleImageView civHeader;

  /**
   * Bound as ConstraintLayout here, while DialogLiveLaunchLinkMicBinding binds its own
   * R.id.container as RelativeLayout; each binding casts to its own layout's type, so the shared
   * id name causes no conflict.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout cslUnjoin;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etFansGroupName;

  /**
   * fl_bg is a child looked up by id, unlike flContainer, which is the root.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flFansGroupName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFansGroupIntroduce;

  @NonNull
  public final LinearLayout layoutFansMain;

  @NonNull
  public final LinearLayout layoutFansTop;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMyIntimate;

  /**
   * Declared as HeaderViewPager; the lookup's result is cast to that class on assignment in bind.
   */
  @NonNull
  public final HeaderViewPager nslRankContant;

  @NonNull
  public final LinearLayout qllFansGroupInfo;

  /**
   * The binding only holds the RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansGroupIntroduction;

  @NonNull
  public final TextView tvMonthIntimateValueSum;

  @NonNull
  public final TextView tvMyIntimateValue;

  @NonNull
  public final TextView tvRelationshipIntroduction;

  @NonNull
  public final TextView tvRelationshipRank;

  @NonNull
  public final TextView tvRelationshipRankTips;

  @NonNull
  public final TextView tvTodayActivty;

  @NonNull
  public final View vIntimateDivider;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind, alphabetical by
   * field name; a new view has to be added in all three places.
   */
  private DialogLiveFansGroupLandBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout cslUnjoin, @NonNull View divider, @NonNull EditText etFansGroupName,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flFansGroupName, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFansGroupIntroduce, @NonNull LinearLayout layoutFansMain,
      @NonNull LinearLayout layoutFansTop, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llMyIntimate, @NonNull HeaderViewPager nslRankContant,
      @NonNull LinearLayout qllFansGroupInfo, @NonNull RecyclerView rvRank,
      @NonNull TextView tvFansCount, @NonNull TextView tvFansGroupIntroduction,
      @NonNull TextView tvMonthIntimateValueSum, @NonNull TextView tvMyIntimateValue,
      @NonNull TextView tvRelationshipIntroduction, @NonNull TextView tvRelationshipRank,
      @NonNull TextView tvRelationshipRankTips, @NonNull TextView tvTodayActivty,
      @NonNull View vIntimateDivider) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.container = container;
    this.cslUnjoin = cslUnjoin;
    this.divider = divider;
    this.etFansGroupName = etFansGroupName;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.flFansGroupName = flFansGroupName;
    this.ivEdit = ivEdit;
    this.ivFansGroupIntroduce = ivFansGroupIntroduce;
    this.layoutFansMain = layoutFansMain;
    this.layoutFansTop = layoutFansTop;
    this.llEmpty = llEmpty;
    this.llMyIntimate = llMyIntimate;
    this.nslRankContant = nslRankContant;
    this.qllFansGroupInfo = qllFansGroupInfo;
    this.rvRank = rvRank;
    this.tvFansCount = tvFansCount;
    this.tvFansGroupIntroduction = tvFansGroupIntroduction;
    this.tvMonthIntimateValueSum = tvMonthIntimateValueSum;
    this.tvMyIntimateValue = tvMyIntimateValue;
    this.tvRelationshipIntroduction = tvRelationshipIntroduction;
    this.tvRelationshipRank = tvRelationshipRank;
    this.tvRelationshipRankTips = tvRelationshipRankTips;
    this.tvTodayActivty = tvTodayActivty;
    this.vIntimateDivider = vIntimateDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansGroupLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the layout root's layout_ attributes are not
    // applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansGroupLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view the layout root instead of parent,
    // while parent still provides LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_live_fans_group_land, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansGroupLandBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    // Every failed check leaves the block by break; the only normal exit is the return at its end.
    missingId: {
      // Lookups run in the constructor's argument order, so when several views are missing the
      // error names the first one in this sequence, civ_header before container and so on.
      id = R.id.civ_header;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.csl_unjoin;
      ConstraintLayout cslUnjoin = ViewBindings.findChildViewById(rootView, id);
      if (cslUnjoin == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_fans_group_name;
      EditText etFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etFansGroupName == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // The root is reused as flContainer without a lookup; a non-FrameLayout root throws
      // ClassCastException here, after the six checks above have passed.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fl_fans_group_name;
      FrameLayout flFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (flFansGroupName == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_fans_group_introduce;
      ImageView ivFansGroupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivFansGroupIntroduce == null) {
        break missingId;
      }

      id = R.id.layout_fans_main;
      LinearLayout layoutFansMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansMain == null) {
        break missingId;
      }

      id = R.id.layout_fans_top;
      LinearLayout layoutFansTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansTop == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_my_intimate;
      LinearLayout llMyIntimate = ViewBindings.findChildViewById(rootView, id);
      if (llMyIntimate == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so views nested inside containers found
      // earlier are still located from the root.
      id = R.id.nsl_rank_contant;
      HeaderViewPager nslRankContant = ViewBindings.findChildViewById(rootView, id);
      if (nslRankContant == null) {
        break missingId;
      }

      id = R.id.qll_fans_group_info;
      LinearLayout qllFansGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (qllFansGroupInfo == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_Introduction;
      TextView tvFansGroupIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroupIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_monthIntimate_value_sum;
      TextView tvMonthIntimateValueSum = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIntimateValueSum == null) {
        break missingId;
      }

      id = R.id.tv_my_intimate_value;
      TextView tvMyIntimateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntimateValue == null) {
        break missingId;
      }

      id = R.id.tv_relationship_introduction;
      TextView tvRelationshipIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_relationship_rank;
      TextView tvRelationshipRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipRank == null) {
        break missingId;
      }

      id = R.id.tv_relationship_rank_tips;
      TextView tvRelationshipRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipRankTips == null) {
        break missingId;
      }

      id = R.id.tv_today_activty;
      TextView tvTodayActivty = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayActivty == null) {
        break missingId;
      }

      id = R.id.v_intimate_divider;
      View vIntimateDivider = ViewBindings.findChildViewById(rootView, id);
      if (vIntimateDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; all twenty-six views are passed in field
      // order.
      return new DialogLiveFansGroupLandBinding((FrameLayout) rootView, civHeader, container,
          cslUnjoin, divider, etFansGroupName, flBg, flContainer, flFansGroupName, ivEdit,
          ivFansGroupIntroduce, layoutFansMain, layoutFansTop, llEmpty, llMyIntimate,
          nslRankContant, qllFansGroupInfo, rvRank, tvFansCount, tvFansGroupIntroduction,
          tvMonthIntimateValueSum, tvMyIntimateValue, tvRelationshipIntroduction, tvRelationshipRank,
          tvRelationshipRankTips, tvTodayActivty, vIntimateDivider);
    }
    // Example: with all views up to rv_rank present and tv_fans_count absent, id still equals
    // R.id.tv_fans_count, so the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
