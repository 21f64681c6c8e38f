/*
 * Wraps one inflated common_muti_vote_view tree, giving typed access to its RelativeLayout root
 * and nine descendant views so callers use fields instead of id lookups. Both inflate overloads
 * end in bind. bind is the only path that calls the private constructor: it resolves all nine
 * views in a fixed order and either returns a complete binding or throws. The binding keeps no
 * state beyond these final references, so it stays tied to the one view tree it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class CommonMutiVoteViewBinding implements ViewBinding {
  /**
   * Kept apart from the nine looked-up views because findChildViewById searches only below the
   * root; getRoot returns this same object on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idCommonMutiVoteViewContainer;

  @NonNull
  public final RelativeLayout idCommonMutiVoteViewCover;

  @NonNull
  public final View idCommonMutiVoteViewCoverMongolia;

  @NonNull
  public final LinearLayout idCommonMutiVoteViewVoteAnswer;

  @NonNull
  public final ImageView ivCommonMutiVoteViewCover;

  /**
   * The declared type is checked when bind assigns the lookup result, so a different view class
   * under this id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SVGAImageView ivCommonMutiVoteViewCoverSvg;

  @NonNull
  public final TextView tvCommonMutiVoteViewCover;

  @NonNull
  public final TextView tvCommonMutiVoteViewVoteAnswer;

  @NonNull
  public final TextView tvCommonMutiVoteViewVoteOtherAnswer;

  private CommonMutiVoteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idCommonMutiVoteViewContainer,
      @NonNull RelativeLayout idCommonMutiVoteViewCover,
      @NonNull View idCommonMutiVoteViewCoverMongolia,
      @NonNull LinearLayout idCommonMutiVoteViewVoteAnswer, @NonNull ImageView ivCommonMutiVoteViewCover,
      @NonNull SVGAImageView ivCommonMutiVoteViewCoverSvg, @NonNull TextView tvCommonMutiVoteViewCover,
      @NonNull TextView tvCommonMutiVoteViewVoteAnswer,
      @NonNull TextView tvCommonMutiVoteViewVoteOtherAnswer) {
    // Private, so an instance exists only after bind has found every view; the arguments are
    // stored without checks because bind has already rejected null ones.
    this.rootView = rootView;
    this.idCommonMutiVoteViewContainer = idCommonMutiVoteViewContainer;
    this.idCommonMutiVoteViewCover = idCommonMutiVoteViewCover;
    this.idCommonMutiVoteViewCoverMongolia = idCommonMutiVoteViewCoverMongolia;
    this.idCommonMutiVoteViewVoteAnswer = idCommonMutiVoteViewVoteAnswer;
    this.ivCommonMutiVoteViewCover = ivCommonMutiVoteViewCover;
    this.ivCommonMutiVoteViewCoverSvg = ivCommonMutiVoteViewCoverSvg;
    this.tvCommonMutiVoteViewCover = tvCommonMutiVoteViewCover;
    this.tvCommonMutiVoteViewVoteAnswer = tvCommonMutiVoteViewVoteAnswer;
    this.tvCommonMutiVoteViewVoteOtherAnswer = tvCommonMutiVoteViewVoteOtherAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMutiVoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against, and
    // the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMutiVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated from it. Attaching is
    // left false and done by hand below because inflate with attach true would return the parent,
    // not the layout root that bind needs.
    View root = inflater.inflate(R.layout.common_muti_vote_view, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMutiVoteViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the error path below, so the return is reached only when all
    // nine views were found. For example, if the cover image is absent, id still holds
    // R.id.iv_common_muti_vote_view_cover when control leaves the block, and that name goes into
    // the message.
    missingId: {
      id = R.id.id_common_muti_vote_view_container;
      LinearLayout idCommonMutiVoteViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCommonMutiVoteViewContainer == null) {
        break missingId;
      }

      id = R.id.id_common_muti_vote_view_cover;
      RelativeLayout idCommonMutiVoteViewCover = ViewBindings.findChildViewById(rootView, id);
      if (idCommonMutiVoteViewCover == null) {
        break missingId;
      }

      id = R.id.id_common_muti_vote_view_cover_mongolia;
      View idCommonMutiVoteViewCoverMongolia = ViewBindings.findChildViewById(rootView, id);
      if (idCommonMutiVoteViewCoverMongolia == null) {
        break missingId;
      }

      id = R.id.id_common_muti_vote_view_vote_answer;
      LinearLayout idCommonMutiVoteViewVoteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (idCommonMutiVoteViewVoteAnswer == null) {
        break missingId;
      }

      id = R.id.iv_common_muti_vote_view_cover;
      ImageView ivCommonMutiVoteViewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonMutiVoteViewCover == null) {
        break missingId;
      }

      id = R.id.iv_common_muti_vote_view_cover_svg;
      SVGAImageView ivCommonMutiVoteViewCoverSvg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonMutiVoteViewCoverSvg == null) {
        break missingId;
      }

      id = R.id.tv_common_muti_vote_view_cover;
      TextView tvCommonMutiVoteViewCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonMutiVoteViewCover == null) {
        break missingId;
      }

      id = R.id.tv_common_muti_vote_view_vote_answer;
      TextView tvCommonMutiVoteViewVoteAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonMutiVoteViewVoteAnswer == null) {
        break missingId;
      }

      id = R.id.tv_common_muti_vote_view_vote_other_answer;
      TextView tvCommonMutiVoteViewVoteOtherAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonMutiVoteViewVoteOtherAnswer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new CommonMutiVoteViewBinding((RelativeLayout) rootView, idCommonMutiVoteViewContainer,
          idCommonMutiVoteViewCover, idCommonMutiVoteViewCoverMongolia,
          idCommonMutiVoteViewVoteAnswer, ivCommonMutiVoteViewCover, ivCommonMutiVoteViewCoverSvg,
          tvCommonMutiVoteViewCover, tvCommonMutiVoteViewVoteAnswer,
          tvCommonMutiVoteViewVoteOtherAnswer);
    }
    // Reached only through a break, with id left at the first lookup that returned null.
    // getResourceName turns that id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
