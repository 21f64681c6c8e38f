/*
 * Holds typed references to the views of the view_post_new_comment_top layout, whose root is a
 * LinearLayout. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * each required child by ID in a fixed order, then either builds the binding or throws, naming the
 * first ID it could not find. The fields are final, so a binding stays tied to the one tree it was
 * built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;

public final class ViewPostNewCommentTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHotComment;

  @NonNull
  public final ImageView imgMedalPendant;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView imgSelectedComment;

  @NonNull
  public final ImageView imgTopComment;

  @NonNull
  public final VipCircleImageLayout layoutUserLogo;

  @NonNull
  public final LinearLayout layoutUserTab;

  /**
   * Same object as the root: bind casts rootView itself rather than searching for a child, so
   * rlTop and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView textName;

  private ViewPostNewCommentTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHotComment, @NonNull ImageView imgMedalPendant,
      @NonNull ImageView imgPayVip, @NonNull ImageView imgPlatformLevel,
      @NonNull ImageView imgSelectedComment, @NonNull ImageView imgTopComment,
      @NonNull VipCircleImageLayout layoutUserLogo, @NonNull LinearLayout layoutUserTab,
      @NonNull LinearLayout rlTop, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imgHotComment = imgHotComment;
    this.imgMedalPendant = imgMedalPendant;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.imgSelectedComment = imgSelectedComment;
    this.imgTopComment = imgTopComment;
    this.layoutUserLogo = layoutUserLogo;
    this.layoutUserTab = layoutUserTab;
    this.rlTop = rlTop;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached; the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, but attaching is always
    // false here. That keeps the return value the inflated root for bind. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_post_new_comment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentTopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the ID just tried,
    // so the code after the block reports exactly that view; only a full pass reaches the return
    // inside.
    missingId: {
      id = R.id.img_hot_comment;
      // Lookups run in field order, so with both img_hot_comment and img_medal_pendant missing,
      // only img_hot_comment is named.
      ImageView imgHotComment = ViewBindings.findChildViewById(rootView, id);
      if (imgHotComment == null) {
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

      id = R.id.img_selected_comment;
      ImageView imgSelectedComment = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedComment == null) {
        break missingId;
      }

      id = R.id.img_top_comment;
      ImageView imgTopComment = ViewBindings.findChildViewById(rootView, id);
      if (imgTopComment == null) {
        break missingId;
      }

      id = R.id.layout_user_logo;
      VipCircleImageLayout layoutUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_user_tab;
      LinearLayout layoutUserTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-LinearLayout root. It leaves id untouched, so
      // id still holds R.id.layout_user_tab until textName is tried.
      LinearLayout rlTop = (LinearLayout) rootView;

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ViewPostNewCommentTopBinding((LinearLayout) rootView, imgHotComment,
          imgMedalPendant, imgPayVip, imgPlatformLevel, imgSelectedComment, imgTopComment,
          layoutUserLogo, layoutUserTab, rlTop, textName);
    }
    // Turns the numeric ID into its full resource name, so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
