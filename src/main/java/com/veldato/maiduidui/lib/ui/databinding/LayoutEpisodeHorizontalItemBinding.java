/*
 * Gives typed access to the five child views of the layout_episode_horizontal_item layout: a cover
 * EpisodeImageView, a small image and three text views. The inflate overloads inflate that layout
 * and hand the root to bind. bind confirms each id is present, then builds the binding around the
 * root cast to FastRatioConstraintLayout. If any id is missing, it throws with the resource name
 * of the first one.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.episode.EpisodeImageView;

public final class LayoutEpisodeHorizontalItemBinding implements ViewBinding {
  /**
   * Root of the item, typed as FastRatioConstraintLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final FastRatioConstraintLayout rootView;

  @NonNull
  public final EpisodeImageView ivCover;

  @NonNull
  public final AppCompatImageView ivSmall;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutEpisodeHorizontalItemBinding(@NonNull FastRatioConstraintLayout rootView,
      @NonNull EpisodeImageView ivCover, @NonNull AppCompatImageView ivSmall,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSmall = ivSmall;
    this.tvDesc = tvDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FastRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodeHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodeHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. Attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_episode_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpisodeHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id holds the lookup that returned null, and control falls through to the
    // exception below.
    missingId: {
      // Lookups run ivCover, ivSmall, tvDesc, tvSubTitle, tvTitle. With both tvDesc and tvTitle
      // missing, only tvDesc is reported because the block exits at the first null.
      id = R.id.ivCover;
      EpisodeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSmall;
      AppCompatImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if the root is not a
      // FastRatioConstraintLayout.
      return new LayoutEpisodeHorizontalItemBinding((FastRatioConstraintLayout) rootView, ivCover,
          ivSmall, tvDesc, tvSubTitle, tvTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
