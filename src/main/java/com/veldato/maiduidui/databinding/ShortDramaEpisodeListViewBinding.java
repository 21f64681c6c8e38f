/*
 * Binds the short_drama_episode_list_view layout, whose contents are inflated straight into a
 * caller-supplied parent. There is no standalone inflate overload: inflate requires a parent, adds
 * the layout's views to it, and then binds the parent itself. As a result, the binding's root is
 * the parent, not a new view. bind then looks up nine required children by id and throws on the
 * first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout3;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ShortDramaEpisodeListViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent inflate was given, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FastRatioConstraintLayout3 bottomContainer;

  @NonNull
  public final CoordinatorLayout bottomCoordinatorLayout;

  @NonNull
  public final ViewPager2 episodeViewPager;

  @NonNull
  public final AppCompatImageView iconShortDrama;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView shortDramaInfo;

  @NonNull
  public final TextView shortDramaName;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView unlockAll;

  private ShortDramaEpisodeListViewBinding(@NonNull View rootView,
      @NonNull FastRatioConstraintLayout3 bottomContainer,
      @NonNull CoordinatorLayout bottomCoordinatorLayout, @NonNull ViewPager2 episodeViewPager,
      @NonNull AppCompatImageView iconShortDrama, @NonNull AppCompatImageView ivClose,
      @NonNull TextView shortDramaInfo, @NonNull TextView shortDramaName,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView unlockAll) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomCoordinatorLayout = bottomCoordinatorLayout;
    this.episodeViewPager = episodeViewPager;
    this.iconShortDrama = iconShortDrama;
    this.ivClose = ivClose;
    this.shortDramaInfo = shortDramaInfo;
    this.shortDramaName = shortDramaName;
    this.tabLayout = tabLayout;
    this.unlockAll = unlockAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortDramaEpisodeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // at once with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to the parent,
    // so they become its descendants.
    inflater.inflate(R.layout.short_drama_episode_list_view, parent);
    // Binding the parent works because the lookups search the descendants of the root's children,
    // which now include the newly added views.
    return bind(parent);
  }

  @NonNull
  public static ShortDramaEpisodeListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The lookups run in field order, so only the first absent view is reported. For example, if
    // both iv_close and unlock_all are missing, the message names iv_close, because its check
    // comes before unlock_all's.
    missingId: {
      id = R.id.bottom_container;
      FastRatioConstraintLayout3 bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_coordinatorLayout;
      CoordinatorLayout bottomCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.episode_view_pager;
      ViewPager2 episodeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (episodeViewPager == null) {
        break missingId;
      }

      id = R.id.icon_short_drama;
      AppCompatImageView iconShortDrama = ViewBindings.findChildViewById(rootView, id);
      if (iconShortDrama == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.short_drama_info;
      TextView shortDramaInfo = ViewBindings.findChildViewById(rootView, id);
      if (shortDramaInfo == null) {
        break missingId;
      }

      id = R.id.short_drama_name;
      TextView shortDramaName = ViewBindings.findChildViewById(rootView, id);
      if (shortDramaName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.unlock_all;
      TextView unlockAll = ViewBindings.findChildViewById(rootView, id);
      if (unlockAll == null) {
        break missingId;
      }

      // rootView is passed as is, without a cast, so bind accepts any View that contains all nine
      // children.
      return new ShortDramaEpisodeListViewBinding(rootView, bottomContainer,
          bottomCoordinatorLayout, episodeViewPager, iconShortDrama, ivClose, shortDramaInfo,
          shortDramaName, tabLayout, unlockAll);
    }
    // id holds the id of the lookup that failed when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
