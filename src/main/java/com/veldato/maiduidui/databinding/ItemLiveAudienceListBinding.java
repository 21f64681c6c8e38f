/*
 * Binds the item_live_audience_list layout: inflate creates the LinearLayout root and bind
 * resolves nineteen descendants by ID into public final fields. bind looks them up one at a time
 * in field order, stops at the first lookup that returns null, and throws with that ID's resource
 * name. So a binding exists only when every child is present, and callers can use any field
 * without null checks. getRoot returns the LinearLayout itself, which is the view to add to a list
 * or parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class ItemLiveAudienceListBinding implements ViewBinding {
  /**
   * Only this field comes from the root itself; each public field below is a descendant found in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout avatorLayout;

  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgUserVip;

  @NonNull
  public final ImageView ivManagerCategory;

  @NonNull
  public final SVGAImageView ivMedal;

  @NonNull
  public final SVGAImageView ivNoble;

  @NonNull
  public final RelativeLayout rlBtnLinkChat;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvBtnLinkChat;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * vBottomLine and vDivider are declared as plain View, so bind accepts a view of any class under
   * those IDs.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vDivider;

  @NonNull
  public final CircleImageView vipUserLogo;

  /**
   * The constructor is private, so instances come only from bind, after all nineteen lookups have
   * returned non-null views.
   */
  private ItemLiveAudienceListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout avatorLayout, @NonNull LiveFansNumView fansNumView,
      @NonNull ImageView imgCrown, @NonNull ImageView imgUserVip,
      @NonNull ImageView ivManagerCategory, @NonNull SVGAImageView ivMedal,
      @NonNull SVGAImageView ivNoble, @NonNull RelativeLayout rlBtnLinkChat,
      @NonNull LinearLayout starLayout, @NonNull TextView tvAuth, @NonNull TextView tvBtnLinkChat,
      @NonNull TextView tvBtnRight, @NonNull TextView tvName, @NonNull TextView tvStarValue,
      @NonNull TextView tvTitle, @NonNull LinearLayout userInfoLayout, @NonNull View vBottomLine,
      @NonNull View vDivider, @NonNull CircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.avatorLayout = avatorLayout;
    this.fansNumView = fansNumView;
    this.imgCrown = imgCrown;
    this.imgUserVip = imgUserVip;
    this.ivManagerCategory = ivManagerCategory;
    this.ivMedal = ivMedal;
    this.ivNoble = ivNoble;
    this.rlBtnLinkChat = rlBtnLinkChat;
    this.starLayout = starLayout;
    this.tvAuth = tvAuth;
    this.tvBtnLinkChat = tvBtnLinkChat;
    this.tvBtnRight = tvBtnRight;
    this.tvName = tvName;
    this.tvStarValue = tvStarValue;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
    this.vBottomLine = vBottomLine;
    this.vDivider = vDivider;
    this.vipUserLogo = vipUserLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAudienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it size the root from the parent's
    // layout params. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_live_audience_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAudienceListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its ID.
    int id;
    // Each step sets id before searching, so when a break runs, id holds exactly the lookup that
    // failed.
    missingId: {
      id = R.id.avator_layout;
      ConstraintLayout avatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatorLayout == null) {
        break missingId;
      }

      // For example, if fans_num_view is absent, id already equals R.id.fans_num_view when the
      // break runs. The message names that resource, and the seventeen later lookups never
      // execute.
      id = R.id.fans_num_view;
      LiveFansNumView fansNumView = ViewBindings.findChildViewById(rootView, id);
      if (fansNumView == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_user_vip;
      ImageView imgUserVip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserVip == null) {
        break missingId;
      }

      id = R.id.iv_manager_category;
      ImageView ivManagerCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerCategory == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      // The generic result is cast to the declared type. A view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      SVGAImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      SVGAImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.rl_btn_link_chat;
      RelativeLayout rlBtnLinkChat = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnLinkChat == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_btn_link_chat;
      TextView tvBtnLinkChat = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLinkChat == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // Because the declared type is View, any class under v_bottom_line passes this step; only
      // its absence fails.
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      CircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeeded. The root cast still
      // requires the layout root to be a LinearLayout.
      return new ItemLiveAudienceListBinding((LinearLayout) rootView, avatorLayout, fansNumView,
          imgCrown, imgUserVip, ivManagerCategory, ivMedal, ivNoble, rlBtnLinkChat, starLayout,
          tvAuth, tvBtnLinkChat, tvBtnRight, tvName, tvStarValue, tvTitle, userInfoLayout,
          vBottomLine, vDivider, vipUserLogo);
    }
    // getResourceName turns the numeric ID left by the failed step into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
