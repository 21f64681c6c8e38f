/*
 * Binds the views of the activity_my_noble_right layout to typed final fields, so callers reach
 * them without doing their own lookups. The two inflate methods build the view tree from that
 * layout and hand its root to bind. bind looks up thirty-nine child views by ID in a fixed order
 * and passes them, with the root, to the private constructor. It stops at the first ID it cannot
 * find and throws a NullPointerException naming that ID, so an instance only exists with every
 * field set. The object holds view references and no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.NobleRankValueView;

public final class ActivityMyNobleRightBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; its LinearLayout type comes
   * from the cast in bind, not from any check here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the matching lookup in bind,
   * this one from R.id.bottom_info_container_view, and none is null once an instance exists.
   */
  @NonNull
  public final ImageView bottomInfoContainerView;

  @NonNull
  public final ConstraintLayout containerConstraintLayout;

  @NonNull
  public final TextView currentWealthProtectionView;

  @NonNull
  public final View guideLineView;

  /**
   * Typed as SVGAImageView from the svgaplayer library, like memberNobleRankImageview,
   * rightNobleRightIconView and topInfoContainerView, so callers get that class's API on these
   * views rather than plain ImageView.
   */
  @NonNull
  public final SVGAImageView leftNobleRightIconView;

  @NonNull
  public final TextView leftNobleRightValueView;

  @NonNull
  public final View memberBgBorderView;

  @NonNull
  public final View memberBgView;

  @NonNull
  public final CircleImageView memberImageview;

  @NonNull
  public final SVGAImageView memberNobleRankImageview;

  @NonNull
  public final TextView nobleLevelTitleView;

  @NonNull
  public final TextView nobleNameView;

  @NonNull
  public final ConstraintLayout nobleRankListLayout;

  @NonNull
  public final ImageView nobleRankProgressArrowView;

  @NonNull
  public final View nobleRankProgressCursorView;

  @NonNull
  public final TextView nobleRankProgressValueView;

  @NonNull
  public final RatioImageView nobleRankRightBgBottomView;

  @NonNull
  public final RatioImageView nobleRankRightBgTopView;

  @NonNull
  public final ProgressBar nobleRankValueProgressView;

  /**
   * The eight NobleRankValueView fields map one to one, in order, to R.id.noble_rank_value_view_1
   * through R.id.noble_rank_value_view_8; the number suffix is all that tells them apart in this
   * class.
   */
  @NonNull
  public final NobleRankValueView nobleRankValueView1;

  @NonNull
  public final NobleRankValueView nobleRankValueView2;

  @NonNull
  public final NobleRankValueView nobleRankValueView3;

  @NonNull
  public final NobleRankValueView nobleRankValueView4;

  @NonNull
  public final NobleRankValueView nobleRankValueView5;

  @NonNull
  public final NobleRankValueView nobleRankValueView6;

  @NonNull
  public final NobleRankValueView nobleRankValueView7;

  @NonNull
  public final NobleRankValueView nobleRankValueView8;

  @NonNull
  public final RecyclerView nobleRightRecyclerview;

  @NonNull
  public final TextView nobleRightTitleView;

  @NonNull
  public final TextView nobleValueTitleView;

  @NonNull
  public final TextView nobleValueView;

  /**
   * A ConstraintLayout Group draws nothing itself but applies its visibility to the views it
   * references, so setting it on this field shows or hides that whole set at once.
   */
  @NonNull
  public final Group rankProgressViewGroup;

  @NonNull
  public final TextView rankTimeLimitView;

  @NonNull
  public final SVGAImageView rightNobleRightIconView;

  @NonNull
  public final TextView rightNobleRightValueView;

  @NonNull
  public final TextView toAllNobleRightButton;

  @NonNull
  public final LinearLayout toProtectionLayout;

  @NonNull
  public final SVGAImageView topInfoContainerView;

  @NonNull
  public final TextView wealthProtectionView;

  /**
   * Private, so only bind can create an instance, and only after every lookup has returned a view;
   * the constructor just stores references and checks nothing itself.
   */
  private ActivityMyNobleRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomInfoContainerView,
      @NonNull ConstraintLayout containerConstraintLayout,
      @NonNull TextView currentWealthProtectionView, @NonNull View guideLineView,
      @NonNull SVGAImageView leftNobleRightIconView, @NonNull TextView leftNobleRightValueView,
      @NonNull View memberBgBorderView, @NonNull View memberBgView,
      @NonNull CircleImageView memberImageview,
      @NonNull SVGAImageView memberNobleRankImageview, @NonNull TextView nobleLevelTitleView,
      @NonNull TextView nobleNameView, @NonNull ConstraintLayout nobleRankListLayout,
      @NonNull ImageView nobleRankProgressArrowView, @NonNull View nobleRankProgressCursorView,
      @NonNull TextView nobleRankProgressValueView,
      @NonNull RatioImageView nobleRankRightBgBottomView,
      @NonNull RatioImageView nobleRankRightBgTopView,
      @NonNull ProgressBar nobleRankValueProgressView,
      @NonNull NobleRankValueView nobleRankValueView1,
      @NonNull NobleRankValueView nobleRankValueView2,
      @NonNull NobleRankValueView nobleRankValueView3,
      @NonNull NobleRankValueView nobleRankValueView4,
      @NonNull NobleRankValueView nobleRankValueView5,
      @NonNull NobleRankValueView nobleRankValueView6,
      @NonNull NobleRankValueView nobleRankValueView7,
      @NonNull NobleRankValueView nobleRankValueView8, @NonNull RecyclerView nobleRightRecyclerview,
      @NonNull TextView nobleRightTitleView, @NonNull TextView nobleValueTitleView,
      @NonNull TextView nobleValueView, @NonNull Group rankProgressViewGroup,
      @NonNull TextView rankTimeLimitView, @NonNull SVGAImageView rightNobleRightIconView,
      @NonNull TextView rightNobleRightValueView, @NonNull TextView toAllNobleRightButton,
      @NonNull LinearLayout toProtectionLayout, @NonNull SVGAImageView topInfoContainerView,
      @NonNull TextView wealthProtectionView) {
    this.rootView = rootView;
    this.bottomInfoContainerView = bottomInfoContainerView;
    this.containerConstraintLayout = containerConstraintLayout;
    this.currentWealthProtectionView = currentWealthProtectionView;
    this.guideLineView = guideLineView;
    this.leftNobleRightIconView = leftNobleRightIconView;
    this.leftNobleRightValueView = leftNobleRightValueView;
    this.memberBgBorderView = memberBgBorderView;
    this.memberBgView = memberBgView;
    this.memberImageview = memberImageview;
    this.memberNobleRankImageview = memberNobleRankImageview;
    this.nobleLevelTitleView = nobleLevelTitleView;
    this.nobleNameView = nobleNameView;
    this.nobleRankListLayout = nobleRankListLayout;
    this.nobleRankProgressArrowView = nobleRankProgressArrowView;
    this.nobleRankProgressCursorView = nobleRankProgressCursorView;
    this.nobleRankProgressValueView = nobleRankProgressValueView;
    this.nobleRankRightBgBottomView = nobleRankRightBgBottomView;
    this.nobleRankRightBgTopView = nobleRankRightBgTopView;
    this.nobleRankValueProgressView = nobleRankValueProgressView;
    this.nobleRankValueView1 = nobleRankValueView1;
    this.nobleRankValueView2 = nobleRankValueView2;
    this.nobleRankValueView3 = nobleRankValueView3;
    this.nobleRankValueView4 = nobleRankValueView4;
    this.nobleRankValueView5 = nobleRankValueView5;
    this.nobleRankValueView6 = nobleRankValueView6;
    this.nobleRankValueView7 = nobleRankValueView7;
    this.nobleRankValueView8 = nobleRankValueView8;
    this.nobleRightRecyclerview = nobleRightRecyclerview;
    this.nobleRightTitleView = nobleRightTitleView;
    this.nobleValueTitleView = nobleValueTitleView;
    this.nobleValueView = nobleValueView;
    this.rankProgressViewGroup = rankProgressViewGroup;
    this.rankTimeLimitView = rankTimeLimitView;
    this.rightNobleRightIconView = rightNobleRightIconView;
    this.rightNobleRightValueView = rightNobleRightValueView;
    this.toAllNobleRightButton = toAllNobleRightButton;
    this.toProtectionLayout = toProtectionLayout;
    this.topInfoContainerView = topInfoContainerView;
    this.wealthProtectionView = wealthProtectionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; it is the view to hand to setContentView or to
    // add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMyNobleRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNobleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so LayoutInflater still uses parent
    // to build the root's layout params but returns the layout root rather than the parent; the
    // root is then added by hand below.
    View root = inflater.inflate(R.layout.activity_my_noble_right, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided its root is a LinearLayout and every ID
   * below exists beneath it; ViewBindings.findChildViewById searches below rootView and skips
   * rootView itself, so an ID set only on the root is not found.
   */
  @NonNull
  public static ActivityMyNobleRightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: break skips the constructor call
    // and falls through to the throw, with id still holding the ID that failed.
    missingId: {
      id = R.id.bottom_info_container_view;
      // findChildViewById returns the type of the local it is assigned to, so a view with this ID
      // but of another class fails with ClassCastException instead of the missing-view error.
      ImageView bottomInfoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoContainerView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first miss ends them; if
      // bottom_info_container_view is found but container_constraint_layout is not, the error
      // names container_constraint_layout even when later IDs are also absent.
      id = R.id.container_constraint_layout;
      ConstraintLayout containerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.current_wealth_protection_view;
      TextView currentWealthProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (currentWealthProtectionView == null) {
        break missingId;
      }

      id = R.id.guide_line_view;
      // Typed as plain View, like memberBgBorderView, memberBgView and
      // nobleRankProgressCursorView, so a view of any class with this ID satisfies the lookup.
      View guideLineView = ViewBindings.findChildViewById(rootView, id);
      if (guideLineView == null) {
        break missingId;
      }

      id = R.id.left_noble_right_icon_view;
      SVGAImageView leftNobleRightIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftNobleRightIconView == null) {
        break missingId;
      }

      id = R.id.left_noble_right_value_view;
      TextView leftNobleRightValueView = ViewBindings.findChildViewById(rootView, id);
      if (leftNobleRightValueView == null) {
        break missingId;
      }

      id = R.id.member_bg_border_view;
      View memberBgBorderView = ViewBindings.findChildViewById(rootView, id);
      if (memberBgBorderView == null) {
        break missingId;
      }

      id = R.id.member_bg_view;
      View memberBgView = ViewBindings.findChildViewById(rootView, id);
      if (memberBgView == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.member_noble_rank_imageview;
      SVGAImageView memberNobleRankImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberNobleRankImageview == null) {
        break missingId;
      }

      id = R.id.noble_level_title_view;
      TextView nobleLevelTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelTitleView == null) {
        break missingId;
      }

      id = R.id.noble_name_view;
      TextView nobleNameView = ViewBindings.findChildViewById(rootView, id);
      if (nobleNameView == null) {
        break missingId;
      }

      id = R.id.noble_rank_list_layout;
      ConstraintLayout nobleRankListLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankListLayout == null) {
        break missingId;
      }

      id = R.id.noble_rank_progress_arrow_view;
      ImageView nobleRankProgressArrowView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankProgressArrowView == null) {
        break missingId;
      }

      id = R.id.noble_rank_progress_cursor_view;
      View nobleRankProgressCursorView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankProgressCursorView == null) {
        break missingId;
      }

      id = R.id.noble_rank_progress_value_view;
      TextView nobleRankProgressValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankProgressValueView == null) {
        break missingId;
      }

      id = R.id.noble_rank_right_bg_bottom_view;
      RatioImageView nobleRankRightBgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankRightBgBottomView == null) {
        break missingId;
      }

      id = R.id.noble_rank_right_bg_top_view;
      RatioImageView nobleRankRightBgTopView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankRightBgTopView == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_progress_view;
      ProgressBar nobleRankValueProgressView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueProgressView == null) {
        break missingId;
      }

      // The eight rank value views are looked up in numeric order; with views 3 and 6 both absent,
      // id holds R.id.noble_rank_value_view_3 when the block is left, and only that one is
      // reported.
      id = R.id.noble_rank_value_view_1;
      NobleRankValueView nobleRankValueView1 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView1 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_2;
      NobleRankValueView nobleRankValueView2 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView2 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_3;
      NobleRankValueView nobleRankValueView3 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView3 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_4;
      NobleRankValueView nobleRankValueView4 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView4 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_5;
      NobleRankValueView nobleRankValueView5 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView5 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_6;
      NobleRankValueView nobleRankValueView6 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView6 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_7;
      NobleRankValueView nobleRankValueView7 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView7 == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view_8;
      NobleRankValueView nobleRankValueView8 = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView8 == null) {
        break missingId;
      }

      id = R.id.noble_right_recyclerview;
      RecyclerView nobleRightRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightRecyclerview == null) {
        break missingId;
      }

      id = R.id.noble_right_title_view;
      TextView nobleRightTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightTitleView == null) {
        break missingId;
      }

      id = R.id.noble_value_title_view;
      TextView nobleValueTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleValueTitleView == null) {
        break missingId;
      }

      id = R.id.noble_value_view;
      TextView nobleValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleValueView == null) {
        break missingId;
      }

      id = R.id.rank_progress_view_group;
      // The Group is itself a view in the tree, so it is found by the same child search as the
      // others and must sit beneath rootView.
      Group rankProgressViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankProgressViewGroup == null) {
        break missingId;
      }

      id = R.id.rank_time_limit_view;
      TextView rankTimeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (rankTimeLimitView == null) {
        break missingId;
      }

      id = R.id.right_noble_right_icon_view;
      SVGAImageView rightNobleRightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightNobleRightIconView == null) {
        break missingId;
      }

      id = R.id.right_noble_right_value_view;
      TextView rightNobleRightValueView = ViewBindings.findChildViewById(rootView, id);
      if (rightNobleRightValueView == null) {
        break missingId;
      }

      id = R.id.to_all_noble_right_button;
      TextView toAllNobleRightButton = ViewBindings.findChildViewById(rootView, id);
      if (toAllNobleRightButton == null) {
        break missingId;
      }

      id = R.id.to_protection_layout;
      // Declared as LinearLayout, so the view with this ID must be a LinearLayout or a subclass of
      // it.
      LinearLayout toProtectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toProtectionLayout == null) {
        break missingId;
      }

      id = R.id.top_info_container_view;
      SVGAImageView topInfoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoContainerView == null) {
        break missingId;
      }

      id = R.id.wealth_protection_view;
      TextView wealthProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (wealthProtectionView == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned a view. The cast needs the layout root
      // to be a LinearLayout and throws ClassCastException otherwise. Many arguments share a type,
      // such as the many TextViews, so swapping two here would still compile but bind the wrong
      // views.
      return new ActivityMyNobleRightBinding((LinearLayout) rootView, bottomInfoContainerView,
          containerConstraintLayout, currentWealthProtectionView, guideLineView,
          leftNobleRightIconView, leftNobleRightValueView, memberBgBorderView, memberBgView,
          memberImageview, memberNobleRankImageview, nobleLevelTitleView, nobleNameView,
          nobleRankListLayout, nobleRankProgressArrowView, nobleRankProgressCursorView,
          nobleRankProgressValueView, nobleRankRightBgBottomView, nobleRankRightBgTopView,
          nobleRankValueProgressView, nobleRankValueView1, nobleRankValueView2, nobleRankValueView3,
          nobleRankValueView4, nobleRankValueView5, nobleRankValueView6, nobleRankValueView7,
          nobleRankValueView8, nobleRightRecyclerview, nobleRightTitleView, nobleValueTitleView,
          nobleValueView, rankProgressViewGroup, rankTimeLimitView, rightNobleRightIconView,
          rightNobleRightValueView, toAllNobleRightButton, toProtectionLayout, topInfoContainerView,
          wealthProtectionView);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, so a miss on
    // noble_value_view is reported with a message ending in :id/noble_value_view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the only ways out of bind are a complete instance or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
