/*
 * Holds typed references to the views of the item_vod_detail_top_title_summary layout, so callers
 * reach them without repeated id lookups. Both inflate methods end in bind, and a caller can also
 * pass an already inflated view straight to bind. bind looks up ten child views in a fixed order
 * and stops at the first one that is absent, throwing an exception that names it. The object is
 * built only when all ten are found, and it keeps nothing but these final references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodHotTipsView;
import com.veldato.maiduidui.view.vod.VodDetailTitleView;

/**
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class ItemVodDetailTopTitleSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to LinearLayout, so the layout's
   * top element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVodHotTipsRight;

  @NonNull
  public final AppCompatImageView imgVodUser;

  @NonNull
  public final LinearLayout layoutHotTips;

  @NonNull
  public final LinearLayout layoutVodUser;

  @NonNull
  public final TextView subInfoView;

  @NonNull
  public final VodDetailTitleView textVodDetailTitleView;

  @NonNull
  public final TextView toSummaryDetailView;

  @NonNull
  public final AppCompatImageView toSummaryDetailViewArrow;

  @NonNull
  public final VodHotTipsView vodHotTips;

  @NonNull
  public final TextView vodUserView;

  /**
   * The constructor is private so that bind, which has already null-checked each argument, is the
   * only way in.
   */
  private ItemVodDetailTopTitleSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVodHotTipsRight, @NonNull AppCompatImageView imgVodUser,
      @NonNull LinearLayout layoutHotTips, @NonNull LinearLayout layoutVodUser,
      @NonNull TextView subInfoView, @NonNull VodDetailTitleView textVodDetailTitleView,
      @NonNull TextView toSummaryDetailView, @NonNull AppCompatImageView toSummaryDetailViewArrow,
      @NonNull VodHotTipsView vodHotTips, @NonNull TextView vodUserView) {
    this.rootView = rootView;
    this.imgVodHotTipsRight = imgVodHotTipsRight;
    this.imgVodUser = imgVodUser;
    this.layoutHotTips = layoutHotTips;
    this.layoutVodUser = layoutVodUser;
    this.subInfoView = subInfoView;
    this.textVodDetailTitleView = textVodDetailTitleView;
    this.toSummaryDetailView = toSummaryDetailView;
    this.toSummaryDetailViewArrow = toSummaryDetailViewArrow;
    this.vodHotTips = vodHotTips;
    this.vodUserView = vodUserView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it somewhere.
   */
  @NonNull
  public static ItemVodDetailTopTitleSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodDetailTopTitleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false so the root's layout parameters
    // are built from it, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_vod_detail_top_title_summary, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodDetailTopTitleSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break tells the code after the block which view
    // was missing. For example, if layout_hot_tips is absent, id still holds R.id.layout_hot_tips
    // and the seven later lookups never run.
    missingId: {
      id = R.id.img_vod_hot_tips_right;
      ImageView imgVodHotTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVodHotTipsRight == null) {
        break missingId;
      }

      id = R.id.img_vod_user;
      AppCompatImageView imgVodUser = ViewBindings.findChildViewById(rootView, id);
      if (imgVodUser == null) {
        break missingId;
      }

      id = R.id.layout_hot_tips;
      LinearLayout layoutHotTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotTips == null) {
        break missingId;
      }

      id = R.id.layout_vod_user;
      LinearLayout layoutVodUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodUser == null) {
        break missingId;
      }

      id = R.id.sub_info_view;
      TextView subInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subInfoView == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_title_view;
      VodDetailTitleView textVodDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailTitleView == null) {
        break missingId;
      }

      id = R.id.to_summary_detail_view;
      TextView toSummaryDetailView = ViewBindings.findChildViewById(rootView, id);
      if (toSummaryDetailView == null) {
        break missingId;
      }

      id = R.id.to_summary_detail_view_arrow;
      AppCompatImageView toSummaryDetailViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (toSummaryDetailViewArrow == null) {
        break missingId;
      }

      id = R.id.vod_hot_tips;
      VodHotTipsView vodHotTips = ViewBindings.findChildViewById(rootView, id);
      if (vodHotTips == null) {
        break missingId;
      }

      id = R.id.vod_user_view;
      TextView vodUserView = ViewBindings.findChildViewById(rootView, id);
      if (vodUserView == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemVodDetailTopTitleSummaryBinding((LinearLayout) rootView, imgVodHotTipsRight,
          imgVodUser, layoutHotTips, layoutVodUser, subInfoView, textVodDetailTitleView,
          toSummaryDetailView, toSummaryDetailViewArrow, vodHotTips, vodUserView);
    }
    // Turns the numeric id into its resource name, in package:id/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
