/*
 * Wraps the fans-group entrance layout, a ConstraintLayout root holding a price frame, a
 * background image, four price images, a MarqueeView and three text views, so callers reach each
 * child through a final field instead of repeating lookups. Both inflate overloads build the view
 * tree from layout_join_fans_group_entrance_view and pass it to bind. bind finds every child by id
 * and then builds the instance through the private constructor. Because all fields are final, an
 * instance keeps the same view references for its whole life and holds no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

public final class LayoutJoinFansGroupEntranceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPrice1;

  @NonNull
  public final ImageView ivPrice2;

  @NonNull
  public final ImageView ivPrice3;

  @NonNull
  public final ImageView ivPrice4;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TextView tvFansGroup;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankText;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a non-null
   * view.
   */
  private LayoutJoinFansGroupEntranceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPrice, @NonNull ImageView ivBg, @NonNull ImageView ivPrice1,
      @NonNull ImageView ivPrice2, @NonNull ImageView ivPrice3, @NonNull ImageView ivPrice4,
      @NonNull MarqueeView marqueeView, @NonNull TextView tvFansGroup, @NonNull TextView tvRank,
      @NonNull TextView tvRankText) {
    this.rootView = rootView;
    this.flPrice = flPrice;
    this.ivBg = ivBg;
    this.ivPrice1 = ivPrice1;
    this.ivPrice2 = ivPrice2;
    this.ivPrice3 = ivPrice3;
    this.ivPrice4 = ivPrice4;
    this.marqueeView = marqueeView;
    this.tvFansGroup = tvFansGroup;
    this.tvRank = tvRank;
    this.tvRankText = tvRankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinFansGroupEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_*
    // attributes take effect only once a caller adds it to a container with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinFansGroupEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, while
    // attachToRoot stays false and the addView below does any attaching; that keeps the returned
    // root as the layout's own view rather than parent. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_join_fans_group_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinFansGroupEntranceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before looking it up, so a break leaves id holding the view that was
    // not found. Lookups run in field order and stop at the first null. For example, if iv_bg and
    // tv_rank were both absent, only iv_bg is named.
    missingId: {
      id = R.id.fl_price;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_price_1;
      ImageView ivPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice1 == null) {
        break missingId;
      }

      id = R.id.iv_price_2;
      ImageView ivPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice2 == null) {
        break missingId;
      }

      id = R.id.iv_price_3;
      ImageView ivPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice3 == null) {
        break missingId;
      }

      id = R.id.iv_price_4;
      ImageView ivPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice4 == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.tv_fans_group;
      TextView tvFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroup == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_text;
      TextView tvRankText = ViewBindings.findChildViewById(rootView, id);
      if (tvRankText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all ten lookups, so a root of another type fails with
      // ClassCastException only after every child has been found.
      return new LayoutJoinFansGroupEntranceViewBinding((ConstraintLayout) rootView, flPrice, ivBg,
          ivPrice1, ivPrice2, ivPrice3, ivPrice4, marqueeView, tvFansGroup, tvRank, tvRankText);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and it throws itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
