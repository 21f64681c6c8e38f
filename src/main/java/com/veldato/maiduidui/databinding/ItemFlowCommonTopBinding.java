/*
 * Collects the views of the item_flow_common_top layout into one object, so callers reach each
 * child through a typed final field instead of repeated id lookups. The two inflate methods build
 * the view tree and pass its root to bind. bind finds each required child by id in a fixed order
 * and hands them all to the private constructor. If any child is absent, binding stops with a
 * NullPointerException naming the first missing id, and no partial object is returned. Every field
 * is set once in the constructor and never reassigned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemFlowCommonTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same object it uses for groupHead.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind uses the root view itself here, so groupHead and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout groupHead;

  /**
   * The three ViewStub fields hold the stub placeholders found in bind. Their layouts appear only
   * when a caller inflates a stub, so these fields point at the stubs and not at that content.
   */
  @NonNull
  public final ViewStub idNoContentRepostHeader;

  @NonNull
  public final ViewStub idViewstubPostTopInfo;

  @NonNull
  public final ViewStub idViewstubRecommendReason;

  @NonNull
  public final ImageView imgMedalPendant;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutTextName;

  @NonNull
  public final LinearLayout layoutUserTab;

  /**
   * bind assigns whatever view carries R.id.logo to this VipCircleImageLayout type. A view of
   * another class under that id makes the assignment throw ClassCastException.
   */
  @NonNull
  public final VipCircleImageLayout logo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final FollowButton vFollow;

  @NonNull
  public final LinearLayout vUserInfo;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ItemFlowCommonTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupHead,
      @NonNull ViewStub idNoContentRepostHeader, @NonNull ViewStub idViewstubPostTopInfo,
      @NonNull ViewStub idViewstubRecommendReason, @NonNull ImageView imgMedalPendant,
      @NonNull ImageView imgPayVip, @NonNull ImageView imgPlatformLevel, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutTextName, @NonNull LinearLayout layoutUserTab,
      @NonNull VipCircleImageLayout logo, @NonNull TextView textName, @NonNull TextView textTime,
      @NonNull FollowButton vFollow, @NonNull LinearLayout vUserInfo) {
    this.rootView = rootView;
    this.groupHead = groupHead;
    this.idNoContentRepostHeader = idNoContentRepostHeader;
    this.idViewstubPostTopInfo = idViewstubPostTopInfo;
    this.idViewstubRecommendReason = idViewstubRecommendReason;
    this.imgMedalPendant = imgMedalPendant;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.ivClose = ivClose;
    this.layoutTextName = layoutTextName;
    this.layoutUserTab = layoutUserTab;
    this.logo = logo;
    this.textName = textName;
    this.textTime = textTime;
    this.vFollow = vFollow;
    this.vUserInfo = vUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. With no parent the inflater cannot build LayoutParams for the root, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies LayoutParams for
    // the root, and the next line does any attaching. The result therefore wraps the inflated
    // layout, never the parent.
    View root = inflater.inflate(R.layout.item_flow_common_top, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowCommonTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id naming the
    // missing view, and only the return at the end of the block skips the throw below.
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout fails here with
      // ClassCastException rather than with a missing-id error.
      LinearLayout groupHead = (LinearLayout) rootView;

      // Lookups run in field order. For example, if img_pay_vip were absent, the first four
      // lookups succeed, id holds R.id.img_pay_vip at the break, and the remaining views are never
      // searched.
      id = R.id.id_no_content_repost_header;
      ViewStub idNoContentRepostHeader = ViewBindings.findChildViewById(rootView, id);
      if (idNoContentRepostHeader == null) {
        break missingId;
      }

      id = R.id.id_viewstub_post_top_info;
      ViewStub idViewstubPostTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubPostTopInfo == null) {
        break missingId;
      }

      id = R.id.id_viewstub_recommend_reason;
      ViewStub idViewstubRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubRecommendReason == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_text_name;
      ConstraintLayout layoutTextName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextName == null) {
        break missingId;
      }

      id = R.id.layout_user_tab;
      LinearLayout layoutUserTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTab == null) {
        break missingId;
      }

      id = R.id.logo;
      VipCircleImageLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.v_follow;
      FollowButton vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.v_user_info;
      LinearLayout vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. rootView is cast twice, for the
      // root and for groupHead, and both casts give the same object.
      return new ItemFlowCommonTopBinding((LinearLayout) rootView, groupHead,
          idNoContentRepostHeader, idViewstubPostTopInfo, idViewstubRecommendReason, imgMedalPendant,
          imgPayVip, imgPlatformLevel, ivClose, layoutTextName, layoutUserTab, logo, textName,
          textTime, vFollow, vUserInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate method catches this exception. A layout missing a view therefore fails the
    // whole inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
