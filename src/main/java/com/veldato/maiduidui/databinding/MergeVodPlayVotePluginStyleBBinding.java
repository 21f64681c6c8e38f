/*
 * Binds the views of layout merge_vod_play_vote_plugin_style_b, a three-option counterpart of the
 * style A binding with the same flow. inflate adds the layout's views directly into a given parent
 * and passes that parent to bind. bind resolves twenty-one ids beneath the root in a fixed order
 * and either returns a fully populated binding or throws naming the first id it could not find.
 * The resulting object only exposes the found views as public final fields and the root through
 * getRoot.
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
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was actually found, and none can be reassigned afterwards.
 */
public final class MergeVodPlayVotePluginStyleBBinding implements ViewBinding {
  /**
   * Set to the view bind received; when built through inflate this is the parent that now hosts
   * the inflated views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flOptionOne;

  @NonNull
  public final FrameLayout flOptionThree;

  @NonNull
  public final FrameLayout flOptionTwo;

  @NonNull
  public final ImageView ivOptionOne;

  @NonNull
  public final ImageView ivOptionOneBackground;

  @NonNull
  public final ImageView ivOptionThree;

  @NonNull
  public final ImageView ivOptionThreeBackground;

  @NonNull
  public final ImageView ivOptionTwo;

  @NonNull
  public final ImageView ivOptionTwoBackground;

  @NonNull
  public final LinearLayout llOptionContainer;

  @NonNull
  public final LinearLayout llOptionOne;

  @NonNull
  public final LinearLayout llOptionThree;

  @NonNull
  public final LinearLayout llOptionTwo;

  @NonNull
  public final StrongShadowLayerTextView tvOptionOne;

  @NonNull
  public final StrongShadowLayerTextView tvOptionResultOne;

  @NonNull
  public final StrongShadowLayerTextView tvOptionResultThree;

  @NonNull
  public final StrongShadowLayerTextView tvOptionResultTwo;

  @NonNull
  public final StrongShadowLayerTextView tvOptionThree;

  @NonNull
  public final StrongShadowLayerTextView tvOptionTwo;

  @NonNull
  public final StrongShadowLayerTextView tvTitle;

  /**
   * Private so that the only way to build a binding is through bind, which calls this only after
   * every lookup has succeeded.
   */
  private MergeVodPlayVotePluginStyleBBinding(@NonNull View rootView,
      @NonNull FrameLayout flOptionOne, @NonNull FrameLayout flOptionThree,
      @NonNull FrameLayout flOptionTwo, @NonNull ImageView ivOptionOne,
      @NonNull ImageView ivOptionOneBackground, @NonNull ImageView ivOptionThree,
      @NonNull ImageView ivOptionThreeBackground, @NonNull ImageView ivOptionTwo,
      @NonNull ImageView ivOptionTwoBackground, @NonNull LinearLayout llOptionContainer,
      @NonNull LinearLayout llOptionOne, @NonNull LinearLayout llOptionThree,
      @NonNull LinearLayout llOptionTwo, @NonNull StrongShadowLayerTextView tvOptionOne,
      @NonNull StrongShadowLayerTextView tvOptionResultOne,
      @NonNull StrongShadowLayerTextView tvOptionResultThree,
      @NonNull StrongShadowLayerTextView tvOptionResultTwo,
      @NonNull StrongShadowLayerTextView tvOptionThree,
      @NonNull StrongShadowLayerTextView tvOptionTwo,
      @NonNull StrongShadowLayerTextView tvTitle) {
    this.rootView = rootView;
    this.flOptionOne = flOptionOne;
    this.flOptionThree = flOptionThree;
    this.flOptionTwo = flOptionTwo;
    this.ivOptionOne = ivOptionOne;
    this.ivOptionOneBackground = ivOptionOneBackground;
    this.ivOptionThree = ivOptionThree;
    this.ivOptionThreeBackground = ivOptionThreeBackground;
    this.ivOptionTwo = ivOptionTwo;
    this.ivOptionTwoBackground = ivOptionTwoBackground;
    this.llOptionContainer = llOptionContainer;
    this.llOptionOne = llOptionOne;
    this.llOptionThree = llOptionThree;
    this.llOptionTwo = llOptionTwo;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionResultOne = tvOptionResultOne;
    this.tvOptionResultThree = tvOptionResultThree;
    this.tvOptionResultTwo = tvOptionResultTwo;
    this.tvOptionThree = tvOptionThree;
    this.tvOptionTwo = tvOptionTwo;
    this.tvTitle = tvTitle;
  }

  /**
   * Gives back the view bind searched, which after inflate is the caller's own container rather
   * than a layout view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeVodPlayVotePluginStyleBBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would make the inflater unable to attach the views, so it is rejected up front
    // with a NullPointerException carrying "parent", despite the @NonNull annotation, which is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the new views to parent; the inflater's return value
    // is unused because bind searches parent itself.
    inflater.inflate(R.layout.merge_vod_play_vote_plugin_style_b, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeVodPlayVotePluginStyleBBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it still names the view that could
    // not be found.
    int id;
    // Any failed lookup breaks out of this block, jumping over the return straight to the
    // exception at its end.
    missingId: {
      // The order is alphabetical by field name, which puts each Three before its Two: if
      // flOptionThree is missing, the error names flOptionThree and flOptionTwo is never looked
      // up.
      id = R.id.flOptionOne;
      // The generic return type of findChildViewById means a view with this id but a different
      // class throws ClassCastException here instead of the missing-view error.
      FrameLayout flOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (flOptionOne == null) {
        break missingId;
      }

      id = R.id.flOptionThree;
      FrameLayout flOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (flOptionThree == null) {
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

      id = R.id.ivOptionThree;
      ImageView ivOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionThree == null) {
        break missingId;
      }

      // Each of the three options has its own background image view, and all three are required; a
      // layout lacking any one of them cannot be bound.
      id = R.id.ivOptionThreeBackground;
      ImageView ivOptionThreeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionThreeBackground == null) {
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

      id = R.id.llOptionThree;
      LinearLayout llOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (llOptionThree == null) {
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

      // The three result text views are looked up one by one like the rest; only the first absent
      // one is reported.
      id = R.id.tvOptionResultThree;
      StrongShadowLayerTextView tvOptionResultThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionResultThree == null) {
        break missingId;
      }

      id = R.id.tvOptionResultTwo;
      StrongShadowLayerTextView tvOptionResultTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionResultTwo == null) {
        break missingId;
      }

      id = R.id.tvOptionThree;
      StrongShadowLayerTextView tvOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionThree == null) {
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

      // Only reached after all twenty-one lookups returned non-null views, which is what the
      // non-null annotations on the fields rely on.
      return new MergeVodPlayVotePluginStyleBBinding(rootView, flOptionOne, flOptionThree,
          flOptionTwo, ivOptionOne, ivOptionOneBackground, ivOptionThree, ivOptionThreeBackground,
          ivOptionTwo, ivOptionTwoBackground, llOptionContainer, llOptionOne, llOptionThree,
          llOptionTwo, tvOptionOne, tvOptionResultOne, tvOptionResultThree, tvOptionResultTwo,
          tvOptionThree, tvOptionTwo, tvTitle);
    }
    // Converts the numeric id left in id to a package:id/entry name, so a missing
    // tvOptionResultThree shows up by name in the message rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals failure by exception so callers never see a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
