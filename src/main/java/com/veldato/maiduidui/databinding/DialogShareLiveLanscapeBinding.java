/*
 * Wraps the dialog_share_live_lanscape layout, whose root is a FrameLayout, in ten typed child
 * references. Its ids, field types and lookup order match the dialog_share_live binding one for
 * one, so the same names reach the matching views in either layout. inflate builds the tree and
 * calls bind, which finds each child by id and throws with the first missing id's resource name.
 * Only when all ten are present does bind build the object through the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("all")
public final class DialogShareLiveLanscapeBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts its argument to FrameLayout before storing
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final FrameLayout flWeibo;

  @NonNull
  public final FrameLayout flWeixin;

  @NonNull
  public final FrameLayout flWeixinFriend;

  @NonNull
  public final ImageView ivChatDlalogSelected;

  @NonNull
  public final ImageView ivWeiboShareDlalogSelected;

  @NonNull
  public final ImageView ivWeixinFriendShareDlalogSelected;

  @NonNull
  public final ImageView ivWeixinShareDlalogSelected;

  /**
   * LinearLayout under id layout_main, looked up ninth, after the eight fl_ and iv_ views.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Last of the ten lookups; the text_submit view must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout textSubmit;

  /**
   * Private, so only bind creates instances, and only with every view non-null.
   */
  private DialogShareLiveLanscapeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flChat,
      @NonNull FrameLayout flWeibo, @NonNull FrameLayout flWeixin,
      @NonNull FrameLayout flWeixinFriend, @NonNull ImageView ivChatDlalogSelected,
      @NonNull ImageView ivWeiboShareDlalogSelected,
      @NonNull ImageView ivWeixinFriendShareDlalogSelected,
      @NonNull ImageView ivWeixinShareDlalogSelected, @NonNull LinearLayout layoutMain,
      @NonNull FrameLayout textSubmit) {
    this.rootView = rootView;
    this.flChat = flChat;
    this.flWeibo = flWeibo;
    this.flWeixin = flWeixin;
    this.flWeixinFriend = flWeixinFriend;
    this.ivChatDlalogSelected = ivChatDlalogSelected;
    this.ivWeiboShareDlalogSelected = ivWeiboShareDlalogSelected;
    this.ivWeixinFriendShareDlalogSelected = ivWeixinFriendShareDlalogSelected;
    this.ivWeixinShareDlalogSelected = ivWeixinShareDlalogSelected;
    this.layoutMain = layoutMain;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLiveLanscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveLanscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only provides layout params, and
    // attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_live_lanscape, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLiveLanscapeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Ten lookups run in a row; the first null result breaks here with id naming it, so with both
    // fl_chat and text_submit absent only fl_chat is reported.
    missingId: {
      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.fl_weibo;
      FrameLayout flWeibo = ViewBindings.findChildViewById(rootView, id);
      if (flWeibo == null) {
        break missingId;
      }

      id = R.id.fl_weixin;
      FrameLayout flWeixin = ViewBindings.findChildViewById(rootView, id);
      if (flWeixin == null) {
        break missingId;
      }

      id = R.id.fl_weixin_friend;
      FrameLayout flWeixinFriend = ViewBindings.findChildViewById(rootView, id);
      if (flWeixinFriend == null) {
        break missingId;
      }

      id = R.id.iv_chat_dlalog_selected;
      ImageView ivChatDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivChatDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weibo_share_dlalog_selected;
      ImageView ivWeiboShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weixin_friend_share_dlalog_selected;
      ImageView ivWeixinFriendShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinFriendShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.iv_weixin_share_dlalog_selected;
      ImageView ivWeixinShareDlalogSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinShareDlalogSelected == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_submit;
      FrameLayout textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // All ten checks passed; the cast to FrameLayout throws ClassCastException if the root is of
      // another type.
      return new DialogShareLiveLanscapeBinding((FrameLayout) rootView, flChat, flWeibo, flWeixin,
          flWeixinFriend, ivChatDlalogSelected, ivWeiboShareDlalogSelected,
          ivWeixinFriendShareDlalogSelected, ivWeixinShareDlalogSelected, layoutMain, textSubmit);
    }
    // The message carries the full resource name, for example com.veldato.maiduidui:id/layout_main
    // when layout_main is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
