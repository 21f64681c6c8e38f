/*
 * Binds the dialog_manager_live_user layout. bind takes a FrameLayout root, looks up fifteen
 * required children by ID, and hands them with the root to the private constructor. Both inflate
 * overloads create the view tree and route it through the same bind, so every path to an instance
 * passes the same checks. A missing child stops binding with a NullPointerException naming that
 * child's resource. A child or root of an unexpected class fails with ClassCastException instead.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogManagerLiveUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bg is the root FrameLayout itself, not a looked-up child, so it is the same object getRoot
   * returns and is never reported missing.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutLimitChat;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutOutRoom;

  @NonNull
  public final LinearLayout layoutPullBlack;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final LinearLayout layoutSetAdmin;

  @NonNull
  public final TextView textCancle;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLimitChat;

  @NonNull
  public final TextView tvOutRoom;

  @NonNull
  public final TextView tvPullBlack;

  @NonNull
  public final TextView tvSetAdmin;

  /**
   * Seventeen views are taken in the exact order bind passes them. Many share a type, so swapping
   * two LinearLayout or TextView arguments would still compile but wire the fields to the wrong
   * views.
   */
  private DialogManagerLiveUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull CircleImageView imgUserLogo, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutLimitChat, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutOutRoom, @NonNull LinearLayout layoutPullBlack,
      @NonNull LinearLayout layoutSelect, @NonNull LinearLayout layoutSetAdmin,
      @NonNull TextView textCancle, @NonNull TextView textUserName, @NonNull TextView tvFollow,
      @NonNull TextView tvLimitChat, @NonNull TextView tvOutRoom, @NonNull TextView tvPullBlack,
      @NonNull TextView tvSetAdmin) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgUserLogo = imgUserLogo;
    this.layoutFollow = layoutFollow;
    this.layoutLimitChat = layoutLimitChat;
    this.layoutMain = layoutMain;
    this.layoutOutRoom = layoutOutRoom;
    this.layoutPullBlack = layoutPullBlack;
    this.layoutSelect = layoutSelect;
    this.layoutSetAdmin = layoutSetAdmin;
    this.textCancle = textCancle;
    this.textUserName = textUserName;
    this.tvFollow = tvFollow;
    this.tvLimitChat = tvLimitChat;
    this.tvOutRoom = tvOutRoom;
    this.tvPullBlack = tvPullBlack;
    this.tvSetAdmin = tvSetAdmin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned rather than the parent;
    // attaching, if asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.dialog_manager_live_user, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerLiveUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if every child exists.
      FrameLayout bg = (FrameLayout) rootView;

      // Fifteen lookups follow, from img_user_logo through tv_set_admin, in this order. The first
      // one that returns null ends the block, and id then still holds that child's ID.
      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_limit_chat;
      LinearLayout layoutLimitChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitChat == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_out_room;
      LinearLayout layoutOutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutRoom == null) {
        break missingId;
      }

      id = R.id.layout_pull_black;
      LinearLayout layoutPullBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullBlack == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_set_admin;
      LinearLayout layoutSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAdmin == null) {
        break missingId;
      }

      id = R.id.text_cancle;
      TextView textCancle = ViewBindings.findChildViewById(rootView, id);
      if (textCancle == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_limit_chat;
      TextView tvLimitChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitChat == null) {
        break missingId;
      }

      id = R.id.tv_out_room;
      TextView tvOutRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvOutRoom == null) {
        break missingId;
      }

      id = R.id.tv_pull_black;
      TextView tvPullBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvPullBlack == null) {
        break missingId;
      }

      id = R.id.tv_set_admin;
      TextView tvSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAdmin == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the root field, so the private rootView field
      // and bg hold the same object.
      return new DialogManagerLiveUserBinding((FrameLayout) rootView, bg, imgUserLogo, layoutFollow,
          layoutLimitChat, layoutMain, layoutOutRoom, layoutPullBlack, layoutSelect, layoutSetAdmin,
          textCancle, textUserName, tvFollow, tvLimitChat, tvOutRoom, tvPullBlack, tvSetAdmin);
    }
    // getResourceName turns the int ID into its full resource name, with the package, then :id/,
    // then the entry name. For example, a missing tv_set_admin produces a message ending in
    // :id/tv_set_admin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
