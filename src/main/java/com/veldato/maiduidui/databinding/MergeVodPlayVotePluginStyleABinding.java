/*
 * Binds the views of layout merge_vod_play_vote_plugin_style_a to typed final fields. The static
 * inflate inflates that layout straight into a caller-supplied parent and then hands the parent to
 * bind. bind looks up each required id beneath the root it is given and returns a new binding only
 * if every lookup succeeds; otherwise it throws. Callers then reach the views through the public
 * fields, and through getRoot for the container.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StrongShadowLayerTextView;

/**
 * Every field is final and the constructor is private, so an instance exists only after bind has
 * found all fourteen views, and no field can later be null or swapped for another view.
 */
public final class MergeVodPlayVotePluginStyleABinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; on the inflate path that is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flOptionOne;

  @NonNull
  public final FrameLayout flOptionTwo;

  @NonNull
  public final ImageView ivOptionOne;

  @NonNull
  public final ImageView ivOptionOneBackground;

  @NonNull
  public final ImageView ivOptionTwo;

  @NonNull
  public final ImageView ivOptionTwoBackground;

  @NonNull
  public final LinearLayout llOptionContainer;

  @NonNull
  public final LinearLayout llOptionOne;

  @NonNull
  public final LinearLayout llOptionTwo;

  @NonNull
  public final StrongShadowLayerTextView tvOptionOne;

  @NonNull
  public final StrongShadowLayerTextView tvOptionResultOne;

  @NonNull
  public final StrongShadowLayerTextView tvOptionResultTwo;

  @NonNull
  public final StrongShadowLayerTextView tvOptionTwo;

  @NonNull
  public final StrongShadowLayerTextView tvTitle;

  private MergeVodPlayVotePluginStyleABinding(@NonNull View rootView,
      @NonNull FrameLayout flOptionOne, @NonNull FrameLayout flOptionTwo,
      @NonNull ImageView ivOptionOne, @NonNull ImageView ivOptionOneBackground,
      @NonNull ImageView ivOptionTwo, @NonNull ImageView ivOptionTwoBackground,
      @NonNull LinearLayout llOptionContainer, @NonNull LinearLayout llOptionOne,
      @NonNull LinearLayout llOptionTwo, @NonNull StrongShadowLayerTextView tvOptionOne,
      @NonNull StrongShadowLayerTextView tvOptionResultOne,
      @NonNull StrongShadowLayerTextView tvOptionResultTwo,
      @NonNull StrongShadowLayerTextView tvOptionTwo,
      @NonNull StrongShadowLayerTextView tvTitle) {
    this.rootView = rootView;
    this.flOptionOne = flOptionOne;
    this.flOptionTwo = flOptionTwo;
    this.ivOptionOne = ivOptionOne;
    this.ivOptionOneBackground = ivOptionOneBackground;
    this.ivOptionTwo = ivOptionTwo;
    this.ivOptionTwoBackground = ivOptionTwoBackground;
    this.llOptionContainer = llOptionContainer;
    this.llOptionOne = llOptionOne;
    this.llOptionTwo = llOptionTwo;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionResultOne = tvOptionResultOne;
    this.tvOptionResultTwo = tvOptionResultTwo;
    this.tvOptionTwo = tvOptionTwo;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the container passed to bind, so code that adds or removes this root moves the
   * caller's parent rather than only the inflated views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeVodPlayVotePluginStyleABinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated children to it directly; the returned view
    // is ignored because the lookups below run against parent.
    inflater.inflate(R.layout.merge_vod_play_vote_plugin_style_a, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeVodPlayVotePluginStyleABinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when the labeled block is left early the error
    // path knows exactly which view was absent.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below;
    // the block is only left normally by returning a complete binding.
    missingId: {
      // Lookups run in alphabetical field order and stop at the first miss, so only one missing
      // view is reported: if ivOptionOne is absent, id stays R.id.ivOptionOne and the six views
      // after it are never searched for.
      id = R.id.flOptionOne;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      FrameLayout flOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (flOptionOne == null) {
        break missingId;
      }

      id = R.id.flOptionTwo;
      FrameLayout flOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (flOptionTwo == null) {
        break missingId;
      }

      id = R.id.ivOptionOne;
      ImageView ivOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionOne == null) {
        break missingId;
      }

      id = R.id.ivOptionOneBackground;
      ImageView ivOptionOneBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionOneBackground == null) {
        break missingId;
      }

      id = R.id.ivOptionTwo;
      ImageView ivOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionTwo == null) {
        break missingId;
      }

      id = R.id.ivOptionTwoBackground;
      ImageView ivOptionTwoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionTwoBackground == null) {
        break missingId;
      }

      id = R.id.llOptionContainer;
      LinearLayout llOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOptionContainer == null) {
        break missingId;
      }

      id = R.id.llOptionOne;
      LinearLayout llOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (llOptionOne == null) {
        break missingId;
      }

      id = R.id.llOptionTwo;
      LinearLayout llOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (llOptionTwo == null) {
        break missingId;
      }

      id = R.id.tvOptionOne;
      StrongShadowLayerTextView tvOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOne == null) {
        break missingId;
      }

      id = R.id.tvOptionResultOne;
      StrongShadowLayerTextView tvOptionResultOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionResultOne == null) {
        break missingId;
      }

      id = R.id.tvOptionResultTwo;
      StrongShadowLayerTextView tvOptionResultTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionResultTwo == null) {
        break missingId;
      }

      id = R.id.tvOptionTwo;
      StrongShadowLayerTextView tvOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTwo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StrongShadowLayerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new MergeVodPlayVotePluginStyleABinding(rootView, flOptionOne, flOptionTwo,
          ivOptionOne, ivOptionOneBackground, ivOptionTwo, ivOptionTwoBackground, llOptionContainer,
          llOptionOne, llOptionTwo, tvOptionOne, tvOptionResultOne, tvOptionResultTwo, tvOptionTwo,
          tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, e.g. one
    // ending in id/tvTitle when the title view is absent, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
