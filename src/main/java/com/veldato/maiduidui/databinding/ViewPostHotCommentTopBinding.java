/*
 * Wraps the inflated view_post_hot_comment_top layout and exposes fourteen of its views as public
 * final fields, so callers reach them without repeated lookups. Both inflate overloads turn the
 * layout resource into a view tree and hand its root to bind. bind resolves each child by id in a
 * fixed order and builds the instance through the private constructor. It throws a
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout because
 * bind casts it to that type twice, once for rlTop and once for the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LikeView;

public final class ViewPostHotCommentTopBinding implements ViewBinding {
  /**
   * Holds the same object as rlTop, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHotComment;

  @NonNull
  public final LikeView imgLike;

  @NonNull
  public final ImageView imgMedalPendant;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView imgTopHeadBg;

  @NonNull
  public final ImageView imgUserVip;

  @NonNull
  public final LinearLayout layoutUserTab;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final FrameLayout logoLayout;

  /**
   * Not looked up by id: this is the root view itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView textGood;

  @NonNull
  public final TextView textName;

  @NonNull
  public final CircleImageView vipUserLogo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewPostHotCommentTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHotComment, @NonNull LikeView imgLike,
      @NonNull ImageView imgMedalPendant, @NonNull ImageView imgPayVip,
      @NonNull ImageView imgPlatformLevel, @NonNull ImageView imgTopHeadBg,
      @NonNull ImageView imgUserVip, @NonNull LinearLayout layoutUserTab,
      @NonNull LinearLayout likeLayout, @NonNull FrameLayout logoLayout,
      @NonNull LinearLayout rlTop, @NonNull TextView textGood, @NonNull TextView textName,
      @NonNull CircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.imgHotComment = imgHotComment;
    this.imgLike = imgLike;
    this.imgMedalPendant = imgMedalPendant;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.imgTopHeadBg = imgTopHeadBg;
    this.imgUserVip = imgUserVip;
    this.layoutUserTab = layoutUserTab;
    this.likeLayout = likeLayout;
    this.logoLayout = logoLayout;
    this.rlTop = rlTop;
    this.textGood = textGood;
    this.textName = textName;
    this.vipUserLogo = vipUserLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostHotCommentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the layout's root are not turned into
    // layout params and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostHotCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so the root handed to
    // bind is the layout's own root and not the parent; a given parent still lets the root's
    // layout params be built from it.
    View root = inflater.inflate(R.layout.view_post_hot_comment_top, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostHotCommentTopBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null, so after the block id holds the
    // first missing view in this order; for example, if img_hot_comment is found but imgLike is
    // not, the message names imgLike.
    missingId: {
      id = R.id.img_hot_comment;
      ImageView imgHotComment = ViewBindings.findChildViewById(rootView, id);
      if (imgHotComment == null) {
        break missingId;
      }

      id = R.id.imgLike;
      LikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_medal_pendant;
      ImageView imgMedalPendant = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalPendant == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.img_platform_level;
      ImageView imgPlatformLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgPlatformLevel == null) {
        break missingId;
      }

      id = R.id.img_top_head_bg;
      ImageView imgTopHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopHeadBg == null) {
        break missingId;
      }

      id = R.id.img_user_vip;
      ImageView imgUserVip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserVip == null) {
        break missingId;
      }

      id = R.id.layout_user_tab;
      LinearLayout layoutUserTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTab == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      FrameLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before textGood is even checked.
      LinearLayout rlTop = (LinearLayout) rootView;

      id = R.id.textGood;
      TextView textGood = ViewBindings.findChildViewById(rootView, id);
      if (textGood == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      CircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ViewPostHotCommentTopBinding((LinearLayout) rootView, imgHotComment, imgLike,
          imgMedalPendant, imgPayVip, imgPlatformLevel, imgTopHeadBg, imgUserVip, layoutUserTab,
          likeLayout, logoLayout, rlTop, textGood, textName, vipUserLogo);
    }
    // Reached only through a break; turns the numeric id into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
