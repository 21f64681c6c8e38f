/*
 * Binds the activity_choose_special_effects layout, whose LinearLayout root holds an ImageView, a
 * TextView, two plain Views, a SlidingTabLayout and a NoScrollViewPager2, all looked up by id.
 * Both inflate overloads end in bind. bind fails fast with a NullPointerException naming the first
 * absent id; otherwise it returns a binding whose six child fields are all non-null.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;

public final class ActivityChooseSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout followTabs;

  @NonNull
  public final ImageView ivBack;

  /**
   * statusBar and topbarSeparateLineView are typed as plain View, so bind accepts any view class
   * under their ids and checks only presence.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager2 viewpager;

  /**
   * Private, so a binding exists only after bind has found all six children.
   */
  private ActivityChooseSpecialEffectsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout followTabs, @NonNull ImageView ivBack, @NonNull View statusBar,
      @NonNull View topbarSeparateLineView, @NonNull TextView tvTitle,
      @NonNull NoScrollViewPager2 viewpager) {
    this.rootView = rootView;
    this.followTabs = followTabs;
    this.ivBack = ivBack;
    this.statusBar = statusBar;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the layout's own root, not parent, comes back for bind;
    // attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_choose_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSpecialEffectsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the field order, and each id is stored before its lookup so that the error
      // after a break names the right view.
      id = R.id.follow_tabs;
      SlidingTabLayout followTabs = ViewBindings.findChildViewById(rootView, id);
      if (followTabs == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The generic result is cast on assignment. A view with this id that is not a
      // NoScrollViewPager2 fails with ClassCastException, not the missing-view error.
      NoScrollViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ActivityChooseSpecialEffectsBinding((LinearLayout) rootView, followTabs, ivBack,
          statusBar, topbarSeparateLineView, tvTitle, viewpager);
    }
    // Example: if status_bar is absent, id holds R.id.status_bar when the block exits, and the
    // message ends in a name of the form package:id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
