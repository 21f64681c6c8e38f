/*
 * Binds the item_flow_common_bottom layout: a LinearLayout root holding image views, text views, a
 * RelativeLayout container and two ViewStubs. The inflate overloads create the layout detached,
 * add it to a parent only when asked, and then call bind on the new root. bind looks up sixteen
 * children by id in declaration order and passes them, together with the root, to the private
 * constructor, which only stores them. A missing child stops the lookups and throws a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemFlowCommonBottomBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout only after every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDiviver;

  @NonNull
  public final AppCompatImageView iconComment;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final RelativeLayout idBottomContainer;

  /**
   * Holds the stub object itself; ViewStub.inflate() removes the stub from the hierarchy, so after
   * that call this field no longer refers to a view on screen and the inflated content must be
   * reached through the view that inflate returns.
   */
  @NonNull
  public final ViewStub idViewstubComment;

  @NonNull
  public final ViewStub idViewstubHotComment;

  @NonNull
  public final TextView textCheckGuessYouLike;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView tvFlowBottomHeat;

  @NonNull
  public final TextView tvFlowBottomSeenOnlyByOneself;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTop;

  private ItemFlowCommonBottomBinding(@NonNull LinearLayout rootView, @NonNull View bottomDiviver,
      @NonNull AppCompatImageView iconComment, @NonNull ImageView iconLike,
      @NonNull AppCompatImageView iconShare, @NonNull RelativeLayout idBottomContainer,
      @NonNull ViewStub idViewstubComment, @NonNull ViewStub idViewstubHotComment,
      @NonNull TextView textCheckGuessYouLike, @NonNull TextView textComment,
      @NonNull TextView textLike, @NonNull TextView textShare, @NonNull TextView tvFlowBottomHeat,
      @NonNull TextView tvFlowBottomSeenOnlyByOneself, @NonNull TextView tvHot,
      @NonNull TextView tvRecommend, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bottomDiviver = bottomDiviver;
    this.iconComment = iconComment;
    this.iconLike = iconLike;
    this.iconShare = iconShare;
    this.idBottomContainer = idBottomContainer;
    this.idViewstubComment = idViewstubComment;
    this.idViewstubHotComment = idViewstubHotComment;
    this.textCheckGuessYouLike = textCheckGuessYouLike;
    this.textComment = textComment;
    this.textLike = textLike;
    this.textShare = textShare;
    this.tvFlowBottomHeat = tvFlowBottomHeat;
    this.tvFlowBottomSeenOnlyByOneself = tvFlowBottomSeenOnlyByOneself;
    this.tvHot = tvHot;
    this.tvRecommend = tvRecommend;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding it to the hierarchy happens
    // in the next step.
    View root = inflater.inflate(R.layout.item_flow_common_bottom, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowCommonBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_diviver;
      View bottomDiviver = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiviver == null) {
        break missingId;
      }

      id = R.id.icon_comment;
      AppCompatImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_share;
      AppCompatImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.id_bottom_container;
      RelativeLayout idBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (idBottomContainer == null) {
        break missingId;
      }

      id = R.id.id_viewstub_comment;
      // bind must run before either stub is inflated: inflation takes the stub out of the tree, so
      // this id no longer leads to a ViewStub, and the lookup then returns null, raising the
      // missing-id exception, or a view of another type, raising ClassCastException.
      ViewStub idViewstubComment = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubComment == null) {
        break missingId;
      }

      id = R.id.id_viewstub_hot_comment;
      ViewStub idViewstubHotComment = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubHotComment == null) {
        break missingId;
      }

      id = R.id.text_check_guess_you_like;
      TextView textCheckGuessYouLike = ViewBindings.findChildViewById(rootView, id);
      if (textCheckGuessYouLike == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = ViewBindings.findChildViewById(rootView, id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tv_flow_bottom_heat;
      TextView tvFlowBottomHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowBottomHeat == null) {
        break missingId;
      }

      id = R.id.tv_flow_bottom_seen_only_by_oneself;
      TextView tvFlowBottomSeenOnlyByOneself = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowBottomSeenOnlyByOneself == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported with
      // ClassCastException only after all sixteen lookups have succeeded; a missing child is
      // always reported first.
      return new ItemFlowCommonBottomBinding((LinearLayout) rootView, bottomDiviver, iconComment,
          iconLike, iconShare, idBottomContainer, idViewstubComment, idViewstubHotComment,
          textCheckGuessYouLike, textComment, textLike, textShare, tvFlowBottomHeat,
          tvFlowBottomSeenOnlyByOneself, tvHot, tvRecommend, tvTop);
    }
    // For example, if tv_hot is missing, id stays R.id.tv_hot, the message names that resource,
    // and tv_recommend and tv_top are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
