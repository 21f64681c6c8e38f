/*
 * Binds the item_fans_list layout, whose root must be a RelativeLayout, to typed fields for its
 * child views. Both inflate overloads create the layout detached, add it to a parent only when
 * asked, and then call bind on the new root. bind resolves fourteen children by id and stops at
 * the first missing one, while cardView is not looked up at all but taken from the root itself.
 * The private constructor stores what bind found, so getRoot and cardView return the same object.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemFansListBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives; a root of any other type
   * fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  /**
   * Same object as rootView, since bind assigns it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final SVGAImageView ivNoble;

  @NonNull
  public final LinearLayout layoutMedals;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final FollowButton serviceFollowButton;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvMda;

  @NonNull
  public final View vBottomLine;

  private ItemFansListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull RelativeLayout cardView,
      @NonNull ImageView imgPayVip, @NonNull ImageView imgPlatformLevel, @NonNull ImageView ivAuth,
      @NonNull SVGAImageView ivNoble, @NonNull LinearLayout layoutMedals,
      @NonNull RelativeLayout layoutName, @NonNull LinearLayout layoutRight,
      @NonNull View lineCenter, @NonNull TextView nicknameView,
      @NonNull FollowButton serviceFollowButton, @NonNull TextView tvAuth, @NonNull TextView tvMda,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.cardView = cardView;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.ivAuth = ivAuth;
    this.ivNoble = ivNoble;
    this.layoutMedals = layoutMedals;
    this.layoutName = layoutName;
    this.layoutRight = layoutRight;
    this.lineCenter = lineCenter;
    this.nicknameView = nicknameView;
    this.serviceFollowButton = serviceFollowButton;
    this.tvAuth = tvAuth;
    this.tvMda = tvMda;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a non-null parent still supplies layout params, while the actual add
    // is left to the explicit step below.
    View root = inflater.inflate(R.layout.item_fans_list, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_imageview;
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout this cast throws ClassCastException, but only after
      // the avatar lookup has succeeded, since that lookup runs first.
      RelativeLayout cardView = (RelativeLayout) rootView;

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

      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      // Each lookup returns whatever type its variable asks for, so a view under this id that is
      // not an SVGAImageView, like a non-CircleImageView avatar or a non-FollowButton follow view,
      // throws ClassCastException instead of the missing-id exception.
      SVGAImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.layout_medals;
      LinearLayout layoutMedals = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedals == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.service_follow_button;
      FollowButton serviceFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollowButton == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_mda;
      TextView tvMda = ViewBindings.findChildViewById(rootView, id);
      if (tvMda == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root is cast again for the constructor argument; it is the same reference already held
      // in cardView.
      return new ItemFansListBinding((RelativeLayout) rootView, avatarImageview, cardView,
          imgPayVip, imgPlatformLevel, ivAuth, ivNoble, layoutMedals, layoutName, layoutRight,
          lineCenter, nicknameView, serviceFollowButton, tvAuth, tvMda, vBottomLine);
    }
    // id holds the last id tried, which is the one that failed; for example, if nickname_view is
    // absent the message names it, and service_follow_button and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
