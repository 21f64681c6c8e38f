/*
 * Connects the list_item_play_history_content layout, whose root is a RelativeLayout, to eight
 * typed child views: images, texts, a LinearLayout and a RatioImageView. The inflate overloads
 * create and optionally attach the tree, then call bind. bind looks up the children by id in a
 * fixed order. It returns a binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first id it missed.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ListItemPlayHistoryContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVipTag;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ImageView playButtonView;

  /**
   * The layout must declare play_history_imageview on a RatioImageView, since bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final RatioImageView playHistoryImageview;

  @NonNull
  public final TextView playHistoryPercentView;

  @NonNull
  public final TextView playHistoryTitleView;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ListItemPlayHistoryContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVipTag, @NonNull ImageView ivSelect, @NonNull LinearLayout llInfo,
      @NonNull ImageView playButtonView, @NonNull RatioImageView playHistoryImageview,
      @NonNull TextView playHistoryPercentView, @NonNull TextView playHistoryTitleView,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.imgVipTag = imgVipTag;
    this.ivSelect = ivSelect;
    this.llInfo = llInfo;
    this.playButtonView = playButtonView;
    this.playHistoryImageview = playHistoryImageview;
    this.playHistoryPercentView = playHistoryPercentView;
    this.playHistoryTitleView = playHistoryTitleView;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlayHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment and then calling addView keeps root as the RelativeLayout
    // itself, which is what bind expects to cast. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.list_item_play_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayHistoryContentBinding bind(@NonNull View rootView) {
    // The lookups run in the order listed. Before each one, id is set, so a break leaves it
    // pointing at the first absent view; for example, a missing img_vip_tag is reported ahead of
    // any later missing id.
    int id;
    missingId: {
      id = R.id.img_vip_tag;
      ImageView imgVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // The assignment casts the found view to LinearLayout, so a view of another type under
      // ll_info throws ClassCastException here.
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
        break missingId;
      }

      id = R.id.play_history_imageview;
      RatioImageView playHistoryImageview = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryImageview == null) {
        break missingId;
      }

      id = R.id.play_history_percent_view;
      TextView playHistoryPercentView = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryPercentView == null) {
        break missingId;
      }

      id = R.id.play_history_title_view;
      TextView playHistoryTitleView = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryTitleView == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ListItemPlayHistoryContentBinding((RelativeLayout) rootView, imgVipTag, ivSelect,
          llInfo, playButtonView, playHistoryImageview, playHistoryPercentView, playHistoryTitleView,
          tvNextStep);
    }
    // Converts the numeric id left in id into its resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
