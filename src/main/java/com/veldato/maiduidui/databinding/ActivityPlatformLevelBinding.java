/*
 * Gives typed access to the eighteen required child views of the activity_platform_level layout,
 * plus its ConstraintLayout root. inflate turns the layout resource into views and always passes
 * the resulting root to bind. bind resolves the children one ID at a time in a fixed order and
 * constructs the binding only if every lookup succeeds. Otherwise it throws an exception naming
 * the first missing ID. The fields mix platform widgets with custom views from the levelroad
 * package, an SVGA animation view and a CircleImageView, all held as final references for the life
 * of the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelDigitBigView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelListView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelOverlapView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelRoadView;

public final class ActivityPlatformLevelBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to ConstraintLayout, and getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageview;

  @NonNull
  public final TextView experienceInfoView;

  @NonNull
  public final View gradientBottomView;

  @NonNull
  public final PlatformLevelDigitBigView levelDigitBigView;

  @NonNull
  public final PlatformLevelListView levelListView;

  @NonNull
  public final ProgressBar levelProgressView;

  @NonNull
  public final PlatformLevelRoadView levelRoadView;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final CircleImageView logoImageview;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final PlatformLevelOverlapView overlapView;

  @NonNull
  public final LinearLayout platformLevelBgView;

  @NonNull
  public final LinearLayout platformLevelElementLayout;

  @NonNull
  public final ImageView shareImageview;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View statusBarBg;

  @NonNull
  public final TextView toDoTaskButton;

  @NonNull
  public final TextView totalExperienceView;

  /**
   * The argument order matches both the field order and the call at the end of bind. Adding or
   * removing a view means updating the field, this parameter list and that call together.
   */
  private ActivityPlatformLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageview, @NonNull TextView experienceInfoView,
      @NonNull View gradientBottomView, @NonNull PlatformLevelDigitBigView levelDigitBigView,
      @NonNull PlatformLevelListView levelListView, @NonNull ProgressBar levelProgressView,
      @NonNull PlatformLevelRoadView levelRoadView, @NonNull SVGAImageView loadingImageview,
      @NonNull CircleImageView logoImageview, @NonNull NestedScrollView nestedScrollview,
      @NonNull PlatformLevelOverlapView overlapView, @NonNull LinearLayout platformLevelBgView,
      @NonNull LinearLayout platformLevelElementLayout, @NonNull ImageView shareImageview,
      @NonNull View statusBar, @NonNull View statusBarBg, @NonNull TextView toDoTaskButton,
      @NonNull TextView totalExperienceView) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.experienceInfoView = experienceInfoView;
    this.gradientBottomView = gradientBottomView;
    this.levelDigitBigView = levelDigitBigView;
    this.levelListView = levelListView;
    this.levelProgressView = levelProgressView;
    this.levelRoadView = levelRoadView;
    this.loadingImageview = loadingImageview;
    this.logoImageview = logoImageview;
    this.nestedScrollview = nestedScrollview;
    this.overlapView = overlapView;
    this.platformLevelBgView = platformLevelBgView;
    this.platformLevelElementLayout = platformLevelElementLayout;
    this.shareImageview = shareImageview;
    this.statusBar = statusBar;
    this.statusBarBg = statusBarBg;
    this.toDoTaskButton = toDoTaskButton;
    this.totalExperienceView = totalExperienceView;
  }

  /**
   * Returns the same view bind was given, typed as ConstraintLayout rather than the plain View
   * that ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind rather than the
    // parent. Supplying parent still gives the root layout parameters.
    View root = inflater.inflate(R.layout.activity_platform_level, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformLevelBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failure it still holds the ID that was not found.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the constructor call and
    // reaches the error at the end. The checks run in declaration order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.back_imageview;
      // findChildViewById returns its result with an inferred type. A view whose class does not
      // match the declared type therefore fails with ClassCastException at this assignment rather
      // than producing null.
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.experience_info_view;
      TextView experienceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (experienceInfoView == null) {
        break missingId;
      }

      id = R.id.gradient_bottom_view;
      View gradientBottomView = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottomView == null) {
        break missingId;
      }

      id = R.id.level_digit_big_view;
      PlatformLevelDigitBigView levelDigitBigView = ViewBindings.findChildViewById(rootView, id);
      if (levelDigitBigView == null) {
        break missingId;
      }

      id = R.id.level_list_view;
      PlatformLevelListView levelListView = ViewBindings.findChildViewById(rootView, id);
      if (levelListView == null) {
        break missingId;
      }

      id = R.id.level_progress_view;
      ProgressBar levelProgressView = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressView == null) {
        break missingId;
      }

      id = R.id.level_road_view;
      PlatformLevelRoadView levelRoadView = ViewBindings.findChildViewById(rootView, id);
      if (levelRoadView == null) {
        break missingId;
      }

      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      CircleImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.overlap_view;
      PlatformLevelOverlapView overlapView = ViewBindings.findChildViewById(rootView, id);
      if (overlapView == null) {
        break missingId;
      }

      id = R.id.platform_level_bg_view;
      LinearLayout platformLevelBgView = ViewBindings.findChildViewById(rootView, id);
      if (platformLevelBgView == null) {
        break missingId;
      }

      id = R.id.platform_level_element_layout;
      LinearLayout platformLevelElementLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLevelElementLayout == null) {
        break missingId;
      }

      id = R.id.share_imageview;
      ImageView shareImageview = ViewBindings.findChildViewById(rootView, id);
      if (shareImageview == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.status_bar_bg;
      View statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.to_do_task_button;
      TextView toDoTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (toDoTaskButton == null) {
        break missingId;
      }

      id = R.id.total_experience_view;
      TextView totalExperienceView = ViewBindings.findChildViewById(rootView, id);
      if (totalExperienceView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityPlatformLevelBinding((ConstraintLayout) rootView, backImageview,
          experienceInfoView, gradientBottomView, levelDigitBigView, levelListView,
          levelProgressView, levelRoadView, loadingImageview, logoImageview, nestedScrollview,
          overlapView, platformLevelBgView, platformLevelElementLayout, shareImageview, statusBar,
          statusBarBg, toDoTaskButton, totalExperienceView);
    }
    // For example, if status_bar is present but status_bar_bg is absent, id still holds the
    // status_bar_bg ID, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
