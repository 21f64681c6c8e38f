/*
 * Inflates the item_post_vote_component_image_style_option layout and holds its FrameLayout root
 * and nine descendants: an image view, a VoteProgressBar, two LinearLayouts, three TextViews and
 * two plain Views. Construction is private, and both inflate overloads funnel into bind. bind
 * resolves all nine ids in declaration order and passes them to the constructor, or throws for the
 * first id not found. Callers therefore get a binding whose fields are all set and final for the
 * life of the instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.VoteProgressBar;

public final class ItemPostVoteComponentImageStyleOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastRatioImageView2 imgSelect;

  /**
   * imgSelectBorder and vVoteRatioDivider are typed as plain View, so only View methods apply to
   * them without a cast.
   */
  @NonNull
  public final View imgSelectBorder;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSelectText;

  @NonNull
  public final VoteProgressBar pbVote;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textVoteRsNum;

  @NonNull
  public final TextView textVoteRsPro;

  @NonNull
  public final View vVoteRatioDivider;

  private ItemPostVoteComponentImageStyleOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FastRatioImageView2 imgSelect, @NonNull View imgSelectBorder,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutSelectText,
      @NonNull VoteProgressBar pbVote, @NonNull TextView textSelect,
      @NonNull TextView textVoteRsNum, @NonNull TextView textVoteRsPro,
      @NonNull View vVoteRatioDivider) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.imgSelectBorder = imgSelectBorder;
    this.layoutResult = layoutResult;
    this.layoutSelectText = layoutSelectText;
    this.pbVote = pbVote;
    this.textSelect = textSelect;
    this.textVoteRsNum = textVoteRsNum;
    this.textVoteRsPro = textVoteRsPro;
    this.vVoteRatioDivider = vVoteRatioDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVoteComponentImageStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVoteComponentImageStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. The parent
    // only supplies layout params, then addView attaches the view, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_vote_component_image_style_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVoteComponentImageStyleOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Nine lookups run in a fixed order, each setting id first, and the first null breaks out. For
    // example, a missing pb_vote leaves id at R.id.pb_vote and the four lookups after it never
    // run.
    missingId: {
      id = R.id.img_select;
      FastRatioImageView2 imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_select_border;
      View imgSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBorder == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_select_text;
      LinearLayout layoutSelectText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectText == null) {
        break missingId;
      }

      id = R.id.pb_vote;
      VoteProgressBar pbVote = ViewBindings.findChildViewById(rootView, id);
      if (pbVote == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_vote_rs_num;
      TextView textVoteRsNum = ViewBindings.findChildViewById(rootView, id);
      if (textVoteRsNum == null) {
        break missingId;
      }

      id = R.id.text_vote_rs_pro;
      TextView textVoteRsPro = ViewBindings.findChildViewById(rootView, id);
      if (textVoteRsPro == null) {
        break missingId;
      }

      id = R.id.v_vote_ratio_divider;
      View vVoteRatioDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVoteRatioDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast is unchecked, so a
      // non-FrameLayout root throws ClassCastException here.
      return new ItemPostVoteComponentImageStyleOptionBinding((FrameLayout) rootView, imgSelect,
          imgSelectBorder, layoutResult, layoutSelectText, pbVote, textSelect, textVoteRsNum,
          textVoteRsPro, vVoteRatioDivider);
    }
    // Only the failure path resolves the name, turning the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
