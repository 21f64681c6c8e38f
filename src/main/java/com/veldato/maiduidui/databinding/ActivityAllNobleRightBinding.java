/*
 * Binds the activity_all_noble_right layout by holding its LinearLayout root and eleven child
 * views as typed public final fields, several of them the app's own view classes. Both inflate
 * overloads inflate the layout and finish in bind, which finds each child beneath the root and
 * builds the object only when every lookup succeeds. A missing child ends in a
 * NullPointerException that names its resource, and a root of the wrong class ends in a
 * ClassCastException. The instance keeps no state besides these references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.WrapContentHeightViewPager;

public final class ActivityAllNobleRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  /**
   * memberImageview, the two RatioImageView fields, slidingTabLayout and viewpager are typed as
   * app view classes, so the views under those ids must be those classes or subclasses, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView memberImageview;

  @NonNull
  public final RatioImageView nobleRankRightBgBottomView;

  @NonNull
  public final RatioImageView nobleRankRightBgTopView;

  @NonNull
  public final TextView nobleRankTitleView;

  @NonNull
  public final TextView nobleRankValueView;

  @NonNull
  public final RecyclerView nobleRightRecyclerview;

  @NonNull
  public final TextView nobleValueTitleView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final WrapContentHeightViewPager viewpager;

  @NonNull
  public final LinearLayout viewpagerContainer;

  /**
   * The constructor is private, so every instance comes from bind, which passes in only views it
   * has already checked for null.
   */
  private ActivityAllNobleRightBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainerLayout, @NonNull CircleImageView memberImageview,
      @NonNull RatioImageView nobleRankRightBgBottomView,
      @NonNull RatioImageView nobleRankRightBgTopView, @NonNull TextView nobleRankTitleView,
      @NonNull TextView nobleRankValueView, @NonNull RecyclerView nobleRightRecyclerview,
      @NonNull TextView nobleValueTitleView, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull WrapContentHeightViewPager viewpager, @NonNull LinearLayout viewpagerContainer) {
    this.rootView = rootView;
    this.contentContainerLayout = contentContainerLayout;
    this.memberImageview = memberImageview;
    this.nobleRankRightBgBottomView = nobleRankRightBgBottomView;
    this.nobleRankRightBgTopView = nobleRankRightBgTopView;
    this.nobleRankTitleView = nobleRankTitleView;
    this.nobleRankValueView = nobleRankValueView;
    this.nobleRightRecyclerview = nobleRightRecyclerview;
    this.nobleValueTitleView = nobleValueTitleView;
    this.slidingTabLayout = slidingTabLayout;
    this.viewpager = viewpager;
    this.viewpagerContainer = viewpagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllNobleRightBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root is neither given parent-derived
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllNobleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false, so inflate returns the layout's own root, not the parent;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_all_noble_right, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and it needs parent to be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllNobleRightBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches the subtrees of rootView's children, not rootView itself; a
      // root that is not a ViewGroup makes every lookup null, so the error would name
      // content_container_layout, the first id checked.
      id = R.id.content_container_layout;
      ConstraintLayout contentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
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

      id = R.id.noble_rank_title_view;
      TextView nobleRankTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankTitleView == null) {
        break missingId;
      }

      id = R.id.noble_rank_value_view;
      TextView nobleRankValueView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRankValueView == null) {
        break missingId;
      }

      id = R.id.noble_right_recyclerview;
      RecyclerView nobleRightRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightRecyclerview == null) {
        break missingId;
      }

      id = R.id.noble_value_title_view;
      TextView nobleValueTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleValueTitleView == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // viewpager and viewpager_container are separate ids, each found on its own; where one sits
      // inside the other does not matter, since each lookup searches the whole tree beneath the
      // root.
      id = R.id.viewpager;
      WrapContentHeightViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_container;
      LinearLayout viewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all eleven lookups have passed.
      return new ActivityAllNobleRightBinding((LinearLayout) rootView, contentContainerLayout,
          memberImageview, nobleRankRightBgBottomView, nobleRankRightBgTopView, nobleRankTitleView,
          nobleRankValueView, nobleRightRecyclerview, nobleValueTitleView, slidingTabLayout,
          viewpager, viewpagerContainer);
    }
    // Only a break reaches this line, so id still holds the failed lookup, and the message names
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
