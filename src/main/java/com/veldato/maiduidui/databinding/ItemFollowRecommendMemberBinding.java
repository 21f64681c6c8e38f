/*
 * Binds the views of the item_follow_recommend_member layout, whose root is a LinearLayout, to
 * typed final fields so callers can reach each child without repeated lookups. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass a
 * root that is already inflated straight to bind. bind resolves the twenty-two child ids in a
 * fixed order and builds the instance only when every one is found. The first absent id stops the
 * walk and becomes a NullPointerException naming that id's resource. Once built, the object holds
 * no other state and its fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemFollowRecommendMemberBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot; bind casts the passed
   * view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout frameLayout;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgContentRight;

  @NonNull
  public final RatioImageView imgCover;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView ivIsUserVip;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFollowContent;

  /**
   * Typed as the custom FollowButton, while layoutFollowTrue below is a plain TextView, so code
   * touching either must use the matching type.
   */
  @NonNull
  public final FollowButton layoutFollowFalse;

  @NonNull
  public final TextView layoutFollowTrue;

  @NonNull
  public final LinearLayout layoutPicNum;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout logo;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTopTitle;

  @NonNull
  public final TextView tvMediaCount;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvSpeakLast;

  /**
   * Held only as a View, so anything beyond base View methods needs a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vHolder;

  @NonNull
  public final VipCircleImageView vipUserLogo;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ItemFollowRecommendMemberBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFrameLayout frameLayout, @NonNull ImageView imgBg,
      @NonNull ImageView imgContentRight, @NonNull RatioImageView imgCover,
      @NonNull ImageView imgPayVip, @NonNull ImageView ivIsUserVip,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutFollowContent,
      @NonNull FollowButton layoutFollowFalse, @NonNull TextView layoutFollowTrue,
      @NonNull LinearLayout layoutPicNum, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout logo, @NonNull TextView textInfo, @NonNull TextView textTime,
      @NonNull TextView textTopTitle, @NonNull TextView tvMediaCount,
      @NonNull TextView tvMemberName, @NonNull TextView tvSpeakLast, @NonNull View vBg,
      @NonNull View vHolder, @NonNull VipCircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgBg = imgBg;
    this.imgContentRight = imgContentRight;
    this.imgCover = imgCover;
    this.imgPayVip = imgPayVip;
    this.ivIsUserVip = ivIsUserVip;
    this.layoutContent = layoutContent;
    this.layoutFollowContent = layoutFollowContent;
    this.layoutFollowFalse = layoutFollowFalse;
    this.layoutFollowTrue = layoutFollowTrue;
    this.layoutPicNum = layoutPicNum;
    this.llContent = llContent;
    this.logo = logo;
    this.textInfo = textInfo;
    this.textTime = textTime;
    this.textTopTitle = textTopTitle;
    this.tvMediaCount = tvMediaCount;
    this.tvMemberName = tvMemberName;
    this.tvSpeakLast = tvSpeakLast;
    this.vBg = vBg;
    this.vHolder = vHolder;
    this.vipUserLogo = vipUserLogo;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view a container or adapter adds to
   * its hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static ItemFollowRecommendMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecommendMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so attaching happens only in the addView call below; a non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_follow_recommend_member, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException,
    // so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants hold all the required ids, for instance one inflated
   * elsewhere; the root must be a LinearLayout or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ItemFollowRecommendMemberBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so after a break it still names the lookup that failed.
    int id;
    // The labeled block lets any failed lookup jump past construction to the error code with a
    // single break.
    missingId: {
      // Lookups run in this order, so if both frame_layout and img_bg are absent the error names
      // frame_layout, the first one checked.
      id = R.id.frame_layout;
      QMUIFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_content_right;
      ImageView imgContentRight = ViewBindings.findChildViewById(rootView, id);
      if (imgContentRight == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RatioImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.iv_is_user_vip;
      ImageView ivIsUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsUserVip == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_follow_content;
      LinearLayout layoutFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowContent == null) {
        break missingId;
      }

      id = R.id.layout_follow_false;
      FollowButton layoutFollowFalse = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowFalse == null) {
        break missingId;
      }

      id = R.id.layout_follow_true;
      TextView layoutFollowTrue = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowTrue == null) {
        break missingId;
      }

      id = R.id.layout_pic_num;
      LinearLayout layoutPicNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicNum == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.logo;
      ConstraintLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_top_title;
      TextView textTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_media_count;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_speak_last;
      TextView tvSpeakLast = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLast == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      VipCircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new ItemFollowRecommendMemberBinding((LinearLayout) rootView, frameLayout, imgBg,
          imgContentRight, imgCover, imgPayVip, ivIsUserVip, layoutContent, layoutFollowContent,
          layoutFollowFalse, layoutFollowTrue, layoutPicNum, llContent, logo, textInfo, textTime,
          textTopTitle, tvMediaCount, tvMemberName, tvSpeakLast, vBg, vHolder, vipUserLogo);
    }
    // Turns the numeric id into its full resource name, such as com.veldato.maiduidui:id/v_holder,
    // using rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent view; the message ends with
    // the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
