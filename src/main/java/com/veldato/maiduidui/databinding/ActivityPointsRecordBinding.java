/*
 * Holds typed references to the views of the points-record layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which finds
 * eight child views by ID before the private constructor runs. A caller may also call bind
 * directly on a tree that is already inflated. The binding keeps no other state, and getRoot
 * returns the LinearLayout at the top of the tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityPointsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvExchangeRecords;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsEndTime;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after all eight lookups succeed, so every public field is
   * non-null and each is set once.
   */
  private ActivityPointsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull ImageView ivPoints,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull TextView tvExchangeRecords,
      @NonNull TextView tvLogin, @NonNull TextView tvPoints, @NonNull TextView tvPointsEndTime,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.ivPoints = ivPoints;
    this.slidingTabLayout = slidingTabLayout;
    this.tvExchangeRecords = tvExchangeRecords;
    this.tvLogin = tvLogin;
    this.tvPoints = tvPoints;
    this.tvPointsEndTime = tvPointsEndTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // match it, while attaching is done separately below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_points_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsRecordBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.avatar_imageview;
      // Each lookup searches the views below rootView. The first one that returns null breaks out
      // of the block, so later IDs are never checked.
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.iv_points;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_exchange_records;
      TextView tvExchangeRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRecords == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_end_time;
      TextView tvPointsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsEndTime == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPointsRecordBinding((LinearLayout) rootView, avatarImageview, ivPoints,
          slidingTabLayout, tvExchangeRecords, tvLogin, tvPoints, tvPointsEndTime, viewpager);
    }
    // Example: if tv_login is absent, the checks for avatar_imageview through tv_exchange_records
    // pass and id is left at R.id.tv_login. The message then ends with its full resource name in
    // package:id/tv_login form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
