/*
 * Binds the detail vote image item layout, a FrameLayout root with nine children, to typed final
 * fields. The children cover the option image and its border, two linear layouts for the result
 * and the selection text, a VoteProgressBar, three text views and a divider. inflate builds the
 * view tree from the layout resource and passes it to bind, which resolves every child before
 * construction. A returned binding always has all nine fields set; a layout that lacks any id
 * makes bind throw.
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

public final class ItemDetailVoteImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastRatioImageView2 imgSelect;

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

  private ItemDetailVoteImgBinding(@NonNull FrameLayout rootView,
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
  public static ItemDetailVoteImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailVoteImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects the root's layout params; the inflater does not attach it.
    // Attaching, when requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_vote_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailVoteImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is reassigned before each of the nine lookups, so its value after a break is the id that
    // was not found. The order is fixed: if pb_vote and v_vote_ratio_divider are both missing,
    // pb_vote is reported. The views are plain or custom types (View, LinearLayout, TextView,
    // FastRatioImageView2, VoteProgressBar), and each is cast to its field type when it is
    // assigned.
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

      // Requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException, after all nine children were found.
      return new ItemDetailVoteImgBinding((FrameLayout) rootView, imgSelect, imgSelectBorder,
          layoutResult, layoutSelectText, pbVote, textSelect, textVoteRsNum, textVoteRsPro,
          vVoteRatioDivider);
    }
    // Converts the remaining id into its full resource name; for example, a missing
    // text_vote_rs_pro gives a message that ends with id/text_vote_rs_pro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
