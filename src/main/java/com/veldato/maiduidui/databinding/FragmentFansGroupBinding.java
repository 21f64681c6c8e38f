/*
 * Binds the views of the fans-group fragment layout to typed final fields, so callers can reach
 * them without repeated lookups. An instance comes from one of the two inflate methods, which both
 * end in bind, or from calling bind directly on a view that was already inflated. bind looks up
 * each required child id in a fixed order and builds the binding only when every lookup succeeds.
 * The first absent id stops the search and is reported by resource name in a NullPointerException.
 * The root must be a LinearLayout, because it is cast to that type and also serves as flContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Holds one reference per bound view, all set once in the private constructor, so every instance
 * has passed the checks in bind.
 */
public final class FragmentFansGroupBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out through getRoot; it is the same object as
   * flContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etFansGroupName;

  /**
   * Not looked up by id: bind assigns the root view itself here, so flContainer and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final FrameLayout flFansGroupName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFansGroupIntroduce;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMyIntimate;

  @NonNull
  public final LinearLayout qllFansGroupInfo;

  @NonNull
  public final PullToRefreshRecyclerView rvRank;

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
   * Private so that instances can only be built by bind after every required view was found; it
   * only stores its arguments.
   */
  private FragmentFansGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull EditText etFansGroupName, @NonNull LinearLayout flContainer,
      @NonNull FrameLayout flFansGroupName, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFansGroupIntroduce, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llMyIntimate, @NonNull LinearLayout qllFansGroupInfo,
      @NonNull PullToRefreshRecyclerView rvRank, @NonNull TextView tvFansCount,
      @NonNull TextView tvFansGroupIntroduction, @NonNull TextView tvMonthIntimateValueSum,
      @NonNull TextView tvMyIntimateValue, @NonNull TextView tvRelationshipIntroduction,
      @NonNull TextView tvRelationshipRank, @NonNull TextView tvRelationshipRankTips,
      @NonNull TextView tvTodayActivty, @NonNull View vIntimateDivider) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.container = container;
    this.divider = divider;
    this.etFansGroupName = etFansGroupName;
    this.flContainer = flContainer;
    this.flFansGroupName = flFansGroupName;
    this.ivEdit = ivEdit;
    this.ivFansGroupIntroduce = ivFansGroupIntroduce;
    this.llEmpty = llEmpty;
    this.llMyIntimate = llMyIntimate;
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

  /**
   * Typed as LinearLayout rather than View, which matches the cast bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and inflate
    // returns the new root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_fans_group, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was missing; for example, if civ_header is found but container is not, id equals
    // R.id.container on exit and the later ids are never checked.
    missingId: {
      id = R.id.civ_header;
      // The result type is inferred from the variable, so a view with this id but a different
      // class causes a ClassCastException rather than taking this null branch.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // The root doubles as flContainer; this cast throws ClassCastException instead of breaking
      // out if the root is not a LinearLayout.
      LinearLayout flContainer = (LinearLayout) rootView;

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

      id = R.id.qll_fans_group_info;
      LinearLayout qllFansGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (qllFansGroupInfo == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      PullToRefreshRecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty lookups succeeded; the root is cast again to fill the private
      // rootView field.
      return new FragmentFansGroupBinding((LinearLayout) rootView, civHeader, container, divider,
          etFansGroupName, flContainer, flFansGroupName, ivEdit, ivFansGroupIntroduce, llEmpty,
          llMyIntimate, qllFansGroupInfo, rvRank, tvFansCount, tvFansGroupIntroduction,
          tvMonthIntimateValueSum, tvMyIntimateValue, tvRelationshipIntroduction,
          tvRelationshipRank, tvRelationshipRankTips, tvTodayActivty, vIntimateDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of inflate or bind get it without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
