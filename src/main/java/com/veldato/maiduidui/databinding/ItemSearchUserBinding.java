/*
 * Binds the children of an inflated layout rooted at a RelativeLayout to typed final fields, and
 * also exposes the root a second time as cardView. inflate builds the tree and delegates to bind.
 * bind looks up thirteen children in a fixed order and takes cardView straight from the root. It
 * then either constructs the binding or throws, naming the first ID not found. All fields are
 * assigned once, in the private constructor.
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

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  /**
   * Holds the same object as rootView, so cardView and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView ivAuth;

  /**
   * Typed as SVGAImageView, so the view found under this ID must be of that type or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivNoble;

  @NonNull
  public final LinearLayout layoutMedals;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout layoutRight;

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

  /**
   * Takes fifteen parameters: the root, then cardView, then thirteen looked-up children. cardView
   * receives the same view as rootView.
   */
  private ItemSearchUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull RelativeLayout cardView,
      @NonNull ImageView imgPayVip, @NonNull ImageView imgPlatformLevel, @NonNull ImageView ivAuth,
      @NonNull SVGAImageView ivNoble, @NonNull LinearLayout layoutMedals,
      @NonNull RelativeLayout layoutName, @NonNull LinearLayout layoutRight,
      @NonNull TextView nicknameView, @NonNull FollowButton serviceFollowButton,
      @NonNull TextView tvAuth, @NonNull TextView tvMda, @NonNull View vBottomLine) {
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
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from XML are not applied, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, not parent. Attaching is
    // done by hand, and asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, which the failure path reads after a break.
    int id;
    missingId: {
      // The avatar lookup runs first, so a tree missing it fails before the root is cast to
      // RelativeLayout.
      id = R.id.avatar_imageview;
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as cardView, so this step never changes id or
      // triggers the missing-view path. A root that is not a RelativeLayout throws
      // ClassCastException here, before any later lookup.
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

      return new ItemSearchUserBinding((RelativeLayout) rootView, avatarImageview, cardView,
          imgPayVip, imgPlatformLevel, ivAuth, ivNoble, layoutMedals, layoutName, layoutRight,
          nicknameView, serviceFollowButton, tvAuth, tvMda, vBottomLine);
    }
    // Example: with avatar_imageview present but img_pay_vip missing, the block exits right after
    // the cardView cast with id equal to R.id.img_pay_vip, and that full resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
